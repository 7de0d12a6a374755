/*
 * Robolectric tests of CollectActivity, the list of collected articles, against the local test
 * server. collect opens an article's detail screen through ActivityRouter and taps its collect
 * menu until the label reads collected. The tests then check the list's first row and what its tap
 * opens, a load-more that fails while the list stays shown, the empty view after the user's
 * collected articles are removed through direct server posts, and the toast for an openid the
 * server refuses.
 */
package com.renterix.xb;

import static com.renterix.xb.AppTestSupport.nextStarted;
import static com.renterix.xb.AppTestSupport.signIn;
import static com.renterix.xb.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.config.keys.ActivityRouter;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.renterix.xb.activity.collect.CollectActivity;
import com.renterix.xb.activity.web.WebDetailActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Article 17 is collected by these tests alone. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    private String host;

    /** The answers to this test's requests reach its own screens, not the next test's. */
    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Before
    public void setUp() {
        host = "http://127.0.0.1:" + AppTestSupport.server().port();
    }

    /** The screen as ActivityRouter.openStore starts it. */
    private static CollectActivity open() {
        return Robolectric.buildActivity(CollectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectActivity.class)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps collect on the article's screen until it reads collected. */
    private void collect(int id) {
        // openArticle needs an activity to start from, so a bare one is built; the URL carries the
        // same id as articleID, a read price and a URL-encoded unit.
        ActivityRouter.openArticle(Robolectric.buildActivity(Activity.class).setup().get(),
                host + "/art/" + id + ".html?articleID=" + id + "&read_price=0.6&read_unit=%E6%AF%9B");
        WebDetailActivity art = (WebDetailActivity) nextStarted();
        // Waits until the detail screen has a share title, taken as the article having loaded,
        // before any tap.
        waitFor(() -> !art.getMShareTitle().isEmpty());
        // A loop because the menu toggles: if the article is already collected from an earlier
        // test no tap is made, and each tap waits for the label to change before it is read again.
        while (!"已收藏".equals(text(art, R.id.tool_bar_normal_menu))) {
            String before = text(art, R.id.tool_bar_normal_menu);
            art.findViewById(R.id.tool_bar_normal_menu).performClick();
            waitFor(() -> !before.equals(text(art, R.id.tool_bar_normal_menu)));
        }
    }

    @Test
    public void articleCollectedOnTheDetailScreenShowsFirstAndOpens() {
        signIn("oid_user_a");
        collect(17);
        CollectActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.collect_listview);
        waitFor(() -> list.getChildCount() > 0);
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text containing the string; exactly one hit in row 0 means the
        // article just collected is listed first.
        list.getChildAt(0).findViewsWithText(found, "体检报告里最常见的五个箭头", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());

        list.getChildAt(0).performClick();
        assertTrue(nextStarted() instanceof WebDetailActivity);
    }

    @Test
    public void failedLoadMoreKeepsTheShownArticles() {
        signIn("oid_user_a");
        collect(17);
        CollectActivity screen = open();
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.collect_listview)).getChildCount() > 0);
        // onLoadmore runs while the server's port is closed; unreachable settles afterwards, so
        // the failure has arrived before the asserts.
        AppTestSupport.unreachable(() -> {
            screen.onLoadmore();
            return null;
        });
        assertEquals(View.VISIBLE, screen.findViewById(R.id.collect_data_list_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.collect_no_data_layout).getVisibility());
    }

    @Test
    public void emptyListShowsTheEmptyView() throws Exception {
        signIn("oid_user_b");
        // Page 1, 50 rows, of oid_user_b's collected articles, read straight from the server; each
        // row's art_id is then posted to zqArticleStore.
        String page = MineTest.post("STORE_LIST", "{\"pars\":{\"openid\":\"oid_user_b\",\"page\":\"1\",\"pagesize\":\"50\"}}");
        for (JsonElement row : new JsonParser().parse(page).getAsJsonObject().getAsJsonArray("datas")) {
            MineTest.post("zqArticleStore", "{\"pars\":{\"openid\":\"oid_user_b\",\"articleid\":\""
                    + row.getAsJsonObject().get("art_id").getAsString() + "\"}}");   // uncollects it
        }
        CollectActivity screen = open();
        waitFor(() -> screen.findViewById(R.id.collect_no_data_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.collect_data_list_layout).getVisibility());
    }

    @Test
    public void refusedListShowsTheServersMessage() {
        // An openid the server doesn't know; the toast is the app's prefix followed by the
        // server's message after "ex = ".
        signIn("oid_nobody");
        open();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("获取收藏列表失败 ex = 用户不存在", ShadowToast.getTextOfLatestToast());
    }
}
