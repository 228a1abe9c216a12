/*
 * Shows the latest weight and the current date on a home card. Kilograms or pounds are chosen from
 * the stored user info on every bind.
 */
package com.cyrolor.business.viewholder;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.cyrolor.business.R;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.NumberUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.utils.UnitUtil;
import com.cyrolor.business.widget.DataUnitView;
import com.cyrolor.data.model.bean.HomeWeightData;
import com.cyrolor.data.model.bean.MultiTypeDataModel;
import com.cyrolor.data.model.entity.UserInfo;

public class WeightViewHolder extends MultiTypeViewHolder<HomeWeightData> {

  private final Context mContext;

  AppCompatTextView mTvDate;
  DataUnitView mViewWeight;

  public WeightViewHolder(Context context, View itemView) {
    super(itemView);
    mContext = context;
    mTvDate = (AppCompatTextView) itemView.findViewById(R.id.tv_date);
    mViewWeight = (DataUnitView) itemView.findViewById(R.id.view_weight);
  }

  public void onViewClicked() {
  }

  @Override
  public void setData(MultiTypeDataModel<HomeWeightData> dataModel) {
    UserInfo userInfo = SPManager.getUserInfo();
    HomeWeightData weightData = dataModel.data;
    // Kilograms are used when no user info is stored or its weight unit is 0.
    boolean isKg = userInfo == null || userInfo.getWeightUnit() == 0;
    mViewWeight.setUnit(mContext.getString(isKg ? R.string.unit_kg : R.string.unit_lbs));

    // lately is divided by 1000 to get kilograms, then converted to pounds if needed, and rounded
    // to one decimal. For example, 68000 becomes 68 kg before rounding.
    mViewWeight.setData(NumberUtil
        .float2StringByRound(isKg ? weightData.lately / 1000F : UnitUtil.kg2lb(
            weightData.lately / 1000F), 1));
    // The label shows today's date as month/day, not the date of the weight record.
    mTvDate.setText(DateUtil.getCurrentDate("MM/dd"));


  }
}
