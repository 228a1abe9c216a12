/*
 * Handles sign-up by email or by phone code, then logs in and builds the local profile for the
 * view. Either sign-up request, once it succeeds, calls loginWithEmail, whose token goes to
 * getUserInfo. getUserInfo merges the server profile into the cached UserInfo, then persists the
 * token and profile through saveData, which pushes goals and units to the band. When a guest
 * session is active, getUserInfo first uploads the guest's setup data and moves guest rows to the
 * new account. mGuestId carries the previous cached id between these steps.
 */
package com.cyrolor.business.module.author.presenter

import android.text.TextUtils

import cn.hutool.core.thread.ThreadUtil

import com.cyrolor.basic.utils.log.LogUtil
import com.cyrolor.business.BusinessApp
import com.cyrolor.business.CacheDataHelper
import com.cyrolor.business.module.author.activity.IRegisterView
import com.cyrolor.business.module.base.BasePresenter
import com.cyrolor.business.utils.SPManager
import com.cyrolor.com.actions.DeviceBindActions
import com.cyrolor.com.actions.DeviceSetActions
import com.cyrolor.data.database.HealthDataManager
import com.cyrolor.data.model.bean.HealthDataDownloadState
import com.cyrolor.data.model.entity.LoginEntity
import com.cyrolor.data.model.entity.PolicyVersionEntity
import com.cyrolor.data.model.entity.UserInfo
import com.cyrolor.data.model.sj.AuthBean
import com.cyrolor.data.model.sj.SportInitInfo
import com.cyrolor.data.model.sj.UserInfoBean
import com.cyrolor.devices.bo.BleDeviceEntity
import com.cyrolor.devices.bo.set.TargetBean
import com.cyrolor.devices.db.daoimpl.DeviceInfoItemDao
import com.cyrolor.devices.utils.UnitBean
import com.cyrolor.net.HttpUtils

class RegisterPresenter(view: IRegisterView) : BasePresenter<IRegisterView>(view) {

    /**
     * Id of the user cached before login, written by getUserInfo and unbindGuestDevice and read
     * when merging guest rows.
     */
    private var mGuestId: String? = null

    fun register(email: String, password: String, regApp: String) {
        // The nickname is the text before the first '@'. An email without '@' makes indexOf return
        // -1, and substring(0, -1) then throws before any request starts.
        val emailStr: String = email.substring(0, email.indexOf("@", 0))
        HttpUtils.register(
                email,
                password,
                emailStr,
                regApp,
                object :
                        HttpUtils.HttpCallBack<UserInfoBean> {
                    // The phone and token are cleared before the request, so an email sign-up
                    // never keeps the previous phone login.
                    override fun before() {
                        CacheDataHelper.setPhone("")
                        CacheDataHelper.clearToken()
                        view.before()
                    }

                    override fun success(
                            result: UserInfoBean
                    ) {
                        // Registration returns no token, so the same credentials are logged in
                        // straight away; the view therefore also gets the login's before and
                        // onFinish calls.
                        loginWithEmail(email, password)
                    }

                    override fun error(
                            code: Int,
                            msg: String
                    ) {
                        view.error(
                                code,
                                msg
                        )
                    }

                    override fun onFinish() {
                        view.onFinish()
                    }
                }
        )
    }

    /**
     * Runs after the token and login data are cached. It persists everything a later launch needs
     * and resets the device-list flag so the list is fetched again.
     */
    private fun saveData(loginEntity: LoginEntity) {
        SPManager.saveRequestDeviceListSucceed(false)
        SPManager.saveToken(loginEntity.token)
        SPManager.saveHealthDataDownloadState(
                HealthDataDownloadState(true)
        )

        val userInfo = loginEntity.userInfo
        userInfo?.apply {
            // Sets the flag on the same object saved just below, so the stored profile carries it.
            uploaded = true
            HealthDataManager.getInstance()
                    .setUserId(id)
            DeviceSetActions.setLoginUserId(
                    BusinessApp.getInstance(),
                    id
            )

            SPManager.savePolicyVersion(
                    PolicyVersionEntity(
                            privacyPolicyVersion,
                            userAgreementVersion
                    )
            )
        }
        // Saved after the apply block, so the stored copy includes the flag and policy fields set
        // above.
        SPManager.saveUserInfo(userInfo)

        // 把用户的目标值设置到手环
        setTarget2Device(userInfo)
        // 把用户的单位设置到手环
        sendUnit2Device(userInfo)

        // 本次登录与上次登录的不是同一部手机，需要重新下载数据，也就是说删除之前保存的下载进度
        val isSameMobileLogin =
                loginEntity.isSameMobileLogin(BusinessApp.getInstance())
        // The download record is only cleared when the phone differs from the last login's;
        // otherwise the earlier download progress stays valid.
        if (!isSameMobileLogin) {
            SPManager.saveHealthDataDownloadRecord(null)
        }
    }

    /** 把用户的目标值设置到手环 */
    private fun setTarget2Device(userInfo: UserInfo) {
        // A fresh TargetBean, so only the goals and the three reminder switches below are sent.
        val target = TargetBean()
        userInfo.apply {
            target.calories =
                    targetCalories
            target.stepCount =
                    targetSteps
            target.exercise =
                    targetSportDuration
            target.distanceGoal =
                    targetDistance
            // A reminder is on only when its flag is exactly 1; 0 or any other value turns it off.
            target.setStepCountOnOff(stepReminder == 1)
            target.setCaloriesOnOff(caloriesReminder == 1)
            target.setExerciseOnOff(activityDurationReminder == 1)
        }

        // No callback is passed, so the result of the write is never observed here.
        DeviceSetActions.setTarget(
                target,
                null
        )
    }

    /** 把用户的单位设置到手环 */
    private fun sendUnit2Device(userInfo: UserInfo) {
        // The current unit settings are reused, so any field not set below keeps its earlier
        // value.
        var unitBean = DeviceSetActions.getUnit()
        if (unitBean == null) {
            unitBean = UnitBean()
        }

        // 0 stays 0 and any other value becomes 1; for example, distanceUnit 2 is sent as 1.
        unitBean.distance = if (userInfo.distanceUnit == 0) 0 else 1
        unitBean.height = if (userInfo.heightUnit == 0) 0 else 1
        unitBean.weight = if (userInfo.weightUnit == 0) 0 else 1

        // 把用户的每周开始日转换为设备使用的值
        when (userInfo.weekStartDay) {
            // Only 1 and 6 are mapped specially: 1 becomes 2, 6 becomes 7, and every other value,
            // including 0, becomes 1.
            1 -> unitBean.weekStart = 2
            6 -> unitBean.weekStart = 7
            else -> unitBean.weekStart = 1
        }

        // Only 1 is passed through; any other temperature unit is sent as 0.
        unitBean.temp = if (userInfo.temperatureUnit == 1) 1 else 0

        DeviceSetActions.setUnit(
                unitBean,
                null
        )
    }

    fun registerWithSms(
            phone: String,
            code: String,
            password: String,
            regApp: String
    ) {
        // 如果电话号码字符>6，则截取后6位作为用户昵称，否则全部作为用户昵称
        val lenthGt6 = phone.length > 6
        // For example, "12345678" gives "345678", while "12345" is used whole.
        val nickName: String =
                if (lenthGt6) phone.substring(phone.length - 6) else phone
        HttpUtils.registerPhone(
                phone,
                code,
                password,
                nickName,
                regApp,
                object :
                        HttpUtils.HttpCallBack<UserInfoBean> {
                    // This path mirrors register but clears the cached email rather than the
                    // phone.
                    override fun before() {
                        CacheDataHelper.setUserEmail("")
                        CacheDataHelper.clearToken()
                        view.before()
                    }

                    override fun success(
                            result: UserInfoBean
                    ) {
                        // The phone number serves as the login account name.
                        loginWithEmail(phone, password)
                    }

                    override fun error(
                            code: Int,
                            msg: String
                    ) {
                        view.error(
                                code,
                                msg
                        )
                    }

                    override fun onFinish() {
                        view.onFinish()
                    }
                }
        )
    }

    /**
     * Used for both email and phone accounts; a failed login only reports to the view, and no
     * profile is built.
     */
    fun loginWithEmail(account: String, password: String) {
        HttpUtils.login(
                account,
                password,
                object :
                        HttpUtils.HttpCallBack<AuthBean> {
                    override fun before() {
                        view.before()
                    }

                    override fun success(
                            authBean: AuthBean
                    ) {
                        // Control moves on to fetching the profile with the token from this
                        // response.
                        getUserInfo(authBean)
                    }

                    override fun error(
                            code: Int,
                            msg: String
                    ) {
                        view.error(
                                code,
                                msg
                        )
                    }

                    override fun onFinish() {
                        view.onFinish()
                    }
                }
        )
    }

    /**
     * The token comes from authBean. The profile is merged into the cached UserInfo, or into a new
     * one if nothing is cached, so local-only fields such as goals and units survive.
     */
    fun getUserInfo(authBean: AuthBean) {
        val loginEntity = LoginEntity()
        loginEntity.token =
                authBean.accessToken
        HttpUtils.getUserInfo(object : HttpUtils.HttpCallBack<UserInfoBean> {
            // This request leaves before and onFinish empty, so the view's loading state depends
            // on the login request's own callbacks.
            override fun before() {}

            override fun success(userInfoBean: UserInfoBean?) {
                // A null body ends the flow silently: the view gets neither registerSuccess nor
                // error.
                userInfoBean ?: return

                var userInfo = SPManager.getUserInfo()
                if (userInfo == null) {
                    userInfo = UserInfo()
                }

                // Read before the id is overwritten. In guest mode this is the guest's id, which
                // the merge below needs.
                mGuestId = userInfo.id

                userInfo.id = userInfoBean.id
                userInfo.avatarUrl = userInfoBean.picture
                userInfo.nickname = userInfoBean.nickname
                userInfo.username = userInfoBean.email
                userInfo.phone = userInfoBean.phone
                userInfo.registerTimeStamp = userInfoBean.createdAt.toLong()
                userInfo.privacyPolicyVersion = userInfoBean.privacyPolicyVersion
                userInfo.userAgreementVersion = userInfoBean.userAgreementVersion

                loginEntity.userInfo = userInfo

                // The guest's setup is uploaded and its rows are reassigned before saveData runs.
                if (isInGuestMode) {
                    uploadHealthInitInfo(userInfo)
                    mergeGuestData(mGuestId!!, userInfoBean.id)
                }

                // The token and login data are cached before saveData and before the view hears of
                // success.
                CacheDataHelper.updateToken(authBean)
                CacheDataHelper.saveLoginData(userInfoBean)

                saveData(loginEntity)

                view.registerSuccess(userInfo)
            }

            override fun error(code: Int, msg: String) {
                view.error(code, msg)
            }
            override fun onFinish() {}
        })
    }

    /**
     * Read from CacheDataHelper on every access, so it reflects the current guest flag.
     */
    val isInGuestMode: Boolean
        get() = CacheDataHelper.getIsInGuest()

    /**
     * When the guest id equals the account id, nothing is moved; only the upload flags of that
     * user's bound devices are reset.
     */
    private fun mergeGuestData(guestId: String, userId: String) {
        if (TextUtils.equals(guestId, userId)) {
            resetDeviceStatus(userId)
            return
        }

        //2.合并数据
        run {
            LogUtil.d("mergeGuestData start...")
            // Each table's rows are moved from guestId to userId before the guest devices are
            // unbound.
            HealthDataManager.getInstance().updateDataTableUserId("DAILY_ACTIVE_DATA", guestId, userId)
            HealthDataManager.getInstance().updateDataTableUserId("DAILY_HEART_RATE", guestId, userId)
            HealthDataManager.getInstance().updateDataTableUserId("DAILY_SLEEP", guestId, userId)
            HealthDataManager.getInstance().updateDataTableUserId("SPORT_DATA", guestId, userId)
            HealthDataManager.getInstance().updateDataTableUserId("SPORT_ITEM", guestId, userId)
            HealthDataManager.getInstance().updateDataTableUserId("SPORT_GPS_ITEM", guestId, userId)
            HealthDataManager.getInstance().updateDataTableUserId("HEAT_MAP_RANGE_ITEM", guestId, userId)
            LogUtil.d("mergeGuestData end !")
        }

        //1.解绑设备
        unbindGuestDevice()
    }

    /**
     * Sends the profile's body data, goals and unit choices as the account's starting settings.
     * The uploaded flag is false until the server accepts the data, and a failure is only logged.
     */
    fun uploadHealthInitInfo(userInfo: UserInfo) {
        userInfo.uploaded = false
        val info = SportInitInfo()
        info.birthday = userInfo.birthday
        info.gender = userInfo.gender
        info.height = userInfo.height
        info.weight = userInfo.weight
        info.dis_goal = userInfo.targetDistance
        info.heat_goal = userInfo.targetCalories
        info.duration_goal = userInfo.targetSportDuration
        info.step_goal = userInfo.targetSteps
        info.distance_unit = userInfo.distanceUnit
        info.height_unit = userInfo.heightUnit
        info.weight_unit = userInfo.weightUnit
        info.weahter_unit = userInfo.temperatureUnit
        info.startWeek_unit = userInfo.weekStartDay
        HttpUtils.uploadInitInfo(
                "user",
                userInfo.id,
                info,
                object : HttpUtils.HttpCallBack<String> {
                    override fun before() {}
                    override fun success(t: String?) {
                        userInfo.uploaded = true
                        LogUtil.e("HTTP_LOG_SJ", "从游客模式合并数据,上传初始化信息成功")
                    }

                    override fun error(code: Int, msg: String) {
                        LogUtil.e("HTTP_LOG_SJ", "从游客模式合并数据,上传初始化信息失败：$msg")
                    }

                    override fun onFinish() {}
                })
    }

    /**
     * For each bound device of userId that is not null, the upload flag is set to 0. The row is
     * keyed by DeviceSetActions.getUserId() and the device MAC, and an empty or null list does
     * nothing.
     */
    private fun resetDeviceStatus(userId: String) {
        DeviceBindActions.getBindDeviceListByUid(userId) { list ->
            if (list == null || list.isEmpty()) {
                return@getBindDeviceListByUid
            }

            for (item in list) {
                if (item == null) {
                    continue
                }
                DeviceInfoItemDao.getInstance().updateDeviceIsUpLoad(DeviceSetActions.getUserId(), item.d_mac, 0)
            }
        }
    }

    /**
     * True when there is no profile, gender, height or weight is 0, or birthday is empty or null.
     */
    fun needSetUserInfo(userInfo: UserInfo?): Boolean {
        return userInfo == null || userInfo.gender == 0 ||
                TextUtils.isEmpty(userInfo.birthday) ||
                userInfo.height == 0 || userInfo.weight == 0
    }

    /**
     * True when any of steps, calories or sport duration is 0; the distance goal is not checked.
     */
    fun needSetGoal(userInfo: UserInfo): Boolean {
        return userInfo.targetSteps == 0 ||
                userInfo.targetCalories == 0 ||
                userInfo.targetSportDuration == 0
    }

    /**
     * Does nothing unless guest mode is on and a cached profile exists. It takes that profile's id
     * as the guest id, deletes that id's health data, then unbinds each bound device.
     */
    fun unbindGuestDevice() {
        if (isInGuestMode) {
            val userInfo = SPManager.getUserInfo()
            if (userInfo != null) {
                mGuestId = userInfo.id
                HealthDataManager.getInstance().deleteAllHealthDataById(mGuestId)

                DeviceBindActions.getBindDeviceListByUid(mGuestId) { list ->
                    if (list == null || list.isEmpty()) {
                        return@getBindDeviceListByUid
                    }

                    for (item in list) {
                        if (item == null) {
                            continue
                        }
                        LogUtil.dSave("解绑游客模式", "解绑设备：$list")
                        val bleDeviceEntity = BleDeviceEntity()
                        bleDeviceEntity.deviceType = item.d_type
                        bleDeviceEntity.deviceName = item.d_name
                        bleDeviceEntity.deviceAddress = item.d_mac

                        // Each unbind result is only logged, and a failure does not stop the loop.
                        DeviceBindActions.unBind(bleDeviceEntity) { result, _ ->
                            LogUtil.dSave("解绑游客模式", "解绑结果：$result")
                        }
                    }
                }
            }
        }
    }
}
