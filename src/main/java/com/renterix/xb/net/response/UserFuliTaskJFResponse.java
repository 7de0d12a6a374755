package com.renterix.xb.net.response;

import java.io.Serializable;

/**
 * 福利-任务-计费 结果: the turns done, the turns the reward needs, and the reward.
 */
public class UserFuliTaskJFResponse implements Serializable {
    public String successnum;// 需要完成的次数
    public String turnindex;// 已完成的次数
    public String reward;// 奖励金币

    public String getSuccessnum() {
        return successnum;
    }

    public String getTurnindex() {
        return turnindex;
    }

    public String getReward() {
        return reward;
    }
}
