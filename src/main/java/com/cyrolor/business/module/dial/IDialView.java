/*
 * Callbacks DialPresenter reports through: a download URL or its failure, the collection list or
 * its failure, and dial-list success, error and finish, each tagged with the request's first
 * collection id or an empty id.
 */
package com.cyrolor.business.module.dial;

import com.cyrolor.business.module.base.IBaseView;
import com.cyrolor.data.model.sj.DialBean;
import com.cyrolor.data.model.sj.DialCollectionBean;
import com.cyrolor.data.model.sj.DialFileInfoBean;

public interface IDialView extends IBaseView {
    void onGetDialUrl(DialFileInfoBean dialFileInfo);
    void onGetUlrFailed(int code, String message);
    void onDialCollection(int requestType,DialCollectionBean bean);
    void onDialCollectionError();
    void onDialListSuccess(String dialCode, DialBean bean);
    void onDialListError(String dialCode, int code, String message);
    void onDialListFinish(String dialCode);
}
