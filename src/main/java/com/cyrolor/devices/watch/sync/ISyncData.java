/*
 * Contract for a device sync: running it, acting on success, setting the two result callbacks, and
 * releasing resources through onDestroy.
 */
package com.cyrolor.devices.watch.sync;

import com.cyrolor.devices.callback.SyncActivityDataCallBack;
import com.cyrolor.devices.callback.SyncTrainDataCallBack;

public interface ISyncData {
    /**
     * 1、同步数据操作
     */
    void syncAllDataAction();

    /**
     * 2、同步成功后的动作
     */
    void syncSucAction();

    /**
     * 3、设置最终回调
     */
    void setSyncActivityDataCallBack(SyncActivityDataCallBack callBack);

    void setSyncTrainDataCallBack(SyncTrainDataCallBack callBack);

    void onDestroy();
}
