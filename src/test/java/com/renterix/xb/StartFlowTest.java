/*
 * Robolectric tests of the start path: WelcomeActivity requests five permissions, and
 * answerPermissions replies to that request the way the system would. When all are granted,
 * PermissionActivity follows, and its button leads to MainActivity for a signed-in user or to
 * LoginActivity when the openid is empty. When they are denied, a prompt offers the app's
 * settings. setUp marks the privacy dialog as accepted, so Welcome goes straight to the permission
 * request.
 */
package com.renterix.xb;

import static com.renterix.xb.AppTestSupport.nextStarted;
import static com.renterix.xb.AppTestSupport.signIn;
import static com.renterix.xb.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import app.config.keys.AppConstants;
import app.config.keys.PrefsHelper;

import com.renterix.xb.activity.login.LoginActivity;
import com.renterix.xb.activity.main.MainActivity;
import com.renterix.xb.activity.welcome.PermissionActivity;
import com.renterix.xb.activity.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * The permissions that the shadow application grants when the test allows; they match the five
     * Welcome requests.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE};

    /** The answers to this test's requests reach its own screens, not the next test's. */
    @After
    public void tearDown() {
        AppTestSupport.settle();
    }

    @Before
    public void setUp() {
        AppTestSupport.server();
        // the privacy dialog was accepted on an earlier start
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), AppConstants.DIALOG_PERMISSION_SHOW_KEY, "1");
    }

    /** Welcome asks for the five permissions; the answer is given as the user would. */
    private Activity answerPermissions(boolean allow) {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The request can come after Welcome's setup has returned, so the test polls for it.
        waitFor(() -> shadowOf(welcome).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        // Exactly five are requested; the results array below is sized to match.
        assertEquals(5, request.requestedPermissions.length);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();   // the system's permission screen
        int[] results = new int[5];
        // Every permission gets the same answer: all granted or all denied.
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            // The shadow application is granted them too, so a later permission check agrees with
            // the results passed to the callback.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        // The callback is invoked directly with the request's own code and permissions, as the
        // system would deliver it.
        welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return welcome;
    }

    private Activity throughPermissionPage() {
        answerPermissions(true);
        Activity[] next = new Activity[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertTrue(next[0] instanceof PermissionActivity);
        // The page's action button continues the start; the screen it starts is returned.
        next[0].findViewById(R.id.action_button).performClick();
        return nextStarted();
    }

    @Test
    public void signedInUserReachesTheMainScreen() {
        signIn("openid-1001");
        Activity main = throughPermissionPage();
        assertTrue(main instanceof MainActivity);
        // The main screen opens on tab 0.
        assertTrue(main.findViewById(R.id.main_tab_0).isSelected());
    }

    @Test
    public void withoutOpenidTheStartLeadsToLogin() {
        // An empty openid counts as signed out.
        signIn("");
        assertTrue(throughPermissionPage() instanceof LoginActivity);
    }

    @Test
    public void aDeniedPermissionLeadsToTheSettingsPrompt() {
        answerPermissions(false);
        // The prompt is the latest dialog shown, cast to AlertDialog so that its button can be
        // read.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertEquals("为了优化您的手机流量,请点击确定去设置中打开权限!",
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs what the positive button's click posted, including the settings start.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The positive button opens the app details page in system settings.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }
}
