/*
 * Serializable holder for one ad upload report: an openid string plus four integer codes for image
 * model, position, action and type, each with a plain getter and setter.
 */
package com.renterix.xb.net.request;

import java.io.Serializable;

public class AdUploadRequest implements Serializable {

    public String openid;
    /**
     * The int fields start at 0, so any code that is never set reads as 0 rather than missing.
     */
    public int image_model;
    public int ad_pos;
    public int ad_action;
    public int ad_type;

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public int getImage_model() {
        return image_model;
    }

    public void setImage_model(int image_model) {
        this.image_model = image_model;
    }

    public int getAd_pos() {
        return ad_pos;
    }

    public void setAd_pos(int ad_pos) {
        this.ad_pos = ad_pos;
    }

    public int getAd_action() {
        return ad_action;
    }

    public void setAd_action(int ad_action) {
        this.ad_action = ad_action;
    }
}
