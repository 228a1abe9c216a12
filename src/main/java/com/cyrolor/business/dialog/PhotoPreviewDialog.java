/*
 * A centred, full-width pop-up that shows one image from the path given to setBitmapPath, with a
 * zoom window animation and 10 dp padding on every side. The path is read when initView loads the
 * image, so setBitmapPath must be called before the view is created. Any click on a wired button
 * dismisses the dialog.
 */
package com.cyrolor.business.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

import com.cyrolor.basic.dialog.BaseDialogFragment;
import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.utils.glide.GlideUtil;
import com.cyrolor.business.widget.textview.MediumTextView;

/**
 * Large photo pop-up control.
 */
public class PhotoPreviewDialog extends BaseDialogFragment implements View.OnClickListener{


    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_photo_preview;
    }

    AppCompatImageView mIvPhoto;

    MediumTextView mTvLeft;

    MediumTextView mTvRight;

    /**
     * Read only in initView; if it is still null there, null is what gets passed to the image
     * loader.
     */
    private String mPath;

    @Override
    protected int getWindowAnimations() {
        return R.style.Dialog_Anim_Center_Zoom;
    }

    public static PhotoPreviewDialog getInstance(boolean isCancelable) {
        PhotoPreviewDialog dialog = new PhotoPreviewDialog();
        dialog.setCancelable(isCancelable);
        return dialog;
    }

    @Override
    protected void initDialogStyle(View view) {
        try {
            // Makes the root's first child transparent so only the photo shows. A root that is not
            // a ViewGroup or has no first child throws, and the exception is caught and printed so
            // the rest of the styling still runs.
            ViewGroup rootView = (ViewGroup) view.getRootView();
            rootView.getChildAt(0).setBackgroundResource(R.color.translate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //set dialog position
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window dialogWindow = getDialog().getWindow();
            // The same dip2px(10f) inset is applied to all four sides of the decor view.
            dialogWindow.getDecorView().setPadding(DensityUtil.dip2px(10f),DensityUtil.dip2px(10f),DensityUtil.dip2px(10f),
                    DensityUtil.dip2px(10f));
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        Context context = view.getContext();
        mIvPhoto = (AppCompatImageView) view.findViewById(R.id.iv_photo);
        mTvLeft = (MediumTextView) view.findViewById(R.id.tv_left);
        mTvRight = (MediumTextView) view.findViewById(R.id.tv_right);
        // The image is requested at the full screen width and height of the view's context.
        GlideUtil.loadImgBySize(mIvPhoto, mPath, DensityUtil.getScreenWidth(context), DensityUtil.getScreenHeight(context));

        // dialog_photo_preview holds only the photo, so the buttons are wired where a layout has them.
        if (mTvLeft != null) mTvLeft.setOnClickListener(this);
        if (mTvRight != null) mTvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons act the same way: they close the preview.
        dismiss();
    }

    public PhotoPreviewDialog setBitmapPath(String path) {
        mPath = path;
        return this;
    }
}
