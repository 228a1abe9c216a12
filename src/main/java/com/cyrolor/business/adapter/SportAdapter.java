/*
 * Drives a RecyclerView of mixed rows, where each MultiTypeDataModel's type field selects the
 * table header, progress or text row layout. getItemViewType reads that field and
 * onCreateViewHolder builds the matching holder for it. onBindViewHolder then passes the whole
 * model to the holder's setData. The isPace flag, fixed at construction, only changes the
 * drawables given to progress rows. setData replaces the list and redraws every row.
 */
package com.cyrolor.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;
import com.cyrolor.business.viewholder.MultiTypeViewHolder;
import com.cyrolor.business.viewholder.SportHeaderViewHolder;
import com.cyrolor.business.viewholder.SportProgressViewHolder;
import com.cyrolor.business.viewholder.SportTextViewHolder;
import com.cyrolor.data.model.bean.MultiTypeDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the payload type carried by each MultiTypeDataModel; holders receive the whole model, not
 * just the payload.
 */
public class SportAdapter<T> extends RecyclerView.Adapter<MultiTypeViewHolder<T>> {
    private final List<MultiTypeDataModel<T>> mDataList = new ArrayList<>();
    private final Context mContext;
    private final boolean mIsPace;
    private final LayoutInflater mInflater;

    public SportAdapter(Context context, List<MultiTypeDataModel<T>> data, boolean isPace) {
        mContext = context;
        mIsPace = isPace;
        mInflater = LayoutInflater.from(context);
        mDataList.clear();
        // Unlike setData, the constructor does not check for null, so a null list throws a
        // NullPointerException here.
        mDataList.addAll(data);
    }

    @NonNull
    @Override
    public MultiTypeViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Declared raw so each concrete holder can be assigned before the generic return. A
        // viewType other than 1, 2 or 3 matches no case and is returned as null.
        MultiTypeViewHolder holder = null;
        // view types: 1 = table header, 2 = progress row, 3 = text row
        switch (viewType) {
            case 3: {
                final View textView = mInflater.inflate(R.layout.item_sport_text, parent, false);
                holder = new SportTextViewHolder(mContext, textView);
            }
            break;
            case 2: {
                final View progressView = mInflater.inflate(R.layout.item_sport_progress, parent, false);
                holder = new SportProgressViewHolder(mContext, progressView);
                // Pace mode gives the normal bar the pace drawable and other modes give it the
                // speed drawable. The fastest-bar drawable and both background colours are the
                // same in both branches.
                if (mIsPace) {
                    ((SportProgressViewHolder) holder).setProgressBackgroundResource(R.color.primary_success, R.color.primary_orange);
                    ((SportProgressViewHolder) holder).setProgressResource(R.drawable.shape_pace_progress_bar_normal, R.drawable.shape_pace_progress_bar_fastest);
                } else {
                    ((SportProgressViewHolder) holder).setProgressBackgroundResource(R.color.primary_success, R.color.primary_orange);
                    ((SportProgressViewHolder) holder).setProgressResource(R.drawable.shape_speed_progress_bar_normal, R.drawable.shape_pace_progress_bar_fastest);
                }
            }
            break;
            case 1: {
                final View headerView = mInflater.inflate(R.layout.item_sport_table_header, parent, false);
                holder = new SportHeaderViewHolder(mContext, headerView);
            }
            break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MultiTypeViewHolder<T> holder, int position) {
        // The holder decides which fields of the model to show; this adapter only passes the model
        // at that position.
        holder.setData(mDataList.get(position));
    }


    @Override
    public int getItemViewType(int position) {
        // The stored type must be 1, 2 or 3 so that onCreateViewHolder can build a holder for it.
        return mDataList.get(position).type;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setData(List<MultiTypeDataModel<T>> data) {
        // A null list is ignored and the current rows stay as they are; an empty list clears them.
        if (data == null) return;
        mDataList.clear();
        mDataList.addAll(data);
        notifyDataSetChanged();
    }


}
