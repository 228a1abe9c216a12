/*
 * Lists the apps in a NotifyStatusListBean's unselectedPackages as rows, each with an icon, a name
 * and a switch. Flipping a switch writes isOpen back into the bean and saves the whole bean for
 * the current user through NotificationTools. The row count is cached in unSelectSize only by the
 * constructor and refresh, so later changes to the list need refresh before they show. Every
 * position uses the item layout; the title holder is built only for other view types.
 */
package com.cyrolor.business.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.UserItemView;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.utils.NotificationTools;
import com.cyrolor.devices.utils.NotifyStatusBean;
import com.cyrolor.devices.utils.NotifyStatusListBean;

/**
 * 通知管理页面adapter
 */
public class MoreNotifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "MoreNotifyAdapter";

    private static final int TYPE_NO_DATA = 2;//无数据
    private static final int TYPE_ITEM = 1;//正常item

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Cached size of unselectedPackages and the value getItemCount returns; it is 0 while there is
     * no data.
     */
    private int unSelectSize = 0;

    private NotifyStatusListBean mData;//当前数据源
    private float iconWidth = 0;
    private float iconSpace = 0;

    private boolean enable = true;//是否可操作

    public void setEnable(boolean enable) {
        LogUtil.iSave(TAG, "通知状态变化1122：" + enable);
        this.enable = enable;
    }

    /**
     * True while a bean from the constructor or refresh is held; refresh(null) makes it false
     * again.
     */
    public boolean hasInitData() {
        return mData != null;
    }

    public MoreNotifyAdapter(Context context, NotifyStatusListBean mData) {
        this.context = context;
        this.mData = mData;
        if (mData != null) {
            unSelectSize = mData.unselectedPackages.size();
        }
        this.mInflater = LayoutInflater.from(context);

        iconWidth = DensityUtil.dip2px(36);
        iconSpace = DensityUtil.dip2px(8);
    }

    public void refresh(NotifyStatusListBean data) {
        mData = data;
        // A null bean clears the count, so no rows bind against the null bean.
        if (mData != null) {
            unSelectSize = mData.unselectedPackages.size();
        } else {
            unSelectSize = 0;
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType always returns TYPE_ITEM, so the else branch runs only for other view
        // types, where the title is hidden and blanked.
        if (viewType == TYPE_ITEM) {
            View view = mInflater.inflate(R.layout.item_notify_other_app, parent, false);
            return new CommonItemViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.item_notify_shortcut_title, parent, false);
            ItemTitleViewHolder vh = new ItemTitleViewHolder(view);
            vh.txt_title.setVisibility(View.GONE);
            vh.txt_title.setTitle("");
            return vh;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof CommonItemViewHolder) {
            CommonItemViewHolder vh = (CommonItemViewHolder) holder;

            // Position indexes unselectedPackages directly, so it stays in range only while
            // unSelectSize matches that list's size.
            NotifyStatusBean bean = mData.unselectedPackages.get(position);
            String packageName = bean.packageName;
            // The switch is set without firing an event, and before the new listener is attached,
            // so binding a recycled row does not save state.
            vh.sb_item_device_notify.setCheckedImmediatelyNoEvent(bean.isOpen);
            // Shows the app name when one is set, and otherwise falls back to the package name.
            if (!TextUtils.isEmpty(bean.appName)) {
                packageName = bean.appName;
            }
            // Below Android 10 (API 29) the icon view is left untouched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (null != bean.icon && !bean.icon.isProjected()) {
                    vh.uiv_notify.setVisibility(View.VISIBLE);
                    vh.uiv_notify.setIcon(bean.icon);
                } else {
                    vh.uiv_notify.setVisibility(View.GONE);
                }
            }
            vh.sb_item_device_notify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Each toggle updates the bean at the position captured in this bind, then
                    // saves the full list.
                    mData.unselectedPackages.get(position).isOpen = isChecked;
                    saveNotifyStatus();
                }
            });
            vh.uiv_notify.setTitle(packageName);
            // The divider is hidden only on the last row.
            vh.divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        }

    }


    @Override
    public int getItemCount() {
        return unSelectSize;
    }

    private static class ItemTitleViewHolder extends RecyclerView.ViewHolder {
        public UserItemView txt_title;
        public View view;

        public ItemTitleViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            txt_title = itemView.findViewById(R.id.txt_title);
        }
    }

    private static class CommonItemViewHolder extends RecyclerView.ViewHolder {
        private final SwitchButton sb_item_device_notify;
        private final UserItemView uiv_notify;
        private final View divider;

        public CommonItemViewHolder(View itemView) {
            super(itemView);
            uiv_notify = itemView.findViewById(R.id.uiv_notify);
            sb_item_device_notify = itemView.findViewById(R.id.sb_item_device_notify);

            divider = itemView.findViewById(R.id.view_divider);

        }
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    /**
     * Saves the whole current bean under the current user id; each switch toggle calls it.
     */
    public void saveNotifyStatus() {
        NotificationTools.saveNotifyStatus(DeviceSetActions.getUserId(), mData);
    }
}
