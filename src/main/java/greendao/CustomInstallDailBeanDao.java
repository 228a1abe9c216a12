/*
 * Maps CustomInstallDailBean objects to rows of the CUSTOM_INSTALL_DAIL_BEAN SQLite table for
 * greenDAO's AbstractDao base class. The static createTable and dropTable manage the schema. The
 * two bindValues overloads write an entity's fields into a prepared statement in column order, and
 * readKey and the readEntity methods rebuild values from a cursor in that same order. The
 * Properties ordinals, the bind positions and the cursor offsets must stay aligned: column N is
 * bound at position N+1 and read at offset+N. The row key is the auto-incremented _id column,
 * which is copied back into the entity after an insert.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrolor.data.model.sj.CustomInstallDailBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CUSTOM_INSTALL_DAIL_BEAN".
 */
public class CustomInstallDailBeanDao extends AbstractDao<CustomInstallDailBean, Long> {

    /**
     * Table name used by the base class; createTable and dropTable repeat it as a literal, so a
     * rename has to change all three places.
     */
    public static final String TABLENAME = "CUSTOM_INSTALL_DAIL_BEAN";

    /**
     * Properties of entity CustomInstallDailBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key (fourth argument true); its ordinal 0 is the
         * column readKey reads and bind position 1 in both bindValues overloads.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * A nullable Long column separate from the _id key; this DAO never uses it for identity.
         */
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property DialId = new Property(3, String.class, "dialId", false, "DIAL_ID");
        public final static Property DialName = new Property(4, String.class, "dialName", false, "DIAL_NAME");
        public final static Property DialUrl = new Property(5, String.class, "dialUrl", false, "DIAL_URL");
        public final static Property DialFileSize = new Property(6, Long.class, "dialFileSize", false, "DIAL_FILE_SIZE");
        public final static Property DialMd5 = new Property(7, String.class, "dialMd5", false, "DIAL_MD5");
        public final static Property DialVersion = new Property(8, String.class, "dialVersion", false, "DIAL_VERSION");
        /**
         * Width, height and shape are primitive ints, so the table declares them NOT NULL and both
         * binders write them without a null check.
         */
        public final static Property DialWidth = new Property(9, int.class, "dialWidth", false, "DIAL_WIDTH");
        public final static Property DialHeight = new Property(10, int.class, "dialHeight", false, "DIAL_HEIGHT");
        public final static Property DialShape = new Property(11, int.class, "dialShape", false, "DIAL_SHAPE");
        public final static Property PreviewUrl = new Property(12, String.class, "previewUrl", false, "PREVIEW_URL");
        public final static Property DeviceId = new Property(13, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property DeviceModel = new Property(14, String.class, "deviceModel", false, "DEVICE_MODEL");
        public final static Property CreatedAt = new Property(15, Long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(16, Long.class, "updatedAt", false, "UPDATED_AT");
        /**
         * Primitive boolean stored as an INTEGER column holding 1 or 0.
         */
        public final static Property IsInstalled = new Property(17, boolean.class, "isInstalled", false, "IS_INSTALLED");
    }


    /**
     * Builds the DAO from its table config alone, with no DaoSession attached.
     */
    public CustomInstallDailBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO from its table config and attaches the owning DaoSession through the base
     * class.
     */
    public CustomInstallDailBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing if the table already exists; with
        // false, execSQL fails in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing _id values of deleted rows. DIAL_ID is UNIQUE,
        // so inserting a second row with an equal non-null dialId violates the constraint, while
        // several rows may hold NULL there because SQLite treats NULLs as distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOM_INSTALL_DAIL_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: _id
                "\"ID\" INTEGER," + // 1: id
                "\"USER_ID\" TEXT," + // 2: userId
                "\"DIAL_ID\" TEXT UNIQUE ," + // 3: dialId
                "\"DIAL_NAME\" TEXT," + // 4: dialName
                "\"DIAL_URL\" TEXT," + // 5: dialUrl
                "\"DIAL_FILE_SIZE\" INTEGER," + // 6: dialFileSize
                "\"DIAL_MD5\" TEXT," + // 7: dialMd5
                "\"DIAL_VERSION\" TEXT," + // 8: dialVersion
                "\"DIAL_WIDTH\" INTEGER NOT NULL ," + // 9: dialWidth
                "\"DIAL_HEIGHT\" INTEGER NOT NULL ," + // 10: dialHeight
                "\"DIAL_SHAPE\" INTEGER NOT NULL ," + // 11: dialShape
                "\"PREVIEW_URL\" TEXT," + // 12: previewUrl
                "\"DEVICE_ID\" TEXT," + // 13: deviceId
                "\"DEVICE_MODEL\" TEXT," + // 14: deviceModel
                "\"CREATED_AT\" INTEGER," + // 15: createdAt
                "\"UPDATED_AT\" INTEGER," + // 16: updatedAt
                "\"IS_INSTALLED\" INTEGER NOT NULL );"); // 17: isInstalled
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOM_INSTALL_DAIL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomInstallDailBean entity) {
        // The statement is reused across entities, and null fields skip their bind below; clearing
        // first makes every skipped position NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // A null _id leaves position 1 NULL, so an insert lets SQLite assign a new key.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String dialId = entity.getDialId();
        if (dialId != null) {
            stmt.bindString(4, dialId);
        }
 
        String dialName = entity.getDialName();
        if (dialName != null) {
            stmt.bindString(5, dialName);
        }
 
        String dialUrl = entity.getDialUrl();
        if (dialUrl != null) {
            stmt.bindString(6, dialUrl);
        }
 
        Long dialFileSize = entity.getDialFileSize();
        if (dialFileSize != null) {
            stmt.bindLong(7, dialFileSize);
        }
 
        String dialMd5 = entity.getDialMd5();
        if (dialMd5 != null) {
            stmt.bindString(8, dialMd5);
        }
 
        String dialVersion = entity.getDialVersion();
        if (dialVersion != null) {
            stmt.bindString(9, dialVersion);
        }
        // Primitive fields cannot be null, so they are always bound.
        stmt.bindLong(10, entity.getDialWidth());
        stmt.bindLong(11, entity.getDialHeight());
        stmt.bindLong(12, entity.getDialShape());
 
        String previewUrl = entity.getPreviewUrl();
        if (previewUrl != null) {
            stmt.bindString(13, previewUrl);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(14, deviceId);
        }
 
        String deviceModel = entity.getDeviceModel();
        if (deviceModel != null) {
            stmt.bindString(15, deviceModel);
        }
 
        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(16, createdAt);
        }
 
        Long updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(17, updatedAt);
        }
        // The boolean is stored as 1 for true and 0 for false; readEntity turns any nonzero value
        // back into true.
        stmt.bindLong(18, entity.getIsInstalled() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomInstallDailBean entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String dialId = entity.getDialId();
        if (dialId != null) {
            stmt.bindString(4, dialId);
        }
 
        String dialName = entity.getDialName();
        if (dialName != null) {
            stmt.bindString(5, dialName);
        }
 
        String dialUrl = entity.getDialUrl();
        if (dialUrl != null) {
            stmt.bindString(6, dialUrl);
        }
 
        Long dialFileSize = entity.getDialFileSize();
        if (dialFileSize != null) {
            stmt.bindLong(7, dialFileSize);
        }
 
        String dialMd5 = entity.getDialMd5();
        if (dialMd5 != null) {
            stmt.bindString(8, dialMd5);
        }
 
        String dialVersion = entity.getDialVersion();
        if (dialVersion != null) {
            stmt.bindString(9, dialVersion);
        }
        stmt.bindLong(10, entity.getDialWidth());
        stmt.bindLong(11, entity.getDialHeight());
        stmt.bindLong(12, entity.getDialShape());
 
        String previewUrl = entity.getPreviewUrl();
        if (previewUrl != null) {
            stmt.bindString(13, previewUrl);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(14, deviceId);
        }
 
        String deviceModel = entity.getDeviceModel();
        if (deviceModel != null) {
            stmt.bindString(15, deviceModel);
        }
 
        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(16, createdAt);
        }
 
        Long updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(17, updatedAt);
        }
        stmt.bindLong(18, entity.getIsInstalled() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Gives null when the key column is NULL. The offset is where this entity's columns begin
        // in the cursor row, so offset 0 reads column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CustomInstallDailBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. With offset 5, for example, _id comes from
        // cursor column 5 and isInstalled from column 22, which lets this entity be read from a
        // row whose first columns belong to something else.
        CustomInstallDailBean entity = new CustomInstallDailBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dialId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dialName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dialUrl
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // dialFileSize
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // dialMd5
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // dialVersion
            cursor.getInt(offset + 9), // dialWidth
            cursor.getInt(offset + 10), // dialHeight
            cursor.getInt(offset + 11), // dialShape
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // previewUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // deviceId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // deviceModel
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // createdAt
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // updatedAt
            cursor.getShort(offset + 17) != 0 // isInstalled
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CustomInstallDailBean entity, int offset) {
        // Refills an existing entity in place with the same column-to-field mapping as the
        // constructor-based readEntity.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDialId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDialName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDialUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDialFileSize(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setDialMd5(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDialVersion(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDialWidth(cursor.getInt(offset + 9));
        entity.setDialHeight(cursor.getInt(offset + 10));
        entity.setDialShape(cursor.getInt(offset + 11));
        entity.setPreviewUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDeviceId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDeviceModel(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCreatedAt(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setUpdatedAt(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setIsInstalled(cursor.getShort(offset + 17) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CustomInstallDailBean entity, long rowId) {
        // In SQLite an INTEGER PRIMARY KEY column is the rowid, so the rowId from the insert is
        // the new _id; setting it on the entity lets the caller see the key without reloading.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CustomInstallDailBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CustomInstallDailBean entity) {
        // Unlike getKey, this dereferences entity, so the caller must pass a non-null entity; an
        // entity not yet inserted has a null _id and reports false.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update statements for existing rows of this
        // entity.
        return true;
    }
    
}
