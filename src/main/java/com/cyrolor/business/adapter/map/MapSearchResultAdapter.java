/*
 * Binds each SearchResultBean into the given row layout, with the name on one line and the address
 * on a second line.
 */
package com.cyrolor.business.adapter.map;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyrolor.business.R;
import com.cyrolor.data.model.sj.SearchResultBean;

import java.util.List;

/**
 * Place search results and search history of the navigation map: name and address.
 */
public class MapSearchResultAdapter extends BaseQuickAdapter<SearchResultBean, BaseViewHolder> {

    public MapSearchResultAdapter(@LayoutRes int layoutResId, @Nullable List<SearchResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchResultBean item) {
        helper.setText(R.id.tv_search_name, item.name);
        helper.setText(R.id.tv_search_detail, item.address);
        // The address line is removed from the layout when the address is null or empty, so such
        // rows show only the name.
        helper.setGone(R.id.tv_search_detail, item.address == null || item.address.isEmpty());
    }
}
