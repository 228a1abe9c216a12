/*
 * Callback that GreenDaoOpenHelper calls with the exception when a stepwise schema upgrade fails.
 */
package com.cyrolor.data.database;

public interface DBUpgradeListener {

	void onUpgradeError(Exception e);
}
