/*
 * Lists the video files that FileTransferPresenter loads and lets the user choose which to send.
 * initView attaches an empty adapter. initData requests the list, adds a count footer with the
 * memory tip hidden, and sets an empty view that starts hidden. onDataVideoSuccess fills the
 * adapter and reports to the host. Taps toggle isSelected on each bean in place. The host reads
 * the selection through getData and redraws rows with refreshAdapter.
 */
package com.cyrolor.business.module.device.function.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyrolor.basic.mvp.BaseFragment
import com.cyrolor.business.R
import com.cyrolor.business.adapter.VideoManageAdapter
import com.cyrolor.business.databinding.FragmentVideoBinding
import com.cyrolor.business.module.device.function.activity.DeviceFileTransferActivity
import com.cyrolor.business.module.device.function.presenter.FileTransferPresenter
import com.cyrolor.business.module.device.function.view.FileTransferView
import com.cyrolor.devices.bo.MusicBean
import com.cyrolor.devices.bo.VideoBean

class VideoFragment() :
    BaseFragment<FragmentVideoBinding, FileTransferPresenter>(), FileTransferView {

    /**
     * Both arguments are ignored, so this builds the same fragment as the no-argument constructor.
     */
    constructor(activity: DeviceFileTransferActivity, type: String) : this()

    // Read from the host, so a fragment the system recreates with the no-argument constructor works too.
    private val mActivity: DeviceFileTransferActivity get() = requireActivity() as DeviceFileTransferActivity
    private var adapter: VideoManageAdapter? = null
    private var footerView: View? = null
    private var tvCount: TextView? = null
    private var tvMemoryLimit: TextView? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_video
    }

    override fun initView() {
        adapter = VideoManageAdapter(requireContext(), ArrayList())
        binding.recycler.adapter = adapter
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVideoBinding {
        return FragmentVideoBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        binding.commLoadingView.visibility = View.GONE
        mPresenter.getVideoDataList()
        footerView = LayoutInflater.from(requireContext()).inflate(R.layout.footer_file_count, null)
        tvCount = footerView?.findViewById(R.id.tv_file_count)
        tvMemoryLimit = footerView?.findViewById(R.id.tv_memory_limit)
        // Unlike the music list, the memory tip is not shown here.
        tvMemoryLimit?.visibility = View.GONE
        adapter?.addFooterView(footerView!!)
        adapter?.setEmptyView(R.layout.empty_view_music)
        // Stays hidden until onDataVideoSuccess finds the list empty.
        adapter?.emptyLayout?.visibility = View.GONE
        adapter?.setOnItemClickListener { _, view, position ->
            val videoBean = adapter?.getItem(position)!!
            // Reject the selection if the total size of selected files would exceed 30 MB
            if (!videoBean.isSelected) {
                var size = 0L
                // Sums the lengths of the items already selected. The tapped item is refused if
                // that sum plus its own length exceeds the limit.
                adapter?.selectedDatas!!.forEach {
                    size += it.fileLen
                }
                if (size + videoBean.fileLen > DeviceFileTransferActivity.MAX_TRANS_FILE_LEN) {
                    mActivity.showOverMaxFileLenDialog()
                    return@setOnItemClickListener
                }
            }
            videoBean.isSelected = !videoBean.isSelected
            adapter?.notifyItemChanged(position)
        }
    }

    override fun onDataMusicSuccess(list: MutableList<MusicBean>) {
        super.onDataMusicSuccess(list)
    }

    override fun onNetError() {
        super.onNetError()
    }

    override fun onDataFail(message: String?) {
        binding.commLoadingView.visibility = View.GONE
    }

    override fun onDataVideoSuccess(dataList: MutableList<VideoBean>) {
        binding.layoutScanning.visibility = View.GONE
        adapter?.setNewInstance(dataList)
        if (dataList.isEmpty()) {
            adapter?.emptyLayout?.visibility = View.VISIBLE
            // An empty list passes false for the first argument and true for the second.
            mActivity.isShowSendBtn(false, true)
        } else {
            // tvCount is assigned in initData, so this callback must not run before initData.
            tvCount!!.text = String.format(getString(R.string.file_count), dataList.size)
            // The send button is only shown when the host's fileType is 2; for any other value, a
            // non-empty list does not update the button.
            if (mActivity.fileType == 2) {
                mActivity.isShowSendBtn(true, true)
            }
        }
        // Unlike the music list, the loading view is hidden only after the adapter has been
        // updated.
        binding.commLoadingView.visibility = View.GONE
    }

    fun getData(): MutableList<VideoBean>? {
        // Returns null instead of throwing when the adapter has not been created yet.
        return adapter?.data
    }

    fun refreshAdapter(idx: Int) {
        adapter?.notifyItemChanged(idx)
    }
}
