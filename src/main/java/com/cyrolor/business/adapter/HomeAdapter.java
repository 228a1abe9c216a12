/*
 * Feeds the home screen's RecyclerView with typed cards: each MultiTypeDataModel's type picks a
 * ViewHolder subclass, and binding passes the model plus a shared animation flag. Holders for
 * types 0 to 5 and 100 are created on first request and kept in fields, so later requests for
 * those types return the same instance. Any other type gets a new PlaceholderViewHolder each time.
 * setData replaces the list contents and redraws everything, and positions from 2 onward get grid
 * margins by column.
 */
package com.cyrolor.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;
import com.cyrolor.business.utils.AppUtil;
import com.cyrolor.business.viewholder.ActivityViewHolder;
import com.cyrolor.business.viewholder.BloodOxygenViewHolder;
import com.cyrolor.business.viewholder.EditViewHolder;
import com.cyrolor.business.viewholder.HeartRateViewHolder;
import com.cyrolor.business.viewholder.MultiTypeViewHolder;
import com.cyrolor.business.viewholder.PlaceholderViewHolder;
import com.cyrolor.business.viewholder.SleepViewHolder;
import com.cyrolor.business.viewholder.TrainingViewHolder;
import com.cyrolor.business.viewholder.WeightViewHolder;
import com.cyrolor.data.model.bean.MultiTypeDataModel;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter<T> extends RecyclerView.Adapter<MultiTypeViewHolder<T>> {
    private final Context mContext;
    private final LayoutInflater mInflater;
    private boolean mShowAnim;
    private TrainingViewHolder mTrainingViewHolder;
    private ActivityViewHolder mActivityViewHolder;
    private HeartRateViewHolder mHeartRateViewHolder;
    private BloodOxygenViewHolder mBloodOxygenViewHolder;
    private SleepViewHolder mSleepViewHolder;
    private WeightViewHolder mWeightViewHolder;
    private EditViewHolder mEditViewHolder;

    private final List<MultiTypeDataModel<T>> mDataList;

    public HomeAdapter(Context context, List<MultiTypeDataModel<T>> dataList) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // A null list becomes an empty one; otherwise the caller's list is kept, and setData
        // clears and refills that same object.
        mDataList = null == dataList ? new ArrayList<>() : dataList;
    }

    @NonNull
    @Override
    public MultiTypeViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MultiTypeViewHolder<T> holder;
        // Type codes map to cards as 0 activity, 1 training, 2 heart rate, 3 blood oxygen, 4
        // sleep, 5 weight and 100 edit; the cast to the generic holder type is unchecked.
        switch (viewType) {
            case 0:
                if (mActivityViewHolder == null) {
                    mActivityViewHolder = new ActivityViewHolder(mContext, mInflater.inflate(R.layout.item_activity_card, parent, false));
                }
                holder = (MultiTypeViewHolder<T>) mActivityViewHolder;
                break;
            case 1:
                if (mTrainingViewHolder == null) {
                    mTrainingViewHolder = new TrainingViewHolder(mContext, mInflater.inflate(R.layout.item_training_card, parent, false));
                }
                holder = (MultiTypeViewHolder<T>) mTrainingViewHolder;
                break;
            case 2:
                if (mHeartRateViewHolder == null) {
                    mHeartRateViewHolder = new HeartRateViewHolder(mContext, mInflater.inflate(R.layout.item_heart_rate_card, parent, false));
                }
                holder = (MultiTypeViewHolder<T>) mHeartRateViewHolder;
                break;
            case 3:
                if (mBloodOxygenViewHolder == null) {
                    mBloodOxygenViewHolder = new BloodOxygenViewHolder(mContext, mInflater.inflate(R.layout.item_blood_oxygen_card, parent, false));
                }
                holder = (MultiTypeViewHolder<T>) mBloodOxygenViewHolder;
                break;
            case 4:
                if (mSleepViewHolder == null) {
                    mSleepViewHolder = new SleepViewHolder(mContext, mInflater.inflate(R.layout.item_sleep_card, parent, false));
                }
                holder = (MultiTypeViewHolder<T>) mSleepViewHolder;
                break;
            case 5:
                if (mWeightViewHolder == null) {
                    mWeightViewHolder = new WeightViewHolder(mContext, mInflater.inflate(R.layout.item_weight_card, parent, false));
                }
                holder = (MultiTypeViewHolder<T>) mWeightViewHolder;
                break;
            case 100:
                if (mEditViewHolder == null) {
                    mEditViewHolder = new EditViewHolder(mInflater.inflate(R.layout.item_edit_card, parent, false));
                }
                holder = (MultiTypeViewHolder<T>) mEditViewHolder;
                break;
            default:
                holder = (MultiTypeViewHolder<T>) new PlaceholderViewHolder(mContext, mInflater.inflate(R.layout.item_placeholder, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MultiTypeViewHolder<T> holder, int position) {
        // Every holder gets the animation flag from the most recent setData call.
        holder.setData(mDataList.get(position), mShowAnim);
        // Positions 0 and 1 keep their layout margins; later items get a 10dp top margin, with
        // even positions using 15dp start and 5dp end, and odd ones the reverse. For example,
        // position 4 gets start 15 and end 5, and position 5 gets start 5 and end 15. The cast
        // assumes a GridLayoutManager.
        if (position > 1 && position % 2 == 0) {
            ((GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setMargins(0, AppUtil.dp2px(mContext, 10), 0, 0);
            ((GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setMarginStart(AppUtil.dp2px(mContext, 15));
            ((GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setMarginEnd(AppUtil.dp2px(mContext, 5));
        } else if (position > 1 && position % 2 == 1) {
            ((GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setMargins(0, AppUtil.dp2px(mContext, 10), 0, 0);

            ((GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setMarginStart(AppUtil.dp2px(mContext, 5));
            ((GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setMarginEnd(AppUtil.dp2px(mContext, 15));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type field is the value handed to onCreateViewHolder as viewType.
        return mDataList.get(position).type;
    }

    public void setData(List<MultiTypeDataModel<T>> data) {
        // The flag is reset before the null check, so even a null list turns animation off while
        // leaving the current items unchanged.
        mShowAnim = false;
        if (null == data) {
            return;
        }
        // The contents are copied into the held list instead of replacing it, and
        // notifyDataSetChanged then rebinds every row.
        mDataList.clear();
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Same as the one-argument form, but the caller chooses whether the cards animate on the next
     * bind.
     */
    public void setData(List<MultiTypeDataModel<T>> data, boolean showAnim) {
        mShowAnim = showAnim;
        if (null == data) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void refreshActiveCardImg() {

    }

}
