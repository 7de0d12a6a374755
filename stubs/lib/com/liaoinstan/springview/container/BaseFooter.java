package com.liaoinstan.springview.container;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for SpringView's BaseFooter (not served by any registry): the view at the bottom of a
 * SpringView, pulled up to load more. A subclass may build its own view and follow the pull.
 */
public abstract class BaseFooter {

    /** The view; its height is how far to pull before a release triggers. */
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        return new PullLabel(parent.getContext(), "上拉加载更多");
    }

    /** While dragging: the pull crossed that height, either way. */
    public void onPull(View view, boolean pastLimit) {
        PullLabel.show(view, pastLimit ? "松开加载更多" : "上拉加载更多", false);
    }

    /** The listener's work started. */
    public void onBusy(View view) {
        PullLabel.show(view, "正在加载…", true);
    }

    /** The work is finished. */
    public void onDone(View view) {
        PullLabel.show(view, "上拉加载更多", false);
    }
}
