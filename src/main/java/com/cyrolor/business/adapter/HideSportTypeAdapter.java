/*
 * Lists hidden sport types through view binding, each row showing a name, a divider and an add
 * icon. The icon's look depends on how many items the linked MoreSportTypeAdapter holds. Taps on
 * the icon are debounced and passed to the registered AddClickListener with the position and item.
 */
package com.cyrolor.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ClickUtils;
import com.cyrolor.business.R;
import com.cyrolor.business.adapter.binding.BaseViewBindingAdapter;
import com.cyrolor.business.databinding.ItemHideSportTypeBinding;
import com.cyrolor.devices.bo.SportTypeBean;

import java.util.List;

public class HideSportTypeAdapter extends BaseViewBindingAdapter<SportTypeBean.SportTypeBeanItem, ItemHideSportTypeBinding> {

    private Context mContext;
    /**
     * Read only for its item count, which decides whether the add icon appears active.
     */
    private MoreSportTypeAdapter moreSportTypeAdapter;
    private AddClickListener listener;

    public void setAddClickListener(AddClickListener listener) {
        this.listener = listener;
    }

    public HideSportTypeAdapter(Context mContext, List<? extends SportTypeBean.SportTypeBeanItem> list, MoreSportTypeAdapter moreSportTypeAdapter) {
        super(list);
        this.mContext = mContext;
        this.moreSportTypeAdapter = moreSportTypeAdapter;
    }

    @Override
    protected ItemHideSportTypeBinding createBinding(ViewGroup parent, int viewType) {
        return ItemHideSportTypeBinding.inflate(LayoutInflater.from(mContext), parent, false);
    }

    @Override
    public void convert(ItemHideSportTypeBinding binding, SportTypeBean.SportTypeBeanItem item, int position) {
        binding.tvSportTypeName.setText(item.name);
        // The last row hides its divider; the >= check also hides it if a stale position reaches
        // past the end.
        binding.divider.setVisibility(position >= getItemCount() - 1 ? View.GONE : View.VISIBLE);
        // The icon switches at 12 items in the other adapter: with 11 it shows the active add
        // icon, with 12 or more the disabled one. It is refreshed only when this row is rebound.
        binding.ivSportTypeHide.setImageDrawable(moreSportTypeAdapter.getItemCount() < 12 ?
                ContextCompat.getDrawable(mContext, R.mipmap.ic_components_add_24) :
                ContextCompat.getDrawable(mContext, R.mipmap.ic_components_add_off_24));
        // Rebinding installs a new debounced listener that captures the position at bind time;
        // with no AddClickListener set, taps do nothing.
        ClickUtils.applySingleDebouncing(binding.ivSportTypeHide, v -> {
            if (listener != null) {
                listener.onItemAdd(position, item);
            }
        });
    }

    public interface AddClickListener {
        void onItemAdd(int position, SportTypeBean.SportTypeBeanItem item);
    }
}
