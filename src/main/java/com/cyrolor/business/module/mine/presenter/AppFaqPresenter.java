/*
 * Fetches one page of hot FAQ topics for a device model and passes the list, or a failure signal,
 * to the attached AppFaqView.
 */
package com.cyrolor.business.module.mine.presenter;

import com.cyrolor.business.base.BaseNetPresenter;
import com.cyrolor.business.module.mine.view.AppFaqView;
import com.cyrolor.data.model.bean.FaqModel;
import com.cyrolor.net.HttpUtils;

import java.util.List;

public class AppFaqPresenter extends BaseNetPresenter<AppFaqView> {

    /**
     * No request is made when the network is off. The callbacks drop their result if the view has
     * detached, and on error only the failure is reported, without the code or reason.
     */
    public void requestHotTopics(int page, String deviceModel) {
        if (!isNetworkEnable()){
            return;
        }
        HttpUtils.requestHotTopics(page, deviceModel, new HttpUtils.HttpCallBack<List<FaqModel>>() {
            @Override
            public void before() {
            }

            @Override
            public void success(List<FaqModel> result) {
                if (isViewExits()) {
                    getView().onGetHotTopicsSuccess(result);
                }
            }

            @Override
            public void error(int errorCode, String reason) {
                if (isViewExits()) {
                    getView().onGetHotTopicsFailed();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
