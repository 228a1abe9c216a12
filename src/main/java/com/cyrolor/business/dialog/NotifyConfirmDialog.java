/*
 * A two-button confirmation dialog whose content, button texts and button colours travel in the
 * arguments bundle built by one of three getInstance overloads. initData applies those values: it
 * hides empty content and keeps the layout's text and colour when a value is empty or 0. It also
 * starts an RxJava one-second interval that toggles the app switch on the main thread, while both
 * switches are made non-clickable. Either button runs its optional listener and dismisses. The
 * interval is disposed both in dismissAllowingStateLoss and in onDestroyView.
 */
package com.cyrolor.business.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;

import com.kyleduo.switchbutton.SwitchButton;
import com.cyrolor.basic.dialog.BaseDialogFragment;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class NotifyConfirmDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Content of the announcement
     */
    private static final String KEY_CONTENT = "key_content";

    /**
     * Left button copy
     */
    private static final String KEY_TEXT_LEFT = "key_text_left";
    /**
     * Right button copy
     */
    private static final String KEY_TEXT_RIGHT = "key_text_right";

    private static final String KEY_COLOR_LEFT = "key_color_left";
    private static final String KEY_COLOR_RIGHT = "key_color_right";

    MediumTextView mTvContent;

    MediumTextView mTvLeft;

    MediumTextView mTvRight;

    /**
     * Optional; when one is null, its button still dismisses the dialog.
     */
    protected View.OnClickListener mLeftClickListener;
    protected View.OnClickListener mRightClickListener;

    SwitchButton sb_notify_confirm_app;
    SwitchButton sb_notify_confirm_facebook;

    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the interval subscription from initData and is set to null after disposal, so a second
     * dispose path finds nothing to do.
     */
    private Disposable subscribe;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_notify_confirm;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mTvContent = view.findViewById(R.id.tv_content);
        mTvLeft = view.findViewById(R.id.tv_left);
        mTvRight = view.findViewById(R.id.tv_right);
        sb_notify_confirm_app = view.findViewById(R.id.sb_notify_confirm_app);
        sb_notify_confirm_facebook = view.findViewById(R.id.sb_notify_confirm_facebook);
        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_left) {
            if (mLeftClickListener != null) {
                mLeftClickListener.onClick(v);
            }
        } else if (viewId == R.id.tv_right) {
            if (mRightClickListener != null) {
                mRightClickListener.onClick(v);
            }
        }
        // Reached for both buttons whether or not a listener is set, so every click on either
        // button closes the dialog.
        dismissAllowingStateLoss();
    }

    /**
     * Only content is stored, so both buttons keep their layout text and colour.
     */
    public static NotifyConfirmDialog getInstance(String content, boolean isCancelable) {
        NotifyConfirmDialog dialog = new NotifyConfirmDialog();
        dialog.setCancelable(isCancelable);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CONTENT, content);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static NotifyConfirmDialog getInstance(String content, String leftText, String rightText, boolean isCancelable) {
        NotifyConfirmDialog dialog = new NotifyConfirmDialog();
        dialog.setCancelable(isCancelable);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CONTENT, content);
        bundle.putString(KEY_TEXT_LEFT, leftText);
        bundle.putString(KEY_TEXT_RIGHT, rightText);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static NotifyConfirmDialog getInstance(String content, String leftText, String rightText, @ColorInt int leftTextColor, @ColorInt int rightTextColor, boolean isCancelable) {
        NotifyConfirmDialog dialog = new NotifyConfirmDialog();
        dialog.setCancelable(isCancelable);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CONTENT, content);
        bundle.putString(KEY_TEXT_LEFT, leftText);
        bundle.putString(KEY_TEXT_RIGHT, rightText);
        bundle.putInt(KEY_COLOR_LEFT, leftTextColor);
        bundle.putInt(KEY_COLOR_RIGHT, rightTextColor);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle arguments = getArguments();
        // Without arguments the method returns here, which also skips starting the interval and
        // locking the switches below.
        if (arguments == null) {
            return;
        }
        // Null or empty content hides the text view entirely rather than showing a blank line.
        if (TextUtils.isEmpty(arguments.getString(KEY_CONTENT))) {
            mTvContent.setVisibility(View.GONE);
        } else {
            mTvContent.setText(arguments.getString(KEY_CONTENT));
        }
        String left = arguments.getString(KEY_TEXT_LEFT);
        if (!TextUtils.isEmpty(left)) {
            mTvLeft.setText(left);
        }
        String right = arguments.getString(KEY_TEXT_RIGHT);
        if (!TextUtils.isEmpty(right)) {
            mTvRight.setText(right);
        }
        // A missing key reads as 0, which leaves the layout's own text colour in place.
        int leftColor = arguments.getInt(KEY_COLOR_LEFT, 0);
        if (leftColor != 0) {
            mTvLeft.setTextColor(leftColor);
        }
        int rightColor = arguments.getInt(KEY_COLOR_RIGHT, 0);
        if (rightColor != 0) {
            mTvRight.setTextColor(rightColor);
        }

        // Demo animation: every four seconds the app switch is turned on, then off a second later.
        subscribe = Observable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The first tick comes after one second with value 0, so the switch turns
                        // on at about 1 s and off at 2 s. Ticks 2 and 3 do nothing, then it turns
                        // on again at 5 s and off at 6 s.
                        if (aLong % 4 == 0) {
                            sb_notify_confirm_app.setChecked(true);
                        } else if (aLong % 4 == 1) {
                            sb_notify_confirm_app.setChecked(false);
                        }
                    }
                });
        // The facebook switch stays on. With both switches set non-clickable, only the interval
        // ever changes the app switch.
        sb_notify_confirm_facebook.setCheckedImmediatelyNoEvent(true);
        sb_notify_confirm_facebook.setClickable(false);
        sb_notify_confirm_app.setClickable(false);

    }


    /**
     * Touches mTvLeft, which initView assigns, so this has to be called once the view exists.
     */
    public NotifyConfirmDialog setLeftBtnVisible(boolean visible) {
        mTvLeft.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public NotifyConfirmDialog setLeftClickListener(View.OnClickListener clickListener) {
        mLeftClickListener = clickListener;
        return this;
    }

    public NotifyConfirmDialog setRightClickListener(View.OnClickListener clickListener) {
        mRightClickListener = clickListener;
        return this;
    }

    /**
     * Stops the interval when the dialog is closed this way, so no further ticks reach the switch.
     */
    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
    }

    /**
     * Also disposes here to cover view teardown that does not go through dismissAllowingStateLoss;
     * the null check keeps a repeat call harmless.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
    }
}
