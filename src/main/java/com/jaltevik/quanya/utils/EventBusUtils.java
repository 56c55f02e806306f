/*
 * Wraps EventBus's default bus; register and unregister first ask whether the subscriber is
 * registered, so a repeated call of either is skipped.
 */
package com.jaltevik.quanya.utils;

import com.jaltevik.quanya.event.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus (EventBus's default bus).
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Only Event objects can be posted through this helper.
     */
    public static void post(Event event) {
        EventBus.getDefault().post(event);
    }
}
