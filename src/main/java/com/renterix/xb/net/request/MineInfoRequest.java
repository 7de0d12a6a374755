/*
 * Serializable openid query whose os the only constructor sets to android, though setOs can change
 * it afterwards.
 */
package com.renterix.xb.net.request;

import java.io.Serializable;

public final class MineInfoRequest implements Serializable {

    public String os;
    public String openid;

    public MineInfoRequest(String openid) {
        this.openid = openid;
        this.os = "android";
    }

    public final String getOpenid() {
        return this.openid;
    }

    public final void setOpenid(String openid) {
        this.openid = openid;
    }

    public final String getOs() {
        return this.os;
    }

    public final void setOs(String os) {
        this.os = os;
    }
}
