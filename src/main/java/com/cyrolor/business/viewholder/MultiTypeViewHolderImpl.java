/*
 * Generic holder that binds nothing: setData ignores its model, so the item keeps its inflated
 * layout.
 */
package com.cyrolor.business.viewholder;

import android.view.View;

import com.cyrolor.data.model.bean.MultiTypeDataModel;

public class MultiTypeViewHolderImpl extends MultiTypeViewHolder {

    public MultiTypeViewHolderImpl(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(MultiTypeDataModel model) {

    }
}
