package com.jaltevik.quanya.event;

/**
 * What the app posts on the event bus: its type and an optional object.
 */
public class Event<T> {

    private final EventType type;
    private final T object;

    public Event(EventType type, T object) {
        this.type = type;
        this.object = object;
    }

    public EventType getType() {
        return type;
    }

    public T getObject() {
        return object;
    }
}
