/*
 * Adapter for lists whose rows all share one layout. Every view holder is inflated from mLayoutId,
 * and binding is passed on to convert, which subclasses implement.
 */
package com.cyrolor.business.widget.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.List;

/**
 * Adapter whose rows all use one layout; subclasses fill a row in convert.
 */
public abstract class CommonRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T> {

    protected final Context mContext;
    protected final int mLayoutId;

    public CommonRecyclerViewAdapter(Context context, @LayoutRes int layoutId, List<T> dataList) {
        super(dataList);
        mContext = context;
        mLayoutId = layoutId;
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params.
        // The RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new BaseRecyclerViewHolder(view);
    }

    @Override
    protected void onBindItem(BaseRecyclerViewHolder holder, T item, int position) {
        // By the time this runs, the base class has already wired the row's click handlers.
        convert(holder, item, position);
    }

    protected abstract void convert(BaseRecyclerViewHolder holder, T item, int position);
}
