/*
 * Lists the five figures a sport field can show, marks the one the field shows now and returns the
 * tapped one as the result. Every choice carries the field's index, so the caller can tell which
 * field to change. Without a "data" extra, the screen edits a field with index -1 that shows
 * distance.
 */
package com.cyrolor.business.module.sport.activity;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivitySportSingleDataBinding;
import com.cyrolor.business.module.sport.entity.SportSingleDataBean;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;
import com.cyrolor.data.model.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks which figure a field of the running sport shows (time, distance, speed, pace, calories).
 * Gets the field as extra "data" (a SportSingleDataBean) and returns it, changed to the figure
 * picked and keeping its index, as result extra "data".
 */
public class SportSingleDataActivity extends BaseCommTitleActivity {

    private ActivitySportSingleDataBinding mBinding;
    private SportSingleDataBean mBean;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_sport_single_data;
    }

    @Override
    protected ViewBinding initBinding(LayoutInflater layoutInflater) {
        mBinding = ActivitySportSingleDataBinding.inflate(layoutInflater);
        return mBinding;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The default has no value, and its index of -1 matches no real field.
        mBean = getIntent().getParcelableExtra("data");
        if (mBean == null) {
            mBean = new SportSingleDataBean(-1, 2, getString(R.string.title_distance), "");
        }
        initTitle(mBean.describe);
        mBinding.tvData.setText(mBean.value);
        mBinding.tvUnit.setText(mBean.unit);

        // Every choice takes the index of the field being edited, so the returned bean says which
        // field changes as well as what it shows.
        List<SportSingleDataBean> choices = getChoices(mBean.index);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CommonRecyclerViewAdapter<SportSingleDataBean> adapter = new CommonRecyclerViewAdapter<SportSingleDataBean>(this, R.layout.item_sport_single_data, choices) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, SportSingleDataBean bean, int position) {
                holder.setText(R.id.tvName, bean.describe);
                // The current figure is found by dataType alone, so exactly the one of the five
                // choices with that type is checked.
                holder.setImageResource(R.id.cbIcon, bean.dataType == mBean.dataType ? R.mipmap.ic_check_on_18 : R.mipmap.ic_check_off_18);
                holder.itemView.setOnClickListener(v -> select(bean));
            }
        };
        mBinding.recyclerView.setAdapter(adapter);
    }

    /**
     * The five figures a field can show (1 time, 2 distance, 3 speed, 4 pace, 5 calories), in the
     * units of the user's distance unit.
     */
    private List<SportSingleDataBean> getChoices(int index) {
        UserInfo userInfo = SPManager.getUserInfo();
        // Only a distance unit of 1 switches to miles. No saved user, or any other value, keeps
        // kilometres.
        boolean isMetric = userInfo == null || userInfo.getDistanceUnit() != 1;
        String distanceUnit = getString(isMetric ? R.string.unit_km : R.string.unit_mi);
        // For example, km and h give "km/h", which is the unit of the speed choice.
        String speedUnit = distanceUnit + "/" + getString(R.string.unit_hour);
        List<SportSingleDataBean> list = new ArrayList<>();
        list.add(new SportSingleDataBean(index, 1, getString(R.string.sport_time), getString(R.string.unit_secs)));
        list.add(new SportSingleDataBean(index, 2, getString(R.string.title_distance), distanceUnit));
        list.add(new SportSingleDataBean(index, 3, getString(R.string.speed) + "(" + speedUnit + ")", speedUnit));
        list.add(new SportSingleDataBean(index, 4, getString(R.string.pace), getString(R.string.unit_hour) + "/" + distanceUnit));
        list.add(new SportSingleDataBean(index, 5, getString(R.string.calories) + "(" + getString(R.string.unit_kcal) + ")", getString(R.string.unit_kcal)));
        return list;
    }

    private void select(SportSingleDataBean choice) {
        // The tapped choice is returned whole: its index, type, name and unit.
        setResult(RESULT_OK, new Intent().putExtra("data", choice));
        finish();
    }
}
