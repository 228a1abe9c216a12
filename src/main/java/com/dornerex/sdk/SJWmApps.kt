/*
 * Builds every watch-side app handler for one SJUniWatch and connects the watch's incoming traffic
 * to them. registerRoutes binds node URNs to handler callbacks through watch.registerNotify. It
 * also asks the alarm, camera, contact, find, muslim and weather handlers to register their own
 * routes. onVideoFrame picks a handler by frame index, and onTimeout picks one by URN prefix for
 * requests that expired. All handlers are created once with the class and share the same watch.
 */
package com.dornerex.sdk

import app.apps.AppAlarm
import app.apps.AppCamera
import app.apps.AppContact
import app.apps.AppFind
import app.apps.AppLanguage
import app.apps.AppMuslim
import app.apps.AppNotification
import app.apps.AppSport
import app.apps.AppWeather
import app.codec.CommandBuilder
import app.watch.AppPhoneHandler
import app.watch.AppQuickReplyHandler
import app.watch.AppWidgetSync
import app.watch.DateTimeSync
import app.watch.DialManager
import app.watch.MusicControlController
import app.watch.NavigationController
import app.watch.SjSensorCollector
import com.base.sdk.port.AbWmApps
import com.dornerex.sdk.entity.DataFormat
import com.dornerex.sdk.entity.MsgBean
import com.dornerex.sdk.entity.NodeData
import com.dornerex.sdk.entity.PayloadPackage

/** The SJ watch's apps: creates each handler and routes the nodes of its URNs to it. */
class SJWmApps(private val watch: SJUniWatch) : AbWmApps() {
    override val appAlarm = AppAlarm(watch)
    override val appCamera = AppCamera(watch)
    override val appContact = AppContact(watch)
    override val appDateTime = DateTimeSync(watch)
    override val appDial = DialManager(watch)
    override val appFind = AppFind(watch)
    override val appLanguage = AppLanguage(watch)
    override val appMusicControl = MusicControlController(watch)
    override val appMuslim = AppMuslim(watch)
    /**
     * The navigation handler's send thread starts here, when SJWmApps is constructed and before
     * registerRoutes runs; every other handler is only constructed.
     */
    override val appNavigation = NavigationController(watch).also { it.startSendThread() }
    override val appNotification = AppNotification(watch)
    override val appPhone = AppPhoneHandler(watch)
    override val appQuickReply = AppQuickReplyHandler(watch)
    override val appSensorCollector = SjSensorCollector(watch)
    override val appSport = AppSport(watch)
    override val appWeather = AppWeather(watch)
    override val appWidget = AppWidgetSync(watch)

    /**
     * The arguments given below are ASCII character codes, so urn(0x35, 0x34, 0x31, 0x30) names
     * the characters 5, 4, 1, 0.
     */
    private fun urn(vararg ids: Byte) = CommandBuilder.buildUrn(*ids)

    /**
     * No node from the watch reaches these handlers until this runs after construction; the last
     * six calls let handlers that know their own URNs register them.
     */
    fun registerRoutes() {
        // The result goes to timeEmitter only when one is pending (the safe call skips a null
        // emitter); isOk(node) decides success or failure.
        watch.registerNotify(URN_TIME) { _, node ->
            appDateTime.timeEmitter?.onSuccess(SJUniWatch.isOk(node))
        }
        watch.registerNotify(URN_DIAL_CURRENT) { pp, node -> appDial.handleCurrentDialNode(pp, node) }
        watch.registerNotify(URN_DIAL_DELETE) { _, node -> appDial.handleDeleteResult(node) }
        watch.registerNotify(URN_DIAL_LIST) { _, node -> appDial.handleDialsNode(node) }
        watch.registerNotify(URN_WIDGET) { pp, node -> appWidget.handleResponse(pp, node) }
        // music: '0' a control code from the watch, '1' the result of a title push, '2' music info on/off
        for (c in 0x30..0x32) {
            watch.registerNotify(urn(0x35, 0x34, c.toByte(), 0x30)) { _, node ->
                if (node.urn[2] == 0x32.toByte()) {
                    appMusicControl.onRequestOpenChanged(node.data.isNotEmpty() && node.data[0] == 1.toByte())
                } else {
                    appMusicControl.onNodeData(node)
                }
            }
        }
        watch.registerNotify(URN_PHONE) { pp, node ->
            if (pp.requestType == PayloadPackage.RequestType.NOTIFY && node.data.isNotEmpty()) {
                appPhone.onPhoneHangUp(node.data[0])
            }
        }
        watch.registerNotify(urn(0x35, 0x35, 0x31, 0x30)) { _, node -> appQuickReply.handleNodeData(node) }
        watch.registerNotify(urn(0x35, 0x35, 0x32, 0x30)) { _, node -> appQuickReply.handleNodeData(node) }
        watch.registerNotify(urn(0x35, 0x36, 0x31, 0x30)) { _, node -> appNavigation.onNodeData(node) }
        watch.registerNotify(urn(0x35, 0x36, 0x32, 0x30)) { _, node -> appNavigation.onNodeData(node) }
        // Sensor nodes use the characters A, 0, 0 plus 0, 1 or 2 (0x41 is 'A'), which is also the
        // 'A' prefix onTimeout sends to the collector.
        for (c in 0x30..0x32) {
            watch.registerNotify(urn(0x41, 0x30, 0x30, c.toByte())) { _, node -> appSensorCollector.dispatchNodeData(node) }
        }
        // Both test-file replies go to the same handler, which gets the whole node.
        watch.registerNotify(URN_TEST_FILE_START) { _, node -> (watch.wmSyncTestFile).handleResponse(node) }
        watch.registerNotify(URN_TEST_FILE_READ) { _, node -> (watch.wmSyncTestFile).handleResponse(node) }
        appAlarm.registerRoutes()
        appCamera.registerRoutes()
        appContact.registerRoutes()
        appFind.registerRoutes()
        appMuslim.registerRoutes()
        appWeather.registerRoutes()
    }

    /** A raw video frame from the watch: index 1/2 belong to the camera, 3/4 to navigation. */
    fun onVideoFrame(msg: MsgBean) {
        // Any other frame index is dropped.
        when (msg.index.toInt()) {
            1 -> appCamera.onPreviewRespond(msg)
            // Frame results are read from the first payload byte only; an empty payload is ignored
            // rather than read.
            2 -> if (msg.payloadLen > 0) appCamera.onFrameResult(msg.payload[0])
            3 -> appNavigation.onCameraRespondTime(msg)
            4 -> if (msg.payloadLen > 0) appNavigation.onFrameResult(msg.payload[0])
        }
    }

    /** A request sent without its own callback timed out: tell the handler of its URN. */
    fun onTimeout(msgBean: MsgBean, node: NodeData) {
        // urnString decodes the URN as ASCII, so the prefix tests below match byte pairs; for
        // example 0x34 0x39 reads "49" and 0x33 0x31 reads "31".
        val urn = node.urnString
        // Branches are tried in order and the first match wins; a URN with no match, such as the
        // test-file ones starting "90", is dropped.
        when {
            urn == String(URN_TIME) -> appDateTime.onTimeOut(msgBean, node)
            urn.startsWith("31") || urn.startsWith("32") || urn.startsWith("33") -> appDial.onTimeOut(msgBean, node)
            urn.startsWith("49") -> appWidget.completePending()
            urn.startsWith("56") -> appNavigation.failOnTimeout()
            urn.startsWith("A") -> appSensorCollector.failPendingRequest(node)
            // This branch also catches the phone URN, which reads "5500"; a FMT_NODATA node under
            // "55" falls past the "54" test and is dropped.
            urn.startsWith("55") && node.dataFmt != DataFormat.FMT_NODATA -> appQuickReply.onTimeOut(msgBean, node)
            urn.startsWith("54") -> appMusicControl.onSyncResult(false)
        }
    }

    companion object {
        val URN_TIME = CommandBuilder.buildUrn(49, 48, 48, 55)
        val URN_DIAL_CURRENT = CommandBuilder.buildUrn(51, 49)
        val URN_DIAL_DELETE = CommandBuilder.buildUrn(51, 50)
        val URN_DIAL_LIST = CommandBuilder.buildUrn(51, 51, 48, 48)
        val URN_WIDGET = CommandBuilder.buildUrn(0x34, 0x39)
        val URN_PHONE = CommandBuilder.buildUrn(0x35, 0x35, 0x30, 0x30)
        val URN_TEST_FILE_START = CommandBuilder.buildUrn(0x39, 0x30, 0x30, 0x30)
        val URN_TEST_FILE_READ = CommandBuilder.buildUrn(0x39, 0x30, 0x30, 0x31)
    }
}
