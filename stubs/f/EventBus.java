package f;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the push library's event bus: each posted event goes, in the posting thread, to
 * every registered subscriber's public one-argument onEvent whose parameter fits it, package-private
 * subscriber classes included. A subscriber may unregister itself while it is being called.
 */
public class EventBus {
    private static final EventBus defaultInstance = new EventBus();

    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return defaultInstance;
    }

    public void register(Object subscriber) {
        // A second registration adds the subscriber again, so it gets each event twice; the
        // library's EventBus throws instead.
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public boolean hasSubscriberForEvent(Class<?> eventClass) {
        for (Object subscriber : subscribers) {
            if (!handlers(subscriber, eventClass).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public void post(Object event) {
        for (Object subscriber : subscribers) {
            for (Method method : handlers(subscriber, event.getClass())) {
                try {
                    method.invoke(subscriber, event);
                } catch (InvocationTargetException e) {
                    // Rethrows a handler's exception to the poster, where the library's EventBus
                    // logs it.
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static List<Method> handlers(Object subscriber, Class<?> eventClass) {
        List<Method> handlers = new ArrayList<>();
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.getName().equals("onEvent") && method.getParameterCount() == 1
                    && !Modifier.isStatic(method.getModifiers())
                    && method.getParameterTypes()[0].isAssignableFrom(eventClass)) {
                method.setAccessible(true);
                handlers.add(method);
            }
        }
        return handlers;
    }
}
