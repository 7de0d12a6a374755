package com.renterix.xb.widget.remote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The seconds of a task's wait timer, as CustomJfLayout counts them.
 */
public class CustomJifeiView extends TextView {

    /** Told when the timer stops: finished is true once the whole wait has passed. */
    public interface IOnTimerOverListener {
        void onTimerOver(int value, boolean finished);
    }

    public CustomJifeiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** Type 1 shows the seconds left, any other the seconds waited of the whole. */
    public void showValue(int timerType, int value, int max) {
        setText(timerType == 1 ? Math.max(max - value, 0) + "秒" : value + "/" + max);
    }
}
