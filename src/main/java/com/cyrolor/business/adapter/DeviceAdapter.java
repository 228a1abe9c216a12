/*
 * Shows a mixed list of device rows in a RecyclerView. Each MultiTypeDataModel's type picks the
 * view holder created in onCreateViewHolder. onBindViewHolder hands the row and the shared click
 * listener to that holder, which handles the clicks. The adapter keeps its own copy of the rows;
 * setData refills it and wraps plain BleDevice objects.
 */
package com.cyrolor.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;
import com.cyrolor.business.viewholder.DeviceViewHolder;
import com.cyrolor.business.viewholder.MultiTypeViewHolder;
import com.cyrolor.business.viewholder.MultiTypeViewHolderImpl;
import com.cyrolor.business.viewholder.TitleViewHolder;
import com.cyrolor.data.model.bean.BleDevice;
import com.cyrolor.data.model.bean.MultiTypeDataModel;
import com.cyrolor.data.model.entity.RecommendEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The device list: device cards (type 19) and section titles (type 18); the row type comes from
 * each model's type.
 */
public class DeviceAdapter extends RecyclerView.Adapter<MultiTypeViewHolder> {

    /**
     * These values must match the type field of the models the caller builds, because
     * getItemViewType returns that field unchanged.
     */
    public static final int TYPE_TITLE = 18;
    public static final int TYPE_DEVICE = 19;

    public interface OnItemClickListener {
        void onDeleteClicked(BleDevice bean);

        void onDeviceCardLongClicked(BleDevice bean);

        void onDeviceCardClicked(BleDevice bean);

        void onHelpClicked(BleDevice bean);

        void onReconnectClicked(BleDevice bean);

        void onRecommendCardLicked(RecommendEntity bean);

        void onAddDeviceCardClicked();
    }

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final List<MultiTypeDataModel> mDataList = new ArrayList<>();
    /**
     * Holders get whatever listener is set at bind time, so a listener set later reaches only rows
     * bound after that.
     */
    private OnItemClickListener mListener;

    public DeviceAdapter(Context context, List<MultiTypeDataModel> dataList) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        if (dataList != null) mDataList.addAll(dataList);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Replaces the rows. Entries may be MultiTypeDataModel rows or plain BleDevice objects, which
     * become device cards; other entries are skipped.
     */
    @SuppressWarnings("unchecked")
    public void setData(List<?> dataList) {
        mDataList.clear();
        if (dataList != null) {
            for (Object item : dataList) {
                // For example, a type-18 model, a BleDevice and a String give two rows: a title
                // and a device card. The String is dropped.
                if (item instanceof MultiTypeDataModel) {
                    mDataList.add((MultiTypeDataModel) item);
                } else if (item instanceof BleDevice) {
                    mDataList.add(new MultiTypeDataModel<>(TYPE_DEVICE, (BleDevice) item));
                }
            }
        }
        // The whole list is redrawn; nothing is compared with the previous rows.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MultiTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MultiTypeViewHolder holder;
        if (viewType == TYPE_DEVICE) {
            holder = new DeviceViewHolder(mContext, mInflater.inflate(R.layout.item_device_card, parent, false));
        } else if (viewType == TYPE_TITLE) {
            holder = new TitleViewHolder(mInflater.inflate(R.layout.item_title_card, parent, false), false);
        } else {
            // Any other type, such as a model with type 0, gets the placeholder layout instead of
            // a card.
            holder = new MultiTypeViewHolderImpl(mInflater.inflate(R.layout.item_placeholder, parent, false));
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull MultiTypeViewHolder holder, int position) {
        // The listener is given again on every bind because a holder is reused for different rows.
        holder.setOnItemClickListener(mListener);
        holder.setData(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDataList.get(position).type;
    }
}
