package com.renterix.xb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.config.keys.AppConstants;
import app.config.keys.PrefsHelper;

import com.renterix.xb.net.AppUrl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpTask;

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
        waitFor(done, 10_000);
    }

    private static void waitFor(BooleanSupplier done, long millis) {
        long deadline = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Waits until the app's requests (xUtils' two request pools) have all been answered and runs
     * their answers, so that no answer reaches the screens of the next test.
     */
    public static void settle() {
        ThreadPoolExecutor http = pool("HTTP_EXECUTOR");
        ThreadPoolExecutor cache = pool("CACHE_EXECUTOR");
        waitFor(() -> false, 50);
        waitFor(() -> http.getActiveCount() + http.getQueue().size() + cache.getActiveCount() + cache.getQueue().size() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the action while the app's server is out of reach (its requests meet a closed port, as
     * when the network drops) and lets their failures arrive; the server is back afterwards.
     */
    public static <T> T unreachable(Supplier<T> action) {
        settle();
        String url = AppUrl.APP_REQUEST_URL;
        AppUrl.APP_REQUEST_URL = "http://127.0.0.1:1/beizhuan/minfo/call.action";
        try {
            T result = action.get();
            settle();
            return result;
        } finally {
            AppUrl.APP_REQUEST_URL = url;
        }
    }

    private static ThreadPoolExecutor pool(String name) {
        try {
            Field field = HttpTask.class.getDeclaredField(name);
            field.setAccessible(true);
            return ((PriorityExecutor) field.get(null)).getThreadPoolExecutor();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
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
