/*
 * Edit-button row: binding does nothing, and onViewClicked only shows a "click edit" toast.
 */
package com.cyrolor.business.viewholder;

import android.view.View;

import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.data.model.bean.MultiTypeDataModel;

/**
 * <p>编辑按钮条目</p>
 */
public class EditViewHolder extends MultiTypeViewHolder {

    public EditViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(MultiTypeDataModel model) {
    }

    public void onViewClicked() {
        CustomToast.showToast("click edit");
    }
}
