/*
 * A widget identified only by its WmWidgetType.
 */
package com.base.sdk.entity.apps

data class WmWidget(val type: WmWidgetType)
