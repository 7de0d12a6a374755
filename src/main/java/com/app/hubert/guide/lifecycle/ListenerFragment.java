/*
 * A framework Fragment that passes its start, stop, destroy-view and destroy callbacks on to a
 * FragmentLifecycle listener. Each call runs after the superclass call. Start and destroy are also
 * logged. The listener must be set, through setListener or the public field, before onStart runs,
 * because no callback checks it for null.
 */
package com.app.hubert.guide.lifecycle;

import android.app.Fragment;

import app.guide.core.internal.lifecycle.FragmentLifecycle;
import app.guide.core.internal.log.GuideLogger;

public class ListenerFragment extends Fragment {

    public FragmentLifecycle listener;

    @Override
    public void onDestroy() {
        super.onDestroy();
        GuideLogger.log("onDestroy: ");
        listener.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listener.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        GuideLogger.log("onStart: ");
        listener.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        listener.onStop();
    }

    public void setListener(FragmentLifecycle listener) {
        this.listener = listener;
    }
}
