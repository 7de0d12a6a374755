/*
 * Serializable pair of an article_id and an openid for one article, both set by the only
 * constructor.
 */
package com.renterix.xb.net.request;

import java.io.Serializable;

public class ArticleCommentNumRequest implements Serializable {

    public String openid;
    public String article_id;

    /**
     * Arguments come as article_id then openid, the reverse of the field order; swapping them
     * still compiles because both are strings.
     */
    public ArticleCommentNumRequest(String article_id, String openid) {
        this.article_id = article_id;
        this.openid = openid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }
}
