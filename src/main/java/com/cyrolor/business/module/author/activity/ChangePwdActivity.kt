/*
 * Changes the account password from three inputs: old, new and confirm. Each input's watcher
 * re-evaluates the submit button on every edit. Clicking submit runs local checks in a fixed order
 * and stops at the first failing one with a toast. Only if all checks pass does it call
 * HttpUtils.changePwd. On success the screen clears cached data through
 * CacheDataHelper.clearDataWithOutAccount, opens OneKeyLoginActivity and finishes both itself and
 * MainActivity. A loading dialog covers the request and is hidden by every outcome callback.
 */
package com.cyrolor.business.module.author.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.cyrolor.business.CacheDataHelper
import com.cyrolor.business.R
import com.cyrolor.business.databinding.ActivityChangePwdBinding
import com.cyrolor.business.module.base.BaseTitleActivity
import com.cyrolor.business.module.ali.login.OneKeyLoginActivity
import com.cyrolor.business.module.main.MainActivity
import com.cyrolor.business.utils.StringUtil
import com.cyrolor.business.widget.CustomToast
import com.cyrolor.net.HttpUtils

/**
 * 修改密码
 */
class ChangePwdActivity : BaseTitleActivity<ActivityChangePwdBinding>() {
    override fun getBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ActivityChangePwdBinding {
        return ActivityChangePwdBinding.inflate(inflater, container, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_change_pwd
    }

    override fun init() {
        setTitle(getString(R.string.account_change_psw))
        binding.etOldPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                binding.tvSubmit.isEnabled = isBtnEnable()
            }
        })
        KeyboardUtils.showSoftInput(binding.etOldPwd)
        binding.etNewpwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                binding.tvSubmit.isEnabled = isBtnEnable()
            }
        })
        binding.etConfirmNewpwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                binding.tvSubmit.isEnabled = isBtnEnable()
            }
        })

        binding.tvSubmit.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            val newPwd = binding.etNewpwd.text.toString().trim()
            val oldPwd: String = binding.etOldPwd.text.toString().trim()
            // Rejects the new password when StringUtil.isNumeric and StringUtil.isPureChar both
            // report true for the trimmed text.
            if (StringUtil.isNumeric(newPwd) && StringUtil.isPureChar(newPwd)) {
                CustomToast.showToast(
                    getString(R.string.pwd_error_tips)
                )
                return@setOnClickListener
            }
            // This runs before the confirm comparison. So a too-short "abc" shows pwd_error_tips,
            // not the mismatch message.
            if (newPwd.length < 6) {
                CustomToast.showToast(
                    getString(R.string.pwd_error_tips)
                )
                return@setOnClickListener
            }
            // Compares the untrimmed texts. So "abcdef " against "abcdef" is a mismatch, even
            // though the trimmed new password would be "abcdef".
            if (binding.etNewpwd.text.toString() != binding.etConfirmNewpwd.text.toString()) {
                CustomToast.showToast(
                    getString(R.string.pwd_not_same)
                )
                return@setOnClickListener
            }
            // The lower bound was already checked above, so only the upper bound can fail here.
            // For example, a 17-character password is rejected.
            if (newPwd.length < 6 || newPwd.length > 16) {
                CustomToast.showToast(
                    getString(R.string.pwd_error_tips)
                )
                return@setOnClickListener
            }
            // The old password must also be 6 to 16 characters after trimming. It is checked last,
            // so new-password errors are reported first.
            if (oldPwd.length < 6 || oldPwd.length > 16) {
                CustomToast.showToast(
                    getString(R.string.pwd_error_tips)
                )
                return@setOnClickListener
            }
            HttpUtils.changePwd(
                binding.etOldPwd.text.toString().trim(), newPwd, object : HttpUtils.HttpCallBack<String> {
                    // Shows the loading dialog before the request. Each of success, error and
                    // onFinish hides it again.
                    override fun before() {
                        showLoadingDlg()
                    }

                    override fun success(data: String) {
                        hideLoadingDlg()
                        CustomToast.showToast(
                            getString(R.string.pwd_change_success)
                        )
                        CacheDataHelper.clearDataWithOutAccount()
                        // Opens OneKeyLoginActivity, then finishes this screen with no transition
                        // animation.
                        toActivity(
                            this@ChangePwdActivity, OneKeyLoginActivity::class.java
                        )
                        finish()
                        overridePendingTransition(0, 0)
                        // Also closes MainActivity through ActivityUtils, which finishes
                        // activities of that class.
                        ActivityUtils.finishActivity(
                            MainActivity::class.java
                        )
                    }

                    override fun error(code: Int, error: String) {
                        hideLoadingDlg()
                        // Only code 1010 gets a message, the old-password error. Any other error
                        // code just dismisses the dialog.
                        if (code == 1010) {
                            CustomToast.showToast(
                                getString(R.string.old_pwd_error)
                            )
                        }
                    }

                    override fun onFinish() {
                        hideLoadingDlg()
                    }
                })
        }
    }

    /**
     * True when all three fields are non-blank after trimming. Length and match rules are enforced
     * only on click.
     */
    private fun isBtnEnable(): Boolean {
        return binding.etOldPwd.text.toString().trim().isNotEmpty() && binding.etNewpwd.text.toString()
            .trim().isNotEmpty() && binding.etConfirmNewpwd.text.toString().trim().isNotEmpty()
    }
}
