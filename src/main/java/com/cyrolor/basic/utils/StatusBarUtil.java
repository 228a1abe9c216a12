/*
 * Static helpers that change the window's status bar and navigation bar. Colour changes clear the
 * translucent flag and enable system bar backgrounds first, so the chosen colour is drawn. The
 * icon colour and full-screen layout flags are added to, or removed from, the decor view's
 * existing visibility flags.
 */
package com.cyrolor.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar and navigation bar colours.
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; getIdentifier gives 0 when
        // it isn't found, and then the height is 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Lays the content out under a transparent status bar.
     */
    public static void setImmersive(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only without the translucent flag and with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // Existing flags are kept; LAYOUT_FULLSCREEN places content under the status bar, and
        // LAYOUT_STABLE keeps the insets steady when bars change.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Status bar in the colour, darkened by alpha (0 keeps the colour, 255 is black).
     */
    public static void setColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(calculateStatusColor(color, alpha));
    }

    private static int calculateStatusColor(int color, int alpha) {
        // With alpha 0 the colour is returned unchanged, including its own alpha bits.
        if (alpha == 0) {
            return color;
        }
        // Each channel is scaled by 1 - alpha/255: 0xFF336699 with alpha 128 scales by about
        // 0.498, giving red 25, green 51 and blue 76, which is 0xFF19334C.
        float a = 1 - alpha / 255f;
        int red = (int) (((color >> 16) & 0xff) * a + 0.5);
        int green = (int) (((color >> 8) & 0xff) * a + 0.5);
        int blue = (int) ((color & 0xff) * a + 0.5);
        // The result is always fully opaque, whatever alpha the input colour had.
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }

    /**
     * White status bar text and icons when true, dark ones when false.
     */
    public static void setTextColorWhite(Activity activity, boolean isWhite) {
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (isWhite) {
            // Only the light-status-bar bit changes; all other visibility flags stay as they were.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * Navigation bar in the colour of the colour resource.
     */
    public static void setNavigationBarColor(Activity activity, int colorRes) {
        // colorRes must be a colour resource id, not a colour value; passing the theme lets
        // theme-dependent colours resolve.
        activity.getWindow().setNavigationBarColor(activity.getResources().getColor(colorRes, activity.getTheme()));
    }
}
