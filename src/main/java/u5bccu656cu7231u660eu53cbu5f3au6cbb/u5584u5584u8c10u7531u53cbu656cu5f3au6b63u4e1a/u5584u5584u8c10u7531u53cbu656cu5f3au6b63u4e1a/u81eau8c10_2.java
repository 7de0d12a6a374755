package u5bccu656cu7231u660eu53cbu5f3au6cbb.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a.u5584u5584u8c10u7531u53cbu656cu5f3au6b63u4e1a;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The app's event bus as the video list sees it: objects registered here get, on the main thread,
 * every event posted on {@link EventBus#getDefault()} whose type their methods marked
 * {@link u53cbu516cu81eau6587u6b63u81eau6b63} take.
 */
public final class u81eau8c10_2 {

    private static final u81eau8c10_2 INSTANCE = new u81eau8c10_2();

    private final Set<Object> subscribers = new CopyOnWriteArraySet<>();

    private u81eau8c10_2() {
    }

    public static u81eau8c10_2 正正文() {
        return INSTANCE;
    }

    /** Whether the object is registered. */
    public boolean 善善谐由友敬强正业(Object subscriber) {
        return subscribers.contains(subscriber);
    }

    /** Registers the object. */
    public void 自谐(Object subscriber) {
        subscribers.add(subscriber);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** Unregisters the object. */
    public void 正正文(Object subscriber) {
        subscribers.remove(subscriber);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        for (Object subscriber : subscribers) {
            for (Method m : subscriber.getClass().getDeclaredMethods()) {
                if (m.isAnnotationPresent(u53cbu516cu81eau6587u6b63u81eau6b63.class)
                        && m.getParameterTypes().length == 1
                        && m.getParameterTypes()[0].isInstance(event)) {
                    try {
                        m.setAccessible(true);
                        m.invoke(subscriber, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
