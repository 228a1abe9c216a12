/*
 * Handles sign-in: after an account or SMS login returns an AuthBean, it clears guest-mode data,
 * fetches the user's profile, stores the token and user info, and then reports to the ILoginView.
 * Storing the user info starts a chain of requests. The chain fetches the supported device model
 * list, then the cloud list of bound devices, which rewrites the local uploaded-device list and
 * picks the current bound device, then runs a local fallback that picks a bound device when none
 * is cached. Shared state lives in SPManager, CacheDataHelper, DeviceCache and DeviceSetActions
 * rather than in the presenter, whose only field holds the guest id. The remaining helpers check
 * whether profile or goal data is missing and build a new guest user.
 */
package com.cyrolor.business.module.author.presenter

import android.text.TextUtils
import com.cyrolor.basic.eventbus.EventBusManager
import com.cyrolor.basic.eventbus.EventConstant
import com.cyrolor.basic.utils.GsonUtil
import com.cyrolor.basic.utils.log.LogUtil
import com.cyrolor.business.BusinessApp
import com.cyrolor.business.CacheDataHelper
import com.cyrolor.business.module.author.activity.ILoginView
import com.cyrolor.business.module.base.BasePresenter
import com.cyrolor.business.utils.SPManager
import com.cyrolor.business.utils.StringUtil
import com.cyrolor.com.actions.DeviceBindActions
import com.cyrolor.com.actions.DeviceSetActions
import com.cyrolor.data.database.HealthDataManager
import com.cyrolor.data.model.bean.HealthDataDownloadState
import com.cyrolor.data.model.entity.LoginEntity
import com.cyrolor.data.model.entity.PolicyVersionEntity
import com.cyrolor.data.model.entity.UserInfo
import com.cyrolor.data.model.sj.AuthBean
import com.cyrolor.data.model.sj.BindDeviceBean
import com.cyrolor.data.model.sj.DeviceModelListBean
import com.cyrolor.data.model.sj.SportInitInfo
import com.cyrolor.data.model.sj.UserInfoBean
import com.cyrolor.data.constants.DeviceConstant
import com.cyrolor.devices.bo.BleDeviceEntity
import com.cyrolor.devices.cache.DeviceCache
import com.cyrolor.devices.po.DeviceInfoEntry
import com.cyrolor.devices.utils.ListUtils
import com.cyrolor.devices.constants.ConnectStatusType
import com.cyrolor.net.HttpUtils

/**
 * HTTP results are reported through the view handed to BasePresenter; only the two login methods
 * call view.before and view.onFinish, and view.success is reached only at the end of getUserInfo.
 */
class LoginPresenter(view: ILoginView) : BasePresenter<ILoginView>(view) {

    /**
     * Set by unbindGuestDevice to the stored guest user's id and read only within that method.
     */
    private var mGuestId: String? = null

    /**
     * Guest cleanup and the profile fetch start only in success; unlike loginWithSms, nothing is
     * stored here, and the token is first saved by getUserInfo.
     */
    fun loginWithAccount(email: String, password: String) {
        HttpUtils.login(email, password, object : HttpUtils.HttpCallBack<AuthBean> {
            override fun before() {
                view.before()
            }

            override fun success(result: AuthBean) {
                unbindGuestDevice()
                getUserInfo(result)
            }

            override fun error(code: Int, msg: String) {
                view.error(code, msg)
            }

            override fun onFinish() {
                view.onFinish()
            }
        })
    }


    /**
     * Called from getUserInfo once the profile arrives. The device-list-succeeded flag is reset to
     * false here and set back to true only for a non-empty getBindDevices result, so it stays
     * false when the cloud list is empty.
     */
    internal fun saveData(loginEntity: LoginEntity) {
        SPManager.saveRequestDeviceListSucceed(false)
        SPManager.saveToken(loginEntity.token)
        SPManager.saveHealthDataDownloadState(HealthDataDownloadState(true))
        // The ids are set before coverDeviceData starts the device chain, which requests the bound
        // devices with DeviceSetActions.getUserId().
        loginEntity.userInfo?.let { userInfo ->
            userInfo.uploaded = true
            HealthDataManager.getInstance().setUserId(userInfo.id)
            DeviceSetActions.setLoginUserId(BusinessApp.getInstance(), userInfo.id)
            coverDeviceData()
            SPManager.savePolicyVersion(PolicyVersionEntity(userInfo.privacyPolicyVersion, userInfo.userAgreementVersion))
        }
        // Runs even when userInfo is null; a non-null one already has uploaded set to true.
        SPManager.saveUserInfo(loginEntity.userInfo)

        // When isSameMobileLogin returns false, the stored health-data download record is cleared;
        // otherwise it is kept.
        if (!loginEntity.isSameMobileLogin(BusinessApp.getInstance())) {
            SPManager.saveHealthDataDownloadRecord(null)
        }
    }

    fun isInGuestMode(): Boolean {
        return CacheDataHelper.getIsInGuest()
    }

    /**
     * SMS login stores the token and updates CacheDataHelper before the guest cleanup; getUserInfo
     * then saves the same token again.
     */
    fun loginWithSms(phone: String, code: String) {
        HttpUtils.loginSms(phone, code, object : HttpUtils.HttpCallBack<AuthBean> {
            override fun before() {
                view.before()
            }

            override fun success(result: AuthBean) {
                SPManager.saveToken(result.accessToken)
                CacheDataHelper.updateToken(result)
                unbindGuestDevice()
                getUserInfo(result)
            }

            override fun error(code: Int, msg: String) {
                view.error(code, msg)
            }

            override fun onFinish() {
                view.onFinish()
            }
        })
    }

    /**
     * Saves the token, then requests the profile. A non-null result is mapped into a UserInfo and
     * persisted through saveData, which starts the device chain. Health init info is then fetched,
     * and the UserInfo is handed to the view from that request's onFinish.
     */
    fun getUserInfo(authBean: AuthBean) {
        SPManager.saveToken(authBean.accessToken)

        val loginEntity = LoginEntity()
        loginEntity.token = authBean.accessToken
        HttpUtils.getUserInfo(object : HttpUtils.HttpCallBack<UserInfoBean> {
            override fun before() {
            }

            // A null result ends the flow here: neither saveData nor view.success runs.
            override fun success(result: UserInfoBean?) {
                result?.run {
                    val userInfo = UserInfo()
                    userInfo.avatarUrl = result.picture
                    userInfo.id = result.id
                    userInfo.nickname = result.nickname
                    userInfo.username = result.email
                    userInfo.phone = result.phone
                    userInfo.registerTimeStamp = result.createdAt
                    userInfo.privacyPolicyVersion = result.privacyPolicyVersion
                    userInfo.userAgreementVersion = result.userAgreementVersion
                    loginEntity.userInfo = userInfo
                    CacheDataHelper.saveLoginData(result)
                    saveData(loginEntity)

                    // Runs after saveData has passed result.id to DeviceSetActions.setLoginUserId;
                    // the id sent here is read back through DeviceSetActions.getUserId().
                    HttpUtils.getHealthInitInfo("user", DeviceSetActions.getUserId(), object : HttpUtils.HttpCallBack<SportInitInfo?> {
                        override fun before() {

                        }

                        override fun success(initInfo: SportInitInfo?) {
                            // With gender -1 or a null initInfo, userInfo keeps only the profile
                            // fields that saveData already stored.
                            initInfo?.run {
                                if (initInfo.gender != -1) {
                                    //如果请求成功并且性别不为-1，则保存请求到的数据返回
                                    userInfo.birthday = initInfo.birthday
                                    userInfo.gender = initInfo.gender
                                    userInfo.height = initInfo.height
                                    userInfo.weight = initInfo.weight

                                    userInfo.targetCalories = initInfo.heat_goal_int // 目标热量
                                    userInfo.targetDistance = initInfo.dis_goal_int // 目标距离
                                    userInfo.targetSteps = initInfo.step_goal_int // 目标步数
                                    userInfo.targetSportDuration = initInfo.duration_goal // 目标运动时长
                                    userInfo.distanceUnit = initInfo.distance_unit
                                    userInfo.weightUnit = initInfo.weight_unit
                                    userInfo.heightUnit = initInfo.height_unit
                                    userInfo.weekStartDay = initInfo.startWeek_unit // 一周的起始天
                                    userInfo.temperatureUnit = initInfo.weahter_unit
                                    // Saves the same UserInfo object again, now carrying body
                                    // data, goals and units on top of the profile fields.
                                    SPManager.saveUserInfo(userInfo)
                                }
                            }
                        }

                        override fun error(code: Int, msg: String?) {
                            LogUtil.e("GET INIT INFO", msg)
                        }

                        override fun onFinish() {
                            // Called from onFinish, not success, so the view gets userInfo even
                            // when initInfo is null or gender is -1.
                            view.success(userInfo)
                        }
                    })
                }
            }

            // A failure to fetch user info is reported to the view as an error.
            override fun error(code: Int, msg: String) {
                view.error(code, msg)
            }

            override fun onFinish() {
            }
        })
    }

    /**
     * Downloads the supported device model list for this app's package name and version code and
     * caches it in DeviceCache, so the name-to-model lookups in getBindDevices can use it.
     */
    private fun coverDeviceData() { // 覆盖本地的支持设备列表

        HttpUtils.requestDeviceTypeInfo(BusinessApp.getInstance().packageName, BusinessApp.getInstance().getmVersionCode(), object : HttpUtils.HttpCallBack<String?> {
            override fun before() {

            }

            override fun success(result: String?) {
                if (result != null) {
                    DeviceCache.saveDeviceModelStr(result)
                }
            }

            override fun error(code: Int, msg: String) {

            }

            // The next steps sit in onFinish rather than success, so they do not depend on success
            // having stored a model string.
            override fun onFinish() {
                CacheDataHelper.saveSupportDeviceType()
                getBindDevices()
            }
        })
    }

    /**
     * Fetches the user's cloud bindings, rewrites the local uploaded-device list from them and
     * chooses the current bound device; formatCurrentBindDevice then runs from onFinish.
     */
    private fun getBindDevices() { // 云端获取绑定的设备列表
        HttpUtils.getBindDevices(DeviceSetActions.getUserId(), object : HttpUtils.HttpCallBack<List<BindDeviceBean>?> {
            override fun before() {

            }

            override fun success(result: List<BindDeviceBean>?) {
                // Local uploaded devices for this user are deleted before the cloud list is
                // inserted (the insert runs from the delete's callback), so the cloud list replaces
                // local data; if the cloud list is empty, the local list simply ends up empty.
                if (ListUtils.isEmpty(result)) DeviceSetActions.deleteUploadedDeviceListByUserId(DeviceCache.getUserId(), null) // 删除本地设备
                if (ListUtils.isNotEmpty(result)) {
                    LogUtil.dSave("coverDeviceData", "云端绑定的设备：" + GsonUtil.toJson(result))
                    val deviceInfoEntries = mutableListOf<DeviceInfoEntry>()
                    result?.run {
                        var bleDeviceEntity: BleDeviceEntity? = null
                        var currentTime: Long = 0
                        var bindDeviceBean: BindDeviceBean? = null
                        var currentBindDeviceBean: BindDeviceBean? = null
                        var i = 0
                        val size = result.size
                        // Each binding becomes a DeviceInfoEntry, and the one judged current also
                        // becomes the BleDeviceEntity saved as the bound device.
                        while (i < size) {
                            bindDeviceBean = result[i]
                            val isCurrentBind: Boolean
                            // An entry is current if it matches the cached bound MAC, or if
                            // nothing is cached and it is first. With three bindings and no cached
                            // address, entry 0 is current; with the cached MAC equal to entry 2's,
                            // only entry 2 is. If several entries match, the last one's values end
                            // up in bleDeviceEntity, currentTime and currentBindDeviceBean.
                            isCurrentBind = (TextUtils.isEmpty(DeviceCache.getBindDevice().deviceAddress) && i == 0) || bindDeviceBean.to.mac == DeviceCache.getBindDevice().deviceAddress
                            val deviceInfoEntry = DeviceInfoEntry()
                            // Each cloud binding id is recorded against its MAC, not just the
                            // current one.
                            CacheDataHelper.setRelationId(bindDeviceBean.to.mac, bindDeviceBean.id)
                            deviceInfoEntry.isCurrentBind = if (isCurrentBind) 1 else 0
                            // The creation time is stored as a decimal string;
                            // formatCurrentBindDevice parses it back with toLong.
                            deviceInfoEntry.date = "" + bindDeviceBean.to.createdAt
                            // Cloud entries start with CONNECT_FAIL status and are written with
                            // isUpLoad 1 and the fixed watch product type and brand.
                            deviceInfoEntry.status = ConnectStatusType.CONNECT_FAIL
                            deviceInfoEntry.uId = DeviceCache.getUserId()
                            deviceInfoEntry.d_mac = bindDeviceBean.to.mac
                            deviceInfoEntry.d_name = bindDeviceBean.name
                            deviceInfoEntry.isUpLoad = 1
                            // The cloud binding id is kept in hardwareVersionComm.
                            deviceInfoEntry.hardwareVersionComm = bindDeviceBean.id
                            deviceInfoEntry.productType = DeviceConstant.ProductType.PRODUCT_WATCH
                            deviceInfoEntry.brand = "TS"
                            // The product code comes from the cached model list matched by display
                            // name, falling back to the cloud deviceType; this is why
                            // coverDeviceData caches the model list first.
                            val item: DeviceModelListBean.DeviceItem? = DeviceCache.getDeviceModelItemByDisplayName(bindDeviceBean.name)
                            if (item != null) {
                                deviceInfoEntry.productCode = item.deviceModel
                            } else {
                                deviceInfoEntry.productCode = bindDeviceBean.to.deviceType
                            }
                            deviceInfoEntry.displayName = bindDeviceBean.name
                            // The same model lookup sets deviceType and productCode on the entity
                            // for the current binding, and its createdAt becomes the bind time.
                            if (isCurrentBind) {
                                bleDeviceEntity = BleDeviceEntity()
                                bleDeviceEntity.deviceName = deviceInfoEntry.displayName
                                bleDeviceEntity.displayName = deviceInfoEntry.displayName
                                bleDeviceEntity.deviceAddress = bindDeviceBean.to.mac
                                val item: DeviceModelListBean.DeviceItem? = DeviceCache.getDeviceModelItemByDisplayName(bindDeviceBean.name)
                                if (item != null) {
                                    bleDeviceEntity.deviceType = item.deviceModel
                                    bleDeviceEntity.productCode = item.deviceModel
                                } else {
                                    bleDeviceEntity.deviceType = bindDeviceBean.to.deviceType
                                    bleDeviceEntity.productCode = bindDeviceBean.to.deviceType
                                }
                                currentTime = bindDeviceBean.to.createdAt
                                currentBindDeviceBean = bindDeviceBean
                            }
                            deviceInfoEntries.add(deviceInfoEntry)
                            i++
                        }

                        // These are copied into vals so the nested delete and insert callbacks
                        // read the values left at the end of the loop.
                        val finalBindDeviceEntity: BleDeviceEntity? = bleDeviceEntity
                        val finalTime: Long = currentTime
                        // This holds the entry marked as the current bound device, if any.
                        val finalBindDeviceBean: BindDeviceBean? = currentBindDeviceBean
                        // 批量插入本地
                        if (ListUtils.isNotEmpty(deviceInfoEntries)) {
                            // The insert starts only in the delete's callback, and the bind
                            // selection only after the insert, so stored state follows delete,
                            // then insert, then bind selection.
                            DeviceSetActions.deleteUploadedDeviceListByUserId(DeviceCache.getUserId()) { DeviceSetActions.insertBindDeviceList(deviceInfoEntries) {
                                finalBindDeviceBean?.run {
                                    // The relation id is stored under the cached bound MAC using
                                    // the current cloud entry's id, and this runs only after the
                                    // batch insert completes.
                                    CacheDataHelper.setRelationId(DeviceCache.getBindMac(), finalBindDeviceBean.id)
                                }
                                if (finalBindDeviceEntity != null) {
                                    DeviceSetActions.saveBindData(finalBindDeviceEntity, finalTime)
                                } else {
                                    // No cloud entry was judged current, so the first one is used;
                                    // the list is non-empty because of the check above.
                                    DeviceBindActions.resetToDevice(deviceInfoEntries[0].d_mac, null)
                                }
                                SPManager.setNeedShowNotifyUsePermissionDialog(true)
                                EventBusManager.post(EventConstant.DEVICE_BIND_SUCCESS)
                            } }
                        }
                        // Set right after the delete is started, without waiting for its
                        // callbacks, and only for a non-empty cloud result.
                        SPManager.saveRequestDeviceListSucceed(true)
                    }
                }
            }

            override fun error(code: Int, msg: String?) {
                LogUtil.e("getBindDevices", "error: $code, $msg")
            }

            override fun onFinish() {
                // Placed in onFinish, not success, so it also runs when the cloud list was empty
                // and nothing was inserted.
                formatCurrentBindDevice()
            }
        })
    }

    /**
     * Acts only when no bound device with an address is cached. It reads the user's local device
     * list and, if that list is non-empty, saves the entry flagged current as the bound device or
     * else resets to the first entry, then posts DEVICE_BIND_SUCCESS.
     */
    private fun formatCurrentBindDevice() { //格式化当前绑定的设备
        val uId: String = DeviceCache.getUserId()
        if (DeviceCache.getBindDevice() == null || TextUtils.isEmpty(DeviceCache.getBindDevice().deviceAddress)) {
            DeviceBindActions.getBindDeviceListByUid(uId) { deviceInfoEntries ->
                LogUtil.d("checkBindList ---> " + GsonUtil.toJson(deviceInfoEntries))
                if (!ListUtils.isNotEmpty(deviceInfoEntries)) {
                    return@getBindDeviceListByUid
                }
                var bleDeviceEntity: BleDeviceEntity? = null
                var currentTime: Long = System.currentTimeMillis()
                // If several entries are flagged current with a MAC, the last one wins.
                deviceInfoEntries.forEach { deviceInfoEntry ->
                    if (deviceInfoEntry.isCurrentBind == 1 && !TextUtils.isEmpty(deviceInfoEntry.d_mac)) {
                        bleDeviceEntity = BleDeviceEntity()
                        bleDeviceEntity?.run {
                            deviceName = deviceInfoEntry.displayName
                            displayName = deviceInfoEntry.displayName
                            deviceAddress = deviceInfoEntry.d_mac
                            deviceType = deviceInfoEntry.productCode
                            productCode = deviceInfoEntry.productCode
                            try {
                                // date holds the creation time written as a string in
                                // getBindDevices; a value such as "abc" fails to parse, and the
                                // current time is used instead.
                                currentTime = deviceInfoEntry.date.toLong()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                currentTime = System.currentTimeMillis()
                            }
                        }
                    }
                }
                if (bleDeviceEntity != null) {
                    DeviceSetActions.saveBindData(bleDeviceEntity, currentTime)
                } else {
                    // The early return above ensures the list is not empty here.
                    val bindDeviceInfo = deviceInfoEntries[0]
                    DeviceBindActions.resetToDevice(bindDeviceInfo.d_mac, null)
                }
                EventBusManager.post(EventConstant.DEVICE_BIND_SUCCESS)
            }
        }
    }

    /**
     * 解绑游客模式下的设备数据
     */
    fun unbindGuestDevice() {
        // In guest mode the stored user is still the guest here, because both login paths call
        // this before getUserInfo's asynchronous profile fetch replaces the stored user info.
        if (isInGuestMode()) {
            SPManager.getUserInfo()?.run {
                mGuestId = id

                // All health data for the guest id is deleted before the guest's devices are
                // looked up.
                HealthDataManager.getInstance().deleteAllHealthDataById(mGuestId)

                // 清空游客模式设备数据
                DeviceBindActions.getBindDeviceListByUid(mGuestId) { deviceInfoEntries ->
                    val deviceListByUid = deviceInfoEntries
                    if (deviceListByUid != null && !deviceListByUid.isEmpty()) {
                        for (entry in deviceListByUid) {
                            if (entry == null) {
                                continue
                            }
                            LogUtil.dSave("解绑游客模式", "解绑设备：" + deviceListByUid)
                            val guestDeviceEntity = BleDeviceEntity()

                            guestDeviceEntity.deviceType = entry.d_type
                            guestDeviceEntity.deviceName = entry.d_name
                            guestDeviceEntity.deviceAddress = entry.d_mac
                            // Each non-null entry is unbound separately; the outcome is only
                            // logged and does not affect the login flow.
                            DeviceBindActions.unBind(guestDeviceEntity) { isSuc, failReason ->
                                LogUtil.dSave("解绑游客模式", "解绑结果：" + deviceListByUid)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * True when the user is missing or any required body field is unset: gender 0, empty birthday,
     * height 0 or weight 0. For example, gender 1, height 170 and weight 0 gives true.
     */
    fun needSetUserInfo(userInfo: UserInfo?): Boolean {
        return userInfo == null ||
                userInfo.gender == 0 ||
                TextUtils.isEmpty(userInfo.birthday) ||
                userInfo.height == 0 ||
                userInfo.weight == 0
    }

    /**
     * True when any of the step, calorie or sport-duration goals is 0; the distance goal is not
     * checked.
     */
    fun needSetGoal(userInfo: UserInfo): Boolean {
        return userInfo.targetSteps == 0 ||
                userInfo.targetCalories == 0 ||
                userInfo.targetSportDuration == 0
    }

    /**
     * Builds a guest with a fresh UUID and the current registration time, copies stored policy
     * versions when present, and passes the new id to the health and device layers. The returned
     * UserInfo is not saved here.
     */
    fun createGuestUserInfo(): UserInfo {
        val guestUser = UserInfo()
        guestUser.id = StringUtil.generateUUID()
        guestUser.registerTimeStamp = System.currentTimeMillis()
        val policyVersion = SPManager.getPolicyVersion()
        if (policyVersion != null) {
            guestUser.privacyPolicyVersion = policyVersion.privacyPolicyVersion
            guestUser.userAgreementVersion = policyVersion.userAgreementVersion
        }
        HealthDataManager.getInstance().setUserId(guestUser.id)
        DeviceSetActions.setLoginUserId(BusinessApp.getInstance(), guestUser.id)
        return guestUser
    }
}
