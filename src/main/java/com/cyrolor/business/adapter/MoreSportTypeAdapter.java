/*
 * Shows sport types as view-binding rows, each with a name, a divider and an action icon. A tap on
 * that icon is reported to a RemoveClickListener with the row position and item. The icon switches
 * to its off drawable when only one row is left.
 */
package com.cyrolor.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ClickUtils;
import com.cyrolor.business.R;
import com.cyrolor.business.adapter.binding.BaseViewBindingAdapter;
import com.cyrolor.business.databinding.ItemMoreSportTypeBinding;
import com.cyrolor.devices.bo.SportTypeBean.SportTypeBeanItem;

import java.util.List;

/**
 * 运动类型管理页面adapter
 *
 */
public class MoreSportTypeAdapter extends BaseViewBindingAdapter<SportTypeBeanItem, ItemMoreSportTypeBinding> {

    public void setRemoveClickListener(RemoveClickListener removeClickListener) {
        this.removeClickListener = removeClickListener;
    }

    public interface RemoveClickListener {
        void onItemRemove(int position, SportTypeBeanItem data);
    }

    /**
     * Optional; taps are ignored while it is null.
     */
    private RemoveClickListener removeClickListener;

    private Context mContext;

    public MoreSportTypeAdapter(Context context, @Nullable List<? extends SportTypeBeanItem> data) {
        super(data);
        mContext = context;
    }

    @Override
    protected ItemMoreSportTypeBinding createBinding(ViewGroup parent, int viewType) {
        return ItemMoreSportTypeBinding.inflate(LayoutInflater.from(mContext), parent, false);
    }

    @Override
    public void convert(ItemMoreSportTypeBinding binding, SportTypeBeanItem item, int position) {
        binding.tvSportTypeName.setText(item.name);
        // The divider is hidden on the last row.
        binding.divider.setVisibility(position >= getItemCount() - 1 ? View.GONE : View.VISIBLE);

        // The icon depends on the total count, so remaining rows must be rebound after a removal
        // for it to switch.
        binding.ivSportTypeMore
                .setImageDrawable(getItemCount() > 1 ? ContextCompat.getDrawable(mContext, R.mipmap.ic_photo_select_24)
                        : ContextCompat.getDrawable(mContext, R.mipmap.ic_photo_select_off_24));

        // Debounced so quick repeat taps fire once; the position passed is the one from this bind.
        ClickUtils.applySingleDebouncing(binding.ivSportTypeMore, (view) -> {
            if (removeClickListener != null) {
                removeClickListener.onItemRemove(position, item);
            }
        });


    }

}
