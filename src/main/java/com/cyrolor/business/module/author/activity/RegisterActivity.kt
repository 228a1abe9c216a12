/*
 * Registration screen that creates an account either with an email and password or with a phone
 * number, SMS code and password. init wires the agreement checkbox, the text watchers, the click
 * handlers and a 60-second resend timer, and every text change re-evaluates isBtnEnable to enable
 * or disable the submit button. Submitting runs local password and agreement checks, may first
 * show a guest-data confirmation dialog, and then doRegister passes the fields to
 * RegisterPresenter, whose outcome comes back through registerSuccess or error. The
 * loginWithAccount flag is the shared state that decides which fields are shown, checked and sent.
 */
package com.cyrolor.business.module.author.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.cyrolor.basic.utils.BasicConfig
import com.cyrolor.business.BusinessApp
import com.cyrolor.business.CacheDataHelper
import com.cyrolor.business.Config
import com.cyrolor.business.R
import com.cyrolor.business.databinding.ActivityRegisterBinding
import com.cyrolor.business.dialog.CommBottomConfirmDialog
import com.cyrolor.business.module.account.activity.UserInfoSettingActivity
import com.cyrolor.business.module.author.presenter.RegisterPresenter
import com.cyrolor.business.module.author.presenter.SmsPresenter
import com.cyrolor.business.module.base.BaseTitleActivity
import com.cyrolor.business.module.common.WebViewActivity
import com.cyrolor.business.module.main.MainActivity
import com.cyrolor.business.module.mine.activity.GoalSettingActivity
import com.cyrolor.business.utils.isEmailValid
import com.cyrolor.business.utils.isPhoneValid
import com.cyrolor.business.utils.StringUtil
import com.cyrolor.business.widget.CustomToast
import com.cyrolor.business.widget.sj.PowerfulEditText
import com.cyrolor.business.widget.sj.PowerfulEditTextNoEye
import com.cyrolor.net.HttpUtils
import com.cyrolor.data.model.entity.UserInfo

/**
 * The activity is its own TextWatcher for all five input fields, its own click listener, and the
 * HttpCallBack handed to SmsPresenter for the SMS-code request.
 */
class RegisterActivity :
    BaseTitleActivity<ActivityRegisterBinding>(),
    IRegisterView,
    View.OnClickListener,
    TextWatcher,
    HttpUtils.HttpCallBack<String> {
    /**
     * Created in init; success() dereferences it with !!, so init must have run before any SMS
     * callback arrives.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Stays true for 500 ms after a protocol link is tapped, so the tvCheck listener ignores a
     * click arriving in that window instead of toggling the box.
     */
    private var isClickProtocol = false // 是否点击了隐私协议
    /**
     * Set once the user confirms the guest-data dialog, so later submits go straight to
     * doRegister.
     */
    private var mAlreadyShown = false
    /**
     * Read from the "phone" extra; when non-empty, init starts the screen in SMS mode with this
     * number filled in.
     */
    private var phone: String? = null
    /**
     * Both presenters are built during field initialisation with this activity as their view.
     */
    private val presenter: RegisterPresenter = RegisterPresenter(this@RegisterActivity)
    private val smsPresenter = SmsPresenter(this@RegisterActivity)

    // default is register with account
    private var loginWithAccount: Boolean = true

    companion object {
        /**
         * Starts the screen with a phone number that init will prefill and switch to SMS mode for.
         */
        @JvmStatic
        fun launchActivity(
            activity: Activity,
            phone: String,
        ) {
            val intent = Intent(activity, RegisterActivity::class.java)
            intent.putExtra("phone", phone)
            activity.startActivity(intent)
            // Must follow startActivity to apply the slide animation to that transition.
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ActivityRegisterBinding {
        return ActivityRegisterBinding.inflate(inflater, container, false)
    }

    public override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    override fun init() {
        // Clears any stored access token before registration begins.
        CacheDataHelper.setAccessToken("")
        setTitle(getString(R.string.register))

        // In email-only mode both mode switches are hidden and the phone extra is never read, so
        // loginWithAccount stays true.
        if (BasicConfig.isOnlyEmailLogin) {
            binding.tvRegisterWithVerifyCode.visibility = View.GONE
            binding.ivLoginPhone.visibility = View.GONE
        } else {
            phone = intent.getStringExtra("phone")
        }
        SpanUtils
            .with(binding.checkProtocol)
            .append(getString(R.string.read_agree))
            .setForegroundColor(Color.BLACK)
            .append(
                " " + getString(R.string.xzvm4t8lylsuws2) + " ",
            )
            .setBackgroundColor(Color.TRANSPARENT)
            .setForegroundColor(getColor(R.color.primary))
            .setClickSpan(
                getColor(R.color.primary),
                false,
            ) {
                isClickProtocol = true
                WebViewActivity.launch(
                    this,
                    getString(R.string.service_protocol),
                    BasicConfig.SERVICE_URL,
                    2,
                )
                // Ends the 500 ms window in which checkbox clicks are ignored.
                mHandler.postDelayed({ isClickProtocol = false }, 500)
            }
            .append(getString(R.string.and))
            .setForegroundColor(Color.BLACK)
            .append(
                " " + getString(R.string.gtoks5xrpe81dd4) + " ",
            )
            .setForegroundColor(getColor(R.color.primary))
            .setBackgroundColor(Color.TRANSPARENT)
            .setClickSpan(
                getColor(R.color.primary),
                false,
            ) {
                isClickProtocol = true
                WebViewActivity.launch(
                    this,
                    getString(R.string.og80qr0fspisula),
                    BasicConfig.PRIVACY_URL,
                    1,
                )
                mHandler.postDelayed({ isClickProtocol = false }, 500)
            }
            .create()

        // Starts unchecked, so submitting fails with protocol_tip until the user ticks it.
        binding.tvCheck.setSelected(false)
        binding.tvCheck.setOnClickListener {
            if (isClickProtocol) {
                return@setOnClickListener
            }
            binding.tvCheck.setSelected(!binding.tvCheck.isSelected())
            // The drawable slots are absolute left/right, so under RTL the tick icon goes in the
            // right slot to stay at the text's start side.
            if (binding.tvCheck.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                if (binding.tvCheck.isSelected) {
                    binding.tvCheck.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.ic_check_on_18,
                        0,
                    )
                } else {
                    binding.tvCheck.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.ic_check_off_18,
                        0,
                    )
                }
            } else {
                if (binding.tvCheck.isSelected) {
                    binding.tvCheck.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.ic_check_on_18,
                        0,
                        0,
                        0,
                    )
                } else {
                    binding.tvCheck.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.ic_check_off_18,
                        0,
                        0,
                        0,
                    )
                }
            }

            // The checkbox does not feed isBtnEnable, but the button state is refreshed here as
            // well.
            binding.tvLogin.setEnabled(isBtnEnable)
        }

        binding.etAccount.addTextChangedListener(this)
        binding.etPhone.addTextChangedListener(this)
        binding.etCode.addTextChangedListener(this)
        binding.etPassword.addTextChangedListener(this)
        binding.etPasswordConfirm.addTextChangedListener(this)

        // Checks run in order and stop at the first failure: passwords match, length 6 to 16,
        // neither StringUtil.isNumeric nor isPureChar true, agreement ticked. For example, a
        // 5-character pair that matches fails on length before the other checks.
        binding.tvLogin.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            val pwd = binding.etPassword.text.toString().trim()
            val pwdConfirm = binding.etPasswordConfirm.text.toString().trim()

            if (pwd != pwdConfirm) {
                CustomToast.showToast(getString(R.string.pwd_not_same))
                return@setOnClickListener
            }

            if (pwd.length < 6 || pwd.length > 16) {
                CustomToast.showToast(getString(R.string.pwd_error_tips))
                return@setOnClickListener
            }

            if (StringUtil.isNumeric(pwd) || StringUtil.isPureChar(pwd)) {
                CustomToast.showToast(getString(R.string.pwd_error_tips))
                return@setOnClickListener
            }
            if (!binding.tvCheck.isSelected) {
                CustomToast.showToast(getString(R.string.protocol_tip))
                return@setOnClickListener
            }
            // A guest user sees the confirmation dialog once; confirming there calls doRegister
            // directly.
            if (CacheDataHelper.getIsInGuest() && !this.mAlreadyShown) {
                showLoginConfirmDialog()
            } else {
                doRegister()
            }
        }
        binding.tvCancel.setOnClickListener(this)

        // 60 000 ms total with 1 000 ms ticks. onTick gets the remaining millis, and integer
        // division floors them, so 59 400 ms shows "59s". The button stays disabled until
        // onFinish.
        countDownTimer =
            object : CountDownTimer(60 * 1000, 1000) {
                override fun onTick(p0: Long) {
                    binding.tvGetVerifyCode.text = "${p0 / 1000}s"
                    binding.tvGetVerifyCode.isEnabled = false
                }

                override fun onFinish() {
                    binding.tvGetVerifyCode.isEnabled = true
                    binding.tvGetVerifyCode.text = getString(R.string.get_again)
                }
            }

        binding.ivLoginPhone.setOnClickListener(this)
        binding.tvRegisterWithVerifyCode.setOnClickListener(this)
        binding.tvGetVerifyCode.setOnClickListener(this)

        etFocusChangeLineBg(binding.etAccount, binding.lineAccount)
        etFocusChangeLineBg(binding.etPhone, binding.linePhone)
        etFocusChangeLineBg(binding.etPassword, binding.linePassword)
        etFocusChangeLineBg(binding.etPasswordConfirm, binding.linePasswordConfirm)
        // A prefilled phone switches to SMS mode. The number is set before exchangeUi, which
        // clears only the password and code fields, so the number survives.
        if (!TextUtils.isEmpty(phone)) {
            CustomToast.showToast(getString(R.string.phone_not_register_to))
            loginWithAccount = false
            binding.etPhone.setText(phone)
            exchangeUi()
        } else {
            // Without a phone, focus goes to the email field, which is the default mode.
            binding.etAccount.requestFocus()
        }
    }

    /**
     * Validates the mode-specific field and then calls the matching presenter method. The password
     * is sent trimmed, as it was checked in the submit handler.
     */
    private fun doRegister() {
        if (loginWithAccount) {
            // The "@" test uses the untrimmed text and isEmailValid the trimmed text; both must
            // pass, or a toast is shown and nothing is sent.
            if (binding.etAccount.text
                    .toString()
                    .contains("@") &&
                isEmailValid(binding.etAccount.text.toString().trim())
            ) {
                presenter.register(
                    binding.etAccount.text.toString().trim(),
                    binding.etPassword.text.toString().trim(),
                    packageName,
                )
            } else {
                CustomToast.showToast(getString(R.string.input_correct_email))
            }
        } else {
            // Code emptiness is tested on the untrimmed text, while the value sent to the
            // presenter is trimmed.
            if (TextUtils.isEmpty(binding.etCode.text.toString())) {
                CustomToast.showToast(getString(R.string.sms_code_empty))
                return
            }

            if (isPhoneValid(binding.etPhone.text.toString().trim())) {
                presenter.registerWithSms(
                    binding.etPhone.text.toString().trim(),
                    binding.etCode.text.toString().trim(),
                    binding.etPassword.text.toString().trim(),
                    packageName,
                )
            }
        }
    }

    override fun beforeTextChanged(
        p0: CharSequence?,
        p1: Int,
        p2: Int,
        p3: Int,
    ) {
    }

    override fun onTextChanged(
        p0: CharSequence?,
        p1: Int,
        p2: Int,
        p3: Int,
    ) {
    }

    /**
     * Every edit in any watched field re-evaluates whether the submit button is enabled.
     */
    override fun afterTextChanged(p0: Editable?) {
        binding.tvLogin.setEnabled(isBtnEnable)
    }

    override fun onClick(view: View) {
        // Either switch control flips the mode; exchangeUi then clears the password and code
        // fields for the new mode.
        if (view == binding.ivLoginPhone || view == binding.tvRegisterWithVerifyCode) {
            loginWithAccount = !loginWithAccount
            exchangeUi()
        } else if (view == binding.tvGetVerifyCode) {
            KeyboardUtils.hideSoftInput(this)
            val phone = binding.etPhone.text.toString().trim()
            // The number must be non-empty and pass isPhoneValid before a code is requested.
            if (TextUtils.isEmpty(phone) || !isPhoneValid(phone)) {
                CustomToast.showToast(getString(R.string.input_correct_phone))
                return
            }
            // Passing this as the callback routes the request through before, success and onFinish
            // below.
            smsPresenter.getSmsCode(phone, Config.ACTION_REGISTER, this)
        } else if (view == binding.tvCancel) {
            finish()
        }
    }

    /**
     * Paired with onFinish, which hides the dialog again.
     */
    override fun before() {
        showLoadingDlg()
    }

    /**
     * A successful SMS request starts the 60-second timer, whose first tick disables the resend
     * button.
     */
    override fun success(t: String?) {
        countDownTimer!!.start()
    }

    override fun onFinish() {
        hideLoadingDlg()
    }

    /**
     * Both branches empty the password, confirm and code fields, so no entry carries over between
     * modes. The email and phone fields keep their text and are only shown or hidden. The icon and
     * label show the mode the user can switch to, not the current one.
     */
    private fun exchangeUi() {
        if (loginWithAccount) {
            binding.etAccount.visibility = View.VISIBLE
            binding.groupPhoneVerify.visibility = View.GONE
            binding.etPassword.setText("")
            binding.etPasswordConfirm.setText("")
            binding.etCode.setText("")
            binding.ivLoginPhone.setImageResource(R.mipmap.ic_reg_type_phone_32)
            binding.tvRegisterWithVerifyCode.text = getString(R.string.register_with_verify_code)
            KeyboardUtils.showSoftInput(binding.etAccount)
        } else {
            binding.etPassword.setText("")
            binding.etPasswordConfirm.setText("")
            binding.etCode.setText("")
            binding.etAccount.visibility = View.GONE
            binding.groupPhoneVerify.visibility = View.VISIBLE
            binding.ivLoginPhone.setImageResource(R.mipmap.ic_reg_type_email_32)
            binding.tvRegisterWithVerifyCode.text = getString(R.string.register_with_account)
            KeyboardUtils.showSoftInput(binding.etCode)
        }
    }

    /**
     * Requires non-blank trimmed text in every field the current mode uses. For example, in SMS
     * mode, phone, password and confirm filled but code "  " gives false.
     */
    private val isBtnEnable: Boolean
        get() =
            if (loginWithAccount) {
                (
                    binding.etAccount.text.toString().trim().isNotEmpty() &&
                        binding.etPassword.text
                            .toString()
                            .trim()
                            .isNotEmpty() &&
                        binding.etPasswordConfirm.text.toString().trim().isNotEmpty()
                )
            } else {
                (
                    binding.etPhone.text.toString().trim().isNotEmpty() &&
                        binding.etPassword.text
                            .toString()
                            .trim()
                            .isNotEmpty() &&
                        binding.etPasswordConfirm.text.toString().trim().isNotEmpty() &&
                        binding.etCode.text
                            .toString()
                            .trim()
                            .isNotEmpty()
                )
            }

    /**
     * Success handling lives in jumpActivityAfterLogin.
     */
    override fun registerSuccess(userInfo: UserInfo) {
        jumpActivityAfterLogin(userInfo)
    }

    private fun jumpActivityAfterLogin(userInfo: UserInfo) {
        hideLoadingDlg()
        // Acts on BusinessApp's activity list with LoginActivity as the exception, before the next
        // screen is opened.
        finishAllActivitiesExcept(
            LoginActivity::class.java,
            BusinessApp.getInstance().activityList,
        )
        // Missing user info takes priority over goal setup; only when neither is needed does the
        // flow go to MainActivity.
        if (presenter.needSetUserInfo(userInfo)) {
            jumpActivityWithFinishSelf(Intent(this@RegisterActivity, UserInfoSettingActivity::class.java))
        } else {
            if (presenter.needSetGoal(userInfo)) {
                GoalSettingActivity.jump2GoalSetting(this@RegisterActivity, true)
                // jump2GoalSetting is given only the context, so this screen is closed separately
                // here.
                finishAfterTransition()
            } else {
                jumpActivityWithFinishSelf(Intent(this@RegisterActivity, MainActivity::class.java))
            }
        }
    }

    override fun error(
        code: Int,
        msg: String?,
    ) {
        // Known server codes map to specific toasts and any negative code to a network message.
        // Other non-negative codes show nothing.
        if (code == 2002) {
            CustomToast.showToast(getString(R.string.account_registered))
        } else if (code == 1003) {
            CustomToast.showToast(getString(R.string.login_error_401))
        } else if (code == 1000) {
            CustomToast.showToast(getString(R.string.input_correct_email))
        } else if (code == 2099) {
            CustomToast.showToast(getString(R.string.bad_sms_code))
        } else if (code == 2098) {
            CustomToast.showToast(getString(R.string.sms_fail))
        } else if (code == 2097) {
            CustomToast.showToast(getString(R.string.too_much_sms))
        } else if (code < 0) {
            CustomToast.showToast(getString(R.string.network_issue_check_retry))
        }
    }

    /**
     * Overload for PowerfulEditTextNoEye fields: the underline turns black_color on focus and
     * menu_border_color on blur.
     */
    private fun etFocusChangeLineBg(
        et: PowerfulEditTextNoEye,
        line: View,
    ) {
        et.onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    line.setBackgroundColor(this.getColor(R.color.black_color))
                } else {
                    line.setBackgroundColor(this.getColor(R.color.menu_border_color))
                }
            }
    }

    /**
     * Same focus underline behaviour for the PowerfulEditText type, which is used by the account,
     * phone and password fields.
     */
    private fun etFocusChangeLineBg(
        et: PowerfulEditText,
        line: View,
    ) {
        et.onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    line.setBackgroundColor(this.getColor(R.color.black_color))
                } else {
                    line.setBackgroundColor(this.getColor(R.color.menu_border_color))
                }
            }
    }

    /**
     * Every return to this screen clears the access token, the refresh token and the current
     * device address.
     */
    override fun onResume() {
        super.onResume()
        CacheDataHelper.setAccessToken("")
        CacheDataHelper.setRefreshToken("")
        CacheDataHelper.currentDeviceAddress = ""
    }

    /**
     * Only the right button, labelled account_login, is wired here: it marks the dialog as shown
     * and proceeds with registration.
     */
    private fun showLoginConfirmDialog() {
        val dialog: CommBottomConfirmDialog =
            CommBottomConfirmDialog.getInstance(
                getString(R.string.local_data_detected),
                resources.getString(R.string.login_delete_local_data_tip) + "\n\n" +
                    resources.getString(R.string.login_reset_device_tip),
                getString(R.string.cancel),
                getString(R.string.account_login),
                false,
            ).setRightClickListener(
                {
                    this.mAlreadyShown = true
                    doRegister()
                },
            )
        dialog.show(supportFragmentManager)
        // The content colour is applied after show is called.
        dialog.setContentColor(getColor(R.color.primary_gray_9))
    }
}
