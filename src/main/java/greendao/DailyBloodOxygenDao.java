/*
 * Persists DailyBloodOxygen objects in one SQLite table through greenDAO's AbstractDao, with a
 * nullable Long id as the key. bindValues copies fields into 1-based statement parameters, leaves
 * null values unbound, and serialises the two list fields to TEXT with converters. Both readEntity
 * methods read 0-based cursor columns from an offset and parse that TEXT back with the same
 * converters. updateKeyAfterInsert stores the generated row id in the entity, and the static
 * createTable and dropTable manage the table itself.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.cyrolor.data.converter.IntArrayListConverter;
import com.cyrolor.data.converter.IntegerListConverter;
import com.cyrolor.data.model.table.DailyBloodOxygen;
import java.util.List;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DAILY_BLOOD_OXYGEN". Column order in createTable, the bind indexes (ordinal + 1), the cursor
 * offsets and the Properties ordinals stay in step.
 */
public class DailyBloodOxygenDao extends AbstractDao<DailyBloodOxygen, Long> {

    /**
     * Matches the quoted name inside createTable and dropTable; renaming needs all three changed.
     */
    public static final String TABLENAME = "DAILY_BLOOD_OXYGEN";

    /**
     * Properties of entity DailyBloodOxygen.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only key property. It is a Long so that an unsaved entity can carry null and get its
         * id from AUTOINCREMENT.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Timestamp = new Property(3, long.class, "timestamp", false, "TIMESTAMP");
        /**
         * Min, Max, Avg and Latest are plain ints stored as INTEGER NOT NULL, so a row never holds
         * NULL for them.
         */
        public final static Property Min = new Property(4, int.class, "min", false, "MIN");
        public final static Property Max = new Property(5, int.class, "max", false, "MAX");
        public final static Property Avg = new Property(6, int.class, "avg", false, "AVG");
        public final static Property Latest = new Property(7, int.class, "latest", false, "LATEST");
        public final static Property LatestTimeOffset = new Property(8, int.class, "latestTimeOffset", false, "LATEST_TIME_OFFSET");
        public final static Property MeasuredInterval = new Property(9, int.class, "measuredInterval", false, "MEASURED_INTERVAL");
        /**
         * Items and HourPairList are Strings at the column level because each list is stored as
         * its converter's text.
         */
        public final static Property Items = new Property(10, String.class, "items", false, "ITEMS");
        public final static Property HourPairList = new Property(11, String.class, "hourPairList", false, "HOUR_PAIR_LIST");
        public final static Property DeviceBrand = new Property(12, String.class, "deviceBrand", false, "DEVICE_BRAND");
        public final static Property ProductType = new Property(13, int.class, "productType", false, "PRODUCT_TYPE");
        public final static Property DeviceId = new Property(14, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property DeviceDisplayName = new Property(15, String.class, "deviceDisplayName", false, "DEVICE_DISPLAY_NAME");
        public final static Property ProductCode = new Property(16, String.class, "productCode", false, "PRODUCT_CODE");
        public final static Property DeviceFirmwareVersion = new Property(17, int.class, "deviceFirmwareVersion", false, "DEVICE_FIRMWARE_VERSION");
        public final static Property DeviceMac = new Property(18, String.class, "deviceMac", false, "DEVICE_MAC");
        /**
         * The last ordinal is 19, so a row spans 20 cursor columns from the offset and uploaded
         * binds at parameter 20.
         */
        public final static Property Uploaded = new Property(19, boolean.class, "uploaded", false, "UPLOADED");
    }

    /**
     * items is a List<Integer> and uses the Integer-list converter; it encodes at bind index 11
     * and decodes from cursor column offset + 10.
     */
    private final IntegerListConverter itemsConverter = new IntegerListConverter();
    /**
     * hourPairList is a List<int[]>, so it needs the int-array converter; the same instance serves
     * both reading and writing.
     */
    private final IntArrayListConverter hourPairListConverter = new IntArrayListConverter();

    public DailyBloodOxygenDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the owning DaoSession to AbstractDao along with the table config.
     */
    public DailyBloodOxygenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left untouched and no error is raised.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id, declared INTEGER PRIMARY KEY, is SQLite's rowid, and AUTOINCREMENT keeps the ids of
        // deleted rows from being reused. Only the columns of nullable object fields allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DAILY_BLOOD_OXYGEN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT ," + // 1: userId
                "\"DATE\" TEXT ," + // 2: date
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 3: timestamp
                "\"MIN\" INTEGER NOT NULL ," + // 4: min
                "\"MAX\" INTEGER NOT NULL ," + // 5: max
                "\"AVG\" INTEGER NOT NULL ," + // 6: avg
                "\"LATEST\" INTEGER NOT NULL ," + // 7: latest
                "\"LATEST_TIME_OFFSET\" INTEGER NOT NULL ," + // 8: latestTimeOffset
                "\"MEASURED_INTERVAL\" INTEGER NOT NULL ," + // 9: measuredInterval
                "\"ITEMS\" TEXT ," + // 10: items
                "\"HOUR_PAIR_LIST\" TEXT ," + // 11: hourPairList
                "\"DEVICE_BRAND\" TEXT ," + // 12: deviceBrand
                "\"PRODUCT_TYPE\" INTEGER NOT NULL ," + // 13: productType
                "\"DEVICE_ID\" TEXT ," + // 14: deviceId
                "\"DEVICE_DISPLAY_NAME\" TEXT ," + // 15: deviceDisplayName
                "\"PRODUCT_CODE\" TEXT ," + // 16: productCode
                "\"DEVICE_FIRMWARE_VERSION\" INTEGER NOT NULL ," + // 17: deviceFirmwareVersion
                "\"DEVICE_MAC\" TEXT ," + // 18: deviceMac
                "\"UPLOADED\" INTEGER NOT NULL);"); // 19: uploaded
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists false makes dropping an absent table an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAILY_BLOOD_OXYGEN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DailyBloodOxygen entity) {
        // Parameters skipped for null values must be NULL rather than left over from an earlier
        // binding of this statement, so every binding is cleared before any is set.
        stmt.clearBindings();

        // Parameter n is ordinal n - 1: id binds at 1, userId at 2, date at 3. An unbound id lets
        // SQLite pick the rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }


        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }


        // date is TEXT and may be null; timestamp, bound next, is a separate NOT NULL column.
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }

        // The primitive fields, ordinals 3 to 9, bind unconditionally at 4 to 10, with int values
        // widened to long for bindLong.
        stmt.bindLong(4, entity.getTimestamp());
        stmt.bindLong(5, entity.getMin());
        stmt.bindLong(6, entity.getMax());
        stmt.bindLong(7, entity.getAvg());
        stmt.bindLong(8, entity.getLatest());
        stmt.bindLong(9, entity.getLatestTimeOffset());
        stmt.bindLong(10, entity.getMeasuredInterval());

        // A null list leaves ITEMS NULL, and readEntity returns null for NULL, so a null list
        // comes back as null.
        List<Integer> items = entity.getItems();
        if (items != null) {
            stmt.bindString(11, itemsConverter.convertToDatabaseValue(items));
        }


        // The whole list of int arrays goes through hourPairListConverter as one string at index
        // 12.
        List<int[]> hourPairList = entity.getHourPairList();
        if (hourPairList != null) {
            stmt.bindString(12, hourPairListConverter.convertToDatabaseValue(hourPairList));
        }


        String deviceBrand = entity.getDeviceBrand();
        if (deviceBrand != null) {
            stmt.bindString(13, deviceBrand);
        }

        // productType sits between nullable device strings yet binds without a check, at 14 for
        // ordinal 13.
        stmt.bindLong(14, entity.getProductType());

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(15, deviceId);
        }


        String deviceDisplayName = entity.getDeviceDisplayName();
        if (deviceDisplayName != null) {
            stmt.bindString(16, deviceDisplayName);
        }


        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(17, productCode);
        }

        stmt.bindLong(18, entity.getDeviceFirmwareVersion());

        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(19, deviceMac);
        }

        // The boolean is stored as INTEGER 1 or 0, and readEntity restores it with getShort != 0.
        stmt.bindLong(20, entity.getUploaded() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DailyBloodOxygen entity) {
        // Duplicates the DatabaseStatement overload for Android's SQLiteStatement. The two must
        // bind identical indexes and values, so edit them together.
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
        stmt.bindLong(5, entity.getMin());
        stmt.bindLong(6, entity.getMax());
        stmt.bindLong(7, entity.getAvg());
        stmt.bindLong(8, entity.getLatest());
        stmt.bindLong(9, entity.getLatestTimeOffset());
        stmt.bindLong(10, entity.getMeasuredInterval());

        List<Integer> items = entity.getItems();
        if (items != null) {
            stmt.bindString(11, itemsConverter.convertToDatabaseValue(items));
        }


        List<int[]> hourPairList = entity.getHourPairList();
        if (hourPairList != null) {
            stmt.bindString(12, hourPairListConverter.convertToDatabaseValue(hourPairList));
        }


        String deviceBrand = entity.getDeviceBrand();
        if (deviceBrand != null) {
            stmt.bindString(13, deviceBrand);
        }

        stmt.bindLong(14, entity.getProductType());

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(15, deviceId);
        }


        String deviceDisplayName = entity.getDeviceDisplayName();
        if (deviceDisplayName != null) {
            stmt.bindString(16, deviceDisplayName);
        }


        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(17, productCode);
        }

        stmt.bindLong(18, entity.getDeviceFirmwareVersion());

        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(19, deviceMac);
        }

        stmt.bindLong(20, entity.getUploaded() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key only, from column offset + 0, and gives null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DailyBloodOxygen readEntity(Cursor cursor, int offset) {
        // Arguments run in ordinal order 0 to 19 and must line up with the DailyBloodOxygen
        // constructor's parameters; with offset 0, uploaded is read from column 19.
        DailyBloodOxygen entity = new DailyBloodOxygen(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
                cursor.getLong(offset + 3), // timestamp
                cursor.getInt(offset + 4), // min
                cursor.getInt(offset + 5), // max
                cursor.getInt(offset + 6), // avg
                cursor.getInt(offset + 7), // latest
                cursor.getInt(offset + 8), // latestTimeOffset
                cursor.getInt(offset + 9), // measuredInterval
                cursor.isNull(offset + 10) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 10)), // items
                cursor.isNull(offset + 11) ? null : hourPairListConverter.convertToEntityProperty(cursor.getString(offset + 11)), // hourPairList
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // deviceBrand
                cursor.getInt(offset + 13), // productType
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // deviceId
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // deviceDisplayName
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // productCode
                cursor.getInt(offset + 17), // deviceFirmwareVersion
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // deviceMac
                cursor.getShort(offset + 19) != 0 // uploaded
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DailyBloodOxygen entity, int offset) {
        // Fills an existing object in place; its offsets must stay identical to those of the
        // constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // NOT NULL columns are read straight with getLong or getInt, with no isNull test.
        entity.setTimestamp(cursor.getLong(offset + 3));
        entity.setMin(cursor.getInt(offset + 4));
        entity.setMax(cursor.getInt(offset + 5));
        entity.setAvg(cursor.getInt(offset + 6));
        entity.setLatest(cursor.getInt(offset + 7));
        entity.setLatestTimeOffset(cursor.getInt(offset + 8));
        entity.setMeasuredInterval(cursor.getInt(offset + 9));
        // ITEMS decodes with itemsConverter, the same instance that bindValues uses to encode it.
        entity.setItems(cursor.isNull(offset + 10) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        // The TEXT is parsed back to a List<int[]> only when it is non-NULL; otherwise the field
        // becomes null.
        entity.setHourPairList(cursor.isNull(offset + 11) ? null : hourPairListConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setDeviceBrand(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProductType(cursor.getInt(offset + 13));
        entity.setDeviceId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDeviceDisplayName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setProductCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDeviceFirmwareVersion(cursor.getInt(offset + 17));
        entity.setDeviceMac(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // Any non-zero stored value reads as true.
        entity.setUploaded(cursor.getShort(offset + 19) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(DailyBloodOxygen entity, long rowId) {
        // The rowid returned by the insert equals _id, so storing it lets the entity be updated or
        // deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DailyBloodOxygen entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DailyBloodOxygen entity) {
        // Requires a non-null entity, and is true once an id is set, whether by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
