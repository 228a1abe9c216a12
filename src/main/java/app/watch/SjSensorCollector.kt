/*
 * Bridges a watch's sensor-collection commands to Rx streams. Start and stop requests are encoded
 * into payloads keyed by CommandBuilder URNs and sent through sjUniWatch, and their emitters are
 * kept in fields. Later replies pass through dispatchNodeData, or through failPendingRequest on
 * failure, which route by URN bytes to those stored emitters.
 */
package app.watch

import app.codec.CommandBuilder
import com.base.sdk.entity.apps.WMSensorType
import com.base.sdk.entity.apps.WmSensorDataRequest
import com.base.sdk.entity.apps.WmSensorDataResponse
import com.base.sdk.exception.WmTimeOutException
import com.base.sdk.port.app.AbAppSensorCollector
import com.dornerex.sdk.SJUniWatch
import com.dornerex.sdk.entity.NodeData
import com.dornerex.sdk.entity.PayloadPackage
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.collections.copyOfRange

class SjSensorCollector(val sjUniWatch: SJUniWatch)
    : AbAppSensorCollector() {
    /**
     * Each field holds the latest subscriber's emitter and is never reset to null after use.
     */
    private var startEmitter: SingleEmitter<Boolean>? = null
    private var stopEmitter: SingleEmitter<Boolean>? = null
    private var dataEmitter: ObservableEmitter<WmSensorDataResponse>? = null

    override fun observeSensorDataBack(): Observable<WmSensorDataResponse> {
        return Observable.create<WmSensorDataResponse> {
            // A second subscription replaces the stored emitter, so earlier subscribers stop
            // receiving sensor data.
            dataEmitter = it
        }
    }

    override fun startCollectSensorData(request: WmSensorDataRequest): Single<Boolean> {
        return Single.create<Boolean> {
            startEmitter = it
            // Nothing is sent until the Single is subscribed, and it resolves only when a matching
            // reply reaches dispatchNodeData or failPendingRequest.
            sjUniWatch.sendExecuteNodeCmdList(buildStartPayload(request))
        }
    }

    override fun stopCollectSensorData(isRevert: Boolean): Single<Boolean> {
        return Single.create<Boolean> {
            stopEmitter = it
            sjUniWatch.sendExecuteNodeCmdList(buildStopPayload(isRevert))
        }
    }

    private fun buildStartPayload(request: WmSensorDataRequest): PayloadPackage {
        val payload = PayloadPackage()
        // Sensor type ordinal, then frequency ordinal. For example, ordinals 0 and 2 give [0x00,
        // 0x02].
        val buffer = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)
        buffer.put(request.sensorType.ordinal.toByte())
        buffer.put(request.sensorFrequency.ordinal.toByte())
        val urn = CommandBuilder.build(65)
        payload.putData(urn, buffer.array())
        return payload
    }

    private fun buildStopPayload(isRevert: Boolean): PayloadPackage {
        val payload = PayloadPackage()
        val buffer = ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN)
        // True sends [0x01], false sends [0x00].
        buffer.put((if (isRevert) 1 else 0).toByte())
        val urn = CommandBuilder.build(65, 48, 48, 49)
        payload.putData(urn, buffer.array())
        return payload
    }

    /**
     * 处理NodeData
     */
    fun dispatchNodeData(nodeData: NodeData){
        /**
         * 成功返回：00，其他为失败
         */
        if(nodeData.urn[0] == 65.toByte()) {
            // The fourth URN byte picks the reply kind: 48 for a start reply, 49 for a stop reply,
            // 50 for sensor data.
            if(nodeData.urn[3] == 48.toByte()) {
                startEmitter?.onSuccess(if (nodeData.data[0] == 0.toByte()) true else false)
            }else if(nodeData.urn[3] == 49.toByte()){
                stopEmitter?.onSuccess(if (nodeData.data[0] == 0.toByte()) true else false)
            }else if(nodeData.urn[3] == 50.toByte()){
                // 传感器类型(1 Byte)
                val type = if(nodeData.data[0] == 0.toByte()) WMSensorType.G_SENSOR else WMSensorType.OTHER
                // The byte is sign-extended, so 0xC8 becomes -56, not 200.
                val millisecond = nodeData.data[1].toShort()
                // The samples are everything after the two header bytes, so a two-byte payload
                // yields an empty array.
                val result = WmSensorDataResponse(type, millisecond, nodeData.data.copyOfRange(2, nodeData.data.size))
                dataEmitter?.onNext(result)
            }
        }
    }

    /**
     * 失败通知响应
     */
    fun failPendingRequest(nodeData: NodeData){
        if(nodeData.urn[0] == 65.toByte()) {
            if(nodeData.urn[3] == 48.toByte()) {
                startEmitter?.onSuccess(false)
            }else if(nodeData.urn[3] == 49.toByte()){
                stopEmitter?.onSuccess(false)
            }else if(nodeData.urn[3] == 50.toByte()){
                // onError ends the data stream, and later onNext calls on this emitter are
                // ignored.
                dataEmitter?.onError(WmTimeOutException("SensorData TimeOut"))
            }
        }
    }
}
