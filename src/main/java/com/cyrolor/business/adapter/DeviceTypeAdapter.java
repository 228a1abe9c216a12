/*
 * Shows a list of MultiTypeDataModel entries whose type field picks the row layout: 18 gives a
 * title card, 21 a device type row and 22 a QR scan row. Each bound row hands its model to the
 * holder's setData and forwards clicks on the whole row to OnItemClickListener with that model.
 * setData replaces the contents of the adapter's own list and redraws everything.
 */
package com.cyrolor.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;
import com.cyrolor.business.utils.CustomClickListener;
import com.cyrolor.business.viewholder.DeviceTypeViewHolder;
import com.cyrolor.business.viewholder.MultiTypeViewHolder;
import com.cyrolor.business.viewholder.MultiTypeViewHolderImpl;
import com.cyrolor.business.viewholder.TitleViewHolder;
import com.cyrolor.data.model.bean.MultiTypeDataModel;

import java.util.ArrayList;
import java.util.List;

public class DeviceTypeAdapter<T> extends RecyclerView.Adapter<MultiTypeViewHolder<T>> {
  private final Context mContext;
  private final LayoutInflater mInflater;
  private final List<MultiTypeDataModel<T>> mDataList;
  private OnItemClickListener mListener;

  public DeviceTypeAdapter(Context context, List<MultiTypeDataModel<T>> dataList) {
    mContext = context;
    mInflater = LayoutInflater.from(context);
    // A null list is replaced by an empty one, so setData can always clear and refill mDataList.
    this.mDataList = dataList == null ? new ArrayList<>() : dataList;
  }

  @NonNull
  @Override
  public MultiTypeViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    MultiTypeViewHolder<T> holder = null;
    // The viewType comes from getItemViewType, which is the model's type; the holders are cast to
    // the adapter's generic type.
    switch (viewType) {
      case 18:
        holder = (MultiTypeViewHolder<T>) new TitleViewHolder(mInflater.inflate(
            R.layout.item_title_card, parent, false), false);
        break;
      case 21:
        holder = (MultiTypeViewHolder<T>) new DeviceTypeViewHolder(mInflater.inflate(
            R.layout.item_device_type, parent, false));
        break;
      case 22:
        holder = new MultiTypeViewHolderImpl(mInflater.inflate(
            R.layout.item_qr_scan, parent, false));
        break;
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull MultiTypeViewHolder<T> holder, int position) {
    final MultiTypeDataModel<T> model = mDataList.get(position);
    holder.setData(model);
    //业务上的点击事件处理
    holder.itemView.setOnClickListener(new CustomClickListener() {
      @Override
      public void onSingleClick() {
        if (mListener != null) {
          mListener.onItemClicked(model);
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return mDataList == null ? 0 : mDataList.size();
  }

  @Override
  public int getItemViewType(int position) {
    return mDataList.get(position).type;
  }

  public void setData(List<MultiTypeDataModel<T>> dataList) {
    if (dataList == null) {
      return;
    }
    // Copies first because the caller may pass mDataList itself; clearing before addAll would
    // otherwise leave the list empty.
    List<MultiTypeDataModel<T>> newData = new ArrayList<>(dataList);
    this.mDataList.clear();
    this.mDataList.addAll(newData);
    notifyDataSetChanged();
  }

  //点击事件监听回调
  public void setOnItemClickListener(OnItemClickListener listener) {
    mListener = listener;
  }

  //item点击回调接口
  public interface OnItemClickListener {
    void onItemClicked(MultiTypeDataModel obj);
  }
}
