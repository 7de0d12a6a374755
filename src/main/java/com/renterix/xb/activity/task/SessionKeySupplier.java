/*
 * Supplies the signed-in user's session key from AppConfig as a stateless singleton for
 * LazyKt.lazy, matching OpenidSupplier's pattern.
 */
package com.renterix.xb.activity.task;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.config.keys.AppConfig;

public final class SessionKeySupplier extends Lambda<String> implements Function0<String> {
    public static final SessionKeySupplier INSTANCE = new SessionKeySupplier();

    public SessionKeySupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        return AppConfig.getSessionKey();
    }
}
