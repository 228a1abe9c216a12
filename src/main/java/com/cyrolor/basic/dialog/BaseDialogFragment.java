/*
 * Base for the app's dialogs. Subclasses supply a layout and override only the hooks they need.
 * The inflated root view is kept from onCreateView so that onStart can pass it to the styling
 * hook. isAdded guards show and dismiss against repeated calls. Optional listeners, set through
 * chainable setters, hear about every start and every dismissal.
 */
package com.cyrolor.basic.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's dialogs. The view is inflated from getLayoutResId(), then initView, initData
 * and initEvent run in that order; when the dialog shows, its window gets getWindowAnimations()
 * and initDialogStyle (by default a full-width panel at the bottom on a transparent background).
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Callback run after the dialog has gone, from onDismiss.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Callback run from onStart, which happens each time the dialog becomes visible again, not
     * just the first time.
     */
    public interface OnShowingListener {
        void onShowing();
    }

    /**
     * Set in onCreateView and passed to initDialogStyle in onStart; null until the view has been
     * created.
     */
    private View mRootView;
    /**
     * Both listeners are optional; while one is null, its event is simply not reported.
     */
    private OnDismissListener mOnDismissListener;
    private OnShowingListener mOnShowingListener;

    /**
     * Layout resource inflated in onCreateView; it must be a valid layout id.
     */
    protected abstract int getLayoutResId();

    /**
     * Empty hooks for subclasses; they run each time the view is created, so they run again if the
     * view is recreated.
     */
    protected void initView(View view) {
    }

    protected void initData() {
    }

    protected void initEvent(View view) {
    }

    /**
     * Default look: full width at the bottom of the screen, transparent window background.
     */
    protected void initDialogStyle(View view) {
        // getDialog() is null when the fragment is shown as a plain view or before its dialog
        // exists, and the window can be null too; in either case nothing is styled.
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) return;
        Window window = dialog.getWindow();
        // A transparent window background means only the layout's own background is drawn, with no
        // default dialog frame around it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Editing lp alone changes nothing on screen; the attributes take effect only once they
        // are set back on the window.
        window.setAttributes(lp);
    }

    /**
     * The window animation style; 0 for none. By default the dialog slides in from the bottom.
     */
    protected int getWindowAnimations() {
        return android.R.style.Animation_InputMethod;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, hence onCreate; STYLE_NO_TITLE drops the
        // title area while getTheme() keeps any theme a subclass returns.
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment places the returned view itself;
        // container is passed only for layout parameters.
        mRootView = inflater.inflate(getLayoutResId(), container, false);
        initView(mRootView);
        initData();
        initEvent(mRootView);
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Animations are set here, once the dialog window exists, so they apply on every start; a
        // return of 0 from getWindowAnimations turns them off.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(getWindowAnimations());
        }
        // onStart also runs when the app returns to the foreground, so the style is applied again
        // and the showing listener fires then as well.
        initDialogStyle(mRootView);
        if (mOnShowingListener != null) {
            mOnShowingListener.onShowing();
        }
    }

    public boolean isShowing() {
        // False before the dialog is created and after it is destroyed, when getDialog() is null.
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * Shows the dialog under its class name; a dialog already added is left as it is.
     */
    public void show(FragmentManager manager) {
        // The tag is the simple class name, so two instances of the same subclass share one tag in
        // the FragmentManager.
        if (isAdded()) return;
        show(manager, getClass().getSimpleName());
    }

    /**
     * Closes the dialog; on a dialog not shown (not added) it does nothing, so callers may dismiss
     * before showing again.
     */
    @Override
    public void dismiss() {
        if (!isAdded()) return;
        super.dismiss();
    }

    /**
     * Returns this so the setters can be chained, e.g. new
     * SomeDialog().setOnDismissListener(l).show(manager).
     */
    public BaseDialogFragment setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    public BaseDialogFragment setOnShowingListener(OnShowingListener onShowingListener) {
        mOnShowingListener = onShowingListener;
        return this;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener runs after the framework's own handling, for any dismissal: a dismiss call,
        // the back key or a touch outside that cancels the dialog.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }
}
