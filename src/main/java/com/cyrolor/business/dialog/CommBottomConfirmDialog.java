/*
 * Builds a two-button confirm dialog. Its texts and colors travel in the fragment arguments
 * Bundle, so they survive re-creation, while listeners and flags live only in fields. Factory
 * methods fill the Bundle, initView finds the views and wires the buttons, and initData then
 * copies the Bundle onto the views. The style setters touch views only when those already exist,
 * so calls made before initView are lost. setLeftBtnVisible is the exception, because it also
 * stores a flag that initData applies. The left button always dismisses after its listener, and
 * the right one dismisses only when mAutoDismiss is true.
 */
package com.cyrolor.business.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.cyrolor.basic.dialog.BaseDialogFragment;
import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;

public class CommBottomConfirmDialog extends BaseDialogFragment {

    private static final String KEY_TITLE = "key_title";
    private static final String KEY_CONTENT = "key_content";
    private static final String KEY_TEXT_LEFT = "key_text_left";
    private static final String KEY_TEXT_RIGHT = "key_text_right";
    private static final String KEY_COLOR_LEFT = "key_color_left";
    private static final String KEY_COLOR_RIGHT = "key_color_right";
    private static final String IS_PERMISSION = "is_permission";

    MediumTextView mTvTitle;
    MediumTextView mTvContent;
    MediumTextView mTvLeft;
    MediumTextView mTvRight;
    protected View.OnClickListener mLeftClickListener;
    protected View.OnClickListener mRightClickListener;
    private boolean mAutoDismiss = true;
    private boolean showLeftBtn = true;
    private ImageView ivTopIcon;

    /**
     * Permission prompt with no title, so initData hides the title view. It sets cancel and go-set
     * button texts and the IS_PERMISSION flag, which makes initData show the top icon.
     */
    public static CommBottomConfirmDialog getPermissionDialog(String content, boolean cancelable) {
        CommBottomConfirmDialog commBottomConfirmDialog = new CommBottomConfirmDialog();
        commBottomConfirmDialog.setCancelable(cancelable);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CONTENT, content);
        bundle.putString(KEY_TEXT_LEFT, BusinessApp.getInstance().getString(R.string.cancel));
        bundle.putString(KEY_TEXT_RIGHT, BusinessApp.getInstance().getString(R.string.go_set));
        bundle.putBoolean(IS_PERMISSION, true);
        commBottomConfirmDialog.setArguments(bundle);
        return commBottomConfirmDialog;
    }

    /**
     * Unsaved-edits prompt with no title, exit on the left and save on the right.
     */
    public static CommBottomConfirmDialog getUnsavedTipDialog(boolean cancelable) {
        return CommBottomConfirmDialog.getInstance(null,
                BusinessApp.getInstance().getString(R.string.edit_no_save_tips),
                BusinessApp.getInstance().getString(R.string.exit),
                BusinessApp.getInstance().getString(R.string.save), cancelable);
    }

    /**
     * Without button texts or colors, both buttons keep the labels and colors from the layout.
     */
    public static CommBottomConfirmDialog getInstance(String title, String content, boolean cancelable) {
        CommBottomConfirmDialog commBottomConfirmDialog = new CommBottomConfirmDialog();
        commBottomConfirmDialog.setCancelable(cancelable);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_CONTENT, content);
        commBottomConfirmDialog.setArguments(bundle);
        return commBottomConfirmDialog;
    }

    public static CommBottomConfirmDialog getInstance(String title, String content, String textLeft, String textRight, boolean cancelable) {
        CommBottomConfirmDialog commBottomConfirmDialog = new CommBottomConfirmDialog();
        commBottomConfirmDialog.setCancelable(cancelable);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_CONTENT, content);
        bundle.putString(KEY_TEXT_LEFT, textLeft);
        bundle.putString(KEY_TEXT_RIGHT, textRight);
        commBottomConfirmDialog.setArguments(bundle);
        return commBottomConfirmDialog;
    }

    /**
     * initData treats 0 as unset, so passing 0 for a color keeps that button's layout color, and a
     * fully transparent color cannot be applied this way.
     */
    public static CommBottomConfirmDialog getInstance(String title, String content, String textLeft, String textRight, int colorLeft, int colorRight, boolean cancelable) {
        CommBottomConfirmDialog commBottomConfirmDialog = new CommBottomConfirmDialog();
        commBottomConfirmDialog.setCancelable(cancelable);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_CONTENT, content);
        bundle.putString(KEY_TEXT_LEFT, textLeft);
        bundle.putString(KEY_TEXT_RIGHT, textRight);
        bundle.putInt(KEY_COLOR_LEFT, colorLeft);
        bundle.putInt(KEY_COLOR_RIGHT, colorRight);
        commBottomConfirmDialog.setArguments(bundle);
        return commBottomConfirmDialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_comm_bottom_confirm;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mTvTitle = contentView.findViewById(R.id.tv_title);
        mTvContent = contentView.findViewById(R.id.tv_content);
        mTvLeft = contentView.findViewById(R.id.tv_left);
        mTvRight = contentView.findViewById(R.id.tv_right);
        ivTopIcon = contentView.findViewById(R.id.iv_top_icon);

        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mLeftClickListener != null) {
                    mLeftClickListener.onClick(v);
                }
                // Dismisses even when mAutoDismiss is false, because that flag affects only the
                // right button.
                dismissAllowingStateLoss();
            }
        });

        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mRightClickListener != null) {
                    mRightClickListener.onClick(v);
                }
                // When mAutoDismiss is false the dialog stays open after a right tap, and the
                // caller must dismiss it.
                if (mAutoDismiss) {
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // Every factory sets arguments, so this return only affects instances made with the plain
        // constructor. Their views keep the layout defaults, and showLeftBtn is not applied.
        if (bundle == null) return;
        String title = bundle.getString(KEY_TITLE);
        // An empty or null title hides the title view and centers the content only horizontally;
        // otherwise the content is centered both ways. For example, getUnsavedTipDialog passes
        // null, so its title is GONE and its content uses CENTER_HORIZONTAL.
        boolean empty = TextUtils.isEmpty(title);
        mTvTitle.setVisibility(empty ? View.GONE : View.VISIBLE);
        mTvTitle.setText(title);
        mTvContent.setText(bundle.getString(KEY_CONTENT));
        mTvContent.setGravity(empty ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER);
        String textLeft = bundle.getString(KEY_TEXT_LEFT);
        // Null or empty text keeps the layout's label instead of blanking the button.
        if (!TextUtils.isEmpty(textLeft)) {
            mTvLeft.setText(textLeft);
        }


        if (bundle.containsKey(IS_PERMISSION) && bundle.getBoolean(IS_PERMISSION)) {
            ivTopIcon.setVisibility(View.VISIBLE);
        } else {
            ivTopIcon.setVisibility(View.GONE);
        }

        // Applies the flag stored by setLeftBtnVisible, which covers calls made before the views
        // existed.
        mTvLeft.setVisibility(showLeftBtn ? View.VISIBLE : View.GONE);

        String textRight = bundle.getString(KEY_TEXT_RIGHT);
        if (!TextUtils.isEmpty(textRight)) {
            mTvRight.setText(textRight);
        }

        int colorLeft = bundle.getInt(KEY_COLOR_LEFT, 0);
        if (colorLeft != 0) {
            mTvLeft.setTextColor(colorLeft);
        }
        int colorRight = bundle.getInt(KEY_COLOR_RIGHT, 0);
        if (colorRight != 0) {
            mTvRight.setTextColor(colorRight);
        }
    }

    public CommBottomConfirmDialog setLeftBtnVisible(boolean showLeftBtn) {
        if (mTvLeft != null)
            mTvLeft.setVisibility(showLeftBtn ? View.VISIBLE : View.GONE);
        this.showLeftBtn = showLeftBtn;
        return this;
    }

    public CommBottomConfirmDialog setTopIcon(int iconRes) {
        // Does nothing before initView has run or for a 0 resource, so the icon keeps the
        // visibility that initData chose.
        if (ivTopIcon != null && iconRes != 0) {
            ivTopIcon.setImageResource(iconRes);
            ivTopIcon.setVisibility(iconRes != 0 ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public CommBottomConfirmDialog setTitleColor(int color) {
        if (mTvTitle != null) {
            mTvTitle.setTextColor(color);
        }
        return this;
    }

    public CommBottomConfirmDialog setContentColor(int color) {
        if (mTvContent != null) {
            mTvContent.setTextColor(color);
        }
        return this;
    }

    public CommBottomConfirmDialog setTitleGravity(int gravity) {
        if (mTvTitle != null) {
            mTvTitle.setGravity(gravity);
        }
        return this;
    }

    /**
     * initData sets the content gravity itself, so this only lasts when called after initData.
     */
    public CommBottomConfirmDialog setContentGravity(int gravity) {
        if (mTvContent != null) {
            mTvContent.setGravity(gravity);
        }
        return this;
    }

    public CommBottomConfirmDialog setLeftClickListener(View.OnClickListener mLeftClickListener) {
        this.mLeftClickListener = mLeftClickListener;
        return this;
    }

    /**
     * This form leaves mAutoDismiss as it was, which is true unless the two-argument form changed
     * it.
     */
    public CommBottomConfirmDialog setRightClickListener(View.OnClickListener mRightClickListener) {
        this.mRightClickListener = mRightClickListener;
        return this;
    }

    /**
     * @param autoDismiss 点击确认按钮之后，弹窗是否消失
     */
    public CommBottomConfirmDialog setRightClickListener(View.OnClickListener mRightClickListener, boolean autoDismiss) {
        this.mRightClickListener = mRightClickListener;
        this.mAutoDismiss = autoDismiss;
        return this;
    }
}
