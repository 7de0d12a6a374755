/*
 * Serializable set of four strings naming an openid, an article, a comment within it and a
 * commentlevel, built empty and then filled through setters.
 */
package com.renterix.xb.net.request;

import java.io.Serializable;

public class DianZanCommentRequest implements Serializable {

    /**
     * Every field starts as "", so a getter returns null only after a setter was given null.
     */
    public String openid = "";
    public String articleid = "";
    public String commentid = "";
    public String commentlevel = "";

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

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getCommentlevel() {
        return commentlevel;
    }

    public void setCommentlevel(String commentlevel) {
        this.commentlevel = commentlevel;
    }
}
