/*
 * Builds a centred horizontal row holding a single-line TextView and an arrow ImageView. The
 * caller sets the text, size, colours and arrow visibility first. The navigator then calls
 * onSelected and onDeselected, which swap the title between the two stored colours.
 */
package com.renterix.xb.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renterix.xb.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Tab title of the ranking tab: a one-line title in the normal or the selected colour, followed by
 * a "more" arrow that is shown only where isNeedShowMoreImage(true) asks for it.
 */
public class BDMagIcindicatorPageTitleView extends LinearLayout implements IPagerTitleView {

    private final TextView mTitleView;
    private final ImageView mTitleMoreImageView;
    /**
     * Both colours are 0 (fully transparent) until they are set, so set them before the tab is
     * first selected or deselected.
     */
    private int mNormalColor;
    private int mSelectColor;

    public BDMagIcindicatorPageTitleView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mTitleView = new TextView(context);
        mTitleView.setSingleLine();
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTitleMoreImageView = new ImageView(context);
        mTitleMoreImageView.setImageResource(R.drawable.ic_arrow_more);
        // GONE rather than INVISIBLE, so a hidden arrow takes no width and the title stays centred
        // on its own.
        mTitleMoreImageView.setVisibility(GONE);
        addView(mTitleMoreImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitleViewText(String text) {
        mTitleView.setText(text);
    }

    public void setTitleNormalColor(int color) {
        // The normal colour is applied at once because the tab is drawn unselected. The select
        // colour is only stored until onSelected uses it.
        mNormalColor = color;
        mTitleView.setTextColor(color);
    }

    public void setTitleSelectColor(int color) {
        mSelectColor = color;
    }

    /** Size in sp. */
    public void setTextViewFontSize(float size) {
        mTitleView.setTextSize(size);
    }

    public TextView getmTitleView() {
        return mTitleView;
    }

    public ImageView getmTitleMoreImageView() {
        return mTitleMoreImageView;
    }

    public void isNeedShowMoreImage(boolean show) {
        mTitleMoreImageView.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        mTitleView.setTextColor(mSelectColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        mTitleView.setTextColor(mNormalColor);
    }

    /**
     * There is no colour blending while swiping: the colour changes only when onSelected or
     * onDeselected fires.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
