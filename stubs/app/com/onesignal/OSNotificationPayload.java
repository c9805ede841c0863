package com.onesignal;

import org.json.JSONObject;

/**
 * Stand-in for OneSignal's OSNotificationPayload (see OneSignal): the data the sender attached
 * to a push, or null when it attached none.
 */
public class OSNotificationPayload {
    public JSONObject additionalData;
}
