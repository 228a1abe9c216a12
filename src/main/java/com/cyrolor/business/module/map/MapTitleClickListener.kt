/*
 * Click handler for one map title tab: it records the tab as selected, moves the indicator to it
 * and reruns the route search.
 */
package com.cyrolor.business.module.map

import android.view.View

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 点击切换的监听
 */
class MapTitleClickListener(
    private val activity: MapActivity, private val index: Int, private val
    commonNavigator: CommonNavigator
) : View.OnClickListener {
    /**
     * Clicking the tab that is already selected does nothing. The indicator is moved with a zero
     * scroll offset so it lands on the tab. The search reruns only when both search results are
     * set.
     */
    override fun onClick(view: View) {
        if (activity.roundTypeSelectedIndex != index) {
            activity.roundTypeSelectedIndex = index
            commonNavigator.onPageSelected(index)
            commonNavigator.onPageScrolled(index, 0f, 0)
            if (null != activity.firstSearchResultBean && null != activity.secondSearchResultBean) {
                activity.searchRouteResult(activity.roundTypeSelectedIndex, true)
            }
        }
    }
}
