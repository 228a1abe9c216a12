/*
 * Immutable hour, minute and id, exposed to Java as public fields through @JvmField.
 */
package com.base.sdk.entity.apps

class WmMuslimPrayTime(
    @JvmField val hour: Int,
    @JvmField val minute: Int,
    @JvmField val id: Int
) {
    override fun toString(): String = "WmMuslimPrayTime(hour=$hour, minute=$minute, id=$id)"
}
