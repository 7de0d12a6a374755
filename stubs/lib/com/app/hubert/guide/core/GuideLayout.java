/*
 * Draws one page as a full-window overlay. An inverse-winding path fills everything outside the
 * highlighted views' rectangles with the page color, and each highlight's inflated layout goes on
 * the side its gravity names, offset by its padding and clamped horizontally to the overlay. It
 * consumes every touch: on finger-up, listeners of highlights under the touch run, then an
 * everywhere-cancelable page advances the controller.
 */
package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.RelativeGuide;

/**
 * Part of the NewbieGuide stand-in (not served by any registry): one page's overlay. It dims the
 * window but the highlighted views, puts each highlight's layout beside it and takes every touch:
 * a tap on a highlight calls its listener; with everywhere-cancelable any tap moves the guide on.
 */
final class GuideLayout extends FrameLayout {

    private final GuidePage page;
    private final Controller controller;
    /** The inflated layout of each highlight, null where it has none. */
    private final View[] guides;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    GuideLayout(Context context, GuidePage page, Controller controller) {
        super(context);
        this.page = page;
        this.controller = controller;
        setWillNotDraw(false);
        guides = new View[page.highlightViews.size()];
        for (int i = 0; i < guides.length; i++) {
            RelativeGuide rule = page.highlightOptions.get(i).relativeGuide;
            if (rule == null) continue;
            guides[i] = LayoutInflater.from(context).inflate(rule.layout, this, false);
            addView(guides[i]);
        }
    }

    /** The view's bounds in this overlay. */
    private RectF bounds(View view) {
        int[] at = new int[2];
        int[] self = new int[2];
        view.getLocationInWindow(at);
        getLocationInWindow(self);
        float x = at[0] - self[0];
        float y = at[1] - self[1];
        return new RectF(x, y, x + view.getWidth(), y + view.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < guides.length; i++) {
            if (guides[i] == null) continue;
            RectF h = bounds(page.highlightViews.get(i));
            RelativeGuide rule = page.highlightOptions.get(i).relativeGuide;
            int w = guides[i].getMeasuredWidth();
            int ht = guides[i].getMeasuredHeight();
            int x = (int) h.left;
            int y = (int) h.top;
            if (rule.gravity == Gravity.TOP) y -= rule.padding + ht;
            if (rule.gravity == Gravity.LEFT) x -= rule.padding + w;
            if (rule.gravity == Gravity.RIGHT) x = (int) h.right + rule.padding;
            if (rule.gravity == Gravity.BOTTOM) y = (int) h.bottom + rule.padding;
            x = Math.max(0, Math.min(x, getWidth() - w));
            guides[i].layout(x, y, x + w, y + ht);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        for (View view : page.highlightViews) path.addRect(bounds(view), Path.Direction.CW);
        path.setFillType(Path.FillType.INVERSE_WINDING);
        paint.setColor(page.backgroundColor);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return true;
        for (int i = 0; i < guides.length; i++) {
            View view = page.highlightViews.get(i);
            HighlightOptions options = page.highlightOptions.get(i);
            boolean hit = bounds(view).contains(event.getX(), event.getY());
            if (hit && options.onClickListener != null) options.onClickListener.onClick(view);
        }
        if (page.everywhereCancelable) controller.next();
        return true;
    }

    /** Plays the page's exit animation, if any, then takes the overlay off the window. */
    void leave() {
        final ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) return;
        long duration = 0;
        if (page.exitAnimation != null) {
            startAnimation(page.exitAnimation);
            duration = page.exitAnimation.getDuration();
        }
        parent.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(GuideLayout.this);
            }
        }, duration);
    }
}
