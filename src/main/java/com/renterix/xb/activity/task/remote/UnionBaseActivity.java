/*
 * Abstract BaseActivity that adds a lazy id-to-view cache for subclasses: _$_findCachedViewById
 * fills _$_cachedViews on the first lookup of each id, and _$_clearFindViewByIdCache empties it.
 */
package com.renterix.xb.activity.task.remote;

import android.view.View;

import com.renterix.xb.base.BaseActivity;

import java.util.HashMap;

public abstract class UnionBaseActivity extends BaseActivity {
    public HashMap _$_cachedViews;

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_cachedViews != null) {
            this._$_cachedViews.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_cachedViews == null) {
            this._$_cachedViews = new HashMap();
        }
        View view = (View) this._$_cachedViews.get(Integer.valueOf(i));
        // A null result reads back as a miss, so it is looked up again on every call.
        if (view == null) {
            view = findViewById(i);
            this._$_cachedViews.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
