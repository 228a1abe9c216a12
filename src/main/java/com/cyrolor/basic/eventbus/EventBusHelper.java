package com.cyrolor.basic.eventbus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * EventBus 通信帮助类
 */

public class EventBusHelper {

    /**
     * 处理 eventBus 通信的方法类
     */
    private EventBusHandler mEventBusHandler;

    /**
     * 初始化处理方法，并注册 eventbus
     *
     * @param eventBusHandler
     */
    public void register(EventBusHandler eventBusHandler) {
        // The handler is stored before registering, so an event delivered during registration
        // finds it set.
        mEventBusHandler = eventBusHandler;
        EventBusManager.register(this);
    }

    /**
     * 取消接收 eventbus 事件，并清空处理方法引用
     */
    public void unregister() {
        // Clearing the handler first means an event already in flight is dropped by the null check
        // in receivedEvent.
        mEventBusHandler = null;
        EventBusManager.unregister(this);
    }

    /**
     * 接受 eventbus 消息，方法类回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedEvent(BaseEvent event) {
        // Events arriving after unregister are ignored.
        if (mEventBusHandler == null) return;
        mEventBusHandler.handleEvent(event);
    }
}
