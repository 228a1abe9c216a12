/*
 * Binds the home blood-oxygen card. When the latest reading is present and non-zero, it shows the
 * value with its unit and the time of day it was taken. Otherwise it shows a no-data message and a
 * history link. Tapping the card opens the blood-oxygen detail screen.
 */
package com.cyrolor.business.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.cyrolor.business.R;
import com.cyrolor.business.module.home.activity.BloodOxygenDetailActivity;
import com.cyrolor.business.utils.TimeUtil;
import com.cyrolor.business.widget.DataUnitView;
import com.cyrolor.data.model.bean.HomeBloodOxygenData;
import com.cyrolor.data.model.bean.MultiTypeDataModel;

public class BloodOxygenViewHolder extends MultiTypeViewHolder<HomeBloodOxygenData> {

    private final Context mContext;
    DataUnitView mDataUnitView;
    AppCompatTextView mTvTime;
    AppCompatTextView mTvNoData;
    AppCompatTextView mTvHistoryView;
    LinearLayout llHistory;

    public BloodOxygenViewHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
        mDataUnitView = (DataUnitView) itemView.findViewById(R.id.view_blood_oxygen);
        mTvTime = (AppCompatTextView) itemView.findViewById(R.id.tv_time);
        mTvNoData = (AppCompatTextView) itemView.findViewById(R.id.tv_no_data);
        mTvHistoryView = (AppCompatTextView) itemView.findViewById(R.id.view_history);
        llHistory = (LinearLayout) itemView.findViewById(R.id.ll_history);
        ((RelativeLayout) itemView.findViewById(R.id.layout_heart_card)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked();
            }
        });
    }

    @Override
    public void setData(MultiTypeDataModel<HomeBloodOxygenData> dataModel) {
        HomeBloodOxygenData data = dataModel.data;
        // A latest reading of 0 counts as no data, the same as a null model.
        boolean hasData = data != null && data.lately != 0;

        // The four visibility calls switch between the data group and the no-data group, so a
        // reused holder never shows both states.
        mTvNoData.setVisibility(hasData ? View.GONE : View.VISIBLE);
        llHistory.setVisibility(hasData ? View.GONE : View.VISIBLE);
        mTvTime.setVisibility(hasData ? View.VISIBLE : View.GONE);
        mDataUnitView.setVisibility(hasData ? View.VISIBLE : View.GONE);

        if (hasData) {
            // The offset is handled as seconds: 30600 gives 510 minutes, passed on as hour 8 and
            // minute 30.
            int minTime = data.latestTimeOffset / 60;

            String time = TimeUtil.formatTimeBySystem(this.mContext, minTime / 60, minTime % 60);
            mTvTime.setText(time);
            mDataUnitView.setData(String.valueOf(data.lately));
        }
        // Called in both branches so the unit is hidden together with the value.
        mDataUnitView.showUnit(hasData);
    }

    public void onViewClicked() {
        mContext.startActivity(new Intent(mContext, BloodOxygenDetailActivity.class));
    }
}
