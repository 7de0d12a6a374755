/*
 * Abstract base screen whose onCreate runs three steps in a fixed order: it asks for dark
 * status-bar icons, inflates the layout id returned by getLayoutView, then calls onCreateAfter.
 * Subclasses therefore do their own setup after the content view already exists.
 */
package com.zenreren.task.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

public abstract class XzTaskBaseActivity extends AppCompatActivity {
    /**
     * 状态栏白色工具
     */
    private void initStatusBar() {
        try {
            Window window = getWindow();
            if (window == null) {
                return;
            }
            View view = window.getDecorView();
            if (view == null) {
                return;
            }
            // LAYOUT_STABLE together with LIGHT_STATUS_BAR asks for dark status-bar icons over a
            // light background. Any error is swallowed so that screen creation still continues.
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 获得布局id
     *
     * @return R.layout.xxxxxx
     */
    public abstract int getLayoutView();

    /**
     * Called at the end of onCreate, after setContentView, so views from the layout can already be
     * looked up here.
     */
    public abstract void onCreateAfter(@Nullable Bundle savedInstanceState);


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(getLayoutView());
        onCreateAfter(savedInstanceState);
    }

}
