/*
 * Shows the latest heart-rate value and its time on the home card, or a no-data message with the
 * history row when there is no reading. Tapping the data area opens the heart-rate detail screen.
 */
package com.cyrolor.business.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyrolor.business.R;
import com.cyrolor.business.module.home.activity.HeartRateDetailActivity;
import com.cyrolor.business.utils.TimeUtil;
import com.cyrolor.business.widget.DataUnitView;
import com.cyrolor.data.model.bean.HomeHeartRateData;
import com.cyrolor.data.model.bean.MultiTypeDataModel;

/**
 * <p>首页心率数据卡片</p>
 */
public class HeartRateViewHolder extends MultiTypeViewHolder<HomeHeartRateData> {

    private final Context mContext;

    DataUnitView mDataUnitView;

    AppCompatTextView mTvTime;

    AppCompatTextView mTvNoData;

    AppCompatTextView mTvHistoryView;

    LinearLayout llHistory;
    ConstraintLayout layout_data;

    public HeartRateViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mDataUnitView = itemView.findViewById(R.id.view_heart_rate);
        mTvTime = itemView.findViewById(R.id.tv_time);
        mTvNoData = itemView.findViewById(R.id.tv_no_data);
        mTvHistoryView = itemView.findViewById(R.id.view_history);
        llHistory = itemView.findViewById(R.id.ll_history);
        layout_data = itemView.findViewById(R.id.layout_data);
        layout_data.setOnClickListener(view -> onViewClicked());
    }

    @Override
    public void setData(MultiTypeDataModel<HomeHeartRateData> model) {
        boolean noDate = false;
        HomeHeartRateData data = model.data;
        // A lately of 0 counts as no reading, the same as a missing data object.
        if ((data == null) || (data.lately == 0)) {
            noDate = true;
        }

        mTvNoData.setVisibility(noDate ? View.VISIBLE : View.GONE);
        llHistory.setVisibility(noDate ? View.VISIBLE : View.GONE);
        mTvTime.setVisibility(noDate ? View.GONE : View.VISIBLE);
        mDataUnitView.setVisibility(noDate ? View.GONE : View.VISIBLE);

        if (!noDate) {
            // latestTimeOffset is split as seconds: 30600 gives hour 8 and minute 30. The hour is
            // not wrapped at 24.
            mTvTime.setText(TimeUtil.formatTimeBySystem(mContext,
                    data.latestTimeOffset / 60 / 60,
                    data.latestTimeOffset / 60 % 60));

            mDataUnitView.setData(String.valueOf(data.lately));
        }
        // Runs in both branches so a recycled card's unit always matches its current state.
        mDataUnitView.showUnit(!noDate);
    }


    public void onViewClicked() {
        // Starts the detail screen from the context passed to the constructor.
        mContext.startActivity(new Intent(mContext, HeartRateDetailActivity.class));

    }
}
