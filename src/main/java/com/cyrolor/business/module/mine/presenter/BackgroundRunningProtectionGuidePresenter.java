/*
 * Presenter for the background-running protection guide screen. Each request method first checks
 * network availability and returns early when the network is unavailable.
 */
package com.cyrolor.business.module.mine.presenter;

import com.cyrolor.business.base.BaseNetPresenter;
import com.cyrolor.business.module.mine.view.BackgroundRunningProtectionGuideView;

public class BackgroundRunningProtectionGuidePresenter extends BaseNetPresenter<BackgroundRunningProtectionGuideView> {

    public void requestMobileBrandList(){
        if(!isNetworkEnable()){
            return;
        }
    }

    public void requestGuideTypeList(long id){
        if (!isNetworkEnable()){
            return;
        }
    }
}
