/*
 * Receives Firebase Cloud Messaging callbacks and forwards each one to a NotificationHandler built
 * around this service instance. New tokens pass through unchanged. Each incoming message is first
 * reduced to the handler's own RemoteMessage type.
 */
package iq.alkafeel.smartschools.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;

public class SerajFirebaseMessagingService extends FirebaseMessagingService {

    private final NotificationHandler notificationHandler = new NotificationHandler(this);

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        notificationHandler.onNewToken(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        notificationHandler.onMessageReceived(mapRemoteMessage(remoteMessage.getFrom(), remoteMessage));
    }

    private NotificationHandler.RemoteMessage mapRemoteMessage(String from, RemoteMessage remoteMessage) {
        // The middle argument is always a new empty map, so only the sender and the data payload
        // reach the handler.
        return new NotificationHandler.RemoteMessage(from, new HashMap<>(), remoteMessage.getData());
    }
}
