/*
 * Holds the values sent when a task link is clicked. In this constructor openid comes fourth,
 * after listtime and optime, and not second, so all-String argument lists are easy to misorder
 * unnoticed.
 */
package com.renterix.xb.net.request;

import java.io.Serializable;

/**
 * 点击链接上传数据
 */
public class UserFuliTaskListClickUpRequest implements Serializable {
    public String taskid;// 任务id
    public String listtime;// 列表激活时间
    public String optime;// 该环节点击时间
    public String openid;// 用户唯一标识
    public String ua;// 客户端ua字符串
    public String netType;// 手机当前网络环境

    public UserFuliTaskListClickUpRequest(String taskid, String listtime, String optime, String openid, String ua, String netType) {
        this.taskid = taskid;
        this.listtime = listtime;
        this.optime = optime;
        this.openid = openid;
        this.ua = ua;
        this.netType = netType;
    }
}
