package com.zenreren.task.core;

import android.app.Activity;
import android.app.Application;

/**
 * Stand-in for the xz task SDK's entry (an offer wall of paid tasks from an ad service, which is
 * not to be had here): it takes the user and channel, and has no task list to open.
 */
public final class XzTaskInit {

    private static final XzTaskInit INSTANCE = new XzTaskInit();

    private XzTaskInit() {
    }

    public static XzTaskInit get() {
        return INSTANCE;
    }

    public void initAppTask(Application application, String openId, String mediaCode, String channel) {
    }

    public void openTaskListActivity(Activity activity) {
    }
}
