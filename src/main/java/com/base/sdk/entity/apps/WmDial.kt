/*
 * Gson stores the private current field under the JSON name curr. The public curr getter reads it,
 * and setCurr is the only way to change it after construction.
 */
package com.base.sdk.entity.apps

import com.google.gson.annotations.SerializedName

/** A dial on the watch: its id, its kind (1 built in) and whether it is the current one. */
class WmDial(val id: String, val status: Int, curr: Boolean) {
    @SerializedName("curr")
    private var current: Boolean = curr

    val curr: Boolean
        get() = current

    fun setCurr(curr: Boolean) {
        current = curr
    }

    override fun toString(): String {
        return "WmDial(id='$id', status=$status, curr=$current)"
    }
}
