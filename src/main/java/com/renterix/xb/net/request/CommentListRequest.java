/*
 * Serializable comment list query for one article with paging, built empty and then filled through
 * setters.
 */
package com.renterix.xb.net.request;

import java.io.Serializable;

public class CommentListRequest implements Serializable {

    /**
     * The string fields start as "" rather than null, so unset values read back as empty strings.
     */
    public String openid = "";
    public String page = "";
    public String pagesize = "";
    public String articleid = "";
    /**
     * topid is the only int field and defaults to 0, while the field of the same name in
     * AddCommentRequest is a String.
     */
    public int topid = 0;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getArticleid() {
        return articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public int getTopid() {
        return topid;
    }

    public void setTopid(int topid) {
        this.topid = topid;
    }
}
