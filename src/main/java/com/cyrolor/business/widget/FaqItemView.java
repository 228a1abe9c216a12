/*
 * Compound FAQ row that inflates view_faq_item into itself and shows an icon, a title and a
 * description. The three-argument constructor reads these from XML attributes. The setters can
 * replace them later, and each setter returns the view so calls can be chained.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;

/**
 * Faq 问题选项卡
 */

public class FaqItemView extends RelativeLayout {

    /**
     * Assigned once in the constructor, after inflation, so the setters can always reach their
     * child views.
     */
    AppCompatImageView mIvIcon;
    MediumTextView mTvTitle;
    MediumTextView mTvDes;

    public FaqItemView(Context context) {
        this(context, null);
    }

    public FaqItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read and the TypedArray recycled before the layout is inflated, and the
     * findViewById lookups only work after inflate. An attribute missing from the XML comes back
     * as null, so that part starts with empty text or no image.
     */
    public FaqItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FaqItemView);
        String title = typedArray.getString(R.styleable.FaqItemView_title);
        String description = typedArray.getString(R.styleable.FaqItemView_description);
        Drawable icon = typedArray.getDrawable(R.styleable.FaqItemView_icon);
        typedArray.recycle();
        LayoutInflater.from(context).inflate(R.layout.view_faq_item, this, true);
        mIvIcon = findViewById(R.id.iv_icon);
        mTvTitle = findViewById(R.id.tv_title);
        mTvDes = findViewById(R.id.tv_des);
        setTitle(title);
        setDescription(description);
        setIcon(icon);
    }

    public FaqItemView setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    /**
     * The int overloads take a resource id and resolve it through the child view. The compile-time
     * argument type decides which overload runs.
     */
    public FaqItemView setTitle(int resId) {
        mTvTitle.setText(resId);
        return this;
    }

    public FaqItemView setDescription(String description) {
        mTvDes.setText(description);
        return this;
    }

    public FaqItemView setDescription(int resId) {
        mTvDes.setText(resId);
        return this;
    }

    public FaqItemView setIcon(Drawable icon) {
        mIvIcon.setImageDrawable(icon);
        return this;
    }

    public FaqItemView setIcon(int resId) {
        mIvIcon.setImageResource(resId);
        return this;
    }
}
