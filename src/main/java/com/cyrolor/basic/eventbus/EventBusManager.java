/*
 * Static wrapper over the default EventBus instance, used as the single place to subscribe,
 * unsubscribe and publish. The int overloads wrap a code into a new BaseEvent before posting.
 */
package com.cyrolor.basic.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 通信管理类
 */
public class EventBusManager {

    public static void register(Object object) {
        // Unregistering first lets register be called twice for the same object without EventBus
        // rejecting the second registration.
        unregister(object);
        EventBus.getDefault().register(object);
    }

    public static void unregister(Object object) {
        EventBus.getDefault().unregister(object);
    }

    public static void post(int event) {
        post(new BaseEvent(event));
    }

    public static void post(BaseEvent event) {
        EventBus.getDefault().post(event);
    }


    public static void postSticky(int event) {
        postSticky(new BaseEvent(event));
    }

    /**
     * EventBus keeps the latest sticky event per event class, so a sticky BaseEvent from the int
     * overload replaces the previous one whatever its code.
     */
    public static void postSticky(BaseEvent event) {
        EventBus.getDefault().postSticky(event);
    }
}
