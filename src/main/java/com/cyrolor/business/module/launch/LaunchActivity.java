/*
 * Runs the splash screen: on first start it schedules a 1.5-second logo delay, refreshes the login
 * token and asks the presenter for a cached launch ad. The activity is itself the Runnable posted
 * on both the logo and the skip button. run() branches on mIsAdShown and the stored protocol
 * agreement to tick the ad countdown, show the protocol dialog or route onward. Routing goes
 * through doCountdownOver, which opens user setup, the main screen or a login screen depending on
 * login state.
 */
package com.cyrolor.business.module.launch;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.cyrolor.basic.utils.BasicConfig;
import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.basic.utils.StatusBarUtil;
import com.cyrolor.basic.utils.log.LogUtil;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.CacheDataHelper;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseCyroLorActivity;
import com.cyrolor.business.databinding.ActivityLaunchBinding;
import com.cyrolor.business.dialog.ProtocolDialog;
import com.cyrolor.business.module.account.activity.UserInfoSettingActivity;
import com.cyrolor.business.module.ali.login.OneKeyLoginActivity;
import com.cyrolor.business.module.author.activity.OnlyEmailLoginActivity;
import com.cyrolor.business.module.common.CommonWebActivity;
import com.cyrolor.business.module.main.MainActivity;
import com.cyrolor.business.utils.AppUtil;
import com.cyrolor.business.utils.SPManager;
import com.cyrolor.business.utils.StringUtil;
import com.cyrolor.business.utils.glide.GlideUtil;
import com.cyrolor.data.model.entity.RecommendEntity;
import com.cyrolor.devices.cache.DeviceCache;
import com.cyrolor.devices.utils.ActivityControl;
import com.cyrolor.devices.utils.AssetUtils;

import java.util.List;

/**
 * <p>
 * 应用的启动页面
 */
public class LaunchActivity extends BaseCyroLorActivity<ActivityLaunchBinding, LaunchPresenter> implements LaunchView, Runnable {

    /**
     * Delay before run() fires when no ad image has arrived; an ad that loads sooner cancels it.
     */
    public static final long DURATION_STAY = 1500;

    AppCompatImageView mIvLogo;
    AppCompatImageView mIvAd;
    AppCompatTextView mTvSkip;
    AppCompatTextView mTvClickToOraimo;

    /**
     * Seconds left on the ad countdown; run() sets it to 0 when it routes without an ad, and
     * onStart treats zero or less as routing being due.
     */
    private int mDurationSkip = 5;
    /**
     * Set once the ad bitmap is shown; it switches run() from the no-ad branches to countdown
     * ticks and keeps onStart from scheduling again.
     */
    private boolean mIsAdShown;
    private RecommendEntity mEntity;
    /**
     * Guards onStart so the delay, token refresh and ad request happen only once per instance.
     */
    private boolean mIsStart;


    @Override
    protected ActivityLaunchBinding initBinding(LayoutInflater inflater) {
        return ActivityLaunchBinding.inflate(inflater);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_launch;
    }

    @Override
    protected List<Integer> getLayoutItemId() {
        return null;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // If the launching intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the splash closes at
        // once and none of the setup below runs.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finishAfterTransition();
            return;
        }
        mIvLogo = binding.ivLogo;
        mIvAd = binding.ivAd;
        mTvSkip = binding.tvSkip;
        mTvClickToOraimo = binding.tvClickToOraimo;
        mTvSkip.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        StatusBarUtil.setImmersive(this);
        mTvSkip.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTvSkip.getLayoutParams();
        // Places the skip button 10dp below the status bar, because the immersive layout draws
        // content underneath it.
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(this) + DensityUtil.dip2px(10);
        mTvSkip.setLayoutParams(layoutParams);
        // 记录支持的设备类型
        CacheDataHelper.INSTANCE.saveSupportDeviceType();
        // 缓存为空或过短时，从 assets 读取并保存 nameOfAllah.json
        if (TextUtils.isEmpty(DeviceCache.getNameOfAllahStr()) || DeviceCache.getNameOfAllahStr().length() < 10) {
            DeviceCache.saveNameOfAllahStr(AssetUtils.getJSONFromAssetRoot(BusinessApp.getInstance(), "nameOfAllah.json"));
        }
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A countdown that hit zero while the app was not in front did not navigate, since
        // doCountdownOver checks foreground and top activity, so coming back to this screen
        // retries the routing.
        if (mDurationSkip <= 0) {
            doCountdownOver();
        }
        if (!mIsStart && !mIsAdShown) {
            // Posts this Runnable; if no ad is shown within DURATION_STAY, run() takes one of its
            // no-ad branches.
            mIvLogo.postDelayed(this, DURATION_STAY);
            mPresenter.refreshToken();
            mPresenter.requestLaunchAd();
            mIsStart = true;
        }
    }

    @Override
    public void onGetLaunchAd(RecommendEntity entity) {
        // Once an ad image has been set, later ad deliveries are ignored.
        if (mIvAd.getDrawable() != null) return;
        mEntity = entity;
        GlideUtil.readBitmap(BusinessApp.getInstance(), entity.picUrl, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The ad is not shown until the protocol is agreed; the pending logo callback is
                // then left in place to open the protocol dialog.
                if (isDestroyed()) return;
                if (!CacheDataHelper.INSTANCE.getReadProtocolForDial()) return;
                mIvAd.setImageBitmap(resource);
                // Cancels the 1.5-second no-ad callback so the countdown replaces it.
                mIvLogo.removeCallbacks(LaunchActivity.this);
                mIsAdShown = true;
                startCountdown();
            }
        });
    }

    private void startCountdown() {
        mDurationSkip = 5;
        // Removes any pending tick before posting one right away, so only one countdown chain
        // runs.
        mTvSkip.removeCallbacks(this);
        mTvSkip.post(this);
        mTvSkip.setVisibility(View.VISIBLE);
        mIvLogo.setVisibility(View.GONE);
        mTvClickToOraimo.setVisibility(View.VISIBLE);
        // Both buttons take the tint colour given by the ad entity's ARGB fields.
        int color = Color.argb(mEntity.btnAlpha, mEntity.btnRed, mEntity.btnGreen, mEntity.btnBlue);
        mTvClickToOraimo.setBackgroundTintList(ColorStateList.valueOf(color));
        mTvSkip.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        // The ad button acts only when an ad with a target URL is on screen; if opening a browser
        // throws, the URL opens in the in-app web page instead.
        if (id == R.id.tv_click_to_oraimo) {
            if (mEntity == null || TextUtils.isEmpty(mEntity.targetUrl)) return;
            if (mIvAd.getDrawable() == null) return;
            try {
                AppUtil.openBrowser(this, mEntity.targetUrl);
            } catch (Exception e) {
                e.printStackTrace();
                CommonWebActivity.jumpWithUrl(this, mEntity.targetUrl);
            }
        } else if (id == R.id.tv_skip) {
            doCountdownOver();
        }
    }

    /**
     * Each tick shows the remaining seconds, decrements and reposts after one second: starting
     * from 5 it shows 5, 4, 3, 2, 1, and the sixth tick, at 0, shows the plain skip label and
     * routes, about five seconds after the ad appeared.
     */
    private void showSkip() {
        LogUtil.d("showSkip : " + mDurationSkip);
        if (mDurationSkip <= 0) {
            mTvSkip.setText(R.string.guide_skip);
            mTvSkip.removeCallbacks(this);
            doCountdownOver();
        } else {
            mTvSkip.setText(StringUtil.format(getString(R.string.skip_x), mDurationSkip));
            mDurationSkip--;
            mTvSkip.postDelayed(this, 1000);
        }
    }

    @Override
    public void run() {
        // With an ad shown this is a countdown tick; otherwise the logo delay has ended, which
        // routes directly if the protocol was agreed, setting the countdown to 0 so onStart can
        // retry, or else asks for agreement first.
        if (mIsAdShown) {
            showSkip();
        } else if (CacheDataHelper.INSTANCE.getReadProtocolForDial()) {
            mDurationSkip = 0;
            doCountdownOver();
        } else {
            protocolDialog();
        }
    }

    //-----------------------------------以下：跳转界面-------------------------------------

    private void doCountdownOver() {
        // Clearing both callbacks first keeps a later tick or the logo delay from routing a second
        // time.
        releaseResource();
        // While the base class's login-invalid dialog is showing, no route is taken.
        if (mLoginInvalidDialog != null && mLoginInvalidDialog.isShowing()) {
            return;
        }
        // Routing happens only while the app is in the foreground with this screen on top, or when
        // no app instance exists; otherwise nothing happens here.
        if (BusinessApp.getInstance() == null
                || (BusinessApp.getInstance().isRunningForeground()
                && ActivityControl.getInstance().getTopActivity() instanceof LaunchActivity)) {
            // Logged-in and guest users go to user setup if profile or goals are incomplete, else
            // to the main screen; everyone else goes to email-only or one-key login depending on
            // BasicConfig. needSetUserInfo runs first and also restores the user ID and bound
            // device.
            boolean isLogin = mPresenter.isLogin();
            if (isLogin || mPresenter.isInGuestMode()) {
                if (mPresenter.needSetUserInfo()) {
                    jumpActivityWithFinishSelf(new Intent(this, UserInfoSettingActivity.class));
                } else if (mPresenter.needSetGoal()) {
                    jumpActivityWithFinishSelf(new Intent(this, UserInfoSettingActivity.class));
                } else {
                    // Only a logged-in user, not a guest, has the policy recorded as agreed here.
                    if (isLogin) SPManager.saveAgreedPolicy(true);
                    jumpActivityWithFinishSelf(new Intent(this, MainActivity.class));
                }
            } else {
                if (BasicConfig.isOnlyEmailLogin) {
                    startActivity(new Intent(this, OnlyEmailLoginActivity.class));
                    finishAfterTransition();
                } else {
                    jumpActivityWithFinishSelf(new Intent(this, OneKeyLoginActivity.class));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes pending callbacks so run() does not fire on a destroyed activity.
        releaseResource();
        super.onDestroy();
    }

    private void releaseResource() {
        if (null != mIvLogo) {
            mIvLogo.removeCallbacks(this);
        }
        if (null != mTvSkip) {
            mTvSkip.removeCallbacks(this);
        }
    }

    /**
     * Agreeing stores the agreement, runs the app's initBugly step and routes; cancelling finishes
     * the activity without routing.
     */
    private void protocolDialog() {
        ProtocolDialog dialog = new ProtocolDialog(this, new ProtocolDialog.OnVerifyClickListener() {
            @Override
            public void onDoneClickListener() {
                CacheDataHelper.INSTANCE.setReadProtocolForDial(true);
                BusinessApp.getInstance().initBugly();
                doCountdownOver();
            }

            @Override
            public void onCancelListener() {
                finish();
            }
        });
        dialog.show();
        // While the dialog is up, the logo is widened to 68% of its constraint width and raised to
        // a 20% vertical bias.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.ivLogo.getLayoutParams();
        layoutParams.matchConstraintPercentWidth = 0.68f;
        layoutParams.verticalBias = 0.2f;
        binding.ivLogo.setLayoutParams(layoutParams);
    }
}
