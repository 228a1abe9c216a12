/*
 * Muted video preview on a TextureView. setVideoUri stores the clip and applies the size, margins
 * and transform. A MediaPlayer is opened only once a Surface exists, either at once or when
 * onSurfaceTextureAvailable fires, and each open releases the previous player. Once prepared, the
 * player seeks to the start, and a 100 ms main-thread poll jumps back to the start whenever
 * playback passes the end. start and pause record the request in mWantPlay, so a call made before
 * preparation still takes effect.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Plays the clipped part (start..end ms) of a custom dial's video in a loop, sized and placed as
 * chosen in the dial editor (scaled size, crop matrix, scale and margins). Muted.
 */
public class CustomVideoDialView extends FrameLayout implements TextureView.SurfaceTextureListener {

    private static final long LOOP_CHECK_MS = 100L;

    private final TextureView mTextureView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mPlayer;
    private Surface mSurface;
    private Uri mUri;
    private int mRawResId = -1;
    private long mStartMs;
    private long mEndMs;
    private boolean mPrepared;
    /**
     * Read by the prepared and completion listeners, so playback begins as soon as the player is
     * ready unless pause was called.
     */
    private boolean mWantPlay = true;

    /**
     * Reposts itself until release removes it, and seeks only when a real clip is set, meaning the
     * end is after the start.
     */
    private final Runnable mLoopCheck = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null && mPrepared && mEndMs > mStartMs
                    && mPlayer.getCurrentPosition() >= mEndMs) {
                mPlayer.seekTo((int) mStartMs);
            }
            mHandler.postDelayed(this, LOOP_CHECK_MS);
        }
    };

    public CustomVideoDialView(Context context) {
        super(context);
        mTextureView = new TextureView(context);
        addView(mTextureView);
        mTextureView.setSurfaceTextureListener(this);
    }

    /**
     * @param rawResId   raw video resource played when uri is null (-1: none)
     * @param uri        video to play
     * @param scaleW     width of the scaled video, px
     * @param scaleH     height of the scaled video, px
     * @param startMs    start of the clip
     * @param endMs      end of the clip (not after the start: play to the end)
     * @param scale      extra scale of the picture
     * @param matrix     crop/position matrix from the editor, may be null
     * @param marginLeft left offset, px
     * @param marginTop  top offset, px
     */
    public void setVideoUri(int rawResId, Uri uri, int scaleW, int scaleH, long startMs, long endMs,
                            float scale, Matrix matrix, int marginLeft, int marginTop) {
        mRawResId = rawResId;
        mUri = uri;
        mStartMs = Math.max(0, startMs);
        mEndMs = endMs;
        // A size of 0 or less fills the view instead.
        LayoutParams lp = new LayoutParams(scaleW > 0 ? scaleW : LayoutParams.MATCH_PARENT,
                scaleH > 0 ? scaleH : LayoutParams.MATCH_PARENT);
        lp.leftMargin = marginLeft;
        lp.topMargin = marginTop;
        mTextureView.setLayoutParams(lp);
        // Copied so that postScale does not change the caller's matrix; the extra scale is applied
        // after the editor's crop matrix.
        Matrix transform = matrix != null ? new Matrix(matrix) : new Matrix();
        if (scale > 0 && scale != 1f) {
            transform.postScale(scale, scale);
        }
        mTextureView.setTransform(transform);
        // Without a surface, the player waits for onSurfaceTextureAvailable, which calls
        // openPlayer with these settings.
        if (mSurface != null) {
            openPlayer();
        }
    }

    public void start() {
        mWantPlay = true;
        if (mPlayer != null && mPrepared && !mPlayer.isPlaying()) {
            mPlayer.start();
        }
    }

    public void pause() {
        mWantPlay = false;
        if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    /**
     * Leaves mSurface alone, so openPlayer can reuse it for the next clip.
     */
    public void release() {
        mHandler.removeCallbacks(mLoopCheck);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
    }

    private void openPlayer() {
        release();
        // With neither a uri nor a positive raw id there is nothing to play, and the view stays
        // empty.
        if (mUri == null && mRawResId <= 0) return;
        MediaPlayer player = new MediaPlayer();
        try {
            if (mUri != null) {
                player.setDataSource(getContext(), mUri);
            } else {
                player.setDataSource(getContext(), Uri.parse("android.resource://" + getContext().getPackageName() + "/" + mRawResId));
            }
            player.setSurface(mSurface);
            player.setVolume(0f, 0f);
            // The player's own looping is used only for the whole video from 0. Start 0 with end 0
            // loops natively, while start 2000 with end 5000 relies on the poll to jump from 5000
            // back to 2000.
            player.setLooping(mEndMs <= mStartMs && mStartMs == 0);
            // Runs when playback reaches the end of the file, for example with a start above 0 and
            // no end; playback restarts from mStartMs.
            player.setOnCompletionListener(mp -> {
                mp.seekTo((int) mStartMs);
                if (mWantPlay) mp.start();
            });
            player.setOnPreparedListener(mp -> {
                mPrepared = true;
                mp.seekTo((int) mStartMs);
                if (mWantPlay) mp.start();
                mHandler.post(mLoopCheck);
            });
            player.prepareAsync();
            mPlayer = player;
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        mSurface = new Surface(surface);
        openPlayer();
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        release();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }
}
