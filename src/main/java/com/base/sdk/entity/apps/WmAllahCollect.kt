/*
 * A versioned list of WmAllah entries, each carrying its own collect value.
 */
package com.base.sdk.entity.apps

data class WmAllahCollect(val version: Int, val allahList: List<WmAllah>)
