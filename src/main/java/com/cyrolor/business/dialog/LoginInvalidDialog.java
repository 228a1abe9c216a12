/*
 * Shows a non-cancelable notice whose single confirm button forwards its tap to a listener
 * supplied by the caller.
 */
package com.cyrolor.business.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.cyrolor.basic.dialog.BaseDialogFragment;
import com.cyrolor.business.R;

public class LoginInvalidDialog extends BaseDialogFragment {

    /**
     * 对应控件
     */
    private AppCompatTextView tvConfirm;

    /**
     * 点击事件
     */
    private View.OnClickListener mOnClickListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_login_invalid;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog never dismisses itself here, so closing it is left to the listener or
                // other caller code.
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * @return 登录失效弹窗
     */
    public static LoginInvalidDialog getInstance() {
        LoginInvalidDialog loadingDialog = new LoginInvalidDialog();
        // Not cancelable, so back presses and outside taps leave it open.
        loadingDialog.setCancelable(false);
        return loadingDialog;
    }

    /**
     * The click handler reads this field at tap time, so it can be set before or after the view
     * exists.
     */
    public LoginInvalidDialog setOnclickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
        return this;
    }

}
