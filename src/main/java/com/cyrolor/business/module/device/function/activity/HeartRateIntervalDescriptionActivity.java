/*
 * Shows a fixed, read-only list that explains five heart-rate ranges. Each entry pairs a range
 * color, a name and a description, all taken from resources. The adapter shows each entry's name
 * and description, and tints the name's compound drawable with the range color. Nothing is loaded
 * or saved.
 */
package com.cyrolor.business.module.device.function.activity;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityHeartRateIntervalDescriptionBinding;
import com.cyrolor.business.module.device.entity.HeartRateIntervalEntity;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 心率区间描述
 */
public class HeartRateIntervalDescriptionActivity extends BaseCommTitleActivity {
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_heart_rate_interval_description;
    }

    @Override
    protected ViewBinding initBinding(LayoutInflater inflater) {
        return ActivityHeartRateIntervalDescriptionBinding.inflate(inflater);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // initRecyclerView needs no data from initData, since the whole list is built from
        // resources at this point.
        initTitle(getString(R.string.heart_rate_range));
        initRecyclerView();
    }

    private void initRecyclerView() {
        RecyclerView rvHeartRateIntervalDes = findViewById(R.id.rv_heart_rate_interval_des);
        rvHeartRateIntervalDes.setLayoutManager(new LinearLayoutManager(this));
        // The list is built once here and handed to the adapter; it is never changed afterwards.
        rvHeartRateIntervalDes.setAdapter(new CommonRecyclerViewAdapter<HeartRateIntervalEntity>(this, R.layout.item_heart_rate_interval_des, getDataList()) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, HeartRateIntervalEntity data, int position) {
                AppCompatTextView tvName = holder.getView(R.id.tv_name);
                // data.color is a resolved color value from getColor, not a resource id, so
                // valueOf can wrap it directly. The tint recolors the name's compound drawable to
                // match its range.
                TextViewCompat.setCompoundDrawableTintList(tvName, ColorStateList.valueOf(data.color));
                tvName.setText(data.name);
                holder.setText(R.id.tv_des, data.des);
            }
        });
    }

    private List<HeartRateIntervalEntity> getDataList() {
        // A double-brace initializer creates an anonymous ArrayList subclass, and getColor and
        // getString here resolve against this activity. Entries are added from the highest range
        // (above maximum) down to warm-up, and that is the order they are shown in.
        return new ArrayList<HeartRateIntervalEntity>() {{
            //超过最大心率
            add(new HeartRateIntervalEntity(getColor(R.color.heart_range_1), getString(R.string.heart_rate_range_limit), getString(R.string.heart_rate_range_limit_des)));
            //无氧心率
            add(new HeartRateIntervalEntity(getColor(R.color.heart_range_2), getString(R.string.heart_rate_range_anaerobic), getString(R.string.heart_rate_range_anaerobic_des)));
            //有氧心率
            add(new HeartRateIntervalEntity(getColor(R.color.heart_range_3), getString(R.string.heart_rate_range_aerobic), getString(R.string.heart_rate_range_aerobic_des)));
            //燃脂心率
            add(new HeartRateIntervalEntity(getColor(R.color.heart_range_4), getString(R.string.heart_rate_range_fat_burning), getString(R.string.heart_rate_range_fat_burning_des)));
            //热身心率
            add(new HeartRateIntervalEntity(getColor(R.color.heart_range_5), getString(R.string.heart_rate_range_warm_up), getString(R.string.heart_rate_range_warm_up_des)));
        }};
    }
}
