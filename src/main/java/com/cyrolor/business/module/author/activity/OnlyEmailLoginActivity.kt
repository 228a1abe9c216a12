/*
 * Email-and-password login screen that can also enter guest mode. initView wires every control:
 * the protocol checkbox, the two input fields that gate the login button, links to register, reset
 * password and open the protocol pages, and the guest-mode confirmation dialog. A login tap hands
 * the trimmed credentials to LoginPresenter, which holds this activity as its ILoginView. Its
 * success and error callbacks close the loading dialog, then either route onward or show a toast.
 * Both login and guest entry decide the next screen the same way: profile setup or goal setting
 * comes before MainActivity.
 */
package com.cyrolor.business.module.author.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.cyrolor.basic.utils.BasicConfig
import com.cyrolor.basic.utils.SPUtil
import com.cyrolor.business.BusinessApp
import com.cyrolor.business.CacheDataHelper
import com.cyrolor.business.R
import com.cyrolor.business.databinding.ActivityOnlyEmailLoginBinding
import com.cyrolor.business.dialog.CommBottomConfirmDialog
import com.cyrolor.business.module.account.activity.UserInfoSettingActivity
import com.cyrolor.business.module.author.presenter.LoginPresenter
import com.cyrolor.business.module.base.BaseActivity
import com.cyrolor.business.module.common.WebViewActivity
import com.cyrolor.business.module.main.MainActivity
import com.cyrolor.business.module.mine.activity.GoalSettingActivity
import com.cyrolor.business.utils.SPManager
import com.cyrolor.business.utils.StrKotlinUtil
import com.cyrolor.business.utils.SystemUtil
import com.cyrolor.business.widget.CustomToast
import com.cyrolor.com.actions.DeviceSetActions
import com.cyrolor.data.model.entity.UserInfo

class OnlyEmailLoginActivity : BaseActivity(), ILoginView {

    /**
     * Built with this activity as its view, so the presenter's results come back through the
     * ILoginView overrides below.
     */
    private val presenter = LoginPresenter(this)

    /**
     * Set in success to the user returned by the presenter.
     */
    private var mUserInfo: UserInfo? = null

    lateinit var binding: ActivityOnlyEmailLoginBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnlyEmailLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        val email = CacheDataHelper.getUserEmail()
        // In guest mode the back arrow returns to the previous screen and the guest link is hidden
        // but keeps its space (INVISIBLE). Otherwise there is no back arrow and guest entry is
        // offered.
        if (CacheDataHelper.getIsInGuest()) {
            binding.ivLeft.visibility = View.VISIBLE
            binding.ivLeft.setOnClickListener {
                finishAfterTransition()
            }
            binding.tvGuestMode.visibility = View.INVISIBLE
        } else {
            binding.ivLeft.visibility = View.GONE
            binding.tvGuestMode.visibility = View.VISIBLE
        }
        // Prefills the account field with the email that the login tap saved through
        // CacheDataHelper.setUserEmail.
        if (!email.isNullOrEmpty()) {
            binding.etAccount.setText(email)
        }

        binding.tvGuestMode.setOnClickListener {
            clickedGuestMode()
        }

        binding.tvRegister.setOnClickListener {
            toActivity(this, RegisterActivity::class.java)
        }

        binding.tvForgetPwd.setOnClickListener {
            // Passes the typed account, trimmed, to the reset screen, then clears the cached
            // token.
            ForgetPwdActivity.launchActivity(this, binding.etAccount.text.toString().trim())
            CacheDataHelper.clearToken()
        }
        binding.tvVersion.text = SystemUtil.getAppVersion(BusinessApp.getInstance())

        // 注册登陆协议文字
        SpanUtils.with(binding.checkProtocol).append(getString(R.string.read_agree)).setForegroundColor(Color.BLACK)
            .append(" ${getString(R.string.xzvm4t8lylsuws2)} ").setBackgroundColor(Color.TRANSPARENT)
            .setForegroundColor(getColor(R.color.primary)).setClickSpan(getColor(R.color.primary), false) {
                WebViewActivity.launch(
                    this@OnlyEmailLoginActivity,
                    getString(R.string.service_protocol),
                    BasicConfig.SERVICE_URL,
                    2
                )
            }.append(this@OnlyEmailLoginActivity.getString(R.string.and)).setForegroundColor(Color.BLACK)
            .append(" ${getString(R.string.gtoks5xrpe81dd4)} ")
            .setForegroundColor(getColor(R.color.primary))
            .setBackgroundColor(Color.TRANSPARENT).setClickSpan(getColor(R.color.primary), false) {
                WebViewActivity.launch(
                    this@OnlyEmailLoginActivity,
                    getString(R.string.og80qr0fspisula),
                    BasicConfig.PRIVACY_URL,
                    1
                )
            }.create()

        binding.tvCheck.setOnClickListener {
            // The fast-click guard stops a double tap from toggling the box twice. The new state
            // is saved through CacheDataHelper and redrawn as the check icon.
            if (SystemUtil.isFastClick()) return@setOnClickListener
            binding.tvCheck.isSelected = !binding.tvCheck.isSelected
            CacheDataHelper.setReadProtocol(binding.tvCheck.isSelected)
            setProtocolSelectState(binding.tvCheck)
            binding.tvLogin.isEnabled = isBtnEnable()
        }

        binding.tvLogin.setOnClickListener {
            // The button is enabled from the fields alone, so agreement is checked here. Without
            // it the tap only shows a toast and sends no request.
            if (!binding.tvCheck.isSelected) {
                CustomToast.showToast(getString(R.string.account_check_agreement_privacy))
                return@setOnClickListener
            }
            val phoneNum = binding.etAccount.text.toString().trim()
            val password = binding.etPassword.text.toString().trim()
            // The account is saved before the request, so the next visit prefills it whether or
            // not login succeeds.
            CacheDataHelper.setUserEmail(phoneNum)
            showLoadingDlg()
            presenter.loginWithAccount(phoneNum, password)
        }

        // Sets the starting state before the watchers below take over. Both fields recompute it
        // after every edit.
        binding.tvLogin.isEnabled = isBtnEnable()

        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.tvLogin.isEnabled = isBtnEnable()
            }
        })
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.tvLogin.isEnabled = isBtnEnable()
            }
        })
        // Each field's underline turns black while the field has focus and goes back to the border
        // colour when focus leaves.
        binding.etAccount.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.lineAccount.setBackgroundColor(getColor(R.color.black_color))
            } else {
                binding.lineAccount.setBackgroundColor(getColor(R.color.menu_border_color))
            }
        }
        binding.etPassword.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.linePassword.setBackgroundColor(getColor(R.color.black_color))
            } else {
                binding.linePassword.setBackgroundColor(getColor(R.color.menu_border_color))
            }
        }
    }

    /**
     * setCompoundDrawablesWithIntrinsicBounds uses absolute left and right slots. In RTL the icon
     * goes in the right slot, which is the start side there, and otherwise in the left slot.
     */
    private fun setProtocolSelectState(checkProtocol: TextView) {
        if (checkProtocol.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            if (checkProtocol.isSelected) {
                checkProtocol.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_check_on_18, 0)
            } else {
                checkProtocol.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_check_off_18, 0)
            }
        } else {
            if (checkProtocol.isSelected) {
                checkProtocol.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_check_on_18, 0, 0, 0)
            } else {
                checkProtocol.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_check_off_18, 0, 0, 0)
            }
        }
    }

    /**
     * The dialog does nothing until its right button is pressed. Then it uses the stored user, or
     * first clears stored tokens, base URL, user info and preferences, and saves a newly built
     * guest user.
     */
    private fun clickedGuestMode() {
        val tipsDialog = CommBottomConfirmDialog.getInstance(
            getString(R.string.guest_mode_tip_title),
            getString(R.string.guest_mode_tip_content), true
        ).setRightClickListener {
            val userInfo = SPManager.getUserInfo() ?: run {
                // 清除设备相关的缓存
                DeviceSetActions.exitLoginAction()
                SPManager.saveToken("")
                SPManager.saveRefreshToken("")
                SPManager.saveBaseUrl("")
                SPManager.saveUserInfo(null)
                CacheDataHelper.setAccessToken("")
                CacheDataHelper.setRefreshToken("")
                SPUtil.clear(BusinessApp.getInstance())
                presenter.createGuestUserInfo()!!.apply {
                    SPManager.saveUserInfo(this)
                }
            }
            // The guest flag and the device user id are set before navigating, for the existing
            // user and the new guest alike.
            CacheDataHelper.setIsInGuest(true)
            DeviceSetActions.setLoginUserId(BusinessApp.getInstance(), userInfo.id)
            // Unlike the login path, this checks only needSetGoal: a true result opens
            // UserInfoSettingActivity, and anything else opens MainActivity.
            if (presenter.needSetGoal(userInfo)) {
                startActivity(Intent(this, UserInfoSettingActivity::class.java))
                finishAfterTransition()
            } else {
                jumpActivityWithFinishSelf(Intent(this, MainActivity::class.java))
            }
        }
        tipsDialog.show(supportFragmentManager)
        // The colours are applied after show() is called on the dialog.
        tipsDialog.setTitleColor(getColor(R.color.black_color)).setContentColor(getColor(R.color.primary_gray_9))
    }

    /**
     * True only when both fields are non-empty after trimming. For example, a password of "   "
     * trims to "" and keeps the button disabled.
     */
    private fun isBtnEnable() = with(binding) {
        StrKotlinUtil.isNotNullOrEmpty(etAccount.text.toString().trim())
            && StrKotlinUtil.isNotNullOrEmpty(etPassword.text.toString().trim())
    }

    override fun before() {

    }

    override fun success(userInfo: UserInfo) {
        mUserInfo = userInfo
        hideLoadingDlg()
        jumpActivityAfterLogin(userInfo)
    }

    /**
     * The -3 test comes before the general code < 0 test. So -3 shows the no-internet text, and
     * another negative such as -5 shows the retry text. Any other unmatched code shows the generic
     * request error. Returning true follows the ILoginView contract.
     */
    override fun error(code: Int, msg: String?): Boolean {
        hideLoadingDlg()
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
            CustomToast.showToast(getString(R.string.request_error))
        }
        return true
    }

    override fun onFinish() {

    }

    /**
     * 登录后跳转
     */
    private fun jumpActivityAfterLogin(userInfo: UserInfo) {
        // Clears every activity in the app's list except LoginActivity, so back navigation after
        // login does not return to older screens.
        hideLoadingDlg()
        val list = BusinessApp.getInstance().getActivityList()
        finishAllActivitiesExcept(LoginActivity::class.java, list)
        // Checked in order: needSetUserInfo wins over needSetGoal, and MainActivity opens only
        // when neither is needed.
        if (presenter.needSetUserInfo(userInfo)) {
            jumpActivityWithFinishSelf(Intent(this@OnlyEmailLoginActivity, UserInfoSettingActivity::class.java))
        } else if (presenter.needSetGoal(userInfo)) {
            // This branch finishes itself with finishAfterTransition, while the other two use
            // jumpActivityWithFinishSelf.
            GoalSettingActivity.jump2GoalSetting(this@OnlyEmailLoginActivity, true)
            finishAfterTransition()
        } else {
            jumpActivityWithFinishSelf(Intent(this@OnlyEmailLoginActivity, MainActivity::class.java))
        }
    }

}
