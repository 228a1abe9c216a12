/*
 * Shows a top-anchored, non-cancelable dialog from the dialog_top_enter layout and fills its tip
 * text from the constructor argument. No buttons are wired here, so closing it is left to whoever
 * calls dismiss.
 */
package com.cyrolor.business.widget.sj;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cyrolor.business.R;

public class TopEnterDialog extends BaseDialog implements View.OnClickListener {
    public TopEnterDialog(Context context, String tip) {
        super(context);
        this.mContext = context;
        this.tip = tip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = View.inflate(mContext, R.layout.dialog_top_enter, null);
        setContentView(root);
        // Neither the back button nor outside taps close this dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowParam(Gravity.TOP, 1.0F, 1);

        TextView textView = root.findViewById(R.id.tvTopTip);
        // A null or empty tip keeps whatever text the layout already holds.
        if (!TextUtils.isEmpty(tip)){
            textView.setText(tip);
        }

    }


    @Override
    public void onClick(View v) {

    }

    private Context mContext;
    private String tip;
}
