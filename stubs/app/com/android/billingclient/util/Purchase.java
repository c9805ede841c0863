package com.android.billingclient.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Charkhoone market SDK's Purchase (see IabHelper): one purchase as the market
 * reports it in INAPP_PURCHASE_DATA. The stand-in helper hands the app none: a paid purchase
 * reaches the app through onActivityResult.
 */
public class Purchase {
    final String mOriginalJson;
    final String mDeveloperPayload;
    final String mToken;

    public Purchase(String jsonPurchaseInfo) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        mDeveloperPayload = o.optString("developerPayload");
        mToken = o.optString("purchaseToken");
    }

    public String getDeveloperPayload() { return mDeveloperPayload; }
    public String getToken() { return mToken; }
    public String toString() { return "PurchaseInfo:" + mOriginalJson; }
}
