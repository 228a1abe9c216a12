package com.base.sdk.entity.apps

/** A sport type of the watch; [fixed] marks the ones shown in the fixed list. */
data class WmSport(val id: Int, val type: Int, val fixed: Boolean)
