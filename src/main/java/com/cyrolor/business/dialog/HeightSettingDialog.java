/*
 * Lets the user pick a height, kept in centimetres in mHeight.value. It is shown either as
 * centimetres on one wheel or as feet and inches on two, with a third wheel switching between the
 * two modes. initData fixes the ranges and reads the Height argument, then initWheelView fills the
 * wheels from it. Each wheel listener converts its selection back to centimetres through UnitUtil,
 * so mHeight.value is the one shared state and the feet and inch wheels are recomputed from it.
 * Confirming reports that value with unit 0 for metric and 1 otherwise.
 */
package com.cyrolor.business.dialog;

import android.os.Bundle;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.cyrolor.basic.dialog.BaseDialogFragment;
import com.cyrolor.business.R;
import com.cyrolor.business.utils.UnitUtil;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.data.model.bean.Height;

import java.util.ArrayList;
import java.util.List;

/**
 * 身高选择弹窗
 */

public class HeightSettingDialog extends BaseDialogFragment {

    /**
     * 存储传输参数KEY
     */
    private static final String KEY_HEIGHT = "key_height";

    /**
     * 对应控件
     */
    WheelView mWvInteger;
    /**
     * Serves two roles: centimetres in metric mode, and inches within the current foot otherwise.
     */
    WheelView mWvDecimal;
    WheelView mWvUnit;
    /**
     * A one-item label wheel shown beside the feet wheel in imperial mode.
     */
    WheelView mWvUnitFeet;

    /**
     * 单位列表
     */
    private List<String> mUnitList;
    /**
     * 米制最大身高cm
     */
    private int mMetricMax;
    /**
     * 米制最小身高cm
     */
    private int mMetricMin;
    /**
     * Foot最大显示
     */
    private int mFeetMax;
    /**
     * Foot最小显示
     */
    private int mFeetMin;
    /**
     * 选择的身高
     */
    private Height mHeight;
    /**
     * 目标单位是否是米制单位
     */
    private boolean mIsMetric;
    /**
     * 数据回调
     */
    private OnItemSelectListener mOnItemSelectListener;
    /**
     * 展示的数据项个数
     */
    private int mVisibleCount = 3;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_heighet_setting;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mWvInteger = view.findViewById(R.id.wv_integer);
        mWvDecimal = view.findViewById(R.id.wv_decimal);
        mWvUnit = view.findViewById(R.id.wv_unit);
        mWvUnitFeet = view.findViewById(R.id.wv_unit_feet);
        MediumTextView tvLeft = view.findViewById(R.id.tv_left);
        MediumTextView tvRight = view.findViewById(R.id.tv_right);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemSelectListener != null) {
                    // The unit code is the reverse of the unit wheel index: wheel item 1 is metric
                    // and sends 0.
                    mOnItemSelectListener.onHeightSelected(mHeight.value, mIsMetric ? 0 : 1);
                }
                dismissAllowingStateLoss();
            }
        });

    }

    /**
     * @param height 当前身高
     * @return 身高选择弹窗
     */
    public static HeightSettingDialog getInstance(Height height, boolean cancelable) {
        HeightSettingDialog heightSettingDialog = new HeightSettingDialog();
        heightSettingDialog.setCancelable(cancelable);
        Bundle bundle = new Bundle();
        // The Height is stored as Serializable in the arguments and read back in initData.
        bundle.putSerializable(KEY_HEIGHT, height);
        heightSettingDialog.setArguments(bundle);
        return heightSettingDialog;
    }

    @Override
    protected void initData() {
        super.initData();
        // Ranges are set before the argument check so they hold even without arguments; feet run
        // from 1 to 7.
        mMetricMax = 241;
        mMetricMin = 50;
        mFeetMax = 7;
        mFeetMin = 1;
        mUnitList = UnitUtil.getHeightUnitList();
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        Height height = (Height) bundle.getSerializable(KEY_HEIGHT);
        if (height == null) {
            mHeight = new Height();
        } else {
            // Wheel edits act on what clone() returns, not on the argument object itself.
            mHeight = height.clone();
        }
        // Any unit other than 1 counts as metric.
        mIsMetric = mHeight.getUnit() != 1;
    }

    @Override
    protected void initEvent(View view) {
        super.initEvent(view);
        initWheelView();
    }

    /**
     * @param count 展示数据项个数
     * @return 身高选择弹窗
     */
    public HeightSettingDialog setVisibleCount(int count) {
        // Only read in initWheelView, so it must be set before the view is built.
        mVisibleCount = count;
        return this;
    }

    private void initWheelView() {
        mWvInteger.setCyclic(false);
        mWvInteger.setItemsVisibleCount(mVisibleCount);
        // The feet wheel lists 1 to 7, so its index is whole feet minus 1: 67 inches gives 67 / 12
        // = 5 feet, which is index 4.
        mWvInteger.setAdapter(new ArrayWheelAdapter<>(createNumericList(mFeetMin, mFeetMax)));
        mWvInteger.setCurrentItem(UnitUtil.cm2inch(mHeight.value) / 12 - mFeetMin);
        mWvInteger.setOnItemSelectedListener(index -> {
            // The first foot offers only inches 8 to 11, so its lowest height is 1 ft 8 in (20
            // inches); other feet offer 0 to 11.
            int min = index == 0 ? 8 : 0;
            mWvDecimal.setAdapter(new ArrayWheelAdapter<>(createNumericList(min, 11)));
            // Keeps the old inch remainder where it fits. For 5 ft 7 in moved to 1 ft, 7 - 8 is
            // clamped to item 0, which is 8 inches.
            mWvDecimal.setCurrentItem(Math.max(0, UnitUtil.cm2inch(mHeight.value) % 12 - min));
            // Rebuilds the height from feet, inch item and the inch offset: index 0 with item 0
            // gives 1 * 12 + 0 + 8 = 20 inches, then converted to cm.
            mHeight.value = UnitUtil.inch2cm((mFeetMin + index) * 12 + mWvDecimal.getCurrentItem() + min);
        });

        mWvUnitFeet.setCyclic(false);
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.unit_feet));
        mWvUnitFeet.setAdapter(new ArrayWheelAdapter<>(list));
        // Both feet wheels show only in imperial mode.
        mWvInteger.setVisibility(mIsMetric ? View.GONE : View.VISIBLE);
        mWvUnitFeet.setVisibility(mIsMetric ? View.GONE : View.VISIBLE);

        mWvDecimal.setCyclic(false);
        mWvDecimal.setItemsVisibleCount(mVisibleCount);
        setDecimalWheelView();
        mWvDecimal.setOnItemSelectedListener(index -> {
            if (mIsMetric) {
                // Metric items start at 50 cm, so item 0 is 50 and item 191 is 241.
                mHeight.value = index + mMetricMin;
            } else {
                // The offset follows the stored height's foot, which the feet listener keeps in
                // step with the feet wheel.
                int min = UnitUtil.cm2inch(mHeight.value) / 12 == mFeetMin ? 8 : 0;
                mHeight.value = UnitUtil.inch2cm((mWvInteger.getCurrentItem() + mFeetMin) * 12 + index + min);
            }
        });

        mWvUnit.setCyclic(false);
        mWvUnit.setItemsVisibleCount(mVisibleCount);
        mWvUnit.setAdapter(new ArrayWheelAdapter<>(mUnitList));
        // Unit wheel item 1 is metric and item 0 imperial.
        mWvUnit.setCurrentItem(mIsMetric ? 1 : 0);
        mWvUnit.setOnItemSelectedListener(index -> {
            // Switching units keeps the centimetre value and redraws the shared wheel for the new
            // mode.
            mIsMetric = index == 1;
            if (mIsMetric) {
                mWvInteger.setVisibility(View.GONE);
                mWvUnitFeet.setVisibility(View.GONE);
            } else {
                mWvInteger.setVisibility(View.VISIBLE);
                mWvUnitFeet.setVisibility(View.VISIBLE);
            }
            setDecimalWheelView();
        });
    }

    /**
     * Refills the shared wheel for the current mode from mHeight.value, then points it and the
     * feet wheel at that height.
     */
    private void setDecimalWheelView() {
        if (mIsMetric) {
            mWvDecimal.setAdapter(new ArrayWheelAdapter<>(createNumericList(mMetricMin, mMetricMax)));
            // Expects mHeight.value within 50 to 241 so that the index lands inside the list.
            mWvDecimal.setCurrentItem(mHeight.value - mMetricMin);
        } else {
            int inchValue = UnitUtil.cm2inch(mHeight.value);
            int min;
            // At the first foot the list starts at 8, so the item is the remainder minus 8.
            if (inchValue / 12 == mFeetMin) {
                min = 8;
                mWvDecimal.setAdapter(new ArrayWheelAdapter<>(createNumericList(min, 11)));
                mWvDecimal.setCurrentItem(inchValue % 12 - min);
            } else {
                // Every other foot installs the full 0 to 11 list, whichever inner branch runs.
                min = 0;
                if ((inchValue / 12) + mFeetMin ==11){
                    mWvDecimal.setAdapter(new ArrayWheelAdapter<>(createNumericList(min, 11)));
                    mWvDecimal.setCurrentItem(inchValue % 12);
                }else {
                    mWvDecimal.setAdapter(new ArrayWheelAdapter<>(createNumericList(min, 11)));
                }
            }

            // Sets the final inch position in both cases: with min 8, 1 ft 10 in is 22 inches, 22
            // % 12 = 10, giving item 2.
            mWvDecimal.setCurrentItem(inchValue % 12 - min);
        }
        // The feet wheel is realigned in both modes, so switching back to imperial shows the
        // matching foot even though the wheel was hidden.
        mWvInteger.setCurrentItem(UnitUtil.cm2inch(mHeight.value) / 12 - mFeetMin);

    }

    /**
     * 创建特定范围的数值型数据
     *
     * @param min 最小值
     * @param max 最大值
     * @return 特定范围的数值型字符串
     */
    private List<String> createNumericList(int min, int max) {
        List<String> list = new ArrayList<>();
        // Both ends are included: 8 to 11 gives four items.
        for (int i = min; i <= max; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * @param listener 数据回调
     * @return 身高选择弹窗
     */
    public HeightSettingDialog setOnItemSelectListener(OnItemSelectListener listener) {
        mOnItemSelectListener = listener;
        return this;
    }

    /**
     * 身高选择回调接口
     */
    public interface OnItemSelectListener {
        /**
         * @param height 选择的身高cm
         * @param unit   选择的单位
         */
        void onHeightSelected(int height, int unit);
    }

}
