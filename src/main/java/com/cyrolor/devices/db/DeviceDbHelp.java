/*
 * Keeps one Room database of DeviceInfoEntry rows per user, its file named DB_NAME_COMM_START plus
 * the user id from DeviceCache plus DB_NAME_COMM_END. getInstance builds it lazily and rebuilds it
 * when the stored name holds no user id. onReset drops the DAO state and the instance, so the next
 * getInstance starts over. resetDbName moves the data to a new user id, and clearAllData empties
 * the tables off the main thread before resetting.
 */
package com.cyrolor.devices.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.callback.ComCallBack;
import com.cyrolor.devices.db.dao.IDeviceInfoItem;
import com.cyrolor.devices.db.daoimpl.DeviceInfoItemDao;
import com.cyrolor.devices.po.DeviceInfoEntry;
import com.cyrolor.devices.utils.CommonObservable;
import com.cyrolor.devices.utils.StringUtil;

import java.io.File;
import java.util.List;

/**
 * Version 1 with no exported schema: changing DeviceInfoEntry needs a version bump and a
 * migration, or Room refuses to open an existing file.
 */
@Database(entities = {DeviceInfoEntry.class}, version = 1, exportSchema = false)
public abstract class DeviceDbHelp extends RoomDatabase {

    /**
     * db名称公共头尾的定义
     */
    private static final String DB_NAME_COMM_START = "northwind_device_";
    private static final String DB_NAME_COMM_END = ".db";
    // Name of the last database built, written only by create and read by getInstance.
    private static String dbName = "";

    public abstract IDeviceInfoItem getIDeviceInfoItem();

    // Written only while holding the DeviceDbHelp.class monitor, which getInstance and onReset
    // share.
    private static volatile DeviceDbHelp instance;

    public static synchronized DeviceDbHelp getInstance(Context context) {
        if(StringUtil.isNullStr(DeviceCache.getUserId())){
            LogUtil.eSave("====================设备层【警告】userId为空---------");
        }
        // The fixed parts of the name add up to 20 characters, so a length of 20 or less means an
        // empty user id. Example: id "" gives 20, and once DeviceCache has an id the instance is
        // rebuilt; id "42" gives 22, and the instance is kept even if the cached id changes, until
        // onReset is called.
        if(StringUtil.isNullStr(dbName) || dbName.length() <= 20) {
            LogUtil.eSave("====================设备层【提醒】数据库重新初始化---------");
            if (StringUtil.isNotNullStr(DeviceCache.getUserId())) {
                onReset();
            }
        }
        if (instance == null) {
            instance = create(context);
        }
        return instance;
    }


    private static DeviceDbHelp create(final Context context) {
        dbName = DB_NAME_COMM_START + DeviceCache.getUserId()+DB_NAME_COMM_END;
        LogUtil.eSave("====================设备层数据库 切换了，名称为： "+dbName);
        return Room.databaseBuilder(
                context,
                DeviceDbHelp.class,
                dbName)
                .build();
    }

    // Only writes a log line.
    public void onInit() {
        LogUtil.eSave("====================设备层数据库: 初始化----完毕......................");
    }

    public static void onReset() {
        synchronized (DeviceDbHelp.class) {
            // The DAO layer is reset before the instance is dropped, under the same lock as
            // getInstance, so no caller gets the old instance partway through a reset.
            onResetAction();
            if (instance != null) {
                instance = null;
            }
            LogUtil.eSave("====================设备层数据库对象: 重置为空..........................");
        }
    }

    public static void onResetAction() {
        DeviceInfoItemDao.onReset();
        LogUtil.eSave("====================设备层重置 Dao 层对象 ..........................");
    }

    /**
     * 非核心人员，禁调用
     */
    public void resetDbName(final Context context, final String new_uid, final ComCallBack<Boolean> callBack) {
        // Runs in a background task. Each row's uId is rewritten first, then the user "0" files
        // are renamed whatever database this instance has open, and the result goes to callBack on
        // the main thread.
        CommonObservable.runInTask(DeviceInfoItemDao.class, new CommonObservable.CommonObservableBaseCallBack() {
            @Override
            public void doAction(CommonObservable.MainThread mainThread) {
                List<DeviceInfoEntry> all = getIDeviceInfoItem().getAll();
                if (all != null) {
                    for (int i = 0; i < all.size(); i++) {
                        DeviceInfoEntry entry = all.get(i);
                        entry.uId = new_uid;
                        getIDeviceInfoItem().update(entry);
                    }
                }
                final boolean result = resetDbName(DB_NAME_COMM_START +"0"+ DB_NAME_COMM_END, DB_NAME_COMM_START + new_uid + DB_NAME_COMM_END, context);
                mainThread.mainAction(new CommonObservable.MainThreadCallBack() {
                    @Override
                    public void runMainThread() {
                        LogUtil.eSave("device 数据库名称修改结果 result" + result);
                        if (callBack != null) {
                            callBack.onResult(result);
                        }
                    }
                });
            }

        });
    }

    /**
     * 非核心人员，禁调用
     */
    public static boolean resetDbName(String oldDbName, String new_name, Context context) {
        boolean result = false;
        boolean shmResult = false;
        boolean walResult = false;
        // The main file and its SQLite -shm and -wal companions are each renamed only if they
        // exist.
        File oldDbFile = context.getDatabasePath(oldDbName);
        File oldDbShm = context.getDatabasePath(oldDbName + "-shm");
        File oldDbWal = context.getDatabasePath(oldDbName + "-wal");

        File newDbFile = context.getDatabasePath(new_name);
        File newDbShm = context.getDatabasePath(new_name + "-shm");
        File newDbWal = context.getDatabasePath(new_name + "-wal");
        if (oldDbFile.exists()) {
            result = oldDbFile.renameTo(newDbFile);
        }
        if (oldDbShm.exists()) {
            shmResult = oldDbShm.renameTo(newDbShm);
        }
        if (oldDbWal.exists()) {
            walResult = oldDbWal.renameTo(newDbWal);
        }
        LogUtil.iSave("修改数据库名称 result" + result + ";result2=" + shmResult + ";result3=" + walResult+";new_name="+new_name);
        // True only if all three renames succeed: with no -wal file, walResult stays false and the
        // call returns false even though the main file moved.
        return result && shmResult && walResult;
    }


    public void clearAllData() {
        if (instance != null) {
            // Clears the cached instance, which may differ from this one, in a background task,
            // because Room rejects clearAllTables on the main thread; nothing runs when no
            // instance exists.
            CommonObservable.runInTask(DeviceDbHelp.class, new CommonObservable.CommonObservableBaseCallBack() {
                @Override
                public void doAction(CommonObservable.MainThread mainThread) {
                    instance.clearAllTables();
                    onReset();
                    LogUtil.eSave("====================设备层数据库: 清除数据..........................");
                }

            });

        }

    }


}
