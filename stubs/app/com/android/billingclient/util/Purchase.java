package com.android.billingclient.util;

import org.json.JSONException;

/**
 * Stand-in for the Charkhoone market SDK's Purchase (see IabHelper): the same class as the
 * util.Purchase stand-in, one purchase as the market reports it in INAPP_PURCHASE_DATA, shared by
 * extending it rather than copied. The stand-in helper hands the app none: a paid purchase
 * reaches the app through onActivityResult.
 */
public class Purchase extends util.Purchase {

    public Purchase(String jsonPurchaseInfo) throws JSONException {
        super(jsonPurchaseInfo);
    }
}
