/*
 * Base for ViewBinding RecyclerView adapters. onCreateViewHolder wraps the binding from the
 * subclass's createBinding in a BindingHolder, and onBindViewHolder passes that binding, the row's
 * item and its position to convert. The item count and the bound items come from mData, a list the
 * adapter owns and fills from the constructor argument, so later changes to the caller's list are
 * not seen.
 */
package com.cyrolor.business.adapter.binding;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are ViewBindings: subclasses create the binding and fill it.
 * The adapter keeps its own list, built from the one passed in.
 */
public abstract class BaseViewBindingAdapter<T, VB extends ViewBinding>
        extends RecyclerView.Adapter<BaseViewBindingAdapter.BindingHolder<VB>> {

    public static class BindingHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
        public final VB binding;

        public BindingHolder(VB binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    protected final List<T> mData = new ArrayList<>();

    public BaseViewBindingAdapter(List<? extends T> data) {
        // A null list leaves the adapter empty instead of failing.
        if (data != null) mData.addAll(data);
    }

    protected abstract VB createBinding(ViewGroup parent, int viewType);

    public abstract void convert(VB binding, T item, int position);

    @NonNull
    @Override
    public BindingHolder<VB> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindingHolder<>(createBinding(parent, viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder<VB> holder, int position) {
        convert(holder.binding, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
