/*
 * Serializable share record of article_id, openid and sharewechat, all three set by the only
 * constructor and changeable through setters.
 */
package com.renterix.xb.net.request;

import java.io.Serializable;

public class ShareArticleDataRequest implements Serializable {
    public String article_id;
    public String openid;
    public String sharewechat;
    
    /**
     * sharewechat is a String, not a boolean, so callers pass it as text; null arguments simply
     * stay null.
     */
    public ShareArticleDataRequest(String article_id,String openid,String sharewechat){
        this.article_id = article_id;
        this.openid = openid;
        this.sharewechat = sharewechat; 
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getSharewechat() {
        return sharewechat;
    }

    public void setSharewechat(String sharewechat) {
        this.sharewechat = sharewechat;
    }
}
