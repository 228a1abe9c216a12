/*
 * create maps a null name or number to an empty string.
 */
package com.base.sdk.entity.apps

data class WmContact(val name: String, val number: String) {
    companion object {
        fun create(name: String?, number: String?): WmContact = WmContact(name ?: "", number ?: "")
    }
}
