/*
 * Holder typed for blood-oxygen data that ignores both the context and the model and does nothing
 * on click, so its layout stays as inflated.
 */
package com.cyrolor.business.viewholder;

import android.content.Context;
import android.view.View;

import com.cyrolor.data.model.bean.HomeBloodOxygenData;
import com.cyrolor.data.model.bean.MultiTypeDataModel;

public class PlaceholderViewHolder extends MultiTypeViewHolder<HomeBloodOxygenData> {

    public PlaceholderViewHolder(Context context, View itemView) {
        super(itemView);
    }

    @Override
    public void setData(MultiTypeDataModel<HomeBloodOxygenData> model) {

    }

    public void onViewClicked() {

    }
}
