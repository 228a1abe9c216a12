/*
 * Binds the add-device card, which shows no model data; tapping its layout calls
 * onAddDeviceCardClicked on the inherited item click listener, and does nothing when no listener
 * is set.
 */
package com.cyrolor.business.viewholder;

import android.content.Context;
import android.view.View;

import com.cyrolor.business.R;
import com.cyrolor.data.model.bean.MultiTypeDataModel;

public class AddDeviceViewHolder extends MultiTypeViewHolder {
    private final Context mContext;

    public AddDeviceViewHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;

        itemView.findViewById(R.id.layout_add_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener == null) {
                    return;
                }
                mOnItemClickListener.onAddDeviceCardClicked();
            }
        });

    }

    @Override
    public void setData(MultiTypeDataModel dataModel) {

    }
}
