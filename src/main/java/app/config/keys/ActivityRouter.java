package app.config.keys;

import android.app.Activity;
import android.content.Intent;

import com.renterix.xb.activity.login.LoginActivity;
import com.renterix.xb.activity.login.PhoneLoginActivity;
import com.renterix.xb.activity.main.MainActivity;
import com.renterix.xb.activity.welcome.PermissionActivity;

/**
 * Where each screen of the app is opened, with the extras that the screen reads.
 */
public final class ActivityRouter {

    private ActivityRouter() {
    }

    /** The main screen on a task of its own: the start and login screens close. */
    public static void openMain(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * The main screen on one of its tabs ("0" home, "1" video, "2" ranking, "3" tasks, "4" me);
     * inMain tells that the caller is the main screen itself.
     */
    public static void openMainTab(Activity activity, String tab, boolean inMain) {
        if (inMain && activity instanceof MainActivity) {
            ((MainActivity) activity).selectTab(tab);
            return;
        }
        activity.startActivity(new Intent(activity, MainActivity.class)
                .putExtra(MainActivity.EXTRA_TAB, tab)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /** The login screen on a task of its own. */
    public static void toLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public static void navigateToMobileLogin(Activity activity) {
        activity.startActivity(new Intent(activity, PhoneLoginActivity.class));
    }

    /** The page that explains and asks for the permissions, in place of the start screen. */
    public static void openAgreement(Activity activity) {
        activity.startActivity(new Intent(activity, PermissionActivity.class));
        activity.finish();
    }

    /** Past the start: login when nobody is signed in, else the main screen. */
    public static void openTips(Activity activity) {
        if ("".equals(AppConfig.getOpenid())) {
            toLogin(activity);
        } else {
            openMain(activity);
        }
    }
}
