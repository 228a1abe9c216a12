/*
 * Requests one page of FAQs for a category id and device model, then hands the list, or a failure
 * signal, to the attached FaqTypeView.
 */
package com.cyrolor.business.module.mine.presenter;

import com.cyrolor.business.base.BaseNetPresenter;
import com.cyrolor.business.module.mine.view.FaqTypeView;
import com.cyrolor.data.model.bean.FaqModel;
import com.cyrolor.net.HttpUtils;

import java.util.List;

public class FaqTypePresenter extends BaseNetPresenter<FaqTypeView> {

    /**
     * pressPage is the page number, passed straight to the request. Nothing is sent when the
     * network is off, and results are dropped if the view detaches before the response.
     */
    public void requestTypeFaqListById(int pressPage, int id,String deviceModel) {
        if (!isNetworkEnable()) {
            return;
        }
        HttpUtils.requestFaqListByType(pressPage, id, deviceModel, new HttpUtils.HttpCallBack<List<FaqModel>>() {
            @Override
            public void before() {
            }

            @Override
            public void success(List<FaqModel> result) {
                if (isViewExits()) {
                    getView().onGetFaqListSuccess(result);
                }
            }

            @Override
            public void error(int errorCode, String reason) {
                if (isViewExits()) {
                    getView().onGetFaqListFailed();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
