/*
 * A relative layout that compares two integers as a pair of titled progress bars, each with a
 * caption. The constructor puts view_compared_progress inside itself and reads the titles,
 * captions, two data values and two tint colours from XML. initView then binds the child views,
 * and the public setters apply the values. The setters use those bound fields, so initView must
 * run before any of them. setData scales both bars against the larger of the two values and picks
 * a caption colour from each raw value.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public class ComparedProgressView extends RelativeLayout {
    MediumTextView mTvTitleTop;
    RegularTextView mTvBarTop;
    ProgressBar mProgressBarTop;
    MediumTextView mTvTitleBottom;
    RegularTextView mTvBarBottom;
    ProgressBar mProgressBarBottom;
    /**
     * Kept so setBarColor can turn colour resource ids into colour ints.
     */
    private Context mContext;

    public ComparedProgressView(Context context) {
        this(context, null);
    }

    public ComparedProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComparedProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_compared_progress, this, true);

        // attrs is null when the one-argument constructor is used. Each read then falls back to
        // its default: null strings, data 0 and primary_gray_9 tints.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ComparedProgressView);
        String topTitle = ta.getString(R.styleable.ComparedProgressView_top_title);
        String bottomTitle = ta.getString(R.styleable.ComparedProgressView_bottom_title);
        String topBarText = ta.getString(R.styleable.ComparedProgressView_top_bar_text);
        String bottomBarText = ta.getString(R.styleable.ComparedProgressView_bottom_bar_text);
        int topData = ta.getInteger(R.styleable.ComparedProgressView_top_data, 0);
        int bottomData = ta.getInteger(R.styleable.ComparedProgressView_bottom_data, 0);
        int topProgressColor = ta.getColor(R.styleable.ComparedProgressView_top_progress_color,
                context.getColor(R.color.primary_gray_9));
        int bottomProgressColor = ta.getColor(R.styleable.ComparedProgressView_bottom_progress_color,
                context.getColor(R.color.primary_gray_9));
        ta.recycle();

        // Must come before the setters below; otherwise they would use fields that are still null.
        initView();
        setTitle(topTitle, bottomTitle);
        setBarText(topBarText, bottomBarText);
        setData(topData, bottomData);
        setTopProgressColor(topProgressColor);
        setBottomProgressColor(bottomProgressColor);

    }

    private void initView() {
        mTvTitleTop = findViewById(R.id.tv_title_top);
        mProgressBarTop = findViewById(R.id.progress_bar_top);
        mTvBarTop = findViewById(R.id.tv_bar_top);
        mTvTitleBottom = findViewById(R.id.tv_title_bottom);
        mProgressBarBottom = findViewById(R.id.progress_bar_bottom);
        mTvBarBottom = findViewById(R.id.tv_bar_bottom);
    }

    public void setTitle(String topTitle, String bottomTitle) {
        mTvTitleTop.setText(topTitle);
        mTvTitleBottom.setText(bottomTitle);
    }

    public void setBarText(String topText, String bottomText) {
        mTvBarTop.setText(topText);
        mTvBarBottom.setText(bottomText);
    }

    /**
     * colorId is a colour resource id, not a colour int; it is resolved through the stored
     * context.
     */
    public void setBarColor(TextView textView, int colorId) {
        textView.setTextColor(mContext.getColor(colorId));
    }

    public void setData(int topData, int bottomData) {
        // The larger value maps to 100, and integer division truncates the other. Example: top 40,
        // bottom 200 gives top 40*100/200 = 20 and bottom 100. Top 5, bottom 200 gives 2, which is
        // raised to the floor of 15.
        int maxData = Math.max(topData, bottomData);
        // When both values are 0, both bars are emptied and nothing is divided by zero.
        if (maxData == 0) {
            mProgressBarTop.setProgress(0);
            mProgressBarBottom.setProgress(0);
        } else {
            // Non-zero values are scaled against the larger one, with a minimum visible length of 15
            int topProgress = topData == 0 ? 0 : Math.max(15, topData * 100 / maxData);
            mProgressBarTop.setProgress(topProgress);

            int bottomProgress = bottomData == 0 ? 0 : Math.max(15, bottomData * 100 / maxData);
            mProgressBarBottom.setProgress(bottomProgress);
        }

        // The caption colour follows the raw value, not the scaled progress. A value above 5 gets
        // white; otherwise it gets black_trans_3. So data 5 shown at progress 15 keeps the dark
        // caption.
        setBarColor(mTvBarTop, topData > 5 ? R.color.white_color: R.color.black_trans_3);
        setBarColor(mTvBarBottom, bottomData > 5 ? R.color.white_color: R.color.black_trans_3);
    }

    /**
     * Takes a colour int, not a resource id. It replaces the tint of the top bar's progress
     * drawable.
     */
    public void setTopProgressColor(@ColorInt int topProgressColor)
    {
        mProgressBarTop.setProgressTintList(ColorStateList.valueOf(topProgressColor));
    }

    public void setBottomProgressColor(@ColorInt int bottomProgressColor)
    {
        mProgressBarBottom.setProgressTintList(ColorStateList.valueOf(bottomProgressColor));
    }


}
