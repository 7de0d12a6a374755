package com.tencent.tauth;

import android.content.Context;

/**
 * Stand-in for the QQ open SDK (com.tencent.tauth, not served by any registry): an instance for
 * the app id; QQ itself is never installed here.
 */
public final class Tencent {

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }
}
