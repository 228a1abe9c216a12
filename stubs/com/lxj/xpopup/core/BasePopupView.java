// Stand-in for XPopup (com.lxj.xpopup, not served): a popup laid over the activity's window. On the first show it
// inflates getImplLayoutId() and calls onCreate(); a tap on the shadow around it dismisses it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private final FrameLayout contentContainer;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        contentContainer = new FrameLayout(context);
        contentContainer.setClickable(true);
        addView(contentContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        setOnClickListener(v -> dismiss());
    }

    /** the layout of the popup's content */
    protected int getImplLayoutId() {
        return 0;
    }

    /** runs once, after the content is inflated */
    protected void onCreate() {
    }

    protected FrameLayout getPopupContentView() {
        return contentContainer;
    }

    /** where the content stands in the window; the base popup centres it */
    protected void placeContent(LayoutParams params) {
        params.gravity = Gravity.CENTER;
    }

    public boolean isShow() {
        return showing;
    }

    /**
     * The popup appears at once, with no animation, and onShow runs before this returns; XPopup
     * animates the popup in and calls onShow after the animation.
     */
    public BasePopupView show() {
        if (showing) return this;
        ViewGroup window = windowOf(getContext());
        if (window == null) return this;
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentContainer, true);
            }
            onCreate();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : 0x00000000);
        LayoutParams params = (LayoutParams) contentContainer.getLayoutParams();
        placeContent(params);
        contentContainer.setLayoutParams(params);
        if (getParent() == null) {
            window.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setVisibility(VISIBLE);
        showing = true;
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    /**
     * The popup is removed at once and onDismiss runs before this returns; XPopup animates the
     * popup out first and calls onDismiss afterwards.
     */
    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
    }

    private static ViewGroup windowOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) return null;
        View decor = ((Activity) context).getWindow().getDecorView();
        return decor instanceof ViewGroup ? (ViewGroup) decor : null;
    }
}
