package com.renterix.xb.net.response;

import java.io.Serializable;
import java.util.List;

import u81eau8c10.u6587u7531u53cbu8c10u656c.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a.u7531u5f3au6cd5u6587u53cb.u81eau8c10_2;

public class UserFuliTaskListResponse implements Serializable {

    @u81eau8c10_2("taskList")
    public List<TaskListBean> taskList;
    @u81eau8c10_2("top")
    public TopBean top;

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public TopBean getTop() {
        return top;
    }

    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }

    public void setTop(TopBean top) {
        this.top = top;
    }

    public static class TopBean implements Serializable {
        public String listtime;
        public int todayAcount;
        public String topDesc;

        public String getListtime() {
            return listtime;
        }

        public int getTodayAcount() {
            return todayAcount;
        }

        public String getTopDesc() {
            return topDesc;
        }

        public void setListtime(String listtime) {
            this.listtime = listtime;
        }

        public void setTodayAcount(int todayAcount) {
            this.todayAcount = todayAcount;
        }

        public void setTopDesc(String topDesc) {
            this.topDesc = topDesc;
        }
    }


    public static class TaskListBean implements Serializable {

        @u81eau8c10_2("advurl")
        public String advurl;
        @u81eau8c10_2("billingtype")
        public int billingtype;
        @u81eau8c10_2("cashnum")
        public int cashnum;
        @u81eau8c10_2("clearcookie")
        public int clearcookie;
        @u81eau8c10_2("exporttype")
        public int exporttype;
        @u81eau8c10_2("exporturl")
        public String exporturl;
        @u81eau8c10_2("interceptdomain")
        public String interceptdomain;
        @u81eau8c10_2("intercepttip")
        public String intercepttip;
        @u81eau8c10_2("iptasknum")
        public int iptasknum;
        @u81eau8c10_2("listtype")
        public String listtype;
        @u81eau8c10_2("name")
        public String name;
        @u81eau8c10_2("noarea")
        public String noarea;
        @u81eau8c10_2("pid")
        public int pid;
        @u81eau8c10_2("replaceua")
        public int replaceua;
        @u81eau8c10_2("reward")
        public int reward;
        @u81eau8c10_2("rewardtype")
        public int rewardtype;
        @u81eau8c10_2("showpercent")
        public int showpercent;
        @u81eau8c10_2("successnum")
        public int successnum;
        @u81eau8c10_2("taskdesc")
        public String taskdesc;
        @u81eau8c10_2("taskexcstatus")
        public int taskexcstatus;
        @u81eau8c10_2("taskip")
        public String taskip;
        @u81eau8c10_2("tasktype")
        public int tasktype;
        @u81eau8c10_2("taskurl")
        public String taskurl;
        @u81eau8c10_2("tipmsg1")
        public String tipmsg1;
        @u81eau8c10_2("tipmsg2")
        public String tipmsg2;
        @u81eau8c10_2("turnindex")
        public int turnindex;
        @u81eau8c10_2("uavalue")
        public String uavalue;
        @u81eau8c10_2("waittimemax")
        public int waittimemax;
        @u81eau8c10_2("waittimemin")
        public int waittimemin;

        public String getAdvurl() {
            return advurl;
        }

        public int getBillingtype() {
            return billingtype;
        }

        public int getCashnum() {
            return cashnum;
        }

        public int getClearcookie() {
            return clearcookie;
        }

        public int getExporttype() {
            return exporttype;
        }

        public String getExporturl() {
            return exporturl;
        }

        public String getInterceptdomain() {
            return interceptdomain;
        }

        public String getIntercepttip() {
            return intercepttip;
        }

        public int getIptasknum() {
            return iptasknum;
        }

        public String getListtype() {
            return listtype;
        }

        public String getName() {
            return name;
        }

        public String getNoarea() {
            return noarea;
        }

        public int getPid() {
            return pid;
        }

        public int getReplaceua() {
            return replaceua;
        }

        public int getReward() {
            return reward;
        }

        public int getRewardtype() {
            return rewardtype;
        }

        public int getShowpercent() {
            return showpercent;
        }

        public int getSuccessnum() {
            return successnum;
        }

        public String getTaskdesc() {
            return taskdesc;
        }

        public int getTaskexcstatus() {
            return taskexcstatus;
        }

        public String getTaskip() {
            return taskip;
        }

        public int getTasktype() {
            return tasktype;
        }

        public String getTaskurl() {
            return taskurl;
        }

        public String getTipmsg1() {
            return tipmsg1;
        }

        public String getTipmsg2() {
            return tipmsg2;
        }

        public int getTurnindex() {
            return turnindex;
        }

        public String getUavalue() {
            return uavalue;
        }

        public int getWaittimemax() {
            return waittimemax;
        }

        public int getWaittimemin() {
            return waittimemin;
        }

        public void setAdvurl(String advurl) {
            this.advurl = advurl;
        }

        public void setBillingtype(int billingtype) {
            this.billingtype = billingtype;
        }

        public void setCashnum(int cashnum) {
            this.cashnum = cashnum;
        }

        public void setClearcookie(int clearcookie) {
            this.clearcookie = clearcookie;
        }

        public void setExporttype(int exporttype) {
            this.exporttype = exporttype;
        }

        public void setExporturl(String exporturl) {
            this.exporturl = exporturl;
        }

        public void setInterceptdomain(String interceptdomain) {
            this.interceptdomain = interceptdomain;
        }

        public void setIntercepttip(String intercepttip) {
            this.intercepttip = intercepttip;
        }

        public void setIptasknum(int iptasknum) {
            this.iptasknum = iptasknum;
        }

        public void setListtype(String listtype) {
            this.listtype = listtype;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNoarea(String noarea) {
            this.noarea = noarea;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setReplaceua(int replaceua) {
            this.replaceua = replaceua;
        }

        public void setReward(int reward) {
            this.reward = reward;
        }

        public void setRewardtype(int rewardtype) {
            this.rewardtype = rewardtype;
        }

        public void setShowpercent(int showpercent) {
            this.showpercent = showpercent;
        }

        public void setSuccessnum(int successnum) {
            this.successnum = successnum;
        }

        public void setTaskdesc(String taskdesc) {
            this.taskdesc = taskdesc;
        }

        public void setTaskexcstatus(int taskexcstatus) {
            this.taskexcstatus = taskexcstatus;
        }

        public void setTaskip(String taskip) {
            this.taskip = taskip;
        }

        public void setTasktype(int tasktype) {
            this.tasktype = tasktype;
        }

        public void setTaskurl(String taskurl) {
            this.taskurl = taskurl;
        }

        public void setTipmsg1(String tipmsg1) {
            this.tipmsg1 = tipmsg1;
        }

        public void setTipmsg2(String tipmsg2) {
            this.tipmsg2 = tipmsg2;
        }

        public void setTurnindex(int turnindex) {
            this.turnindex = turnindex;
        }

        public void setUavalue(String uavalue) {
            this.uavalue = uavalue;
        }

        public void setWaittimemax(int waittimemax) {
            this.waittimemax = waittimemax;
        }

        public void setWaittimemin(int waittimemin) {
            this.waittimemin = waittimemin;
        }
    }
}
