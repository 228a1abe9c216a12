/*
 * Compound view that shows a number next to its unit label, using two text views inflated from a
 * layout. The constructor reads colours, pixel sizes, the starting value and the unit from XML
 * attributes, falling back to black and the home-card dimensions, then applies them. The chained
 * setters change one part afterwards and return the view for further calls. detach releases the
 * ButterKnife binding made in the constructor.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyrolor.business.R;

public class DataUnitView extends LinearLayout {
    private int mData;
    private int mDataColor;
    private float mDataSize;
    private String mUnit;
    private int mUnitColor;
    private float mUnitSize;
    /**
     * Looked up directly by id in the constructor, before the ButterKnife bind.
     */
    AppCompatTextView mTvData;
    AppCompatTextView mTvUnit;
    private Unbinder mBinder;

    public DataUnitView(Context context) {
        this(context, null);
    }

    public DataUnitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataUnitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the inflated layout to this view, so rootView is this view itself and the text
        // views are its descendants.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_data_unit, this, true);

        mTvData = rootView.findViewById(R.id.tv_data);
        mTvUnit = rootView.findViewById(R.id.tv_unit);

        mBinder = ButterKnife.bind(this, rootView);
        initAttrs(context, attrs);
        initView();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DataUnitView);

        mDataColor = typedArray.getColor(R.styleable.DataUnitView_data_color, context.getColor(R.color.black_color));
        mUnitColor = typedArray.getColor(R.styleable.DataUnitView_unit_color, context.getColor(R.color.black_color));

        mDataSize = typedArray.getDimension(R.styleable.DataUnitView_data_size, context.getResources().getDimension(R.dimen.text_size_home_card_data));
        mUnitSize = typedArray.getDimension(R.styleable.DataUnitView_unit_size, context.getResources().getDimension(R.dimen.text_size_home_card_unit));

        mData = typedArray.getInteger(R.styleable.DataUnitView_value, 0);
        mUnit = typedArray.getString(R.styleable.DataUnitView_unit);

        // Returns the array to the system pool; the values already read stay in the fields.
        typedArray.recycle();
    }

    private void initView() {
        mTvData.setTextColor(mDataColor);
        // Raw pixels are used because getDimension has already converted the size from its XML
        // unit.
        mTvData.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDataSize);
        mTvUnit.setTextColor(mUnitColor);
        mTvUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, mUnitSize);
        // The int overload runs, so a zero or negative starting value appears as 0.
        setData(mData);
        setUnit(mUnit);
    }

    public DataUnitView setDataColor(@ColorInt int mDataColor) {
        this.mDataColor = mDataColor;
        mTvData.setTextColor(mDataColor);
        return this;
    }

    public DataUnitView setUnitColor(@ColorInt int mUnitColor) {
        this.mUnitColor = mUnitColor;
        mTvUnit.setTextColor(mUnitColor);
        return this;
    }

    public DataUnitView setDataSize(float mDataSize) {
        this.mDataSize = mDataSize;
        mTvData.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDataSize);
        return this;
    }

    public DataUnitView setUnitSize(float mUnitSize) {
        this.mUnitSize = mUnitSize;
        mTvUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, mUnitSize);
        return this;
    }

    public DataUnitView setData(String mData) {
        // Shows the string exactly as given; only the int overload clamps.
        mTvData.setText(mData);
        return this;
    }

    public DataUnitView setData(int mData) {
        // All non-positive values show as 0, e.g. -5 gives "0" and 42 gives "42".
        setData(mData <= 0 ? "0" : String.valueOf(mData));
        return this;
    }

    public DataUnitView setUnit(String mUnit) {
        mTvUnit.setText(mUnit);
        return this;
    }

    public DataUnitView showUnit(boolean isShow) {
        // GONE rather than INVISIBLE, so a hidden unit gives up its space in the row.
        mTvUnit.setVisibility(isShow ? VISIBLE : GONE);
        return this;
    }

    public void detach() {
        // Has no effect if no binder was created.
        if (mBinder != null) {
            mBinder.unbind();
        }
    }
}
