/*
 * Base for the RecyclerView holders in this package: each subclass implements setData to bind one
 * MultiTypeDataModel. The adapter may also call the two-argument form, which here does a full bind
 * and ignores isPartialRefresh.
 */
package com.cyrolor.business.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.adapter.DeviceAdapter;
import com.cyrolor.data.model.bean.MultiTypeDataModel;

/**
 * <p>RV item基类</p>
 */
public abstract class MultiTypeViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * Null until setOnItemClickListener runs; the subclasses here check it before each use.
     */
    protected DeviceAdapter.OnItemClickListener mOnItemClickListener;

    public MultiTypeViewHolder(View itemView) {
        super(itemView);
    }

    //响应RV adapter的刷新表现形式
    public void setData(MultiTypeDataModel<T> model, boolean isPartialRefresh) {
        //默认执行整体对象刷新
        setData(model);
    }

    /**
     * 设置数据
     */
    public abstract void setData(MultiTypeDataModel<T> model);


    public void setOnItemClickListener(DeviceAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
