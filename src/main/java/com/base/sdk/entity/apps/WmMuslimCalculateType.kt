/*
 * Pairs a time-calculation type with a juristic-method type, both plain Ints.
 */
package com.base.sdk.entity.apps

data class WmMuslimCalculateType(val timeCalculateType: Int, val juristicMethodType: Int)
