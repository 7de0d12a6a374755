/*
 * Serializable request carrying the code C003, the system type android, simNum, sharepackage, and
 * an openid and version code captured when the instance is built.
 */
package com.renterix.xb.net.request;

import java.io.Serializable;

import app.config.keys.AppConfig;
import app.config.keys.DeviceUtils;

public class ShareInfoRequest implements Serializable {

    public String code = "C003";
    public String ce = "android";//系统类型

    public ShareInfoRequest() {
    }

    /**
     * Field initialisers run as part of the no-argument constructor, so openid and version_code
     * are read from AppConfig and DeviceUtils for each new instance.
     */
    public String simNum = "12345";
    public String sharepackage;
    public String openid = AppConfig.getOpenid();
    /**
     * Prefixing "" turns the int version code into its decimal text, so 57 becomes "57".
     */
    public String version_code = "" + DeviceUtils.getVersionCode();

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSimNum() {
        return simNum;
    }

    public String getSharepackage() {
        return sharepackage;
    }

    public void setSharepackage(String sharepackage) {
        this.sharepackage = sharepackage;
    }

    public String getCe() {
        return ce;
    }

    public void setCe(String ce) {
        this.ce = ce;
    }

    public void setSimNum(String simNum) {
        this.simNum = simNum;
    }
}
