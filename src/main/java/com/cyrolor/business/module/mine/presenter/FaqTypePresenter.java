package com.cyrolor.business.module.mine.presenter;

import com.cyrolor.business.base.BaseNetPresenter;
import com.cyrolor.business.module.mine.view.FaqTypeView;

public class FaqTypePresenter extends BaseNetPresenter<FaqTypeView> {

    /**
     * When the network is unavailable it returns with no view callback.
     */
    public void requestTypeFaqListById(int pressPage, int id,String deviceModel) {
        if (!isNetworkEnable()) {
            return;
        }
    }
}
