/*
 * Lets the user pick a weight on three wheels (whole number, tenths digit, unit) and reports the
 * chosen value and unit to a listener. getInstance puts the weight in the arguments. initData
 * reads a clone of it into mWeight, and the wheel listeners keep mWeight's integer, decimal, value
 * and unit in step. initWheelView needs the views from initView and mWeight from initData before
 * initEvent calls it. Changing the unit converts the current value and repositions both number
 * wheels.
 */
package com.cyrolor.business.dialog;

import android.os.Bundle;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.contrarywind.view.WheelView;
import com.cyrolor.basic.dialog.BaseDialogFragment;
import com.cyrolor.business.R;
import com.cyrolor.business.utils.UnitUtil;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.data.model.bean.Weight;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置体重对话框
 */
public class WeightSettingDialog extends BaseDialogFragment {

    private static final String KEY_WEIGHT = "key_weight";

    WheelView mWvInteger;
    WheelView mWvDecimal;
    WheelView mWvUnit;

    /**
     * Rows shown on each wheel; setVisibleCount only has an effect if it is called before
     * initWheelView reads this.
     */
    private int mVisibleCount = 3;

    /**
     * Working weight edited by the wheels; value is kept equal to integer plus decimal tenths.
     */
    private Weight mWeight;

    private List<String> mUnitList;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_weight_setting;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mWvInteger = rootView.findViewById(R.id.wv_integer);
        mWvDecimal = rootView.findViewById(R.id.wv_decimal);
        mWvUnit = rootView.findViewById(R.id.wv_unit);

        // The left button closes without notifying; the right one reports the current selection
        // first.
        MediumTextView tvLeft = rootView.findViewById(R.id.tv_left);
        MediumTextView tvRight = rootView.findViewById(R.id.tv_right);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemSelectListener != null) {
                    // Reports mWeight as the wheel listeners last left it, so no wheel needs
                    // reading here.
                    mOnItemSelectListener.onWeightSelected(mWeight.value, mWeight.getUnit());
                }
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * cancelable sets cancelability; the weight is passed through the arguments Bundle so that it survives
     * recreation.
     */
    public static WeightSettingDialog getInstance(Weight weight, boolean cancelable) {
        WeightSettingDialog dialog = new WeightSettingDialog();
        dialog.setCancelable(cancelable);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_WEIGHT, weight);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initData() {
        super.initData();
        mUnitList = UnitUtil.getWeightUnitList();
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // With no stored weight, a default Weight is edited instead.
        Serializable value = bundle.getSerializable(KEY_WEIGHT);
        if (value == null) {
            mWeight = new Weight();
        } else {
            mWeight = ((Weight) value).clone();
        }
    }

    @Override
    protected void initEvent(View rootView) {
        super.initEvent(rootView);

        initWheelView();
    }

    public WeightSettingDialog setVisibleCount(int visibleCount) {
        mVisibleCount = visibleCount;
        return this;
    }

    private void initWheelView() {
        mWvInteger.setCyclic(false);
        mWvInteger.setItemsVisibleCount(mVisibleCount);
        mWvInteger.setAdapter(new NumericWheelAdapter((int) mWeight.min, (int) mWeight.max));
        // Wheel indices are offsets from min, e.g. min 20 and integer 65 select index 45.
        mWvInteger.setCurrentItem(mWeight.integer - (int) mWeight.min);
        mWvInteger.setOnItemSelectedListener(index -> {
            mWeight.integer = index + (int) mWeight.min;
            // e.g. integer 65 with decimal 3 gives value 65.3.
            mWeight.value = mWeight.integer + mWeight.decimal / 10f;
        });

        mWvDecimal.setCyclic(false);
        mWvDecimal.setItemsVisibleCount(mVisibleCount);
        // Ten items for tenths 0 to 9, so the index equals the digit.
        mWvDecimal.setAdapter(new ArrayWheelAdapter(createNumericList(0, 9)));
        mWvDecimal.setCurrentItem(mWeight.decimal);
        mWvDecimal.setOnItemSelectedListener(index -> {
            mWeight.decimal = index;
            mWeight.value = mWeight.integer + mWeight.decimal / 10f;
        });

        mWvUnit.setCyclic(false);
        mWvUnit.setItemsVisibleCount(mVisibleCount);
        mWvUnit.setAdapter(new ArrayWheelAdapter(mUnitList));
        // Unit codes map to wheel indices in reverse: unit 0 sits at index 1, any other unit at
        // index 0.
        mWvUnit.setCurrentItem(mWeight.getUnit() == 0 ? 1 : 0);
        mWvUnit.setOnItemSelectedListener(index -> {
            // The old unit is kept so that re-selecting the active unit returns before anything is
            // converted.
            int unit = mWeight.getUnit();
            mWeight.setUnit(index == 0 ? 1 : 0);
            if (unit == mWeight.getUnit()) {
                return;
            }
            // The range is rebuilt after setUnit, so it uses min and max as they stand for the new
            // unit.
            mWvInteger.setAdapter(new NumericWheelAdapter((int) mWeight.min, (int) mWeight.max));
            // lb2kg is used when the new unit is 0, kg2lb otherwise.
            if (mWeight.getUnit() == 0) {
                mWeight.value = UnitUtil.lb2kg(mWeight.value);
            } else {
                mWeight.value = UnitUtil.kg2lb(mWeight.value);
            }
            mWeight.integer = (int) mWeight.value;
            // Tenths are rounded, e.g. 70.96 gives integer 70 and decimal round(9.6) = 10, which
            // is carried to 71.0.
            mWeight.decimal = Math.round(10 * (mWeight.value - mWeight.integer));
            if (mWeight.decimal == 10) {
                mWeight.decimal = 0;
                mWeight.integer++;
            }
            // Moves both number wheels to the converted value without changing the unit wheel.
            mWvInteger.setCurrentItem(mWeight.integer - (int) mWeight.min);
            mWvDecimal.setCurrentItem(mWeight.decimal);
        });
    }

    /**
     * Both ends are inclusive, so (0, 9) yields ten strings.
     */
    private List<String> createNumericList(int start, int end) {
        List<String> data = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            data.add(String.valueOf(i));
        }
        return data;
    }

    private OnItemSelectListener mOnItemSelectListener;

    public WeightSettingDialog setOnItemSelectListener(OnItemSelectListener listener) {
        mOnItemSelectListener = listener;
        return this;
    }

    /**
     * value is the whole number plus tenths, and unit is the code from Weight.getUnit.
     */
    public interface OnItemSelectListener {
        void onWeightSelected(float value, int unit);
    }
}
