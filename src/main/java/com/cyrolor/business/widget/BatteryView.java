/*
 * Draws a battery icon made of an outlined rounded body, a filled terminal nub on the right, and
 * an inner fill whose length follows a 0–100 power level. onSizeChanged stores the padded content
 * size and calls calculate, which derives the battery's 2:1 box, cell width and stroke that all
 * drawing reads. The fill switches to the low-power color at or below the threshold. The power
 * setters clamp their input, and every setter invalidates at once.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.business.R;

/**
 *显示电量的控件
 */
public class BatteryView extends View {

    /**
     * Used for both the outline and the nub.
     */
    private int mBorderColor;
    //电量颜色
    private int mPowerColor;
    //低电量时的电量颜色
    private int mLowPowerColor;
    /**
     * Content width and height after padding, set in onSizeChanged; both stay zero until the first
     * layout.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Power level, always kept within 0–100 by initAttrs and setPower.
     */
    private int mPower;
    /**
     * At or below this level the fill uses mLowPowerColor; the default is 10.
     */
    private int mPowerThreshold;
    /**
     * The battery box; calculate keeps its width at twice its height.
     */
    private float mBatteryWidth;
    private float mBatteryHeight;
    private Paint mPaint;
    //电池的单元格宽度
    private float mPerWidth;
    /**
     * Outline stroke width, set to half the cell width.
     */
    private float mStroke;
    /**
     * Corner radius of 2dp for the outline and nub.
     */
    private int mCorners;
    /**
     * Gap of 1.5dp between the outline and the fill.
     */
    private int mPadding;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
        initPaint();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BatteryView);
        mBorderColor = array.getColor(
            R.styleable.BatteryView_border_color,
            context.getColor(R.color.black_color)
        );
        mPowerColor = array.getColor(
            R.styleable.BatteryView_power_color,
            context.getColor(R.color.primary_success)
        );
        mLowPowerColor = array.getColor(
            R.styleable.BatteryView_low_power_color,
            context.getColor(R.color.primary_success)
        );
        mPowerThreshold = array.getInteger(R.styleable.BatteryView_low_power_threshold, 10);
        mPower = array.getInteger(R.styleable.BatteryView_power, 0);
        // XML power values are clamped to 0–100, the same as in setPower.
        if (mPower < 0) {
            mPower = 0;
        }
        if (mPower > 100) {
            mPower = 100;
        }
        array.recycle();
        mCorners = DensityUtil.dip2px(2F);
        mPadding = DensityUtil.dip2px(1.5F);
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
    }

    /**
     * 尺寸发生变化时，计算宽高
     *
     * @param w    新的宽
     * @param h    新的高
     * @param oldw 旧的宽
     * @param oldh 旧的高
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w - getPaddingStart() - getPaddingRight();
        mHeight = h - getPaddingTop() - getPaddingBottom();
        calculate();
        invalidate();
    }

    /**
     * 计算电池的宽高、单元格宽度，画笔宽度是单元格宽度的一半
     */
    private void calculate() {
        // For a 100x30 content area, height = min(30, 50) = 30, width 60, cell 6 and stroke 3; for
        // a 40x30 area, height = min(30, 20) = 20 and width 40.
        mBatteryHeight = Math.min(mHeight, mWidth / 2F);
        mBatteryWidth = mBatteryHeight * 2;
        mPerWidth = mBatteryWidth / 10;
        mStroke = mPerWidth / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBorder(canvas);
        drawBattery(canvas);
    }

    private void drawBorder(Canvas canvas) {
        mPaint.setColor(mBorderColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStroke);
        // The rect is inset by half a stroke so the stroked edge stays inside the box, and its
        // right side stops one cell short to leave room for the nub.
        RectF rect = new RectF(
            mWidth / 2F - mBatteryWidth / 2F + mStroke / 2,
            mHeight / 2F - mBatteryHeight / 2F + mStroke / 2,
            mWidth / 2F + mBatteryWidth / 2F - mPerWidth - mStroke / 2,
            mHeight / 2F + mBatteryHeight / 2F - mStroke / 2
        );
        canvas.drawRoundRect(rect, mCorners, mCorners, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        // The nub is one cell plus one stroke wide, so it overlaps the outline, and it spans the
        // middle half of the battery height.
        rect.set(
            mWidth / 2F + mBatteryWidth / 2F - mPerWidth - mStroke,
            mHeight / 2F - mBatteryHeight / 4F,
            mWidth / 2F + mBatteryWidth / 2F,
            mHeight / 2F + mBatteryHeight / 4F
        );
        canvas.drawRoundRect(rect, mCorners, mCorners, mPaint);
    }

    private void drawBattery(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        // The comparison uses <=, so a power exactly at the threshold already counts as low.
        mPaint.setColor(mPower <= mPowerThreshold ? mLowPowerColor : mPowerColor);
        float left = mWidth / 2F - mBatteryWidth / 2F + mPadding + mStroke / 2;
        // For example, a width of 60, a cell of 6, a stroke of 3 and a padding of 3px give 45px of
        // room, so power 50 fills 22.5px.
        float right = left + (mBatteryWidth - mPerWidth - mStroke - mPadding * 2) * mPower / 100F;
        canvas.drawRect(
            left,
            mHeight / 2F - mBatteryHeight / 2F + mPadding + mStroke / 2,
            right,
            mHeight / 2F + mBatteryHeight / 2F - mPadding - mStroke / 2,
            mPaint
        );
    }

    public BatteryView setBorderColor(int color) {
        mBorderColor = color;
        invalidate();
        return this;
    }

    public BatteryView setPowerColor(int color) {
        mPowerColor = color;
        invalidate();
        return this;
    }

    /**
     * Out-of-range input is clamped, so -5 shows empty and 150 shows full.
     */
    public BatteryView setPower(int power) {
        if (power < 0) {
            power = 0;
        }
        if (power > 100) {
            power = 100;
        }
        mPower = power;
        invalidate();
        return this;
    }


}
