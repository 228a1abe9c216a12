/*
 * Shows the user's cached email inside the email_tip format and opens EmailModifyActivity from the
 * modify link.
 */
package com.cyrolor.business.module.author.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import com.cyrolor.business.CacheDataHelper
import com.cyrolor.business.R
import com.cyrolor.business.databinding.ActivityEmailBinding
import com.cyrolor.business.module.base.BaseTitleActivity

/**
 * 修改/绑定邮箱
 */
class EmailActivity : BaseTitleActivity<ActivityEmailBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityEmailBinding {
        return ActivityEmailBinding.inflate(inflater, container, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_email
    }

    override fun init() {
        setTitle(getString(R.string.email))
        binding.tvModifyEmail.setOnClickListener {
            toActivity(this, EmailModifyActivity::class.java)
        }
    }

    /**
     * Sets the text in onResume rather than init. So coming back from EmailModifyActivity re-reads
     * CacheDataHelper.userEmail.
     */
    override fun onResume() {
        super.onResume()
        binding.tvEmail.text = String.format(getString(R.string.email_tip), CacheDataHelper.userEmail)
    }
}
