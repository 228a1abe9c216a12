/*
 * Tracks, per function id, the listeners waiting for the result of a command sent to the device,
 * and one ParsingTimeOut thread per listener. addSendCmdStateListener registers a listener with an
 * unstarted timer, and startTimeOut then starts any timers that have not run yet. When the device
 * answers, callbackState removes the id's listeners and timers and posts a mapped SendCmdState to
 * each listener. A timer that fires first posts TIMEOUT to its own listener, initParams ends every
 * pending wait with UNINITIALIZED, and a lifecycle-bound listener removes itself on ON_DESTROY.
 * All state lives in two static maps, which stay null until first use, and every notification is
 * posted to the main thread.
 */
package com.zaldevel.ble.parsing;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.zh.ble.wear.protobuf.CommonProtos;
import com.zh.ble.wear.protobuf.WearProtos;
import com.zaldevel.ble.DeviceLogger;
import com.zaldevel.ble.ThreadPoolManager;
import com.zaldevel.ble.callback.SendCmdStateCallBack;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * description：解析状态管理类
 * <p>
 */

public class ParsingStateManager {

    private final static String TAG = ParsingStateManager.class.getSimpleName();

    private static ParsingStateManager instance;
    /**
     * Created lazily on the first registration, so every reader checks it for null first; ids
     * whose lists become empty are removed.
     */
    private static ConcurrentHashMap<Integer, CopyOnWriteArrayList<SendCmdStateListener>> stateListenerMap;//回调列表
    /**
     * Holds the timers for each function id, in step with stateListenerMap, and is also created
     * lazily.
     */
    private static ConcurrentHashMap<Integer, CopyOnWriteArrayList<ParsingTimeOut>> timeoutMap;//超时线程列表

    private ParsingStateManager() {
    }

    /**
     * Every onState call is posted through this main-looper Handler, so listeners always run on
     * the main thread, whatever thread delivered the result or the timeout.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    //获取单例
    public static ParsingStateManager getInstance() {
        // Double-checked locking: the lock is taken only while the instance is still null. The
        // instance itself holds no state, because everything is static.
        if (instance == null) {
            synchronized (ParsingStateManager.class) {
                if (instance == null) {
                    instance = new ParsingStateManager();
                }
            }
        }
        return instance;
    }

    /**
     * 清空初始化参数
     */
    public static void initParams() {
        // The work runs on a pool thread, so this method returns before anything is cleared, and
        // listeners learn of the reset later.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // This locks the class monitor, which static synchronized callbackState also uses,
                // so a reset and a result dispatch never interleave.
                synchronized (ParsingStateManager.class) {
                    try {
                        if (stateListenerMap != null) {
                            Iterator<Integer> iterator = stateListenerMap.keySet().iterator();
                            while (iterator.hasNext()) {
                                int functionId = iterator.next();
                                // An id's timers are cancelled before its listeners are notified,
                                // so none of them fires TIMEOUT after UNINITIALIZED.
                                if (timeoutMap != null) {
                                    CopyOnWriteArrayList<ParsingTimeOut> parsingTimeOuts = timeoutMap.get(functionId);
                                    if (parsingTimeOuts != null && parsingTimeOuts.size() > 0) {
                                        for (ParsingTimeOut item : parsingTimeOuts) {
                                            if (item != null) {
                                                item.cancel();
                                            }
                                        }
                                        timeoutMap.remove(functionId);
                                    }
                                }
                                CopyOnWriteArrayList<SendCmdStateListener> sendCmdStateCallBacks = stateListenerMap.get(functionId);
                                if (sendCmdStateCallBacks != null && sendCmdStateCallBacks.size() > 0) {
                                    // The lambda captures the list itself, so the listeners are
                                    // still notified after the id is removed from the map on the
                                    // next line.
                                    mHandler.post(() -> {
                                        for (SendCmdStateListener item : sendCmdStateCallBacks) {
                                            DeviceLogger.logDebug(TAG, "FAILED --> functionId:" + WearProtos.SEWear.SEFunctionId.forNumber(functionId));
                                            item.onState(SendCmdState.UNINITIALIZED);
                                        }
                                    });
                                    // Removing entries while iterating is allowed here, because
                                    // ConcurrentHashMap iterators are weakly consistent and do not
                                    // throw ConcurrentModificationException.
                                    stateListenerMap.remove(functionId);
                                }
                            }
                            // The final clears drop ids whose lists were empty, as well as timers
                            // whose id had no listener entry.
                            stateListenerMap.clear();
                            if (timeoutMap != null) {
                                timeoutMap.clear();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * 添加发送指令回调
     *
     * @param functionId 功能id
     * @param listener   回调
     */
    public static void addSendCmdStateListener(int functionId, SendCmdStateListener listener) {
        if (listener == null)
            return;
        try {
            if (stateListenerMap == null)
                stateListenerMap = new ConcurrentHashMap<>();
            // Gets or creates the id's list and stores it again, so several listeners can wait on
            // the same function id.
            CopyOnWriteArrayList<SendCmdStateListener> sendCmdStateCallBacks = stateListenerMap.get(functionId);
            if (sendCmdStateCallBacks == null) {
                sendCmdStateCallBacks = new CopyOnWriteArrayList<>();
            }
            sendCmdStateCallBacks.add(listener);
            stateListenerMap.put(functionId, sendCmdStateCallBacks);

            // Each listener gets its own timer, even on a shared id; the timer does not run until
            // startTimeOut is called for that id.
            addTimeOut(functionId, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加计时超时线程并保存
     */
    private static void addTimeOut(int functionId, SendCmdStateListener sendDataStateCallBack) {
        ParsingTimeOut parsingTimeOut = new ParsingTimeOut(new ParsingTimeOut.FinishListener() {
            @Override
            public void onFinish() {
                // Runs on the timer thread. If callbackState has already removed the id, get
                // returns null and nothing is sent, so a listener never gets both a result and
                // TIMEOUT.
                try {
                    if (stateListenerMap != null) {
                        CopyOnWriteArrayList<SendCmdStateListener> sendDataStateCallBacks = stateListenerMap.get(functionId);
                        if (sendDataStateCallBacks == null)
                            return;
                        if (sendDataStateCallBacks.contains(sendDataStateCallBack)) {

                            // Only this timer's own listener gets TIMEOUT; the id's other
                            // listeners keep waiting for their own timers.
                            mHandler.post(() -> sendDataStateCallBack.onState(SendCmdState.TIMEOUT));
                            sendDataStateCallBacks.remove(sendDataStateCallBack);
                        }
                        // The id is dropped once its last listener has timed out.
                        if (sendDataStateCallBacks.size() == 0) {
                            stateListenerMap.remove(functionId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        try {
            if (timeoutMap == null)
                timeoutMap = new ConcurrentHashMap<>();
            CopyOnWriteArrayList<ParsingTimeOut> parsingTimeOuts = timeoutMap.get(functionId);
            if (parsingTimeOuts == null) {
                parsingTimeOuts = new CopyOnWriteArrayList<>();
            }
            parsingTimeOuts.add(parsingTimeOut);
            timeoutMap.put(functionId, parsingTimeOuts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始计时，只启动尚未启动的超时线程
     */
    public static void startTimeOut(int functionId) {
        try {
            if (timeoutMap == null)
                return;
            CopyOnWriteArrayList<ParsingTimeOut> parsingTimeOutCopyOnWriteArrayList = timeoutMap.get(functionId);
            if (parsingTimeOutCopyOnWriteArrayList == null || parsingTimeOutCopyOnWriteArrayList.size() == 0)
                return;
            for (ParsingTimeOut item : parsingTimeOutCopyOnWriteArrayList) {
                // A Thread can be started only once (a second start throws
                // IllegalThreadStateException), so only timers still in state NEW are started;
                // calling this again after adding a listener starts just the new timer.
                if (item != null && !item.isAlive() && item.getState() == Thread.State.NEW) {
                    try {
                        item.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 数据回调
     */
    public static synchronized void callbackState(int functionId, CommonProtos.SEErrorCode state) {
        try {
            if (stateListenerMap == null)
                return;
            CopyOnWriteArrayList<SendCmdStateListener> sendDataStateCallBacks = stateListenerMap.get(functionId);
            // The id's entry is removed before dispatching, so a timer that fires meanwhile finds
            // no list and sends no second state.
            stateListenerMap.remove(functionId);
            if (timeoutMap != null) {
                CopyOnWriteArrayList<ParsingTimeOut> parsingTimeOuts = timeoutMap.get(functionId);
                if (parsingTimeOuts != null && parsingTimeOuts.size() > 0) {
                    for (ParsingTimeOut item : parsingTimeOuts) {
                        item.cancel();
                    }
                }
                timeoutMap.remove(functionId);
            }

            if (sendDataStateCallBacks != null) {
                for (SendCmdStateListener item : sendDataStateCallBacks) {
                    // Maps the device error code to a listener state: 0 SUCCEED, 1 NOT_SUPPORT, 2
                    // DEPENDENCY_NOT_READY, 3 FAILED, 4 PARAM_ERROR, and any other number UNKNOWN;
                    // every listener on the id gets the same state.
                    switch (state.getNumber()) {
                        case 0:
                            mHandler.post(() -> item.onState(SendCmdState.SUCCEED));
                            break;
                        case 1:
                            mHandler.post(() -> item.onState(SendCmdState.NOT_SUPPORT));
                            break;
                        case 2:
                            mHandler.post(() -> item.onState(SendCmdState.DEPENDENCY_NOT_READY));
                            break;
                        case 3:
                            mHandler.post(() -> item.onState(SendCmdState.FAILED));
                            break;
                        case 4:
                            mHandler.post(() -> item.onState(SendCmdState.PARAM_ERROR));
                            break;
                        default:
                            mHandler.post(() -> item.onState(SendCmdState.UNKNOWN));
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用作发送指令的回调
     */
    public static abstract class SendCmdStateListener implements SendCmdStateCallBack, LifecycleObserver {
        private Lifecycle mLifecycle;
        /**
         * -1 means no registered id has been found for this listener.
         */
        private int functionId = -1;

        public SendCmdStateListener() {
        }

        /**
         * Passing a Lifecycle registers this object as its observer, so ON_DESTROY cleans it up;
         * the no-argument constructor gets no automatic cleanup.
         */
        public SendCmdStateListener(Lifecycle lifecycle) {
            mLifecycle = lifecycle;
            if (mLifecycle != null) {
                mLifecycle.addObserver(this);
            }
        }

        /**
         * 接口发送数据回调以构造函数传入的生命周期为准，销毁时移除回调和超时线程
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onActivityDestroy() {
            if (stateListenerMap != null) {
                // If this listener is registered under several ids, only the last id found is
                // cleared. Only this listener is removed; the id's timers are cancelled once no listener remains.
                for (Map.Entry<Integer, CopyOnWriteArrayList<SendCmdStateListener>> copyOnWriteArrayListEntry : stateListenerMap.entrySet()) {
                    if (copyOnWriteArrayListEntry.getValue().contains(this)) {
                        functionId = copyOnWriteArrayListEntry.getKey();
                    }
                }
                if (functionId != -1) {
                    DeviceLogger.logDebug(TAG, "Destroy functionId --->" + functionId + " " + WearProtos.SEWear.SEFunctionId.forNumber(functionId));
                    CopyOnWriteArrayList<SendCmdStateListener> listeners = stateListenerMap.get(functionId);
                    if (listeners != null) {
                        listeners.remove(this);
                    }
                    // The id's timers are cancelled only when no listener remains, so other
                    // listeners on the same id keep their timeouts.
                    if (listeners == null || listeners.isEmpty()) {
                    stateListenerMap.remove(functionId);
                    if (timeoutMap != null) {
                        CopyOnWriteArrayList<ParsingTimeOut> parsingTimeOuts = timeoutMap.get(functionId);
                        if (parsingTimeOuts != null && parsingTimeOuts.size() > 0) {
                            for (ParsingTimeOut item : parsingTimeOuts) {
                                if (item != null) {
                                    item.cancel();
                                }
                            }
                        }
                        timeoutMap.remove(functionId);
                    }
                    }
                }
            }
            // Detaches from the lifecycle so the lifecycle no longer holds a reference to this
            // listener.
            if (mLifecycle != null) {
                mLifecycle.removeObserver(this);
                mLifecycle = null;
            }
        }
    }

}
