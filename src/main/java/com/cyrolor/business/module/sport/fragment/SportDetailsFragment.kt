/*
 * Shows one workout's summary: a two-column grid of metric rows and a heart-rate zone breakdown,
 * both read from the SportModleInfo held by this fragment's SportViewModel. onCreateView runs
 * initView first, which decides from dataSources and the exercise type which metric rows exist and
 * seeds each with a placeholder value. It then runs initData, which fills each row by matching its
 * name string, adds up the five zone times, and turns them into percentages. Both lists belong to
 * the fragment and are edited in place, then redrawn with notifyDataSetChanged. With no sport
 * info, initView stops early, initData returns at once, and the no-data layout stays visible.
 */
package com.cyrolor.business.module.sport.fragment

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyrolor.business.R
import com.cyrolor.business.databinding.FragmentSportDetailsBinding
import com.cyrolor.business.module.sport.entity.SportDetailsDataBean
import com.cyrolor.business.module.sport.entity.SportHeartRangeBean
import com.cyrolor.business.module.sport.entity.SportModleInfo
import com.cyrolor.business.module.sport.viewmodel.SportViewModel
import com.cyrolor.business.utils.SPManager
import com.cyrolor.business.utils.SpannableStringTool
import com.cyrolor.business.utils.UnitUtil
import com.cyrolor.business.widget.recyclerview.BaseRecyclerViewHolder
import com.cyrolor.business.widget.recyclerview.CommonRecyclerViewAdapter
import com.cyrolor.devices.constants.SportType
import com.cyrolor.devices.utils.AppUtils

/**
 * The fragment keeps its state in two lists and a nullable info object. They are filled once
 * during onCreateView and are not rebuilt afterwards.
 */
class SportDetailsFragment : Fragment() {
    private lateinit var binding: FragmentSportDetailsBinding
    /**
     * Internal rather than private, so it can be reached from outside this class within the
     * module, such as the SportDetailsUpdater call in initData.
     */
    internal lateinit var viewModel: SportViewModel

    /**
     * Backing list for the metric grid. Each row's name is the key that initData switches on, so
     * two rows with the same name string get the same when branch.
     */
    private val mSportDetailsData: MutableList<SportDetailsDataBean> = mutableListOf()
    /**
     * Five heart-rate zones in display order from warm-up to limit. initData reverses it for a
     * while and then puts it back.
     */
    internal val mSportHeartRangeData: MutableList<SportHeartRangeBean> = mutableListOf()
    /**
     * Copied from the view model in initView and read, often with !!, by initData. The !! reads
     * rely on initView having returned early, with isNoData set, whenever this is null.
     */
    internal var sportModleInfo: SportModleInfo? = null
    /**
     * Set only in initView, when no sport info is present. initData checks it before it touches
     * sportModleInfo.
     */
    private var isNoData = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so viewModel is ready before any later lifecycle step.
        // ViewModelProvider(this) scopes the view model to this fragment.
        viewModel = ViewModelProvider(this)[SportViewModel::class.java]
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initView must run before initData: initData loops over the rows that initView adds and
        // needs the isNoData flag that initView sets.
        binding = FragmentSportDetailsBinding.inflate(inflater, container, false)
        initView()
        initData()
        return binding.root
    }

    fun initView() {
        // Reads the current value once. Nothing in this class observes later changes, so data that
        // arrives after this point is not shown.
        sportModleInfo = viewModel.sportLiveData.sportModleInfo.value
        if (sportModleInfo == null) {
            isNoData = true
            return
        }
        // The no-data layout is hidden only on this path. On the early return above it stays
        // visible.
        binding.noData.layoutNoData.visibility = View.GONE
        binding.dataLayout.rvData.apply {
            // Two metric rows per line.
            layoutManager = GridLayoutManager(context, 2)
            setHasFixedSize(true)
            adapter = initAdapter()
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Adds a 1-pixel gap under every cell.
                    outRect.bottom = 1
                }
            })
        }
        // Every row starts with value no_data_sign. Any row that initData does not fill, or whose
        // guard fails, keeps that placeholder. Time and calories are added for every workout.
        mSportDetailsData.add(
            SportDetailsDataBean(
                0,
                getString(R.string.sport_time),
                getString(R.string.no_data_sign),
                ""
            )
        )
        mSportDetailsData.add(
            SportDetailsDataBean(
                0,
                getString(R.string.calories),
                getString(R.string.no_data_sign),
                getString(R.string.unit_kcal)
            )
        )
        // Distance row: shown for any type when dataSources is 1. When dataSources is 0, it is
        // shown only for types where isData1, isData9, isData2, isData3 or isData5 is true.
        if (sportModleInfo!!.dataSources == 1 || (sportModleInfo!!.dataSources == 0 &&
                    (SportType.isData1(sportModleInfo!!.exerciseType.toInt()) || SportType.isData9(
                        sportModleInfo!!.exerciseType.toInt()
                    ) || SportType.isData2(sportModleInfo!!.exerciseType.toInt()) ||
                            SportType.isData3(sportModleInfo!!.exerciseType.toInt()) ||
                            SportType.isData5(sportModleInfo!!.exerciseType.toInt())))
        ) {
            mSportDetailsData.add(
                SportDetailsDataBean(
                    0,
                    getString(R.string.title_distance),
                    getString(R.string.no_data_sign),
                    UnitUtil.getDistanceUnit(SPManager.getDeviceUnit()),
                )
            )
        }
        // Average pace row: shown for any type when dataSources is 1. When dataSources is 0, it is
        // shown only for the isData1, isData9 and isData2 types. The swim branch below adds
        // another row with the same avg_pace name.
        if (sportModleInfo!!.dataSources == 1 || (sportModleInfo!!.dataSources == 0 &&
                    (SportType.isData1(sportModleInfo!!.exerciseType.toInt()) ||
                            SportType.isData9(sportModleInfo!!.exerciseType.toInt()) ||
                            SportType.isData2(sportModleInfo!!.exerciseType.toInt())))
        ) {
            mSportDetailsData.add(
                SportDetailsDataBean(
                    0,
                    getString(R.string.avg_pace),
                    getString(R.string.no_data_sign),
                    "/" + UnitUtil.getDistanceUnit(SPManager.getDeviceUnit())
                )
            )
        }
        // Speed row: shown for dataSources 1, or for dataSources 0 when isData3 is true.
        if (sportModleInfo!!.dataSources == 1 || (sportModleInfo!!.dataSources == 0 &&
                    (SportType.isData3(sportModleInfo!!.exerciseType.toInt())))
        ) {
            mSportDetailsData.add(
                SportDetailsDataBean(
                    0, getString(R.string.speed), getString(R.string.no_data_sign),
                    UnitUtil.getDistanceUnit(
                        SPManager.getDeviceUnit()
                    ) + "/" + getString(R.string.unit_hour)
                )
            )
        }
        // Average heart rate is shown only when dataSources is 0, for the isData1, isData9,
        // isData2, isData3 and isData4 types. This is the same test that later makes the zone
        // layout visible.
        if (sportModleInfo!!.dataSources == 0 &&
            (SportType.isData1(sportModleInfo!!.exerciseType.toInt()) || SportType.isData9(
                sportModleInfo!!.exerciseType.toInt()
            ) ||
                    SportType.isData2(sportModleInfo!!.exerciseType.toInt()) || SportType.isData3(
                sportModleInfo!!.exerciseType.toInt()
            ) ||
                    SportType.isData4(sportModleInfo!!.exerciseType.toInt()))
        ) {
            mSportDetailsData.add(
                SportDetailsDataBean(
                    0,
                    getString(R.string.heart_rate_average_heart_rate),
                    getString(R.string.no_data_sign),
                    getString(R.string.unit_bpm).toString()
                )
            )
        }
        // Steps and average step rate appear together. Both are shown only when dataSources is 0,
        // for the isData1, isData9 and isData2 types.
        if (sportModleInfo!!.dataSources == 0 &&
            (SportType.isData1(sportModleInfo!!.exerciseType.toInt()) || SportType.isData9(
                sportModleInfo!!.exerciseType.toInt()
            ) || SportType.isData2(
                sportModleInfo!!.exerciseType.toInt()
            ))
        ) {
            //步数
            mSportDetailsData.add(
                SportDetailsDataBean(
                    0,
                    getString(R.string.title_steps),
                    getString(R.string.no_data_sign),
                    getString(R.string.unit_step).toString()
                )
            )
            mSportDetailsData.add(
                SportDetailsDataBean(
                    0,
                    getString(R.string.sport_avg_step_rate),
                    getString(R.string.no_data_sign),
                    getString(R.string.unit_step_per_min)
                )
            )
        }
        // Swim rows are added only when dataSources is 0 and isData5 is true. Their order is
        // stroke, stroke count, pool distance (pool swims only), trips, pace per 100, swims per
        // minute and SWOLF.
        if (sportModleInfo!!.dataSources == 0 &&
            (SportType.isData5(sportModleInfo!!.exerciseType.toInt()))
        ) {
            mSportDetailsData.add(
                SportDetailsDataBean(
                    0,
                    getString(R.string.sport_swimming_stroke),
                    getString(R.string.no_data_sign),
                    ""
                )
            )
            mSportDetailsData.add(
                SportDetailsDataBean(
                    0,
                    getString(R.string.sport_strokes_number),
                    getString(R.string.no_data_sign),
                    getString(R.string.count)
                )
            )
            // The pool-distance row exists only when the exercise type id equals
            // SPORT_POOL_SWIMMING.id.
            if (sportModleInfo!!.exerciseType.toInt() == SportType.SPORT_POOL_SWIMMING.id) {
                mSportDetailsData.add(
                    SportDetailsDataBean(
                        0,
                        getString(R.string.pool_distance),
                        getString(R.string.no_data_sign),
                        getString(R.string.unit_m)
                    )
                )
            }
            mSportDetailsData.add(
                SportDetailsDataBean(
                    0,
                    getString(R.string.number_of_trips),
                    getString(R.string.no_data_sign),
                    getString(R.string.trips)
                )
            )
            // Swim pace is given per 100 units: metres when the device unit is 0, yards otherwise.
            mSportDetailsData.add(
                SportDetailsDataBean(
                    0,
                    getString(R.string.avg_pace),
                    getString(R.string.no_data_sign),
                    "/100" + getString(
                        if (SPManager.getDeviceUnit() == 0) R.string.unit_m else R.string
                            .unit_yard
                    )
                )
            )
            mSportDetailsData.add(
                SportDetailsDataBean(
                    0,
                    getString(R.string.avg_swims),
                    getString(R.string.no_data_sign),
                    getString(R.string.count) + "/" + getString(R.string.unit_min)
                )
            )
            mSportDetailsData.add(
                SportDetailsDataBean(
                    0,
                    getString(R.string.avg_swolf),
                    getString(R.string.no_data_sign),
                    ""
                )
            )
        }
        // The zone section is made visible only for this type set. The zone recycler below is
        // still configured and filled for every workout.
        if (sportModleInfo!!.dataSources == 0 && (SportType.isData1(
                sportModleInfo!!.exerciseType.toInt()
            )
                    || SportType.isData9(sportModleInfo!!.exerciseType.toInt()) ||
                    SportType.isData2(sportModleInfo!!.exerciseType.toInt()) || SportType
                .isData3(sportModleInfo!!.exerciseType.toInt()) ||
                    SportType.isData4(sportModleInfo!!.exerciseType.toInt()))
        ) {
            binding.heartRRLayout.rootLayout.visibility = View.VISIBLE
        }
        // One zone per line. The adapter is built over mSportHeartRangeData before the five zones
        // are added to it.
        binding.heartRRLayout.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = initHeartAdapter()
        }
        // Each zone starts with a null timeBuilder and range 0. setHeartData and setLastHeartData
        // fill both fields in initData.
        mSportHeartRangeData.add(
            SportHeartRangeBean(
                R.drawable.sport_heart_range_bg_warm_up,
                getString(R.string.heart_rate_range_warm_up),
                null,
                0
            )
        )
        mSportHeartRangeData.add(
            SportHeartRangeBean(
                R.drawable.sport_heart_range_bg_fat_burning,
                getString(R.string.heart_rate_range_fat_burning),
                null,
                0
            )
        )
        mSportHeartRangeData.add(
            SportHeartRangeBean(
                R.drawable.sport_heart_range_bg_aerobic,
                getString(R.string.heart_rate_range_aerobic),
                null,
                0
            )
        )
        mSportHeartRangeData.add(
            SportHeartRangeBean(
                R.drawable.sport_heart_range_bg_anaerobic,
                getString(R.string.heart_rate_range_anaerobic),
                null,
                0
            )
        )
        mSportHeartRangeData.add(
            SportHeartRangeBean(
                R.drawable.sport_heart_range_bg_limit,
                getString(R.string.heart_rate_range_limit),
                null,
                0
            )
        )

    }

    /**
     * Binds each SportDetailsDataBean to item_sport_details_data. Values are bound straight from
     * the bean, so initData only has to change bean.value and notify.
     */
    private fun initAdapter(): CommonRecyclerViewAdapter<SportDetailsDataBean> {
        return object : CommonRecyclerViewAdapter<SportDetailsDataBean>(
            context,
            R.layout.item_sport_details_data,
            mSportDetailsData
        ) {
            override fun convert(
                holder: BaseRecyclerViewHolder?,
                t: SportDetailsDataBean?,
                position: Int
            ) {
                // All three texts come from the bean, including an empty unit string for rows such
                // as sport time.
                holder?.setText(R.id.tvName, t?.name)
                holder?.setText(R.id.tvValue, t?.value)
                holder?.setText(R.id.tv_unit, t?.unit)
            }
        }
    }

    /**
     * Binds each zone to item_sport_heart_range. The name label's background and text colour are
     * chosen by comparing the bean's name with the same string resources used in initView.
     */
    private fun initHeartAdapter(): CommonRecyclerViewAdapter<SportHeartRangeBean> {
        return object : CommonRecyclerViewAdapter<SportHeartRangeBean>(
            context,
            R.layout.item_sport_heart_range,
            mSportHeartRangeData
        ) {
            override fun convert(
                holder: BaseRecyclerViewHolder?,
                t: SportHeartRangeBean?,
                position: Int
            ) {
                // The styling runs inside AppUtils.tryBlock. A name that matches no branch leaves
                // the label's background and colour unchanged.
                AppUtils.tryBlock {
                    when (t?.name) {
                        getString(R.string.heart_rate_range_warm_up) -> {
                            holder?.setBackgroundResource(
                                R.id.tvName,
                                R.drawable.sport_bg_heart_range_name_gradient
                            )
                            holder?.setTextColor(R.id.tvName, Color.WHITE)
                        }
                        getString(R.string.heart_rate_range_limit) -> {
                            holder?.setBackgroundResource(
                                R.id.tvName,
                                R.drawable.sport_bg_heart_range_name_line
                            )
                            holder?.setTextColor(R.id.tvName, Color.parseColor("#ffff6ad7"))
                        }
                        getString(R.string.heart_rate_range_anaerobic) -> {
                            holder?.setBackgroundResource(
                                R.id.tvName,
                                R.drawable.sport_bg_heart_range_name_inline
                            )
                            holder?.setTextColor(R.id.tvName, Color.parseColor("#ffffa548"))
                        }
                        getString(R.string.heart_rate_range_fat_burning) -> {
                            holder?.setBackgroundResource(
                                R.id.tvName,
                                R.drawable.sport_bg_heart_range_name_fat
                            )
                            holder?.setTextColor(R.id.tvName, Color.parseColor("#ff5fe464"))

                        }
                        getString(R.string.heart_rate_range_aerobic) -> {
                            holder?.setBackgroundResource(
                                R.id.tvName,
                                R.drawable.sport_bg_heart_range_name_aerobic
                            )
                            holder?.setTextColor(R.id.tvName, Color.parseColor("#ff44aafe"))
                        }
                    }

                }
                // The name text is set after the styling and outside the tryBlock call.
                holder?.setText(R.id.tvName, t?.name)
                val timeBuilder = t?.timeBuilder
                // timeBuilder stays null until initData calls setHeartData or setLastHeartData.
                // Until then the time view's text is not changed.
                if (timeBuilder != null) {
                    holder?.getView<AppCompatTextView>(R.id.tvTime)?.text = timeBuilder
                }
                // Shows the integer range followed by a percent sign. For example, range 25 shows
                // as "25%".
                holder?.getView<AppCompatTextView>(R.id.tvRange)?.text =
                    "${t?.range}${'%'}"
            }
        }
    }

    /**
     * Fills the metric rows, then works out the zone times and percentages and redraws both lists.
     */
    fun initData() {
        // Without sport info only the empty state is shown
        if (isNoData) return
        // Each row's update runs in its own AppUtils.tryBlock call.
        for (sportDetailsData in mSportDetailsData) {
            AppUtils.tryBlock {
                // This swim test uses sportType, while initView chose the rows from exerciseType.
                // For swims, each row is filled by SportDetailsUpdater instead of the when below.
                if (SportType.isData5(sportModleInfo!!.sportType)) {
                    SportDetailsUpdater(sportDetailsData, this)()
                    // A swim without its swim report (the watch's sync gives none) has no figure for those rows.
                    if (sportDetailsData.value.isNullOrEmpty()) sportDetailsData.value = getString(R.string.no_data_sign)
                } else when (sportDetailsData.name) {
                    getString(R.string.sport_time) -> {
                        // exerciseTime is in seconds and becomes hh:mm:ss. For example, 3725 gives
                        // "01:02:05".
                        if (sportModleInfo?.exerciseTime != null) {
                            sportDetailsData.value = getDateDescribe(sportModleInfo!!.exerciseTime)
                        }

                    }
                    getString(R.string.calories) -> {
                        // A calorie value of 0 keeps the placeholder rather than showing zero.
                        if (sportModleInfo?.exerciseCalorie != null && sportModleInfo?.exerciseCalorie != 0U) {
                            sportDetailsData.value =
                                UnitUtil.getCalorie(sportModleInfo!!.exerciseCalorie.toInt())
                        }
                    }
                    getString(R.string.title_distance) -> {
                        // The device unit from SPManager decides whether the distance is given in
                        // km or miles. The unit label was chosen the same way in initView.
                        if (sportModleInfo?.exerciseDistance != null) {
                            sportDetailsData.value = UnitUtil.getFloatDistanceWithoutUnit(
                                SPManager.getDeviceUnit(), sportModleInfo?.exerciseDistance!!
                            )
                        }
                    }
                    getString(R.string.avg_pace) -> {
                        // Pace needs both a non-zero distance and a non-zero time. If either is
                        // zero, the row keeps its placeholder and no division by zero happens.
                        if (sportModleInfo?.exerciseDistance != null && sportModleInfo?.exerciseDistance != 0F &&
                            sportModleInfo?.exerciseTime?.toDouble() != 0.0
                        ) {
                            sportDetailsData.value =
                                getSportPace(
                                    sportModleInfo?.exerciseDistance!!,
                                    sportModleInfo!!.exerciseTime
                                )
                        }
                    }
                    getString(R.string.speed) -> {
                        // Same zero guards as pace. getSportSpeed divides by the time in hours.
                        if (sportModleInfo?.exerciseDistance != null && sportModleInfo?.exerciseDistance != 0F &&
                            sportModleInfo?.exerciseTime?.toDouble() != 0.0
                        ) {
                            sportDetailsData.value =
                                getSportSpeed(
                                    sportModleInfo?.exerciseDistance!!,
                                    sportModleInfo!!.exerciseTime
                                )
                        }
                    }
                    getString(R.string.heart_rate_average_heart_rate) -> {
                        if (sportModleInfo?.exerciseAvgHeartRate != null) {
                            sportDetailsData.value = sportModleInfo?.exerciseAvgHeartRate.toString()
                        }
                    }
                    getString(R.string.title_steps) -> {
                        if (sportModleInfo?.exerciseStep != null) {
                            sportDetailsData.value = sportModleInfo?.exerciseStep.toString()
                        }
                    }
                    getString(R.string.sport_avg_step_rate) -> {
                        // Steps per minute is steps divided by minutes, cut to an integer. For
                        // example, 3000 steps over 1800 s is 3000 / 30 = 100.
                        if (sportModleInfo?.exerciseStep != null && sportModleInfo?.exerciseStep != 0U
                            && sportModleInfo?.exerciseTime?.toDouble() != 0.0
                        ) {
                            sportDetailsData.value =
                                (sportModleInfo?.exerciseStep!!.toInt() / (sportModleInfo!!.exerciseTime / 60f)).toInt()
                                    .toString()
                        }
                    }
                    getString(R.string.sport_swimming_stroke) -> {
                        // The stroke value comes from reportDetail through
                        // SportType.binaryZeroTo14AndGet with arguments 10 and 25, then is shown
                        // as text.
                        sportDetailsData.value = SportType.binaryZeroTo14AndGet(
                            sportModleInfo?.reportDetail,
                            10, 25
                        ).toString()
                    }
                    getString(R.string.sport_strokes_number) -> {
                        sportDetailsData.value = sportModleInfo?.reportIndex.toString()
                    }
                    getString(R.string.number_of_trips) -> {
                        // A null trip count shows as "0" instead of the placeholder.
                        sportDetailsData.value =
                            if (sportModleInfo?.reportEs == null) 0.toString() else sportModleInfo!!.reportEs.toString()
                    }
                    getString(R.string.avg_pace) -> {
                        if (sportModleInfo?.exerciseDistance != null && sportModleInfo?.exerciseDistance != 0F &&
                            sportModleInfo?.exerciseTime?.toDouble() != 0.0
                        ) {
                            sportDetailsData.value =
                                UnitUtil.getSwimSportPace(
                                    sportModleInfo?.exerciseDistance!!,
                                    sportModleInfo!!.exerciseTime,
                                    sportModleInfo!!.sportType, 2
                                ).toString()
                        }
                    }
                    getString(R.string.avg_swims) -> {
                        if (sportModleInfo?.exerciseDistance != null && sportModleInfo?.exerciseDistance != 0F &&
                            sportModleInfo?.exerciseTime?.toDouble() != 0.0
                        ) {
                            sportDetailsData.value = UnitUtil.getSwimSportPace(
                                sportModleInfo?.exerciseDistance!!,
                                sportModleInfo!!.exerciseTime,
                                sportModleInfo!!.sportType, 3
                            ).toString()
                        }
                    }
                    getString(R.string.avg_swolf) -> {
                        if (sportModleInfo?.exerciseDistance != null && sportModleInfo?.exerciseDistance != 0F &&
                            sportModleInfo?.exerciseTime?.toDouble() != 0.0
                        ) {
                            sportDetailsData.value = UnitUtil.getSwimSportPace(
                                sportModleInfo?.exerciseDistance!!,
                                sportModleInfo!!.exerciseTime,
                                sportModleInfo!!.sportType, 4
                            ).toString()
                        }
                    }
                    getString(R.string.pool_distance) -> {
                        // Shows the raw distance float with no unit conversion. A null distance
                        // gives the text "null".
                        sportDetailsData.value =
                            sportModleInfo?.exerciseDistance.toString()
                    }
                }
            }

        }
        // The beans were changed in place, so the grid must be redrawn to show the new values.
        binding.dataLayout.rvData.adapter?.notifyDataSetChanged()


        // Each zone time defaults to 0. It stays 0 unless dataSources is 0 and the matching indoor
        // or outdoor report is present.
        var limitTime = 0L
        var anaerobicTime = 0L
        var aerobicTime = 0L
        var fatBurningTime = 0L
        var warmUpTime = 0L

        if (sportModleInfo!!.dataSources == 0) {
            AppUtils.tryBlock {
                when {
                    // The isData1, isData9 and isData3 types read their zone times from
                    // exerciseOutdoor.
                    SportType.isData1(sportModleInfo!!.exerciseType.toInt()) || SportType.isData9(
                        sportModleInfo!!.exerciseType.toInt()
                    ) ||
                            SportType.isData3(sportModleInfo!!.exerciseType.toInt()) -> {
                        if (sportModleInfo!!.exerciseOutdoor != null) {
                            limitTime = sportModleInfo!!.exerciseOutdoor!!.reportHeartLimitTime.toLong()
                            anaerobicTime = sportModleInfo!!.exerciseOutdoor!!.reportHeartAnaerobic.toLong()
                            aerobicTime = sportModleInfo!!.exerciseOutdoor!!.reportHeartAerobic.toLong()
                            fatBurningTime = sportModleInfo!!.exerciseOutdoor!!.reportHeartFatBurning.toLong()
                            warmUpTime = sportModleInfo!!.exerciseOutdoor!!.reportHeartWarmUp.toLong()
                        }
                    }
                    // The isData2 and isData4 types read their zone times from exerciseIndoor. A
                    // type in neither group leaves every zone at 0.
                    SportType.isData2(sportModleInfo!!.exerciseType.toInt()) ||
                            SportType.isData4(sportModleInfo!!.exerciseType.toInt()) -> {
                        if (sportModleInfo!!.exerciseIndoor != null) {
                            limitTime = sportModleInfo!!.exerciseIndoor!!.reportHeartLimitTime.toLong()
                            anaerobicTime = sportModleInfo!!.exerciseIndoor!!.reportHeartAnaerobic.toLong()
                            aerobicTime = sportModleInfo!!.exerciseIndoor!!.reportHeartAerobic.toLong()
                            fatBurningTime = sportModleInfo!!.exerciseIndoor!!.reportHeartFatBurning.toLong()
                            warmUpTime = sportModleInfo!!.exerciseIndoor!!.reportHeartWarmUp.toLong()
                        }
                    }
                }
            }
        }
        // The sum of all zone times. It is the denominator for every zone percentage and the total
        // time shown above the zones.
        val allHeartRange = limitTime + anaerobicTime + aerobicTime + fatBurningTime + warmUpTime

        // With no zone data the total shows as 00:00:00.
        binding.heartRRLayout.tvAllTime.text = getHeartDateDescribe(allHeartRange)
        var addUp = 0
        // Reversed so the loop handles limit, anaerobic, aerobic and fat burning before warm-up.
        // Warm-up can then take the remainder, so the five shown percentages add up to 100 when
        // warm-up time is non-zero.
        mSportHeartRangeData.reverse()
        mSportHeartRangeData.forEach {
            when (it.name) {
                getString(R.string.heart_rate_range_limit) -> {
                    // For example, with limit 10, anaerobic 20, aerobic 30, fat burning 0 and
                    // warm-up 7 (total 67), the cut-down percentages are 14, 29, 44 and 0, so
                    // addUp becomes 87.
                    addUp += setHeartData(it, allHeartRange, limitTime)
                }
                getString(R.string.heart_rate_range_anaerobic) -> {
                    addUp += setHeartData(it, allHeartRange, anaerobicTime)
                }
                getString(R.string.heart_rate_range_aerobic) -> {
                    addUp += setHeartData(it, allHeartRange, aerobicTime)
                }
                getString(R.string.heart_rate_range_fat_burning) -> {
                    addUp += setHeartData(it, allHeartRange, fatBurningTime)
                }
                getString(R.string.heart_rate_range_warm_up) -> {
                    // Warm-up is the last item after the reversal. This puts the list back into
                    // display order, and reverse only swaps elements, so the running forEach is
                    // not disturbed. Continuing the example, warm-up gets 100 - 87 = 13 rather
                    // than 10, absorbing the truncation loss.
                    mSportHeartRangeData.reverse()
                    setLastHeartData(it, addUp, warmUpTime)
                }
            }
        }

        if (allHeartRange == 0L) {
            // With a total of 0 there is nothing to draw, so the bar is hidden.
            binding.heartRRLayout.progressView.visibility = View.GONE
        } else {
            // Bar segments go from warm-up to limit with matching colours. Any zone time from 1 to
            // 4 is raised to 5, while 0 stays 0. For example, times 3, 0, 120 become 5, 0, 120.
            binding.heartRRLayout.progressView.start(
                if (warmUpTime in 1..4) 5 else warmUpTime.toInt(),
                if (fatBurningTime in 1..4) 5 else fatBurningTime.toInt(),
                if (aerobicTime in 1..4) 5 else aerobicTime.toInt(),
                if (anaerobicTime in 1..4) 5 else anaerobicTime.toInt(),
                if (limitTime in 1..4) 5 else limitTime.toInt(),
                R.color.primary, R.color.primary_success, R.color.primary_warning,
                R.color.primary_orange, R.color.primary_danger
            )
            // Redraws the zone rows now that their times and percentages are set. This happens
            // only on the non-zero path.
            binding.heartRRLayout.recycler.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Sets a zone's time text and its share of the total as a whole percent cut toward zero, then
     * returns that share for the running sum in initData. For example, 300 of 1000 gives 30, and 1
     * of 3 gives 33.
     */
    private fun setHeartData(
        sportHeartRangeBean: SportHeartRangeBean,
        allHeartRange: Long,
        time: Long,
    ): Int {
        AppUtils.tryBlock {
            sportHeartRangeBean.timeBuilder = getHeartDateDescribe(time)
            sportHeartRangeBean.range = if (allHeartRange == 0L) 0
            else ((time / allHeartRange.toFloat()) * 100).toInt()
        }
        // Returns whatever range holds after the tryBlock call.
        return (sportHeartRangeBean.range)
    }

    /**
     * Sets the warm-up zone from what the other zones left. The value is 100 minus their sum, or 0
     * when there is no warm-up time.
     */
    private fun setLastHeartData(
        sportHeartRangeBean: SportHeartRangeBean,
        addUp: Int,
        time: Long,
    ) {
        AppUtils.tryBlock {
            sportHeartRangeBean.timeBuilder = getHeartDateDescribe(time)
            // For example, with addUp 75 and a non-zero time the result is 25. With addUp 0 and a
            // non-zero time the result is 100.
            sportHeartRangeBean.range = if (time == 0L) 0 else 100 - addUp
        }
    }

    /**
     * Sport time (seconds) as hh:mm:ss.
     */
    internal fun getDateDescribe(seconds: Int): String {
        // Negative input is clamped to 0. Hours do not wrap, so 90000 gives "25:00:00".
        val s = seconds.coerceAtLeast(0)
        // A fixed English locale is used for formatting the digits.
        return String.format(java.util.Locale.ENGLISH, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60)
    }

    /**
     * Average pace over distance (m) and time (seconds), per km or per mile by the device unit.
     */
    internal fun getSportPace(distance: Float, seconds: Int): String {
        // Seconds are turned into milliseconds as a Long, so large times do not overflow Int. The
        // unit choice and formatting happen in viewModel.calculateMinkm.
        return viewModel.calculateMinkm(seconds * 1000L, distance)
    }

    /**
     * Average speed over distance (m) and time (seconds), km/h or mi/h by the device unit.
     */
    internal fun getSportSpeed(distance: Float, seconds: Int): String {
        // Despite its name, km holds miles when the device unit is not 0.
        val km = if (SPManager.getDeviceUnit() == 0) distance / 1000f else UnitUtil.km2mi(distance / 1000f)
        // Distance over hours, with two decimals. For example, 5000 m over 1800 s gives 5 / 0.5 =
        // "10.00".
        return String.format(java.util.Locale.ENGLISH, "%.2f", km / (seconds / 3600f))
    }

    /**
     * Formats a number of seconds as hh:mm:ss in a styled span. The result is used for the total
     * and for each zone's time.
     */
    internal fun getHeartDateDescribe(allHeartRange: Long): SpannableStringBuilder? {
        var h = "00"
        var m = "00"
        var s = "00"
        // Zero or negative input keeps all three parts at "00".
        if (allHeartRange > 0) {
            // Splits the seconds into hours, minutes and seconds, padding each below 10 with a
            // leading zero. For example, 3725 gives 01:02:05 and 75 gives 00:01:15. Hours of 100
            // or more print with three digits.
            if (allHeartRange >= 60 * 60) {
                val timeM = (allHeartRange / 60)
                val timeH = timeM / 60
                h = if (timeH >= 10) "$timeH" else "0$timeH"
                m = if (timeM % 60 >= 10) "${timeM % 60}" else "0${timeM % 60}"
                s = if (allHeartRange % 60 >= 10) "${allHeartRange % 60}"
                else "0${allHeartRange % 60}"
            } else if (allHeartRange >= 60) {
                val timeM = (allHeartRange / 60)
                m = if (timeM >= 10) "$timeM" else "0$timeM"
                s = if (allHeartRange % 60 >= 10) "${allHeartRange % 60}"
                else "0${allHeartRange % 60}"
            } else {
                s = if (allHeartRange % 60 >= 10) "${allHeartRange % 60}"
                else "0${allHeartRange % 60}"
            }
        }
        // Every part and separator is set to 16 in size and black_color. requireActivity() means
        // the fragment must be attached when this runs.
        return SpannableStringTool.get().append(h).setFontSize(16f)
            .setForegroundColor(ContextCompat.getColor(requireActivity(), R.color.black_color))
            .append(":").setFontSize(16f)
            .setForegroundColor(ContextCompat.getColor(requireActivity(), R.color.black_color))
            .append(m).setFontSize(16f)
            .setForegroundColor(ContextCompat.getColor(requireActivity(), R.color.black_color))
            .append(":").setFontSize(16f)
            .setForegroundColor(ContextCompat.getColor(requireActivity(), R.color.black_color))
            .append(s).setFontSize(16f)
            .setForegroundColor(ContextCompat.getColor(requireActivity(), R.color.black_color))
            .create()
    }


}
