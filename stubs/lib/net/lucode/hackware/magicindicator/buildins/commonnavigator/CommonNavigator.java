package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MagicIndicator's CommonNavigator (not served by any registry): a scrolling row of
 * the adapter's titles under its indicator. In adjust mode the titles share the width and nothing
 * scrolls; with follow-touch the row scrolls along with the pager, else once a page is selected.
 */
public class CommonNavigator extends FrameLayout {

    private static final int MATCH = LayoutParams.MATCH_PARENT;

    private final HorizontalScrollView scroll;
    private final FrameLayout box;
    private final LinearLayout titles;
    private final List<PositionData> positions = new ArrayList<>();
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private boolean followTouch = true;
    /** How far each title is selected, 0 to 1. */
    private float[] amounts = new float[0];
    private int selected;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private float lastScroll;

    public CommonNavigator(Context context) {
        super(context);
        scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        scroll.setFillViewport(true);
        box = new FrameLayout(context);
        titles = new LinearLayout(context);
        box.addView(titles, new LayoutParams(MATCH, MATCH));
        scroll.addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, MATCH));
        addView(scroll, new LayoutParams(MATCH, MATCH));
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        if (adapter != null) setAdapter(adapter);
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    /** Builds the titles and the indicator from the adapter. */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        titles.removeAllViews();
        box.removeView((View) indicator);
        positions.clear();
        int count = adapter.getCount();
        amounts = new float[count];
        for (int i = 0; i < count; i++) {
            titles.addView((View) adapter.getTitleView(getContext(), i), adjustMode
                    ? new LinearLayout.LayoutParams(0, MATCH, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, MATCH));
        }
        indicator = adapter.getIndicator(getContext());
        box.addView((View) indicator, new LayoutParams(MATCH, MATCH));
        settle(selected < count ? selected : 0, false);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The indicator is handed 0 for positionOffsetPixels here, whatever pixel offset the pager
        // passed in, unlike MagicIndicator, whose CommonNavigator passes the pager's pixel offset
        // on to its indicator unchanged.
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, 0);
        float now = position + positionOffset;
        boolean leftToRight = now >= lastScroll;
        lastScroll = now;
        int count = amounts.length;
        for (int i = 0; i < count; i++) {
            float amount = i == position ? 1f - positionOffset : 0f;
            if (i == position + 1) amount = positionOffset;
            if (amount > amounts[i]) {
                title(i).onEnter(i, count, amount, leftToRight);
            } else if (amount < amounts[i]) {
                title(i).onLeave(i, count, 1f - amount, leftToRight);
            }
            amounts[i] = amount;
        }
        if (followTouch && !adjustMode && position + 1 < positions.size()) {
            float from = center(position);
            float x = from + (center(position + 1) - from) * positionOffset;
            scroll.scrollTo((int) x - scroll.getWidth() / 2, 0);
        }
    }

    /** Marks the title at once; while the pager scrolls, the rest follows the scroll. */
    public void onPageSelected(int position) {
        selected = position;
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            settle(position, true);
            return;
        }
        for (int i = 0; i < amounts.length; i++) {
            if (i == position) {
                title(i).onSelected(i, amounts.length);
            } else {
                title(i).onDeselected(i, amounts.length);
            }
        }
        if (!followTouch) scrollToTitle(position, true);
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) settle(selected, true);
    }

    /** Shows index fully selected and every other title not selected. */
    private void settle(int index, boolean smooth) {
        int count = amounts.length;
        for (int i = 0; i < count; i++) {
            if (i == index) {
                title(i).onEnter(i, count, 1f, true);
                title(i).onSelected(i, count);
            } else {
                title(i).onLeave(i, count, 1f, true);
                title(i).onDeselected(i, count);
            }
            amounts[i] = i == index ? 1f : 0f;
        }
        lastScroll = index;
        if (indicator != null) indicator.onPageScrolled(index, 0f, 0);
        scrollToTitle(index, smooth);
    }

    private IPagerTitleView title(int index) {
        return (IPagerTitleView) titles.getChildAt(index);
    }

    private float center(int index) {
        return (positions.get(index).left + positions.get(index).right) / 2f;
    }

    private void scrollToTitle(int index, boolean smooth) {
        if (adjustMode || index >= positions.size()) return;
        int x = (int) center(index) - scroll.getWidth() / 2;
        if (smooth) {
            scroll.smoothScrollTo(x, 0);
        } else {
            scroll.scrollTo(x, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        positions.clear();
        for (int i = 0; i < titles.getChildCount(); i++) {
            View v = titles.getChildAt(i);
            PositionData p = new PositionData();
            p.left = titles.getLeft() + v.getLeft();
            p.right = titles.getLeft() + v.getRight();
            p.contentLeft = p.left + v.getPaddingLeft();
            p.contentRight = p.right - v.getPaddingRight();
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                float half = tv.getPaint().measureText(tv.getText().toString()) / 2f;
                p.contentLeft = (int) ((p.left + p.right) / 2f - half);
                p.contentRight = (int) ((p.left + p.right) / 2f + half);
            }
            positions.add(p);
        }
        if (indicator != null) indicator.onPositionDataProvide(new ArrayList<>(positions));
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) scrollToTitle(selected, false);
    }
}
