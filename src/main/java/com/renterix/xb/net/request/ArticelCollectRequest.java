/*
 * Serializable pair of an openid and an article id, both filled by the only constructor and
 * changeable through setters.
 */
package com.renterix.xb.net.request;

import java.io.Serializable;

public class ArticelCollectRequest implements Serializable {

    /**
     * The "" initialisers are overwritten at once by the constructor, so a null argument still
     * leaves the field null.
     */
    public String openid = "";
    public String articleid = "";

    public ArticelCollectRequest(String openid, String articleid) {
        this.openid = openid;
        this.articleid = articleid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getArticleid() {
        return articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }
}
