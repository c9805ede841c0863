package com.onesignal;

/**
 * Stand-in for OneSignal's OSNotification (see OneSignal): a received push and its payload.
 */
public class OSNotification {
    public OSNotificationPayload payload;
}
