/*
 * Shows one clickable area that opens the system document picker for plain-text files. The picker
 * is started on the host activity, so the chosen document arrives in that activity's result
 * callback under its REQUEST_CODE_OPEN_DOCUMENT code, not in this fragment.
 */
package com.cyrolor.business.module.device.function.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cyrolor.basic.mvp.BaseFragment
import com.cyrolor.basic.mvp.BasePresenter
import com.cyrolor.basic.mvp.BaseView
import com.cyrolor.business.databinding.FragmentEBookBinding
import com.cyrolor.business.module.device.function.activity.DeviceFileTransferActivity

class EBookFragment() :
    BaseFragment<FragmentEBookBinding, BasePresenter<BaseView>>() {

    /**
     * Both arguments are ignored, so this builds the same fragment as the no-argument constructor.
     */
    constructor(activity: DeviceFileTransferActivity, type: String) : this()

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentEBookBinding {
        return FragmentEBookBinding.inflate(inflater, container, false)
    }

    override fun getLayoutResId(): Int {
        return binding.root.id
    }

    override fun initView() {
        super.initView()
        binding.rootView.setOnClickListener {
            val intent: Intent? = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent?.type = "text/plain"
            requireActivity().startActivityForResult(intent, DeviceFileTransferActivity.REQUEST_CODE_OPEN_DOCUMENT)
        }
    }

}
