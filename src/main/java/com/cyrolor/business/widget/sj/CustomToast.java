/*
 * Shows a centred, short toast with a custom view that is built once and reused. CustomToast()
 * inflates the view and creates the Toast, and show puts a new message into that view and shows
 * it.
 */
package com.cyrolor.business.widget.sj;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.cyrolor.business.databinding.CustomToastBinding;

/**
 * Toast with the custom_toast layout. Build it with {@code new CustomToast(ctx).CustomToast()},
 * then call show(msg) as often as needed; each call replaces the text shown.
 */
public class CustomToast {

    private final Context context;
    private Toast toast;
    private CustomToastBinding binding;

    public CustomToast(Context context) {
        this.context = context;
    }

    /** Builds the toast view; returns this. */
    @SuppressWarnings("deprecation")
    public CustomToast CustomToast() {
        binding = CustomToastBinding.inflate(LayoutInflater.from(context));
        toast = new Toast(context);
        toast.setView(binding.getRoot());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        return this;
    }

    public void show(String msg) {
        // Null or empty messages show nothing.
        if (TextUtils.isEmpty(msg)) return;
        // Builds the toast on demand if CustomToast() was never called, so show works on a fresh
        // instance.
        if (toast == null) CustomToast();
        binding.message.setText(msg);
        toast.show();
    }
}
