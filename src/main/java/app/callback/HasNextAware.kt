/*
 * Both callbacks default to doing nothing, so an implementer overrides only the ones it needs.
 */
package app.callback

import com.dornerex.sdk.entity.MsgBean
import com.dornerex.sdk.entity.NodeData

/** A node handler told when a request of its timed out, and released on disconnect. */
interface HasNextAware {
    fun onTimeOut(msgBean: MsgBean, nodeData: NodeData) {}

    fun release() {}
}
