package com.tencent.mm.opensdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own store, beside the WeChat SDK, of the app id and package that WeChat calls are
 * made under.
 */
public final class WechatSp {

    private final SharedPreferences prefs;

    private WechatSp(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("wechat_sp", Context.MODE_PRIVATE);
    }

    public static WechatSp with(Context context) {
        return new WechatSp(context);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
