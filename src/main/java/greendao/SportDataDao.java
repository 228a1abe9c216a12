/*
 * Maps SportData objects to rows of the SPORT_DATA table and back, on top of the greenDAO
 * AbstractDao base class. The static createTable and dropTable add or remove the 51-column table.
 * The two bindValues overloads write an entity's fields into a prepared statement by position, and
 * readKey and the readEntity overloads read them back from a cursor at a given column offset.
 * Three converter instances turn the SwimModel, OutdoorSoccerExtend and heart-list fields into
 * TEXT and back. Column positions are shared by Properties, createTable, the bind methods and the
 * readers, so all four must change together.
 */
package greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cyrolor.data.converter.OutdoorSoccerExtendConverter;
import com.cyrolor.data.converter.SportHeartListConverter;
import com.cyrolor.data.converter.SwimModelConverter;
import com.cyrolor.data.model.bean.OutdoorSoccerExtend;
import com.cyrolor.data.model.bean.SportHeartItem;
import com.cyrolor.data.model.bean.SwimModel;
import com.cyrolor.data.model.table.SportData;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SPORT_DATA".
*/
public class SportDataDao extends AbstractDao<SportData, Long> {

    /**
     * Table name used in the DDL below; query code can use this constant to refer to the table.
     */
    public static final String TABLENAME = "SPORT_DATA";

    /**
     * Properties of entity SportData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal: the cursor index readEntity adds
         * to the offset, and one less than the statement index bindValues uses. Id is the only
         * property flagged as primary key, mapped to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        /**
         * Properties with primitive types (long, int, float, boolean) map to NOT NULL columns in
         * createTable, while String and Long ones map to nullable columns.
         */
        public final static Property Timestamp = new Property(3, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property SportGroup = new Property(4, int.class, "sportGroup", false, "SPORT_GROUP");
        public final static Property SportType = new Property(5, int.class, "sportType", false, "SPORT_TYPE");
        public final static Property StartTimestamp = new Property(6, long.class, "startTimestamp", false, "START_TIMESTAMP");
        public final static Property EndTimestamp = new Property(7, long.class, "endTimestamp", false, "END_TIMESTAMP");
        public final static Property TotalDuration = new Property(8, int.class, "totalDuration", false, "TOTAL_DURATION");
        public final static Property MeasureInterval = new Property(9, int.class, "measureInterval", false, "MEASURE_INTERVAL");
        public final static Property TotalDistance = new Property(10, int.class, "totalDistance", false, "TOTAL_DISTANCE");
        public final static Property TotalKcal = new Property(11, int.class, "totalKcal", false, "TOTAL_KCAL");
        public final static Property TotalStep = new Property(12, int.class, "totalStep", false, "TOTAL_STEP");
        public final static Property FastestPace = new Property(13, int.class, "fastestPace", false, "FASTEST_PACE");
        public final static Property SlowestPace = new Property(14, int.class, "slowestPace", false, "SLOWEST_PACE");
        public final static Property AvgPace = new Property(15, int.class, "avgPace", false, "AVG_PACE");
        public final static Property FastestSpeed = new Property(16, float.class, "fastestSpeed", false, "FASTEST_SPEED");
        public final static Property SlowestSpeed = new Property(17, float.class, "slowestSpeed", false, "SLOWEST_SPEED");
        public final static Property AvgSpeed = new Property(18, float.class, "avgSpeed", false, "AVG_SPEED");
        public final static Property MaxStrideFrequency = new Property(19, int.class, "maxStrideFrequency", false, "MAX_STRIDE_FREQUENCY");
        public final static Property AvgStrideFrequency = new Property(20, int.class, "avgStrideFrequency", false, "AVG_STRIDE_FREQUENCY");
        public final static Property AvgHeart = new Property(21, int.class, "avgHeart", false, "AVG_HEART");
        public final static Property MaxHeart = new Property(22, int.class, "maxHeart", false, "MAX_HEART");
        public final static Property MinHeart = new Property(23, int.class, "minHeart", false, "MIN_HEART");
        public final static Property CumulativeRise = new Property(24, float.class, "cumulativeRise", false, "CUMULATIVE_RISE");
        public final static Property CumulativeDecline = new Property(25, float.class, "cumulativeDecline", false, "CUMULATIVE_DECLINE");
        public final static Property AvgHeight = new Property(26, float.class, "avgHeight", false, "AVG_HEIGHT");
        public final static Property MaxAltitude = new Property(27, float.class, "maxAltitude", false, "MAX_ALTITUDE");
        public final static Property MinAltitude = new Property(28, float.class, "minAltitude", false, "MIN_ALTITUDE");
        public final static Property TrainingEffect = new Property(29, float.class, "trainingEffect", false, "TRAINING_EFFECT");
        public final static Property MaxOxygenIntake = new Property(30, int.class, "maxOxygenIntake", false, "MAX_OXYGEN_INTAKE");
        public final static Property EnergyConsumption = new Property(31, int.class, "energyConsumption", false, "ENERGY_CONSUMPTION");
        public final static Property RecoveryTime = new Property(32, int.class, "recoveryTime", false, "RECOVERY_TIME");
        public final static Property HeartLimitDuration = new Property(33, int.class, "heartLimitDuration", false, "HEART_LIMIT_DURATION");
        public final static Property AnaerobicDuration = new Property(34, int.class, "anaerobicDuration", false, "ANAEROBIC_DURATION");
        public final static Property AerobicDuration = new Property(35, int.class, "aerobicDuration", false, "AEROBIC_DURATION");
        public final static Property FatBurningDuration = new Property(36, int.class, "fatBurningDuration", false, "FAT_BURNING_DURATION");
        public final static Property WarmUpDuration = new Property(37, int.class, "warmUpDuration", false, "WARM_UP_DURATION");
        /**
         * Declared as String because the column holds TEXT, although the entity field is a
         * SwimModel that swimDataConverter turns to and from that text. OutdoorSoccerExtend and
         * HeartList below work the same way with their own converters.
         */
        public final static Property SwimData = new Property(38, String.class, "swimData", false, "SWIM_DATA");
        public final static Property OutdoorSoccerExtend = new Property(39, String.class, "outdoorSoccerExtend", false, "OUTDOOR_SOCCER_EXTEND");
        public final static Property DeviceBrand = new Property(40, String.class, "deviceBrand", false, "DEVICE_BRAND");
        public final static Property ProductType = new Property(41, int.class, "productType", false, "PRODUCT_TYPE");
        public final static Property DeviceDisplayName = new Property(42, String.class, "deviceDisplayName", false, "DEVICE_DISPLAY_NAME");
        public final static Property ProductCode = new Property(43, String.class, "productCode", false, "PRODUCT_CODE");
        public final static Property DeviceId = new Property(44, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property DeviceFirmwareVersion = new Property(45, int.class, "deviceFirmwareVersion", false, "DEVICE_FIRMWARE_VERSION");
        public final static Property DeviceMac = new Property(46, String.class, "deviceMac", false, "DEVICE_MAC");
        public final static Property DataSources = new Property(47, int.class, "dataSources", false, "DATA_SOURCES");
        public final static Property HeartList = new Property(48, String.class, "heartList", false, "HEART_LIST");
        public final static Property ExtendField = new Property(49, String.class, "extendField", false, "EXTEND_FIELD");
        /**
         * Stored as an INTEGER column holding 1 or 0; bindValues writes it that way and readEntity
         * treats any non-zero value as true.
         */
        public final static Property Uploaded = new Property(50, boolean.class, "uploaded", false, "UPLOADED");
    }

    /**
     * Session handed to every entity loaded or inserted through this DAO, in attachEntity; stays
     * null when the one-argument constructor is used.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so attachEntity passes null to each entity.
     */
    public SportDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session so attachEntity can pass it to each entity.
     */
    public SportDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the bind and read methods.
        // AUTOINCREMENT on _id lets SQLite assign ids when none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"DATE\" TEXT," + // 2: date
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 3: timestamp
                "\"SPORT_GROUP\" INTEGER NOT NULL ," + // 4: sportGroup
                "\"SPORT_TYPE\" INTEGER NOT NULL ," + // 5: sportType
                "\"START_TIMESTAMP\" INTEGER NOT NULL ," + // 6: startTimestamp
                "\"END_TIMESTAMP\" INTEGER NOT NULL ," + // 7: endTimestamp
                "\"TOTAL_DURATION\" INTEGER NOT NULL ," + // 8: totalDuration
                "\"MEASURE_INTERVAL\" INTEGER NOT NULL ," + // 9: measureInterval
                "\"TOTAL_DISTANCE\" INTEGER NOT NULL ," + // 10: totalDistance
                "\"TOTAL_KCAL\" INTEGER NOT NULL ," + // 11: totalKcal
                "\"TOTAL_STEP\" INTEGER NOT NULL ," + // 12: totalStep
                "\"FASTEST_PACE\" INTEGER NOT NULL ," + // 13: fastestPace
                "\"SLOWEST_PACE\" INTEGER NOT NULL ," + // 14: slowestPace
                "\"AVG_PACE\" INTEGER NOT NULL ," + // 15: avgPace
                "\"FASTEST_SPEED\" REAL NOT NULL ," + // 16: fastestSpeed
                "\"SLOWEST_SPEED\" REAL NOT NULL ," + // 17: slowestSpeed
                "\"AVG_SPEED\" REAL NOT NULL ," + // 18: avgSpeed
                "\"MAX_STRIDE_FREQUENCY\" INTEGER NOT NULL ," + // 19: maxStrideFrequency
                "\"AVG_STRIDE_FREQUENCY\" INTEGER NOT NULL ," + // 20: avgStrideFrequency
                "\"AVG_HEART\" INTEGER NOT NULL ," + // 21: avgHeart
                "\"MAX_HEART\" INTEGER NOT NULL ," + // 22: maxHeart
                "\"MIN_HEART\" INTEGER NOT NULL ," + // 23: minHeart
                "\"CUMULATIVE_RISE\" REAL NOT NULL ," + // 24: cumulativeRise
                "\"CUMULATIVE_DECLINE\" REAL NOT NULL ," + // 25: cumulativeDecline
                "\"AVG_HEIGHT\" REAL NOT NULL ," + // 26: avgHeight
                "\"MAX_ALTITUDE\" REAL NOT NULL ," + // 27: maxAltitude
                "\"MIN_ALTITUDE\" REAL NOT NULL ," + // 28: minAltitude
                "\"TRAINING_EFFECT\" REAL NOT NULL ," + // 29: trainingEffect
                "\"MAX_OXYGEN_INTAKE\" INTEGER NOT NULL ," + // 30: maxOxygenIntake
                "\"ENERGY_CONSUMPTION\" INTEGER NOT NULL ," + // 31: energyConsumption
                "\"RECOVERY_TIME\" INTEGER NOT NULL ," + // 32: recoveryTime
                "\"HEART_LIMIT_DURATION\" INTEGER NOT NULL ," + // 33: heartLimitDuration
                "\"ANAEROBIC_DURATION\" INTEGER NOT NULL ," + // 34: anaerobicDuration
                "\"AEROBIC_DURATION\" INTEGER NOT NULL ," + // 35: aerobicDuration
                "\"FAT_BURNING_DURATION\" INTEGER NOT NULL ," + // 36: fatBurningDuration
                "\"WARM_UP_DURATION\" INTEGER NOT NULL ," + // 37: warmUpDuration
                "\"SWIM_DATA\" TEXT," + // 38: swimData
                "\"OUTDOOR_SOCCER_EXTEND\" TEXT," + // 39: outdoorSoccerExtend
                "\"DEVICE_BRAND\" TEXT," + // 40: deviceBrand
                "\"PRODUCT_TYPE\" INTEGER NOT NULL ," + // 41: productType
                "\"DEVICE_DISPLAY_NAME\" TEXT," + // 42: deviceDisplayName
                "\"PRODUCT_CODE\" TEXT," + // 43: productCode
                "\"DEVICE_ID\" TEXT," + // 44: deviceId
                "\"DEVICE_FIRMWARE_VERSION\" INTEGER NOT NULL ," + // 45: deviceFirmwareVersion
                "\"DEVICE_MAC\" TEXT," + // 46: deviceMac
                "\"DATA_SOURCES\" INTEGER NOT NULL ," + // 47: dataSources
                "\"HEART_LIST\" TEXT," + // 48: heartList
                "\"EXTEND_FIELD\" TEXT," + // 49: extendField
                "\"UPLOADED\" INTEGER NOT NULL );"); // 50: uploaded
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Binds the entity into greenDAO's statement wrapper. Statement index equals Property ordinal
     * plus one, because statement parameters start at 1 and ordinals at 0; for example Timestamp,
     * ordinal 3, is bound at index 4.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SportData entity) {
        // Needed because null fields are skipped rather than bound. Without clearing, a reused
        // statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        // A null id leaves slot 1 unbound, which inserts NULL into _id, so SQLite picks the next
        // row id; updateKeyAfterInsert then copies it into the entity.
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
        // Primitive fields are bound unconditionally, which keeps their NOT NULL columns filled; a
        // default zero from the entity is stored as 0.
        stmt.bindLong(4, entity.getTimestamp());
        stmt.bindLong(5, entity.getSportGroup());
        stmt.bindLong(6, entity.getSportType());
        stmt.bindLong(7, entity.getStartTimestamp());
        stmt.bindLong(8, entity.getEndTimestamp());
        stmt.bindLong(9, entity.getTotalDuration());
        stmt.bindLong(10, entity.getMeasureInterval());
        stmt.bindLong(11, entity.getTotalDistance());
        stmt.bindLong(12, entity.getTotalKcal());
        stmt.bindLong(13, entity.getTotalStep());
        stmt.bindLong(14, entity.getFastestPace());
        stmt.bindLong(15, entity.getSlowestPace());
        stmt.bindLong(16, entity.getAvgPace());
        // Float fields are widened to double for binding and land in REAL columns; readEntity
        // narrows them back with getFloat.
        stmt.bindDouble(17, entity.getFastestSpeed());
        stmt.bindDouble(18, entity.getSlowestSpeed());
        stmt.bindDouble(19, entity.getAvgSpeed());
        stmt.bindLong(20, entity.getMaxStrideFrequency());
        stmt.bindLong(21, entity.getAvgStrideFrequency());
        stmt.bindLong(22, entity.getAvgHeart());
        stmt.bindLong(23, entity.getMaxHeart());
        stmt.bindLong(24, entity.getMinHeart());
        stmt.bindDouble(25, entity.getCumulativeRise());
        stmt.bindDouble(26, entity.getCumulativeDecline());
        stmt.bindDouble(27, entity.getAvgHeight());
        stmt.bindDouble(28, entity.getMaxAltitude());
        stmt.bindDouble(29, entity.getMinAltitude());
        stmt.bindDouble(30, entity.getTrainingEffect());
        stmt.bindLong(31, entity.getMaxOxygenIntake());
        stmt.bindLong(32, entity.getEnergyConsumption());
        stmt.bindLong(33, entity.getRecoveryTime());
        stmt.bindLong(34, entity.getHeartLimitDuration());
        stmt.bindLong(35, entity.getAnaerobicDuration());
        stmt.bindLong(36, entity.getAerobicDuration());
        stmt.bindLong(37, entity.getFatBurningDuration());
        stmt.bindLong(38, entity.getWarmUpDuration());
 
        // The converter turns the SwimModel into the string stored in SWIM_DATA; a null model
        // leaves the column NULL, and readEntity turns NULL back into null without calling the
        // converter.
        SwimModel swimData = entity.getSwimData();
        if (swimData != null) {
            stmt.bindString(39, swimDataConverter.convertToDatabaseValue(swimData));
        }
 
        // Same pattern as swimData, through its own converter, for the OUTDOOR_SOCCER_EXTEND
        // column.
        OutdoorSoccerExtend outdoorSoccerExtend = entity.getOutdoorSoccerExtend();
        if (outdoorSoccerExtend != null) {
            stmt.bindString(40, outdoorSoccerExtendConverter.convertToDatabaseValue(outdoorSoccerExtend));
        }
 
        String deviceBrand = entity.getDeviceBrand();
        if (deviceBrand != null) {
            stmt.bindString(41, deviceBrand);
        }
        stmt.bindLong(42, entity.getProductType());
 
        String deviceDisplayName = entity.getDeviceDisplayName();
        if (deviceDisplayName != null) {
            stmt.bindString(43, deviceDisplayName);
        }
 
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(44, productCode);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(45, deviceId);
        }
        stmt.bindLong(46, entity.getDeviceFirmwareVersion());
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(47, deviceMac);
        }
        stmt.bindLong(48, entity.getDataSources());
 
        // The whole heart-rate list goes into one TEXT column; an empty but non-null list is still
        // passed to the converter, whereas null stays NULL.
        List<SportHeartItem> heartList = entity.getHeartList();
        if (heartList != null) {
            stmt.bindString(49, heartListConverter.convertToDatabaseValue(heartList));
        }
 
        String extendField = entity.getExtendField();
        if (extendField != null) {
            stmt.bindString(50, extendField);
        }
        // Booleans become 1 or 0; the read side checks non-zero, so any stored value other than 0
        // reads back as true.
        stmt.bindLong(51, entity.getUploaded() ? 1L : 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload, written against the Android SQLiteStatement;
     * the two must list the same indexes in the same order, or rows written through one path will
     * differ from the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SportData entity) {
        // Clears stale values for the same reason as the other overload, since null fields below
        // are skipped.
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
        stmt.bindLong(5, entity.getSportGroup());
        stmt.bindLong(6, entity.getSportType());
        stmt.bindLong(7, entity.getStartTimestamp());
        stmt.bindLong(8, entity.getEndTimestamp());
        stmt.bindLong(9, entity.getTotalDuration());
        stmt.bindLong(10, entity.getMeasureInterval());
        stmt.bindLong(11, entity.getTotalDistance());
        stmt.bindLong(12, entity.getTotalKcal());
        stmt.bindLong(13, entity.getTotalStep());
        stmt.bindLong(14, entity.getFastestPace());
        stmt.bindLong(15, entity.getSlowestPace());
        stmt.bindLong(16, entity.getAvgPace());
        stmt.bindDouble(17, entity.getFastestSpeed());
        stmt.bindDouble(18, entity.getSlowestSpeed());
        stmt.bindDouble(19, entity.getAvgSpeed());
        stmt.bindLong(20, entity.getMaxStrideFrequency());
        stmt.bindLong(21, entity.getAvgStrideFrequency());
        stmt.bindLong(22, entity.getAvgHeart());
        stmt.bindLong(23, entity.getMaxHeart());
        stmt.bindLong(24, entity.getMinHeart());
        stmt.bindDouble(25, entity.getCumulativeRise());
        stmt.bindDouble(26, entity.getCumulativeDecline());
        stmt.bindDouble(27, entity.getAvgHeight());
        stmt.bindDouble(28, entity.getMaxAltitude());
        stmt.bindDouble(29, entity.getMinAltitude());
        stmt.bindDouble(30, entity.getTrainingEffect());
        stmt.bindLong(31, entity.getMaxOxygenIntake());
        stmt.bindLong(32, entity.getEnergyConsumption());
        stmt.bindLong(33, entity.getRecoveryTime());
        stmt.bindLong(34, entity.getHeartLimitDuration());
        stmt.bindLong(35, entity.getAnaerobicDuration());
        stmt.bindLong(36, entity.getAerobicDuration());
        stmt.bindLong(37, entity.getFatBurningDuration());
        stmt.bindLong(38, entity.getWarmUpDuration());
 
        SwimModel swimData = entity.getSwimData();
        if (swimData != null) {
            stmt.bindString(39, swimDataConverter.convertToDatabaseValue(swimData));
        }
 
        OutdoorSoccerExtend outdoorSoccerExtend = entity.getOutdoorSoccerExtend();
        if (outdoorSoccerExtend != null) {
            stmt.bindString(40, outdoorSoccerExtendConverter.convertToDatabaseValue(outdoorSoccerExtend));
        }
 
        String deviceBrand = entity.getDeviceBrand();
        if (deviceBrand != null) {
            stmt.bindString(41, deviceBrand);
        }
        stmt.bindLong(42, entity.getProductType());
 
        String deviceDisplayName = entity.getDeviceDisplayName();
        if (deviceDisplayName != null) {
            stmt.bindString(43, deviceDisplayName);
        }
 
        String productCode = entity.getProductCode();
        if (productCode != null) {
            stmt.bindString(44, productCode);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(45, deviceId);
        }
        stmt.bindLong(46, entity.getDeviceFirmwareVersion());
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(47, deviceMac);
        }
        stmt.bindLong(48, entity.getDataSources());
 
        List<SportHeartItem> heartList = entity.getHeartList();
        if (heartList != null) {
            stmt.bindString(49, heartListConverter.convertToDatabaseValue(heartList));
        }
 
        String extendField = entity.getExtendField();
        if (extendField != null) {
            stmt.bindString(50, extendField);
        }
        // Last index is 51, matching the 51 columns numbered 0 to 50 in createTable.
        stmt.bindLong(51, entity.getUploaded() ? 1L : 0L);
    }

    /**
     * Runs the base attach step first, then gives the entity the DAO's session so the entity can
     * reach other DAOs through it.
     */
    @Override
    protected final void attachEntity(SportData entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * The key is column offset + 0 because _id is the first column; offset is where this table's
     * columns start in the cursor row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id yields null instead of 0, so a missing key is not confused with id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the cursor row starting at offset; arguments are passed in column
     * order and must match the SportData constructor parameter order exactly.
     */
    @Override
    public SportData readEntity(Cursor cursor, int offset) {
        SportData entity = new SportData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.getLong(offset + 3), // timestamp
            cursor.getInt(offset + 4), // sportGroup
            cursor.getInt(offset + 5), // sportType
            cursor.getLong(offset + 6), // startTimestamp
            cursor.getLong(offset + 7), // endTimestamp
            cursor.getInt(offset + 8), // totalDuration
            cursor.getInt(offset + 9), // measureInterval
            cursor.getInt(offset + 10), // totalDistance
            cursor.getInt(offset + 11), // totalKcal
            cursor.getInt(offset + 12), // totalStep
            cursor.getInt(offset + 13), // fastestPace
            cursor.getInt(offset + 14), // slowestPace
            cursor.getInt(offset + 15), // avgPace
            cursor.getFloat(offset + 16), // fastestSpeed
            cursor.getFloat(offset + 17), // slowestSpeed
            cursor.getFloat(offset + 18), // avgSpeed
            cursor.getInt(offset + 19), // maxStrideFrequency
            cursor.getInt(offset + 20), // avgStrideFrequency
            cursor.getInt(offset + 21), // avgHeart
            cursor.getInt(offset + 22), // maxHeart
            cursor.getInt(offset + 23), // minHeart
            cursor.getFloat(offset + 24), // cumulativeRise
            cursor.getFloat(offset + 25), // cumulativeDecline
            cursor.getFloat(offset + 26), // avgHeight
            cursor.getFloat(offset + 27), // maxAltitude
            cursor.getFloat(offset + 28), // minAltitude
            cursor.getFloat(offset + 29), // trainingEffect
            cursor.getInt(offset + 30), // maxOxygenIntake
            cursor.getInt(offset + 31), // energyConsumption
            cursor.getInt(offset + 32), // recoveryTime
            cursor.getInt(offset + 33), // heartLimitDuration
            cursor.getInt(offset + 34), // anaerobicDuration
            cursor.getInt(offset + 35), // aerobicDuration
            cursor.getInt(offset + 36), // fatBurningDuration
            cursor.getInt(offset + 37), // warmUpDuration
            cursor.isNull(offset + 38) ? null : swimDataConverter.convertToEntityProperty(cursor.getString(offset + 38)), // swimData
            cursor.isNull(offset + 39) ? null : outdoorSoccerExtendConverter.convertToEntityProperty(cursor.getString(offset + 39)), // outdoorSoccerExtend
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // deviceBrand
            cursor.getInt(offset + 41), // productType
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // deviceDisplayName
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // productCode
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // deviceId
            cursor.getInt(offset + 45), // deviceFirmwareVersion
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // deviceMac
            cursor.getInt(offset + 47), // dataSources
            cursor.isNull(offset + 48) ? null : heartListConverter.convertToEntityProperty(cursor.getString(offset + 48)), // heartList
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // extendField
            cursor.getShort(offset + 50) != 0 // uploaded
        );
        // The entity is returned without attaching a session; attaching is left to the caller.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor row starting at offset, using
     * the same column indexes and null handling as the constructing readEntity above.
     */
    @Override
    public void readEntity(Cursor cursor, SportData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimestamp(cursor.getLong(offset + 3));
        entity.setSportGroup(cursor.getInt(offset + 4));
        entity.setSportType(cursor.getInt(offset + 5));
        entity.setStartTimestamp(cursor.getLong(offset + 6));
        entity.setEndTimestamp(cursor.getLong(offset + 7));
        entity.setTotalDuration(cursor.getInt(offset + 8));
        entity.setMeasureInterval(cursor.getInt(offset + 9));
        entity.setTotalDistance(cursor.getInt(offset + 10));
        entity.setTotalKcal(cursor.getInt(offset + 11));
        entity.setTotalStep(cursor.getInt(offset + 12));
        entity.setFastestPace(cursor.getInt(offset + 13));
        entity.setSlowestPace(cursor.getInt(offset + 14));
        entity.setAvgPace(cursor.getInt(offset + 15));
        entity.setFastestSpeed(cursor.getFloat(offset + 16));
        entity.setSlowestSpeed(cursor.getFloat(offset + 17));
        entity.setAvgSpeed(cursor.getFloat(offset + 18));
        entity.setMaxStrideFrequency(cursor.getInt(offset + 19));
        entity.setAvgStrideFrequency(cursor.getInt(offset + 20));
        entity.setAvgHeart(cursor.getInt(offset + 21));
        entity.setMaxHeart(cursor.getInt(offset + 22));
        entity.setMinHeart(cursor.getInt(offset + 23));
        entity.setCumulativeRise(cursor.getFloat(offset + 24));
        entity.setCumulativeDecline(cursor.getFloat(offset + 25));
        entity.setAvgHeight(cursor.getFloat(offset + 26));
        entity.setMaxAltitude(cursor.getFloat(offset + 27));
        entity.setMinAltitude(cursor.getFloat(offset + 28));
        entity.setTrainingEffect(cursor.getFloat(offset + 29));
        entity.setMaxOxygenIntake(cursor.getInt(offset + 30));
        entity.setEnergyConsumption(cursor.getInt(offset + 31));
        entity.setRecoveryTime(cursor.getInt(offset + 32));
        entity.setHeartLimitDuration(cursor.getInt(offset + 33));
        entity.setAnaerobicDuration(cursor.getInt(offset + 34));
        entity.setAerobicDuration(cursor.getInt(offset + 35));
        entity.setFatBurningDuration(cursor.getInt(offset + 36));
        entity.setWarmUpDuration(cursor.getInt(offset + 37));
        // Converters are called only for non-NULL columns, so the converters never receive null
        // from this path.
        entity.setSwimData(cursor.isNull(offset + 38) ? null : swimDataConverter.convertToEntityProperty(cursor.getString(offset + 38)));
        entity.setOutdoorSoccerExtend(cursor.isNull(offset + 39) ? null : outdoorSoccerExtendConverter.convertToEntityProperty(cursor.getString(offset + 39)));
        entity.setDeviceBrand(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setProductType(cursor.getInt(offset + 41));
        entity.setDeviceDisplayName(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setProductCode(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setDeviceId(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setDeviceFirmwareVersion(cursor.getInt(offset + 45));
        entity.setDeviceMac(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setDataSources(cursor.getInt(offset + 47));
        entity.setHeartList(cursor.isNull(offset + 48) ? null : heartListConverter.convertToEntityProperty(cursor.getString(offset + 48)));
        entity.setExtendField(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        // Reads the 1 or 0 written by bindValues; any non-zero value becomes true.
        entity.setUploaded(cursor.getShort(offset + 50) != 0);
     }
    
    /**
     * Copies the row id SQLite assigned into the entity and returns it as the key; for example an
     * insert that gets row id 42 leaves entity.getId() equal to 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(SportData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of throwing, and null for an entity that has not been
     * inserted yet.
     */
    @Override
    public Long getKey(SportData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity has an id, either set by the caller or written back by
     * updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(SportData entity) {
        return entity.getId() != null;
    }

    /**
     * Always true for SportData, telling the base class that entities of this type can be changed
     * and written back.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Each converter handles one field in both directions, to TEXT in bindValues and back in
     * readEntity, so its string format must read back into an equal object. Each instance belongs
     * to this DAO.
     */
    private final SwimModelConverter swimDataConverter = new SwimModelConverter();
    private final OutdoorSoccerExtendConverter outdoorSoccerExtendConverter = new OutdoorSoccerExtendConverter();
    private final SportHeartListConverter heartListConverter = new SportHeartListConverter();

}
