/*
 * Takes received messages together with their node data, and separately can be told to resolve
 * whatever it is still waiting for.
 */
package core.spi

import com.dornerex.sdk.entity.MsgBean
import com.dornerex.sdk.entity.NodeData

/** A node handler that is told to finish what it waits for (reply or timeout). */
interface HasNext {
    fun onDataReceived(msgBean: MsgBean, nodeData: NodeData)

    fun completePending()
}
