package com.cyrolor.business.module.mine.presenter;

import com.cyrolor.business.base.BaseNetPresenter;
import com.cyrolor.business.module.mine.view.AppFaqView;

public class AppFaqPresenter extends BaseNetPresenter<AppFaqView> {

    /**
     * When the network is unavailable it returns with no view callback.
     */
    public void requestHotTopics(int page, String deviceModel) {
        if (!isNetworkEnable()){
            return;
        }
    }
}
