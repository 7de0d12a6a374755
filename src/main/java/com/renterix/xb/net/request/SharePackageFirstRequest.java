/*
 * Serializable request with the code C007, the system type android, the current version code, and
 * the openid and mobileinfo passed to the constructor.
 */
package com.renterix.xb.net.request;

import java.io.Serializable;

import app.config.keys.DeviceUtils;

public class SharePackageFirstRequest implements Serializable {
    public String code = "C007";
    public String ce = "android";//系统类型
    /**
     * Unlike version_code in ShareInfoRequest, vercode stays an int, and it is taken from
     * DeviceUtils once, when each instance is built.
     */
    public int vercode = DeviceUtils.getVersionCode();
    public String mobileinfo;
    public String openid;

    public SharePackageFirstRequest(String openid, String mobileinfo) {
        this.mobileinfo = mobileinfo;
        this.openid = openid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCe() {
        return ce;
    }

    public void setCe(String ce) {
        this.ce = ce;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
