/*
 * Loads one page of FAQ question categories for a column code and passes the list, or a failure
 * signal, to the attached AllFaqView.
 */
package com.cyrolor.business.module.mine.presenter;

import com.cyrolor.business.base.BaseNetPresenter;
import com.cyrolor.business.module.mine.view.AllFaqView;
import com.cyrolor.data.model.bean.QuestionTypeModel;
import com.cyrolor.net.HttpUtils;

import java.util.List;

public class AllFaqPresenter extends BaseNetPresenter<AllFaqView> {

    /**
     * Returns without a request when the network is off. Otherwise the result reaches the view
     * only if it is still attached, and the error code and reason are not passed on.
     */
    public void requestAllTypeList(int page, String columnCode) {
        if (!isNetworkEnable()) {
            return;
        }
        HttpUtils.requestFaqTypeList(page, columnCode, new HttpUtils.HttpCallBack<List<QuestionTypeModel>>() {
            @Override
            public void before() {
            }

            @Override
            public void success(List<QuestionTypeModel> result) {
                if (isViewExits()) {
                    getView().onGetAllTypeListSuccess(result);
                }
            }

            @Override
            public void error(int errorCode, String reason) {
                if (isViewExits()) {
                    getView().onGetAllTypeListFailed();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
