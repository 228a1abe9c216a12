/*
 * Draws a horizontal bar with up to five colored segments, clipped to a capsule with half-circle
 * ends. A start overload turns five integer counts into fractions of their sum, sets the five
 * paint colors and invalidates. onDraw then paints the segments from left to right, each spanning
 * from its own start to the right edge so that the next segment covers the remainder. clean sets
 * every paint to the translate color resource and posts a redraw without touching the stored
 * fractions.
 */
package com.cyrolor.business.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.cyrolor.business.R
import com.cyrolor.devices.utils.AppUtils

class BlockProgressView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {
    /**
     * Fractions of the view width, filled by start; progress1 is whatever segments 2–5 leave of
     * 1.0.
     */
    private var progress1 = 0f
    private var progress2 = 0f
    private var progress3 = 0f
    private var progress4 = 0f
    private var progress5 = 0f
    private var total: Int = 0
    private var isClean: Boolean = false
    private var paintLine1 = Paint()
    private var paintLine2 = Paint()
    private var paintLine3 = Paint()
    private var paintLine4 = Paint()
    private var paintLine5 = Paint()
    private var clipPath = Path()

    private var roundX = 100.0f
    private var roundY = 100.0f

    /**
     * All five paints fill their shapes with antialiasing, and only their colors change later.
     */
    init {
        paintLine1.apply {
            isAntiAlias = true
            strokeCap = Paint.Cap.SQUARE
            style = Paint.Style.FILL
        }
        paintLine2.apply {
            isAntiAlias = true
            strokeCap = Paint.Cap.SQUARE
            style = Paint.Style.FILL
        }
        paintLine3.apply {
            isAntiAlias = true
            strokeCap = Paint.Cap.SQUARE
            style = Paint.Style.FILL
        }
        paintLine4.apply {
            isAntiAlias = true
            strokeCap = Paint.Cap.SQUARE
            style = Paint.Style.FILL
        }
        paintLine5.apply {
            isAntiAlias = true
            strokeCap = Paint.Cap.SQUARE
            style = Paint.Style.FILL
        }
    }

    /**
     * Segment 1 gets heart_range_5 and segment 5 gets heart_range_1, so the color order runs
     * opposite to the segment order.
     */
    private fun initPaint() {
        paintLine1.color = ContextCompat.getColor(context, R.color.heart_range_5)
        paintLine2.color = ContextCompat.getColor(context, R.color.heart_range_4)
        paintLine3.color = ContextCompat.getColor(context, R.color.heart_range_3)
        paintLine4.color = ContextCompat.getColor(context, R.color.heart_range_2)
        paintLine5.color = ContextCompat.getColor(context, R.color.heart_range_1)
    }

    /**
     * Takes color resource IDs, not color values, and wraps each lookup in its own
     * AppUtils.tryBlock call so each paint is set separately.
     */
    private fun initPaint(
        color1: Int = 0,
        color2: Int = 0,
        color3: Int = 0,
        color4: Int = 0,
        color5: Int = 0
    ) {
        AppUtils.tryBlock {
            paintLine1.color = ContextCompat.getColor(context, color1)
        }
        AppUtils.tryBlock {
            paintLine2.color = ContextCompat.getColor(context, color2)
        }
        AppUtils.tryBlock {
            paintLine3.color = ContextCompat.getColor(context, color3)
        }
        AppUtils.tryBlock {
            paintLine4.color = ContextCompat.getColor(context, color4)
        }
        AppUtils.tryBlock {
            paintLine5.color = ContextCompat.getColor(context, color5)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Clip to a capsule shape with half-circle ends
        roundX = height / 2.0f
        // With height 40 and width 200, roundX is 20, so the left arc sits in 0..40, the rectangle
        // covers 20..180 and the right arc covers 160..200.
        clipPath.reset()
        clipPath.moveTo(roundX, 0f)
        // Android angles run clockwise from the right, so 90° swept by 180° traces the left
        // half-circle through bottom, left and top, and the right arc starting at -90° traces the
        // other half.
        clipPath.addArc(0f, 0f, roundX * 2, height.toFloat(), 90f, 180f)
        clipPath.addRect(
            roundX,
            0f,
            width - roundX,
            height.toFloat(),
            Path.Direction.CCW
        )
        clipPath.addArc(width - roundX * 2, 0f, width.toFloat(), height.toFloat(), -90f, 180f)

        canvas.clipPath(clipPath)
        val rect = RectF(
            0f,
            0f,
            width.toFloat(),
            height.toFloat()
        )
        // Each segment is drawn to the right edge and then the left edge moves by its share. For
        // start(2,1,1,0,0) on width 200, segment 1 covers 0..200, segment 2 covers 100..200 and
        // segment 3 covers 150..200, while segments 4 and 5 are skipped at 0.
        if (progress1 > 0) {
            canvas.drawRect(rect, paintLine1)
            rect.left = rect.left + progress1 * width
        }
        if (progress2 > 0) {
            canvas.drawRect(rect, paintLine2)
            rect.left = rect.left + progress2 * width
        }
        if (progress3 > 0) {
            canvas.drawRect(rect, paintLine3)
            rect.left = rect.left + progress3 * width
        }
        if (progress4 > 0) {
            canvas.drawRect(rect, paintLine4)
            rect.left = rect.left + progress4 * width
        }
        // The last segment needs no advance because nothing is drawn after it.
        if (progress5 > 0) {
            canvas.drawRect(rect, paintLine5)
        }
    }

    /**
     * Only the counts for segments 2–5 are divided by the sum, and segment 1 takes 1.0 minus their
     * fractions, so float rounding lands in segment 1. When all counts sum to 0, the earlier
     * fractions of segments 2–5 are kept and segment 1 fills what they leave.
     */
    fun start(
        progress1: Int = 0,
        progress2: Int = 0,
        progress3: Int = 0,
        progress4: Int = 0,
        progress5: Int = 0
    ) {
        val total = progress1 + progress2 + progress3 + progress4 + progress5
        if (total != 0) {
            this.progress2 =
                progress2 * 1.0f / total
            this.progress3 =
                progress3 * 1.0f / total
            this.progress4 =
                progress4 * 1.0f / total
            this.progress5 = progress5 * 1.0f / total
        }
        this.progress1 =
            1.0f - this.progress2 - this.progress3 - this.progress4 - this.progress5
        initPaint()
        invalidate()
    }

    /**
     * Computes the same fractions as the other overload but takes its colors from the given
     * resource IDs instead of the heart_range set.
     */
    fun start(
        progress1: Int = 0,
        progress2: Int = 0,
        progress3: Int = 0,
        progress4: Int = 0,
        progress5: Int = 0,
        color1: Int = 0,
        color2: Int = 0,
        color3: Int = 0,
        color4: Int = 0,
        color5: Int = 0
    ) {
        val total = progress1 + progress2 + progress3 + progress4 + progress5
        if (total != 0) {
            this.progress2 =
                progress2 * 1.0f / total
            this.progress3 =
                progress3 * 1.0f / total
            this.progress4 =
                progress4 * 1.0f / total
            this.progress5 = progress5 * 1.0f / total
        }
        this.progress1 =
            1.0f - this.progress2 - this.progress3 - this.progress4 - this.progress5
        initPaint(color1, color2, color3, color4, color5)
        invalidate()
    }

    /**
     * Each paint is reset to defaults before the translate color is set. The fractions stay, so a
     * later start call simply replaces the colors again, and postInvalidate allows calling this
     * off the UI thread.
     */
    fun clean() {
        isClean = true
        paintLine1.reset()
        paintLine2.reset()
        paintLine3.reset()
        paintLine4.reset()
        paintLine5.reset()
        paintLine1.color = ContextCompat.getColor(context, R.color.translate)
        paintLine2.color = ContextCompat.getColor(context, R.color.translate)
        paintLine3.color = ContextCompat.getColor(context, R.color.translate)
        paintLine4.color = ContextCompat.getColor(context, R.color.translate)
        paintLine5.color = ContextCompat.getColor(context, R.color.translate)
        postInvalidate()
    }

}
