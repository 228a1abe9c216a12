/*
 * Lets the user pick a color on a ColorPickerView and returns it on confirm. The picker pushes
 * each change into mSelectedColor as a packed ARGB int. The right button hands the latest value to
 * the caller's listener before closing, and the left button closes without reporting anything.
 */
package com.cyrolor.business.dialog;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.cyrolor.basic.dialog.BaseDialogFragment;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.ColorPickerView;

public class ColorSelectDialog extends BaseDialogFragment implements ColorPickerView.OnColorChangedListener {

    private int mSelectedColor;
    private OnColorSelectListener mOnColorSelectListener;
    ColorPickerView cpv_color_pick;

    public static ColorSelectDialog getInstance(boolean cancelable) {
        ColorSelectDialog commBottomConfirmDialog = new ColorSelectDialog();
        commBottomConfirmDialog.setCancelable(cancelable);
        return commBottomConfirmDialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_color_select;
    }

    @Override
    protected void initEvent(View contentView) {
        super.initEvent(contentView);
        cpv_color_pick = contentView.findViewById(R.id.cpv_color_pick);
        TextView tvLeft = contentView.findViewById(R.id.tv_left);
        TextView tvRight = contentView.findViewById(R.id.tv_right);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnColorSelectListener != null) {
                    mOnColorSelectListener.onColorSelected(mSelectedColor);
                }
                dismissAllowingStateLoss();
            }
        });
        // Starts at opaque white, so confirming before the picker moves reports white.
        mSelectedColor = Color.parseColor("#FFFFFF");
        cpv_color_pick.setOnColorChangedListener(this);
    }

    @Override
    public void onColorChange(float[] hsv) {
        // HSVToColor packs hue, saturation and value into an opaque color int with alpha 255. For
        // example, {0, 1, 1} gives pure red, 0xFFFF0000.
        mSelectedColor = Color.HSVToColor(hsv);
    }

    public interface OnColorSelectListener {
        void onColorSelected(int colorInt);
    }

    public ColorSelectDialog setOnColorSelectListener(OnColorSelectListener mOnColorSelectListener) {
        this.mOnColorSelectListener = mOnColorSelectListener;
        return this;
    }
}
