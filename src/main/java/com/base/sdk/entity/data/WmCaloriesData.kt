/*
 * One calorie reading; its timestamp comes from WmBaseSyncData.
 */
package com.base.sdk.entity.data

class WmCaloriesData(val calorie: Int) : WmBaseSyncData() {
    override fun toString(): String = "WmCaloriesData(calorie=$calorie, timestamp=$timestamp)"
}
