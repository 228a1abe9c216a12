/*
 * Shows recommendation entries in a ViewPager with a page indicator and turns the page every five
 * seconds while the pager is attached and holds more than one page. Each turn is a single delayed
 * post. The animated page change fires onPageSelected, which records the index and posts the next
 * turn, so manual swipes also restart the countdown. setData skips a list whose JSON matches the
 * current one, and taps on entries that have a target URL go to the item listener.
 */
package com.cyrolor.business.viewholder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;
import com.cyrolor.basic.utils.GsonUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.adapter.RecommendPagerAdapter;
import com.cyrolor.data.model.bean.MultiTypeDataModel;
import com.cyrolor.data.model.entity.RecommendEntity;

import java.util.List;

/**
 * <p>首页：推荐卡片数据显示类</p>
 */
public class RecommendViewHolder extends MultiTypeViewHolder<List<RecommendEntity>>
        implements RecommendPagerAdapter.OnItemClickListener, ViewPager.OnPageChangeListener {

    /**
     * Delay between automatic page turns, in milliseconds.
     */
    public static final int DELAY_MILLIS = 5000;

    ViewPager mViewPager;

    PageIndicatorView mPiv;

    private final Context mContext;

    /**
     * Index of the shown page, written by onPageSelected and the carousel, and reused by setData
     * when new data arrives.
     */
    private int mLastPosition;

    private RecommendPagerAdapter mAdapter;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * True between attach and detach of the pager; startCarousel posts nothing while it is false.
     */
    private boolean mAttached;

    private final Runnable mCarouselRunnable = new Runnable() {
        @Override
        public void run() {
            //如果View已经被回收
            if (mViewPager == null) {
                mHandler.removeCallbacks(mCarouselRunnable);
                return;
            }

            // Advance with wrap-around: with 3 pages, index 2 goes to 3, which resets to 0. The
            // runnable does not repost itself; the onPageSelected that follows does.
            mLastPosition++;
            if (mLastPosition >= mAdapter.getCount()) {
                mLastPosition = 0;
            }
            mViewPager.setCurrentItem(mLastPosition, true);
        }
    };

    public RecommendViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mViewPager = itemView.findViewById(R.id.vp_recommend);
        mPiv = itemView.findViewById(R.id.piv);
        initViewPager();
    }

    private void initViewPager() {
        mAdapter = new RecommendPagerAdapter(null);
        mAdapter.setOnItemClickListener(this);

        mViewPager.setAdapter(mAdapter);
        mPiv.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(this);
        // Pauses the carousel while the pager is off screen and resumes it when the pager is
        // attached again.
        mViewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                mAttached = true;
                startCarousel();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mAttached = false;
                mHandler.removeCallbacks(mCarouselRunnable);
            }
        });
    }


    @Override
    public void setData(MultiTypeDataModel<List<RecommendEntity>> model) {
        if (null == model || null == model.data) {
            return;
        }

        //不重复执行相同数据的刷新
        if (TextUtils.equals(GsonUtil.toJson(model.data), GsonUtil.toJson(mAdapter.getData()))) {
            // Equal JSON means an unchanged list, so the page and timer are left alone.
            return;
        }

        mPiv.setCount(model.data.size());
        mPiv.setAutoVisibility(true);
        mAdapter.setData(model.data);
        // Keeps the current page if it still exists; index 4 with a new three-item list falls back
        // to 0.
        if (mLastPosition < model.data.size()) {
            mViewPager.setCurrentItem(mLastPosition);
        } else {
            mViewPager.setCurrentItem(0);
        }
        // Called directly because setCurrentItem to the page already shown does not fire
        // onPageSelected.
        startCarousel();
    }

    private void startCarousel() {
        // Any pending turn is removed first, so only one runnable is ever queued. With zero or one
        // page, or while the pager is detached from the window, no turn is scheduled.
        mHandler.removeCallbacks(mCarouselRunnable);
        if (mAttached && null != mAdapter && mAdapter.getCount() > 1) {
            mHandler.postDelayed(mCarouselRunnable, DELAY_MILLIS);
        }
    }

    @Override
    public void onItemClicked(RecommendEntity infoEntity, int position) {
        // Entries without a targetUrl are ignored and never reach the listener.
        if (infoEntity == null || TextUtils.isEmpty(infoEntity.targetUrl)) {
            return;
        }
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onRecommendCardLicked(infoEntity);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Automatic and manual changes both arrive here, so the next turn is counted from the
        // latest page change.
        mLastPosition = position;
        startCarousel();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
