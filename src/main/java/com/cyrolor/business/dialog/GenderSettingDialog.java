/*
 * Lets the user pick a gender on a single wheel and reports it as 1 or 2. initData reads the
 * starting value from the arguments and initEvent builds the wheel from it, so initData must run
 * first. Wheel row 0 maps to 1 and row 1 maps to 2, in both directions. On confirm, any value
 * other than 2 is sent as 1.
 */
package com.cyrolor.business.dialog;

import android.os.Bundle;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.cyrolor.basic.dialog.BaseDialogFragment;
import com.cyrolor.business.R;
import com.cyrolor.business.utils.UnitUtil;
import com.cyrolor.business.widget.textview.MediumTextView;

import java.util.List;

public class GenderSettingDialog extends BaseDialogFragment
{
    private static final String KEY_GENDER = "key_gender";

    WheelView mWvGender;

    /**
     * Holds 1 or 2 after any wheel selection. Before that it holds the argument value, or 0 when
     * there are no arguments.
     */
    private int mGender;
    private List<String> mGenderList;
    /**
     * Number of visible rows. setVisibleCount only changes this field, so it must be called before
     * initEvent builds the wheel.
     */
    private int mVisibleCount = 3;

    private OnItemSelectListener mOnItemSelectListener;

    @Override
    protected int getLayoutResId()
    {
        return R.layout.dialog_gender_setting_dialog;
    }

    @Override
    protected void initView(View rootView)
    {
        super.initView(rootView);
        mWvGender = rootView.findViewById(R.id.wv_gender);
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
                    // Turns values such as 0 from missing arguments into 1. This happens only when
                    // a listener is set.
                    if (mGender != 2) mGender = 1;
                    mOnItemSelectListener.onGenderSelected(mGender);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    public static GenderSettingDialog getInstance(int gender, boolean cancelable)
    {
        GenderSettingDialog fragment = new GenderSettingDialog();
        fragment.setCancelable(cancelable);

        Bundle args = new Bundle();
        args.putInt(KEY_GENDER, gender);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData()
    {
        super.initData();
        // Loaded before the argument check so the wheel has rows even without arguments.
        mGenderList = UnitUtil.getGenderList();

        Bundle arguments = getArguments();
        if (arguments == null) return;
        mGender = arguments.getInt(KEY_GENDER);
    }

    @Override
    protected void initEvent(View rootView)
    {
        super.initEvent(rootView);
        initWheelView();

    }

    public GenderSettingDialog setVisibleCount(int visibleCount)
    {
        mVisibleCount = visibleCount;
        return this;
    }

    private void initWheelView()
    {
        mWvGender.setCyclic(false);
        mWvGender.setItemsVisibleCount(mVisibleCount);
        mWvGender.setAdapter(new ArrayWheelAdapter(mGenderList));
        // Any starting value other than 2, including 0, selects row 0.
        mWvGender.setCurrentItem(mGender == 2 ? 1 : 0);
        mWvGender.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mGender = index == 0 ? 1 : 2;
            }
        });
    }

    public GenderSettingDialog setOnItemSelectListener(OnItemSelectListener onItemSelectListener)
    {
        mOnItemSelectListener = onItemSelectListener;
        return this;
    }

    public interface OnItemSelectListener
    {
        void onGenderSelected(int gender);
    }
}
