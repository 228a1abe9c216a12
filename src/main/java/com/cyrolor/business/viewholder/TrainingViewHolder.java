/*
 * Shows a home training card with total time, calories and a non-scrolling list of sport records.
 * setData fills the two summary views and switches between the record list and a no-data message.
 * The inner CommonRecyclerViewAdapter formats each SportModel's icon, name, start time, and either
 * distance or calories. Tapping the exercise area opens SportRecordActivity. Tapping a record
 * publishes it to an activity-scoped SportViewModel, then opens SportSummaryActivity for that
 * record.
 */
package com.cyrolor.business.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;
import com.cyrolor.business.module.device.function.ObtainImageOrNameUtil;
import com.cyrolor.business.module.sport.activity.SportRecordActivity;
import com.cyrolor.business.module.sport.activity.SportSummaryActivity;
import com.cyrolor.business.module.sport.entity.SportModleInfo;
import com.cyrolor.business.module.sport.viewmodel.SportViewModel;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.NumberUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.utils.TimeUtil;
import com.cyrolor.business.utils.UnitUtil;
import com.cyrolor.business.widget.DataUnitView;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewAdapter;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;
import com.cyrolor.business.widget.textview.AutomaticTextView;
import com.cyrolor.data.model.bean.HomeTrainingData;
import com.cyrolor.data.model.bean.MultiTypeDataModel;
import com.cyrolor.data.model.bean.SportModel;
import com.cyrolor.devices.constants.SportType;
import com.cyrolor.devices.utils.ListUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TrainingViewHolder extends MultiTypeViewHolder<HomeTrainingData>
    implements BaseRecyclerViewAdapter.OnItemClickListener, View.OnClickListener {

  private final Context mContext;

  DataUnitView mViewTime;
  DataUnitView mViewCal;
  RecyclerView mRvTraining;
  RelativeLayout mRlActivityData;
  RelativeLayout noData;
  LinearLayout llExercise;
  TextView tvNoData;
  TableLayout tabLayout;

  /**
   * Built once in initRecyclerView over the list held at that time; setData later hands it new
   * lists.
   */
  private CommonRecyclerViewAdapter<SportModel> mAdapter;
  private List<SportModel> sportModels = new ArrayList<>();
  /**
   * Obtained lazily on the first record tap and reused afterwards.
   */
  private SportViewModel viewModel;

  public TrainingViewHolder(Context context, View itemView) {
    super(itemView);
    mContext = context;
    mViewTime = (DataUnitView) itemView.findViewById(R.id.view_time);
    mViewCal = (DataUnitView) itemView.findViewById(R.id.view_cal);
    mRvTraining = (RecyclerView) itemView.findViewById(R.id.rv_training);
    mRlActivityData = (RelativeLayout) itemView.findViewById(R.id.rl_activity_data);
    noData = (RelativeLayout) itemView.findViewById(R.id.home_sport_no_data);
    llExercise = (LinearLayout) itemView.findViewById(R.id.ll_exercise);
    tvNoData = (TextView) itemView.findViewById(R.id.tv_no_data);
    tabLayout = (TableLayout) itemView.findViewById(R.id.tab_layout);
    llExercise.setOnClickListener(this);
    initRecyclerView();
  }

  private void initRecyclerView() {
    // Vertical scrolling is turned off so the inner list does not scroll by itself and leaves
    // scrolling to the enclosing view.
    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    mRvTraining.setLayoutManager(layoutManager);

    mAdapter = new CommonRecyclerViewAdapter<SportModel>(mContext,
        R.layout.item_home_training, sportModels) {
      @Override
      protected void convert(BaseRecyclerViewHolder holder,
                             SportModel bean, int pos) {
        holder.setImageResource(R.id.iv_training,
            ObtainImageOrNameUtil.getSportIconResByType(bean.sportType));
        AutomaticTextView tvTraining =
            (AutomaticTextView) holder.getView(R.id.tv_training);
        tvTraining.setText(
            ObtainImageOrNameUtil.getSportNameByType(mContext, bean.sportType));
        // Only the hour and minute of the start timestamp are shown, formatted by TimeUtil.
        Calendar startTime = DateUtil.getDate(bean.startTimestamp);
        ((AutomaticTextView) holder.getView(R.id.tv_time)).setText(
            TimeUtil.formatTimeBySystem(mContext, startTime.get(Calendar.HOUR_OF_DAY),
                startTime.get(Calendar.MINUTE)));

        DataUnitView dataUnitView = (DataUnitView) holder.getView(R.id.view_data);
        // Records without a positive distance show calories instead, with the kcal unit.
        if (bean.totalDistance > 0) {
          // For sports where SportType.isData5 holds, short distances get a smaller unit; other
          // sports always show km or mi.
          if (SportType.isData5(bean.sportType)) {
            // Device unit 0 means metric: 850 is shown as 850 m, while 2500 becomes
            // formatDistance(2.5) in km.
            if (SPManager.getDeviceUnit() == 0) {
              dataUnitView.setUnit(BusinessApp.getInstance().getString(
                  bean.totalDistance < 1000 ? R.string.unit_m : R.string.unit_km))
                  .setData(bean.totalDistance < 1000 ? String.valueOf(bean.totalDistance)
                      : NumberUtil.formatDistance(bean.totalDistance / 1000F));
            } else {
              // At 1 mile or more the distance is shown in miles; below that the metre value is
              // converted straight to yards and rounded to a whole number.
              float distanceMi = UnitUtil.km2mi(bean.totalDistance / 1000F);
              dataUnitView.setUnit(BusinessApp.getInstance()
                  .getString(distanceMi >= 1 ? R.string.unit_mi : R.string.unit_yard))
                  .setData(distanceMi >= 1 ? NumberUtil.formatDistance(distanceMi)
                      : String.valueOf(Math.round(UnitUtil.m2yard(bean.totalDistance))));
            }
          } else {
            // Here the distance is always divided by 1000 into km, or further converted to mi when
            // the device unit is not 0, even for values under 1000.
            dataUnitView.setUnit(
                mContext.getString(
                    SPManager.getDeviceUnit() == 0 ? R.string.unit_km
                        : R.string.unit_mi))
                .setData(NumberUtil.formatDistance(
                    SPManager.getDeviceUnit() == 0 ? bean.totalDistance
                        / 1000F : UnitUtil.km2mi(bean.totalDistance / 1000F)));
          }
        } else {
          dataUnitView.setUnit(mContext.getString(R.string.unit_kcal)).setData(bean.totalKcal);
        }
      }
    };
    mRvTraining.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(this);
  }

  @Override
  public void setData(MultiTypeDataModel<HomeTrainingData> dataModel) {
    mViewTime.setData(dataModel.data.totalTime);
    mViewCal.setData(dataModel.data.totalKcal);
    sportModels = dataModel.data.sportModels;
    // With an empty list the no-data text appears. The tab layout turns INVISIBLE and keeps its
    // space, while the list goes GONE.
    tvNoData.setVisibility(ListUtils.isEmpty(sportModels) ? View.VISIBLE : View.GONE);
    tabLayout.setVisibility(ListUtils.isEmpty(sportModels) ? View.INVISIBLE : View.VISIBLE);
    mRvTraining.setVisibility(ListUtils.isEmpty(sportModels) ? View.GONE : View.VISIBLE);
    // The adapter only receives non-empty lists; for an empty one it keeps its old rows while the
    // list stays hidden.
    if (!ListUtils.isEmpty(sportModels) && null != mAdapter) {
      mAdapter.setData(sportModels);
    }
  }

  @Override
  public void onClick(View v) {
    mContext.startActivity(new Intent(mContext, SportRecordActivity.class));
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
    // The position is checked against the current list so the tap cannot index past its end.
    if (null != sportModels && position < sportModels.size()) {
      if (viewModel == null) {
        // The cast requires mContext to be an AppCompatActivity; scoping to it shares the value
        // with anything else getting SportViewModel from that activity.
        viewModel = new ViewModelProvider((AppCompatActivity) mContext)
            .get(SportViewModel.class);
      }
      // The chosen record is posted to the shared LiveData before the summary screen is launched
      // with the same SportModel.
      viewModel.sportLiveData.getSportModleInfo().setValue(new SportModleInfo(sportModels.get(position)));
      SportSummaryActivity.jumpWithSportModel(mContext, sportModels.get(position));
    }
  }
}
