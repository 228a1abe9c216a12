/*
 * Requests an SMS verification code for a phone number and action.
 */
package com.cyrolor.business.module.author.presenter

import com.cyrolor.business.BusinessApp
import com.cyrolor.business.R
import com.cyrolor.business.module.base.BasePresenter
import com.cyrolor.business.module.base.IBaseView
import com.cyrolor.net.HttpUtils

class SmsPresenter(view: IBaseView) : BasePresenter<IBaseView>(view) {
    fun getSmsCode(phone: String, action: String, callBack: HttpUtils.HttpCallBack<String>) {
        // The app name string resource is sent with the request, and the caller's callback gets
        // the response directly.
        HttpUtils.getSms(phone, action, BusinessApp.getInstance().getString(R.string.app_name), callBack)
    }
}
