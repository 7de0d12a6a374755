/*
 * A support-library Fragment that passes its stop, destroy, destroy-view and start callbacks on to
 * a FragmentLifecycle listener, each after the superclass call. Start and destroy are also logged.
 * The listener must be set, through setListener or the public field, before the fragment starts,
 * because every callback calls it without a null check.
 */
package com.app.hubert.guide.lifecycle;

import android.support.v4.app.Fragment;

import app.guide.core.internal.lifecycle.FragmentLifecycle;
import app.guide.core.internal.log.GuideLogger;

public class V4ListenerFragment extends Fragment {

    public FragmentLifecycle listener;

    @Override
    public void onStop() {
        super.onStop();
        listener.onStop();
    }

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

    public void setListener(FragmentLifecycle listener) {
        this.listener = listener;
    }
}
