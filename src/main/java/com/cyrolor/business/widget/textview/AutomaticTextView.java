/*
 * Text view that shrinks its font so its trimmed text fits the content width across its maximum
 * line count, never below a minimum size. It can also apply one of several custom typefaces chosen
 * by an XML attribute. onMeasure records the usable width, and onDraw measures the text against it
 * and lowers the size. setText(String) restores the starting size so each new string is fitted
 * afresh.
 */
package com.cyrolor.business.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.FontManager;

/**
 * 自动缩放字号
 */
public class AutomaticTextView extends AppCompatTextView {
    /**
     * Values of the text_font attribute; FONT_DEFAULT leaves the inherited typeface unchanged.
     */
    private static final int FONT_DEFAULT = 0;
    private static final int FONT_MEDIUM = 1;
    private static final int FONT_REGULAR = 2;
    private static final int FONT_BEBAS_NEUE = 3;
    private static final int FONT_BAR_LOW = 4;

    private float mMaxTextSize;
    private float mMinTextSize;
    private int mTextFont;
    private int mContentWidth;

    public AutomaticTextView(Context context) {
        this(context, null);
    }

    public AutomaticTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutomaticTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutomaticTextView);
        // The minimum falls back to the text_size_min dimension; the maximum is the text size in
        // effect after the XML attributes are applied.
        mMinTextSize = ta.getDimension(R.styleable.AutomaticTextView_min_text_size, getResources().getDimension(R.dimen.text_size_min));
        mTextFont = ta.getInt(R.styleable.AutomaticTextView_text_font, FONT_DEFAULT);
        mMaxTextSize = getTextSize();
        ta.recycle();
        initTypeface(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Usable width is the measure spec size minus start and end padding.
        mContentWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingStart() - getPaddingEnd();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = getTextSize();
        String text = getText().toString().trim();
        float width = getPaint().measureText(text);
        // This is the text width per line; if maxLines is not set, getMaxLines is very large and
        // this is near zero, so no shrinking happens.
        float realWidth = width / getMaxLines();
        if (realWidth > mContentWidth) {
            // Scales the size by the ratio of content width to per-line width: at 40px, a width of
            // 600 over two lines is 300 per line, and with 200px available the new size is 200 /
            // (300 / 40) ≈ 26.7px, raised to the minimum if below it.
            float size = mContentWidth / (realWidth / textSize);
            size = size < mMinTextSize ? mMinTextSize : size;
            // 设置显示到控件上
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setText(String text) {
        // Resetting to the starting size first lets a shorter string grow back; setText calls
        // typed as other CharSequence values skip this reset.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, mMaxTextSize);
        super.setText(text);
    }

    private void initTypeface(Context context) {
        switch (mTextFont) {
            case FONT_DEFAULT:
                break;
            case FONT_MEDIUM:
                setTypeface(FontManager.getMediumTypeface(context));
                break;
            case FONT_REGULAR:
                setTypeface(FontManager.getRegularTypeface(context));
                break;
            case FONT_BEBAS_NEUE:
                setTypeface(FontManager.getBebasNeueTypeface(context));
                break;
            case FONT_BAR_LOW:
                // Barlow keeps boldness: a bold typeface from XML picks Barlow bold, and anything
                // else picks Barlow regular.
                Typeface tf = getTypeface();
                setTypeface(tf != null && tf.isBold() ? FontManager.getBarlowBoldTypeface(context)
                        : FontManager.getBarlowRegularTypeface(context));
                break;
        }
    }


}
