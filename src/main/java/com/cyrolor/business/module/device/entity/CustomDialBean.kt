/*
 * Mutable holder for one custom dial's image source, style, touch point, size and string fields;
 * each starts at zero, false, null or empty.
 */
package com.cyrolor.business.module.device.entity

import android.net.Uri

class CustomDialBean {
    var uri: Uri? = null
    var dialStyle = 0 // 表盘样式
    var isVideoThumb = false // 是否为视频封面
    var touchX = 0f
    var touchY = 0f
    var height = 0
    var width = 0
    var colorStatus = 0
    var provider: String = ""
    var create: String = ""
    var lastupdate: String = ""
    var uuid: String = ""
    var imagePath : String = ""
    var isFirst : Boolean = false
}
