/*
 * Every hook has a default, so an implementer overrides only what it uses: hasNext answers false
 * and updateHasNext drops its value. onTimeOut forwards to notifyTimeout, and onMessageTimeout
 * forwards to onTimeout.
 */
package app.listener

import com.dornerex.sdk.entity.MsgBean
import com.dornerex.sdk.entity.NodeData

/**
 * A node handler that SJUniWatch tells whether more packets follow and that a request of its
 * timed out. Each handler overrides the hooks it uses.
 */
interface HasNextAware {
    fun updateHasNext(v: Boolean) {}

    fun hasNext(): Boolean = false

    fun notifyTimeout() {}

    fun onTimeOut(msgBean: MsgBean, nodeData: NodeData) {
        notifyTimeout()
    }

    fun onMessageTimeout(msgBean: MsgBean, nodeData: NodeData) {
        onTimeout()
    }

    fun onTimeout() {}
}
