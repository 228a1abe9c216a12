/*
 * Shows one message: HTML text, an optional image, and a button leading to its link. jumpWithMsg
 * decides the route: it skips messages that carry nothing, marks the rest read and saves them with
 * update(), sends link-only messages straight to a browser, and opens this screen for the rest.
 * initData fills the text and image from the extra, and initEvent shows the details button only
 * when a redirect URL exists.
 */
package com.cyrolor.business.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCommTitleActivity;
import com.cyrolor.business.databinding.ActivityMsgDetailBinding;
import com.cyrolor.business.module.common.CommonWebActivity;
import com.cyrolor.business.utils.AppUtil;
import com.cyrolor.business.utils.glide.GlideUtil;
import com.cyrolor.data.model.table.MsgEntity;

/**
 * desc   : 消息详情
 */
public class MsgDetailActivity extends BaseCommTitleActivity implements View.OnClickListener {
    private static final String KEY_MSG = "key_msg";

    private TextView mTvContent;
    private ImageView mIvPicture;
    private TextView mTvFindOutDetails;

    private MsgEntity mMsgEntity;

    /**
     * For example, empty content and picture with a set redirectUrl goes to the browser; all three
     * empty returns without marking the message read.
     */
    public static void jumpWithMsg(Context context, MsgEntity msgEntity) {
        if (context == null || msgEntity == null ||
                (TextUtils.isEmpty(msgEntity.content) && TextUtils.isEmpty(msgEntity.picUrl)
                        && TextUtils.isEmpty(msgEntity.redirectUrl))) {
            return;
        }
        // The message is marked read and saved before leaving, and the list's click handler relies
        // on this flag to clear its dot.
        msgEntity.read = true;
        msgEntity.update();
        if (TextUtils.isEmpty(msgEntity.content) && TextUtils.isEmpty(msgEntity.picUrl)) {
            // If opening a browser throws, the link opens in the in-app web page instead.
            try {
                AppUtil.openBrowser(context, msgEntity.redirectUrl);
            } catch (Exception e) {
                e.printStackTrace();
                CommonWebActivity.jumpWithUrl(context, msgEntity.redirectUrl);
            }
        } else {
            context.startActivity(new Intent(context, MsgDetailActivity.class).putExtra(KEY_MSG, msgEntity));
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_msg_detail;
    }

    @Override
    protected void initContentViews(View rootView) {
        super.initContentViews(rootView);
        mTvContent = findViewById(R.id.tv_content);
        mIvPicture = findViewById(R.id.iv_picture);
        mTvFindOutDetails = findViewById(R.id.tv_find_out_details);
    }

    @Override
    protected ViewBinding initBinding(LayoutInflater inflater) {
        return ActivityMsgDetailBinding.inflate(inflater);
    }

    @Override
    protected void initData() {
        super.initData();
        mMsgEntity = (MsgEntity) getIntent().getSerializableExtra(KEY_MSG);
        if (mMsgEntity == null) {
            return;
        }
        if (!TextUtils.isEmpty(mMsgEntity.content)) {
            // Html.fromHtml turns the markup into styled text.
            mTvContent.setText(Html.fromHtml(mMsgEntity.content));
        }
        mTvContent.setVisibility(TextUtils.isEmpty(mMsgEntity.content) ? View.GONE : View.VISIBLE);
        mIvPicture.setVisibility(TextUtils.isEmpty(mMsgEntity.picUrl) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(mMsgEntity.picUrl)) {
            // The last argument is 10 dp converted to pixels.
            GlideUtil.loadImgCross(mIvPicture, mMsgEntity.picUrl, DensityUtil.dip2px(10));
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        initTitle(getString(R.string.message_center));
        // The listener is attached only when a URL exists, so onClick can read
        // mMsgEntity.redirectUrl.
        if (mMsgEntity == null || TextUtils.isEmpty(mMsgEntity.redirectUrl)) {
            mTvFindOutDetails.setVisibility(View.GONE);
        } else {
            mTvFindOutDetails.setVisibility(View.VISIBLE);
            mTvFindOutDetails.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // This uses the same browser-then-in-app fallback as jumpWithMsg.
            AppUtil.openBrowser(this, mMsgEntity.redirectUrl);
        } catch (Exception e) {
            e.printStackTrace();
            CommonWebActivity.jumpWithUrl(this, mMsgEntity.redirectUrl);
        }
    }

}
