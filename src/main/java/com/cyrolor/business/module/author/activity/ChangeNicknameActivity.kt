/*
 * Lets the user edit their nickname. In init the screen sets its title, opens the keyboard on the
 * input and keeps the save button's enabled state and text colour in step with the trimmed input.
 * It then pre-fills the input with the cached nickname, if one exists. The save click hides the
 * keyboard.
 */
package com.cyrolor.business.module.author.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.KeyboardUtils
import com.cyrolor.business.CacheDataHelper
import com.cyrolor.business.R
import com.cyrolor.business.databinding.ActivityChangeNameBinding
import com.cyrolor.business.module.base.BaseTitleActivity
import com.cyrolor.business.utils.SystemUtil

class ChangeNicknameActivity : BaseTitleActivity<ActivityChangeNameBinding>() {
    override fun getBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ActivityChangeNameBinding {
        return ActivityChangeNameBinding.inflate(inflater, container, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_change_name
    }

    override fun init() {
        setTitle(getString(R.string.nick_name))
        KeyboardUtils.showSoftInput(binding.etNickname)
        binding.etNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Runs after every edit, so the button is re-evaluated each time. White text means
                // enabled and black means disabled.
                binding.tvSave.isEnabled = isBtnEnable()
                binding.tvSave.setTextColor(if (binding.tvSave.isEnabled) Color.WHITE else Color.BLACK)
            }
        })
        // Sets the state for the empty field. The watcher is already registered, so the setText
        // below fires it again with the cached name.
        binding.tvSave.isEnabled = isBtnEnable()
        binding.tvSave.setTextColor(if (binding.tvSave.isEnabled) Color.WHITE else Color.BLACK)
        binding.tvSave.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
        }
        val nickName = CacheDataHelper.nickName
        if (nickName != null) {
            binding.etNickname.setText(nickName)
            // Puts the cursor after the last character, so a cached "Ann" gives selection 3.
            binding.etNickname.setSelection(nickName.length)
            SystemUtil.showKeyboard(binding.etNickname)
        }
    }

    /**
     * Whitespace alone does not count. For example, "  " gives false and " a " gives true.
     */
    private fun isBtnEnable(): Boolean {
        return binding.etNickname.text?.isEmpty() == false && !TextUtils.isEmpty(
            binding.etNickname.text.toString().trim()
        )
    }

    override fun onStop() {
        super.onStop()
        KeyboardUtils.hideSoftInput(this)
    }

}
