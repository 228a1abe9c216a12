/*
 * Register screen callbacks for a request's start, finish, success with user info, and error
 * codes.
 */
package com.cyrolor.business.module.author.activity

import com.cyrolor.business.module.base.IBaseView
import com.cyrolor.data.model.entity.UserInfo

interface IRegisterView: IBaseView{
    fun before()
    fun onFinish()
    fun registerSuccess(userInfo: UserInfo)
    fun error(code: Int, msg: String?)
}
