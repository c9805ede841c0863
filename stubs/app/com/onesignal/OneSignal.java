package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the OneSignal push SDK (com.onesignal, 3.x API), which no registry here serves.
 * Only the members the app calls. No network: the tags are kept on the device (in the app's
 * private preferences once init() has run), and an opened push reaches the registered handler
 * only through openNotificationForTest, which a test calls to simulate the user tapping a push.
 */
public class OneSignal {

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface GetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    /** Returned by startInit; init() registers what was set on it. */
    public static class Builder {
        final Context mContext;
        NotificationOpenedHandler mOpenedHandler;

        Builder(Context context) {
            mContext = context;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            mOpenedHandler = handler;
            return this;
        }

        public void init() {
            sOpenedHandler = mOpenedHandler;
            sStore = mContext.getSharedPreferences("onesignal_tags", Context.MODE_PRIVATE);
            try {
                sTags = new JSONObject(sStore.getString("tags", "{}"));
            } catch (JSONException e) {
                sTags = new JSONObject();
            }
        }
    }

    static NotificationOpenedHandler sOpenedHandler;
    // Null until init(); the tags are then read from and written to it.
    static SharedPreferences sStore;
    static JSONObject sTags = new JSONObject();

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static void sendTags(JSONObject tags) {
        try {
            for (java.util.Iterator<String> keys = tags.keys(); keys.hasNext(); ) {
                String key = keys.next();
                sTags.put(key, tags.get(key));
            }
        } catch (JSONException e) {
            return;
        }
        saveTags();
    }

    public static void sendTag(String key, String value) {
        try {
            sTags.put(key, value);
        } catch (JSONException e) {
            return;
        }
        saveTags();
    }

    public static void deleteTag(String key) {
        sTags.remove(key);
        saveTags();
    }

    /** Answers later on the main thread, as the SDK answers from its own thread. */
    public static void getTags(final GetTagsHandler handler) {
        final JSONObject tags;
        try {
            tags = new JSONObject(sTags.toString());
        } catch (JSONException e) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.tagsAvailable(tags);
            }
        });
    }

    /**
     * The push stand-in's delivery: hands the registered handler a push the user has opened
     * (type Opened) or answered with an action button (ActionTaken), with the given
     * additionalData. Called by tests only.
     */
    public static void openNotificationForTest(OSNotificationAction.ActionType type, JSONObject additionalData) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.action = new OSNotificationAction();
        result.action.type = type;
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.additionalData = additionalData;
        if (sOpenedHandler != null)
            sOpenedHandler.notificationOpened(result);
    }

    static void saveTags() {
        if (sStore != null)
            sStore.edit().putString("tags", sTags.toString()).apply();
    }
}
