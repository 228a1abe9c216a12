/*
 * Sends a date and time to the watch as a JSON payload under the time URN and returns the outcome
 * as a Single<Boolean>. setDateTime keeps its emitter in timeEmitter, then builds the package and
 * sends it. If dateTime is null, buildTimePackage fills the fields from the device clock and
 * default time zone. A timeout reported through onTimeOut goes to notifyTimeout, which fails the
 * stored emitter with WmTimeOutException.
 */
package app.watch

import app.listener.HasNextAware
import com.base.sdk.entity.settings.WmDateTime
import com.base.sdk.exception.WmTimeOutException
import com.base.sdk.port.app.AbAppDateTime
import com.dornerex.sdk.SJUniWatch
import com.dornerex.sdk.SJWmApps
import com.dornerex.sdk.entity.MsgBean
import com.dornerex.sdk.entity.NodeData
import com.dornerex.sdk.entity.PayloadPackage
import com.dornerex.sdk.entity.old.TimeSyncBean
import com.dornerex.sdk.utils.TimeUtils
import com.cyrolor.basic.utils.GsonUtil
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.nio.charset.StandardCharsets
import java.util.TimeZone

class DateTimeSync (val sjUniWatch: SJUniWatch) : AbAppDateTime(), HasNextAware {
    /**
     * Holds only the emitter of the latest setDateTime call, so a later call replaces it and a
     * timeout reaches only the most recent request.
     */
    var timeEmitter: SingleEmitter<Boolean>? = null

    override fun notifyTimeout() {
        if (null != timeEmitter && !timeEmitter!!.isDisposed) {
            timeEmitter!!.onError(WmTimeOutException("time out exception"))
        }
    }

    override fun setDateTime(dateTime: WmDateTime?): Single<Boolean> {
        return Single.create { emitter ->
            timeEmitter = emitter
            // The emitter is stored before sending, so a timeout raised during or right after the
            // send can still reach it.
            sjUniWatch.sendExecuteNodeJsonCmdList(buildTimePackage(dateTime))
        }
    }

    fun buildTimePackage(dateTime: WmDateTime?): PayloadPackage {
        val uTimeSyncBean = TimeSyncBean()
        dateTime?.let {
            uTimeSyncBean.currDate = it.currentDate
            uTimeSyncBean.currTime = it.currentTime
            uTimeSyncBean.timeZoo = it.timeZone
            uTimeSyncBean.timestamp = it.timestamp
        } ?: kotlin.run {
            val safeDateFormat = TimeUtils.getSafeDateFormat("yyyy-MM-dd")
            uTimeSyncBean.currDate = TimeUtils.getNowString(safeDateFormat)
            // This is the short display name of the standard-time zone, not its ID.
            uTimeSyncBean.timeZoo = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
            val safeDateFormatTime = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss")
            uTimeSyncBean.currTime = TimeUtils.getNowString(safeDateFormatTime)
            // Epoch seconds, not milliseconds: 1700000000123 ms becomes 1700000000.
            uTimeSyncBean.timestamp = System.currentTimeMillis() / 1000
        }

        val json: String = GsonUtil.toJson(uTimeSyncBean)
        val data = json.toByteArray(StandardCharsets.UTF_8)
        sjUniWatch.wmLog.logD("SJ_SDK>>>>>", "4.5 同步时间信息:" + GsonUtil.toJson(uTimeSyncBean))
        val payloadPackage = PayloadPackage()
        payloadPackage.putData(SJWmApps.URN_TIME, data)
        return payloadPackage
    }

    /**
     * The timed-out message is only logged; the pending request fails through notifyTimeout.
     */
    override fun onTimeOut(msgBean: MsgBean, nodeData: NodeData) {
        sjUniWatch.wmLog.logE("tag","onTimeOut:${msgBean}")
        notifyTimeout()
    }
}
