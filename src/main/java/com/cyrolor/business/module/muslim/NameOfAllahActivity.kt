/*
 * Shows the list of names of Allah with a favorite toggle for each, keeping one list in step with
 * a connected watch, a cached JSON string in DeviceCache and a bundled asset file. The list is
 * loaded from the cache or the asset on resume, from the watch after a request made in initEvent,
 * and from the cache again on MUSLIM_ALLAH_CHANGE events. Toggling a favorite changes the list,
 * writes it back to the cache and sends the whole list to the watch. The adapter is built on the
 * same nameList instance, so every reload clears and refills that list in place rather than
 * replacing it.
 */
package com.cyrolor.business.module.muslim

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrolor.basic.eventbus.BaseEvent
import com.cyrolor.basic.eventbus.EventConstant
import com.cyrolor.basic.mvp.BasePresenter
import com.cyrolor.basic.mvp.BaseView
import com.cyrolor.basic.utils.GsonUtil
import com.cyrolor.basic.utils.log.LogUtil
import com.cyrolor.business.BusinessApp
import com.cyrolor.business.R
import com.cyrolor.business.adapter.NameOfAllahAdapter
import com.cyrolor.business.databinding.ActivityNameOfAllahBinding
import com.cyrolor.business.module.device.function.activity.DeviceConnectResultActivity
import com.cyrolor.com.WatchSdkManagement
import com.cyrolor.data.model.bean.MuslimAllahInfo
import com.cyrolor.devices.cache.DeviceCache
import com.cyrolor.devices.callback.ComCallBack
import com.cyrolor.devices.callback.OnConnectListener
import com.cyrolor.devices.utils.AssetUtils

class NameOfAllahActivity : DeviceConnectResultActivity<ActivityNameOfAllahBinding, BasePresenter<BaseView>>(),
    OnConnectListener {
    /**
     * Read by every reload path, so those paths rely on initEvent having assigned it.
     */
    private lateinit var nameOfAllahAdapter: NameOfAllahAdapter
    /**
     * Handed to the adapter by reference, so clearing and refilling it changes what the adapter
     * shows once it is notified.
     */
    private var nameList: MutableList<MuslimAllahInfo> = mutableListOf()

    override fun initBinding(inflater: LayoutInflater): ActivityNameOfAllahBinding {
        return ActivityNameOfAllahBinding.inflate(inflater)
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.activity_name_of_allah
    }

    override fun initViews() {
        super.initViews()

    }

    override fun distributeEvent(event: BaseEvent<*>) {
        super.distributeEvent(event)
        when (event.type) {
            EventConstant.MUSLIM_ALLAH_CHANGE -> {
                // Reloads the whole list from the cache string, so any favorite changes another
                // screen saved there appear here.
                var allahStr: String = DeviceCache.getNameOfAllahStr()
                nameList.clear()
                val list: List<MuslimAllahInfo> =
                    GsonUtil.formatJson2List(allahStr, MuslimAllahInfo::class.java)
                nameList.addAll(list)
                nameOfAllahAdapter.notifyDataSetChanged()
            }
        }
    }


    override fun initEvent() {
        super.initEvent()
        initTitle(getString(R.string.names_of_allah), R.mipmap.ic_topnav_favorite_40)
        // The callback replaces the list with the watch's copy, or falls back to the cache if the
        // watch returns nothing.
        WatchSdkManagement.getInstance().getAllahList({ list: MutableList<MuslimAllahInfo> ->
            LogUtil.iSave(
                TAG,
                "获取Allah列表：" + GsonUtil.toJson(list)
            )
            updateAllahList(list)
        })
        updateAllahInfo()
        nameOfAllahAdapter = NameOfAllahAdapter(this@NameOfAllahActivity, nameList)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = nameOfAllahAdapter
        nameOfAllahAdapter.setFavoriteListener { position ->


            val ble = isBleOpen()
            // With Bluetooth off or no device connected, no data changes, and the full refresh
            // redraws every row from the unchanged list.
            if (!ble || !isDeviceConnected()) {
                nameOfAllahAdapter.notifyDataSetChanged()
                return@setFavoriteListener
            }
            // Guards against stale positions: with 99 names, position 99 or -1 is ignored.
            if (nameList.isNotEmpty() && position!! >= 0 && position < nameList.size) {
                nameList[position].isFavorite = !nameList[position].isFavorite
                nameOfAllahAdapter.notifyItemChanged(position)
                // The cache is written before the watch is told, so it keeps the toggle even if
                // the watch reports false.
                DeviceCache.saveNameOfAllahStr(GsonUtil.toJson(nameList));

                WatchSdkManagement.getInstance().setAllahList(nameList, object : ComCallBack<Boolean?> {
                    override fun onResult(responseValue: Boolean?) {
                        LogUtil.iSave(
                            TAG,
                            "设置Allah列表结果:" + responseValue
                        )
                    }
                })
            }
        }
    }

    /**
     * A non-empty list from the watch also overwrites the cache, which makes the watch's copy the
     * source for later reloads.
     */
    private fun updateAllahList(list: MutableList<MuslimAllahInfo>?) {
        //如果获取的Array为空，则从缓存获取
        nameList.clear()
        if (list == null || list.isEmpty()) {
            val formatJson2List: List<MuslimAllahInfo> =
                GsonUtil.formatJson2List(DeviceCache.getNameOfAllahStr(), MuslimAllahInfo::class.java)
            nameList.addAll(formatJson2List)
        } else {
            nameList.addAll(list)
            DeviceCache.saveNameOfAllahStr(GsonUtil.toJson(nameList))
        }
        //更新列表状态
        nameOfAllahAdapter.notifyDataSetChanged()
    }

    override fun onRightClicked() {
        super.onRightClicked()
        startActivity(Intent(this, FavoriteAllahActivity::class.java))
    }

    override fun onResume() {
        super.onResume()
        if (nameList == null) {
            nameList = mutableListOf()
        }
        nameList.clear()
        // A non-empty cache wins; the bundled asset is read only when the cache is empty, and its
        // raw text is then saved as the cache.
        if (!TextUtils.isEmpty(DeviceCache.getNameOfAllahStr())) {
            val list: List<MuslimAllahInfo> =
                GsonUtil.formatJson2List(DeviceCache.getNameOfAllahStr(), MuslimAllahInfo::class.java)
            nameList.addAll(list)
            nameOfAllahAdapter.setList(nameList)
            updateAllahInfo()
        } else {
            val jsonStr = AssetUtils.getJSONFromAssetRoot(BusinessApp.getInstance(), "nameOfAllah.json")
            if (!TextUtils.isEmpty(jsonStr)) {
                val list: List<MuslimAllahInfo> =
                    GsonUtil.formatJson2List(jsonStr, MuslimAllahInfo::class.java)
                nameList.addAll(list)
                DeviceCache.saveNameOfAllahStr(jsonStr)
            }
        }
    }

    override fun needEventBus(): Boolean {
        return true
    }



    /**
     * Indexes entries by id; with duplicate ids the later entry wins, and ids missing from the
     * list stay in the map.
     */
    private fun updateAllahInfo() {
        for (nameFavoriteEntity in nameList) {
            DeviceCache.allahInfoMap[nameFavoriteEntity.id] = nameFavoriteEntity
        }
    }


    val TAG: String = "NameOfAllahActivity"
}
