/*
 * Stores SearchResultBean objects in the SEARCH_RESULT_BEAN table using greenDAO's AbstractDao. A
 * row holds an autoincrement key, nullable name and address, and NOT NULL latitude, longitude and
 * time. bindValues writes these in createTable order, and readEntity and readKey read them from a
 * cursor at a given offset. After an insert, updateKeyAfterInsert copies the new row id into the
 * bean, which getKey and hasKey then report.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import com.cyrolor.data.model.sj.SearchResultBean;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_RESULT_BEAN". Column order in createTable, the bind indexes (ordinal + 1), the cursor
 * offsets and the Properties ordinals stay in step.
 */
public class SearchResultBeanDao extends AbstractDao<SearchResultBean, Long> {

    public static final String TABLENAME = "SEARCH_RESULT_BEAN";

    /**
     * Properties of entity SearchResultBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key in "_id". Ordinals give cursor offsets, and the ordinal
         * plus one gives bind indexes, so Time at ordinal 5 is bound at parameter 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Latitude = new Property(3, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(4, double.class, "longitude", false, "LONGITUDE");
        public final static Property Time = new Property(5, long.class, "time", false, "TIME");
    }


    public SearchResultBeanDao(DaoConfig config) {
        super(config);
    }

    public SearchResultBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept and nothing happens; with false,
        // execSQL fails on it.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_RESULT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT ," + // 1: name
                "\"ADDRESS\" TEXT ," + // 2: address
                "\"LATITUDE\" REAL NOT NULL ," + // 3: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 4: longitude
                "\"TIME\" INTEGER NOT NULL);"); // 5: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is ignored; otherwise dropping it is an error. All
        // stored results are removed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_RESULT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchResultBean entity) {
        // Clearing the reused statement makes each skipped null field bind as NULL rather than as
        // the previous bean's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next AUTOINCREMENT row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }


        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }


        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }

        // Latitude and longitude are primitive doubles bound as REAL at parameters 4 and 5, so
        // they are always written.
        stmt.bindDouble(4, entity.getLatitude());
        stmt.bindDouble(5, entity.getLongitude());
        stmt.bindLong(6, entity.getTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchResultBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }


        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }


        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }

        stmt.bindDouble(4, entity.getLatitude());
        stmt.bindDouble(5, entity.getLongitude());
        stmt.bindLong(6, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from this entity's first column, returning null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchResultBean readEntity(Cursor cursor, int offset) {
        // With offset 0, time is read from column 5; with offset 2, for example after two columns
        // of another table, it is read from column 7.
        SearchResultBean entity = new SearchResultBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
                cursor.getDouble(offset + 3), // latitude
                cursor.getDouble(offset + 4), // longitude
                cursor.getLong(offset + 5) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchResultBean entity, int offset) {
        // Overwrites all six fields of an existing bean from the same offsets, allowing an
        // in-place refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLatitude(cursor.getDouble(offset + 3));
        entity.setLongitude(cursor.getDouble(offset + 4));
        entity.setTime(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchResultBean entity, long rowId) {
        // Stores the id SQLite assigned on insert, which equals the _id column value because that
        // column is an INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchResultBean entity) {
        // A null bean, or one not yet inserted, yields null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchResultBean entity) {
        // True once an id was set by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares the bean mutable, matching the setters used by readEntity and
        // updateKeyAfterInsert.
        return true;
    }

}
