/*
 * Counts started activities to find when the app as a whole leaves or returns to the foreground,
 * and relays each activity's creation and destruction to the task listeners. The callbacks arrive
 * once this object is registered as the Application's ActivityLifecycleCallbacks.
 */
package com.renterix.xb.widget;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the app's activities: tells its listeners when the app goes to the background (no
 * activity started) and comes back, and hands each created and destroyed activity to the task
 * listeners.
 */
public final class BackgroundAppManager implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameBackground();

        void onBecameForeground();
    }

    public interface ListenerActivityTask {
        void addActivityToList(Activity activity);

        void removeActivityFormList(Activity activity);
    }

    /**
     * Copy-on-write lists let a listener be added from inside a callback without disturbing the
     * loop over the list.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<ListenerActivityTask> taskListeners = new CopyOnWriteArrayList<>();
    /**
     * Number of activities between onActivityStarted and onActivityStopped; 0 means no activity is
     * visible.
     */
    private int started;

    private BackgroundAppManager() {
    }

    public static BackgroundAppManager init(Application application) {
        return new BackgroundAppManager();
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void addListenerActivityTask(ListenerActivityTask listener) {
        taskListeners.add(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (ListenerActivityTask l : taskListeners) {
            l.addActivityToList(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the step from 0 to 1 reports foreground. Example: A starts (0→1, foreground), A
        // opens B, B starts (1→2), then A stops (2→1), so moving between screens reports nothing.
        if (started++ == 0) {
            for (Listener l : listeners) {
                l.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Only the step from 1 to 0 reports background, when the last visible activity stops. For
        // example, pressing Home while B is shown takes the count from 1 to 0.
        if (--started == 0) {
            for (Listener l : listeners) {
                l.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (ListenerActivityTask l : taskListeners) {
            l.removeActivityFormList(activity);
        }
    }
}
