/*
 * Plain holder posted on an event bus: an int type and a payload of any type, both public and
 * mutable, with a toString that prints both.
 */
package com.cyrolor.basic.eventbus;

/**
 * Event carried on the EventBus: a code (see EventConstant) and an optional payload.
 */
public class BaseEvent<T> {

    /**
     * Stays 0 when the no-argument constructor is used and nothing assigns it.
     */
    public int type;

    public T data;

    public BaseEvent() {
    }

    public BaseEvent(int type) {
        this.type = type;
    }

    public BaseEvent(int type, T data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseEvent{type=" + type + ", data=" + data + '}';
    }
}
