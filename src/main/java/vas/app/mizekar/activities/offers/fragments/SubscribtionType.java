/*
 * Two subscription states; both offer fragments declare a field of this type.
 */
package vas.app.mizekar.activities.offers.fragments;

public enum SubscribtionType {
    Subscribed,
    UnSubscribed,

}
