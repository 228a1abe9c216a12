/*
 * Converts a stored SportModel into what the sport summary screen draws: time series keyed by
 * seconds since the sport's start, distance splits with the fastest marked, heart-zone shares,
 * card figures, and pace and time text. Every series passes through offsetSeconds, so all curves
 * share one time axis and samples taken before the start land at 0. The list getters simply return
 * their results. formatGpsList and createHeatMap instead push theirs to the attached view, the
 * heat map only after an IO-thread task finishes. screenShotImage stacks views that are already
 * laid out into one bitmap for sharing.
 */
package com.cyrolor.business.module.sport.presenter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.ThreadUtils;
import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;
import com.cyrolor.business.module.sport.entity.ColumnData;
import com.cyrolor.business.module.sport.entity.SportDataDetailItem;
import com.cyrolor.business.module.sport.entity.SportGraphDataEntity;
import com.cyrolor.business.module.sport.entity.SportHeartRangeItem;
import com.cyrolor.business.module.sport.entity.SportSummaryProgressItemEntity;
import com.cyrolor.business.module.sport.view.SportSummaryView;
import com.cyrolor.business.utils.NumberUtil;
import com.cyrolor.business.utils.UnitUtil;
import com.cyrolor.com.tools.HeatMapUtils;
import com.cyrolor.data.model.bean.MultiTypeDataModel;
import com.cyrolor.data.model.bean.SportModel;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.data.model.table.HeatMapRangeItem;
import com.cyrolor.data.model.table.SportGpsItem;
import com.cyrolor.data.model.bean.SportHeartItem;
import com.cyrolor.data.model.table.SportItem;
import com.cyrolor.devices.constants.SportType;
import com.cyrolor.devices.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Presenter of the sport summary: turns a stored sport (SportModel) into the curves, splits, zones and
 * figures the screen shows, the track for the map (with a point at each whole km / mile) and the
 * football heat map, and composes the share images.
 */
public class SportSummaryPresenter extends BasePresenter<SportSummaryView> {

    /**
     * The international mile, used both for imperial splits and for the whole-mile track points.
     */
    private static final float METERS_PER_MILE = 1609.344f;
    /**
     * 100 yards in metres, the imperial split length for swims.
     */
    private static final float METERS_PER_100_YARDS = 91.44f;

    /** The track, in order, for the map. */
    public List<LatLng> amPathGpsList = new ArrayList<>();
    /** The track point where each whole kilometre (1, 2, ...) was reached. */
    public Map<Integer, LatLng> fullKmGpsMap = new LinkedHashMap<>();
    /** The track point where each whole mile was reached. */
    public Map<Integer, LatLng> fullMileGpsMap = new LinkedHashMap<>();

    /** The user and default avatar as the share screen shows them. */
    public UserInfo getUserInfo() {
        // A new SportSharePresenter is made on each call and only delegated to, so nothing from it
        // is kept here.
        return new SportSharePresenter().getUserInfo();
    }

    public int getDefaultAvatarRes(int sex) {
        return new SportSharePresenter().getDefaultAvatarRes(sex);
    }

    /**
     * Turns an epoch-millisecond sample time into whole seconds since startTimestamp, truncating,
     * e.g. start + 90 500 ms gives 90. A sample stamped before the start is clamped to 0 instead
     * of going negative.
     */
    private static int offsetSeconds(SportModel sportModel, long time) {
        return (int) Math.max(0, (time - sportModel.startTimestamp) / 1000);
    }

    /**
     * Pool and open-water swims both count, which switches the pace units and the split length to
     * the 100 m / 100 yards scale.
     */
    private static boolean isSwimming(SportModel sportModel) {
        return SportType.isSwimmingInPool(sportModel.sportType) || SportType.isOpenWaterSwimming(sportModel.sportType);
    }

    /**
     * Heart rate over time: the sport's heart samples, else the heart rate of its items.
     */
    public List<SportGraphDataEntity> getHeartRateList(SportModel sportModel) {
        List<SportGraphDataEntity> list = new ArrayList<>();
        // The item list is the fallback only when heartList is null or empty. A heartList whose
        // samples are all 0 gives an empty curve rather than falling back.
        if (sportModel.heartList != null && !sportModel.heartList.isEmpty()) {
            for (SportHeartItem item : sportModel.heartList) {
                // Samples of 0 or less are treated as no reading and left off the curve.
                if (item != null && item.heartRate > 0) {
                    list.add(new SportGraphDataEntity(offsetSeconds(sportModel, item.timestamp), item.heartRate));
                }
            }
            return list;
        }
        if (sportModel.mItemList != null) {
            for (SportItem item : sportModel.mItemList) {
                if (item != null && item.heart > 0) {
                    list.add(new SportGraphDataEntity(offsetSeconds(sportModel, item.time), item.heart));
                }
            }
        }
        return list;
    }

    /**
     * Steps per minute over time, from the steps of each sample and the time since the one before.
     */
    public List<SportGraphDataEntity> getStrideFrequencyList(SportModel sportModel) {
        List<SportGraphDataEntity> list = new ArrayList<>();
        if (sportModel.mItemList == null) {
            return list;
        }
        // The first item's interval is measured from the sport's start.
        long previousTime = sportModel.startTimestamp;
        for (SportItem item : sportModel.mItemList) {
            if (item == null) {
                continue;
            }
            // A fixed measureInterval, when set, overrides the gap between sample times. Otherwise
            // the gap is used, e.g. 30 steps over 20 s gives 30 × 60 / 20 = 90 steps a minute.
            float intervalSeconds = sportModel.measureInterval > 0 ? sportModel.measureInterval : (item.time - previousTime) / 1000f;
            // previousTime advances even when measureInterval is used, so it always holds the last
            // non-null item's time.
            previousTime = item.time;
            // Skips items with no positive interval, such as two samples with the same time, which
            // would otherwise divide by zero.
            if (intervalSeconds > 0) {
                list.add(new SportGraphDataEntity(offsetSeconds(sportModel, item.time), Math.round(item.step * 60f / intervalSeconds)));
            }
        }
        return list;
    }

    public List<SportGraphDataEntity> getStrokeFrequencyList(SportModel sportModel) {
        List<SportGraphDataEntity> list = new ArrayList<>();
        if (sportModel.mItemList != null) {
            for (SportItem item : sportModel.mItemList) {
                // Only items that carry swim data give a point, so a non-swim sport yields an
                // empty list.
                if (item != null && item.swimItemExtra != null) {
                    list.add(new SportGraphDataEntity(offsetSeconds(sportModel, item.time), item.swimItemExtra.strokeFrequency));
                }
            }
        }
        return list;
    }

    public List<SportGraphDataEntity> getSWolfList(SportModel sportModel) {
        List<SportGraphDataEntity> list = new ArrayList<>();
        if (sportModel.mItemList != null) {
            for (SportItem item : sportModel.mItemList) {
                if (item != null && item.swimItemExtra != null) {
                    list.add(new SportGraphDataEntity(offsetSeconds(sportModel, item.time), item.swimItemExtra.swolf));
                }
            }
        }
        return list;
    }

    /**
     * Pace over time: seconds per km (per mile), for a swim per 100 m (per 100 yards).
     */
    public List<SportGraphDataEntity> getPaceList(SportModel sportModel, boolean isMetric) {
        List<SportGraphDataEntity> list = new ArrayList<>();
        if (sportModel.mItemList == null) {
            return list;
        }
        boolean swimming = isSwimming(sportModel);
        for (SportItem item : sportModel.mItemList) {
            // A pace of 0 or less means no pace for that sample, and that sample is skipped.
            if (item == null || item.pace <= 0) {
                continue;
            }
            // Metric pace is plotted as stored. Imperial pace goes through UnitUtil, yard2m for
            // swims and mi2km otherwise, and is then rounded to whole seconds.
            float pace = isMetric ? item.pace : (swimming ? UnitUtil.yard2m(item.pace) : UnitUtil.mi2km(item.pace));
            list.add(new SportGraphDataEntity(offsetSeconds(sportModel, item.time), Math.round(pace)));
        }
        return list;
    }

    /**
     * Speed over time, km/h (mi/h).
     */
    public List<SportGraphDataEntity> getSpeedList(SportModel sportModel, boolean isMetric) {
        List<SportGraphDataEntity> list = new ArrayList<>();
        if (sportModel.mItemList == null) {
            return list;
        }
        for (SportItem item : sportModel.mItemList) {
            // Only negative speeds are dropped, so a standstill still plots as 0.
            if (item == null || item.speed < 0) {
                continue;
            }
            list.add(new SportGraphDataEntity(offsetSeconds(sportModel, item.time), isMetric ? item.speed : UnitUtil.km2mi(item.speed)));
        }
        return list;
    }

    /**
     * The time taken for each whole km (mile), with the fastest marked: a header row then one bar a split.
     */
    public List<MultiTypeDataModel> getPaceSplitList(SportModel sportModel, boolean isMetric) {
        return getSplitList(sportModel, isMetric ? 1000f : METERS_PER_MILE);
    }

    /**
     * The time taken for each split of the distance: km (mile), for a swim 100 m (100 yards).
     */
    public List<MultiTypeDataModel> getSplitTimeList(SportModel sportModel, boolean isMetric) {
        float splitMeters = isSwimming(sportModel) ? (isMetric ? 100f : METERS_PER_100_YARDS) : (isMetric ? 1000f : METERS_PER_MILE);
        return getSplitList(sportModel, splitMeters);
    }

    /**
     * Sums item distances and closes a split each time the running total reaches the next multiple
     * of splitMeters. A split's duration is the time from the previous split's closing item, or
     * from the start for the first split. Distance beyond the last whole split is dropped.
     */
    private List<MultiTypeDataModel> getSplitList(SportModel sportModel, float splitMeters) {
        List<MultiTypeDataModel> list = new ArrayList<>();
        // No items or no whole split yields an empty list, not a lone header row.
        if (sportModel.mItemList == null || sportModel.mItemList.isEmpty()) {
            return list;
        }
        List<Integer> durations = new ArrayList<>();
        double distance = 0;
        long splitStart = sportModel.startTimestamp;
        for (SportItem item : sportModel.mItemList) {
            if (item == null) {
                continue;
            }
            distance += item.distance;
            // At most one split closes per item. If one item covers two boundaries, the next item
            // closes the second split with its own short duration. Example with 1000 m splits:
            // items of 400, 400 and 300 m at +120, +240 and +330 s close split 1 at 1100 m,
            // lasting 330 s.
            if (distance >= splitMeters * (durations.size() + 1)) {
                durations.add((int) Math.max(0, (item.time - splitStart) / 1000));
                splitStart = item.time;
            }
        }
        if (durations.isEmpty()) {
            return list;
        }
        // Zero-length splits are left out of the minimum. If every split is 0, fastest stays at
        // MAX_VALUE, so no row is marked and every ratio is 0.
        int fastest = Integer.MAX_VALUE;
        for (int duration : durations) {
            if (duration > 0) {
                fastest = Math.min(fastest, duration);
            }
        }
        // View type 1 is the header row; each split below it is type 2.
        list.add(new MultiTypeDataModel<>(1, new ColumnData(R.string.title_distance, R.string.pace)));
        boolean fastestMarked = false;
        for (int i = 0; i < durations.size(); i++) {
            int duration = durations.get(i);
            // When several splits tie for the fastest time, only the first of them is marked.
            boolean isFastest = !fastestMarked && duration == fastest;
            fastestMarked |= isFastest;
            // The bar length is fastest / duration, so the fastest bar is 1 and slower ones are
            // shorter, e.g. 300 s against 330 s gives about 0.91.
            float ratio = duration > 0 ? (float) fastest / duration : 0f;
            // Splits are numbered from 1. The format string is handed on for the item to render
            // the duration as minutes and seconds.
            list.add(new MultiTypeDataModel<>(2, new SportSummaryProgressItemEntity(i + 1, duration, ratio, isFastest, "%02d'%02d\"")));
        }
        return list;
    }

    /**
     * The five heart-rate zones with the seconds spent in each and their share in %.
     */
    public List<SportHeartRangeItem> getHeartRangeList(SportModel sportModel) {
        // The three arrays are indexed together, so zone i takes durations[i], icons[i] and
        // names[i], and all three must keep the same order.
        int[] durations = {sportModel.warmUpDuration, sportModel.fatBurningDuration, sportModel.aerobicDuration,
                sportModel.anaerobicDuration, sportModel.heartLimitDuration};
        int[] icons = {R.drawable.sport_heart_range_bg_warm_up, R.drawable.sport_heart_range_bg_fat_burning,
                R.drawable.sport_heart_range_bg_aerobic, R.drawable.sport_heart_range_bg_anaerobic, R.drawable.sport_heart_range_bg_limit};
        int[] names = {R.string.heart_rate_range_warm_up, R.string.heart_rate_range_fat_burning, R.string.heart_rate_range_aerobic,
                R.string.heart_rate_range_anaerobic, R.string.heart_rate_range_limit};
        int total = 0;
        for (int duration : durations) {
            // Negative durations count as 0 in the total and in the percentages, but the raw value
            // is still passed to the item.
            total += Math.max(0, duration);
        }
        List<SportHeartRangeItem> list = new ArrayList<>();
        for (int i = 0; i < durations.length; i++) {
            // Each share is rounded on its own, so the shares need not add to 100, e.g. three
            // equal zones give 33 each. Example: 60, 120, 0, 0 and 60 s give 25, 50, 0, 0 and 25.
            int ratio = total > 0 ? Math.round(Math.max(0, durations[i]) * 100f / total) : 0;
            list.add(new SportHeartRangeItem(icons[i], names[i], durations[i], ratio));
        }
        return list;
    }

    /**
     * The figures of the sport's card: duration, calories, and by sport pace, speed, steps, heart rate.
     */
    public List<SportDataDetailItem> getSportBasicDataList(SportModel sportModel, boolean isMetric) {
        List<SportDataDetailItem> list = new ArrayList<>();
        BusinessApp app = BusinessApp.getInstance();
        boolean swimming = isSwimming(sportModel);
        // totalDuration is in seconds and is widened to long before the ×1000, so long sports
        // cannot overflow int.
        list.add(new SportDataDetailItem(R.string.duration, DateTimeUtil.millis2String(sportModel.totalDuration * 1000L), null));
        list.add(new SportDataDetailItem(R.string.calories, String.valueOf(sportModel.totalKcal), app.getString(R.string.unit_kcal)));
        // Average pace is shown only for swims or step-counting sports that have a distance. The
        // pace text uses 100 m or 100 yards for swims.
        if (sportModel.totalDistance > 0 && (swimming || SportType.isOutdoorWithStep(sportModel.sportType) || SportType.isIndoorWithStep(sportModel.sportType))) {
            list.add(new SportDataDetailItem(R.string.avg_pace, calculateAvgPace(sportModel.totalDuration, sportModel.totalDistance, swimming, isMetric),
                    UnitUtil.getPaceUnit(isMetric, swimming)));
        }
        if (sportModel.totalDistance > 0 && sportModel.totalDuration > 0 && SportType.isOutdoorWithDistance(sportModel.sportType)) {
            float km = sportModel.totalDistance / 1000f;
            // km divided by hours, e.g. 5000 m in 1800 s gives 5 / 0.5 = 10 km/h. The guard above
            // keeps the hour count from being 0.
            float speed = km / (sportModel.totalDuration / 3600f);
            list.add(new SportDataDetailItem(R.string.avg_speed, NumberUtil.float2StringByRound(isMetric ? speed : UnitUtil.km2mi(speed), 2),
                    String.format("%s/%s", app.getString(isMetric ? R.string.unit_km : R.string.unit_mi), app.getString(R.string.unit_hour))));
        }
        if (sportModel.totalStep > 0) {
            list.add(new SportDataDetailItem(R.string.title_steps, String.valueOf(sportModel.totalStep), app.getString(R.string.unit_step)));
        }
        // The average heart rate row is left out when dataSources is 1, even if avgHeart is set.
        if (sportModel.dataSources != 1 && sportModel.avgHeart > 0) {
            list.add(new SportDataDetailItem(R.string.heart_rate_average_heart_rate, String.valueOf(sportModel.avgHeart), app.getString(R.string.unit_bpm)));
        }
        return list;
    }

    /**
     * Average steps per minute: the recorded one, else total steps over the duration.
     */
    public int getAvgStepFrequency(SportModel sportModel) {
        if (sportModel.avgStrideFrequency > 0) {
            return sportModel.avgStrideFrequency;
        }
        // Example: 3000 steps over 1800 s gives 100 steps a minute. A duration of 0 gives 0
        // instead of dividing by zero.
        return sportModel.totalDuration > 0 ? Math.round(sportModel.totalStep * 60f / sportModel.totalDuration) : 0;
    }

    /**
     * Seconds as hh:mm:ss.
     */
    public String formatTime(int seconds) {
        int s = Math.max(0, seconds);
        // The English locale keeps the digits ASCII whatever the device language. Example: 3725 s
        // gives 01:02:05. Hours are not wrapped, so 100 h gives 100:00:00.
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    /**
     * A pace in seconds as mm'ss".
     */
    public String formatPace(int paceSeconds) {
        int s = Math.max(0, paceSeconds);
        // Minutes are not capped at 59, so 3725 s gives 62'05".
        return String.format(Locale.getDefault(), "%02d'%02d\"", s / 60, s % 60);
    }

    /**
     * Average pace: seconds per km (mile), for a water sport per 100 m (100 yards); "--" without time or distance.
     */
    public String calculateAvgPace(int totalDuration, int totalDistance, boolean isWaterSport, boolean isMetric) {
        // The "--" case covers zero or negative totals and keeps the divisions below from dividing
        // by zero.
        if (totalDuration <= 0 || totalDistance <= 0) {
            return "--";
        }
        float paceTime;
        if (isWaterSport) {
            // Seconds per 100 distance units, e.g. 600 s over 400 m gives 150, shown as 02'30".
            // Imperial divides by the distance as returned by UnitUtil.m2yard.
            paceTime = totalDuration * 100.0f / (isMetric ? totalDistance : UnitUtil.m2yard(totalDistance));
        } else {
            float km = totalDistance / 1000.0f;
            // Seconds per km, e.g. 1800 s over 5000 m gives 360, shown as 06'00". Imperial divides
            // by the km count after UnitUtil.km2mi.
            paceTime = totalDuration / (isMetric ? km : UnitUtil.km2mi(km));
        }
        // The cast truncates the pace to whole seconds rather than rounding it.
        return formatPace((int) paceTime);
    }

    /**
     * Makes the map track from the GPS points and the point of each whole km and mile along it, and
     * hands both to the screen.
     */
    public void formatGpsList(List<SportGpsItem> gpsItemList, int totalDistance) {
        // The fields are replaced with new collections rather than cleared, so lists the view got
        // on an earlier call keep their old contents.
        amPathGpsList = new ArrayList<>();
        fullKmGpsMap = new LinkedHashMap<>();
        fullMileGpsMap = new LinkedHashMap<>();
        if (gpsItemList == null) {
            // With a null list, the emptied fields are kept and the view is not told.
            return;
        }
        double distance = 0;
        LatLng previous = null;
        for (SportGpsItem item : gpsItemList) {
            if (item == null) {
                continue;
            }
            LatLng latLng = new LatLng(item.latitude, item.longitude);
            if (previous != null) {
                // The distance is summed from the GPS points themselves, so the markers follow the
                // drawn track, not the recorded totalDistance.
                distance += distanceBetween(previous, latLng);
                int km = (int) (distance / 1000);
                // A key is taken only the first time its whole km is reached. If one step passes
                // two whole km, only the higher one gets a point.
                if (km > 0 && !fullKmGpsMap.containsKey(km) && km * 1000 <= Math.max(totalDistance, distance)) {
                    fullKmGpsMap.put(km, latLng);
                }
                int mile = (int) (distance / METERS_PER_MILE);
                // Miles use the same running distance as km and follow the same first-reach rule.
                if (mile > 0 && !fullMileGpsMap.containsKey(mile)) {
                    fullMileGpsMap.put(mile, latLng);
                }
            }
            amPathGpsList.add(latLng);
            previous = latLng;
        }
        // The view is told only if it is still attached. The fields hold the result either way.
        if (isViewExits()) {
            getView().onGetPathGpsList(amPathGpsList);
            getView().onGetIntegerDistanceGpsCollection(fullKmGpsMap, fullMileGpsMap);
        }
    }

    /**
     * Great-circle distance in metres.
     */
    static double distanceBetween(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Haversine formula on a sphere with a 6 371 000 m radius. The min(1, …) keeps
        // floating-point rounding from pushing asin's argument above 1.
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * The heat map's two location lists, "lng,lat;" each: the pitch corners from the heat-map range
     * and the player's GPS points.
     */
    public static String[] heatMapLocations(SportModel sportModel) {
        // Each point is written as "lng,lat;", longitude first, with a trailing semicolon after
        // the last point.
        StringBuilder range = new StringBuilder();
        if (sportModel.mHeatMapRangeItemList != null) {
            for (HeatMapRangeItem item : sportModel.mHeatMapRangeItemList) {
                if (item != null) {
                    range.append(item.longitude).append(',').append(item.latitude).append(';');
                }
            }
        }
        StringBuilder points = new StringBuilder();
        for (SportGpsItem item : sportModel.mGpsItemList) {
            if (item != null) {
                points.append(item.longitude).append(',').append(item.latitude).append(';');
            }
        }
        // Index 0 is the range and index 1 is the points. createHeatMap passes them on in that
        // order.
        return new String[]{range.toString(), points.toString()};
    }

    /**
     * Draws the football heat map (the pitch corners from the heat-map range, the player's GPS points)
     * off the main thread and hands it to the screen.
     */
    public void createHeatMap(SportModel sportModel, int width) {
        // Nothing is drawn, and the view is never called, without a positive width or any GPS
        // points.
        if (width <= 0 || sportModel.mGpsItemList == null || sportModel.mGpsItemList.isEmpty()) {
            return;
        }
        // The location strings are built on the calling thread, before the task starts, so the
        // task only reads finished strings.
        String[] locations = heatMapLocations(sportModel);
        // Height is width × 68 / 105, rounded, e.g. a width of 1050 px gives 680 px.
        int height = Math.round(width * 68f / 105f);
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Bitmap>() {
            @Override
            public Bitmap doInBackground() {
                BusinessApp app = BusinessApp.getInstance();
                // The colours pair element by element with the stops in location, five each, so
                // both arrays must keep the same length and order.
                int[] colors = {ContextCompat.getColor(app, R.color.primary), ContextCompat.getColor(app, R.color.primary_success),
                        ContextCompat.getColor(app, R.color.primary_warning), ContextCompat.getColor(app, R.color.primary_orange),
                        ContextCompat.getColor(app, R.color.primary_danger)};
                float[] location = {0.1f, 0.2f, 0.4f, 0.7f, 1f};
                return HeatMapUtils.getHeatMap(colors, location, locations[0], locations[1], width, height, 0);
            }

            @Override
            public void onSuccess(Bitmap result) {
                // A null bitmap or a view that has gone by the time the task ends is dropped
                // without notice.
                if (result != null && isViewExits()) {
                    getView().onGetHeatMap(result);
                }
            }
        });
    }

    /**
     * One image for sharing: the map picture (mapBitmap drawn at mapLayout's size, when given), the
     * content layout below it overlapping the map by margin, and the share header under them when it
     * is not part of the content layout.
     */
    public Bitmap screenShotImage(Bitmap mapBitmap, View mapLayout, View contentLayout, float margin, View shareInfoLayout) {
        // Returns null when the content has not been laid out, since a zero-sized bitmap cannot be
        // made.
        if (contentLayout == null || contentLayout.getWidth() <= 0 || contentLayout.getHeight() <= 0) {
            return null;
        }
        boolean drawMap = mapBitmap != null && mapLayout != null && mapLayout.getHeight() > 0;
        // A header already inside the content is drawn with it, so skipping it here keeps it from
        // appearing twice.
        boolean drawShareInfo = shareInfoLayout != null && shareInfoLayout.getHeight() > 0 && !isDescendant(shareInfoLayout, contentLayout);
        // The content starts margin pixels above the map's bottom edge, e.g. a 600 px map with a
        // 40 px margin puts it at 560. A margin larger than the map clamps the start to 0.
        int top = drawMap ? Math.max(0, Math.round(mapLayout.getHeight() - margin)) : 0;
        int width = Math.max(contentLayout.getWidth(), drawMap ? mapLayout.getWidth() : 0);
        // Example: top 560 plus 1200 px of content plus a 150 px header gives a 1910 px tall
        // image.
        int height = top + contentLayout.getHeight() + (drawShareInfo ? shareInfoLayout.getHeight() : 0);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (drawMap) {
            // The map is drawn first, so the content drawn after it covers the overlapping strip.
            // mapBitmap is scaled to the map view's size.
            canvas.drawBitmap(mapBitmap, null, new Rect(0, 0, mapLayout.getWidth(), mapLayout.getHeight()), null);
        }
        // save/restore returns the canvas to the origin, so the header's translate below is
        // measured from the top of the image.
        canvas.save();
        canvas.translate(0, top);
        contentLayout.draw(canvas);
        canvas.restore();
        if (drawShareInfo) {
            // The header goes below the content. The translate is not undone because the canvas is
            // not used again.
            canvas.translate(0, top + contentLayout.getHeight());
            shareInfoLayout.draw(canvas);
        }
        return bitmap;
    }

    private static boolean isDescendant(View view, View ancestor) {
        ViewParent parent = view.getParent();
        // Walks the parent chain up to its root. The view itself does not count as its own
        // descendant.
        while (parent != null) {
            if (parent == ancestor) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }
}
