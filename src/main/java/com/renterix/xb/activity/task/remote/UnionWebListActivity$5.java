package com.renterix.xb.activity.task.remote;

import util.platform.function.NoArgFunction;
import util.platform.support.FunctionBase;

import app.config.keys.AppConfig;

/**
 * Supplies the app key for the activity's lazily resolved key.
 */
public final class UnionWebListActivity$5 extends FunctionBase<String> implements NoArgFunction<String> {
    public static final UnionWebListActivity$5 INSTANCE = new UnionWebListActivity$5();

    @Override
    public final String invoke() {
        return AppConfig.getAppKey();
    }

    public UnionWebListActivity$5() {
        // 0 is the argument count of invoke().
        super(0);
    }
}
