/*
 * Registers the twelve DAOs of schema version 9, creates and drops their tables together, and
 * opens sessions over one database. The constructor records a DAO configuration per registered
 * class in daoConfigMap, which newSession passes to each new DaoSession. OpenHelper creates every
 * table when the database is new, and DevOpenHelper handles any version change by dropping every
 * table and recreating it, discarding stored rows.
 */
package greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 9): knows all DAOs.
*/ 
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers; raising it makes an existing database run onUpgrade, which with
     * DevOpenHelper erases all data.
     */
    public static final int SCHEMA_VERSION = 9;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO issues its own CREATE; with ifNotExists false, the first table already present
        // raises an error and the tables after it are not created.
        CustomInstallDailBeanDao.createTable(db, ifNotExists);
        DialItemBeanDao.createTable(db, ifNotExists);
        SearchResultBeanDao.createTable(db, ifNotExists);
        DailyActiveDataDao.createTable(db, ifNotExists);
        DailyBloodOxygenDao.createTable(db, ifNotExists);
        DailyHeartRateDao.createTable(db, ifNotExists);
        DailySleepDao.createTable(db, ifNotExists);
        HeatMapRangeItemDao.createTable(db, ifNotExists);
        MsgEntityDao.createTable(db, ifNotExists);
        SportDataDao.createTable(db, ifNotExists);
        SportGpsItemDao.createTable(db, ifNotExists);
        SportItemDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, tables that are already missing are skipped, so a partly created
        // schema can still be cleared.
        CustomInstallDailBeanDao.dropTable(db, ifExists);
        DialItemBeanDao.dropTable(db, ifExists);
        SearchResultBeanDao.dropTable(db, ifExists);
        DailyActiveDataDao.dropTable(db, ifExists);
        DailyBloodOxygenDao.dropTable(db, ifExists);
        DailyHeartRateDao.dropTable(db, ifExists);
        DailySleepDao.dropTable(db, ifExists);
        HeatMapRangeItemDao.dropTable(db, ifExists);
        MsgEntityDao.dropTable(db, ifExists);
        SportDataDao.dropTable(db, ifExists);
        SportGpsItemDao.dropTable(db, ifExists);
        SportItemDao.dropTable(db, ifExists);
    }
    
    /**
     * Opens a session using a {@link DevOpenHelper}, which drops all tables on upgrade.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opens or creates the named database writable through DevOpenHelper, so a version
        // mismatch wipes its tables before the session is returned.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw Android database in greenDAO's StandardDatabase adapter.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DAO configuration for that class; a DAO left out here has no
        // entry in daoConfigMap for sessions to use.
        registerDaoClass(CustomInstallDailBeanDao.class);
        registerDaoClass(DialItemBeanDao.class);
        registerDaoClass(SearchResultBeanDao.class);
        registerDaoClass(DailyActiveDataDao.class);
        registerDaoClass(DailyBloodOxygenDao.class);
        registerDaoClass(DailyHeartRateDao.class);
        registerDaoClass(DailySleepDao.class);
        registerDaoClass(HeatMapRangeItemDao.class);
        registerDaoClass(MsgEntityDao.class);
        registerDaoClass(SportDataDao.class);
        registerDaoClass(SportGpsItemDao.class);
        registerDaoClass(SportItemDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session identity scope: within one session, loading the same row again returns the
        // cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only for a new database, where no table exists
            // yet.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with IF EXISTS and then recreates through onCreate; no rows are migrated to
            // the new schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
