package app.config.keys;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.renterix.xb.base.MyApplication;

import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The signed-in user and the session settings, kept in the app's preferences.
 */
public final class AppConfig {

    private AppConfig() {
    }

    private static Context app() {
        return MyApplication.Companion.getAppContext();
    }

    /** The signed-in user's openid, "" when nobody is signed in. */
    public static String getOpenid() {
        return PrefsHelper.getString(app(), AppConstants.SP_OPEN_ID, "");
    }

    /** The signed-in user's code, "" when nobody is signed in. */
    public static String getUserCode() {
        return PrefsHelper.getString(app(), AppConstants.SP_USER_CODE, "");
    }

    /** Whether the app is under review, when its activity entries stay hidden. */
    public static boolean isHidden() {
        return "1".equals(PrefsHelper.getString(app(), AppConstants.SP_APP_REVIEW_FLAG, "0"));
    }

    /**
     * Whether the traffic goes through a VPN; requests then carry the extra header
     * {@code wzreqhk2020: 1}.
     */
    public static boolean isVpnUsed2() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = ni.getName();
                if (ni.isUp() && (name.startsWith("tun") || name.startsWith("ppp"))) {
                    return true;
                }
            }
        } catch (SocketException | NullPointerException e) {
            return false;
        }
        return false;
    }

    /** The key of the task server's payloads (see {@link Encoder}). */
    public static String getSessionKey() {
        return AppConstants.XZ_BZ_APPKEY;
    }

    /** One layer of the share request's wrapping: Base64 of the text. */
    public static String encrypt(String text) {
        return Base64.encodeToString(String.valueOf(text).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The text URL-encoded as UTF-8. */
    public static String encodeText(String text) {
        try {
            return URLEncoder.encode(String.valueOf(text), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String formatTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /** Whether the url contains the pattern (an empty pattern matches nothing). */
    public static boolean isUrlMatch(String url, String pattern) {
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(pattern) && url.contains(pattern.trim());
    }

    public static boolean isUrlInList(List<String> patterns, String url) {
        for (String pattern : patterns) {
            if (isUrlMatch(url, pattern)) {
                return true;
            }
        }
        return false;
    }

    /** Keeps the package and WeChat app id that shares are sent under. */
    public static void saveShareConfig(String packageName, String wxAppId) {
        PrefsHelper.putString(app(), AppConstants.SP_SHARE_PKG_NAME_KEY, packageName);
        PrefsHelper.putString(app(), AppConstants.SP_SHARE_PKG_WXID_KEY, wxAppId);
    }

    public static String getWechatPackage() {
        return PrefsHelper.getString(app(), AppConstants.SP_SHARE_PKG_NAME_KEY, "");
    }

    public static String getWechatAppId() {
        return PrefsHelper.getString(app(), AppConstants.SP_SHARE_PKG_WXID_KEY, "");
    }
}
