/*
 * Shows only the names flagged favourite, taken from the JSON list that DeviceCache holds for all
 * names. loadFavorites parses that list into allList and copies the flagged entries into
 * favoriteList, which the adapter renders. Removing a favourite updates both lists, then writes
 * allList back to the cache and to the watch.
 */
package com.cyrolor.business.module.muslim

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyrolor.basic.eventbus.EventBusManager
import com.cyrolor.basic.eventbus.EventConstant
import com.cyrolor.basic.mvp.BasePresenter
import com.cyrolor.basic.mvp.BaseView
import com.cyrolor.basic.utils.GsonUtil
import com.cyrolor.basic.utils.log.LogUtil
import com.cyrolor.business.R
import com.cyrolor.business.adapter.NameOfFavoriteAllahAdapter
import com.cyrolor.business.databinding.ActivityNameOfAllahBinding
import com.cyrolor.business.module.device.function.activity.DeviceConnectResultActivity
import com.cyrolor.com.WatchSdkManagement
import com.cyrolor.data.model.bean.MuslimAllahInfo
import com.cyrolor.devices.cache.DeviceCache
import com.cyrolor.devices.callback.ComCallBack

/**
 * The favourite names of Allah, read from the cached list that NameOfAllahActivity keeps.
 * Un-favouriting a name removes it here, saves the whole list and pushes it to the watch; event 81
 * tells NameOfAllahActivity to reload the cache.
 */
class FavoriteAllahActivity : DeviceConnectResultActivity<ActivityNameOfAllahBinding, BasePresenter<BaseView>>() {
    private lateinit var favoriteAdapter: NameOfFavoriteAllahAdapter
    /**
     * Every name from the cache; it is saved and pushed whole, since the cache and the watch keep
     * one list for all names.
     */
    private val allList: MutableList<MuslimAllahInfo> = mutableListOf()
    /**
     * The adapter's backing list: the favourite entries of allList, as the same objects rather
     * than copies.
     */
    private val favoriteList: MutableList<MuslimAllahInfo> = mutableListOf()

    override fun initBinding(inflater: LayoutInflater): ActivityNameOfAllahBinding {
        return ActivityNameOfAllahBinding.inflate(inflater)
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.activity_name_of_allah
    }

    override fun initEvent() {
        super.initEvent()
        initTitle(getString(R.string.names_of_allah))
        favoriteAdapter = NameOfFavoriteAllahAdapter(this, favoriteList)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = favoriteAdapter
        favoriteAdapter.setFavoriteListener { position ->
            if (!isBleOpen() || !isDeviceConnected()) {
                favoriteAdapter.notifyDataSetChanged()
                return@setFavoriteListener
            }
            // Guards against a stale position from the adapter.
            if (position < 0 || position >= favoriteList.size) return@setFavoriteListener
            val info = favoriteList.removeAt(position)
            // Clears the flag on every entry with the removed id, so the saved list no longer
            // marks it.
            allList.filter { it.id == info.id }.forEach { it.isFavorite = false }
            favoriteAdapter.notifyDataSetChanged()
            DeviceCache.saveNameOfAllahStr(GsonUtil.toJson(allList))
            EventBusManager.post(EventConstant.MUSLIM_ALLAH_CHANGE)
            // The watch's answer is only logged; the local removal and the cache write stand
            // either way.
            WatchSdkManagement.getInstance().setAllahList(allList, object : ComCallBack<Boolean?> {
                override fun onResult(responseValue: Boolean?) {
                    LogUtil.iSave(TAG, "设置Allah列表结果:$responseValue")
                }
            })
        }
        loadFavorites()
    }

    private fun loadFavorites() {
        // Clearing first keeps a reload from doubling entries; favoriteAdapter must exist before
        // this runs, which initEvent ensures by creating it first.
        allList.clear()
        favoriteList.clear()
        allList.addAll(GsonUtil.formatJson2List(DeviceCache.getNameOfAllahStr(), MuslimAllahInfo::class.java))
        favoriteList.addAll(allList.filter { it.isFavorite })
        favoriteAdapter.notifyDataSetChanged()
    }

    val TAG: String = "FavoriteAllahActivity"
}
