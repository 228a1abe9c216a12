/*
 * A photo-source picker with rows for taking a photo, shooting a video, choosing from the album
 * and cancelling. The video row is shown only when the two-argument getInstance stored a true
 * flag. Each row runs its optional listener. Every click, including cancel, then dismisses the
 * dialog.
 */
package com.cyrolor.business.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cyrolor.basic.dialog.BaseDialogFragment;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;

/**
 * Pop-up window for taking a photo, shooting a video or picking from the album.
 */
public class PhotoSelectDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Boolean argument key read in initView; when it is missing it counts as false.
     */
    private static final String KEY_SHOW_SHOOT_VIDEO = "key_show_shoot_video";

    private View.OnClickListener mTakePhotoListener;

    private View.OnClickListener mShootVideoListener;

    private View.OnClickListener mAlbumListener;

    private MediumTextView mTvShootVideos;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_photo_select;
    }

    /**
     * Creates no bundle, so initView finds no arguments and hides the video row.
     */
    public static PhotoSelectDialog getInstance(boolean isCancelable) {
        PhotoSelectDialog dialog = new PhotoSelectDialog();
        dialog.setCancelable(isCancelable);
        return dialog;
    }

    public static PhotoSelectDialog getInstance(boolean isCancelable, boolean showShootVideos) {
        PhotoSelectDialog dialog = new PhotoSelectDialog();
        dialog.setCancelable(isCancelable);
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SHOW_SHOOT_VIDEO, showShootVideos);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initDialogStyle(View view) {
        // The base styling runs first, and then the root background is overridden.
        super.initDialogStyle(view);
        try {
            ViewGroup rootView = (ViewGroup) view.getRootView();
            // Makes the root's first child transparent; a failed cast or missing child is caught
            // and printed instead of stopping setup.
            rootView.getChildAt(0).setBackgroundResource(R.color.translate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Null arguments or an absent key both give false, which hides the row.
        boolean showShootVideo = getArguments() != null && getArguments().getBoolean(KEY_SHOW_SHOOT_VIDEO, false);
        mTvShootVideos = view.findViewById(R.id.tv_shoot_videos);
        if(showShootVideo) {
            mTvShootVideos.setVisibility(View.VISIBLE);
        }else {
            mTvShootVideos.setVisibility(View.GONE);
        }
        MediumTextView tv_take_photos = (MediumTextView) view.findViewById(R.id.tv_take_photos);
        // Same id as mTvShootVideos, so this refers to the same view that was shown or hidden
        // above.
        MediumTextView tv_shoot_videos = (MediumTextView) view.findViewById(R.id.tv_shoot_videos);
        MediumTextView tv_album = (MediumTextView) view.findViewById(R.id.tv_album);
        MediumTextView tv_cancel = (MediumTextView) view.findViewById(R.id.tv_cancel);

        tv_take_photos.setOnClickListener(this);
        tv_shoot_videos.setOnClickListener(this);
        tv_album.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_take_photos) {
            if (mTakePhotoListener != null) {
                mTakePhotoListener.onClick(v);
            }
        } else if (viewId == R.id.tv_shoot_videos) {
            if (mShootVideoListener != null) {
                mShootVideoListener.onClick(v);
            }
        } else if (viewId == R.id.tv_album) {
            if (mAlbumListener != null) {
                mAlbumListener.onClick(v);
            }
        }
        // Runs after whichever listener matched, so cancel, or a row with no listener set, simply
        // closes the dialog.
        dismissAllowingStateLoss();
    }

    /**
     * Each setter returns this for chaining; a null listener makes that row only dismiss the
     * dialog.
     */
    public PhotoSelectDialog setOnTakePhotoListener(View.OnClickListener onTakePhotoListener) {
        mTakePhotoListener = onTakePhotoListener;
        return this;
    }

    public PhotoSelectDialog setOnShootVideosListener(View.OnClickListener onShootVideosListener) {
        mShootVideoListener = onShootVideosListener;
        return this;
    }

    public PhotoSelectDialog setOnAlbumListener(View.OnClickListener onAlbumListener) {
        mAlbumListener = onAlbumListener;
        return this;
    }
}
