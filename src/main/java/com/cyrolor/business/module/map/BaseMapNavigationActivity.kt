/*
 * Abstract base activity that connects an AMapNavi navigation instance to itself as the
 * navigation, navi-view and parallel-road listener. initViews gets the instance, registers the
 * listeners and starts built-in voice. onResume and onPause pass through to the navi view that a
 * subclass supplies, and onDestroy unregisters the listeners and then destroys that view. Most
 * callbacks are empty or only log, so subclasses override the ones they need. Init failure,
 * route-calculation failure and parallel-road status are shown to the user as toasts.
 */
package com.cyrolor.business.module.map

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import androidx.viewbinding.ViewBinding

import com.amap.api.maps.AMapException
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.AMapNaviView
import com.amap.api.navi.AMapNaviViewListener
import com.amap.api.navi.ParallelRoadListener
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.amap.api.navi.model.AMapServiceAreaInfo
import com.amap.api.navi.model.AimLessModeCongestionInfo
import com.amap.api.navi.model.AimLessModeStat
import com.amap.api.navi.model.NaviInfo
import com.blankj.utilcode.util.LogUtils
import com.cyrolor.business.base.BaseCyroLorActivity
import com.cyrolor.business.module.device.function.presenter.MapNavigationPresenter

/**
 * 导航页面基类
 */
abstract class BaseMapNavigationActivity :
    BaseCyroLorActivity<ViewBinding, MapNavigationPresenter>(), AMapNaviListener,
    AMapNaviViewListener, ParallelRoadListener {

    /**
     * Set in initViews, but it stays uninitialized if getInstance throws AMapException, which is
     * why onDestroy checks isInitialized before using it.
     */
    protected lateinit var mAMapNavi: AMapNavi
    /**
     * This class never assigns it, so a subclass must set it before onResume. onResume and onPause
     * use it without the isInitialized check that onDestroy makes, and would throw if it is still
     * unset.
     */
    protected lateinit var mAMapNaviView: AMapNaviView
    protected var simulate: Boolean = false

    companion object {
        private const val TAG = "BaseMapNavigationActivity"
    }

    /**
     * Bound to the main looper, so any work posted to it runs on the UI thread.
     */
    protected var mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * super.initViews runs first, then the listeners are registered before speech starts. If any
     * step throws AMapException, the later steps are skipped and the error is only printed, so
     * navigation continues without whatever was not set up.
     */
    override fun initViews() {
        super.initViews()
        //初始化导航SDK
        try {
            mAMapNavi = AMapNavi.getInstance(applicationContext)
            mAMapNavi.addAMapNaviListener(this)
            mAMapNavi.addParallelRoadListener(this)
            mAMapNavi.setUseInnerVoice(true, true)
            mAMapNavi.startSpeak()
            //设置模拟导航的行车速度
            mAMapNavi.setEmulatorNaviSpeed(75)
        } catch (e: AMapException) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        mAMapNaviView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mAMapNaviView.onPause()
    }

    /**
     * Unregisters this activity from the navi instance, which was obtained with the application
     * context and can outlive the activity. It then destroys the view before the base-class
     * teardown. Each step is guarded because either field may never have been assigned.
     */
    override fun onDestroy() {
        if (::mAMapNavi.isInitialized) {
            mAMapNavi.removeAMapNaviListener(this)
            mAMapNavi.removeParallelRoadListener(this)
        }
        if (::mAMapNaviView.isInitialized) {
            mAMapNaviView.onDestroy()
        }
        super.onDestroy()
    }

    /**
     * Failure is only reported with a short toast; nothing here retries initialization.
     */
    override fun onInitNaviFailure() {
        Toast.makeText(this, "init navi Failed", Toast.LENGTH_SHORT).show()
    }

    override fun onInitNaviSuccess() {}

    override fun showCross(aMapNaviCross: AMapNaviCross) {
        Log.d(TAG, "showCross  :")
    }

    override fun hideCross() {}


    override fun showModeCross(aMapModelCross: AMapModelCross) {
        Log.d("wxl", "showModeCross aMapModelCross")
    }

    override fun hideModeCross() {}

    override fun showLaneInfo(
        laneInfos: Array<out AMapLaneInfo>, laneBackgroundInfo: ByteArray, laneRecommendedInfo: ByteArray
    ) {
        Log.d("wxl", "showLaneInfo")
    }

    override fun showLaneInfo(aMapLaneInfo: AMapLaneInfo) {
        Log.e("dm", "showLaneInfo")
    }

    override fun hideLaneInfo() {}


    override fun onCalculateRouteSuccess(ints: IntArray) {}


    override fun notifyParallelRoad(i: Int) {}

    override fun OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfos: Array<out AMapNaviTrafficFacilityInfo>) {}
    override fun OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfo: AMapNaviTrafficFacilityInfo) {}

    override fun updateCameraInfo(aMapCameraInfos: Array<out AMapNaviCameraInfo>) {}

    override fun updateIntervalCameraInfo(
        aMapNaviCameraInfo: AMapNaviCameraInfo, aMapNaviCameraInfo1: AMapNaviCameraInfo, i: Int
    ) {
    }

    override fun onServiceAreaUpdate(amapServiceAreaInfos: Array<out AMapServiceAreaInfo>) {}


    override fun onNaviSetting() {}

    override fun onNaviCancel() {
        LogUtils.e("BaseMapNavigationActivity", "onNaviCancel onNaviCancel")
    }

    override fun onNaviBackClick(): Boolean {
        Log.d(TAG, "onNaviBackClick  s :")
        return false
    }

    override fun onNaviMapMode(naviMode: Int) {}

    override fun onNaviTurnClick() {}

    override fun onNextRoadClick() {}

    override fun onScanViewButtonClick() {}

    override fun onLockMap(isLock: Boolean) {}

    override fun onNaviViewLoaded() {
        Log.d("wlx", "导航页面加载成功")
        Log.d("wlx", "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑")
    }

    override fun onMapTypeChanged(i: Int) {

    }

    override fun onNaviViewShowMode(i: Int) {
    }

    override fun onLocationChange(location: AMapNaviLocation) {
    }

    override fun onGetNavigationText(type: Int, text: String) {
        Log.d(TAG, "onGetNavigationText  type :$type")
        Log.d(TAG, "onGetNavigationText  text :$text")
    }

    override fun onGetNavigationText(s: String) {
        Log.d(TAG, "onGetNavigationText  s :$s")
    }

    override fun onArriveDestination() {
        LogUtils.e(TAG, "onArriveDestination ")
    }

    override fun onStartNavi(type: Int) {

    }

    override fun onEndEmulatorNavi() {}

    override fun onCalculateRouteFailure(errorInfo: Int) {}

    override fun onCalculateRouteSuccess(aMapCalcRouteResult: AMapCalcRouteResult) {
    }

    /**
     * The log shows the numeric errorCode with its description, while the toast shows errorDetail,
     * not the code, next to the same description.
     */
    override fun onCalculateRouteFailure(result: AMapCalcRouteResult) {
        Log.e("dm", "--------------------------------------------")
        Log.i(
            "dm", "路线计算失败：错误码=" + result.errorCode
                    + ",Error Message= " + result.errorDescription
        )
        Log.i("dm", "错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/")
        Log.e("dm", "--------------------------------------------")
        Toast.makeText(
            this,
            "errorInfo：" + result.errorDetail + ", Message：" + result.errorDescription,
            Toast.LENGTH_LONG
        ).show()
    }


    /**
     * The parameter is nullable and is logged through a string template, so a null update logs the
     * text "null" instead of throwing.
     */
    override fun onNaviInfoUpdate(naviinfo: NaviInfo?) {
        Log.d(TAG, "onNaviInfoUpdate  s :$naviinfo")
    }

    override fun updateAimlessModeStatistics(aimLessModeStat: AimLessModeStat) {
        //模拟巡航参数统计信息
    }

    override fun updateAimlessModeCongestionInfo(
        aimLessModeCongestionInfo: AimLessModeCongestionInfo
    ) {
        //模拟巡航拥堵信息
        Log.d("wxl", "updateAimlessModeCongestionInfo")

    }

    /**
     * Returns null for null or empty input without calling the decoder. Otherwise it decodes the
     * whole array from offset 0 for bytes.size bytes, and BitmapFactory itself returns null when
     * the data is not a decodable image. Example: ByteArray(0) gives null.
     */
    fun bytes2Bitmap(bytes: ByteArray?): Bitmap? {
        return if (bytes != null && bytes.isNotEmpty()) BitmapFactory.decodeByteArray(
            bytes, 0, bytes.size
        ) else null
    }

    /**
     * The elevated-road flag and the main/side-road flag are checked independently, so one update
     * can show two toasts. For example, flags 1 and 2 show both the on-elevated and the side-road
     * messages. Any value other than 1 or 2 shows nothing for that flag.
     */
    override fun notifyParallelRoad(aMapNaviParallelRoadStatus: AMapNaviParallelRoadStatus) {
        if (aMapNaviParallelRoadStatus.getmElevatedRoadStatusFlag() == 1) { //当前在高架上
            Toast.makeText(this, "当前在高架上", Toast.LENGTH_SHORT).show()
            Log.d("wlx", "当前在高架上")
        } else if (aMapNaviParallelRoadStatus.getmElevatedRoadStatusFlag() == 2) { //当前在高架下
            Toast.makeText(this, "当前在高架下", Toast.LENGTH_SHORT).show()
            Log.d("wlx", "当前在高架下")
        }

        if (aMapNaviParallelRoadStatus.getmParallelRoadStatusFlag() == 1) {
            Toast.makeText(this, "当前在主路", Toast.LENGTH_SHORT).show()
            Log.d("wlx", "当前在主路")
        } else if (aMapNaviParallelRoadStatus.getmParallelRoadStatusFlag() == 2) {
            Toast.makeText(this, "当前在辅路", Toast.LENGTH_SHORT).show()
            Log.d("wlx", "当前在辅路")
        }
    }

    override fun onPlayRing(i: Int) {}
    override fun onReCalculateRouteForYaw() {}
    override fun onReCalculateRouteForTrafficJam() {}
    override fun onArrivedWayPoint(wayID: Int) {
    }

    override fun onTrafficStatusUpdate() {
    }

    override fun onGpsOpenStatus(enabled: Boolean) {
    }

    override fun onNaviRouteNotify(aMapNaviRouteNotifyData: AMapNaviRouteNotifyData) {
        Log.e(TAG, "onNaviRouteNotify");
    }

    override fun onGpsSignalWeak(b: Boolean) {

    }
}
