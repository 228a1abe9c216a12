/*
 * Fills one row of the sport details screen: invoking the updater compares the row's label with
 * localized label strings and writes the matching figure from the fragment's sportModleInfo into
 * the row's value, and sometimes its unit. Records with dataSources 1 read their figures from
 * exerciseApp. Records with dataSources 0 pick the outdoor, indoor or swimming record by exercise
 * type. Distances and speeds follow the SPManager unit setting, where 0 selects metric units. The
 * fragment must already hold sportModleInfo, because every branch dereferences it with !!, and a
 * label that matches no branch leaves the row unchanged.
 */
package com.cyrolor.business.module.sport.fragment

import com.cyrolor.business.BusinessApp
import com.cyrolor.business.R
import com.cyrolor.business.module.sport.entity.SportDetailsDataBean
import com.cyrolor.business.utils.NumberUtil
import com.cyrolor.business.utils.SPManager
import com.cyrolor.business.utils.UnitUtil
import com.cyrolor.devices.constants.SportType
import com.cyrolor.devices.utils.DateTimeUtil
import kotlin.math.roundToInt

// Exercise types 1, 9 and 3 read outdoor records, 2 and 4 indoor records, 5 swimming records.
internal class SportDetailsUpdater(private val detail: SportDetailsDataBean, private val fragment: SportDetailsFragment): () -> Unit {
    /**
     * The when tests each branch with equals, in source order, against strings resolved through
     * fragment.getString, so the first equal label wins. The fragment must be attached to a
     * context when this runs, or getString throws.
     */
    override fun invoke() {
        when (detail.name) {
            fragment.getString(R.string.sport_time) -> {
                // sportDuration is kept in seconds, as the hour and minute divisions below also
                // assume. It is scaled to milliseconds for millis2String, so 1800 becomes
                // 1,800,000.
                detail.value =
                    DateTimeUtil.millis2String(fragment.sportModleInfo!!.sportDuration * 1000L)
            }

            fragment.getString(R.string.calories) -> {
                // Calories are copied as text, with no unit conversion and no change to the row's
                // unit.
                detail.value = fragment.sportModleInfo!!.burnCalories.toString()
            }

            fragment.getString(R.string.title_distance) -> {
                // Starts at 0, so a source or exercise type without a distance record shows zero.
                // Each read goes through toFloat().toInt(), which truncates to whole metres, so
                // 1234.9 becomes 1234.
                var summaryDistance = 0
                if (fragment.sportModleInfo!!.dataSources == 1) {
                    // App-sourced records need exerciseApp to be present, because the !! throws
                    // when it is null.
                    summaryDistance = fragment.sportModleInfo!!.exerciseApp!!.sportsMileage.toFloat().toInt()
                } else if (fragment.sportModleInfo!!.dataSources == 0) {
                    if (SportType.isData1(fragment.sportModleInfo!!.exerciseType.toInt())
                        || SportType.isData9(fragment.sportModleInfo!!.exerciseType.toInt())
                        || SportType.isData3(fragment.sportModleInfo!!.exerciseType.toInt())
                    ) {
                        // A missing outdoor record leaves summaryDistance at 0 rather than
                        // failing.
                        if (fragment.sportModleInfo!!.exerciseOutdoor != null) {
                            summaryDistance =
                                fragment.sportModleInfo!!.exerciseOutdoor!!.reportDistance.toFloat()
                                    .toInt()
                        }
                    } else if (SportType.isData2(fragment.sportModleInfo!!.exerciseType.toInt())
                        || SportType.isData4(fragment.sportModleInfo!!.exerciseType.toInt())
                    ) {
                        if (fragment.sportModleInfo!!.exerciseIndoor != null) {
                            summaryDistance = fragment.sportModleInfo!!.exerciseIndoor!!.reportDistance.toFloat().toInt()
                        }
                    } else if (SportType.isData5(fragment.sportModleInfo!!.exerciseType.toInt())) {
                        if (fragment.sportModleInfo!!.exerciseSwimming != null) {
                            summaryDistance =
                                fragment.sportModleInfo!!.exerciseSwimming!!.reportDistance.toFloat().toInt()
                        } else {
                            // Resetting to 0 here still lets the unit choice below run, so a swim
                            // with no swimming record gets the small unit.
                            summaryDistance = 0
                        }
                        // For swimming, the unit is chosen from the raw metre count before any
                        // conversion. Below 1000 m the small unit is used, otherwise the large
                        // one, except that imperial distances under one mile keep the small unit.
                        if (summaryDistance < 1000) {
                            detail.unit = if (SPManager.getDeviceUnit() == 0) {
                                BusinessApp.getInstance().getString(R.string.unit_m)
                            } else {
                                BusinessApp.getInstance().getString(R.string.unit_yard)
                            }
                        } else {
                            detail.unit = if (SPManager.getDeviceUnit() == 0) {
                                BusinessApp.getInstance().getString(R.string.unit_km)
                            } else if (UnitUtil.km2mi(summaryDistance / 1000f) >= 1) {
                                BusinessApp.getInstance().getString(R.string.unit_mi)
                            } else {
                                BusinessApp.getInstance().getString(R.string.unit_yard)
                            }
                        }
                    } else {
                        // Types outside all three groups fall through to the generic km or mile
                        // formatting with a distance of 0.
                        summaryDistance = 0
                    }
                }

                // This runs for both data sources. The swim unit is only set in the device branch
                // above, so an app-sourced swim keeps whatever unit the row already had.
                if (SportType.isData5(fragment.sportModleInfo!!.exerciseType.toInt())) {
                    if (SPManager.getDeviceUnit() == 0) {
                        // Metric swims show raw metres below 1000 and kilometres from 1000 up: 800
                        // gives "800", and 1500 gives formatDistance(1.5f).
                        detail.value = if (summaryDistance < 1000) {
                            summaryDistance.toString()
                        } else {
                            NumberUtil.formatDistance(summaryDistance / 1000f)
                        }
                    } else {
                        // For imperial swims, 800 m becomes 0.8 km. If km2mi(0.8f) is below 1, the
                        // value is m2yard(800f) rounded to whole yards; otherwise the miles are
                        // formatted.
                        val miles = UnitUtil.km2mi(summaryDistance / 1000f)
                        detail.value =
                            if (miles >= 1) NumberUtil.formatDistance(miles) else UnitUtil.m2yard(
                                summaryDistance.toFloat()
                            ).roundToInt().toString()
                    }
                } else {
                    // For every other type the metres are shown in kilometres or miles and the
                    // unit is left untouched. For example, 5230 m gives formatDistance(5.23f) in
                    // metric, or formatDistance(km2mi(5.23f)) in imperial.
                    detail.value = NumberUtil.formatDistance(
                        if (SPManager.getDeviceUnit() == 0) summaryDistance / 1000f
                        else UnitUtil.km2mi(summaryDistance / 1000f)
                    )
                }
            }

            fragment.getString(R.string.avg_pace) -> {
                if (fragment.sportModleInfo!!.dataSources == 1) {
                    // App records pass only their stored avgPace, as an Int. The device branches
                    // below instead pass the duration in milliseconds together with the distance
                    // in metres.
                    detail.value = fragment.viewModel.calculateMinkm(
                        fragment.sportModleInfo!!.exerciseApp!!.avgPace.toInt()
                    )
                } else if (fragment.sportModleInfo!!.dataSources == 0) {
                    if (SportType.isData1(fragment.sportModleInfo!!.exerciseType.toInt())
                        || SportType.isData9(fragment.sportModleInfo!!.exerciseType.toInt())
                        || SportType.isData3(fragment.sportModleInfo!!.exerciseType.toInt())
                    ) {
                        if (fragment.sportModleInfo!!.exerciseOutdoor != null) {
                            // An outdoor record that is missing leaves the row's previous value in
                            // place; the same holds for the indoor and swimming branches.
                            detail.value = fragment.viewModel.calculateMinkm(
                                fragment.sportModleInfo!!.sportDuration * 1000L,
                                fragment.sportModleInfo!!.exerciseOutdoor!!.reportDistance.toFloat()
                            )
                        }
                    } else if (SportType.isData2(fragment.sportModleInfo!!.exerciseType.toInt())
                        || SportType.isData4(fragment.sportModleInfo!!.exerciseType.toInt())
                    ) {
                        if (fragment.sportModleInfo!!.exerciseIndoor != null) {
                            detail.value = fragment.viewModel.calculateMinkm(
                                fragment.sportModleInfo!!.sportDuration * 1000L,
                                fragment.sportModleInfo!!.exerciseIndoor!!.reportDistance.toFloat()
                            )
                        }
                    } else if (SportType.isData5(fragment.sportModleInfo!!.exerciseType.toInt())) {
                        if (fragment.sportModleInfo!!.exerciseSwimming != null) {
                            // The swim pace helper receives the duration in plain seconds, without
                            // the ×1000 scaling used for the other types.
                            detail.value = fragment.viewModel.calculateSwimMinkm(
                                fragment.sportModleInfo!!.sportDuration,
                                fragment.sportModleInfo!!.exerciseSwimming!!.reportDistance.toFloat()
                            )
                        }
                    }
                }
            }

            fragment.getString(R.string.speed) -> {
                if (fragment.sportModleInfo!!.dataSources == 1) {
                    // The app's avgSpeed is shown exactly as stored, with no metric or imperial
                    // conversion.
                    detail.value = fragment.sportModleInfo!!.exerciseApp!!.avgSpeed
                } else if (fragment.sportModleInfo!!.dataSources == 0) {
                    if (SportType.isData1(fragment.sportModleInfo!!.exerciseType.toInt())
                        || SportType.isData9(fragment.sportModleInfo!!.exerciseType.toInt())
                        || SportType.isData3(fragment.sportModleInfo!!.exerciseType.toInt())
                    ) {
                        if (fragment.sportModleInfo!!.exerciseOutdoor != null) {
                            // The metres are truncated, turned into kilometres, divided by 1.61
                            // when the setting is imperial, and then divided by the duration in
                            // hours. For example, 10000 m over 3600 s gives 10 in metric and about
                            // 6.21 in imperial. A zero duration makes the float division give
                            // Infinity or NaN.
                            detail.value = NumberUtil.formatDistance(
                                (fragment.sportModleInfo!!.exerciseOutdoor!!.reportDistance.toFloat()
                                    .toInt() / 1000f / if (SPManager.getDeviceUnit() == 0) 1f else 1.61f) / (fragment.sportModleInfo!!.sportDuration / 60f / 60f)
                            )
                        }
                    } else if (SportType.isData2(fragment.sportModleInfo!!.exerciseType.toInt())
                        || SportType.isData4(fragment.sportModleInfo!!.exerciseType.toInt())
                    ) {
                        if (fragment.sportModleInfo!!.exerciseIndoor != null) {
                            // Indoor records use the same formula as outdoor, reading
                            // exerciseIndoor's distance instead.
                            detail.value = NumberUtil.formatDistance(
                                (fragment.sportModleInfo!!.exerciseIndoor!!.reportDistance.toFloat()
                                    .toInt() / 1000f / if (SPManager.getDeviceUnit() == 0) 1f else 1.61f) / (fragment.sportModleInfo!!.sportDuration / 60f / 60f)
                            )
                        }
                    } else if (SportType.isData5(fragment.sportModleInfo!!.exerciseType.toInt())) {
                        if (fragment.sportModleInfo!!.exerciseSwimming != null) {
                            // Swims also get a per-hour speed from the same formula, not a pace.
                            detail.value = NumberUtil.formatDistance(
                                (fragment.sportModleInfo!!.exerciseSwimming!!.reportDistance.toFloat()
                                    .toInt() / 1000f / if (SPManager.getDeviceUnit() == 0) 1f else 1.61f) / (fragment.sportModleInfo!!.sportDuration / 60f / 60f)
                            )
                        }
                    }
                }
            }


            fragment.getString(R.string.heart_rate_average_heart_rate) -> {
                // Heart rate is filled only for device records of the outdoor or indoor groups.
                // App records, swims and any other type keep the row's previous value.
                if (fragment.sportModleInfo!!.dataSources == 0) {
                    if (SportType.isData1(fragment.sportModleInfo!!.exerciseType.toInt())
                        || SportType.isData9(fragment.sportModleInfo!!.exerciseType.toInt())
                        || SportType.isData3(fragment.sportModleInfo!!.exerciseType.toInt())
                    ) {
                        if (fragment.sportModleInfo!!.exerciseOutdoor != null) {
                            detail.value =
                                fragment.sportModleInfo!!.exerciseOutdoor!!.reportAvgHeart
                        }
                    } else if (SportType.isData2(fragment.sportModleInfo!!.exerciseType.toInt())
                        || SportType.isData4(fragment.sportModleInfo!!.exerciseType.toInt())
                    ) {
                        if (fragment.sportModleInfo!!.exerciseIndoor != null) {
                            detail.value =
                                fragment.sportModleInfo!!.exerciseIndoor!!.reportAvgHeart
                        }
                    }
                }
            }


            fragment.getString(R.string.title_steps) -> {
                if (fragment.sportModleInfo!!.dataSources == 0) {
                    if (SportType.isData1(fragment.sportModleInfo!!.exerciseType.toInt())
                        || SportType.isData9(fragment.sportModleInfo!!.exerciseType.toInt())
                        || SportType.isData3(fragment.sportModleInfo!!.exerciseType.toInt())
                    ) {
                        if (fragment.sportModleInfo!!.exerciseOutdoor != null) {
                            // The step count is copied as its raw text, so the comparison with "0"
                            // below is a string comparison.
                            detail.value =
                                fragment.sportModleInfo!!.exerciseOutdoor!!.reportTotalStep
                            // Only a zero count replaces the unit with the step unit; otherwise
                            // the row keeps its existing unit.
                            if (detail.value == "0") {
                                // The step unit is applied here, and only here, for outdoor
                                // records with a zero count.
                                detail.unit = fragment.getString(R.string.unit_step)
                            }
                        }
                    } else if (SportType.isData2(fragment.sportModleInfo!!.exerciseType.toInt())
                        || SportType.isData4(fragment.sportModleInfo!!.exerciseType.toInt())
                    ) {
                        if (fragment.sportModleInfo!!.exerciseIndoor != null) {
                            detail.value =
                                fragment.sportModleInfo!!.exerciseIndoor!!.reportTotalStep
                            if (detail.value == "0") {
                                // The indoor branch applies the same zero-count rule as the
                                // outdoor one.
                                detail.unit = fragment.getString(R.string.unit_step)
                            }
                        }
                    }
                }
            }

            fragment.getString(R.string.sport_avg_step_rate) -> {
                if (fragment.sportModleInfo!!.dataSources == 0) {
                    if (SportType.isData1(fragment.sportModleInfo!!.exerciseType.toInt())
                        || SportType.isData9(fragment.sportModleInfo!!.exerciseType.toInt())
                        || SportType.isData3(fragment.sportModleInfo!!.exerciseType.toInt())
                    ) {
                        if (fragment.sportModleInfo!!.exerciseOutdoor != null) {
                            // Zero steps give "0" directly, whatever the duration. Otherwise the
                            // rate is steps per minute, truncated: 3000 steps over 1800 s is 3000
                            // / 30 = 100.
                            if (fragment.sportModleInfo!!.exerciseOutdoor!!.reportTotalStep.toInt() == 0) {
                                detail.value = "0"
                            } else {
                                // reportTotalStep is parsed with toInt, which throws if the text
                                // is not a whole number.
                                detail.value = (fragment.sportModleInfo!!.exerciseOutdoor!!.reportTotalStep.toInt()
                                    .toFloat() / (fragment.sportModleInfo!!.sportDuration
                                        .toFloat() / 60f)).toInt().toString()
                            }
                        }
                    } else if (SportType.isData2(fragment.sportModleInfo!!.exerciseType.toInt())
                        || SportType.isData4(fragment.sportModleInfo!!.exerciseType.toInt())
                    ) {
                        if (fragment.sportModleInfo!!.exerciseIndoor != null) {
                            // The indoor step rate uses the same zero shortcut and the same
                            // truncating steps-per-minute formula as outdoor.
                            if (fragment.sportModleInfo!!.exerciseIndoor!!.reportTotalStep.toInt() == 0) {
                                detail.value = "0"
                            } else {
                                detail.value = (fragment.sportModleInfo!!.exerciseIndoor!!.reportTotalStep.toInt()
                                    .toFloat() / (fragment.sportModleInfo!!.sportDuration
                                        .toFloat() / 60f)).toInt().toString()
                            }
                        }
                    }
                }
            }


            fragment.getString(R.string.sport_swimming_stroke) -> {
                if (fragment.sportModleInfo!!.dataSources == 0) {
                    if (SportType.isData5(fragment.sportModleInfo!!.exerciseType.toInt())) {
                        if (fragment.sportModleInfo!!.exerciseSwimming != null) {
                            // A null description shows the no-data sign. Codes "0" to "4" map to
                            // the mixed, free, frog, back and butterfly strings, and any other
                            // code also shows the no-data sign.
                            if (fragment.sportModleInfo!!.exerciseSwimming!!.description == null) {
                                detail.value = fragment.getString(R.string.no_data_sign)
                            } else when (fragment.sportModleInfo!!.exerciseSwimming!!.description) {
                                "0" -> {
                                    detail.value =
                                        fragment.getString(R.string.sport_swimming_stroke_mixed)
                                }

                                "1" -> {
                                    detail.value =
                                        fragment.getString(R.string.sport_swimming_stroke_free)
                                }

                                "2" -> {
                                    detail.value =
                                        fragment.getString(R.string.sport_swimming_stroke_frog)
                                }

                                "3" -> {
                                    detail.value =
                                        fragment.getString(R.string.sport_swimming_stroke_back)
                                }

                                "4" -> {
                                    detail.value =
                                        fragment.getString(R.string.sport_swimming_stroke_butterfly)
                                }

                                else -> detail.value = fragment.getString(R.string.no_data_sign)
                            }
                        }
                    }
                }
            }


            fragment.getString(R.string.sport_strokes_number) -> {
                if (fragment.sportModleInfo!!.dataSources == 0) {
                    if (SportType.isData5(fragment.sportModleInfo!!.exerciseType.toInt())) {
                        if (fragment.sportModleInfo!!.exerciseSwimming != null) {
                            // The stroke count is copied as stored, with no unit handling.
                            detail.value = fragment.sportModleInfo!!.exerciseSwimming!!.numberOfSwims
                        }
                    }
                }
            }


            fragment.getString(R.string.pool_distance) -> {
                if (fragment.sportModleInfo!!.dataSources == 0) {
                    if (SportType.isData5(fragment.sportModleInfo!!.exerciseType.toInt())) {
                        if (fragment.sportModleInfo!!.exerciseSwimming != null) {
                            // The pool width is copied as stored, and its unit is not adjusted for
                            // the imperial setting.
                            detail.value = fragment.sportModleInfo!!.exerciseSwimming!!.poolWidth
                        }
                    }
                }
            }


            fragment.getString(R.string.number_of_trips) -> {
                if (fragment.sportModleInfo!!.dataSources == 0) {
                    if (SportType.isData5(fragment.sportModleInfo!!.exerciseType.toInt())) {
                        if (fragment.sportModleInfo!!.exerciseSwimming != null) {
                            // The turn count is copied as stored.
                            detail.value = fragment.sportModleInfo!!.exerciseSwimming!!.numberOfTurns
                        }
                    }
                }
            }


            fragment.getString(R.string.avg_swims) -> {
                if (fragment.sportModleInfo!!.dataSources == 0) {
                    if (SportType.isData5(fragment.sportModleInfo!!.exerciseType.toInt())) {
                        if (fragment.sportModleInfo!!.exerciseSwimming != null) {
                            // A null or empty stroke count yields an empty string, not the no-data
                            // sign. Otherwise strokes per minute are rounded: 600 strokes over
                            // 1200 s is 600 / 20 = 30. roundToInt throws when the quotient is NaN,
                            // for example zero strokes over a zero duration.
                            detail.value =
                                if (fragment.sportModleInfo!!.exerciseSwimming!!.numberOfSwims.isNullOrEmpty()) {
                                    ""
                                } else {
                                    (fragment.sportModleInfo!!.exerciseSwimming!!.numberOfSwims.toInt()
                                        .toFloat() / (fragment.sportModleInfo!!.sportDuration.toFloat() / 60f)).roundToInt()
                                        .toString()
                                }
                        }
                    }
                }
            }


            fragment.getString(R.string.avg_swolf) -> {
                if (fragment.sportModleInfo!!.dataSources == 0) {
                    if (SportType.isData5(fragment.sportModleInfo!!.exerciseType.toInt())) {
                        if (fragment.sportModleInfo!!.exerciseSwimming != null) {
                            // The average SWOLF is copied as stored, with no calculation.
                            detail.value =
                                fragment.sportModleInfo!!.exerciseSwimming!!.averageSwolf
                        }
                    }
                }
            }
        }
    }
}
