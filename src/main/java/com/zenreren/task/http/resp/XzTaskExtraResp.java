/*
 * Gson-mapped, serializable response made of a common envelope (date, event, hour, message code
 * and description, request id, return action and code, system name, time, user id) and a list of
 * task entries held as ListBean. Fields are public and tied to JSON keys, and the getters and
 * setters read and write those same fields.
 */
package com.zenreren.task.http.resp;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class XzTaskExtraResp implements Serializable {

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
    /**
     * ret_code is a primitive int, so a missing key leaves it at 0, while the String envelope
     * fields stay null.
     */
    @SerializedName("ret_code")
    public int ret_code;
    @SerializedName("sysname")
    public String sysname;
    @SerializedName("time")
    public String time;
    @SerializedName("userid")
    public String userid;
    /**
     * list stays null when the JSON has no "list" key, so callers must check for null before
     * iterating.
     */
    @SerializedName("list")
    public List<ListBean> list;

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

    /**
     * Returns 0 both for an explicit 0 and when the server omitted ret_code; the two cases cannot
     * be told apart here.
     */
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

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller are seen through
     * this object.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested and Serializable, so the entries travel with the response wherever it is
     * serialized.
     */
    public static class ListBean implements Serializable {

        @SerializedName("appname")
        public String appname;
        @SerializedName("apppackage")
        public String apppackage;
        /**
         * ctxdata is held as an opaque string; nothing in this class interprets it.
         */
        @SerializedName("ctxdata")
        public String ctxdata;
        @SerializedName("finishdate")
        public String finishdate;
        /**
         * finishtime and taskstate have no initializer here, so a missing key yields 0. profit is
         * a String in these entries, unlike the int profit in XzTaskProfitResp.
         */
        @SerializedName("finishtime")
        public int finishtime;
        @SerializedName("icon")
        public String icon;
        @SerializedName("openapptext")
        public String openapptext;
        @SerializedName("profit")
        public String profit;
        @SerializedName("taskdesc")
        public String taskdesc;
        @SerializedName("taskid")
        public String taskid;
        @SerializedName("taskstate")
        public int taskstate;

        public String getAppname() {
            return appname;
        }

        public void setAppname(String appname) {
            this.appname = appname;
        }

        public String getApppackage() {
            return apppackage;
        }

        public void setApppackage(String apppackage) {
            this.apppackage = apppackage;
        }

        public String getCtxdata() {
            return ctxdata;
        }

        public void setCtxdata(String ctxdata) {
            this.ctxdata = ctxdata;
        }

        public String getFinishdate() {
            return finishdate;
        }

        public void setFinishdate(String finishdate) {
            this.finishdate = finishdate;
        }

        public int getFinishtime() {
            return finishtime;
        }

        public void setFinishtime(int finishtime) {
            this.finishtime = finishtime;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getOpenapptext() {
            return openapptext;
        }

        public void setOpenapptext(String openapptext) {
            this.openapptext = openapptext;
        }

        public String getProfit() {
            return profit;
        }

        public void setProfit(String profit) {
            this.profit = profit;
        }

        public String getTaskdesc() {
            return taskdesc;
        }

        public void setTaskdesc(String taskdesc) {
            this.taskdesc = taskdesc;
        }

        public String getTaskid() {
            return taskid;
        }

        public void setTaskid(String taskid) {
            this.taskid = taskid;
        }

        public int getTaskstate() {
            return taskstate;
        }

        public void setTaskstate(int taskstate) {
            this.taskstate = taskstate;
        }
    }
}
