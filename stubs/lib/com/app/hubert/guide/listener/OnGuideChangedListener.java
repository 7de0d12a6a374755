package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

/**
 * Stand-in for NewbieGuide's OnGuideChangedListener (not served by any registry): told when a
 * guide appears and when it is removed.
 */
public interface OnGuideChangedListener {

    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
