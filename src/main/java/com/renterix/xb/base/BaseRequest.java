/*
 * Wraps a request payload in an envelope that carries the app id and token, the user's openid, the
 * app version name and code, the OS and a fixed media code, all filled in at construction.
 * BaseFragment turns it into JSON as the jdata form field. Only pars, version, os and vercode can
 * change afterwards.
 */
package com.renterix.xb.base;

import java.io.Serializable;

import app.config.keys.AppConfig;
import app.config.keys.AppConstants;
import app.config.keys.DeviceUtils;

public final class BaseRequest<T> implements Serializable {
    public final String app_id;
    public final String app_token;
    public final String userID;
    public T pars;
    public String version;
    public String os;

    public Integer vercode;

    public final String mediaCode;

    public final int ver;

    public final String getApp_id() {
        return this.app_id;
    }

    public final String getApp_token() {
        return this.app_token;
    }

    public final String getUserID() {
        return this.userID;
    }

    public final T getPars() {
        return this.pars;
    }

    public final void setPars(T pars) {
        this.pars = pars;
    }

    public final String getVersion() {
        return this.version;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final String getOs() {
        return this.os;
    }

    public final void setOs(String os) {
        this.os = os;
    }

    public final Integer getVercode() {
        return this.vercode;
    }

    public final void setVercode(Integer vercode) {
        this.vercode = vercode;
    }

    public final String getMediaCode() {
        return this.mediaCode;
    }

    public final int getVer() {
        return this.ver;
    }

    /**
     * vercode and ver both take DeviceUtils.getVersionCode(); vercode is boxed and can later be
     * set to null, while ver stays fixed. userID is read once here, so a later openid change is
     * not reflected.
     */
    public BaseRequest(T pars) {
        this.app_id = AppConstants.APP_ID;
        this.app_token = AppConstants.APP_TOKEN;
        this.userID = AppConfig.getOpenid();
        this.pars = pars;
        this.version = DeviceUtils.getVersionName();
        this.os = "android";
        this.vercode = DeviceUtils.getVersionCode();
        this.mediaCode = "beizhuan";
        this.ver = DeviceUtils.getVersionCode();
    }

}
