package app.core.main.util;

import com.hwangjr.rxbus.RxBus;

/** Registers an object's @Subscribe (com.hwangjr.rxbus) handlers with the app's RxBus, and posts to it. */
public class EventBusHelper {
    public static void register(Object subscriber) {
        RxBus.get().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        RxBus.get().unregister(subscriber);
    }
}
