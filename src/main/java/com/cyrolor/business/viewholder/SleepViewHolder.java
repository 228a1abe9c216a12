/*
 * Shows the recorded sleep on the home card: the start-to-end clock range and the total length
 * split into hours and minutes. When data is missing or duration is 0 it shows a no-data message
 * with the history row instead. Tapping the data area opens the sleep detail screen.
 */
package com.cyrolor.business.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyrolor.business.R;
import com.cyrolor.business.module.home.activity.SleepDetailActivity;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.business.utils.TimeUtil;
import com.cyrolor.business.widget.DataUnitView;
import com.cyrolor.data.model.bean.HomeSleepData;
import com.cyrolor.data.model.bean.MultiTypeDataModel;

/**
 * <p>首页：睡眠数据显示卡片</p>
 */
public class SleepViewHolder extends MultiTypeViewHolder<HomeSleepData> {

    private final Context mContext;

    AppCompatTextView mTvTime;

    AppCompatTextView mTvNoData;

    AppCompatTextView mTvHistoryView;

    LinearLayout llHistory;

    DataUnitView mViewSleepHour;

    DataUnitView mViewSleepMin;
    ConstraintLayout layout_data;

    public SleepViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mTvTime = itemView.findViewById(R.id.tv_time);
        mTvNoData = itemView.findViewById(R.id.tv_no_data);
        mTvHistoryView = itemView.findViewById(R.id.view_history);
        llHistory = itemView.findViewById(R.id.ll_history);
        mViewSleepHour = itemView.findViewById(R.id.view_sleep_hour);
        mViewSleepMin = itemView.findViewById(R.id.view_sleep_min);
        layout_data = itemView.findViewById(R.id.layout_data);
        layout_data.setOnClickListener(view -> onViewClicked());
    }

    @Override
    public void setData(MultiTypeDataModel<HomeSleepData> model) {
        boolean noData = false;
        HomeSleepData data = model.data;
        // A duration of 0 counts as no sleep, the same as a missing data object.
        if ((data == null) || (data.duration == 0)) {
            noData = true;
        }

        boolean hourShow = false;
        boolean minShow = false;

        if (noData) {
            mTvNoData.setVisibility(View.VISIBLE);
            llHistory.setVisibility(View.VISIBLE);

            mViewSleepHour.setVisibility(View.GONE);
            mViewSleepMin.setVisibility(View.GONE);

            mTvTime.setVisibility(View.GONE);
        } else {
            mTvNoData.setVisibility(View.GONE);
            llHistory.setVisibility(View.GONE);

            mTvTime.setVisibility(View.VISIBLE);

            //负数时间表示前一天，加上一整天的分钟数
            int startOffsetTime = data.startTime + (data.startTime >= 0 ? 0 : 1) * (24 * 60);
            int endOffsetTime = data.endTime + (data.endTime >= 0 ? 0 : 1) * (24 * 60);

            // Minutes past midnight are split into hour and minute, with %24 wrapping past
            // midnight: -90 becomes 1350, giving hour 22 and minute 30; an endTime of 420 gives
            // hour 7 and minute 0.
            String startTimeStr = TimeUtil.formatTimeBySystem(mContext, startOffsetTime / 60 % 24, startOffsetTime % 60);
            String endTimeStr = TimeUtil.formatTimeBySystem(mContext, endOffsetTime / 60 % 24, endOffsetTime % 60);

            // The system clock setting picks the one-line or the two-line layout of the range.
            boolean show24Hour = TimeUtil.is24HourFormat(mContext);
            if (show24Hour) {
                mTvTime.setText(StringUtil.format("%s-%s", startTimeStr, endTimeStr));
            } else {
                //当为12小时制时，为了视图上良好显示，加入了"\n"换行
                mTvTime.setText(StringUtil.format("%s\n-%s", startTimeStr, endTimeStr));
            }

            //睡眠总时长
            int hour = data.duration / 60;
            // Duration is in minutes: 450 gives 7 hours 30 minutes; 480 gives 8 and 0, so the
            // minute view is hidden; 45 hides the hour view.
            int min = data.duration % 60;
            hourShow = hour > 0;
            minShow = min > 0;

            mViewSleepHour.setVisibility(hourShow ? View.VISIBLE : View.GONE);
            mViewSleepMin.setVisibility(minShow ? View.VISIBLE : View.GONE);

            // Only the hour view's unit is switched on here; the minute view's unit is left as it
            // was.
            mViewSleepHour.setData(hour).showUnit(true);
            mViewSleepMin.setData(min);
        }
    }

    public void onViewClicked() {
        // Starts the detail screen from the context passed to the constructor.
        mContext.startActivity(new Intent(mContext, SleepDetailActivity.class));
    }
}
