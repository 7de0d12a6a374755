/*
 * A plain WebView subclass that can only be built through its two-argument, layout-style
 * constructor.
 */
package com.renterix.xb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The article page's web view. */
public class AppWebView extends WebView {

    public AppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
