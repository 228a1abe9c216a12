/*
 * Copies a SportModel into the fields the sport detail tabs read. The phone-GPS view and the
 * outdoor, indoor and swim report views are all built from the same model whatever its source, so
 * a tab picks the one that fits dataSources. Most report figures are turned into strings here, and
 * missing swim data gives empty strings or nulls.
 */
package com.cyrolor.business.module.sport.entity

import com.cyrolor.data.model.bean.SportModel
import com.cyrolor.data.model.table.SportItem

/**
 * One sport record as the sport detail tabs read it: the stored SportModel split into the phone-GPS
 * part (exerciseApp, dataSources 1) and the watch reports (outdoor, indoor, swimming; dataSources 0).
 * The reports keep their figures as text, the form the tabs parse and show.
 */
class SportModleInfo(sportModel: SportModel) {
    /** The stored record itself (track and heat-map points for the trajectory tab). */
    @JvmField val sportModel: SportModel = sportModel
    @JvmField var dataSources: Int = sportModel.dataSources
    /**
     * The type number is kept as text, and readers parse it back into sportType.
     */
    @JvmField var exerciseType: String = sportModel.sportType.toString()
    @JvmField var sportType: Int = sportModel.sportType
    /** Start of the sport, ms. */
    @JvmField var sportTime: Long? = sportModel.startTimestamp
    /** Seconds. */
    @JvmField var sportDuration: Int = sportModel.totalDuration
    /** Seconds. */
    @JvmField var exerciseTime: Int = sportModel.totalDuration
    /** Meters. */
    @JvmField var exerciseDistance: Float = sportModel.totalDistance.toFloat()
    /**
     * Negative totals are clamped before the unsigned conversion, so -5 becomes 0u and does not
     * wrap to 4294967291u. The same holds for calories on the next line.
     */
    var exerciseStep: UInt = sportModel.totalStep.coerceAtLeast(0).toUInt()
    var exerciseCalorie: UInt = sportModel.totalKcal.coerceAtLeast(0).toUInt()
    @JvmField var exerciseAvgHeartRate: Int = sportModel.avgHeart
    @JvmField var burnCalories: Int = sportModel.totalKcal
    /** Swimming: number of trips. */
    @JvmField var reportEs: Int? = sportModel.swimData?.turnCount
    /** Swimming: number of strokes. */
    @JvmField var reportIndex: Int? = sportModel.swimData?.strokesNumber
    /** Swimming: stroke (posture) code. */
    @JvmField var reportDetail: Int? = sportModel.swimData?.swimPosture
    @JvmField var value: String? = null

    /**
     * All four views are always built, including the ones that do not match this record's source,
     * so none of them is ever null.
     */
    @JvmField var exerciseApp: ExerciseApp = ExerciseApp(sportModel)
    @JvmField var exerciseOutdoor: ExerciseReport = ExerciseReport(sportModel)
    @JvmField var exerciseIndoor: ExerciseReport = ExerciseReport(sportModel)
    @JvmField var exerciseSwimming: ExerciseSwimming = ExerciseSwimming(sportModel)

    /** A sport recorded by the phone's GPS; pace in s/km, speed in km/h. */
    class ExerciseApp(sportModel: SportModel) {
        @JvmField var avgPace: String = sportModel.avgPace.toString()
        // A larger pace number means a slower pace, so the maximum pace takes the slowest pace and
        // the minimum takes the fastest.
        @JvmField var maxPace: String = sportModel.slowestPace.toString()
        @JvmField var minPace: String = sportModel.fastestPace.toString()
        @JvmField var avgSpeed: String = sportModel.avgSpeed.toString()
        @JvmField var maxSpeed: String = sportModel.fastestSpeed.toString()
        // One value per item, joined with commas and in item order. For example, paces 300 and 310
        // give "300,310", and a null list gives "".
        @JvmField var paceDatas: String = sportModel.mItemList.orEmpty().joinToString(",") { it.pace.toString() }
        @JvmField var speedDatas: String = sportModel.mItemList.orEmpty().joinToString(",") { it.speed.toString() }
        @JvmField var sportsMileage: String = sportModel.totalDistance.toString()
    }

    /** A watch report of an outdoor or indoor sport. */
    class ExerciseReport(sportModel: SportModel) {
        @JvmField var reportDistance: String = sportModel.totalDistance.toString()
        @JvmField var reportTotalStep: String = sportModel.totalStep.toString()
        @JvmField var reportFastPace: String = sportModel.fastestPace.toString()
        @JvmField var reportSlowestPace: String = sportModel.slowestPace.toString()
        @JvmField var reportMaxStepSpeed: String = sportModel.maxStrideFrequency.toString()
        @JvmField var reportAvgHeart: String = sportModel.avgHeart.toString()
        @JvmField var reportMaxHeart: String = sportModel.maxHeart.toString()
        @JvmField var reportMinHeart: String = sportModel.minHeart.toString()
        @JvmField var reportHeartWarmUp: String = sportModel.warmUpDuration.toString()
        @JvmField var reportHeartFatBurning: String = sportModel.fatBurningDuration.toString()
        @JvmField var reportHeartAerobic: String = sportModel.aerobicDuration.toString()
        @JvmField var reportHeartAnaerobic: String = sportModel.anaerobicDuration.toString()
        @JvmField var reportHeartLimitTime: String = sportModel.heartLimitDuration.toString()
        /**
         * A copy of the item list, so later changes to the model's list do not show through here.
         * A null list stays null.
         */
        @JvmField var sportParsing: List<SportItem>? = sportModel.mItemList?.let { ArrayList(it) }
    }

    /** A watch report of a swim. */
    class ExerciseSwimming(sportModel: SportModel) {
        @JvmField var reportDistance: String = sportModel.totalDistance.toString()
        /**
         * Without swim data, these swim figures become empty strings, not "null".
         */
        @JvmField var numberOfSwims: String = sportModel.swimData?.strokesNumber?.toString() ?: ""
        @JvmField var numberOfTurns: String = sportModel.swimData?.turnCount?.toString() ?: ""
        @JvmField var poolWidth: String = sportModel.swimData?.poolDistance?.toString() ?: ""
        @JvmField var averageSwolf: String = sportModel.swimData?.avgSwolf?.toString() ?: ""
        @JvmField var bestSwolf: String = sportModel.swimData?.bestSwolf?.toString() ?: ""
        @JvmField var maximumStrokeFrequency: String = sportModel.swimData?.maxStrokeFrequency?.toString() ?: ""
        @JvmField var reportFastPace: String = sportModel.fastestPace.toString()
        @JvmField var reportSlowestPace: String = sportModel.slowestPace.toString()
        /** Stroke code: 0 mixed, 1 free, 2 frog, 3 back, 4 butterfly. */
        @JvmField var description: String? = sportModel.swimData?.swimPosture?.toString()
        @JvmField var sportParsing: List<SportItem>? = sportModel.mItemList?.let { ArrayList(it) }
    }
}
