/*
 * Lets the user pick music, e-book or video files and push them to a connected watch over
 * Bluetooth, with one tab for each transfer kind the watch reports it supports. initViews fills
 * childFragments and tabList in step. initContentView then binds a ViewPager2 adapter over those
 * fragments, a TabLayoutMediator that draws the titles, and a page callback that sets fileType
 * from the selected fragment. The send button and the document picker result both turn choices
 * into SendMediaBean lists for sendMediaFile, which shows a progress dialog and hands the paths to
 * DeviceSetActions.pushMediaFiles. fileType keeps its default of 1 until the page callback sets
 * it, and each send reads it.
 */
package com.cyrolor.business.module.device.function.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

import com.google.android.material.tabs.TabLayoutMediator
import com.cyrolor.basic.mvp.BasePresenter
import com.cyrolor.basic.mvp.BaseView
import com.cyrolor.basic.utils.log.LogUtil
import com.cyrolor.business.Config
import com.cyrolor.business.R
import com.cyrolor.business.databinding.ActivityDeviceFileTransferBinding
import com.cyrolor.business.dialog.CommBottomConfirmDialog
import com.cyrolor.business.module.device.function.fragment.EBookFragment
import com.cyrolor.business.module.device.function.fragment.MusicFragment
import com.cyrolor.business.module.device.function.fragment.VideoFragment
import com.cyrolor.business.utils.AppUtil
import com.cyrolor.business.utils.CustomClickListener
import com.cyrolor.business.utils.UriUtil
import com.cyrolor.business.widget.CustomToast
import com.cyrolor.business.widget.SendMediaFileDialog
import com.cyrolor.com.actions.DeviceSetActions
import com.cyrolor.data.model.sj.SendMediaBean
import com.cyrolor.devices.bo.MusicBean
import com.cyrolor.devices.bo.VideoBean
import com.cyrolor.devices.constants.ConnectStatusType
import com.cyrolor.devices.music.TransmissionMusicListener

class DeviceFileTransferActivity : DeviceConnectResultActivity<ActivityDeviceFileTransferBinding, BasePresenter<BaseView>>() {
    private val TAG = javaClass.simpleName

    /**
     * tabList and childFragments are filled together, so index i of one titles index i of the
     * other; the adapter, the mediator and the page callback all read them by position.
     */
    private val tabList: MutableList<String> = ArrayList()
    internal val childFragments: MutableList<Fragment> = ArrayList()

    /**
     * Progress dialog for the current transfer; each sendMediaFile call replaces it, and a
     * disconnect or finish dismisses it.
     */
    private var mSendMediaFileDialog: SendMediaFileDialog? = null

    private var mediator: TabLayoutMediator? = null

    /**
     * Used by the tab text ColorStateList: activeColor while a tab is selected, normalColor
     * otherwise.
     */
    private val activeColor = (Color.parseColor("#ffffff"))         // 激活的颜色
    private val normalColor = (Color.parseColor("#000000"))

    /**
     * Both sizes are 16, so the selected tab stands out only by its bold typeface.
     */
    private val activeSize = 16f
    private val normalSize = 16f


    private var onPageChangeCallback: OnPageChangeCallback? = null

    /**
     * Null unless the matching capability check in initViews passed; the send paths use !! only
     * for the fileType that the page callback sets from a fragment that exists.
     */
    var musicFragment: MusicFragment? = null
    var videoFragment: VideoFragment? = null
    private var eBookFragment: EBookFragment? = null


    override fun initBinding(inflater: LayoutInflater?): ActivityDeviceFileTransferBinding {
        // A null inflater throws here because of the !!.
        return ActivityDeviceFileTransferBinding.inflate(inflater!!)
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.activity_device_file_transfer
    }

    override fun initEvent() {
        super.initEvent()
        // The right title icon is the help button, handled by onRightClicked.
        initTitle(getString(R.string.file_transfer), R.mipmap.ic_topnav_help_40)
    }

    override fun initViews() {
        super.initViews()
        // The order of these three blocks sets the tab positions. The page-change callback maps a
        // position to fileType through the fragment at that position in childFragments.
        if(DeviceSetActions.getWatchFunctions().isSupportTransMusicByBT()){
            // An existing fragment is reused; the string argument is the type label handed to its
            // constructor.
            if (this.musicFragment == null) {
                this.musicFragment = MusicFragment(this, "MUSIC_TYPE")
            }
            this.childFragments.add(musicFragment!!)
            this.tabList.add(getString(R.string.music))
        }

        if(DeviceSetActions.getWatchFunctions().isSupportTransEbookByBT()){
            if (this.eBookFragment == null) {
                this.eBookFragment = EBookFragment(this, "EBOOK_TYPE")
            }
            this.childFragments.add(eBookFragment!!)
            this.tabList.add(getString(R.string.e_book))
        }

        if(DeviceSetActions.getWatchFunctions().isSupportTransVideoByBT()){
            if (this.videoFragment == null) {
                this.videoFragment = VideoFragment(this, "VIDEO_TYPE")
            }
            this.childFragments.add(videoFragment!!)
            this.tabList.add(getString(R.string.video))
        }
        // Must follow the three blocks, because the adapter's item count and the mediator's titles
        // come from the lists they fill.
        initContentView()
    }

    override fun initData() {
        super.initData()
        binding.tvSend.setOnClickListener {
            // The send stops here whenever the inherited isDeviceConnected(true) returns false.
            if (!isDeviceConnected(true)) {
                return@setOnClickListener
            }
            val selectedBeans = mutableListOf<SendMediaBean>()
            // Only music (1) and video (2) collect selections; with fileType 3 the list stays
            // empty and nothing is sent.
            when (fileType) {
                1 -> {
                    musicFragment!!.getData().forEachIndexed { index: Int, bean: MusicBean ->
                        if (bean.isSelected) {
                            // index is the row position in the fragment's list; onSuccess later
                            // uses it to clear that row's selection.
                            selectedBeans.add(SendMediaBean(index, bean.musicName, bean.path, bean.fileLen))
                        }
                    }

                }

                2 -> {
                    // The safe call skips collection when the video list is null.
                    videoFragment!!.getData()?.forEachIndexed { index: Int, bean: VideoBean ->
                        if (bean.isSelected) {
                            selectedBeans.add(SendMediaBean(index, bean.fileName, bean.fileUrl, bean.fileLen))
                        }
                    }
                }
            }
            if (selectedBeans.isNotEmpty()) {
                if(this.mActivity != null && this.mActivity is DeviceFileTransferActivity){
                    sendMediaFile(selectedBeans)
                }

            }
        }
    }

    override fun onRightClicked() {
        super.onRightClicked()
        // Opens the help URL; openBrowser does nothing if no app can handle it.
        openBrowser(Config.WEB_HELP_URL)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the REQUEST_CODE_OPEN_DOCUMENT result is handled here; every other request reaches
        // only the superclass.
        if (requestCode == REQUEST_CODE_OPEN_DOCUMENT) {
            if (resultCode == RESULT_OK) {
                data?.let {
                    try {
                        // A null data URI throws at the !! and is caught below.
                        val file = DocumentFile.fromSingleUri(this, it.data!!)
                        file?.let {
                            val fileLen = file.length()
                            //打开的文件
                            if (fileLen > MAX_TRANS_FILE_LEN || fileLen <= 0) {
                                // Empty files and files over MAX_TRANS_FILE_LEN (30 × 1024 × 1024
                                // = 31,457,280 bytes) are rejected: a 31,457,281-byte file gets
                                // the toast, and return@let skips the send.
                                CustomToast.showToast(getString(R.string.max_transfer_tips))
                                return@let
                            }
                            // An open dialog from an earlier transfer is dismissed and dropped
                            // before sendMediaFile builds a new one.
                            mSendMediaFileDialog?.apply {
                                if (this.isShowing) {
                                    this.dismiss()
                                    mSendMediaFileDialog = null
                                }

                            }
                            val selectedBeans = mutableListOf<SendMediaBean>()
                            it.name?.let {
                                // The inner it is the DocumentFile, so a file without a name is
                                // not sent; the one picked file becomes bean 0, and its path comes
                                // from UriUtil.getFileName on the URI.
                                selectedBeans.add(SendMediaBean(0, file.name, UriUtil.getFileName(data.data!!), fileLen))
                                sendMediaFile(selectedBeans)
                            }

                        }
                    } catch (ex: java.lang.Exception) {
                        // Any failure while reading the document is only printed; the user sees no
                        // message.
                        ex.printStackTrace()
                    }

                }
            }
        }

    }

    private fun initContentView() {
        val tipStr = binding.tvSendVideoTip.text.toString()

        if (tipStr.contains(getString(R.string.view_help))) {
            // For a help phrase found at offset 10 with length 4, startIndex is 9 and endIndex is
            // 14, so the span runs from 10 to 14 and covers exactly the phrase.
            val startIndex = tipStr.indexOf(getString(R.string.view_help)) - 1
            val endIndex = startIndex + getString(R.string.view_help).length + 1
            val ssb = SpannableString(tipStr)
            ssb.setSpan(ForegroundColorSpan(getColor(R.color.primary)), startIndex + 1, endIndex,
                Spannable.SPAN_INTERMEDIATE)
            binding.tvSendVideoTip.text = ssb

        }
        // Tapping the tip opens the same help page as the title's right icon.
        binding.tvSendVideoTip.setOnClickListener {
            onRightClicked()
        }

        // -1 is ViewPager2's OFFSCREEN_PAGE_LIMIT_DEFAULT, which leaves keeping offscreen pages to
        // RecyclerView's default behaviour.
        binding.viewPager.offscreenPageLimit = -1
        // This first access creates the lazy adapter, after childFragments has been filled.
        binding.viewPager.adapter = fragmentAdapter

        onPageChangeCallback = object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)


                // Every tab is restyled on each selection; the fileType assignment inside the loop
                // gives the same result on every pass.
                val tabTitleCount = tabList.size

                LogUtil.e("当前item:${position}")
                for (i in 0 until tabTitleCount) {
                    // 判断点击的index是否与item index一致，一致者激活
                    val tab = binding.tabLayout.getTabAt(i)
                    val tabSelect = tab?.customView as TextView
                    when (childFragments[position]) {
                        // The fragment at the position decides the type, whichever tabs exist.
                        musicFragment -> {
                            fileType = 1//音乐
                            // An empty music list hides the send bar; a non-empty one shows it and
                            // hides the video tip.
                            if (musicFragment?.getData().isNullOrEmpty()) {
                                binding.rlSendView.visibility = View.GONE
                            } else {
                                binding.tvSendVideoTip.visibility = View.GONE
                                binding.rlSendView.visibility = View.VISIBLE
                            }
                        }

                        videoFragment, eBookFragment -> {
                            // The video and e-book tabs share this branch and are told apart by
                            // the fragment at the position.
                            if (childFragments[position] == videoFragment) {
                                fileType = 2//视频
                                // An empty video list hides the send bar; otherwise the bar and
                                // the video tip are both shown.
                                if (videoFragment?.getData().isNullOrEmpty()) {
                                    binding.rlSendView.visibility = View.GONE
                                } else {
                                    binding.tvSendVideoTip.visibility = View.VISIBLE
                                    binding.rlSendView.visibility = View.VISIBLE
                                }
                            } else fileType = 3//电子书
                        }
                        else -> fileType = 2//视频

                    }
                    // Only the tab whose position matches the selected page gets the bold
                    // typeface.
                    val isActivated = tab != null && tab.position == position

                    if (isActivated) {  // 激活状态
                        tabSelect.textSize = activeSize
                        tabSelect.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        tabSelect.textSize = normalSize
                        tabSelect.typeface = Typeface.DEFAULT
                    }
                }
            }
        }.also { binding.viewPager.registerOnPageChangeCallback(it) }


        // 自定义 tab，并#绑定 tablayout 和 viewpager2
        mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val context: Context = this@DeviceFileTransferActivity
            // Each tab gets its own TextView; its color follows the selected state through the
            // ColorStateList, while size and typeface are set by the page callback.
            val textView = TextView(context)
            val colors = intArrayOf(activeColor, normalColor)
            // ColorStateList takes the first matching entry, and the empty state set matches any
            // state, so it must stay after the selected entry to serve as the fallback.
            val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())

            textView.gravity = Gravity.CENTER
            textView.text = tabList[position]
            textView.textSize = normalSize
            textView.setTextColor(ColorStateList(states, colors))
            textView.setBackgroundResource(R.drawable.send_file_tab_bg_selector)
            textView.setPadding(0, AppUtil.dp2px(context, 5f), 0, AppUtil.dp2px(context, 5f))
            tab.customView = textView
        }
        // attach fills the tab layout from the adapter and keeps tab and page selection in sync.
        mediator?.attach()

    }

    /**
     * createFragment returns the prebuilt instances from childFragments, so each position holds
     * the same object that the page callback compares against.
     */
    private val fragmentAdapter by lazy {
        object : FragmentStateAdapter(this@DeviceFileTransferActivity) {
            override fun getItemCount(): Int = childFragments.size
            override fun createFragment(position: Int): Fragment = childFragments[position]
        }
    }

    /**
     * Written by the page callback; read by the send button, by pushMediaFiles and by onSuccess.
     */
    var fileType = 1 // 1:音乐 2:视频 3:电子书 默认音乐
    /**
     * Builds and shows the progress dialog, then pushes the selected paths; the listener's
     * callbacks move the dialog forward and clear the selections of files that were sent.
     */
    private fun sendMediaFile(selectedBeans: MutableList<SendMediaBean>) {

        // Dialog action 0 asks the device layer to exit the transmission; action 3 dismisses this
        // dialog and starts the whole send again with the same beans and a new dialog.
        mSendMediaFileDialog = SendMediaFileDialog(this) { id ->
            when (id) {
                0 -> {
                    DeviceSetActions.exitMusicTransmission()
                }

                3 -> {
                    mSendMediaFileDialog?.dismiss()
                    sendMediaFile(selectedBeans)
                }
            }

        }
        // Only paths go to the device; the names stay in selectedBeans for the progress text.
        val mFileSelected = mutableListOf<String>()
        for (bean in selectedBeans) {
            mFileSelected.add(bean.filePath)
        }
        // The dialog starts at file 1 of N with zero progress; every caller passes a non-empty
        // list, so selectedBeans[0] exists.
        mSendMediaFileDialog?.updateProgress(
            selectedBeans[0].fileName,
            1,
            mFileSelected.size,
            0.0,
            false
        )

        // The dialog is shown only while the activity is not finishing, but the push below starts
        // either way.
        if(this.mActivity != null && this.mActivity is DeviceFileTransferActivity
            && mActivity?.isFinishing==false){
            mSendMediaFileDialog?.show()
        }

        // fileType is read at the moment of this call and tells the device layer which kind of
        // media is being pushed.
        DeviceSetActions.pushMediaFiles(
            mFileSelected,
            fileType,
            object : TransmissionMusicListener {
                override fun onStart() {
                }

                // index is zero-based here and shown as index + 1: with 3 files, index 2 at
                // progress 40 shows file 3 of 3 at 40.
                override fun onProgress(progress: Int, index: Int) {
                    LogUtil.d(
                        TAG,
                        "index:" + index + "->progress:" + progress
                    )
                    if(mActivity != null && mActivity is DeviceFileTransferActivity && mActivity?.isFinishing==false){
                        mSendMediaFileDialog?.updateProgress(
                            selectedBeans[index].fileName,
                            index + 1, mFileSelected.size, progress.toDouble(), false
                        )
                    }
                }

                // index is used as one-based here: index 1 clears selectedBeans[0]. The row
                // cleared is that bean's index in the fragment list, and the branch follows the
                // current fileType.
                override fun onSuccess(index: Int) {
                    LogUtil.d(
                        TAG,
                        "onSuccess:" + index + "" +
                                "  mFileSelected.size:" + mFileSelected.size
                    )
                    if(mActivity != null && mActivity is DeviceFileTransferActivity && mActivity?.isFinishing==false){
                        when (fileType) {
                            1 -> {
                                musicFragment!!.getData()[selectedBeans[index - 1].index].isSelected = false
                                musicFragment?.refreshAdapter(selectedBeans[index - 1].index)
                            }

                            2 -> {
                                videoFragment!!.getData()!![selectedBeans[index - 1].index].isSelected = false
                                videoFragment?.refreshAdapter(selectedBeans[index - 1].index)
                            }
                        }
                        // showFinish gets the count reported so far and the total number of files.
                        mSendMediaFileDialog?.showFinish(
                            index,
                            mFileSelected.size
                        )
                    }
                }

                override fun onComplete() {
                    LogUtil.d(TAG, "onComplete")

                }

                // Unlike the other callbacks, this one skips the isFinishing check; it shows the
                // error toast and marks the dialog finished at index.
                override fun onFailed(errorCode: Int, index: Int) {
                    LogUtil.e(
                        TAG, "errorCode:" + errorCode
                                + " > index:" + index
                    )
                    if(mActivity != null && mActivity is DeviceFileTransferActivity){
                        showToastTransmissionErr(errorCode)
                        mSendMediaFileDialog?.showFinish(
                            index,
                            mFileSelected.size
                        )
                    }
                }

            })
    }

    /**
     * 功能：文件传输文件大小超过30M
     *
     */
    fun showOverMaxFileLenDialog(){
        // The title is empty and only the right button is visible; its click listener has an empty
        // body.
        val dialog = CommBottomConfirmDialog.getInstance(
            "",
            getString(R.string.transmission_file_max),
            getString(R.string.exit), getString(R.string.know), true
        )
            .setRightClickListener(object : CustomClickListener() {
                override fun onSingleClick() {
                }
            }, true).setLeftBtnVisible(false)

        dialog.show(supportFragmentManager, "showTransMaxFileLen")
    }

    /**
     * Hiding the send bar leaves the tip as it was; showing the bar shows the tip only when
     * isVideo is true.
     */
    fun isShowSendBtn(isShow: Boolean = false, isVideo: Boolean = false) {
        binding.rlSendView.visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) binding.tvSendVideoTip.visibility = if (isVideo) View.VISIBLE else View.GONE
    }

    fun showToastTransmissionErr(errorCode: Int) {
        // Codes not listed fall back to the same sync_failed message used for 4201.
        when (errorCode) {
            4204 -> { //文件打开错误
                CustomToast.showToast(getString(R.string.transmission_fail_file_error))
            }

            4201 -> { //同步失败
                CustomToast.showToast(getString(R.string.sync_failed))
            }

            4206 -> {
                CustomToast.showToast(getString(R.string.transmission_fail_low_power))
            }

            4207 -> { //操作太快
                CustomToast.showToast(getString(R.string.transmission_fail_busy))
            }
            4208 -> { //文件大小超出30M
                CustomToast.showToast(getString(R.string.transmission_file_max))
            }

            else -> {
                CustomToast.showToast(getString(R.string.sync_failed))
            }
        }
    }

    private fun openBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // 检查是否有应用处理这个Intent
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    override fun setStatus(status: Int) {
        super.setStatus(status)
        // Any status other than CONNECT_SUC closes an open transfer dialog; nothing in this method
        // stops the push itself.
        if(status!=ConnectStatusType.CONNECT_SUC){
            mSendMediaFileDialog?.let {
                if (it.isShowing) it.dismiss()
            }
        }

    }

    override fun finish() {
        // The dialog is dismissed before super.finish so that it does not outlive the activity's
        // window.
        mSendMediaFileDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        super.finish()
    }

    companion object {
        /**
         * Matched in onActivityResult to pick out the document picker's result.
         */
        const val REQUEST_CODE_OPEN_DOCUMENT = 10101
        //最大支持30M
        const val MAX_TRANS_FILE_LEN: Int = 1024 * 1024 * 30
    }

}
