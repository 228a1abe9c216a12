/*
 * Lists quick-reply texts, numbered from 1 by position, with a selection checkbox that is shown
 * only in edit mode. Selection goes through setSelected, which keeps at least one reply
 * unselected: once all but one are selected, the rest are marked isDisabled and further selection
 * is refused. A long press outside edit mode selects that reply and tells ReplyItemListener, which
 * also hears each change made through setSelected. An optional select-all button held in
 * mAllViewWr is shown in edit mode and has its checked state kept in step.
 */
package com.cyrolor.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.CenterCheckBox;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.devices.bo.DeviceQuickReplyBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DeviceQuickReplyAdapter extends BaseQuickAdapter<DeviceQuickReplyBean, BaseViewHolder> {
  private boolean isEdit;

  /**
   * A weak reference, so the adapter does not keep the select-all button alive; every use checks
   * for null.
   */
  private WeakReference<CompoundButton> mAllViewWr = new WeakReference<>(null);
  private ReplyItemListener longClickListener;

  private Context mContext;
  private boolean mSingleCancel = false;
  public DeviceQuickReplyAdapter(Context context, @Nullable List<DeviceQuickReplyBean> data) {
    super(R.layout.item_device_quick_reply, data);
    mContext = context;
    // Registers the name view for the base adapter's child-click callback, alongside the
    // long-press listener set in convert.
    addChildClickViewIds(R.id.civ_item_reply_name);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, DeviceQuickReplyBean item) {
    CenterCheckBox cbBox = helper.getView(R.id.cb_selected);
    // Disabled rows draw a fixed off icon instead of the normal selector.
    cbBox.setLeftDrawable(item.isDisabled ? R.mipmap.ic_check_off_18 : R.drawable.selector_edit_item);
    cbBox.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    cbBox.setChecked(item.isSelected);
    helper.setGone(R.id.cb_selected, !isEdit);
    // The number is the item's data index plus one, so the first reply reads as reply 1.
    helper.setText(R.id.tv_item_reply_tittle, mContext.getString(R.string.replay) + " " + (getItemPosition(item) + 1));
    CommItemView civName = helper.getView(R.id.civ_item_reply_name);
    civName.setTitle(item.content);
    civName.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (isEdit()) {
          return true;
        }
        // With a single reply nothing may be selected, since at least one must stay unselected.
        if (getData().size() == 1) {
          return true;
        }
        setSelected(getItemPosition(item));
        if (longClickListener != null) {
          longClickListener.onLongClick(getItemPosition(item));
        }
        return true;
      }
    });
    cbBox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The checked state is redrawn from item.isSelected when setSelected notifies the row.
        cbBox.setChecked(cbBox.isSelected());
        setSelected(getItemPosition(item));
      }
    });
  }

  public boolean isEdit() {
    return isEdit;
  }

  /**
   * Leaving edit mode clears every isDisabled flag, but isSelected flags are kept.
   */
  public void setEdit(boolean edit) {
    isEdit = edit;
    if (!isEdit) {
    	for (DeviceQuickReplyBean bean : getData()) {
			bean.isDisabled = false;
		}
    }
    if (mAllViewWr.get() != null) {
      mAllViewWr.get().setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }
    notifyDataSetChanged();
  }

  /**
   * Notifies only rows whose state changes; it skips the all-but-one limit and the isDisabled
   * marking that setSelected applies.
   */
  public void setAllSelected(boolean isSelected) {
    for (DeviceQuickReplyBean bean : getData()) {
      if (isSelected) {
        if (!bean.isSelected) {
          bean.isSelected = isSelected;
          notifyItemChanged(getItemPosition(bean));
        }
      } else {
        if (bean.isSelected) {
          bean.isSelected = isSelected;
          notifyItemChanged(getItemPosition(bean));
        }
      }
    }
  }

  public void setSelected(int position) {
    for (int i = 0; i < getData().size(); i++) {
      if (i == position) {
        // Example with four replies: with two selected, selecting a third reaches 3 = 4 - 1, so
        // the last one is disabled. Tapping that last one is then refused, and deselecting any one
        // drops below the limit and re-enables it.
        if (!getData().get(i).isSelected && getAllSelectedItems().size() >= getData().size() - 1) {
          return;
        }
        getData().get(i).isSelected = !getData().get(i).isSelected;
        notifyItemChanged(i);
        if (getAllSelectedItems().size() == getData().size() - 1) {
          for (int j = 0; j < getData().size(); j++) {
            if (!getData().get(j).isSelected) {
              getData().get(j).isDisabled = true;
              notifyItemChanged(j);
            }
          }
        } else {
        	for (int j = 0; j < getData().size(); j++) {
        		if (getData().get(j).isDisabled) {
        			getData().get(j).isDisabled = false;
        			notifyItemChanged(j);
        		}
        	}
        }
        if (longClickListener != null) {
          longClickListener.onSelectedChange();
        }
      }
    }
    boolean isAllSelected = true;
    for (DeviceQuickReplyBean bean : getData()) {
      if (!bean.isSelected) {
        isAllSelected = false;
        break;
      }
    }
    
    if (mAllViewWr.get() != null) {
      // mSingleCancel records that a checked select-all button is being reset by a single-row
      // change.
      if (mAllViewWr.get().isChecked()) {
        mSingleCancel = true;
      }
      mAllViewWr.get().setChecked(isAllSelected);
    }
  }

  /**
   * Builds a new list on each call, so setSelected rescans all data every time it checks the
   * count.
   */
  public List<DeviceQuickReplyBean> getAllSelectedItems() {
    List<DeviceQuickReplyBean> selectedItems = new ArrayList<>();
    for (DeviceQuickReplyBean bean : getData()) {
      if (bean.isSelected) {
        selectedItems.add(bean);
      }
    }
    return selectedItems;
  }

  public void setLongClickListener(ReplyItemListener longClickListener) {
    this.longClickListener = longClickListener;
  }

  public interface ReplyItemListener {
    void onLongClick(int position);

    void onSelectedChange();
  }
}
