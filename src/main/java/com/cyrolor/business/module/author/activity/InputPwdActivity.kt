/*
 * Runs a password reset in which a verification code is sent to a phone number or an email
 * address. The account arrives as an intent extra and prefills the account field. Requesting a
 * code picks the SMS or email endpoint from the trimmed account's format and restarts a 60-second
 * countdown that keeps the request button disabled. The reset button is enabled only while all
 * four fields hold text. On tap, the form is checked locally and then sent to the matching reset
 * endpoint; on success it opens LoginActivity and closes this screen and ForgetPwdActivity 800 ms
 * later.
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
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.cyrolor.basic.utils.BasicConfig
import com.cyrolor.business.CacheDataHelper
import com.cyrolor.business.Constant
import com.cyrolor.business.R
import com.cyrolor.business.databinding.ActivityInputPwdBinding
import com.cyrolor.business.module.base.BaseTitleActivity
import com.cyrolor.business.utils.isEmailValid
import com.cyrolor.business.utils.isPhoneValid
import com.cyrolor.business.utils.StringUtil
import com.cyrolor.business.widget.CustomToast
import com.cyrolor.business.widget.sj.PowerfulEditText
import com.cyrolor.business.widget.sj.PowerfulEditTextNoEye
import com.cyrolor.net.HttpUtils

/**
 * Registered as the TextWatcher on all four input fields; only afterTextChanged does any work, and
 * the other two callbacks are empty.
 */
class InputPwdActivity : BaseTitleActivity<ActivityInputPwdBinding>(), TextWatcher {


    companion object {

        /**
         * Passes the account under the "account" extra key, which init reads back, and slides the
         * new screen in from the right.
         */
        @JvmStatic
        fun launchActivity(activity: Activity, account: String) {
            val intent =
                Intent(activity, InputPwdActivity::class.java).apply { putExtra("account", account) }
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

    /**
     * Created and started at the end of init, restarted by either code-request success callback,
     * and cancelled and cleared in onDestroy.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Holds the intent extra only long enough to prefill the account field; later code reads the
     * field, not this value.
     */
    private var account: String? = null

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityInputPwdBinding {
        return ActivityInputPwdBinding.inflate(inflater, container, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_input_pwd
    }

    /**
     * Runs after an edit in any of the four fields. It sets the button's enabled state from
     * isBtnEnable and then picks white text when enabled and black otherwise.
     */
    override fun afterTextChanged(p0: Editable?) {
        binding.tvLogin.isEnabled = isBtnEnable()
        binding.tvLogin.setTextColor(if (binding.tvLogin.isEnabled) Color.WHITE else Color.BLACK)
    }

    /**
     * Wires the fields and buttons first and builds the countdown last. Because the countdown
     * starts right away, the code request button is already locked for the first 60 seconds after
     * the screen opens.
     */
    override fun init() {
        setTitle(getString(R.string.input_pwd_2))
        account = intent.getStringExtra("account")
        account?.let {
            binding.etAccount.setText(it)
            binding.etAccount.setSelection(it.length)
        }
        // Swaps only the hint text when the build allows email login only; the phone branches
        // below still run for a phone-shaped account.
        if (BasicConfig.isOnlyEmailLogin) {
            binding.etAccount.setHint(R.string.account_hint)
        }
        etFocusChangeLineBg(binding.etAccount, binding.lineAccount)
        etFocusChangeLineBg(binding.etCode, binding.lineCode)
        etFocusChangeLineBg(binding.etPassword, binding.linePassword)
        etFocusChangeLineBg(binding.etPasswordConfirm, binding.linePasswordConfirm)
        // Focuses the account field before showing the keyboard so that typing goes to that field.
        binding.etAccount.requestFocus()
        KeyboardUtils.showSoftInput()
        binding.etAccount.addTextChangedListener(this)
        binding.etPassword.addTextChangedListener(this)
        binding.etPasswordConfirm.addTextChangedListener(this)
        binding.etCode.addTextChangedListener(this)
        binding.tvCancel.setOnClickListener {
            finish()
        }
        binding.tvGetVerifyCode.setOnClickListener {
            KeyboardUtils.hideSoftInput(this@InputPwdActivity)
            // This empty check uses the untrimmed text, so an account of only spaces passes it and
            // is then matched by neither format check below.
            if (TextUtils.isEmpty(binding.etAccount.text.toString())) {
                CustomToast.showToast(getString(R.string.account_info_empty_tips))
                return@setOnClickListener
            }
            // The phone format is tested first, so an account that would pass both checks goes to
            // the SMS endpoint. An account that passes neither check sends no request.
            if (binding.etAccount.text.toString().trim().isPhoneValid()) {
                HttpUtils.getSmsCodePhone(
                    binding.etAccount.text.toString().trim(),
                    object : HttpUtils.HttpCallBack<String> {
                        override fun before() {
                            showLoadingDlg()
                        }

                        override fun success(t: String?) {
                            // Stores the trimmed phone number only once the server accepts the
                            // request.
                            CacheDataHelper.setPhone(binding.etAccount.text.toString().trim())
                            hideLoadingDlg()
                            // countDownTimer is assigned later in init(), but the click can only
                            // happen after init() has finished. It is set to null only in
                            // onDestroy, so a reply that arrives after destroy skips the restart.
                            countDownTimer?.start()
                        }

                        override fun error(code: Int, msg: String?) {
                            // Only codes 2097 and 2098 show a message; the callback shows nothing
                            // for any other code.
                            when (code) {
                                2097 -> {
                                    CustomToast.showToast(getString(R.string.too_much_sms))
                                }

                                2098 -> {
                                    CustomToast.showToast(getString(R.string.sms_fail))
                                }
                            }
                        }

                        override fun onFinish() {
                            hideLoadingDlg()
                        }
                    })
            } else if (binding.etAccount.text.toString().trim().isEmailValid()) {
                HttpUtils.getSmsCodeEmail(
                    binding.etAccount.text.toString().trim(),
                    Constant.APP_NAME,
                    object : HttpUtils.HttpCallBack<String> {
                        override fun before() {
                            showLoadingDlg()
                        }

                        override fun success(t: String?) {
                            CacheDataHelper.setUserEmail(binding.etAccount.text.toString().trim())
                            hideLoadingDlg()
                            // Restarting resets the countdown to a full 60 seconds, in the same
                            // way as the phone branch.
                            countDownTimer?.start()
                        }

                        override fun error(code: Int, msg: String?) {
                        }

                        override fun onFinish() {
                            hideLoadingDlg()
                        }
                    })
            }
        }

        // Checks run in a fixed order and stop at the first failure, so only one toast shows per
        // tap: account, code, password, match, length, then character mix.
        binding.tvLogin.setOnClickListener {
            KeyboardUtils.hideSoftInput(this@InputPwdActivity)
            if (TextUtils.isEmpty(binding.etAccount.text.toString())) {
                CustomToast.showToast(getString(R.string.account_info_empty_tips))
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(binding.etCode.text.toString())) {
                CustomToast.showToast(getString(R.string.sms_code_empty))
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(binding.etPassword.text.toString())) {
                CustomToast.showToast(getString(R.string.set_pwd))
                return@setOnClickListener
            }
            // The match, length and character checks use trimmed values, so a trailing space typed
            // in only one of the two fields does not cause a mismatch.
            val pwd = binding.etPassword.text.toString().trim()
            val repwd = binding.etPasswordConfirm.text.toString().trim()
            if (pwd != repwd) {
                CustomToast.showToast(getString(R.string.pwd_not_same))
                return@setOnClickListener
            }
            // The length must be 6 to 16 after trimming. For example, "abc12" has length 5 and is
            // rejected, while "abc123" passes to the next check.
            if (pwd.length < 6 || pwd.length > 16) {
                CustomToast.showToast(getString(R.string.pwd_error_tips))
                return@setOnClickListener
            }
            // Rejects the password when either StringUtil check returns true for it.
            if (StringUtil.isNumeric(pwd) || StringUtil.isPureChar(pwd)) {
                CustomToast.showToast(getString(R.string.pwd_error_tips))
                return@setOnClickListener
            }
            if (binding.etAccount.text.toString().trim().isPhoneValid()) {
                // Any account that fails the phone check is sent to the email reset endpoint, with
                // no email check at this point. Both reset calls send the password and code fields
                // as typed, not trimmed.
                HttpUtils.resetPwdSms(
                    binding.etAccount.text.toString().trim(),
                    binding.etPassword.text.toString(),
                    binding.etCode.text.toString(),
                    object : HttpUtils.HttpCallBack<String> {
                        override fun before() {
                            showLoadingDlg()
                        }

                        // The delayed block closes ForgetPwdActivity and this screen 800 ms after
                        // the success reply. LoginActivity is opened at once by the call below.
                        override fun success(t: String?) {
                            mHandler.postDelayed({
                                ActivityUtils.finishActivity(ForgetPwdActivity::class.java)
                                finish()
                            }, 800)

                            toActivity(this@InputPwdActivity, LoginActivity::class.java)
                        }

                        override fun error(code: Int, msg: String?) {
                            // Codes 1010, 2099 and 2050 each map to their own toast; any other
                            // code shows nothing in this phone branch.
                            when (code) {
                                1010 -> {
                                    CustomToast.showToast(getString(R.string.modify_pwd_not_mactch))
                                }
                                2099 -> {
                                    //验证码不正确
                                    CustomToast.showToast(getString(R.string.bad_sms_code))
                                }
                                2050 -> {
                                    CustomToast.showToast(getString(R.string.reset_pwd_token_err))
                                }
                            }
                        }

                        override fun onFinish() {
                            hideLoadingDlg()
                        }
                    })
            } else {
                HttpUtils.resetPwdEmail(
                    binding.etAccount.text.toString().trim(),
                    binding.etPassword.text.toString(),
                    binding.etCode.text.toString(),
                    object : HttpUtils.HttpCallBack<String> {
                        override fun before() {
                            showLoadingDlg()
                        }

                        override fun success(t: String?) {
                            mHandler.postDelayed({
                                ActivityUtils.finishActivity(ForgetPwdActivity::class.java)
                                finish()
                                // Passing 0 for both animations closes the screen with no
                                // transition.
                                overridePendingTransition(
                                    0, 0
                                )
                            }, 800)

                            toActivity(this@InputPwdActivity, LoginActivity::class.java)
                        }

                        override fun error(code: Int, msg: String?) {
                            when (code) {
                                1010 -> {
                                    CustomToast.showToast(getString(R.string.modify_pwd_not_mactch))
                                }
                                2099 -> {
                                    //验证码不正确
                                    CustomToast.showToast(getString(R.string.bad_sms_code))
                                }
                                2050 -> {
                                    CustomToast.showToast(getString(R.string.reset_pwd_token_err))
                                }
                                else -> {
                                    CustomToast.showToast(getString(R.string.email_not_exit))
                                }
                            }
                        }

                        override fun onFinish() {
                            hideLoadingDlg()
                        }
                    })
            }


        }

        // Counts down 60000 ms, ticking every 1000 ms. When it finishes, the button is enabled
        // again and its label reads get_again.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction. For example, 59400 ms remaining shows
                // "59s", and the button is disabled again on every tick.
                binding.tvGetVerifyCode.text = (millisUntilFinished / 1000).toString() + "s"
                binding.tvGetVerifyCode.isEnabled = false
            }

            override fun onFinish() {
                binding.tvGetVerifyCode.isEnabled = true
                binding.tvGetVerifyCode.text = getString(R.string.get_again)
            }
        }
        // Starting here locks the request button from the first tick onward, even before any code
        // has been requested.
        countDownTimer!!.start()

    }

    /**
     * The compiler picks between the two overloads by each binding field's declared type. Both
     * give the underline the black color while the field has focus and the border color after it
     * loses focus.
     */
    private fun etFocusChangeLineBg(et: PowerfulEditTextNoEye, line: View) {
        et.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                line.setBackgroundColor(getColor(R.color.black_color))
            } else {
                line.setBackgroundColor(getColor(R.color.menu_border_color))
            }
        }
    }

    private fun etFocusChangeLineBg(et: PowerfulEditText, line: View) {
        et.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                line.setBackgroundColor(getColor(R.color.black_color))
            } else {
                line.setBackgroundColor(getColor(R.color.menu_border_color))
            }
        }
    }

    /**
     * Uses the raw text, so a field that holds only spaces still counts as filled. The trimmed
     * checks run only when the button is tapped.
     */
    private fun isBtnEnable(): Boolean {
        return !binding.etAccount.text.isNullOrEmpty()
                && !binding.etPassword.text.isNullOrEmpty()
                && !binding.etPasswordConfirm.text.isNullOrEmpty()
                && !binding.etCode.text.isNullOrEmpty()
    }

    /**
     * Cancelling the timer stops any later onTick calls that would write to the views. Clearing
     * the field makes a late reply skip restarting the timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Left empty; the TextWatcher interface requires it.
     */
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

}
