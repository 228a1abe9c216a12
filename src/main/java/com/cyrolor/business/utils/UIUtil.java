/*
 * Display and time helpers: millisecond durations formatted as text, dp-to-pixel conversion,
 * screen size, immersive full screen, navigation bar height, image corner radii scaled by density,
 * and a multi-tap detector. Density and screen size come from the BusinessApp instance.
 * CURRENNT_TIME_ADB and CLICK_COUNT_ADB hold tap state shared by every caller of
 * isFastClickInTime, and the int-argument corner methods overwrite CORNER_DIAL_N0_JPG before
 * reading it.
 */
package com.cyrolor.business.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.devices.cache.DeviceCache;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class UIUtil {
    /**
     * Mutable: holds whatever the last getGifCorner(int) or getWebPCorner(int) call stored.
     */
    public static int   CORNER_DIAL_N0_JPG  = 24;
    public static final int CORNER_DIAL_JPG     = 24;

    /**
     * Time of the previous tap in epoch milliseconds; zero until the first call.
     */
    private static long CURRENNT_TIME_ADB;
    private static int  CLICK_COUNT_ADB;

    public static String formatDurationTimeForCut(long duration) {
        long min = TimeUnit.MILLISECONDS.toMinutes(duration);
        long sec = TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(min);
        // E.g. 83456 ms gives min 1, sec 23, mill 456, formatted "01:23.456"; %02d pads only below
        // two digits, so 5 ms prints "05".
        long mill = duration - min * 60 * 1000 - sec * 1000;
        return String.format(Locale.getDefault(), "%02d:%02d.%02d", min, sec, mill);
    }

    public static String formatDurationTimeForEdit(long duration) {
        // Minutes are not wrapped at 60: 3725000 ms prints "62:05".
        return String.format(Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
        );
    }

    public static String formatDurationTimeForPre(long duration) {
        // Only the seconds within the current minute, space-padded to width two: 75000 ms prints
        // "15s".
        return String.format(Locale.getDefault(), "%2ds",
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
        );
    }

    public static float dip2px(float dipValue) {
        Resources r = Resources.getSystem();
        // Uses the system resources' display metrics, so no app context is needed.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, r.getDisplayMetrics());
    }

    public static int getDensity() {
        // The cast truncates: density 2.75 returns 2, and a density below 1 returns 0.
        return (int) BusinessApp.getInstance().getResources().getDisplayMetrics().density;
    }

    public static int dip2px(Context context, int dipValue) {
        final float scale = BusinessApp.getInstance().getResources().getDisplayMetrics().density;
        // The context argument is not used; adding 0.5 before the cast rounds positive values,
        // e.g. 10 dp at density 2.75 gives 28.
        return (int) (dipValue * scale + 0.5f);
    }

    public static float dip2px(Context context, float dipValue) {
        final float scale = BusinessApp.getInstance().getResources().getDisplayMetrics().density;
        // No rounding here, the 0.5 stays in the result: 10 dp at density 2.0 gives 20.5.
        return dipValue * scale + 0.5f;
    }

    public static int getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) BusinessApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) BusinessApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * 隐藏窗口底部的状态栏
     */
    public static void hideWindowStatusBar(Activity activity) {
        try {
            // Does nothing below Lollipop; any exception is printed and swallowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // From Android P on, lets the window lay out into a display cutout on the
                    // short edges.
                    attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                    activity.getWindow().setAttributes(attributes);
                }
                // Hides both status and navigation bars; with IMMERSIVE_STICKY a swipe shows them
                // only briefly.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 得到导航栏高度
     */
    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        Resources rs = context.getResources();
        // Stays zero when hasNavBar reports no bar or the framework dimension is not found.
        if (hasNavBar(context)) {
            int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0) {
                navigationBarHeight = rs.getDimensionPixelSize(id);
            }
        }
        return navigationBarHeight;
    }

    /**
     * 检查是否存在虚拟按键栏
     */
    @TargetApi(14)
    private static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        // Reads the framework's config_showNavigationBar; an override property of "1" forces
        // false, "0" forces true, and any other value or null keeps the resource value.
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // check override flag
            String sNavBarOverride = getNavBarOverride();
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else {
            // fallback
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * 判断虚拟按键栏是否重写
     */
    @SuppressLint("PrivateApi")
    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Class c = null;
            try {
                // Reads the hidden SystemProperties.get by reflection; any failure is logged and
                // null is returned, which hasNavBar treats as no override.
                c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Exception e) {
                LogUtil.e(e.toString());
            }
        }
        return sNavBarOverride;
    }

    /**
     * Same output as formatDurationTimeForEdit, e.g. 65000 ms prints "01:05".
     */
    public static String formatDurationTime(long duration) {
        return String.format(Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
        );
    }


    //返回 gif 图片的圆角数据
    public static int getGifCorner(int deviceCornerSize) {
        // Circular dials double the device corner size; the result is written to the shared static
        // field.
        CORNER_DIAL_N0_JPG = deviceCornerSize * (DeviceCache.getBindDevice().isCircleDial() ? 2 : 1);

        // Integer arithmetic evaluated left to right: with size 24, non-circular, density 2 and
        // width 1080 gives 24/2 = 12; density 3 gives 24/2*3/3 = 12; density 2 at width 720 takes
        // the second branch, 24/2*3/2 = 18.
        return getDensity() == 2 && UIUtil.getScreenWidth() != 720 ?
                UIUtil.CORNER_DIAL_N0_JPG / UIUtil.getDensity() : CORNER_DIAL_N0_JPG / 2 * 3 / UIUtil.getDensity();

    }

    //返回 webp 图片的圆角数据
    public static int getWebPCorner(int deviceCornerSize) {
        CORNER_DIAL_N0_JPG = deviceCornerSize * (DeviceCache.getBindDevice().isCircleDial() ? 2 : 1);

        // With size 24, non-circular: density 2 and width not 720 gives 24/3*4/2 = 16; density 3
        // gives 24*2/3 = 16.
        return getDensity() == 2 && UIUtil.getScreenWidth() != 720 ?
                UIUtil.CORNER_DIAL_N0_JPG / 3 * 4 / UIUtil.getDensity() : CORNER_DIAL_N0_JPG * 2 / UIUtil.getDensity();

    }


    //返回 gif 图片的圆角数据
    public static int getGifCorner() {
        // Same formula as the gif variant but on the fixed 24: 12 at density 2 (width not 720) and
        // 12 at density 3.
        return getDensity() == 2 && UIUtil.getScreenWidth() != 720 ?
                CORNER_DIAL_JPG / UIUtil.getDensity() : CORNER_DIAL_JPG / 2 * 3 / UIUtil.getDensity();

    }

    //返回 webp 图片的圆角数据
    public static int getWebPCorner() {
        // Fixed 24 again: 24/3*4/2 = 16 at density 2 (width not 720) and 24*2/3 = 16 at density 3.
        return getDensity() == 2 && UIUtil.getScreenWidth() != 720 ?
                CORNER_DIAL_JPG / 3 * 4 / UIUtil.getDensity() : CORNER_DIAL_JPG * 2 / UIUtil.getDensity();

    }

    /**
     * 快速点击
     *
     * @param clickCount 点击次数
     * @param internal   在多少时间内才有效
     */
    public static boolean isFastClickInTime(int clickCount, int internal) {
        long currentDoubleTime = System.currentTimeMillis();
        // Seeding on the first ever call makes the difference zero, so that tap counts as fast and
        // raises the count to 1.
        if (CURRENNT_TIME_ADB == 0) {
            CURRENNT_TIME_ADB = currentDoubleTime;
        }
        // A tap within internal ms of the previous one increments the count; a slower tap resets
        // it to 0 and is not itself counted. With clickCount 3 and internal 500, three quick taps
        // on first use return true, but after a slow gap four taps are needed.
        if ((currentDoubleTime - CURRENNT_TIME_ADB) < internal) {
            CURRENNT_TIME_ADB = currentDoubleTime;
            ++CLICK_COUNT_ADB;
        } else {
            CURRENNT_TIME_ADB = currentDoubleTime;
            CLICK_COUNT_ADB = 0;
        }

        // Resets after a match so the next detection needs a fresh run; the counter is shared by
        // every caller whatever clickCount they pass.
        if (clickCount == CLICK_COUNT_ADB) {
            CLICK_COUNT_ADB = 0;
            return true;
        }

        return false;
    }
}
