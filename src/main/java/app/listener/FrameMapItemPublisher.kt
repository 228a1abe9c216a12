/*
 * Declares two timeout callbacks with no defaults: onTimeOut receives the timed-out message and
 * its node, and failOnTimeout takes nothing.
 */
package app.listener

import com.dornerex.sdk.entity.MsgBean
import com.dornerex.sdk.entity.NodeData

/** Publisher of video frames to the watch: told when a request of its timed out. */
interface FrameMapItemPublisher {
    fun onTimeOut(msgBean: MsgBean, nodeData: NodeData)

    fun failOnTimeout()
}
