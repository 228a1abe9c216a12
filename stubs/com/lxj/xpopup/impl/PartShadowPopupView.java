// Stand-in for XPopup (com.lxj.xpopup, not served): a popup that opens just below its anchor view (atView), full
// width, with the shadow over the rest of the window below it. A content narrower than the window stands by its
// anchor: its right edge at the anchor's right edge when the anchor is in the window's right half, else its left edge
// at the anchor's left edge.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeContent(LayoutParams params) {
        // The popup always opens below the anchor here, while XPopup's PartShadowPopupView opens
        // above the anchor when it sits in the lower half of the window.
        params.gravity = Gravity.TOP;
        if (popupInfo.atView == null) return;
        int[] location = new int[2];
        popupInfo.atView.getLocationInWindow(location);
        params.topMargin = location[1] + popupInfo.atView.getHeight();
        View content = getPopupContentView().getChildAt(0);
        if (content == null || content.getLayoutParams().width == LayoutParams.MATCH_PARENT) return;
        LayoutParams place = (LayoutParams) content.getLayoutParams();
        int windowWidth = popupInfo.atView.getRootView().getWidth();
        boolean right = location[0] + popupInfo.atView.getWidth() / 2 > windowWidth / 2;
        place.gravity = right ? Gravity.RIGHT : Gravity.LEFT;
        place.leftMargin = right ? 0 : location[0];
        place.rightMargin = right ? windowWidth - location[0] - popupInfo.atView.getWidth() : 0;
    }
}
