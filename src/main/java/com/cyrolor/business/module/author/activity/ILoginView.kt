/*
 * Login screen callbacks for a request's start, success with user info, finish, and error codes.
 */
package com.cyrolor.business.module.author.activity

import com.cyrolor.business.module.base.IBaseView
import com.cyrolor.data.model.entity.UserInfo

interface ILoginView: IBaseView {
    fun before()
    fun success(userInfo: UserInfo)
    fun onFinish()
    fun error(code: Int, msg: String?):Boolean
}
