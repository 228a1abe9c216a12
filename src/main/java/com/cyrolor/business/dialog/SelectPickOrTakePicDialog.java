/*
 * Bottom sheet that offers album, camera or cancel, and reports the chosen action code through
 * Callback. getLayoutResId, initView, initDialogStyle and initEvent override BaseDialogFragment
 * hooks. initEvent uses the views found in initView, so initView must run first. Each option
 * dismisses the sheet, then passes ACTION_CANCEL, ACTION_PHOTOGRAPH or ACTION_ALBUMS to the
 * callback when one is set.
 */
package com.cyrolor.business.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyrolor.basic.dialog.BaseDialogFragment;
import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.business.R;

/**
 * 选择打开相册或者拍照片
 */

public class SelectPickOrTakePicDialog extends BaseDialogFragment {
    /**
     * Action codes passed to Callback.onClickListen; they are distinct, so a receiver can switch
     * on them.
     */
    public static final int ACTION_CANCEL = 0x01;
    public static final int ACTION_ALBUMS = 0x02;
    public static final int ACTION_PHOTOGRAPH = 0x03;

    /**
     * These stay null until initView runs, and initEvent dereferences them.
     */
    TextView tvAlbums, tvPhotograph, tvCancel;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_photo_choose;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        tvAlbums = view.findViewById(R.id.albums);
        tvPhotograph = view.findViewById(R.id.photograph);
        tvCancel = view.findViewById(R.id.cancel);

    }

    @Override
    protected void initDialogStyle(View view) {
        // If there is no dialog or window yet, no styling is applied.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // Padding of 10dp on the sides and 25dp top and bottom insets the full-width sheet
            // from the screen edges.
            window.getDecorView().setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(25), DensityUtil.dip2px(10), DensityUtil.dip2px(25));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            // 0.2 on the 0 (none) to 1 (fully dark) scale dims the screen behind only lightly.
            attributes.dimAmount = 0.2f;
            window.setAttributes(attributes);
        }
    }

    /**
     * cancelable decides whether back presses and outside touches can dismiss the sheet. An empty
     * Bundle is attached, so getArguments() returns non-null.
     */
    public static SelectPickOrTakePicDialog getInstance(boolean cancelable) {
        SelectPickOrTakePicDialog selectPickOrTakePicDialog = new SelectPickOrTakePicDialog();
        selectPickOrTakePicDialog.setCancelable(cancelable);
        selectPickOrTakePicDialog.setArguments(new Bundle());
        return selectPickOrTakePicDialog;
    }

    @Override
    protected void initData() {
        super.initData();
        getArguments();
    }

    @Override
    protected void initEvent(View view) {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback here and in the other two handlers.
                dismiss();
                if (callback != null) {
                    callback.onClickListen(ACTION_CANCEL);
                }
            }
        });

        tvPhotograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onClickListen(ACTION_PHOTOGRAPH);
                }
            }
        });

        tvAlbums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onClickListen(ACTION_ALBUMS);
                }
            }
        });
    }

    @Override
    public boolean isShowing(){
        // Returns false both before the dialog is created and after it is gone.
        return getDialog() != null && getDialog().isShowing();
    }
    /**
     * Optional; when it is null, a tap only dismisses the sheet.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {

        /**
         * action is one of the ACTION_ constants above.
         */
        void onClickListen(int action);
    }
}
