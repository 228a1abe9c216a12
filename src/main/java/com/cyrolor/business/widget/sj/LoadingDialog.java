/*
 * Shows a progress dialog whose optional message is kept in msg until the view exists and is then
 * written to the bound layout. The constructors only record the message. onCreate inflates the
 * layout, blocks dismissal by back press or outside tap, and draws the stored message. After that,
 * updateMsgText redraws at once.
 */
package com.cyrolor.business.widget.sj;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.cyrolor.business.databinding.DialogSjLoadingBinding;

/**
 * Non-cancelable progress dialog with an optional message that can be changed while shown.
 */
public class LoadingDialog extends BaseDialog {

    private String msg;
    private DialogSjLoadingBinding binding;

    public LoadingDialog(Activity activity) {
        this(activity, null);
    }

    public LoadingDialog(Activity activity, String msg) {
        super(activity);
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogSjLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowParam(Gravity.CENTER, 0, ANIM_NONE);
        showMsg();
    }

    /** Sets the message; before the dialog is first shown it is kept until then. */
    public void updateMsgText(String text) {
        msg = text;
        // binding stays null until onCreate runs, so calling showMsg earlier would throw; the text
        // waits in msg and onCreate shows it later.
        if (binding != null) {
            showMsg();
        }
    }

    private void showMsg() {
        // A null or empty message hides the text view completely instead of leaving a blank line
        // under the spinner.
        binding.tvMessage.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        binding.tvMessage.setText(msg);
    }
}
