/*
 * Backs a notification-settings list in which each selected app package gets a row with an on/off
 * switch, followed by one trailing "other" title row that opens MoreNotifyListActivity. With no
 * packages, only a hidden placeholder row is shown. refresh(NotifyStatusListBean) replaces the
 * shared statusListBean and caches its size in selectSize, which getItemCount, getItemViewType and
 * onBindViewHolder all index by, so a new bean must go through refresh. Switch changes write
 * isOpen back into the bean and persist the whole bean through saveNotifyStatus.
 * refresh(packageName, ...) lets outside code update one package and redraw its row.
 */
package com.cyrolor.business.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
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
import com.cyrolor.business.module.device.function.activity.MoreNotifyListActivity;
import com.cyrolor.business.widget.UserItemView;
import com.cyrolor.com.actions.DeviceSetActions;
import com.cyrolor.devices.utils.NotificationTools;
import com.cyrolor.devices.utils.NotifyStatusBean;
import com.cyrolor.devices.utils.NotifyStatusListBean;

import java.util.Iterator;

/**
 * ClassName: DeviceNotifyAdapter
 * 动态通知
 */
public class DeviceNotifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final String TAG = "DeviceNotifyAdapter";

  /**
   * View types: TYPE_ITEM rows come from selectedPackages, TYPE_SPACE is the trailing "other"
   * title, and TYPE_NO_DATA is the hidden placeholder used when the list is empty.
   */
  private final static int TYPE_ITEM = 1;
  private final static int TYPE_NO_DATA = 2;
  private final static int TYPE_SPACE = 3;

  private Context context;
  private LayoutInflater layoutInflater;
  private RecyclerView recyclerView;

  private NotifyStatusListBean statusListBean = null;

  /**
   * Cached selectedPackages.size(), kept in step with statusListBean by the constructor and
   * refresh(NotifyStatusListBean); row count and bind bounds rely on it rather than on the live
   * list.
   */
  private int selectSize = 0;
  private IChangeStatusListener listener;
  private float iconWidth = 0;
  private float iconSpace = 0;
  private boolean enable = true;
  /**
   * Main-thread handler used to defer notifyItemChanged while the RecyclerView is computing
   * layout; destroy() drops its pending posts.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());

  public void setEnable(boolean enable) {
    LogUtil.iSave(TAG, "通知状态变化1122：" + enable);
    this.enable = enable;
  }

  /**
   * Lets callers tell whether a bean has been supplied yet, since an empty list and no data both
   * show only the placeholder row.
   */
  public boolean hasInitData() {
    return statusListBean != null;
  }

  /**
   * Passing null clears selectSize, so only the placeholder row is shown and no row binds against
   * the null bean.
   */
  public void refresh(NotifyStatusListBean statusListBean) {
    this.statusListBean = statusListBean;
    if (statusListBean != null) {
      selectSize = statusListBean.selectedPackages.size();
    } else {
      selectSize = 0;
    }
    notifyDataSetChanged();
  }

  /**
   * Updates one package's switch state and always redraws its row when the package is found.
   */
  public void refresh(String packageName, boolean enable) {
    refresh(packageName, enable, true);
  }

  public void refresh(String packageName, boolean enable, boolean refreshUi) {
    LogUtil.iSave("refresh", " packageName：" + packageName + " enable " + enable + " notify " + refreshUi);
    // There is nothing to look up without a name or a bean, so both cases leave the list
    // untouched.
    if (TextUtils.isEmpty(packageName) || statusListBean == null) {
      return;
    }
    boolean flag = false;
    int position = 0;
    // position ends as the matched package's index in selectedPackages, which is also its adapter
    // position because item rows come first; for example, a match on the third entry gives
    // position 2.
    for (NotifyStatusBean notifyStatusBean : statusListBean.selectedPackages) {
      if (notifyStatusBean.packageName.equals(packageName)) {
        notifyStatusBean.isOpen = enable;
        flag = true;
        break;
      }
      position++;
    }
    if (!flag) {
      position++;
    }
    // Only a matched package with refreshUi set is redrawn; with refreshUi false, the bean alone
    // is updated.
    if (flag && refreshUi) {
      // RecyclerView refuses notifications during a layout pass, so in that case the change is
      // posted to run afterwards; after destroy() recyclerView is null and no redraw happens.
      if (recyclerView != null && !recyclerView.isComputingLayout()) {
        LogUtil.iSave("refresh", " packageName：" + packageName + " enable " + enable + " not isComputingLayout ");
        notifyItemChanged(position);
      } else if (recyclerView != null && recyclerView.isComputingLayout()) {
        // 使用Handler推迟更新
        if (handler != null) {
          LogUtil.iSave("refresh", " packageName：" + packageName + " enable " + enable + " isComputingLayout ");
          int finalPosition = position;
          handler.post(new Runnable() {
            @Override
            public void run() {
              notifyItemChanged(finalPosition);
            }
          });
        }
      }
    }
  }

  public void setChangeStatusListener(IChangeStatusListener listener) {
    this.listener = listener;
  }

  /**
   * Call when the host goes away: it stops refresh from notifying and cancels any deferred
   * notifyItemChanged still queued.
   */
  public void destroy() {
    recyclerView = null;
    handler.removeCallbacksAndMessages(null);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Title holders are fully set up here, once per created view, because onBindViewHolder binds
    // only CommonItemViewHolder.
    if (viewType == TYPE_ITEM) {
      return new CommonItemViewHolder(
          layoutInflater.inflate(
              R.layout.item_notify_other_app,
              parent,
              false
          )
      );
    } else if (viewType == TYPE_SPACE) {
      ItemTitleViewHolder itemTitleViewHolder = new ItemTitleViewHolder(
          layoutInflater.inflate(
              R.layout.item_notify_shortcut_title,
              parent,
              false
          )
      );
      itemTitleViewHolder.txt_title.setVisibility(View.VISIBLE);
      itemTitleViewHolder.txt_title.setTitle(context.getString(R.string.other));
      itemTitleViewHolder.txt_title.setIcon(R.mipmap.ic_msg_other_26);
      itemTitleViewHolder.txt_title.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          context.startActivity(
              new Intent(
                  context,
                  MoreNotifyListActivity.class
              )
          );
        }
      });
      return itemTitleViewHolder;
    } else {
      ItemTitleViewHolder itemTitleViewHolder = new ItemTitleViewHolder(
          layoutInflater.inflate(
              R.layout.item_notify_shortcut_title,
              parent,
              false
          )
      );
      // The placeholder reuses the title layout with its title hidden, so an empty list shows no
      // visible row.
      itemTitleViewHolder.txt_title.setVisibility(View.GONE);
      itemTitleViewHolder.txt_title.setTitle("");
      return itemTitleViewHolder;
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof CommonItemViewHolder) {
      CommonItemViewHolder commonItemViewHolder = (CommonItemViewHolder) holder;
      NotifyStatusBean item = null;
      // Positions at or past selectSize are never TYPE_ITEM, so item is set for every row that
      // reaches this branch.
      if (position < selectSize) {
        item = statusListBean.selectedPackages.get(position);
      }
      String title = item.packageName;
      // Sets the state without firing the listener a recycled holder may still carry, so rebinding
      // does not write or save a stale value.
      commonItemViewHolder.sb_item_device_notify.setCheckedImmediatelyNoEvent(item.isOpen);
      commonItemViewHolder.uiv_notify.setVisibility(View.VISIBLE);
      // The sms entry gets a fixed title and icon and reports changes to IChangeStatusListener
      // before saving; other entries write isOpen into the bean directly.
      if ("sms".equals(title)) {
        title = context.getString(R.string.message_notify);
        commonItemViewHolder.uiv_notify.setIcon(R.mipmap.ic_msg_sms_26);
        commonItemViewHolder.sb_item_device_notify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (listener != null) {
              listener.onChangeStatus(isChecked, "sms");
            }
            saveNotifyStatus();
          }
        });
      } else {
        // Falls back to the package name when no app name is known, and hides the icon view when
        // there is no icon.
        if (!TextUtils.isEmpty(item.appName)) {
          title = item.appName;
        }
        try {
          if (item.icon != null) {
            commonItemViewHolder.uiv_notify.setIcon(item.icon);
          } else {
            commonItemViewHolder.uiv_notify.setVisibility(View.GONE);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        commonItemViewHolder.sb_item_device_notify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            NotifyStatusBean changedItem;
            // Uses the position captured at bind time, guarded by selectSize so it cannot index
            // past the cached size.
            if (position < selectSize) {
              changedItem = statusListBean.selectedPackages.get(position);
              changedItem.isOpen = isChecked;
            }
            saveNotifyStatus();
          }
        });
      }
      commonItemViewHolder.uiv_notify.setTitle(title);
      commonItemViewHolder.divider.setVisibility((position != getItemCount() -1 ) ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Example: three packages give four rows, with positions 0 to 2 for the items and 3 for the
   * "other" title; no packages give one placeholder row.
   */
  @Override
  public int getItemCount() {
    if (selectSize == 0) {
      return 1;
    } else if (selectSize > 0) {
      return selectSize + 1;
    }
    return selectSize;
  }

  @Override
  public int getItemViewType(int position) {
    if (selectSize == 0) {
      return TYPE_NO_DATA;
    } else if (selectSize > 0 && position == selectSize) {
      return TYPE_SPACE;
    }
    return TYPE_ITEM;
  }

  /**
   * Persists the whole bean under the current user id; every switch change calls it.
   */
  public void saveNotifyStatus() {
    NotificationTools.saveNotifyStatus(DeviceSetActions.getUserId(), statusListBean);
  }

  private static class CommonItemViewHolder extends RecyclerView.ViewHolder {

    private final UserItemView uiv_notify;
    private final SwitchButton sb_item_device_notify;
    private final View divider;

    public CommonItemViewHolder(@NonNull View itemView) {
      super(itemView);
      uiv_notify = itemView.findViewById(R.id.uiv_notify);
      sb_item_device_notify = itemView.findViewById(R.id.sb_item_device_notify);
      divider = itemView.findViewById(R.id.view_divider);
    }
  }

  /**
   * 分组标题
   */
  private static class ItemTitleViewHolder extends RecyclerView.ViewHolder {

    public View view;
    public UserItemView txt_title;

    public ItemTitleViewHolder(@NonNull View itemView) {
      super(itemView);
      this.view = itemView;
      this.txt_title = itemView.findViewById(R.id.txt_title);
    }
  }

  public interface IChangeStatusListener {
    void onChangeStatus(boolean isOpen, String pkgName);
  }

  /**
   * A null bean leaves selectSize at 0, so only the placeholder row shows until refresh supplies
   * data.
   */
  public DeviceNotifyAdapter(Context context, RecyclerView recyclerView, NotifyStatusListBean statusListBean) {
    this.context = context;
    this.recyclerView = recyclerView;
    if ((this.statusListBean = statusListBean) != null) {
      this.selectSize = statusListBean.selectedPackages.size();
    }

    this.layoutInflater = LayoutInflater.from(context);
    this.iconWidth = DensityUtil.dip2px(36);
    iconSpace = DensityUtil.dip2px(8);
  }
}
