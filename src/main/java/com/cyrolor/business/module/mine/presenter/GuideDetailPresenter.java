/*
 * Presenter for guide detail content shown through a RichTextView. requestGuideDetail returns
 * early when the network is off.
 */
package com.cyrolor.business.module.mine.presenter;

import com.cyrolor.business.base.BaseNetPresenter;
import com.cyrolor.business.module.common.RichTextView;

public class GuideDetailPresenter extends BaseNetPresenter<RichTextView> {

    public void requestGuideDetail(long guideId){
        if (!isNetworkEnable()){
            return;
        }
    }
}
