/*
 * Serializable search query holding the search text, paging values and start_id, plus opaction
 * with the default "up". toString prints every field, with each value in single quotes.
 */
package com.renterix.xb.net.request;

import java.io.Serializable;

public class SearchDataRequest implements Serializable {
    /**
     * opaction is the only field with a default; the other fields stay null until set.
     */
    public String opaction = "up";
    public String openid;
    public String searchText;
    public String page;
    public String pagesize;
    public String start_id;

    @Override
    public String toString() {
        return "SearchDataRequest{" +
                "opaction='" + opaction + '\'' +
                ", openid='" + openid + '\'' +
                ", searchText='" + searchText + '\'' +
                ", page='" + page + '\'' +
                ", pagesize='" + pagesize + '\'' +
                ", start_id='" + start_id + '\'' +
                '}';
    }
    public String getOpaction() {
        return opaction;
    }

    public void setOpaction(String opaction) {
        this.opaction = opaction;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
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

    public String getStart_id() {
        return start_id;
    }

    public void setStart_id(String start_id) {
        this.start_id = start_id;
    }
}
