/*
 * Serializable share record of a target, a source, a title and two URLs, plus an openid taken from
 * AppConfig when the instance is built.
 */
package com.renterix.xb.net.request;

import java.io.Serializable;

import app.config.keys.AppConfig;

public class SharePkgRequest implements Serializable {

    /**
     * 分享平台
     */
    public String shareTarget;
    /**
     * 分享类型
     */
    public String shareSrc;
    public String shareTitle;
    public String url;
    public String wxurl;


    public String openid = AppConfig.getOpenid();

    /**
     * The five strings arrive as target, source, title, url and wxurl; openid is not a parameter
     * but is filled by its initialiser.
     */
    public SharePkgRequest(String shareTarget,
                           String shareSrc, String shareTitle,
                           String url,String wxurl) {
        this.shareTarget = shareTarget;
        this.shareSrc = shareSrc;
        this.url = url;
        this.wxurl = wxurl;
        this.shareTitle = shareTitle;
    }
}
