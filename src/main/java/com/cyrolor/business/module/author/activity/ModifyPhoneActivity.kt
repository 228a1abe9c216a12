/*
 * Screen for changing the account phone number, built on BaseTitleActivity with a view binding for
 * the phone field, the SMS code field, the get-code button and the submit button. In init the
 * title is set, a 60-second countdown is built and text watchers are attached. The watchers keep
 * the submit button enabled only while both fields hold text. Click handlers hide the keyboard and
 * show a toast when a required field is empty. A re-login dialog can send the user back to one-key
 * login, and the countdown is cancelled when the activity is destroyed.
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
import android.view.ViewGroup

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.cyrolor.business.R
import com.cyrolor.business.databinding.ActivityModifyPhoneBinding
import com.cyrolor.business.module.ali.login.OneKeyLoginActivity
import com.cyrolor.business.module.author.presenter.SmsPresenter
import com.cyrolor.business.module.base.BaseTitleActivity
import com.cyrolor.business.module.base.IBaseView
import com.cyrolor.business.module.main.MainActivity
import com.cyrolor.business.widget.CustomToast
import com.cyrolor.business.widget.sj.CallBack
import com.cyrolor.business.widget.sj.ReLoginDialog

class ModifyPhoneActivity : BaseTitleActivity<ActivityModifyPhoneBinding?>(), IBaseView {
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityModifyPhoneBinding? {
        return ActivityModifyPhoneBinding.inflate(inflater,container,false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_modify_phone
    }

    /**
     * Nullable so that onDestroy can cancel it and then drop the reference.
     */
    var countDownTimer:CountDownTimer?=null
    /**
     * Built when the activity is constructed, with this activity passed as its IBaseView.
     */
    val smsPresenter= SmsPresenter(this)

    override fun init() {
        setTitle(getString(R.string.modify_phone))
        // Runs for 60000 ms and ticks every 1000 ms. At 42000 ms remaining the button reads "42s"
        // and stays disabled. When the countdown finishes, the button is enabled again and shows
        // the get-again text.
        countDownTimer= object : CountDownTimer(60 * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding!!.tvGetVerifyCode.text = "${millisUntilFinished / 1000}s"
                binding!!.tvGetVerifyCode.isEnabled = false
            }

            override fun onFinish() {
                binding!!.tvGetVerifyCode.isEnabled = true
                binding!!.tvGetVerifyCode.text = getString(R.string.get_again)
            }
        }
        // Only the enabled state is recomputed here. The text colour is changed only by the code
        // field's watcher below, so it reflects the last edit made in that field.
        binding!!.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding!!.tvLogin.isEnabled=isBtnEnable()

            }
        })
        KeyboardUtils.showSoftInput(binding!!.etPhone)
        // Recomputes the enabled state, then sets the text white when the button is enabled and
        // black when it is disabled.
        binding!!.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding!!.tvLogin.isEnabled=isBtnEnable()
                binding!!.tvLogin.setTextColor(if (binding!!.tvLogin.isEnabled) Color.WHITE else Color.BLACK)

            }
        })
        // Sets the starting state before any typing, so with both fields empty the button starts
        // disabled.
        binding!!.tvLogin.isEnabled=isBtnEnable()

        binding!!.tvGetVerifyCode.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            // The phone text is checked without trimming, so a value made only of spaces passes
            // this check.
            if(TextUtils.isEmpty(binding!!.etPhone.text.toString())){
                CustomToast.showToast(getString(R.string.phone_empty_tips))
                return@setOnClickListener
            }

        }

        binding!!.tvLogin.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            if(TextUtils.isEmpty(binding!!.etPhone.text.toString())){
                CustomToast.showToast(getString(R.string.phone_empty_tips))
                return@setOnClickListener
            }
            // The code is trimmed before the check, so "  " is rejected here even though
            // isBtnEnable, which does not trim, would enable the button for it.
            if(TextUtils.isEmpty(binding!!.etCode.text.toString().trim())){
                CustomToast.showToast(getString(R.string.sms_code_empty))
                return@setOnClickListener
            }
        }




    }



    /**
     * Confirming the dialog opens OneKeyLoginActivity, finishes MainActivity and this screen, and
     * suppresses the exit animation.
     */
    fun showReLoginDial(){
        val reLoginDialog = ReLoginDialog(this@ModifyPhoneActivity, object : CallBack<Int>() {
            override fun callBack(t: Int?) {
                toActivity(this@ModifyPhoneActivity,OneKeyLoginActivity::class.java)
                ActivityUtils.finishActivity(MainActivity::class.java)
                finish()
                overridePendingTransition(0,0)

            }
        })
        reLoginDialog.show()
    }

    /**
     * True only when both fields are non-empty; whitespace counts as content.
     */
    private fun isBtnEnable(): Boolean {
        return !TextUtils.isEmpty(binding!!.etPhone.text)&&!TextUtils.isEmpty(binding!!.etCode.text)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from touching the binding after the activity is
        // destroyed.
        countDownTimer?.cancel()
        countDownTimer=null
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the screen leaves the foreground.
        KeyboardUtils.hideSoftInput(this)
    }

    companion object {
        @JvmStatic
        fun launchActivity(activity: Activity){
            // Starts this screen from the given activity, sliding it in from the right while the
            // caller slides out to the left.
            activity.startActivity(Intent(activity,ModifyPhoneActivity::class.java))
            activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left)
        }
    }

}
