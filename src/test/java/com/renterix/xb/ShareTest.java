/*
 * Robolectric tests of sharing against the local server, signed in as oid_user_a unless a test
 * signs in again. The tests cover the JS bridge's copy-link share, a share that the server
 * refuses, the ShareBottomDialog board, the WeChat entry's answer to a share, the system share
 * sheet intents from ShareFileHelper and the thumbnail bytes from ShareHelper. listener records
 * each event callback into events as a "|"-joined string, so a test can assert how many callbacks
 * fired and what they carried. showBoard hosts the board on a LoginActivity and collects the
 * chosen target names.
 */
package com.renterix.xb;

import static com.renterix.xb.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import app.config.keys.AppConfig;
import app.config.keys.FileUtils;
import app.config.keys.WebJsBridge;
import app.listener.EventListener;
import app.share.ShareFileHelper;
import app.share.ShareHelper;

import com.renterix.xb.activity.login.LoginActivity;
import com.renterix.xb.widget.ShareBottomDialog;
import com.renterix.xb.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * JUnit makes a new instance of the class for each test, so the list starts empty in every
     * test.
     */
    private final List<String> events = new ArrayList<>();

    private final EventListener listener = new EventListener() {
        @Override
        public void onEvent(String shareType, String trackCode) {
            events.add(shareType + "|" + trackCode);
        }

        @Override
        public void onEvent(String shareType, String target, String title, String desc, String image, String trackCode) {
            // Only type, target and track code are recorded; title, description and image are
            // dropped.
            events.add(shareType + "|" + target + "|" + trackCode);
        }
    };

    /** The answers to this test's requests reach its own screens, not the next test's. */
    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Before
    public void setUp() {
        AppTestSupport.server();
        AppTestSupport.signIn("oid_user_a");
    }

    @Test
    public void articleLinkIsCopiedThroughTheServersSharePackage() {
        // The link points at article 2 on the local server's port.
        String link = "http://127.0.0.1:" + AppTestSupport.server().port() + "/art/2.html";
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        WebJsBridge page = new WebJsBridge(host, host, false);
        // "sharewechat":"copylink" asks for the link to be copied rather than sent; the image is
        // empty.
        page.shareArtVideoUrlParams("{\"title\":\"t\",\"text\":\"d\",\"image\":\"\",\"url\":\"" + link + "\",\"wxurl\":\""
                + link + "\",\"articlevideo\":\"0\",\"shareSrc\":\"art\",\"sharewechat\":\"copylink\"}");
        // The confirmation toast arrives asynchronously, so the test polls for it instead of
        // reading it at once.
        waitFor(() -> "复制链接成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(link, page.getClipboardStr());
        // After the share, the configured WeChat package is the app's own package name.
        assertEquals("com.renterix.xb", AppConfig.getWechatPackage());
    }

    @Test
    public void refusedShareShowsTheServersMessage() {
        // Signing in again replaces setUp's user with one the server does not know.
        AppTestSupport.signIn("oid_nobody");
        ShareHelper.INSTANCE.share("art", "qq", "t", "d", "", "", "", listener);
        // The test waits for any toast and then checks its exact text, so a different message
        // fails with a readable diff.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("解析分享数据失败[002]:用户不存在", ShadowToast.getTextOfLatestToast());
        // A refused share must not reach either listener callback.
        assertEquals(0, events.size());
    }

    private ShareBottomDialog showBoard(List<String> chosen) {
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShareBottomDialog board = new ShareBottomDialog();
        board.setArguments(new Bundle());   // no share_qq_flag, as WebDetailActivity sends for an empty url
        // The lambda records only the target name that the board reports.
        board.setOnShareBoardClickListener((view, name) -> chosen.add(name));
        // commitNow makes the board's view exist before the test looks up its children.
        host.getSupportFragmentManager().beginTransaction().add(board, "shareBottomDialog").commitNow();
        return board;
    }

    @Test
    public void boardReportsTheChosenTarget() {
        List<String> chosen = new ArrayList<>();
        ShareBottomDialog board = showBoard(chosen);
        // Without share_qq_flag in the arguments, the QQ friend option is hidden.
        assertEquals(android.view.View.GONE, board.getView().findViewById(R.id.share_qq_fiend_box).getVisibility());
        board.getView().findViewById(R.id.share_link_copy).performClick();
        // Idling runs the dismissal that the click posted, after which the board is no longer
        // added.
        ShadowLooper.idleMainLooper();
        assertEquals("[copylink]", chosen.toString());
        assertFalse(board.isAdded());
    }

    @Test
    public void cancelShowsItsToast() {
        List<String> chosen = new ArrayList<>();
        ShareBottomDialog board = showBoard(chosen);
        board.getView().findViewById(R.id.share_cancel).performClick();
        assertEquals("分享取消啦~", ShadowToast.getTextOfLatestToast());
        // Cancelling shows a toast but reports no target.
        assertEquals(0, chosen.size());
    }

    @Test
    public void weChatsAnswerToAShareIsNoFailedLogin() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // Toasts raised while the entry screen was set up are cleared, so only onResp's outcome is
        // checked.
        ShadowToast.reset();
        // A default SendMessageToWX.Resp is a share answer, which must not produce a failed-login
        // toast.
        entry.onResp(new SendMessageToWX.Resp());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void systemShareSheetCarriesTheTextAndTheImage() {
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Earlier starts are cleared so the next started activity is the share sheet.
        shadowOf(host).clearNextStartedActivities();
        ShareFileHelper.INSTANCE.shareText(host, "Good news http://x/wx");
        // The started intent is a chooser that carries the real send intent under EXTRA_INTENT.
        Intent send = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Good news http://x/wx", send.getStringExtra(Intent.EXTRA_TEXT));
        ShareFileHelper.INSTANCE.shareSystemImage(host, FileUtils.BASE_PATH + "ShareImage/abcd.jpg");
        send = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A file under FileUtils.BASE_PATH is shared as a content Uri from the app's file
        // provider, with the path mapped under external/xb.
        assertEquals("content://com.renterix.xb.fileprovider/external/xb/ShareImage/abcd.jpg", image.toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thumbnailShowsTheWholePicture() {
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // The array holds zeros, so rows 150 to 299 become 0x00000000, whose red channel is 0.
        picture.setPixels(new int[300 * 150], 0, 300, 0, 150, 300, 150);   // lower half black
        byte[] jpeg = ShareHelper.INSTANCE.toThumbBytes(picture, true);
        Bitmap thumb = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // 150 is half of 300, so the picture was scaled down.
        assertEquals(150, thumb.getWidth());
        // Near the bottom of the thumbnail (y 140) the red channel is about 0 and near the top (y
        // 10) about 255, so both halves are present and nothing was cropped; the tolerance of 40
        // absorbs JPEG artefacts.
        assertEquals(0, Color.red(thumb.getPixel(75, 140)), 40);
        assertEquals(255, Color.red(thumb.getPixel(75, 10)), 40);
    }
}
