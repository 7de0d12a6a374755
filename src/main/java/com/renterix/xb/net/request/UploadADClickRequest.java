/*
 * Serializable ad click report in which every field is a string, unlike the int codes in
 * AdUploadRequest, and which adds sdk_type and adgroup to the image model, position and action.
 */
package com.renterix.xb.net.request;

import java.io.Serializable;

import app.config.keys.AppConfig;

public class UploadADClickRequest implements Serializable {

    /**
     * openid is read from AppConfig as each instance is built, so one made before an openid is
     * stored keeps whatever AppConfig returned then unless setOpenid is called.
     */
    public String openid = AppConfig.getOpenid();
    /**
     * The remaining fields start as "", so unset values read back as empty strings rather than
     * null.
     */
    public String image_model = "";

    public String ad_pos = "";
    public String ad_action = "";
    public String sdk_type = "";
    public String adgroup = "";

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getImage_model() {
        return image_model;
    }

    public void setImage_model(String image_model) {
        this.image_model = image_model;
    }

    public String getAd_pos() {
        return ad_pos;
    }

    public void setAd_pos(String ad_pos) {
        this.ad_pos = ad_pos;
    }

    public String getAd_action() {
        return ad_action;
    }

    public void setAd_action(String ad_action) {
        this.ad_action = ad_action;
    }

    public String getSdk_type() {
        return sdk_type;
    }

    public void setSdk_type(String sdk_type) {
        this.sdk_type = sdk_type;
    }

    public String getAdgroup() {
        return adgroup;
    }

    public void setAdgroup(String adgroup) {
        this.adgroup = adgroup;
    }
}
