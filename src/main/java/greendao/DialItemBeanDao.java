/*
 * Maps DialItemBean objects to rows of the DIAL_ITEM_BEAN SQLite table for greenDAO. Properties
 * fixes each column's ordinal, and createTable and dropTable manage the schema. The two bindValues
 * overloads write an entity into an insert or update statement, and the readEntity methods build
 * or refresh an entity from a cursor row. All of these share one column order, so ordinal n is
 * cursor offset n and bind index n+1. The autoincrement _id column is the key: getKey and hasKey
 * read it, and updateKeyAfterInsert writes it back after an insert.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrolor.data.model.sj.DialItemBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DIAL_ITEM_BEAN".
*/
public class DialItemBeanDao extends AbstractDao<DialItemBean, Long> {

    /**
     * The same name is written literally inside createTable and dropTable, so renaming the table
     * means changing all three places.
     */
    public static final String TABLENAME = "DIAL_ITEM_BEAN";

    /**
     * Properties of entity DialItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. The
         * ordinal equals the cursor offset used in readEntity and is one less than the bind index
         * used in bindValues. _id is the only property flagged as key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * A separate text field, not the key; its column is UNIQUE but nullable, and SQLite lets
         * several rows hold NULL there.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property CreatedAt = new Property(2, long.class, "createdAt", false, "CREATED_AT");
        public final static Property CName = new Property(3, String.class, "cName", false, "C_NAME");
        public final static Property CDesc = new Property(4, String.class, "cDesc", false, "C_DESC");
        public final static Property Detail = new Property(5, String.class, "detail", false, "DETAIL");
        public final static Property Version = new Property(6, String.class, "version", false, "VERSION");
        public final static Property Status = new Property(7, String.class, "status", false, "STATUS");
        public final static Property Download = new Property(8, int.class, "download", false, "DOWNLOAD");
        public final static Property FileSize = new Property(9, int.class, "fileSize", false, "FILE_SIZE");
        public final static Property UpdatedAt = new Property(10, long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property Picture = new Property(11, String.class, "picture", false, "PICTURE");
        /**
         * The five boolean properties are stored as INTEGER columns holding 1 or 0.
         */
        public final static Property Installed = new Property(12, boolean.class, "installed", false, "INSTALLED");
        public final static Property Using = new Property(13, boolean.class, "using", false, "USING");
        public final static Property Show = new Property(14, boolean.class, "show", false, "SHOW");
        public final static Property OffCarriage = new Property(15, boolean.class, "offCarriage", false, "OFF_CARRIAGE");
        public final static Property OnLine = new Property(16, boolean.class, "onLine", false, "ON_LINE");
        public final static Property Sort = new Property(17, int.class, "sort", false, "SORT");
    }


    /**
     * Builds the DAO without a session; DaoSession uses the two-argument form.
     */
    public DialItemBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DialItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "DIAL_ITEM_BEAN"
        // and does nothing on an existing table; with false SQLite fails when the table is already
        // there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Names are quoted so a keyword such as USING is accepted as a column. Primitive fields
        // get NOT NULL columns and object fields nullable ones, and the column order must match
        // Properties and every bind and read method.
        db.execSQL("CREATE TABLE " + constraint + "\"DIAL_ITEM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: _id
                "\"ID\" TEXT UNIQUE ," + // 1: id
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 2: createdAt
                "\"C_NAME\" TEXT," + // 3: cName
                "\"C_DESC\" TEXT," + // 4: cDesc
                "\"DETAIL\" TEXT," + // 5: detail
                "\"VERSION\" TEXT," + // 6: version
                "\"STATUS\" TEXT," + // 7: status
                "\"DOWNLOAD\" INTEGER NOT NULL ," + // 8: download
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 9: fileSize
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 10: updatedAt
                "\"PICTURE\" TEXT," + // 11: picture
                "\"INSTALLED\" INTEGER NOT NULL ," + // 12: installed
                "\"USING\" INTEGER NOT NULL ," + // 13: using
                "\"SHOW\" INTEGER NOT NULL ," + // 14: show
                "\"OFF_CARRIAGE\" INTEGER NOT NULL ," + // 15: offCarriage
                "\"ON_LINE\" INTEGER NOT NULL ," + // 16: onLine
                "\"SORT\" INTEGER NOT NULL );"); // 17: sort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails in SQLite instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIAL_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DialItemBean entity) {
        // Bindings are cleared first because the null checks below skip binding; a reused
        // statement would otherwise keep the previous entity's values in those slots instead of
        // NULL.
        stmt.clearBindings();
 
        // A null _id leaves slot 1 unbound (NULL), so on insert SQLite assigns a new row id that
        // updateKeyAfterInsert then copies back.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        // Primitive fields are bound unconditionally, which keeps the NOT NULL columns satisfied.
        stmt.bindLong(3, entity.getCreatedAt());
 
        String cName = entity.getCName();
        if (cName != null) {
            stmt.bindString(4, cName);
        }
 
        String cDesc = entity.getCDesc();
        if (cDesc != null) {
            stmt.bindString(5, cDesc);
        }
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(6, detail);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(7, version);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
        stmt.bindLong(9, entity.getDownload());
        stmt.bindLong(10, entity.getFileSize());
        stmt.bindLong(11, entity.getUpdatedAt());
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(12, picture);
        }
        // Booleans go in as 1L or 0L; for example, installed true binds 1 at index 13, which
        // matches ordinal 12.
        stmt.bindLong(13, entity.getInstalled() ? 1L: 0L);
        stmt.bindLong(14, entity.getUsing() ? 1L: 0L);
        stmt.bindLong(15, entity.getShow() ? 1L: 0L);
        stmt.bindLong(16, entity.getOffCarriage() ? 1L: 0L);
        stmt.bindLong(17, entity.getOnLine() ? 1L: 0L);
        // sort has ordinal 17, so it binds at index 18, the last slot.
        stmt.bindLong(18, entity.getSort());
    }

    /**
     * Same binding for the Android SQLiteStatement path; both overloads must change together
     * whenever a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DialItemBean entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        stmt.bindLong(3, entity.getCreatedAt());
 
        String cName = entity.getCName();
        if (cName != null) {
            stmt.bindString(4, cName);
        }
 
        String cDesc = entity.getCDesc();
        if (cDesc != null) {
            stmt.bindString(5, cDesc);
        }
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(6, detail);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(7, version);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
        stmt.bindLong(9, entity.getDownload());
        stmt.bindLong(10, entity.getFileSize());
        stmt.bindLong(11, entity.getUpdatedAt());
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(12, picture);
        }
        stmt.bindLong(13, entity.getInstalled() ? 1L: 0L);
        stmt.bindLong(14, entity.getUsing() ? 1L: 0L);
        stmt.bindLong(15, entity.getShow() ? 1L: 0L);
        stmt.bindLong(16, entity.getOffCarriage() ? 1L: 0L);
        stmt.bindLong(17, entity.getOnLine() ? 1L: 0L);
        stmt.bindLong(18, entity.getSort());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, 0 for a plain query on this
        // table; a NULL key column gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DialItemBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's column order. Nullable columns are guarded with
        // isNull, while NOT NULL columns are read directly.
        DialItemBean entity = new DialItemBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.getLong(offset + 2), // createdAt
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cDesc
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // detail
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // version
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // status
            cursor.getInt(offset + 8), // download
            cursor.getInt(offset + 9), // fileSize
            cursor.getLong(offset + 10), // updatedAt
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // picture
            cursor.getShort(offset + 12) != 0, // installed
            cursor.getShort(offset + 13) != 0, // using
            cursor.getShort(offset + 14) != 0, // show
            cursor.getShort(offset + 15) != 0, // offCarriage
            cursor.getShort(offset + 16) != 0, // onLine
            cursor.getInt(offset + 17) // sort
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DialItemBean entity, int offset) {
        // Overwrites every field of an existing entity from the row, refreshing it in place; each
        // setter's offset must match its property's ordinal.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreatedAt(cursor.getLong(offset + 2));
        entity.setCName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDetail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVersion(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDownload(cursor.getInt(offset + 8));
        entity.setFileSize(cursor.getInt(offset + 9));
        entity.setUpdatedAt(cursor.getLong(offset + 10));
        entity.setPicture(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Any nonzero stored value reads back as true, and 0 as false.
        entity.setInstalled(cursor.getShort(offset + 12) != 0);
        entity.setUsing(cursor.getShort(offset + 13) != 0);
        entity.setShow(cursor.getShort(offset + 14) != 0);
        entity.setOffCarriage(cursor.getShort(offset + 15) != 0);
        entity.setOnLine(cursor.getShort(offset + 16) != 0);
        entity.setSort(cursor.getInt(offset + 17));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DialItemBean entity, long rowId) {
        // Stores the row id SQLite assigned into the entity, so hasKey becomes true and later
        // updates and deletes target that row; the returned value serves as the entity's key.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DialItemBean entity) {
        // Gives null both for a null entity and for an entity whose _id is not yet set.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(DialItemBean entity) {
        // True once _id is set, either by the caller or by updateKeyAfterInsert after an insert.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets this DAO run update calls on DialItemBean rows.
        return true;
    }
    
}
