/*
 * Sends one notification as JSON to a two-byte id that CommandBuilder pads to a full URN; there is
 * no read and no push route.
 */
package app.apps

import app.codec.CommandBuilder
import com.base.sdk.entity.apps.WmNotification
import com.base.sdk.port.app.AbAppNotification
import com.dornerex.sdk.SJUniWatch
import com.dornerex.sdk.entity.PayloadPackage.RequestType
import io.reactivex.rxjava3.core.Single

/** Shows a phone notification on the watch ("1600", JSON). */
class AppNotification(private val watch: SJUniWatch) : AbAppNotification() {
    private val urn = CommandBuilder.buildUrn(0x31, 0x36)

    /**
     * Passes EXECUTE explicitly, as AppFind's commands do, while the other JSON writers use
     * writeJson's default.
     */
    override fun sendNotification(notification: WmNotification): Single<Boolean> =
        watch.writeJson(urn, notification, RequestType.EXECUTE)
}
