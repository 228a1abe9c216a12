/*
 * Helpers that drive device screens as a user would: they lay views out, tap a list row or the
 * bottom button, and search a view tree for text. Each tap is followed by idling the main looper,
 * so the work the click posts has already run when the caller checks the result.
 */
package com.cyrolor.business.module.device;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.business.R;

import org.robolectric.shadows.ShadowLooper;

/** A user's taps on the device screens: a list row, the save button; what a screen shows. */
final class ScreenActions {
    private ScreenActions() {
    }

    /**
     * A RecyclerView only binds holders for rows it has laid out. The list is therefore scrolled,
     * measured 1080 pixels wide with up to 20000 pixels of height, and laid out before the holder
     * is looked up; a row still beyond that height leaves the holder null.
     */
    static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lays the screen out, as a frame would. */
    static void layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Whether the view or one inside it shows this text. */
    static boolean shows(View view, String text) {
        // Searches depth first: a TextView answers by exact text, and a group answers true at its
        // first child that does; any other view, or an empty group, gives false.
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static void save(Activity screen) {
        screen.findViewById(R.id.tv_bottom_btn).performClick();
        ShadowLooper.idleMainLooper();
    }
}
