/*
 * Opens the database through greenDAO's development open helper and replaces its upgrade with the
 * stepwise migrations in DBUpgradeManager. If any step throws, onUpgrade falls back to the parent
 * upgrade and then hands the exception to the listener set through setDBUpgradeListener.
 */
package com.cyrolor.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import greendao.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class GreenDaoOpenHelper extends DaoMaster.DevOpenHelper {
    private DBUpgradeListener mDBUpgradeListener;
    /**
     * One helper per process: the first getInstance call fixes its context, name and cursor
     * factory, and later calls return it unchanged.
     */
    private static GreenDaoOpenHelper sGreenDaoOpenHelper;

    private GreenDaoOpenHelper(Context context, String name) {
        super(context, name);
    }

    private GreenDaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * 单例模式，获取唯一实例
     *
     * @param context 上下文
     * @param name    数据库名
     * @return GreenDaoOpenHelper
     */
    public static GreenDaoOpenHelper getInstance(Context context, String name) {
        if (sGreenDaoOpenHelper == null) {
            synchronized (GreenDaoOpenHelper.class) {
                sGreenDaoOpenHelper = new GreenDaoOpenHelper(context, name);
            }
        }
        return sGreenDaoOpenHelper;
    }

    /**
     * 单例模式，获取唯一实例
     *
     * @param context 上下文
     * @param name    数据库名
     * @return GreenDaoOpenHelper
     */
    public static GreenDaoOpenHelper getInstance(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        if (sGreenDaoOpenHelper == null) {
            synchronized (GreenDaoOpenHelper.class) {
                sGreenDaoOpenHelper = new GreenDaoOpenHelper(context, name, factory);
            }
        }
        return sGreenDaoOpenHelper;
    }

    /**
     * 设置升级回调接口
     *
     * @param upgradeListener DBUpgradeListener
     */
    public void setDBUpgradeListener(DBUpgradeListener upgradeListener) {
        // Replaces any listener set earlier. With null, upgrade errors are not reported.
        this.mDBUpgradeListener = upgradeListener;
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.d("GreenDaoOpenHelper", "onUpgrade : " + oldVersion + "--->" + newVersion);
        // Calls with no version increase leave the schema untouched.
        if (newVersion <= oldVersion) {
            return;
        }
        Exception exception = null;
        try {
            // 逐级升级，各分支依次贯穿执行
            switch (oldVersion) {
                case 1:
                    DBUpgradeManager.versionFrom_1_to_2(db);
                case 2:
                    DBUpgradeManager.versionFrom_2_to_3(db);
                case 3:
                    DBUpgradeManager.versionFrom_3_to_4(db);
                case 4:
                    DBUpgradeManager.versionFrom_4_to_5(db);
                case 5:
                    DBUpgradeManager.versionFrom_5_to_6(db);
                case 6:
                    DBUpgradeManager.versionFrom_6_to_7(db);
            }
        } catch (Exception e) {
            exception = e;
        }
        if (exception != null) {
            // Steps that finished before the failure stay applied. The parent DevOpenHelper
            // upgrade drops and recreates all tables before the listener hears of the error.
            super.onUpgrade(db, oldVersion, newVersion);
            if (mDBUpgradeListener != null) {
                mDBUpgradeListener.onUpgradeError(exception);
            }
        }
    }
}
