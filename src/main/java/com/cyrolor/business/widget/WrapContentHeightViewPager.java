/*
 * A ViewPager whose height follows the page registered for the current index. Callers register
 * page views with setViewForPosition and call resetHeight when the page changes. onMeasure then
 * measures that page and forces its height, unless the page carries a Float tag, in which case the
 * parent's height spec is passed through. Touch paging is blocked while noScroll is true, which is
 * its initial value.
 */
package com.cyrolor.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class WrapContentHeightViewPager extends ViewPager {


    /**
     * 是否禁止滚动
     */
    private boolean noScroll = true;

    /**
     * 存放的高度
     */
    private int height = 0;

    /**
     * 当前页
     */
    private int currentIndex;

    /**
     * 存放按照位置排序的每一页要显示的内容
     */
    private HashMap<Integer, View> mChildrenViews = new LinkedHashMap<Integer, View>();

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Example: a page that measures 420 px under an unbounded height spec makes the pager measure
     * with EXACTLY 420.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the map holds no more entries than currentIndex, the height stored by an earlier
        // pass is forced again.
        boolean ishadReasetTag = false;
        //下面获取当前页child的高度
        if (mChildrenViews.size() > currentIndex) {// 异常保护
            View child = mChildrenViews.get(currentIndex);
            Object tag = child.getTag();
            // For a Float tag the height is taken from the tag, but the incoming spec is passed on
            // unchanged.
            if (tag != null && tag instanceof Float) {
                ishadReasetTag = true;
                height = (int) ((float) tag);
            } else {
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = child.getMeasuredHeight();//采用当前页view的高度。
            }
        }
        super.onMeasure(widthMeasureSpec, (!ishadReasetTag && mChildrenViews.size() != 0) ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : heightMeasureSpec);

    }


    /**
     * 重新设置view大小，传入滚动到的位置
     *
     * @param position 当前页的位置
     */
    public void resetHeight(int position) {
        // No measuring happens here; the height comes from the page's Float tag or from the last
        // onMeasure.
        this.currentIndex = position;

        if (mChildrenViews.size() > position) {// 异常保护
            // 下面的代码大意是获取当前位置的view实例
            View child = mChildrenViews.get(currentIndex);
            Object tag = child.getTag();
            boolean isNeedReSetheight = false;
            if (tag != null && tag instanceof Float) {
                isNeedReSetheight = true;
                height = (int) ((float) tag);
            }
            if (isNeedReSetheight) {
                // The cast requires the parent to be a LinearLayout. setLayoutParams requests a
                // new layout, which reruns onMeasure with the new index.
                LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) getLayoutParams();
                if (para == null) {
                    para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                } else {
                    para.height = LinearLayout.LayoutParams.MATCH_PARENT;
                }
                setLayoutParams(para);
            } else {
                LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) getLayoutParams();
                if (para == null) {
                    para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                } else {
                    para.height = height;
                }
                setLayoutParams(para);
            }

        }
    }

    /**
     * 把每个位置的view按照先后顺序放入到hashmap中
     *
     * @param view     该位置的view
     * @param position 页的位置
     */
    public void setViewForPosition(View view, int position) {
        // Keyed by page position; registering the same position again replaces the earlier view.
        mChildrenViews.put(position, view);
    }

    /**
     * Returning false without calling super drops every gesture, so no swipe can change pages.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        /**
         * 是否可以滚动
         */
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    /**
     * Never intercepting leaves all touches to the page's own children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        /**
         * 是否拦截touch事件
         */
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }
}
