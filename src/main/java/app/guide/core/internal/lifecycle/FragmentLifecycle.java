package app.guide.core.internal.lifecycle;

/**
 * Host lifecycle callbacks that the guide's listener fragments (ListenerFragment,
 * V4ListenerFragment) forward, so that a guide can leave with the screen that shows it.
 */
public interface FragmentLifecycle {

    void onStart();

    void onStop();

    void onDestroyView();

    void onDestroy();
}
