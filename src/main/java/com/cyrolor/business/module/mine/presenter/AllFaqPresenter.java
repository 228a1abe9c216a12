package com.cyrolor.business.module.mine.presenter;

import com.cyrolor.business.base.BaseNetPresenter;
import com.cyrolor.business.module.mine.view.AllFaqView;

public class AllFaqPresenter extends BaseNetPresenter<AllFaqView> {

    /**
     * When the network is unavailable it returns with no view callback.
     */
    public void requestAllTypeList(int page, String columnCode) {
        if (!isNetworkEnable()) {
            return;
        }
    }
}
