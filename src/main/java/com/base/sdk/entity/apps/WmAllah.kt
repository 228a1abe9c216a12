package com.base.sdk.entity.apps

/** One of the names of Allah; [collect] is 1 for a favourite. */
data class WmAllah(val id: Int, val collect: Int)
