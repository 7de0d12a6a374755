package com.app.hubert.guide.model;

import android.view.View;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for NewbieGuide's GuidePage (not served by any registry): one page of a guide, the
 * views it leaves bright in the dimmed window and how it enters, leaves and is dismissed.
 */
public class GuidePage {

    public final List<View> highlightViews = new ArrayList<>();
    public final List<HighlightOptions> highlightOptions = new ArrayList<>();
    public int backgroundColor = 0xB0000000;
    public Animation enterAnimation;
    public Animation exitAnimation;
    /** True: any tap moves on to the next page, or removes the guide after the last. */
    public boolean everywhereCancelable;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, HighlightOptions options) {
        highlightViews.add(view);
        highlightOptions.add(options != null ? options : new HighlightOptions.Builder().build());
        return this;
    }

    public GuidePage setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public GuidePage setEnterAnimation(Animation animation) {
        enterAnimation = animation;
        return this;
    }

    public GuidePage setExitAnimation(Animation animation) {
        exitAnimation = animation;
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean cancelable) {
        everywhereCancelable = cancelable;
        return this;
    }
}
