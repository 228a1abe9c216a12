/*
 * Pull-to-refresh header for SmartRefreshLayout, built in code from an arrow, a small spinner, a
 * title and an optional last-refresh time. The layout calls onStateChanged for each drag state; it
 * saves the state in mState and swaps the arrow, the spinner and the title. onFinish shows the
 * success or failure text and the time, then tells the listener. The text setters check mState, so
 * a new text appears at once only if it belongs to the state on screen. Colours set for pulling
 * apply to every state except the finished one.
 */
package com.cyrolor.business.widget.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import java.util.Date;

/**
 * Pull-to-refresh header with settable texts and colours for each state (pulling, release,
 * refreshing, finished, failed) and a real-time text that replaces the refreshing text while a
 * refresh runs (e.g. a sync progress). It tells its OnRefreshFinishListener when a refresh ends.
 */
public class CustomRefreshHeader extends LinearLayout implements RefreshHeader {

    public interface OnRefreshFinishListener {
        void onRefreshFinished(RefreshLayout refreshLayout, boolean success);
    }

    /**
     * Returned from onFinish as the number of milliseconds the finished text stays before the
     * header closes.
     */
    private static final int FINISH_DELAY_MS = 500;

    private final ImageView mArrowView;
    private final ProgressBar mProgressView;
    private final TextView mTitleText;
    private final TextView mLastTimeText;

    private String mPullingText = "Pull down to refresh";
    private String mReleaseText = "Release to refresh";
    private String mRefreshingText = "Refreshing...";
    private String mFinishText = "Refresh completed";
    private String mFailedText = "Refresh failed";
    @ColorInt private int mTextPullColor = Color.DKGRAY;
    @ColorInt private int mTextSuccessColor = Color.DKGRAY;
    @ColorInt private int mTextFailedColor = Color.DKGRAY;
    private boolean mEnableLastTime = true;
    private OnRefreshFinishListener mOnRefreshFinishListener;
    private RefreshState mState = RefreshState.None;

    public CustomRefreshHeader(Context context) {
        this(context, null);
    }

    public CustomRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(16);
        setPadding(0, padding, 0, padding);

        mArrowView = new ImageView(context);
        // The arrow points down while pulling and is turned 180 degrees when releasing would start
        // a refresh.
        mArrowView.setImageResource(android.R.drawable.arrow_down_float);
        mProgressView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgressView.setVisibility(GONE);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding(dp(10), 0, 0, 0);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mLastTimeText = new TextView(context);
        mLastTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        texts.addView(mTitleText);
        texts.addView(mLastTimeText);
        addView(mArrowView, new LayoutParams(dp(20), dp(20)));
        addView(mProgressView, new LayoutParams(dp(20), dp(20)));
        addView(texts);
        showText(mPullingText, mTextPullColor);
        // No time exists yet, so the time line starts hidden even when enabled.
        mLastTimeText.setVisibility(GONE);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel, e.g. 20 dp at density 2.625 is 52.5 + 0.5 = 53 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void showText(String text, @ColorInt int color) {
        mTitleText.setText(text);
        mTitleText.setTextColor(color);
    }

    public void setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        // The time line shows only when it is enabled and a time has been written, which first
        // happens on a successful finish.
        mLastTimeText.setVisibility(enable && mLastTimeText.length() > 0 ? VISIBLE : GONE);
    }

    public void setPullingText(String text) {
        mPullingText = text;
        // A new text appears at once only in the states that show it. Otherwise it waits for the
        // next state change.
        if (mState == RefreshState.None || mState == RefreshState.PullDownToRefresh) showText(text, mTextPullColor);
    }

    public void setReleaseText(String text) {
        mReleaseText = text;
        if (mState == RefreshState.ReleaseToRefresh) showText(text, mTextPullColor);
    }

    public void setRefreshingText(String text) {
        mRefreshingText = text;
        if (mState == RefreshState.Refreshing || mState == RefreshState.RefreshReleased) showText(text, mTextPullColor);
    }

    /** Text shown now while refreshing, e.g. the sync progress; other states keep their texts. */
    public void setRealTimeText(String text) {
        // The real-time text is not stored. The next entry into Refreshing or RefreshReleased
        // shows mRefreshingText again, and calls made in other states do nothing.
        if (mState == RefreshState.Refreshing || mState == RefreshState.RefreshReleased) {
            showText(text, mTextPullColor);
        }
    }

    public void setFinishText(String text) {
        // Only onFinish reads this, so a change affects the next finish, not the one on screen.
        mFinishText = text;
    }

    public void setFailedText(String text) {
        mFailedText = text;
    }

    public void setArrowColor(@ColorInt int color) {
        mArrowView.setColorFilter(color);
    }

    public void setTextPullColor(@ColorInt int color) {
        mTextPullColor = color;
        mLastTimeText.setTextColor(color);
        // The finished state keeps its success or failure colour on the title, while the time text
        // always takes this colour.
        if (mState != RefreshState.RefreshFinish) mTitleText.setTextColor(color);
    }

    public void setTextSuccessColor(@ColorInt int color) {
        mTextSuccessColor = color;
    }

    public void setTextFailedColor(@ColorInt int color) {
        mTextFailedColor = color;
    }

    public void setOnRefreshFinishListener(OnRefreshFinishListener listener) {
        mOnRefreshFinishListener = listener;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header along with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    /**
     * Theme colours from the layout are ignored; colours come only from the setters.
     */
    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    /**
     * Drag progress, release and animation start need no drawing here, since all visual changes
     * happen in onStateChanged and onFinish.
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mProgressView.setVisibility(GONE);
        mArrowView.setVisibility(GONE);
        // The arrow and the spinner both hide, leaving only the result text until the header
        // closes.
        showText(success ? mFinishText : mFailedText, success ? mTextSuccessColor : mTextFailedColor);
        if (success) {
            // The time follows the device's 12- or 24-hour setting. A failed refresh keeps the
            // previous time.
            mLastTimeText.setText(DateFormat.getTimeFormat(getContext()).format(new Date()));
            mLastTimeText.setVisibility(mEnableLastTime ? VISIBLE : GONE);
        }
        if (mOnRefreshFinishListener != null) {
            mOnRefreshFinishListener.onRefreshFinished(refreshLayout, success);
        }
        return FINISH_DELAY_MS;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // mState is saved before the switch so the text setters can tell which state is on screen.
        mState = newState;
        switch (newState) {
            case None:
            case PullDownToRefresh:
                // Returning to None brings back the arrow that onFinish hid.
                mArrowView.setVisibility(VISIBLE);
                mArrowView.setRotation(0);
                mProgressView.setVisibility(GONE);
                showText(mPullingText, mTextPullColor);
                break;
            case ReleaseToRefresh:
                // Only the rotation changes, because the arrow is already visible from the pulling
                // state.
                mArrowView.setRotation(180);
                showText(mReleaseText, mTextPullColor);
                break;
            case RefreshReleased:
            case Refreshing:
                mArrowView.setVisibility(GONE);
                mProgressView.setVisibility(VISIBLE);
                showText(mRefreshingText, mTextPullColor);
                break;
            // Other states, including RefreshFinish, change nothing here; onFinish sets the
            // finished look.
            default:
                break;
        }
    }
}
