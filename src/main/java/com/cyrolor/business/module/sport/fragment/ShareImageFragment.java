/*
 * Shows one of the two share images that SportSummaryActivity keeps in static fields, and lets the
 * user either save it to the gallery or send it to another app. The boolean constructor stores
 * which image to show in the arguments. initView fetches the views from the binding, and initEvent
 * then relies on them to show the bitmap and build a horizontal list from the presenter's
 * getSharePlatformList. A tap on a list entry either saves the bitmap and shows a coloured toast,
 * or passes the bitmap to ShareHelper with that entry's package and activity.
 */
package com.cyrolor.business.module.sport.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolor.basic.mvp.BaseFragment;
import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.basic.utils.log.FilePathManager;
import com.cyrolor.business.R;
import com.cyrolor.business.databinding.FragmentShareImageBinding;
import com.cyrolor.business.module.sport.activity.SportSummaryActivity;
import com.cyrolor.business.module.sport.presenter.SportSharePresenter;
import com.cyrolor.business.utils.BitmapUtil;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewAdapter;
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder;
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter;
import com.cyrolor.business.widget.textview.AutomaticTextView;
import com.cyrolor.share.ShareHelper;
import com.cyrolor.share.SharePlatform;

/**
 * 分享图片的fragment
 */
public class ShareImageFragment extends BaseFragment<FragmentShareImageBinding, SportSharePresenter> implements BaseRecyclerViewAdapter.OnItemClickListener{
    /**
     * Argument key; initEvent reads it back to choose between the short and the long image.
     */
    private static final String KEY_IS_SHORT_IMAGE = "key_is_short_image";
    private Context mContext;
    /**
     * The same Bitmap object the summary activity holds, not a copy; both saving and sharing use
     * it.
     */
    private Bitmap mBitmap;
    private CommonRecyclerViewAdapter<SharePlatform> mAdapter;

    public ShareImageFragment(){}

    /**
     * Only which of the summary's images to show travels in the arguments, so a fragment the
     * framework re-creates through the no-argument constructor shows the same image.
     */
    public ShareImageFragment(boolean isShortImage){
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_SHORT_IMAGE, isShortImage);
        setArguments(args);
    }

    AppCompatImageView mImageView;
    RecyclerView mRvSharePlatform;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_share_image;
    }

    @Override
    protected FragmentShareImageBinding initBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentShareImageBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        super.initView();
        mImageView =  binding.ivImage;
        mRvSharePlatform = binding.rvSharePlatform;
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        mContext = getContext();
        // requireArguments throws when no arguments were set, so the fragment must come from the
        // boolean constructor. If the chosen static image is null, the image view is simply left
        // empty.
        mBitmap = requireArguments().getBoolean(KEY_IS_SHORT_IMAGE) ? SportSummaryActivity.mShortImage : SportSummaryActivity.mLongImage;
        mImageView.setImageBitmap(mBitmap);
        initRecyclerView();
    }
    /**
     * Tile width, so that four and a half tiles fit across the screen; a 1080-wide screen gives
     * 240 per tile.
     */
    private float itemWidth = 0;
    // 初始化RecyclerView控件
    private void initRecyclerView() {
        //计算item的宽度
        itemWidth = DensityUtil.getScreenWidth(mContext)/4.5f;
        mRvSharePlatform.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The presenter puts the save entry first, so position 0 always saves to the gallery and
        // every later position is an app that accepts images.
        mAdapter = new CommonRecyclerViewAdapter<SharePlatform>(getContext(), R.layout.item_share_platform, mPresenter.getSharePlatformList()) {
            @Override
            protected void convert(BaseRecyclerViewHolder holder, SharePlatform sharePlatform, int position) {
                //动态计算宽度
                holder.getView(R.id.layout_root).getLayoutParams().width = (int) itemWidth;
                holder.setImageResource(R.id.iv_icon, sharePlatform.iconRes);
                holder.<AutomaticTextView>getView(R.id.tv_name).setText(sharePlatform.name);
            }
        };
        mAdapter.setOnItemClickListener(this);
        mRvSharePlatform.setAdapter(mAdapter);
    }



    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Ignores a position past the end of the adapter's list, as can happen when a click
        // arrives after the data changed.
        if (position >= mAdapter.getDataList().size()) {return;}
        SharePlatform sharePlatform = mAdapter.getDataList().get(position);
        if (sharePlatform == null) {return;}

        if(sharePlatform.isSave2Local){
            //保存到本地
            String savePath = BitmapUtil.saveImage2Gallery(mContext, mBitmap, FilePathManager.getInstance().getShareFilePath());
            // A null or empty path counts as failure, giving the danger colour with save_failed;
            // any other path gives the success colour and the saved-to-album message.
            int color = TextUtils.isEmpty(savePath) ? R.color.primary_danger : R.color.primary_success;
            int msgId = TextUtils.isEmpty(savePath) ? R.string.save_failed : R.string.has_been_saved_to_the_system_album;
            CustomToast.showToast(mContext.getColor(color), mContext.getString(msgId));
            return;
        }

        //分享到第三方
        ShareHelper.shareImg(mContext, sharePlatform.pkgName, sharePlatform.classFullName, mBitmap);
    }
}
