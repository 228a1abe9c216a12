/*
 * Maps DailySleep objects to rows of the DAILY_SLEEP SQLite table for the greenDAO framework,
 * whose base DAO calls these overrides when it inserts, updates, loads or deletes entities.
 * createTable and dropTable manage the schema, the two bindValues overloads write an entity's 29
 * fields into statement parameters 1 to 29, and the two readEntity overloads read them back from
 * cursor columns offset to offset+28. Column order is shared by the CREATE statement, Properties,
 * both binders and both readers, so a column change must be made in all six places at the same
 * position. The items list and the nap model pass through the two converters held by this DAO and
 * are stored as text.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrolor.data.converter.IntArrayListConverter;
import com.cyrolor.data.converter.SporadicNapsConverter;
import com.cyrolor.data.model.bean.SporadicNapsModel;
import com.cyrolor.data.model.table.DailySleep;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DAILY_SLEEP".
 */
public class DailySleepDao extends AbstractDao<DailySleep, Long> {

    /**
     * The CREATE and DROP statements below spell this name out literally rather than using the
     * constant, so a rename has to touch both.
     */
    public static final String TABLENAME = "DAILY_SLEEP";

    /**
     * Assigned only by the two-argument constructor; with the one-argument constructor it stays
     * null and attachEntity hands null to each entity.
     */
    private DaoSession daoSession;

    /**
     * Turns the entity's items list into the text stored in ITEMS and back; both directions call
     * it only for non-null values.
     */
    private final IntArrayListConverter itemsConverter = new IntArrayListConverter();


    /**
     * Same role for the SPORADIC_NAPS column and SporadicNapsModel values.
     */
    private final SporadicNapsConverter sporadicNapsConverter = new SporadicNapsConverter();
    /**
     * Properties of entity DailySleep.<br/>
     * <p>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the cursor offset used in readEntity and is one less than the
         * bind index, so Id is read at offset+0 and bound at 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Wrapper and String types correspond to the nullable columns, primitive types to the NOT
         * NULL ones.
         */
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Timestamp = new Property(2, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
        public final static Property StartTimeOffset = new Property(4, int.class, "startTimeOffset", false, "START_TIME_OFFSET");
        public final static Property EndTimeOffset = new Property(5, int.class, "endTimeOffset", false, "END_TIME_OFFSET");
        public final static Property TotalDuration = new Property(6, int.class, "totalDuration", false, "TOTAL_DURATION");
        public final static Property DeepDuration = new Property(7, int.class, "deepDuration", false, "DEEP_DURATION");
        public final static Property LightDuration = new Property(8, int.class, "lightDuration", false, "LIGHT_DURATION");
        public final static Property AwakeDuration = new Property(9, int.class, "awakeDuration", false, "AWAKE_DURATION");
        public final static Property RemDuration = new Property(10, int.class, "remDuration", false, "REM_DURATION");
        public final static Property DeepSleepRatio = new Property(11, int.class, "deepSleepRatio", false, "DEEP_SLEEP_RATIO");
        public final static Property LightSleepRatio = new Property(12, int.class, "lightSleepRatio", false, "LIGHT_SLEEP_RATIO");
        public final static Property AwakeRatio = new Property(13, int.class, "awakeRatio", false, "AWAKE_RATIO");
        public final static Property RemRatio = new Property(14, int.class, "remRatio", false, "REM_RATIO");
        public final static Property RemCount = new Property(15, int.class, "remCount", false, "REM_COUNT");
        public final static Property Score = new Property(16, int.class, "score", false, "SCORE");
        /**
         * Kept as INTEGER 1 or 0 in the table, since the schema declares no boolean column type.
         */
        public final static Property IsNightSleep = new Property(17, boolean.class, "isNightSleep", false, "IS_NIGHT_SLEEP");
        public final static Property DeviceBrand = new Property(18, String.class, "deviceBrand", false, "DEVICE_BRAND");
        public final static Property ProductType = new Property(19, int.class, "productType", false, "PRODUCT_TYPE");
        public final static Property DeviceId = new Property(20, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property DeviceDisplayName = new Property(21, String.class, "deviceDisplayName", false, "DEVICE_DISPLAY_NAME");
        public final static Property ProductCode = new Property(22, String.class, "productCode", false, "PRODUCT_CODE");
        public final static Property DeviceFirmwareVersion = new Property(23, int.class, "deviceFirmwareVersion", false, "DEVICE_FIRMWARE_VERSION");
        public final static Property DeviceMac = new Property(24, String.class, "deviceMac", false, "DEVICE_MAC");
        /**
         * Declared String because the column holds the converter's text form, not the List the
         * entity exposes.
         */
        public final static Property Items = new Property(25, String.class, "items", false, "ITEMS");
        public final static Property SporadicNaps = new Property(26, String.class, "sporadicNaps", false, "SPORADIC_NAPS");
        public final static Property AwakeCount = new Property(27, int.class, "awakeCount", false, "AWAKE_COUNT");
        public final static Property Uploaded = new Property(28, boolean.class, "uploaded", false, "UPLOADED");
    }


    /**
     * Entities attached through an instance built this way get a null session, because daoSession
     * is never assigned here.
     */
    public DailySleepDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps the session so attachEntity can give it to each entity this DAO attaches.
     */
    public DailySleepDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false, SQLite raises an error if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting with a NULL id makes SQLite
        // assign the next row id, which updateKeyAfterInsert copies back into the entity.
        // Primitive fields are NOT NULL, while the text fields and the converted ITEMS and
        // SPORADIC_NAPS may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DAILY_SLEEP\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 2: timestamp
                "\"DATE\" TEXT," + // 3: date
                "\"START_TIME_OFFSET\" INTEGER NOT NULL ," + // 4: startTimeOffset
                "\"END_TIME_OFFSET\" INTEGER NOT NULL ," + // 5: endTimeOffset
                "\"TOTAL_DURATION\" INTEGER NOT NULL ," + // 6: totalDuration
                "\"DEEP_DURATION\" INTEGER NOT NULL ," + // 7: deepDuration
                "\"LIGHT_DURATION\" INTEGER NOT NULL ," + // 8: lightDuration
                "\"AWAKE_DURATION\" INTEGER NOT NULL ," + // 9: awakeDuration
                "\"REM_DURATION\" INTEGER NOT NULL ," + // 10: remDuration
                "\"DEEP_SLEEP_RATIO\" INTEGER NOT NULL ," + // 11: deepSleepRatio
                "\"LIGHT_SLEEP_RATIO\" INTEGER NOT NULL ," + // 12: lightSleepRatio
                "\"AWAKE_RATIO\" INTEGER NOT NULL ," + // 13: awakeRatio
                "\"REM_RATIO\" INTEGER NOT NULL ," + // 14: remRatio
                "\"REM_COUNT\" INTEGER NOT NULL ," + // 15: remCount
                "\"SCORE\" INTEGER NOT NULL ," + // 16: score
                "\"IS_NIGHT_SLEEP\" INTEGER NOT NULL ," + // 17: isNightSleep
                "\"DEVICE_BRAND\" TEXT," + // 18: deviceBrand
                "\"PRODUCT_TYPE\" INTEGER NOT NULL ," + // 19: productType
                "\"DEVICE_ID\" TEXT," + // 20: deviceId
                "\"DEVICE_DISPLAY_NAME\" TEXT," + // 21: deviceDisplayName
                "\"PRODUCT_CODE\" TEXT," + // 22: productCode
                "\"DEVICE_FIRMWARE_VERSION\" INTEGER NOT NULL ," + // 23: deviceFirmwareVersion
                "\"DEVICE_MAC\" TEXT," + // 24: deviceMac
                "\"ITEMS\" TEXT," + // 25: items
                "\"SPORADIC_NAPS\" TEXT," + // 26: sporadicNaps
                "\"AWAKE_COUNT\" INTEGER NOT NULL ," + // 27: awakeCount
                "\"UPLOADED\" INTEGER NOT NULL );"); // 28: uploaded
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps a missing table from raising an error; without it, dropping an absent
        // table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAILY_SLEEP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DailySleep entity) {
        // Statements are reused across entities and SQLite keeps bindings until they are cleared,
        // so this reset is what leaves a skipped nullable parameter as NULL instead of the
        // previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, and therefore NULL, which lets AUTOINCREMENT pick the key on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        // Bind indexes are 1-based and run one past the Property ordinal: timestamp is ordinal 2
        // and is bound at 3.
        stmt.bindLong(3, entity.getTimestamp());

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
        // int fields are widened to long for bindLong; readEntity narrows them back with getInt.
        stmt.bindLong(5, entity.getStartTimeOffset());
        stmt.bindLong(6, entity.getEndTimeOffset());
        stmt.bindLong(7, entity.getTotalDuration());
        stmt.bindLong(8, entity.getDeepDuration());
        stmt.bindLong(9, entity.getLightDuration());
        stmt.bindLong(10, entity.getAwakeDuration());
        stmt.bindLong(11, entity.getRemDuration());
        stmt.bindLong(12, entity.getDeepSleepRatio());
        stmt.bindLong(13, entity.getLightSleepRatio());
        stmt.bindLong(14, entity.getAwakeRatio());
        stmt.bindLong(15, entity.getRemRatio());
        stmt.bindLong(16, entity.getRemCount());
        stmt.bindLong(17, entity.getScore());
        // true is written as 1 and false as 0; readEntity treats any nonzero stored value as true.
        stmt.bindLong(18, entity.getIsNightSleep() ? 1L : 0L);

        String deviceBrand = entity.getDeviceBrand();
        if (deviceBrand != null) {
            stmt.bindString(19, deviceBrand);
        }
        stmt.bindLong(20, entity.getProductType());

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(21, deviceId);
        }

        String deviceDisplayName = entity.getDeviceDisplayName();
        if (deviceDisplayName != null) {
            stmt.bindString(22, deviceDisplayName);
        }

        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(23, productCode);
        }
        stmt.bindLong(24, entity.getDeviceFirmwareVersion());

        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(25, deviceMac);
        }

        // The converter produces the string stored in ITEMS; a null list skips the bind and leaves
        // the column NULL.
        List items = entity.getItems();
        if (items != null) {
            stmt.bindString(26, itemsConverter.convertToDatabaseValue(items));
        }

        // A null nap model leaves SPORADIC_NAPS NULL; otherwise its converted text is stored.
        SporadicNapsModel sporadicNaps = entity.getSporadicNaps();
        if (sporadicNaps != null) {
            stmt.bindString(27, sporadicNapsConverter.convertToDatabaseValue(sporadicNaps));
        }
        stmt.bindLong(28, entity.getAwakeCount());
        // Last parameter, 29, matching the 29 columns of the CREATE statement.
        stmt.bindLong(29, entity.getUploaded() ? 1L : 0L);
    }

    /**
     * Same binding as the Database overload, but for a raw Android SQLiteStatement; both overloads
     * must keep identical indexes and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DailySleep entity) {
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
        stmt.bindLong(6, entity.getEndTimeOffset());
        stmt.bindLong(7, entity.getTotalDuration());
        stmt.bindLong(8, entity.getDeepDuration());
        stmt.bindLong(9, entity.getLightDuration());
        stmt.bindLong(10, entity.getAwakeDuration());
        stmt.bindLong(11, entity.getRemDuration());
        stmt.bindLong(12, entity.getDeepSleepRatio());
        stmt.bindLong(13, entity.getLightSleepRatio());
        stmt.bindLong(14, entity.getAwakeRatio());
        stmt.bindLong(15, entity.getRemRatio());
        stmt.bindLong(16, entity.getRemCount());
        stmt.bindLong(17, entity.getScore());
        stmt.bindLong(18, entity.getIsNightSleep() ? 1L : 0L);

        String deviceBrand = entity.getDeviceBrand();
        if (deviceBrand != null) {
            stmt.bindString(19, deviceBrand);
        }
        stmt.bindLong(20, entity.getProductType());

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(21, deviceId);
        }

        String deviceDisplayName = entity.getDeviceDisplayName();
        if (deviceDisplayName != null) {
            stmt.bindString(22, deviceDisplayName);
        }

        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(23, productCode);
        }
        stmt.bindLong(24, entity.getDeviceFirmwareVersion());

        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(25, deviceMac);
        }

        List items = entity.getItems();
        if (items != null) {
            stmt.bindString(26, itemsConverter.convertToDatabaseValue(items));
        }

        SporadicNapsModel sporadicNaps = entity.getSporadicNaps();
        if (sporadicNaps != null) {
            stmt.bindString(27, sporadicNapsConverter.convertToDatabaseValue(sporadicNaps));
        }
        stmt.bindLong(28, entity.getAwakeCount());
        stmt.bindLong(29, entity.getUploaded() ? 1L : 0L);
    }

    /**
     * Runs the base attach step first, then gives the entity this DAO's session, which is null
     * when the one-argument constructor was used.
     */
    @Override
    protected final void attachEntity(DailySleep entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column at the given offset; a NULL column yields a null key rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DailySleep readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus the Property ordinal, so the same code reads a row whose
        // columns start partway in: with offset 0 DEVICE_MAC comes from column 24, with offset 10
        // from column 34. Nullable columns are checked with isNull first, so a NULL id becomes
        // null rather than 0 and the converters only ever see stored text.
        DailySleep entity = new DailySleep(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.getLong(offset + 2), // timestamp
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // date
                cursor.getInt(offset + 4), // startTimeOffset
                cursor.getInt(offset + 5), // endTimeOffset
                cursor.getInt(offset + 6), // totalDuration
                cursor.getInt(offset + 7), // deepDuration
                cursor.getInt(offset + 8), // lightDuration
                cursor.getInt(offset + 9), // awakeDuration
                cursor.getInt(offset + 10), // remDuration
                cursor.getInt(offset + 11), // deepSleepRatio
                cursor.getInt(offset + 12), // lightSleepRatio
                cursor.getInt(offset + 13), // awakeRatio
                cursor.getInt(offset + 14), // remRatio
                cursor.getInt(offset + 15), // remCount
                cursor.getInt(offset + 16), // score
                cursor.getShort(offset + 17) != 0, // isNightSleep
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // deviceBrand
                cursor.getInt(offset + 19), // productType
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // deviceId
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // deviceDisplayName
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // productCode
                cursor.getInt(offset + 23), // deviceFirmwareVersion
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // deviceMac
                cursor.isNull(offset + 25) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 25)), // items
                cursor.isNull(offset + 26) ? null : sporadicNapsConverter.convertToEntityProperty(cursor.getString(offset + 26)), // sporadicNaps
                cursor.getInt(offset + 27), // awakeCount
                cursor.getShort(offset + 28) != 0 // uploaded
        );
        return entity;
    }

    /**
     * Refills an existing entity in place with the same column mapping as the constructor-based
     * overload, one setter per column, so the two overloads must change together.
     */
    @Override
    public void readEntity(Cursor cursor, DailySleep entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimestamp(cursor.getLong(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartTimeOffset(cursor.getInt(offset + 4));
        entity.setEndTimeOffset(cursor.getInt(offset + 5));
        entity.setTotalDuration(cursor.getInt(offset + 6));
        entity.setDeepDuration(cursor.getInt(offset + 7));
        entity.setLightDuration(cursor.getInt(offset + 8));
        entity.setAwakeDuration(cursor.getInt(offset + 9));
        entity.setRemDuration(cursor.getInt(offset + 10));
        entity.setDeepSleepRatio(cursor.getInt(offset + 11));
        entity.setLightSleepRatio(cursor.getInt(offset + 12));
        entity.setAwakeRatio(cursor.getInt(offset + 13));
        entity.setRemRatio(cursor.getInt(offset + 14));
        entity.setRemCount(cursor.getInt(offset + 15));
        entity.setScore(cursor.getInt(offset + 16));
        entity.setIsNightSleep(cursor.getShort(offset + 17) != 0);
        entity.setDeviceBrand(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setProductType(cursor.getInt(offset + 19));
        entity.setDeviceId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDeviceDisplayName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setProductCode(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDeviceFirmwareVersion(cursor.getInt(offset + 23));
        entity.setDeviceMac(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // A NULL ITEMS column sets items to null without calling the converter.
        entity.setItems(cursor.isNull(offset + 25) ? null : itemsConverter.convertToEntityProperty(cursor.getString(offset + 25)));
        entity.setSporadicNaps(cursor.isNull(offset + 26) ? null : sporadicNapsConverter.convertToEntityProperty(cursor.getString(offset + 26)));
        entity.setAwakeCount(cursor.getInt(offset + 27));
        entity.setUploaded(cursor.getShort(offset + 28) != 0);
    }

    /**
     * Called after an insert with the row id SQLite assigned; writing it into the entity lets
     * later updates and deletes target that row. If the largest id ever used is 41, the insert
     * gets rowId 42 and getId() then returns 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(DailySleep entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives a null key rather than an exception.
     */
    @Override
    public Long getKey(DailySleep entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey this dereferences entity directly, so a null argument throws
     * NullPointerException; an entity without an id, as before its first insert, reports false.
     */
    @Override
    public boolean hasKey(DailySleep entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells the base DAO that entities of this type can be changed in place through
     * setters, which the setter-based readEntity relies on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
