/*
 * Tells RecyclerView's DiffUtil when two clock-face items are the same entry and when their
 * content changed. Identity first needs an equal clockType. It then depends on the cloud flag:
 * local faces match by index, cloud faces by subStyle. Content equality looks only at getState().
 */
package com.cyrolor.business.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.cyrolor.devices.bo.clockdial.ClockFaceItem;

public class DiffInstallDialCallback extends DiffUtil.ItemCallback<ClockFaceItem> {
    @Override
    public boolean areItemsTheSame(@NonNull ClockFaceItem oldItem, @NonNull ClockFaceItem newItem) {
        if(oldItem.clockType != newItem.clockType){
            return false;
        }

        if(!oldItem.isCloudFace() && !newItem.isCloudFace()){
            return oldItem.index == newItem.index;
        }

        if(oldItem.isCloudFace() && newItem.isCloudFace()){
            return oldItem.subStyle == newItem.subStyle;
        }

        // Reaching here means the clockTypes are equal but exactly one item is a cloud face; for
        // type 6 such a pair still counts as the same item when subStyle matches.
        if(oldItem.clockType == 6
                && newItem.clockType == 6){
            return oldItem.subStyle == newItem.subStyle;
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(@NonNull ClockFaceItem oldItem, @NonNull ClockFaceItem newItem) {
        // Only the state is compared, so a change in any other field does not trigger a rebind.
        return oldItem.getState() == newItem.getState();
    }

    @Nullable
    @Override
    public Object getChangePayload(@NonNull ClockFaceItem oldItem, @NonNull ClockFaceItem newItem) {
        // With no payload, a changed item is rebound in full rather than partially.
        return null;
    }
}
