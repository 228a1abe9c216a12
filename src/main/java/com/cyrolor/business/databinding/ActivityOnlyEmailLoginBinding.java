/*
 * Gives typed access to the children of the activity_only_email_login layout under a
 * ConstraintLayout root. They are two custom edit-text fields, eight TextViews, two images, two
 * LinearLayouts and two untyped View children. inflate builds the tree, and bind resolves the
 * sixteen children in a fixed order, creating the holder only if all of them are found. A single
 * local tracks the id being searched, so one shared throw can name whichever view is missing
 * first. The children then go to the constructor positionally.
 */
package com.cyrolor.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolor.business.R;
import com.cyrolor.business.widget.sj.PowerfulEditText;
import com.cyrolor.business.widget.sj.PowerfulEditTextNoEye;

public final class ActivityOnlyEmailLoginBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView checkAutoLogin;

    public final TextView checkProtocol;

    /**
     * The two input fields use different classes, PowerfulEditTextNoEye here and PowerfulEditText
     * for etPassword. The layout must declare each with its matching class, or the typed
     * assignment in bind fails with ClassCastException.
     */
    public final PowerfulEditTextNoEye etAccount;

    public final PowerfulEditText etPassword;

    public final AppCompatImageView ivLeft;

    public final ImageView ivLogo;

    public final LinearLayout layoutLeft;

    public final LinearLayout layoutLoginAction;

    /**
     * Typed as a plain View, so only View methods are available without a cast, and bind accepts
     * any view class under line_account.
     */
    public final View lineAccount;

    public final View linePassword;

    public final TextView tvCheck;

    public final TextView tvForgetPwd;

    public final TextView tvGuestMode;

    public final TextView tvLogin;

    public final TextView tvRegister;

    public final TextView tvVersion;

    /**
     * The sixteen children arrive in the order bind looks them up. Eight parameters are TextView,
     * so a swapped argument still compiles; this order must stay in step with bind and with the
     * field assignments.
     */
    private ActivityOnlyEmailLoginBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, PowerfulEditTextNoEye powerfulEditTextNoEye, PowerfulEditText powerfulEditText, AppCompatImageView appCompatImageView, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, View view, View view2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
        this.rootView = constraintLayout;
        this.checkAutoLogin = textView;
        this.checkProtocol = textView2;
        this.etAccount = powerfulEditTextNoEye;
        this.etPassword = powerfulEditText;
        this.ivLeft = appCompatImageView;
        this.ivLogo = imageView;
        this.layoutLeft = linearLayout;
        this.layoutLoginAction = linearLayout2;
        this.lineAccount = view;
        this.linePassword = view2;
        this.tvCheck = textView3;
        this.tvForgetPwd = textView4;
        this.tvGuestMode = textView5;
        this.tvLogin = textView6;
        this.tvRegister = textView7;
        this.tvVersion = textView8;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller places getRoot() itself.
     */
    public static ActivityOnlyEmailLoginBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With attach false, inflate returns the layout root rather than the parent, which is what
     * bind expects. z true adds that root to viewGroup and so requires viewGroup to be non-null.
     */
    public static ActivityOnlyEmailLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_only_email_login, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityOnlyEmailLoginBinding bind(View view) {
        // Starts i at the first id, so a failure on the very first lookup reports
        // check_auto_login; each later step reassigns i before it searches.
        int i = R.id.check_auto_login;
        TextView textView = ViewBindings.findChildViewById(view, R.id.check_auto_login);
        if (textView != null) {
            i = R.id.check_protocol;
            TextView textView2 = ViewBindings.findChildViewById(view, R.id.check_protocol);
            if (textView2 != null) {
                i = R.id.et_account;
                // The unchecked generic result is cast to the local's type here, so a view with
                // this id but of another class throws ClassCastException, not the missing-view
                // error.
                PowerfulEditTextNoEye powerfulEditTextNoEye = ViewBindings.findChildViewById(view, R.id.et_account);
                if (powerfulEditTextNoEye != null) {
                    i = R.id.et_password;
                    PowerfulEditText powerfulEditText = ViewBindings.findChildViewById(view, R.id.et_password);
                    if (powerfulEditText != null) {
                        i = R.id.iv_left;
                        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, R.id.iv_left);
                        if (appCompatImageView != null) {
                            i = R.id.iv_logo;
                            ImageView imageView = ViewBindings.findChildViewById(view, R.id.iv_logo);
                            if (imageView != null) {
                                i = R.id.layout_left;
                                LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.layout_left);
                                if (linearLayout != null) {
                                    i = R.id.layout_login_action;
                                    LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.layout_login_action);
                                    if (linearLayout2 != null) {
                                        i = R.id.line_account;
                                        // Worked case: if line_account is absent, i holds
                                        // R.id.line_account, all remaining lookups are skipped,
                                        // and the throw below names that id even if line_password
                                        // is also missing.
                                        View findChildViewById = ViewBindings.findChildViewById(view, R.id.line_account);
                                        if (findChildViewById != null) {
                                            i = R.id.line_password;
                                            View findChildViewById2 = ViewBindings.findChildViewById(view, R.id.line_password);
                                            if (findChildViewById2 != null) {
                                                i = R.id.tv_check;
                                                TextView textView3 = ViewBindings.findChildViewById(view, R.id.tv_check);
                                                if (textView3 != null) {
                                                    i = R.id.tv_forget_pwd;
                                                    TextView textView4 = ViewBindings.findChildViewById(view, R.id.tv_forget_pwd);
                                                    if (textView4 != null) {
                                                        i = R.id.tv_guest_mode;
                                                        TextView textView5 = ViewBindings.findChildViewById(view, R.id.tv_guest_mode);
                                                        if (textView5 != null) {
                                                            i = R.id.tv_login;
                                                            TextView textView6 = ViewBindings.findChildViewById(view, R.id.tv_login);
                                                            if (textView6 != null) {
                                                                i = R.id.tv_register;
                                                                TextView textView7 = ViewBindings.findChildViewById(view, R.id.tv_register);
                                                                if (textView7 != null) {
                                                                    i = R.id.tv_version;
                                                                    TextView textView8 = ViewBindings.findChildViewById(view, R.id.tv_version);
                                                                    if (textView8 != null) {
                                                                        // Reached only when all sixteen lookups succeed. The
                                                                        // root is cast here, so a root that is not a
                                                                        // ConstraintLayout fails with ClassCastException
                                                                        // only after every child was found.
                                                                        return new ActivityOnlyEmailLoginBinding((ConstraintLayout) view, textView, textView2, powerfulEditTextNoEye, powerfulEditText, appCompatImageView, imageView, linearLayout, linearLayout2, findChildViewById, findChildViewById2, textView3, textView4, textView5, textView6, textView7, textView8);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The single exit for every missing-view case. It signals a layout mismatch as
        // NullPointerException, with the resource name for the id last stored in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
