package com.base.sdk.entity.settings

/** Daily goals: steps, calories (small calories), distance (m) and activity duration (min). */
data class WmSportGoal(val steps: Int, val calories: Int, val distance: Int, val activityDuration: Short)
