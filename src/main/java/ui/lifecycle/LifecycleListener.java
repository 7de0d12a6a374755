/*
 * Callbacks for the resume, stop, start and destroy lifecycle events.
 */
package ui.lifecycle;

public interface LifecycleListener {

    void onResume();

    void onStop();

    void onStart();

    void onDestroy();

}
