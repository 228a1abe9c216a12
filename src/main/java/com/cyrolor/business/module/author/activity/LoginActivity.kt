/*
 * Runs the login screen, with a two-page pager: page 0 signs in with an account and password, and
 * page 1 signs in with a phone number and SMS code. The activity builds a LoginPagerAdapter around
 * an OnActionListener, and the adapter inflates each page, watches its fields to enable the login
 * button, and forwards login or code requests back through that listener to LoginPresenter or
 * SmsPresenter. Results come back through the ILoginView callbacks before, success, error and
 * onFinish, which drive the loading dialog and route to setup or main screens. The
 * loginWithAccount flag is pushed into the adapter's loginType on every page change, and
 * CacheDataHelper holds the remembered account, phone and agreement flag shared by both pages.
 */
package com.cyrolor.business.module.author.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.cyrolor.basic.utils.BasicConfig
import com.cyrolor.business.BusinessApp
import com.cyrolor.business.CacheDataHelper
import com.cyrolor.business.R
import com.cyrolor.business.databinding.ActivityLoginBinding
import com.cyrolor.business.dialog.CommBottomConfirmDialog
import com.cyrolor.business.module.account.activity.UserInfoSettingActivity
import com.cyrolor.business.module.ali.login.OneKeyLoginActivity
import com.cyrolor.business.module.author.presenter.LoginPresenter
import com.cyrolor.business.module.author.presenter.SmsPresenter
import com.cyrolor.business.module.base.BaseActivity
import com.cyrolor.business.module.common.WebViewActivity
import com.cyrolor.business.module.main.MainActivity
import com.cyrolor.business.module.mine.activity.GoalSettingActivity
import com.cyrolor.business.utils.AppUtil
import com.cyrolor.business.utils.SPManager
import com.cyrolor.business.utils.StrKotlinUtil
import com.cyrolor.business.utils.SystemUtil
import com.cyrolor.business.utils.isPhoneValid
import com.cyrolor.business.utils.toActivity
import com.cyrolor.business.widget.CustomToast
import com.cyrolor.com.actions.DeviceSetActions
import com.cyrolor.data.model.entity.UserInfo
import com.cyrolor.net.HttpUtils
import java.util.Locale
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class LoginActivity : BaseActivity(), View.OnClickListener, ILoginView {

    /**
     * Set only in success, to the user the presenter returned.
     */
    private var mUserInfo: UserInfo? = null
    private lateinit var binding: ActivityLoginBinding
    /**
     * The presenter receives this activity as its ILoginView, so loginWithSms and loginWithAccount
     * report back through before, success, error and onFinish below.
     */
    private var presenter = LoginPresenter(this)
    private val smsPresenter = SmsPresenter(this)

    /**
     * True while page 0 (account and password) is shown. onPageSelected updates it and copies it
     * into the adapter, which uses it to pick which fields to check and which login to run.
     */
    private var loginWithAccount = true

    private var mCommonNavigator: CommonNavigator? = null
    private var mNavigatorAdapter: CommonNavigatorAdapter? = null
    private lateinit var indicatorNames: Array<String>
    /**
     * Read from the "fail" extra, defaulting to false; when true, init opens the SMS page instead
     * of page 0.
     */
    private var oneKeyLoginFail = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // In email-only mode the screen hands off to OnlyEmailLoginActivity and returns before
        // binding and init, so none of the views, the adapter or the timer are set up here in that
        // case.
        if (BasicConfig.isOnlyEmailLogin) {
            val intent = Intent(this, OnlyEmailLoginActivity::class.java)
            startActivity(intent)
            finishAfterTransition()
            return
        }

        // Finishes every tracked activity whose simple class name differs from this one's, so
        // other LoginActivity instances are left open by this loop.
        for (activity in ActivityUtils.getActivityList()) {
            if (activity::class.simpleName != LoginActivity::class.simpleName) {
                activity.finishAfterTransition()
            }
        }
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        oneKeyLoginFail = intent.getBooleanExtra("fail", false)
        init()
    }

    /**
     * Builds the pager adapter, the tab indicator and the SMS countdown, in that order; the
     * adapter must exist before the pager, the page listener and the timer callbacks use it.
     */
    fun init() {
        // Clears the stored access token to an empty string before any login request is made from
        // this screen.
        CacheDataHelper.setAccessToken("")
        val indicatorNames =
            arrayOf(getString(R.string.login_with_pwd), getString(R.string.login_with_verify));
        // Kept in the field; the navigator adapter below reads the local copy.
        this.indicatorNames = indicatorNames

        logViewPagerAdapter =
            LoginPagerAdapter(this, indicatorNames, onActionListener = object : OnActionListener {
                // The phone argument is not used: the number is read again from the adapter's
                // phone field and validated again before the request.
                override fun onGetVerifyCode(phone: String) {
                    val phoneNumber = logViewPagerAdapter.getPhone()
                    LogUtils.d("手机号：${phoneNumber}")
                    if (TextUtils.isEmpty(phoneNumber) || !phoneNumber.isPhoneValid()) {
                        CustomToast.showToast(getString(R.string.input_correct_phone))
                        return
                    }
                    // The loading dialog is shown here and again in before(); onFinish hides it.
                    showLoadingDlg()
                    smsPresenter.getSmsCode(phoneNumber,
                        "LOGIN", object : HttpUtils.HttpCallBack<String> {
                            override fun before() {
                                showLoadingDlg()
                            }

                            // On success the code field and its divider line are shown and the
                            // 60-second countdown starts; countDownTimer is assigned at the end of
                            // init, which runs before any click can reach this.
                            override fun success(t: String) {
                                CustomToast.showToast(
                                    String.format(
                                        getString(R.string.sms_code_tips),
                                        phoneNumber
                                    )
                                )
                                logViewPagerAdapter.etCode!!.visibility = View.VISIBLE
                                logViewPagerAdapter.lineCode!!.visibility = View.VISIBLE
                                countDownTimer!!.start()
                            }

                            // Code 2001 opens RegisterActivity with the typed phone instead of
                            // showing a toast; any negative code shows the network message, and
                            // unlisted codes show the generic request error.
                            override fun error(code: Int, msg: String) {
                                if (code == 2098) {
                                    CustomToast.showToast(getString(R.string.sms_fail))
                                } else if (code == 2001) {
                                    RegisterActivity.launchActivity(
                                        this@LoginActivity,
                                        logViewPagerAdapter.getPhone()
                                    )
                                } else if (code == 2097) {
                                    CustomToast.showToast(getString(R.string.too_much_sms))
                                } else if (code < 0) {
                                    CustomToast.showToast(getString(R.string.network_issue_check_retry))
                                } else {
                                    // 其他错误
                                    CustomToast.showToast(getString(R.string.request_error))
                                }
                            }

                            override fun onFinish() {
                                hideLoadingDlg()
                            }
                        }
                    )
                }

                // Both login callbacks just forward to the presenter; its outcome arrives through
                // the ILoginView methods of this activity.
                override fun loginWithPhone(phone: String, code: String) {
                    presenter.loginWithSms(phone, code)
                }

                override fun loginWithAccount(account: String, pwd: String) {
                    presenter.loginWithAccount(account, pwd)
                }
            })

        binding.viewpager.adapter = logViewPagerAdapter
        // A limit of 2 keeps both pages alive while moving between them, so the adapter's view
        // fields keep pointing at live views.
        binding.viewpager.offscreenPageLimit = 2
        logViewPagerAdapter.setLoginType(loginWithAccount)

        mCommonNavigator = CommonNavigator(this)
        // Supplies one title per entry of indicatorNames; tapping a title sets the pager to that
        // index, which in turn fires onPageSelected.
        mNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return indicatorNames.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // ColorTransitionPagerTitleView blends from normalColor to selectedColor as the
                // pager scrolls between titles.
                val simplePagerTitleView: SimplePagerTitleView = ColorTransitionPagerTitleView(
                    context
                )
                simplePagerTitleView.normalColor =
                    getColor(R.color.black_color)
                simplePagerTitleView.selectedColor = getColor(R.color.primary)
                simplePagerTitleView.text = indicatorNames[index]
                simplePagerTitleView.textSize = 18f
                simplePagerTitleView.setOnClickListener { v: View? ->
                    binding.viewpager.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setMode(3)
                // Line height, width, corner radius and vertical offset are given in dp and
                // converted to pixels for the current display.
                indicator.setLineHeight(AppUtil.dp2px(context, 5F).toFloat())
                indicator.setLineWidth(AppUtil.dp2px(context, 40F).toFloat())
                indicator.roundRadius = AppUtil.dp2px(context, 5F).toFloat()
                indicator.yOffset = AppUtil.dp2px(context, 6F).toFloat()
                indicator.setColors(getColor(R.color.primary))
                return indicator
            }
        }
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            // Position 0 means account mode and any other position means phone mode; after
            // switching, the account field is refilled from the cache.
            override fun onPageSelected(position: Int) {
                loginWithAccount = position == 0
                logViewPagerAdapter.setLoginType(loginWithAccount)
                setCachedAccount()
            }

        })
        // The navigator is attached to the indicator view and then bound to the pager, so the
        // indicator follows scroll offsets and page selections.
        mCommonNavigator!!.adapter = mNavigatorAdapter
        binding.magicIndicator.setNavigator(mCommonNavigator)
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewpager)
        // This listener is registered before the page is set, so opening page 1 after a failed
        // one-key login also sets loginWithAccount to false through onPageSelected.
        binding.viewpager.currentItem = if (oneKeyLoginFail) 1 else 0

        // Runs for 60000 ms with a 1000 ms tick; each tick shows the remaining whole seconds, e.g.
        // 42500 ms left shows "42s", and keeps the button disabled until onFinish re-enables it
        // with the get_again text.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                logViewPagerAdapter.tvGetVerifyCode!!.text = "${millisUntilFinished / 1000}s"
                logViewPagerAdapter.tvGetVerifyCode!!.isEnabled = false
            }

            override fun onFinish() {
                logViewPagerAdapter.tvGetVerifyCode!!.isEnabled = true
                logViewPagerAdapter.tvGetVerifyCode!!.text = getString(R.string.get_again)
            }
        }
    }

    /**
     * The contract through which the adapter asks the activity for an SMS code or a login; the
     * adapter never calls the presenters itself.
     */
    interface OnActionListener {
        fun onGetVerifyCode(phone: String)
        fun loginWithPhone(phone: String, code: String)
        fun loginWithAccount(account: String, pwd: String)
    }

    /**
     * Assigned in init; reading it before init has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var logViewPagerAdapter: LoginPagerAdapter

    /**
     * A nested, not inner, class, so it reaches the activity only through mContext, which must be
     * a LoginActivity or the casts in the click handlers throw ClassCastException. It also acts as
     * the TextWatcher for all four input fields.
     */
    class LoginPagerAdapter(
        private val mContext: Context, private val strings: Array<String>?,
        private val onActionListener: OnActionListener
    ) : PagerAdapter(), TextWatcher {

        /**
         * These view references are null until instantiateItem builds their page: page 0 fills the
         * account, password, register, forget-password and account login fields, and page 1 fills
         * the phone, code, code line, countdown and phone login fields.
         */
        var etPhone: EditText? = null
        var etCode: EditText? = null
        var lineCode: View? = null
        var tvGetVerifyCode: TextView? = null
        var etAccount: EditText? = null
        var etPassword: EditText? = null
        var tvForgetPwd: TextView? = null
        var tvRegister: TextView? = null
        var tvLoginAccount: TextView? = null
        var tvLoginPhone: TextView? = null
        /**
         * Mirrors the activity's loginWithAccount: true selects the account fields and
         * loginWithAccount, false the phone fields and loginWithPhone.
         */
        private var loginType = false

        /**
         * setSelection moves the cursor to the end of the inserted text.
         */
        fun setAccount(account: String) {
            etAccount?.setText(account)
            etAccount?.setSelection(account.length)
        }

        fun setPhone(phone: String) {
            etPhone?.setText(phone)
            etPhone?.setSelection(phone.length)
        }

        /**
         * Like the other getters, this trims the text; if the field has not been created, the safe
         * call yields null and toString turns it into the four-letter string "null".
         */
        fun getPhone(): String {
            return this.etPhone?.text.toString().trim()
        }

        fun getAccount(): String {
            return this.etAccount?.text.toString().trim()
        }

        fun getCode(): String {
            return this.etCode?.text.toString().trim()
        }

        fun getPassword(): String {
            return this.etPassword?.text.toString().trim()
        }

        /**
         * A null title array gives a pager with no pages.
         */
        override fun getCount(): Int {
            return if (strings != null) strings.size else 0
        }

        fun setLoginType(loginType: Boolean) {
            this.loginType = loginType
        }

        /**
         * instantiateItem returns the page view itself as its key, so a view matches only itself.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        /**
         * Shows the checked icon at the start of the text when selected, otherwise the unchecked
         * icon.
         */
        private fun setProtocolSelectState(checkProtocol: TextView) {
            if (checkProtocol.isSelected)
                checkProtocol.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_check_on_18,
                    0,
                    0,
                    0
                )
            else
                checkProtocol.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_check_off_18,
                    0,
                    0,
                    0
                )
        }

        /**
         * Position 0 inflates the account layout and any other position the phone layout; each
         * branch stores its views in the fields, wires its own listeners, then calls
         * setCommonView, and the view is added to the container and returned as the page key.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var view: View? = null
            var checkProtocol: TextView? = null
            var tvLoginWithCurrPhone: TextView? = null
            var tvVersion: TextView? = null
            var tvCheck: TextView? = null
            var tvLogin: TextView? = null

            if (position == 0) {
                view = LayoutInflater.from(mContext).inflate(R.layout.login_email_layout, null)
                tvRegister = view.findViewById(R.id.tv_register)
                tvLoginAccount = view.findViewById(R.id.tv_login)
                tvLogin = tvLoginAccount
                tvForgetPwd = view.findViewById(R.id.tv_forget_pwd)

                tvVersion = view.findViewById(R.id.tv_version)
                tvLoginWithCurrPhone = view.findViewById(R.id.tv_login_with_curr_phone)

                etAccount = view.findViewById(R.id.et_account)
                etPassword = view.findViewById(R.id.et_password)
                checkProtocol = view.findViewById(R.id.check_protocol)
                tvCheck = view.findViewById(R.id.tv_check)
                // clickedGuestMode is private to LoginActivity but reachable here because this
                // class is nested inside it.
                var tvGuest = view.findViewById<View>(R.id.tv_guest_mode) as TextView
                tvGuest.setOnClickListener {
                    (mContext as LoginActivity).clickedGuestMode()
                }

                tvRegister!!.setOnClickListener {
                    toActivity(mContext as LoginActivity, RegisterActivity::class.java)
                }
                // Passes the typed account, trimmed, to the forgot-password screen and then clears
                // the cached token.
                tvForgetPwd!!.setOnClickListener {
                    ForgetPwdActivity.launchActivity(
                        mContext as LoginActivity,
                        etAccount!!.text.toString().trim()
                    )
                    CacheDataHelper.clearToken()
                }
                etAccount!!.requestFocus()
                // This adapter listens to both fields, so every edit reruns afterTextChanged and
                // refreshes the login button.
                etAccount!!.addTextChangedListener(this)
                etPassword!!.addTextChangedListener(this)
                // The saved email is written first and a saved phone then overwrites it, so with
                // both cached the account field shows the phone.
                val userEmail = CacheDataHelper.getUserEmail()
                if(!TextUtils.isEmpty(userEmail)) {
                    etAccount!!.setText(userEmail)
                }
                val phone = CacheDataHelper.getPhone()
                if(!TextUtils.isEmpty(phone)) {
                    etAccount!!.setText(phone)
                }
                setCommonView(
                    tvLogin!!,
                    tvVersion!!,
                    tvLoginWithCurrPhone!!,
                    checkProtocol!!,
                    tvCheck!!
                )
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.login_phone_layout, null)
                tvGetVerifyCode = view.findViewById(R.id.tv_get_verify_code)
                tvVersion = view.findViewById(R.id.tv_version)

                etPhone = view.findViewById(R.id.et_phone)
                etCode = view.findViewById(R.id.et_code)
                lineCode = view.findViewById(R.id.line_code)
                tvLoginPhone = view.findViewById(R.id.tv_login)
                tvLoginWithCurrPhone = view.findViewById<TextView>(R.id.tv_login_with_curr_phone)
                tvLogin = tvLoginPhone

                checkProtocol = view.findViewById(R.id.check_protocol)
                tvCheck = view.findViewById(R.id.tv_check)
                var tvGuest = view.findViewById<View>(R.id.tv_guest_mode) as TextView
                tvGuest.setOnClickListener {
                    (mContext as LoginActivity).clickedGuestMode()
                }

                etPhone!!.requestFocus()
                etPhone!!.addTextChangedListener(this)
                etCode!!.addTextChangedListener(this)

                // Checks the phone locally before asking the activity, which validates it again
                // before calling SmsPresenter.
                tvGetVerifyCode!!.setOnClickListener {
                    val phone = etPhone!!.text.toString().trim()
                    if (TextUtils.isEmpty(phone) || !phone.isPhoneValid()) {
                        CustomToast.showToast(mContext.getString(R.string.input_correct_phone))
                        return@setOnClickListener
                    }
                    onActionListener.onGetVerifyCode(phone)
                }
                setCommonView(
                    tvLogin!!,
                    tvVersion!!,
                    tvLoginWithCurrPhone!!,
                    checkProtocol!!,
                    tvCheck!!
                )
            }
            container.addView(view)
            return view
        }

        /**
         * Wiring shared by both pages: locale-based visibility of the one-key login entry, version
         * text, the agreement text with its two links, the agreement toggle and the login button.
         */
        private fun setCommonView(
            tvLogin: TextView, tvVersion: TextView,
            tvLoginWithCurrPhone: TextView,
            checkProtocol: TextView,
            tvCheck: TextView
        ) {
            // The one-key login entry shows only when the default locale's language code is "zh".
            if (Locale.getDefault().language == "zh") {
                tvLoginWithCurrPhone.visibility = View.VISIBLE
            } else {
                tvLoginWithCurrPhone.visibility = View.GONE
            }
            tvVersion.text = SystemUtil.getAppVersion(BusinessApp.getInstance())
            // Builds the agreement sentence as spans, with two highlighted, clickable parts; each
            // click opens WebViewActivity with a URL from BasicConfig and the numeric argument
            // given in that call.
            SpanUtils
                .with(checkProtocol)
                .append(mContext.getString(R.string.read_agree)).setForegroundColor(Color.BLACK)
                .append(" " + mContext.getString(R.string.xzvm4t8lylsuws2) + " ")
                .setBackgroundColor(Color.TRANSPARENT)
                .setForegroundColor(mContext.getColor(R.color.primary))
                .setClickSpan(mContext.getColor(R.color.primary), true) {
                    WebViewActivity.launch(
                        mContext as LoginActivity,
                        mContext.getString(R.string.service_protocol),
                        BasicConfig.SERVICE_URL,
                        2
                    )
                }.append(mContext.getString(R.string.and)).setForegroundColor(Color.BLACK)
                .append(
                    " " + mContext.getString(R.string.gtoks5xrpe81dd4) + " "
                )
                .setForegroundColor(mContext.getColor(R.color.primary))
                .setBackgroundColor(Color.TRANSPARENT)
                .setClickSpan(mContext.getColor(R.color.primary), true) {
                    WebViewActivity.launch(
                        mContext as LoginActivity,
                        mContext.getString(R.string.og80qr0fspisula),
                        BasicConfig.PRIVACY_URL, 1
                    )
                }.create()
            // Taps arriving in quick succession, as judged by SystemUtil.isFastClick, are ignored;
            // otherwise the selection flips, is saved with setReadProtocol, its icon is redrawn
            // and the button state is recomputed.
            tvCheck.setOnClickListener {
                if (SystemUtil.isFastClick()) {
                    return@setOnClickListener
                }
                tvCheck.isSelected = !tvCheck.isSelected
                CacheDataHelper.setReadProtocol(tvCheck.isSelected)
                setProtocolSelectState(tvCheck)
                tvLogin.isEnabled = isBtnEnable()
            }
            tvLoginWithCurrPhone.setOnClickListener {
                OneKeyLoginActivity.launch(mContext as LoginActivity)
            }
            // Login is refused with a toast unless tvCheck is selected. In account mode a value
            // that passes isPhoneValid is cached as the phone and anything else as the email
            // before forwarding; in phone mode the phone is cached and forwarded with the code.
            tvLogin.setOnClickListener {
                if (!tvCheck.isSelected) {
                    CustomToast.showToast(mContext.getString(R.string.account_check_agreement_privacy))
                    return@setOnClickListener
                }
                if (loginType) {
                    val currAccount = getAccount()
                    val currPwd = getPassword()
                    if (currAccount.isPhoneValid()) {
                        CacheDataHelper.setPhone(currAccount)
                    } else {
                        CacheDataHelper.setUserEmail(currAccount)
                    }
                    onActionListener.loginWithAccount(currAccount, currPwd)
                } else {
                    val phone = getPhone()
                    val code = getCode()
                    CacheDataHelper.setPhone(phone)
                    onActionListener.loginWithPhone(phone, code)
                }
            }
            // The saved agreement flag sets checkProtocol's selection and icon here, while the
            // login gate above reads tvCheck's selection, which is changed only by its own click
            // handler in this code.
            checkProtocol.isSelected = CacheDataHelper.getReadProtocol()
            setProtocolSelectState(checkProtocol)
            // The button starts enabled only if the current mode's fields are already filled, e.g.
            // by the cached account.
            tvLogin.isEnabled = isBtnEnable()

        }

        /**
         * Removes the page view from the container; the adapter's fields still point at the
         * removed views until the page is built again.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return strings!![position]
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        /**
         * Updates only the login button of the mode held in loginType, whichever field fired the
         * event.
         */
        override fun afterTextChanged(s: Editable?) {
            if (loginType) {
                tvLoginAccount?.isEnabled = isBtnEnable()
            } else {
                tvLoginPhone?.isEnabled = isBtnEnable()
            }
        }

        /**
         * Requires only that both fields of the current mode are non-empty after trimming; for
         * example account "a" with an empty password gives false, and no phone format is checked
         * here.
         */
        private fun isBtnEnable(): Boolean {
            val currAccount = getAccount()
            val currPwd = getPassword()
            val phone = getPhone()
            val code = getCode()
            return if (loginType) {
                StrKotlinUtil.isNotNullOrEmpty(currAccount)
                        && StrKotlinUtil.isNotNullOrEmpty(currPwd)
            } else {
                StrKotlinUtil.isNotNullOrEmpty(phone)
                        && StrKotlinUtil.isNotNullOrEmpty(code)
            }
        }
    }

    /**
     * Created at the end of init and started only after an SMS code request succeeds.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Clears cached data except the account, then refills the account field each time the screen
     * returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        CacheDataHelper.clearDataWithOutAccount()
        setCachedAccount()
    }

    /**
     * Both values go into the account field; the phone is written last, so it wins when both are
     * cached, and the non-null assertions rely on the isEmpty checks just before them.
     */
    private fun setCachedAccount() {
        val userEmail = CacheDataHelper.getUserEmail()
        if(!TextUtils.isEmpty(userEmail)) {
            logViewPagerAdapter.setAccount(userEmail!!)
        }
        val phone = CacheDataHelper.getPhone()
        if(!TextUtils.isEmpty(phone)) {
            logViewPagerAdapter.setAccount(phone!!)
        }
    }

    override fun onClick(view: View) {

    }

    override fun before() {
        showLoadingDlg()
    }

    override fun success(userInfo: UserInfo) {
        mUserInfo = userInfo
        jumpActivityAfterLogin(userInfo)
    }

    /**
     * Maps presenter error codes to toasts; -3 is matched before the general negative-code branch,
     * so it gets the no_internet message rather than the network retry message. It always returns
     * true.
     */
    override fun error(code: Int, msg: String?): Boolean {
        if (code == 1003) {
            CustomToast.showToast(getString(R.string.login_error_401))
        } else if (code == 1000) {
            CustomToast.showToast(getString(R.string.account_error))
        } else if (code == -3) {
            CustomToast.showToast(getString(R.string.no_internet))
        } else if (code == 2099) {
            CustomToast.showToast(getString(R.string.bad_sms_code))
        } else if (code < 0) {
            CustomToast.showToast(getString(R.string.network_issue_check_retry))
        } else {
            // 其他错误
            CustomToast.showToast(getString(R.string.request_error))
        }
        return true
    }

    override fun onFinish() {
        hideLoadingDlg()
    }

    /**
     * Hides the loading dialog and finishes the other activities except LoginActivity, then picks
     * the next screen in order: user-info setup if needSetUserInfo, else goal setting (finishing
     * this screen) if needSetGoal, else MainActivity.
     */
    private fun jumpActivityAfterLogin(userInfo: UserInfo) {
        hideLoadingDlg()
        finishAllActivitiesExcept(
            LoginActivity::class.java,
            BusinessApp.getInstance().getActivityList()
        )
        if (presenter.needSetUserInfo(userInfo)) {
            jumpActivityWithFinishSelf(Intent(this, UserInfoSettingActivity::class.java))
        } else if (presenter.needSetGoal(userInfo)) {
            GoalSettingActivity.jump2GoalSetting(this, true)
            finishAfterTransition()
        } else {
            jumpActivityWithFinishSelf(Intent(this, MainActivity::class.java))
        }
    }

    /**
     * Asks for confirmation in a bottom dialog; confirming reuses the saved user info or creates a
     * guest user through the presenter and saves it, registers that user's id with
     * DeviceSetActions, then opens UserInfoSettingActivity when needSetGoal is true, otherwise
     * MainActivity.
     */
    private fun clickedGuestMode() {
        val dialog =
            CommBottomConfirmDialog.getInstance(
                getString(R.string.guest_mode_tip_title),
                getString(R.string.guest_mode_tip_content),
                true
            ).setRightClickListener {
                var userInfo = SPManager.getUserInfo()
                if (userInfo == null) {
                    // The non-null assertion throws if the presenter returns no guest user.
                    userInfo = presenter.createGuestUserInfo()!!
                    SPManager.saveUserInfo(userInfo)
                }
                DeviceSetActions.setLoginUserId(BusinessApp.getInstance(), userInfo.id)
                if (presenter.needSetGoal(userInfo)) {
                    startActivity(Intent(this, UserInfoSettingActivity::class.java))
                    finishAfterTransition()
                } else {
                    jumpActivityWithFinishSelf(Intent(this, MainActivity::class.java))
                }
            }
        dialog.show(supportFragmentManager)
        // Title and content colors are applied after show has been called.
        dialog.setTitleColor(getColor(R.color.black_color))
            .setContentColor(getColor(R.color.primary_gray_9))
    }
}
