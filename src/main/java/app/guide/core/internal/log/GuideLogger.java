package app.guide.core.internal.log;

import android.util.Log;

/**
 * Debug log of the guide's lifecycle fragments.
 */
public final class GuideLogger {

    private static final String TAG = "NewbieGuide";

    private GuideLogger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
