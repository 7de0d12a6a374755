/*
 * Serializable holder for the four string values of a comment submission: openid, article id,
 * topid and content, each with a getter and setter.
 */
package com.renterix.xb.net.request;

import java.io.Serializable;

public class AddCommentRequest implements Serializable {

    /**
     * All four fields start as null, and nothing here checks them, so callers must set each value
     * that is needed.
     */
    public String openid;
    public String articleid;
    public String topid;
    public String content;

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

    public String getTopid() {
        return topid;
    }

    public void setTopid(String topid) {
        this.topid = topid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
