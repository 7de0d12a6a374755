/*
 * Serializable paged list query for one openid, with page and pagesize given as strings; the only
 * constructor takes all three.
 */
package com.renterix.xb.net.request;

import java.io.Serializable;

public class CollectListRequest implements Serializable {

    public String openid;
    public String page;
    public String pagesize;

    /**
     * Page values are strings, so callers convert them, for example page 2 with 20 items passed as
     * "2" and "20".
     */
    public CollectListRequest(String openid, String page, String pagesize) {
        this.openid = openid;
        this.page = page;
        this.pagesize = pagesize;
    }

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
}
