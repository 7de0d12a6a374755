package app.config.keys;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's Android id, which the task requests send along.
 */
public final class AndroidIdHelper {

    private AndroidIdHelper() {
    }

    /** Settings.Secure.ANDROID_ID, or "" when the device has none. */
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
