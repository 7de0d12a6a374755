/*
 * Robolectric tests of MainActivity's tab 4 against the local test server. openMine signs a user
 * in, opens MainActivity, selects the tab and idles the main looper; post sends one form request
 * straight to the server, bypassing the app, to change its data under the screen, and CollectTest
 * uses it too. The tests check the user's figures and a balance raised by a credited red packet,
 * the store menu item, the guide shown to oid_user_b and its tap, a menu row rebound to an item
 * without label, user data arriving while the tab's view is detached, and the share banner.
 */
package com.renterix.xb;

import static com.renterix.xb.AppTestSupport.nextStarted;
import static com.renterix.xb.AppTestSupport.signIn;
import static com.renterix.xb.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config.keys.AppConstants;
import app.config.keys.PrefsHelper;

import com.renterix.xb.activity.collect.CollectActivity;
import com.renterix.xb.activity.dialog.NewUserRewardDialog;
import com.renterix.xb.activity.main.MainActivity;
import com.renterix.xb.net.AppUrl;

import cn.bingoogolapple.bgabanner.BGABanner;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /** The answers to this test's requests reach its own screens, not the next test's. */
    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Before
    public void setUp() {
        AppTestSupport.server();
    }

    private static MainActivity openMine(String openid) {
        signIn(openid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab("4");
        // Runs what the tab switch posted so the tab's views can be looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The server's reply to one post of the form API, as the app sends it. */
    static String post(String opttype, String jdata) throws Exception {
        // setDoOutput turns the request into a POST; the body is opttype=NAME&jdata= followed by
        // the URL-encoded JSON, e.g. {"a":1} goes as %7B%22a%22%3A1%7D.
        HttpURLConnection c = (HttpURLConnection) new URL(AppUrl.APP_REQUEST_URL).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("opttype=" + opttype + "&jdata=" + URLEncoder.encode(jdata, "UTF-8")).getBytes("UTF-8"));
        }
        // getInputStream throws on an error status; the \\A delimiter makes next() return the
        // whole body, and an empty body throws NoSuchElementException.
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void tabShowsTheUsersFiguresAndACreditedRedPacketWhenShownAgain() throws Exception {
        MainActivity main = openMine("oid_user_a");
        waitFor(() -> text(main, R.id.mine_user_code).length() > 0);
        assertEquals("100001", text(main, R.id.mine_user_code));
        assertEquals("邀请好友", text(main, R.id.item_mine_menu_type3_title_one));
        assertEquals("微信", text(main, R.id.mine_center_menu_share_wx_text));
        // Read before crediting, as the base of the expected sum.
        String balance = text(main, R.id.mine_user_account);

        // the interactive-ad red packet of 0.10, as the ad page claims it
        post("HDHB_BILL", "{\"pars\":{\"openid\":\"oid_user_a\",\"hdId\":\"mine\",\"seqno\":\"" + System.nanoTime() + "\"}}");
        // Leaving the tab and selecting it again is what must show the new balance.
        main.selectTab("0");
        main.selectTab("4");
        // BigDecimal keeps the larger scale: 12.30 + 0.10 gives 12.40 and 5.5 + 0.10 gives 5.60,
        // so the text must match digit for digit; a non-numeric balance throws here.
        String expected = new BigDecimal(balance).add(new BigDecimal("0.10")).toString();
        waitFor(() -> expected.equals(text(main, R.id.mine_user_account)));
        assertEquals(expected, text(main, R.id.mine_user_account));
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.mine_bottom_menu_listview)).getAdapter().getItemCount());
    }

    @Test
    public void storeMenuItemOpensTheCollectScreen() {
        MainActivity main = openMine("oid_user_a");
        RecyclerView menu = main.findViewById(R.id.mine_bottom_menu_listview);
        waitFor(() -> menu.getChildCount() > 0);
        // Drops intents queued so far so nextStarted returns the one the click starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        menu.getChildAt(0).findViewById(R.id.item_menu_container).performClick();
        assertTrue(nextStarted() instanceof CollectActivity);
    }

    @Test
    public void userTypeZeroShowsTheGuideWhoseRemovalOpensTheRedPacket() {
        // Set before the tab opens, the pref value under which the guide is expected.
        PrefsHelper.putInt(RuntimeEnvironment.getApplication(), AppConstants.SP_GUIDE_MONEY_FXST, 0);
        MainActivity main = openMine("oid_user_b");
        ArrayList<View> guide = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(guide, "点击查看我的收益", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, guide.size());

        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The guide is taken to be the decor view's last child; an ACTION_UP at (1, 1) on it must
        // start NewUserRewardDialog with type fxst.
        decor.getChildAt(decor.getChildCount() - 1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewUserRewardDialog.class.getName(), next.getComponent().getClassName());
        assertEquals("fxst", next.getStringExtra("type"));
    }

    @Test
    public void aMenuRowBoundToAnItemWithoutLabelShowsNone() {
        MainActivity main = openMine("oid_user_a");
        RecyclerView menu = main.findViewById(R.id.mine_bottom_menu_listview);
        waitFor(() -> menu.getChildCount() == 3);
        RecyclerView.ViewHolder store = menu.getChildViewHolder(menu.getChildAt(0));   // "0篇"
        menu.getAdapter().onBindViewHolder(store, 2);   // the help item has no label
        // Rebinding row 0's holder must clear the label it showed, not keep it.
        assertEquals("", ((TextView) store.itemView.findViewById(R.id.item_menu_label)).getText().toString());
    }

    @Test
    public void userDataThatComesAfterTheViewIsGoneLeavesTheNextViewWhole() {
        signIn("oid_user_a");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab("4");
        FragmentManager fm = main.getSupportFragmentManager();
        // Runs the pending tab transaction so the tab4 fragment can be found.
        fm.executePendingTransactions();
        Fragment mine = fm.findFragmentByTag("tab4");
        // Detached before its user-data request is answered; settle lets that answer arrive while
        // the view is gone.
        fm.beginTransaction().detach(mine).commitNow();
        AppTestSupport.settle();
        // Reattaching builds a new view, which must still show the user code.
        fm.beginTransaction().attach(mine).commitNow();
        waitFor(() -> text(main, R.id.mine_user_code).length() > 0);
        assertEquals("100001", text(main, R.id.mine_user_code));
    }

    @Test
    public void theShareBannerSharesToWeChat() {
        MainActivity main = openMine("oid_user_a");
        BGABanner banner = main.findViewById(R.id.mine_center_menu_banner_layout);
        waitFor(() -> banner.getItemCount() == 2);
        // Autoplay is stopped so item 0 stays current through the click.
        banner.stopAutoPlay();
        banner.setCurrentItem(0);   // opttype share
        banner.getItemView(0).performClick();
        // With no WeChat app in the test environment, sharing ends in this toast.
        waitFor(() -> "没有找到微信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("没有找到微信", ShadowToast.getTextOfLatestToast());
    }
}
