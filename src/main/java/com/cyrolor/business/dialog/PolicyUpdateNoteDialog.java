/*
 * A policy-update dialog that cannot be cancelled. It links to the privacy policy and usage terms
 * in a browser and has two checkboxes, for the terms and for age. The right button goes on only
 * when both are ticked; otherwise it shows a toast and the dialog stays open. mContext is taken
 * from the activity in initEvent and is used for opening the links and for recolouring the right
 * button. Whenever either box changes, the button is recoloured to show whether both are ticked.
 */
package com.cyrolor.business.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrolor.basic.dialog.BaseDialogFragment;
import com.cyrolor.business.R;
import com.cyrolor.business.utils.AppUtil;
import com.cyrolor.business.widget.CustomToast;
import com.cyrolor.business.widget.CommItemView;
import com.cyrolor.business.widget.textview.MediumTextView;

/**
 * Policy update pop-up window; the terms and the age check must both be ticked to continue.
 */
public class PolicyUpdateNoteDialog extends BaseDialogFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {


    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_policy_update_note;
    }

    /**
     * Their checked state is read on every right-button click and on every change, and decides
     * whether the dialog can go on.
     */
    CheckBox mCbTerms;

    CheckBox mCbAge;

    private View.OnClickListener mLeftClickListener;

    private View.OnClickListener mRightClickListener;

    /**
     * Set in initEvent from getActivity; while it is null, onCheckedChanged skips recolouring.
     */
    private Context mContext;

    TextView mTvRight;

    @Override
    protected void initView(View view) {
        super.initView(view);
        mCbTerms = (CheckBox)view.findViewById(R.id.cb_terms);
        mCbAge = (CheckBox)view.findViewById(R.id.cb_age);


        mTvRight = view.findViewById(R.id.tv_right);

        CommItemView itemPrivacyPolicy = view.findViewById(R.id.item_privacy_policy);
        CommItemView itemUsageTerms = view.findViewById(R.id.item_usage_terms);
        RelativeLayout tv_terms = view.findViewById(R.id.layout_terms);
        MediumTextView tv_left = view.findViewById(R.id.tv_left);
        itemPrivacyPolicy.setOnClickListener(this);
        itemUsageTerms.setOnClickListener(this);
        // The whole terms row toggles mCbTerms, not just the checkbox itself.
        tv_terms.setOnClickListener(this);
        tv_left.setOnClickListener(this);
        mTvRight.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.item_privacy_policy) {
            // The privacy item passes 1 and the usage-terms item passes 2 to the same browser
            // helper.
            AppUtil.openPolicyByBrowser(mContext, 1);
        } else if (viewId == R.id.item_usage_terms) {
            AppUtil.openPolicyByBrowser(mContext, 2);
        } else if (viewId == R.id.layout_terms) {
            // Flipping the box this way fires onCheckedChanged, so the right button recolours as
            // well.
            mCbTerms.setChecked(!mCbTerms.isChecked());
        } else if (viewId == R.id.layout_age) {
            mCbAge.setChecked(!mCbAge.isChecked());
        } else if (viewId == R.id.tv_left) {
            if (mLeftClickListener != null) {
                mLeftClickListener.onClick(v);
            }
            // The left button always closes the dialog after its optional listener.
            dismissAllowingStateLoss();
        } else if (viewId == R.id.tv_right) {
            // Both boxes must be ticked. For example, terms ticked with age unticked shows the
            // toast, skips the listener and keeps the dialog open.
            if(mCbTerms.isChecked() && mCbAge.isChecked()) {
                if (mRightClickListener != null) {
                    mRightClickListener.onClick(v);
                }
                dismissAllowingStateLoss();
            }else {
                CustomToast.showToast(getString(R.string.pls_check_agree_first));
            }
        }

    }

    public static PolicyUpdateNoteDialog getInstance() {
        PolicyUpdateNoteDialog dialog = new PolicyUpdateNoteDialog();
        // Not cancellable, so back or an outside tap does not close it; only the left button or a
        // confirmed right button does.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    protected void initEvent(View view) {
        super.initEvent(view);
        // The listeners are attached before the null check, so if there is no activity the boxes
        // still toggle but the colour never updates.
        mCbTerms.setOnCheckedChangeListener(this);
        mCbAge.setOnCheckedChangeListener(this);
        mContext = getActivity();
        if(mContext == null) {
            return;
        }
        // Starts in primary_light, the colour onCheckedChanged uses when the two boxes are not
        // both ticked.
        mTvRight.setTextColor(mContext.getColor(R.color.primary_light));
    }



    public PolicyUpdateNoteDialog setLeftClickListener(View.OnClickListener clickListener) {
        mLeftClickListener = clickListener;
        return this;
    }

    public PolicyUpdateNoteDialog setRightClickListener(View.OnClickListener clickListener) {
        mRightClickListener = clickListener;
        return this;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(mContext == null) {
            return;
        }
        // Checks both boxes, not just the one that changed. Ticking terms and then age turns the
        // button primary; unticking either one returns it to primary_light.
        mTvRight.setTextColor(mContext.getColor((mCbTerms.isChecked() && mCbAge.isChecked())? R.color.primary: R.color.primary_light));
    }
}
