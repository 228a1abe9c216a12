/*
 * Dropdown popup with a partial shadow that offers a delete action for a device and passes the tap
 * to the listener given at construction.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.cyrolor.business.R;

public class DeviceActionPopup extends PartShadowPopupView {
    /**
     * Required at construction and never replaced, so every delete tap reaches the same listener.
     */
    private final OnDeviceActionListener mDeviceActionListener;

    public DeviceActionPopup(@NonNull Context context, @NonNull OnDeviceActionListener listener) {
        super(context);
        mDeviceActionListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.device_action_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        // Without a context the delete row gets no click handler.
        if (context == null) {
            return;
        }

        TextView deleteDeviceTV = findViewById(R.id.tv_device_action_delete);
        deleteDeviceTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDeviceActionListener != null) {
                    mDeviceActionListener.onActionDelete();
                }
            }
        });

    }

    public void setDevice(){

    }

    public interface OnDeviceActionListener {
        /**
         * delete device click
         */
        void onActionDelete();
    }
}
