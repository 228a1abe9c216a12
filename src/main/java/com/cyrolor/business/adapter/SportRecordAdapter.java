/*
 * Renders sport-record history as a mix of month title rows and workout rows, using the
 * quick-adapter library's multi-item support keyed on each entity's item type. convert sends type
 * 2 to bindMonthTitle, which prints the string form of extra. It sends type 3 to bindSportData,
 * which reads a SportModel from extra and fills the icon, name, start date and time, and one
 * headline figure. That figure is the distance when totalDistance is positive, in metric or
 * imperial units depending on SPManager.getDeviceUnit, and total calories otherwise. bindTotalData
 * fills summary totals and unit labels from a ServerSportSummaryEntity.
 */
package com.cyrolor.business.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;
import com.cyrolor.business.module.device.function.ObtainImageOrNameUtil;
import com.cyrolor.business.module.sport.entity.SportRecordMultipleEntity;
import com.cyrolor.business.utils.DateUtil;
import com.cyrolor.business.utils.NumberUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.utils.SpannableStringTool;
import com.cyrolor.business.utils.TimeUtil;
import com.cyrolor.business.utils.UnitUtil;
import com.cyrolor.business.widget.DataUnitView;
import com.cyrolor.business.widget.textview.AutomaticTextView;
import com.cyrolor.data.model.bean.SportModel;
import com.cyrolor.data.model.entity.ServerSportSummaryEntity;
import com.cyrolor.devices.constants.SportType;

import java.util.Calendar;
import java.util.List;

public class SportRecordAdapter extends BaseMultiItemQuickAdapter<SportRecordMultipleEntity, BaseViewHolder> {

    public SportRecordAdapter(List<SportRecordMultipleEntity> data) {
        super(data);
        // item types: 2 = month title, 3 = training record
        addItemType(2, R.layout.item_sport_record_yeah_month);
        addItemType(3, R.layout.item_home_training);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, SportRecordMultipleEntity sportRecordMultipleEntity) {
        // Item types other than 2 and 3 fall to default and are left unbound.
        switch (sportRecordMultipleEntity.getItemType()) {
            case 2: {
                bindMonthTitle(baseViewHolder, sportRecordMultipleEntity);
            }
            break;
            case 3: {
                bindSportData(baseViewHolder, sportRecordMultipleEntity);
            }
            break;
            default:
                break;
        }
    }

    private void bindSportData(BaseViewHolder holder, SportRecordMultipleEntity entity) {
        // extra is untyped, so for type 3 rows it must hold a SportModel or this cast throws
        // ClassCastException; a null extra leaves the row unbound.
        SportModel model = (SportModel) entity.extra;
        if (model == null) {
            return;
        }
        // The separator line is hidden on every training row this adapter binds.
        holder.setVisible(R.id.view_line, false);
        holder.setImageResource(R.id.iv_training, ObtainImageOrNameUtil.getSportIconResByType(model.sportType));
        ((AutomaticTextView) holder.getView(R.id.tv_training)).setText(ObtainImageOrNameUtil.getSportNameByType(this.getContext(), model.sportType));
        Calendar calendar = DateUtil.getDate(model.startTimestamp);
        // The row shows month/day, a space, and then the start hour and minute formatted by
        // TimeUtil.formatTimeBySystem.
        String date = DateUtil.formatDateFromTimeMillis(model.startTimestamp, "MM/dd");
        ((AutomaticTextView) holder.getView(R.id.tv_time)).setText(date + " " + TimeUtil.formatTimeBySystem(this.getContext(), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));

        DataUnitView dataUnitView = (DataUnitView) holder.getView(R.id.view_data);
        // totalDistance is treated as metres throughout. Zero or negative distance falls through
        // to the calorie figure.
        if (model.totalDistance > 0) {
            // For types where SportType.isData5 holds, short distances get finer units. In metric,
            // 850 shows as "850" m, while 2500 becomes 2.5 before NumberUtil formats it as km.
            if (SportType.isData5(model.sportType)) {
                // Unit setting 0 selects metric; any other value is treated as imperial.
                if (SPManager.getDeviceUnit() == 0) {
                    dataUnitView.setUnit(BusinessApp.getInstance().getString(model.totalDistance < 1000 ? R.string.unit_m : R.string.unit_km))
                            .setData(model.totalDistance < 1000 ? String.valueOf(model.totalDistance) : NumberUtil.formatDistance(model.totalDistance / 1000f));
                } else {

                    // The metres are converted to km and then to miles. One mile or more shows the
                    // formatted miles. Less than that, such as 800 m, switches to the raw metres
                    // converted to yards and rounded to a whole number.
                    float distance = UnitUtil.km2mi(model.totalDistance / 1000f);
                    dataUnitView.setUnit(BusinessApp.getInstance().getString(distance >= 1 ? R.string.unit_mi : R.string.unit_yard))
                            .setData(distance >= 1 ? NumberUtil.formatDistance(distance) : String.valueOf(Math.round(UnitUtil.m2yard(model.totalDistance))));
                }

            } else {
                // Other sport types always show km or mi, even for short distances. For example,
                // 500 m is passed as 0.5 km before NumberUtil formatting.
                dataUnitView.setUnit(BusinessApp.getInstance().getString(SPManager.getDeviceUnit() == 0 ? R.string.unit_km : R.string.unit_mi))
                        .setData(NumberUtil.formatDistance(SPManager.getDeviceUnit() == 0 ? model.totalDistance / 1000f : UnitUtil.km2mi(model.totalDistance / 1000f)));
            }
        } else {
            // With no distance, the calorie total is shown under the kcal unit.
            dataUnitView.setUnit(BusinessApp.getInstance().getString(R.string.unit_kcal))
                    .setData(model.totalKcal);
        }
    }

    private void bindMonthTitle(BaseViewHolder holder, SportRecordMultipleEntity entity) {
        if (entity == null || entity.extra == null) {
            return;
        }
        // A month title row carries its label as any object in extra, and its toString is shown
        // unchanged.
        final String item = entity.extra.toString();
        holder.setText(R.id.tv_date, item);
    }

    private void bindTotalData(BaseViewHolder holder, SportRecordMultipleEntity entity) {
        if (entity.extra != null) {
            // For summary rows extra must be a ServerSportSummaryEntity, or this cast throws
            // ClassCastException.
            final ServerSportSummaryEntity summaryEntity = (ServerSportSummaryEntity) entity.extra;

            // The total is divided by 60 and rounded for a label marked min, so 150 gives 2.5,
            // which rounds to 3. Zero shows "0". Both ternary branches are boxed to Object, so
            // toString works on either.
            holder.setText(R.id.tv_all_time, (summaryEntity.getTotalDuration() == 0 ? "0" : Math.round(summaryEntity.getTotalDuration() / 60f)).toString());
            holder.setText(R.id.tv_cal, String.valueOf(summaryEntity.getTotalCalorie()));
            holder.setText(R.id.tv_times, String.valueOf(summaryEntity.getTotalTimes()));
            holder.setText(R.id.tv_daily_top, (summaryEntity.getDailyTop() == 0 ? "0" : Math.round(summaryEntity.getDailyTop() / 60f)).toString());

            // The unit labels are made visible only when summary data exists, but their text is
            // set below in both cases.
            holder.setVisible(R.id.tv_all_time_unit, true);
            holder.setVisible(R.id.tv_cal_unit, true);
            holder.setVisible(R.id.tv_daily_top_unit, true);
        }

        // Each unit label is the localized unit string wrapped in parentheses.
        holder.setText(R.id.tv_all_time_unit, SpannableStringTool.get()
                .append("(")
                .append(getContext().getString(R.string.unit_min))
                .append(")")
                .create());

        holder.setText(R.id.tv_cal_unit, SpannableStringTool.get()
                .append("(")
                .append(getContext().getString(R.string.unit_kcal))
                .append(")")
                .create());

        holder.setText(R.id.tv_daily_top_unit, SpannableStringTool.get()
                .append("(")
                .append(getContext().getString(R.string.unit_min))
                .append(")")
                .create());
    }

}
