package com.renterix.xb.net.response;

import java.io.Serializable;
import java.util.List;

import u81eau8c10.u6587u7531u53cbu8c10u656c.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a.u7531u5f3au6cd5u6587u53cb.u81eau8c10_2;

public class UserFuliTaskClickUpResponse implements Serializable {

    @u81eau8c10_2("advcompanyurl")
    public String advcompanyurl;
    @u81eau8c10_2("advcompanyurlmsg")
    public String advcompanyurlmsg;
    @u81eau8c10_2("advrate")
    public double advrate;
    @u81eau8c10_2("advurl")
    public String advurl;
    @u81eau8c10_2("billingtype")
    public int billingtype;
    @u81eau8c10_2("cashnum")
    public int cashnum;
    @u81eau8c10_2("clearcookie")
    public int clearcookie;
    @u81eau8c10_2("clearwebstorage")
    public int clearwebstorage;
    @u81eau8c10_2("closeurl")
    public String closeurl;
    @u81eau8c10_2("conditioncode")
    public String conditioncode;
    @u81eau8c10_2("createtime")
    public int createtime;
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
    @u81eau8c10_2("jifeiurl")
    public String jifeiurl;
    @u81eau8c10_2("limitnum")
    public int limitnum;
    public String listtime;
    @u81eau8c10_2("listtype")
    public String listtype;//	String	任务分组
    @u81eau8c10_2("name")
    public String name;//	String	任务名称
    @u81eau8c10_2("noarea")
    public String noarea;//	String	屏蔽地区
    @u81eau8c10_2("pid")
    public int pid;//	int	任务ID
    @u81eau8c10_2("replaceua")
    public int replaceua;//	int	是否替换UA
    @u81eau8c10_2("reward")
    public int reward;//	int	任务单价
    @u81eau8c10_2("rewardtype")
    public int rewardtype;//	int	奖励类型
    @u81eau8c10_2("rulegroup")
    public String rulegroup;//	String	任务分组名
    @u81eau8c10_2("showpercent")
    public int showpercent;//	int	显示的成功率
    @u81eau8c10_2("sortno")
    public int sortno;//	int	序号
    @u81eau8c10_2("status")
    public int status;//	int	任务状态
    @u81eau8c10_2("successnum")
    public int successnum;//	int	需要完成的次数
    @u81eau8c10_2("taskdesc")
    public String taskdesc;//	String	任务描述
    @u81eau8c10_2("taskstep")
    public List<TaskstepBean> taskstep;//	任务步骤规则
    @u81eau8c10_2("tasktotal")
    public int tasktotal;//	int	任务链总数
    @u81eau8c10_2("tasktype")
    public int tasktype;//	int	任务类型
    @u81eau8c10_2("threadpercent")
    public int threadpercent;//	int	线程占比
    @u81eau8c10_2("tipmsg1")
    public String tipmsg1;
    @u81eau8c10_2("tipmsg2")
    public String tipmsg2;
    @u81eau8c10_2("turnindex")
    public int turnindex;
    @u81eau8c10_2("uavalue")
    public String uavalue;//	String	要替换的UA
    @u81eau8c10_2("waittimemax")
    public int waittimemax;//	int	线程等待上限
    @u81eau8c10_2("waittimemin")
    public int waittimemin;//	int	线程等待下限
    @u81eau8c10_2("secondclearcookie")
    public int secondclearcookie = 0;
    @u81eau8c10_2("advcompanyrate")
    public int advcompanyrate = 0;

    public int getAdvcompanyrate() {
        return advcompanyrate;
    }

    public String getAdvcompanyurl() {
        return advcompanyurl;
    }

    public String getAdvcompanyurlmsg() {
        return advcompanyurlmsg;
    }

    public double getAdvrate() {
        return advrate;
    }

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

    public int getClearwebstorage() {
        return clearwebstorage;
    }

    public String getCloseurl() {
        return closeurl;
    }

    public String getConditioncode() {
        return conditioncode;
    }

    public int getCreatetime() {
        return createtime;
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

    public String getJifeiurl() {
        return jifeiurl;
    }

    public int getLimitnum() {
        return limitnum;
    }

    public String getListtime() {
        return listtime;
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

    public String getRulegroup() {
        return rulegroup;
    }

    public int getSecondclearcookie() {
        return secondclearcookie;
    }

    public int getShowpercent() {
        return showpercent;
    }

    public int getSortno() {
        return sortno;
    }

    public int getStatus() {
        return status;
    }

    public int getSuccessnum() {
        return successnum;
    }

    public String getTaskdesc() {
        return taskdesc;
    }

    public List<TaskstepBean> getTaskstep() {
        return taskstep;
    }

    public int getTasktotal() {
        return tasktotal;
    }

    public int getTasktype() {
        return tasktype;
    }

    public int getThreadpercent() {
        return threadpercent;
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

    public void setAdvcompanyrate(int advcompanyrate) {
        this.advcompanyrate = advcompanyrate;
    }

    public void setAdvcompanyurl(String advcompanyurl) {
        this.advcompanyurl = advcompanyurl;
    }

    public void setAdvcompanyurlmsg(String advcompanyurlmsg) {
        this.advcompanyurlmsg = advcompanyurlmsg;
    }

    public void setAdvrate(double advrate) {
        this.advrate = advrate;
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

    public void setClearwebstorage(int clearwebstorage) {
        this.clearwebstorage = clearwebstorage;
    }

    public void setCloseurl(String closeurl) {
        this.closeurl = closeurl;
    }

    public void setConditioncode(String conditioncode) {
        this.conditioncode = conditioncode;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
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

    public void setJifeiurl(String jifeiurl) {
        this.jifeiurl = jifeiurl;
    }

    public void setLimitnum(int limitnum) {
        this.limitnum = limitnum;
    }

    public void setListtime(String listtime) {
        this.listtime = listtime;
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

    public void setRulegroup(String rulegroup) {
        this.rulegroup = rulegroup;
    }

    public void setSecondclearcookie(int secondclearcookie) {
        this.secondclearcookie = secondclearcookie;
    }

    public void setShowpercent(int showpercent) {
        this.showpercent = showpercent;
    }

    public void setSortno(int sortno) {
        this.sortno = sortno;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuccessnum(int successnum) {
        this.successnum = successnum;
    }

    public void setTaskdesc(String taskdesc) {
        this.taskdesc = taskdesc;
    }

    public void setTaskstep(List<TaskstepBean> taskstep) {
        this.taskstep = taskstep;
    }

    public void setTasktotal(int tasktotal) {
        this.tasktotal = tasktotal;
    }

    public void setTasktype(int tasktype) {
        this.tasktype = tasktype;
    }

    public void setThreadpercent(int threadpercent) {
        this.threadpercent = threadpercent;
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

    public static class TaskstepBean implements Serializable {
        @u81eau8c10_2("matchcontent")
        public String matchcontent;
        @u81eau8c10_2("matchdesc")
        public String matchdesc;
        @u81eau8c10_2("matchrule")
        public String matchrule;
        @u81eau8c10_2("nomatchdesc")
        public String nomatchdesc;
        @u81eau8c10_2("tipslevel")
        public int tipslevel;

        public String getMatchcontent() {
            return matchcontent;
        }

        public String getMatchdesc() {
            return matchdesc;
        }

        public String getMatchrule() {
            return matchrule;
        }

        public String getNomatchdesc() {
            return nomatchdesc;
        }

        public int getTipslevel() {
            return tipslevel;
        }

        public void setMatchcontent(String matchcontent) {
            this.matchcontent = matchcontent;
        }

        public void setMatchdesc(String matchdesc) {
            this.matchdesc = matchdesc;
        }

        public void setMatchrule(String matchrule) {
            this.matchrule = matchrule;
        }

        public void setNomatchdesc(String nomatchdesc) {
            this.nomatchdesc = nomatchdesc;
        }

        public void setTipslevel(int tipslevel) {
            this.tipslevel = tipslevel;
        }
    }
}
