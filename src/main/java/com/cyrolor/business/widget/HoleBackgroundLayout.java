/*
 * Frame layout that wraps its own background in a HoleDrawable, so a circle or rectangle matching
 * the child crop_image_cover_view_hole is cleared from it. After each layout pass it reads from
 * DeviceCache whether the bound device has a circular dial, then rebuilds the hole path from that
 * child's current bounds.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cyrolor.business.R;
import com.cyrolor.devices.cache.DeviceCache;

public class HoleBackgroundLayout extends FrameLayout {

    private HoleDrawable background;

    public HoleBackgroundLayout(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public HoleBackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public HoleBackgroundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Wraps whatever background the super constructor applied from XML. The hole path is set
        // on this one instance, so a background set later by other code would not carry the hole.
        background = new HoleDrawable(getBackground());
        setBackground(background);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs here because the hole view's bounds are only valid once layout has placed it.
        isCircle(DeviceCache.getBindDevice().isCircleDial());
    }

    /**
     * 设置圆形还是方形
     *
     * @param isRound isRound
     */
    public void isCircle(boolean isRound) {
        resetBackgroundHoleArea(isRound);
    }

    /**
     * 重置和设置背景硬刻度抠洞
     */
    public void resetBackgroundHoleArea(boolean isRound) {
        View holeView = findViewById(R.id.crop_image_cover_view_hole);
        Path path = null;
        if (isRound) {
            if (holeView != null) {
                // getLeft and getTop are relative to the hole view's parent, so they line up with
                // this layout only if the hole view is a direct child. For a 300x200 view at
                // (20,40), the centre is (170,140) and the radius is half the smaller side, 100.
                int centerX = holeView.getLeft() + holeView.getWidth() / 2;
                int centerY = holeView.getTop() + holeView.getHeight() / 2;
                int radius = Math.min(holeView.getWidth(), holeView.getHeight()) / 2;
                path = new Path();
                path.addCircle(centerX, centerY, radius, Path.Direction.CW);
            }
        } else {
            if (holeView != null) {
                path = new Path();
                path.addRect(holeView.getLeft(), holeView.getTop(),
                        holeView.getRight(), holeView.getBottom(), Path.Direction.CW);
            }
        }
        // When no hole view is found the path stays null, and the previous hole, or the drawable's
        // initial square, is kept.
        if (path != null) {
            background.setSrcPath(path);
        }
    }
}
