/*
 * Shows the sport home tab: a map centred on the user's position, tabs that pick run, cycle or
 * walk, the server's total distance for that sport, and a start button that opens a countdown
 * screen. AppUtils.isEnableGoogleMap decides whether loadMap sets up the AMap view with an
 * AMapLocationClient or the Google MapView with a GoogleApiClient. Each engine's location callback
 * saves the fix through SPManager, passes it to the map's location-source listener and moves the
 * camera. loadMap runs once, from initView or later from onVisible, and only when location
 * permission is granted. Start and homing clicks check Play services, permission and GPS, and
 * leave isClickStart or isClickHome set so onVisible can replay the click after the user returns
 * from a settings screen.
 */
package com.cyrolor.business.module.main;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.mvp.BaseFragment;
import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.basic.utils.PermissionUtil;
import com.cyrolor.basic.utils.StatusBarUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.databinding.FragmentSportBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.dialog.MapSelectDialog;
import com.cyrolor.business.module.sport.activity.SportCountDownActivity;
import com.cyrolor.business.module.sport.viewmodel.SportViewModel;
import com.cyrolor.business.utils.AppUtil;
import com.cyrolor.business.utils.CustomClickListener;
import com.cyrolor.business.utils.MobileInfoUtil;
import com.cyrolor.business.utils.NumberUtil;
import com.cyrolor.business.utils.PermissionsUIUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.utils.UnitUtil;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.business.widget.GoogleMapView;
import com.cyrolor.data.model.entity.ServerSportTotalDistanceEntity;
import com.cyrolor.devices.constants.SportType;
import com.cyrolor.devices.location.GpsCoordinateUtils;
import com.cyrolor.devices.location.LatLon;
import com.cyrolor.devices.utils.ActivityControl;
import com.cyrolor.devices.utils.AppUtils;
import com.cyrolor.devices.utils.DateTimeUtil;
import com.cyrolor.devices.utils.PermissionsTools;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * 首页 - 运动
 */

public class SportFragment extends BaseFragment<FragmentSportBinding, BasePresenter> implements OnMapReadyCallback, GoogleMap.OnCameraMoveListener, LocationSource, View.OnClickListener, com.amap.api.maps.LocationSource, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "SportFragment";
    private TextureMapView aMap;
    private MapView gMap;
    private AppCompatTextView ivStart;
    private AppCompatImageView ivGps;
    private AppCompatImageButton ivHoming;
    private TabLayout tabLayout;
    private TextView tv_sport_distance;
    private TextView tv_sport_unit;
    /**
     * Set to the same view as aMap only inside initAMap, so a non-null value means the AMap path
     * was set up and its lifecycle calls must be forwarded.
     */
    private TextureMapView mapview;
    private SportViewModel viewModel;
    private AMap mAMap;
    private AMapLocationClient mLocationClient;
    private MyAMapLocationListener mMyALocationListener;
    private FragmentActivity mActivity;
    /**
     * Runs the delayed camera moves on the main thread; all pending posts are cleared in
     * onDestroyView so none reaches a destroyed map.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept from onCreate because the map views' onCreate is called later, in initView or
     * onVisible, possibly long after permission is granted.
     */
    private Bundle savedInstanceState;
    /**
     * isClickStart and isClickHome mark a click still waiting on permission or GPS, isFirstLoadMap
     * delays the first camera move by 3000 ms, and isInitMap stops loadMap from running twice.
     */
    private boolean isClickStart, isClickHome, isFirstLoadMap, isInitMap;
    /**
     * Sport id picked by the tabs (1 run, 6 cycle, 2 walk); the distance observer uses it to
     * choose which server total to show.
     */
    private int mSportType;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sport;
    }

    @Override
    protected FragmentSportBinding initBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSportBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model is scoped to this fragment, so its success flag and distance LiveData
        // persist across the fragment's view rebuilds.
        viewModel = new ViewModelProvider(this).get(SportViewModel.class);
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    protected void initView() {
        mActivity = getActivity();
        mTvTitle = binding.tvTitle;
        aMap = mRootView.findViewById(R.id.aMap);
        GoogleMapView googleMapLayout = mRootView.findViewById(R.id.googleMapLayout);
        gMap = mRootView.findViewById(R.id.gMap);
        ivStart = mRootView.findViewById(R.id.ivStart);
        ivHoming = mRootView.findViewById(R.id.ivHoming);
        tabLayout = mRootView.findViewById(R.id.tabLayout);
        tv_sport_distance = mRootView.findViewById(R.id.tv_sport_distance);
        tv_sport_unit = mRootView.findViewById(R.id.tv_sport_unit);
        ivGps = mRootView.findViewById(R.id.ivGps);
        mTvMapSetting = mRootView.findViewById(R.id.tv_map_setting);

        // Only one map engine is shown; on the Google path without Play services, googleMapLayout
        // keeps the visibility set in the layout.
        if (!AppUtils.isEnableGoogleMap) {
            aMap.setVisibility(View.VISIBLE);
            googleMapLayout.setVisibility(View.GONE);
        } else {
            aMap.setVisibility(View.GONE);

            if (MobileInfoUtil.checkGooglePlayServices(mActivity)) {
                googleMapLayout.setVisibility(View.VISIBLE);
            }
        }
        // The label reflects the stored map setting (1 shows the Gaode label, anything else the
        // Google label), not the engine currently shown.
        if (SPManager.getMapSetting().mapType == 1) {
            mTvMapSetting.setText(R.string.gaode_map);
        } else {
            mTvMapSetting.setText(R.string.google_map);
        }
        // Without location permission the map stays unloaded here; onVisible retries once
        // permission is granted.
        if (PermissionsTools.checkPermissionAllows(mActivity, PermissionsTools.PERMISSIONS_LBS)) {
            isFirstLoadMap = true;
            isInitMap = true;
            loadMap();
        }
        ivStart.setOnClickListener(this);
        ivHoming.setOnClickListener(this);
        mTvMapSetting.setOnClickListener(v -> {
            showMapSettingDialog();
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Adds the status bar height to the title's top margin so the title sits below the status
        // bar.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTvTitle.getLayoutParams();
        layoutParams.topMargin += StatusBarUtil.getStatusBarHeight(mActivity);
        mTvTitle.setLayoutParams(layoutParams);
    }

    private TextView mTvMapSetting;

    private void showMapSettingDialog() {
        // The chosen type is stored and the label updated at once; on the AMap path the SDK
        // privacy flags are also set to shown and agreed.
        MapSelectDialog.getInstance(true).setOnMapSelectListener(type -> {
            SPManager.setMapType(type);
            if (type == 1) {
                mTvMapSetting.setText(R.string.gaode_map);
            } else {
                mTvMapSetting.setText(R.string.google_map);
            }
            if (!AppUtils.isEnableGoogleMap) {
                MapsInitializer.updatePrivacyShow(getContext(), true, true);
                MapsInitializer.updatePrivacyAgree(getContext(), true);
            }
        }).show(getParentFragmentManager());
    }

    /** Sets up the map shown and starts locating, once location may be read. */
    private void loadMap() {
        // Google map setup only connects its API client once onMapReady fires, while the AMap path
        // starts its own location client right away.
        if (AppUtils.isEnableGoogleMap) {
            initGoogleMap();
        } else {
            initAMap();
            startLocation();
        }
    }

    private void initGoogleMap() {
        try {
            mGMapView = gMap;
            // getMapAsync registers this fragment for onMapReady, which delivers the GoogleMap
            // used for the location source and camera moves.
            mGMapView.getMapAsync(this);
            mGMapView.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAMap() {
        // The saved state is forwarded before getMap so the AMap view is created before the map
        // object is read.
        aMap.onCreate(savedInstanceState);
        mapview = aMap;
        mAMap = mapview.getMap();
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(true);
        // Starts at zoom 17, the same level the AMap location callback animates back to.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(17));
        // Map labels switch to English whenever the device language is not Chinese.
        if (!DateTimeUtil.isLocaleLanguageEqual(Locale.CHINESE, Locale.getDefault())) {
            mAMap.setMapLanguage("en");
        }
        //设置地图触发定位事件
        mAMap.setLocationSource(this);
        //设置地图位置按钮不显示
        uiSettings.setMyLocationButtonEnabled(false);
        //设置地图缩放按钮不显示
        uiSettings.setZoomControlsEnabled(false);
        //设置我的位置样式
        MyLocationStyle style = new MyLocationStyle();
        // A fully transparent stroke and fill hide the accuracy circle around the my-location
        // marker.
        style.strokeColor(Color.argb(0, 0, 0, 0));
        style.strokeWidth(0);
        style.radiusFillColor(Color.argb(0, 0, 0, 0));
        style.myLocationType(4);
        mAMap.setMyLocationStyle(style);
        mAMap.setMyLocationEnabled(true);
    }

    private void startLocation() {
        WeakReference<FragmentActivity> weakReference = new WeakReference<>(mActivity);
        try {
            mLocationClient = new AMapLocationClient(weakReference.get());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            option.setGpsFirst(true);
            // One fix per startLocation call, so the homing button calls startLocation again to
            // get a fresh position.
            option.setOnceLocation(true);
            option.setOnceLocationLatest(true);
            option.setInterval(1000);
            option.setNeedAddress(true);
            option.setOnceLocationLatest(false);
            //设置定位请求协议为HTTP
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
            option.setSensorEnable(false);
            option.setWifiScan(true);
            option.setLocationCacheEnable(true);//优先使用缓存
            // The listener reaches the fragment through a weak reference and is unregistered in
            // onDestroyView.
            mMyALocationListener = new MyAMapLocationListener(this);
            mLocationClient.setLocationListener(mMyALocationListener);
            mLocationClient.setLocationOption(option);
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private GoogleApiClient mGoogleApiClient;
    private GoogleMap mGoogleMap;

    @Override
    public void onConnected(Bundle bundle) {

        try {
            LogUtil.d(TAG, "onConnected ");
            Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (mLastLocation != null) {
                LogUtil.d(TAG, "Google定位 - 位置 = mLastLocation " + mLastLocation.toString());
                // Inside China the WGS-84 fix is converted to GCJ-02, the coordinate system maps
                // in China use, so the marker lines up with the map tiles.
                if (!GpsCoordinateUtils.isOutOfChina(mLastLocation.getLatitude(), mLastLocation.getLongitude())) {
                    double[] newLatlng = GpsCoordinateUtils.calWGS84toGCJ02(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                    LogUtil.d(TAG, "Google定位 - 中国定位点 wgs84ToGcj02 位置 =newLatlng[0] " + newLatlng[0] + ", newLatlng[1] " + newLatlng[1]);
                    mLastLocation.setLatitude(newLatlng[0]);
                    mLastLocation.setLongitude(newLatlng[1]);
                }
                mGOldLatLng = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                // The same stored position is written by the AMap path, so SPManager always holds
                // the latest fix whichever engine produced it.
                SPManager.saveLatLon(new LatLon(mGOldLatLng.latitude, mGOldLatLng.longitude));
                if (mGoogleListener != null) {
                    mGoogleListener.onLocationChanged(mLastLocation);
                }
                // The first move after loadMap waits 3000 ms (the flag is set by initView or
                // onVisible), later moves run at once; the runnable reads mGOldLatLng when it
                // runs, so it uses the latest stored fix.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mGoogleMap != null) {
                            mGoogleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(mGOldLatLng, 16));
                        }
                    }
                }, isFirstLoadMap ? 3000 : 0);
                isFirstLoadMap = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        LogUtil.d(TAG, "onConnectionSuspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        LogUtil.d(TAG, "onConnectionFailed ");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            LogUtil.d(TAG, "onMapReady");
            // Stores the map and makes this fragment its location source, so activate hands back
            // mGoogleListener for onConnected to push fixes into.
            mGoogleMap = googleMap;
            mGoogleMap.setOnCameraMoveListener(this);
            //设置地图定位源为当前类
            mGoogleMap.setLocationSource(this);
            //是否使能我的定位
            mGoogleMap.setMyLocationEnabled(true);
            //设置地图是否显示一些初始工具控件
            mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
            // The API client is built only after the map is ready, so onConnected always finds
            // mGoogleMap set.
            buildGoogleApiClient();
            if (mGoogleApiClient != null) {
                mGoogleApiClient.connect();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCameraMove() {
    }

    private void buildGoogleApiClient() {
        // Without an activity no client is built; mGoogleApiClient stays null and onMapReady skips
        // connect.
        if (mActivity == null) {
            return;
        }
        try {
            mGoogleApiClient = new GoogleApiClient.Builder(mActivity)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both listeners arrive through the activate overloads and stay null until the matching map
     * activates this source; every use checks for null first.
     */
    private com.amap.api.maps.LocationSource.OnLocationChangedListener mListener = null;//高德的定位回调
    private LocationSource.OnLocationChangedListener mGoogleListener;//谷歌的定位回调

    private MapView mGMapView;
    AppCompatTextView mTvTitle;
    /**
     * Last fix from each engine, read by the delayed camera runnables when they run.
     */
    private LatLng mGOldLatLng;
    private com.amap.api.maps.model.LatLng mOldLatLng;

    @Override
    public void activate(com.amap.api.maps.LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // AMap calls this after setLocationSource in initAMap.
        mListener = onLocationChangedListener;
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Google Maps calls this after setLocationSource in onMapReady.
        mGoogleListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        // Only logs; both listeners stay assigned after deactivation.
        LogUtil.d(TAG, "Map--->deactivate");
    }

    /**
     * 定位回调监听器
     */
    private class MyAMapLocationListener implements AMapLocationListener {

        private WeakReference<SportFragment> wrFragment = null;

        public MyAMapLocationListener(SportFragment fragment) {
            wrFragment = new WeakReference<>(fragment);
        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Nothing happens once the weak reference to the fragment is cleared.
            if (wrFragment != null && wrFragment.get() != null) {
                if (aMapLocation == null) {
                    LogUtil.d(TAG, "location == null");
                    return;
                }
                // A non-zero error code means no usable fix; the stored position and camera are
                // left unchanged.
                if (aMapLocation.getErrorCode() != 0) {
                    LogUtil.d(TAG, "errorCode =" + aMapLocation.getErrorCode() + " info=" + aMapLocation.getErrorInfo() + " detail=" + aMapLocation.getLocationDetail());
                    CustomToast.showToast(getString(R.string.sport_no_gps));
                    return;
                }
                LogUtil.d(TAG, "高德定位 - location.latitude " + aMapLocation.getLatitude() + " , location.longitude " + aMapLocation.getLongitude());
                mOldLatLng = new com.amap.api.maps.model.LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                if (mOldLatLng != null) {
                    SPManager.saveLatLon(new LatLon(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                }
                if (mListener != null) {
                    mListener.onLocationChanged(aMapLocation);
                }
                // Animates over 1000 ms to zoom 17, waiting 3000 ms on the first fix after loadMap
                // and nothing on later ones.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mAMap != null) {
                            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mOldLatLng, 17), 1000, null);
                        }
                    }
                }, isFirstLoadMap ? 3000 : 0);
                isFirstLoadMap = false;
            }
        }
    }

    @Override
    public void onResume() {
        // Map views do not follow the fragment lifecycle themselves, so each of these callbacks
        // forwards it to whichever map view exists.
        super.onResume();
        if (mapview != null) {
            mapview.onResume();
        }
        try {
            // Google map calls are wrapped in try so a failing Play services map does not crash
            // the fragment.
            if (mGMapView != null) {
                mGMapView.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapview != null) {
            mapview.onSaveInstanceState(outState);
        }
        try {
            if (mGMapView != null) {
                mGMapView.onSaveInstanceState(outState);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapview != null) {
            mapview.onLowMemory();
        }
        try {
            if (mGMapView != null) {
                mGMapView.onLowMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapview != null) {
            mapview.onPause();
        }
        try {
            if (mGMapView != null) {
                mGMapView.onPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Outdoor run is the default, matching tab 0, and is posted to the view model before any
        // tab is touched.
        mSportType = SportType.SPORT_RUN_OUTDOOR.getId();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Tab position maps to sport id: 0 gives 1, 1 gives 6, 2 gives 2; any other
                // position keeps the previous id.
                if (position == 0) {
                    //跑步
                    mSportType = 1;
                } else if (position == 1) {
                    //骑行
                    mSportType = 6;
                } else if (position == 2) {
                    //健走
                    mSportType = 2;
                }
                viewModel.sportLiveData.getAppSportType().postValue(mSportType);
                // Reposting the current value fires the distance observer again so the label
                // re-reads the new mSportType; e.g. switching from run to cycle shows
                // outdoorCycleTotalDistance without a new request.
                viewModel.serverSportTotalDistance.postValue(viewModel.serverSportTotalDistance.getValue());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewModel.sportLiveData.getAppSportType().postValue(mSportType);
        viewModel.GPSRssl.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                integer.intValue();
            }
        });
        viewModel.serverSportTotalDistance.observe(this, new Observer<ServerSportTotalDistanceEntity>() {
            @Override
            public void onChanged(ServerSportTotalDistanceEntity serverSportTotalDistanceEntity) {
                // Stays 0 when the entity is null or the sport id matches none of the three
                // branches.
                int totalDistance = 0;
                if (serverSportTotalDistanceEntity != null) {
                    if (mSportType == 1) {
                        totalDistance = serverSportTotalDistanceEntity.outdoorRunTotalDistance;
                    } else if (mSportType == 2) {
                        totalDistance = serverSportTotalDistanceEntity.outdoorWalkTotalDistance;
                    } else if (mSportType == 6) {
                        totalDistance = serverSportTotalDistanceEntity.outdoorCycleTotalDistance;
                    }
                }
                // The total is divided by 1000 to get km, e.g. 5230 gives 5.23 before formatting;
                // a device unit other than 0 converts that to miles with UnitUtil.km2mi.
                tv_sport_distance.setText(SPManager.getDeviceUnit() == 0 ? NumberUtil.formatDistance(totalDistance / 1000f) : NumberUtil.formatDistance(UnitUtil.km2mi(totalDistance / 1000f)));
                tv_sport_unit.setText(UnitUtil.getDistanceUnit(SPManager.getDeviceUnit()));
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The work here needs an activity context, which initView sets.
        if (mActivity == null) {
            return;
        }
        // The total is requested on each visit until a request succeeds; handleEvent clears the
        // flag to force a new fetch.
        if (!viewModel.requestMobileSportTotalDistanceSuccess) {
            viewModel.requestMobileSportTotalDistance();
        }
        // Loads the map late if permission was granted after initView, e.g. from the settings
        // screen.
        if (!isInitMap && PermissionsTools.checkPermissionAllows(mActivity, PermissionsTools.PERMISSIONS_LBS)) {
            isFirstLoadMap = true;
            isInitMap = true;
            loadMap();
        }
        // Replays a pending start click once permission and GPS are both ready; on an early return
        // the flag stays set and the homing check below is skipped too.
        if (isClickStart) {
            if (!PermissionsTools.checkPermissionAllows(mActivity, PermissionsTools.PERMISSIONS_LBS)) {
                return;
            }
            if (!AppUtil.isGpsEnable(mActivity)) {
                return;
            }
            isClickStart = false;
            // callOnClick re-enters onClick, which clears isClickStart and opens the countdown
            // screen.
            ivStart.callOnClick();
        }
        if (isClickHome) {
            if (!PermissionsTools.checkPermissionAllows(mActivity, PermissionsTools.PERMISSIONS_LBS)) {
                return;
            }
            if (!AppUtil.isGpsEnable(mActivity)) {
                return;
            }
            isClickHome = false;
            ivHoming.callOnClick();
        }
    }

    /**
     * 首页运动 - 点击回到当前位置
     * 检测地理位置权限
     * 提示用户开启地理位置权限才能给他定位定位当前位置
     */
    private void showPermissionExplainDialog() {
        // Explains why location is needed; the right button triggers the system permission
        // request.
        CommBottomConfirmDialog permissionDialog = CommBottomConfirmDialog.getPermissionDialog(getString(R.string.open_location_per_explain), false);
        permissionDialog.setRightClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick() {
                LogUtil.d(TAG, "申请权限");
                PermissionsTools.requestPermissionsDeviceScanLocation(mActivity, status -> {
                    // Status 1 replays a pending start click, status 2 points the user to app
                    // settings through the top activity; other statuses do nothing.
                    if (status == 1) {
                        if (isClickStart) {
                            ivStart.callOnClick();
                        }
                    } else if (status == 2) {
                        PermissionsUIUtil.showGotoSettingDialog(((AppCompatActivity) ActivityControl.getInstance().getTopActivity()), R.string.permission_refuse_never);
                    }
                });
            }
        });
        permissionDialog.show(mActivity.getSupportFragmentManager());
    }

    @Override
    public void onClick(View view) {
        if (mActivity == null) {
            return;
        }
        // On the Google path without Play services neither button can work, so a notice is shown
        // instead.
        if (AppUtils.isEnableGoogleMap && !MobileInfoUtil.checkGooglePlayServices(mActivity)) {
            showNoGoogleServiceDialog();
            return;
        }
        if (view.getId() == R.id.ivStart) {
            // Set before the checks so a click blocked by permission or GPS can be replayed from
            // onVisible.
            isClickStart = true;
            String[] locationPermission = PermissionUtil.getLocationPermission();
            if (!PermissionUtil.checkPermission(mActivity, locationPermission)) {
                // When the rationale check passes, the system request is made with code 102;
                // otherwise a dialog offers to open the app's permission settings.
                if (shouldShowRequestPermissionsRationale(locationPermission)) {
                    PermissionUtil.requestPermissions(mActivity, 102, PermissionUtil.getLocationPermission());
                    return;
                } else {
                    CommBottomConfirmDialog.getPermissionDialog(getString(R.string.permission_location_sport_tips), false).setRightClickListener(view1 -> AppUtil.jump2PermissionSetting(mActivity)).show(getParentFragmentManager());
                    return;
                }
            }
            if (!AppUtil.isGpsEnable(mActivity)) {
                showGpsDialog();
                return;
            }
            // Cleared before leaving so returning to this tab does not start another countdown.
            isClickStart = false;
            startActivity(new Intent(mActivity, SportCountDownActivity.class));
        } else if (view.getId() == R.id.ivHoming) {
            // A homing click cancels any pending start replay.
            isClickStart = false;
            isClickHome = true;
            if (!PermissionsTools.checkPermissionAllows(mActivity, PermissionsTools.PERMISSIONS_LBS)) {
                showPermissionExplainDialog();
                return;
            }
            if (!AppUtil.isGpsEnable(mActivity)) {
                showGpsDialog();
                return;
            }
            // AMap is set to one fix per start, so startLocation fetches a new one; on Google the
            // disconnect and reconnect make onConnected run again with the latest last-known
            // location.
            if (!AppUtils.isEnableGoogleMap) {
                if (mLocationClient != null) {
                    mLocationClient.startLocation();
                }
            } else {
                try {
                    if (mGoogleApiClient != null) {
                        mGoogleApiClient.disconnect();
                        mGoogleApiClient.connect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void showGpsDialog() {
        // The dialog's right button opens the system GPS settings; onVisible then retries the
        // pending click.
        CommBottomConfirmDialog.getPermissionDialog(getString(R.string.need_open_gps_tips), true).setRightClickListener(view -> AppUtil.jump2GpsSetting(mActivity)).show(getParentFragmentManager());
    }

    private void showNoGoogleServiceDialog() {
        CommBottomConfirmDialog confirmDialog = CommBottomConfirmDialog.getInstance("", getString(R.string.phone_no_google_service), "", getString(R.string.confirm), false);
        confirmDialog.show(getParentFragmentManager());
        // Hiding the left button leaves a single confirm button.
        confirmDialog.setLeftBtnVisible(false);
    }

    @Override
    public void handleEvent(BaseEvent event) {
        super.handleEvent(event);
        // After an upload or sport refresh event the cached total is treated as stale and fetched
        // again.
        if (event.type == EventConstant.SPORT_DATA_UPLOADED || event.type == EventConstant.ACTION_SPORT_REF) {
            viewModel.requestMobileSportTotalDistanceSuccess = false;
            viewModel.requestMobileSportTotalDistance();
        }
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Pending camera moves are removed first so none runs against a destroyed map view.
        handler.removeCallbacksAndMessages(null);
        if (mapview != null) {
            mapview.onDestroy();
        }
        if (mMyALocationListener != null && mLocationClient != null) {
            // The listener is unregistered before the client is stopped and destroyed, so no fix
            // reaches the fragment during teardown.
            mLocationClient.unRegisterLocationListener(mMyALocationListener);
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();//停止定位
            mLocationClient.onDestroy();//销毁定位客户端。
            mLocationClient = null;
        }
        if (mGMapView != null) {
            mGMapView.onDestroy();
        }
        mMyALocationListener = null;
        if (mGoogleApiClient != null) {
            // Disconnecting and dropping the client ends any pending onConnected callback for this
            // view.
            mGoogleApiClient.disconnect();
            mGoogleApiClient = null;
        }
        super.onDestroyView();
    }
}
