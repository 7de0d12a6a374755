/*
 * Serializable holder for the parameters of an article list query, each kept as a string with a
 * getter and setter. It covers paging, a start id, ordering, article and video type, touch action,
 * a time window and two flags. Nothing here checks which fields are filled or how they combine,
 * and numbers are passed as text, so callers convert them.
 */
package com.renterix.xb.net.request;

import java.io.Serializable;

public class ArtListRequestEntity implements Serializable {

    /**
     * Fields without an initialiser stay null until a setter or direct assignment fills them.
     */
    public String openid;
    public String pagesize;
    public String start_id;
    public String page;
    public String orderby;
    public String art_type;
    public String touch_action;
    public String before_hour;
    public String last_time;
    public String video_type;
    /**
     * hot_top and flowPos both default to "0", so a request built without touching them still
     * carries "0" for each instead of null.
     */
    public String hot_top = "0";
    public String flowPos="0";

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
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

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getOrderby() {
        return orderby;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public String getArt_type() {
        return art_type;
    }

    public void setArt_type(String art_type) {
        this.art_type = art_type;
    }

    public String getTouch_action() {
        return touch_action;
    }

    public void setTouch_action(String touch_action) {
        this.touch_action = touch_action;
    }

    public String getBefore_hour() {
        return before_hour;
    }

    public void setBefore_hour(String before_hour) {
        this.before_hour = before_hour;
    }

    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public String getHot_top() {
        return hot_top;
    }

    public void setHot_top(String hot_top) {
        this.hot_top = hot_top;
    }

    public String getFlowPos() {
        return flowPos;
    }

    public void setFlowPos(String flowPos) {
        this.flowPos = flowPos;
    }
}
