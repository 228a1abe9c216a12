/*
 * A horizontal layout that puts the view_loading layout inside itself and shows an optional
 * message below, read from the loadingText XML attribute or set later in code. The message view is
 * visible only when there is text to show. Both setters return this view so calls can be chained.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyrolor.business.R;

public class CommLoadingView extends LinearLayout {
    TextView mTvLoading;
    private String mLoadingText;

    public CommLoadingView(Context context) {
        this(context, null);
    }

    public CommLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, @Nullable AttributeSet attrs) {
        // With attachToRoot true, inflate returns this layout itself, so findViewById searches the
        // children that were just added.
        View view = LayoutInflater.from(context).inflate(R.layout.view_loading, this, true);
        mTvLoading = view.findViewById(R.id.tv_loading);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommLoadingView);
        mLoadingText = ta.getString(R.styleable.CommLoadingView_loadingText);

        ta.recycle();

        // If the attribute is absent, the text is null, and the message view starts out hidden.
        setLoadingText(mLoadingText);
    }

    public CommLoadingView setLoadingText(int resId) {
        // A resId of 0 means no text: the view is hidden, and whatever text it had before is left
        // in place.
        if (resId != 0) {
            mTvLoading.setText(resId);
        }
        mTvLoading.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommLoadingView setLoadingText(String text) {
        // Both null and "" hide the view; the old text is not cleared.
        if (TextUtils.isEmpty(text)) {
            mTvLoading.setVisibility(View.GONE);
        } else {
            mTvLoading.setVisibility(View.VISIBLE);
            mTvLoading.setText(text);
        }
        return this;
    }
}
