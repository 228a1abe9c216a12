/*
 * Binds a home card that shows steps, calories and active time against their targets, each as a
 * rounded progress bar plus a value and a formatted total line. setData sets each bar to the value
 * divided by its target. It then passes each pair of text views to setTvData, which hides the
 * total line when both numbers are zero or negative. A null data object shows zeros, and tapping
 * the card opens the activity history screen.
 */
package com.cyrolor.business.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyrolor.business.R;
import com.cyrolor.business.module.home.activity.ActivitiesHistoryActivity;
import com.cyrolor.business.utils.NumberUtil;
import com.cyrolor.business.widget.RoundedProgressBar;
import com.cyrolor.data.model.bean.ActivityData;
import com.cyrolor.data.model.bean.MultiTypeDataModel;

import java.util.Locale;

public class ActivityViewHolder extends MultiTypeViewHolder<ActivityData> {
    private final Context mContext;
    RoundedProgressBar mProgressStep;
    RoundedProgressBar mProgressExpend;
    RoundedProgressBar mProgressDuration;
    TextView tvStepNumber;
    TextView tvStepTotal;
    TextView tvExpendNumber;
    TextView tvExpendTotal;
    TextView tvActivityNumber;
    TextView tvActivityTotal;
    ConstraintLayout layout_activity_card;

    public ActivityViewHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
        mProgressStep = (RoundedProgressBar) itemView.findViewById(R.id.progress_step);
        mProgressExpend = (RoundedProgressBar) itemView.findViewById(R.id.progress_expend);
        mProgressDuration = (RoundedProgressBar) itemView.findViewById(R.id.progress_duration);
        tvStepNumber = (TextView) itemView.findViewById(R.id.tv_step_number);
        tvStepTotal = (TextView) itemView.findViewById(R.id.tv_step_total);
        tvExpendNumber = (TextView) itemView.findViewById(R.id.tv_expend_number);
        tvExpendTotal = (TextView) itemView.findViewById(R.id.tv_expend_total);
        tvActivityNumber = (TextView) itemView.findViewById(R.id.tv_activity_number);
        tvActivityTotal = (TextView) itemView.findViewById(R.id.tv_activity_total);
        layout_activity_card = (ConstraintLayout) itemView.findViewById(R.id.layout_activity_card);
        layout_activity_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked();
            }
        });
    }

    @Override
    public void setData(MultiTypeDataModel<ActivityData> dataModel) {
        // Delegates with isFirstTime false.
        setData(dataModel, false);
    }

    @Override
    public void setData(MultiTypeDataModel<ActivityData> dataModel, boolean isFirstTime) {
        ActivityData activityData = dataModel.data;
        if (activityData == null) {
            // Passing zero for both value and target makes setTvData print "0" and hide the total
            // line.
            setTvData(tvStepNumber, tvStepTotal, "%d", mContext.getString(R.string.step_count_home), 0, 0, 0);
            setTvData(tvExpendNumber, tvExpendTotal, "%d", mContext.getString(R.string.expend_count), 0, 0, 0);
            setTvData(tvActivityNumber, tvActivityTotal, "%d", mContext.getString(R.string.activity_count), 0, 0, 0);
            return;
        }
        // Multiplying by 1f forces float division, so 4000 steps against an 8000 target gives 0.5
        // rather than the integer result 0.
        mProgressStep.setProgress(activityData.step * 1f / activityData.stepTarget);
        mProgressExpend.setProgress(activityData.kcal * 1f / activityData.kcalTarget);
        mProgressDuration.setProgress(activityData.activeTime * 1f / activityData.activeTimeTarget);

        // Each string resource is used as the format for the total line, filled with the target as
        // an integer.
        setTvData(tvStepNumber, tvStepTotal, "%d", mContext.getString(R.string.step_count_home), activityData.step, activityData.stepTarget, 1);
        setTvData(tvExpendNumber, tvExpendTotal, "%d", mContext.getString(R.string.expend_count), activityData.kcal, activityData.kcalTarget, 1);
        setTvData(tvActivityNumber, tvActivityTotal, "%d", mContext.getString(R.string.activity_count), activityData.activeTime, activityData.activeTimeTarget, 1);

    }

    /**
     * Both numbers pass through NumberUtil.float2String and are parsed back with Integer.valueOf
     * before %d formatting; Locale.ENGLISH keeps the digits ASCII whatever the device language.
     */
    private void setTvData(TextView tvNumber, TextView tvTotal, String format, String totalFormat, int number, int numberTotal, int decimalCount) {
        tvNumber.setVisibility(View.VISIBLE);
        // Only when both are non-positive is the total hidden; a positive value with a zero target
        // still shows the value and a total of 0.
        if (number <= 0 && numberTotal <= 0) {
            tvNumber.setText("0");
            tvTotal.setVisibility(View.GONE);
        } else {
            tvNumber.setText(String.format(Locale.ENGLISH, format, Integer.valueOf(NumberUtil.float2String(number, decimalCount))));
            // A target at or below zero gives "0", so Integer.valueOf on the next line always gets
            // an integer.
            String total = numberTotal <= 0 ? "0" : NumberUtil.float2String(numberTotal, decimalCount);
            tvTotal.setText(String.format(Locale.ENGLISH, totalFormat, Integer.valueOf(total)));
        }
    }

    /**
     * Starts ActivitiesHistoryActivity with no extras, so that screen does not receive this card's
     * data.
     */
    public void onViewClicked() {
        mContext.startActivity(new Intent(mContext, ActivitiesHistoryActivity.class));
    }
}
