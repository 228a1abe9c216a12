/*
 * Renders the user profile tab. It binds its views once, then fills in name, avatar, cache size
 * and unread count from UserPresenter, and sends taps on to other screens. initView must run
 * before initEvent, because initEvent reads mLayoutTitle and mScrollView, which initView assigns.
 * Each time the fragment becomes visible it rereads user info and queries the unread count. It
 * also starts an async cache-size calculation whose result comes back through onGetCache. The
 * stored mCache then decides whether a tap on the clear-cache item opens a confirm dialog or only
 * shows a toast.
 */
package com.cyrolor.business.module.main;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.cyrolor.basic.eventbus.BaseEvent;
import com.cyrolor.basic.eventbus.EventConstant;
import com.cyrolor.basic.mvp.BaseFragment;
import com.cyrolor.basic.utils.BasicConfig;
import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.basic.utils.StatusBarUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.databinding.FragmentMineBinding;
import com.cyrolor.business.dialog.CommBottomConfirmDialog;
import com.cyrolor.business.module.author.activity.LoginActivity;
import com.cyrolor.business.module.common.WebViewActivity;
import com.cyrolor.business.module.mine.activity.AboutAppActivity;
import com.cyrolor.business.module.mine.activity.AccountActivity;
import com.cyrolor.business.module.mine.activity.FaqActivity;
import com.cyrolor.business.module.mine.activity.GoalSettingActivity;
import com.cyrolor.business.module.mine.activity.MsgCenterActivity;
import com.cyrolor.business.module.mine.activity.SystemPermissionActivity;
import com.cyrolor.business.module.mine.activity.UnitSettingActivity;
import com.cyrolor.business.utils.AppCacheManager;
import com.cyrolor.business.utils.glide.GlideUtil;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.business.widget.textview.AutomaticTextView;
import com.cyrolor.business.widget.textview.RegularTextView;
import com.cyrolor.data.model.entity.UserInfo;

public class UserFragment extends BaseFragment<FragmentMineBinding, UserPresenter> implements UserView, View.OnClickListener {

    private LinearLayout mLayoutTitle;
    private NestedScrollView mScrollView;
    private AppCompatTextView mTvTitle;
    private AppCompatImageView mIvAvatar;
    private RegularTextView mTvGuestMode;
    private AutomaticTextView mTvNickname;
    private RegularTextView mTvEdit;
    private CommItemView mItemClearCache;
    private AppCompatTextView mTvMsgCount;
    private LinearLayout mLayoutLogin;
    private AppCompatTextView mTvLogin;
    private CommItemView mItemGoalSet;
    private CommItemView mItemUnitSet;

    /**
     * Taken from getContext in initEvent and null until then, so initScrollView and the click
     * handlers rely on initEvent having run first.
     */
    private Context mContext;
    /**
     * Last total cache size delivered by onGetCache. It stays 0 until the first calculation
     * returns, so a tap on clear cache before then only shows the no-cache toast.
     */
    private long mCache;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected FragmentMineBinding initBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMineBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        super.initView();
        mLayoutTitle = binding.layoutTitle;
        mScrollView = binding.scrollView;
        mTvTitle = binding.tvTitle;
        mIvAvatar = binding.ivAvatar;
        mTvGuestMode = binding.tvGuestMode;
        mTvNickname = binding.tvNickname;
        mTvEdit = binding.tvEdit;
        mItemClearCache = binding.itemClearCache;
        mTvMsgCount = binding.tvMsgCount;
        mLayoutLogin = binding.layoutLogin;
        mTvLogin = binding.tvLogin;
        mItemGoalSet = binding.itemGoalSet;
        mItemUnitSet = binding.itemUnitSet;

        binding.itemAboutApp.setOnClickListener(this);
        mLayoutTitle.setOnClickListener(this);
        mScrollView.setOnClickListener(this);
        mTvTitle.setOnClickListener(this);
        mIvAvatar.setOnClickListener(this);
        mTvGuestMode.setOnClickListener(this);
        mTvNickname.setOnClickListener(this);
        mTvEdit.setOnClickListener(this);
        mItemClearCache.setOnClickListener(this);
        mTvMsgCount.setOnClickListener(this);
        mLayoutLogin.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        binding.tvLoginTip.setOnClickListener(this);
        mItemGoalSet.setOnClickListener(this);
        mItemUnitSet.setOnClickListener(this);
        binding.layoutInfo.setOnClickListener(this);
        binding.itemSystemPermission.setOnClickListener(this);
        binding.itemBackgroundRunningProtectionGuide.setOnClickListener(this);
        binding.layoutMsgEnter.setOnClickListener(this);
        binding.itemFaq.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mContext = getContext();
        // The cast assumes the title bar's parent is a LinearLayout. The status bar height is
        // added to the existing top margin, which pushes the title below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLayoutTitle.getLayoutParams();
        layoutParams.topMargin += StatusBarUtil.getStatusBarHeight(mContext);
        mLayoutTitle.setLayoutParams(layoutParams);

        // The scroll listener reads the screen height through mContext, which is assigned just
        // above.
        initScrollView();
        refreshAvatar();

        // Underlines the part of the login tip written between braces. Example: for "Tap {here} to
        // log in", the start is 4 and the end is 9. Once both braces are removed, "here" runs from
        // 4 up to 8, which is why the span ends at indexEnd - 1. The offsets rely on a single
        // brace pair with the opening brace first.
        String tip = binding.tvLoginTip.getText().toString();
        if (tip.contains("{")) {
            int indexStart = tip.indexOf("{");
            int indexEnd = tip.indexOf("}");
            tip = tip.replace("{", "").replace("}", "");

            SpannableString spannableString = new SpannableString(tip);
            spannableString.setSpan(new UnderlineSpan(), indexStart, indexEnd - 1, 512);
            binding.tvLoginTip.setText(spannableString);
        }
    }

    private void initScrollView() {
        // The title size shrinks from 27 as the page scrolls, using size = (1 - scrollY / (0.7 ×
        // screenHeight)) × 27. On a 2000 px screen, scrollY 350 gives 20.25. Past about 467 the
        // result falls below 18 and the listener returns early, so the title keeps its last size
        // and grows again when scrolled back up.
        int screenHeight = DensityUtil.getScreenHeight(mContext);
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            LogUtil.d("onScrollChange scrollY : " + scrollY);
            float textSize = (1 - scrollY / (screenHeight * 0.7f)) * 27;
            if (textSize < 18) {
                return;
            }
            // The float overload of setTextSize takes the value in scaled pixels.
            mTvTitle.setTextSize(textSize);
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Runs on every show, so the name texts reflect the current guest state and stored user
        // info.
        refreshUserInfo();
        // Asynchronous. The item is updated later in onGetCache, not here.
        mPresenter.calculateCache();
        setUnreadMsgCount();
    }

    private void setUnreadMsgCount() {
        // The presenter caps the count at 99. A count of 0 hides the badge, but its text is still
        // set to 0.
        int unreadCount = mPresenter.queryUnreadMsgCount();
        mTvMsgCount.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        mTvMsgCount.setText(String.valueOf(unreadCount));
    }

    private void refreshUserInfo() {
        // In guest mode a fixed name is shown and the login layout is made visible. Only this
        // branch changes that layout's visibility.
        if (CacheDataHelper.INSTANCE.getIsInGuest()) {
            mTvGuestMode.setText(getString(R.string.tourist_visit_in_progress));
            mTvNickname.setText("User");
            mLayoutLogin.setVisibility(View.VISIBLE);
        } else {
            // getUserInfo never returns null and replaces an empty nickname with User, so the name
            // always gets text. In this branch the guest-mode text view shows the username.
            UserInfo userInfo = mPresenter.getUserInfo();
            mTvNickname.setText(userInfo.getNickname());
            mTvGuestMode.setText(userInfo.getUsername());
        }
    }

    private void refreshAvatar() {
        // The default circle image is passed as the third argument in both calls. When the avatar
        // URL is empty or null, it is also the image that gets loaded.
        UserInfo userInfo = mPresenter.getUserInfo();
        int defaultAvatar = R.mipmap.ic_default_avater_circle_56;

        if (!TextUtils.isEmpty(userInfo.getAvatarUrl())) {
            GlideUtil.loadImgCircle(mIvAvatar, userInfo.getAvatarUrl(), defaultAvatar);
        } else {
            GlideUtil.loadImgCircle(mIvAvatar, defaultAvatar, defaultAvatar);
        }
    }

    @Override
    public void handleEvent(BaseEvent event) {
        super.handleEvent(event);
        // Null events are dropped after the base class has seen them. Gender and avatar updates
        // both reload only the avatar, while user info updates refresh only the name texts.
        if (event == null) return;
        switch (event.type) {
            case EventConstant.USER_INFO_UPDATED:
                refreshUserInfo();
                break;
            case EventConstant.GENDER_UPDATED:
            case EventConstant.AVATAR_UPDATED:
                refreshAvatar();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    public void onGetCache(long cache) {
        // Kept for the zero check in onClick, and shown on the item in the format produced by
        // AppCacheManager.
        mCache = cache;
        mItemClearCache.setData(AppCacheManager.getFormatSize(mCache));
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Views registered in initView whose id has no branch here, such as
        // the title or the scroll view, do nothing when tapped.
        int viewId = v.getId();
        if (viewId == R.id.tv_login_tip) {
            startActivity(new Intent(mContext, LoginActivity.class));
        } else if (viewId == R.id.layout_info || viewId == R.id.tv_nickname || viewId == R.id.iv_avatar) {
            startActivity(new Intent(mContext, AccountActivity.class));
        } else if (viewId == R.id.item_faq) {
            FaqActivity.jump2WithType(mContext, 0, null);
        } else if (viewId == R.id.item_feedback) {

        } else if (viewId == R.id.item_about_app) {
            startActivity(new Intent(mContext, AboutAppActivity.class));
        } else if (viewId == R.id.item_clear_cache) {
            // A size of 0, including before the first calculation has returned, shows a toast
            // instead of the dialog. Confirming runs clearCache in the presenter, which
            // recalculates afterwards so onGetCache refreshes this item.
            if (mCache == 0) {
                CustomToast.showToast(getString(R.string.no_cache_data));
                return;
            }
            CommBottomConfirmDialog.getInstance(getString(R.string.clean_cache_tip), null, true)
                    .setRightClickListener(v1 -> mPresenter.clearCache())
                    .show(getParentFragmentManager());
        } else if (viewId == R.id.item_system_permission) {
            startActivity(new Intent(mContext, SystemPermissionActivity.class));
        } else if (viewId == R.id.item_background_running_protection_guide) {
            WebViewActivity.launch(requireActivity(), "", BasicConfig.APP_BACK_GUIDE_URL, 4);
        } else if (viewId == R.id.layout_msg_enter) {
            startActivity(new Intent(mContext, MsgCenterActivity.class));
        } else if (viewId == R.id.item_goal_set) {
            GoalSettingActivity.jump2GoalSetting(requireActivity(), false);
        } else if(viewId == R.id.item_unit_set) {
            startActivity(new Intent(requireActivity(), UnitSettingActivity.class));
        }
    }
}
