/*
 * Reads, writes and watches the watch's widget list through the widget URN. getWidgetList and
 * updateWidgetList save their emitter when subscribed and send a read or write command.
 * handleResponse then settles them. A binary reply rebuilds the shared widget list and resolves
 * the read, and an error-code reply resolves the write with a success flag. onDataReceived calls
 * completePending, which hands the current list to the read and observe emitters and false to the
 * write emitter, skipping any that are disposed.
 */
package app.watch

import com.base.sdk.entity.apps.WmWidget
import com.base.sdk.entity.apps.WmWidgetType
import com.base.sdk.port.app.AbAppWidget
import com.dornerex.sdk.SJUniWatch
import com.dornerex.sdk.SJWmApps
import com.dornerex.sdk.entity.DataFormat
import com.dornerex.sdk.entity.MsgBean
import com.dornerex.sdk.entity.NodeData
import com.dornerex.sdk.entity.PayloadPackage
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 应用小组件同步器
 * - getWidgetList（READ）：解析 WmWidget 列表
 * - updateWidgetList（WRITE）：解析 errCode
 * - observeWidgetList（OBSERVE）
 */
class AppWidgetSync(val sjUniWatch: SJUniWatch) : AbAppWidget(), core.spi.HasNext {

    /**
     * One list instance is cleared and refilled on every read, and that same instance goes to
     * every consumer, so a later read changes lists that were already delivered.
     */
    private val widgets = mutableListOf<WmWidget>()

    /**
     * Each field holds only the latest subscriber's emitter; a new subscription replaces the
     * earlier one.
     */
    private var readEmitter: SingleEmitter<MutableList<WmWidget>>? = null
    private var writeEmitter: SingleEmitter<Boolean>? = null
    private var observeEmitter: ObservableEmitter<MutableList<WmWidget>>? = null

    /**
     * A single Single held in a property; each subscription runs the block again and sends another
     * read command.
     */
    override var getWidgetList: Single<MutableList<WmWidget>> = Single.create { emitter ->
        readEmitter = emitter
        sjUniWatch.sendReadNodeCmdList(getWidgetListPayloadPackage())
    }

    /**
     * The parameter shadows the field, so only the caller's list is encoded and the cached list is
     * left unchanged.
     */
    override fun updateWidgetList(widgets: MutableList<WmWidget>): Single<Boolean> {
        return Single.create { emitter ->
            writeEmitter = emitter
            sjUniWatch.sendWriteNodeCmdList(updateWidgetListPayloadPackage(widgets))
        }
    }

    /**
     * Emits only from completePending, which pushes the current list each time and keeps the
     * stream open.
     */
    override var observeWidgetList: Observable<MutableList<WmWidget>> = Observable.create { emitter ->
        observeEmitter = emitter
    }

    override fun onDataReceived(msgBean: MsgBean, nodeData: NodeData) {
        // Runs for every message, whatever it holds; emitters already settled by handleResponse
        // are disposed and get skipped.
        completePending()
    }

    fun handleResponse(payloadPackage: PayloadPackage, nodeData: NodeData) {
        if (nodeData.dataFmt == DataFormat.FMT_BIN) {
            // Needs the count byte plus at least one type byte; a count-only reply does not
            // resolve the read here.
            if (nodeData.data.isNotEmpty() && nodeData.data.size > 1) {
                // The count is a signed byte, so only values from 1 to 127 let the loop run.
                val widgetLen: Byte = nodeData.data[0]
                widgets.clear()
                if (widgetLen > 0) {
                    // Every byte after the first is read, whatever the count says, and ids that
                    // match no type are dropped: [2, music id, unknown id] yields one widget.
                    for ((index, widget) in nodeData.data.withIndex()) {
                        // 首字节为小组件数量，其后每字节为一个小组件类型
                        if (index != 0) {
                            when (widget.toInt()) {
                                WmWidgetType.WIDGET_MUSIC.id -> widgets.add(WmWidget(WmWidgetType.WIDGET_MUSIC))
                                WmWidgetType.WIDGET_ACTIVITY_RECORD.id -> widgets.add(WmWidget(WmWidgetType.WIDGET_ACTIVITY_RECORD))
                                WmWidgetType.WIDGET_HEART_RATE.id -> widgets.add(WmWidget(WmWidgetType.WIDGET_HEART_RATE))
                                WmWidgetType.WIDGET_BLOOD_OXYGEN.id -> widgets.add(WmWidget(WmWidgetType.WIDGET_BLOOD_OXYGEN))
                                WmWidgetType.WIDGET_BREATH_TRAIN.id -> widgets.add(WmWidget(WmWidgetType.WIDGET_BREATH_TRAIN))
                                WmWidgetType.WIDGET_SPORT.id -> widgets.add(WmWidget(WmWidgetType.WIDGET_SPORT))
                                WmWidgetType.WIDGET_SPORT_RECORD.id -> widgets.add(WmWidget(WmWidgetType.WIDGET_SPORT_RECORD))
                                WmWidgetType.WIDGET_NOTIFY_MSG.id -> widgets.add(WmWidget(WmWidgetType.WIDGET_NOTIFY_MSG))
                                WmWidgetType.WIDGET_ALARM.id -> widgets.add(WmWidget(WmWidgetType.WIDGET_ALARM))
                                WmWidgetType.WIDGET_PHONE.id -> widgets.add(WmWidget(WmWidgetType.WIDGET_PHONE))
                                WmWidgetType.WIDGET_SLEEP.id -> widgets.add(WmWidget(WmWidgetType.WIDGET_SLEEP))
                                WmWidgetType.WIDGET_WEATHER.id -> widgets.add(WmWidget(WmWidgetType.WIDGET_WEATHER))
                                WmWidgetType.WIDGET_FIND_PHONE.id -> widgets.add(WmWidget(WmWidgetType.WIDGET_FIND_PHONE))
                                WmWidgetType.WIDGET_CALCULATOR.id -> widgets.add(WmWidget(WmWidgetType.WIDGET_CALCULATOR))
                                WmWidgetType.WIDGET_REMOTE_CAMERA.id -> widgets.add(WmWidget(WmWidgetType.WIDGET_REMOTE_CAMERA))
                                WmWidgetType.WIDGET_STOP_WATCH.id -> widgets.add(WmWidget(WmWidgetType.WIDGET_STOP_WATCH))
                                WmWidgetType.WIDGET_TIMER.id -> widgets.add(WmWidget(WmWidgetType.WIDGET_TIMER))
                                WmWidgetType.WIDGET_FLASH_LIGHT.id -> widgets.add(WmWidget(WmWidgetType.WIDGET_FLASH_LIGHT))
                                WmWidgetType.WIDGET_SETTING.id -> widgets.add(WmWidget(WmWidgetType.WIDGET_SETTING))
                            }
                        }
                    }
                }
                readEmitter?.onSuccess(widgets)
            }
        } else if (nodeData.dataFmt == DataFormat.FMT_ERRCODE) {
            // A first byte of 0 means success; any other value gives false.
            val isSuccess = nodeData.data[0] == 0.toByte()
            writeEmitter?.onSuccess(isSuccess)
        }
    }

    override fun completePending() {
        // A Single that has already emitted is disposed, so this never answers it a second time.
        readEmitter?.takeIf { !it.isDisposed }?.onSuccess(widgets)
        // A write still waiting here resolves as failed.
        writeEmitter?.takeIf { !it.isDisposed }?.onSuccess(false)
        observeEmitter?.takeIf { !it.isDisposed }?.apply {
            onNext(widgets)
        }
    }

    fun getWidgetListPayloadPackage(): PayloadPackage {
        val payload = PayloadPackage()
        // A read request sends the widget URN with an empty payload.
        payload.putData(SJWmApps.URN_WIDGET, byteArrayOf())
        return payload
    }

    fun updateWidgetListPayloadPackage(widgets: List<WmWidget>): PayloadPackage {
        val payload = PayloadPackage()
        // One count byte, then one id byte per widget: three widgets give four bytes, [3, id1,
        // id2, id3].
        val buffer = ByteBuffer.allocate(widgets.size + 1).order(ByteOrder.LITTLE_ENDIAN)
        buffer.put(widgets.size.toByte())
        widgets.forEach { buffer.put(it.type.id.toByte()) }
        payload.putData(SJWmApps.URN_WIDGET, buffer.array())
        return payload
    }
}
