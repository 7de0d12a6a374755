package cn.shuzilm.core;

import android.content.Context;

/**
 * Stand-in for the shuzilm device-ID SDK (a device fingerprint service, not served by any
 * registry): without its service no ID is ever delivered, as on a device that is offline.
 */
public final class Main {

    private Main() {
    }

    public static void init(Context context, String appKey) {
    }

    public static void getQueryID(Context context, String channel, String message, int option, Listener listener) {
    }
}
