package ui.lifecycle;

/**
 * Lifecycle callbacks forwarded from a host screen.
 */
public interface AppConfigKeysDelegate {

    void onResume();

    void onStop();

    void onStart();

    void onDestroy();

}
