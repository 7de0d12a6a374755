package com.renterix.xb.activity.task;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.config.keys.AppConfig;

/**
 * Stateless singleton passed to LazyKt.lazy to supply the signed-in user's openid.
 */
public final class OpenidSupplier extends Lambda<String> implements Function0<String> {
    public static final OpenidSupplier INSTANCE = new OpenidSupplier();

    public OpenidSupplier() {
        // An arity of 0 matches Function0.
        super(0);
    }

    @Override
    public final String invoke() {
        return AppConfig.getOpenid();
    }
}
