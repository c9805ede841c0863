package com.onesignal;

/**
 * Stand-in for OneSignal's OSNotificationAction (see OneSignal): how the user answered a push,
 * by opening it or by pressing one of its action buttons.
 */
public class OSNotificationAction {
    public enum ActionType {
        Opened, ActionTaken
    }

    public ActionType type;
}
