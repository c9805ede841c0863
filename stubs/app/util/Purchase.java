package util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for util.Purchase of the Bazaar/Myket billing helper (see IabHelper): one purchase as
 * the market reports it in INAPP_PURCHASE_DATA. The stand-in market's inventory is empty, so the
 * app is never handed one.
 */
public class Purchase {
    final String mOriginalJson;
    final String mSku;
    final String mDeveloperPayload;
    final String mToken;

    public Purchase(String jsonPurchaseInfo) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        mSku = o.optString("productId");
        mDeveloperPayload = o.optString("developerPayload");
        mToken = o.optString("purchaseToken");
    }

    public String getSku() { return mSku; }
    public String getDeveloperPayload() { return mDeveloperPayload; }
    public String getToken() { return mToken; }
    public String toString() { return "PurchaseInfo:" + mOriginalJson; }
}
