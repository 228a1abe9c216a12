/*
 * Builds a sport detail screen from one SportModleInfo that it reads out of SportViewModel when
 * the view is created. initData chooses a path by dataSources and then by exercise type. Source 1
 * draws pace and speed curves from comma-separated strings. Source 0 reveals a chosen set of
 * sections through showChart and fills their summary labels. showChart makes layouts visible and
 * passes the per-sample SportItem list to fillChart, which feeds all seven curve views at once and
 * pads short lists to 16 points through capacityExpansion. binding has to be inflated before
 * initView and initData run, and sportModleInfo has to be non-null before showChart or fillChart
 * is called, because both reach it through !!.
 */
package com.cyrolor.business.module.sport.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cyrolor.business.R
import com.cyrolor.business.databinding.FragmentSportChartBinding
import com.cyrolor.business.module.sport.entity.SportModleInfo
import com.cyrolor.business.module.sport.viewmodel.SportViewModel
import com.cyrolor.business.utils.SPManager
import com.cyrolor.business.utils.SpannableStringTool
import com.cyrolor.business.utils.UnitUtil
import com.cyrolor.data.model.table.SportItem
import com.cyrolor.devices.constants.SportType
import com.cyrolor.devices.utils.AppUtils
import kotlin.math.roundToInt

/**
 * Every label and chart is written once, during onCreateView. The code here registers no observer,
 * so later changes to the view model data do not reach the screen.
 */
class SportChartFragment : Fragment() {

    /**
     * Assigned in onCreateView before any other method uses it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSportChartBinding
    /**
     * Font family for the small unit suffix of each two-part SpannableStringTool label, never for
     * the number itself.
     */
    private val unitFontFamily: String = "sans-serif"
    /**
     * Set to true only on the early return in initData when no SportModleInfo is available.
     */
    private var isNoData = false

    /**
     * Obtained in initData with ViewModelProvider(this), so the instance is scoped to this
     * fragment. It also supplies the pace formatters calculateMinkm and calculateSwimMinkm.
     */
    lateinit var viewModel: SportViewModel

    /**
     * Snapshot of the view model value taken in initData. Every later access uses !! and relies on
     * the null check that ends initData early.
     */
    var sportModleInfo : SportModleInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation comes first because initView and initData write straight into binding.
        binding = FragmentSportChartBinding.inflate(inflater, container, false)
        initView()
        initData()
        return binding.root
    }

    /**
     * Sets the pace curve type to 1 before any data arrives; the source-1 path repeats the same
     * call.
     */
    fun initView() {
        binding.minkmLayout.mPaceCurveChartView.setType(1)
    }

    /**
     * Reads the info once through .value, then takes a single display path. dataSources 1 fills
     * pace and speed from raw strings. dataSources 0 tests the exercise type in a fixed order
     * (isData1 or isData9, isData3, isData2, isData4, isData5) and returns after the first match,
     * so a type passing several checks gets only the first layout. Any other dataSources value, or
     * a type that matches none, leaves every section at its layout default.
     */
    fun initData() {
        viewModel = ViewModelProvider(this).get(SportViewModel::class.java)
        // Hidden up front so that only the null case below shows the empty-state view.
        binding.noData.layoutNoData.visibility = View.GONE

        // 初始化运动图表信息
        sportModleInfo = viewModel.sportLiveData.sportModleInfo.value

        // With no info there is nothing to chart, so the empty-state view is shown and no section
        // is made visible.
        if (sportModleInfo == null) {
            binding.noData.layoutNoData.visibility = View.VISIBLE
            isNoData = true
            return
        }

        // exerciseApp is used only by the source-1 branch below.
        val exerciseApp = sportModleInfo!!.exerciseApp

        // Source 1 reads comma-separated strings on exerciseApp instead of a SportItem list.
        // fillChart and capacityExpansion are not involved here, so short series are drawn without
        // padding.
        if (sportModleInfo!!.dataSources == 1){
            AppUtils.tryBlock {
                binding.noData.layoutNoData.visibility = View.GONE

                val xList = ArrayList<Double>()
                val paceList = ArrayList<Double>()
                val speedList = ArrayList<Double>()

                binding.minkmLayout.minkmLayoutRoot.visibility = View.VISIBLE
                binding.minkmLayout.mPaceCurveChartView.setType(1)
                // The three stored pace values are truncated to Int and formatted by the
                // one-argument calculateMinkm.
                binding.minkmLayout.tvAvgMinKm.text = viewModel.calculateMinkm(exerciseApp.avgPace.toInt())
                binding.minkmLayout.tvMinMinKm.text = viewModel.calculateMinkm(exerciseApp.minPace.toInt())
                binding.minkmLayout.tvMaxMinKm.text = viewModel.calculateMinkm(exerciseApp.maxPace.toInt())

                val pacesSplit = exerciseApp.paceDatas.split(",")
                // Spreads the samples evenly over the session with x starting at 0. With
                // sportDuration 1800 and three samples, inc is 1800 / 60 / 3 = 10, giving x = 0,
                // 10, 20, so the last sample sits one step before the end.
                val inc = sportModleInfo!!.sportDuration / 60.0 /pacesSplit.size

                for (i in pacesSplit.indices) {
                    xList.add((inc * i))
                    // Each pace sample is kept as is when the device unit is 0 and is multiplied
                    // by 1.61 otherwise; for example, 300 becomes 483.0.
                    paceList.add((pacesSplit[i].toDouble() * if (SPManager.getDeviceUnit() == 0) 1f else 1.61f))
                }
                binding.minkmLayout.mPaceCurveChartView.setParameter(xList, paceList)



                binding.speedLayout.speedLayoutRoot.visibility = View.VISIBLE
                binding.speedLayout.mSpeedCurveChartView.setType(2)

                // The value is appended exactly as exerciseApp stores it. Only the suffix carries
                // a unit, built from the distance unit for the current device unit and the hour
                // string, and both parts are white.
                binding.speedLayout.tvAvgSpeed.text = SpannableStringTool.get().append(exerciseApp.avgSpeed)
                    .setFontSize(30f)
                    .setForegroundColor(Color.WHITE)
                    .append(" (${UnitUtil.getDistanceUnit(SPManager.getDeviceUnit())}/${getString(R.string.unit_hour)})")
                    .setFontFamily(unitFontFamily)
                    .setFontSize(16f)
                    .setForegroundColor(Color.WHITE)
                    .create()

                binding.speedLayout.tvMaxSpeed.text = SpannableStringTool.get().append(exerciseApp.maxSpeed)
                    .setFontSize(30f)
                    .setForegroundColor(Color.WHITE)
                    .append(" (${UnitUtil.getDistanceUnit(SPManager.getDeviceUnit())}/${getString(R.string.unit_hour)})")
                    .setFontFamily(unitFontFamily)
                    .setFontSize(16f)
                    .setForegroundColor(Color.WHITE)
                    .create()

                // xList is reused for the speed chart, so it is cleared first. The pace chart has
                // already received it. speedList is a separate list.
                xList.clear()
                // Speed gets its own step because speedDatas can hold a different number of
                // samples than paceDatas.
                val speedDatasSplit = exerciseApp.speedDatas.split(",")
                val inc1 = sportModleInfo!!.sportDuration / 60.0 /speedDatasSplit.size

                for (i in speedDatasSplit.indices) {
                    xList.add((inc1 * i))
                    // Speed is scaled the opposite way to pace: it is divided by 1.61 when the
                    // device unit is not 0, so 16.1 becomes 10.0.
                    speedList.add((speedDatasSplit[i].toDouble() / if (SPManager.getDeviceUnit() == 0) 1f else 1.61f))
                }
                binding.speedLayout.mSpeedCurveChartView.setParameter(xList, speedList)

            }
        }

        // Source 0 carries per-sample SportItem lists inside exerciseOutdoor, exerciseIndoor or
        // exerciseSwimming. Each cast to ArrayList requires sportParsing to be an ArrayList or
        // null.
        if (sportModleInfo!!.dataSources == 0){

            // 户外
            if (SportType.isData1(sportModleInfo!!.exerciseType.toInt()) || SportType.isData9(sportModleInfo!!.exerciseType.toInt())){
                // 显示并设置数据
                binding.noData.layoutNoData.visibility = View.GONE
                // Codes 0 and 2 reveal the pace and step sections, though fillChart still fills
                // all seven curves.
                showChart(sportModleInfo!!.exerciseOutdoor.sportParsing as ArrayList<SportItem>?, 0, 2)

                AppUtils.tryBlock {
                    // km
                    binding.minkmLayout.tvAvgMinKm.text = viewModel.calculateMinkm(sportModleInfo!!.sportDuration * 1000L,sportModleInfo!!.exerciseOutdoor!!.reportDistance.toFloat())
                    // The average label above uses the two-argument calculateMinkm with
                    // sportDuration times 1000 and the reported distance. The Min label shows
                    // reportSlowestPace and the Max label shows reportFastPace.
                    binding.minkmLayout.tvMinMinKm.text = viewModel.calculateMinkm(sportModleInfo!!.exerciseOutdoor!!.reportSlowestPace.toInt())
                    binding.minkmLayout.tvMaxMinKm.text = viewModel.calculateMinkm(sportModleInfo!!.exerciseOutdoor!!.reportFastPace.toInt())
                }

                // Both values stay 0 when no steps were recorded, which also keeps the stride
                // formula from dividing by a zero step count.
                AppUtils.tryBlock {
                    var avgStep = 0
                    if (sportModleInfo!!.exerciseOutdoor!!.reportTotalStep.toInt() != 0){
                        // Steps per minute, truncated: 6000 steps over sportDuration 1800 gives
                        // 6000 / 30 = 200.
                        avgStep = (sportModleInfo!!.exerciseOutdoor!!.reportTotalStep.toInt() / (sportModleInfo!!.sportDuration / 60f)).toInt()
                    }
                    var stride = 0
                    if (sportModleInfo!!.exerciseOutdoor!!.reportTotalStep.toInt() != 0){
                        // Distance is truncated to Int, multiplied by 100, divided by the step
                        // count, then scaled by 0.393 when the device unit is not 0. For distance
                        // 5000 and 6000 steps that gives 83.33, shown as 83, or 32 after scaling.
                        // The suffix switches between the cm and inch strings on the same unit
                        // check.
                        stride = ((sportModleInfo!!.exerciseOutdoor!!.reportDistance.toFloat().toInt() * 100f) / sportModleInfo!!.exerciseOutdoor!!.reportTotalStep.toInt() * if (SPManager.getDeviceUnit() == 0) 1f else 0.393f ).toInt()
                    }

                    // 步频
                    binding.stepLayout.tvAvgStep.text = SpannableStringTool.get().append(avgStep.toString())
                        .setFontSize(30f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.black_color))
                        .append(" (${getString(R.string.unit_step)}/${getString(R.string.unit_min)})")
                        .setFontFamily(unitFontFamily)
                        .setFontSize(16f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.primary_gray_9))
                        .create()

                    // 步幅
                    binding.stepLayout.tvStride.text = SpannableStringTool.get().append(stride.toString())
                        .setFontSize(30f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.black_color))
                        .append(" (" + (if (SPManager.getDeviceUnit() == 0) getString(R.string.unit_cm) else getString(R.string.unit_inch)) + ")")
                        .setFontFamily(unitFontFamily)
                        .setFontSize(16f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.primary_gray_9))
                        .create()

                    // 最高步频
                    binding.stepLayout.tvMaxStep.text = SpannableStringTool.get().append(sportModleInfo!!.exerciseOutdoor!!.reportMaxStepSpeed)
                        .setFontSize(30f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.black_color))
                        .append(" (${getString(R.string.unit_step)}/${getString(R.string.unit_min)})")
                        .setFontFamily(unitFontFamily)
                        .setFontSize(16f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.primary_gray_9))
                        .create()
                }
                // Returning here keeps the later type checks from changing this layout.
                return
            }

            // 户外
            if (SportType.isData3(sportModleInfo!!.exerciseType.toInt())){
                // 显示并设置数据
                binding.noData.layoutNoData.visibility = View.GONE
                // Codes 3 and 4 reveal the heart and calorie sections for this type.
                showChart(sportModleInfo!!.exerciseOutdoor.sportParsing as ArrayList<SportItem>?, 3, 4)
                AppUtils.tryBlock {
                    val exerciseOutdoor = sportModleInfo!!.exerciseOutdoor!!
                    // Heart values are appended as stored, with a bpm suffix and no arithmetic.
                    binding.heartLayout.tvAvgHeart.text = SpannableStringTool.get().append(exerciseOutdoor.reportAvgHeart)
                        .setFontSize(30f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.black_color))
                        .append(" (${getString(R.string.unit_bpm)})")
                        .setFontFamily(unitFontFamily)
                        .setFontSize(16f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.primary_gray_9))
                        .create()

                    binding.heartLayout.tvMinHeart.text = SpannableStringTool.get().append(exerciseOutdoor.reportMinHeart)
                        .setFontSize(30f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.black_color))
                        .append(" (${getString(R.string.unit_bpm)})")
                        .setFontFamily(unitFontFamily)
                        .setFontSize(16f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.primary_gray_9))
                        .create()

                    binding.heartLayout.tvMaxHeart.text = SpannableStringTool.get().append(exerciseOutdoor.reportMaxHeart)
                        .setFontSize(30f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.black_color))
                        .append(" (${getString(R.string.unit_bpm)})")
                        .setFontFamily(unitFontFamily)
                        .setFontSize(16f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.primary_gray_9))
                        .create()
                }

                AppUtils.tryBlock {
                    // 每分钟平均消耗
                    val avgCalories: Int = (sportModleInfo!!.burnCalories / (sportModleInfo!!.sportDuration / 60f)).roundToInt()
                    binding.calLayout.tvAvgCalories.text = SpannableStringTool.get().append(avgCalories.toString())
                        .setFontSize(30f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.black_color))
                        .append(" (${getString(R.string.unit_kcal)}/${getString(R.string.unit_min)})")
                        .setFontFamily(unitFontFamily)
                        .setFontSize(16f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.primary_gray_9))
                        .create()

                    // 卡路里
                    binding.calLayout.tvCalories.text = SpannableStringTool.get().append(sportModleInfo!!.burnCalories.toString())
                        .setFontSize(30f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.black_color))
                        .append(" (${getString(R.string.unit_kcal)})")
                        .setFontFamily(unitFontFamily)
                        .setFontSize(16f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.primary_gray_9))
                        .create()
                }
                // Ends initData so the indoor and swim checks are not evaluated.
                return
            }

            // 室内
            if (SportType.isData2(sportModleInfo!!.exerciseType.toInt())){
                // 显示并设置数据
                binding.noData.layoutNoData.visibility = View.GONE
                // Indoor types read from exerciseIndoor but reveal the same pace and step sections
                // as the outdoor branch.
                showChart(sportModleInfo!!.exerciseIndoor.sportParsing as ArrayList<SportItem>?, 0, 2)

                AppUtils.tryBlock {
                    // Same pace formulas as the outdoor branch, applied to exerciseIndoor's
                    // distance and pace fields.
                    binding.minkmLayout.tvAvgMinKm.text = viewModel.calculateMinkm(sportModleInfo!!.sportDuration * 1000L,sportModleInfo!!.exerciseIndoor!!.reportDistance.toFloat())
                    binding.minkmLayout.tvMinMinKm.text = viewModel.calculateMinkm(sportModleInfo!!.exerciseIndoor!!.reportSlowestPace.toInt())
                    binding.minkmLayout.tvMaxMinKm.text = viewModel.calculateMinkm(sportModleInfo!!.exerciseIndoor!!.reportFastPace.toInt())
                }

                AppUtils.tryBlock {
                    // 步频
                    var avgStep = 0
                    // Same zero-step guard as the outdoor branch; the stride below uses the same
                    // truncation and 0.393 scaling.
                    if (sportModleInfo!!.exerciseIndoor!!.reportTotalStep.toInt() != 0){
                        avgStep = (sportModleInfo!!.exerciseIndoor!!.reportTotalStep.toInt() / (sportModleInfo!!.sportDuration / 60f)).toInt()
                    }
                    var stride = 0
                    if (sportModleInfo!!.exerciseIndoor!!.reportTotalStep.toInt() != 0){
                        stride = ((sportModleInfo!!.exerciseIndoor!!.reportDistance.toFloat().toInt() * 100f) / sportModleInfo!!.exerciseIndoor!!.reportTotalStep.toInt() * if (SPManager.getDeviceUnit() == 0) 1f else 0.393f).toInt()
                    }

                    binding.stepLayout.tvAvgStep.text = SpannableStringTool.get().append(avgStep.toString())
                        .setFontSize(30f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.black_color))
                        .append(" (${getString(R.string.unit_step)}/${getString(R.string.unit_min)})")
                        .setFontFamily(unitFontFamily)
                        .setFontSize(16f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.primary_gray_9))
                        .create()

                    // 步幅
                    binding.stepLayout.tvStride.text = SpannableStringTool.get().append(stride.toString())
                        .setFontSize(30f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.black_color))
                        .append(" (" + (if (SPManager.getDeviceUnit() == 0) getString(R.string.unit_cm) else getString(R.string.unit_inch)) + ")")
                        .setFontFamily(unitFontFamily)
                        .setFontSize(16f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.primary_gray_9))
                        .create()

                    // 最高步频
                    binding.stepLayout.tvMaxStep.text = SpannableStringTool.get().append(sportModleInfo!!.exerciseIndoor!!.reportMaxStepSpeed)
                        .setFontSize(30f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.black_color))
                        .append(" (${getString(R.string.unit_step)}/${getString(R.string.unit_min)})")
                        .setFontFamily(unitFontFamily)
                        .setFontSize(16f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.primary_gray_9))
                        .create()
                }
                // Ends initData after the indoor step layout.
                return
            }

            // 室内
            if (SportType.isData4(sportModleInfo!!.exerciseType.toInt())){
                // 显示并设置数据
                binding.noData.layoutNoData.visibility = View.GONE
                // Indoor counterpart of the heart and calorie layout, fed from exerciseIndoor.
                showChart(sportModleInfo!!.exerciseIndoor.sportParsing as ArrayList<SportItem>?, 3, 4)

                AppUtils.tryBlock {
                    val exerciseIndoor = sportModleInfo!!.exerciseIndoor!!
                    binding.heartLayout.tvAvgHeart.text = SpannableStringTool.get().append(exerciseIndoor.reportAvgHeart)
                        .setFontSize(30f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.black_color))
                        .append(" (${getString(R.string.unit_bpm)})")
                        .setFontFamily(unitFontFamily)
                        .setFontSize(16f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.primary_gray_9))
                        .create()

                    binding.heartLayout.tvMinHeart.text = SpannableStringTool.get().append(exerciseIndoor.reportMinHeart)
                        .setFontSize(30f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.black_color))
                        .append(" (${getString(R.string.unit_bpm)})")
                        .setFontFamily(unitFontFamily)
                        .setFontSize(16f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.primary_gray_9))
                        .create()

                    binding.heartLayout.tvMaxHeart.text = SpannableStringTool.get().append(exerciseIndoor.reportMaxHeart)
                        .setFontSize(30f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.black_color))
                        .append(" (${getString(R.string.unit_bpm)})")
                        .setFontFamily(unitFontFamily)
                        .setFontSize(16f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.primary_gray_9))
                        .create()
                }

                AppUtils.tryBlock {
                    //每分钟平均消耗
                    val avgCalories: Int = (sportModleInfo!!.burnCalories / (sportModleInfo!!.sportDuration / 60f)).roundToInt()
                    // Same rounded calories-per-minute value as the outdoor branch.
                    binding.calLayout.tvAvgCalories.text = SpannableStringTool.get().append(avgCalories.toString())
                        .setFontSize(30f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.black_color))
                        .append(" (${getString(R.string.unit_kcal)}/${getString(R.string.unit_min)})")
                        .setFontFamily(unitFontFamily)
                        .setFontSize(16f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.primary_gray_9))
                        .create()

                    //卡路里
                    binding.calLayout.tvCalories.text = SpannableStringTool.get().append(sportModleInfo!!.burnCalories.toString())
                        .setFontSize(30f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.black_color))
                        .append(" (${getString(R.string.unit_kcal)})")
                        .setFontFamily(unitFontFamily)
                        .setFontSize(16f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.primary_gray_9))
                        .create()
                }
                return
            }

            // 游泳
            if (SportType.isData5(sportModleInfo!!.exerciseType.toInt())){
                binding.noData.layoutNoData.visibility = View.GONE
                // Codes 0, 5 and 6 reveal the pace, stroke and swolf sections, and the pace
                // section is reused for the swim pace labels.
                showChart(sportModleInfo!!.exerciseSwimming.sportParsing as ArrayList<SportItem>?, 0, 5, 6)

                // The average passes sportDuration to calculateSwimMinkm without the times-1000
                // used with calculateMinkm. Slowest and fastest go through the one-argument
                // overload.
                AppUtils.tryBlock {
                    // 计算配速
                    binding.minkmLayout.tvAvgMinKm.text = viewModel.calculateSwimMinkm(sportModleInfo!!.sportDuration,sportModleInfo!!.exerciseSwimming!!.reportDistance.toFloat())
                    binding.minkmLayout.tvMinMinKm.text = viewModel.calculateSwimMinkm(sportModleInfo!!.exerciseSwimming!!.reportSlowestPace.toInt())
                    binding.minkmLayout.tvMaxMinKm.text = viewModel.calculateSwimMinkm(sportModleInfo!!.exerciseSwimming!!.reportFastPace.toInt())
                }

                AppUtils.tryBlock {
                    // 划数
                    var avgSwims = "0"
                    // numberOfSwims is text. When it is null or empty the label stays "0";
                    // otherwise strokes per minute are truncated, so 600 strokes over
                    // sportDuration 1800 gives 20.
                    if (!sportModleInfo!!.exerciseSwimming!!.numberOfSwims.isNullOrEmpty()){
                        avgSwims = (sportModleInfo!!.exerciseSwimming!!.numberOfSwims.toInt() / (sportModleInfo!!.sportDuration / 60f)).toInt().toString()
                    }
                    binding.swimsLayout.tvAvg.text = SpannableStringTool.get().append(avgSwims)
                        .setFontSize(30f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.black_color))
                        .append(" (${getString(R.string.count)+"/"+getString(R.string.unit_min)})")
                        .setFontFamily(unitFontFamily)
                        .setFontSize(16f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.primary_gray_9))
                        .create()

                    // 最佳划数
                    var bestSwims = "0"
                    // The best value is shown as stored, with "0" substituted for null or empty.
                    if (!sportModleInfo!!.exerciseSwimming!!.maximumStrokeFrequency.isNullOrEmpty()){
                        bestSwims = sportModleInfo!!.exerciseSwimming!!.maximumStrokeFrequency
                    }
                    binding.swimsLayout.tvBest.text = SpannableStringTool.get().append(bestSwims)
                        .setFontSize(30f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.black_color))
                        .append(" (${getString(R.string.count)+"/"+getString(R.string.unit_min)})")
                        .setFontFamily(unitFontFamily)
                        .setFontSize(16f)
                        .setForegroundColor(ContextCompat.getColor(activity!!, R.color.primary_gray_9))
                        .create()
                }

                AppUtils.tryBlock {
                    // Swolf values are assigned as plain text with no unit suffix or styling,
                    // unlike the other labels.
                    binding.swolfLayout.tvAvg.text = sportModleInfo!!.exerciseSwimming!!.averageSwolf

                    binding.swolfLayout.tvBest.text = sportModleInfo!!.exerciseSwimming!!.bestSwolf
                }
                return
            }
        }

    }

    /**
     * 显示数据
     */
    fun showChart(data: ArrayList<SportItem>?, vararg type: Int){
        // Each code from 0 to 6 turns on one section. Other codes match no branch and are ignored,
        // and nothing is ever hidden here.
        for (item in type) {
            when (item) {
                0 -> binding.minkmLayout.minkmLayoutRoot.visibility = View.VISIBLE
                1 -> binding.speedLayout.speedLayoutRoot.visibility = View.VISIBLE
                2 -> binding.stepLayout.stepLayoutRoot.visibility = View.VISIBLE
                3 -> binding.heartLayout.heartLayoutRoot.visibility = View.VISIBLE
                4 -> binding.calLayout.calLayoutRoot.visibility = View.VISIBLE
                5 -> binding.swimsLayout.swimsLayoutRoot.visibility = View.VISIBLE
                6 -> binding.swolfLayout.swolfLayoutRoot.visibility = View.VISIBLE
            }
        }

        // Data is filled after the visibility loop. fillChart writes to every curve view, whether
        // or not its section is visible.
        fillChart(data)
    }

    /**
     * 填充图表数据
     */
    fun fillChart(deviceSportList: ArrayList<SportItem>?) {
        // Null or empty input draws 16 zero points on every curve. x runs from inc to 16 × inc, so
        // with sportDuration 1800 the points go from 1.875 to 30 and the last one lands at
        // sportDuration / 60.
        if (deviceSportList.isNullOrEmpty()){
            //无数据 显示默认数据
            val inc: Double = sportModleInfo!!.sportDuration / 60.0 / 16f
            val xList = ArrayList<Double>()
            val heartList = ArrayList<Double>()
            val paceList = ArrayList<Double>()
            val stepList = ArrayList<Double>()
            val speedList = ArrayList<Double>()
            val calList = ArrayList<Double>()
            val swimsList = ArrayList<Double>()
            val swolfList = ArrayList<Double>()
            for (i in 0 until 16) {
                xList.add(inc * (i+1))
                heartList.add(0.0)
                paceList.add(0.0)
                stepList.add(0.0)
                speedList.add(0.0)
                calList.add(0.0)
                swimsList.add(0.0)
                swolfList.add(0.0)
            }
            // All seven curves receive the same xList, so they share one time axis.
            binding.heartLayout.mHeartCurveChartView.setParameter(xList,heartList)
            binding.minkmLayout.mPaceCurveChartView.setParameter(xList,paceList)
            binding.stepLayout.mStepSpeedCurveChartView.setParameter(xList,stepList)
            binding.speedLayout.mSpeedCurveChartView.setParameter(xList,speedList)
            binding.calLayout.mCalCurveChartView.setParameter(xList,calList)
            binding.swimsLayout.mSwimsChartView.setParameter(xList,swimsList)
            binding.swolfLayout.mSwolfChartView.setParameter(xList,swolfList)

            return
        }

        // A non-empty list is padded to 16 in place. Because it is the same object cast from
        // sportParsing, the model's own list grows as well.
        AppUtils.tryBlock {
            // 数据不足16个时扩容
            if (deviceSportList.size < 16) {
                capacityExpansion(deviceSportList, 16 - deviceSportList.size)
            }
            // The step is taken after padding, so a 3-item list over 1800 uses 1800 / 60 / 16 =
            // 1.875 rather than 10. Lists of 16 or more are used at their full length.
            val inc: Double = sportModleInfo!!.sportDuration / 60.0 / deviceSportList.size
            val xList = ArrayList<Double>()
            val heartList = ArrayList<Double>()
            val paceList = ArrayList<Double>()
            val stepList = ArrayList<Double>()
            val speedList = ArrayList<Double>()
            val calList = ArrayList<Double>()
            val swimsList = ArrayList<Double>()
            val swolfList = ArrayList<Double>()
            for (i in deviceSportList.indices) {
                val item = deviceSportList[i]
                // x starts at inc rather than 0, so the last point sits at sportDuration / 60,
                // unlike the source-1 curves.
                xList.add(inc * (i + 1))
                // Every SportItem field is converted to Double and sent to its own curve,
                // whichever sections are visible.
                heartList.add(item.heartRate.toDouble())
                paceList.add(item.pace.toDouble())
                stepList.add(item.stepFrequency.toDouble())
                speedList.add(item.speed.toDouble())
                calList.add(item.calories.toDouble())
                swimsList.add(item.strokes.toDouble())
                swolfList.add(item.swolf.toDouble())
            }
            binding.heartLayout.mHeartCurveChartView.setParameter(xList, heartList)
            binding.minkmLayout.mPaceCurveChartView.setParameter(xList, paceList)
            binding.stepLayout.mStepSpeedCurveChartView.setParameter(xList, stepList)
            binding.speedLayout.mSpeedCurveChartView.setParameter(xList, speedList)
            binding.calLayout.mCalCurveChartView.setParameter(xList, calList)
            binding.swimsLayout.mSwimsChartView.setParameter(xList, swimsList)
            binding.swolfLayout.mSwolfChartView.setParameter(xList, swolfList)
        }
    }

    /**
     * 扩容
     */
    fun capacityExpansion(list: ArrayList<SportItem>, expansionNum: Int) {
        // 数据不足16个时插入重复项，必要时反转后递归扩容
        for (i in 0 until expansionNum){
            // Checked on each pass because the recursive call below may already have filled the
            // list. Every branch adds one item before any recursion, and nothing is added once the
            // size reaches 16, so a call with expansionNum equal to 16 minus the size ends with
            // exactly 16 items.
            if (list.size < 16){
                // Duplicates the item at odd index 2i+1 next to itself: [a, b, c] becomes [a, b,
                // b, c] at i = 0 and [a, b, b, c, c] at i = 1.
                if ((i * 2 + 1) < list.size) {
                    list.add(i * 2 + 1, list[i * 2 + 1])
                }else if ((i * 2 + 1) == list.size){
                    list.add(list[list.size - 1])
                }else {
                    // Past the end, the last item is duplicated and the list is reversed so that
                    // odd-index duplication restarts from the other end. At i = 3 the list becomes
                    // [c, c, c, c, b, b, a] before recursing with 9.
                    list.add(list.size - 1, list[list.size - 1])
                    list.reverse()
                    // The recursion works on the reversed list with the remaining shortfall and
                    // fills it to 16, so the outer loop's later passes find the list full and add
                    // nothing.
                    capacityExpansion(list, 16 - list.size)
                    // Reversing again restores the original direction. The recursion inserts only
                    // after index 0 or appends, so the first sample stays first and the last stays
                    // last.
                    list.reverse()
                }
            }
        }
    }
}
