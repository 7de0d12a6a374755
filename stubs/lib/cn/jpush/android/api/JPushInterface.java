package cn.jpush.android.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.Set;

/**
 * Stand-in for the JPush Android SDK (push service, not served by any registry): nothing is
 * pushed, and the alias and tags go nowhere.
 */
public final class JPushInterface {

    private JPushInterface() {
    }

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
    }

    /** The device id that the push service gives; none without the service. */
    public static String getUdid(Context context) {
        return "";
    }

    public static String getStringTags(Set<String> set) {
        return set == null ? "" : TextUtils.join(",", set);
    }
}
