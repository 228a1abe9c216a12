/*
 * Lists the dials installed on the connected watch in a three-column grid and lets the user open
 * one for details or delete it from the watch. On start, getDeviceDialList reads the installed
 * dials, builds one list entry per dial and asks DialPresenter for their catalogue details in one
 * request. onDialListSuccess fills in those details, and onDialListFinish lays them over the
 * device entries by id, then refreshes the adapter and the count footer. mDialMyList is the single
 * list that the device read, the merge and deletes all write, and one loading dialog covers both
 * the catalogue request and a delete. Install and config events from the event bus redraw the grid
 * or start a dial config sync.
 */
package com.cyrolor.business.module.dial

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.cyrolor.basic.eventbus.BaseEvent
import com.cyrolor.basic.eventbus.EventBusManager
import com.cyrolor.basic.eventbus.EventConstant
import com.cyrolor.basic.mvp.BasePresenter
import com.cyrolor.basic.mvp.BaseView
import com.cyrolor.basic.utils.SPUtil
import com.cyrolor.basic.utils.log.LogUtil
import com.cyrolor.business.BusinessApp
import com.cyrolor.business.CacheDataHelper
import com.cyrolor.business.R
import com.cyrolor.business.adapter.DialMyListAdapter
import com.cyrolor.business.base.BaseCommTitleActivity
import com.cyrolor.business.base.events.RemoveDialEvent
import com.cyrolor.business.databinding.ActivityMyDialBinding
import com.cyrolor.business.dialog.LoadingDialog
import com.cyrolor.business.module.device.function.activity.DialDetailActivity
import com.cyrolor.business.module.device.vdial.DateTimeUtils
import com.cyrolor.business.utils.SystemUtil
import com.cyrolor.business.widget.CustomToast
import com.cyrolor.com.actions.DataSyncActions
import com.cyrolor.com.actions.DeviceBindActions
import com.cyrolor.com.actions.DeviceSetActions
import com.cyrolor.com.actions.DialActions
import com.cyrolor.data.model.entity.DialInfoEntity
import com.cyrolor.data.model.sj.DialBean
import com.cyrolor.data.model.sj.DialCollectionBean
import com.cyrolor.data.model.sj.DialFileInfoBean
import com.cyrolor.data.model.sj.DialImageBean
import com.cyrolor.data.model.sj.DialItemBean
import com.cyrolor.devices.bo.clockdial.ClockFaceItem
import com.cyrolor.devices.bo.set.ClockDialBean
import com.cyrolor.devices.cache.DeviceSetCache
import com.cyrolor.devices.callback.OnConnectListener
import com.cyrolor.devices.enums.ConfigQueryEnum
import com.cyrolor.devices.enums.DialStyle
import com.cyrolor.devices.constants.ConnectStatusType
import com.cyrolor.net.utils.NetworkUtil

import java.io.File
import java.util.Locale

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus

/**
 * Serves as the IDialView that DialPresenter reports to, and as an OnConnectListener whose
 * setStatus reacts to connection changes.
 */
class MyDialActivity : BaseCommTitleActivity<ActivityMyDialBinding, BasePresenter<BaseView>?>(), IDialView,
    OnConnectListener {
    private val REMOVE_KEY: Long = 1000
    /**
     * Created once in initViews and shared by the catalogue request and by deletes, so every path
     * checks isShowing before showing or dismissing it.
     */
    private var deleteDialLoading: LoadingDialog? = null
    private lateinit var mAdapter: DialMyListAdapter
    private lateinit var tvDialCount: TextView
    /**
     * Grid entries in device order: getDeviceDialList appends one per installed dial,
     * updateInstalledDailList swaps in catalogue entries, and a delete rebuilds it without the
     * removed id.
     */
    private val mDialMyList: ArrayList<DialItemBean> = ArrayList()
    private val dialPresenter: DialPresenter = DialPresenter(this)
    /**
     * Catalogue entries from the last onDialListSuccess; stays null when no body came back, and
     * onDialListFinish then falls back to an empty list.
     */
    var dialItemBeans: ArrayList<DialItemBean>? = null
    override fun initViews() {
        super.initViews()
        initTitle(getString(R.string.my_dial))

        deleteDialLoading = LoadingDialog.getInstance("", false)

        // Read once here and sent with the catalogue request and to setCNameDesc, so a language
        // change while the screen is open is not picked up.
        mLanguage = CacheDataHelper.currentLanguage

        binding.rvDial.layoutManager = GridLayoutManager(this, 3)
        mAdapter = DialMyListAdapter(R.layout.item_dial_my, ArrayList(),
            object : DialMyListAdapter.OnDialClickListener {
                override fun onDialItemClick(position: Int, itemBean: DialItemBean) {
                    // Each guard returns before anything starts: repeated taps, a running data
                    // sync or a device update all block the detail page, the last two with a
                    // toast.
                    if (SystemUtil.isFastClick()) return
                    if (DataSyncActions.isSyncing()) {
                        CustomToast.showToast(getString(R.string.device_sync_load_data))
                        return
                    }
                    val disable = DeviceBindActions.isUpdate()
                    if (disable) {
                        CustomToast.showToast(this@MyDialActivity.getString(R.string.setup_failed_2))
                        return
                    }
                    val intent = Intent(this@MyDialActivity, DialDetailActivity::class.java)
                    intent.putExtra("dial_style", DialStyle.DialPeaceCloud)
                    intent.putExtra("dial_name", itemBean.cName)
                    // Only a non-null, non-empty id is sent as the code extra.
                    if (!TextUtils.isEmpty(itemBean.id)) {
                        intent.putExtra("dial_code", itemBean.id)
                    }

                    // The detail page gets the same fields again in one DialInfoEntity; version
                    // and size are whatever the catalogue merge or a custom dial's local file set.
                    val info = DialInfoEntity()
                    info.code = (itemBean.id)
                    info.name = (itemBean.cName)
                    info.picUrl = (itemBean.picture)
                    info.diaVersion = (itemBean.version)
                    info.fileSize = (itemBean.fileSize)
                    // A createdAt of 0 means no timestamp, so updateAt stays unset rather than
                    // showing the epoch.
                    if (itemBean.createdAt != 0L) {
                        info.updateAt = DateTimeUtils.formatMillisToFormatString(
                            itemBean.createdAt, DateTimeUtils.format
                        )
                    }
                    intent.putExtra("key_dial_info", info)

                    startActivity(intent)
                }

                override fun onClickDelete(position: Int, itemBean: DialItemBean) {
                    if (DataSyncActions.isSyncing()) {
                        CustomToast.showToast(getString(R.string.device_sync_load_data))
                        return
                    }

                    // The same LoadingDialog instance is used for both deleting and loading. The
                    // isShowing check keeps it from being shown twice. It shows at once: a watch out
                    // of reach answers the delete before this returns, and its dismiss needs it shown.
                    deleteDialLoading?.apply {
                        if (!isShowing) {
                            show(this@MyDialActivity.supportFragmentManager, "getDialsByCollection")
                            this@MyDialActivity.supportFragmentManager.executePendingTransactions()
                        }
                    }

                    // The delete request carries only the tapped item's code and name, passed
                    // through ClockFaceItem and converted by DialActions.
                    val clockDial = ClockFaceItem()
                    clockDial.code = itemBean.id
                    clockDial.clockType = 5
                    clockDial.name = itemBean.cName
                    val bean: ClockDialBean = DialActions.convertToClockDialBean(clockDial)
                    DeviceSetActions.deleteClockDial(bean) { code: Int, msg: String? ->
                        LogUtil.dSave(
                            localClassName, "删除表盘 code：$code msg:$msg"
                        )
                        // Only result code 1 counts as success; any other code leaves the cache
                        // and list as they were and shows the failure toast.
                        if (code == 1) {
                            // 设置成功
                            val dialList: List<ClockFaceItem> = DeviceSetCache.getDialList()
                            // Both filters compare ids exactly, and they match device codes
                            // because updateInstalledDailList writes the device's id back.
                            // Example: a catalogue id lowercased to abc for device code ABC is
                            // restored to ABC, so filtering by itemBean.id removes the cached ABC
                            // entry.
                            val newDialList: List<ClockFaceItem> =
                                dialList.filter { f -> itemBean.id != f.code }
                            val newMyDialList: List<DialItemBean> =
                                mDialMyList.filter { f -> itemBean.id != f.id }

                            // The list, adapter and footer change on the UI thread; the cache,
                            // preference and event steps below do not wait for this block.
                            ThreadUtils.runOnUiThread {
                                mDialMyList.clear()
                                mDialMyList.addAll(newMyDialList)

                                mAdapter.setList(mDialMyList)
                                // the footer counts the dials left, as when the list came
                                tvDialCount.text = String.format(getString(R.string.dial_count), mDialMyList.size)
                            }

                            DeviceSetCache.saveDialList(newDialList)
                            // Drops any preference stored under the removed dial's id.
                            SPUtil.remove(itemBean.id)

                            // Posted after the cache already holds the shorter list, so listeners
                            // reading DeviceSetCache see the removal.
                            EventBusManager.post(BaseEvent(EventConstant.DIAL_DELETE, RemoveDialEvent(true, "")))
                        } else {
                            // 设置失败弹窗
                            CustomToast.showToast(this@MyDialActivity.getString(R.string.setup_failed_2))
                        }
                        // Runs in both branches, so the dialog shown before the request closes
                        // whenever the watch answers.
                        deleteDialLoading?.apply {
                            if (isShowing) {
                                dismiss()
                            }
                        }
                    }
                }
            })

        // The footer is built before any data loads so updateInstalledDailList and delete can set
        // its text and visibility.
        val footerView: View = LayoutInflater.from(this).inflate(R.layout.footer_my_dial, null)
        tvDialCount = footerView.findViewById<TextView>(R.id.tv_dial_count)!!
        mAdapter.addFooterView(footerView)

        val emptyView: View = LayoutInflater.from(this).inflate(R.layout.empty_view_dial, null)
        mAdapter.setEmptyView(emptyView)
        binding.rvDial.apply {
            adapter = mAdapter
        }
        // 获取当前已安装表盘列表
        getDeviceDialList()
    }

    private var mLanguage: String? = null

    override fun distributeEvent(event: BaseEvent<*>) {
        super.distributeEvent(event)
        // Both the config refresh and a dial install redraw every cell with the same list;
        // currDialId is read only to be logged.
        if (event.type == EventConstant.REFRESH_CONFIG_EVENT) {
            // 表盘设置成功
            val currDialId: String = DeviceSetCache.getCurrDialId()
            LogUtil.iSave(localClassName, "设置当前表盘：$currDialId")
            mAdapter.notifyDataSetChanged()
        } else if (event.type == EventConstant.DIAL_INSTALL) {
            LogUtil.iSave(localClassName, "onDialInstall")
            val currDialId: String = DeviceSetCache.getCurrDialId()
            LogUtil.iSave(localClassName, "安装表盘：$currDialId")
            mAdapter.notifyDataSetChanged()
        } else if (event.type == EventConstant.WATCH_FACE_INSTALL) {
            LogUtil.iSave("表盘安装完成---")
            DataSyncActions.syncConfig(ConfigQueryEnum.DialPlate)
        }
    }

    /**
     * 获取已安装表盘列表
     */
    private fun getDeviceDialList() {
        DialActions.getMyInstallDialList { installedDials: MutableList<ClockFaceItem> ->
            val codes = installedDials.map { it.code }.toTypedArray()
            for (dial in installedDials) {
                val bean =
                    DialItemBean()
                bean.id = (dial.code)
                bean.cName = dial.name
                val dialInfo = dial.customDialInfo

                // Dials carrying customDialInfo take their picture from the local cover path, a
                // fixed name in place of the device name, and their size from the local dial file;
                // File.length gives 0 for a missing file, and the Long is cut to Int.
                if (dialInfo != null) {
                    bean.picture = (dialInfo.coverPath)
                    val image = DialImageBean()
                    image.url = dialInfo.coverPath
                    bean.image = (image)
                    bean.cName = getString(R.string.create_custom_dial)
                    val file = File(dialInfo.dialPath)
                    bean.fileSize = ((file.length()).toInt())
                }
                // Appended before any catalogue data arrives, so the device entries remain even if
                // the request fails.
                mDialMyList.add(bean)
            }
            // With no installed dials no request is sent, so nothing here replaces the adapter's
            // initial empty list.
            if (codes.isNotEmpty()) {
                deleteDialLoading?.apply {
                    if (!isShowing) {
                        show(supportFragmentManager, "getDialsByCollection")
                    }
                }
                // The answer comes back through this activity's IDialView methods.
                dialPresenter.getDialsByCollection(codes, null, mLanguage, 1)
            }
        }
    }

    /**
     * Overlays catalogue entries on the device list by id, ignoring case, while keeping device
     * order. Each matching catalogue entry first gets the device's id spelling so later exact
     * checks against device codes still match; catalogue entries with no device match are dropped.
     * An exception is only printed, leaving the adapter as it was.
     */
    private fun updateInstalledDailList(installedDialList: ArrayList<DialItemBean>) {
        try {
            var index: Int
            if (installedDialList.isNotEmpty()) for (installedBean in installedDialList) {
                index = 0
                while (index < mDialMyList.size) {
                    val bean: DialItemBean = mDialMyList[index]
                    if (installedBean.id.equals(bean.id, ignoreCase = true)) {
                        installedBean.id = bean.id
                        mDialMyList[index] = installedBean
                    }
                    ++index
                }
            }
            mAdapter.setList(mDialMyList)
            // With no entries the footer turns INVISIBLE, keeping its space, instead of showing a
            // count of 0.
            if (mDialMyList.size > 0) {
                tvDialCount.visibility = View.VISIBLE
                tvDialCount.text = String.format(
                    this.getString(R.string.dial_count), mDialMyList.size
                )
            } else {
                tvDialCount.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideLoadingDlg() {
        deleteDialLoading?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * Clears the loading dialog so a lost connection does not leave it open over a delete or
     * request.
     */
    private fun showDisableView() {
        hideLoadingDlg()
        CustomToast.showToast(this@MyDialActivity.getString(R.string.device_disconnected))
    }

    /**
     * 获取表盘列表成功
     * @param collectionId
     * @param dialBean
     */
    override fun onDialListSuccess(collectionId: String, dialBean: DialBean?) {
        // Only fills fields in place; the merge into the grid waits for onDialListFinish. A null
        // body leaves dialItemBeans unchanged.
        if (dialBean != null) {
            dialItemBeans = dialBean.data

            val list = dialItemBeans
            if (list != null) {
                for (itemBean in list) {
                    // Size and version are taken from the first variant; picture copies the image
                    // url and download comes from additionalInfo.
                    itemBean.fileSize = itemBean.variants[0].file.size
                    itemBean.picture = itemBean.image.url
                    itemBean.version = itemBean.variants[0].version
                    itemBean.download = itemBean.additionalInfo.download

                    itemBean.show = true
                    itemBean.onLine = true
                    // Lowercased here; the merge compares ignoring case and then restores the
                    // device's spelling.
                    itemBean.id = itemBean.id.lowercase(Locale.ROOT)

                    dialPresenter.setCNameDesc(itemBean, mLanguage)
                }
            }
        }
    }

    /**
     * 获取表盘列表异常
     * @param collectionId
     * @param code
     * @param msg
     */
    override fun onDialListError(collectionId: String, code: Int, msg: String?) {
        // The network toast appears only when the phone is offline; otherwise the error is just
        // logged with its code.
        if (!NetworkUtil.isConnected(this)) {
            CustomToast.showToast(this.getString(R.string.network_error))
        }
        LogUtils.e("错误码：$code")
    }

    override fun onDialCollection(type: Int, dialCollectionBean: DialCollectionBean?) {
    }

    override fun onDialCollectionError() {
    }

    /**
     * 获取表盘列表完成
     * @param collectionId
     */
    override fun onDialListFinish(collectionId: String) {
        // A missing response becomes an empty list, so the device entries still reach the adapter
        // and the footer count is set.
        val list: ArrayList<DialItemBean> = dialItemBeans ?: ArrayList()
        updateInstalledDailList(list)
        hideLoadingDlg()
    }

    override fun onDestroy() {
        super.onDestroy()
        // needEventBus returns true, so the bus registration is undone here along with any
        // runnable under REMOVE_KEY.
        BusinessApp.removeRunnable(REMOVE_KEY)
        EventBus.getDefault().unregister(this)
    }

    override fun onGetUlrFailed(code: Int, msg: String?) {
        if (!NetworkUtil.isConnected(this)) {
            CustomToast.showToast(this@MyDialActivity.getString(R.string.network_error))
        }
    }

    override fun onGetDialUrl(dial: DialFileInfoBean?) {
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.activity_my_dial
    }

    override fun setStatus(status: Int) {
        // Any status other than CONNECT_SUC, not only a full disconnect, hides the loading dialog
        // and shows the disconnected toast.
        if (status != ConnectStatusType.CONNECT_SUC) {
            showDisableView()
        }
    }

    override fun initBinding(inflater: LayoutInflater): ActivityMyDialBinding {
        return ActivityMyDialBinding.inflate(inflater)
    }

    override fun needEventBus(): Boolean {
        return true
    }


    companion object {
        @JvmStatic
        fun launchActivity(activity: Activity, myDialType: Int) {
            val intent = Intent(activity, MyDialActivity::class.java)
            intent.putExtra("MyDialType", myDialType)
            activity.startActivity(intent)
            // Slides the new screen in from the right and the caller out to the left.
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
