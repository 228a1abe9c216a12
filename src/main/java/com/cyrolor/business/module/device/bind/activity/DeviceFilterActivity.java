/*
 * Offers a search box over the supported device types and, when the user picks one, records its
 * model and opens the Bluetooth device search. initEvent loads the list from the presenter once
 * and wires the adapter; after a 200 ms delay it focuses the search field and raises the keyboard.
 * Each text change calls filterData, which rebuilds the adapter's data from scratch. Tapping a
 * result runs gotoScanDevices, which checks Bluetooth permission, Bluetooth on, location
 * permission and GPS in that order before starting DeviceSearchActivity. onDestroy cancels the
 * pending focus action.
 */
package com.cyrolor.business.module.device.bind.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyrolor.basic.utils.PermissionUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCyroLorActivity;
import com.cyrolor.business.databinding.ActivityDeviceFilterBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.impl.EmojiFilter;
import com.cyrolor.business.impl.EnterFilter;
import com.cyrolor.business.impl.TextWatcherImpl;
import com.cyrolor.business.module.device.bind.presenter.DeviceBindPresenter;
import com.cyrolor.business.utils.AppUtil;
import com.cyrolor.business.utils.BleUtil;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.business.utils.glide.GlideUtil;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewAdapter;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.data.model.bean.DeviceType;

import java.util.ArrayList;
import java.util.List;

public class DeviceFilterActivity extends BaseCyroLorActivity<ActivityDeviceFilterBinding, DeviceBindPresenter> {

    /**
     * Full list from the presenter, read once in initEvent. filterData walks it on every keystroke
     * but never changes it.
     */
    private List<DeviceType> mSupportDeviceList;
    /**
     * Holds only the current matches. It is created with no data, so the list stays empty until
     * the user types.
     */
    private BaseRecyclerViewAdapter<DeviceType> mAdapter;
    /**
     * Kept as a field so onDestroy can remove it if the activity is torn down within the 200 ms
     * delay.
     */
    private Runnable mAutoFocusAction;

    @Override
    protected ActivityDeviceFilterBinding initBinding(LayoutInflater inflater) {
        return ActivityDeviceFilterBinding.inflate(inflater);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_device_filter;
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        // Hidden until a search finds at least one match. INVISIBLE rather than GONE keeps its
        // space in the layout.
        binding.tvCount.setVisibility(View.INVISIBLE);

        mSupportDeviceList = mPresenter.getSupportDeviceList();
        initRecyclerView();

        mAutoFocusAction = () -> {
            // Skips the work if the activity was destroyed before the delay ran out.
            if (isDestroyed()) return;
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

            binding.layoutSearch.etSearch.setFocusable(true);
            binding.layoutSearch.etSearch.setShowSoftInputOnFocus(true);
            binding.layoutSearch.etSearch.requestFocus();
            // Puts the cursor after any existing text, for example after the 4th character when
            // the field holds "abcd".
            binding.layoutSearch.etSearch.setSelection(binding.layoutSearch.etSearch.getText().toString().length());
        };

        binding.layoutSearch.etSearch.postDelayed(mAutoFocusAction, 200);

        // The filters run on each edit before afterTextChanged fires, so filterData only ever sees
        // text that passed them.
        binding.layoutSearch.etSearch.setFilters(new InputFilter[]{new EmojiFilter(), new EnterFilter()});
        binding.layoutSearch.etSearch.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(String s) {
                super.afterTextChanged(s);
                binding.layoutSearch.ivDelete.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);

                // Runs on every change, including the clear done by the delete button.
                filterData(s);
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.layoutSearch.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText("") fires afterTextChanged, so filterData runs with empty keywords and
                // both the list and the count are cleared.
                binding.layoutSearch.etSearch.setText("");
                binding.layoutSearch.ivDelete.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds a fresh result list on each call, and empty keywords give an empty list rather than
     * the full one. An item matches if its display name or model, lowercased and with '-' and '_'
     * removed, contains the keywords either as typed or in the same normalized form.
     */
    private void filterData(String keywords) {
        List<DeviceType> resultList = new ArrayList<>();
        if (!TextUtils.isEmpty(keywords)) {
            for (DeviceType item : mSupportDeviceList) {
                // Null items and items without a device are skipped, since both the name and the
                // model are read from item.device.
                if (item == null) continue;
                if (item.device == null) continue;

                // Example: typing "AB-1" normalizes to "ab1". A model "ab_12" becomes "ab12",
                // which contains "ab1", so it matches even though the typed text "AB-1" would not.
                String normalizedKeywords = keywords.replaceAll("-","")
                        .replaceAll("_","").toLowerCase().trim();
                String deviceName = item.device.getDeviceDisplayName().replaceAll("-","")
                        .replaceAll("_","").toLowerCase();
                String deviceModel = item.device.getDeviceModel().replaceAll("-","")
                        .replaceAll("_","").toLowerCase();
                if (deviceName.contains(keywords) || deviceModel.contains(keywords) ||deviceName.contains(normalizedKeywords) || deviceModel.contains(normalizedKeywords)) {
                    resultList.add(item);
                }
            }
        }

        // setData replaces the adapter's contents, so getItem in the click listener indexes this
        // result list.
        mAdapter.setData(resultList);
        // The count shows the number of matches; for example, 3 results fill the x_devices_found
        // format with 3.
        binding.tvCount.setText(StringUtil.format(getString(R.string.x_devices_found), resultList.size()));
        binding.tvCount.setVisibility(resultList.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    private void initRecyclerView() {
        binding.rvDeviceList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonRecyclerViewAdapter<DeviceType>(this, R.layout.item_device_type, null) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, DeviceType item, int position) {
                GlideUtil.loadImage((ImageView) holder.getView(R.id.iv), item.imgRes, R.mipmap.ic_device_default_circle_240);
                holder.setText(R.id.tv, item.device.getDeviceDisplayName());
            }
        };

        mAdapter.setOnItemClickListener((view, holder, position) -> {
            if (isDestroyed()) return;
            // position refers to the filtered data last passed to setData, not to
            // mSupportDeviceList.
            DeviceType item = mAdapter.getItem(position);
            gotoScanDevices(item.device.getDeviceModel());
        });

        binding.rvDeviceList.setAdapter(mAdapter);
    }

    /**
     * The checks run in a fixed order, and each failure returns after showing its prompt, so
     * nothing is recorded for the model until all of them pass.
     */
    private void gotoScanDevices(String deviceModel) {
        if (!isBlePermissionOk()) return;
        /* Check that bluetooth is enabled */
        if (!mPresenter.isBleEnable()) {
            BleUtil.openBLE(this);
            return;
        }

        String[] permission = PermissionUtil.getLocationPermission();
        if (!this.checkPermission(permission)) {
            // Shouldn't show rationale. Need to go to settings.
            if (!shouldShowRequestPermissionsRationale(permission)) {
                showLocationPermissionDialog();
            } else {
                // We have not requested permission. We can request it.
                requestPermissions(102, this, permission);
            }
            return;
        }

        if (!AppUtil.isGpsEnable(this)) {
            showGpsDialog();
            return;
        }

        // The model is recorded before the search screen starts, so it is already set when
        // DeviceSearchActivity opens.
        DeviceSetActions.setDeviceFactoryType(deviceModel, true);
        Intent intent = new Intent();
        intent.setClass(this, DeviceSearchActivity.class);
        startActivity(intent);
    }

    /**
     * Below Android 12 (API 31) Bluetooth has no runtime permission and this returns true.
     * Otherwise a missing grant leads to the settings dialog or to a request under code 103, and
     * the method returns false.
     */
    private boolean isBlePermissionOk() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!this.checkPermission(PermissionUtil.getBlueToothPermission())) {
                // Shouldn't show rationale. Need to go to settings.
                if (!shouldShowRequestPermissionsRationale(PermissionUtil.getBlueToothPermission())) {
                    showBlePermissionDialog();
                } else {
                    // We have not requested permission. We can request it.
                    this.requestPermissions(103, this, PermissionUtil.getBlueToothPermission());
                }
                return false;
            }
        }
        return true;
    }
    /**
     * Used when no rationale may be shown. The button checks again and either requests under code
     * 102 or opens the app's permission settings.
     */
    private void showLocationPermissionDialog() {
        CommBottomConfirmDialog.getPermissionDialog(getString(R.string.permission_location_to_bind), true)
                .setRightClickListener(v -> {
                    String[] permission = PermissionUtil.getLocationPermission();
                    if (this.shouldShowRequestPermissionsRationale(permission)) {
                        // We have not requested permission. We can request it.
                        this.requestPermissions(102, this, permission);
                    } else {
                        AppUtil.jump2PermissionSetting(this);
                    }
                })
                .show(getSupportFragmentManager());
    }

    private void showGpsDialog() {
        CommBottomConfirmDialog.getPermissionDialog(getString(R.string.need_open_gps_tips), true)
                .setRightClickListener(v -> AppUtil.jump2GpsSetting(this))
                .show(getSupportFragmentManager());
    }

    private void showBlePermissionDialog() {
        // Returns early below Android 12, matching the version check in isBlePermissionOk, its
        // only caller.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return;

        CommBottomConfirmDialog.getPermissionDialog(getString(R.string.permission_ble_to_bind), true)
                .setRightClickListener(v -> {
                    String[] permission = PermissionUtil.getBlueToothPermission();
                    if (this.shouldShowRequestPermissionsRationale(permission)) {
                        // We have not requested permission. We can request it.
                        this.requestPermissions(103, this, permission);
                    } else {
                        AppUtil.jump2PermissionSetting(this);
                    }
                })
                .show(getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        if (mAutoFocusAction != null) {
            // Removes the pending focus action so it cannot run against a destroyed screen.
            binding.layoutSearch.etSearch.removeCallbacks(mAutoFocusAction);
        }
        super.onDestroy();
    }

    @Override
    protected List<Integer> getLayoutItemId() {
        return null;
    }
}
