/*
 * Shows one image page per recommendation entity in a ViewPager, working from its own copy of the
 * list given to the constructor or to setData. instantiateItem inflates a page when the pager asks
 * for one, adds it to the container and returns the view itself as the page key. isViewFromObject
 * then compares by identity, and destroyItem removes that same view. Taps are passed on with the
 * entity and position to an optional listener.
 */
package com.cyrolor.business.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.utils.glide.GlideUtil;
import com.cyrolor.data.model.entity.RecommendEntity;

import java.util.ArrayList;
import java.util.List;

public class RecommendPagerAdapter extends PagerAdapter {

    /**
     * Filled by copying elements from the caller's list. getData returns this same list, so edits
     * made through it change what later pages show without any notify call.
     */
    private final List<RecommendEntity> mRecommendEntityList = new ArrayList<>();

    public RecommendPagerAdapter(List<RecommendEntity> data) {
        mRecommendEntityList.clear();
        if (data != null) {
            mRecommendEntityList.addAll(data);
        }
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_recommend, null);
        final AppCompatImageView imageView = itemView.findViewById(R.id.iv_img);
        final RecommendEntity entity = mRecommendEntityList.get(position);
        // An empty picUrl makes the placeholder resource load as the image itself. The same
        // resource is also passed as the placeholder, and 10 dp is converted to pixels for the
        // remaining argument.
        GlideUtil.loadImgFilletCenterCrop(imageView, TextUtils.isEmpty(entity.picUrl)? entity.imgPlaceHolderRes:entity.picUrl, DensityUtil.dip2px(10), entity.imgPlaceHolderRes);

        itemView.setOnClickListener(v -> {
            // The listener field is read when the tap happens, so a listener set after the pages
            // were built still gets clicks.
            if (mOnItemClickListener == null) {
                return;
            }
            // position is the page index captured when this page was instantiated.
            mOnItemClickListener.onItemClicked(entity, position);
        });

        container.addView(itemView);
        return itemView;
    }

    @Override
    public int getCount() {
        return mRecommendEntityList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager destroy and rebuild every live page on
        // notifyDataSetChanged, which is how setData gets new content onto pages that are already
        // showing.
        return POSITION_NONE;
    }

    public void setData(List<RecommendEntity> data) {
        mRecommendEntityList.clear();
        if (data != null) {
            mRecommendEntityList.addAll(data);
        }
        // Needed after replacing the list so getCount is re-read and the pages are rebuilt.
        notifyDataSetChanged();
    }

    public List<RecommendEntity> getData() {
        return mRecommendEntityList;
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecommendEntity recommendEntity, int position);
    }
}
