/*
 * Serializable base parameters, a channel and an openid, with the channel looked up when each
 * instance is built.
 */
package com.renterix.xb.net.request;

import com.renterix.xb.base.MyApplication;

import java.io.Serializable;

import app.config.keys.DeviceUtils;

public final class BaseRequestParent implements Serializable {

    public String channel;
    public String openid = "";

    public final void setOpenid(String openid) {
        this.openid = openid;
    }


    public final String getChannel() {
        return this.channel;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * The channel is read once per instance from the application context; later changes must go
     * through setChannel, and openid stays empty until setOpenid.
     */
    public BaseRequestParent() {
        this.channel = DeviceUtils.getResourceString(MyApplication.Companion.getAppContext());
    }

    public final String getOpenid() {
        return this.openid;
    }
}
