/*
 * Bundles one SDK's feature APIs, from alarms and camera to weather and widgets, as abstract
 * values that a subclass must supply. Callers reach it through AbUniWatch.wmApps, or through
 * UNIWatchMate.getWmApps for whichever SDK is current. A handle taken before init publishes a
 * different SDK therefore keeps pointing at the old SDK's features. Nothing here holds state or
 * orders calls; each property stands alone.
 */
package com.base.sdk.port

import com.base.sdk.port.app.AbAppAlarm
import com.base.sdk.port.app.AbAppCamera
import com.base.sdk.port.app.AbAppContact
import com.base.sdk.port.app.AbAppDateTime
import com.base.sdk.port.app.AbAppDial
import com.base.sdk.port.app.AbAppFind
import com.base.sdk.port.app.AbAppLanguage
import com.base.sdk.port.app.AbAppMapNavigation
import com.base.sdk.port.app.AbAppMusicControl
import com.base.sdk.port.app.AbAppMuslim
import com.base.sdk.port.app.AbAppNotification
import com.base.sdk.port.app.AbAppPhone
import com.base.sdk.port.app.AbAppQuickReply
import com.base.sdk.port.app.AbAppSensorCollector
import com.base.sdk.port.app.AbAppSport
import com.base.sdk.port.app.AbAppWeather
import com.base.sdk.port.app.AbAppWidget

abstract class AbWmApps {
    abstract val appAlarm: AbAppAlarm
    abstract val appCamera: AbAppCamera
    abstract val appContact: AbAppContact
    abstract val appDateTime: AbAppDateTime
    abstract val appDial: AbAppDial
    abstract val appFind: AbAppFind
    abstract val appLanguage: AbAppLanguage
    abstract val appMusicControl: AbAppMusicControl
    abstract val appMuslim: AbAppMuslim
    abstract val appNavigation: AbAppMapNavigation
    abstract val appNotification: AbAppNotification
    abstract val appPhone: AbAppPhone
    abstract val appQuickReply: AbAppQuickReply
    abstract val appSensorCollector: AbAppSensorCollector
    abstract val appSport: AbAppSport
    abstract val appWeather: AbAppWeather
    abstract val appWidget: AbAppWidget
}
