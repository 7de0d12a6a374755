/*
 * Entry screen that never shows content of its own: on first launch or on a new intent it looks
 * through the application's tracked activity list for a running MainActivity. If one is found it
 * just closes itself; otherwise it opens the main screen through ActivityRouter and then closes.
 */
package com.renterix.xb.xzapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.renterix.xb.base.MyApplication;

import java.util.List;

import app.config.keys.ActivityRouter;

public class XZEntryActivity extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate and onNewIntent both hand the intent to routeLaunch, so a fresh launch and a
        // relaunch of an existing instance take the same path.
        routeLaunch(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        routeLaunch(intent);
    }

    /**
     * 路由拉起
     *
     * @param intent Intent
     */
    public final void routeLaunch(Intent intent) {
        // MainActivity 已在运行时直接关闭
        if (hasMainActivity()) {
            // Finishing before returning keeps this entry screen off the back stack when the main
            // screen is already running.
            finish();
            Log.i("TAG","XZEntryActivity::收到了拉起 ==> finish");
            return;
        }

        ActivityRouter.openMain(this);
        finish();
        Log.i("TAG","XZEntryActivity::收到了拉起 ==> 去MainActivity");
    }

    public final boolean hasMainActivity() {
        try {
            // Matching is by simple class name only, so any class named MainActivity in any
            // package counts. An empty or null list, or any exception during the lookup, gives
            // false, which makes routeLaunch open the main screen.
            List<Activity> activityLists = MyApplication.Companion.getMActivityLists();
            if (activityLists != null && activityLists.size() > 0) {
                for (Activity activity : activityLists) {
                    if ("MainActivity".equals(activity.getClass().getSimpleName())) {
                        Log.i("TAG","XZEntryActivity::有Main");
                        return true;
                    }
                }
                Log.i("TAG","XZEntryActivity::没有找到Main");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
