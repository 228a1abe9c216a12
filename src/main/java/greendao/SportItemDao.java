/*
 * Maps SportItem objects to rows of the SPORT_ITEM table through greenDAO's AbstractDao, which
 * calls these hooks when it inserts, updates, loads or deletes. Writing goes through bindValues,
 * which puts each field at bind index ordinal + 1. Reading goes through readEntity, which takes
 * column offset + ordinal from a cursor. The SwimItemExtra object is stored as TEXT, and one
 * SwimItemConverter turns it to a string and back. The key is the autoincrement _id: it is left
 * NULL on insert and then written back into the entity through updateKeyAfterInsert.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.cyrolor.data.converter.SwimItemConverter;
import com.cyrolor.data.model.bean.SwimItemExtra;
import com.cyrolor.data.model.table.SportItem;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SPORT_ITEM". Column order in createTable, the bind indexes (ordinal + 1), the cursor
 * offsets and the Properties ordinals stay in step.
 */
public class SportItemDao extends AbstractDao<SportItem, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "SPORT_ITEM";

    /**
     * Properties of entity SportItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag: this is cursor offset 0 and bind index 1, and it
         * maps to the "_id" column rather than to an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property DeviceMac = new Property(2, String.class, "deviceMac", false, "DEVICE_MAC");
        /**
         * Primitive-typed properties map to NOT NULL columns, so bindValues binds them without a
         * null check and readEntity reads them without isNull.
         */
        public final static Property SportType = new Property(3, int.class, "sportType", false, "SPORT_TYPE");
        public final static Property StartTimestamp = new Property(4, long.class, "startTimestamp", false, "START_TIMESTAMP");
        public final static Property EndTimestamp = new Property(5, long.class, "endTimestamp", false, "END_TIMESTAMP");
        public final static Property TotalDuration = new Property(6, int.class, "totalDuration", false, "TOTAL_DURATION");
        public final static Property Time = new Property(7, long.class, "time", false, "TIME");
        public final static Property Pace = new Property(8, int.class, "pace", false, "PACE");
        public final static Property Speed = new Property(9, float.class, "speed", false, "SPEED");
        public final static Property Distance = new Property(10, double.class, "distance", false, "DISTANCE");
        public final static Property Kcal = new Property(11, int.class, "kcal", false, "KCAL");
        public final static Property Step = new Property(12, int.class, "step", false, "STEP");
        public final static Property Heart = new Property(13, int.class, "heart", false, "HEART");
        /**
         * A boolean has no SQLite type: it is stored as INTEGER 1 or 0 and read back as getShort
         * != 0.
         */
        public final static Property IsFullKM = new Property(14, boolean.class, "isFullKM", false, "IS_FULL_KM");
        public final static Property IsFullMile = new Property(15, boolean.class, "isFullMile", false, "IS_FULL_MILE");
        /**
         * Declared as String because the column holds the converter's text form, while the entity
         * field itself is a SwimItemExtra.
         */
        public final static Property SwimItemExtra = new Property(16, String.class, "swimItemExtra", false, "SWIM_ITEM_EXTRA");
    }

    /**
     * One instance serves both directions, convertToDatabaseValue in bindValues and
     * convertToEntityProperty in readEntity, so the two must stay inverse for a row to round-trip.
     */
    private final SwimItemConverter swimItemExtraConverter = new SwimItemConverter();

    public SportItemDao(DaoConfig config) {
        super(config);
    }

    public SportItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the prefix makes a repeat call a no-op instead of an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id, USER_ID, DEVICE_MAC and SWIM_ITEM_EXTRA may be NULL, which is why only those
        // four get null checks below. A new column must be added here, in Properties, in both
        // bindValues overloads and in both readEntity methods at the same position.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT ," + // 1: userId
                "\"DEVICE_MAC\" TEXT ," + // 2: deviceMac
                "\"SPORT_TYPE\" INTEGER NOT NULL ," + // 3: sportType
                "\"START_TIMESTAMP\" INTEGER NOT NULL ," + // 4: startTimestamp
                "\"END_TIMESTAMP\" INTEGER NOT NULL ," + // 5: endTimestamp
                "\"TOTAL_DURATION\" INTEGER NOT NULL ," + // 6: totalDuration
                "\"TIME\" INTEGER NOT NULL ," + // 7: time
                "\"PACE\" INTEGER NOT NULL ," + // 8: pace
                "\"SPEED\" REAL NOT NULL ," + // 9: speed
                "\"DISTANCE\" REAL NOT NULL ," + // 10: distance
                "\"KCAL\" INTEGER NOT NULL ," + // 11: kcal
                "\"STEP\" INTEGER NOT NULL ," + // 12: step
                "\"HEART\" INTEGER NOT NULL ," + // 13: heart
                "\"IS_FULL_KM\" INTEGER NOT NULL ," + // 14: isFullKM
                "\"IS_FULL_MILE\" INTEGER NOT NULL ," + // 15: isFullMile
                "\"SWIM_ITEM_EXTRA\" TEXT);"); // 16: swimItemExtra
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is missing raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SportItem entity) {
        // Null fields are skipped rather than bound. A reused statement would keep the previous
        // entity's value at those indexes unless every binding is cleared first.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves index 1 as NULL, so on insert the AUTOINCREMENT primary key gets a
        // fresh row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }


        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }


        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(3, deviceMac);
        }

        // Bind index is ordinal + 1: sportType has ordinal 3, so it goes to index 4. Int fields
        // widen to long for bindLong.
        stmt.bindLong(4, entity.getSportType());
        stmt.bindLong(5, entity.getStartTimestamp());
        stmt.bindLong(6, entity.getEndTimestamp());
        stmt.bindLong(7, entity.getTotalDuration());
        stmt.bindLong(8, entity.getTime());
        stmt.bindLong(9, entity.getPace());
        // The float speed is bound as a double. readEntity narrows it back with getFloat.
        stmt.bindDouble(10, entity.getSpeed());
        stmt.bindDouble(11, entity.getDistance());
        stmt.bindLong(12, entity.getKcal());
        stmt.bindLong(13, entity.getStep());
        stmt.bindLong(14, entity.getHeart());
        // true becomes 1 and false becomes 0, the values readEntity tests with != 0.
        stmt.bindLong(15, entity.getIsFullKM() ? 1L : 0L);
        stmt.bindLong(16, entity.getIsFullMile() ? 1L : 0L);

        // A null extra leaves column 17 NULL, which readEntity turns back into null without
        // calling the converter.
        SwimItemExtra swimItemExtra = entity.getSwimItemExtra();
        if (swimItemExtra != null) {
            stmt.bindString(17, swimItemExtraConverter.convertToDatabaseValue(swimItemExtra));
        }

    }

    /**
     * Same binding for Android's own SQLiteStatement. Its index order must stay identical to the
     * DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SportItem entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }


        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }


        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(3, deviceMac);
        }

        stmt.bindLong(4, entity.getSportType());
        stmt.bindLong(5, entity.getStartTimestamp());
        stmt.bindLong(6, entity.getEndTimestamp());
        stmt.bindLong(7, entity.getTotalDuration());
        stmt.bindLong(8, entity.getTime());
        stmt.bindLong(9, entity.getPace());
        stmt.bindDouble(10, entity.getSpeed());
        stmt.bindDouble(11, entity.getDistance());
        stmt.bindLong(12, entity.getKcal());
        stmt.bindLong(13, entity.getStep());
        stmt.bindLong(14, entity.getHeart());
        stmt.bindLong(15, entity.getIsFullKM() ? 1L : 0L);
        stmt.bindLong(16, entity.getIsFullMile() ? 1L : 0L);

        SwimItemExtra swimItemExtra = entity.getSwimItemExtra();
        if (swimItemExtra != null) {
            stmt.bindString(17, swimItemExtraConverter.convertToDatabaseValue(swimItemExtra));
        }

    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor. A NULL _id gives a null key
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SportItem readEntity(Cursor cursor, int offset) {
        // Arguments follow SportItem's constructor order, which matches the column ordinals. With
        // offset 0, SPEED is read from column 9; with offset 17, the same field is read from
        // column 26.
        SportItem entity = new SportItem(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceMac
                cursor.getInt(offset + 3), // sportType
                cursor.getLong(offset + 4), // startTimestamp
                cursor.getLong(offset + 5), // endTimestamp
                cursor.getInt(offset + 6), // totalDuration
                cursor.getLong(offset + 7), // time
                cursor.getInt(offset + 8), // pace
                cursor.getFloat(offset + 9), // speed
                cursor.getDouble(offset + 10), // distance
                cursor.getInt(offset + 11), // kcal
                cursor.getInt(offset + 12), // step
                cursor.getInt(offset + 13), // heart
                cursor.getShort(offset + 14) != 0, // isFullKM
                cursor.getShort(offset + 15) != 0, // isFullMile
                cursor.isNull(offset + 16) ? null : swimItemExtraConverter.convertToEntityProperty(cursor.getString(offset + 16)) // swimItemExtra
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SportItem entity, int offset) {
        // Refills an existing object with the same column mapping as the constructor-based
        // readEntity, so both must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSportType(cursor.getInt(offset + 3));
        entity.setStartTimestamp(cursor.getLong(offset + 4));
        entity.setEndTimestamp(cursor.getLong(offset + 5));
        entity.setTotalDuration(cursor.getInt(offset + 6));
        entity.setTime(cursor.getLong(offset + 7));
        entity.setPace(cursor.getInt(offset + 8));
        entity.setSpeed(cursor.getFloat(offset + 9));
        entity.setDistance(cursor.getDouble(offset + 10));
        entity.setKcal(cursor.getInt(offset + 11));
        entity.setStep(cursor.getInt(offset + 12));
        entity.setHeart(cursor.getInt(offset + 13));
        entity.setIsFullKM(cursor.getShort(offset + 14) != 0);
        entity.setIsFullMile(cursor.getShort(offset + 15) != 0);
        entity.setSwimItemExtra(cursor.isNull(offset + 16) ? null : swimItemExtraConverter.convertToEntityProperty(cursor.getString(offset + 16)));
    }

    @Override
    protected final Long updateKeyAfterInsert(SportItem entity, long rowId) {
        // The row id SQLite assigned on insert is stored into the entity, so a later update or
        // delete finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SportItem entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SportItem entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // AbstractDao writes the new row id back through updateKeyAfterInsert when this returns
        // true; SportItem has the setters that requires.
        return true;
    }

}
