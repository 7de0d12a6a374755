package com.renterix.xb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.config.keys.AppConstants;
import app.config.keys.PrefsHelper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.XbServer;

/** The server replacement for the whole test run, and waits on the main looper. */
public final class AppTestSupport {

    private static XbServer server;

    private AppTestSupport() {
    }

    /** Starts the server once and points the app at it; call before the app sends anything. */
    public static synchronized XbServer server() {
        if (server == null) {
            server = XbServer.start(0);
            System.setProperty("xb.server", "127.0.0.1:" + server.port());
        }
        return server;
    }

    /** Signs the user with this openid in, as a login would. */
    public static void signIn(String openid) {
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), AppConstants.SP_OPEN_ID, openid);
    }

    /** Runs the main looper, the server's answers among what it runs, until done or 10 s. */
    public static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The activity that the app started last, built and shown, or null when it started none. */
    public static Activity nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
