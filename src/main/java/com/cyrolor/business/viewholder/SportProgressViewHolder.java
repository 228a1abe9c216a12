/*
 * Binds one SportSummaryProgressItemEntity to a row with a bar, a distance label and a duration
 * label. setData sizes the bar from the entry's ratio. It then chooses the fastest or normal
 * colours and drawables for the row from isFastest. The four resources have defaults, and the two
 * setters replace them for later setData calls only.
 */
package com.cyrolor.business.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyrolor.business.R;
import com.cyrolor.business.module.sport.entity.SportSummaryProgressItemEntity;
import com.cyrolor.data.model.bean.MultiTypeDataModel;

import java.util.Locale;

public class SportProgressViewHolder extends MultiTypeViewHolder<SportSummaryProgressItemEntity> {

  private final Context mContext;
  /**
   * Tint for the row's progress background when the entry is not the fastest; fastestBgtRes is
   * used otherwise.
   */
  private int normalBgRes = R.color.primary_success_light;
  private int fastestBgtRes = R.color.primary_orange_light;
  private int normalProgressRes = R.drawable.shape_pace_progress_bar_normal;
  private int fastestProgressRes = R.drawable.shape_pace_progress_bar_fastest;

  AppCompatTextView mTvDistance;
  ConstraintLayout mLayoutProgress;
  View mViewProgress;
  AppCompatTextView mTvFastest;
  AppCompatTextView mTvDuration;

  public SportProgressViewHolder(Context context, View itemView) {
    super(itemView);
    mContext = context;
    mTvDistance = (AppCompatTextView) itemView.findViewById(R.id.tv_distance);
    mLayoutProgress = (ConstraintLayout) itemView.findViewById(R.id.layout_progress);
    mViewProgress = itemView.findViewById(R.id.view_progress);
    mTvFastest = (AppCompatTextView) itemView.findViewById(R.id.tv_fastest);
    mTvDuration = (AppCompatTextView) itemView.findViewById(R.id.tv_duration);
  }

  public void setProgressBackgroundResource(int normalBgRes, int fastestBgtRes) {
    this.normalBgRes = normalBgRes;
    this.fastestBgtRes = fastestBgtRes;
  }

  public void setProgressResource(int normalProgressRes, int fastestProgressRes) {
    this.normalProgressRes = normalProgressRes;
    this.fastestProgressRes = fastestProgressRes;
  }

  @Override
  public void setData(MultiTypeDataModel<SportSummaryProgressItemEntity> dataModel) {
    // A null model or null payload returns early, so the row keeps whatever it showed from its
    // previous bind.
    if (null == dataModel || null == dataModel.data) {
      return;
    }
    ConstraintLayout.LayoutParams layoutParams = ((ConstraintLayout.LayoutParams) mViewProgress.getLayoutParams());
    // Positive ratios are clamped to at least 0.1 of the available width so a tiny value stays
    // visible: 0.04 becomes 0.1, while 0.5 stays 0.5. A zero or negative ratio gives width 0.
    if (dataModel.data.ratio > 0) {
      //最短 0.1
      layoutParams.matchConstraintPercentWidth = Math.max(0.1f, dataModel.data.ratio);
    } else {
      layoutParams.matchConstraintPercentWidth = 0f;
    }
    mViewProgress.setLayoutParams(layoutParams);
    mTvDistance
        .setText(dataModel.data.isFastest ? "BEST" : String.valueOf(dataModel.data.fullDistance));
    mTvDistance.setTextColor(mContext.getColor(
        dataModel.data.isFastest ? R.color.primary_orange : R.color.primary_gray_9));
    mViewProgress.setBackgroundResource(
        dataModel.data.isFastest ? fastestProgressRes : normalProgressRes);
    // The fastest tag is hidden for every entry, including the fastest one.
    mTvFastest.setVisibility(View.GONE);
    mLayoutProgress.setBackgroundTintList(ColorStateList.valueOf(
        mContext.getColor(dataModel.data.isFastest ? fastestBgtRes : normalBgRes)
    ));
    // timeFormat receives duration split by 60 into quotient and remainder, so 125 gives 2 and 5,
    // formatted with the device's default locale.
    mTvDuration.setText(String.format(Locale.getDefault(), dataModel.data.timeFormat,
        dataModel.data.duration / 60, dataModel.data.duration % 60));
  }
}
