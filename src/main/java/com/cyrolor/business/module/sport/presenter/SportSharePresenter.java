/*
 * Supplies data for the sport share screens: the user's profile, the share targets, background and
 * colour choices, data-style presets, and formatted rows of distance, pace or speed, duration and
 * calories. getSportDataListByStyle builds its rows from a SportModel and uses calculateAvgPace
 * for the pace row. getAllInstalledApp fills mPkgMap from the installed package list through
 * AsyncTaskUtil, then calls the view's onGetAllInstallApp, but only if isViewExits() reports a
 * view. screenShotImage combines two laid-out views into one bitmap for sharing. Every other
 * method builds a new list on each call and keeps no state.
 */
package com.cyrolor.business.module.sport.presenter;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.basic.utils.async.AsyncTaskCallback;
import com.cyrolor.basic.utils.async.AsyncTaskUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;
import com.cyrolor.business.module.sport.entity.SportDataDetailItem;
import com.cyrolor.business.module.sport.entity.SportShareDataStyle;
import com.cyrolor.business.module.sport.view.SportShareView;
import com.cyrolor.business.utils.NumberUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.utils.UnitUtil;
import com.cyrolor.data.model.bean.SportModel;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.devices.bo.clockdial.PhotoColorItem;
import com.cyrolor.devices.constants.SportType;
import com.cyrolor.devices.utils.DateTimeUtil;
import com.cyrolor.share.SharePlatform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 分享运动数据的P
 */
public class SportSharePresenter extends BasePresenter<SportShareView> {

    /**
     * Maps package name to ApplicationInfo. getAllInstalledApp clears it and refills it on each
     * call, keeping the first entry seen for each package.
     */
    private final Map<String, ApplicationInfo> mPkgMap = new HashMap<>();

    /**
     * 获取用户信息
     */
    public UserInfo getUserInfo() {
        // Falls back to an empty UserInfo when none is stored, and to the nickname "User" when the
        // nickname is null or empty, so callers never receive null.
        UserInfo userInfo = SPManager.getUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        if (TextUtils.isEmpty(userInfo.getNickname())) {
            userInfo.setNickname("User");
        }
        return userInfo;
    }
    /**
     * 获取默认头像
     */
    public int getDefaultAvatarRes(int sex) {
        if (sex == 1) {
            return R.mipmap.ic_default_avater_56;
        } else if (sex == 2) {
            return R.mipmap.ic_default_avater_56;
        } else {
            return R.mipmap.ic_default_avater_56;
        }
    }

    /**
     * 获取本机所有的应用包名
     */
    public void getAllInstalledApp() {
        // doInBackground rebuilds the map and returns nothing; onPostExecute only notifies the
        // view, which then reads the refreshed state.
        AsyncTaskUtil asyncTaskUtil = new AsyncTaskUtil(new AsyncTaskCallback() {
            @Override
            public Object doInBackground(String... params) {
                mPkgMap.clear();
                PackageManager packageManager = BusinessApp.getInstance().getPackageManager();
                List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
                for (PackageInfo packageInfo : packageInfoList) {
                    if (!mPkgMap.containsKey(packageInfo.packageName)) {
                        mPkgMap.put(packageInfo.packageName, packageInfo.applicationInfo);
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Object o) {
                if (isViewExits()) {
                    getView().onGetAllInstallApp();
                }
            }
        });
        asyncTaskUtil.execute();
    }

    /**
     * 获取分享平台信息
     */
    public List<SharePlatform> getSharePlatformList() {
        PackageManager packageManager = BusinessApp.getInstance().getPackageManager();

        List<SharePlatform> sharePlatformList = new ArrayList<>();
        // 保存到相册
        sharePlatformList.add(new SharePlatform(null, null, R.mipmap.ic_share_save_48,
                BusinessApp.getInstance().getString(R.string.save), true));
        // 可以接收图片的应用
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*");
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            sharePlatformList.add(new SharePlatform(info.activityInfo.packageName, info.activityInfo.name,
                    R.mipmap.ic_msg_other_26, String.valueOf(info.loadLabel(packageManager)), false));
        }
        return sharePlatformList;
    }


    private ApplicationInfo getApplicationInfo(PackageManager pm, String packageName) {
        if (pm == null) {
            pm = BusinessApp.getInstance().getPackageManager();
        }
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = pm.getApplicationInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return applicationInfo;
    }

    private Drawable getApplicationIcon(String packageName) {
        PackageManager packageManager = BusinessApp.getInstance().getPackageManager();
        try {
            return packageManager.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }




    /**
     * 获取背景数据列表
     */
    public List<Integer> getBgResList() {
        // The first tile takes a photo or picks one from the album.
        return new ArrayList<Integer>() {
            {
                // Order matters: index 0 is the camera tile and indexes 1 to 3 are the ready-made
                // backgrounds.
                add(R.mipmap.ic_camera_40);
                add(R.mipmap.img_share_bg_1);
                add(R.mipmap.img_share_bg_2);
                add(R.mipmap.img_share_bg_3);
            }
        };
    }

    /**
     * 获取运动数据的style数据
     */
    public List<SportShareDataStyle> getSportShareDataStyleList(int sportType) {
        int[] styles;
        if (SportType.isData3(sportType)) {
            //骑行：速度
            styles = new int[]{SportShareDataStyle.DISTANCE_ONLY, SportShareDataStyle.DISTANCE_DURATION,
                    SportShareDataStyle.DISTANCE_SPEED_DURATION_KCAL, SportShareDataStyle.DISTANCE_SPEED_DURATION};
        } else if (SportType.isData1(sportType) || SportType.isData2(sportType) || SportType.isData5(sportType) || SportType.isData9(sportType)) {
            //带距离：配速
            styles = new int[]{SportShareDataStyle.DISTANCE_ONLY, SportShareDataStyle.DISTANCE_DURATION,
                    SportShareDataStyle.DISTANCE_PACE_DURATION_KCAL, SportShareDataStyle.DISTANCE_PACE_DURATION};
        } else {
            //无距离
            styles = new int[]{SportShareDataStyle.KCAL_ONLY, SportShareDataStyle.KCAL_DURATION, SportShareDataStyle.DURATION_ONLY};
        }
        // Each style constant is also used as an index into this array, so every constant in
        // styles must lie between 0 and 8.
        int[] images = {R.mipmap.img_share_style_0, R.mipmap.img_share_style_1, R.mipmap.img_share_style_2,
                R.mipmap.img_share_style_3, R.mipmap.img_share_style_4, R.mipmap.img_share_style_5,
                R.mipmap.img_share_style_6, R.mipmap.img_share_style_7, R.mipmap.img_share_style_8};
        List<SportShareDataStyle> list = new ArrayList<>();
        for (int style : styles) {
            list.add(new SportShareDataStyle(style, images[style]));
        }
        return list;
    }

    /**
     * 获取运动数据详情item
     *
     * @param sportModel    运动数据bean
     * @param sportType     运动类型
     * @param isMetricsUnit 是否是公制
     */
    public List<SportDataDetailItem> getSportDataListByStyle(SportModel sportModel, int sportType, boolean isMetricsUnit) {
        List<SportDataDetailItem> sportDataItemList = new ArrayList<>();
        boolean isSwimming = false;
        // The swimming check uses the model's own sportType, while the rows below are chosen by
        // the sportType argument.
        if (SportType.isSwimmingInPool(sportModel.sportType) || SportType.isOpenWaterSwimming(sportModel.sportType)) {
            isSwimming = true;
        }
        {   //距离项
            String distanceValue, distanceUnit;
            if (isSwimming) {
                if (isMetricsUnit) {//游泳公制 单位为米或千米
                    // Metric swimming shows raw metres below 1000 and kilometres from there on:
                    // 850 gives "850" m, and 1500 gives formatDistance(1.5) km.
                    distanceValue = sportModel.totalDistance < 1000 ? String.valueOf(sportModel.totalDistance) : NumberUtil.formatDistance(sportModel.totalDistance / 1000.0F);
                    distanceUnit = BusinessApp.getInstance().getString(sportModel.totalDistance < 1000 ? R.string.unit_m : R.string.unit_km);
                } else { //游泳英制 单位为码或英里
                    float distanceYard = UnitUtil.m2yard(sportModel.totalDistance);
                    float distanceMile = UnitUtil.km2mi(sportModel.totalDistance / 1000.0F);
                    // Imperial swimming switches to miles once the converted distance reaches 1
                    // mile; below that it shows whole yards rounded from the metre total.
                    distanceValue = distanceMile >= 1 ? NumberUtil.formatDistance(distanceMile) : String.valueOf(Math.round(distanceYard));
                    distanceUnit = BusinessApp.getInstance().getString(distanceMile >= 1 ? R.string.unit_mi : R.string.unit_yard);
                }
            } else { //非游泳才用这个value
                float distance = sportModel.totalDistance / 1000f;
                distanceValue = NumberUtil.formatDistance(isMetricsUnit ? distance : UnitUtil.km2mi(distance));
                distanceUnit = BusinessApp.getInstance().getString(isMetricsUnit ? R.string.unit_km : R.string.unit_mi);
            }
            sportDataItemList.add(new SportDataDetailItem(R.string.title_distance, distanceValue, distanceUnit));
        }
        // The sportType argument picks the middle row: 2 or 3 adds average pace, 4 or 5 adds
        // average speed, and any other value adds neither.
        if (sportType == 3
                || sportType == 2
                ) { //平均配速
            sportDataItemList.add(new SportDataDetailItem(R.string.avg_pace, calculateAvgPace(sportModel, isMetricsUnit), UnitUtil.getPaceUnit(isMetricsUnit, isSwimming)));
        } else if (sportType == 5
                || sportType == 4) {//平均速度
            String avgSpeed = "--";
            if (sportModel.totalDuration > 0) {
                float distance = sportModel.totalDistance / 1000f;
                // totalDistance is in metres and totalDuration in seconds, so 10000 m over 1800 s
                // gives 10 / 0.5 = 20 km/h. Because of the guard above, a zero duration shows
                // "--".
                float avgSpeedPerHour = distance / ((float) sportModel.totalDuration / 60 / 60);
                avgSpeed = NumberUtil.formatDistance(isMetricsUnit ? avgSpeedPerHour : UnitUtil.km2mi(avgSpeedPerHour));
            }
            sportDataItemList.add(new SportDataDetailItem(R.string.avg_speed, avgSpeed,
                    String.format("%s/%s",
                            BusinessApp.getInstance().getString(isMetricsUnit ? R.string.unit_km : R.string.unit_mi),
                            BusinessApp.getInstance().getString(R.string.unit_hour))));
        }

        {
            //所有模式都有时长
            sportDataItemList.add(new SportDataDetailItem(R.string.duration, DateTimeUtil.millis2String(sportModel.totalDuration * 1000L), null));
        }
        // Only types 2 and 4 add the calorie row; every type gets distance and duration.
        if (sportType == 2
                || sportType == 4) {
            //消耗
            sportDataItemList.add(new SportDataDetailItem(R.string.title_consume, String.valueOf(sportModel.totalKcal), BusinessApp.getInstance().getString(R.string.unit_kcal)));
        }
        return sportDataItemList;
    }


    public String calculateAvgPace(SportModel sportModel, boolean isMetricsUnit) {
        // Returns "--" for a null model or for a duration or distance that is not positive, which
        // also rules out dividing by zero.
        if (sportModel != null && sportModel.totalDuration > 0 && sportModel.totalDistance > 0) {
            //平均配速 = 总时间（秒） /  距离（千米或英里）
            float avgPaceTime;
            if(SportType.isSwimmingInPool(sportModel.sportType) || SportType.isOpenWaterSwimming(sportModel.sportType)){
                //游泳：秒/100米（英制为秒/100码）
                avgPaceTime = sportModel.totalDuration * 100.0f / (isMetricsUnit ? sportModel.totalDistance : UnitUtil.m2yard(sportModel.totalDistance));

            }else {
                float distanceKm = sportModel.totalDistance / 1000.0F;
                //英制单位时距离 km -> mi
                avgPaceTime = sportModel.totalDuration / (isMetricsUnit ? distanceKm : UnitUtil.km2mi(distanceKm));
            }
            // The cast drops the fraction of a second, so 359.9 s prints as 05'59".
            int paceSecond = (int) (avgPaceTime);
            return String.format(Locale.getDefault(), "%02d\'%02d\"", paceSecond / 60, paceSecond % 60);
        }
        return "--";
    }



    public Bitmap screenShotImage(View topViewLayout, View bottomViewLayout) {
        if (topViewLayout == null) {
            return null;
        }
         // The canvas is as wide as the wider view and as tall as both together: a 1080x1500 top
         // and a 1080x300 bottom give 1080x1800. createBitmap rejects a zero size, so both views
         // must already be laid out.
         Bitmap bitmap = Bitmap.createBitmap(Math.max(topViewLayout.getWidth(), bottomViewLayout.getWidth()),
                topViewLayout.getHeight() + bottomViewLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        topViewLayout.draw(canvas);
        // Shifts the origin down by the top view's height so the bottom view is drawn directly
        // under it, not over it.
        canvas.translate(0, topViewLayout.getHeight());
        bottomViewLayout.draw(canvas);

        return bitmap;
    }


    /**
     * 获取颜色列表
     */
    public List<PhotoColorItem> getColorList(){
        return new ArrayList<PhotoColorItem>(){{
            add(new PhotoColorItem("#FFFFFF"));
            add(new PhotoColorItem("#333333"));
            add(new PhotoColorItem("#F7B500"));
            add(new PhotoColorItem("#44D7B6"));
            add(new PhotoColorItem("#32C5FF"));
            // The last entry carries null instead of a hex string.
            add(new PhotoColorItem(null));
        }};
    }
}
