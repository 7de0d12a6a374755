/*
 * Shows a guide's pages in order as overlays on the host activity's decor view. It records a
 * labelled guide in SharedPreferences, so the guide is skipped next time unless alwaysShow is set.
 * A watcher fragment is added to the host's fragment manager, and its onDestroyView or onDestroy
 * dismisses the guide. dismiss acts only while showing, so onRemoved fires once.
 */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.app.hubert.guide.lifecycle.ListenerFragment;
import com.app.hubert.guide.lifecycle.V4ListenerFragment;
import com.app.hubert.guide.model.GuidePage;

import app.guide.core.internal.lifecycle.FragmentLifecycle;

/**
 * Stand-in for NewbieGuide's Controller (not served by any registry): shows a guide's pages one
 * after another over the host activity's window, and removes the guide on remove(), after its last
 * page, or when the host's view or the host goes (a listener fragment follows the host).
 */
public class Controller implements FragmentLifecycle {

    private final Builder builder;
    private GuideLayout layout;
    private int index;
    private boolean showing;
    private V4ListenerFragment v4Watcher;
    private ListenerFragment watcher;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        Activity activity = builder.activity;
        if (showing || activity == null || activity.isFinishing()) return;
        if (builder.pages.isEmpty()) return;
        if (builder.label != null) {
            SharedPreferences prefs = activity.getSharedPreferences("newbie_guide", Context.MODE_PRIVATE);
            if (!builder.alwaysShow && prefs.getBoolean(builder.label, false)) return;
            prefs.edit().putBoolean(builder.label, true).apply();
        }
        if (builder.fragment != null || activity instanceof FragmentActivity) {
            FragmentManager fm = builder.fragment != null
                    ? builder.fragment.getChildFragmentManager()
                    : ((FragmentActivity) activity).getSupportFragmentManager();
            v4Watcher = new V4ListenerFragment();
            v4Watcher.setListener(this);
            fm.beginTransaction().add(v4Watcher, "guide_watcher").commitAllowingStateLoss();
        } else {
            watcher = new ListenerFragment();
            watcher.setListener(this);
            activity.getFragmentManager().beginTransaction().add(watcher, "guide_watcher")
                    .commitAllowingStateLoss();
        }
        showing = true;
        showPage(0);
        if (builder.listener != null) builder.listener.onShowed(this);
    }

    private void showPage(int index) {
        this.index = index;
        GuidePage page = builder.pages.get(index);
        layout = new GuideLayout(builder.activity, page, this);
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        ((ViewGroup) builder.activity.getWindow().getDecorView()).addView(layout, match, match);
        if (page.enterAnimation != null) layout.startAnimation(page.enterAnimation);
    }

    /** Moves on to the next page, or removes the guide after the last. */
    void next() {
        if (showing && index + 1 < builder.pages.size()) {
            layout.leave();
            showPage(index + 1);
        } else {
            remove();
        }
    }

    /** Removes the guide; the listener hears onRemoved once. */
    public void remove() {
        FragmentManager fm = v4Watcher != null ? v4Watcher.getFragmentManager() : null;
        if (fm != null) fm.beginTransaction().remove(v4Watcher).commitAllowingStateLoss();
        android.app.FragmentManager manager = watcher != null ? watcher.getFragmentManager() : null;
        if (manager != null) manager.beginTransaction().remove(watcher).commitAllowingStateLoss();
        dismiss();
    }

    private void dismiss() {
        if (!showing) return;
        showing = false;
        layout.leave();
        v4Watcher = null;
        watcher = null;
        if (builder.listener != null) builder.listener.onRemoved(this);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroyView() {
        dismiss();
    }

    @Override
    public void onDestroy() {
        dismiss();
    }
}
