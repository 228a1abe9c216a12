/*
 * Backs a RecyclerView with a list that stays the same object for the adapter's whole life.
 * setData empties and refills it, while the addMore and remove methods edit it in place and post
 * the matching fine-grained notification. Subclasses render a row in onBindItem. onBindViewHolder
 * wires each row's click and long click to the listeners, which are read at tap time, so they can
 * be set after binding.
 */
package com.cyrolor.business.widget.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items with item clicks. The adapter works on the list passed
 * to its constructor (callers may keep filling it and notify), and setData/addMore change that
 * same list.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position);
    }

    public interface OnItemLongClickListener {
        /** true when the long press is consumed */
        boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position);
    }

    protected final List<T> mDataList;
    protected OnItemClickListener mOnItemClickListener;
    protected OnItemLongClickListener mOnItemLongClickListener;

    public BaseRecyclerViewAdapter(List<T> dataList) {
        // A null list becomes an empty one, so mDataList is never null.
        mDataList = dataList != null ? dataList : new ArrayList<>();
    }

    public BaseRecyclerViewAdapter<T> setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public BaseRecyclerViewAdapter<T> setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
        return this;
    }

    /** The live list of the adapter. */
    public List<T> getDataList() {
        return mDataList;
    }

    /** Replaces all items. */
    public void setData(List<T> dataList) {
        if (dataList != mDataList) {
            // Copying before clear keeps the new items even when the given list is backed by
            // mDataList. Passing mDataList itself skips the copy and only notifies.
            List<T> items = dataList != null ? new ArrayList<>(dataList) : new ArrayList<>();
            mDataList.clear();
            mDataList.addAll(items);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (position < 0 || position >= mDataList.size()) {
            return null;
        }
        return mDataList.get(position);
    }

    /** Appends the items. */
    public void addMore(List<T> dataList) {
        addMore(mDataList.size(), dataList);
    }

    /** Inserts the items at position. */
    public void addMore(int position, List<T> dataList) {
        // Null or empty input changes nothing and posts no notification.
        if (dataList == null || dataList.isEmpty()) return;
        mDataList.addAll(position, dataList);
        notifyItemRangeInserted(position, dataList.size());
    }

    /** Appends one item. */
    public void addMore(T item) {
        addMore(mDataList.size(), item);
    }

    /** Inserts one item at position. */
    public void addMore(int position, T item) {
        // There is no range check here, so a position outside 0..size throws from List.add.
        mDataList.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        if (position < 0 || position >= mDataList.size()) return;
        mDataList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, so a row moved after binding reports its
            // current place, and taps on a row being removed are ignored.
            int pos = holder.getAdapterPosition();
            if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, holder, pos);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // Without a listener the long press is not consumed.
            return mOnItemLongClickListener != null && pos != RecyclerView.NO_POSITION
                    && mOnItemLongClickListener.onItemLongClick(v, holder, pos);
        });
        onBindItem(holder, mDataList.get(position), position);
    }

    protected abstract void onBindItem(BaseRecyclerViewHolder holder, T item, int position);
}
