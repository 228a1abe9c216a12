/*
 * Lists the music files that FileTransferPresenter loads and lets the user choose which to send.
 * initData requests the list and adds a count footer. The presenter answers through
 * onDataMusicSuccess, which fills the adapter, shows the count or the empty view, and updates the
 * host's send button. Taps toggle isSelected on the beans in place. The host reads those flags
 * through getData.
 */
package com.cyrolor.business.module.device.function.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyrolor.basic.mvp.BaseFragment
import com.cyrolor.business.R
import com.cyrolor.business.adapter.MusicManageAdapter
import com.cyrolor.business.databinding.FragmentMusicBinding
import com.cyrolor.business.module.device.function.activity.DeviceFileTransferActivity
import com.cyrolor.business.module.device.function.presenter.FileTransferPresenter
import com.cyrolor.business.module.device.function.view.FileTransferView
import com.cyrolor.devices.bo.MusicBean
import com.cyrolor.devices.bo.VideoBean

class MusicFragment() :
    BaseFragment<FragmentMusicBinding, FileTransferPresenter>(), FileTransferView {

    /**
     * Both arguments are ignored, so this builds the same fragment as the no-argument constructor.
     */
    constructor(activity: DeviceFileTransferActivity, type: String) : this()

    // Read from the host, so a fragment the system recreates with the no-argument constructor works too.
    private val mActivity: DeviceFileTransferActivity get() = requireActivity() as DeviceFileTransferActivity
    private var adapter: MusicManageAdapter? = null
    private var footerView: View? = null
    private var tvCount: TextView? = null
    private var tvMemoryLimit: TextView? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_music
    }

    override fun initView() {
        adapter = MusicManageAdapter(requireContext(), ArrayList())
        binding.recycler.adapter = adapter
        adapter?.setEmptyView(R.layout.empty_view_music)
        // Hidden until the list arrives; onDataMusicSuccess shows it only when the list is empty.
        adapter?.emptyLayout!!.visibility = View.GONE
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMusicBinding {
        return FragmentMusicBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        binding.commLoadingView.visibility = View.GONE
        mPresenter.getMusicDataList()
        // Inflated without a parent and then added as the adapter's footer; its count text is
        // filled in once the list arrives.
        footerView = LayoutInflater.from(requireContext()).inflate(R.layout.footer_file_count, null)
        tvCount = footerView?.findViewById(R.id.tv_file_count)
        tvMemoryLimit = footerView?.findViewById(R.id.tv_memory_limit)
        tvMemoryLimit?.text = String.format(getString(R.string.file_memory_size_tips), 20)
        adapter?.addFooterView(footerView!!)
        adapter?.setOnItemClickListener { _, view, position ->
            val musicBean = adapter?.getItem(position)!!
            // A transferred item ignores taps and keeps its current selection state.
            if (musicBean.isTransferred) {
                return@setOnItemClickListener
            }
            // Reject the selection if the total size of selected files would exceed 30 MB
            if (!musicBean.isSelected) {
                var size = 0L
                adapter?.selectedDatas!!.forEach {
                    size += it.fileLen
                }
                if (size + musicBean.fileLen > DeviceFileTransferActivity.MAX_TRANS_FILE_LEN) {
                    mActivity.showOverMaxFileLenDialog()
                    return@setOnItemClickListener
                }
            }
            musicBean.isSelected = !musicBean.isSelected
            adapter?.notifyItemChanged(position)
        }
    }

    override fun onDataMusicSuccess(dataList: MutableList<MusicBean>) {
        binding.layoutScanning.visibility = View.GONE
        adapter?.setNewInstance(dataList)
        binding.commLoadingView.visibility = View.GONE
        if (dataList.isEmpty()) {
            // Called with its default arguments when the list is empty.
            mActivity.isShowSendBtn()
            adapter?.emptyLayout!!.visibility = View.VISIBLE
        } else {
            // tvCount is assigned in initData, so this callback must not run before initData.
            tvCount!!.text = String.format(getString(R.string.file_count), dataList.size)
            mActivity.isShowSendBtn(true)
        }
    }

    fun getData(): MutableList<MusicBean> {
        // Returns the adapter's own list, including the flags set by taps; it throws if the
        // adapter has not been created yet.
        return adapter?.data!!
    }

    override fun onDataVideoSuccess(list: MutableList<VideoBean>) {
        super.onDataVideoSuccess(list)
    }

    override fun onNetError() {
        super.onNetError()
    }

    override fun onDataFail(message: String?) {
        binding.commLoadingView.visibility = View.GONE
    }

    fun refreshAdapter(idx: Int) {
        adapter?.notifyItemChanged(idx)
    }
}
