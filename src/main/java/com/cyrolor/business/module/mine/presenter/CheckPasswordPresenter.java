/*
 * Presenter for password checking. verifyPassword returns at once when the network is unavailable.
 */
package com.cyrolor.business.module.mine.presenter;

import com.cyrolor.business.base.BaseNetPresenter;
import com.cyrolor.business.module.mine.view.CheckPasswordView;

public class CheckPasswordPresenter extends BaseNetPresenter<CheckPasswordView> {

    public void verifyPassword(String password) {
        if (!isNetworkEnable()) {
            return;
        }
    }
}
