/*
 * Holds a place by country, city and district, plus its longitude and latitude.
 */
package com.base.sdk.entity.apps

data class WmLocation(
    val country: String,
    val city: String,
    val district: String,
    val longitude: Double,       // 经度
    val latitude: Double,        // 纬度
) {
    /**
     * Prints only country and city; district and coordinates are left out.
     */
    override fun toString(): String {
        return "WmLocation(country='$country', city='$city'"
    }
}
