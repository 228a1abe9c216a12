/*
 * Shows a centered, full-width dialog with a title, a text field, a clear icon and two buttons,
 * for entering a short piece of text. Callers configure it through chained setters that store each
 * value in a field and also push it to the view once the view exists. initEvent applies the stored
 * text values, so text setters called before the view is built still take effect. Typing updates
 * the clear icon and the confirm button's opacity. Confirming hands the trimmed text to the
 * listener and closes the dialog only when that text is non-empty.
 */
package com.cyrolor.business.dialog;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;

import com.cyrolor.basic.dialog.BaseDialogFragment;
import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.impl.EmojiFilter;
import com.cyrolor.business.impl.TextWatcherImpl;
import com.cyrolor.business.widget.textview.MediumTextView;

public class EditTextDialog extends BaseDialogFragment
{
    MediumTextView mTvTitle;

    EditText mEt;

    AppCompatImageView mIvDelete;

    MediumTextView mTvLeft;
    MediumTextView mTvRight;

    private OnTextSettingListener mOnTextSettingListener;

    private String mTitle;
    private String mContent;
    private String mHint;
    private String mLeftText;
    private String mRightText;

    /**
     * Default cap of 30 characters. setMaxLength only stores the value, so it must come before
     * initEvent installs the filter.
     */
    private int mMaxLength = 30;

    @Override
    protected int getLayoutResId()
    {
        return R.layout.dialog_edit_text;
    }

    @Override
    protected void initView(View rootView)
    {
        super.initView(rootView);
        mTvTitle = rootView.findViewById(R.id.tv_title);
        mEt = rootView.findViewById(R.id.et);
        mIvDelete = rootView.findViewById(R.id.iv_delete);
        mTvLeft = rootView.findViewById(R.id.tv_left);
        mTvRight = rootView.findViewById(R.id.tv_right);
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the stored content as well as the visible text.
                mContent = null;
                mEt.setText(null);
            }
        });
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The trimmed text goes to the listener even when it is empty, but the dialog
                // closes only for non-empty text, so an empty confirm leaves it open for another
                // try.
                mContent = mEt.getText().toString().trim();
                if (mOnTextSettingListener != null)
                {
                    mOnTextSettingListener.onTextSetting(mContent);
                }
                if (!TextUtils.isEmpty(mContent))
                {
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    /**
     * No arguments are stored; all content comes from the setters below.
     */
    public static EditTextDialog getInstance(boolean cancelable)
    {
        EditTextDialog fragment = new EditTextDialog();
        fragment.setCancelable(cancelable);
        return fragment;
    }

    @Override
    protected void initDialogStyle(View rootView)
    {
        super.initDialogStyle(rootView);
        if (getDialog() == null || getDialog().getWindow() == null) return;

        Window window = getDialog().getWindow();
        // 11.5dp of side padding on the decor view keeps the centered, full-width box off the
        // screen edges.
        window.getDecorView().setPadding(DensityUtil.dip2px(11.5f), 0,  DensityUtil.dip2px(11.5f), 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
    }

    @Override
    protected int getWindowAnimations()
    {
        // Returns 0 in place of an animation style resource id.
        return 0;
    }

    @Override
    protected void initEvent(View rootView)
    {
        super.initEvent(rootView);

        // setFilters replaces any filters set in the layout. The length filter cuts input at
        // mMaxLength characters, and EmojiFilter is applied to the same input.
        mEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength), new EmojiFilter()});
        mEt.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(String s)
            {
                super.afterTextChanged(s);

                // Text that is only whitespace counts as empty: the clear icon hides and the
                // confirm button dims to 30% opacity, although it stays clickable.
                boolean emptyContent = TextUtils.isEmpty(s.trim());
                mIvDelete.setVisibility(emptyContent ? View.GONE : View.VISIBLE);
                mTvRight.setAlpha(emptyContent ? 0.3f : 1.0f);
            }
        });

        // These are applied after the watcher is attached, so setting the preset content runs the
        // watcher and brings the icon and button state into line with it.
        mTvTitle.setText(mTitle);
        mEt.setHint(mHint);
        mEt.setText(mContent);
        mTvLeft.setText(mLeftText);
        mTvRight.setText(mRightText);
    }

    public EditTextDialog setTitle(String title)
    {
        mTitle = title;
        // The field is written first, and the view is touched only if it already exists; before
        // that, initEvent picks the field up.
        if (mTvTitle != null)
        {
            mTvTitle.setText(title);
        }
        return this;
    }

    public EditTextDialog setMaxLength(int maxLength)
    {
        mMaxLength = maxLength;
        return this;
    }


    public EditTextDialog setContent(String content)
    {
        mContent = content;
        if (mEt != null)
        {
            mEt.setText(content);
        }
        return this;
    }

    public EditTextDialog setHint(String hint)
    {
        mHint = hint;
        if (mEt != null)
        {
            mEt.setHint(hint);
        }
        return this;
    }

    public EditTextDialog setLeftBtnText(String leftBtnText)
    {
        mLeftText = leftBtnText;
        if (mTvLeft != null)
        {
            mTvLeft.setText(leftBtnText);
        }
        return this;
    }

    public EditTextDialog setRightBtnText(String rightBtnText)
    {
        mRightText = rightBtnText;
        if (mTvRight != null)
        {
            mTvRight.setText(rightBtnText);
        }
        return this;
    }

    public EditTextDialog setOnTextSettingListener(OnTextSettingListener onTextSettingListener)
    {
        mOnTextSettingListener = onTextSettingListener;
        return this;
    }

    public interface OnTextSettingListener
    {
        void onTextSetting(String content);
    }
}
