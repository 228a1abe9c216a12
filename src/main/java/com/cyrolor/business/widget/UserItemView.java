/*
 * A settings-style row that inflates view_user_item into itself and shows an optional left icon, a
 * title, an optional trailing arrow and a bottom divider. The constructor reads the icon, title,
 * title colour, divider flag and arrow flag from XML attributes. It then applies them through the
 * same setters callers use later, which return this for chaining.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;

/**
 * 通用信息UI组件
 */
public class UserItemView extends LinearLayout {

    AppCompatImageView mIvLeft;
    MediumTextView mTvTitle;
    View mDivider;
    AppCompatImageView mIvNext;

    public UserItemView(Context context) {
        this(context, null);
    }

    public UserItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        // All attributes are read and the array recycled before inflating.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.UserItemView);

        Drawable icon = arr.getDrawable(R.styleable.UserItemView_icon);

        String title = arr.getString(R.styleable.UserItemView_title);

        // Divider and arrow are shown unless the attributes turn them off; a missing icon
        // attribute hides the icon.
        boolean showBottomDivider = arr.getBoolean(R.styleable.UserItemView_show_bottom_divider, true);

        boolean hasNext = arr.getBoolean(R.styleable.UserItemView_hasNext, true);
        
        int titleColor = arr.getColor(R.styleable.UserItemView_title_color,context.getColor(R.color.black_color));
        arr.recycle();

        // The child views exist only after this inflate, so the findViewById calls and setters
        // must follow it.
        LayoutInflater.from(context).inflate(R.layout.view_user_item, this, true);

        mIvLeft = findViewById(R.id.iv_left);
        mTvTitle = findViewById(R.id.tv_title);
        mDivider = findViewById(R.id.divider);
        mIvNext = findViewById(R.id.iv_next);




        setIcon(icon);
        setTitle(title);
        setTitleColor(titleColor);
        showDivider(showBottomDivider);
        setHasNext(hasNext);
    }


    /**
     * Private, so the arrow's visibility is set only from the XML attribute.
     */
    private UserItemView setHasNext(boolean hasNext) {
        mIvNext.setVisibility(hasNext ? VISIBLE : GONE);
        return this;
    }

    /**
     * 设置标题
     *
     * @param title 标题内容
     * @return 调用者
     */
    public UserItemView setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public UserItemView setTitleColor(int color) {
        mTvTitle.setTextColor(color);

        return this;
    }

    /**
     * 设置标题
     *
     * @param resId 标题内容
     * @return 调用者
     */
    public UserItemView setTitle(int resId) {
        mTvTitle.setText(resId);
        return this;
    }


    /**
     * 设置左边图标
     *
     * @param iconDrawable 设置左边的图标 null  代表不显示
     * @return 调用者
     */
    public UserItemView setIcon(Drawable iconDrawable) {
        // GONE takes the icon out of the layout entirely, not just out of sight.
        if (iconDrawable == null) {
            mIvLeft.setVisibility(GONE);
        } else {
            mIvLeft.setVisibility(VISIBLE);
            mIvLeft.setImageDrawable(iconDrawable);
        }
        return this;
    }


    /**
     * 设置左边图标
     *
     * @param resId 图标资源Id，0代表不显示
     * @return 调用者
     */
    public UserItemView setIcon(int resId) {
        // Resource id 0 is taken to mean no icon.
        if (resId == 0) {
            mIvLeft.setVisibility(GONE);
        } else {
            mIvLeft.setVisibility(VISIBLE);
            mIvLeft.setImageResource(resId);
        }
        return this;
    }


    public UserItemView showDivider(boolean show) {
        mDivider.setVisibility(show ? VISIBLE : GONE);
        return this;
    }
}
