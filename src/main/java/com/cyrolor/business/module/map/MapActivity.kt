/*
 * Lets the user pick a start place and an end place, plans a ride, walk or drive route between
 * them with the AMap navigation SDK, draws the route on the map and hands off to
 * NavigaionMapActivity to navigate. Two address fields send AMap input-tip queries whose results
 * fill one list; when a field is blank, the list falls back to search history loaded from
 * DBManager. Choosing a row stores the place as the start or the end, saves it to history and
 * replans at once. Location fixes arrive through this class acting as the map's LocationSource and
 * keep a "my location" entry current, which is the default start. Start and end are always read
 * through accessors that apply a swap flag, and the route callbacks only change the UI for
 * requests this class started.
 */
package com.cyrolor.business.module.map

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapException
import com.amap.api.maps.CameraUpdate
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapView
import com.amap.api.maps.model.AMapGestureListener
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.AMapNaviViewOptions
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviPath
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.amap.api.navi.model.AMapServiceAreaInfo
import com.amap.api.navi.model.AimLessModeCongestionInfo
import com.amap.api.navi.model.AimLessModeStat
import com.amap.api.navi.model.NaviInfo
import com.amap.api.navi.model.NaviLatLng
import com.amap.api.navi.model.RouteOverlayOptions
import com.amap.api.navi.view.RouteOverLay
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ThreadUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.cyrolor.business.BusinessApp
import com.cyrolor.business.R
import com.cyrolor.business.adapter.map.MapSearchResultAdapter
import com.cyrolor.business.base.BaseCyroLorActivity
import com.cyrolor.business.databinding.ActivityMapBinding
import com.cyrolor.business.module.device.function.presenter.MapNavigationPresenter
import com.cyrolor.business.utils.UIUtil
import com.cyrolor.business.utils.mapUtil.AMapUtil
import com.cyrolor.business.utils.mapUtil.NaviUtil
import com.cyrolor.business.utils.mapUtil.SensorEventHelper
import com.cyrolor.business.widget.CustomToast
import com.cyrolor.business.widget.map.CarOverlay
import com.cyrolor.business.widget.map.GPSView
import com.cyrolor.com.actions.DeviceBindActions
import com.cyrolor.data.database.DBManager
import com.cyrolor.data.model.sj.SearchResultBean
import com.cyrolor.devices.callback.OnConnectListener

import java.util.ArrayList

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.NavWrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class MapActivity : BaseCyroLorActivity<ActivityMapBinding, MapNavigationPresenter>(), AMap.OnMapClickListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter,
    LocationSource, AMapLocationListener, AMapNaviListener, GPSView.OnGPSViewClickListener, AMapGestureListener, OnConnectListener {

    private lateinit var clRootView: ConstraintLayout//页面根部布局
    private lateinit var mapView: MapView//高德地图View
    private var aMapView: AMap? = null//高德地图对象
    /**
     * Navigation singleton obtained in initMap. Every route request and result callback goes
     * through it, so it must be set before searchRouteResult or onResume run.
     */
    private lateinit var mAMapNavi: AMapNavi
    /**
     * Last planned path. beginNavigaion refuses to start while it is null, and a failed request
     * made here clears it.
     */
    private var naviPath: AMapNaviPath? = null//路线信息
    private var mEndPoint: NaviLatLng? = null//终点
    private var mStartPoint: NaviLatLng? = null//起点
    /**
     * Only drawn on after a route when something has assigned it; this class does not create one.
     */
    var carOverlay: CarOverlay? = null

    private var mLatLng: LatLng? = null
    private var mLocationClient: AMapLocationClient? = null//定位

    private var progDialog: ProgressDialog? = null
    /**
     * Route type index passed to searchRouteResult: 0 ride, 1 walk, 2 drive, in the same order as
     * roundTypes. It is exposed as a plain field for Java callers.
     */
    @JvmField
    var roundTypeSelectedIndex = 0
    /**
     * True from the first scroll callback until onUp. While it is set, location fixes still update
     * the stored position but do not touch the marker, circle or camera.
     */
    private var onScrolling = false
    var routeOverLay: RouteOverLay? = null
    private var mLocationListener: LocationSource.OnLocationChangedListener? = null
    private var mAmapLocation: AMapLocation? = null

    private var mLocationOption: AMapLocationClientOption? = null
    private var mLocMarker: Marker? = null
    private var mStartMarker: Marker? = null
    private var mEndMarker: Marker? = null
    private var mSensorHelper: SensorEventHelper? = null
    private var mCircle: Circle? = null
    private var mLocMgr: LocationManager? = null
    /**
     * Accuracy of the latest fix, used as the radius of the accuracy circle.
     */
    private var mAccuracy = 0f
    private var isPoiClick = false
    private var mPoiName: String? = null
    private var mCity: String? = null
    /**
     * Set just before this class asks for a route and cleared in the result callbacks. Results of
     * requests started elsewhere on the shared navigation instance therefore leave this screen
     * alone.
     */
    private var calcuteRouteByUser = false
    /**
     * Value handed to MyLocationStyle.myLocationType in setLocationStyle. It is set to 1 after the
     * first fix and back to 5 on a GPS click or a scroll.
     */
    private var mMapType = 5
    /**
     * Holds one of the STATE_ constants and is mirrored into mGpsView.
     */
    private var mCurrentGpsState = 0
    /**
     * Zoom used for the first-fix camera move; onGPSClick raises it to 16.
     */
    private var mZoomLevel = 14

    private var mMoveToCenter = true
    private val searchDatas: MutableList<SearchResultBean> = ArrayList()//推荐列表数据显示项
    private lateinit var etFirstAdress: EditText
    private lateinit var etTwoAdress: EditText
    private lateinit var recyclerviewSearch: RecyclerView//推荐列表容器
    private var mapSearchResultAdapter: MapSearchResultAdapter? = null//推荐地址列表适配器
    private lateinit var footerView: View//地址推荐列表尾部分隔view
    private lateinit var tvDuration: TextView//请求路线后设置显示所需时间
    private lateinit var tvRecommend: TextView//预览仿真，然后点击视图切换到仿真模式
    private lateinit var mGpsView: GPSView
    private lateinit var tvBeginNavigation: TextView//开始导航
    private lateinit var tvBeginNavigationSimulate: TextView//开始仿真
    private lateinit var mContext: Context
    private lateinit var ivBack: ImageView
    private lateinit var viewWhiteCover: View//白色遮罩部分
    /**
     * Keeps its value after focus is lost, so a list click still knows which field was last being
     * edited.
     */
    private var endEtFocus = 0//0 起点输入框获取焦点，1 终点输入框获取焦点
    private var debugMode = false
    /**
     * Set right before a programmatic setText so the TextWatcher ignores that one change instead
     * of starting a tip search. The watcher clears it again.
     */
    private var editCodeInput = false//通过代码而非点击键盘输入，
    /**
     * Created on the first fix when the start field is empty. Every later valid fix moves its
     * coordinates, so it carries the latest position.
     */
    private var myLocaionResultBean: SearchResultBean? = null//当前的我的位置
    /**
     * These two beans stay in their original slots. Callers go through firstSearchResultBean and
     * secondSearchResultBean, which read them crosswise when swapFirstSecontResultBean is true.
     */
    private var firstEtSearchResultBean: SearchResultBean? = null//点击推荐列表，起点
    private var secondEtSearchResultBean: SearchResultBean? = null//点击推荐列表，终点
    /**
     * Toggled by the swap button. The beans themselves are not moved; only the mapping used by the
     * accessors changes.
     */
    private var swapFirstSecontResultBean //交换起点终点
            = false
    private var driveTypeMagicIndicator: MagicIndicator? = null//顶部行车方式
    /**
     * Tab labels for the route type indicator, in ride, walk, drive order, so a tab index matches
     * the when branches in searchRouteResult.
     */
    private val roundTypes: Array<String> = arrayOf(BusinessApp.getInstance().resources.getString(R.string.nav_ride), BusinessApp.getInstance().getString(R.string.nav_walk), BusinessApp.getInstance().getString(R.string.nav_drive))
    /**
     * Fixed travel mode. searchRouteResult only computes a routing strategy when this is car or
     * motorbike.
     */
    private val driveType = DRIVE_TYPE_ELECTRO_CYCLING//默认的行车方式
    private lateinit var bottomLayout: LinearLayout//起点终点选择后的显示区域
    private lateinit var ivSwapStartEnd: ImageView//交换起点终点
    /**
     * In-memory copy of the search history. initData fills it on a background thread, the focus
     * listeners show it, and each new selection is prepended to it.
     */
    private val dbSearchResultBeans: MutableList<SearchResultBean> = ArrayList()
    /**
     * Single-element start and end lists, refilled for each drive route request.
     */
    protected val sList: MutableList<NaviLatLng> = ArrayList()
    protected val eList: MutableList<NaviLatLng> = ArrayList()
    /**
     * Waypoints passed as they are to calculateDriveRoute; the list starts empty.
     */
    protected var mWayPointList: List<NaviLatLng> = ArrayList()

    /**
     * Asks the system LocationManager whether the GPS provider is on. mLocMgr is only set at the
     * end of initMap, so a call before that throws.
     */
    private fun isGpsOpen(): Boolean {
        return mLocMgr!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_map
    }

    override fun initBinding(inflate: LayoutInflater?): ActivityMapBinding {
        return ActivityMapBinding.inflate(inflate!!)
    }

    /**
     * Order matters here. The views must be found before mapView.onCreate, initMap must obtain
     * aMapView before setUpAmap and setListener use it with !!, and the saved start, end and swap
     * state are restored before any listener is attached.
     */
    override fun initViews() {
        super.initViews()
        // Registers for device connection callbacks; onDestroy removes the registration.
        DeviceBindActions.addConnectListener(this)
        setContentView(R.layout.activity_map)
        ImmersionBar.with(this).statusBarDarkFont(false).hideBar(BarHide.FLAG_SHOW_BAR).init()
        mContext = applicationContext
        if (intent != null) {
            // This debug flag is forwarded to the navigation screen in beginNavigaion.
            debugMode = intent.getBooleanExtra(DEBUG_NAVIGAION_MODE, false)
        }
        // bundle comes from the base class. When it is present, the raw beans and the swap flag
        // written in onSaveInstanceState are read back.
        val savedInstanceState: Bundle? = bundle
        if (savedInstanceState != null) {
            firstEtSearchResultBean = savedInstanceState.getSerializable(FIRST_ET_SEARCH_RESULT_BEAN_C) as SearchResultBean?
            secondEtSearchResultBean = savedInstanceState.getSerializable(SECOND_ET_SEARCH_RESULT_BEAN_C) as SearchResultBean?
            swapFirstSecontResultBean = savedInstanceState.getBoolean(SWAP_FIRST_SECONT_RESULT_BEAN_C, false)
        }
        initView()
        initListener()
        initRecycleView()
        // Must run after initView has found mapView and before initMap reads mapView.map.
        mapView.onCreate(savedInstanceState)

        //首次定位
        initMap()
        //设置定位蓝点图层
        setUpAmap()
        //监听 移动地图按钮click和地图手势改变
        setListener()
    }

    /**
     * Loads the search history off the main thread. Until this task finishes, the history list
     * shown on focus is empty.
     */
    override fun initData() {
        //加载历史搜索结果
        ThreadUtils.executeByCached(object : ThreadUtils.SimpleTask<String>() {
            override fun doInBackground(): String? {
                val resultBeans: List<SearchResultBean> = DBManager.getInstance().queryAllSearchResultBean()
                dbSearchResultBeans.clear()
                dbSearchResultBeans.addAll(resultBeans)
                return null
            }

            override fun onSuccess(result: String?) {}
        })
    }

    private fun initListener() {
        // The back arrow first closes the search overlay if it is open. Otherwise it stops any
        // navigation, destroys the navigation singleton and closes the screen.
        ivBack.setOnClickListener(View.OnClickListener {
            if (viewWhiteCover.getVisibility() == View.VISIBLE) {
                changeUiWhenBack()
                KeyboardUtils.hideSoftInput(this@MapActivity)
                return@OnClickListener
            }
            mAMapNavi.stopNavi()
            AMapNavi.destroy()
            finish()
        })
        tvRecommend.setOnClickListener(View.OnClickListener {
            // The simulate button is revealed only when UIUtil.isFastClickInTime(8, 2000) returns
            // true; other taps do nothing.
            if (!UIUtil.isFastClickInTime(8, 2000)) return@OnClickListener
            tvBeginNavigationSimulate.setVisibility(View.VISIBLE)
        })
        ivSwapStartEnd.setOnClickListener(View.OnClickListener {
            //交换起点终点
            swapFirstSecontResultBean = !swapFirstSecontResultBean
            // Swapping only flips the accessor mapping. The fields are refilled from the beans,
            // and the route is replanned without a toast if a point is missing.
            reSetEtContent()
            searchRouteResult(roundTypeSelectedIndex, false)
        })
        // Focus on the end field switches to search mode: the history list is shown, and the route
        // type tabs and the bottom panel are hidden.
        etTwoAdress.setOnFocusChangeListener(View.OnFocusChangeListener { view, b ->
            if (b) {
                //终点获取到焦点
                endEtFocus = 1
                searchDatas.clear()
                mapSearchResultAdapter?.setNewInstance(dbSearchResultBeans)
                viewWhiteCover.setVisibility(View.VISIBLE)
                driveTypeMagicIndicator!!.setVisibility(View.GONE)
                recyclerviewSearch.setVisibility(View.VISIBLE)
                bottomLayout.setVisibility(View.GONE)
            }
        })
        etTwoAdress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Unlike the start field, an emptied end field just shows history; the private
            // onTextChanged handles that case.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //处理程序直接修改搜索内容带来的数据变化
                if (!editCodeInput) {
                    this@MapActivity.onTextChanged(s, etTwoAdress)
                } else {
                    editCodeInput = false
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Gives the same search mode as the end field, and also hides the keyboard.
        etFirstAdress.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            if (b) {
                //起点获取到焦点
                endEtFocus = 0
                searchDatas.clear()
                mapSearchResultAdapter?.setNewInstance(dbSearchResultBeans)
                viewWhiteCover.setVisibility(View.VISIBLE)
                recyclerviewSearch.setVisibility(View.VISIBLE)
                driveTypeMagicIndicator!!.setVisibility(View.GONE)
                bottomLayout.setVisibility(View.GONE)
                KeyboardUtils.hideSoftInput(this@MapActivity)
            }
        }
        etFirstAdress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //处理程序直接修改搜索内容带来的数据变化
                if (editCodeInput) {
                    editCodeInput = false
                    return
                }
                // Clearing the start field puts "my location" back as the start without any tip
                // search. Before the first fix this sets the start to null.
                if (TextUtils.isEmpty(s.toString())) {
                    setFirstSearchResultBean(myLocaionResultBean) //重置为我的位置
                    return
                }
                this@MapActivity.onTextChanged(s, etFirstAdress)
            }

            override fun afterTextChanged(s: Editable) {}
        })
        tvBeginNavigation.setOnClickListener(View.OnClickListener { beginNavigaion(false) })
        tvBeginNavigationSimulate.setOnClickListener(View.OnClickListener { beginNavigaion(true) })
        // Shows the initial state 0, which is STATE_UNLOCKED.
        mGpsView.setGpsState(mCurrentGpsState)
        mGpsView.setOnGPSViewClickListener(this)
    }

    /**
     * Effective start point, which is the second raw bean when swapped. Example: first = A and
     * second = B; after one tap on swap this returns B, and secondSearchResultBean returns A.
     */
    val firstSearchResultBean: SearchResultBean?
        get() = if (swapFirstSecontResultBean) {
            secondEtSearchResultBean
        } else {
            firstEtSearchResultBean
        }

    /**
     * Writes into whichever raw slot currently backs the start, so the swap mapping stays intact.
     */
    private fun setFirstSearchResultBean(firstSearchResultBean: SearchResultBean?) {
        if (swapFirstSecontResultBean) {
            secondEtSearchResultBean = firstSearchResultBean
        } else {
            firstEtSearchResultBean = firstSearchResultBean
        }
    }

    /**
     * Effective end point, the mirror of firstSearchResultBean.
     */
    val secondSearchResultBean: SearchResultBean?
        get() = if (swapFirstSecontResultBean) {
            firstEtSearchResultBean
        } else {
            secondEtSearchResultBean
        }

    private fun setSecondSearchResultBean(secondSearchResultBean: SearchResultBean?) {
        if (swapFirstSecontResultBean) {
            firstEtSearchResultBean = secondSearchResultBean
        } else {
            secondEtSearchResultBean = secondSearchResultBean
        }
    }

    /**
     * Refills both fields from the effective beans. Text is only rewritten when it differs from
     * the bean name, and editCodeInput is set first so the watcher ignores that change. A "my
     * location" bean is shown as empty text under the my-location hint in solid white. Any other
     * bean shows its name under the normal hint. A null bean only resets the hint and leaves typed
     * text in place.
     */
    private fun reSetEtContent() {
        if (firstSearchResultBean != null) {
            if (firstSearchResultBean!!.name != etFirstAdress.getText().toString()) {
                editCodeInput = true
                if (firstSearchResultBean!!.isMyLocaiton) {
                    etFirstAdress.setText("")
                    etFirstAdress.setHintTextColor(resources.getColor(R.color.white_color, theme))
                    etFirstAdress.setHint(getString(R.string.my_location))
                } else {
                    etFirstAdress.setText(firstSearchResultBean!!.name)
                    etFirstAdress.setHint(getString(R.string.nav_tip_input_start))
                    etFirstAdress.setHintTextColor(resources.getColor(R.color.white_trans_5, theme))
                }
            }
        } else {
            etFirstAdress.setHint(getString(R.string.nav_tip_input_start))
            etFirstAdress.setHintTextColor(resources.getColor(R.color.white_trans_5, theme))
        }
        if (secondSearchResultBean != null) {
            if (secondSearchResultBean!!.name != etTwoAdress.getText().toString()) {
                editCodeInput = true
                if (secondSearchResultBean!!.isMyLocaiton) {
                    //起点终点交换后，我的位置成为终点
                    etTwoAdress.setText("")
                    etTwoAdress.setHint(getString(R.string.my_location))
                    etTwoAdress.setHintTextColor(resources.getColor(R.color.white_color, theme))
                } else {
                    etTwoAdress.setText(secondSearchResultBean!!.name)
                    etTwoAdress.setHintTextColor(resources.getColor(R.color.white_trans_5, theme))
                    etTwoAdress.setHint(getString(R.string.nav_tip_input_end))
                }
            }
        } else {
            etTwoAdress.setHint(getString(R.string.nav_tip_input_end))
            etTwoAdress.setHintTextColor(resources.getColor(R.color.white_trans_5, theme))
        }
    }

    /**
     * The checks run in order: device connection, start, end, planned path. The first one that
     * fails shows a toast and stops. Only the simulate and debug flags travel in the intent, and
     * onActivityResult handles what comes back.
     */
    private fun beginNavigaion(simulate: Boolean) {
        if (DeviceBindActions.isConnectFail()) {
            CustomToast.showToast(getString(R.string.disconnect_tips))
            return
        }
        if (firstSearchResultBean == null) {
            CustomToast.showToast(getString(R.string.nav_tip_input_start))
            return
        }
        if (secondSearchResultBean == null) {
            CustomToast.showToast(getString(R.string.nav_tip_input_end))
            return
        }
        if (naviPath == null) {
            CustomToast.showToast(getString(R.string.tip_replan_route))
            return
        }
        val intent = Intent(mContext, NavigaionMapActivity::class.java)
        intent.putExtra(SIMULATE, simulate)
        intent.putExtra(DEBUG_NAVIGAION_MODE, debugMode)
        startActivityForResult(intent, REQUEST_CODE_NAVIGATION_FINISH)
    }

    /**
     * Looks up every view and builds the route type tabs. The lateinit fields are assigned here,
     * so this must run before initListener and initRecycleView.
     */
    private fun initView() {
        mapView = findViewById(R.id.route_map)
        clRootView = findViewById(R.id.cl_root_view)
        val clTopLayout = findViewById<ConstraintLayout>(R.id.cl_top_layout)
        //适配刘海屏
        clTopLayout.setPadding(0, statusBarHeightPx, 0, resources.getDimensionPixelSize(R.dimen.dp_10))
        tvRecommend = findViewById(R.id.tv_recommend)
        tvDuration = findViewById(R.id.tv_duration)
        mGpsView = findViewById(R.id.gps_view)
        ivSwapStartEnd = findViewById(R.id.iv_swap_start_end)
        ivBack = findViewById(R.id.iv_back)
        viewWhiteCover = findViewById(R.id.view_white_cover)
        recyclerviewSearch = findViewById(R.id.recyclerview_search)
        etTwoAdress = findViewById(R.id.et_two_adress)
        tvBeginNavigation = findViewById(R.id.tv_begin_navigation)
        tvBeginNavigationSimulate = findViewById(R.id.tv_begin_navigation_simulate)
        // The simulate button starts hidden; the recommend label reveals it.
        tvBeginNavigationSimulate.setVisibility(View.GONE)
        etFirstAdress = findViewById(R.id.et_first_adress)
        bottomLayout = findViewById(R.id.bottom_layout)
        driveTypeMagicIndicator = findViewById(R.id.magicIndicator_drive_type)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setScrollPivotX(0.65f)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return roundTypes.size
            }

            // Tabs on the screen edge get 20 dp of padding and the gaps between tabs get 5 dp.
            // With three tabs, index 0 gets 20 left and 5 right, index 1 gets 5 right, and index 2
            // gets 20 right.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val simplePagerTitleView = CommonPagerTitleView(context)
                val viewTitle = LayoutInflater.from(context).inflate(R.layout.indicator_title_layout, null)
                if (index == 0) {
                    viewTitle.setPadding(UIUtil.dip2px(20f).toInt(), 0, UIUtil.dip2px(5f).toInt(), 0)
                } else if (index == roundTypes.size - 1) {
                    viewTitle.setPadding(0, 0, UIUtil.dip2px(20f).toInt(), 0)
                } else {
                    viewTitle.setPadding(0, 0, UIUtil.dip2px(5f).toInt(), 0)
                }
                val textView = viewTitle.findViewById<TextView>(R.id.title_text)
                textView.setText(roundTypes[index])
                simplePagerTitleView.setContentView(viewTitle)
                // Selection styling and click handling are handed to listener objects that receive
                // the title text, this activity and, for clicks, the tab index and navigator.
                simplePagerTitleView.setOnPagerTitleChangeListener(MapTitleSelectionListener(textView, this@MapActivity))
                simplePagerTitleView.setOnClickListener(MapTitleClickListener(this@MapActivity, index, commonNavigator))
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = NavWrapPagerIndicator(context)
                indicator.setFillColor(this@MapActivity.getColor(R.color.primary_success))
                return null
            }
        })
        driveTypeMagicIndicator!!.setNavigator(commonNavigator)
    }

    /**
     * Turns typed text into an AMap input-tips query. Trimmed text is searched, biased to the
     * current city and position once a fix exists, while blank text brings back the history.
     * Replies arrive asynchronously and replace searchDatas, and each tip becomes a
     * SearchResultBean stamped with the current time.
     */
    private fun onTextChanged(s: CharSequence, etAdress: EditText) {
        // Trimming every char up to ' ' strips spaces and control characters, so text made only of
        // spaces counts as empty.
        val newText = s.toString().trim { it <= ' ' }
        if (!AMapUtil.IsEmptyOrNullString(newText)) {
            // Before the first fix, the city is an empty string and no location bias is set.
            val inputquery = InputtipsQuery(newText, if (mAmapLocation != null) mAmapLocation!!.city else "")
            if (mAmapLocation != null) {
                inputquery.location = LatLonPoint(mAmapLocation!!.latitude, mAmapLocation!!.longitude)
            }
            val inputTips = Inputtips(this, inputquery)
            inputTips.setInputtipsListener { tipList, rCode ->
                if (rCode == 1000) {// 正确返回
                    val listString: MutableList<String> = ArrayList()
                    searchDatas.clear()
                    for (i in tipList.indices) {
                        listString.add(tipList[i].name)
                        val tip = tipList[i]
                        // Each tip's point supplies the coordinates, and the list is rebuilt from
                        // scratch on every reply.
                        searchDatas.add(SearchResultBean(tip.name, tip.address, tip.point.latitude, tip.point.longitude, System.currentTimeMillis()))
                    }
                    val size = searchDatas.size
                    mapSearchResultAdapter?.setNewInstance(searchDatas)
                } else {
                    CustomToast.showToast("onGetInputtips error rCode=$rCode")
                }
            }
            inputTips.requestInputtipsAsyn()
        } else {
            searchDatas.clear()
            mapSearchResultAdapter?.setNewInstance(dbSearchResultBeans)
        }
    }

    /**
     * The adapter starts on searchDatas. The focus listeners switch it to the history list and tip
     * replies switch it back, so the list on screen depends on which setNewInstance ran last.
     */
    private fun initRecycleView() {
        mapSearchResultAdapter = MapSearchResultAdapter(R.layout.item_map_search_result, searchDatas)
        val llm = LinearLayoutManager(this)
        llm.orientation = LinearLayoutManager.VERTICAL
        recyclerviewSearch.setLayoutManager(llm)
        recyclerviewSearch.setAdapter(mapSearchResultAdapter)
        // The footer is added hidden; its click empties searchDatas.
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_map_search_results, null)
        footerView.setVisibility(View.GONE)
        mapSearchResultAdapter?.addFooterView(footerView)
        // Returning false lets the list still scroll after the keyboard is hidden.
        recyclerviewSearch.setOnTouchListener(View.OnTouchListener { view, motionEvent ->
            KeyboardUtils.hideSoftInput(this@MapActivity) //隐藏软键盘
            false
        })
        footerView.setOnClickListener(View.OnClickListener {
            //清除搜索记录
            searchDatas.clear()
            mapSearchResultAdapter?.notifyDataSetChanged()
        })
        // Sends the tapped row to the start or the end. The start wins when its field has focus or
        // was the last one focused (endEtFocus 0). Example: focusing the end field sets endEtFocus
        // to 1, so selectedAsStart is false and selectedAsEnd is true.
        mapSearchResultAdapter?.setOnItemClickListener { adapter, view, i ->
            val resultBean = mapSearchResultAdapter!!.data[i]
            //选择的起点？
            val selectedAsStart = (etFirstAdress.hasFocus() || endEtFocus == 0)
            //选择的终点？
            val selectedAsEnd = (etTwoAdress.hasFocus() || endEtFocus == 1)
            if (selectedAsStart) {
                //起点更新
                setFirstSearchResultBean(resultBean)
                // Set after the bean is stored so the following setText does not start a new tip
                // search.
                editCodeInput = true
                etFirstAdress.setText(firstSearchResultBean?.name)
                searchRouteResult(roundTypeSelectedIndex, true) //立即规划路线
                etFirstAdress.clearFocus()
                KeyboardUtils.hideSoftInput(etFirstAdress)
            } else if (selectedAsEnd) {
                //终点更新
                setSecondSearchResultBean(resultBean)
                editCodeInput = true
                etTwoAdress.setText(secondSearchResultBean?.name)
                searchRouteResult(roundTypeSelectedIndex, true) //立即规划路线
                etTwoAdress.clearFocus()
                KeyboardUtils.hideSoftInput(etTwoAdress)
            }
            // Leaves search mode whichever field was used.
            searchDatas.clear()
            mapSearchResultAdapter?.notifyDataSetChanged()
            viewWhiteCover.setVisibility(View.GONE)
            driveTypeMagicIndicator!!.setVisibility(View.VISIBLE)
            recyclerviewSearch.setVisibility(View.GONE)
            bottomLayout.setVisibility(View.VISIBLE)
            // History in memory is kept unique by name, newest first. The database write below
            // runs insertIfNotExist off the main thread.
            if (!belongToDbSearchResultBeans(resultBean)) {
                dbSearchResultBeans.add(0, resultBean)
            }
            ThreadUtils.executeByCached(object : ThreadUtils.SimpleTask<String>() {
                override fun doInBackground(): String? {
                    DBManager.getInstance().insertIfNotExist(resultBean)
                    return null
                }

                override fun onSuccess(result: String?) {}
            })
        }
    }

    /**
     * Returns true when the same object, or any entry with an equal name, is already in history,
     * so two places sharing a name count as one.
     */
    private fun belongToDbSearchResultBeans(resultBean: SearchResultBean): Boolean {
        for (searchResultBean in dbSearchResultBeans) {
            if (searchResultBean === resultBean) {
                return true
            }
            if (searchResultBean.name.equals(resultBean.name)) {
                return true
            }
        }
        return false
    }

    /**
     * Makes this class the location source. Enabling the location layer is what makes the map call
     * activate, which starts the location client. Zoom buttons are hidden, and the location style
     * follows mMapType.
     */
    private fun setUpAmap() {
        aMapView!!.setLocationSource(this) // 设置定位监听
        aMapView!!.mapType = 1
        aMapView!!.uiSettings.isZoomControlsEnabled = false
        aMapView!!.isMyLocationEnabled = true // 设置为true表示显示定位层并可触发定位
        setLocationStyle()
    }

    /**
     * Gesture callbacks feed onScroll and onUp. The sensor helper is registered here and is given
     * the location marker after the first fix.
     */
    private fun setListener() {
        mGpsView.setOnGPSViewClickListener(this)
        aMapView!!.setAMapGestureListener(this)
        mSensorHelper = SensorEventHelper(this)
        if (mSensorHelper != null) {
            mSensorHelper!!.registerSensorListener()
        }
    }

    /**
     * 设置自定义定位蓝点
     */
    private var mLocationStyle: MyLocationStyle? = null
    /**
     * Builds the style once with a transparent stroke and fill, so the SDK's own accuracy circle
     * is invisible and only the circle from addCircle shows. Each call reapplies the style with
     * the current mMapType.
     */
    private fun setLocationStyle() {
        if (mLocationStyle == null) {
            mLocationStyle = MyLocationStyle()
            mLocationStyle!!.strokeColor(Color.argb(0, 0, 0, 0))
            mLocationStyle!!.radiusFillColor(Color.argb(0, 0, 0, 0))
        }
        aMapView!!.setMyLocationStyle(mLocationStyle!!.myLocationType(mMapType))
    }

    /**
     * 在地图上添加起，终点图标
     */
    private fun setfromandtoMarker() {
        // Old start and end markers are removed before new ones are added, so replanning leaves
        // just one pair.
        mStartMarker?.remove()
        mStartMarker = null
        mEndMarker?.remove()
        mEndMarker = null
        if (mStartPoint != null) {
            mStartMarker = aMapView!!.addMarker(MarkerOptions().position(AMapUtil.convertToLatLng(mStartPoint)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.start)))
        }
        if (mEndPoint != null) {
            mEndMarker = aMapView!!.addMarker(MarkerOptions().position(AMapUtil.convertToLatLng(mEndPoint)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.end)))
        }
    }

    /**
     * 初始化地图配置
     */
    private fun initMap() {
        // The spinner stays until the first location callback. A failure to get the navigation
        // instance is rethrown unchecked, which stops startup. mFirstLocation lives in the
        // companion and is shared by all instances, so it is reset here.
        showProgressDialog("正在定位...")
        try {
            mAMapNavi = AMapNavi.getInstance(applicationContext)
            mAMapNavi.addAMapNaviListener(this)
            mAMapNavi.setUseInnerVoice(false, false)
        } catch (e: AMapException) {
            throw RuntimeException(e)
        }
        if (aMapView == null) {
            aMapView = mapView.map
        }
        val viewOptions = AMapNaviViewOptions()
        viewOptions.isNaviNight = false
        mFirstLocation = true
        registerAmapListener()
        // Needed by isGpsOpen.
        mLocMgr = getSystemService(LOCATION_SERVICE) as LocationManager
    }

    private fun registerAmapListener() {
        aMapView!!.setOnMapClickListener(this)
        aMapView!!.setOnMarkerClickListener(this)
        aMapView!!.setOnInfoWindowClickListener(this)
        aMapView!!.setInfoWindowAdapter(this)
    }

    protected val verticlePaddingLatLngBounds: LatLngBounds
        get() {
            // Pads the north-south extent by half the latitude span on each side. Example: start
            // latitude 30.0 and end 30.2 give a span of 0.2 and bounds from 29.9 to 30.3. With the
            // points reversed the span is -0.2, and the same 29.9 to 30.3 results. Throws if
            // either point is null.
            val latitudeSpan = secondSearchResultBean!!.latitude - firstSearchResultBean!!.latitude
            val verticlePaddingLatLngBounds = LatLngBounds.builder()
                    .include(
                            LatLng(
                                    firstSearchResultBean!!.latitude - latitudeSpan * 0.5, firstSearchResultBean!!.longitude
                            )
                    )
                    .include(
                            LatLng(
                                    secondSearchResultBean!!.latitude + latitudeSpan * 0.5, secondSearchResultBean!!.longitude
                            )
                    )
                    .build()
            return verticlePaddingLatLngBounds
        }

    /**
     * 请求路线规划
     * roundTypeIndex 行车方式，ride  walk  drive。
     */
    fun searchRouteResult(roundTypeIndex: Int, needToast: Boolean) {
        // Returns without a request when a point is missing, with a toast only if needToast is
        // set. Otherwise it stores both points, redraws the start and end markers, marks the
        // request as this class's own and picks the calculator by index.
        if (firstSearchResultBean == null) {
            if (needToast) CustomToast.showToast(getString(R.string.nav_tip_input_start))
            return
        }
        if (secondSearchResultBean == null) {
            if (needToast) CustomToast.showToast(getString(R.string.nav_tip_input_end))
            return
        }
        showProgressDialog(getString(R.string.tip_planning_route))
        var strategy = 0
        // A strategy is only computed for car or motorbike travel; a failure leaves it at 0.
        if (driveType == DRIVE_TYPE_CAR || driveType == DRIVE_TYPE_MOTORBIKE) {
            try {
                strategy = mAMapNavi.strategyConvert(true, false, false, false, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mStartPoint = NaviLatLng(firstSearchResultBean!!.latitude, firstSearchResultBean!!.longitude)
        mEndPoint = NaviLatLng(secondSearchResultBean!!.latitude, secondSearchResultBean!!.longitude)
        setfromandtoMarker()
        calcuteRouteByUser = true
        when (roundTypeIndex) {
            0 -> mAMapNavi.calculateRideRoute(mStartPoint, mEndPoint)
            1 -> mAMapNavi.calculateWalkRoute(mStartPoint, mEndPoint)
            // Drive routes take lists, so the reused single-element lists are refilled each time.
            2 -> {
                sList.clear()
                sList.add(mStartPoint!!)
                eList.clear()
                eList.add(mEndPoint!!)
                mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, strategy)
            }
        }
    }

    /**
     * 显示进度框
     */
    private fun showProgressDialog(msg: String) {
        // One dialog is reused; each call only changes its message and shows it again.
        if (progDialog == null) progDialog = ProgressDialog(this)
        progDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progDialog!!.isIndeterminate = false
        progDialog!!.setCancelable(true)
        progDialog!!.setMessage(msg)
        progDialog!!.show()
    }

    /**
     * 销毁进度框
     */
    private fun dissmissProgressDialog() {
        progDialog?.dismiss()
    }

    /**
     * Once activate has created the client, this reapplies the 2 s interval and re-enables the
     * location layer.
     */
    override fun onResume() {
        super.onResume()
        mapView.onResume()
        mAMapNavi.setUseInnerVoice(false, false)
        if (mLocationOption != null && mLocationClient != null) {
            mLocationOption!!.interval = 2000
            mLocationClient!!.setLocationOption(mLocationOption)
            aMapView!!.isMyLocationEnabled = true
        }
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    /**
     * Saves the raw slots plus the swap flag, not the effective start and end, so restoring them
     * reproduces the same mapping.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(FIRST_ET_SEARCH_RESULT_BEAN_C, firstEtSearchResultBean)
        outState.putSerializable(SECOND_ET_SEARCH_RESULT_BEAN_C, secondEtSearchResultBean)
        outState.putBoolean(SWAP_FIRST_SECONT_RESULT_BEAN_C, swapFirstSecontResultBean)
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    /**
     * Undoes the registrations made in initViews and initMap and resets the shared first-location
     * flag for the next instance. It also detaches the sensor helper and shuts the location client
     * down through deactivate.
     */
    override fun onDestroy() {
        super.onDestroy()
        DeviceBindActions.removeConnectListener(this)
        mAMapNavi.removeAMapNaviListener(this)
        mapView.onDestroy()
        mFirstLocation = true
        if (null != mSensorHelper) {
            mSensorHelper!!.unRegisterSensorListener()
            mSensorHelper!!.setCurrentMarker(null)
            mSensorHelper = null
        }
        deactivate()
        if (mLocationClient != null) {
            mLocationClient!!.onDestroy()
        }
        if (mLocMarker != null) {
            mLocMarker!!.destroy()
        }
    }

    /**
     * Behaves like the back arrow: an open search overlay is closed first.
     */
    override fun onBackPressed() {
        if (viewWhiteCover.getVisibility() == View.VISIBLE) {
            changeUiWhenBack()
            return
        }
        super.onBackPressed()
        mAMapNavi.stopNavi()
        AMapNavi.destroy()
    }

    /**
     * 从输入地址页，地图路线页，点击返回，回到当前页界面
     */
    private fun changeUiWhenBack() {
        // Clearing focus and refilling the fields discards unconfirmed typing and shows the chosen
        // beans again.
        viewWhiteCover.setVisibility(View.GONE)
        recyclerviewSearch.setVisibility(View.GONE)
        bottomLayout.setVisibility(View.VISIBLE)
        etFirstAdress.clearFocus()
        etTwoAdress.clearFocus()
        reSetEtContent()
        driveTypeMagicIndicator!!.setVisibility(View.VISIBLE)
    }

    /**
     * Handles every fix. The spinner is dropped on the first callback, even on error. A valid fix
     * updates the stored position, city and "my location" coordinates before the scroll check, so
     * this state stays current while the user drags the map.
     */
    override fun onLocationChanged(location: AMapLocation) {
        if (mFirstLocation) {
            dissmissProgressDialog()
        }
        // Fixes are also ignored after deactivate has cleared the listener.
        if (mLocationListener == null || location.errorCode != 0) {
            LogUtils.d(TAG, "定位失败：errorCode=" + location.errorCode + ",errorMsg=" + location.errorInfo)
            return
        }
        val geoLat = location.latitude
        val geoLng = location.longitude
        mAmapLocation = location
        mLatLng = LatLng(geoLat, geoLng)
        if (location.city != mCity) {
            mCity = location.city
        }
        if (myLocaionResultBean != null) {
            myLocaionResultBean!!.latitude = geoLat
            myLocaionResultBean!!.longitude = geoLng
        }
        if (onScrolling) {
            LogUtils.e(TAG, "MapView is Scrolling by user,can not operate...")
            return
        }
        // The POI name is only taken from fixes while isPoiClick is false.
        if (location.poiName != null && location.poiName != mPoiName) {
            if (!isPoiClick) {
                mPoiName = location.poiName
            }
        }
        mAccuracy = location.accuracy
        // On the first fix, sets "my location" as the start if the field is empty, then animates
        // to it. mFirstLocation turns false only when the animation finishes, so fixes that arrive
        // earlier repeat this branch. The circle and marker only exist after that point, and the
        // else branch relies on them.
        if (mFirstLocation) {
            if (TextUtils.isEmpty(etFirstAdress.text.toString())) {
                myLocaionResultBean = SearchResultBean(getString(R.string.my_location), "", geoLat, geoLng, System.currentTimeMillis())
                myLocaionResultBean!!.isMyLocaiton = true
                setFirstSearchResultBean(myLocaionResultBean)
            }
            aMapView!!.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, mZoomLevel.toFloat()), object : AMap.CancelableCallback {
                override fun onFinish() {
                    mCurrentGpsState = 1
                    mGpsView.setGpsState(mCurrentGpsState)
                    mMapType = 1
                    addCircle(mLatLng, mAccuracy.toDouble())
                    addMarker(mLatLng!!)
                    mSensorHelper?.setCurrentMarker(mLocMarker)
                    mFirstLocation = false
                }

                override fun onCancel() {}
            })
        } else {
            // Later fixes move the existing circle and marker instead of adding new ones.
            mCircle!!.center = mLatLng
            mCircle!!.radius = mAccuracy.toDouble()
            mLocMarker!!.position = mLatLng
        }
    }

    /**
     * Adds a new circle on each call and keeps only the newest one in mCircle.
     */
    private fun addCircle(latlng: LatLng?, radius: Double) {
        val options = CircleOptions()
        options.strokeWidth(1f)
        options.fillColor(FILL_COLOR)
        options.strokeColor(STROKE_COLOR)
        options.center(latlng)
        options.radius(radius)
        mCircle = aMapView!!.addCircle(options)
    }

    /**
     * Does nothing if a marker already exists, so repeated first-fix handling keeps a single
     * marker. The icon is centred on the position.
     */
    private fun addMarker(latlng: LatLng) {
        if (mLocMarker != null) return
        val options = MarkerOptions()
        val icon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.mipmap.navi_map_gps_locked))
        options.icon(icon)
        options.anchor(0.5f, 0.5f)
        options.position(latlng)
        mLocMarker = aMapView!!.addMarker(options)
    }

    /**
     * 定位系统设置为aMap的定位源
     */
    override fun activate(listener: LocationSource.OnLocationChangedListener) {
        // The map calls this when the location layer is enabled. The location client is created
        // and started only once, with high accuracy, a 2 s interval, a 30 s HTTP timeout and cache
        // allowed. If creating the client throws, the listener is kept but no fixes arrive.
        mLocationListener = listener
        LogUtils.d(TAG, "activate: mLocationListener = $mLocationListener")
        if (mLocationClient == null) {
            try {
                mLocationClient = AMapLocationClient(this)
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            mLocationOption = AMapLocationClientOption()
            //设置定位监听
            mLocationClient!!.setLocationListener(this)
            //设置为高精度定位模式
            mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            //设置定位间隔
            mLocationOption!!.interval = 2000
            mLocationOption!!.httpTimeOut = 30000
            mLocationOption!!.isLocationCacheEnable = true //设置是否使用缓存定位
            //给定位客户端对象设置定位参数
            mLocationClient!!.setLocationOption(mLocationOption)
            val client = mLocationClient
            if (client != null) {
                //设置定位参数
                client.setLocationOption(mLocationOption)
                //启动定位
                client.startLocation()
            }
        }
    }

    /**
     * Stops and destroys the client and drops the references, so a later activate builds a fresh
     * one. mLocMarker is unlinked here but not removed from the map.
     */
    override fun deactivate() {
        mLocationListener = null
        val client = mLocationClient
        if (client != null) {
            client.stopLocation()
            client.onDestroy()
        }
        mLocMarker = null
        mLocationClient = null
    }

    /**
     * Does nothing while GPS is off. Otherwise it recentres on the last fix: any of the three
     * states becomes STATE_LOCKED at zoom 16, with no tilt or bearing, over 500 ms. It then
     * reapplies the location style and draws an accuracy circle.
     */
    override fun onGPSClick() {
        if (!isGpsOpen()) return
        isPoiClick = false
        var update: CameraUpdate? = null
        when (mCurrentGpsState) {
            STATE_UNLOCKED, STATE_LOCKED, STATE_ROTATE -> {
                mZoomLevel = 16
                mAnimDuartion = 500
                mCurrentGpsState = STATE_LOCKED
                mMapType = 5
                update = CameraUpdateFactory.newCameraPosition(CameraPosition(mLatLng, mZoomLevel.toFloat(), 0f, 0f))
            }
            else -> {}
        }
        aMapView!!.isMyLocationEnabled = true
        LogUtils.d(TAG, "onGPSClick:mCurrentGpsState=$mCurrentGpsState,mMapType=$mMapType")
        mGpsView.setGpsState(mCurrentGpsState)
        aMapView!!.animateCamera(update, mAnimDuartion, MapGpsCancelableCallback())
        setLocationStyle()
        resetLocationMarker()
    }

    /**
     * Draws an accuracy circle at the last fix with the last accuracy.
     */
    private fun resetLocationMarker() {
        addCircle(mLatLng, mAccuracy.toDouble())
    }

    /**
     * Like addMarker but with the 3D icon; a marker that already exists is kept.
     */
    private fun addRotateMarker(latlng: LatLng) {
        if (mLocMarker != null) return
        val options = MarkerOptions()
        val icon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.mipmap.navi_map_gps_3d))
        options.icon(icon)
        options.anchor(0.5f, 0.5f)
        options.position(latlng)
        mLocMarker = aMapView!!.addMarker(options)
    }

    /**
     * Acts once per drag: it unlocks the GPS state and stops centring. The GPS view is only
     * updated after the first-fix animation has finished.
     */
    override fun onScroll(v: Float, v1: Float) {
        if (!onScrolling) {
            onScrolling = true
            LogUtils.d(TAG, "onScroll,x=$v,y=$v1")
            mMapType = 5
            mCurrentGpsState = STATE_UNLOCKED
            if (!mFirstLocation) {
                mGpsView.setGpsState(mCurrentGpsState)
            }
            mMoveToCenter = false
        }
    }

    /**
     * Fits the padded start-end bounds with a 100 px margin. Any exception, such as from a missing
     * end point, is printed and the camera stays put.
     */
    fun zoomToSpan() {
        if (firstSearchResultBean != null) {
            if (aMapView == null) return
            try {
                val bounds = verticlePaddingLatLngBounds
                aMapView!!.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100))
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * Ends the drag started in onScroll, so location fixes may move the marker again.
     */
    override fun onUp(v: Float, v1: Float) {
        onScrolling = false
    }

    /**
     * Takes the chosen path from the navigation instance. If there is none, or the request was not
     * started here, nothing is drawn. Otherwise it shows the distance and time, draws the path
     * through a single reused RouteOverLay and fits the camera. When a car overlay exists, it is
     * placed at the start, facing along the path.
     */
    override fun onCalculateRouteSuccess(aMapCalcRouteResult: AMapCalcRouteResult) {
        dissmissProgressDialog()
        mAMapNavi.naviPaths
        naviPath = mAMapNavi.naviPath
        if (naviPath == null) {
            calcuteRouteByUser = false
            return
        }
        if (!calcuteRouteByUser) {
            return
        }
        mMoveToCenter = false
        bottomLayout.setVisibility(View.VISIBLE)
        tvDuration.setVisibility(View.VISIBLE)
        tvRecommend.setVisibility(View.VISIBLE)
        SpanUtils.with(tvDuration)
            .append(getString(R.string.prefix_about) + " ")
            .append(AMapUtil.getFriendlyLength(naviPath!!.allLength)).setBold()
            .append(getString(R.string.nav_take_time) + " ")
            .append(AMapUtil.getFriendlyTime(naviPath!!.allTime)).setBold().create()

        //show route on map
        if (routeOverLay == null) {
            // The overlay and its traffic textures are created once, on the first success; later
            // routes reuse it with a new path.
            routeOverLay = RouteOverLay(aMapView, naviPath, this)
            val smoothTexture = BitmapDescriptorFactory.fromResource(R.mipmap.custtexture_green)
            val smoothNo = BitmapDescriptorFactory.fromResource(R.mipmap.custtexture_no)
            val smoothSlow = BitmapDescriptorFactory.fromResource(R.mipmap.custtexture_slow)
            val smoothBad = BitmapDescriptorFactory.fromResource(R.mipmap.custtexture_bad)
            val smoothVeryBad = BitmapDescriptorFactory.fromResource(R.mipmap.custtexture_grayred)
            val routeOverlayOptions = RouteOverlayOptions()
            routeOverlayOptions.smoothTraffic = smoothTexture.bitmap
            routeOverlayOptions.jamTraffic = smoothBad.bitmap
            routeOverlayOptions.veryJamTraffic = smoothVeryBad.bitmap
            routeOverLay!!.routeOverlayOptions = routeOverlayOptions
        }
        if (routeOverLay != null) {
            routeOverLay!!.setAMapNaviPath(naviPath)
            routeOverLay!!.addToMap()
            zoomToSpan()
        }
        val mapCenter = NaviLatLng(
            firstSearchResultBean!!.latitude, firstSearchResultBean!!.longitude
        )
        // Bearing from the start to the second path coordinate, which requires the path to have at
        // least two coordinates.
        val rotateAngle = NaviUtil.getRotate(mapCenter, naviPath!!.coordList[1])
        if (carOverlay != null) {
            carOverlay?.reset()
            carOverlay?.draw(aMapView, LatLng(mapCenter.latitude, mapCenter.longitude), rotateAngle)
            if (naviPath!!.endPoint != null) {
                val endPoint = LatLng(naviPath!!.endPoint.latitude, naviPath!!.endPoint.longitude)
                carOverlay?.setEndPoi(endPoint)
            }
        }

        // Cleared so that later results from other requests are ignored.
        calcuteRouteByUser = false
    }

    override fun onCalculateRouteSuccess(ints: IntArray) {

    }

    /**
     * Always clears the spinner and shows the SDK's error description. Only a request started here
     * also drops the path and removes the drawn route, so beginNavigaion refuses until a new route
     * succeeds.
     */
    override fun onCalculateRouteFailure(aMapCalcRouteResult: AMapCalcRouteResult) {
        dissmissProgressDialog()
        LogUtils.e(TAG, "onCalculateRouteFailure " + aMapCalcRouteResult.errorDescription)
        LogUtils.e(TAG, "onCalculateRouteFailure " + aMapCalcRouteResult.errorDetail)
        LogUtils.e(TAG, "onCalculateRouteFailure " + aMapCalcRouteResult.errorCode)
        CustomToast.showToast(aMapCalcRouteResult.errorDescription)
        if (calcuteRouteByUser) {
            naviPath = null
            if (routeOverLay != null) {
                routeOverLay!!.removeFromMap()
            }
        }
        calcuteRouteByUser = false
    }

    override fun onCalculateRouteFailure(i: Int) {

    }

    /**
     * Reads the platform status_bar_height dimension by name. If it is not found, this falls back
     * to the app's dp_40.
     */
    private val statusBarHeightPx: Int
        private get() {
            val resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else resources.getDimensionPixelSize(R.dimen.dp_40)
        }

    override fun getLayoutItemId(): List<Int>? {
        return null
    }

    override fun getInfoWindow(marker: Marker): View? {
        return null
    }

    override fun getInfoContents(marker: Marker): View? {
        return null
    }

    /**
     * These navigation callbacks have empty bodies; this screen only reacts to route calculation
     * results.
     */
    override fun updateCameraInfo(aMapNaviCameraInfos: Array<AMapNaviCameraInfo>) {}
    override fun onServiceAreaUpdate(aMapServiceAreaInfos: Array<AMapServiceAreaInfo>) {}
    override fun OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfo: AMapNaviTrafficFacilityInfo) {}
    override fun OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfos: Array<AMapNaviTrafficFacilityInfo>) {}
    override fun updateAimlessModeCongestionInfo(aimLessModeCongestionInfo: AimLessModeCongestionInfo) {}
    override fun updateAimlessModeStatistics(aimLessModeStat: AimLessModeStat) {}
    override fun onStartNavi(i: Int) {}
    override fun onTrafficStatusUpdate() {}
    override fun onLocationChange(aMapNaviLocation: AMapNaviLocation) {}
    override fun onGetNavigationText(i: Int, s: String) {}
    override fun onGetNavigationText(s: String) {}
    override fun onEndEmulatorNavi() {}
    override fun onArriveDestination() {}
    override fun onReCalculateRouteForYaw() {}
    override fun onReCalculateRouteForTrafficJam() {}
    override fun onArrivedWayPoint(i: Int) {}
    override fun onGpsOpenStatus(b: Boolean) {}
    override fun onNaviInfoUpdate(naviInfo: NaviInfo) {}
    override fun updateIntervalCameraInfo(aMapNaviCameraInfo: AMapNaviCameraInfo, aMapNaviCameraInfo1: AMapNaviCameraInfo, i: Int) {}
    override fun onNaviRouteNotify(aMapNaviRouteNotifyData: AMapNaviRouteNotifyData) {}
    override fun onGpsSignalWeak(b: Boolean) {}
    override fun notifyParallelRoad(i: Int) {}
    override fun showCross(aMapNaviCross: AMapNaviCross) {}
    override fun hideCross() {}
    override fun showModeCross(aMapModelCross: AMapModelCross) {}
    override fun hideModeCross() {}
    override fun showLaneInfo(aMapLaneInfo: AMapLaneInfo) {}
    override fun showLaneInfo(aMapLaneInfos: Array<AMapLaneInfo>, bytes: ByteArray, bytes1: ByteArray) {}
    override fun hideLaneInfo() {}
    override fun onInitNaviFailure() {}
    override fun onInitNaviSuccess() {}
    override fun onPlayRing(i: Int) {}

    override fun setStatus(status: Int) {}

    /**
     * Of the gesture callbacks, only onScroll and onUp do anything.
     */
    override fun onLongPress(v: Float, v1: Float) {}
    override fun onDoubleTap(v: Float, v1: Float) {}
    override fun onSingleTap(v: Float, v1: Float) {}
    override fun onDown(v: Float, v1: Float) {}

    override fun onFling(v: Float, v1: Float) {}

    override fun onMapClick(arg0: LatLng) {

    }

    override fun onInfoWindowClick(arg0: Marker) {}
    override fun onMapStable() {
    }

    override fun onMarkerClick(arg0: Marker): Boolean {
        return false
    }

    /**
     * Closes this screen when the returned result code equals REQUEST_CODE_NAVIGATION_FINISH (5);
     * other results leave it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == REQUEST_CODE_NAVIGATION_FINISH) {
            //结束导航 关闭当前页面
            finishAfterTransition()
        }
    }

    /**
     * mFirstLocation and mAnimDuartion live here, so every instance of the screen shares them.
     */
    companion object {
        private const val TAG = "MapActivity"
        private const val FIRST_ET_SEARCH_RESULT_BEAN_C = "firstEtSearchResultBean"
        private const val SECOND_ET_SEARCH_RESULT_BEAN_C = "secondEtSearchResultBean"
        private const val SWAP_FIRST_SECONT_RESULT_BEAN_C = "swapFirstSecontResultBean"
        /**
         * GPS view states, set by onScroll, by the first-fix animation and by onGPSClick.
         */
        private const val STATE_UNLOCKED = 0
        private const val STATE_LOCKED = 1
        private const val STATE_ROTATE = 2
        private var mFirstLocation = true
        /**
         * Accuracy circle colours: a stroke with alpha 240 and a fill with alpha 10, so the map
         * shows through.
         */
        private val STROKE_COLOR = Color.argb(240, 3, 145, 255)
        private val FILL_COLOR = Color.argb(10, 0, 0, 180)
        val isSupportCameraPreview = true


        /**
         * Constant 导航常量
         */
        const val REQUEST_CODE_NAVIGATION_FINISH = 5
        /**
         * Travel mode codes, compared with driveType in searchRouteResult.
         */
        const val DRIVE_TYPE_CYCLING = 0 //行车方式  自行车骑行

        const val DRIVE_TYPE_WALK = 1
        const val DRIVE_TYPE_CAR = 2
        const val DRIVE_TYPE_ELECTRO_CYCLING = 3
        const val DRIVE_TYPE_MOTORBIKE = 4
        /**
         * Intent extra keys written in beginNavigaion; initViews and launchActivity also use
         * DEBUG_NAVIGAION_MODE.
         */
        const val SIMULATE = "simulate"
        const val DEBUG_NAVIGAION_MODE = "debugMode"
        const val driveType = 3

        private var mAnimDuartion: Long = 500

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

        /**
         * Starts this screen from whatever activity is on top, with a right-to-left slide.
         */
        fun launchActivity(debugMode: Boolean) {
            val activity = ActivityUtils.getTopActivity()
            val intent = Intent(activity, MapActivity::class.java)
            intent.putExtra(DEBUG_NAVIGAION_MODE, debugMode)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }
}
