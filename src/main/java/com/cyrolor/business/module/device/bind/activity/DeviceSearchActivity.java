/*
 * Runs a Bluetooth device search screen. Before each search, searchDevice checks four things in
 * order: Bluetooth permission (Android 12 and up), Bluetooth switched on, location permission,
 * then GPS. It stops at the first one missing and prompts for it or requests it. The presenter
 * runs the scan and reports back through onSearchStart, onSearchedDevice and onSearchCompleted,
 * which switch the screen between a waiting animation, a device list sorted by signal strength and
 * a not-found hint. Tapping a device opens the bind screen with that device and stops the scan;
 * onStop also stops it and re-enables the search button.
 */
package com.cyrolor.business.module.device.bind.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.cyrolor.basic.utils.PermissionUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityDeviceSearchBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.impl.ClickableSpanImpl;
import com.cyrolor.business.module.device.bind.presenter.DeviceSearchPresenter;
import com.cyrolor.business.module.device.bind.view.DeviceSearchView;
import com.cyrolor.business.utils.AppUtil;
import com.cyrolor.business.utils.BleUtil;
import com.cyrolor.business.utils.glide.GlideUtil;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewAdapter;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;
import com.cyrolor.business.widget.textview.LoadingTextView;
import com.cyrolor.com.actions.DeviceBindActions;
import com.cyrolor.data.model.bean.BleDevice;
import com.cyrolor.devices.utils.StringUtil;

import java.util.List;

/**
 * <p>设备搜索Activity（搜索设备）</p>
 */
public class DeviceSearchActivity extends BaseCommTitleActivity<ActivityDeviceSearchBinding, DeviceSearchPresenter>
        implements DeviceSearchView, BaseRecyclerViewAdapter.OnItemClickListener, OnRefreshListener, View.OnClickListener {
    private LoadingTextView mTvSearch;                              // 开启|关闭搜索按钮
    private LinearLayout mLayoutDeviceList;                         // 布局: 设备列表
    private RecyclerView mRecyclerView;                             // 列表: 设备列表
    private ConstraintLayout mLayoutSearchFailed;                   // 布局: 搜索失败布局
    private TextView mTvNotFoundTip;                                // 提示: 未搜索到需要的设备
    private CommonRecyclerViewAdapter<BleDevice> mAdapter;          // 列表适配器
    private AppCompatImageView iv_watches, iv_bluetooth;            // 动图和图片
    private ValueAnimator mSearchingAnimator;                       // 搜索中动画
    /**
     * Set whenever the Bluetooth-enable prompt is launched from here. onResume closes the screen
     * while it is true, and the request-code-88 branch of onActivityResult clears it only once
     * Bluetooth is on.
     */
    private boolean isGotoOpenBle = false;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_device_search;
    }

    @Override
    protected void initContentViews(View contentView) {
        super.initContentViews(contentView);
        mTvSearch = contentView.findViewById(R.id.tv_search);
        mLayoutDeviceList = contentView.findViewById(R.id.layout_device_list);
        mRecyclerView = contentView.findViewById(R.id.rv_search);
        iv_watches = contentView.findViewById(R.id.iv_watches);
        iv_bluetooth = contentView.findViewById(R.id.iv_bluetooth);
        mLayoutSearchFailed = contentView.findViewById(R.id.layout_search_failed);
        mTvNotFoundTip = contentView.findViewById(R.id.tv_not_found_tip);
    }

    @Override
    protected ActivityDeviceSearchBinding initBinding(LayoutInflater inflater) {
        return ActivityDeviceSearchBinding.inflate(inflater);
    }

    @Override
    protected void initData() {
        GlideUtil.loadWebp(iv_watches, R.drawable.img_findwatch_animation, R.mipmap.img_findwatch_animation_382);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The adapter is built before the first search starts, so the search callbacks, which all
        // use mAdapter, find it set.
        initTitle(this.getString(R.string.title_search_matching));
        mTvSearch.setOnClickListener(this);
        initRecyclerView();
        searchDevice();
        initSearchTip();
    }

    /**
     * 初始化“未搜索到需要的设备吗？”的点击跳转
     */
    private void initSearchTip() {
        String strTip = getString(R.string.device_not_found_tip);
        String cueStr = getString(R.string.view_help);
        // If the help phrase is found inside the tip, only that phrase becomes clickable;
        // otherwise the whole tip is. E.g. tip "Can't find it? View help" with phrase "View help"
        // gives start 15 and end 24.
        int startIndex = 0;
        int endIndex = strTip.length();
        if (strTip.contains(cueStr)) {
            startIndex = strTip.indexOf(cueStr);
            endIndex = startIndex + cueStr.length();
        }

        SpannableString spannableString = new SpannableString(strTip);

        // 设置点击文字监听
        ClickableSpanImpl onSpanClickListenerImpl = new ClickableSpanImpl(getColor(R.color.primary), (widget) -> {
            DeviceHelpActivity.jumpWithProductCode(this, "");
        });
        spannableString.setSpan(onSpanClickListenerImpl, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvNotFoundTip.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps; the highlight is
        // set to the translate color so a pressed link gets no tinted background.
        mTvNotFoundTip.setMovementMethod(LinkMovementMethod.getInstance());
        mTvNotFoundTip.setHighlightColor(getColor(R.color.translate));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh runs the same full check chain as the search button.
        searchDevice();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonRecyclerViewAdapter<BleDevice>(this, R.layout.item_device_search, null) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, BleDevice device, int i) {
                if (device == null) return;
                GlideUtil.loadImage(
                        (ImageView) holder.getView(R.id.iv_device_icon),
                        mPresenter.getDeviceImgResByType(device.deviceType),
                        R.mipmap.ic_device_default_circle_240);

                // The colon-stripped MAC gives lastMac, which is appended to the name unless the
                // name already ends with it; "_" is used as the separator unless the name already
                // ends in one. With lastMac "EEFF": "Watch" becomes "Watch_EEFF", "Watch_" becomes
                // "Watch_EEFF", and "Watch_EEFF" stays unchanged.
                String lastMac = StringUtil.getMacLastStr(device.mac.replaceAll(":", ""), 4);
                String name = device.name;
                if (!name.endsWith(lastMac)) {
                    if (name.endsWith("_"))
                        name += lastMac;
                    else
                        name = name + "_" + lastMac;
                }

                holder.setText(R.id.tv_name, name);
                holder.setText(R.id.tv_mac, device.mac);
                holder.setImageResource(R.id.iv_rssi, mPresenter.getImgResByRssi(device.rssi));
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * <p>搜索设备</p>
     */
    private void searchDevice() {
        // -- 判断蓝牙权限是否被申请
        if (!isBlePermissionOk()) return;
        // 检查蓝牙是否打开
        if (!mPresenter.isBleEnable()) {
            // Opening the enable prompt marks isGotoOpenBle, so the screen closes on return unless
            // the result handler sees Bluetooth turned on.
            BleUtil.openBLE(this);
            isGotoOpenBle = true;
            return;
        }
        // 是否申请权限
        String[] permission = PermissionUtil.getLocationPermission();
        // When a rationale can be shown, the location permission is requested again under code
        // 102, whose grant or denial is handled in requestPermissionsSuccess/Failed; otherwise an
        // explanatory dialog is shown instead.
        if (!checkPermission(permission)) {
            if (shouldShowRequestPermissionsRationale(permission))
                requestPermissions(102, this, permission);
            else {
                showLocationPermissionDialog();
            }
            return;
        }
        // gps是否开启
        if (!AppUtil.isGpsEnable(this)) {
            showGpsDialog();
            return;
        }
        // 搜索
        mPresenter.searchDevice("");
    }

    private void showGpsDialog() {
        // Both buttons close this screen; the right one opens the GPS settings first, so the user
        // must come back and start the search again.
        CommBottomConfirmDialog.getPermissionDialog(getString(R.string.need_open_gps_tips), true)
                .setRightClickListener(view -> {
                    AppUtil.jump2GpsSetting(this);
                    finishAfterTransition();
                })
                .setLeftClickListener(view -> finishAfterTransition())
                .show(getSupportFragmentManager());
    }

    private void showLocationPermissionDialog() {
        // The right button retries the request under code 102 if a rationale can be shown;
        // otherwise it opens the app's permission settings and closes the screen. The left button
        // only closes the screen.
        CommBottomConfirmDialog.getPermissionDialog(getString(R.string.permission_location_to_bind), true)
                .setRightClickListener(view -> {
                    String[] permission = PermissionUtil.getLocationPermission();
                    if (shouldShowRequestPermissionsRationale(permission))
                        requestPermissions(102, this, permission);
                    else {
                        AppUtil.jump2PermissionSetting(this);
                        finishAfterTransition();
                    }
                })
                .setLeftClickListener(view -> finishAfterTransition())
                .show(getSupportFragmentManager());
    }

    /**
     * 蓝牙权限 true: 是
     */
    private boolean isBlePermissionOk() {
        // 检查是否有权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !checkPermission(PermissionUtil.getBlueToothPermission())) {
            if (shouldShowRequestPermissionsRationale(PermissionUtil.getBlueToothPermission())) {
                requestPermissions(103,
                        this,
                        PermissionUtil.getBlueToothPermission());
                showSnackbar(view,
                        getString(R.string.bluetooth_permission)
                                + "\n"
                                + getString(R.string.bluetooth_permission_explanation));
            } else {
                showBlePermissionDialog();
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 打开蓝牙权限
     */
    private void showBlePermissionDialog() {
        // Repeats the S check so this dialog never appears on older versions. Unlike the other
        // dialogs, it sets no left action and does not close the screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return;
        CommBottomConfirmDialog.getPermissionDialog(getString(R.string.permission_ble_to_bind), true)
                .setRightClickListener(view -> {
                    String[] permissions = PermissionUtil.getBlueToothPermission();
                    if (shouldShowRequestPermissionsRationale(permissions)) {
                        requestPermissions(103,
                                DeviceSearchActivity.this,
                                permissions);
                    } else AppUtil.jump2PermissionSetting(DeviceSearchActivity.this);
                }).show(getSupportFragmentManager());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult runs before onResume, so the flag value left here decides whether
        // onResume closes the screen.
        switch (requestCode) {
            case 88:                                        // 请求打开BLE
                // Request code 88 is treated as the result of the Bluetooth-enable prompt; the
                // search restarts only if Bluetooth is now on, and the screen then stays open.
                isGotoOpenBle = !mPresenter.isBleEnable();
                if (mPresenter.isBleEnable()) searchDevice();
                break;
            default:
                break;
        }
    }

    @Override
    public void requestPermissionsSuccess(int requestCode) {
        super.requestPermissionsSuccess(requestCode);
        switch (requestCode) {
            // Code 102 is the location request. Granting it reruns the whole chain, so the GPS
            // check still follows before any scan.
            case 102:
                searchDevice();
                break;
            default:
                break;
        }
    }

    @Override
    public void requestPermissionsFailed(int requestCode) {
        super.requestPermissionsFailed(requestCode);
        switch (requestCode) {
            case 102:
                // A denial reopens the location dialog, whose buttons either retry the request or
                // leave the screen.
                showLocationPermissionDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 搜索开始
     */
    @Override
    public void onSearchStart() {
        // Clears old results and disables the search button for the duration of the scan, so the
        // button cannot start a second search while one is running.
        iv_watches.setVisibility(View.VISIBLE);                     // 显示等待搜索动图
        iv_bluetooth.setVisibility(View.VISIBLE);                   // 显示等待搜索动图
        mLayoutDeviceList.setVisibility(View.GONE);                 // 隐藏列表
        mLayoutSearchFailed.setVisibility(View.GONE);               // 隐藏底部提示布局
        mAdapter.setData(null);                                     // 重置列表
        refreshSearchBtn(false);                                    // 搜索按钮状态变更
        mTvSearch.setText(this.getString(R.string.device_searching), true);
        startSearchingAnim();
    }

    /**
     * 搜索到设备 (单个)
     */
    @Override
    public void onSearchedDevice(BleDevice device) {
        // Each reported device is appended to the adapter's own list, the list is re-sorted by
        // RSSI, and the whole list is redrawn. No duplicate check is made here.
        stopSearchingAnim();
        iv_watches.setVisibility(View.GONE);                // 隐藏等待搜索动图
        iv_bluetooth.setVisibility(View.GONE);                // 隐藏等待搜索动图
        mLayoutDeviceList.setVisibility(View.VISIBLE);      // 显示列表

        List<BleDevice> deviceList = mAdapter.getDataList();
        deviceList.add(device);
        mPresenter.sortByRssi(deviceList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 搜索结束
     */
    @Override
    public void onSearchCompleted(List<BleDevice> deviceList) {
        // A null or empty final list shows the failure layout with its help link. Otherwise the
        // final sorted list replaces the entries collected during the scan.
        if (deviceList == null || deviceList.isEmpty()) {
            mLayoutSearchFailed.setVisibility(View.VISIBLE);       // 显示底部提示布局
            mLayoutDeviceList.setVisibility(View.GONE);            // 隐藏列表
        } else {
            mLayoutDeviceList.setVisibility(View.VISIBLE);         // 显示列表
            mLayoutSearchFailed.setVisibility(View.GONE);          // 隐藏底部提示布局
            mAdapter.setData(mPresenter.sortByRssi(deviceList));
        }
        iv_watches.setVisibility(View.GONE);                        // 隐藏等待搜索动图
        iv_bluetooth.setVisibility(View.GONE);                        // 隐藏等待搜索动图
        mTvSearch.stop();
        stopSearchingAnim();
        refreshSearchBtn(true);                                     // 搜索按钮状态变更
        mTvSearch.setText(R.string.search_again);
    }

    /**
     * 开启搜索动画
     */
    private void startSearchingAnim() {
        // Created once and reused: alpha goes 1 → 0.4 → 1 every 2000 ms, repeating until
        // cancelled.
        if (mSearchingAnimator == null) {
            mSearchingAnimator = ValueAnimator.ofFloat(1, 0.4f, 1);
            mSearchingAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mSearchingAnimator.setDuration(2000);
            mSearchingAnimator.addUpdateListener(valueAnimator -> {
                if (iv_watches == null) return;
                iv_watches.setAlpha((float) valueAnimator.getAnimatedValue());
            });
        }
        // Cancelling first makes a repeated call restart the cycle from the beginning instead of
        // being ignored while the animation runs.
        mSearchingAnimator.cancel();
        mSearchingAnimator.start();
    }

    /**
     * 关闭搜素动画
     */
    private void stopSearchingAnim() {
        // Alpha is reset first, because cancelling mid-cycle would otherwise leave the image
        // dimmed.
        if (iv_watches != null) iv_watches.setAlpha(1);
        if (mSearchingAnimator != null && mSearchingAnimator.isRunning())
            mSearchingAnimator.cancel();
    }

    /**
     * 刷新开始搜索按钮状态
     *
     * @param isEnable 是否可以开始搜索
     */
    private void refreshSearchBtn(boolean isEnable) {
        mTvSearch.setEnabled(isEnable);
        // A disabled button is drawn at 30% opacity.
        mTvSearch.setAlpha(isEnable ? 1 : 0.3f);
    }

    /**
     * Repeats the Bluetooth checks before binding. A position of -1 (no adapter position) is
     * ignored. The button is reset to "search again", as in onSearchCompleted, but the list is
     * left as it is.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // -- 判断蓝牙权限是否被申请
        if (!isBlePermissionOk()) return;
        // 检查蓝牙是否打开
        if (!mPresenter.isBleEnable()) {
            BleUtil.openBLE(this);
            isGotoOpenBle = true;
            return;
        }
        if (position == -1) return;
        BleDevice device = mAdapter.getDataList().get(position);

        Intent intent = new Intent(this, DeviceBindActivity.class);
        intent.putExtra("key_device", device);
        intent.putExtra("key_come_source", DeviceBindActivity.COME_SOURCE_AUTO_BIND);
        this.startActivity(intent);
        mPresenter.stopSearch();
        mTvSearch.stop();
        refreshSearchBtn(true);
        mTvSearch.setText(R.string.search_again);
    }

    /**
     * Network errors produce no change on this screen.
     */
    @Override
    public void onNetError() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once the system Bluetooth prompt has been opened from here, returning to this screen
        // with Bluetooth still off closes it instead of resuming the search.
        if (isGotoOpenBle) {        // 如果跳转到系统的蓝牙开启
            this.finishAfterTransition();
        } else {
            // The scanning flag is set on every resume and cleared only in onDestroy, so it stays
            // true while the bind screen is on top.
            DeviceBindActions.setIsScanning(true);
        }
    }

    @Override
    protected void onStop() {
        // This also runs when the bind screen opens. On return the button shows "search again",
        // and the scan does not restart on its own.
        super.onStop();
        mPresenter.stopSearch();
        mTvSearch.stop();
        stopSearchingAnim();
        refreshSearchBtn(true);                                     // 搜索按钮状态变更
        mTvSearch.setText(R.string.search_again);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DeviceBindActions.setIsScanning(false);
    }

    @Override
    public void onClick(View v) {
        // The search button runs the same check chain as refresh.
        searchDevice();
    }
}
