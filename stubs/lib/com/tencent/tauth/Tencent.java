package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the QQ open SDK (com.tencent.tauth, not served by any registry): an instance for
 * the app id; QQ itself is never installed here, so a share reports to the listener that it
 * could not be made.
 */
public final class Tencent {

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        noQQ(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        noQQ(listener);
    }

    private void noQQ(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ is not installed (app id " + appId + ")"));
        }
    }
}
