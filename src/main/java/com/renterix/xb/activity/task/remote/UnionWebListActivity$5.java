package com.renterix.xb.activity.task.remote;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.config.keys.AppConfig;

/**
 * Supplies the app key for the activity's lazily resolved key.
 */
public final class UnionWebListActivity$5 extends Lambda<String> implements Function0<String> {
    public static final UnionWebListActivity$5 INSTANCE = new UnionWebListActivity$5();

    @Override
    public final String invoke() {
        return AppConfig.getSessionKey();
    }

    public UnionWebListActivity$5() {
        // 0 is the argument count of invoke().
        super(0);
    }
}
