/*
 * Converts one recorded workout between the app's SportModel and a flat bean shape with getters
 * and setters, in both directions. The DataBean constructor that takes a SportModel copies the
 * session totals and turns the sample lists into nested beans (SportDataItem, SportSwimItem,
 * GpsItem, SiteRangeGpsItem), choosing swim or non-swim samples by sport type code. getSportModel
 * reverses this and stamps each rebuilt table row with the session's sport type, device MAC,
 * start, end and total duration. When SportItem rows are rebuilt, data samples, swim extras and
 * heart rates are matched by list index. ServerSportDataEntity and SJDataBean each wrap a list of
 * DataBean, and SJDataBean also inherits from BaseWebEntity.
 */
package com.cyrolor.data.model.entity;

import com.cyrolor.data.model.bean.OutdoorSoccerExtend;
import com.cyrolor.data.model.bean.RopeSkippingExtend;
import com.cyrolor.data.model.bean.SportHeartItem;
import com.cyrolor.data.model.bean.SportModel;
import com.cyrolor.data.model.bean.SwimItemExtra;
import com.cyrolor.data.model.bean.SwimModel;
import com.cyrolor.data.model.table.HeatMapRangeItem;
import com.cyrolor.data.model.table.SportGpsItem;
import com.cyrolor.data.model.table.SportItem;
import com.cyrolor.data.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer holder for a batch of sessions; its list is stored and returned exactly as given, with no
 * copy and no null check, so callers share the same list instance.
 */
public class ServerSportDataEntity
{
    private List<DataBean> data;

    public List<DataBean> getData()
    {
        return data;
    }

    public void setData(List<DataBean> data)
    {
        this.data = data;
    }

    /**
     * One workout session in this bean form. Device and time fields such as date, deviceModel,
     * deviceMac and timestamp come from BaseServerHealthData; the fields below hold session totals
     * and the nested sample lists. After the SportModel constructor runs, at most one of
     * sportDataItemList and sportSwimItemList is non-null, depending on isSwimming.
     */
    public static class DataBean extends BaseServerHealthData
    {
        private int aerobicDuration;// 有氧时长
        private int anaerobicDuration;// 无氧时长
        private int avgHeartRate;// 平均心率
        private float avgHeight ;// 平均海拔
        private int avgPace ;// 平均配速
        private float avgSpeed;// 平均速度
        private float cumulativeDecline; // 累计下降
        private float cumulativeRise; // 累计上升
        private int dataFrom;// 数据来源
        private long endTimestamp;// 运动结束时间戳
        private int energyConsumption;// 热量消耗
        private int fastestPace;// 最快配速
        private float fastestSpeed;// 最快速度
        private int fatBurningDuration;// 燃脂时长
        private int heartLimitDuration;// 极限时长
        private float maxAltitude;// 最大海拔
        private int maxHeartRate;// 最大心率
        private int maxOxygenIntake; //最大摄氧量
        private int maxStrideFrequency; //最大步频
        private float minAltitude;// 最小海拔
        private int minHeartRate;// 最小心率
        private long recoveryTime;// 恢复时间
        private int slowestPace;// 最慢配速
        private float slowestSpeed;// 最慢速度
        private int sportType;// 运动类型
        private long startTimestamp;// 运动开始时间戳
        private int totalCalorie;// 总卡路里
        private int totalDistance;// 总距离
        private int totalDuration;// 总时长
        private int totalStep;// 总步数
        private float trainingEffect;// 训练效果
        private int warmUpDuration;// 热身时长
        /**
         * Passed straight through in both directions with no conversion.
         */
        private int sportGroup;

        /**
         * Filled from the soccer extend whenever the source model has one, whatever its sport
         * type; getSportModel writes it back into an OutdoorSoccerExtend only for sport type 205.
         */
        private int footballDirectionAngle;

        /**
         * Read from and written back to a RopeSkippingExtend only for sport types 122 and 203; for
         * any other type it stays 0 and is ignored.
         */
        private int skippingTimes;
        /**
         * Non-swim per-sample data; null for swimming types or when the source model has no items.
         */
        private List<SportDataItem> sportDataItemList;
        /**
         * GPS track points, converted for every sport type; null when the source track is null or
         * empty.
         */
        private List<GpsItem> sportGpsItemList;
        /**
         * Heat-map positions. Only latitude, longitude and time are kept here;
         * formatFootballGpsItem refills the session-level fields of each row from this bean.
         */
        private List<SiteRangeGpsItem> footballGpsItemList;
        /**
         * Holds the same list instance as SportModel.heartList in both directions because both
         * directions only assign the reference, so a change made through either object shows in
         * the other.
         */
        private List<SportHeartItem> sportHeartRateItemList;

        /**
         * Swim summary, set by the SportModel constructor only for swimming types; while it is
         * null, getSportModel leaves the model's swimData unset.
         */
        private SportSwimDataBean sportSwimData;
        /**
         * Per-length swim samples, set only for swimming types; can hold null entries, see
         * formatSwimItemList.
         */
        private List<SportSwimItem> sportSwimItemList;


        /**
         * Leaves every field at its Java default (0, 0f, null); values then arrive through the
         * setters.
         */
        public DataBean()
        {
        }

        /**
         * Builds a bean from a SportModel. A null model gives the same all-default bean as the
         * no-arg constructor. Scalar totals are copied field by field, and the sample lists go
         * through the format helpers, each of which returns null for null or empty input.
         */
        public DataBean(SportModel sportModel)
        {
            if (sportModel == null)
            {
                return;
            }

            // Copied as it stands here, but getSportModel does not read this field; it derives the
            // date again from timestamp.
            date = sportModel.date;
            deviceDisplayName = sportModel.deviceDisplayName;
            // productCode, deviceBrand and productType are stored as deviceModel,
            // deviceSupplierName and deviceType; getSportModel maps them back under the model's
            // names.
            deviceModel = sportModel.productCode;
            deviceSupplierName = sportModel.deviceBrand;
            deviceType = sportModel.productType;
            deviceId = sportModel.deviceId;
            deviceFirmwareVersion = sportModel.deviceFirmwareVersion;
            // A null MAC is stored as an empty string, so a bean built on this path never holds a
            // null MAC.
            deviceMac = sportModel.deviceMac == null ? "" : sportModel.deviceMac;
            timestamp = sportModel.timestamp;
            aerobicDuration = sportModel.aerobicDuration;
            anaerobicDuration = sportModel.anaerobicDuration;
            avgHeartRate = sportModel.avgHeart;
            avgHeight = sportModel.avgHeight;
            avgPace = sportModel.avgPace;
            avgSpeed = sportModel.avgSpeed;
            cumulativeDecline = sportModel.cumulativeDecline;
            cumulativeRise = sportModel.cumulativeRise;
            // The model's dataSources is stored as dataFrom, and totalKcal further down as
            // totalCalorie; getSportModel reverses both renames.
            dataFrom = sportModel.dataSources;
            startTimestamp = sportModel.startTimestamp;
            endTimestamp = sportModel.endTimestamp;
            energyConsumption = sportModel.energyConsumption;
            fastestPace = sportModel.fastestPace;
            fastestSpeed = sportModel.fastestSpeed;
            fatBurningDuration = sportModel.fatBurningDuration;
            heartLimitDuration = sportModel.heartLimitDuration;
            maxAltitude = sportModel.maxAltitude;
            maxHeartRate = sportModel.maxHeart;
            maxOxygenIntake = sportModel.maxOxygenIntake;
            maxStrideFrequency = sportModel.maxStrideFrequency;
            minAltitude = sportModel.minAltitude;
            minHeartRate = sportModel.minHeart;
            recoveryTime = sportModel.recoveryTime;
            slowestPace = sportModel.slowestPace;
            slowestSpeed = sportModel.slowestSpeed;
            sportType = sportModel.sportType;

            totalCalorie = sportModel.totalKcal;
            totalDistance = sportModel.totalDistance;
            totalDuration = sportModel.totalDuration;
            totalStep = sportModel.totalStep;
            trainingEffect = sportModel.trainingEffect;
            warmUpDuration = sportModel.warmUpDuration;
            sportGroup = sportModel.sportGroup;

            // Decides which item list is filled. For example, sportType 21 gives sportDataItemList
            // null and sportSwimItemList built from mItemList, while sportType 1 gives the
            // reverse.
            boolean isSwimming = isSwimming(sportModel.sportType);

            // Non-swim path: null entries in mItemList are dropped, so this list can be shorter
            // than the source.
            sportDataItemList = isSwimming ? null : formatSportDataItemList(sportModel.mItemList);
            // GPS and heat-map lists are converted whatever the sport type.
            sportGpsItemList = formatSportGpsList(sportModel.mGpsItemList);
            footballGpsItemList = formatHeatMapRangeList(sportModel.mHeatMapRangeItemList);

            // Assigns the reference only; the heart samples are not converted into another type.
            sportHeartRateItemList = sportModel.heartList;

            // A null swimData is accepted by SportSwimDataBean and gives an all-zero swim summary
            // rather than a null one.
            if (isSwimming)
            {
                sportSwimData = new SportSwimDataBean(sportModel.swimData);
            }

            // Swim path: entries that are null or lack swimItemExtra become null entries at the
            // same positions.
            sportSwimItemList = isSwimming ? formatSwimItemList(sportModel.mItemList) : null;

            // Without this guard a model lacking the soccer extend would throw; in that case the
            // angle stays 0.
            if (sportModel.outdoorSoccerExtend != null)
            {
                footballDirectionAngle = sportModel.outdoorSoccerExtend.soccerFieldDirectionAngle;
            }

            // rope skipping sport types carry the skipping count
            if(sportModel.sportType == 122 || sportModel.sportType == 203) {
                // getExtendField can return null, and then skippingTimes stays 0.
                RopeSkippingExtend extend = sportModel.getExtendField(RopeSkippingExtend.class);
                if(extend != null){
                    skippingTimes = extend.count;
                }
            }
        }

        /**
         * Rebuilds a new SportModel from this bean. It reverses the constructor's field mapping,
         * rebuilds the table rows with the session-level fields copied into each row, and
         * recreates the soccer and rope-skipping extends from the sport type. Each call returns a
         * new model and new item lists, but heartList is this bean's own list.
         */
        public SportModel getSportModel()
        {
            SportModel sportModel = new SportModel();
            // The date string comes from timestamp in yyyy-MM-dd form, so changing timestamp
            // changes the date and the inherited date field has no effect here.
            sportModel.date = DateUtil.formatDateFromTimeMillis(timestamp, "yyyy-MM-dd");
            sportModel.deviceDisplayName = deviceDisplayName;
            sportModel.productCode = deviceModel;
            sportModel.deviceBrand = deviceSupplierName;
            sportModel.productType = deviceType;
            sportModel.deviceFirmwareVersion = deviceFirmwareVersion;
            // Beans filled through setters can hold a null MAC, so it is turned into an empty
            // string again on the way back.
            sportModel.deviceMac = deviceMac == null ? "" : deviceMac;
            sportModel.timestamp = timestamp;
            sportModel.aerobicDuration = aerobicDuration;
            sportModel.anaerobicDuration = anaerobicDuration;
            sportModel.avgHeart = avgHeartRate;
            sportModel.avgHeight = avgHeight;
            sportModel.avgPace = avgPace;
            sportModel.avgSpeed = avgSpeed;
            sportModel.cumulativeDecline = cumulativeDecline;
            sportModel.cumulativeRise = cumulativeRise;
            sportModel.dataSources = dataFrom;
            sportModel.startTimestamp = startTimestamp;
            sportModel.endTimestamp = endTimestamp;
            sportModel.energyConsumption = energyConsumption;
            sportModel.fastestPace = fastestPace;
            sportModel.fastestSpeed = fastestSpeed;
            sportModel.fatBurningDuration = fatBurningDuration;
            sportModel.heartLimitDuration = heartLimitDuration;
            sportModel.maxAltitude = maxAltitude;
            sportModel.maxHeart = maxHeartRate;
            sportModel.maxOxygenIntake = maxOxygenIntake;
            sportModel.maxStrideFrequency = maxStrideFrequency;
            sportModel.minAltitude = minAltitude;
            sportModel.minHeart = minHeartRate;
            // Narrowing from long to int: a value above Integer.MAX_VALUE keeps only its low 32
            // bits.
            sportModel.recoveryTime = (int) recoveryTime;
            sportModel.slowestPace = slowestPace;
            sportModel.slowestSpeed = slowestSpeed;
            sportModel.sportType = sportType;

            sportModel.totalKcal = totalCalorie;
            sportModel.totalDistance = totalDistance;
            sportModel.totalDuration = totalDuration;
            sportModel.totalStep = totalStep;
            sportModel.trainingEffect = trainingEffect;
            sportModel.warmUpDuration = warmUpDuration;
            sportModel.sportGroup = sportGroup;
            sportModel.heartList = sportHeartRateItemList;
            // Merges the data or swim samples with the heart list by index into full SportItem
            // rows; null when both sample lists are empty.
            sportModel.mItemList = formatSportItemList(sportDataItemList, sportSwimItemList, sportHeartRateItemList);
            sportModel.mGpsItemList = formatGpsItemList(sportGpsItemList);
            sportModel.mHeatMapRangeItemList = formatFootballGpsItem(footballGpsItemList);
            // The model's swimData keeps whatever value a new SportModel starts with when no swim
            // summary is present.
            if (sportSwimData != null)
            {
                sportModel.swimData = sportSwimData.getSwimModel();
            }

            // outdoor soccer keeps the field direction angle
            if (sportType == 205)
            {
                // Uses the stored angle even when it was never set, giving an extend with angle 0.
                sportModel.outdoorSoccerExtend = new OutdoorSoccerExtend(footballDirectionAngle);
            }

            // The extend is added for these types even when skippingTimes is 0, so the model
            // always carries one for rope-skipping sessions.
            if(sportType == 122 || sportType == 203) {
                sportModel.setExtendField(new RopeSkippingExtend(skippingTimes));
            }

            return sportModel;
        }

        /**
         * Turns heat-map positions into HeatMapRangeItem rows. Each row receives this session's
         * start, end, type, MAC and total duration, so all rows of one session carry identical
         * session fields. Null entries are dropped, and a null or empty input gives null rather
         * than an empty list.
         */
        private List<HeatMapRangeItem> formatFootballGpsItem(List<SiteRangeGpsItem> footballGpsItemList)
        {
            if (footballGpsItemList == null || footballGpsItemList.isEmpty())
            {
                return null;
            }
            List<HeatMapRangeItem> list = new ArrayList<>();
            for (SiteRangeGpsItem item : footballGpsItemList)
            {
                if (item == null)
                {
                    continue;
                }
                HeatMapRangeItem rangeItem = new HeatMapRangeItem();
                rangeItem.startTimestamp = startTimestamp;
                rangeItem.endTimestamp = endTimestamp;
                rangeItem.sportType = sportType;
                // The MAC comes from the inherited getter, so rows match whatever MAC the bean
                // holds at call time.
                rangeItem.deviceMac = getDeviceMac();
                rangeItem.totalDuration = totalDuration;
                rangeItem.latitude = item.latitude;
                rangeItem.longitude = item.longitude;
                // The bean's timestamp becomes the row's time field, the reverse of the
                // SiteRangeGpsItem constructor.
                rangeItem.time = item.timestamp;
                list.add(rangeItem);
            }
            return list;
        }

        /**
         * Same pattern as formatFootballGpsItem for GPS rows, except that altitude and
         * altitudeChangeType are copied too; null points are skipped and null or empty input gives
         * null.
         */
        private List<SportGpsItem> formatGpsItemList(List<GpsItem> gpsItemList)
        {
            if (gpsItemList == null || gpsItemList.isEmpty())
            {
                return null;
            }

            List<SportGpsItem> list = new ArrayList<>();
            for (GpsItem gpsItem : gpsItemList)
            {
                if (gpsItem == null)
                {
                    continue;
                }
                SportGpsItem sportModel = new SportGpsItem();
                sportModel.startTimestamp = startTimestamp;
                sportModel.endTimestamp = endTimestamp;
                sportModel.sportType = sportType;
                sportModel.deviceMac = getDeviceMac();
                sportModel.totalDuration = totalDuration;
                sportModel.altitudeChangeType = gpsItem.altitudeChangeType;
                sportModel.latitude = gpsItem.latitude;
                sportModel.longitude = gpsItem.longitude;
                sportModel.time = gpsItem.timestamp;
                sportModel.altitude = gpsItem.altitude;
                list.add(sportModel);
            }
            return list;
        }

        /**
         * Unlike the other helpers this one does not skip entries. A null SportItem, or one
         * without swimItemExtra, adds a null, so position i of the result still matches position i
         * of the input. For example, three items where the second lacks swimItemExtra give [item,
         * null, item].
         */
        private List<SportSwimItem> formatSwimItemList(List<SportItem> sportItemList)
        {
            if (sportItemList == null || sportItemList.isEmpty())
            {
                return null;
            }

            List<SportSwimItem> swimItemList = new ArrayList<>();
            for (SportItem sportItem : sportItemList)
            {
                SportSwimItem swimItem = formatSwimItem(sportItem);
                swimItemList.add(swimItem);
            }

            return swimItemList;
        }

        /**
         * The extra check here is why an item with no swim data ends up as null instead of an
         * all-zero SportSwimItem.
         */
        private SportSwimItem formatSwimItem(SportItem sportItem)
        {
            if (sportItem == null || sportItem.swimItemExtra == null)
            {
                return null;
            }
            return new SportSwimItem(sportItem);
        }

        /**
         * Reverse of formatGpsItemList: only the per-point fields survive, and the session fields
         * on each row are dropped because this bean holds them once.
         */
        private List<GpsItem> formatSportGpsList(List<SportGpsItem> sportGpsList)
        {
            if (sportGpsList == null || sportGpsList.isEmpty())
            {
                return null;
            }
            List<GpsItem> list = new ArrayList<>();
            for (SportGpsItem item : sportGpsList)
            {
                if (item == null)
                {
                    continue;
                }
                list.add(new GpsItem(item));
            }
            return list;
        }

        /**
         * Each non-null SportItem becomes a SportDataItem; nulls are skipped and null or empty
         * input gives null.
         */
        private List<SportDataItem> formatSportDataItemList(List<SportItem> itemList)
        {
            if (itemList == null || itemList.isEmpty())
            {
                return null;
            }
            List<SportDataItem> sportDataItemList = new ArrayList<>();
            for (SportItem item : itemList)
            {
                if (item == null)
                {
                    continue;
                }
                sportDataItemList.add(new SportDataItem(item));
            }
            return sportDataItemList;
        }

        /**
         * Keeps only latitude, longitude and time from each heat-map row; null rows are skipped.
         */
        private List<SiteRangeGpsItem> formatHeatMapRangeList(List<HeatMapRangeItem> heatMapRangeItemList)
        {
            if (heatMapRangeItemList == null || heatMapRangeItemList.isEmpty())
            {
                return null;
            }
            List<SiteRangeGpsItem> list = new ArrayList<>();
            for (HeatMapRangeItem item : heatMapRangeItemList)
            {
                if (item == null)
                {
                    continue;
                }
                list.add(new SiteRangeGpsItem(item));
            }
            return list;
        }

        /**
         * Merges the sample lists back into SportItem rows. It returns null only when both the
         * data list and the swim list are null or empty, because the heart list alone never
         * produces rows. When data items exist they drive the rows, and swim and heart entries are
         * attached by the same index; otherwise the swim list drives and heart entries attach by
         * index. Lists of unequal length are handled, because indices past a shorter list get
         * nothing attached.
         */
        private List<SportItem> formatSportItemList(List<SportDataItem> sportDataItemList, List<SportSwimItem> swimItemList, List<SportHeartItem> sportHeartList)
        {
            if ((sportDataItemList == null || sportDataItemList.isEmpty()) && ((swimItemList == null || swimItemList.isEmpty())))
            {
                return null;
            }
            List<SportItem> list = new ArrayList<>();
            // The branch is chosen by whether data items exist, not by isSwimming, so a bean
            // filled through setters with both lists gets data-driven rows that carry swim extras.
            if (sportDataItemList != null && !sportDataItemList.isEmpty())
            {
                // i is the position in sportDataItemList, not in the output, so after a skipped
                // null the swim and heart entries stay matched to their original positions. For
                // example, data [A, null, C] with heart [h0, h1, h2] gives rows A with h0 and C
                // with h2.
                for (int i = 0; i < sportDataItemList.size(); i++)
                {
                    SportDataItem dataItem = sportDataItemList.get(i);

                    if (dataItem == null)
                    {
                        continue;
                    }

                    // getSportItem returns a new row with only the per-sample fields;
                    // initSportItem then adds the session-level fields.
                    SportItem sportItem = dataItem.getSportItem();
                    initSportItem(sportItem);
                    sportItem.time = dataItem.timestamp;

                    // The size check keeps a shorter swim list from throwing
                    // IndexOutOfBoundsException; rows past its end get no swim extra.
                    if (swimItemList != null && swimItemList.size() > i)
                    {
                        SportSwimItem swimItem = swimItemList.get(i);
                        if (swimItem != null)
                        {
                            // When both are present, the swim entry's pace, calorie and distance
                            // replace the values the data item set.
                            sportItem.swimItemExtra = swimItem.getSwimItemExtra();
                            sportItem.pace = swimItem.pace;
                            sportItem.kcal = swimItem.calorie;
                            sportItem.distance = swimItem.distance;
                        }
                    }

                    // Heart samples are matched by index alone, not by timestamp, so their order
                    // must follow the sample order.
                    if (sportHeartList != null && sportHeartList.size() > i)
                    {
                        SportHeartItem heartItem = sportHeartList.get(i);
                        if (heartItem != null)
                        {
                            sportItem.heart = heartItem.heartRate;
                        }
                    }

                    list.add(sportItem);
                }
            } else
            {
                // swimItemList is non-null and non-empty here, because the early return covers the
                // case where both lists are empty and this branch runs only when the data list is
                // empty.
                for (int i = 0; i < swimItemList.size(); i++)
                {
                    SportSwimItem swimItem = swimItemList.get(i);
                    if (swimItem == null)
                    {
                        continue;
                    }

                    // Swim samples carry no step, speed or full-kilometre flags, so those fields
                    // keep SportItem's defaults.
                    SportItem sportItem = new SportItem();
                    initSportItem(sportItem);
                    sportItem.pace = swimItem.pace;
                    sportItem.kcal = swimItem.calorie;
                    sportItem.distance = swimItem.distance;
                    // getSwimItemExtra always returns a new non-null extra, even for a swim item
                    // built from a sample that had none.
                    sportItem.swimItemExtra = swimItem.getSwimItemExtra();
                    sportItem.time = swimItem.timestamp;
                    if (sportHeartList != null && sportHeartList.size() > i)
                    {
                        SportHeartItem heartItem = sportHeartList.get(i);
                        if (heartItem != null)
                        {
                            sportItem.heart = heartItem.heartRate;
                        }
                    }
                    // Null swim entries were skipped above, so the output can be shorter than the
                    // swim list.
                    list.add(sportItem);
                }
            }

            return list;
        }

        /**
         * Copies the session-level fields into one row; a null row is ignored.
         */
        private void initSportItem(SportItem sportItem)
        {
            if (sportItem == null)
            {
                return;
            }
            sportItem.sportType = sportType;
            sportItem.deviceMac = getDeviceMac();
            sportItem.startTimestamp = startTimestamp;
            sportItem.endTimestamp = endTimestamp;
            sportItem.totalDuration = totalDuration;
        }

        /**
         * The accessors below store and return values with no checks or conversion; list accessors
         * hand out the list instance itself.
         */
        public int getAerobicDuration()
        {
            return aerobicDuration;
        }

        public void setAerobicDuration(int aerobicDuration)
        {
            this.aerobicDuration = aerobicDuration;
        }

        public int getAnaerobicDuration()
        {
            return anaerobicDuration;
        }

        public void setAnaerobicDuration(int anaerobicDuration)
        {
            this.anaerobicDuration = anaerobicDuration;
        }

        public int getAvgHeartRate()
        {
            return avgHeartRate;
        }

        public void setAvgHeartRate(int avgHeartRate)
        {
            this.avgHeartRate = avgHeartRate;
        }

        public float getAvgHeight()
        {
            return avgHeight;
        }

        public void setAvgHeight(float avgHeight)
        {
            this.avgHeight = avgHeight;
        }

        public int getAvgPace()
        {
            return avgPace;
        }

        public void setAvgPace(int avgPace)
        {
            this.avgPace = avgPace;
        }

        public float getAvgSpeed()
        {
            return avgSpeed;
        }

        public void setAvgSpeed(float avgSpeed)
        {
            this.avgSpeed = avgSpeed;
        }

        public float getCumulativeDecline()
        {
            return cumulativeDecline;
        }

        public void setCumulativeDecline(float cumulativeDecline)
        {
            this.cumulativeDecline = cumulativeDecline;
        }

        public float getCumulativeRise()
        {
            return cumulativeRise;
        }

        public void setCumulativeRise(float cumulativeRise)
        {
            this.cumulativeRise = cumulativeRise;
        }

        public int getDataFrom()
        {
            return dataFrom;
        }

        public void setDataFrom(int dataFrom)
        {
            this.dataFrom = dataFrom;
        }

        public long getEndTimestamp()
        {
            return endTimestamp;
        }

        public void setEndTimestamp(long endTimestamp)
        {
            this.endTimestamp = endTimestamp;
        }

        public int getEnergyConsumption()
        {
            return energyConsumption;
        }

        public void setEnergyConsumption(int energyConsumption)
        {
            this.energyConsumption = energyConsumption;
        }

        public int getFastestPace()
        {
            return fastestPace;
        }

        public void setFastestPace(int fastestPace)
        {
            this.fastestPace = fastestPace;
        }

        public float getFastestSpeed()
        {
            return fastestSpeed;
        }

        public void setFastestSpeed(float fastestSpeed)
        {
            this.fastestSpeed = fastestSpeed;
        }

        public int getFatBurningDuration()
        {
            return fatBurningDuration;
        }

        public void setFatBurningDuration(int fatBurningDuration)
        {
            this.fatBurningDuration = fatBurningDuration;
        }

        public int getHeartLimitDuration()
        {
            return heartLimitDuration;
        }

        public void setHeartLimitDuration(int heartLimitDuration)
        {
            this.heartLimitDuration = heartLimitDuration;
        }

        public float getMaxAltitude()
        {
            return maxAltitude;
        }

        public void setMaxAltitude(float maxAltitude)
        {
            this.maxAltitude = maxAltitude;
        }

        public int getMaxHeartRate()
        {
            return maxHeartRate;
        }

        public void setMaxHeartRate(int maxHeartRate)
        {
            this.maxHeartRate = maxHeartRate;
        }

        public int getMaxOxygenIntake()
        {
            return maxOxygenIntake;
        }

        public void setMaxOxygenIntake(int maxOxygenIntake)
        {
            this.maxOxygenIntake = maxOxygenIntake;
        }

        public int getMaxStrideFrequency()
        {
            return maxStrideFrequency;
        }

        public void setMaxStrideFrequency(int maxStrideFrequency)
        {
            this.maxStrideFrequency = maxStrideFrequency;
        }

        public float getMinAltitude()
        {
            return minAltitude;
        }

        public void setMinAltitude(float minAltitude)
        {
            this.minAltitude = minAltitude;
        }

        public int getMinHeartRate()
        {
            return minHeartRate;
        }

        public void setMinHeartRate(int minHeartRate)
        {
            this.minHeartRate = minHeartRate;
        }

        public long getRecoveryTime()
        {
            return recoveryTime;
        }

        public void setRecoveryTime(long recoveryTime)
        {
            this.recoveryTime = recoveryTime;
        }

        public int getSlowestPace()
        {
            return slowestPace;
        }

        public void setSlowestPace(int slowestPace)
        {
            this.slowestPace = slowestPace;
        }

        public float getSlowestSpeed()
        {
            return slowestSpeed;
        }

        public void setSlowestSpeed(float slowestSpeed)
        {
            this.slowestSpeed = slowestSpeed;
        }

        public List<SportDataItem> getSportDataItemList()
        {
            return sportDataItemList;
        }

        public void setSportDataItemList(List<SportDataItem> sportDataItemList)
        {
            this.sportDataItemList = sportDataItemList;
        }

        public List<GpsItem> getSportGpsItemList()
        {
            return sportGpsItemList;
        }

        public void setSportGpsItemList(List<GpsItem> sportGpsItemList)
        {
            this.sportGpsItemList = sportGpsItemList;
        }

        public int getSportGroup()
        {
            return sportGroup;
        }

        public void setSportGroup(int sportGroup)
        {
            this.sportGroup = sportGroup;
        }

        public List<SportHeartItem> getSportHeartRateItemList()
        {
            return sportHeartRateItemList;
        }

        public void setSportHeartRateItemList(List<SportHeartItem> sportHeartRateItemList)
        {
            this.sportHeartRateItemList = sportHeartRateItemList;
        }

        public SportSwimDataBean getSportSwimData()
        {
            return sportSwimData;
        }

        public void setSportSwimData(SportSwimDataBean sportSwimData)
        {
            this.sportSwimData = sportSwimData;
        }

        public List<SportSwimItem> getSportSwimItemList()
        {
            return sportSwimItemList;
        }

        public void setSportSwimItemList(List<SportSwimItem> sportSwimItemList)
        {
            this.sportSwimItemList = sportSwimItemList;
        }

        public int getSportType()
        {
            return sportType;
        }

        public void setSportType(int sportType)
        {
            this.sportType = sportType;
        }

        public long getStartTimestamp()
        {
            return startTimestamp;
        }

        public void setStartTimestamp(long startTimestamp)
        {
            this.startTimestamp = startTimestamp;
        }

        public int getTotalCalorie()
        {
            return totalCalorie;
        }

        public void setTotalCalorie(int totalCalorie)
        {
            this.totalCalorie = totalCalorie;
        }

        public int getTotalDistance()
        {
            return totalDistance;
        }

        public void setTotalDistance(int totalDistance)
        {
            this.totalDistance = totalDistance;
        }

        public int getTotalDuration()
        {
            return totalDuration;
        }

        public void setTotalDuration(int totalDuration)
        {
            this.totalDuration = totalDuration;
        }

        public int getTotalStep()
        {
            return totalStep;
        }

        public void setTotalStep(int totalStep)
        {
            this.totalStep = totalStep;
        }

        public float getTrainingEffect()
        {
            return trainingEffect;
        }

        public void setTrainingEffect(float trainingEffect)
        {
            this.trainingEffect = trainingEffect;
        }

        public int getWarmUpDuration()
        {
            return warmUpDuration;
        }

        public void setWarmUpDuration(int warmUpDuration)
        {
            this.warmUpDuration = warmUpDuration;
        }

        public int getFootballDirectionAngle()
        {
            return footballDirectionAngle;
        }

        public void setFootballDirectionAngle(int footballDirectionAngle)
        {
            this.footballDirectionAngle = footballDirectionAngle;
        }

        // sport type codes treated as swimming
        private boolean isSwimming(int sportType)
        {
            // Only the SportModel constructor calls this; getSportModel never checks the type and
            // picks its merge path by which list is non-empty.
            return sportType == 21 || sportType == 22
                    || sportType == 200 || sportType == 201;
        }

        /**
         * Swim summary in this bean form, mapped field by field to and from SwimModel. The renamed
         * pairs are poolDistance and poolWidth, strokesNumber and strokeNumber, and turnCount and
         * totalTurn.
         */
        public static class SportSwimDataBean
        {
            private int avgStrokeFrequency;// 平均划水频率
            private int avgSwolf;  // 平均 SWOLF
            private int bestSwolf;  // 最佳 SWOLF
            private int maxStrokeFrequency;// 最大划水频率
            private int minStrokeFrequency;// 最小划水频率
            private int poolWidth;// 泳池宽度
            private int strokeNumber;// 总划水数
            private int swimPosture;  // 泳姿
            private int totalTurn;// 总趟数

            public SportSwimDataBean()
            {

            }

            /**
             * A null SwimModel leaves every field at 0.
             */
            public SportSwimDataBean(SwimModel swimModel)
            {
                if (swimModel == null)
                {
                    return;
                }

                avgStrokeFrequency = swimModel.avgStrokeFrequency;
                avgSwolf = swimModel.avgSwolf;
                bestSwolf = swimModel.bestSwolf;
                maxStrokeFrequency = swimModel.maxStrokeFrequency;
                minStrokeFrequency = swimModel.minStrokeFrequency;
                poolWidth = swimModel.poolDistance;
                strokeNumber = swimModel.strokesNumber;
                swimPosture = swimModel.swimPosture;
                totalTurn = swimModel.turnCount;
            }

            /**
             * Returns a new SwimModel on each call, using the renamed pairs in reverse.
             */
            public SwimModel getSwimModel()
            {
                SwimModel swimModel = new SwimModel();
                swimModel.avgStrokeFrequency = avgStrokeFrequency;
                swimModel.avgSwolf = avgSwolf;
                swimModel.bestSwolf = bestSwolf;
                swimModel.maxStrokeFrequency = maxStrokeFrequency;
                swimModel.minStrokeFrequency = minStrokeFrequency;
                swimModel.poolDistance = poolWidth;
                swimModel.strokesNumber = strokeNumber;
                swimModel.swimPosture = swimPosture;
                swimModel.turnCount = totalTurn;
                return swimModel;
            }

            public int getAvgStrokeFrequency()
            {
                return avgStrokeFrequency;
            }

            public void setAvgStrokeFrequency(int avgStrokeFrequency)
            {
                this.avgStrokeFrequency = avgStrokeFrequency;
            }

            public int getAvgSwolf()
            {
                return avgSwolf;
            }

            public void setAvgSwolf(int avgSwolf)
            {
                this.avgSwolf = avgSwolf;
            }

            public int getBestSwolf()
            {
                return bestSwolf;
            }

            public void setBestSwolf(int bestSwolf)
            {
                this.bestSwolf = bestSwolf;
            }

            public int getMaxStrokeFrequency()
            {
                return maxStrokeFrequency;
            }

            public void setMaxStrokeFrequency(int maxStrokeFrequency)
            {
                this.maxStrokeFrequency = maxStrokeFrequency;
            }

            public int getMinStrokeFrequency()
            {
                return minStrokeFrequency;
            }

            public void setMinStrokeFrequency(int minStrokeFrequency)
            {
                this.minStrokeFrequency = minStrokeFrequency;
            }

            public int getPoolWidth()
            {
                return poolWidth;
            }

            public void setPoolWidth(int poolWidth)
            {
                this.poolWidth = poolWidth;
            }

            public int getStrokeNumber()
            {
                return strokeNumber;
            }

            public void setStrokeNumber(int strokeNumber)
            {
                this.strokeNumber = strokeNumber;
            }

            public int getSwimPosture()
            {
                return swimPosture;
            }

            public void setSwimPosture(int swimPosture)
            {
                this.swimPosture = swimPosture;
            }

            public int getTotalTurn()
            {
                return totalTurn;
            }

            public void setTotalTurn(int totalTurn)
            {
                this.totalTurn = totalTurn;
            }
        }

        /**
         * One GPS track point without session fields. altitude is a public field, read and written
         * directly, while the other fields go through accessors.
         */
        public static class GpsItem
        {
            private int altitudeChangeType;// 高度变化类型
            private double latitude;// 纬度
            private double longitude;// 经度
            private long timestamp;// 时间戳
            public double altitude;// 海拔高度
            public GpsItem()
            {
            }

            /**
             * There is no null check; formatSportGpsList skips null points before calling this.
             * The row's time is stored as timestamp.
             */
            public GpsItem(SportGpsItem gpsItem)
            {
                altitudeChangeType = gpsItem.altitudeChangeType;
                latitude = gpsItem.latitude;
                longitude = gpsItem.longitude;
                timestamp = gpsItem.time;
                altitude = gpsItem.altitude;
            }


            public int getAltitudeChangeType()
            {
                return altitudeChangeType;
            }

            public void setAltitudeChangeType(int altitudeChangeType)
            {
                this.altitudeChangeType = altitudeChangeType;
            }

            public double getLatitude()
            {
                return latitude;
            }

            public void setLatitude(double latitude)
            {
                this.latitude = latitude;
            }

            public double getLongitude()
            {
                return longitude;
            }

            public void setLongitude(double longitude)
            {
                this.longitude = longitude;
            }

            public long getTimestamp()
            {
                return timestamp;
            }

            public void setTimestamp(long timestamp)
            {
                this.timestamp = timestamp;
            }
        }

        /**
         * One swim sample. Pace, calorie, distance and timestamp come from the base SportItem, and
         * the stroke fields come from its swimItemExtra.
         */
        public static class SportSwimItem
        {
            private int backStroke;  // 仰泳
            private int breastStroke;  // 蛙泳
            private int butterflyStroke;  // 蝶泳
            private int calorie;
            private double distance;// 游泳距离
            private int freeStyle;  // 自由泳
            private int pace;
            private int strokeFrequency;// 划水频率
            private int swimPosture;  // 游泳姿势
            private int swolf;  // SWOLF
            private long timestamp;// 时间戳
            private int totalStroke;  // 总划水数
            private int turn;  // 趟数
            private int unknownStroke;  // 未知泳姿

            public SportSwimItem()
            {
            }

            /**
             * A null item leaves all defaults; a missing swimItemExtra leaves the stroke fields at
             * 0 while the base fields are still copied.
             */
            public SportSwimItem(SportItem sportItem)
            {
                if (sportItem == null)
                {
                    return;
                }

                calorie = sportItem.kcal;
                distance = sportItem.distance;
                pace = sportItem.pace;
                timestamp = sportItem.time;

                if (sportItem.swimItemExtra != null)
                {
                    backStroke = sportItem.swimItemExtra.backStroke;
                    breastStroke = sportItem.swimItemExtra.breastStroke;
                    butterflyStroke = sportItem.swimItemExtra.butterflyStroke;
                    freeStyle = sportItem.swimItemExtra.freeStyle;
                    strokeFrequency = sportItem.swimItemExtra.strokeFrequency;
                    swimPosture = sportItem.swimItemExtra.swimPosture;
                    swolf = sportItem.swimItemExtra.swolf;
                    // strokesNumber and turnCount are stored as totalStroke and turn;
                    // getSwimItemExtra maps them back.
                    totalStroke = sportItem.swimItemExtra.strokesNumber;
                    turn = sportItem.swimItemExtra.turnCount;
                    unknownStroke = sportItem.swimItemExtra.unknownStroke;
                }
            }

            /**
             * Builds a new SwimItemExtra from the stroke fields on each call, so a sample whose
             * source had no extra comes back with an all-zero extra rather than null.
             */
            public SwimItemExtra getSwimItemExtra()
            {
                SwimItemExtra swimItemExtra = new SwimItemExtra();
                swimItemExtra.backStroke = backStroke;
                swimItemExtra.breastStroke = breastStroke;
                swimItemExtra.butterflyStroke = butterflyStroke;
                swimItemExtra.freeStyle = freeStyle;
                swimItemExtra.strokeFrequency = strokeFrequency;
                swimItemExtra.swimPosture = swimPosture;
                swimItemExtra.swolf = swolf;
                swimItemExtra.strokesNumber = totalStroke;
                swimItemExtra.turnCount = turn;
                swimItemExtra.unknownStroke = unknownStroke;
                return swimItemExtra;
            }

            public int getBackStroke()
            {
                return backStroke;
            }

            public void setBackStroke(int backStroke)
            {
                this.backStroke = backStroke;
            }

            public int getBreastStroke()
            {
                return breastStroke;
            }

            public void setBreastStroke(int breastStroke)
            {
                this.breastStroke = breastStroke;
            }

            public int getButterflyStroke()
            {
                return butterflyStroke;
            }

            public void setButterflyStroke(int butterflyStroke)
            {
                this.butterflyStroke = butterflyStroke;
            }

            public int getCalorie()
            {
                return calorie;
            }

            public void setCalorie(int calorie)
            {
                this.calorie = calorie;
            }

            public double getDistance()
            {
                return distance;
            }

            public void setDistance(double distance)
            {
                this.distance = distance;
            }

            public int getFreeStyle()
            {
                return freeStyle;
            }

            public void setFreeStyle(int freeStyle)
            {
                this.freeStyle = freeStyle;
            }

            public int getPace()
            {
                return pace;
            }

            public void setPace(int pace)
            {
                this.pace = pace;
            }

            public int getStrokeFrequency()
            {
                return strokeFrequency;
            }

            public void setStrokeFrequency(int strokeFrequency)
            {
                this.strokeFrequency = strokeFrequency;
            }

            public int getSwimPosture()
            {
                return swimPosture;
            }

            public void setSwimPosture(int swimPosture)
            {
                this.swimPosture = swimPosture;
            }

            public int getSwolf()
            {
                return swolf;
            }

            public void setSwolf(int swolf)
            {
                this.swolf = swolf;
            }

            public long getTimestamp()
            {
                return timestamp;
            }

            public void setTimestamp(long timestamp)
            {
                this.timestamp = timestamp;
            }

            public int getTotalStroke()
            {
                return totalStroke;
            }

            public void setTotalStroke(int totalStroke)
            {
                this.totalStroke = totalStroke;
            }

            public int getTurn()
            {
                return turn;
            }

            public void setTurn(int turn)
            {
                this.turn = turn;
            }

            public int getUnknownStroke()
            {
                return unknownStroke;
            }

            public void setUnknownStroke(int unknownStroke)
            {
                this.unknownStroke = unknownStroke;
            }
        }

        /**
         * One non-swim sample, with the boolean flags of SportItem kept as ints.
         */
        public static class SportDataItem
        {
            private int calorie;// 热量
            private double distance;// 运动距离
            /**
             * 1 means true and 0 means false; isFullMile below follows the same encoding.
             */
            private int isFullKm;// 是否满千米
            private int isFullMile;// 是否满英里
            private int pace;// 配速
            private float speed;// 速度
            private int step;// 步数
            private long timestamp;// 时间戳

            public SportDataItem()
            {
            }

            public SportDataItem(SportItem sportItem)
            {
                if (sportItem == null)
                {
                    return;
                }

                calorie = sportItem.kcal;
                distance = sportItem.distance;
                // Booleans are stored as 1 or 0.
                isFullKm = sportItem.isFullKM ? 1 : 0;
                isFullMile = sportItem.isFullMile ? 1 : 0;
                pace = sportItem.pace;
                speed = sportItem.speed;
                step = sportItem.step;
                timestamp = sportItem.time;
            }

            /**
             * Builds a row with only the per-sample fields; sport type, MAC, session times, heart
             * and swim extra are filled by the caller or keep their defaults.
             */
            public SportItem getSportItem()
            {
                SportItem sportItem = new SportItem();
                sportItem.time = timestamp;
                sportItem.kcal = calorie;
                sportItem.step = step;
                sportItem.distance = distance;
                // Only exactly 1 reads as true, so a stored value of 2 or -1 gives false.
                sportItem.isFullKM = (isFullKm == 1);
                sportItem.isFullMile = (isFullMile == 1);
                sportItem.pace = pace;
                sportItem.speed = speed;
                return sportItem;
            }

            public int getCalorie()
            {
                return calorie;
            }

            public void setCalorie(int calorie)
            {
                this.calorie = calorie;
            }

            public double getDistance()
            {
                return distance;
            }

            public void setDistance(double distance)
            {
                this.distance = distance;
            }

            public int getIsFullKm()
            {
                return isFullKm;
            }

            public void setIsFullKm(int isFullKm)
            {
                this.isFullKm = isFullKm;
            }

            public int getIsFullMile()
            {
                return isFullMile;
            }

            public void setIsFullMile(int isFullMile)
            {
                this.isFullMile = isFullMile;
            }

            public int getPace()
            {
                return pace;
            }

            public void setPace(int pace)
            {
                this.pace = pace;
            }

            public float getSpeed()
            {
                return speed;
            }

            public void setSpeed(float speed)
            {
                this.speed = speed;
            }

            public int getStep()
            {
                return step;
            }

            public void setStep(int step)
            {
                this.step = step;
            }

            public long getTimestamp()
            {
                return timestamp;
            }

            public void setTimestamp(long timestamp)
            {
                this.timestamp = timestamp;
            }
        }
    }

    /**
     * Heat-map point without session fields. It is private to the outer class, and DataBean reads
     * its private fields directly because nested classes of one top-level class share private
     * access.
     */
    private static class SiteRangeGpsItem
    {
        private double latitude;// 纬度
        private double longitude;// 经度
        private long timestamp;// 时间戳

        public SiteRangeGpsItem()
        {

        }

        /**
         * There is no null check; formatHeatMapRangeList skips null rows before calling this.
         */
        public SiteRangeGpsItem(HeatMapRangeItem rangeItem)
        {
            latitude = rangeItem.latitude;
            longitude = rangeItem.longitude;
            timestamp = rangeItem.time;
        }
    }

    /**
     * Holds a list of DataBean like the outer class and, in addition, the members inherited from
     * BaseWebEntity; its list is likewise stored and returned without a copy.
     */
    public static class SJDataBean extends BaseWebEntity
    {

        private List<DataBean> data;

        public List<DataBean> getData()
        {
            return data;
        }

        public void setData(List<DataBean> data)
        {
            this.data = data;
        }

    }
}
