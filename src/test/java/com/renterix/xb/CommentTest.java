/*
 * Robolectric tests of the comment list CommentActivity and the reply screen CommentTwoActivity,
 * signed in as oid_user_b against the local test server. openList starts the list through
 * ActivityRouter.openCommentList, builds the started intent and waits for at least the given
 * number of loaded comments; row waits until a RecyclerView has the asked position, so it also
 * waits for data. The tests cover paging and order, load-more after a failed first page, likes,
 * and adding and liking replies.
 */
package com.renterix.xb;

import static com.renterix.xb.AppTestSupport.nextStarted;
import static com.renterix.xb.AppTestSupport.signIn;
import static com.renterix.xb.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.config.keys.ActivityRouter;

import com.renterix.xb.activity.comment.CommentActivity;
import com.renterix.xb.activity.comment.CommentTwoActivity;
import com.renterix.xb.net.response.ArticalCommentOneResponse.DatasBean.CommentOnesArrBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Article 2 and the seeded comments of article 1: only these tests write there. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    /** The answers to this test's requests reach its own screens, not the next test's. */
    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Before
    public void setUp() {
        AppTestSupport.server();
        signIn("oid_user_b");
    }

    /** The comment list as the page's bridge opens it, once it shows at least rows comments. */
    private static ActivityController<CommentActivity> openList(String article, int rows) {
        // A bare activity is what openCommentList starts from; the intent it queues is taken off
        // and built into the screen.
        ActivityRouter.openCommentList(Robolectric.buildActivity(Activity.class).setup().get(), article);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<CommentActivity> list = Robolectric.buildActivity(CommentActivity.class, next).setup();
        // With rows 0 the wait returns at once, whatever the article holds.
        waitFor(() -> list.get().commentList.size() >= rows);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(Activity screen, int list, int position) {
        RecyclerView rows = screen.findViewById(list);
        waitFor(() -> rows.getChildCount() > position);
        return rows.getChildAt(position);
    }

    @Test
    public void commentsListPageByPageAndANewOneGoesOnTop() {
        CommentActivity list = openList("2", 0).get();
        for (int i = 1; i <= 10; i++) {
            int n = list.commentList.size();
            // Waiting for the list to grow before the next add keeps the ten comments stored in
            // order 1 to 10.
            list.addComment(1, "第" + i + "条");
            waitFor(() -> list.commentList.size() > n);
        }
        list.findViewById(R.id.web_art_detail_write).performClick();
        WebTest.send(list, "新评论");
        waitFor(() -> "新评论".equals(text(row(list, R.id.comment_listview, 0), R.id.item_comment_content)));

        // Eleven comments now exist, ten added plus the one written; at least ten must load before
        // the asserts.
        ActivityController<CommentActivity> again = openList("2", 10);
        assertEquals(10, again.get().commentList.size());
        assertEquals("新评论", again.get().commentList.get(0).getContent());
        again.get().onLoadmore();
        waitFor(() -> again.get().commentList.size() > 10);
        assertEquals(11, again.get().commentList.size());
        // Index 10 is the eleventh comment, the first one added: newest first and ten per page, so
        // the second page starts with the oldest.
        assertEquals("第1条", again.get().commentList.get(10).getContent());
        // back on the screen: the first page again
        again.pause().resume();
        // The count drops from 11 to 10 instead of growing.
        waitFor(() -> again.get().commentList.size() == 10);
        assertEquals("新评论", again.get().commentList.get(0).getContent());
    }

    @Test
    public void loadMoreAfterAFailedFirstPageAsksForItAgain() {
        // The first page is requested while the server is unreachable, so it fails and the list
        // starts empty.
        CommentActivity list = AppTestSupport.unreachable(() -> openList("1", 0).get());
        assertEquals(0, list.commentList.size());
        // Exactly two afterwards means load-more fetched the first page again instead of moving
        // past it.
        list.onLoadmore();
        waitFor(() -> list.commentList.size() == 2);   // article 1's two comments
        assertEquals(2, list.commentList.size());
    }

    @Test
    public void likeMarksTheCommentLikedAndAddsOne() {
        CommentActivity list = openList("1", 2).get();
        // The bean is kept: its like flag and count are expected to change in place.
        CommentOnesArrBean first = list.commentList.get(0);
        int up = first.getAllup();
        row(list, R.id.comment_listview, 0).findViewById(R.id.item_comment_like_img).performClick();
        waitFor(() -> first.getIsCommentUp() == 1);
        assertEquals(up + 1, first.getAllup());
        // The row is looked up again on every poll, since the adapter may rebind it.
        waitFor(() -> String.valueOf(up + 1).equals(text(row(list, R.id.comment_listview, 0), R.id.item_comment_like_text)));
        // A second like, from the count text, only shows the toast; the count stays at up + 1.
        row(list, R.id.comment_listview, 0).findViewById(R.id.item_comment_like_text).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());
        assertEquals(up + 1, first.getAllup());
    }

    @Test
    public void replyScreenListsAddsAndLikesReplies() {
        CommentActivity list = openList("1", 2).get();
        row(list, R.id.comment_listview, 1).performClick();
        CommentTwoActivity replies = (CommentTwoActivity) nextStarted();
        assertEquals(list.commentList.get(1).getContent(), WebTest.text(replies, R.id.reply_comment_one_user_content));
        replies.findViewById(R.id.web_art_detail_write).performClick();
        WebTest.send(replies, "说得对");
        waitFor(() -> "说得对".equals(text(row(replies, R.id.comment_two_listview, 0), R.id.bagexinstitle)));

        // kept by the server: the comment's reply screen lists it first
        row(list, R.id.comment_listview, 1).performClick();
        CommentTwoActivity again = (CommentTwoActivity) nextStarted();
        View reply = row(again, R.id.comment_two_listview, 0);
        assertEquals("说得对", text(reply, R.id.bagexinstitle));
        assertEquals("读者小李", text(reply, R.id.bagexinssubtitle));
        // Before any like the summary holds that word instead of a count; one tap on the indicator
        // turns it to 1.
        assertEquals("赞", text(reply, R.id.bagexinssummary));
        reply.findViewById(R.id.bagexinsindicator).performClick();
        waitFor(() -> "1".equals(text(row(again, R.id.comment_two_listview, 0), R.id.bagexinssummary)));
    }

    @Test
    public void repliesLoadMoreAfterAFailedFirstPageAsksForItAgain() {
        CommentActivity list = openList("1", 2).get();
        row(list, R.id.comment_listview, 0).performClick();
        CommentTwoActivity replies = (CommentTwoActivity) nextStarted();
        replies.findViewById(R.id.web_art_detail_write).performClick();
        WebTest.send(replies, "第一页的回复");
        waitFor(() -> "第一页的回复".equals(text(row(replies, R.id.comment_two_listview, 0), R.id.bagexinstitle)));

        row(list, R.id.comment_listview, 0).performClick();
        // The second reply screen is built while the server is unreachable, so its first page
        // fails; load-more must then fetch that page, which holds the reply just sent.
        CommentTwoActivity again = AppTestSupport.unreachable(() -> (CommentTwoActivity) nextStarted());
        again.onLoadmore();
        assertEquals("第一页的回复", text(row(again, R.id.comment_two_listview, 0), R.id.bagexinstitle));
    }
}
