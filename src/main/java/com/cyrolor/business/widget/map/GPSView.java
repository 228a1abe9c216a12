/*
 * Image button that shows one of three follow states and passes taps to a single listener. The
 * state only changes the look. The rotate state has its own icon, while unlocked and locked share
 * an icon and differ only in opacity.
 */
package com.cyrolor.business.widget.map;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.cyrolor.business.R;

/**
 * Map button that shows the location-follow state (0 free, 1 locked on the user, 2 rotating with
 * the heading) and reports taps.
 */
public class GPSView extends AppCompatImageView {

    public interface OnGPSViewClickListener {
        void onGPSClick();
    }

    public static final int STATE_UNLOCKED = 0;
    public static final int STATE_LOCKED = 1;
    public static final int STATE_ROTATE = 2;

    private int mGpsState = STATE_UNLOCKED;
    private OnGPSViewClickListener mListener;

    public GPSView(Context context) {
        this(context, null);
    }

    public GPSView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GPSView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Taps are ignored while no listener is set.
        setOnClickListener(v -> {
            if (mListener != null) mListener.onGPSClick();
        });
        setGpsState(STATE_UNLOCKED);
    }

    public void setGpsState(int state) {
        mGpsState = state;
        setImageResource(state == STATE_ROTATE ? R.mipmap.navi_map_gps_3d : R.mipmap.navi_map_gps_locked);
        // Unlocked is drawn at half opacity. Any other value, including one outside 0..2, is fully
        // opaque, and only STATE_ROTATE gets the 3D icon.
        setAlpha(state == STATE_UNLOCKED ? 0.5f : 1f);
    }

    public void setOnGPSViewClickListener(OnGPSViewClickListener listener) {
        mListener = listener;
    }
}
