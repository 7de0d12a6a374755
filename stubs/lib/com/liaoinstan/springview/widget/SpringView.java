package com.liaoinstan.springview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.liaoinstan.springview.container.BaseFooter;
import com.liaoinstan.springview.container.BaseHeader;

/**
 * Stand-in for SpringView's SpringView (not served by any registry): wraps one content view. When
 * the content can't scroll further, a drag pulls the header down or the footer up with it; released
 * past its height, it stays open and the listener's onRefresh or onLoadmore runs until
 * onFinishFreshAndLoad closes it.
 */
public class SpringView extends ViewGroup {

    /** FOLLOW: header and footer move with the content. */
    public enum Type { FOLLOW }

    /** The edges that can be pulled: both, or the bottom (footer) only. */
    public enum Give { BOTH, BOTTOM }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private BaseHeader header;
    private BaseFooter footer;
    private View headerView;
    private View footerView;
    private Give give = Give.BOTH;
    private OnFreshListener listener;
    private final int touchSlop;
    /** Whether a refresh (header) or a load (footer) is running. */
    private boolean refreshing;
    private boolean loading;
    /** Positive while the header shows, negative while the footer shows. */
    private int offset;
    private boolean dragging;
    private boolean pullingHeader;
    private boolean pastLimit;
    private float downY;
    private float lastY;
    private ValueAnimator animator;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeader(BaseHeader header) {
        removeView(headerView);
        this.header = header;
        headerView = header.getView(LayoutInflater.from(getContext()), this);
        addView(headerView);
    }

    public void setFooter(BaseFooter footer) {
        removeView(footerView);
        this.footer = footer;
        footerView = footer.getView(LayoutInflater.from(getContext()), this);
        addView(footerView);
    }

    public void setGive(Give give) {
        this.give = give;
    }

    /** FOLLOW is the only type. */
    public void setType(Type type) {
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    /** Opens the header and refreshes, as a pull would. */
    public void callFresh() {
        if (refreshing || loading) return;
        if (header != null) {
            refreshing = true;
            header.onBusy(headerView);
            animateTo(headerView.getMeasuredHeight());
        }
        if (listener != null) listener.onRefresh();
    }

    /** Ends a refresh or a load: the header or footer closes. */
    public void onFinishFreshAndLoad() {
        if (refreshing) header.onDone(headerView);
        if (loading) footer.onDone(footerView);
        refreshing = loading = false;
        if (!dragging) animateTo(0);
    }

    /** Name as the caller spells it: the same as onFinishFreshAndLoad. */
    public void 主国公信强() {
        onFinishFreshAndLoad();
    }

    private View content() {
        View child = getChildAt(0);
        return child == headerView || child == footerView ? null : child;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        View content = content();
        if (content != null) measureChild(content, widthSpec, heightSpec);
        int width = resolveSize(content != null ? content.getMeasuredWidth() : 0, widthSpec);
        int height = resolveSize(content != null ? content.getMeasuredHeight() : 0, heightSpec);
        setMeasuredDimension(width, height);
        int exact = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (headerView != null) headerView.measure(exact, free);
        if (footerView != null) footerView.measure(exact, free);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        if (content != null) content.layout(0, 0, r - l, b - t);
        if (headerView != null) headerView.layout(0, -headerView.getMeasuredHeight(), r - l, 0);
        if (footerView != null) {
            footerView.layout(0, b - t, r - l, b - t + footerView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) downY = ev.getY();
        if (action == MotionEvent.ACTION_MOVE && startDrag(ev.getY())) drag(ev.getY());
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (dragging) release();
            dragging = false;
        }
        return true;
    }

    /** Starts a drag once the finger passes the slop toward an edge that can be pulled. */
    private boolean startDrag(float y) {
        if (dragging) return true;
        float dy = y - downY;
        if (refreshing || loading || Math.abs(dy) <= touchSlop) return false;
        if (dy > 0 && header != null && give == Give.BOTH && !canScroll(content(), -1)) {
            pullingHeader = true;
        } else if (dy < 0 && footer != null && !canScroll(content(), 1)) {
            pullingHeader = false;
        } else {
            return false;
        }
        if (animator != null) animator.cancel();
        dragging = true;
        pastLimit = false;
        lastY = y;
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    /** Follows the finger at half speed; tells the header or footer when it passes its height. */
    private void drag(float y) {
        int next = offset + (int) ((y - lastY) / 2);
        lastY = y;
        setOffset(pullingHeader ? Math.max(0, next) : Math.min(0, next));
        int limit = (pullingHeader ? headerView : footerView).getMeasuredHeight();
        boolean past = limit > 0 && Math.abs(offset) >= limit;
        if (past == pastLimit) return;
        pastLimit = past;
        if (pullingHeader) {
            header.onPull(headerView, past);
        } else {
            footer.onPull(footerView, past);
        }
    }

    private void release() {
        if (!pastLimit) {
            animateTo(0);
        } else if (pullingHeader) {
            callFresh();
        } else {
            loading = true;
            footer.onBusy(footerView);
            animateTo(-footerView.getMeasuredHeight());
            if (listener != null) listener.onLoadmore();
        }
    }

    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    private void setOffset(int offset) {
        this.offset = offset;
        scrollTo(0, -offset);
    }

    private void animateTo(int target) {
        if (animator != null) animator.cancel();
        if (offset == target) return;
        animator = ValueAnimator.ofInt(offset, target).setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
