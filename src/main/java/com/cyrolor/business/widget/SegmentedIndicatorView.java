/*
 * Draws a horizontal bar split into five equal-width colored segments with half-circle caps at
 * both ends, and below it five labels, each right-aligned to the end of its segment. init sets the
 * default labels and defaultHeight, and onMeasure applies that height to wrap_content layouts.
 * setTextValue replaces all five labels at once and redraws. Colors and sizes are resolved in
 * field initializers through the application instance and DensityUtil.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;

public final class SegmentedIndicatorView extends View {
    private Paint paint;
    private TextPaint textPaint;
    /**
     * Segments are filled left to right with heart_range_5 down to heart_range_1, resolved through
     * BusinessApp.getInstance() when the view is created.
     */
    private int firstColor = ContextCompat.getColor(BusinessApp.getInstance(),R.color.heart_range_5);
    private int secondColor = ContextCompat.getColor(BusinessApp.getInstance(),R.color.heart_range_4);
    private int thirdColor = ContextCompat.getColor(BusinessApp.getInstance(),R.color.heart_range_3);
    private int fourthColor = ContextCompat.getColor(BusinessApp.getInstance(),R.color.heart_range_2);
    private int fiveColor = ContextCompat.getColor(BusinessApp.getInstance(),R.color.heart_range_1);

    private int textColor = ContextCompat.getColor(BusinessApp.getInstance(),R.color.black_color);

    /**
     * Serves both as the bar's thickness and as the diameter of its end caps.
     */
    private float lineHeight = DensityUtil.dip2px(14);
    private float textSize = DensityUtil.dip2px(14);
    private float marginTextTop = DensityUtil.dip2px(6);
    private int indicatorColor;
    private String tips1 = null;
    private String tips2 = null;
    private String tips3 = null;
    private String tips4 = null;
    private String tips5 = null;
    private float percent = 0;
    private float radius = DensityUtil.dip2px(7);
    private RectF mDestRect;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // Only a wrap_content height is replaced; other heights and every width keep the values
        // from super.onMeasure.
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT && defaultHeight != 0) {
            setMeasuredDimension(widthSize, defaultHeight);
        }

    }

    private int defaultHeight;

    public SegmentedIndicatorView(Context context) {
        this(context, null);
    }

    public SegmentedIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentedIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        tips1 = "84";
        tips2 = "102";
        tips3 = "120";
        tips4 = "180";
        tips5 = "220";

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);

        // Covers a text-height slot above the bar, the bar, the label row with its margins, and 30
        // px plus one dp of slack: with textSize and lineHeight at 42 px and marginTextTop at 18
        // px, it is 42*2 + 18*2 + 42 + 30 = 192 px plus one dp.
        defaultHeight = DensityUtil.dip2px(1) + (int) (textSize * 2 + marginTextTop * 2 + lineHeight) + 30;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();

        // The bar spans y = textSize + marginTextTop to that plus lineHeight, leaving empty room
        // above it.
        paint.setColor(firstColor);
        paint.setStyle(Paint.Style.FILL);
        // A 180-degree sweep starting at 90 (the bottom) passes through the left side; with
        // useCenter false and FILL the chord is the diameter, so a left half-disc is filled.
        canvas.drawArc(0, textSize + marginTextTop, lineHeight, textSize + marginTextTop + lineHeight, 90, 180, false, paint);
        // The rectangle starts 1 px inside the cap's flat edge so no gap shows between them.
        canvas.drawRect(lineHeight / 2 - 1, textSize + marginTextTop,  width / 5f, textSize + marginTextTop + lineHeight, paint);

        paint.setColor(secondColor);
        canvas.drawRect(width / 5f, textSize + marginTextTop, 2 * width /5f, textSize + marginTextTop + lineHeight, paint);

        paint.setColor(thirdColor);
        canvas.drawRect(2 * width /5f, textSize + marginTextTop, 3 * width /5f, textSize + marginTextTop + lineHeight, paint);

        paint.setColor(fourthColor);
        canvas.drawRect(3 * width /5f, textSize + marginTextTop, 4 * width /5f, textSize + marginTextTop + lineHeight, paint);

        paint.setColor(fiveColor);
        // The last segment runs 1 px past the right cap's flat edge, overlapping it as on the
        // left.
        canvas.drawRect(4 * width /5f, textSize + marginTextTop, width - lineHeight / 2 + 1, textSize + marginTextTop + lineHeight, paint);
        // Sweeping 180 degrees from -90 (the top) gives the right half-disc.
        canvas.drawArc(width - lineHeight, textSize + marginTextTop, width, textSize + marginTextTop + lineHeight, -90, 180, false, paint);

        textPaint.setColor(textColor);
        // The baseline sits marginTextTop below the bar plus one textSize, raised by 5 px.
        float baseLineY = textSize * 2 + marginTextTop * 2 + lineHeight - 5;

        float dx1 = textPaint.measureText(tips1);
        // Subtracting the measured width right-aligns each label to its segment's end: with width
        // 500, "84" ends at x = 100 and "102" at 200, and the last label ends at the view's right
        // edge.
        canvas.drawText(tips1, width / 5f - dx1, baseLineY, textPaint);

        float dx2 = textPaint.measureText(tips2);
        canvas.drawText(tips2, 2 * width /5f - dx2, baseLineY, textPaint);

        float dx3 = textPaint.measureText(tips3);
        canvas.drawText(tips3, 3 * width /5f - dx3, baseLineY, textPaint);

        float dx4 = textPaint.measureText(tips4);
        canvas.drawText(tips4, 4 * width /5f - dx4, baseLineY, textPaint);

        float dx5 = textPaint.measureText(tips5);
        canvas.drawText(tips5, width - dx5, baseLineY, textPaint);

    }

    public void setTextValue(String... values) {
        // Any count other than exactly five is ignored, with no redraw.
        if (values.length == 5) {
            tips1 = values[0];
            tips2 = values[1];
            tips3 = values[2];
            tips4 = values[3];
            tips5 = values[4];
            this.invalidate();
        }
    }

}
