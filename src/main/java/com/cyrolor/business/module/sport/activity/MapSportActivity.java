/*
 * Runs a phone-tracked workout on one of two maps: AMap when AppUtils.isEnableGoogleMap is false,
 * otherwise a Google map fragment. Location fixes arrive as ACTION_LOCATION events in
 * distributeEvent, which filters them, draws route segments, feeds step distances to
 * SportViewModel and moves the map's location dot through the stored location-source listener.
 * LiveData observers in initData copy the view model's time, distance, speed, pace and calories
 * into a large title value (mTitleBean) and a four-cell grid (mDatas), and switch the lock, pause
 * and hold-to-stop panels. Filling the stop bar calls stopSport, which either shows an
 * invalid-data dialog or builds a SportModel from the totals, the recorded track and the view
 * model's per-point strings, saves it, queues an upload and opens the summary screen.
 */
package com.cyrolor.business.module.sport.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityAmpSportBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.module.sport.entity.LatLng;
import com.cyrolor.business.module.sport.entity.SportModleInfo;
import com.cyrolor.business.module.sport.entity.SportSingleDataBean;
import com.cyrolor.business.module.sport.presenter.MapSportPresenter;
import com.cyrolor.business.module.sport.viewmodel.SportViewModel;
import com.cyrolor.business.service.DataUploadWorker;
import com.cyrolor.business.utils.CustomClickListener;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.NumberUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.utils.UnitUtil;
import com.cyrolor.business.widget.CircularSeekBar;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.database.HealthDataManager;
import com.cyrolor.data.model.bean.SportModel;
import com.cyrolor.data.model.entity.UserInfo;
import com.cyrolor.data.model.table.SportGpsItem;
import com.cyrolor.data.model.table.SportItem;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.constants.SportType;
import com.cyrolor.devices.location.LocationService;
import com.cyrolor.devices.location.Locator;
import com.cyrolor.devices.location.SatelliteBean;
import com.cyrolor.devices.utils.AppUtils;
import com.cyrolor.devices.utils.DateTimeUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements both map SDKs' LocationSource interfaces, so whichever map is shown hands its
 * listener to activate, and this activity pushes fixes into it instead of the map locating on its
 * own.
 */
public class MapSportActivity extends BaseCommTitleActivity<ActivityAmpSportBinding, MapSportPresenter> implements View.OnClickListener, LocationSource, OnMapReadyCallback, GoogleMap.OnCameraMoveListener, com.google.android.gms.maps.LocationSource {
    private static final String TAG = "MapSportActivity";
    /**
     * Data type code for distance, used by the title bean, the tvValue tag and the distance
     * observer's type checks.
     */
    public static final int SPORT_SINGLE_DATA_TYPE_DISTANCE = 2;
    /**
     * Request code for SportSingleDataActivity; onActivityResult ignores any result that carries a
     * different code.
     */
    public static final int REQUEST_CODE = 1000;
    /**
     * Map view found in initContentViews; it still receives onCreate in Google mode, where it is
     * only hidden.
     */
    private MapView aMap;
    /**
     * Set only by initMap, so it stays null in Google mode, and the homing click checks it before
     * animating the AMap camera.
     */
    private AMap mAMap;
    private com.google.android.gms.maps.LocationSource.OnLocationChangedListener mGoogleListener;
    private SportViewModel viewModel;

    private RelativeLayout rlUnLock, rlStop;
    private CircularSeekBar sbUnLock, sbStop;
    private AppCompatTextView tvUnlockTips, tvStopTips;
    private AppCompatButton btnUnLock, btnStop;
    private AppCompatImageButton btnLock, btnPause, btnRestart, ivHoming;
    private AppCompatImageView ivUp, ivDown;
    private AppCompatTextView tvSportTime2, tvKm2, tvUnit2;
    private ConstraintLayout clSimple, clDetail, csl_gps_signal_parent, clBtn;

    private AppCompatTextView tvValue, tvUnit;
    private LinearLayout ll;
    private RecyclerView recyclerView;
    private CommonRecyclerViewAdapter<SportSingleDataBean> adapter;
    /**
     * Grid entries; each bean's index must equal its list position, because observers call
     * notifyItemChanged(bean.index) and onActivityResult replaces the entry at that position.
     */
    private List<SportSingleDataBean> mDatas = new ArrayList<>();
    /**
     * Bean behind the large tvValue/tvUnit display; index -1 marks it apart from the grid entries
     * when a result comes back.
     */
    private SportSingleDataBean mTitleBean;
    /**
     * True unless the stored user's distance unit is 1; also true when no user info is stored.
     */
    private boolean mIsMetricUnit;//默认为公制单位

    /**
     * One set of AMap polyline options, reused for every route segment by setpolyline.
     */
    private PolylineOptions mPolyLine;
    private com.google.android.gms.maps.model.PolylineOptions mPolylineOptions;
    /**
     * Last accepted Google fix; the Google homing branch needs it to be non-null.
     */
    private Location mLastLocation;
    /**
     * Cleared on the first ACTION_LOCATION fix, whose handling differs in each map branch.
     */
    private boolean mIsFirstLocation = true;

    @Override
    protected int getContentLayoutRes() {
        // The base inflates this layout and drops it for the binding's; the two names stood swapped,
        // and the sport layout inflated twice holds its map fragment twice.
        return R.layout.activity_map;
    }

    /**
     * Found only in Google mode; the lifecycle forwards skip it while it is null.
     */
    private SupportMapFragment mMapFragment;
    /**
     * Alias of aMap set only by initMap, so lifecycle calls are forwarded to the AMap view only in
     * AMap mode.
     */
    private MapView mapview;

    @Override
    protected ActivityAmpSportBinding initBinding(LayoutInflater inflater) {
        return ActivityAmpSportBinding.inflate(inflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // viewModel is fetched before the base onCreate, and aMap is used after it;
        // initContentViews assigns aMap and initData reads viewModel, so moving these lines breaks
        // the order if the base onCreate runs those methods.
        viewModel = new ViewModelProvider(this).get(SportViewModel.class);
        super.onCreate(savedInstanceState);
        aMap.onCreate(savedInstanceState);
        // Static flag in LocationService set for the session; onDestroy resets it to false.
        LocationService.isAppSport = true;
        viewModel.sportStart();
        // Session start time; stopSport uses it for the record's date, timestamp and
        // startTimestamp.
        mStartSportTime = System.currentTimeMillis();
    }

    @Override
    protected void initContentViews(View contentView) {
        final UserInfo userInfo = SPManager.getUserInfo();
        //距离单位为1时使用英制，否则使用公制
        mIsMetricUnit = userInfo == null || (userInfo.getDistanceUnit() != 1);
        aMap = findViewById(R.id.aMap);
        sbStop = findViewById(R.id.sbStop);
        sbUnLock = findViewById(R.id.sbUnLock);
        btnUnLock = findViewById(R.id.btnUnLock);
        btnStop = findViewById(R.id.btnStop);
        btnLock = findViewById(R.id.btnLock);
        btnPause = findViewById(R.id.btnPause);
        btnRestart = findViewById(R.id.btnRestart);
        ivDown = findViewById(R.id.ivDown);
        ivUp = findViewById(R.id.ivUp);
        ivHoming = findViewById(R.id.ivHoming);
        tvValue = findViewById(R.id.tvValue);
        recyclerView = findViewById(R.id.recyclerView);
        clSimple = findViewById(R.id.clSimple);
        clDetail = findViewById(R.id.clDetail);
        ll = findViewById(R.id.ll);
        csl_gps_signal_parent = findViewById(R.id.csl_gps_signal_parent);
        tvUnit = findViewById(R.id.tvUnit);
        rlUnLock = findViewById(R.id.rlUnLock);
        tvUnlockTips = findViewById(R.id.tv_unlock_tips);
        clBtn = findViewById(R.id.clBtn);
        rlStop = findViewById(R.id.rlStop);
        tvStopTips = findViewById(R.id.tv_stop_tips);
        tvSportTime2 = findViewById(R.id.tvSportTime2);
        tvKm2 = findViewById(R.id.tvKm2);
        tvUnit2 = findViewById(R.id.tvUnit2);
        // The compact panel's unit label follows the same metric/imperial choice that the distance
        // observer uses for tvKm2.
        tvUnit2.setText(getString(mIsMetricUnit ? R.string.unit_km : R.string.unit_mi));
        // Only one map is set up: AMap gets initMap, while Google mode hides the AMap view and
        // loads the map fragment.
        if (!AppUtils.isEnableGoogleMap) {
            initMap();
        } else {
            aMap.setVisibility(View.GONE);
            initGoogleMap();
        }

        // Both hold-to-confirm bars share the view model's maximum and start empty.
        sbUnLock.setMax(SportViewModel.PRESS_SEEKBAR_MAX);
        sbUnLock.setProgress(0);
        // Touches on the bars are swallowed, so progress changes only through the seekBarProgress
        // observer while a button is held.
        sbUnLock.setOnTouchListener((v, event) -> true);
        sbStop.setMax(SportViewModel.PRESS_SEEKBAR_MAX);
        sbStop.setProgress(0);
        sbStop.setOnTouchListener((v, event) -> true);

        // One listener serves both hold buttons; its touch callback tells the view model when a
        // press starts and ends.
        UnLockListener pressListener = new UnLockListener();
        btnUnLock.setOnClickListener(pressListener);
        btnUnLock.setOnTouchListener(pressListener);
        btnStop.setOnClickListener(pressListener);
        btnStop.setOnTouchListener(pressListener);
        btnLock.setOnClickListener(this);
        btnPause.setOnClickListener(this);
        btnRestart.setOnClickListener(this);
        ivDown.setOnClickListener(this);
        ivUp.setOnClickListener(this);
        ivHoming.setOnClickListener(this);

        tvValue.setOnClickListener(this);
        tvUnit.setOnClickListener(this);
        tvValue.setTag(SPORT_SINGLE_DATA_TYPE_DISTANCE); //默认显示距离 type 2

        // Two-column grid of the four extra metrics.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Each cell shows a bean's description and current value; tapping it opens
        // SportSingleDataActivity for that bean unless the screen is locked.
        adapter = new CommonRecyclerViewAdapter<SportSingleDataBean>(this, R.layout.item_sport_map_single_data, mDatas) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, SportSingleDataBean bean, int position) {
                holder.setText(R.id.tvTitle, bean.describe);
                holder.setText(R.id.tvValue, bean.value);
                holder.setOnClickListener(R.id.root, new CustomClickListener() {
                    @Override
                    public void onSingleClick() {
                        // A null lock value counts as locked, so no detail screen opens before the
                        // lock state is known.
                        if (viewModel.isLock.getValue() == null || viewModel.isLock.getValue()) {
                            return;
                        }
                        startActivityForResult(new Intent(MapSportActivity.this, SportSingleDataActivity.class).putExtra("data", bean), REQUEST_CODE);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        // Adds 20dp above and 30dp below every grid cell.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = DensityUtil.dip2px(20);
                outRect.bottom = DensityUtil.dip2px(30);
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The base title bar is hidden; this screen has none of its own.
        setTitleVisibility(View.GONE);
    }

    private void initMap() {
        // Keeps the AMap view in mapview so the lifecycle overrides forward to it.
        mapview = aMap;
        mAMap = aMap.getMap();
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(true);
        // Starts at zoom level 17, the same zoom the homing button returns to.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        if (!DateTimeUtil.isLocaleLanguageEqual(Locale.CHINESE, Locale.getDefault())) {
            //非中文系统语言时地图标签显示英文
            mAMap.setMapLanguage("en");
        }
        // 设置定位的类
        mAMap.setLocationSource(this);
        // 设置默认定位按钮是否显示
        uiSettings.setMyLocationButtonEnabled(false);
        // The built-in buttons are off; ivHoming recentres the camera instead.
        uiSettings.setZoomControlsEnabled(false);
        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The accuracy circle is fully transparent (alpha 0) with a zero-width border, so only the
        // dot is drawn.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0);
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.myLocationType(4);
        mAMap.setMyLocationStyle(myLocationStyle);
        // With this activity as the location source, the dot moves only when distributeEvent calls
        // mListener.onLocationChanged.
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // Starts location updates; the fixes are handled in distributeEvent as ACTION_LOCATION
        // events.
        Locator.startClientLocation(getString(R.string.app_name), getString(R.string.location_background), R.mipmap.ic_applunch_72);
        initpolyline();
    }

    /**
     * Route segments are drawn 10 px wide in the success colour.
     */
    private void initpolyline() {
        mPolyLine = new PolylineOptions();
        mPolyLine.width(10f);
        mPolyLine.color(ContextCompat.getColor(this, R.color.primary_success));
    }


    private void initGoogleMap() {
        // Looks up the fragment by R.id.map; getMapAsync then hands the map to onMapReady, so
        // mGoogleMap stays null until that callback.
        mMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mPolylineOptions = new com.google.android.gms.maps.model.PolylineOptions();
        mPolylineOptions.width(10f)
                .color(ContextCompat.getColor(this, R.color.primary_success));
        mMapFragment.getMapAsync(this);
        // Same location start as in initMap; the Google branch of distributeEvent consumes the
        // fixes.
        Locator.startClientLocation(getString(R.string.app_name), getString(R.string.location_background), R.mipmap.ic_applunch_72);
    }

    @Override
    protected void initData() {
        //信号强度（暂不处理）
        viewModel.GPSRssl.observe(this, new Observer<Integer>() {
            // Signal-strength updates are observed but not shown.
            @Override
            public void onChanged(Integer s) {//1,2,3,4,5
            }
        });
        //锁屏按钮
        viewModel.isLock.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {//true:上锁，false:解锁
                // Locking hides the lock and pause buttons and shows the hold-to-unlock panel and
                // its tip; unlocking reverses this.
                btnLock.setVisibility(b ? View.INVISIBLE : View.VISIBLE);
                btnPause.setVisibility(b ? View.INVISIBLE : View.VISIBLE);
                rlUnLock.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
                tvUnlockTips.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
            }
        });
        //是否暂停
        viewModel.isPause.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {//true:暂停，false:继续
                // The lock and pause buttons change visibility 500 ms later, while the stop panel
                // below slides in or out over 600 ms.
                btnLock.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnLock.setVisibility(b ? View.INVISIBLE : View.VISIBLE);
                        btnPause.setVisibility(b ? View.INVISIBLE : View.VISIBLE);
                    }
                }, 500);
                Slide slide = new Slide(Gravity.BOTTOM);
                slide.setDuration(600);
                // Only the visibility changes made after this call in the same frame are animated
                // as a slide from the bottom.
                TransitionManager.beginDelayedTransition(clBtn, slide);
                rlStop.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
                tvStopTips.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
                btnRestart.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
            }
        });
        //滑动进度
        viewModel.seekBarProgress.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer s) {
                // Both bars are visible only while the held progress is above zero.
                sbUnLock.setVisibility(s > 0 ? View.VISIBLE : View.INVISIBLE);
                sbStop.setVisibility(s > 0 ? View.VISIBLE : View.INVISIBLE);
                if (viewModel.isLock.getValue() != null && viewModel.isLock.getValue()) {
                    // Progress goes to the unlock bar only while locked, and to the stop bar only
                    // while paused.
                    sbUnLock.setProgress(s);
                }
                if (viewModel.isPause.getValue() != null && viewModel.isPause.getValue()) {
                    sbStop.setProgress(s);
                    // A full stop bar ends the session; with a maximum of 100, a value of 100
                    // calls stopSport.
                    if (sbStop.getProgress() == sbStop.getMax()) {
                        stopSport();
                    }
                }
            }
        });

        // The title starts on distance with unit km or mi, which matches the tvValue tag set in
        // initContentViews.
        mTitleBean = new SportSingleDataBean(-1, SPORT_SINGLE_DATA_TYPE_DISTANCE, getString(R.string.title_distance), getString(mIsMetricUnit ? R.string.unit_km : R.string.unit_mi));
        // Grid beans get indices 0 to 3 in insertion order, matching their positions in mDatas.
        mDatas.add(new SportSingleDataBean(0, SportViewModel.SPORT_SINGLE_DATA_TYPE_TIME, getString(R.string.sport_time), getString(R.string.unit_secs)));
        mDatas.add(new SportSingleDataBean(1, SportViewModel.SPORT_SINGLE_DATA_TYPE_CALORIES, getString(R.string.calories) + "(" + getString(R.string.unit_kcal) + ")", getString(R.string.unit_kcal)));
        mDatas.add(new SportSingleDataBean(2, SportViewModel.SPORT_SINGLE_DATA_TYPE_SPEED, getString(R.string.speed) + "(" + getString(mIsMetricUnit ? R.string.unit_km : R.string.unit_mi) + "/" + getString(R.string.unit_hour) + ")", getString(mIsMetricUnit ? R.string.unit_km : R.string.unit_mi) + "/" + getString(R.string.unit_hour)));
        mDatas.add(new SportSingleDataBean(3, SportViewModel.SPORT_SINGLE_DATA_TYPE_MINKM, getString(R.string.pace), getString(R.string.unit_hour) + "/" + getString(mIsMetricUnit ? R.string.unit_km : R.string.unit_mi)));
        //运动时间
        viewModel.sportLiveData.getSportTime().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                // Time is shown as a formatted string with an empty unit, both in the title when
                // it shows time and in every grid cell of that type.
                if (mTitleBean.dataType == SportViewModel.SPORT_SINGLE_DATA_TYPE_TIME) {
                    mTitleBean.unit = "";
                    mTitleBean.value = DateTimeUtil.millis2String(aLong);
                    tvValue.setText(mTitleBean.value);
                    tvUnit.setText(mTitleBean.unit);
                }
                for (SportSingleDataBean bean : mDatas) {
                    if (bean.dataType == SportViewModel.SPORT_SINGLE_DATA_TYPE_TIME) {
                        bean.unit = "";
                        bean.value = DateTimeUtil.millis2String(aLong);
                        // Unlike the other observers, this one redraws the whole grid, once for
                        // each time-type bean.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                // The compact panel shows the time whatever the title bean displays.
                tvSportTime2.setText(DateTimeUtil.millis2String(aLong));
            }
        });
        //运动距离
        viewModel.sportLiveData.getSportDistance().observe(this, new Observer<Float>() {
            @Override
            public void onChanged(Float aFloat) {
                if (mTitleBean.dataType == SPORT_SINGLE_DATA_TYPE_DISTANCE) {
                    // The view model reports metres: 2500 m gives 2.5 km in metric, or 2.5 km
                    // passed through km2mi in imperial, before formatting.
                    mTitleBean.value = mIsMetricUnit ? NumberUtil.formatDistance(aFloat / 1000) : NumberUtil.formatDistance(UnitUtil.km2mi(aFloat / 1000));
                    tvValue.setText(mTitleBean.value);
                    tvUnit.setText(mTitleBean.unit);
                }
                for (SportSingleDataBean bean : mDatas) {
                    if (bean.dataType == SPORT_SINGLE_DATA_TYPE_DISTANCE) {
                        bean.value = mIsMetricUnit ? NumberUtil.formatDistance(aFloat / 1000) : NumberUtil.formatDistance(UnitUtil.km2mi(aFloat / 1000));
                        // Relies on bean.index equalling the bean's position in mDatas.
                        adapter.notifyItemChanged(bean.index);
                    }
                }
                // The compact view gets the figure in the chosen unit, matching its unit label.
                tvKm2.setText(mIsMetricUnit ? NumberUtil.formatDistance(aFloat / 1000) : NumberUtil.formatDistance(UnitUtil.km2mi(aFloat / 1000)));
            }
        });
        //运动速率
        viewModel.sportLiveData.getSportSpeed().observe(this, new Observer<Float>() {
            @Override
            public void onChanged(Float aFloat) {
                if (mTitleBean.dataType == SportViewModel.SPORT_SINGLE_DATA_TYPE_SPEED) {
                    // Speed is shown as given by the view model, only formatted with the distance
                    // formatter.
                    mTitleBean.value = NumberUtil.formatDistance(aFloat);
                    tvValue.setText(mTitleBean.value);
                    tvUnit.setText(mTitleBean.unit);
                }
                for (SportSingleDataBean bean : mDatas) {
                    if (bean.dataType == SportViewModel.SPORT_SINGLE_DATA_TYPE_SPEED) {
                        bean.value = NumberUtil.formatDistance(aFloat);
                        adapter.notifyItemChanged(bean.index);
                    }
                }
            }
        });
        //运动配速
        viewModel.sportLiveData.getSportMinkm().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (mTitleBean.dataType == SportViewModel.SPORT_SINGLE_DATA_TYPE_MINKM) {
                    // Pace arrives as a ready string, so the unit text is cleared and the string
                    // is shown as is.
                    mTitleBean.unit = "";
                    mTitleBean.value = s;
                    tvValue.setText(mTitleBean.value);
                    tvUnit.setText(mTitleBean.unit);
                }
                for (SportSingleDataBean bean : mDatas) {
                    if (bean.dataType == SportViewModel.SPORT_SINGLE_DATA_TYPE_MINKM) {
                        bean.unit = "";
                        bean.value = s;
                        adapter.notifyItemChanged(bean.index);
                    }
                }
            }
        });
        //消耗热量
        viewModel.sportLiveData.getCalories().observe(this, new Observer<Float>() {
            @Override
            public void onChanged(Float aFloat) {
                if (mTitleBean.dataType == SportViewModel.SPORT_SINGLE_DATA_TYPE_CALORIES) {
                    // Calories are rounded to a whole number; 12.5 becomes 13.
                    mTitleBean.value = String.valueOf(Math.round(aFloat));
                    tvValue.setText(mTitleBean.value);
                    tvUnit.setText(mTitleBean.unit);
                }
                for (SportSingleDataBean bean : mDatas) {
                    if (bean.dataType == SportViewModel.SPORT_SINGLE_DATA_TYPE_CALORIES) {
                        bean.value = String.valueOf(Math.round(aFloat));
                        adapter.notifyItemChanged(bean.index);
                    }
                }
            }
        });
    }

    /**
     * Draws one AMap segment from the previous point to the new one, and does nothing before
     * initpolyline has run.
     */
    private void setpolyline(com.amap.api.maps.model.LatLng latLng, com.amap.api.maps.model.LatLng tarloc) {
        if (mPolyLine == null) {
            return;
        }
        // The reused options are emptied so the new polyline holds only these two points; earlier
        // segments stay on the map as separate polylines.
        if (!mPolyLine.getPoints().isEmpty()) {
            mPolyLine.getPoints().clear();
        }
        mAMap.addPolyline(mPolyLine.add(latLng, tarloc));
    }


    /**
     * Google counterpart: empties the shared options, adds the two points and draws them as a new
     * polyline, catching any exception.
     */
    private void setpolyline(com.google.android.gms.maps.model.LatLng latLng, com.google.android.gms.maps.model.LatLng tarloc) {
        try {
            if (!mPolylineOptions.getPoints().isEmpty()) {
                mPolylineOptions.getPoints().clear();
            }
            mGoogleMap.addPolyline(mPolylineOptions.add(latLng, tarloc));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Double getGoogleDistance(final com.google.android.gms.maps.model.LatLng latLng, final com.google.android.gms.maps.model.LatLng tarloc) {
        // Great-circle distance in metres by the spherical law of cosines; two equator points
        // 0.001° of longitude apart give about 0.0000175 rad × 6,371,000 ≈ 111 m.
        double radiansAX = Math.PI * latLng.latitude / 180.0; // A纬度弧度
        double radiansAY = Math.PI * tarloc.latitude / 180.0; // B纬度弧度
        double radiansBX = Math.PI * latLng.longitude / 180.0; // A经度弧度
        double radiansBY = Math.PI * tarloc.longitude / 180.0; // B经度弧度

        // 公式中“cosβ1cosβ2cos（α1-α2）+sinβ1sinβ2”的部分，得到∠AOB的cos值
        double cos = Math.cos(radiansAX) * Math.cos(radiansAY) * Math.cos(radiansBX - radiansBY) + Math.sin(radiansAX) * Math.sin(radiansAY);
        // 地球平均半径6371千米
        return Math.acos(cos) * 6371 * 1000;
    }

    /**
     * Time of the last accepted fix in milliseconds; the AMap branch turns the gap to the next fix
     * into whole seconds.
     */
    private long mOldLongTime;

    @Override
    public void onClick(View v) {
        // Recentres on the last accepted point: AMap animates to zoom 17 over 1000 ms, and Google
        // to zoom 15, which also needs mLastLocation.
        if (v.getId() == ivHoming.getId()) {
            if (mAMap != null && mOldLatLng != null) {
                mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new com.amap.api.maps.model.LatLng(mOldLatLng.latitude, mOldLatLng.longitude), 17), 1000, null);
            }
            if (mGoogleMap != null && mLastLocation != null && mOldLatLng != null) {
                try {
                    mGoogleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
                            new com.google.android.gms.maps.model.LatLng(mOldLatLng.latitude, mOldLatLng.longitude), 15));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Locking is ignored while already locked or paused.
        if (v.getId() == btnLock.getId()) {
            //lock
            if (viewModel.isLock.getValue() || viewModel.isPause.getValue()) {
                return;
            }
            viewModel.sportLock();
        }
        // Pausing is ignored while already paused.
        if (v.getId() == btnPause.getId()) {
            //pause
            if (viewModel.isPause.getValue()) {
                return;
            }
            viewModel.sportPause();
        }
        // Resuming is only acted on while paused.
        if (v.getId() == btnRestart.getId()) {
            //start
            if (!viewModel.isPause.getValue()) {
                return;
            }
            viewModel.sportRestart();
        }

        // Collapses the detail panel at once and shows the compact one 500 ms later, during the
        // slide.
        if (v.getId() == ivDown.getId()) {
            Slide slide = new Slide(Gravity.BOTTOM);
            slide.setDuration(600);
            TransitionManager.beginDelayedTransition(ll, slide);
            clSimple.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clSimple.setVisibility(View.VISIBLE);
                }
            }, 500);
            clDetail.setVisibility(View.GONE);
        }
        // Reverse of ivDown: hides the compact panel and shows the detail panel after 500 ms.
        if (v.getId() == ivUp.getId()) {
            Slide slide = new Slide(Gravity.BOTTOM);
            slide.setDuration(600);
            TransitionManager.beginDelayedTransition(ll, slide);
            clDetail.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clDetail.setVisibility(View.VISIBLE);
                }
            }, 500);
            clSimple.setVisibility(View.GONE);
        }
        // Tapping the big value or its unit opens the detail screen for the title bean, unless
        // locked.
        if (v.getId() == tvValue.getId() || v.getId() == tvUnit.getId()) {
            if (viewModel.isLock.getValue()) {
                return;
            }
            startActivityForResult(new Intent(this, SportSingleDataActivity.class).putExtra("data", mTitleBean), REQUEST_CODE);
        }
    }

    /**
     * Registered as the Google camera-move listener but does nothing.
     */
    @Override
    public void onCameraMove() {

    }

    /**
     * 自定义长按监听事件
     */
    private class UnLockListener implements View.OnClickListener, View.OnTouchListener {
        @Override
        public void onClick(View v) {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    viewModel.seekBarStart();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    viewModel.seekBarStop();
                    break;
            }
            // Returning false leaves the event unconsumed, so the button's normal touch and click
            // handling still runs.
            return false;
        }
    }

    //激活定位
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // AMap hands over its dot listener here; distributeEvent pushes AMap fixes into it.
        mListener = onLocationChangedListener;
    }

    @Override
    public void activate(com.google.android.gms.maps.LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Google hands over its dot listener here; the Google branch of distributeEvent pushes
        // each fix into it.
        mGoogleListener = onLocationChangedListener;
    }

    /**
     * Only logs; the stored listeners are kept until onDestroy clears mListener.
     */
    @Override
    public void deactivate() { //从地图解除定位

        LogUtil.d(TAG, "Map--->" + "deactivate");
    }

    /**
     * Set in onMapReady; null before that callback.
     */
    private GoogleMap mGoogleMap;

    /**
     * Makes this activity the location source, turns on the location layer and turns off the
     * toolbar and the location button; any exception is caught and printed.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            LogUtil.d(TAG, "onMapReady");
            mGoogleMap = googleMap;
            mGoogleMap.setOnCameraMoveListener(this);
            mGoogleMap.setLocationSource(this);
            mGoogleMap.setMyLocationEnabled(true);
            mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Forwards resume to whichever map is in use, since mapview and mMapFragment are each set in
     * one mode only.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (null != mapview) {
            mapview.onResume();
        }
        try {
            if (mMapFragment != null) {
                mMapFragment.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saved map state goes into the same bundle as the activity's state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != mapview) {
            mapview.onSaveInstanceState(outState);
        }
        try {
            if (mMapFragment != null) {
                mMapFragment.onSaveInstanceState(outState);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Low-memory notices go to whichever map is in use.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (null != mapview) {
            mapview.onLowMemory();
        }
        try {
            if (mMapFragment != null) {
                mMapFragment.onLowMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pause is forwarded to whichever map is in use.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != mapview) {
            mapview.onPause();
        }
        try {
            if (mMapFragment != null) {
                mMapFragment.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //按手机返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key presses are not handed to the base handler; all other keys are.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Releases the maps, clears the AMap listener and the session flag, and stops location unless
     * the device itself is in a workout.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mListener = null;
        if (null != mapview) {
            mapview.onDestroy();
        }
        try {
            if (mMapFragment != null) {
                mMapFragment.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LocationService.isAppSport = false;
        //因为设备也可以开启运动，需要判断当前设备是否处于运动
        if (!DeviceSetActions.isDeviceSportIng()) {
            Locator.stopClientLocation();
        }
    }

    /**
     * Returning true asks the base class for event delivery, which this activity handles in
     * distributeEvent.
     */
    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepts a successful result from SportSingleDataActivity that carries data.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            SportSingleDataBean dataBean = data.getParcelableExtra("data");
            if (dataBean != null) {
                // A grid bean replaces the entry at its index, while index -1 replaces the title
                // bean; the views show the new bean's text when the next LiveData value arrives.
                if (dataBean.index != -1) {
                    mDatas.remove(dataBean.index);
                    mDatas.add(dataBean.index, dataBean);
                } else {
                    mTitleBean = dataBean;
                }
            }
        }
    }

    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Track points with their capture times, turned into GPS items by stopSport.
     */
    private List<LatLng> mLatLngList = new ArrayList<>();//记录轨迹用
    /**
     * Previous point kept to compute each step's distance and to draw the segment.
     */
    private LatLng mOldLatLng;
    private long mStartSportTime;

    /**
     * 事件订阅监听方法
     *
     * @param event
     */
    @Override
    protected void distributeEvent(BaseEvent event) {
        // Handles location fixes and satellite-count changes; other events are ignored.
        if (event == null) {
            return;
        }
        if (event.type == EventConstant.ACTION_LOCATION) {//定位数据
            // AMap fixes come as AMapLocation objects and each is stamped with the current time.
            if (!AppUtils.isEnableGoogleMap) {
                AMapLocation aMapLocation = (AMapLocation) event.data;
                if (aMapLocation != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude(), currentTimeMillis);
                    // The first fix is pushed to the dot listener at once, before any filtering,
                    // so the dot shows without waiting for movement.
                    if (mIsFirstLocation) {
                        mIsFirstLocation = false;
                        if (mListener != null) {
                            mListener.onLocationChanged(aMapLocation);
                        }
                    }
                    // Distance counts only when a previous point exists and the session is known
                    // not to be paused.
                    if (mOldLatLng != null && viewModel.isPause.getValue() != null && !viewModel.isPause.getValue()) {
                        // 位置距离过小，或速度太快
                        long timeinterval = (currentTimeMillis - mOldLongTime) / 1000;
                        // Straight-line distance in metres between the previous and the new point.
                        float amapWalkDistances = AMapUtils.calculateLineDistance(mOldLatLng.toAmapLatlng(), latLng.toAmapLatlng());
                        // A fix 10 m away after 2 s (10/2 = 5 m/s) is kept; 3 m, or 700 m in 2 s,
                        // is dropped. A gap under one second truncates to 0, and dividing by it
                        // gives infinity, so that fix is dropped too. A dropped fix returns early,
                        // so the next fix is measured from the last kept one.
                        if (amapWalkDistances < 5 || (amapWalkDistances / timeinterval) > 300) {//小于5米，或者计算速度大于300米每秒都记录为无效数据
                            return;
                        }

                        //记录对象
                        if (!mOldLatLng.equals(latLng)) {
                            // Moves the dot, draws the segment and adds the step distance to the
                            // view model's totals.
                            if (mListener != null) {
                                mListener.onLocationChanged(aMapLocation);
                            }
                            setpolyline(mOldLatLng.toAmapLatlng(), latLng.toAmapLatlng());
                            viewModel.calculateSportData(amapWalkDistances);
                        }
                    }
                    // Every fix that reaches here is recorded and becomes the new reference,
                    // including the first fix and fixes taken while paused.
                    mLatLngList.add(latLng);
                    mOldLatLng = latLng;
                    mOldLongTime = currentTimeMillis;
                }

            } else {
                try {
                    // Google fixes come as android.location.Location; any exception in this branch
                    // is caught and printed.
                    Location location = (Location) event.data;
                    if (location != null) {
                        // On the first fix the map is cleared and the camera jumps to it at zoom
                        // 15.
                        if (mIsFirstLocation) {
                            mIsFirstLocation = false;
                            mGoogleMap.clear();
                            mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
                                    new com.google.android.gms.maps.model.LatLng(location.getLatitude(), location.getLongitude()), 15));
                        }
                        long currentTimeMillis = System.currentTimeMillis();
                        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude(), currentTimeMillis);
                        // A point is recorded only if it differs from the previous one and the
                        // session is known not to be paused; the distance is added only when a
                        // previous point exists.
                        if (!latLng.equals(mOldLatLng) && viewModel.isPause.getValue() != null && !viewModel.isPause.getValue()) {
                            mLatLngList.add(latLng);
                            if (mOldLatLng != null) {
                                setpolyline(mOldLatLng.toGoogleLatlng(), latLng.toGoogleLatlng());
                                double googleDistance = getGoogleDistance(mOldLatLng.toGoogleLatlng(), latLng.toGoogleLatlng());
                                // Rounds the step to two decimals with English symbols, so
                                // Float.valueOf can parse the dot: 12.3456 becomes "12.35", then
                                // 12.35f.
                                DecimalFormat mDecimalFormat = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.ENGLISH));
                                Float mDistanceDouble = Float.valueOf(mDecimalFormat.format(googleDistance));
                                LogUtil.d(TAG, "GPS运动 移动距离----》 " + mDistanceDouble);
                                viewModel.calculateSportData(mDistanceDouble);
                            }
                            mOldLongTime = currentTimeMillis;
                        }
                        // The reference point and mLastLocation are updated on every fix, even
                        // while paused, so resuming does not add the distance covered during the
                        // pause.
                        mOldLatLng = latLng;
                        mLastLocation = location;

                        // Moves the Google location dot to every fix.
                        if (mGoogleListener != null) {
                            mGoogleListener.onLocationChanged(location);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (event.type == EventConstant.ACTION_GPS_SATELLITE_CHANGE && event.data instanceof SatelliteBean) {
            SatelliteBean bean = (SatelliteBean) event.data;//卫星情况
            // The view model turns the satellite totals into a signal count, which is then stored
            // as GPSRssl.
            int count = viewModel.calculateGPS(bean.max, bean.valid);
            // A count under 2 shows the no-GPS toast at most once every 2 minutes (120,000 ms);
            // mWeakGpsTipsTime starts at 0, so the first weak reading shows it at once.
            if (count < 2 && System.currentTimeMillis() - mWeakGpsTipsTime > 1000 * 60 * 2) {
                mWeakGpsTipsTime = System.currentTimeMillis();
                CustomToast.showToast(getString(R.string.sport_no_gps));
            }
            viewModel.setGPSRssl(count);
        }
    }

    /**
     * Time the weak-GPS toast was last shown.
     */
    private long mWeakGpsTipsTime;

    /**
     * Ends the session: calls the view model's sportSport, rejects short sessions, and otherwise
     * builds, saves and uploads the record and opens the summary.
     */
    private void stopSport() {
        viewModel.sportSport();
        // Missing calories count as 0.
        float calories = viewModel.sportLiveData.getCalories().getValue() != null ? viewModel.sportLiveData.getCalories().getValue() : 0;
        // Under 3 minutes (180,000 ms) or under 100 m counts as invalid; a 2-minute session or a
        // 60 m distance opens the dialog instead of saving.
        if ((viewModel.sportLiveData.getSportTime().getValue() != null && viewModel.sportLiveData.getSportTime().getValue() < 1000 * 60 * 3)
                || (viewModel.sportLiveData.getSportDistance().getValue() != null && viewModel.sportLiveData.getSportDistance().getValue() < 100)) {//无效数据
            shouInvalidDataHintDialog();
            return;
        }
        final SportModel sportModel = new SportModel();
        sportModel.mItemList = new ArrayList<>();
        sportModel.mGpsItemList = new ArrayList<>();
        sportModel.userId = DeviceSetActions.getUserId();
        // The record's date is the start day formatted with English digits.
        sportModel.date = DateUtil.formatDateFromTimeMillis(mStartSportTime, "yyyy-MM-dd", Locale.ENGLISH);
        sportModel.timestamp = mStartSportTime;
        sportModel.startTimestamp = mStartSportTime;
        sportModel.endTimestamp = System.currentTimeMillis();
        if (viewModel.sportLiveData.getAppSportType().getValue() != null) {
            sportModel.sportType = viewModel.sportLiveData.getAppSportType().getValue();
            sportModel.sportGroup = SportType.getSportGroupByType(sportModel.sportType);
        }
        if (viewModel.sportLiveData.getSportTime().getValue() != null) {
            sportModel.totalDuration = (int) (viewModel.sportLiveData.getSportTime().getValue() / 1000);
        }
        // Calories that round below 1 are raised to 1; 0.4 kcal is saved as 1.
        calories = Math.round(calories) < 1 ? 1 : calories;//至少记1千卡
        sportModel.totalKcal = Math.round(calories);
        sportModel.dataSources = 1;
        //防止空指针异常
        try {
            // Each parse in this block can throw; an exception skips the remaining summary fields,
            // but the record is still built.
            if (viewModel.sportLiveData.getSportDistance().getValue() != null) {
                // Total distance is stored as whole metres; 1234.6 becomes 1235.
                sportModel.totalDistance = Integer.parseInt(Math.round(viewModel.sportLiveData.getSportDistance().getValue()) + "");
            }
            // Pace and speed extremes come from the view model as strings and are parsed here.
            sportModel.fastestPace = Integer.parseInt(viewModel.maxPace);
            sportModel.slowestPace = Integer.parseInt(viewModel.minPace);
            if (viewModel.sportLiveData.getSportTime().getValue() != null && viewModel.sportLiveData.getSportDistance().getValue() != null) {
                // Average pace in seconds per km: 1800 s over 5000 m gives 1800 / 5 = 360.
                sportModel.avgPace = Integer.parseInt(Math.round((viewModel.sportLiveData.getSportTime().getValue() / 1000f) / (viewModel.sportLiveData.getSportDistance().getValue() / 1000f)) + "");
            }
            sportModel.fastestSpeed = Float.parseFloat(viewModel.maxSpeed);
            sportModel.slowestSpeed = Float.parseFloat(viewModel.minSpeed);
            if (viewModel.sportLiveData.getSportSpeed().getValue() != null) {
                // Average speed is truncated, not rounded, to two decimals: 7.4567 becomes 7.45.
                sportModel.avgSpeed = BigDecimal.valueOf(viewModel.sportLiveData.getSportSpeed().getValue()).setScale(2, BigDecimal.ROUND_DOWN).floatValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each recorded point becomes a GPS item that shares the session's type, time span and
        // duration and keeps its own capture time.
        for (LatLng latLng : mLatLngList) {
            if (latLng == null) {
                continue;
            }
            SportGpsItem item = new SportGpsItem();
            try {
                item.userId = DeviceCache.getUserId();
                item.sportType = sportModel.sportType;
                item.startTimestamp = sportModel.startTimestamp;
                item.endTimestamp = sportModel.endTimestamp;
                item.totalDuration = sportModel.totalDuration;
                item.latitude = latLng.latitude;
                item.longitude = latLng.longitude;
                item.time = latLng.timestamp;
            } catch (Exception e) {
                e.printStackTrace();
            }
            sportModel.mGpsItemList.add(item);
        }
        // The view model's per-point pace, speed and distance strings are comma-separated; one
        // SportItem is made for each pace entry, using the same index in the other two arrays.
        String[] pace = viewModel.paceDataBuilder.toString().split(",");
        String[] speed = viewModel.speedDataBuilder.toString().split(",");
        String[] distance = viewModel.distanceDataBuilder.toString().split(",");
        for (int i = 0; i < pace.length; i++) {
            SportItem item = new SportItem();
            item.userId = DeviceCache.getUserId();
            try {
                item.sportType = sportModel.sportType;
                item.startTimestamp = sportModel.startTimestamp;
                item.endTimestamp = sportModel.endTimestamp;
                item.totalDuration = sportModel.totalDuration;
                item.pace = Integer.parseInt(pace[i]);
                item.speed = Float.parseFloat(speed[i]);
                item.distance = Float.parseFloat(distance[i]);
                // The item takes the time of the GPS item at the same index, when there is one.
                if (sportModel.mGpsItemList.size() > i && sportModel.mGpsItemList.get(i) != null) {//时间与GPS数组中时间一致
                    item.time = sportModel.mGpsItemList.get(i).time;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            sportModel.mItemList.add(item);
        }
        LogUtil.printObject(TAG + " 组装APP运动记录 ", sportModel);
        // The record is saved locally before the upload work is queued.
        HealthDataManager.getInstance().saveSportData(sportModel);//插入数据库
        DataUploadWorker.enqueueWork(this);//上传云端
        // Publishes the record through the view model and clears its temporary session data before
        // leaving.
        viewModel.sportLiveData.getSportModleInfo().setValue(new SportModleInfo(sportModel));
        viewModel.sportLiveData.resetTempData();
        SportSummaryActivity.jumpWithSportModel(this, sportModel);
        // The summary screen is started first, then this screen closes, and then the sport-refresh
        // event is posted.
        finishAfterTransition();
        EventBusManager.post(EventConstant.ACTION_SPORT_REF);
    }

    /**
     * Shows the invalid-session dialog; confirming closes the screen and clears the view model's
     * temporary data without saving anything.
     */
    private void shouInvalidDataHintDialog() {
        final CommBottomConfirmDialog commBottomConfirmDialog = CommBottomConfirmDialog.getInstance(
                "", getString(R.string.sport_invalid_data), getString(R.string.cancel), getString(R.string.confirm), false);
        commBottomConfirmDialog.setRightClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick() {
                finishAfterTransition();
                viewModel.sportLiveData.resetTempData();
            }
        });
        commBottomConfirmDialog.show(getSupportFragmentManager());
    }
}
