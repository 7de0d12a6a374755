/*
 * Holds the values sent for a task's points step. The constructor puts waittime between openid and
 * listtime, and because every parameter is a String, swapped arguments still compile.
 */
package com.renterix.xb.net.request;

import java.io.Serializable;

/**
 * 福利-任务-积分
 */
public class UserFuliTaskJFRequest implements Serializable{
    public String taskid;// 任务id
    public String openid;// 用户唯一标识
    public String waittime;// 等待时间(流程下个进展时间)
    public String listtime;// 列表激活时间
    public String optime;// 完成时间
    public UserFuliTaskJFRequest(String taskid, String openid, String waittime, String listtime, String optime) {
        this.taskid = taskid;
        this.openid = openid;
        this.waittime = waittime;
        this.listtime = listtime;
        this.optime = optime;
    }
}
