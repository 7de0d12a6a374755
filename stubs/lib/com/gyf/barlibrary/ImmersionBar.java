package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;

/**
 * Stand-in for the ImmersionBar status-bar library (not served by any registry): colours the
 * activity's status bar and picks light or dark status-bar icons.
 */
public final class ImmersionBar {

    private final Activity activity;
    private int colorRes;
    private float alpha;
    private boolean darkFont;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** The bar's colour (a colour resource), mixed with black by alpha (0 = the colour itself). */
    public ImmersionBar statusBarColor(int colorRes, float alpha) {
        this.colorRes = colorRes;
        this.alpha = alpha;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    public void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        int color = ContextCompat.getColor(activity, colorRes);
        int mixed = Color.rgb((int) (Color.red(color) * (1 - alpha)), (int) (Color.green(color) * (1 - alpha)),
                (int) (Color.blue(color) * (1 - alpha)));
        Window window = activity.getWindow();
        window.setStatusBarColor(mixed);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** Nothing is held beyond the activity's own window. */
    public void destroy() {
    }
}
