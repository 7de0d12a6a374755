/*
 * Holds the values sent when a task is closed. The only constructor takes all five Strings in
 * field order, and the public fields are not final, so they can still be reassigned afterwards.
 */
package com.renterix.xb.net.request;

import java.io.Serializable;

/**
 * 福利-任务-关闭
 */
public class UserFuliTaskCloseRequest implements Serializable {
    public String taskid;// 任务id
    public String openid;// 用户唯一标识
    public String listtime;// 列表激活时间
    public String optime;// 完成时间
    public String stepurl;//到达链接

    public UserFuliTaskCloseRequest(String taskid, String openid, String listtime, String optime, String stepurl) {
        this.taskid = taskid;
        this.openid = openid;
        this.listtime = listtime;
        this.optime = optime;
        this.stepurl = stepurl;
    }
}
