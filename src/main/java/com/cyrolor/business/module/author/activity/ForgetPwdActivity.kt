/*
 * Lets a user request a reset code for a phone number or an email address, then opens
 * InputPwdActivity with that account. init sets up the account field: focus changes its underline
 * color, text changes turn the Next button on or off, and a prefilled account comes from the
 * launching intent. Tapping Next checks the input and sends the request through HttpUtils on the
 * phone or email path. On success it caches the trimmed account and opens the next screen. The
 * loading dialog is shown in before and hidden in success and onFinish.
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
import com.cyrolor.basic.utils.BasicConfig
import com.cyrolor.business.CacheDataHelper
import com.cyrolor.business.Constant
import com.cyrolor.business.R
import com.cyrolor.business.databinding.ActivityForgetPwdBinding
import com.cyrolor.business.module.base.BaseTitleActivity
import com.cyrolor.business.utils.isEmailValid
import com.cyrolor.business.utils.isPhoneValid
import com.cyrolor.business.widget.CustomToast
import com.cyrolor.net.HttpUtils
import kotlin.jvm.JvmStatic

class ForgetPwdActivity : BaseTitleActivity<ActivityForgetPwdBinding>() {

    /**
     * Account passed in by launchActivity under the "account" extra; it is null when the screen is
     * started without that extra, and the field is then left empty.
     */
    var account: String? = null
    var countDownTimer: CountDownTimer? = null

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityForgetPwdBinding {
        return ActivityForgetPwdBinding.inflate(inflater, container, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_forget_pwd
    }

    override fun init() {
        setTitle(getString(R.string.forget_password))
        account = intent.getStringExtra("account")
        // When only email login is configured, the hint switches to the account hint resource;
        // otherwise the layout's own hint stays.
        if (BasicConfig.isOnlyEmailLogin) {
            binding.etAccount.setHint(R.string.account_hint)
        }
        // Darkens the underline while the account field has focus and restores the border color
        // when it loses focus.
        binding.etAccount.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.lineAccount.setBackgroundColor(getColor(R.color.black_color))
                } else {
                    binding.lineAccount.setBackgroundColor(getColor(R.color.menu_border_color))
                }
            }
        account?.let {
            binding.etAccount.setText(it)
            binding.etAccount.setSelection(it.length)
        }
        KeyboardUtils.showSoftInput(binding.etAccount)
        countDownTimer = object : CountDownTimer((60 * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvGetVerifyCode.text = "${millisUntilFinished / 1000}s"
                binding.tvGetVerifyCode.isEnabled = false
                binding.tvNext.setTextColor(Color.WHITE)
            }

            override fun onFinish() {
                binding.tvGetVerifyCode.isEnabled = true
                binding.tvNext.setTextColor(Color.WHITE)
                binding.tvGetVerifyCode.text = getString(R.string.get_again)
            }
        }
        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.tvNext.isEnabled = isBtnEnable()
                binding.tvNext.setTextColor(Color.WHITE)
            }
        })
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.tvNext.isEnabled = isBtnEnable()
                binding.tvNext.setTextColor(Color.WHITE)
            }
        })
        // Evaluated once here because the prefilled text was set before the watchers existed, so a
        // prefilled account starts with Next enabled.
        binding.tvNext.isEnabled = isBtnEnable()
        binding.tvNext.setTextColor(Color.WHITE)
        binding.tvGetVerifyCode.setOnClickListener {

        }
        binding.tvNext.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            if (TextUtils.isEmpty(binding.etAccount.text.toString())) {
                CustomToast.showToast(getString(R.string.account_info_empty_tips))
                return@setOnClickListener
            }
            // Phone is checked first, on untrimmed text, so input that passes both checks takes
            // the phone path; the email check uses trimmed text. Input that passes neither check
            // falls through both branches, so no request is sent and no message is shown.
            if (isPhoneValid(binding.etAccount.text.toString())) {
                //手机修改密码
                HttpUtils.getSmsCodePhone(
                    binding.etAccount.text.toString().trim(),
                    object : HttpUtils.HttpCallBack<String?> {
                        override fun before() {
                            showLoadingDlg()
                        }

                        // The trimmed account is cached before InputPwdActivity is opened with the
                        // same value.
                        override fun success(t: String?) {
                            CacheDataHelper.setPhone(binding.etAccount.text.toString().trim())
                            hideLoadingDlg()
                            InputPwdActivity.launchActivity(
                                this@ForgetPwdActivity,
                                binding.etAccount.text.toString().trim()
                            )
                        }

                        // Only these three codes show a toast; any other code and the msg text are
                        // ignored, leaving only the dialog dismissal in onFinish.
                        override fun error(code: Int, msg: String?) {
                            when (code) {
                                2098 -> CustomToast.showToast(getString(R.string.sms_fail))

                                2097 -> CustomToast.showToast(getString(R.string.too_much_sms))

                                2001 -> CustomToast.showToast(getString(R.string.phone_not_register))
                            }
                        }

                        override fun onFinish() {
                            hideLoadingDlg()
                        }
                    })
            } else if (isEmailValid(binding.etAccount.text.toString().trim())) {
                // The email request also sends Constant.APP_NAME along with the trimmed address.
                HttpUtils.getSmsCodeEmail(
                    binding.etAccount.text.toString().trim(), Constant.APP_NAME,
                    object : HttpUtils.HttpCallBack<String?> {
                        override fun before() {
                            showLoadingDlg()
                        }

                        override fun success(t: String?) {
                            CacheDataHelper.setUserEmail(binding.etAccount.text.toString().trim())
                            hideLoadingDlg()
                            InputPwdActivity.launchActivity(
                                this@ForgetPwdActivity,
                                binding.etAccount.text.toString().trim()
                            )
                        }

                        override fun error(code: Int, msg: String?) {
                            // Unlike the phone path, every failure shows a message here: code 1000
                            // gets the correct-email prompt, and all other codes get the not-exist
                            // message.
                            if (code == 1000) {
                                CustomToast.showToast(getString(R.string.input_correct_email))
                            } else {
                                CustomToast.showToast(getString(R.string.email_not_exit))
                            }
                        }

                        override fun onFinish() {
                            hideLoadingDlg()
                        }
                    })
            }
        }
    }

    /**
     * Next depends only on the account field being non-empty; the code field's watcher simply runs
     * this same check again.
     */
    private fun isBtnEnable(): Boolean {
        return !TextUtils.isEmpty(binding.etAccount.text)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks from touching the binding after the screen is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    companion object {

        @JvmStatic
        fun launchActivity(activity: Activity, account: String) {
            val intent = Intent(activity, ForgetPwdActivity::class.java)
            intent.putExtra("account", account)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
