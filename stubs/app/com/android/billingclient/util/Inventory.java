package com.android.billingclient.util;

/**
 * Stand-in for the Charkhoone market SDK's Inventory (see IabHelper): what the user owns at the
 * market. The stand-in market owns nothing for anyone, so it is always empty.
 */
public class Inventory {

    public boolean hasPurchase(String sku) {
        return false;
    }
}
