/*
 * Shows store dials, each with a preview loaded through GlideUtil (falling back to a default
 * picture), the dial name and a status badge. The delete icon of the shared row layout is always
 * hidden here. The constructor routes BaseQuickAdapter's item click to the given listener, which
 * may be null.
 */
package com.cyrolor.business.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyrolor.business.R;
import com.cyrolor.business.utils.glide.GlideUtil;
import com.cyrolor.data.model.sj.DialItemBean;

import java.util.List;

/**
 * Dials of one store collection: preview, and a mark on the dials installed on the watch. A tap
 * on a dial reports it with its position.
 */
public class DialListAdapter extends BaseQuickAdapter<DialItemBean, BaseViewHolder> {

    public interface OnDialClickListener {
        void onDialItemClick(int position, DialItemBean dialBean);
    }

    public DialListAdapter(@LayoutRes int layoutResId, @Nullable List<DialItemBean> data, OnDialClickListener listener) {
        super(layoutResId, data);
        setOnItemClickListener((adapter, view, position) -> {
            if (listener != null) listener.onDialItemClick(position, getItem(position));
        });
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DialItemBean item) {
        GlideUtil.loadImage(helper.getView(R.id.iv_dial), item.picture, R.mipmap.ic_dial_default);
        helper.setText(R.id.tv_dial_name, item.cName);
        helper.setGone(R.id.iv_delete_dial, true);
        helper.setImageResource(R.id.iv_status, R.mipmap.ic_cover_coner_installed_master_64);
        // The badge stays visible if either flag is set; only a dial that is neither installed nor
        // in use hides it.
        helper.setGone(R.id.iv_status, !item.installed && !item.using);
    }
}
