/*
 * A pager tab title that keeps its parent's color transition and also scales while the pager
 * scrolls, between mMinScale when unselected and 0.90 when selected.
 */
package com.renterix.xb.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 带有缩放效果的标题
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    public float mMinScale = 0.85f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        this.mMinScale = minScale;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Scale grows linearly with enterPercent; at the default minimum, 0 gives 0.85, 0.5 gives
        // 0.875 and 1 gives 0.90.
        setScaleX(mMinScale + (0.90f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (0.90f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // The mirror of onEnter: the scale shrinks from 0.90 to mMinScale as leavePercent goes
        // from 0 to 1.
        setScaleX(0.90f + (mMinScale - 0.90f) * leavePercent);
        setScaleY(0.90f + (mMinScale - 0.90f) * leavePercent);
    }

}
