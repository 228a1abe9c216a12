/*
 * Builds the window from CustomDialog.Builder values. The content view is placed in a FrameLayout
 * that carries the builder's padding. The window background is made transparent so only the
 * content draws, and gravity, size, animation and flags are applied to the window.
 */
package com.cyrolor.business.dialog.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Dialog built by CustomDialog.Builder: the given content view in a transparent window of the
 * chosen size, gravity, padding, animation and window flags.
 */
public class MyDialog extends Dialog {

    MyDialog(Activity activity, CustomDialog.Builder builder) {
        super(activity);
        // requestWindowFeature has to run before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout container = new FrameLayout(activity);
        container.setPadding(builder.paddingLeft, builder.paddingTop, builder.paddingRight, builder.paddingBottom);
        View content = builder.contentView;
        if (content != null) {
            // A view can have only one parent, so a view still attached elsewhere is detached
            // first; otherwise addView would throw.
            if (content.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) content.getParent()).removeView(content);
            }
            // MATCH_PARENT makes the content fill the container inside its padding.
            container.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        setContentView(container);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(builder.gravity);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = builder.width;
            lp.height = builder.height;
            window.setAttributes(lp);
            // A zero animation style or flag set is skipped, keeping the window's defaults.
            if (builder.animations != 0) {
                window.setWindowAnimations(builder.animations);
            }
            if (builder.flags != 0) {
                window.addFlags(builder.flags);
            }
        }
    }
}
