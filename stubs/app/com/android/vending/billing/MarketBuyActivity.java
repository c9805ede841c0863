package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for a market app's buy screen (see StandInMarket), started through its BUY_INTENT.
 * Unless a test armed the purchase (the intent then carries its purchaseToken), it answers as a
 * market whose user didn't pay: RESULT_CANCELED with RESPONSE_CODE 1 and no purchase data.
 * When armed, it answers as a market does after a payment: RESULT_OK with RESPONSE_CODE 0,
 * INAPP_PURCHASE_DATA (JSON: packageName, productId, purchaseTime, purchaseState 0,
 * developerPayload, purchaseToken) and an empty INAPP_DATA_SIGNATURE, as no signature is made.
 * Under Robolectric a test runs it from the started intent and hands its result to the
 * requesting activity.
 */
public class MarketBuyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent buy = getIntent();
        if (buy.getStringExtra("purchaseToken") == null) {
            setResult(RESULT_CANCELED, new Intent()
                    .putExtra("RESPONSE_CODE", StandInMarket.RESPONSE_USER_CANCELED));
            finish();
            return;
        }
        JSONObject purchase = new JSONObject();
        try {
            purchase.put("packageName", buy.getStringExtra("packageName"));
            purchase.put("productId", buy.getStringExtra("productId"));
            purchase.put("purchaseTime", System.currentTimeMillis());
            purchase.put("purchaseState", 0);
            purchase.put("developerPayload", buy.getStringExtra("developerPayload"));
            purchase.put("purchaseToken", buy.getStringExtra("purchaseToken"));
        } catch (JSONException e) {
            // Only a null key throws here.
            throw new IllegalStateException(e);
        }
        setResult(RESULT_OK, new Intent()
                .putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", purchase.toString())
                .putExtra("INAPP_DATA_SIGNATURE", ""));
        finish();
    }
}
