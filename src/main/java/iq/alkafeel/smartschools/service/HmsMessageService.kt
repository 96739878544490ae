/*
 * Receives Huawei push callbacks and passes them to one NotificationHandler created with this
 * service. New tokens from either overload go to the handler's onNewToken. Incoming messages are
 * first converted to the handler's own RemoteMessage type. Token errors are only printed and never
 * reach the handler.
 */
package iq.alkafeel.smartschools.service

import android.os.Bundle
import android.util.Log
import com.huawei.hms.push.RemoteMessage

class HmsMessageService: com.huawei.hms.push.HmsMessageService() {

    private val notificationMessageHandler = NotificationHandler(this)

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.e("onNewToken: ", token)
        notificationMessageHandler.onNewToken(token)
    }

    override fun onNewToken(token: String, bundle: Bundle) {
        super.onNewToken(token, bundle)
        Log.e("onNewToken2: ", token)
        notificationMessageHandler.onNewToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.e("onMessageReceived: ", remoteMessage.messageId)
        notificationMessageHandler.onMessageReceived(mapRemoteMessage(remoteMessage))
    }

    override fun onTokenError(exception: Exception) {
        super.onTokenError(exception)
        exception.printStackTrace()
    }

    override fun onTokenError(exception: Exception, bundle: Bundle) {
        super.onTokenError(exception, bundle)
        exception.printStackTrace()
    }

    /**
     * Builds the handler's message from the sender, an empty HashMap and the payload data map.
     * Nothing else from the Huawei message is carried over.
     */
    private fun mapRemoteMessage(remoteMessage: RemoteMessage): NotificationHandler.RemoteMessage {
        return NotificationHandler.RemoteMessage(
                remoteMessage.from,
                HashMap(),
                remoteMessage.dataOfMap
        )
    }

}
