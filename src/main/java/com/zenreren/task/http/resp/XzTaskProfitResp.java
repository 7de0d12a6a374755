/*
 * Gson-mapped, serializable response carrying the usual envelope plus an integer profit and its
 * unit text. Field initializers supply fallbacks that stand when the server omits a key, and
 * getters and setters are plain accessors over the public fields.
 */
package com.zenreren.task.http.resp;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * 激活、打开APP的收益
 */

public class XzTaskProfitResp implements Serializable {

    @SerializedName("date")
    public String date;
    @SerializedName("event")
    public String event;
    @SerializedName("hour")
    public String hour;
    @SerializedName("msg_code")
    public String msg_code;
    @SerializedName("msg_desc")
    public String msg_desc;
    @SerializedName("requestid")
    public String requestid;
    @SerializedName("ret_action")
    public String ret_action;
    @SerializedName("sysname")
    public String sysname;
    @SerializedName("time")
    public String time;
    @SerializedName("userid")
    public String userid;
    /**
     * Gson creates the object through the no-arg constructor, so these initializers survive for
     * missing keys. For example, {"profit":50} ends with ret_code 0, profit 50 and unit "金币".
     */
    @SerializedName("ret_code")
    public int ret_code = 0;
    /**
     * profit is an int here, whereas the task-list entries carry profit as a String.
     */
    @SerializedName("profit")
    public int profit = 0;
    /**
     * A missing unit key falls back to "金币"; a unit sent by the server replaces it.
     */
    @SerializedName("unit")
    public String unit = "金币";

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMsg_code() {
        return msg_code;
    }

    public void setMsg_code(String msg_code) {
        this.msg_code = msg_code;
    }

    public String getMsg_desc() {
        return msg_desc;
    }

    public void setMsg_desc(String msg_desc) {
        this.msg_desc = msg_desc;
    }

    /**
     * Returns 0 both when the server sent 0 and when the profit key was absent.
     */
    public int getProfit() {
        return profit;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }

    public String getRequestid() {
        return requestid;
    }

    public void setRequestid(String requestid) {
        this.requestid = requestid;
    }

    public String getRet_action() {
        return ret_action;
    }

    public void setRet_action(String ret_action) {
        this.ret_action = ret_action;
    }

    public int getRet_code() {
        return ret_code;
    }

    public void setRet_code(int ret_code) {
        this.ret_code = ret_code;
    }

    public String getSysname() {
        return sysname;
    }

    public void setSysname(String sysname) {
        this.sysname = sysname;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
