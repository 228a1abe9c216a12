/*
 * Keeps session and account values in one singleton. Login flags, tokens, account names and
 * consent flags are read from and written to the default MMKV store on every call, so they survive
 * restarts. Relation ids, the OTA flag and the device address are plain fields that reset with the
 * process. saveLoginData and clearDataWithOutAccount switch the whole session between signed in
 * and signed out. saveSupportDeviceType turns DeviceCache's model list into a stored list of model
 * names.
 */
package com.cyrolor.business

import android.text.TextUtils
import com.cyrolor.data.model.sj.AuthBean
import com.cyrolor.data.model.sj.DialBean
import com.cyrolor.data.model.sj.UserInfoBean
import com.cyrolor.devices.cache.DeviceCache
import com.tencent.mmkv.MMKV
import org.json.JSONArray
import java.util.Locale

/**
 * Login state, tokens and small app-wide values. Persistent values live in MMKV (initialised
 * in BusinessApp.onCreate before the first read); relation ids, the dial page cache and the
 * measured dial width are kept in memory only.
 */
object CacheDataHelper {

    private const val KEY_IS_LOGIN = "cache_is_login"
    private const val KEY_IS_IN_GUEST = "cache_is_in_guest"
    private const val KEY_ACCESS_TOKEN = "cache_access_token"
    private const val KEY_REFRESH_TOKEN = "cache_refresh_token"
    private const val KEY_PHONE = "cache_phone"
    private const val KEY_USER_EMAIL = "cache_user_email"
    private const val KEY_USER_ID = "cache_user_id"
    private const val KEY_NICK_NAME = "cache_nick_name"
    private const val KEY_READ_PROTOCOL = "cache_read_protocol"
    private const val KEY_READ_PROTOCOL_FOR_DIAL = "cache_read_protocol_for_dial"
    private const val KEY_SUPPORT_DEVICE_TYPE = "cache_support_device_type"

    /** Server relation id of each bound device, by mac. */
    private val relationIds = HashMap<String, String>()

    private var hasNewOtaVersion = false

    /** Dial pages already loaded, by collection id. */
    val mapDial: MutableMap<String, DialBean?> = HashMap()

    /** Width of a dial cell, measured by the dial list and read by the dial detail screen. */
    var measureWidth: Int = 0

    /** Address of the device in use; cleared when a new account is registered. */
    var currentDeviceAddress: String = ""

    /** Language the dial store descriptions are matched against, e.g. "en". */
    val currentLanguage: String
        get() = Locale.getDefault().language

    var nickName: String?
        get() = kv().decodeString(KEY_NICK_NAME, null)
        set(value) {
            // A null nickname is stored as "", so the getter returns null only before any value
            // was ever set.
            kv().encode(KEY_NICK_NAME, value ?: "")
        }

    var userEmail: String
        @JvmName("userEmailValue") get() = getUserEmail()
        @JvmName("userEmailValue") set(value) = setUserEmail(value)

    private fun kv(): MMKV = MMKV.defaultMMKV()

    fun getIsLogin(): Boolean = kv().decodeBool(KEY_IS_LOGIN, false)

    fun setIsLogin(isLogin: Boolean) {
        kv().encode(KEY_IS_LOGIN, isLogin)
    }

    fun getIsInGuest(): Boolean = kv().decodeBool(KEY_IS_IN_GUEST, false)

    fun setIsInGuest(isInGuest: Boolean) {
        kv().encode(KEY_IS_IN_GUEST, isInGuest)
    }

    /**
     * The elvis operator covers a null result from decodeString, so callers always get a String;
     * "" means no token.
     */
    fun getAccessToken(): String = kv().decodeString(KEY_ACCESS_TOKEN, "") ?: ""

    fun setAccessToken(token: String?) {
        kv().encode(KEY_ACCESS_TOKEN, token ?: "")
    }

    fun getRefreshToken(): String = kv().decodeString(KEY_REFRESH_TOKEN, "") ?: ""

    fun setRefreshToken(token: String?) {
        kv().encode(KEY_REFRESH_TOKEN, token ?: "")
    }

    /**
     * Clearing stores empty strings, so the getters then return the same value as for tokens that
     * were never set.
     */
    fun clearToken() {
        setAccessToken("")
        setRefreshToken("")
    }

    fun updateToken(authBean: AuthBean?) {
        // A null bean leaves the stored tokens as they were; null fields inside the bean are
        // stored as "".
        if (authBean == null) return
        setAccessToken(authBean.accessToken)
        setRefreshToken(authBean.refreshToken)
    }

    /** Keeps the signed-in account: it is logged in and no longer a guest. */
    fun saveLoginData(userInfoBean: UserInfoBean?) {
        if (userInfoBean == null) return
        // A null id is stored as "".
        kv().encode(KEY_USER_ID, userInfoBean.id?.toString() ?: "")
        nickName = userInfoBean.nickname
        // Email and phone are overwritten only when the profile has them, so a profile without
        // them keeps the values from an earlier login.
        if (!TextUtils.isEmpty(userInfoBean.email)) setUserEmail(userInfoBean.email)
        if (!TextUtils.isEmpty(userInfoBean.phone)) setPhone(userInfoBean.phone)
        setIsInGuest(false)
        setIsLogin(true)
    }

    /** Logs out locally but keeps the account name (email/phone) for the next login. */
    fun clearDataWithOutAccount() {
        clearToken()
        setIsLogin(false)
        setIsInGuest(false)
        // The user id and nickname are blanked. The dial page cache and measureWidth are not
        // touched here, so they survive a logout.
        kv().encode(KEY_USER_ID, "")
        nickName = ""
        relationIds.clear()
        currentDeviceAddress = ""
        hasNewOtaVersion = false
    }

    fun isNotLogin(caller: Any?): Boolean = !getIsLogin()

    fun getPhone(): String = kv().decodeString(KEY_PHONE, "") ?: ""

    fun setPhone(phone: String?) {
        kv().encode(KEY_PHONE, phone ?: "")
    }

    fun getUserEmail(): String = kv().decodeString(KEY_USER_EMAIL, "") ?: ""

    fun setUserEmail(email: String?) {
        kv().encode(KEY_USER_EMAIL, email ?: "")
    }

    fun getReadProtocol(): Boolean = kv().decodeBool(KEY_READ_PROTOCOL, false)

    fun setReadProtocol(read: Boolean) {
        kv().encode(KEY_READ_PROTOCOL, read)
    }

    fun getReadProtocolForDial(): Boolean = kv().decodeBool(KEY_READ_PROTOCOL_FOR_DIAL, false)

    fun setReadProtocolForDial(read: Boolean) {
        kv().encode(KEY_READ_PROTOCOL_FOR_DIAL, read)
    }

    fun getHasNewOtaVersion(): Boolean = hasNewOtaVersion

    fun setHasNewOtaVersion(hasNew: Boolean) {
        hasNewOtaVersion = hasNew
    }

    fun setRelationId(mac: String?, relationId: String?) {
        // A null mac is ignored. A null relation id is stored as "", so getRelationId returns the
        // same "" for it as for an unknown mac.
        if (mac == null) return
        relationIds[mac] = relationId ?: ""
    }

    /**
     * Returns "" both for a null mac and for a mac with no entry.
     */
    fun getRelationId(mac: String?): String = relationIds[mac] ?: ""

    /**
     * Saves the models of the supported devices (from the cached device model list) as a JSON
     * array of upper-case model names.
     */
    fun saveSupportDeviceType() {
        // Expects an array of groups, each with a "devices" array of objects that hold
        // "deviceModel". Groups without that array and empty models are skipped. For example,
        // "w12" is stored as "W12". Locale.ENGLISH keeps the upper-casing independent of the
        // phone's language.
        val models = JSONArray()
        val json = DeviceCache.getDeviceModelStr()
        if (!TextUtils.isEmpty(json)) {
            try {
                val groups = JSONArray(json)
                for (i in 0 until groups.length()) {
                    val devices = groups.getJSONObject(i).optJSONArray("devices") ?: continue
                    for (j in 0 until devices.length()) {
                        val model = devices.getJSONObject(j).optString("deviceModel")
                        if (model.isNotEmpty()) models.put(model.uppercase(Locale.ENGLISH))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Runs even after a parse failure, so models collected before the failure are kept. With
        // no cached list, "[]" is stored and replaces any earlier value.
        kv().encode(KEY_SUPPORT_DEVICE_TYPE, models.toString())
    }
}
