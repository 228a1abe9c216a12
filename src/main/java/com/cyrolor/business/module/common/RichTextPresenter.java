/*
 * Maps a rich-text type to its screen title and handles the content request for RichTextView
 * screens.
 */
package com.cyrolor.business.module.common;

import com.cyrolor.business.BusinessApp;
import com.cyrolor.business.R;
import com.cyrolor.business.base.BaseNetPresenter;

public class RichTextPresenter extends BaseNetPresenter<RichTextView> {


    public String getTitleByType(int type) {
        // 0 and any unknown type give a null title, and 1, 2 and 3 each load a string resource.
        switch (type) {
            default:
            case 0:
                return null;
            case 1:
                return BusinessApp.getInstance().getString(R.string.account_privacy_policy);
            case 2:
                return BusinessApp.getInstance().getString(R.string.account_usage_terms);
            case 3:
                return BusinessApp.getInstance().getString(R.string.help);
        }
    }

    public void requestContentByType(int type) {
        isNetworkEnable();
    }
}
