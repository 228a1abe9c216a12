/*
 * Shows a bottom-anchored, full-width dialog where the user picks a color for a video dial and
 * sees it applied to a live preview. getInstance packs the dial bean and the face item into the
 * arguments. initView binds the two buttons and both picker views, and initData must run after it,
 * because initData writes to mTvRight and the picker. Each picker change turns the HSV value into
 * a color, stores it as an "#RRGGBB" string in clockDialBean and redraws ccv_color_pick with that
 * bean. Either button runs its optional listener and then dismisses the dialog.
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
import com.cyrolor.business.widget.CustomDialViewVideo;
import com.cyrolor.business.widget.textview.MediumTextView;
import com.cyrolor.devices.bo.clockdial.ClockFaceItem;
import com.cyrolor.devices.bo.set.ClockDialBean;

/**
 * Note：表盘类型为【视频表盘】时颜色选择
 */
public class DialVideoColorPickBottomConfirmDialog extends BaseDialogFragment
{
    /**
     * Argument keys written by getInstance and read back in initData.
     */
    private static final String KEY_CLOCKDIALBEAN = "key_clockdialbean";
    private static final String KEY_CLOCKFACEITEM = "key_clockfaceitem";

    /**
     * Keys for optional button text and text color overrides; initData treats a missing or empty
     * text, or a color of 0, as no override.
     */
    private static final String KEY_TEXT_LEFT = "key_text_left";
    private static final String KEY_TEXT_RIGHT = "key_text_right";
    private static final String KEY_COLOR_LEFT = "key_color_left";
    private static final String KEY_COLOR_RIGHT = "key_color_right";

    /**
     * Optional button callbacks. Each runs before the dialog dismisses itself; a null callback
     * just skips to dismissal.
     */
    protected View.OnClickListener mLeftClickListener;
    protected View.OnClickListener mRightClickListener;

    MediumTextView mTvLeft;
    MediumTextView mTvRight;

    ColorPickerView cpv_color_pick;
    CustomDialViewVideo ccv_color_pick;

    /**
     * Last color from the picker as a full ARGB int, with the opaque alpha that HSVToColor
     * produces; it stays 0 until the picker first reports a change.
     */
    public int mSelectedColor;
    private ClockDialBean clockDialBean;

    @Override
    protected int getLayoutResId()
    {
        return R.layout.dialog_video_color_pick_bottom_confirm;
    }

    @Override
    protected void initView(View rootView)
    {
        super.initView(rootView);
        mTvLeft = rootView.findViewById(R.id.tv_left);
        mTvRight = rootView.findViewById(R.id.tv_right);
        cpv_color_pick = rootView.findViewById(R.id.cpv_color_pick);
        ccv_color_pick = rootView.findViewById(R.id.ccv_color_pick);
        mTvLeft.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mLeftClickListener != null) {mLeftClickListener.onClick(v);}
                // dismissAllowingStateLoss lets the dialog close even after the host has saved its
                // state, where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mRightClickListener != null) {mRightClickListener.onClick(v);}
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected void initDialogStyle(View rootView)
    {
        // Without a dialog window there is nothing to style, so the layout defaults stay.
        if (getDialog() == null || getDialog().getWindow() == null) return;

        Window window = getDialog().getWindow();
        // Insets of 10dp at the sides and 25dp at top and bottom on the decor view keep the
        // full-width sheet off the screen edges.
        window.getDecorView().setPadding(DensityUtil.dip2px(10.0f), DensityUtil.dip2px(25.0f), DensityUtil.dip2px(10.0f), DensityUtil.dip2px(25.0f));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
    }

    /**
     * Cancelability is set directly on the fragment; both objects travel as Serializable arguments
     * so initData can read them back.
     */
    public static DialVideoColorPickBottomConfirmDialog getInstance(boolean cancelable, ClockDialBean clockDialBean, ClockFaceItem clockFaceItem)
    {
        DialVideoColorPickBottomConfirmDialog fragment = new DialVideoColorPickBottomConfirmDialog();
        fragment.setCancelable(cancelable);

        Bundle args = new Bundle();
        args.putSerializable(KEY_CLOCKDIALBEAN, clockDialBean);
        args.putSerializable(KEY_CLOCKFACEITEM, clockFaceItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData()
    {
        super.initData();

        Bundle arguments = getArguments();
        // With no arguments the picker gets no listener and no preview is drawn.
        if (arguments == null) return;

        clockDialBean = (ClockDialBean)arguments.getSerializable(KEY_CLOCKDIALBEAN);
        ClockFaceItem clockFaceItem = (ClockFaceItem)arguments.getSerializable(KEY_CLOCKFACEITEM);

        String textRight = arguments.getString(KEY_TEXT_RIGHT);
        if (!TextUtils.isEmpty(textRight)) {mTvRight.setText(textRight);}

        // getInt defaults to 0, and 0 also means "no override", so a color value of 0 can never be
        // applied.
        int colorLeft = arguments.getInt(KEY_COLOR_LEFT, 0);
        if (colorLeft != 0) {mTvLeft.setTextColor(colorLeft);}

        int colorRight = arguments.getInt(KEY_COLOR_RIGHT, 0);
        if (colorRight != 0) {mTvRight.setTextColor(colorRight);}

        cpv_color_pick.setOnColorChangedListener(new ColorPickerView.OnColorChangedListener()
        {
            @Override
            public void onColorChange(float[] hsv)
            {
                // Example: hsv {0, 1, 1} gives 0xFFFF0000. Masking with 0x00FFFFFF drops the alpha
                // and %06X pads to six hex digits, so colorRes becomes "#FF0000".
                mSelectedColor = Color.HSVToColor(hsv);
                if (clockDialBean != null)
                {
                    clockDialBean.colorRes = String.format("#%06X", (0x00FFFFFF & mSelectedColor));
                }
                // The preview redraw runs on every picker change, even when there is no bean.
                ccv_color_pick.setClockDial(clockDialBean);
            }
        });

        displayPreview(clockFaceItem);
    }

    private void displayPreview(ClockFaceItem clockFaceItem)
    {
        // Width, height and scalingRatio are written on the object returned by copyEntity, not on
        // the passed-in item.
        clockFaceItem = clockFaceItem.copyEntity();
        //表盘预览图按高度140等比缩放
        int oldWidth = clockFaceItem.width;
        int oldHeight = clockFaceItem.height;
        // A zero dimension skips scaling and so avoids division by zero. Example: 200x400 becomes
        // width 140*200/400 = 70 and height 140, and scalingRatio becomes 140/400 = 0.35 only if
        // it was still 0. A nonzero ratio is kept.
        if (oldWidth != 0 && oldHeight != 0)
        {
            int newHeight = 140;
            clockFaceItem.width = (int)(newHeight * (oldWidth + 0.0f) / (oldHeight + 0.0f));
            clockFaceItem.height = newHeight;
            if (clockFaceItem.scalingRatio == 0)
            {
                clockFaceItem.scalingRatio = newHeight / (oldHeight + 0.0f);
            }
        }
        ccv_color_pick.setData(clockFaceItem, clockDialBean);
    }

    public DialVideoColorPickBottomConfirmDialog setLeftClickListener(View.OnClickListener leftClickListener)
    {
        mLeftClickListener = leftClickListener;
        return this;
    }


    public DialVideoColorPickBottomConfirmDialog setRightClickListener(View.OnClickListener rightClickListener)
    {
        mRightClickListener = rightClickListener;
        return this;
    }

    @Override
    public boolean isShowing()
    {
        // True only while a dialog object exists and reports that it is showing; false before the
        // dialog is created.
        return getDialog() != null && getDialog().isShowing();
    }
}
