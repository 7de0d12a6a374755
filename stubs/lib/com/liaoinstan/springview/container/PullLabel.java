package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Part of the SpringView stand-in (not served by any registry): the default header and footer
 * view, a small spinner beside a hint.
 */
final class PullLabel extends LinearLayout {

    private final ProgressBar spinner;
    private final TextView hint;

    PullLabel(Context context, String text) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        spinner = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(spinner);
        hint = new TextView(context);
        hint.setPadding(pad / 2, 0, 0, 0);
        addView(hint);
        show(this, text, false);
    }

    /** Sets the hint of a default view; other views are left alone. */
    static void show(View view, String text, boolean busy) {
        if (!(view instanceof PullLabel)) return;
        ((PullLabel) view).hint.setText(text);
        ((PullLabel) view).spinner.setVisibility(busy ? VISIBLE : GONE);
    }
}
