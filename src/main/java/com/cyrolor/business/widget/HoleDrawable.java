/*
 * Drawable wrapper that draws another drawable and then erases a path-shaped area from it, leaving
 * a transparent hole that shows whatever lies behind. Alpha, colour filter and opacity calls go
 * straight to the wrapped drawable.
 */
package com.cyrolor.business.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

/**
 * 抠洞的Drawable
 */

public class HoleDrawable extends Drawable {

    private Drawable innerDrawable;
    /**
     * Starts as a square from (100,100) to (200,200), so a hole shows until setSrcPath replaces
     * it. A null or empty path turns the hole off.
     */
    private Path srcPath = new Path();
    private Paint srcPaint;

    public HoleDrawable(Drawable innerDrawable) {
        this.innerDrawable = innerDrawable;
        srcPath.addRect(100, 100, 200, 200, Path.Direction.CW);
        srcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        srcPaint.setColor(Color.WHITE);
    }

    public void setSrcPath(Path path) {
        srcPath = path;
    }

    @Override
    public void draw(Canvas canvas) {
        innerDrawable.setBounds(getBounds());
        if (srcPath == null || srcPath.isEmpty()) {
            innerDrawable.draw(canvas);
        } else {
            // The offscreen layer confines CLEAR to the pixels drawn into it. Without the layer,
            // the clear would also erase whatever the canvas already held beneath. restoreToCount
            // then composites the holed layer back.
            int count = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), srcPaint, Canvas.ALL_SAVE_FLAG);
            innerDrawable.draw(canvas);
            srcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPath(srcPath, srcPaint);
            // The same paint is passed to saveLayer on the next draw, so its CLEAR mode is removed
            // again here.
            srcPaint.setXfermode(null);
            canvas.restoreToCount(count);
        }
    }

    @Override
    public void setAlpha(int i) {
        innerDrawable.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        innerDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return innerDrawable.getOpacity();
    }
}
