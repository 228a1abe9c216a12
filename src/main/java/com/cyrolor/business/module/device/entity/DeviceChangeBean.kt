/*
 * Data class holding two mutable names, with value-based equality and copy.
 */
package com.cyrolor.business.module.device.entity

data class DeviceChangeBean(var newName: String, var oldName: String)
