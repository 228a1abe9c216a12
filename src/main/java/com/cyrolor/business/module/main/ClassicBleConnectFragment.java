/*
 * Shows one step of a guide for turning on classic Bluetooth calling, choosing the step from an
 * integer "type" fragment argument read in onCreate. onViewCreated clears the container and reads
 * the bound device from the cache. It then builds one shared hint text, whose middle line depends
 * on whether the watch uses the same name for both Bluetooth modes, and appends styled rows to
 * binding.llContent. Each add helper creates one MediumTextView and appends it, so the order of
 * calls is the order on screen. The helpers use mActivity as their context, and it is only
 * assigned in onViewCreated.
 */
package com.cyrolor.business.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.cyrolor.business.R;
import com.cyrolor.business.databinding.FragmentClassicBleConnectTipBinding;
import com.cyrolor.business.module.device.function.activity.BTCallExceptionActivity;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.bo.BleDeviceEntity;
import com.cyrolor.devices.cache.DeviceCache;

/**
 * 经典蓝牙连接提示界面
 */
public class ClassicBleConnectFragment extends Fragment {
    /**
     * Values accepted for the "type" argument; each picks the title and first subtitle of one
     * step, and any other value leaves the container empty after it is cleared.
     */
    public static final int TIP_TYPE_0 = 0;
    public static final int TIP_TYPE_1 = 1;
    public static final int TIP_TYPE_2 = 2;

    /**
     * Stays 0 (TIP_TYPE_0) when there are no arguments or the "type" key is absent.
     */
    private int type;

    private FragmentActivity mActivity;
    private FragmentClassicBleConnectTipBinding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // root itself.
        binding = FragmentClassicBleConnectTipBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so the step is known before onViewCreated builds the rows.
        if (getArguments() != null) {
            type = getArguments().getInt("type", TIP_TYPE_0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before any add helper runs, since each one builds its view and resolves
        // colours from this activity.
        mActivity = getActivity();
        // Starts from an empty container so only the rows added below are shown.
        binding.llContent.removeAllViews();

        BleDeviceEntity deviceEntity = DeviceCache.getBindDevice();
        // Without a bound device nothing is added and the guide stays blank.
        if(deviceEntity == null)
            return;

        String deviceName = deviceEntity.displayName;
        // Replaces a null name with "" on the cached entity itself, so the formatted tips and
        // subtitles below never show the text "null".
        if (deviceName == null){
            deviceEntity.displayName = "";
        }
        // Decides both which tip-2 string is used and whether step two adds the "_Calling" suffix
        // to the device name.
        boolean isSameName = DeviceSetActions.getWatchFunctions().isBT_BLE_sameName();

        // Four lines joined by newlines: hint, tip 1, a device-name tip, tip 3; all three steps
        // show this same text.
        StringBuilder tipBuilder = new StringBuilder(getString(R.string.hint))
                .append("\n").append(getString(R.string.ble_call_on_tip_1)).append("\n");

        if (isSameName) {
            tipBuilder.append(StringUtil.format(getString(R.string.ble_call_on_tip_2), deviceEntity.displayName));
        } else {
            tipBuilder.append(StringUtil.format(getString(R.string.ble_call_on_tip_with_calling_2), deviceEntity.displayName));
        }

        tipBuilder.append("\n").append(getString(R.string.ble_call_on_tip_3));

        // Every step ends with the same rows: the shared tip, the tappable error link, the "not
        // enabled" subtitle and its tip; only the title and first subtitle differ.
        switch (type) {
            case TIP_TYPE_0:
                addTitleText(R.string.first_step);
                addSubTitleText(R.string.ble_call_on_guide_1);
                addTipText(tipBuilder.toString());
                addClickText(R.string.ble_call_err_tips);
                addSubTitleText(R.string.not_enabled);
                addTipText(R.string.classic_ble_not_enabled_tip);
                break;
            case TIP_TYPE_1:
                addTitleText(R.string.the_second_step);
                // For example a device named "Watch" without the shared name is shown as
                // "Watch_Calling"; with the shared name it stays "Watch".
                addSubTitleText(R.string.ble_call_on_guide_2, deviceEntity.displayName + (isSameName ? "" : "_Calling"));
                addTipText(tipBuilder.toString());
                addClickText(R.string.ble_call_err_tips);
                addSubTitleText(R.string.not_enabled);
                addTipText(R.string.classic_ble_not_enabled_tip);
                break;
            case TIP_TYPE_2:
                addTitleText(R.string.the_third_step);
                // The name is passed unchanged here; the difference between the modes comes from
                // which string resource is chosen.
                addSubTitleText(isSameName ? R.string.ble_call_on_guide_3 : R.string.ble_call_on_guide_with_calling_3, deviceEntity.displayName);
                addTipText(tipBuilder.toString());
                addClickText(R.string.ble_call_err_tips);
                addSubTitleText(R.string.not_enabled);
                addTipText(R.string.classic_ble_not_enabled_tip);
                break;
        }
    }

    /**
     * Titles are 16sp with no top padding; subtitles and tips use 12sp with 8dp top padding, and
     * the link uses 12dp.
     */
    private void addTitleText(int resId) {
        MediumTextView textView = new MediumTextView(mActivity);
        textView.setText(getString(resId));
        textView.setTextColor(ContextCompat.getColor(mActivity, R.color.black_color));
        textView.setTextSize(16f);
        binding.llContent.addView(textView);
    }

    private void addSubTitleText(int resId) {
        MediumTextView textView = new MediumTextView(mActivity);
        textView.setText(getString(resId));
        textView.setTextColor(ContextCompat.getColor(mActivity, R.color.black_color));
        textView.setTextSize(12f);
        textView.setPadding(0, ConvertUtils.dp2px(8), 0, 0);
        binding.llContent.addView(textView);
    }

    private void addSubTitleText(int resId, String subString) {
        MediumTextView textView = new MediumTextView(mActivity);
        textView.setText(StringUtil.format(getString(resId), subString));
        textView.setTextColor(ContextCompat.getColor(mActivity, R.color.black_color));
        textView.setTextSize(12f);
        textView.setPadding(0, ConvertUtils.dp2px(8), 0, 0);
        binding.llContent.addView(textView);
    }

    private void addTipText(int resId) {
        MediumTextView textView = new MediumTextView(mActivity);
        // The resource's placeholder is filled with the app name through String.format, unlike the
        // device-name rows, which use StringUtil.format.
        textView.setText(String.format(getString(resId), getString(R.string.app_name)));
        textView.setTextColor(ContextCompat.getColor(mActivity, R.color.primary_gray_9));
        textView.setTextSize(12f);
        textView.setPadding(0, ConvertUtils.dp2px(8), 0, 0);
        binding.llContent.addView(textView);
    }

    private void addTipText(String str) {
        MediumTextView textView = new MediumTextView(mActivity);
        textView.setText(str);
        textView.setTextColor(ContextCompat.getColor(mActivity, R.color.primary_gray_9));
        textView.setTextSize(12f);
        textView.setPadding(0, ConvertUtils.dp2px(8), 0, 0);
        binding.llContent.addView(textView);
    }

    private void addTipText(int resId, String subString) {
        MediumTextView textView = new MediumTextView(mActivity);
        textView.setText(StringUtil.format(getString(resId), subString));
        textView.setTextColor(ContextCompat.getColor(mActivity, R.color.primary_gray_9));
        textView.setTextSize(12f);
        textView.setPadding(0, ConvertUtils.dp2px(8), 0, 0);
        binding.llContent.addView(textView);
    }

    /**
     * Rendered in the primary colour to mark it as the tappable row.
     */
    private void addClickText(int resId) {
        MediumTextView textView = new MediumTextView(mActivity);
        textView.setText(getString(resId));
        textView.setTextColor(ContextCompat.getColor(mActivity, R.color.primary));
        textView.setTextSize(12f);
        textView.setPadding(0, ConvertUtils.dp2px(12), 0, 0);
        binding.llContent.addView(textView);
        // Debounced so a burst of taps on this row opens the call-problem screen once instead of
        // several times.
        ClickUtils.applySingleDebouncing(textView, view -> startActivity(new Intent(mActivity, BTCallExceptionActivity.class)));
    }

}
