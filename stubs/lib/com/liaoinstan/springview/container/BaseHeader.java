package com.liaoinstan.springview.container;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for SpringView's BaseHeader (not served by any registry): the view at the top of a
 * SpringView, pulled down to refresh. A subclass may build its own view and follow the pull.
 */
public abstract class BaseHeader {

    /** The view; its height is how far to pull before a release triggers. */
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        return new PullLabel(parent.getContext(), "下拉刷新");
    }

    /** While dragging: the pull crossed that height, either way. */
    public void onPull(View view, boolean pastLimit) {
        PullLabel.show(view, pastLimit ? "松开刷新" : "下拉刷新", false);
    }

    /** The listener's work started. */
    public void onBusy(View view) {
        PullLabel.show(view, "正在刷新…", true);
    }

    /** The work is finished. */
    public void onDone(View view) {
        PullLabel.show(view, "下拉刷新", false);
    }
}
