/*
 * Shows a full-width bottom dialog with a colour picker and a live preview of a clock dial. Each
 * picker change converts the HSV value to a colour and writes it as a hex string into the
 * ClockDialBean from the arguments. It then redraws the preview from the face item scaled to 140
 * units high. Both buttons run the caller's listener and then dismiss, and callers can read the
 * last colour from mSelectedColor.
 */
package com.cyrolor.business.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cyrolor.basic.dialog.BaseDialogFragment;
import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.ColorPickerView;
import com.cyrolor.business.widget.CustomDialView;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.devices.bo.clockdial.ClockFaceItem;
import com.cyrolor.devices.bo.set.ClockDialBean;

public class DialColorPickBottomConfirmDialog extends BaseDialogFragment {

    private static final String KEY_CLOCKDIALBEAN = "key_clockdialbean";
    private static final String KEY_CLOCKFACEITEM = "key_clockfaceitem";
    private static final String KEY_COLOR_LEFT = "key_color_left";
    private static final String KEY_COLOR_RIGHT = "key_color_right";
    private static final String KEY_TEXT_LEFT = "key_text_left";
    private static final String KEY_TEXT_RIGHT = "key_text_right";
    CustomDialView ccv_color_pick;
    private ClockDialBean clockDialBean;
    ColorPickerView cpv_color_pick;
    protected View.OnClickListener mLeftClickListener;
    protected View.OnClickListener mRightClickListener;
    /**
     * Last colour picked, as an ARGB int; it stays 0 until the picker first reports a change.
     */
    public int mSelectedColor;
    MediumTextView mTvLeft;
    MediumTextView mTvRight;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_color_pick_bottom_confirm;
    }

    @Override
    protected void initView(View inflate) {
        super.initView(inflate);
        mTvLeft = (MediumTextView) inflate.findViewById(R.id.tv_left);
        mTvRight = (MediumTextView) inflate.findViewById(R.id.tv_right);
        cpv_color_pick = (ColorPickerView) inflate.findViewById(R.id.cpv_color_pick);
        ccv_color_pick = (CustomDialView) inflate.findViewById(R.id.ccv_color_pick);
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before dismissing, the reverse of the bind dialog's
                // order; the right button does the same.
                if (mLeftClickListener != null) {
                    mLeftClickListener.onClick(v);
                }
                DialColorPickBottomConfirmDialog.this.dismissAllowingStateLoss();
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightClickListener != null) {
                    mRightClickListener.onClick(v);
                }
                DialColorPickBottomConfirmDialog.this.dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected void initDialogStyle(View inflate) {
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        // Pads the window's decor view by 10 dp on the sides and 25 dp above and below, converted
        // to pixels.
        window.getDecorView().setPadding(DensityUtil.dip2px(10.0f), DensityUtil.dip2px(25.0f), DensityUtil.dip2px(10.0f), DensityUtil.dip2px(25.0f));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Anchors the dialog to the bottom edge and stretches it to the full width.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Stores only the dial bean and the face item, so the button texts and colours read in
     * initData fall back to their defaults.
     */
    public static DialColorPickBottomConfirmDialog getInstance(boolean cancelable, ClockDialBean clockDialBean, ClockFaceItem clockFaceItem) {
        DialColorPickBottomConfirmDialog dialogFragment = new DialColorPickBottomConfirmDialog();
        dialogFragment.setCancelable(cancelable);
        Bundle args = new Bundle();
        args.putSerializable(KEY_CLOCKDIALBEAN, clockDialBean);
        args.putSerializable(KEY_CLOCKFACEITEM, clockFaceItem);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        clockDialBean = (ClockDialBean) arguments.getSerializable(KEY_CLOCKDIALBEAN);
        ClockFaceItem clockFaceItem = (ClockFaceItem) arguments.getSerializable(KEY_CLOCKFACEITEM);
        // A missing text, or a colour of 0, leaves the layout's value in place.
        String right = arguments.getString(KEY_TEXT_RIGHT);
        if (!TextUtils.isEmpty(right)) {
            mTvRight.setText(right);
        }
        int colorLeft = arguments.getInt(KEY_COLOR_LEFT, 0);
        if (colorLeft != 0) {
            mTvLeft.setTextColor(colorLeft);
        }
        int colorRight = arguments.getInt(KEY_COLOR_RIGHT, 0);
        if (colorRight != 0) {
            mTvRight.setTextColor(colorRight);
        }
        cpv_color_pick.setOnColorChangedListener(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChange(float[] hsv) {
                DialColorPickBottomConfirmDialog.this.mSelectedColor = Color.HSVToColor(hsv);
                if (DialColorPickBottomConfirmDialog.this.clockDialBean != null) {
                    // The mask drops the alpha byte so the string has exactly six hex digits:
                    // 0xFF12AB34 becomes "#12AB34".
                    DialColorPickBottomConfirmDialog.this.clockDialBean.colorRes = String.format("#%06X", 16777215 & DialColorPickBottomConfirmDialog.this.mSelectedColor);
                }
                // Redrawn on every change so that the preview follows the picker.
                DialColorPickBottomConfirmDialog.this.displayPreview(clockFaceItem);
            }
        });
        // Draws the preview once before the user touches the picker.
        displayPreview(clockFaceItem);
    }

    /**
     * Scales the item returned by copyEntity to a height of 140 while keeping its aspect ratio,
     * then draws it with the current bean.
     */
    private void displayPreview(ClockFaceItem clockFaceItem) {
        ClockFaceItem previewItem = clockFaceItem.copyEntity();
        int clockWidth = previewItem.width;
        int clockHeight = previewItem.height;
        // A zero width or height skips scaling, which avoids dividing by zero.
        if (!(clockWidth == 0 || clockHeight == 0)) {
            // The width follows the aspect ratio: a 280 by 350 item becomes 112 by 140.
            previewItem.width = (int) ((((float) clockWidth) + 0.0f) * 140.0f / (((float) clockHeight) + 0.0f));
            previewItem.height = 140;
            // A ratio that is already set is kept. Otherwise it becomes 140 over the original
            // height, which is 0.4 for a height of 350.
            if (previewItem.scalingRatio == 0.0f) {
                previewItem.scalingRatio = 140.0f / ((float) clockHeight);
            }
        }
        ccv_color_pick.setData(previewItem, clockDialBean, false);
    }

    public DialColorPickBottomConfirmDialog setLeftClickListener(View.OnClickListener clickListener) {
        this.mLeftClickListener = clickListener;
        return this;
    }

    public DialColorPickBottomConfirmDialog setRightClickListener(View.OnClickListener clickListener) {
        this.mRightClickListener = clickListener;
        return this;
    }

    @Override
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }
}
