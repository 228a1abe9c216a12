/*
 * Lists the user's own dials, each with a GlideUtil preview, its name, a delete button and a
 * status badge. In convert, a row counts as current when its id equals
 * DeviceSetCache.getCurrDialId() ignoring case. The current row shows the badge and hides delete,
 * and every other row does the reverse. Item taps and delete taps both go to the one listener,
 * which may be null.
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
import com.cyrolor.devices.cache.DeviceSetCache;

import java.util.List;

/**
 * The user's dials: preview with a delete button (none on the current dial, which is marked); taps on the dial or on delete are reported.
 */
public class DialMyListAdapter extends BaseQuickAdapter<DialItemBean, BaseViewHolder> {

    public interface OnDialClickListener {
        void onDialItemClick(int position, DialItemBean itemBean);

        void onClickDelete(int position, DialItemBean itemBean);
    }

    public DialMyListAdapter(@LayoutRes int layoutResId, @Nullable List<DialItemBean> data, OnDialClickListener listener) {
        super(layoutResId, data);
        // Registering the delete view as a child-click view sends its taps to the child listener
        // below instead of the item listener.
        addChildClickViewIds(R.id.iv_delete_dial);
        setOnItemClickListener((adapter, view, position) -> {
            if (listener != null) listener.onDialItemClick(position, getItem(position));
        });
        setOnItemChildClickListener((adapter, view, position) -> {
            if (listener != null && view.getId() == R.id.iv_delete_dial) {
                listener.onClickDelete(position, getItem(position));
            }
        });
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DialItemBean item) {
        GlideUtil.loadImage(helper.getView(R.id.iv_dial), item.picture, R.mipmap.ic_dial_default);
        helper.setText(R.id.tv_dial_name, item.cName);
        // the watch's current dial is marked, as the store's list marks the dials in use, and cannot be deleted
        boolean current = DeviceSetCache.getCurrDialId().equalsIgnoreCase(item.id);
        helper.setGone(R.id.iv_delete_dial, current);
        helper.setImageResource(R.id.iv_status, R.mipmap.ic_cover_coner_installed_master_64);
        helper.setGone(R.id.iv_status, !current);
    }
}
