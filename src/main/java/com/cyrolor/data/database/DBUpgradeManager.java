/*
 * Holds one static migration step per schema version, each taking the database from version n to
 * n+1 by creating tables, adding columns or resetting flags with raw SQL.
 * GreenDaoOpenHelper.onUpgrade runs the steps in ascending order starting at the stored version,
 * so each step can rely on every earlier step having run. Column names come from the generated DAO
 * Properties, while table names are written as literals.
 */
package com.cyrolor.data.database;

import greendao.DailyActiveDataDao;
import greendao.DailyBloodOxygenDao;
import greendao.DailySleepDao;
import greendao.HeatMapRangeItemDao;
import greendao.MsgEntityDao;
import greendao.SportDataDao;

import org.greenrobot.greendao.database.Database;

public class DBUpgradeManager {

    public static void versionFrom_1_to_2(Database db) {
        // 新增表，新增字段，将睡眠记录重置为未上传
        HeatMapRangeItemDao.createTable(db, true);
        db.execSQL("ALTER TABLE " + "DAILY_ACTIVE_DATA" + " ADD " + DailyActiveDataDao.Properties.ActivityTimeDistributionList.columnName + " TEXT;");
        // Only rows with Uploaded = 1 and TotalDuration > 0 are reset. Sleep rows with zero
        // duration keep their flag.
        db.execSQL("UPDATE " + "DAILY_SLEEP" + " SET " + DailySleepDao.Properties.Uploaded.columnName + " = 0  WHERE " +
                DailySleepDao.Properties.Uploaded.columnName + " = 1  AND " + DailySleepDao.Properties.TotalDuration.columnName + " > 0 ");
    }

    public static void versionFrom_2_to_3(Database db) {
        // 新增字段，将睡眠记录重置为未上传
        db.execSQL("ALTER TABLE " + "SPORT_DATA" + " ADD " + SportDataDao.Properties.OutdoorSoccerExtend.columnName + " TEXT;");
        // Unlike the 1-to-2 step, this resets every uploaded sleep row whatever its duration, so a
        // database coming from version 1 goes through both resets.
        db.execSQL("UPDATE " + "DAILY_SLEEP" + " SET " + DailySleepDao.Properties.Uploaded.columnName + " = 0  WHERE " +
                DailySleepDao.Properties.Uploaded.columnName + " = 1 ");
    }

    public static void versionFrom_3_to_4(Database db) {
        // 新增血氧表
        DailyBloodOxygenDao.createTable(db, true);
    }

    public static void versionFrom_4_to_5(Database db) {
        // 新增消息表
        MsgEntityDao.createTable(db, true);
    }

    public static void versionFrom_5_to_6(Database db) {
        // 新增扩展字段
        db.execSQL("ALTER TABLE " + "SPORT_DATA" + " ADD " + SportDataDao.Properties.ExtendField.columnName + " TEXT;");
    }

    public static void versionFrom_6_to_7(Database db) {
        // SQLite 添加 NOT NULL 列时必须带默认值
        db.execSQL("ALTER TABLE " + "SPORT_DATA" + " ADD " + SportDataDao.Properties.AvgStrideFrequency.columnName + " INTEGER NOT NULL DEFAULT 0;");
    }
}
