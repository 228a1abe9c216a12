/*
 * Owns the process-wide greenDAO objects, which are the open helper, the DaoMaster and the
 * DaoSession, all created lazily from the context and name given to init. Call init first, then
 * getDaoSession or getWritableDatabase. The first session request opens the writable database
 * through GreenDaoOpenHelper, which is when a version upgrade can run. closeDataBase drops these
 * objects, and cleanAllData drops and recreates every table.
 */
package com.cyrolor.data.database;

import android.content.Context;

import greendao.DaoMaster;
import greendao.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class GreenDaoManager {
	private volatile static GreenDaoManager mGreenDaoManager;
	/**
	 * Master and session are static, so every caller shares them until closeDataBase clears them.
	 */
	private static   DaoMaster mDaoMaster;
	private static   DaoSession mDaoSession;
	private static   String db_name = "oraimo_health.db";

	private GreenDaoOpenHelper mHelper;
	private DBUpgradeListener mDBUpgradeListener;
	private Context context;

	private GreenDaoManager() {}

	public static GreenDaoManager getInstance() {
		if (mGreenDaoManager == null) {
			synchronized (GreenDaoManager.class) {
				mGreenDaoManager = new GreenDaoManager();
			}
		}
		return mGreenDaoManager;
	}

	/**
	 * 初始化DB
	 * @param context 上下文
	 * @param db_name db名
	 */
	public void init(Context context, String db_name) {
		init(context, db_name, null);
	}

	/**
	 * 初始化DB
	 * @param context 上下文
	 * @param db_name db名
	 * @param mDBUpgradeListener DB升级监听接口
	 */
	public void init(Context context, String db_name, DBUpgradeListener mDBUpgradeListener) {
		this.context = context;
		// The name goes into a static field, but it only matters if set before the helper is first
		// created, because GreenDaoOpenHelper.getInstance keeps its first instance and ignores
		// later names.
		GreenDaoManager.db_name = db_name;
		this.mDBUpgradeListener = mDBUpgradeListener;
	}

	/**
	 * 取得DaoMaster
	 *
	 * @return DaoMaster
	 */
	private DaoMaster getDaoMaster() {
		if (mDaoMaster == null) {
			synchronized (GreenDaoManager.class) {
				mHelper = GreenDaoOpenHelper.getInstance(context, db_name);
				// The listener must be attached before getWritableDb, because opening the database
				// can trigger onUpgrade, which reports failures to this listener.
				mHelper.setDBUpgradeListener(mDBUpgradeListener);
				mDaoMaster = new DaoMaster(mHelper.getWritableDb());
			}
		}
		return mDaoMaster;
	}

	/**
	 * 取得DB connect
	 */
	public Database getWritableDatabase() {
		// Unlike getDaoMaster, this path attaches no upgrade listener, so an upgrade triggered
		// here reports to whatever listener the shared helper already holds.
		if (mHelper == null) {
			mHelper = GreenDaoOpenHelper.getInstance(context, db_name);
		}
		return mHelper.getWritableDb();
	}

	/**
	 * 取得DaoSession
	 *
	 * @return DaoSession
	 */
	public DaoSession getDaoSession() {
		if (mDaoSession == null) {
			synchronized (GreenDaoManager.class) {
				// getDaoMaster opens the writable database, so this first session request is the
				// point where the database file is opened or upgraded.
				if (mDaoMaster == null) {
					mDaoMaster = getDaoMaster();
				}
				mDaoSession = mDaoMaster.newSession();
			}
		}
		return mDaoSession;
	}

	/**
	 * 设置是否调试
	 * @param isDebug 是否调试
	 */
	public void setDebug(boolean isDebug) {
		// Switches greenDAO's logging of SQL text and bound values on or off for every
		// QueryBuilder in the process.
		QueryBuilder.LOG_SQL = isDebug;
		QueryBuilder.LOG_VALUES = isDebug;
	}

	/**
	 * 清空数据
	 */
	public void cleanAllData() {
		// Does nothing before the helper exists, which means before the first getDaoSession or
		// getWritableDatabase call, or after closeDataBase.
		if (mHelper == null) {
			return;
		}
		// Passing true makes the drops skip tables that do not exist. The cached session is not
		// cleared here.
		DaoMaster.dropAllTables(mHelper.getReadableDb(), true);
		// 删除数据后，需要重新创建，否则没有创建表，后面读写表时会报错no such table
		DaoMaster.createAllTables(mHelper.getReadableDb(), true);
	}

	/**
	 * 关闭数据库DataBase
	 */
	public void closeDataBase() {
		// The static DaoMaster is dropped here, so a later getDaoSession builds a new master on a
		// reopened database.
		closeHelper();
		closeDaoSession();
		mDaoMaster = null;
	}

	/**
	 * 关闭数据库DaoSession
	 */
	private void closeDaoSession() {
		if (mDaoSession != null) {
			mDaoSession.clear();
			mDaoSession = null;
		}
	}

	/**
	 * 关闭数据库对象
	 */
	private void closeHelper() {
		if (mHelper != null) {
			mHelper.close();
			mHelper = null;
		}
	}
}
