/*
 * Screen for changing the email address. It shows the cached current email and focuses the
 * keyboard on the new-email field. A watcher enables and colours the submit button while the field
 * has text, and the submit click hides the keyboard. showReLoginDial offers a dialog whose
 * callback sends the user to LoginActivity and closes this screen and MainActivity. launchActivity
 * in the companion object starts this screen with a slide transition.
 */
package com.cyrolor.business.module.author.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.cyrolor.business.CacheDataHelper
import com.cyrolor.business.R
import com.cyrolor.business.databinding.ActivityEmailModifyBinding
import com.cyrolor.business.module.base.BaseTitleActivity
import com.cyrolor.business.module.main.MainActivity
import com.cyrolor.business.utils.isEmailValid
import com.cyrolor.business.widget.sj.CallBack
import com.cyrolor.business.widget.sj.ReLoginDialog

/**
 * 修改邮箱
 */
class EmailModifyActivity : BaseTitleActivity<ActivityEmailModifyBinding>() {

    override fun getBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ActivityEmailModifyBinding {
        return ActivityEmailModifyBinding.inflate(inflater, container, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_email_modify
    }

    override fun init() {
        setTitle(getString(R.string.modify_email))

        KeyboardUtils.showSoftInput(binding.etNewEmail)
        binding.tvEmail.text = CacheDataHelper.userEmail
        binding.etNewEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Enabled whenever the field holds at least one character, spaces included. White
                // text means enabled and black means disabled.
                binding.tvSubmit.isEnabled = p0 != null && p0.isNotEmpty()
                binding.tvSubmit.setTextColor(if (binding.tvSubmit.isEnabled) Color.WHITE else Color.BLACK)
            }
        })

        // Sets the initial colour from the enabled state the button has at this point, since no
        // code above assigns it.
        binding.tvSubmit.setTextColor(if (binding.tvSubmit.isEnabled) Color.WHITE else Color.BLACK)
        binding.tvSubmit.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)

        }
    }

    /**
     * Shows a ReLoginDialog. Its callback, whatever value it receives, opens LoginActivity and
     * finishes this screen without animation.
     */
    fun showReLoginDial() {
        ReLoginDialog(this, object : CallBack<Int>() {
            override fun callBack(form: Int) {
                toActivity(this@EmailModifyActivity, LoginActivity::class.java)
                finish()
                overridePendingTransition(0, 0)
                // Finishes MainActivity too. The false argument asks ActivityUtils not to play an
                // exit animation.
                ActivityUtils.finishActivity(MainActivity::class.java, false)
            }
        }).show()
    }

    private fun isBtnEnable(): Boolean {
        return binding.etNewEmail.text.isNullOrEmpty() && binding.etNewEmail.text.toString().trim().isEmailValid()
    }

    /**
     * Hides the keyboard whenever the screen stops, for example when another activity covers it.
     */
    override fun onStop() {
        super.onStop()
        KeyboardUtils.hideSoftInput(this)
    }

    companion object {
        @JvmStatic
        fun launchActivity(activity: Activity) {
            activity.startActivity(Intent(activity, EmailModifyActivity::class.java))
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
