package com.renterix.xb.widget;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/** The lists' divider line: the support library's, in the given orientation. */
public class MyDividerItemDecoration extends DividerItemDecoration {

    public MyDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
