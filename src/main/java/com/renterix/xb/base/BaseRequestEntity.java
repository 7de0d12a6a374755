/*
 * Holds a mutable request envelope with the app id and token, the OS and the version code set from
 * constants and DeviceUtils when an instance is created, plus a payload. Unlike BaseRequest it has
 * no user id, and version stays null until setVersion is called.
 */
package com.renterix.xb.base;

import java.io.Serializable;

import app.config.keys.AppConstants;
import app.config.keys.DeviceUtils;

public class BaseRequestEntity<T> implements Serializable {

    public String version;
    public String app_id = AppConstants.APP_ID;
    public String app_token = AppConstants.APP_TOKEN;
    public T pars;
    public String os = "android";
    /**
     * Read once for each instance while its fields are initialised.
     */
    public int vercode = DeviceUtils.getVersionCode();

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_token() {
        return app_token;
    }

    public void setApp_token(String app_token) {
        this.app_token = app_token;
    }

    public T getPars() {
        return pars;
    }

    public void setPars(T pars) {
        this.pars = pars;
    }

    public int getVercode() {
        return vercode;
    }

    public void setVercode(int vercode) {
        this.vercode = vercode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
