/*
 * Plain Dialog pinned to the bottom of the screen that asks a fixed guest-mode question. The left
 * button only closes it, and the right button calls the caller's onClickLister and then closes it.
 */
package com.cyrolor.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.cyrolor.business.R;
import com.cyrolor.business.widget.textview.MediumTextView;

public class BottomDialog  extends Dialog {

     MediumTextView mTvTitle;
     MediumTextView mTvContent;
     MediumTextView mTvLeft;
     MediumTextView mTvRight;
    private onClickLister mClickLister;
    private Context mContext;


    /**
     * The right button calls this listener without a null check, so it must not be null.
     */
    public BottomDialog(Context context, onClickLister onClickLister) {
        super(context, R.style.dialog_animation_bottom_enter);
        mContext = context;
        mClickLister = onClickLister;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_comm_bottom_confirm, null, false);
        setContentView(contentView);
        mTvTitle = contentView.findViewById(R.id.tv_title);
        mTvContent = contentView.findViewById(R.id.tv_content);
        mTvLeft = contentView.findViewById(R.id.tv_left);
        mTvRight = contentView.findViewById(R.id.tv_right);

        mTvTitle.setText(mContext.getString(R.string.guest_mode_tip_title));
        mTvContent.setText(mContext.getString(R.string.guest_mode_tip_content));
        contentView.setBackground(mContext.getDrawable(R.drawable.shape_comm_dialog_bg));
        mTvLeft.setOnClickListener( v->{
            dismiss();
        });

        mTvRight.setOnClickListener(v->{
            // The caller's action runs before dismiss, so it sees the dialog still showing.
            mClickLister.onRightClick();
            dismiss();
        });

        mTvTitle.setTextColor(mContext.getColor(R.color.black_color));
        mTvContent.setTextColor(mContext.getColor(R.color.primary_gray_9));

        // Window attributes are set after setContentView. The width is 95 percent of the screen
        // width, so a screen 1080 px wide gives 1026 px, and the height wraps the content.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (ScreenUtils.getScreenWidth() * 0.95);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }


    public interface onClickLister {

        void onRightClick();

    }
}
