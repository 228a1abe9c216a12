/*
 * Lets the user pick a distance goal on two wheels, one for whole kilometers or miles and one for
 * the unit. mDistance holds the distance as kilometers times 1000, and mUnit is 0 for kilometers
 * and any other value for miles. initData loads both values from the arguments and initEvent then
 * builds the wheels from them, so that order is needed. Turning the unit wheel rebuilds the number
 * wheel for the new unit and moves it to the nearest whole value. Confirm passes the current pair
 * to the listener and dismisses; cancel only dismisses.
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

import java.util.ArrayList;
import java.util.List;

public class DistanceGoalSettingDialog extends BaseDialogFragment
{
    private static final String KEY_DISTANCE = "key_distance";
    private static final String KEY_UNIT = "key_unit";

    WheelView mWvData;
    WheelView mWvUnit;

    private int mDistance;
    private int mUnit;
    private List<String> mUnitList;
    /**
     * Number of rows shown at once on both wheels. setVisibleCount only changes this field, so it
     * must be called before initEvent builds the wheels.
     */
    private int mVisibleCount = 3;

    private OnItemSelectListener mOnItemSelectListener;

    @Override
    protected int getLayoutResId()
    {
        return R.layout.dialog_distance_goal_setting;
    }

    @Override
    protected void initView(View rootView)
    {
        super.initView(rootView);
        mWvData = rootView.findViewById(R.id.wv_data);
        mWvUnit = rootView.findViewById(R.id.wv_unit);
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
                    // If the wheels were never touched, this sends the values taken from the
                    // arguments.
                    mOnItemSelectListener.onDistanceSelected(mDistance, mUnit);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    public static DistanceGoalSettingDialog getInstance(int distance, int unit, boolean cancelable)
    {
        DistanceGoalSettingDialog fragment = new DistanceGoalSettingDialog();
        fragment.setCancelable(cancelable);

        Bundle args = new Bundle();
        args.putInt(KEY_DISTANCE, distance);
        args.putInt(KEY_UNIT, unit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData()
    {
        super.initData();
        // Loaded before the argument check so the unit wheel has its list even without arguments;
        // in that case distance and unit stay 0.
        mUnitList = UnitUtil.getDistanceUnitList();

        Bundle arguments = getArguments();
        if (arguments == null) return;
        mDistance = arguments.getInt(KEY_DISTANCE);
        mUnit = arguments.getInt(KEY_UNIT);

    }

    @Override
    protected void initEvent(View rootView) {
        super.initEvent(rootView);

        initWheelView();

    }

    public DistanceGoalSettingDialog setVisibleCount(int visibleCount)
    {
        mVisibleCount = visibleCount;
        return this;
    }

    private void initWheelView()
    {
        mWvData.setCyclic(false);
        mWvData.setItemsVisibleCount(mVisibleCount);
        refreshDataWheelView();
        // Kilometer rows start at 3, so index 2 gives 5000. Mile rows start at 2, so index 1 means
        // 3 miles, which is converted by mi2km, multiplied by 1000 and rounded to an int.
        mWvData.setOnItemSelectedListener(index -> {
            if (mUnit == 0)
            {
                mDistance = (index + 3) * 1000;
            }
            else
            {
                mDistance = Math.round(UnitUtil.mi2km(index + 2) * 1000);
            }
        });

        mWvUnit.setCyclic(false);
        mWvUnit.setItemsVisibleCount(mVisibleCount);
        mWvUnit.setAdapter(new ArrayWheelAdapter(mUnitList));
        // The unit list runs opposite to mUnit: row 0 is unit 1 and row 1 is unit 0, mapped both
        // ways here and in the listener below.
        mWvUnit.setCurrentItem(mUnit == 0 ? 1 : 0);
        mWvUnit.setOnItemSelectedListener(index -> {
            mUnit = index == 0 ? 1 : 0;
            refreshDataWheelView();
        });
    }

    private void refreshDataWheelView() {
        if (mUnit == 0) {
            mWvData.setAdapter(new ArrayWheelAdapter(createNumericList(3, 10)));
            // Example: 5000 with unit 0 gives round(5.0) - 3 = row 2. For miles, the kilometers go
            // through km2mi, are rounded, and 2 is subtracted.
            mWvData.setCurrentItem(Math.round(mDistance / 1000f) - 3);
        } else {
            mWvData.setAdapter(new ArrayWheelAdapter(createNumericList(2, 6)));
            mWvData.setCurrentItem(Math.round(UnitUtil.km2mi(mDistance / 1000f)) - 2);
        }
    }

    /**
     * Builds an inclusive range as strings. For example, (3, 10) gives eight rows, "3" to "10"; a
     * start above the end gives an empty list.
     */
    private List<String> createNumericList(int start, int end) {
        ArrayList<String> result = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            result.add(String.valueOf(i));
        }
        return result;
    }

    public DistanceGoalSettingDialog setOnItemSelectListener(OnItemSelectListener onItemSelectListener)
    {
        mOnItemSelectListener = onItemSelectListener;
        return this;
    }

    public interface OnItemSelectListener
    {
        void onDistanceSelected(int distance, int unit);
    }
}
