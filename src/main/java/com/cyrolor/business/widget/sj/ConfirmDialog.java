/*
 * Dialog with a message and one button, shown centred at 80% of the screen width. Back and touches
 * outside do not dismiss it.
 */
package com.cyrolor.business.widget.sj;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import com.cyrolor.business.databinding.DialogConfirmBinding;

/**
 * Message with a single button; the button dismisses the dialog and then calls the callback, if
 * any, with 0.
 */
public class ConfirmDialog extends BaseDialog {

    private final String content;
    private final String btnName;
    /**
     * Raw type, so any CallBack is accepted, and it receives an Integer.
     */
    private final CallBack callBack;

    public ConfirmDialog(Activity activity, String content, String btnName) {
        this(activity, content, btnName, null);
    }

    public ConfirmDialog(Activity activity, String content, String btnName, CallBack callBack) {
        super(activity);
        this.content = content;
        this.btnName = btnName;
        this.callBack = callBack;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogConfirmBinding binding = DialogConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowParam(Gravity.CENTER, 0.8f, ANIM_NONE);
        binding.tvTip.setText(content);
        // An empty or null button name keeps the button text from the layout.
        if (!TextUtils.isEmpty(btnName)) {
            binding.btnOk.setText(btnName);
        }
        binding.btnOk.setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so the callback finds it already
            // closing.
            dismiss();
            if (callBack != null) {
                callBack.callBack(0);
            }
        });
    }
}
