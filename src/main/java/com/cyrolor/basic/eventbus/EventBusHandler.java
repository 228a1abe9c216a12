package com.cyrolor.basic.eventbus;

/**
 * mvp 类 Presenter 和 Activity 统一处理 Event
 */

public interface EventBusHandler {

    /**
     * Receives every BaseEvent posted on the bus; the implementer tells events apart by their
     * content.
     */
    void handleEvent(BaseEvent baseEvent);
}
