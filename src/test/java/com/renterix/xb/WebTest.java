/*
 * Opens articles through ActivityRouter as the signed-in user oid_user_b and checks the article
 * screen against the loopback server. It covers the comment count, collect state, title, loaded
 * URL, login cookie and web settings, then collecting, uncollecting, and sending comments and
 * replies through the comment dialog. What the screen hands the page is read from the web view
 * shadow's last loaded javascript: URL, and handedTo decodes the JSON embedded there. Each test
 * waits for the server's answers with waitFor, and tearDown settles pending ones so that they stay
 * with this test.
 */
package com.renterix.xb;

import static com.renterix.xb.AppTestSupport.nextStarted;
import static com.renterix.xb.AppTestSupport.signIn;
import static com.renterix.xb.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.TextView;

import app.config.keys.ActivityRouter;
import app.config.keys.AppConstants;
import app.config.keys.DeviceUtils;
import app.config.keys.WebJsBridge;

import com.renterix.xb.activity.comment.CommentActivity;
import com.renterix.xb.activity.web.WebDetailActivity;
import com.google.gson.Gson;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Articles 1 (two seeded comments), 3 and 4: only these tests use them. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    private String host;

    /** The answers to this test's requests reach its own screens, not the next test's. */
    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Before
    public void setUp() {
        host = "http://127.0.0.1:" + AppTestSupport.server().port();
        // Every test here runs as oid_user_b, which the cookie check expects in its value.
        signIn("oid_user_b");
    }

    private static Activity home() {
        // A plain activity taken through setup, used only as the context that the router starts
        // from.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The article as a list row of the server links it (seed.json artUrl), opened by the router. */
    private WebDetailActivity open(int id) {
        // The query carries the article id and its reading figures in the form the server's list
        // rows give them.
        ActivityRouter.openArticle(home(), host + "/art/" + id + ".html?articleID=" + id + "&read_price=0.3&read_unit=%E6%AF%9B");
        WebDetailActivity art = (WebDetailActivity) nextStarted();
        // An empty share title means the article's details have not come back yet; waiting on it
        // lets callers assert on counts and collect state straight away.
        waitFor(() -> !art.getMShareTitle().isEmpty());
        return art;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the text into the comment dialog that the screen shows and sends it. */
    static void send(FragmentActivity screen, String text) {
        // The dialog may be added on a later pass of the main loop after the tap, so the lookup
        // waits before casting.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("commentDialog") != null);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("commentDialog");
        ((EditText) dialog.getDialog().findViewById(R.id.comment_dialog_input)).setText(text);
        // The input is filled first because the send click takes its text from there.
        dialog.getDialog().findViewById(R.id.comment_dialog_send).performClick();
    }

    @Test
    public void articleShowsItsCommentCountAndCollectState() {
        WebDetailActivity art = open(1);
        // The menu label shows the uncollected state for this user.
        assertEquals("2", text(art, R.id.web_detail_comment_num));
        assertEquals("收藏", text(art, R.id.tool_bar_normal_menu));
        assertEquals("新款手机续航实测：一天一充够不够", art.getMShareTitle());
        // The screen's own load URL must be the one the web view last loaded, so no other load
        // replaced it.
        assertEquals(art.getLoadUrl(), shadowOf(art.getWebView()).getLastLoadedUrl());
        // The expected cookie joins the openid, the platform and the app's version code with '!'.
        assertEquals(AppConstants.COOKIE_NAME + "=oid_user_b!android!" + DeviceUtils.getVersionCode(),
                CookieManager.getInstance().getCookie(art.getLoadUrl()));
        WebSettings settings = art.getWebView().getSettings();
        // Mixed content is never allowed, and file URLs may not read other file URLs.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
        assertFalse(settings.getAllowFileAccessFromFileURLs());
    }

    @Test
    public void collectThenUncollect() {
        // Each reopen builds a new screen, so the label it shows comes from the server's stored
        // state, not from the earlier screen.
        WebDetailActivity art = open(3);
        art.findViewById(R.id.tool_bar_normal_menu).performClick();
        waitFor(() -> "已收藏".equals(text(art, R.id.tool_bar_normal_menu)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        WebDetailActivity again = open(3);
        assertEquals("已收藏", text(again, R.id.tool_bar_normal_menu));
        again.findViewById(R.id.tool_bar_normal_menu).performClick();
        waitFor(() -> "收藏".equals(text(again, R.id.tool_bar_normal_menu)));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("收藏", text(open(3), R.id.tool_bar_normal_menu));
    }

    @Test
    public void commentWrittenOnTheArticleIsListedByTheServer() {
        WebDetailActivity art = open(4);
        // Tapping write brings up the comment dialog that send fills.
        art.findViewById(R.id.web_art_detail_write).performClick();
        send(art, "写得不错");
        // After sending, the screen hands the new comment to the page by loading
        // javascript:refreshCommentList(...); the contains check confirms that it carries the
        // typed text.
        waitFor(() -> shadowOf(art.getWebView()).getLastLoadedUrl().startsWith("javascript:refreshCommentList("));
        assertTrue(shadowOf(art.getWebView()).getLastLoadedUrl().contains("\"content\":\"写得不错\""));
        // The comment list screen fetches from the server, so the first entry's content and author
        // name show what the server stored for this comment.
        ActivityRouter.openCommentList(art, "4");
        CommentActivity list = (CommentActivity) nextStarted();
        waitFor(() -> !list.commentList.isEmpty());
        assertEquals("写得不错", list.commentList.get(0).getContent());
        assertEquals("读者小李", list.commentList.get(0).getUname());
    }

    /** The JSON that the screen hands to the page's function, read as the page's script reads it. */
    private static Map<?, ?> handedTo(WebDetailActivity art, String function) {
        // Example: for javascript:f('{\"a\":1}'), the prefix ends at the opening quote and the
        // last two characters are cut, leaving {\"a\":1}; replaceAll then drops each backslash and
        // keeps the character after it, giving {"a":1} for Gson.
        String prefix = "javascript:" + function + "('";
        waitFor(() -> shadowOf(art.getWebView()).getLastLoadedUrl().startsWith(prefix));
        String url = shadowOf(art.getWebView()).getLastLoadedUrl();
        return new Gson().fromJson(url.substring(prefix.length(), url.length() - 2).replaceAll("\\\\(.)", "$1"), Map.class);
    }

    @Test
    public void commentAndReplyWithQuotesReachThePage() {
        WebDetailActivity art = open(3);
        art.findViewById(R.id.web_art_detail_write).performClick();
        // The text holds double quotes and a trailing backslash, which must survive both JSON and
        // script escaping to reach the page unchanged.
        send(art, "他说\"好\" C:\\");
        Map<?, ?> comment = handedTo(art, "refreshCommentList");
        assertEquals("他说\"好\" C:\\", comment.get("content"));
        // mobile is the name the screen registers its bridge under; calling toOpenCommentTwoDialog
        // directly plays the page asking to reply to the new comment by its cid.
        WebJsBridge page = (WebJsBridge) shadowOf(art.getWebView()).getJavascriptInterface("mobile");
        page.toOpenCommentTwoDialog("读者小李", (String) comment.get("cid"));
        send(art, "回\"复\"");
        Map<?, ?> reply = handedTo(art, "replyBack");
        // The reply must carry the reply text under reply_comtent and name the comment it answers
        // by the same cid.
        assertEquals("回\"复\"", reply.get("reply_comtent"));
        assertEquals(comment.get("cid"), reply.get("commentid"));
    }
}
