/*
 * Robolectric tests of the web view on MainActivity's tab 3 and its JavaScript bridge, run against
 * the local test server. setUp signs a user in, stores a server page as the fragment URL and opens
 * MainActivity on that tab. One test checks the loaded URL, the cookie, SSL handling and links
 * that leave the page; the other calls the "mobile" interface as the page would and checks the
 * clipboard, started screens, the share dialog and tab selection. tearDown settles pending
 * requests so late answers miss the next test.
 */
package com.renterix.xb;

import static com.renterix.xb.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.config.keys.AppConstants;
import app.config.keys.DeviceUtils;
import app.config.keys.PrefsHelper;
import app.config.keys.ShareDialog;
import app.config.keys.WebJsBridge;

import com.renterix.xb.activity.main.MainActivity;
import com.renterix.xb.activity.task.UserDoTaskActivity;
import com.renterix.xb.activity.web.DoWebViewActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private String page;
    private MainActivity main;
    private WebView webView;

    /** The answers to this test's requests reach its own screens, not the next test's. */
    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Before
    public void setUp() {
        // server() starts the server only on its first call; the page lives on the port it bound.
        page = "http://127.0.0.1:" + AppTestSupport.server().port() + "/page/tasks.html";
        signIn("oid_user_a");
        PrefsHelper.putString(app, AppConstants.SP_FRAGMENT_URL, page);
        Intent tab = new Intent(app, MainActivity.class).putExtra(MainActivity.EXTRA_TAB, "3");
        main = Robolectric.buildActivity(MainActivity.class, tab).setup().get();
        webView = main.findViewById(R.id.wv_quest_center);
    }

    /** Runs the call as the page does: on the web view's own bridge thread, which has a looper. */
    private static void fromPage(Runnable call) throws InterruptedException {
        Thread bridge = new Thread(() -> {
            // Without a looper on this thread, bridge code that creates a Handler here would
            // throw; join makes the call finish before the test reads its effects.
            Looper.prepare();
            call.run();
        });
        bridge.start();
        bridge.join();
    }

    /** A call that changes the screen: the change is made on the main thread, not the bridge's. */
    private static void fromPage(Runnable call, BooleanSupplier shown) throws InterruptedException {
        fromPage(call);
        // False before idling proves the change was posted to the main looper rather than made on
        // the bridge thread; idle then runs it.
        assertFalse(shown.getAsBoolean());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.getAsBoolean());
    }

    /** The next screen started of this type; others (the new user's red packet) are passed over. */
    private Intent started(Class<?> type) {
        // Drains the queue of started intents: non-matching ones are consumed and lost, and an
        // empty queue ends in the AssertionError.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError("not started: " + type);
    }

    @Test
    public void tabLoadsItsStoredUrlWithTheCookie() {
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        String cookie = CookieManager.getInstance().getCookie(page);
        // The expected value is openid!android!versionCode, e.g. oid_user_a!android! followed by
        // the version code; the cookie itself is the failure message.
        assertTrue(cookie, cookie.contains(AppConstants.COOKIE_NAME + "=oid_user_a!android!" + DeviceUtils.getVersionCode()));
        WebViewClient client = shadowOf(webView).getWebViewClient();
        boolean[] cancelled = {false};
        // The client is expected to call cancel on the handler, refusing the page; a null SslError
        // is passed.
        client.onReceivedSslError(webView, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
        // Same host, help.html instead of tasks.html: true from shouldOverrideUrlLoading means the
        // tab's view doesn't load it, and a DoWebViewActivity carrying it as loadUrl is started
        // instead.
        String other = page.replace("tasks", "help");
        assertTrue(client.shouldOverrideUrlLoading(webView, other));
        Intent opened = started(DoWebViewActivity.class);
        assertEquals(other, opened.getStringExtra("loadUrl"));
        WebView otherView = Robolectric.buildActivity(DoWebViewActivity.class, opened).setup().get().findViewById(R.id.do_web_view);
        // The opened screen must refuse mixed content and file access from file URLs.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, otherView.getSettings().getMixedContentMode());
        assertFalse(otherView.getSettings().getAllowFileAccessFromFileURLs());
    }

    @Test
    public void callsFromThePageReachTheirResults() throws InterruptedException {
        WebJsBridge bridge = (WebJsBridge) shadowOf(webView).getJavascriptInterface("mobile");
        assertEquals("oid_user_a", bridge.getUserOpenID());
        fromPage(() -> bridge.onCopyJust("code-42"));
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("code-42", clip.getPrimaryClip().getItemAt(0).getText().toString());
        String list = page.replace("/page/tasks.html", "/v1/app/task/list");
        fromPage(() -> bridge.openUserDoTaskActivity(list));
        assertEquals(list, started(UserDoTaskActivity.class).getStringExtra("reqUrl"));
        // Counts as shown once the latest dialog is a ShareDialog and is showing.
        fromPage(() -> bridge.shareAllUrlTarget("t", "c", "", page, page, "art", "1"),
                () -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        // Counts as shown once main_tab_4 is selected.
        fromPage(() -> bridge.button(4), () -> main.findViewById(R.id.main_tab_4).isSelected());
    }
}
