/*
 * Singleton that holds the current device connection status and fans changes out to
 * OnConnectListener listeners. notifyAllCallBack first drops repeats, then records connection
 * timestamps in DeviceCache based on the previous and new status, then stores the new status. It
 * writes that status to the bound device record through DeviceInfoItemDao. Only in that write's
 * callback does it post a 100 ms delayed main-thread task that informs each listener and then the
 * optional ComCallBack. Listeners therefore hear of a change only after the database update
 * reports back.
 */
package com.cyrolor.devices.observe;

import android.os.Handler;
import android.os.Looper;

import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.callback.ComCallBack;
import com.cyrolor.devices.callback.OnConnectListener;
import com.cyrolor.devices.constants.ConnectStatusType;
import com.cyrolor.devices.db.daoimpl.DeviceInfoItemDao;
import com.cyrolor.devices.utils.StringUtil;
import com.cyrolor.devices.watch.bind.BaseDeviceBind;

import java.util.ArrayList;
import java.util.List;

//连接状态监听
public class AutoConnectObserve {

    private List<OnConnectListener> listenerList = new ArrayList<>();
    private static AutoConnectObserve observe;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Static and separate from connectStatus. It stays true from an accepted CONNECT_SUC until the
     * next CONNECT_FAIL, so success, then connecting, then failure still counts as a
     * success-to-failure transition.
     */
    private static boolean isLastSuc = false;


    private int connectStatus = ConnectStatusType.CONNECT_FAIL;

    private AutoConnectObserve() {
        listenerList.clear();
    }

    public static synchronized AutoConnectObserve getInstance() {
        if (observe == null)
            observe = new AutoConnectObserve();
        return observe;
    }


    public void addConnectListener(OnConnectListener listener) {
        if (listenerList != null) {
            if (!listenerList.contains(listener))
                listenerList.add(listener);
        }
    }


    public void removeConnectListener(OnConnectListener listener) {
        if (listenerList != null)
            listenerList.remove(listener);
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public void notifyAllCallBack(int status) {
        notifyAllCallBack(status, null);
    }

    public void notifyAllCallBack(final int status, final ComCallBack<Boolean> callBack) {
        LogUtil.iSave("iw notifyAllCallBack:" + status);
        // Repeats are ignored except for CONNECT_FAIL. When SUC arrives twice, the second call
        // stops here. When FAIL arrives twice, the second call runs the whole path again,
        // including the database write and the listener calls.
        if (status != ConnectStatusType.CONNECT_FAIL && connectStatus == status)
            return;

        // This checks the old status, so it must run before connectStatus is overwritten below. It
        // fires when leaving the connecting state, whatever the new status is.
        if (connectStatus == ConnectStatusType.CONNECT_ING) {
            //记录离线日期
            DeviceCache.saveConnectLastTime();
        }

        // Only the first failure after a success stamps the time, because isLastSuc is cleared
        // here. Later repeated failures keep that first stamp.
        if (isLastSuc && status == ConnectStatusType.CONNECT_FAIL) {
            //连接失败
            isLastSuc = false;
            DeviceCache.saveConnectLastSucToFailTime(System.currentTimeMillis());
        }

        connectStatus = status;
        if (status == ConnectStatusType.CONNECT_SUC) {
            isLastSuc = true;
            DeviceCache.saveConnectLastSucToFailTime(0L);//只有连接成功后才会清空
            // getConnectStatus then reports CONNECT_FAIL, while the database write and the
            // listeners below use the status argument as given.
            if (!BaseDeviceBind.isBleOpen()) {
                connectStatus = ConnectStatusType.CONNECT_FAIL;
            }
        }
        // The listener fan-out lives in this completion callback, so if the DAO never calls back,
        // neither the listeners nor callBack are informed.
        DeviceInfoItemDao.getInstance().updateBindDeviceStatus(DeviceCache.getUserId(), DeviceCache.getBindMac(), status, result -> {
            // The task runs 100 ms later on the main thread. Listeners are copied first, so they
            // may add or remove themselves during setStatus.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (listenerList != null) {
                            List<OnConnectListener> lisDatas = new ArrayList<>(listenerList);
                            for (OnConnectListener listener : lisDatas) {
                                listener.setStatus(status);
                            }
                        }
                        if (callBack != null)
                            callBack.onResult(true);

                        if (status == ConnectStatusType.CONNECT_SUC) {
                            String bindVersion = DeviceCache.getBindDeviceVersion();
                            StringUtil.isNotNullStr(bindVersion);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100L);
        });

    }


    public void clearAllListener() {
        if (listenerList != null) {
            listenerList.clear();
        }
    }

}
