/*
 * Shows a centred, lightly dimmed loading indicator whose text comes from the fragment arguments.
 * getInstance stores the text, and initView finds the loading view. initData then sets the text on
 * that view, so it relies on initView having run first.
 */
package com.cyrolor.business.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyrolor.basic.dialog.BaseDialogFragment;
import com.cyrolor.basic.utils.DensityUtil;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.CommLoadingView;

public class LoadingDialog extends BaseDialogFragment {

    /**
     * 对应控件
     */
    CommLoadingView clv_loading;

    /**
     * 存储传输参数KEY
     */
    private static final String KEY_CONTENT = "key_content";

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_loading;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        clv_loading = view.findViewById(R.id.clv_loading);
    }

    @Override
    protected void initDialogStyle(View view) {
        //宽度自适应, 居中显示。
        Dialog dialog = getDialog();
        // Replaces the base window styling rather than extending it. It pads the window 10 dp left
        // and right and 25 dp top and bottom, wraps the width and centres it; a dim of 0.2 keeps
        // the screen behind visible.
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(DensityUtil.dip2px(10), DensityUtil.dip2px(25), DensityUtil.dip2px(10), DensityUtil.dip2px(25));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.dimAmount = 0.2f;
            window.setAttributes(lp);

        }
    }

    /**
     * @param content 显示的文字
     * @return 加载弹窗
     */
    public static LoadingDialog getInstance(String content, boolean cancelable) {
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(cancelable);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CONTENT, content);
        loadingDialog.setArguments(bundle);
        return loadingDialog;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // Without arguments no text is set on the loading view.
        clv_loading.setLoadingText(bundle.getString(KEY_CONTENT));
    }

    @Override
    protected int getWindowAnimations() {
        // Returns 0 in place of a window animation resource.
        return 0;
    }

}
