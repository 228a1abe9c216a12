/*
 * Collects MyDialog settings in a Builder. build() passes the builder itself to MyDialog's
 * constructor, which reads its package-private fields, so the dialog takes the values set at that
 * moment. The defaults are wrap-content size, centered gravity, no padding, animation or flags,
 * and cancelable.
 */
package com.cyrolor.business.dialog.customdialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StyleRes;

/**
 * Builder of MyDialog: {@code CustomDialog.builder(activity).setContentView(v)...build()}.
 */
public class CustomDialog {

    public static Builder builder(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Fields without modifiers are package-private so that MyDialog, in the same package, can
         * read them directly.
         */
        View contentView;
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int paddingLeft;
        int paddingTop;
        int paddingRight;
        int paddingBottom;
        int gravity = Gravity.CENTER;
        /**
         * 0 means no animation style; MyDialog only applies non-zero values, as it does for flags.
         */
        int animations;
        int flags;
        boolean cancelable = true;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentView(View view) {
            contentView = view;
            return this;
        }

        /** Window width in px, or a ViewGroup.LayoutParams constant. */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /** Window height in px, or a ViewGroup.LayoutParams constant. */
        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setContentPadding(int left, int top, int right, int bottom) {
            paddingLeft = left;
            paddingTop = top;
            paddingRight = right;
            paddingBottom = bottom;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setAnimations(@StyleRes int animations) {
            this.animations = animations;
            return this;
        }

        /** Window flags (WindowManager.LayoutParams.FLAG_*), added to the ones set before. */
        public Builder addFlags(int flags) {
            // Bits are ORed, so repeated calls accumulate and a flag cannot be cleared once added.
            this.flags |= flags;
            return this;
        }

        /**
         * This one value drives both back-button cancel and cancel on outside touch in MyDialog.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MyDialog build() {
            return new MyDialog(activity, this);
        }
    }
}
