// Stand-in for XPopup (com.lxj.xpopup, not served): the options XPopup.Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public View atView;
    public boolean isViewMode;
    public boolean hasShadowBg = true;
    public boolean isLightStatusBar;
    public XPopupCallback xPopupCallback;
}
