/*
 * Shows one styled toast at a time across the app, pinned to the top edge at full width, with its
 * text in a custom layout. Every showToast overload ends in the three-argument version. That
 * version cancels any earlier toast and its pending timed dismissal, builds a new toast through
 * makeToast and setContent, and posts a dismissal after the requested time. The single static
 * toast and handler are shared by all callers.
 */
package com.cyrolor.business.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.appcompat.widget.AppCompatTextView;

import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;

public class CustomToast extends Toast {
    /**
     * Bound to the main looper, so the timed dismissal runs on the UI thread whatever thread
     * scheduled it.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Toast currently shown, or null; it is replaced on each successful show.
     */
    private static Toast mToast;
    private static final int DURATION_DEFAULT = 2000;

    private CustomToast(Context context) {
        super(context);
    }

    @MainThread
    private static CustomToast makeToast(CharSequence text, int textColorInt, int duration) {
        if (textColorInt == BusinessApp.getInstance().getColor(R.color.primary_success)) {
            textColorInt = BusinessApp.getInstance().getColor(R.color.white_color);
        }
        CustomToast toast = new CustomToast(BusinessApp.getInstance());
        setContent(toast, text, textColorInt, duration);
        return toast;
    }

    @SuppressLint("ShowToast")
    @MainThread
    private static void setContent(Toast toast, CharSequence text, int textColorInt, int duration) {
        if (textColorInt == BusinessApp.getInstance().getColor(R.color.primary_success)) {
            textColorInt = BusinessApp.getInstance().getColor(R.color.white_color);
        }
        @SuppressLint("InflateParams") View toastView = ((LayoutInflater) BusinessApp.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_custom_toast, null);
        AppCompatTextView tvText = toastView.findViewById(R.id.tv_text);
        // A colour of 0 keeps the text colour defined in the layout.
        if (textColorInt != 0) {
            tvText.setTextColor(textColorInt);
        }
        tvText.setText(text);
        toast.setView(toastView);
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.setDuration(duration);
    }

    public static Toast showToast(CharSequence text) {
        return showToast(text, BusinessApp.getInstance().getColor(R.color.white_color), DURATION_DEFAULT);
    }

    public static Toast showToast(CharSequence text, int textColorId) {
        // Text is always white here, and the int argument is forwarded as the third, duration,
        // parameter.
        return showToast(text, BusinessApp.getInstance().getColor(R.color.white_color), textColorId);
    }

    public static Toast showToast(int backgroundColorId, CharSequence text) {
        int textColorId;
        // The value is used as the text colour, with the success colour swapped for white.
        if (backgroundColorId == BusinessApp.getInstance().getColor(R.color.primary_success)) {
            textColorId = BusinessApp.getInstance().getColor(R.color.white_color);
        } else {
            textColorId = backgroundColorId;
        }
        return showToast(text, textColorId, DURATION_DEFAULT);
    }

    public static Toast showToast(CharSequence text, int textColorId, int duration) {
        // Null or empty text shows nothing, returns null and leaves the current toast and its
        // dismissal in place.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        if (textColorId == BusinessApp.getInstance().getColor(R.color.primary_success)) {
            textColorId = BusinessApp.getInstance().getColor(R.color.white_color);
        }
        // Short durations are raised to one second, e.g. 500 becomes 1000 ms, and the same value
        // sets the delay before dismissal.
        if (duration < 1000) {
            duration = 1000;
        }
        // Drops the previous toast's pending dismissal so it cannot cut short the toast about to
        // be shown.
        handler.removeCallbacksAndMessages(null);
        try {
            if (mToast != null) {
                dismiss();
                mToast = null;
            }
            mToast = makeToast(text, textColorId, duration);
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.postDelayed(CustomToast::dismiss, duration);
        return mToast;
    }

    @MainThread
    private static void dismiss() {
        if (mToast != null) {
            mToast.cancel();
        }
    }
}
