/*
 * Maps DailyHeartRate objects to rows of the DAILY_HEART_RATE SQLite table through greenDAO's
 * AbstractDao, which calls these hooks when it writes, loads and refreshes entities. Writes go
 * through bindValues, which puts each field into an insert or update statement. Reads go through
 * readEntity, which rebuilds an entity from a cursor row. Both use one fixed column order, the one
 * createTable declares and Properties lists, so the bind index is always the column index plus
 * one. The two list fields are stored as TEXT. They pass through converters in both directions, so
 * those converters must read back whatever they write.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrolor.data.converter.IntArrayListConverter;
import com.cyrolor.data.converter.IntegerListConverter;
import com.cyrolor.data.model.table.DailyHeartRate;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DailyHeartRateDao extends AbstractDao<DailyHeartRate, Long> {

    /**
     * Table name without quotes; createTable and dropTable write the same name quoted, so a rename
     * has to change all three places.
     */
    public static final String TABLENAME = "DAILY_HEART_RATE";

    /**
     * Turns hourPairList (column 19) into the string stored in HOUR_PAIR_LIST and back again. It
     * is only called with non-null values, because both the bind and the read paths check for null
     * first.
     */
    private final IntArrayListConverter hourPairListConverter = new IntArrayListConverter();
    /**
     * Same role for items (column 20, ITEMS), in both directions and only for non-null values.
     */
    private final IntegerListConverter itemsConverter = new IntegerListConverter();

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity then hands null to every entity.
     */
    private DaoSession daoSession;

    public DailyHeartRateDao(DaoConfig config) {
        super(config);
    }

    public DailyHeartRateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Column order here is the contract for the whole class: position N is read at cursor offset +
     * N, bound at statement index N + 1, and listed as Properties ordinal N. Primitive fields map
     * to NOT NULL columns. Reference and list fields map to nullable columns, matching the null
     * checks when binding and reading. With ifNotExists true, the statement becomes a no-op on a
     * database that already has the table, so it can run on every open.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DAILY_HEART_RATE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," +         // 1: userId
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 2: timestamp
                "\"DATE\" TEXT," +         // 3: date
                "\"START_TIME_OFFSET\" INTEGER NOT NULL ," + // 4: startTimeOffset
                "\"MEASURED_INTERVAL\" INTEGER NOT NULL ," + // 5: measuredInterval
                "\"MAX\" INTEGER NOT NULL ," + // 6: max
                "\"MIN\" INTEGER NOT NULL ," + // 7: min
                "\"RESTING\" INTEGER NOT NULL ," + // 8: resting
                "\"AVG\" INTEGER NOT NULL ," + // 9: avg
                "\"LATEST\" INTEGER NOT NULL ," + // 10: latest
                "\"LATEST_TIME_OFFSET\" INTEGER NOT NULL ," + // 11: latestTimeOffset
                "\"DEVICE_BRAND\" TEXT," +         // 12: deviceBrand
                "\"PRODUCT_TYPE\" INTEGER NOT NULL ," + // 13: productType
                "\"DEVICE_ID\" TEXT," +         // 14: deviceId
                "\"DEVICE_DISPLAY_NAME\" TEXT," +         // 15: deviceDisplayName
                "\"PRODUCT_CODE\" TEXT," +         // 16: productCode
                "\"DEVICE_FIRMWARE_VERSION\" INTEGER NOT NULL ," + // 17: deviceFirmwareVersion
                "\"DEVICE_MAC\" TEXT," +         // 18: deviceMac
                "\"HOUR_PAIR_LIST\" TEXT," +         // 19: hourPairList
                "\"ITEMS\" TEXT," +         // 20: items
                "\"UPLOADED\" INTEGER NOT NULL );"); // 21: uploaded
    }

    /**
     * With ifExists false, dropping a missing table makes execSQL fail; with true it does nothing.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAILY_HEART_RATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DailyHeartRate entity) {
        // The statement can be reused from row to row. Clearing first makes every field skipped
        // below for being null go in as SQL NULL, not as the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so the INTEGER PRIMARY KEY AUTOINCREMENT column picks
        // a new rowid. updateKeyAfterInsert then copies that rowid back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getTimestamp());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
        stmt.bindLong(5, entity.getStartTimeOffset());
        stmt.bindLong(6, entity.getMeasuredInterval());
        stmt.bindLong(7, entity.getMax());
        stmt.bindLong(8, entity.getMin());
        stmt.bindLong(9, entity.getResting());
        stmt.bindLong(10, entity.getAvg());
        stmt.bindLong(11, entity.getLatest());
        stmt.bindLong(12, entity.getLatestTimeOffset());
 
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
 
        // Raw List, with no element type, is passed straight to the converter. Example: a non-null
        // list lands in column HOUR_PAIR_LIST at bind index 20, which is column 19 plus one.
        List hourPairList = entity.getHourPairList();
        if (hourPairList != null) {
            stmt.bindString(20, hourPairListConverter.convertToDatabaseValue(hourPairList));
        }
 
        List<Integer> items = entity.getItems();
        if (items != null) {
            stmt.bindString(21, itemsConverter.convertToDatabaseValue(items));
        }
        // Boolean stored as integer 1 or 0, because UPLOADED is an INTEGER NOT NULL column. The
        // read side treats any non-zero value as true.
        stmt.bindLong(22, entity.getUploaded() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement. The
     * two must stay identical, index for index, or rows written through one path would not read
     * back the same as rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DailyHeartRate entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        stmt.bindLong(3, entity.getTimestamp());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
        stmt.bindLong(5, entity.getStartTimeOffset());
        stmt.bindLong(6, entity.getMeasuredInterval());
        stmt.bindLong(7, entity.getMax());
        stmt.bindLong(8, entity.getMin());
        stmt.bindLong(9, entity.getResting());
        stmt.bindLong(10, entity.getAvg());
        stmt.bindLong(11, entity.getLatest());
        stmt.bindLong(12, entity.getLatestTimeOffset());
 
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
 
        List hourPairList = entity.getHourPairList();
        if (hourPairList != null) {
            stmt.bindString(20, hourPairListConverter.convertToDatabaseValue(hourPairList));
        }
 
        List<Integer> items = entity.getItems();
        if (items != null) {
            stmt.bindString(21, itemsConverter.convertToDatabaseValue(items));
        }
        stmt.bindLong(22, entity.getUploaded() ? 1L: 0L);
    }

    /**
     * Runs the base attach first, then gives the entity the session stored by the constructor so
     * it can reach the session later.
     */
    @Override
    protected final void attachEntity(DailyHeartRate entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * The key is column 0 of this entity's block, counted from offset. Example: with offset 5, the
     * id is read from cursor column 5.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DailyHeartRate readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow column order. Nullable columns are checked with isNull
        // so a missing value becomes Java null. Primitive columns are read directly, which matches
        // their NOT NULL declarations. The two list columns are converted only when non-null, so a
        // NULL column gives a null list, not an empty one.
        DailyHeartRate entity = new DailyHeartRate(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.getLong(offset + 2), // timestamp
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // date
            cursor.getInt(offset + 4), // startTimeOffset
            cursor.getInt(offset + 5), // measuredInterval
            cursor.getInt(offset + 6), // max
            cursor.getInt(offset + 7), // min
            cursor.getInt(offset + 8), // resting
            cursor.getInt(offset + 9), // avg
            cursor.getInt(offset + 10), // latest
            cursor.getInt(offset + 11), // latestTimeOffset
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // deviceBrand
            cursor.getInt(offset + 13), // productType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // deviceId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // deviceDisplayName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // productCode
            cursor.getInt(offset + 17), // deviceFirmwareVersion
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // deviceMac
            cursor.isNull(offset + 19) ? null : hourPairListConverter.convertToEntityProperty(cursor.getString(offset + 19)), // hourPairList
            cursor.isNull(offset + 20) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 20)), // items
            cursor.getShort(offset + 21) != 0 // uploaded
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance in place. It reads the same columns in the same way as the
     * constructor-based readEntity, and the two must be kept in step.
     */
    @Override
    public void readEntity(Cursor cursor, DailyHeartRate entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimestamp(cursor.getLong(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartTimeOffset(cursor.getInt(offset + 4));
        entity.setMeasuredInterval(cursor.getInt(offset + 5));
        entity.setMax(cursor.getInt(offset + 6));
        entity.setMin(cursor.getInt(offset + 7));
        entity.setResting(cursor.getInt(offset + 8));
        entity.setAvg(cursor.getInt(offset + 9));
        entity.setLatest(cursor.getInt(offset + 10));
        entity.setLatestTimeOffset(cursor.getInt(offset + 11));
        entity.setDeviceBrand(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProductType(cursor.getInt(offset + 13));
        entity.setDeviceId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDeviceDisplayName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setProductCode(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDeviceFirmwareVersion(cursor.getInt(offset + 17));
        entity.setDeviceMac(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setHourPairList(cursor.isNull(offset + 19) ? null : hourPairListConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setItems(cursor.isNull(offset + 20) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        // getShort(...) != 0 undoes the 1L or 0L binding. Any non-zero stored value reads as true.
        entity.setUploaded(cursor.getShort(offset + 21) != 0);
     }
    
    /**
     * Gets the rowid SQLite assigned on insert, writes it into the entity's id and returns it as
     * the key. Example: an entity inserted with a null id that gets rowid 42 comes back with
     * getId() equal to 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(DailyHeartRate entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity that has not been saved yet (null id),
     * so callers cannot tell the two apart from the result.
     */
    @Override
    public Long getKey(DailyHeartRate entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The key counts as present only when the id is non-null, which is true after
     * updateKeyAfterInsert or readEntity has set it.
     */
    @Override
    public boolean hasKey(DailyHeartRate entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Properties of entity DailyHeartRate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property records its ordinal, Java type, field name, primary-key flag and column
         * name. Ordinal 0 is the only one marked as primary key, and it maps to the "_id" column,
         * not to "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Timestamp = new Property(2, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
        public final static Property StartTimeOffset = new Property(4, int.class, "startTimeOffset", false, "START_TIME_OFFSET");
        public final static Property MeasuredInterval = new Property(5, int.class, "measuredInterval", false, "MEASURED_INTERVAL");
        public final static Property Max = new Property(6, int.class, "max", false, "MAX");
        public final static Property Min = new Property(7, int.class, "min", false, "MIN");
        public final static Property Resting = new Property(8, int.class, "resting", false, "RESTING");
        public final static Property Avg = new Property(9, int.class, "avg", false, "AVG");
        public final static Property Latest = new Property(10, int.class, "latest", false, "LATEST");
        public final static Property LatestTimeOffset = new Property(11, int.class, "latestTimeOffset", false, "LATEST_TIME_OFFSET");
        public final static Property DeviceBrand = new Property(12, String.class, "deviceBrand", false, "DEVICE_BRAND");
        public final static Property ProductType = new Property(13, int.class, "productType", false, "PRODUCT_TYPE");
        public final static Property DeviceId = new Property(14, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property DeviceDisplayName = new Property(15, String.class, "deviceDisplayName", false, "DEVICE_DISPLAY_NAME");
        public final static Property ProductCode = new Property(16, String.class, "productCode", false, "PRODUCT_CODE");
        public final static Property DeviceFirmwareVersion = new Property(17, int.class, "deviceFirmwareVersion", false, "DEVICE_FIRMWARE_VERSION");
        public final static Property DeviceMac = new Property(18, String.class, "deviceMac", false, "DEVICE_MAC");
        /**
         * Declared as String.class, not List, because the column holds the converter's text. Query
         * conditions on this property compare against that stored text.
         */
        public final static Property HourPairList = new Property(19, String.class, "hourPairList", false, "HOUR_PAIR_LIST");
        /**
         * Like HourPairList, typed as String because ITEMS stores the converted text of the
         * integer list.
         */
        public final static Property Items = new Property(20, String.class, "items", false, "ITEMS");
        /**
         * Declared boolean, but the column holds integer 1 or 0, as bindValues writes it.
         */
        public final static Property Uploaded = new Property(21, boolean.class, "uploaded", false, "UPLOADED");
    }

}
