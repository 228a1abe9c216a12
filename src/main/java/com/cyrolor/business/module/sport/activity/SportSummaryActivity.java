/*
 * Shows the summary of one recorded sport session, looked up in HealthDataManager by the start
 * time and sport type passed in the Intent. initData loads the record and initEvent builds the
 * screen from it: a track map, a heat map or no header graphic, then data sections inflated from
 * ViewStubs only when the record has matching data. For a track map, initMap creates the AMap or
 * Google map view, onMapReady places the data panel and camera, onMapLoaded starts the path
 * animation, and onPathDrawingCompleted unlocks the controls and distance markers. The share icon
 * captures the map, heat map or data panel into the static bitmaps, then opens SportShareActivity;
 * onDestroy recycles those bitmaps.
 */
package com.cyrolor.business.module.sport.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.basic.utils.StatusBarUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;
import com.cyrolor.business.adapter.SportAdapter;
import com.cyrolor.business.databinding.ActivitySportSummaryBinding;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.business.dialog.MapSettingDialog;
import com.cyrolor.business.module.device.function.ObtainImageOrNameUtil;
import com.cyrolor.business.module.sport.entity.SportDataDetailItem;
import com.cyrolor.business.module.sport.entity.SportGraphDataEntity;
import com.cyrolor.business.module.sport.entity.SportHeartRangeItem;
import com.cyrolor.business.module.sport.entity.SportModleInfo;
import com.cyrolor.business.module.sport.presenter.SportSummaryPresenter;
import com.cyrolor.business.module.sport.view.SportSummaryView;
import com.cyrolor.business.module.sport.viewmodel.SportLiveData;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.NumberUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.utils.TimeUtil;
import com.cyrolor.business.utils.UnitUtil;
import com.cyrolor.business.utils.glide.GlideUtil;
import com.cyrolor.business.utils.map.BaseMapView;
import com.cyrolor.business.utils.map.MapHelper;
import com.cyrolor.business.utils.map.OnAnimationListener;
import com.cyrolor.business.utils.map.OnCameraMoveListenerImpl;
import com.cyrolor.business.utils.map.OnMapListener;
import com.cyrolor.business.utils.map.OnMapScreenShotListener;
import com.cyrolor.business.widget.AMapView;
import com.cyrolor.business.widget.BlockProgressView;
import com.cyrolor.business.widget.CustomRelativeLayout;
import com.cyrolor.business.widget.graph.SportGraphView;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;
import com.cyrolor.business.widget.textview.AutomaticTextView;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.bean.MapSetting;
import com.cyrolor.data.model.bean.SportModel;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.data.model.table.SportGpsItem;
import com.cyrolor.devices.constants.SportType;
import com.cyrolor.devices.utils.AppUtils;
import com.cyrolor.devices.tools.JsonTools;
import com.cyrolor.devices.utils.DateTimeUtil;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * @desc 运动概要
 */
public class SportSummaryActivity extends BaseMapActivity<ActivitySportSummaryBinding, SportSummaryPresenter>
        implements SportSummaryView, GoogleMap.OnMapLoadedCallback, AMap.OnMapLoadedListener, OnMapListener, OnAnimationListener, MapSettingDialog.OnMapSetListener, OnMapScreenShotListener {

    /**
     * Only these two values travel in the Intent; together they identify the record that initData
     * reads back from the database.
     */
    private static final String KEY_SPORT_START_TIME = "key_sport_start_time";
    private static final String KEY_SPORT_TYPE = "key_sport_type";

    /**
     * 布局默认背景色
     */
    private static final int COLOR_WHITE_BACKGROUND = R.color.white_color;
    /**
     * 布局透明背景色
     */
    private static final int COLOR_TRANSLATE = R.color.translate;

    /**
     * 地图展示
     */
    private CustomRelativeLayout mLayoutMap;

    /**
     * 底部布局
     */
    private ConstraintLayout mLayoutBottom;

    /**
     * 地图定位（轨迹居中）按钮
     */
    private AppCompatImageView mIvLocation;

    /**
     * 用户头像
     */
    private AppCompatImageView mIvAvatar;

    /**
     * 用户昵称
     */
    private AutomaticTextView mTvNickname;

    /**
     * Loaded once in initData; when it is null, initEvent finishes the screen before any init
     * method runs, so those methods read it without null checks.
     */
    private SportModel mSportModel;

    /**
     * Taken from SPManager in initMap and replaced in onMapSetCompleted; it stays null when no
     * track map is built, and then setMapDisplayProperties and drawDistanceMarker do nothing.
     */
    private MapSetting mMapSetting;

    private static final String TAG = "SportSummaryActivity";

    /**
     * 地图轨迹动画是否绘制完成
     */
    private boolean mIsPathDrawingCompleted;

    /**
     * 是否为公制
     */
    private boolean mIsDistanceUnitMetric;

    /**
     * 地图与底部数据布局的间距
     */
    private float mMapAndDataMargin;

    /**
     * 用户信息
     */
    private UserInfo mUserInfo;

    /**
     * 分享布局
     */
    private ConstraintLayout mLayoutShareInfo;

    /**
     * 地图分享布局
     */
    private ConstraintLayout mLayoutMapShare;

    /**
     * 热力图
     */
    private RelativeLayout mLayoutHeatMap;
    /**
     * Opens HeatMapActivity. It is hidden while the heat map is captured so it is not in the share
     * image, and shown again afterwards.
     */
    private AppCompatImageView mIvScaleHeatMap;
    /**
     * 热力图图片
     */
    private AppCompatImageView mIvHeatMap;
    /**
     * Kept so that a second share tap can dismiss the previous dialog before showing a new one.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * 短图
     */
    public static Bitmap mShortImage;
    /**
     * 长图
     */
    public static Bitmap mLongImage;
    /**
     * 热力图
     */
    public static Bitmap mHeatMapImage;

    /**
     * Formatted in initSportBasicData and reused by initMapShareLayout so the share card matches
     * the header; the distance pair stays null when the record has no distance.
     */
    private String mDataSourceStr;
    private String mDistanceStr;
    private String mDistanceUnit;
    /**
     * Each section init that inflates its stub overwrites this, so after initEvent it holds the
     * last inflated section in call order, which then gets the top-corner background.
     */
    private View mLastDataLayout;
    private String mSportTime;
    private String mSportName;

    /**
     * Passes only the key fields, not the model itself, so the new screen reloads the full record.
     * A null context or model starts nothing.
     */
    public static void jumpWithSportModel(Context context, SportModel sportModel) {
        if (context == null || sportModel == null) {
            return;
        }
        Intent intent = new Intent(context, SportSummaryActivity.class);
        intent.putExtra(KEY_SPORT_START_TIME, sportModel.startTimestamp);
        intent.putExtra(KEY_SPORT_TYPE, sportModel.sportType);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sport_summary;
    }

    /**
     * Hides the title and makes the bar transparent, and pushes the bar down by the status bar
     * height so it sits below the status bar over the background image.
     */
    @Override
    protected void initContentViews(View mainView) {
        super.initContentViews(mainView);
        mTvTitle.setVisibility(View.GONE);
        setTitleBackground(COLOR_TRANSLATE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayoutTitle.getLayoutParams();
        layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);

        ivBg.setVisibility(View.VISIBLE);
        ivBg.setImageResource(R.mipmap.img_fitness_bg);

        mLayoutMap = mainView.findViewById(R.id.layout_map);
        mIvAvatar = mainView.findViewById(R.id.iv_avatar);
        mTvNickname = mainView.findViewById(R.id.tv_nickname);
        mIvLocation = mainView.findViewById(R.id.iv_location);
        mLayoutBottom = mainView.findViewById(R.id.layout_bottom);
        mLayoutShareInfo = mainView.findViewById(R.id.layout_share_comm_info);
        mLayoutShareInfo.setVisibility(View.GONE);
        TextView tvSportName = mainView.findViewById(R.id.tv_sport_name);
        // Fades the title in and out around half the sport-name height, and the visibility checks
        // make each switch happen once per crossing. Example: with a 40 px name the threshold is
        // 20, so a scroll that starts above 20 shows the white bar and title, and a scroll to
        // below 20 hides them again.
        binding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Showing tests the previous scroll position while hiding tests the new one, so
                // the two switches trigger on slightly different events.
                if (oldScrollY > (tvSportName.getHeight() / 2) && mTvTitle.getVisibility() == View.GONE) {
                    setTitleBackground(COLOR_WHITE_BACKGROUND);
                    mTvTitle.setVisibility(View.VISIBLE);
                } else if (scrollY < (tvSportName.getHeight() / 2) && mTvTitle.getVisibility() == View.VISIBLE) {
                    setTitleBackground(COLOR_TRANSLATE);
                    mTvTitle.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected ActivitySportSummaryBinding initBinding(LayoutInflater layoutInflater) {
        return ActivitySportSummaryBinding.inflate(layoutInflater);
    }

    @Override
    protected void initData() {
        super.initData();
        // Missing extras default to 0 for both values, and the lookup then runs with those zeros.
        long startSportTime = getIntent().getLongExtra(KEY_SPORT_START_TIME, 0);
        int sportType = getIntent().getIntExtra(KEY_SPORT_TYPE, 0);
        mSportModel = HealthDataManager.getInstance().querySportData(startSportTime, sportType, true);
        LogUtil.dSave(TAG, "mSportModel = " + JsonTools.toJson(mSportModel));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The view has already been created at this point, so the screen closes through the
        // transition path instead of showing empty fields.
        if (mSportModel == null) {
            finishAfterTransition();
            return;
        }
        mSportName = ObtainImageOrNameUtil.getSportNameByType(this, mSportModel.sportType);
        // the map settings (right) and share (right 2) icons, which the map and heat-map code below hide and show
        initTitle(mSportName, R.drawable.ic_topnav_map_setting, R.drawable.ic_topnav_share);
        // initTopGraphLayout runs before initUserInfo, but the heat map path only registers a
        // layout listener whose code reads mUserInfo on a later layout pass, after initUserInfo
        // has filled it.
        initTopGraphLayout();
        initUserInfo();
        initSportBasicData();
        initHeartRate();
        initStrideFrequency();
        initStrokeFrequency();
        initSWolf();
        initPace();
        initSpeed();
        initSplitTime();
        //最后一个数据布局使用顶部圆角背景
        if (mLastDataLayout != null) {
            mLastDataLayout.setBackgroundResource(R.drawable.shape_top_corners_20_bg);
        }
    }

    /**
     * 初始化顶部运动图表相关布局
     */
    private void initTopGraphLayout() {
        // Picks the header: a GPS sport with at least two points gets an animated track, outdoor
        // soccer with at least one point gets a heat map, and anything else hides the map area.
        // Example: a GPS sport with a single point is not drawn as a track and falls through to
        // the later branches.
        if (SportType.isGPSSport(mSportModel.sportType) && mSportModel.mGpsItemList != null && mSportModel.mGpsItemList.size() > 1) {
            //绘制地图图层
            initMap();
        } else if (SportType.isOutdoorSoccer(mSportModel.sportType) && mSportModel.mGpsItemList != null && !mSportModel.mGpsItemList.isEmpty()) {
            //绘制热力图
            initHeatMap();
        } else {
            // Without a map, the map-settings icon has nothing to act on, and the data panel only
            // needs a 5 dp gap instead of overlapping the map.
            mIvRight.setVisibility(View.INVISIBLE);
            mLayoutMap.setVisibility(View.GONE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLayoutBottom.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dip2px(5);
            mLayoutBottom.setLayoutParams(layoutParams);
        }
    }

    /**
     * 初始化用户信息
     */
    private void initUserInfo() {
        // Distance unit 0 is treated as metric throughout this screen, including pace, speed and
        // the choice of distance-marker map.
        mUserInfo = mPresenter.getUserInfo();
        mIsDistanceUnitMetric = mUserInfo.getDistanceUnit() == 0;
        mTvNickname.setText(mUserInfo.getNickname());
        // The gender default is set first so it stays visible when there is no avatar URL and
        // serves as the Glide placeholder when there is one.
        int avatarDefaultRes = mPresenter.getDefaultAvatarRes(mUserInfo.getGender());
        mIvAvatar.setImageResource(avatarDefaultRes);
        if (!TextUtils.isEmpty(mUserInfo.getAvatarUrl())) {
            GlideUtil.loadImgCircle(mIvAvatar, mUserInfo.getAvatarUrl(), avatarDefaultRes);
        }
    }

    /**
     * 初始化运动名称、运动时间等基础数据
     */
    private void initSportBasicData() {
        // The basic-data card always exists, so it is the fallback for mLastDataLayout when no
        // later section inflates.
        mLastDataLayout = findViewById(R.id.layout_basic_data);
        // the detail tabs read the record from SportLiveData: hand on this one, loaded with its items and track (the
        // lists that open this screen hand on their rows, which are loaded without them)
        mLastDataLayout.setOnClickListener(v -> {
            SportLiveData.getInstance().getSportModleInfo().setValue(new SportModleInfo(mSportModel));
            startActivity(new Intent(this, SportDetailActivity.class));
        });
        AppCompatTextView tvName = findViewById(R.id.tv_sport_name);
        AppCompatTextView tvDate = findViewById(R.id.tv_sport_date);
        AppCompatTextView tvDataSources = findViewById(R.id.tv_data_sources);
        AppCompatTextView tvDisOrKcal = findViewById(R.id.tv_dis_or_kcal);
        AppCompatTextView tvUnit = findViewById(R.id.tv_unit);
        tvName.setText(mSportName);
        // The date uses month/day only, and the time of day follows the system 12/24-hour setting;
        // for example, March 5 gives "03/05" followed by the time.
        String date = DateUtil.formatDateFromTimeMillis(mSportModel.startTimestamp, "MM/dd");
        Calendar calendar = DateUtil.getDate(mSportModel.startTimestamp);
        mSportTime = String.format("%s %s", date, TimeUtil.formatTimeBySystem(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
        tvDate.setText(mSportTime);
        // A data source of 1 is labelled with the app's own name; any other value uses the device
        // display name stored on the record.
        mDataSourceStr = String.format("%s %s", getString(R.string.detail_data_sources), mSportModel.dataSources == 1 ? getString(R.string.app_name) : mSportModel.deviceDisplayName);
        tvDataSources.setText(mDataSourceStr);
        // Distance is stored in metres. When it is zero, the headline shows calories instead, and
        // the distance strings stay null.
        if (mSportModel.totalDistance > 0) {
            if (SportType.isSwimmingInPool(mSportModel.sportType) || SportType.isOpenWaterSwimming(mSportModel.sportType)) {
                if (mIsDistanceUnitMetric) {
                    // Metric swims below 1000 are shown as whole metres and larger ones in
                    // kilometres; for example, 800 gives "800 (m)" and 1500 gives
                    // formatDistance(1.5) with "(km)".
                    mDistanceStr = mSportModel.totalDistance < 1000 ? String.valueOf(mSportModel.totalDistance) : NumberUtil.formatDistance(mSportModel.totalDistance / 1000f);
                    mDistanceUnit = String.format("(%s)", BusinessApp.getInstance().getString(mSportModel.totalDistance < 1000 ? R.string.unit_m : R.string.unit_km));
                } else {
                    // Imperial swims show yards until the distance reaches one mile; for example,
                    // 800 m is about 0.5 mi, so the rounded yard count of about 875 is shown
                    // instead.
                    float yard = UnitUtil.m2yard(mSportModel.totalDistance);
                    float mile = UnitUtil.km2mi(mSportModel.totalDistance / 1000f);
                    mDistanceStr = mile >= 1 ? NumberUtil.formatDistance(mile) : String.valueOf(Math.round(yard));
                    mDistanceUnit = String.format("(%s)", BusinessApp.getInstance().getString(mile >= 1 ? R.string.unit_mi : R.string.unit_yard));
                }
            } else {
                // Sports other than swimming always show km or mi, even for short distances.
                mDistanceStr = NumberUtil.formatDistance(mIsDistanceUnitMetric ? mSportModel.totalDistance / 1000f : UnitUtil.km2mi(mSportModel.totalDistance / 1000f));
                mDistanceUnit = String.format("(%s)", mIsDistanceUnitMetric ? BusinessApp.getInstance().getString(R.string.unit_km) : BusinessApp.getInstance().getString(R.string.unit_mi));
            }
            tvDisOrKcal.setText(mDistanceStr);
            tvUnit.setText(mDistanceUnit);
        } else {
            tvDisOrKcal.setText(String.valueOf(mSportModel.totalKcal));
            tvUnit.setText(String.format("(%s)", BusinessApp.getInstance().getString(R.string.unit_kcal)));
        }

        initSportBasicDataList();
    }

    /**
     * 初始化心率
     */
    private void initHeartRate() {
        // The heart section is skipped for app-sourced records, for both swim types, and when no
        // maximum heart rate was recorded.
        if (mSportModel.dataSources == 1 || SportType.isSwimmingInPool(mSportModel.sportType) || SportType.isOpenWaterSwimming(mSportModel.sportType) || mSportModel.maxHeart == 0) {
            return;
        }
        ((ViewStub) findViewById(R.id.vs_heart_rate)).inflate();
        mLastDataLayout = findViewById(R.id.layout_heart_rate);
        ((AppCompatTextView) findViewById(R.id.tv_unit_heart)).setText(String.format("(%s)", getString(R.string.unit_bpm)));
        ((AppCompatTextView) findViewById(R.id.tv_avg_heart)).setText(String.valueOf(mSportModel.avgHeart));
        ((AppCompatTextView) findViewById(R.id.tv_max_heart)).setText(String.valueOf(mSportModel.maxHeart));
        SportGraphView sgvHeart = findViewById(R.id.sgv_heart);
        List<SportGraphDataEntity> heartList = mPresenter.getHeartRateList(mSportModel);
        // The curve is shown only with two or more points, yet a single point is still handed to
        // the graph while the graph stays hidden.
        sgvHeart.setVisibility(heartList != null && heartList.size() > 1 ? View.VISIBLE : View.GONE);
        if (heartList != null && !heartList.isEmpty()) {
            // Timestamps are in milliseconds, and the graph takes the session length in seconds as
            // its x range; for example, an end 1,800,000 ms after the start gives 1800.
            int endTimeBySeconds = (int) ((mSportModel.endTimestamp - mSportModel.startTimestamp) / 1000);
            sgvHeart.setDataList(heartList, endTimeBySeconds);
        }
        LinearLayout layoutHeartRange = findViewById(R.id.layout_heart_range);
        // If all five zone durations add up to zero or less, the zone bar and list are hidden, and
        // the method returns before building the adapter.
        if (mSportModel.warmUpDuration + mSportModel.fatBurningDuration + mSportModel.aerobicDuration + mSportModel.anaerobicDuration + mSportModel.heartLimitDuration <= 0) {
            layoutHeartRange.setVisibility(View.GONE);
            return;
        }
        layoutHeartRange.setVisibility(View.VISIBLE);
        ((BlockProgressView) findViewById(R.id.bpv_heart_range)).start(mSportModel.warmUpDuration, mSportModel.fatBurningDuration, mSportModel.aerobicDuration, mSportModel.anaerobicDuration, mSportModel.heartLimitDuration);
        RecyclerView rvHeartRange = findViewById(R.id.rv_heart_range);
        rvHeartRange.setLayoutManager(new LinearLayoutManager(this));
        CommonRecyclerViewAdapter<SportHeartRangeItem> heartRangeAdapter = new CommonRecyclerViewAdapter<SportHeartRangeItem>(this, R.layout.item_sport_heart_range, mPresenter.getHeartRangeList(mSportModel)) {
            @Override
            protected void convert(BaseRecyclerViewHolder helper, SportHeartRangeItem sportHeartRangeItem, int position) {
                helper.setBackgroundRes(R.id.v1, sportHeartRangeItem.iconRes);
                helper.setText(R.id.tvName, sportHeartRangeItem.nameRes);
                helper.setText(R.id.tvTime, mPresenter.formatTime(sportHeartRangeItem.duration));
                // The ratio is printed as an integer percent, so 35 shows as "35%".
                helper.setText(R.id.tvRange, String.format(Locale.getDefault(), "%d%%", sportHeartRangeItem.ratio));
            }
        };
        rvHeartRange.setAdapter(heartRangeAdapter);
    }

    /**
     * 初始化步频
     */
    private void initStrideFrequency() {
        // Requires a non-app source, at least one step, and a step-counting or soccer sport type;
        // otherwise no section is inflated and mLastDataLayout keeps its previous view.
        if (mSportModel.dataSources == 1 || mSportModel.totalStep <= 0 || !(SportType.isOutdoorWithStep(mSportModel.sportType) || SportType.isIndoorWithStep(mSportModel.sportType) || SportType.isOutdoorSoccer(mSportModel.sportType))) {
            return;
        }
        ((ViewStub) findViewById(R.id.vs_stride_frequency)).inflate();
        mLastDataLayout = findViewById(R.id.layout_stride_frequency);
        ((AppCompatTextView) findViewById(R.id.tv_unit_stride_frequency)).setText(String.format(Locale.getDefault(), "(%s)", getString(R.string.unit_step_per_min)));
        ((AppCompatTextView) findViewById(R.id.tv_avg_stride_frequency)).setText(String.valueOf(mPresenter.getAvgStepFrequency(mSportModel)));
        ((AppCompatTextView) findViewById(R.id.tv_max_stride_frequency)).setText(mSportModel.maxStrideFrequency <= 0 ? "--" : String.valueOf(mSportModel.maxStrideFrequency));
        SportGraphView sgvStrideFrequency = findViewById(R.id.sgv_stride_frequency);
        List<SportGraphDataEntity> strideFrequencyList = mPresenter.getStrideFrequencyList(mSportModel);
        // Unlike heart rate, speed and pace, this graph is shown with a single point.
        sgvStrideFrequency.setVisibility(strideFrequencyList == null || strideFrequencyList.isEmpty() ? View.GONE : View.VISIBLE);
        if (strideFrequencyList != null && !strideFrequencyList.isEmpty()) {
            int endTimeBySeconds = (int) ((mSportModel.endTimestamp - mSportModel.startTimestamp) / 1000);
            sgvStrideFrequency.setDataList(strideFrequencyList, endTimeBySeconds);
        }
    }

    /**
     * 初始化划水频率
     */
    private void initStrokeFrequency() {
        // Built only for the two swim types when the swim data has at least one stroke; otherwise
        // the method does nothing.
        if ((SportType.isSwimmingInPool(mSportModel.sportType) || SportType.isOpenWaterSwimming(mSportModel.sportType)) && mSportModel.swimData != null && mSportModel.swimData.strokesNumber > 0) {
            ((ViewStub) findViewById(R.id.vs_stroke_frequency)).inflate();
            mLastDataLayout = findViewById(R.id.layout_stroke_frequency);
            ((AppCompatTextView) findViewById(R.id.tv_unit_stroke_frequency)).setText(String.format(Locale.getDefault(), "(%s/%s)", getString(R.string.count), getString(R.string.unit_min)));

            // Gives strokes per minute from the total duration in seconds; for example, 600
            // strokes over 1200 s gives round(600 × 60 / 1200) = 30. A zero duration yields 0
            // instead of dividing by zero.
            int avgStrokeFrequency = mSportModel.swimData != null && mSportModel.totalDuration > 0 ? Math.round((float) mSportModel.swimData.strokesNumber * 60 / mSportModel.totalDuration) : 0;
            ((AppCompatTextView) findViewById(R.id.tv_avg_stroke_frequency)).setText(String.valueOf(avgStrokeFrequency));
            ((AppCompatTextView) findViewById(R.id.tv_max_stroke_frequency)).setText(mSportModel.swimData == null || mSportModel.swimData.maxStrokeFrequency <= 0 ? "--" : String.valueOf(mSportModel.swimData.maxStrokeFrequency));

            SportGraphView sgvStrokeFrequency = findViewById(R.id.sgv_stroke_frequency);
            List<SportGraphDataEntity> strokeFrequencyList = mPresenter.getStrokeFrequencyList(mSportModel);
            sgvStrokeFrequency.setVisibility(strokeFrequencyList == null || strokeFrequencyList.isEmpty() ? View.GONE : View.VISIBLE);
            if (strokeFrequencyList != null && !strokeFrequencyList.isEmpty()) {
                int endTimeBySeconds = (int) ((mSportModel.endTimestamp - mSportModel.startTimestamp) / 1000);
                sgvStrokeFrequency.setDataList(strokeFrequencyList, endTimeBySeconds);
            }
        }
    }

    /**
     * 初始化游泳效率
     */
    private void initSWolf() {
        // The section is built only for swims that carry swim data; SWOLF values are printed as
        // stored.
        if (!SportType.isSwimmingInPool(mSportModel.sportType) && !SportType.isOpenWaterSwimming(mSportModel.sportType)) {
            return;
        }
        if (mSportModel.swimData == null) {
            return;
        }
        ((ViewStub) findViewById(R.id.vs_swolf)).inflate();
        mLastDataLayout = findViewById(R.id.layout_swolf);
        ((AppCompatTextView) findViewById(R.id.tv_avg_swolf)).setText(mSportModel.swimData == null ? "--" : String.valueOf(mSportModel.swimData.avgSwolf));
        ((AppCompatTextView) findViewById(R.id.tv_best_swolf)).setText(mSportModel.swimData == null ? "--" : String.valueOf(mSportModel.swimData.bestSwolf));

        SportGraphView sgvSwolf = findViewById(R.id.sgv_swolf);
        List<SportGraphDataEntity> sWolfList = mPresenter.getSWolfList(mSportModel);
        sgvSwolf.setVisibility(sWolfList == null || sWolfList.isEmpty() ? View.GONE : View.VISIBLE);
        if (sWolfList != null && !sWolfList.isEmpty()) {
            int endTimeBySeconds = (int) ((mSportModel.endTimestamp - mSportModel.startTimestamp) / 1000);
            sgvSwolf.setDataList(sWolfList, endTimeBySeconds);
        }
    }

    /**
     * 初始化配速以及图和列表
     */
    private void initPace() {
        // Pace needs a distance and a recorded fastest pace, and sport type 6 from data source 1
        // is excluded.
        if (mSportModel.totalDistance <= 0 || mSportModel.fastestPace <= 0) {
            return;
        }
        if (mSportModel.sportType == 6 && mSportModel.dataSources == 1) {
            return;
        }
        // Only step-based, swim and outdoor soccer types show pace; other distance sports get the
        // speed section instead.
        if (!SportType.isOutdoorWithStep(mSportModel.sportType) && !SportType.isIndoorWithStep(mSportModel.sportType) && !SportType.isSwimmingInPool(mSportModel.sportType)
                && !SportType.isOpenWaterSwimming(mSportModel.sportType) && !SportType.isOutdoorSoccer(mSportModel.sportType)) {
            return;
        }
        ((ViewStub) findViewById(R.id.vs_pace)).inflate();
        mLastDataLayout = findViewById(R.id.layout_pace);
        AppCompatTextView tvUnitPace = findViewById(R.id.tv_unit_pace);
        AppCompatTextView tvAvgPace = findViewById(R.id.tv_avg_pace);
        AppCompatTextView tvMaxPace = findViewById(R.id.tv_max_pace);
        if (SportType.isSwimmingInPool(mSportModel.sportType) || SportType.isOpenWaterSwimming(mSportModel.sportType)) {
            // Swim pace is given per 100 m or per 100 yd, so the imperial value is converted with
            // yard2m and rounded before formatting.
            tvUnitPace.setText(String.format("(/100%s)", getString(mIsDistanceUnitMetric ? R.string.unit_m : R.string.unit_yard)));
            tvMaxPace.setText(mPresenter.formatPace(mIsDistanceUnitMetric ? mSportModel.fastestPace : Math.round(UnitUtil.yard2m(mSportModel.fastestPace))));
            tvAvgPace.setText(mSportModel.avgPace <= 0 ? "--" : mPresenter.formatPace(mIsDistanceUnitMetric ? mSportModel.avgPace : Math.round(UnitUtil.yard2m(mSportModel.avgPace))));
        } else {
            tvUnitPace.setText(String.format("(/%s)", getString(mIsDistanceUnitMetric ? R.string.unit_km : R.string.unit_mi)));
            tvMaxPace.setText(mPresenter.formatPace(mIsDistanceUnitMetric ? mSportModel.fastestPace : Math.round(UnitUtil.mi2km(mSportModel.fastestPace))));
            tvAvgPace.setText(mSportModel.avgPace <= 0 ? "--" : mPresenter.formatPace(mIsDistanceUnitMetric ? mSportModel.avgPace : Math.round(UnitUtil.mi2km(mSportModel.avgPace))));
        }
        SportGraphView sgvPace = findViewById(R.id.sgv_pace);
        List<SportGraphDataEntity> paceDataList = mPresenter.getPaceList(mSportModel, mIsDistanceUnitMetric);
        // The pace curve needs at least two points to be shown.
        sgvPace.setVisibility(paceDataList == null || paceDataList.size() <= 1 ? View.GONE : View.VISIBLE);
        if (paceDataList != null && !paceDataList.isEmpty()) {
            int endTimeBySeconds = (int) ((mSportModel.endTimestamp - mSportModel.startTimestamp) / 1000);
            sgvPace.setDataList(paceDataList, endTimeBySeconds);
        }
        RecyclerView rvPace = findViewById(R.id.rv_pace);
        // Swims get only the pace figures and graph, without the split list.
        if (SportType.isSwimmingInPool(mSportModel.sportType) || SportType.isOpenWaterSwimming(mSportModel.sportType)) {
            rvPace.setVisibility(View.GONE);
            return;
        }
        // The boolean passed to SportAdapter is true here and false for the split-time list, which
        // is the only difference between the two adapters on this screen.
        List paceSplitList = mPresenter.getPaceSplitList(mSportModel, mIsDistanceUnitMetric);
        if (paceSplitList == null || paceSplitList.isEmpty()) {
            rvPace.setVisibility(View.GONE);
        } else {
            rvPace.setVisibility(View.VISIBLE);
            rvPace.setLayoutManager(new LinearLayoutManager(this));
            rvPace.setAdapter(new SportAdapter(this, paceSplitList, true));
        }
    }

    /**
     * 初始化速度图表
     */
    private void initSpeed() {
        // Speed is built only for outdoor distance sports with a positive duration and fastest
        // speed.
        if (!SportType.isOutdoorWithDistance(mSportModel.sportType) || mSportModel.totalDuration <= 0 || mSportModel.fastestSpeed <= 0) {
            return;
        }
        ((ViewStub) findViewById(R.id.vs_speed)).inflate();
        mLastDataLayout = findViewById(R.id.layout_speed);
        AppCompatTextView tvUnitSpeed = findViewById(R.id.tv_unit_speed);
        tvUnitSpeed.setText(String.format("(%s/%s)", getString(mIsDistanceUnitMetric ? R.string.unit_km : R.string.unit_mi), getString(R.string.unit_hour)));
        AppCompatTextView tvAvgSpeed = findViewById(R.id.tv_avg_speed);
        AppCompatTextView tvMaxSpeed = findViewById(R.id.tv_max_speed);
        float totalDistance = mIsDistanceUnitMetric ? mSportModel.totalDistance / 1000f : UnitUtil.km2mi(mSportModel.totalDistance / 1000f);
        // A missing average shows as "--". Both values are converted to mi/h when imperial and
        // rounded to two decimals.
        tvAvgSpeed.setText(mSportModel.avgSpeed <= 0 ? "--" : NumberUtil.float2StringByRound(mIsDistanceUnitMetric ? mSportModel.avgSpeed : UnitUtil.km2mi(mSportModel.avgSpeed), 2));
        tvMaxSpeed.setText(NumberUtil.float2StringByRound(mIsDistanceUnitMetric ? mSportModel.fastestSpeed : UnitUtil.km2mi(mSportModel.fastestSpeed), 2));
        SportGraphView sgvSpeed = findViewById(R.id.sgv_speed);
        List<SportGraphDataEntity> speedDataList = mPresenter.getSpeedList(mSportModel, mIsDistanceUnitMetric);
        sgvSpeed.setVisibility(speedDataList == null || speedDataList.size() <= 1 ? View.GONE : View.VISIBLE);
        if (speedDataList != null && !speedDataList.isEmpty()) {
            int endTimeBySeconds = (int) ((mSportModel.endTimestamp - mSportModel.startTimestamp) / 1000);
            sgvSpeed.setDataList(speedDataList, endTimeBySeconds);
        }
    }

    /**
     * 初始化分段表
     */
    private void initSplitTime() {
        // Split times are built for outdoor distance sports and swims with a positive distance. If
        // the presenter returns no rows, the stub stays uninflated and the section is absent.
        if (mSportModel.totalDistance <= 0
                || !(SportType.isOutdoorWithDistance(mSportModel.sportType)
                || SportType.isSwimmingInPool(mSportModel.sportType) || SportType.isOpenWaterSwimming(mSportModel.sportType))) {
            return;
        }
        List splitTimeList = mPresenter.getSplitTimeList(mSportModel, mIsDistanceUnitMetric);
        if (splitTimeList == null || splitTimeList.isEmpty()) {
            return;
        }
        ((ViewStub) findViewById(R.id.vs_split_time)).inflate();
        mLastDataLayout = findViewById(R.id.layout_split_time);
        RecyclerView rvSplitTime = findViewById(R.id.rv_split_time);
        rvSplitTime.setLayoutManager(new LinearLayoutManager(this));
        rvSplitTime.setAdapter(new SportAdapter(this, splitTimeList, false));
    }

    /**
     * Fills the basic data grid inside the basic-data card, so it runs as the last step of
     * initSportBasicData.
     */
    private void initSportBasicDataList() {
        RecyclerView rvBasicSportData = findViewById(R.id.rv_basic_sport_data);
        rvBasicSportData.setHasFixedSize(true);
        // Two columns. The items come from the presenter already formatted for the current unit
        // system.
        rvBasicSportData.setLayoutManager(new GridLayoutManager(this, 2));
        CommonRecyclerViewAdapter<SportDataDetailItem> mBasicSportDataAdapter
                = new CommonRecyclerViewAdapter<SportDataDetailItem>(this, R.layout.item_basic_sport_data,
                mPresenter.getSportBasicDataList(mSportModel, mIsDistanceUnitMetric)) {
            @Override
            protected void convert(BaseRecyclerViewHolder helper, SportDataDetailItem sportDataDetailItem, int position) {
                helper.setText(R.id.tv_data, sportDataDetailItem.value);
                // A leading space separates the value from its unit, and an empty unit leaves the
                // unit view blank.
                helper.setText(R.id.tv_unit, TextUtils.isEmpty(sportDataDetailItem.unit) ? "" : String.format(" %s", sportDataDetailItem.unit));
                helper.setText(R.id.tv_type_name, sportDataDetailItem.nameRes);
            }
        };
        rvBasicSportData.setAdapter(mBasicSportDataAdapter);
    }

    /**
     * 初始化地图图层及位置点动画
     */
    private void initMap() {
        // Prepares the track in the presenter; onMapLoaded and the marker code later read the
        // presenter's amPathGpsList, fullKmGpsMap and fullMileGpsMap.
        mPresenter.formatGpsList(mSportModel.mGpsItemList, mSportModel.totalDistance);
        mLayoutMap.setVisibility(View.VISIBLE);
        mMapSetting = SPManager.getMapSetting();
        mMapHelper = new MapHelper();
        // Google Maps is used only when the flag is on, and initGoogleMap itself falls back to
        // AMap when the map fragment cannot be found.
        mMapView = AppUtils.isEnableGoogleMap ? initGoogleMap() : initAMap();
        if (mMapView == null) {
            return;
        }
        // The right-hand controls stay invisible until onPathDrawingCompleted, so settings and
        // share cannot be used mid-animation.
        mLayoutRight.setVisibility(View.INVISIBLE);
        // The map view receives the activity's saved state before any styling, matching the usual
        // map view lifecycle where onCreate comes first.
        mMapView.onCreate(mSavedInstanceState);
        mMapView.setPathColor(getColor(R.color.primary_success));
        mMapView.setStartPointIcon(R.mipmap.start);
        mMapView.setEndPointIconRes(R.mipmap.end);
        mMapView.setDistanceMarkerBg(R.mipmap.ic_sport_distance_marker);
        // The path draws over 3000 ms, and onPathDrawingCompleted is reported through the
        // OnAnimationListener set in onMapLoaded.
        mMapView.setAnimDuration(3000);
        mMapView.setPolylineWidth(DensityUtil.dip2px(6));
        // Padding around the fitted path is one fifth of the screen width; for example, 1080 px
        // gives 216 px.
        int mPathBounds = (int) (DensityUtil.getScreenWidth(this) / 5F);
        mMapView.setPathBounds(mPathBounds);
    }

    /**
     * hideLandmark is inverted into the show-buildings flag, and the style value is passed through
     * as the map type.
     */
    private void setMapDisplayProperties() {
        if (mMapView == null || mMapSetting == null) {
            return;
        }
        mMapView.setShowBuildings(!mMapSetting.hideLandmark);
        mMapView.setMapType(mMapSetting.style);
    }

    private BaseMapView initAMap() {
        // The container intercepts touches while the path is drawn; onPathDrawingCompleted turns
        // this off so the map can then be panned.
        mLayoutMap.setInterceptEnable(true);
        ((ViewStub) findViewById(R.id.vs_amap)).inflate();
        AMapView aMapView = findViewById(R.id.aMap);
        // MapHelper is given 1 with the AMap view here and 0 with the Google fragment in
        // initGoogleMap.
        return mMapHelper.getMapView(1, aMapView, this);
    }

    private BaseMapView initGoogleMap() {
        ((ViewStub) findViewById(R.id.vs_google_map)).inflate();
        // If the inflated stub has no map fragment, the AMap stub is inflated instead, so the
        // screen still gets a map view.
        SupportMapFragment googleMapFm = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_map);
        if (googleMapFm == null) {
            return initAMap();
        }
        mLayoutMap.setInterceptEnable(true);
        return mMapHelper.getMapView(0, googleMapFm, this);
    }

    /**
     * 初始化热力图
     */
    private void initHeatMap() {
        // Both right-hand icons stay hidden until onGetHeatMap delivers the bitmap, which then
        // shows the right layout.
        mIvRight.setVisibility(View.INVISIBLE);
        mLayoutRight.setVisibility(View.INVISIBLE);
        mLayoutMap.setVisibility(View.VISIBLE);
        ((ViewStub) findViewById(R.id.vs_heat_map)).inflate();
        mIvScaleHeatMap = findViewById(R.id.iv_scale_heat_map);
        mIvHeatMap = findViewById(R.id.iv_heat_map);
        mLayoutHeatMap = findViewById(R.id.layout_heat_map);
        initBottomScrollView(true);
    }

    /**
     * 初始化底部数据布局
     */
    private void initBottomScrollView(final boolean isHeatMap) {
        // Caps the map area at 80% of the parent height for the heat map and 60% for the track.
        // With "w,68:105" the heat map width is derived from its height; for example, a height of
        // 1050 px gives a width of 680 px.
        final float maxHeightPercent = isHeatMap ? 0.8F : 0.6F;
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mLayoutMap.getLayoutParams();
        layoutParams.matchConstraintPercentHeight = maxHeightPercent;
        final int screenWidth = DensityUtil.getScreenWidth(this);
        // Width 0 lets the ratio constraint set the heat map width, while the track map spans the
        // full screen width.
        layoutParams.width = isHeatMap ? 0 : screenWidth;
        if (isHeatMap) {
            layoutParams.dimensionRatio = "w,68:105";
        }
        mLayoutMap.setLayoutParams(layoutParams);
        mLayoutMap.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isDestroyed()) {
                    return;
                }
                // Layout passes before the map has a height are ignored, and the listener stays
                // registered until a later pass.
                if (mLayoutMap.getHeight() > 0) {
                    FrameLayout.LayoutParams scrollLayoutParams = (FrameLayout.LayoutParams) mLayoutBottom.getLayoutParams();
                    // The data panel starts this far above the map's bottom edge, so the avatar
                    // sits across the seam. Example: a map at y 0 with height 900, an avatar of
                    // 120 px and 20 dp = 60 px gives a top margin of 900 − (60 + 60) = 780.
                    float distanceByBottom = mIvAvatar.getHeight() / 2F + DensityUtil.dip2px(isHeatMap ? 8 : 20);
                    scrollLayoutParams.topMargin = (int) (mLayoutMap.getY() + mLayoutMap.getHeight() - distanceByBottom);
                    mLayoutBottom.setLayoutParams(scrollLayoutParams);
                    if (isHeatMap) {
                        // If the portrait pitch reaches the full screen width, the map is switched
                        // to 90% width with the swapped ratio, and the listener stays registered
                        // so the next pass finishes the setup.
                        if (mLayoutMap.getWidth() >= screenWidth) {
                            layoutParams.width = (int) (screenWidth * 0.9F);
                            layoutParams.height = 0;
                            layoutParams.dimensionRatio = "w,105:68";
                            mLayoutMap.setLayoutParams(layoutParams);
                        } else {
                            // The listener is removed before initMapShareLayout because that
                            // method inflates a ViewStub, which would fail on a second pass.
                            mLayoutMap.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            initMapShareLayout(distanceByBottom);
                        }
                    } else {
                        mLayoutMap.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        initMapShareLayout(distanceByBottom);
                    }
                    if (isHeatMap) {
                        // Runs on every pass that reaches here, including the reshaping pass, each
                        // time with the map width at that moment.
                        mPresenter.createHeatMap(mSportModel, mLayoutMap.getWidth());
                    }
                }
            }
        });
    }

    /**
     * 初始化底部分享布局
     *
     * @param topMargin 布局距离顶部距离
     */
    private void initMapShareLayout(final float topMargin) {
        // Stored for the screenshot calls, which use it to line up the map bitmap with the panels
        // that overlap it.
        this.mMapAndDataMargin = topMargin;
        ((ViewStub) findViewById(R.id.vs_map_share)).inflate();
        mLayoutMapShare = findViewById(R.id.layout_map_share);
        ConstraintLayout.LayoutParams shareLayoutParams = (ConstraintLayout.LayoutParams) mLayoutMapShare.getLayoutParams();
        // The negative margin pulls the share card up by the same overlap the data panel uses, so
        // both sit in the same place over the map.
        shareLayoutParams.topMargin = -(int) topMargin;
        mLayoutMapShare.setLayoutParams(shareLayoutParams);
        GlideUtil.loadImgCircle((ImageView) findViewById(R.id.iv_avatar_share), mUserInfo.getAvatarUrl(), mPresenter.getDefaultAvatarRes(mUserInfo.getGender()));
        ((AutomaticTextView) findViewById(R.id.tv_nickname_share)).setText(mUserInfo.getNickname());
        ((TextView) findViewById(R.id.tv_sport_name_share)).setText(mSportName);
        ((TextView) findViewById(R.id.tv_sport_date_share)).setText(mSportTime);
        ((TextView) findViewById(R.id.tv_data_sources_share)).setText(mDataSourceStr);
        ((TextView) findViewById(R.id.tv_dis_share)).setText(mDistanceStr);
        ((TextView) findViewById(R.id.tv_dis_unit_share)).setText(mDistanceUnit);
        ((TextView) findViewById(R.id.tv_share_kcal)).setText(String.valueOf(mSportModel.totalKcal));
        ((TextView) findViewById(R.id.tv_share_kcal_unit)).setText("(".concat(getString(R.string.unit_kcal)).concat(")"));
        ((TextView) findViewById(R.id.tv_duration_share)).setText(DateTimeUtil.millis2String(mSportModel.totalDuration * 1000L));
        boolean isWaterSport = SportType.isOpenWaterSwimming(mSportModel.sportType) || SportType.isSwimmingInPool(mSportModel.sportType);
        // Average pace is recomputed from the total duration and distance instead of read from
        // avgPace, with the swim flag choosing the per-100 unit.
        String formatAvgPace = mPresenter.calculateAvgPace(mSportModel.totalDuration, mSportModel.totalDistance, isWaterSport, mIsDistanceUnitMetric);
        ((TextView) findViewById(R.id.tv_share_avg_pace)).setText(formatAvgPace);
        ((TextView) findViewById(R.id.tv_share_pace_unit)).setText("(".concat(UnitUtil.getPaceUnit(mIsDistanceUnitMetric, isWaterSport)).concat(")"));
        // INVISIBLE, not GONE, so the card keeps its size and position for the delayed screenshot
        // that later shows it.
        mLayoutMapShare.setVisibility(View.INVISIBLE);
    }

    /**
     * 地图居中
     *
     * @param view 被点击的控件 view
     */
    public void onLocationClicked(View view) {
        // mMapView exists only on the track map path, and this button becomes visible only after
        // the path has finished drawing.
        mMapView.animate2PathCenter();
    }

    /**
     * 查看热力图
     *
     * @param view 当前被点击的 view
     */
    public void onScaleHeatMapClicked(View view) {
        // The heat map bitmap is held in the static mHeatMapImage set by onGetHeatMap.
        startActivity(new Intent(this, HeatMapActivity.class));
    }

    /**
     * 打开地图设置弹窗
     */
    @Override
    protected void onRightClicked() {
        super.onRightClicked();
        // This screen registers as the listener, so the chosen settings come back through
        // onMapSetCompleted.
        MapSettingDialog.getInstance(false).setOnMapSetListener(this).show(getSupportFragmentManager());
    }

    @Override
    public void onMapSetCompleted(MapSetting mapSetting) {
        // Settings equal to the current ones are ignored, so nothing on the map is redrawn.
        if (mapSetting != null && mapSetting.equals(mMapSetting)) {
            return;
        }
        mMapSetting = mapSetting;
        if (mMapView == null) {
            return;
        }
        setMapDisplayProperties();
        // Markers reuse the presenter's stored distance maps, and drawDistanceMarker still waits
        // for the path animation to finish.
        if (mMapSetting.showDistanceMarker) {
            drawDistanceMarker(mPresenter.fullKmGpsMap, mPresenter.fullMileGpsMap);
        } else {
            mMapView.removeDistanceMarkers();
        }
    }

    @Override
    protected void onRight2Clicked() {
        super.onRight2Clicked();
        // Any previous loading dialog is dismissed first, so repeated taps do not stack dialogs.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismissAllowingStateLoss();
        }
        mLoadingDialog = LoadingDialog.getInstance(null, true);
        mLoadingDialog.show(getSupportFragmentManager());
        // The shared info header is made visible so it appears in the capture, and
        // screenShotFinish hides it again.
        mLayoutShareInfo.setVisibility(View.VISIBLE);
        // A track map takes precedence, then the heat map; with neither, only the data panel is
        // captured.
        if (mMapView != null) {
            screenShotMap();
        } else if (mLayoutHeatMap != null) {
            screenshotHeatMap();
        } else {
            screenShotData();
        }
    }

    /**
     * 截图数据布局
     */
    private void screenShotData() {
        // The 500 ms delay gives the newly shown header time to lay out before capture, and the
        // destroyed check stops capture after the screen has closed.
        mLayoutBottom.postDelayed(() -> {
            if (isDestroyed()) {
                return;
            }
            mLongImage = mPresenter.screenShotImage(null, null, mLayoutBottom, 0, mLayoutShareInfo);
            screenShotFinish();
        }, 500);
    }

    /**
     * 截图热图
     */
    private void screenshotHeatMap() {
        mLayoutMapShare.setVisibility(View.VISIBLE);
        // Only the long image is produced for data-only sessions, and the short image is left
        // unset.
        mIvScaleHeatMap.setVisibility(View.GONE);
        mLayoutMapShare.postDelayed(() -> {
            if (isDestroyed()) {
                return;
            }
            // The map area is captured once and reused for both images: map plus share card for
            // the short image, map plus full data panel for the long one.
            Bitmap mapLayoutBitmap = mPresenter.screenShotImage(null, null, mLayoutMap, 0, null);
            mShortImage = mPresenter.screenShotImage(mapLayoutBitmap, mLayoutMap, mLayoutMapShare, mMapAndDataMargin, mLayoutShareInfo);
            mLongImage = mPresenter.screenShotImage(mapLayoutBitmap, mLayoutMap, mLayoutBottom, mMapAndDataMargin, mLayoutShareInfo);
            // Recycled only after both composites are built, since each one draws from it.
            mapLayoutBitmap.recycle();
            mIvScaleHeatMap.setVisibility(View.VISIBLE);
            screenShotFinish();
        }, 500);
    }

    /**
     * 地图截图
     */
    private void screenShotMap() {
        mLayoutMapShare.setVisibility(View.VISIBLE);
        // Re-centres on the path first so the whole track is in frame, and requests the map
        // screenshot only when the camera move finishes.
        mMapView.animate2PathCenter(new OnCameraMoveListenerImpl() {
            @Override
            public void onFinish() {
                super.onFinish();
                LogUtil.d(TAG, "animate2PathCenter onFinish");
                // The map snapshot arrives through onMapScreenShot, which builds the two images
                // and then finishes the share flow.
                mMapView.getMapScreenShot(SportSummaryActivity.this);
            }
        });
    }

    /**
     * 地图截图回调
     *
     * @param bitmap 地图图层的截图
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        LogUtil.d(TAG, "onMapScreenShot");
        // The map bitmap is combined with the same panels and overlap used for the heat map
        // capture.
        mShortImage = mPresenter.screenShotImage(bitmap, mLayoutMap, mLayoutMapShare, mMapAndDataMargin, mLayoutShareInfo);
        mLongImage = mPresenter.screenShotImage(bitmap, mLayoutMap, mLayoutBottom, mMapAndDataMargin, mLayoutShareInfo);
        // Recycled after both composites are built, as in screenshotHeatMap.
        bitmap.recycle();
        screenShotFinish();
    }

    /**
     * 截屏结束后的处理
     */
    private void screenShotFinish() {
        // Restores the layout changed for the capture. The share card can be null on the data-only
        // path, where it was never inflated.
        if (mLayoutMapShare != null) {
            mLayoutMapShare.setVisibility(View.INVISIBLE);
        }
        mLayoutShareInfo.setVisibility(View.GONE);
        if (mLoadingDialog != null) {
            mLoadingDialog.dismissAllowingStateLoss();
        }
        // Only the heat map flag and the record's key fields are passed; the images themselves are
        // left in the static fields.
        SportShareActivity.jump2Share(this, mLayoutHeatMap != null, mSportModel.startTimestamp, mSportModel.sportType);
    }

    @Override
    public void onMapReady() {
        // The data panel is positioned as soon as the map is ready, even before the null check
        // below.
        initBottomScrollView(false);
        setMapDisplayProperties();
        if (mMapView == null) {
            return;
        }
        // The list has at least two points here, since initMap runs only in that case; the camera
        // jumps to the first point before the path animation.
        SportGpsItem sportGpsItem = mSportModel.mGpsItemList.get(0);
        if (sportGpsItem == null) {
            return;
        }
        LatLng latLng = new LatLng(sportGpsItem.latitude, sportGpsItem.longitude);
        mMapView.moveCamera(latLng);
    }

    @Override
    public void onMapLoaded() {
        LogUtil.d(TAG, "onMapLoaded");
        if (mMapView == null) {
            return;
        }
        // This flag lets onGetPathGpsList ignore path lists that arrive before the map can draw
        // them.
        mIsMapLoaded = true;
        mMapView.setOnAnimationListener(this);
        // Draws the presenter's path list with animation, and completion is reported to
        // onPathDrawingCompleted.
        mMapView.putData2Map(mPresenter.amPathGpsList, true);
    }

    @Override
    public void onPathDrawingCompleted() {
        LogUtil.d(TAG, "onPathAnimationCompleted");
        // Set before the destroyed check so the flag reflects the finished animation even if the
        // screen is closing.
        mIsPathDrawingCompleted = true;
        if (isDestroyed()) {
            return;
        }
        // Unlocks map gestures and shows the centre button and right-hand icons, then draws any
        // markers that were held back.
        mLayoutMap.setInterceptEnable(false);
        mIvLocation.setVisibility(View.VISIBLE);
        mLayoutRight.setVisibility(View.VISIBLE);
        drawDistanceMarker(mPresenter.fullKmGpsMap, mPresenter.fullMileGpsMap);
    }

    @Override
    public void onGetPathGpsList(List<LatLng> amPathGpsList) {
        LogUtil.d(TAG, "onGetPathGpsList, mIsMapLoaded : " + mIsMapLoaded);
        // Before onMapLoaded, the list is dropped, because onMapLoaded itself pushes the
        // presenter's amPathGpsList.
        if (mMapView == null || !mIsMapLoaded) {
            return;
        }
        mMapView.putData2Map(amPathGpsList, true);
    }

    @Override
    public void onGetIntegerDistanceGpsCollection(Map<Integer, LatLng> kmGpsMap, Map<Integer, LatLng> mileGpsMap) {
        LogUtil.d(TAG, "onGetIntegerDistanceGpsList : " + kmGpsMap.size());
        // Markers that arrive before the path finishes are not drawn here; onPathDrawingCompleted
        // draws them later from the presenter's stored maps.
        drawDistanceMarker(kmGpsMap, mileGpsMap);
    }

    private void drawDistanceMarker(Map<Integer, LatLng> kmGpsMap, Map<Integer, LatLng> mileGpsMap) {
        if (mIsPathDrawingCompleted && mMapView != null && mMapSetting != null && mMapSetting.showDistanceMarker) {
            // Unit 0 picks the whole-kilometre points and any other unit the whole-mile points,
            // and the call happens only when markers are switched on.
            mMapView.drawDistanceMarker(mUserInfo.getDistanceUnit() == 0 ? kmGpsMap : mileGpsMap);
        }
    }

    /**
     * 获取到热力图
     *
     * @param bitmap 热力图Bitmap
     */
    @Override
    public void onGetHeatMap(Bitmap bitmap) {
        // The bitmap is kept in a static field so HeatMapActivity can be opened from the scale
        // button, and it is recycled in onDestroy.
        mHeatMapImage = bitmap;
        mIvHeatMap.setImageBitmap(mHeatMapImage);
        mIvScaleHeatMap.setVisibility(View.VISIBLE);
        mLayoutRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each static bitmap is recycled and cleared, so the next summary screen starts without
        // stale images.
        if (mShortImage != null) {
            mShortImage.recycle();
            mShortImage = null;
        }
        if (mLongImage != null) {
            mLongImage.recycle();
            mLongImage = null;
        }
        if (mHeatMapImage != null) {
            mHeatMapImage.recycle();
            mHeatMapImage = null;
        }
    }
}
