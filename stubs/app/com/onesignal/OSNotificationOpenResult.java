package com.onesignal;

/**
 * Stand-in for OneSignal's OSNotificationOpenResult (see OneSignal): what the opened-handler
 * receives, the push and the user's action on it.
 */
public class OSNotificationOpenResult {
    public OSNotification notification;
    public OSNotificationAction action;
}
