/*
 * Maps DailyActiveData objects to rows of one SQLite table through greenDAO's AbstractDao, keyed
 * by a nullable Long id. Writes go through bindValues, which fills a statement's 1-based
 * parameters from the entity and turns each list field into TEXT with its converter. Reads go
 * through readEntity, which rebuilds the object from 0-based cursor columns starting at an offset
 * and turns that TEXT back into lists with the same converter. After an insert,
 * updateKeyAfterInsert puts the assigned row id back into the entity. createTable and dropTable
 * are static and need no DAO instance.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.cyrolor.data.converter.ActivityTimeDistributionItemConverter;
import com.cyrolor.data.converter.DailyActiveItemConverter;
import com.cyrolor.data.converter.IntegerListConverter;
import com.cyrolor.data.model.entity.ActivityTimeDistributionItemEntity;
import com.cyrolor.data.model.entity.DailyActiveItemEntity;
import com.cyrolor.data.model.table.DailyActiveData;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DAILY_ACTIVE_DATA". Column order in createTable, the bind indexes (ordinal + 1), the cursor
 * offsets and the Properties ordinals stay in step.
 */
public class DailyActiveDataDao extends AbstractDao<DailyActiveData, Long> {

    /**
     * The table name as it appears, quoted, inside createTable and dropTable; a rename must change
     * all three.
     */
    public static final String TABLENAME = "DAILY_ACTIVE_DATA";

    /**
     * Properties of entity DailyActiveData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary-key property (flag true) and maps to the _id column. Its Long
         * type allows null, which leaves the key to AUTOINCREMENT on insert.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        /**
         * Primitive-typed properties (long, int, boolean) match the NOT NULL columns and are
         * always bound; object-typed ones may be null.
         */
        public final static Property Timestamp = new Property(3, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property TotalStep = new Property(4, int.class, "totalStep", false, "TOTAL_STEP");
        public final static Property TotalCalorie = new Property(5, int.class, "totalCalorie", false, "TOTAL_CALORIE");
        public final static Property TotalDistance = new Property(6, int.class, "totalDistance", false, "TOTAL_DISTANCE");
        public final static Property TotalActivityTime = new Property(7, int.class, "totalActivityTime", false, "TOTAL_ACTIVITY_TIME");
        public final static Property RestingHeartRate = new Property(8, int.class, "restingHeartRate", false, "RESTING_HEART_RATE");
        public final static Property MeasuredInterval = new Property(9, int.class, "measuredInterval", false, "MEASURED_INTERVAL");
        /**
         * The five list-valued entity fields are declared String here because the column holds the
         * converter's TEXT output, not the list itself.
         */
        public final static Property OriginalItems = new Property(10, String.class, "originalItems", false, "ORIGINAL_ITEMS");
        public final static Property HourStepList = new Property(11, String.class, "hourStepList", false, "HOUR_STEP_LIST");
        public final static Property HourTimeList = new Property(12, String.class, "hourTimeList", false, "HOUR_TIME_LIST");
        public final static Property HourCalorieList = new Property(13, String.class, "hourCalorieList", false, "HOUR_CALORIE_LIST");
        public final static Property HourDistanceList = new Property(14, String.class, "hourDistanceList", false, "HOUR_DISTANCE_LIST");
        public final static Property DeviceBrand = new Property(15, String.class, "deviceBrand", false, "DEVICE_BRAND");
        /**
         * ProductType and DeviceFirmwareVersion are ints among nullable device strings, so they
         * bind unconditionally wherever they fall.
         */
        public final static Property ProductType = new Property(16, int.class, "productType", false, "PRODUCT_TYPE");
        public final static Property DeviceId = new Property(17, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property DeviceDisplayName = new Property(18, String.class, "deviceDisplayName", false, "DEVICE_DISPLAY_NAME");
        public final static Property ProductCode = new Property(19, String.class, "productCode", false, "PRODUCT_CODE");
        public final static Property DeviceFirmwareVersion = new Property(20, int.class, "deviceFirmwareVersion", false, "DEVICE_FIRMWARE_VERSION");
        public final static Property DeviceMac = new Property(21, String.class, "deviceMac", false, "DEVICE_MAC");
        /**
         * Ordinal 22 means bind parameter 23 and cursor column offset + 22. Inserting a property
         * would shift every later ordinal, bind index and offset together.
         */
        public final static Property Uploaded = new Property(22, boolean.class, "uploaded", false, "UPLOADED");
        /**
         * The last ordinal is 23, so one row occupies 24 cursor columns starting at the offset.
         */
        public final static Property ActivityTimeDistributionList = new Property(23, String.class, "activityTimeDistributionList", false, "ACTIVITY_TIME_DISTRIBUTION_LIST");
    }

    /**
     * Each converted column has its own converter instance. The same instance encodes in both
     * bindValues overloads and decodes in both readEntity methods, so a column's stored text and
     * its parsing stay matched.
     */
    private final DailyActiveItemConverter originalItemsConverter = new DailyActiveItemConverter();
    private final IntegerListConverter hourStepListConverter = new IntegerListConverter();
    private final IntegerListConverter hourTimeListConverter = new IntegerListConverter();
    private final IntegerListConverter hourCalorieListConverter = new IntegerListConverter();
    private final IntegerListConverter hourDistanceListConverter = new IntegerListConverter();
    private final ActivityTimeDistributionItemConverter activityTimeDistributionListConverter = new ActivityTimeDistributionItemConverter();

    public DailyActiveDataDao(DaoConfig config) {
        super(config);
    }

    /**
     * This variant also passes the owning DaoSession to AbstractDao along with the table config.
     */
    public DailyActiveDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes the statement do nothing when the table is already there, instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on the INTEGER PRIMARY KEY _id stops SQLite from handing out an id again
        // once used, even after its row is deleted. NOT NULL appears only on columns backed by
        // primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"DAILY_ACTIVE_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT ," + // 1: userId
                "\"DATE\" TEXT ," + // 2: date
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 3: timestamp
                "\"TOTAL_STEP\" INTEGER NOT NULL ," + // 4: totalStep
                "\"TOTAL_CALORIE\" INTEGER NOT NULL ," + // 5: totalCalorie
                "\"TOTAL_DISTANCE\" INTEGER NOT NULL ," + // 6: totalDistance
                "\"TOTAL_ACTIVITY_TIME\" INTEGER NOT NULL ," + // 7: totalActivityTime
                "\"RESTING_HEART_RATE\" INTEGER NOT NULL ," + // 8: restingHeartRate
                "\"MEASURED_INTERVAL\" INTEGER NOT NULL ," + // 9: measuredInterval
                "\"ORIGINAL_ITEMS\" TEXT ," + // 10: originalItems
                "\"HOUR_STEP_LIST\" TEXT ," + // 11: hourStepList
                "\"HOUR_TIME_LIST\" TEXT ," + // 12: hourTimeList
                "\"HOUR_CALORIE_LIST\" TEXT ," + // 13: hourCalorieList
                "\"HOUR_DISTANCE_LIST\" TEXT ," + // 14: hourDistanceList
                "\"DEVICE_BRAND\" TEXT ," + // 15: deviceBrand
                "\"PRODUCT_TYPE\" INTEGER NOT NULL ," + // 16: productType
                "\"DEVICE_ID\" TEXT ," + // 17: deviceId
                "\"DEVICE_DISPLAY_NAME\" TEXT ," + // 18: deviceDisplayName
                "\"PRODUCT_CODE\" TEXT ," + // 19: productCode
                "\"DEVICE_FIRMWARE_VERSION\" INTEGER NOT NULL ," + // 20: deviceFirmwareVersion
                "\"DEVICE_MAC\" TEXT ," + // 21: deviceMac
                "\"UPLOADED\" INTEGER NOT NULL ," + // 22: uploaded
                "\"ACTIVITY_TIME_DISTRIBUTION_LIST\" TEXT);"); // 23: activityTimeDistributionList
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist fails with an SQL error from
        // execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAILY_ACTIVE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DailyActiveData entity) {
        // If the statement is reused for another entity, a parameter skipped below because its
        // value is null must read as NULL, not as the earlier entity's value. clearBindings resets
        // every parameter to NULL first.
        stmt.clearBindings();

        // A null id is left unbound, so SQLite assigns the next rowid on insert. Each parameter
        // index is the property ordinal plus one: id (ordinal 0) binds at 1, userId (ordinal 1) at
        // 2.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }


        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }


        // date is stored as TEXT, while timestamp, bound next, is a separate INTEGER column; the
        // two are written independently with no check that they agree.
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }

        // The primitive getters cannot return null, so these NOT NULL columns are bound without
        // checks, with the int values widened for bindLong.
        stmt.bindLong(4, entity.getTimestamp());
        stmt.bindLong(5, entity.getTotalStep());
        stmt.bindLong(6, entity.getTotalCalorie());
        stmt.bindLong(7, entity.getTotalDistance());
        stmt.bindLong(8, entity.getTotalActivityTime());
        stmt.bindLong(9, entity.getRestingHeartRate());
        stmt.bindLong(10, entity.getMeasuredInterval());

        // A null list leaves its column NULL. A non-null list is stored as the converter's string,
        // which readEntity can restore only through the same converter.
        List<DailyActiveItemEntity> originalItems = entity.getOriginalItems();
        if (originalItems != null) {
            stmt.bindString(11, originalItemsConverter.convertToDatabaseValue(originalItems));
        }


        // The four Integer-list columns share one converter class but use separate instances, at
        // bind indexes 12 to 15 for ordinals 11 to 14.
        List<Integer> hourStepList = entity.getHourStepList();
        if (hourStepList != null) {
            stmt.bindString(12, hourStepListConverter.convertToDatabaseValue(hourStepList));
        }


        List<Integer> hourTimeList = entity.getHourTimeList();
        if (hourTimeList != null) {
            stmt.bindString(13, hourTimeListConverter.convertToDatabaseValue(hourTimeList));
        }


        List<Integer> hourCalorieList = entity.getHourCalorieList();
        if (hourCalorieList != null) {
            stmt.bindString(14, hourCalorieListConverter.convertToDatabaseValue(hourCalorieList));
        }


        List<Integer> hourDistanceList = entity.getHourDistanceList();
        if (hourDistanceList != null) {
            stmt.bindString(15, hourDistanceListConverter.convertToDatabaseValue(hourDistanceList));
        }


        String deviceBrand = entity.getDeviceBrand();
        if (deviceBrand != null) {
            stmt.bindString(16, deviceBrand);
        }

        // productType is primitive and binds without a check, at 17 for ordinal 16.
        stmt.bindLong(17, entity.getProductType());

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(18, deviceId);
        }


        String deviceDisplayName = entity.getDeviceDisplayName();
        if (deviceDisplayName != null) {
            stmt.bindString(19, deviceDisplayName);
        }


        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(20, productCode);
        }

        stmt.bindLong(21, entity.getDeviceFirmwareVersion());

        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(22, deviceMac);
        }

        // uploaded is written as 1 or 0 because the column is INTEGER; readEntity treats any
        // non-zero value as true.
        stmt.bindLong(23, entity.getUploaded() ? 1L : 0L);

        // This column comes last, bound at 24 after uploaded, and its converter is a different
        // class from the Integer-list ones.
        List<ActivityTimeDistributionItemEntity> activityTimeDistributionList = entity.getActivityTimeDistributionList();
        if (activityTimeDistributionList != null) {
            stmt.bindString(24, activityTimeDistributionListConverter.convertToDatabaseValue(activityTimeDistributionList));
        }

    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DailyActiveData entity) {
        // Binds exactly what the DatabaseStatement overload binds, but to a raw Android
        // SQLiteStatement. A change to one body must be repeated in the other, or rows would
        // differ depending on which statement wrote them.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }


        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }


        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }

        stmt.bindLong(4, entity.getTimestamp());
        stmt.bindLong(5, entity.getTotalStep());
        stmt.bindLong(6, entity.getTotalCalorie());
        stmt.bindLong(7, entity.getTotalDistance());
        stmt.bindLong(8, entity.getTotalActivityTime());
        stmt.bindLong(9, entity.getRestingHeartRate());
        stmt.bindLong(10, entity.getMeasuredInterval());

        List<DailyActiveItemEntity> originalItems = entity.getOriginalItems();
        if (originalItems != null) {
            stmt.bindString(11, originalItemsConverter.convertToDatabaseValue(originalItems));
        }


        List<Integer> hourStepList = entity.getHourStepList();
        if (hourStepList != null) {
            stmt.bindString(12, hourStepListConverter.convertToDatabaseValue(hourStepList));
        }


        List<Integer> hourTimeList = entity.getHourTimeList();
        if (hourTimeList != null) {
            stmt.bindString(13, hourTimeListConverter.convertToDatabaseValue(hourTimeList));
        }


        List<Integer> hourCalorieList = entity.getHourCalorieList();
        if (hourCalorieList != null) {
            stmt.bindString(14, hourCalorieListConverter.convertToDatabaseValue(hourCalorieList));
        }


        List<Integer> hourDistanceList = entity.getHourDistanceList();
        if (hourDistanceList != null) {
            stmt.bindString(15, hourDistanceListConverter.convertToDatabaseValue(hourDistanceList));
        }


        String deviceBrand = entity.getDeviceBrand();
        if (deviceBrand != null) {
            stmt.bindString(16, deviceBrand);
        }

        stmt.bindLong(17, entity.getProductType());

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(18, deviceId);
        }


        String deviceDisplayName = entity.getDeviceDisplayName();
        if (deviceDisplayName != null) {
            stmt.bindString(19, deviceDisplayName);
        }


        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(20, productCode);
        }

        stmt.bindLong(21, entity.getDeviceFirmwareVersion());

        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(22, deviceMac);
        }

        stmt.bindLong(23, entity.getUploaded() ? 1L : 0L);

        List<ActivityTimeDistributionItemEntity> activityTimeDistributionList = entity.getActivityTimeDistributionList();
        if (activityTimeDistributionList != null) {
            stmt.bindString(24, activityTimeDistributionListConverter.convertToDatabaseValue(activityTimeDistributionList));
        }

    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the cursor offset and gives null for a NULL value; it must
        // agree with readEntity's first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DailyActiveData readEntity(Cursor cursor, int offset) {
        // Arguments are passed in ordinal order 0 to 23, which must also be the DailyActiveData
        // constructor's parameter order. With offset 24, id comes from cursor column 24 and the
        // distribution list from column 47. NOT NULL columns are read with no isNull check.
        DailyActiveData entity = new DailyActiveData(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
                cursor.getLong(offset + 3), // timestamp
                cursor.getInt(offset + 4), // totalStep
                cursor.getInt(offset + 5), // totalCalorie
                cursor.getInt(offset + 6), // totalDistance
                cursor.getInt(offset + 7), // totalActivityTime
                cursor.getInt(offset + 8), // restingHeartRate
                cursor.getInt(offset + 9), // measuredInterval
                cursor.isNull(offset + 10) ? null : originalItemsConverter.convertToEntityProperty(cursor.getString(offset + 10)), // originalItems
                cursor.isNull(offset + 11) ? null : hourStepListConverter.convertToEntityProperty(cursor.getString(offset + 11)), // hourStepList
                cursor.isNull(offset + 12) ? null : hourTimeListConverter.convertToEntityProperty(cursor.getString(offset + 12)), // hourTimeList
                cursor.isNull(offset + 13) ? null : hourCalorieListConverter.convertToEntityProperty(cursor.getString(offset + 13)), // hourCalorieList
                cursor.isNull(offset + 14) ? null : hourDistanceListConverter.convertToEntityProperty(cursor.getString(offset + 14)), // hourDistanceList
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // deviceBrand
                cursor.getInt(offset + 16), // productType
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // deviceId
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // deviceDisplayName
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // productCode
                cursor.getInt(offset + 20), // deviceFirmwareVersion
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // deviceMac
                cursor.getShort(offset + 22) != 0, // uploaded
                cursor.isNull(offset + 23) ? null : activityTimeDistributionListConverter.convertToEntityProperty(cursor.getString(offset + 23)) // activityTimeDistributionList
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DailyActiveData entity, int offset) {
        // Refreshes an existing entity in place with the same column mapping as the constructing
        // readEntity; a field added to one reader must be added to the other.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Primitive setters get values read without null checks, as in the constructing
        // readEntity.
        entity.setTimestamp(cursor.getLong(offset + 3));
        entity.setTotalStep(cursor.getInt(offset + 4));
        entity.setTotalCalorie(cursor.getInt(offset + 5));
        entity.setTotalDistance(cursor.getInt(offset + 6));
        entity.setTotalActivityTime(cursor.getInt(offset + 7));
        entity.setRestingHeartRate(cursor.getInt(offset + 8));
        entity.setMeasuredInterval(cursor.getInt(offset + 9));
        // NULL text becomes a null list, and any stored text is decoded by the converter instance
        // that encoded it.
        entity.setOriginalItems(cursor.isNull(offset + 10) ? null : originalItemsConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setHourStepList(cursor.isNull(offset + 11) ? null : hourStepListConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setHourTimeList(cursor.isNull(offset + 12) ? null : hourTimeListConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setHourCalorieList(cursor.isNull(offset + 13) ? null : hourCalorieListConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setHourDistanceList(cursor.isNull(offset + 14) ? null : hourDistanceListConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setDeviceBrand(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setProductType(cursor.getInt(offset + 16));
        entity.setDeviceId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDeviceDisplayName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setProductCode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDeviceFirmwareVersion(cursor.getInt(offset + 20));
        entity.setDeviceMac(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // getShort(...) != 0 turns the stored 0 or 1 back into the boolean that bindValues wrote.
        entity.setUploaded(cursor.getShort(offset + 22) != 0);
        // This last column, offset + 23, pairs with bind index 24.
        entity.setActivityTimeDistributionList(cursor.isNull(offset + 23) ? null : activityTimeDistributionListConverter.convertToEntityProperty(cursor.getString(offset + 23)));
    }

    @Override
    protected final Long updateKeyAfterInsert(DailyActiveData entity, long rowId) {
        // An INTEGER PRIMARY KEY column is SQLite's rowid, so the insert's row id is the _id
        // value. It is written into the entity so that later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DailyActiveData entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DailyActiveData entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null argument; an entity not
        // yet inserted with a null id has no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
