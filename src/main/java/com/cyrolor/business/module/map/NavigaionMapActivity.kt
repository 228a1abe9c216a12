/*
 * Runs turn-by-turn guidance on the phone with the AMap navigation SDK and mirrors each guidance
 * step to a connected watch as encoded frames. On start it sizes an off-screen watch layout to the
 * bound device's navigation size, opens the encoder at that size, and asks the device to enter
 * map-navigation mode; a successful reply starts guidance. Each guidance update or junction image
 * is drawn into that layout and captured as a bitmap. The bitmap goes to a single background
 * executor, which encodes it under the osiJni lock and pushes the result to the device. Route
 * cancel, device disconnect, device-side close and back all end in onInvokeFinish, and onDestroy
 * closes the encoder under the same lock so queued frames stop.
 */
package com.cyrolor.business.module.map

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.HandlerThread
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.navi.AMapNaviView
import com.amap.api.navi.AMapNaviViewOptions
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapCarInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.NaviInfo
import com.amap.api.navi.view.AMapModeCrossOverlay
import com.amap.api.services.route.DrivePath
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ThreadUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.obralia.cameracapturer.FrameData
import com.obralia.cameracapturer.OSIJni
import com.cyrolor.business.R
import com.cyrolor.business.databinding.ActivityNavigaionMapBinding
import com.cyrolor.business.utils.mapUtil.DensityUtils
import com.cyrolor.business.utils.mapUtil.NaviUtil
import com.cyrolor.business.widget.CustomToast
import com.cyrolor.com.actions.DeviceBindActions
import com.cyrolor.com.actions.DeviceSetActions
import com.cyrolor.devices.cache.DeviceCache
import com.cyrolor.devices.callback.MapNavigationCallBack
import com.cyrolor.devices.callback.OnConnectListener
import com.cyrolor.devices.constants.ConnectStatusType

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.nio.ByteBuffer

/**
 * Implements MapNavigationCallBack for the device's open/close navigation reports and
 * OnConnectListener for connection status; both close the screen through onInvokeFinish when the
 * device drops out.
 */
class NavigaionMapActivity : BaseMapNavigationActivity(),
    MapNavigationCallBack, OnConnectListener {

    /**
     * Read from the debugMode intent extra and false by default, including when started through
     * launchActivity, which sets no extras.
     */
    private var debugNavigaionMode: Boolean = false

    /**
     * Set to true by onInvokeFinish; the encoder task checks it after encoding, so frames still
     * queued at teardown are encoded but not sent.
     */
    var destroyView = false

    override fun initViews() {
        super.initViews()

        // Registered here and removed in onDestroy; any status other than CONNECT_SUC in setStatus
        // closes the screen.
        DeviceBindActions.addConnectListener(this)
        if (intent!=null) {
            // simulate picks the value passed to every startNavi call in this class: 2 when true,
            // 1 when false.
            simulate = intent.getBooleanExtra("simulate",false)
            debugNavigaionMode =  intent.getBooleanExtra("debugMode",false)
        }
        // EventBus registration needs at least one @Subscribe method in the class, which
        // onMessageEvent provides.
        EventBus.getDefault().register(this)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_navigaion_map)

        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init();

        // Must run after setContentView, because it looks up cl_root in the layout just set, and
        // before the sizing below, which assigns layout params to watchMapNav.
        initWatchMapView()

        // 默认都是368的
        var bleDeviceEntity = DeviceCache.getBindDevice()
        Log.e("bleDeviceEntity.mapNavWidth","bleDeviceEntity.mapNavWidth:${bleDeviceEntity.mapNavWidth},bleDeviceEntity.mapNavHeight:${bleDeviceEntity.mapNavHeight}")
        // A device reporting zero or a negative size keeps the 368 default for that side; e.g. a
        // report of 466 by 0 gives a 466 by 368 layout and encoder.
        if (bleDeviceEntity.mapNavWidth > 0) {
            watchWidth = bleDeviceEntity.mapNavWidth
        }
        if (bleDeviceEntity.mapNavHeight > 0) {
            watchHeight = bleDeviceEntity.mapNavHeight
        }
        // The captured layout gets exactly the watch size, so viewToBitmap produces frames that
        // match the encoder dimensions.
        watchMapNav.layoutParams = ConstraintLayout.LayoutParams(watchWidth, watchHeight)
        // The encoder is opened once per activity with this size and closed in unregisterSensor.
        osiJni.initEncoder(watchWidth, watchHeight)
        initMapNavView(bundle)

        // Asks the device to enter map-navigation mode. Status 1 starts guidance through
        // onDeviceNavigationOke; any other status shows a toast and closes the screen. onDestroy
        // sends the matching 0.
        DeviceSetActions.sendAppMapNavigationMode(1) { status, error ->
                LogUtils.d("DeviceSetActions.sendAppMapNavigationMode $status  $error")

                // 1成功  0失败
                if (status == 1) {
                    onDeviceNavigationOke()
                } else {
                    CustomToast.showToast(getString(R.string.dev_open_fail))
                    onInvokeFinish()
                    finish()
                }
            }
    }

    /**
     * Off-screen watch layout that is drawn into bitmaps and streamed to the device; assigned in
     * initWatchMapView before any other use.
     */
    lateinit var watchMapNav: ConstraintLayout

    lateinit var ivNavigation: ImageView
    lateinit var ivNavigationBottom: ImageView
    lateinit var ivBigNavigationFull: ImageView

    lateinit var tvNavigation: TextView
    lateinit var tvNavigationPointTo: TextView

    lateinit var tvNavigationBottom: TextView
    lateinit var tvNavigationBottomPointTo: TextView

    /**
     * Shown while a junction image fills the watch layout. showCross and showModeCross show it and
     * hide the normal icon and texts; hideCross and hideModeCross reverse that.
     */
    lateinit var goupBigNav: Group
    lateinit var clBigNavigationTop: ConstraintLayout


    private lateinit var mDrivePath: DrivePath
    /**
     * Created in initMapNavView and null before that, so showModeCross and hideModeCross check it.
     */
    private var mModeCrossView: AMapModeCrossOverlay? = null

    /**
     * Inflates the watch layout without a parent, caches its child views and adds it to cl_root.
     */
    private fun initWatchMapView() {
        val clayout = findViewById<ConstraintLayout>(R.id.cl_root)

        val inflater = LayoutInflater.from(this)
        watchMapNav = inflater.inflate(R.layout.watch_big_map_navigation, null) as ConstraintLayout


        ivNavigation = watchMapNav.findViewById(R.id.iv_navigation)
        // Without compass support, the turn icon loses its left margin and is also constrained to
        // the parent's right edge.
        if(!isSupportMapNavCompass){
            val paramsCompass = ivNavigation.layoutParams as ConstraintLayout.LayoutParams
            paramsCompass.leftMargin =0
            paramsCompass.rightToRight = ConstraintSet.PARENT_ID
        }
        ivNavigationBottom = watchMapNav.findViewById(R.id.iv_navigation_bottom)


        tvNavigation = watchMapNav.findViewById(R.id.tv_navigation)
        tvNavigationPointTo = watchMapNav.findViewById(R.id.tv_navigation_point_to)

        tvNavigationBottom = watchMapNav.findViewById(R.id.tv_navigation_bottom)
        tvNavigationBottomPointTo = watchMapNav.findViewById(R.id.tv_navigation_bottom_point_to)

        ivBigNavigationFull = watchMapNav.findViewById(R.id.iv_big_navigation_full)

        clBigNavigationTop = watchMapNav.findViewById(R.id.cl_bottom_navigation)
        goupBigNav = watchMapNav.findViewById(R.id.goup_big_nav)

        clayout.addView(watchMapNav)
        // INVISIBLE rather than GONE, so the view is still measured and laid out; viewToBitmap
        // needs a non-zero width and height.
        watchMapNav.visibility = View.INVISIBLE

    }
    /**
     * Default watch frame size in pixels, used when the bound device reports none; initViews may
     * replace it.
     */
    var watchWidth = 368
    var watchHeight = 368

    /**
     * Also the lock object shared by the encoder task and unregisterSensor, so encoding and
     * closeEncoder never overlap.
     */
    val osiJni = OSIJni()

    // Set under the osiJni lock once closeEncoder has run, so frames still queued skip encoding.
    private var encoderClosed = false


    /**
     * Starts true, so frames are sent as soon as guidance info arrives. onInvokeFinish sets it
     * false to stop queuing frames. checkCameraPreview sets it true again when the device accepts
     * the start request.
     */
    private var deviceAllowNavigaionPreview: Boolean = true

    /**
     * Queues one captured frame for encoding and sending on ThreadUtils' single-thread executor,
     * so frames are encoded one at a time in the order captured. The bitmap is recycled inside the
     * task, so callers must pass a bitmap they will not use again, such as the fresh ones from
     * viewToBitmap.
     */
    fun bitmap2YUV420AndSend(bitmap: Bitmap) {
        if(!deviceAllowNavigaionPreview){
            return
        }
        ThreadUtils.executeBySingle(object : ThreadUtils.SimpleTask<String?>() {

            @Throws(Throwable::class)
            override fun doInBackground(): String? {
                // Sized to the bitmap's byte count: an ARGB_8888 bitmap at the default 368 by 368
                // needs 368 × 368 × 4 = 541,696 bytes.
                val byteBuffer = ByteBuffer.allocate(bitmap.byteCount)

                bitmap.copyPixelsToBuffer(byteBuffer)

                val byteArray: ByteArray = byteBuffer.array()

                var width = bitmap.width;
                var height = bitmap.height;

                // A size mismatch is only logged; the frame is still encoded with its own width
                // and height.
                if (width != watchWidth || height != watchHeight) {
                    LogUtils.e("bitmap size error width=$width")
                    LogUtils.e("bitmap size error height=$height")
                }

                // Recycled after the pixels are copied into byteArray; nothing below reads the
                // bitmap.
                bitmap.recycle()

                val h264bytes = FrameData()

                // Once unregisterSensor has set encoderClosed, any task that reaches this lock
                // returns without touching the encoder.
                synchronized(osiJni) {
                    if (encoderClosed) {
                        return null
                    }
                    val ret = osiJni.runEncoderFromImage(byteArray, width, height, 0, h264bytes)
                    LogUtils.e("ret:" + ret + " !isPausedCamera:" + !destroyView + "  h264Data != null:" + (h264bytes != null))
                    // The frame is sent only for a zero return code and only while the screen has
                    // not been torn down; the current time in milliseconds goes with the frame
                    // data and type.
                    if (ret == 0 && !destroyView) {
                        DeviceSetActions.updateNavigationPreview(
                                    System.currentTimeMillis(),
                            h264bytes.frameData,h264bytes.frameType)
                    }
                }

                return null
            }

            override fun onSuccess(result: String?) {}

            // Exceptions from doInBackground arrive here and are only logged, so one failed frame
            // does not stop later ones.
            override fun onFail(t: Throwable) {
                super.onFail(t)
                t.printStackTrace()
                LogUtils.e("TAG", "bitmap2YUV420 throwable =" + t.message)
            }
        })
    }


    /**
     * On success, starts guidance with the mode chosen by simulate. On a non-zero errorCode it
     * logs the code, description and detail, and does not start guidance from here.
     */
    override fun onCalculateRouteSuccess(aMapCalcRouteResult: AMapCalcRouteResult) {
        super.onCalculateRouteSuccess(aMapCalcRouteResult)
        aMapCalcRouteResult.let {

            if (aMapCalcRouteResult.errorCode != 0) {
                LogUtils.d("TAG", "onCalculateRoute fail " + it.errorCode)
                LogUtils.d("TAG", "onCalculateRoute fail " + it.errorDescription)
                LogUtils.d("TAG", "onCalculateRoute fail " + it.errorDetail)
            } else {
                if (simulate) {
                    mAMapNavi.startNavi(2)
                } else {
                    mAMapNavi.startNavi(1)
                }
                LogUtils.d("TAG", "onCalculateRouteSuccess")
            }
        }
    }

    /**
     * Latest non-null guidance update, kept so checkCameraPreview can resend it once the device
     * accepts preview.
     */
    private var lastNaviInfo: NaviInfo? = null
    /**
     * A null update is not cached, and sendNaviInfoToDevice ignores it.
     */
    override fun onNaviInfoUpdate(naviinfo: NaviInfo?) {
        super.onNaviInfoUpdate(naviinfo)
        naviinfo?.let {
            lastNaviInfo = naviinfo
        }
        sendNaviInfoToDevice(naviinfo)
    }

    /**
     * Renders one guidance update into the watch layout, then captures and sends it. All of this
     * is posted to mHandler as one message, so the view updates and the capture stay together and
     * follow earlier posted updates.
     */
    private fun sendNaviInfoToDevice(naviinfo: NaviInfo?) {
        naviinfo?.let {
            mHandler.post(Runnable {

                if (ivNavigation != null) {
                    // The SDK's own next-turn expand view serves as a fallback icon source; the
                    // non-null cast requires it to be present in this activity's hierarchy.
                    val naviNextTurnExpandView = findViewById(com.amap.api.navi.R.id.navi_sdk_lbs_por_naviinfo_nextturn_expand) as View
                    // The icon comes from iconBitmap if present, otherwise from the expand view's
                    // bitmap. If neither exists, the bottom icon is hidden and cleared, and
                    // ivNavigation keeps its previous image.
                    if (it.iconBitmap != null) {
                        ivNavigation.setImageBitmap(it.iconBitmap)
                        ivNavigationBottom.setImageBitmap(it.iconBitmap)
                        ivNavigationBottom.visibility = View.VISIBLE
                    }else if(findExpandViewHasBitmap(naviNextTurnExpandView)){

                        val bit = (naviNextTurnExpandView as ImageView).drawable as BitmapDrawable
                        ivNavigation.setImageBitmap(bit.bitmap)
                        ivNavigationBottom.setImageBitmap(bit.bitmap)

                        ivNavigationBottom.visibility = View.VISIBLE
                    }else{
                        ivNavigationBottom.visibility = View.GONE
                        ivNavigationBottom.setImageBitmap(null)
                    }

                }

                if (tvNavigation!=null) {
                    // 多个出口
                    if (it.exitDirectionInfo!=null && it.exitDirectionInfo.exitNameInfo!=null && it.exitDirectionInfo.exitNameInfo.isNotEmpty()) {
                        val exitNameInfo = it.exitDirectionInfo.exitNameInfo.get(0)

                        val directionInfo = it.exitDirectionInfo.directionInfo

                        val directionStr = if(directionInfo != null && directionInfo.isNotEmpty()){
                            " " +  it.exitDirectionInfo.directionInfo.get(0)
                        }else{
                            ""
                        }

                        // SpanUtils styles apply to the last piece appended. The distance number
                        // keeps the TextView's size, while the unit and the nav_go_to label get
                        // size 30 and the label is colored white_trans_6. The bottom copy below
                        // uses 20.
                        SpanUtils.with(tvNavigation)
                            .append(NaviUtil.formatNumber(it.curStepRetainDistance))
                            .append(NaviUtil.formatUnit(it.curStepRetainDistance)).setFontSize(30,false)
                            .append(" " + getString(R.string.nav_go_to)).setFontSize(30,false).setForegroundColor(getColor(R.color.white_trans_6))
                            .create()


                        SpanUtils.with(tvNavigationPointTo)
                            .append(exitNameInfo)
                            .setBackgroundColor(resources.getColor(R.color.primary,theme))
                            .append(directionStr).setBold()
                            .create()

                        SpanUtils.with(tvNavigationBottom)
                            .append(NaviUtil.formatNumber(it.curStepRetainDistance))
                            .append(NaviUtil.formatUnit(it.curStepRetainDistance)).setFontSize(20,false)
                            .append(" " + getString(R.string.nav_go_to)).setFontSize(20,false).setForegroundColor(getColor(R.color.white_trans_6))
                            .create()


                        SpanUtils.with(tvNavigationBottomPointTo)
                            .append(exitNameInfo)
                            .setBackgroundColor(resources.getColor(R.color.primary,theme))
                            .append(directionStr).setBold()
                            .create()

                    } else {
                        // Without exit names, the label is nav_access and the target line is the
                        // plain next road name, with no highlight.
                        SpanUtils.with(tvNavigation)
                            .append(NaviUtil.formatNumber(it.curStepRetainDistance))
                            .append(NaviUtil.formatUnit(it.curStepRetainDistance)).setFontSize(30,false)
                            .append(" " + getString(R.string.nav_access)).setFontSize(30,false).setForegroundColor(getColor(R.color.white_trans_6))
                            .create()

                        tvNavigationPointTo.text = it?.nextRoadName

                        SpanUtils.with(tvNavigationBottom)
                            .append(NaviUtil.formatNumber(it.curStepRetainDistance))
                            .append(NaviUtil.formatUnit(it.curStepRetainDistance)).setFontSize(20,false)
                            .append(" " + getString(R.string.nav_access)).setFontSize(20,false).setForegroundColor(getColor(R.color.white_trans_6))
                            .create()

                        tvNavigationBottomPointTo.text = it?.nextRoadName


                    }
                }

                // Every update produces one captured frame, taken after the icon and text changes
                // above.
                bitmap2YUV420AndSend(viewToBitmap(watchMapNav))

            })

        }
    }

    /**
     * True only for an ImageView whose drawable is a BitmapDrawable with a non-null bitmap; this
     * guards the casts in sendNaviInfoToDevice.
     */
    private fun findExpandViewHasBitmap(naviNextTurnExpandView: View?): Boolean {

        if ((naviNextTurnExpandView is ImageView) && naviNextTurnExpandView.drawable != null && (naviNextTurnExpandView.drawable is BitmapDrawable) &&
            (naviNextTurnExpandView.drawable as BitmapDrawable).bitmap != null
        ) {
            return true
        }
        return false
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size. A null view throws at the
     * !!, and a view not yet laid out (width or height 0) makes Bitmap.createBitmap throw.
     */
    fun viewToBitmap(view: View?): Bitmap {
        val bitmap = Bitmap.createBitmap(view!!.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Switches the watch layout to the full junction image and sends one frame of it; a cross with
     * no bitmap changes nothing. The layout stays this way until hideCross.
     */
    override fun showCross(aMapNaviCross: AMapNaviCross) {
        aMapNaviCross.let {
            if(it.bitmap!=null) {
                LogUtils.e("showCross")
                goupBigNav.visibility = View.VISIBLE
                ivNavigation.visibility = View.GONE
                tvNavigation.visibility = View.GONE
                tvNavigationPointTo.visibility = View.GONE
                ivBigNavigationFull.setImageBitmap(it.bitmap)
                mHandler.post(Runnable {
                    bitmap2YUV420AndSend(viewToBitmap(watchMapNav))
                })
            }
        }
    }

    override fun showModeCross(aMapModelCross: AMapModelCross) {
        super.showModeCross(aMapModelCross)
        LogUtils.e("showModeCross")
        if (mModeCrossView != null) {
            // The overlay builds the junction picture from picBuf1 asynchronously. The watch
            // layout is switched and a frame sent only when onComplete gives a non-null bitmap.
            mModeCrossView!!.createModelCrossBitMap(aMapModelCross.picBuf1,object : AMapModeCrossOverlay.onGenerateComplete {
                override fun onComplete(crossPic: Bitmap?, index: Int) {
                    LogUtils.e("onGenerateComplete")
                    crossPic?.let {
                        goupBigNav.visibility = View.VISIBLE
                        ivNavigation.visibility = View.GONE
                        tvNavigation.visibility = View.GONE
                        tvNavigationPointTo.visibility = View.GONE

                        ivBigNavigationFull.setImageBitmap(it)

                        // Same rectangle as in initMapNavView: 10 dp in from the left and right
                        // screen edges, spanning 53 dp to 391 dp vertically.
                        mModeCrossView!!.setCrossOverlayLocation(
                            Rect(
                                DensityUtils.dp2px(applicationContext, 10f),
                                DensityUtils.dp2px(applicationContext, 53f),
                                DensityUtils.getScreenWidth(applicationContext) - DensityUtils.dp2px(applicationContext, 10f),
                                DensityUtils.dp2px(applicationContext, 391f)
                            )
                        )

                        mModeCrossView!!.showCrossOverlay(aMapModelCross.picBuf1)
                        mHandler.post(Runnable {

                            bitmap2YUV420AndSend(viewToBitmap(watchMapNav))

                        })
                    }
                }
            })
        }
    }

    /**
     * Restores the normal icon and text rows. No frame is sent here, so the watch shows the
     * restored layout from the next guidance update.
     */
    override fun hideCross() {
        super.hideCross()
        LogUtils.e("hideCross")
        goupBigNav.visibility = View.GONE
        ivNavigation.visibility = View.VISIBLE
        tvNavigation.visibility = View.VISIBLE
        tvNavigationPointTo.visibility = View.VISIBLE
    }

    /**
     * Same as hideCross, and also hides the map overlay and shrinks it to an empty rectangle;
     * showModeCross sets the rectangle again before showing it.
     */
    override fun hideModeCross() {
        super.hideModeCross()
        LogUtils.e("hideModeCross")
        if (mModeCrossView != null) {
            mModeCrossView!!.hideCrossOverlay()
            mModeCrossView!!.setCrossOverlayLocation(Rect(0, 0, 0, 0))
        }
        goupBigNav.visibility = View.GONE
        ivNavigation.visibility = View.VISIBLE
        tvNavigation.visibility = View.VISIBLE
        tvNavigationPointTo.visibility = View.VISIBLE
    }

    /**
     * Makes onDeviceNavigationOke start guidance only once per session; cleared only in
     * onInvokeFinish.
     */
    private var isDeviceNavigaionOpened: Boolean = false
    override fun onRestart() {
        super.onRestart()
        // onDestroy clears this listener; it is set again each time the activity comes back from
        // being stopped.
        DeviceSetActions.setOnMapNavigationListener(this)
    }

    /**
     * Only for watches that support preview. After 500 ms it asks the device to start navigation.
     * On status 1 it re-enables preview, resends the cached update so the watch gets a frame at
     * once, and starts guidance with the simulate-chosen mode; other statuses are ignored.
     */
    private fun checkCameraPreview(){
        if(!isSupportMapNavPreview)
            return
        mHandler.postDelayed(Runnable {
            DeviceSetActions.startNavigation { status,error->
                if (status == 1) {

                    deviceAllowNavigaionPreview = true
                    mHandler.post(Runnable {
                        lastNaviInfo?.let {
                            sendNaviInfoToDevice(lastNaviInfo)
                        }
                        if (simulate) {
                            mAMapNavi.startNavi(2)
                        } else {
                            mAMapNavi.startNavi(1)
                        }
                    })
                }
            }
        }, 500)
    }

    /**
     * Binds the AMapNaviView, forwards the saved state, sets the map and guidance view options,
     * and creates the junction overlay. Must run after setContentView, because it finds navi_view
     * there.
     */
    private fun initMapNavView(savedInstanceState: Bundle?) {
        val naviView = findViewById<AMapNaviView>(R.id.navi_view);
        this.mAMapNaviView = naviView

        // AMapNaviView needs onCreate before its map is used; its onDestroy is called in
        // onInvokeFinish.
        mAMapNaviView.onCreate(savedInstanceState)
        val aMap: AMap = mAMapNaviView.getMap()
        aMap.setMapType(4)

        val mUiSettings = aMap.getUiSettings()
        mUiSettings.setZoomControlsEnabled(false)
        mAMapNaviView.setAMapNaviViewListener(this)
        mAMapNaviView.setNaviMode(1)

        //获取导航界面配置类
        val viewOptions: AMapNaviViewOptions = mAMapNaviView.getViewOptions()
        //设置黑夜模式
        viewOptions.setNaviNight(false)
        viewOptions.setAfterRouteAutoGray(true)

        mAMapNaviView.setViewOptions(viewOptions)
        aMap.setOnMapLoadedListener {
            // Runs after the map loads, when the view has its final size; e.g. a 1080 by 1920 view
            // centers the map point at (540, 960).
            aMap.setPointToCenter(mAMapNaviView.width / 2, (mAMapNaviView.height)  / 2)
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16f))
        }

        mModeCrossView = AMapModeCrossOverlay(this, aMap)
        mModeCrossView!!.setCrossOverlayLocation(
            Rect(
                DensityUtils.dp2px(applicationContext, 10f),
                DensityUtils.dp2px(applicationContext, 53f),
                DensityUtils.getScreenWidth(applicationContext) - DensityUtils.dp2px(applicationContext, 10f),
                DensityUtils.dp2px(applicationContext, 391f),
            )
        )

    }

    /**
     * Tells the device to leave map-navigation mode and drops both device listeners before the
     * base teardown; the encoder is closed last.
     */
    override fun onDestroy() {

        DeviceBindActions.removeConnectListener(this)
        DeviceSetActions.setOnMapNavigationListener(null)
        DeviceSetActions.sendAppMapNavigationMode(0) { status, error ->
            LogUtils.d("sendAppMapNavigationMode $status  $error")
        }

        super.onDestroy()

        LogUtils.e("$localClassName onDestroy")
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        unregisterSensor()
    }

    /**
     * closeEncoder and the encoderClosed flag change inside one lock. A task already encoding
     * finishes before the close, and any later task sees the flag and skips encoding.
     */
    private fun unregisterSensor() {
        // Close encoder
        synchronized(osiJni) {
            osiJni.closeEncoder();
            encoderClosed = true
        }
    }

    override fun onPause() {
        super.onPause()
        LogUtils.e("$localClassName -> onPause")
    }


    override fun onResume() {
        super.onResume()
        appCallDeviceAndSetListener()
    }

    override fun getLayoutItemId(): MutableList<Int>? {
        return null
    }

    /**
     * Accepts any posted event on the main thread and ignores it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Any) {
    }

    /**
     * super.onBackPressed starts finishing the activity; onInvokeFinish then stops guidance and
     * marks the screen torn down, so pending frames are not sent.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        LogUtils.i("onBackPressed")
        onInvokeFinish()
    }


    private fun showDisableView() {

    }

    private var aMapCarInfo: AMapCarInfo? = null

    /**
     * inflater!! throws if the base class passes null.
     */
    override fun initBinding(inflater: LayoutInflater?): ViewBinding? {
        return ActivityNavigaionMapBinding.inflate(inflater!!)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_navigaion_map
    }


    /**
     * Cancelling from the SDK's navigation view tears down guidance and closes the screen without
     * setting a result.
     */
    override fun onNaviCancel() {
        super.onNaviCancel()
        onInvokeFinish()
        finish()
    }

    /**
     * Shared teardown for every exit path. It destroys the navigation view, stops guidance and
     * speech, removes this listener, and clears the flags so no new frames are queued and encoded
     * ones are not sent.
     */
    private fun onInvokeFinish() {

        if (mAMapNaviView != null) {
            mAMapNaviView.onDestroy()
        }
        val aMapNavi = mAMapNavi

        aMapNavi.stopNavi()

        aMapNavi.stopSpeak()

        aMapNavi.removeAMapNaviListener(this)

        destroyView = true

        isDeviceNavigaionOpened = false

        deviceAllowNavigaionPreview = false

    }



    /**
     * Any status other than CONNECT_SUC closes the screen with result code 5, the same code
     * onOpenCloseNavigation uses when the device closes navigation.
     */
    override fun setStatus(status: Int) {
        LogUtils.d("setStatus $status")

        if(status!=ConnectStatusType.CONNECT_SUC){
            CustomToast.showToast(getString(R.string.disconnect_tips))
            setResult(5)
            onInvokeFinish()
            finish()
        }

    }

    private fun appCallDeviceAndSetListener() {

    }

    private fun hideCameraBusDialog() {}

    private fun showCameraBusDialog(data: Int) {}


    /**
     * Status 0 from the device closes the screen with result 5; other values are only logged.
     */
    override fun onOpenCloseNavigation(status: Int) {
        LogUtils.d("onOpenCloseNavigation " + status)
        if (status == 0) {
            setResult(5)
            onInvokeFinish()
            finish()
        }
    }

    /**
     * Called from the success branch of the mode request in initViews. It starts guidance and,
     * where supported, the delayed preview handshake; repeated calls do nothing until
     * onInvokeFinish clears isDeviceNavigaionOpened.
     */
    fun onDeviceNavigationOke() {

        if (!isDeviceNavigaionOpened) {
            isDeviceNavigaionOpened = true
            hideCameraBusDialog()

            checkCameraPreview()

            mHandler.post(Runnable {
                if (simulate) {

                    mAMapNavi.startNavi(2)
                } else {
                    mAMapNavi.startNavi(1)
                }
            })
        }

    }

    companion object {

        const val REQUEST_CAMERA = 0x1001

        /**
         * Starts this screen from the current top activity with a right-to-left slide; no extras
         * are set, so simulate and debugMode stay false.
         */
        fun launchActivity() {
            val currentActivity = ActivityUtils.getTopActivity()
            val intent = Intent(currentActivity, NavigaionMapActivity::class.java)
            currentActivity.startActivity(intent)
            currentActivity.overridePendingTransition(
                R.anim.in_from_right,
                R.anim.out_to_left
            )
        }

    }

    var defaultIconTypes = intArrayOf(
        R.mipmap.caricon,
        R.mipmap.caricon,
        R.mipmap.amap_navi_lbs_sou2,
        R.mipmap.amap_navi_lbs_sou3,
        R.mipmap.amap_navi_lbs_sou4,
        R.mipmap.amap_navi_lbs_sou5,
        R.mipmap.amap_navi_lbs_sou6,
        R.mipmap.amap_navi_lbs_sou7,
        R.mipmap.amap_navi_lbs_sou8,
        R.mipmap.amap_navi_lbs_sou9,
        R.mipmap.amap_navi_lbs_sou10,
        R.mipmap.amap_navi_lbs_sou11,
        R.mipmap.amap_navi_lbs_sou12,
        R.mipmap.amap_navi_lbs_sou13,
        R.mipmap.amap_navi_lbs_sou14,
        R.mipmap.amap_navi_lbs_sou15,
        R.mipmap.amap_navi_lbs_sou16,
        R.mipmap.amap_navi_lbs_sou17,
        R.mipmap.amap_navi_lbs_sou18,
        R.mipmap.amap_navi_lbs_sou7,
        R.mipmap.amap_navi_lbs_sou20
    )

    private val driveType = 3
    private val encoderThread = HandlerThread("encoder")
    /**
     * Read from the watch's reported functions when the activity object is constructed, before
     * initViews runs, so initWatchMapView and checkCameraPreview see these values.
     */
    private val isSupportMapNavPreview =   DeviceSetActions.getWatchFunctions().isSupportMapNav
    private val isSupportMapNavCompass =   DeviceSetActions.getWatchFunctions().isSupportNavCompass
}
