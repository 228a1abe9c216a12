/*
 * Lists sport types with BaseQuickAdapter, one name per row, and mixes in DraggableModule so the
 * library's drag support can be switched on for reordering. Each row's divider is hidden on the
 * last position.
 */
package com.cyrolor.business.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyrolor.business.R;
import com.cyrolor.devices.bo.SportTypeBean;

import java.util.List;

public class FixedSportTypeAdapter extends BaseQuickAdapter<SportTypeBean.SportTypeBeanItem, BaseViewHolder>
        implements DraggableModule {

    private Context mContext;

    public FixedSportTypeAdapter(Context mContext, List<SportTypeBean.SportTypeBeanItem> data) {
        super(R.layout.item_fixed_sport_type, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, SportTypeBean.SportTypeBeanItem sportTypeBeanItem) {
        baseViewHolder.setText(R.id.tv_sport_type_name, sportTypeBeanItem.name);
        // The divider is hidden when the item's index in the data equals the last adapter
        // position, so only the final row loses it.
        baseViewHolder.setGone(R.id.divider, getItemPosition(sportTypeBeanItem) == getItemCount() - 1);
    }
}
