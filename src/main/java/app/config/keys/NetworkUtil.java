/*
 * Answers connectivity questions through the system ConnectivityManager. Both public methods read
 * the active network through activeNetwork, which gives null when the service or an active network
 * is missing, and they count only a network that is connected.
 */
package app.config.keys;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renterix.xb.base.MyApplication;

/**
 * Whether the device has a network, and of which kind.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        // Uses the application context, so callers need no Context of their own.
        NetworkInfo info = activeNetwork(MyApplication.Companion.getAppContext());
        return info != null && info.isConnected();
    }

    /** "wifi", "mobile", the type name of another network, or "none". */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            default:
                // Other network types come back lower-cased, e.g. "ETHERNET" becomes "ethernet".
                return info.getTypeName().toLowerCase();
        }
    }
}
