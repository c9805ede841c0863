package com.android.billingclient.util;

/**
 * Stand-in for the billing helper's IabBroadcastReceiver (which tells the app that its purchases
 * changed at the market). The app only declares a field of this type and never makes one; the
 * stand-in market never changes a purchase by itself, so there is nothing to tell.
 */
public class IabBroadcastReceiver {
}
