/*
 * A list-row view for one sleep stage: a title whose icon is tinted in the stage color, a duration
 * text, and an optional "less"/"normal" badge. The constructor inflates the layout, reads the XML
 * attributes, then applies them through setSleepState and setStats, the same setters callers use
 * later. mSleepState and mStats keep the last values, so setIsDailyAvg can redraw the title
 * without the stage being passed again. The two setSleepData overloads turn a minute count into
 * text and choose the badge.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.core.widget.TextViewCompat;

import com.cyrolor.business.R;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.business.widget.textview.RegularTextView;

public class SleepStateItemView extends RelativeLayout {

    /**
     * Badge modes for setStats: STATS_HIDE hides the badge, STATS_LESS uses the danger colors, and
     * any other value, STATS_NORMAL included, uses the success colors.
     */
    public static final int STATS_HIDE = -1;
    public static final int STATS_NORMAL = 0;
    public static final int STATS_LESS = 1;

    private Context mContext;

    private int mSleepState;
    private int mStats;
    private boolean mShowDivider;

    RegularTextView mTvTitle;
    MediumTextView mTvData;
    RegularTextView mTvStats;

    public SleepStateItemView(Context context) {
        this(context, null);
    }

    public SleepStateItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepStateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_sleep_state_item, this);

        // If an attribute is missing, the stage falls back to 0 (shown as awake), the badge to
        // STATS_NORMAL and the divider flag to true; data stays null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SleepStateItemView);
        mSleepState = typedArray.getInt(R.styleable.SleepStateItemView_sleep_state, 0);
        mStats = typedArray.getInt(R.styleable.SleepStateItemView_stats, STATS_NORMAL);
        String data = typedArray.getString(R.styleable.SleepStateItemView_data);
        mShowDivider = typedArray.getBoolean(R.styleable.SleepStateItemView_show_bottom_divider, true);
        typedArray.recycle();

        // The child views are looked up after inflating and before the setters below, because both
        // setters write into them.
        mTvTitle = findViewById(R.id.tv_title);
        mTvData = findViewById(R.id.tv_data);
        mTvStats = findViewById(R.id.tv_stats);

        setSleepState(mSleepState);
        setStats(mStats);
        mTvData.setText(data);
    }

    // sleep state: 1 light, 2 deep, 3 REM, anything else awake
    public void setSleepState(int sleepState) {
        mSleepState = sleepState;
        int sleepColor, sleepTitle;
        switch (sleepState) {
            case 1:
                sleepColor = R.color.sleep_light;
                sleepTitle = R.string.sleep_light;
                break;
            case 2:
                sleepColor = R.color.sleep_deep;
                sleepTitle = R.string.sleep_deep;
                break;
            case 3:
                sleepColor = R.color.sleep_rem;
                sleepTitle = R.string.sleep_rem;
                break;
            default:
                sleepColor = R.color.sleep_clear;
                sleepTitle = R.string.sleep_awake;
                break;
        }

        // The color resource id is resolved to a color int through the context, and the tint
        // recolors the title's compound drawable.
        TextViewCompat.setCompoundDrawableTintList(mTvTitle, ColorStateList.valueOf(mContext.getColor(sleepColor)));
        mTvTitle.setText(sleepTitle);
    }

    /**
     * Uses the same stage colors as setSleepState(int), but picks the daily-average titles when
     * isDailyAvg is true.
     */
    public void setSleepState(int sleepState,boolean isDailyAvg) {
        mSleepState = sleepState;
        int sleepColor, sleepTitle;
        switch (sleepState) {
            case 1:
                sleepColor = R.color.sleep_light;
                sleepTitle = isDailyAvg? R.string.daily_avg_sleep_light:R.string.sleep_light;
                break;
            case 2:
                sleepColor = R.color.sleep_deep;
                sleepTitle = isDailyAvg? R.string.daily_avg_sleep_deep:R.string.sleep_deep;
                break;
            case 3:
                sleepColor = R.color.sleep_rem;
                sleepTitle = isDailyAvg? R.string.daily_avg_sleep_rem:R.string.sleep_rem;
                break;
            default:
                sleepColor = R.color.sleep_clear;
                sleepTitle = isDailyAvg? R.string.daily_avg_sleep_awake:R.string.sleep_awake;
                break;
        }

        TextViewCompat.setCompoundDrawableTintList(mTvTitle, ColorStateList.valueOf(mContext.getColor(sleepColor)));
        mTvTitle.setText(sleepTitle);
    }

    /**
     * Redraws the stored stage with daily-average titles and returns this for chaining; the flag
     * is not stored, so a later setSleepState(int) call brings back the plain titles.
     */
    public SleepStateItemView setIsDailyAvg(boolean isDailyAvg){
        setSleepState(mSleepState,isDailyAvg);
        return this;
    }

    /**
     * duration is in minutes. For example, 95 with percent 12 gives hours 1 and minutes 35, so the
     * text is "1" plus the hour unit, "35" plus the minute unit, then 12 in parentheses; 60 gives
     * only the hour part, with no trailing space.
     */
    public void setSleepData(int duration, int percent, int stats) {
        String sleepTime;
        // Zero or negative durations show "--" and ignore percent, but the badge is still applied.
        if (duration <= 0) {
            sleepTime = "--";
        } else {
            int hours = duration / 60;
            int minutes = duration % 60;
            String time = "";
            if (hours > 0) {
                time = time.concat(hours + " " + mContext.getString(R.string.unit_hour));
            }
            if (minutes > 0) {
                if (!TextUtils.isEmpty(time)) {
                    time = time.concat(" ");
                }
                time = time.concat(minutes + " " + mContext.getString(R.string.unit_min));
            }
            // Only a positive duration reaches this, so a percent of 0 is shown as "< 1" and no
            // time appears next to 0.
            if (percent == 0)
                sleepTime = StringUtil.format("%1$s(%2$s%%)", time, "< 1");
            else
                sleepTime = StringUtil.format("%1$s(%2$d%%)", time, percent);
        }
        mTvData.setText(sleepTime);
        setStats(stats);
    }

    /**
     * Formats minutes the same way but adds no percent, and always hides the badge.
     */
    public void setSleepData(int duration) {
        String sleepTime;
        if (duration <= 0) {
            sleepTime = "--";
        } else {
            int hours = duration / 60;
            int minutes = duration % 60;
            sleepTime = "";
            if (hours > 0) {
                sleepTime = sleepTime.concat(hours + " " + mContext.getString(R.string.unit_hour));
            }
            if (minutes > 0) {
                if (!TextUtils.isEmpty(sleepTime)) {
                    sleepTime = sleepTime.concat(" ");
                }
                sleepTime = sleepTime.concat(minutes + " " + mContext.getString(R.string.unit_min));
            }
        }
        mTvData.setText(sleepTime);
        setStats(STATS_HIDE);
    }

    public void setStats(int stats) {
        mStats = stats;
        if (mStats != STATS_HIDE) {
            int detail, color, bkg;
            switch (mStats) {
                case STATS_LESS:
                    detail = R.string.detail_less;
                    color = R.color.primary_danger;
                    bkg = R.color.primary_danger_light;
                    break;
                case STATS_NORMAL:
                default:
                    detail = R.string.detail_normal;
                    color = R.color.primary_success;
                    bkg = R.color.primary_success_light;
                    break;
            }
            mTvStats.setText(detail);
            mTvStats.setTextColor(mContext.getColor(color));
            mTvStats.setBackgroundResource(bkg);
            mTvStats.setVisibility(VISIBLE);
        } else {
            mTvStats.setVisibility(GONE);
        }
    }

    public void setShowDivider(boolean showDivider) {
        mShowDivider = showDivider;
    }
}
