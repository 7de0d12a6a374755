package com.renterix.xb.widget.remote;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The wait timer of a task page: a tip and the seconds, counted once a second from the current
 * value up to the maximum; the listener hears when the whole wait has passed.
 */
public class CustomJfLayout extends LinearLayout {
    private final TextView tipView;
    private final CustomJifeiView timerView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CustomJifeiView.IOnTimerOverListener listener;
    private int timerType;
    private int maxTimerValue;
    private int curTimerValue;
    private boolean finished;
    private boolean running;
    private boolean searchPage;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            curTimerValue++;
            showValue();
            if (curTimerValue < maxTimerValue) {
                handler.postDelayed(this, 1000L);
                return;
            }
            running = false;
            if (listener != null) listener.onTimerOver(curTimerValue, true);
        }
    };

    public CustomJfLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        tipView = new TextView(context);
        timerView = new CustomJifeiView(context, null);
        tipView.setTextColor(Color.WHITE);
        timerView.setTextColor(Color.YELLOW);
        addView(tipView);
        addView(timerView);
    }

    public void setShowToastText(String text) {
        tipView.setText(text);
    }

    public void setJfTimerType(int timerType) {
        this.timerType = timerType;
        showValue();
    }

    public void setMaxTimerValue(int maxTimerValue) {
        this.maxTimerValue = maxTimerValue;
        showValue();
    }

    public void setCurTimerValue(int curTimerValue) {
        this.curTimerValue = curTimerValue;
        showValue();
    }

    public void setOnTimerOverListener(CustomJifeiView.IOnTimerOverListener listener) {
        this.listener = listener;
    }

    /** Whether this wait has been done (set by the page once the timer is over). */
    public boolean getJfFinishFlag() {
        return finished;
    }

    public void setFinishJfStatus(boolean finished) {
        this.finished = finished;
    }

    /** Whether the timer is counting (or about to). */
    public boolean isJfIng() {
        return running;
    }

    /** A search page does not let taps start the timer. */
    public boolean isSearchPage() {
        return searchPage;
    }

    public void setSearchPage(boolean searchPage) {
        this.searchPage = searchPage;
    }

    /**
     * Counts on after delayMs, to the end of the wait; count is the page's taps so far (up to 3),
     * which start it again after a pause. Does nothing once the wait is done or while counting.
     */
    public void onStartDelayedTimerHandler(long delayMs, int count) {
        if (finished || running || curTimerValue >= maxTimerValue) {
            return;
        }
        running = true;
        handler.postDelayed(tick, delayMs);
    }

    /** Pauses the count where it is. */
    public void onStopTimerHandler() {
        handler.removeCallbacks(tick);
        running = false;
    }

    private void showValue() {
        timerView.showValue(timerType, curTimerValue, maxTimerValue);
    }
}
