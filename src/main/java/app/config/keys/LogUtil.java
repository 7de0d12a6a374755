package app.config.keys;

import android.util.Log;

import java.util.Arrays;

/**
 * The app's one logger: every line goes to logcat while debug logging is on.
 */
public final class LogUtil {

    private static boolean debug = true;

    private LogUtil() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void log(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, Object... args) {
        log(tag, Arrays.toString(args));
    }

    public static void log(String msg) {
        log("LogUtil", msg);
    }
}
