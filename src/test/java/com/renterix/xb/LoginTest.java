/*
 * Robolectric tests of phone and WeChat sign-in against the local test server, each starting
 * signed out. login fills the phone form and taps the button; weChatLogin hands WXEntryActivity a
 * WeChat answer carrying a code and returns the screen that follows. The tests check the stored
 * openid and user code after an accepted login, the server's message after a refused one, local
 * refusal of bad input, and that a new WeChat code creates one new user who keeps the same openid
 * on a second sign-in.
 */
package com.renterix.xb;

import static com.renterix.xb.AppTestSupport.nextStarted;
import static com.renterix.xb.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import app.config.keys.AppConfig;

import com.renterix.xb.activity.login.LoginActivity;
import com.renterix.xb.activity.login.PhoneLoginActivity;
import com.renterix.xb.activity.main.MainActivity;
import com.renterix.xb.widget.NewUserTaskDialog;
import com.renterix.xb.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** The answers to this test's requests reach its own screens, not the next test's. */
    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Before
    public void setUp() {
        AppTestSupport.server();
        // An empty openid is the signed-out state; the refused-login test expects it still empty
        // afterwards.
        AppTestSupport.signIn("");
    }

    private PhoneLoginActivity login(String phone, String password) {
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_phone_username_et)).setText(phone);
        ((EditText) activity.findViewById(R.id.login_phone_password_et)).setText(password);
        activity.findViewById(R.id.login_phone_login_btn).performClick();
        return activity;
    }

    @Test
    public void acceptedPhoneLoginReachesMainWithTheOpenidStored() {
        login("13800000001", "123456");
        Activity[] next = new Activity[1];
        // The assignment inside the lambda keeps the built activity for the asserts; nextStarted
        // returns null until a screen is started.
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertTrue(next[0] instanceof MainActivity);
        assertEquals("oid_user_a", AppConfig.getOpenid());
        assertEquals("100001", AppConfig.getUserCode());
    }

    @Test
    public void refusedLoginShowsTheServersMessage() {
        login("13800000001", "wrong-password");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("登陆失败: ex = "));
        assertEquals("", AppConfig.getOpenid());
    }

    @Test
    public void badPhoneOrEmptyPasswordIsRefusedBeforeAsking() {
        login("1380000", "123456");
        // Asserted without waiting, so the toast must come from the click itself, before any
        // request: 1380000 has only seven digits.
        assertEquals("手机号或密码输入不正确", ShadowToast.getTextOfLatestToast());
        login("13800000001", "");
        assertEquals("手机号或密码输入不正确", ShadowToast.getTextOfLatestToast());
    }

    /** WeChat's answer with the code, on a phone where nobody has signed in; the screen it leads to. */
    private static Activity weChatLogin(String code) {
        AppTestSupport.settle();   // what an earlier sign-in opened is not this one's screen
        // Clears queued intents so the screen waited for below is this sign-in's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AppTestSupport.signIn("");
        Robolectric.buildActivity(LoginActivity.class).setup();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp answer = new SendAuth.Resp();
        // Only the code is set; the answer's other fields keep their defaults.
        answer.code = code;
        entry.onResp(answer);
        Activity[] next = new Activity[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    @Test
    public void weChatAnswerOnANewPhoneSignsTheNewUserInWithTheNewUserPopup() {
        MainActivity main = (MainActivity) weChatLogin("wx-code-new");
        String openid = AppConfig.getOpenid();
        // A fresh openid, not one of the seeded oid_user_ accounts.
        assertTrue(openid, !openid.isEmpty() && !openid.startsWith("oid_user_"));
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("newUserTask") != null);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("newUserTask") instanceof NewUserTaskDialog);
        // The same code again, from a signed-out state as before.
        weChatLogin("wx-code-new");
        assertEquals(openid, AppConfig.getOpenid());   // the same WeChat account is the same user
    }
}
