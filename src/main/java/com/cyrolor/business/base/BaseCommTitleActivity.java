/*
 * Base activity that gives screens a shared title bar, with a left area, a title, right text and
 * icon slots, a second right icon, a bottom button and a content container. initViews looks up
 * these views and routes their clicks to overridable hooks. It then supplies the subclass content
 * either by inflating it into the container or by using the view binding root. initEvent later
 * applies the visibility hooks and matches the status bar to the title background. The initTitle
 * overloads choose which title-bar slots are shown and return this for chaining, while two
 * LoadingDialog instances are created once and shown or dismissed on demand.
 */
package com.cyrolor.business.base;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cyrolor.basic.mvp.BasePresenter;
import com.cyrolor.basic.utils.StatusBarUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.dialog.LoadingDialog;
import com.cyrolor.devices.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCommTitleActivity<VB extends ViewBinding, P extends BasePresenter> extends BaseCyroLorActivity<VB, P> {
    protected LinearLayout mLayoutLeft;
    protected AppCompatTextView mTvLeft;
    protected AppCompatImageView mIvLeft;
    protected AppCompatTextView mTvTitle;
    protected LinearLayout mLayoutRight;
    protected AppCompatTextView mTvRight;
    protected AppCompatImageView mIvRight;
    protected AppCompatImageView mIvRight2;
    protected FrameLayout mLayoutContainer;
    protected RelativeLayout mLayoutTitle;
    protected RelativeLayout mLayoutBottom;
    protected ImageView ivBg;
    protected TextView mTvBottomBtn;
    /**
     * Decides which hook a tap on mIvRight calls. It is reset in doBeforeOnCreate and set only by
     * the initTitle overload that takes an image and a boolean.
     */
    public boolean mIsRightTvShow = false;
    public TextView tvToast;
    /**
     * Root of the content area: either the inflated content layout or the binding root. It stays
     * null when getContentLayoutRes returns 0.
     */
    public View view;
    private LoadingDialog mCancelableLoadingDialog;
    private LoadingDialog noCancleLoadingDialog;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_comm_title;
    }

    @Override
    protected void doBeforeOnCreate() {
        super.doBeforeOnCreate();
        // Resetting here makes a right-icon tap default to onRightClicked until a subclass opts
        // in.
        mIsRightTvShow = false;
    }

    @Override
    protected List<Integer> getLayoutItemId() {
        List<Integer> res = new ArrayList<>();
        res.add(R.id.layout_container);
        res.add(R.id.tv_title);
        res.add(R.id.iv_left);
        res.add(R.id.tv_left);
        res.add(R.id.layout_left);
        res.add(R.id.tv_right);
        res.add(R.id.iv_right);
        res.add(R.id.layout_right);
        res.add(R.id.layout_title);
        res.add(R.id.iv_right2);
        res.add(R.id.iv_bg);
        return res;
    }


    public void setBaseDetail(boolean baseDetail) {
        // isBaseDetail is read in initViews to choose where content goes, so it only has an effect
        // if set before that runs.
        isBaseDetail = baseDetail;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // initEvent and setTitleBackground set the status bar again from the title bar's
        // background colour.
        setStatusBarColor(getColor(R.color.translate), true);

        int layoutRes = getContentLayoutRes();

        mLayoutContainer = findViewById(R.id.layout_container);
        mLayoutTitle = findViewById(R.id.layout_title);
        mTvTitle = findViewById(R.id.tv_title);

        mIvLeft = findViewById(R.id.iv_left);
        mTvLeft = findViewById(R.id.tv_left);
        mLayoutLeft = findViewById(R.id.layout_left);
        mTvRight = findViewById(R.id.tv_right);
        mIvRight = findViewById(R.id.iv_right);
        mLayoutRight = findViewById(R.id.layout_right);
        mIvRight2 = findViewById(R.id.iv_right2);
        ivBg = findViewById(R.id.iv_bg);
        mLayoutBottom = findViewById(R.id.rl_bottom_btn);
        mTvBottomBtn = findViewById(R.id.tv_bottom_btn);
        tvToast = findViewById(R.id.tv_text);

        mLayoutLeft.setOnClickListener(v -> onLeftClicked());
        mIvRight2.setOnClickListener(v -> onRight2Clicked());
        // The bottom button shares onRightClicked with the right icon, so the text overload
        // initTitle(title, rightString) can move the right action to the bottom.
        mTvBottomBtn.setOnClickListener(v -> onRightClicked());

        mIvRight.setOnClickListener(v -> {
            // Taps rejected by AppUtils.isNormalClick are dropped; the other listeners have no
            // such check.
            if (!AppUtils.isNormalClick())
                return;
            if (mIsRightTvShow)
                onRightIvClicked();
            else onRightClicked();
        });

        // A layout id of 0 means no content, and view stays null. In detail mode, inflating with a
        // null parent means the root's layout params are ignored when it is added to the
        // container. Otherwise, the freshly inflated view is replaced by the binding root and goes
        // unused.
        if (layoutRes != 0) {
            view = LayoutInflater.from(this).inflate(layoutRes, null);
            if (isBaseDetail) {
                mLayoutContainer.addView(view);
                initContentViews(view);
            } else {
                view = binding.getRoot();
                initContentViews(binding.getRoot());
            }
        }
        // The dialogs are created up front; each show and hide method below recreates its dialog
        // only if the field is null.
        mCancelableLoadingDialog = LoadingDialog.getInstance("", true);
        noCancleLoadingDialog = LoadingDialog.getInstance("", false);

    }

    protected void showCancelableLoading() {
        if (null != mCancelableLoadingDialog) {
            mCancelableLoadingDialog.show(getSupportFragmentManager());
        } else {
            mCancelableLoadingDialog = LoadingDialog.getInstance("", true);
            mCancelableLoadingDialog.show(getSupportFragmentManager());
        }
    }

    protected void hideCancelableLoading() {
        if (null != mCancelableLoadingDialog) {
            mCancelableLoadingDialog.dismiss();
        } else {
            mCancelableLoadingDialog = LoadingDialog.getInstance("", true);
            mCancelableLoadingDialog.dismiss();
        }
    }

    protected void showNoCancelableLoading() {
        if (null != noCancleLoadingDialog) {
            noCancleLoadingDialog.show(getSupportFragmentManager());
        } else {
            noCancleLoadingDialog = LoadingDialog.getInstance("", true);
            noCancleLoadingDialog.show(getSupportFragmentManager());
        }
    }

    protected void hideNoCancelableLoading() {
        if (null != noCancleLoadingDialog) {
            noCancleLoadingDialog.dismiss();
        } else {
            noCancleLoadingDialog = LoadingDialog.getInstance("", true);
            noCancleLoadingDialog.dismiss();
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Colours the status bar to blend with the title bar, falling back to primary_background
        // when that background is not a plain colour.
        setStatusBarColor(getViewBackgroundColor(mLayoutTitle), true);
        mLayoutLeft.setVisibility(getTitleLeftVisibility());
        mLayoutRight.setVisibility(getTitleRightVisibility());
        mIvRight2.setVisibility(getTitleRight2Visibility());
    }


    /**
     * Subclasses return their content layout, or 0 for none; see initViews.
     */
    protected abstract int getContentLayoutRes();

    protected void initContentViews(View view) {
    }

    protected void onLeftClicked() {
        // The default left action closes the activity, running any exit transition.
        finishAfterTransition();
    }

    protected void onRightClicked() {

    }

    protected void onRightIvClicked() {

    }


    protected void onRight2Clicked() {

    }

    protected int getTitleRightVisibility() {
        return View.GONE;
    }

    protected int getTitleLeftVisibility() {
        return View.VISIBLE;
    }

    protected int getTitleRight2Visibility() {
        return View.GONE;
    }

    /**
     * 获取view的背景色
     *
     * @param view
     * @return 颜色值
     */
    private int getViewBackgroundColor(View view) {
        // Only a ColorDrawable yields its colour. A gradient, bitmap or missing background returns
        // the default instead.
        int defaultColor = getResources().getColor(R.color.primary_background);
        if (view.getBackground() instanceof ColorDrawable) {
            ColorDrawable cd = (ColorDrawable) view.getBackground();
            return cd.getColor();
        }
        return defaultColor;
    }


    protected BaseCommTitleActivity initTitle(String title) {
        mTvTitle.setText(title);
        mLayoutRight.setVisibility(View.GONE);
        return this;
    }

    /**
     * Hides both side areas, leaving only the centred title.
     */
    protected BaseCommTitleActivity initTitle(String title, boolean isRightTvShow) {
        mTvTitle.setText(title);
        mLayoutRight.setVisibility(View.GONE);
        mLayoutLeft.setVisibility(View.GONE);
        return this;
    }

    protected BaseCommTitleActivity initTitle(String title, @DrawableRes int right) {
        mTvTitle.setText(title);
        mIvRight.setImageResource(right);
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight2.setVisibility(View.GONE);
        mTvRight.setVisibility(View.GONE);
        mLayoutRight.setVisibility(View.VISIBLE);
        return this;
    }

    protected BaseCommTitleActivity initTitle(String title, @DrawableRes int imageRight, boolean isRightTvShow) {
        mTvTitle.setText(title);
        mIvRight.setImageResource(imageRight);
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight2.setVisibility(View.GONE);
        mTvRight.setVisibility(View.GONE);
        mLayoutRight.setVisibility(View.VISIBLE);
        // Setting the flag makes taps on mIvRight go to onRightIvClicked instead of
        // onRightClicked.
        mIsRightTvShow = isRightTvShow;
        return this;
    }

    /**
     * The text goes to the bottom button, whose tap calls onRightClicked. mTvRight receives the
     * same text but stays hidden, and so do all the title-bar right controls.
     */
    protected BaseCommTitleActivity initTitle(String title, String rightString) {
        mTvTitle.setText(title);
        mTvRight.setText(rightString);
        mLayoutBottom.setVisibility(View.VISIBLE);
        mTvBottomBtn.setText(rightString);
        mLayoutRight.setVisibility(View.GONE);
        mTvRight.setVisibility(View.GONE);
        mIvRight2.setVisibility(View.GONE);
        mIvRight.setVisibility(View.GONE);

        return this;
    }

    protected BaseCommTitleActivity initTitle(String title, String rightString, boolean isShowRightTv) {
        mTvTitle.setText(title);
        mTvRight.setText(rightString);
        mLayoutRight.setVisibility(View.VISIBLE);
        mTvRight.setVisibility(View.VISIBLE);
        mIvRight2.setVisibility(View.GONE);
        mIvRight.setVisibility(View.GONE);
        return this;
    }

    public void correctedPaddingByTitle() {
        // Runs only when both title and right text are visible, and post delays the work until
        // after layout so widths are known. The offset is the larger of the right text's width
        // plus its right edge and sw_dp_40, capped at half the title width, and it is applied to
        // both sides. For example, width 60, right edge 1000 and title width 800 give min(1060,
        // 400) = 400 px per side.
        if (mTvTitle.getVisibility() == View.VISIBLE && mTvRight.getVisibility() == View.VISIBLE) {
            mTvRight.post(new Runnable() {
                @Override
                public void run() {
                    int rightWidth = mTvRight.getRight();
                    int offset = Math.max(mTvRight.getWidth() + rightWidth, Math.round(getResources().getDimension(R.dimen.sw_dp_40)));
                    int minOffset = Math.min(offset, mTvTitle.getWidth() / 2);
                    mTvTitle.setPadding(minOffset, 0, minOffset, 0);
                }
            });
        }
    }

    protected BaseCommTitleActivity initTitle(String title, @DrawableRes int right, @DrawableRes int right2) {
        mTvTitle.setText(title);
        mIvRight.setImageResource(right);
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight2.setImageResource(right2);
        mIvRight2.setVisibility(View.VISIBLE);
        mTvRight.setVisibility(View.GONE);
        mLayoutRight.setVisibility(View.VISIBLE);
        return this;
    }

    public void showRightIvButton() {
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight2.setVisibility(View.VISIBLE);
    }

    public void hideRightIvButton() {
        mIvRight.setVisibility(View.GONE);
        mIvRight2.setVisibility(View.GONE);
    }

    /**
     * The resource becomes the title background. The status bar is then recoloured from it, and
     * the same resource value is passed on for the navigation bar.
     */
    protected BaseCommTitleActivity setTitleBackground(@DrawableRes int color) {
        mLayoutTitle.setBackgroundResource(color);
        setStatusBarColor(getViewBackgroundColor(mLayoutTitle), true);
        StatusBarUtil.setNavigationBarColor(this, color);
        return this;
    }

    /**
     * Despite its name, the argument is a View visibility constant applied to the whole title bar.
     */
    protected BaseCommTitleActivity setTitleVisibility(int gone) {
        mLayoutTitle.setVisibility(gone);
        return this;
    }


    /**
     * Affects only the right text view; the icons and the bottom button keep their enabled state.
     */
    protected void setRightEnable(boolean enable) {
        mTvRight.setEnabled(enable);
    }

}
