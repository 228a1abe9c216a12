/*
 * Styles map title tabs on selection: the selected tab gets the primary color and the selected
 * background, and a deselected tab gets white text and the normal background.
 */
package com.cyrolor.business.module.map

import android.graphics.Color
import android.widget.TextView

import com.cyrolor.business.R

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * 地图页面 title切换时选中效果监听
 */
class MapTitleSelectionListener(private val titleText: TextView, private val activity: MapActivity) :
    CommonPagerTitleView.OnPagerTitleChangeListener {
    /**
     * Both the enter and leave handlers are empty, so the style switches at once on selection
     * instead of fading while scrolling.
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

    }

    /**
     * The activity is used only to resolve the primary color resource.
     */
    override fun onSelected(index: Int, totalCount: Int) {
        titleText.setTextColor(activity.getColor(R.color.primary))
        titleText.setBackgroundResource(R.drawable.shape_indicator_map_select_bg)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        titleText.setTextColor(Color.WHITE)
        titleText.setBackgroundResource(R.drawable.shape_indicator_map_normal_bg)
    }
}
