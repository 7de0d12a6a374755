package app.config.keys;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.renterix.xb.R;
import com.renterix.xb.base.MyApplication;

/**
 * Facts about the device and this app, and the app's toasts.
 */
public final class DeviceUtils {

    /** The unit of the read reward that the article page last named. */
    private static String readUnit = "";

    private DeviceUtils() {
    }

    private static Context app() {
        return MyApplication.Companion.getAppContext();
    }

    private static PackageInfo packageInfo() {
        try {
            return app().getPackageManager().getPackageInfo(app().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getVersionName() {
        return String.valueOf(packageInfo().versionName);
    }

    /** The channel this build is published on. */
    public static String getResourceString(Context context) {
        return context.getString(R.string.app_channel);
    }

    public static boolean isPackageInstalled(String packageName) {
        try {
            app().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void showToastMessage(String msg) {
        Toast.makeText(app(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showNetworkError() {
        showToastMessage("网络不可用,请检查网络设置");
    }

    public static int dpToPx(float dp) {
        return (int) (dp * app().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Whether the system routes HTTP through a proxy. */
    public static boolean isProxyEnabled(Context context) {
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }

    /** Whether the user let the app read the usage statistics of apps. */
    public static boolean hasUsagePermission(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return ops != null && ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /** Sends the link to QQ (to a chat or to its scanner). */
    public static void openQqScanner(Activity activity, String url) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
                .setComponent(new ComponentName(AppConstants.QQ_PACKAGE, "com.tencent.mobileqq.activity.JumpActivity"));
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            showToastMessage("没有找到QQ");
        }
    }

    public static void setReadUnit(String unit) {
        readUnit = unit;
    }
}
