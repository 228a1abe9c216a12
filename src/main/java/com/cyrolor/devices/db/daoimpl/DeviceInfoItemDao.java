/*
 * Keeps the local table of a user's bound devices up to date: it inserts, looks up, deletes, marks
 * and versions device rows, and syncs a few related caches. Each public method hands its work to
 * CommonObservable.runInTask keyed on this class. Inside that task it calls the helper from
 * getDeviceDbHelp(), and results come back through thread.mainAction. The shared deviceUpdateObj
 * lock lets version writes, name writes and list reads run one at a time. When the helper is null,
 * some methods still report success, some report false or null, and some never call back, so
 * callers must not rely on always getting a callback.
 */
package com.cyrolor.devices.db.daoimpl;

import android.text.TextUtils;

import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.cache.DeviceSetCache;
import com.cyrolor.devices.callback.ComCallBack;
import com.cyrolor.devices.event.UpdateDeviceInfoEvent;
import com.cyrolor.devices.po.DeviceInfoEntry;
import com.cyrolor.devices.utils.CommonObservable;
import com.cyrolor.devices.utils.ListUtils;
import com.cyrolor.devices.utils.StringUtil;

import java.util.List;

/**
 * 设备信息的数据库访问层
 */

public class DeviceInfoItemDao extends DeviceBaseDao {

    /**
     * Lazily created single instance; onReset clears it so the next getInstance call builds a new
     * object, while references callers already hold keep working.
     */
    private static DeviceInfoItemDao dao;
    /**
     * 同步设备锁，同步设备时，同步列表和同步单个设备信息的锁要用一个
     */
    private final static Object deviceUpdateObj = new Object();

    /**
     * Synchronized on the class so two threads racing on a null field cannot each create their own
     * instance.
     */
    public static synchronized DeviceInfoItemDao getInstance() {
        if (dao == null) {
            dao = new DeviceInfoItemDao();
        }
        return dao;
    }

    /**
     * Not synchronized, and it only drops the static reference; an instance already handed out is
     * not affected.
     */
    public static void onReset() {
        dao = null;
    }

    private DeviceInfoItemDao() {
    }


    /**
     * 插入一条绑定的设备
     */
    public void insertBindDevice(final DeviceInfoEntry entry, final ComCallBack<Boolean> callBack) {
        LogUtil.printObject("插入一条已绑定的设备----> ", entry);

        // A null entry or an empty mac returns here without calling the callback at all, so a
        // caller waiting on it gets no answer.
        if (entry == null || StringUtil.isNullStr(entry.d_mac)) {
            return;
        }
        // The caller's entry object is changed in place, so the stored mac and the one used by the
        // delete below are both upper case.
        entry.d_mac = entry.d_mac.toUpperCase();
        CommonObservable.runInTask(DeviceInfoItemDao.class, new CommonObservable.CommonObservableBaseCallBack() {
            @Override
            public void doAction(CommonObservable.MainThread thread) {
                // Deleting by (uId, mac) before inserting turns the insert into a replace, so a
                // second bind of the same device leaves one row. With a null helper nothing is
                // written, but the callback below still gets true.
                if (getDeviceDbHelp() != null) {
                    //先删
                    getDeviceDbHelp().getIDeviceInfoItem().delete(entry.uId, entry.d_mac);
                    //再增
                    getDeviceDbHelp().getIDeviceInfoItem().insert(entry);
                }
                thread.mainAction(new CommonObservable.MainThreadCallBack() {
                    @Override
                    public void runMainThread() {
                        if (callBack != null) {
                            callBack.onResult(true);
                        }
                    }
                });
            }
        });

    }

    /**
     * 插入一个列表的设备到本地数据库
     */
    public void insertBindDeviceList(final List<DeviceInfoEntry> list, final ComCallBack<Boolean> callBack) {
        LogUtil.printObject("插入多条已绑定的设备----> ", list);

        // An empty or null list reports true at once on the calling thread, before any task is
        // scheduled.
        if (ListUtils.isEmpty(list)) {
            if (callBack != null) {
                callBack.onResult(true);
            }
            return;
        }
        CommonObservable.runInTask(DeviceInfoItemDao.class, new CommonObservable.CommonObservableBaseCallBack() {
            @Override
            public void doAction(CommonObservable.MainThread thread) {
                if (getDeviceDbHelp() != null) {
                    for (int i = 0; i < list.size(); i++) {
                        DeviceInfoEntry entry = list.get(i);
                        // Each mac is upper-cased in place before its delete and insert, just as
                        // in the single-entry insert. The delete-then-insert pair runs per entry
                        // in list order.
                        entry.d_mac = entry.d_mac.toUpperCase();
                        //先删
                        getDeviceDbHelp().getIDeviceInfoItem().delete(entry.uId, entry.d_mac);
                        //再增
                        getDeviceDbHelp().getIDeviceInfoItem().insert(entry);
                    }
                }

                thread.mainAction(new CommonObservable.MainThreadCallBack() {
                    @Override
                    public void runMainThread() {
                        if (callBack != null) {
                            callBack.onResult(true);
                        }
                    }
                });
            }
        });
    }

    /**
     * 通过mac地址获取一个绑定设备对象
     */
    public void getDeviceByMac(final String uId, final String mac, final ComCallBack<DeviceInfoEntry> callBack) {

        CommonObservable.runInTask(DeviceInfoItemDao.class, new CommonObservable.CommonObservableBaseCallBack() {
            @Override
            public void doAction(CommonObservable.MainThread thread) {
                if (getDeviceDbHelp() != null) {
                    // The lookup gets uId and mac exactly as passed; unlike the insert methods,
                    // this one does not upper-case the mac.
                    final DeviceInfoEntry infoEntry = getDeviceDbHelp().getIDeviceInfoItem().getDeviceByMac(uId, mac);
                    thread.mainAction(new CommonObservable.MainThreadCallBack() {
                        @Override
                        public void runMainThread() {
                            if (callBack != null) {
                                callBack.onResult(infoEntry);
                            }
                        }
                    });
                } else {
                    // With no helper, the callback gets null directly inside the task rather than
                    // through mainAction, so it runs on the task's thread.
                    if (callBack != null) {
                        callBack.onResult(null);
                    }
                }
            }
        });
    }

    /**
     * 更新解绑设备状态， 更新外设状态关系
     * 添加一个同步锁
     */
    public synchronized void updateBindDeviceStatus(final String uId, final String bindMac, final int status, final ComCallBack<Boolean> callBack) {
        LogUtil.iSave("更新数据库设备状态---uId: " + uId + " , bindMac: " + bindMac + ", status:" + status);
        CommonObservable.CommonObservableBaseCallBack back = thread -> {
            //更新设备绑定状态
            if (getDeviceDbHelp() != null) {
                // First the row's bind status is set, then the peripherals tied to this watch are
                // reset to their default state. If the helper is null, neither step runs and the
                // callback never fires.
                getDeviceDbHelp().getIDeviceInfoItem().updateBindDeviceStatus(uId, bindMac, status);
                //更新此手表使用的外设状态为默认
                getDeviceDbHelp().getIDeviceInfoItem().upDateUnBindDeviceStatusForWatch(uId, bindMac);
                //返回值
                thread.mainAction(() -> {
                    if (callBack != null) {
                        callBack.onResult(true);
                    }
                });
            }
        };
        CommonObservable.runInTask(DeviceInfoItemDao.class, back);
    }

    /**
     * 更新设备状态，更新手表与外设绑定关系
     */
    public void updateDeviceBindStatus(final String uId, final String bindMac, final int status, final ComCallBack<Boolean> callBack) {
        // Runs the same two updates and callback as updateBindDeviceStatus, but without that
        // method's synchronized keyword.
        CommonObservable.CommonObservableBaseCallBack o = new CommonObservable.CommonObservableBaseCallBack() {
            @Override
            public void doAction(CommonObservable.MainThread thread) {

                //更新设备绑定状态
                if (getDeviceDbHelp() != null) {

                    getDeviceDbHelp().getIDeviceInfoItem().updateBindDeviceStatus(uId, bindMac, status);

                    //更新此手表使用的外设状态为默认
                    getDeviceDbHelp().getIDeviceInfoItem().upDateUnBindDeviceStatusForWatch(uId, bindMac);

                    //返回值
                    thread.mainAction(new CommonObservable.MainThreadCallBack() {
                        @Override
                        public void runMainThread() {
                            if (callBack != null) {
                                callBack.onResult(true);
                            }
                        }
                    });

                }
            }
        };
        CommonObservable.runInTask(DeviceInfoItemDao.class, o);
    }

    /**
     * 更新某一个设备是否已经上传的标记
     */
    public void updateDeviceIsUpLoad(final String uId, final String bindMac) {
        // Uses state 1, which the overload's doc defines as uploaded.
        updateDeviceIsUpLoad(uId, bindMac, 1);
    }

    /**
     * 设置某一个设备的上传状态
     *
     * @param isUploadState 0  代表没上传 1：代表上传
     */
    public void updateDeviceIsUpLoad(final String uId, final String bindMac, final int isUploadState) {
        CommonObservable.runInTask(DeviceInfoItemDao.class, new CommonObservable.CommonObservableBaseCallBack() {
            @Override
            public void doAction(CommonObservable.MainThread thread) {
                if (getDeviceDbHelp() != null) {
                    // Read-modify-write: it fetches the row, changes only isUpLoad and writes the
                    // whole entry back. If no row matches, nothing happens. No callback exists, so
                    // callers cannot learn when it finishes.
                    DeviceInfoEntry entry = getDeviceDbHelp().getIDeviceInfoItem().getDeviceByMac(uId, bindMac);
                    if (entry != null) {
                        entry.isUpLoad = isUploadState;
                        getDeviceDbHelp().getIDeviceInfoItem().update(entry);
                        LogUtil.iSave("设置了一个设备为是否上传状态！isUpLoad " + isUploadState);
                    }
                }
            }
        });
    }

    /**
     * 删除本地表里的一条绑定记录
     */
    public void delete(final String uId, final String bindMac, final ComCallBack<Boolean> callBack) {
        LogUtil.iSave("删除本地设备---> uId: " + uId + " , bindMac: " + bindMac);
        CommonObservable.runInTask(DeviceInfoItemDao.class, new CommonObservable.CommonObservableBaseCallBack() {
            @Override
            public void doAction(CommonObservable.MainThread thread) {
                if (getDeviceDbHelp() != null) {
                    // After deleting, it re-reads the user's bound list, and the first remaining
                    // device becomes the selection stored in DeviceCache. For example, with
                    // devices A and B, deleting A selects B. If the list comes back empty, the
                    // cached selection is left unchanged.
                    getDeviceDbHelp().getIDeviceInfoItem().delete(uId, bindMac);

                    //若还有绑定设备，把第一个设为当前显示设备
                    List<DeviceInfoEntry> deviceInfoEntryList = getDeviceDbHelp().getIDeviceInfoItem().getBindListByUid(uId);
                    if (ListUtils.isNotEmpty(deviceInfoEntryList)) {
                        BleDeviceEntity deviceBLE = new BleDeviceEntity();
                        DeviceInfoEntry entry = deviceInfoEntryList.get(0);

                        deviceBLE.connStatus = entry.status;
                        deviceBLE.deviceAddress = entry.d_mac;
                        deviceBLE.deviceType = entry.d_type;
                        deviceBLE.deviceName = entry.d_name;
                        DeviceCache.setDeviceFragmentSelectInfo(deviceBLE);
                    }
                    //删除设备后，重置设备已开机标记
                    DeviceSetCache.saveDeviceHasStartUp(bindMac, false);

                    // Reached only when the helper exists. With a null helper, nothing is deleted,
                    // no caches change and the callback is never called.
                    LogUtil.iSave("删除本地设备-执行回调--> uId: " + uId + " , bindMac: " + bindMac);
                    thread.mainAction(new CommonObservable.MainThreadCallBack() {
                        @Override
                        public void runMainThread() {
                            if (callBack != null) {
                                callBack.onResult(true);
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * Deletes the rows this user has marked as uploaded, then always reports true through
     * mainAction. Whether anything matched, or the delete ran at all, is not reflected in the
     * result.
     */
    public void deleteUploadedDevicesByUserId(String userId,ComCallBack<Boolean> callBack){
        CommonObservable.runInTask(DeviceInfoItemDao.class, (CommonObservable.CommonObservableBaseCallBack) thread -> {
            if (!TextUtils.isEmpty(userId) && DeviceInfoItemDao.getInstance().getDeviceDbHelp() != null){
                // The helper is reached through the singleton rather than this instance; a missing
                // helper or an empty userId skips the delete but still reports success.
                DeviceInfoItemDao.getInstance().getDeviceDbHelp().getIDeviceInfoItem().deleteUploadedDevicesByUserId(userId);
            }
           thread.mainAction(()->{
               if (callBack != null){
                   callBack.onResult(true);
               }
           });
        });
    }
    /**
     * 更新一个设备的版本号
     */
    public void updateDeviceVersionForDevice(final BleDeviceEntity device, final String mac, final int firmwareVersion,
                                             final String firmwareVersionCom, final String hardwareVersionCom, final String deviceId,
                                             final ComCallBack<Boolean> callBack) {
        // A null device or a device with an empty address reports false on the calling thread and
        // schedules nothing. Only the guard and the posted event use device; the row written is
        // chosen by the separate mac argument.
        if (device == null ||
                StringUtil.isNullStr(device.deviceAddress)) {
            if (callBack != null) {
                callBack.onResult(false);
            }
            return;
        }
        CommonObservable.CommonObservableBaseCallBack o = new CommonObservable.CommonObservableBaseCallBack() {
            @Override
            public void doAction(CommonObservable.MainThread thread) {
                // Holding deviceUpdateObj around the write, the event post and the callback
                // scheduling keeps this update from running at the same time as a name update or a
                // getListByUid read.
                synchronized (deviceUpdateObj) {

                    if (getDeviceDbHelp() != null) {
                        // The user id is read from DeviceCache when the task runs, not when the
                        // method was called.
                        getDeviceDbHelp().getIDeviceInfoItem().updateDeviceVersion(DeviceCache.getUserId(), mac, firmwareVersion, firmwareVersionCom, hardwareVersionCom, deviceId);
                        // The UPDATE_DEVICE_INFO_EVENT is posted from inside the task before the
                        // callback is queued, so event listeners may see the change before the
                        // caller's callback runs.
                        EventBusManager.post(new BaseEvent(EventConstant.UPDATE_DEVICE_INFO_EVENT, new UpdateDeviceInfoEvent(device)));
                        LogUtil.iSave("更新设备信息成功---> mac : " + mac + ", firmwareVersion: " + firmwareVersion + ", firmwareVersionCom: " + firmwareVersionCom + ", hardwareVersionCom : " + hardwareVersionCom + ", deviceId: " + deviceId);
                        thread.mainAction(new CommonObservable.MainThreadCallBack() {
                            @Override
                            public void runMainThread() {
                                if (callBack != null) {
                                    callBack.onResult(true);
                                }
                            }
                        });
                    } else {
                        // With a null helper, nothing is written and no event is posted, but the
                        // caller still gets false through mainAction.
                        thread.mainAction(new CommonObservable.MainThreadCallBack() {
                            @Override
                            public void runMainThread() {
                                if (callBack != null) {
                                    callBack.onResult(false);
                                }
                            }
                        });
                    }

                }
            }
        };
        CommonObservable.runInTask(DeviceInfoItemDao.class, o);
    }

    /**
     * 更新本地数据库当前手表对象的版本号
     */
    public void updateDeviceVersion(String mac, int firmwareVersion, String firmwareVersionCom, String hardwareVersionCom, String deviceId, ComCallBack<Boolean> callBack) {
        // Uses the bound device cached in DeviceCache. If that is null or has no address, the
        // guard in updateDeviceVersionForDevice reports false.
        updateDeviceVersionForDevice(DeviceCache.getBindDevice(), mac, firmwareVersion, firmwareVersionCom, hardwareVersionCom, deviceId, callBack);
    }

    /**
     * 获取一个用户已经绑定的设备
     */
    public void getListByUid(final String uId, final ComCallBack<List<DeviceInfoEntry>> callBack) {
        CommonObservable.runInTask(DeviceInfoItemDao.class, new CommonObservable.CommonObservableBaseCallBack() {
            @Override
            public void doAction(CommonObservable.MainThread thread) {
                // The read takes the same lock as the version and name writes, so it never runs at
                // the same time as one of them. With a null helper, the callback is never called.
                synchronized (deviceUpdateObj) {
                    if (getDeviceDbHelp() != null) {
                        final List<DeviceInfoEntry> list = getDeviceDbHelp().getIDeviceInfoItem().getListByUid(uId);
                        thread.mainAction(new CommonObservable.MainThreadCallBack() {
                            @Override
                            public void runMainThread() {
                                if (callBack != null) {
                                    callBack.onResult(list);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Writes the whole list back in one helper call, without the shared lock and without any
     * callback; macs are not upper-cased here.
     */
    public void updateDeviceList(final List<DeviceInfoEntry> list) {
        CommonObservable.runInTask(DeviceInfoItemDao.class, new CommonObservable.CommonObservableBaseCallBack() {
            @Override
            public void doAction(CommonObservable.MainThread thread) {
                if (getDeviceDbHelp() != null) {
                    getDeviceDbHelp().getIDeviceInfoItem().update(list);
                    LogUtil.printObject("更新了设备列表--->", list);
                }
            }
        });
    }

    /**
     * 更新一个设备的名称
     */
    public void updateDeviceNameForDevice(final BleDeviceEntity device, final ComCallBack<Boolean> callBack) {
        // Same guard as the version update: a null device or empty address reports false at once
        // on the calling thread.
        if (device == null ||
                StringUtil.isNullStr(device.deviceAddress)) {
            if (callBack != null) {
                callBack.onResult(false);
            }
            return;
        }
        CommonObservable.runInTask(DeviceInfoItemDao.class, new CommonObservable.CommonObservableBaseCallBack() {
            @Override
            public void doAction(CommonObservable.MainThread thread) {
                synchronized (deviceUpdateObj) {
                    if (getDeviceDbHelp() != null) {
                        // Both the mac and the new name come from the device object itself, and
                        // the user id comes from DeviceCache when the task runs.
                        getDeviceDbHelp().getIDeviceInfoItem().updateDeviceName(DeviceCache.getUserId(), device.deviceAddress, device.deviceName);
                        EventBusManager.post(new BaseEvent(EventConstant.UPDATE_DEVICE_INFO_EVENT, new UpdateDeviceInfoEvent(device)));
                        LogUtil.iSave("更新设备信息成功---> mac : " + device.deviceAddress + ", name: " + device.deviceName);
                        thread.mainAction(new CommonObservable.MainThreadCallBack() {
                            @Override
                            public void runMainThread() {
                                if (callBack != null) {
                                    callBack.onResult(true);
                                }
                            }
                        });

                    } else {
                        // A null helper reports false through mainAction; no event is posted in
                        // that case.
                        thread.mainAction(new CommonObservable.MainThreadCallBack() {
                            @Override
                            public void runMainThread() {
                                if (callBack != null) {
                                    callBack.onResult(false);
                                }
                            }
                        });

                    }
                }
            }

        });
    }

    /***
     * 设置当前操作设备
     *
     * @param deviceMac 当前选中设备的mac
     */
    public void updateCurrentDevice(final String userId, final String deviceMac, final ComCallBack<Boolean> callBack) {
        // An empty userId or deviceMac returns without scheduling anything and without calling the
        // callback.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(deviceMac)) {
            return;
        }
        CommonObservable.runInTask(DeviceInfoItemDao.class, thread -> {
            // A missing helper ends the task silently; the callback is not called.
            if (getDeviceDbHelp() == null) {
                return;
            }
            // All of the user's devices are cleared first and then the chosen one is marked.
            // Because of this order, a device that was current before does not stay flagged next
            // to the new one.
            getDeviceDbHelp().getIDeviceInfoItem().updateAllDeviceNotCurrent(userId);
            // The value 1 is written as the current flag, along with the present time in
            // milliseconds, stored as a string.
            int current = 1;
            getDeviceDbHelp().getIDeviceInfoItem().updateDeviceIsCurrent(userId, deviceMac, current,
                    String.valueOf(System.currentTimeMillis()));

            // A null callback only skips the result; the updates above have already been done.
            if (callBack == null) {
                return;
            }
            thread.mainAction(() -> callBack.onResult(true));
        });
    }
}
