/*
 * The single callback, with no default, that both sync handlers implement to fail their pending
 * read.
 */
package callback

import com.dornerex.sdk.entity.MsgBean
import com.dornerex.sdk.entity.NodeData

/** Listener of a multi-packet health-sync read: told when the reply does not come in time. */
interface ChunkedSyncListener {
    fun onTimeOut(msgBean: MsgBean, nodeData: NodeData)
}
