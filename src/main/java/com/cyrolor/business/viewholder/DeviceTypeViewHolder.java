/*
 * Binds one device-type entry: it loads the type's image through GlideUtil, passing a default
 * circle mipmap as the fallback resource, and shows the device's display name.
 */
package com.cyrolor.business.viewholder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.cyrolor.business.R;
import com.cyrolor.business.utils.glide.GlideUtil;
import com.cyrolor.data.model.bean.DeviceType;
import com.cyrolor.data.model.bean.MultiTypeDataModel;

public class DeviceTypeViewHolder extends MultiTypeViewHolder<DeviceType> {

    AppCompatImageView mIvDevice;
    AppCompatTextView mTv;

    public DeviceTypeViewHolder(View itemView) {
        super(itemView);
        mIvDevice = (AppCompatImageView) itemView.findViewById(R.id.iv);
        mTv = (AppCompatTextView) itemView.findViewById(R.id.tv);
    }

    @Override
    public void setData(MultiTypeDataModel<DeviceType> dataModel) {
        // A null model or null data returns before touching the views, so they keep whatever they
        // showed last.
        if (dataModel == null || dataModel.data == null) {
            return;
        }
        GlideUtil.loadImage(mIvDevice, dataModel.data.imgRes, R.mipmap.ic_device_default_circle_240);
        mTv.setText(dataModel.data.device.getDeviceDisplayName());
    }
}
