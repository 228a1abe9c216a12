/*
 * Runs the home screen for a bound watch: a pull-to-refresh grid of health cards where a pull
 * either connects the bound device or, once connected, syncs its activity data. A pull enters
 * onRefresh, which checks binding, Bluetooth permission and adapter state, then starts a sync
 * through mHealthDataSync or connects under a two-minute timeout; setStatus gets the connection
 * result and starts the sync after a success. Sync progress is animated in the refresh header, and
 * the end of a sync reloads the cards, runs a firmware version check and may connect Google Fit.
 * EventBus events, presenter callbacks and list scrolling keep the header texts, cards,
 * greeting/date header and message banner current, with initRefreshHeader reapplied whenever
 * binding, connection or AGPS state changes.
 */
package com.cyrolor.business.module.main;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventBusManager;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.mvp.BaseFragment;
import com.cyrolor.basic.utils.PermissionUtil;
import com.cyrolor.basic.utils.StatusBarUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.CyroLorLifecycleCallbacks;
import com.cyrolor.business.adapter.HomeAdapter;
import com.cyrolor.business.databinding.FragmentHomeBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.impl.HealthDataSyncImpl;
import com.cyrolor.business.module.main.manager.GlobalEventManager;
import com.cyrolor.business.module.main.manager.PermissionIntroManager;
import com.cyrolor.business.module.mine.activity.MsgDetailActivity;
import com.cyrolor.business.third.google.GoogleFitManager;
import com.cyrolor.business.utils.AppUtil;
import com.cyrolor.business.utils.BleUtil;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.business.utils.TimeUtil;
import com.cyrolor.business.utils.glide.GlideUtil;
import com.cyrolor.business.widget.recyclerview.CustomRefreshHeader;
import com.cyrolor.com.WatchSdkManagement;
import com.cyrolor.com.actions.DataSyncActions;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.model.entity.HomeThemeEntity;
import com.cyrolor.data.model.entity.OtaInfoEntity;
import com.cyrolor.data.model.sj.BiuVersionInfo;
import com.cyrolor.data.model.table.MsgEntity;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.callback.OnConnectListener;
import com.cyrolor.devices.utils.ActivityControl;
import com.cyrolor.devices.constants.ConnectStatusType;

import java.io.Serializable;
import java.util.Locale;

public class HomeFragment extends BaseFragment<FragmentHomeBinding, HomePresenter>
        implements HomeView, OnRefreshListener, OnConnectListener, CustomRefreshHeader.OnRefreshFinishListener {

    /**
     * Title text size in sp while the first list item is fully in view; the scroll listener
     * shrinks it from here as that item scrolls up.
     */
    public static final int TOP_TITLE_MAX_SIZE = 27;
    /**
     * Floor for the shrinking title: the scroll listener stops applying new sizes once the
     * computed size is 18 or less, so the text keeps the last size above it.
     */
    public static final int TOP_TITLE_MIN_SIZE = 18;

    /**
     * Highest sync percentage already shown; onProgress drops any report not above it and animates
     * from it to the new value.
     */
    private int mLastProgress = 0;
    /**
     * Two minutes, 120000 ms, after which mConnectTimeoutRunnable ends a pull that is still
     * waiting for the connection.
     */
    private static final long CONNECT_TIMEOUT = 1000L * 60 * 2;// 连接超时时长2分钟, milliseconds
    private static final long CONNECT_FAILED_COUNT_MAX = 5;// 开蓝牙重连最大尝试次数
    private int connectFailedCount;
    private HomeAdapter<Serializable> mAdapter;
    AppCompatImageView mIvOrnament;// 装饰背景
    ConstraintLayout mLayoutTop;// 普通的View
    SmartRefreshLayout mLayoutRefresh;// 用于下拉刷新的Layout
    RecyclerView mRvData;// 列表View
    CustomRefreshHeader mRefreshHeader;
    AppCompatTextView mTvToday; // 总览
    AppCompatTextView mTvDate; // 日期
    AppCompatTextView mTvDate2; // 日期
    LinearLayout mLayoutMsg;
    AppCompatTextView mTvMsg;
    AppCompatImageView mIvCancel;

    /**
     * Host activity, set in initData and used as the context for dialogs, settings jumps,
     * Bluetooth calls and the status bar height.
     */
    private Activity mContext;
    private boolean hasAutoRestartBle;
    /**
     * Message currently shown in the banner; it is set only by onGetMsg, so the banner clicks open
     * this entry.
     */
    private MsgEntity mMsgEntity;

    // 版本检查
    private VersionPresenter versionPresenter;
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    protected FragmentHomeBinding initBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentHomeBinding.inflate(inflater, container, false);
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Caches the binding views into fields and wires the message banner: tapping the banner or its
     * text opens the message detail and hides the banner, while the cancel icon marks the message
     * canceled before hiding it.
     */
    @Override
    protected void initView() {
        super.initView();
        mIvOrnament = binding.ivOrnament;
        mLayoutTop = binding.layoutTop;
        mTvToday = binding.tvOverview;
        mLayoutMsg = binding.layoutMsg;
        mTvMsg = binding.tvMsg;
        mIvCancel = binding.ivCancel;
        mRefreshHeader = binding.refreshHeader;
        mLayoutRefresh = binding.layoutRefresh;
        mTvDate = binding.tvDate;
        mTvDate2 = binding.tvDate2;
        mRvData = binding.rvData;

        binding.layoutMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MsgDetailActivity.jumpWithMsg(mContext, mMsgEntity);
                mLayoutMsg.setVisibility(View.GONE);
            }
        });

        binding.tvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MsgDetailActivity.jumpWithMsg(mContext, mMsgEntity);
                mLayoutMsg.setVisibility(View.GONE);
            }
        });

        binding.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting canceled and calling update() on the entity means onGetMsg, which skips
                // canceled entries, will not show this message again.
                if (mMsgEntity != null) {
                    mMsgEntity.canceled = true;
                    mMsgEntity.update();
                }

                mLayoutMsg.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Resets the greeting every time the screen resumes so it follows the current time of day.
     */
    @Override
    public void onResume() {
        super.onResume();
        String text = TimeUtil.getCurrentGreeting(requireContext());
        mTvToday.setText(text);
    }

    @Override
    protected void initData() {
        super.initData();
        mContext = getActivity();
        String text = TimeUtil.getCurrentGreeting(requireContext());
        mTvToday.setText(text);

        // Version checks come back here; the check itself is started only after a sync finishes,
        // in mHealthDataSync.finish.
        versionPresenter = new VersionPresenter(new IVersionView() {
            @Override
            public void onStartCheck(boolean isManual) {

            }
            @Override
            public void onShowUpgrade(BiuVersionInfo biuVersionInfo, boolean isForce, boolean isShowNewVersion) {
                // Upgrade results are ignored while the watch is not bound and connected, so the
                // new-version flag keeps its current value.
                if (!mPresenter.isBoundAndConnected()){
                    LogUtil.d("onGetOtaInfo，device not connected");
                    return ;
                }
                if (biuVersionInfo != null && biuVersionInfo.newVersion){
                    CacheDataHelper.INSTANCE.setHasNewOtaVersion(true);
                    OtaInfoEntity entity =new OtaInfoEntity();
                    entity.url = biuVersionInfo.link;
                    entity.description = biuVersionInfo.description;
                    // With forceUpdate fixed to false, the dialog event below is posted only when
                    // SPManager allows showing the OTA prompt.
                    entity.forceUpdate = false; // Biu 包暂时没有强制升级
                    //强制更新或者允许显示的时候，弹出ota对话框
                    LogUtil.d("onGetOtaInfo isAllowShowOta:"+ SPManager.isAllowShowOta()+",isForceUpdate:"+entity.isForceUpdate());
                    if (SPManager.isAllowShowOta() ||  entity.isForceUpdate()){ // 显示Dialog
                        EventBusManager.post(new BaseEvent(EventConstant.OTA_NEED_UPGRADE, entity.isForceUpdate()));
                        // Clearing the flag after posting makes the prompt one-shot until
                        // something sets the flag back to true.
                        SPManager.setAllowShowOta(false);
                    }
                }else {
                    CacheDataHelper.INSTANCE.setHasNewOtaVersion(false);
                }
            }

            @Override
            public void onShowError(int code, int isForce, String isManual, boolean isShowNewVersion, boolean isNetErr) {
                // Any check error counts as "no new version", so the new-version flag stays false.
                CacheDataHelper.INSTANCE.setHasNewOtaVersion(false);
            }

            @Override
            public void onCheckVersionFinish(boolean netErr) {

            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        // Moves the top bar below the status bar by adding the status bar height to the bar's
        // existing top margin.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLayoutTop.getLayoutParams();
        lp.topMargin += StatusBarUtil.getStatusBarHeight(mContext);
        mLayoutTop.setLayoutParams(lp);

        mLayoutRefresh.setOnRefreshListener(this);
        mRefreshHeader.setOnRefreshFinishListener(this);

        initRecyclerView();
        // A bound device gets an automatic pull on first display, which leads to a connect or a
        // sync in onRefresh.
        if (mPresenter.isBoundDevice()) {
            mLayoutRefresh.autoRefresh();
        }

        // Registers this fragment for connection status callbacks (setStatus); onDestroyView
        // removes it.
        DeviceBindActions.addConnectListener(this);

        //请求主题
        mPresenter.requestHomeTheme();

        mPresenter.requestMsgList();
    }


    /**
     * Rewrites both date views on each start, so the shown date follows the day while the app is
     * in the background.
     */
    @Override
    public void onStart() {
        super.onStart();
        LogUtil.d("HomeFragment onStart");
        String formatStr = "E, MMM d";
        // Chinese locales get a month-day order with the 日 suffix; every other language uses the
        // weekday-first English pattern.
        if (Locale.getDefault().getLanguage().equalsIgnoreCase("zh")) {
            formatStr = "MMMd日 E";
        }
        mTvDate.setText(DateUtil.formatDateFromTimeMillis(System.currentTimeMillis(), formatStr));
        mTvDate2.setText(DateUtil.formatDateFromTimeMillis(System.currentTimeMillis(), formatStr));

        // Asks the presenter for health data on every start; onDataDownload then reloads the cards
        // from the presenter's list.
        mPresenter.requestHealthData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        initRefreshHeader();
    }

    /**
     * Picks the refresh header texts from the current state: sync texts when bound and connected,
     * AGPS texts on top of those while GlobalEventManager reports AGPS is being pushed, and
     * connect texts otherwise. Failure and finish texts for the not-connected case differ between
     * a bound device and no binding.
     */
    private void initRefreshHeader() {
        if (mPresenter.isBoundAndConnected()) {
            mRefreshHeader.setPullingText(getString(R.string.pull_to_sync));
            mRefreshHeader.setReleaseText(getString(R.string.release_to_sync));
            mRefreshHeader.setFailedText(getString(R.string.sync_failed));
            mRefreshHeader.setFinishText(getString(R.string.sync_success));
            // Starts the refreshing text at 0 percent; mHealthDataSync replaces it with live
            // values once a sync runs.
            mRefreshHeader.setRefreshingText(StringUtil.format(getString(R.string.sync_x), 0));

            if (GlobalEventManager.getInstance().isPushAGPS()) {
                mRefreshHeader.setPullingText(getString(R.string.agps_header_pulling));
                mRefreshHeader.setReleaseText(getString(R.string.agps_header_release));
                mRefreshHeader.setRefreshingText(getString(R.string.agps_header_refreshing));
                mRefreshHeader.setFailedText(getString(R.string.agps_header_failed));
                mRefreshHeader.setFinishText(getString(R.string.agps_header_finish));
                mRefreshHeader.setRealTimeText(getString(R.string.agps_header_refreshing));
            }
        } else {
            mRefreshHeader.setPullingText(getString(R.string.pull_to_connect));
            mRefreshHeader.setReleaseText(getString(R.string.release_to_connect));
            mRefreshHeader.setRefreshingText(getString(R.string.device_connecting));
            if (mPresenter.isBoundDevice()) {
                mRefreshHeader.setFailedText(getString(R.string.connect_failed));
                mRefreshHeader.setFinishText(getString(R.string.connect_success));
            } else {
                mRefreshHeader.setFailedText(getString(R.string.not_bound));
                mRefreshHeader.setFinishText(getString(R.string.refresh_header_finish));
            }
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Two-span grid where the span lookup below gives the first two items the full width and
        // puts every later card two to a row.
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0 and 1 return 2, so each fills a whole row; from position 2 on, each
                // card takes 1 of the 2 spans.
                if (position > 1) {// 2列
                    return 1;
                } else {// 1列
                    return 2;
                }
            }
        });
        mRvData.setLayoutManager(layoutManager);
        // Keeps up to 10 off-screen item views attached so scrolling back over the cards does not
        // rebind them.
        mRvData.setItemViewCacheSize(10);
        // The adapter holds the presenter's list; events and callbacks below refresh it by passing
        // getDataList() to setData again.
        mAdapter = new HomeAdapter<>(mContext, mPresenter.getDataList());
        mRvData.setAdapter(mAdapter);
        mRvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Effects are driven only by the first item; once it is recycled off screen, the
                // header keeps its last computed state.
                View headerView = layoutManager.findViewByPosition(0);
                if (headerView == null) {
                    return;
                }

                // y is the first item's top, 0 when fully in view and negative as it scrolls up;
                // alpha = 2y/height + 1. With a height of 400: y 0 gives 1, y -100 gives 0.5, y
                // -200 gives 0.
                int viewHeight = headerView.getHeight();
                int y = headerView.getTop();
                float alpha = (y * 2F / viewHeight + 1F);
                mIvOrnament.setAlpha(alpha);

                // Title size is 27 × (0.5y/height + 1). With height 400: y 0 gives 27, y -100
                // gives 23.6, and at y about -267 it reaches 18 and stops updating; the date size
                // stays 13 below the title, from 14 down to about 5.
                float size = TOP_TITLE_MAX_SIZE * (y * 0.5F / viewHeight + 1F);
                if (size > TOP_TITLE_MIN_SIZE) {
                    mTvToday.setTextSize(size);
                    mTvDate.setTextSize(size - 13F);
                }

                // mTvDate snaps to 0 below 0.8 instead of fading out, while mTvDate2 fades in as 1
                // - alpha. Near the top only the big date shows; further down only the small one.
                mTvDate.setAlpha(alpha < 0.8 ? 0 : alpha);
                mTvDate2.setAlpha(1 - alpha);
                // With height 400, mTvDate2 reaches 0.8 alpha once the first item is 160 px up,
                // and from there every scroll event rewrites the greeting.
                if (mTvDate2.getAlpha() >= 0.8) {
                    String text = TimeUtil.getCurrentGreeting(requireContext());
                    mTvToday.setText(text);
                }

                if (mTvDate2.getAlpha() < 0.6) {
                }
            }
        });
    }

    /**
     * Pull handler with three outcomes: no binding ends the pull as failed, a connected and
     * started-up device syncs, and anything else tries to connect. Each path that starts work
     * leaves the pull open; mHealthDataSync.finish, setStatus or the connect timeout closes it.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // 未绑定设备
        if (!mPresenter.isBoundDevice()) {
            refreshLayout.finishRefresh(false);
            return;
        }

        // 已经连接的状态直接同步数据
        if (mPresenter.isBoundAndConnected() && DeviceSetActions.isDeviceHasStartUp(DeviceSetActions.getBindDevice().deviceAddress)) {
            LogUtil.d("onRefresh : 开始同步数据");
            // Sends a time setting to the watch before pulling its activity data; the sync
            // callback then tracks progress and ends the pull.
            WatchSdkManagement.getInstance().setTime(null);
            DataSyncActions.syncActivityData(mHealthDataSync);
        } else {
            // Loads health data from the presenter even when the device is not connected, so the
            // cards still update on a failed connect.
            mPresenter.requestHealthData();

            if (!isBlePermissionOk()) {
                refreshLayout.finishRefresh(false);
                return;
            }

            //检测蓝牙状态
            if (!mPresenter.isBleEnable()) {
                // Ends this pull before asking to turn Bluetooth on; onActivityResult starts a new
                // pull once permission and Bluetooth are both available.
                refreshLayout.finishRefresh(false);
                BleUtil.openBLE(this);
                return;
            }

            doConnect();
        }
    }

    /**
     * On Android 12 (S) and up, checks the Bluetooth permissions and, when any is missing, either
     * requests them with code 103 plus an explanation snackbar or shows the settings dialog. It
     * returns true on older versions, where this check is skipped.
     */
    private boolean isBlePermissionOk() {
        // 检测必要权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String[] permissions = PermissionUtil.getBlueToothPermission();
            if (!checkPermission(permissions)) {
                if (shouldShowRequestPermissionsRationale(permissions)) {
                    requestPermissions(103, this, permissions);
                    showSnackbar(getString(R.string.bluetooth_permission) + "\n" + getString(R.string.bluetooth_permission_explanation));
                } else {
                    // The rationale call returns false here, so a system request is not used; the
                    // dialog leads the user to the permission settings page instead.
                    showBlePermissionDialog();
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Offers the Bluetooth permission again from a bottom dialog: the confirm button re-requests
     * with code 103 when a rationale can be shown, otherwise it opens the app's permission
     * settings.
     */
    private void showBlePermissionDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            CommBottomConfirmDialog.getPermissionDialog(getString(R.string.permission_ble_to_bind), true)
                    .setRightClickListener(v -> {
                        String[] permissions = PermissionUtil.getBlueToothPermission();
                        if (shouldShowRequestPermissionsRationale(permissions)) {
                            requestPermissions(103, this, permissions);
                            showSnackbar(getString(R.string.bluetooth_permission) + "\n" + getString(R.string.bluetooth_permission_explanation));
                        } else {
                            AppUtil.jump2PermissionSetting(getActivity());
                        }
                    })
                    .show(getParentFragmentManager());
        }
    }

    /**
     * Checks location permission, then starts an automatic connect to the bound device and arms
     * the timeout; the result arrives in setStatus.
     */
    private void doConnect() {
        LogUtil.d("onRefresh : 开始连接设备");
        // 检测必要权限
        String[] permissions = PermissionUtil.getLocationPermission();
        if (!checkPermission(permissions)) {
            if (shouldShowRequestPermissionsRationale(permissions)) {
                requestPermissions(102, this, permissions);
                showSnackbar(getString(R.string.location_permission) + "\n" + getString(R.string.location_permission_explanation));
            } else {
                showLocationPermissionDialog();
            }
        }

        // 直接连接设备
        mRefreshHeader.removeCallbacks(mConnectTimeoutRunnable);
        mRefreshHeader.postDelayed(mConnectTimeoutRunnable, CONNECT_TIMEOUT);
        DeviceBindActions.autoConnect(null);
        mRefreshHeader.setRealTimeText(getString(R.string.device_connecting));
    }

    /**
     * Same flow as the Bluetooth dialog but for location, using request code 102 on retry or the
     * permission settings page.
     */
    private void showLocationPermissionDialog() {
        CommBottomConfirmDialog.getPermissionDialog(getString(R.string.permission_location_to_bind), false)
                .setRightClickListener(v -> {
                    String[] permissions = PermissionUtil.getLocationPermission();
                    if (shouldShowRequestPermissionsRationale(permissions)) {
                        requestPermissions(102, this, permissions);
                        showSnackbar(getString(R.string.location_permission) + "\n" + getString(R.string.location_permission_explanation));
                    } else {
                        AppUtil.jump2PermissionSetting(mContext);
                    }
                })
                .show(getParentFragmentManager());
    }

    /**
     * Shown from setStatus after a failed connect when GPS is off and SPManager says GPS is
     * needed; confirm opens the GPS settings.
     */
    private void showGpsDialog() {
        CommBottomConfirmDialog.getPermissionDialog(getString(R.string.need_open_gps_tips), true)
                .setRightClickListener(v -> AppUtil.jump2GpsSetting(mContext))
                .show(getParentFragmentManager());
    }

    /**
     * Runs after any activity result, including the Bluetooth enable request from onRefresh, and
     * starts another pull once permission and Bluetooth are both ready.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isBlePermissionOk() && mPresenter.isBleEnable()) {
            mLayoutRefresh.autoRefresh();
        }
    }

    @Override
    public void handleEvent(BaseEvent event) {
        super.handleEvent(event);
        if (event == null) return;
        switch (event.type) {
            case EventConstant.APP_FORE_BACKGROUND_SWITCH_EVENT:
                // Refreshes on a foreground/background switch only for a bound device that stayed
                // in the background over an hour.
                if (mPresenter.isBoundDevice() && CyroLorLifecycleCallbacks.getInstance().overAnHourInBackground()) {
                    mLayoutRefresh.autoRefresh();
                }
                break;
            case EventConstant.TARGET_UPDATED:
            case EventConstant.ACTION_SPORT_REF:
            case EventConstant.HOUR_FORMAT_CHANGED:
            case EventConstant.ACTION_HEALTH_DATA_REF:
                // These events change only how the cards look or what they contain, so they just
                // reload the adapter from the presenter's list.
                mAdapter.setData(mPresenter.getDataList());
                break;
            case EventConstant.ACROSS_THE_DAYS:
                mTvDate.setText(DateUtil.formatDateFromTimeMillis(System.currentTimeMillis(), "E, MMM d"));
                mAdapter.setData(mPresenter.getDataList(),true);
                // fall through
            case EventConstant.DEVICE_UNBIND_SUCCESS:
                if (mPresenter.isBleEnable()) {
                } else if (isBlePermissionOk()) {
                    break;
                }
                // fall through
            case EventConstant.DEVICE_BIND_SUCCESS:
                // Resets the stored weather fetch time to 0 before a pull, so the next weather
                // check treats the data as outdated.
                DeviceCache.setWeatherLastTime(0L);// 重置天气拉取时间
                // Reapplies header texts before the pull so the header reflects the new binding,
                // and scrolls to the top so the pull header can show.
                if (mPresenter.isBoundDevice()) {
                    initRefreshHeader();
                    mRvData.scrollToPosition(0);
                    mLayoutRefresh.autoRefresh();
                }
                break;
            case EventConstant.DEVICE_NOT_BIND:
                // Pulls when a device is bound but not connected, which leads onRefresh into the
                // connect path.
                if (mPresenter.isBoundDevice() && !mPresenter.isConnectedDevice()) {
                    mRvData.scrollToPosition(0);
                    mLayoutRefresh.autoRefresh();
                }
                break;
            case EventConstant.TOKEN_REFRESH_COMPLETED:
                mPresenter.requestHealthData();
                break;
            case EventConstant.AGPS_EVENT:// AGPS注入状态
                // event.data must be an Integer for this event; the cast and unboxing fail
                // otherwise.
                handleAGPSEvent((Integer) event.data);
                break;
            case EventConstant.GENDER_UPDATED:
                mAdapter.refreshActiveCardImg();
                break;
            case EventConstant.REFRESH_DEVICE_FIRMWARE_VERSION:
                LogUtil.iSave("设备固件版本信息更新 --->" + DeviceCache.getBindDeviceVersion());
                // After a firmware version update, a device that supports HID BLE is also paired
                // over HID using the cached bound address.
                if (DeviceSetActions.isSupportHIDBle()){//固件版本信息更新后 设备支持HIDBle的连接HIDBle
                    String bindMac = DeviceCache.getBindMac();
                    DeviceBindActions.bondConnectHidBle(bindMac, null);
                }
                break;
            case EventConstant.MSG_DND_SWITCH_CHANGED:
            case EventConstant.MSG_STATE_CHANGED:
                // Hides the banner first; queryLocalLatestMsg then decides through onGetMsg
                // whether a message shows again.
                mLayoutMsg.setVisibility(View.GONE);
                mPresenter.queryLocalLatestMsg();
                break;
        }
    }

    /**
     * Maps AGPS state codes to header actions: 0 starts a pull with the AGPS texts, 2 ends it as
     * success, 3 ends it as failure, and any other value changes nothing.
     */
    private void handleAGPSEvent(int agpsType) {
        switch (agpsType) {
            case 0:
                initRefreshHeader();
                mRvData.scrollToPosition(0);
                mLayoutRefresh.autoRefresh();
                break;
            case 3:
                mLayoutRefresh.finishRefresh(false);
                initRefreshHeader();
                break;
            case 2:
                mLayoutRefresh.finishRefresh(true);
                initRefreshHeader();
                break;
        }
    }


    /**
     * 检测权限申请成功时的回调
     *
     * @param requestCode 请求码
     */
    @Override
    public void requestPermissionsSuccess(int requestCode) {
        super.requestPermissionsSuccess(requestCode);
        // Only code 103, the Bluetooth request, starts a pull here; a successful location grant
        // under code 102 leads to no action in this method.
        switch (requestCode) {
            case 103:// 蓝牙权限
                mLayoutRefresh.autoRefresh();
                break;
        }
    }

    /**
     * 同步蓝牙数据回调
     */
    private final HealthDataSyncImpl mHealthDataSync = new HealthDataSyncImpl() {
        @Override
        public void start() {
            super.start();
            mLastProgress = 0;
            mRefreshHeader.setRealTimeText(StringUtil.format(getString(R.string.sync_x), 0));

            // Created once and reused for later syncs; a second sync only cancels the old
            // animation. mAnimatorUpdateListener is declared after this field but is read only
            // here at call time, so it is set by then.
            if (mValueAnimator == null) {
                mValueAnimator = ValueAnimator.ofInt();
                mValueAnimator.setDuration(200);
                mValueAnimator.addUpdateListener(mAnimatorUpdateListener);
            } else {
                mValueAnimator.cancel();
            }
        }

        @Override
        public void onProgress(int progress) {
            super.onProgress(progress);
            // Progress never goes back: with mLastProgress 30, a report of 20 or 30 is dropped and
            // a report of 55 animates 30 through 55 over 200 ms.
            if (progress <= mLastProgress) {
                return;
            }
            // Values above 100 are shown as 100, and the next report is then compared against 100.
            if (progress > 100) {
                progress = 100;
            }

            if (mValueAnimator != null) {
                mValueAnimator.cancel();
                mValueAnimator.setIntValues(mLastProgress, progress);
                mValueAnimator.start();
            } else {
                mRefreshHeader.setRealTimeText(StringUtil.format(getString(R.string.sync_x), progress));
            }

            // Updated even while the animation is running, so the next report animates from this
            // target and not from the value on screen.
            mLastProgress = progress;
        }

        @Override
        public void finish(int state) {
            super.finish(state);

            if (mValueAnimator != null) {
                mValueAnimator.cancel();
            }

            // The sync can end after the view is gone; the null check stops the UI work below from
            // running then.
            if (mLayoutRefresh == null) {
                return;
            }
            // State 1 counts as success; any other state ends the pull as failed, though the cards
            // still reload.
            mLayoutRefresh.finishRefresh(state == 1);
            // 更新一次卡片
            mAdapter.setData(mPresenter.getDataList(),true);
            // Clears the flag before the check; onShowUpgrade sets it again only when the server
            // reports a newer version.
            CacheDataHelper.INSTANCE.setHasNewOtaVersion(false);
            // 同步完成后检测有无新版本
            versionPresenter.checkVersion(1,false,false);

            if (GoogleFitManager.getInstance(mContext).isGoogleFitEnable()) {
                GoogleFitManager.getInstance(mContext).connect2GoogleFit(mContext);
            }
        }
    };

    private ValueAnimator mValueAnimator;
    /**
     * Writes each animated integer into the header's sync text, so the percentage counts up step
     * by step; it returns early when the header is null.
     */
    private final ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(@NonNull ValueAnimator animation) {
            if (mRefreshHeader == null) {
                return;
            }
            mRefreshHeader.setRealTimeText(StringUtil.format(getString(R.string.sync_x), animation.getAnimatedValue()));
        }
    };

    /**
     * Fires CONNECT_TIMEOUT after doConnect; setStatus cancels it on any status report, so it runs
     * only when no result came in time and ends the pull as success only if the device has
     * connected by then.
     */
    private final Runnable mConnectTimeoutRunnable = new Runnable() {// 连接超时
        @Override
        public void run() {
            if (mLayoutRefresh != null) {
                mLayoutRefresh.finishRefresh(mPresenter.isBoundAndConnected());
            }
        }
    };


    /**
     * Undoes what this view set up: the connection listener, the sync callback and pending header
     * runnables, so none of them reach views after destruction. Update listeners are removed
     * before cancel so no final update touches the header.
     */
    @Override
    public void onDestroyView() {
        DeviceBindActions.removeConnectListener(this);
        DataSyncActions.removeActivityCallBack(mHealthDataSync);

        if (mRefreshHeader != null) {
            mRefreshHeader.removeCallbacks(mConnectTimeoutRunnable);
            mRefreshHeader.removeCallbacks(mOpenBleAction);
        }
        if (mValueAnimator != null) {
            mValueAnimator.removeAllUpdateListeners();
            mValueAnimator.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Each status report disarms the connect timeout and reapplies header texts, since the
     * connection state decides between connect texts and sync texts.
     */
    @Override
    public void setStatus(int connectionStatus) {
        LogUtil.d("setStatus : " + connectionStatus);

        mRefreshHeader.removeCallbacks(mConnectTimeoutRunnable);
        initRefreshHeader();

        switch (connectionStatus) {
            case ConnectStatusType.CONNECT_SUC:// 连接成功
                LogUtil.d("setStatus : 连接成功");

                // A successful connect with GPS off shows GPS is not required, so the flag that
                // triggers the GPS dialog is cleared.
                if (!AppUtil.isGpsEnable(mContext)) {
                    SPManager.setNeedOpenGpsToConnect(false);
                }

                // Runs the notification permission intro check after every successful connection.
                PermissionIntroManager.checkNotifyUseSolePermission(requireActivity());

                // A sync starts only once the device reports it has started up; otherwise the pull
                // closes as a plain finish without syncing.
                if (mPresenter.isBoundDevice() && DeviceSetActions.isDeviceHasStartUp(DeviceSetActions.getBindDevice().deviceAddress)) {
                    LogUtil.d("setStatus : 开始同步数据");
                    DataSyncActions.syncActivityData(mHealthDataSync);
                } else {
                    mLayoutRefresh.finishRefresh();
                }

                connectFailedCount = 0;
                break;
            case ConnectStatusType.CONNECT_FAIL:
                // Only a pull that is still running is ended as failed; a failure report while
                // idle leaves the header alone.
                if (mLayoutRefresh.getState() == RefreshState.Refreshing) {
                    mLayoutRefresh.finishRefresh(false);
                }

                if (!AppUtil.isGpsEnable(mContext)) {
                    if (SPManager.isNeedOpenGpsToConnect()) {
                        showGpsDialog();
                    }
                }
                break;
        }
    }

    private final Runnable mOpenBleAction = new Runnable() {
        @Override
        public void run() {
            BleUtil.openBLE(mContext);
        }
    };

    private void restartBle() {
        if (!(ActivityControl.getInstance().getTopActivity() instanceof MainActivity)
                || CyroLorLifecycleCallbacks.getInstance().isAppInBackground) {
            return;
        }

        connectFailedCount++;
        LogUtil.d("connectFailedCount : " + connectFailedCount + "; hasAutoRestartBle : " + hasAutoRestartBle);
        if (connectFailedCount < CONNECT_FAILED_COUNT_MAX || hasAutoRestartBle) {
            return;
        }
        connectFailedCount = 0;
        hasAutoRestartBle = true;

        if (BleUtil.closeBle(mContext)) {
            mRefreshHeader.removeCallbacks(mOpenBleAction);
            mRefreshHeader.postDelayed(mOpenBleAction, 1000);
        }
    }

    @Override
    public void onNetError() {
        LogUtil.d("onNetError");
    }

    /**
     * Health data from the presenter has arrived, so the cards reload from its current list.
     */
    @Override
    public void onDataDownload() {
        mAdapter.setData(mPresenter.getDataList());
    }

    /**
     * Shows the OTA prompt when allowed or forced, then returns; in every other connected case,
     * including a null entity, it asks the device for its AGPS state instead. No AGPS request is
     * made when the device is not connected.
     */
    @Override
    public void onGetOtaInfo(OtaInfoEntity otaInfoEntity) {
        if (!mPresenter.isBoundAndConnected()){
            LogUtil.d("onGetOtaInfo，device not connected");
            return ;
        }

        if (otaInfoEntity != null){
            //强制更新或者允许显示的时候，弹出ota对话框
            LogUtil.d("onGetOtaInfo isAllowShowOta:"+ SPManager.isAllowShowOta()+",isForceUpdate:"+otaInfoEntity.isForceUpdate());
            if (SPManager.isAllowShowOta() ||  otaInfoEntity.isForceUpdate()){ // 显示Dialog
                EventBusManager.post(new BaseEvent(EventConstant.OTA_NEED_UPGRADE, otaInfoEntity.isForceUpdate()));
                SPManager.setAllowShowOta(false);
                return ;
            }
        }
        // 请求AGPS信息（AGPS表示可以提升定位的速度和准确度）
        DeviceSetActions.requestAgpsState();
    }

    /**
     * Applies the server theme: background image when a URL is given, then the pull, success and
     * failure text colours, then a refresh of the active card image.
     */
    @Override
    public void onGetHomeTheme(HomeThemeEntity homeTheme) {
        mIvOrnament.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(homeTheme.mainPageBackgroundUrl)) {
            GlideUtil.loadImgCross(mIvOrnament, homeTheme.mainPageBackgroundUrl);
        }
        //下拉刷新不同状态下的字体颜色
        if (homeTheme.normalRefreshFont != null) {
            //透明度
            int argb = homeTheme.normalRefreshFont.refreshFontAlpha > 0 ? Color.argb(homeTheme.normalRefreshFont.refreshFontAlpha, homeTheme.normalRefreshFont.refreshFontRed, homeTheme.normalRefreshFont.refreshFontGreen, homeTheme.normalRefreshFont.refreshFontBlue)
                    : Color.rgb(homeTheme.normalRefreshFont.refreshFontRed, homeTheme.normalRefreshFont.refreshFontGreen, homeTheme.normalRefreshFont.refreshFontBlue);
            mRefreshHeader.setTextPullColor(argb);
            // The pull arrow shares the pull-state text colour.
            mRefreshHeader.setArrowColor(argb);
        }
        if (homeTheme.successRefreshFont != null) {
            int argb = homeTheme.successRefreshFont.refreshFontAlpha > 0 ? Color.argb(homeTheme.successRefreshFont.refreshFontAlpha, homeTheme.successRefreshFont.refreshFontRed, homeTheme.successRefreshFont.refreshFontGreen, homeTheme.successRefreshFont.refreshFontBlue)
                    : Color.rgb(homeTheme.successRefreshFont.refreshFontRed, homeTheme.successRefreshFont.refreshFontGreen, homeTheme.successRefreshFont.refreshFontBlue);
            mRefreshHeader.setTextSuccessColor(argb);
        }
        if (homeTheme.failRefreshFont != null) {
            int argb = homeTheme.failRefreshFont.refreshFontAlpha > 0 ? Color.argb(homeTheme.failRefreshFont.refreshFontAlpha, homeTheme.failRefreshFont.refreshFontRed, homeTheme.failRefreshFont.refreshFontGreen, homeTheme.failRefreshFont.refreshFontBlue)
                    : Color.rgb(homeTheme.failRefreshFont.refreshFontRed, homeTheme.failRefreshFont.refreshFontGreen, homeTheme.failRefreshFont.refreshFontBlue);
            mRefreshHeader.setTextFailedColor(argb);
        }
        mAdapter.refreshActiveCardImg();
    }

    /**
     * Each finished pull, success or failure, asks for the message list again so the banner can
     * update.
     */
    @Override
    public void onRefreshFinished(RefreshLayout refreshLayout, boolean success) {
        mPresenter.requestMsgList();
    }

    @Override
    public void onGetMsg(MsgEntity msgEntity) {
        // Shows the banner only for an unread, non-canceled message with a title; any other result
        // leaves the banner and mMsgEntity as they were.
        if (msgEntity!=null && !msgEntity.read && !msgEntity.canceled && !TextUtils.isEmpty(msgEntity.title)){
            this.mMsgEntity = msgEntity;
            mTvMsg.setText(msgEntity.title);
            mLayoutMsg.setVisibility(View.VISIBLE);
        }
    }
}
