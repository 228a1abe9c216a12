/*
 * Holds one workout record: the owning user, the date and timestamps, the sport group and type,
 * summary metrics, heart-rate samples, swim and outdoor-soccer details, source device facts and an
 * upload flag. It is a greenDAO entity. __setDaoSession attaches a DaoSession and caches its
 * SportDataDao, and delete, refresh and update then pass this object to that DAO, throwing
 * DaoException while it is detached. extendField keeps free-form JSON text that the generic
 * accessor pair converts through GsonUtil, while the String accessor pair reads and writes the raw
 * text. Both DAO references are transient, so a copy made by Java serialization arrives detached.
 */
package com.cyrolor.data.model.table;

import android.text.TextUtils;

import com.cyrolor.data.model.bean.OutdoorSoccerExtend;
import com.cyrolor.data.model.bean.SportHeartItem;
import com.cyrolor.data.model.bean.SwimModel;
import com.cyrolor.basic.utils.GsonUtil;

import greendao.DaoSession;
import greendao.SportDataDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

//运动数据
public class SportData implements Serializable, Cloneable {
    //数据来源：手环
    public static final int SOURCES_DEVICE = 0;
    //数据来源：手机
    public static final int SOURCES_PHONE = 1;

    /**
     * 运动id
     */
    public Long id;
    //userId
    public String userId;

    //运动数据的日期
    public String date;
    //运动数据生成时的时间戳
    public long timestamp;


    //基础类型
    public int sportGroup;
    //运动类型
    public int sportType;

    /**
     * 运动开始时间戳，不要与timestamp混淆
     */
    public long startTimestamp;
    /**
     * Paired with startTimestamp, but nothing in this class checks that end follows start or
     * derives totalDuration from the two, so callers must keep them consistent themselves.
     */
    public long endTimestamp;
    // 运动时长
    public int totalDuration;
    // 统计间隔
    public int measureInterval;
    // 总距离
    public int totalDistance;
    /**
     * Stored as a whole number and set independently of energyConsumption; this class does not tie
     * the two values together.
     */
    public int totalKcal;
    // 总步数
    public int totalStep;
    // 关键数据:  最快配速
    public int fastestPace;
    // 关键数据:  最慢配速
    public int slowestPace;
    // 关键数据:  平均配速
    public int avgPace;
    // 关键数据:  最快速度
    public float fastestSpeed;
    // 关键数据:  最慢速度
    public float slowestSpeed;
    // 关键数据:  平均速度
    public float avgSpeed;
    // 关键数据:  最高步频
    public int maxStrideFrequency;
    // 关键数据:  平均步频
    public int avgStrideFrequency;
    // 关键数据:  平均心率
    public int avgHeart;
    // 关键数据:  最大心率
    public int maxHeart;
    // 关键数据:  最小心率
    public int minHeart;
    // 关键数据:  累计上升
    public float cumulativeRise;
    // 关键数据:  累计下降
    public float cumulativeDecline;
    // 关键数据:  平均海拔
    public float avgHeight;
    // 关键数据:  最高海拔
    public float maxAltitude;
    // 关键数据:  最低海拔
    public float minAltitude;
    // 关键数据:  训练效果
    public float trainingEffect;
    // 关键数据:  最大摄氧量
    public int maxOxygenIntake;
    // 关键数据:  能量消耗
    public int energyConsumption;
    // 关键数据:  恢复时间
    public int recoveryTime;
    // 关键数据:  心率极限运动
    public int heartLimitDuration;
    // 关键数据:  无氧耐力
    public int anaerobicDuration;
    // 关键数据:  有氧耐力
    public int aerobicDuration;
    // 关键数据:  燃脂运动
    public int fatBurningDuration;
    // 关键数据:  热身放松
    public int warmUpDuration;
    //泳姿数据
    public SwimModel swimData;
    //户外足球详情
    public OutdoorSoccerExtend outdoorSoccerExtend;
    //设备品牌
    public String deviceBrand;
    //产品类型
    public int productType;
    //设备显示名称
    public String deviceDisplayName;
    //产品代码
    public String productCode;
    /**
     * Kept alongside deviceMac and the other device fields with no link enforced between them; its
     * accessors sit at the end of the class, after the DAO methods.
     */
    public String deviceId;
    //device_firmware_version
    public int deviceFirmwareVersion;
    //设备的mac
    public String deviceMac;
    //数据来源
    public int dataSources;
    //心率列表
    public List<SportHeartItem> heartList;

    /**
     * Protected, so outside code goes through the accessors: the generic pair converts objects to
     * and from JSON, and the String pair stores text as given, without any check that it is JSON.
     */
    protected String extendField;
    //是否已经上传到服务器
    public boolean uploaded;

    /**
     * Only this constructor applies defaults: deviceMac becomes "" rather than null and
     * dataSources becomes SOURCES_DEVICE. Every other field keeps its Java default (0, 0f, false
     * or null), so id stays null until something assigns it.
     */
    public SportData() {
        deviceMac = "";
        dataSources = SOURCES_DEVICE;
    }

    /**
     * Assigns every field exactly as passed, with no defaults and no checks, so a null deviceMac
     * stays null here, unlike with the no-arg constructor. heartList, swimData and
     * outdoorSoccerExtend are stored as the same references the caller passed, so later changes to
     * those objects show through this record.
     */
    public SportData(Long id, String userId, String date, long timestamp, int sportGroup, int sportType, long startTimestamp, long endTimestamp, int totalDuration, int measureInterval, int totalDistance, int totalKcal, int totalStep, int fastestPace, int slowestPace, int avgPace, float fastestSpeed, float slowestSpeed, float avgSpeed, int maxStrideFrequency, int avgStrideFrequency, int avgHeart, int maxHeart, int minHeart, float cumulativeRise, float cumulativeDecline, float avgHeight, float maxAltitude, float minAltitude, float trainingEffect, int maxOxygenIntake, int energyConsumption, int recoveryTime, int heartLimitDuration, int anaerobicDuration, int aerobicDuration, int fatBurningDuration, int warmUpDuration, SwimModel swimData, OutdoorSoccerExtend outdoorSoccerExtend, String deviceBrand, int productType, String deviceDisplayName, String productCode, String deviceId, int deviceFirmwareVersion, String deviceMac, int dataSources, List<SportHeartItem> heartList, String extendField, boolean uploaded) {
        this.id = id;
        this.userId = userId;
        this.date = date;
        this.timestamp = timestamp;
        this.sportGroup = sportGroup;
        this.sportType = sportType;
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
        this.totalDuration = totalDuration;
        this.measureInterval = measureInterval;
        this.totalDistance = totalDistance;
        this.totalKcal = totalKcal;
        this.totalStep = totalStep;
        this.fastestPace = fastestPace;
        this.slowestPace = slowestPace;
        this.avgPace = avgPace;
        this.fastestSpeed = fastestSpeed;
        this.slowestSpeed = slowestSpeed;
        this.avgSpeed = avgSpeed;
        this.maxStrideFrequency = maxStrideFrequency;
        this.avgStrideFrequency = avgStrideFrequency;
        this.avgHeart = avgHeart;
        this.maxHeart = maxHeart;
        this.minHeart = minHeart;
        this.cumulativeRise = cumulativeRise;
        this.cumulativeDecline = cumulativeDecline;
        this.avgHeight = avgHeight;
        this.maxAltitude = maxAltitude;
        this.minAltitude = minAltitude;
        this.trainingEffect = trainingEffect;
        this.maxOxygenIntake = maxOxygenIntake;
        this.energyConsumption = energyConsumption;
        this.recoveryTime = recoveryTime;
        this.heartLimitDuration = heartLimitDuration;
        this.anaerobicDuration = anaerobicDuration;
        this.aerobicDuration = aerobicDuration;
        this.fatBurningDuration = fatBurningDuration;
        this.warmUpDuration = warmUpDuration;
        this.swimData = swimData;
        this.outdoorSoccerExtend = outdoorSoccerExtend;
        this.deviceBrand = deviceBrand;
        this.productType = productType;
        this.deviceDisplayName = deviceDisplayName;
        this.productCode = productCode;
        this.deviceId = deviceId;
        this.deviceFirmwareVersion = deviceFirmwareVersion;
        this.deviceMac = deviceMac;
        this.dataSources = dataSources;
        this.heartList = heartList;
        this.extendField = extendField;
        this.uploaded = uploaded;
    }

    /**
     * 将JSON形式的extendField转换为指定类型，为空时返回null
     */
    public <T> T getExtendField(Class<T> t) {
        // Both null and "" return null before GsonUtil is called. For example, a record built with
        // the no-arg constructor has extendField null, so getExtendField(AnyType.class) returns
        // null rather than an empty object. Any other text is handed to GsonUtil.fromJson with the
        // requested class.
        if (TextUtils.isEmpty(extendField)) return null;
        return GsonUtil.fromJson(extendField, t);
    }

    /**
     * 以JSON形式保存到extendField，传入null时清空
     */
    public <T> void setExtendField(T t) {
        // A null argument sets the field back to null, which getExtendField(Class) then reports as
        // null, so a cleared value reads back as absent. Any other object is stored as the JSON
        // text from GsonUtil.toJson, which replaces whatever was stored before.
        if (t == null) this.extendField = null;
        else this.extendField = GsonUtil.toJson(t);
    }

    /**
     * Boxed Long, so null means no id has been assigned yet; the no-arg constructor leaves it
     * null.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getSportGroup() {
        return this.sportGroup;
    }

    public void setSportGroup(int sportGroup) {
        this.sportGroup = sportGroup;
    }

    public int getSportType() {
        return this.sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public long getStartTimestamp() {
        return this.startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public long getEndTimestamp() {
        return this.endTimestamp;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public int getTotalDuration() {
        return this.totalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public int getMeasureInterval() {
        return this.measureInterval;
    }

    public void setMeasureInterval(int measureInterval) {
        this.measureInterval = measureInterval;
    }

    public int getTotalDistance() {
        return this.totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalKcal() {
        return this.totalKcal;
    }

    public void setTotalKcal(int totalKcal) {
        this.totalKcal = totalKcal;
    }

    public int getTotalStep() {
        return this.totalStep;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    public int getFastestPace() {
        return this.fastestPace;
    }

    public void setFastestPace(int fastestPace) {
        this.fastestPace = fastestPace;
    }

    public int getSlowestPace() {
        return this.slowestPace;
    }

    public void setSlowestPace(int slowestPace) {
        this.slowestPace = slowestPace;
    }

    public int getAvgPace() {
        return this.avgPace;
    }

    public void setAvgPace(int avgPace) {
        this.avgPace = avgPace;
    }

    public float getFastestSpeed() {
        return this.fastestSpeed;
    }

    public void setFastestSpeed(float fastestSpeed) {
        this.fastestSpeed = fastestSpeed;
    }

    public float getSlowestSpeed() {
        return this.slowestSpeed;
    }

    public void setSlowestSpeed(float slowestSpeed) {
        this.slowestSpeed = slowestSpeed;
    }

    public float getAvgSpeed() {
        return this.avgSpeed;
    }

    public void setAvgSpeed(float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public int getMaxStrideFrequency() {
        return this.maxStrideFrequency;
    }

    public void setMaxStrideFrequency(int maxStrideFrequency) {
        this.maxStrideFrequency = maxStrideFrequency;
    }

    public int getAvgStrideFrequency() {
        return this.avgStrideFrequency;
    }

    public void setAvgStrideFrequency(int avgStrideFrequency) {
        this.avgStrideFrequency = avgStrideFrequency;
    }

    public int getAvgHeart() {
        return this.avgHeart;
    }

    public void setAvgHeart(int avgHeart) {
        this.avgHeart = avgHeart;
    }

    public int getMaxHeart() {
        return this.maxHeart;
    }

    public void setMaxHeart(int maxHeart) {
        this.maxHeart = maxHeart;
    }

    public int getMinHeart() {
        return this.minHeart;
    }

    public void setMinHeart(int minHeart) {
        this.minHeart = minHeart;
    }

    public float getCumulativeRise() {
        return this.cumulativeRise;
    }

    public void setCumulativeRise(float cumulativeRise) {
        this.cumulativeRise = cumulativeRise;
    }

    public float getCumulativeDecline() {
        return this.cumulativeDecline;
    }

    public void setCumulativeDecline(float cumulativeDecline) {
        this.cumulativeDecline = cumulativeDecline;
    }

    public float getAvgHeight() {
        return this.avgHeight;
    }

    public void setAvgHeight(float avgHeight) {
        this.avgHeight = avgHeight;
    }

    public float getMaxAltitude() {
        return this.maxAltitude;
    }

    public void setMaxAltitude(float maxAltitude) {
        this.maxAltitude = maxAltitude;
    }

    public float getMinAltitude() {
        return this.minAltitude;
    }

    public void setMinAltitude(float minAltitude) {
        this.minAltitude = minAltitude;
    }

    public float getTrainingEffect() {
        return this.trainingEffect;
    }

    public void setTrainingEffect(float trainingEffect) {
        this.trainingEffect = trainingEffect;
    }

    public int getMaxOxygenIntake() {
        return this.maxOxygenIntake;
    }

    public void setMaxOxygenIntake(int maxOxygenIntake) {
        this.maxOxygenIntake = maxOxygenIntake;
    }

    public int getEnergyConsumption() {
        return this.energyConsumption;
    }

    public void setEnergyConsumption(int energyConsumption) {
        this.energyConsumption = energyConsumption;
    }

    public int getRecoveryTime() {
        return this.recoveryTime;
    }

    public void setRecoveryTime(int recoveryTime) {
        this.recoveryTime = recoveryTime;
    }

    public int getHeartLimitDuration() {
        return this.heartLimitDuration;
    }

    public void setHeartLimitDuration(int heartLimitDuration) {
        this.heartLimitDuration = heartLimitDuration;
    }

    public int getAnaerobicDuration() {
        return this.anaerobicDuration;
    }

    public void setAnaerobicDuration(int anaerobicDuration) {
        this.anaerobicDuration = anaerobicDuration;
    }

    public int getAerobicDuration() {
        return this.aerobicDuration;
    }

    public void setAerobicDuration(int aerobicDuration) {
        this.aerobicDuration = aerobicDuration;
    }

    public int getFatBurningDuration() {
        return this.fatBurningDuration;
    }

    public void setFatBurningDuration(int fatBurningDuration) {
        this.fatBurningDuration = fatBurningDuration;
    }

    public int getWarmUpDuration() {
        return this.warmUpDuration;
    }

    public void setWarmUpDuration(int warmUpDuration) {
        this.warmUpDuration = warmUpDuration;
    }

    public SwimModel getSwimData() {
        return this.swimData;
    }

    public void setSwimData(SwimModel swimData) {
        this.swimData = swimData;
    }

    public OutdoorSoccerExtend getOutdoorSoccerExtend() {
        return this.outdoorSoccerExtend;
    }

    public void setOutdoorSoccerExtend(OutdoorSoccerExtend outdoorSoccerExtend) {
        this.outdoorSoccerExtend = outdoorSoccerExtend;
    }

    public String getDeviceBrand() {
        return this.deviceBrand;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public int getProductType() {
        return this.productType;
    }

    /**
     * Plain int with no range check; the class attaches no meaning to particular values.
     */
    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getDeviceDisplayName() {
        return this.deviceDisplayName;
    }

    public void setDeviceDisplayName(String deviceDisplayName) {
        this.deviceDisplayName = deviceDisplayName;
    }

    public String getProductCode() {
        return this.productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getDeviceFirmwareVersion() {
        return this.deviceFirmwareVersion;
    }

    public void setDeviceFirmwareVersion(int deviceFirmwareVersion) {
        this.deviceFirmwareVersion = deviceFirmwareVersion;
    }

    public String getDeviceMac() {
        return this.deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    /**
     * Meant to hold SOURCES_DEVICE (0) or SOURCES_PHONE (1), but the setter below accepts any int
     * without validation.
     */
    public int getDataSources() {
        return this.dataSources;
    }

    public void setDataSources(int dataSources) {
        this.dataSources = dataSources;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing samples through the result
     * changes this record directly.
     */
    public List<SportHeartItem> getHeartList() {
        return this.heartList;
    }

    public void setHeartList(List<SportHeartItem> heartList) {
        this.heartList = heartList;
    }

    public String getExtendField() {
        return this.extendField;
    }

    /**
     * For a String argument, Java overload resolution picks this method over the generic
     * setExtendField(T), so the text is stored raw and not JSON-encoded. To store a String as a
     * JSON value, call the generic method with an explicit type argument.
     */
    public void setExtendField(String extendField) {
        this.extendField = extendField;
    }

    /**
     * Nothing in this class clears the flag when metrics change, so editing a record after upload
     * leaves uploaded true unless the caller resets it.
     */
    public boolean getUploaded() {
        return this.uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    /**
     * Transient, so Java serialization skips it. A deserialized copy has a null myDao, and its
     * delete, refresh and update throw until __setDaoSession is called on it again.
     */
    private transient SportDataDao myDao;

    /**
     * Kept only as a reference; the methods shown use myDao, which __setDaoSession derives from
     * this session.
     */
    private transient DaoSession daoSession;

    /**
     * Fixed at 18. Changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException, because the stream's UID would no longer match.
     */
    private static final long serialVersionUID = 18L;

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // A record counts as attached only after __setDaoSession received a non-null session. A
        // freshly constructed or deserialized record fails here with DaoException instead of a
        // NullPointerException on the next line.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // The DAO removes the stored row for this entity.
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Same attachment rule as delete.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this object's fields from the store, overwriting any unsaved in-memory changes
        // made through setters or direct field writes.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Same attachment rule as delete and refresh.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values to the stored row. Changes made through setters or the
        // public fields persist only when this or another DAO write is called.
        myDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the record: myDao also becomes null, so the three DAO methods
        // above throw. Otherwise myDao is taken from the session's SportDataDao.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getSportDataDao() : null;
    }

    /**
     * Accessor pair for the deviceId field.
     */
    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Returns this same instance, not a copy, so changes made through the result change this
     * record.
     */
    public SportData getSportData() {
        return this;
    }

}
