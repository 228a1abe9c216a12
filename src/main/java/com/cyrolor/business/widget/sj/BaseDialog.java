/*
 * Base for dialogs that drop the title bar in the constructor and later size, place and animate
 * their window through setWindowParam. Subclasses call setWindowParam once their content is set.
 */
package com.cyrolor.business.widget.sj;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.cyrolor.business.R;

/**
 * Plain dialog without title on a transparent window; subclasses place it with setWindowParam.
 */
public class BaseDialog extends Dialog {

    /** Window animation index for setWindowParam: none. */
    public static final int ANIM_NONE = 0;
    /** Window animation index for setWindowParam: enter from the top. */
    public static final int ANIM_TOP = 1;
    /** Window animation index for setWindowParam: enter from the bottom. */
    public static final int ANIM_BOTTOM = 2;

    public BaseDialog(Context context) {
        super(context);
        // The window requires the no-title request to come before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * @param gravity    window gravity, e.g. Gravity.CENTER
     * @param widthRatio share of the screen width (0 keeps the content width)
     * @param animIndex  ANIM_NONE, ANIM_TOP or ANIM_BOTTOM
     */
    protected void setWindowParam(int gravity, float widthRatio, int animIndex) {
        Window window = getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        WindowManager.LayoutParams lp = window.getAttributes();
        if (widthRatio > 0) {
            // A ratio of 0.8 on a 1080 px wide screen gives 864 px. Zero or a negative ratio falls
            // back to the content width.
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthRatio);
        } else {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // ANIM_NONE and unknown indices leave the window's animation unchanged.
        if (animIndex == ANIM_TOP) {
            window.setWindowAnimations(android.R.style.Animation_Toast);
        } else if (animIndex == ANIM_BOTTOM) {
            window.setWindowAnimations(R.style.Dialog_Anim_Bottom);
        }
        // Gravity is compared by equality, so only plain TOP or BOTTOM clears the decor padding
        // and lets the window reach the screen edge. Combined values such as BOTTOM |
        // CENTER_HORIZONTAL keep the padding.
        if (gravity == Gravity.TOP || gravity == Gravity.BOTTOM) {
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }
}
