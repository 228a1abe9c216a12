/*
 * A bottom-anchored, full-width sheet for editing the map setting read from SPManager: three
 * tappable style tiles and two switches. initData loads the setting. initEvent copies it into the
 * switches and tile borders and only then attaches the switch listeners. Taps and toggles change
 * mMapSetting in place. Only the right button writes it back through SPManager and passes it to
 * the listener. The left button dismisses without writing anything.
 */
package com.cyrolor.business.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyrolor.basic.dialog.BaseDialogFragment;
import com.cyrolor.business.R;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.widget.CornerImageView;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.data.model.bean.MapSetting;

public class MapSettingDialog extends BaseDialogFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Map setting manual completion callback
     */
    public interface OnMapSetListener {
        /**
         * Called from onClick after SPManager.saveMapSetting, with the same mMapSetting object
         * that was just saved.
         */
        public void onMapSetCompleted(MapSetting setting);
    }

    /**
     * Optional; when it is null, confirming still saves the setting and dismisses.
     */
    private OnMapSetListener mOnMapSetListener;

    /**
     * Working setting loaded in initData; style tiles and switches mutate its fields directly
     * until the dialog is confirmed or closed.
     */
    private MapSetting mMapSetting;

    private Context mContext;

    /**
     * The border colour of these three tiles is the only marker of which style is selected;
     * refreshSelectedItem repaints them.
     */
    CornerImageView mIvIntimate;
    CornerImageView mIvStandard;
    CornerImageView mIvSatellite;
    SwitchButton mSbShowDistance;
    SwitchButton mSbHideLandmark;

    /**
     * No arguments bundle is attached; everything the dialog shows comes from SPManager in
     * initData.
     */
    public static MapSettingDialog getInstance(boolean isCancelable) {
        MapSettingDialog dialog = new MapSettingDialog();
        dialog.setCancelable(isCancelable);
        return dialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_map_setting;
    }

    @Override
    protected void initDialogStyle(View view) {
        //set dialog position
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window dialogWindow = getDialog().getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Gravity BOTTOM with MATCH_PARENT width pins the window to the bottom edge across the
            // full screen width.
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mIvIntimate = (CornerImageView)view.findViewById(R.id.iv_intimate);
        mIvStandard = (CornerImageView)view.findViewById(R.id.iv_standard);
        mIvSatellite = (CornerImageView)view.findViewById(R.id.iv_satellite);
        mSbShowDistance = (SwitchButton)view.findViewById(R.id.sb_show_distance);
        mSbHideLandmark = (SwitchButton)view.findViewById(R.id.sb_hide_landmark);

        ConstraintLayout layoutIntimate = (ConstraintLayout)view.findViewById(R.id.layout_intimate);
        ConstraintLayout layoutStandard = (ConstraintLayout)view.findViewById(R.id.layout_standard);
        ConstraintLayout layoutSatellite = (ConstraintLayout)view.findViewById(R.id.layout_satellite);
        MediumTextView leftMenuTv = (MediumTextView) view.findViewById(R.id.tv_left);
        MediumTextView rightMenuTv = (MediumTextView) view.findViewById(R.id.tv_right);

        layoutIntimate.setOnClickListener(this);
        layoutStandard.setOnClickListener(this);
        layoutSatellite.setOnClickListener(this);
        leftMenuTv.setOnClickListener(this);
        rightMenuTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == R.id.layout_intimate) {
            // Tiles map to style codes as intimate 1, standard 0, satellite 2, the same codes
            // refreshSelectedItem switches on.
            setMapStyle(1);
        }else if(viewId == R.id.layout_standard) {
            setMapStyle(0);
        }else if(viewId == R.id.layout_satellite) {
            setMapStyle(2);
        }
        else if (viewId == R.id.tv_left) {
            //Close the dialog box
            dismissAllowingStateLoss();
        } else if (viewId == R.id.tv_right) {
            //Confirm and close the dialog box
            SPManager.saveMapSetting(mMapSetting);
            // Saving happens first, so a listener that reads SPManager already sees the new
            // values.
            if(mOnMapSetListener != null) {
                mOnMapSetListener.onMapSetCompleted(mMapSetting);
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mContext = getContext();
        mMapSetting = SPManager.getMapSetting();
    }

    @Override
    protected void initEvent(View view) {
        super.initEvent(view);
        // These setChecked calls run before the listeners below are attached, so showing the
        // stored values does not go through onCheckedChanged. This method reads mMapSetting and
        // the view fields, so it needs initData and initView to have run first.
        mSbShowDistance.setChecked(mMapSetting.showDistanceMarker);
        mSbHideLandmark.setChecked(mMapSetting.hideLandmark);
        refreshSelectedItem(mMapSetting.style);
        mSbShowDistance.setOnCheckedChangeListener(this);
        mSbHideLandmark.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int viewId = buttonView.getId();
        if(viewId == R.id.sb_show_distance) {
            mMapSetting.showDistanceMarker = isChecked;
        }else if(viewId == R.id.sb_hide_landmark) {
            mMapSetting.hideLandmark = isChecked;
        }
    }

    private void setMapStyle(int type) {
        // Tapping the tile that is already selected changes nothing and skips the repaint.
        if(type == mMapSetting.style) {
            return;
        }
        mMapSetting.style = type;
        refreshSelectedItem(type);
    }

    // Styles: 0 = standard, 1 = intimate, 2 = satellite
    private void refreshSelectedItem(int type) {
        // All three borders are cleared before one is painted, so at most one tile is highlighted;
        // for example type 2 clears all three, then paints only the satellite tile. A code outside
        // 0 to 2 leaves every tile cleared.
        mIvIntimate.setBorderColor(mContext.getColor(R.color.translate));
        mIvStandard.setBorderColor(mContext.getColor(R.color.translate));
        mIvSatellite.setBorderColor(mContext.getColor(R.color.translate));
        switch (type) {
            case 1:
                mIvIntimate.setBorderColor(mContext.getColor(R.color.primary_success));
                break;
            case 0:
                mIvStandard.setBorderColor(mContext.getColor(R.color.primary_success));
                break;
            case 2:
                mIvSatellite.setBorderColor(mContext.getColor(R.color.primary_success));
                break;
        }
    }

    /**
     * Returns this so it can be chained onto getInstance.
     */
    public MapSettingDialog setOnMapSetListener(OnMapSetListener onMapSetListener) {
        mOnMapSetListener = onMapSetListener;
        return this;
    }

}
