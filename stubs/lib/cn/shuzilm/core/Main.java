package cn.shuzilm.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * Stand-in for the shuzilm device-ID SDK (a device fingerprint service, not served by any
 * registry): the id that it answers is this device's ANDROID_ID, handed to the listener on the
 * main thread after the query.
 */
public final class Main {

    private Main() {
    }

    public static void init(Context context, String appKey) {
    }

    public static void getQueryID(Context context, String channel, String message, int option, final Listener listener) {
        final String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.handler(id == null ? "" : id);
            }
        });
    }
}
