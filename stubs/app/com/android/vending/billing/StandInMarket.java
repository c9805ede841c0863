package com.android.vending.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

/**
 * Stand-in for a market app's billing service (Bazaar, Myket, Charkhoone: outside services not
 * here), behind IInAppBillingService and both IabHelper stand-ins. getBuyIntent answers as a
 * market does, RESPONSE_CODE 0 with a BUY_INTENT for its buy screen, MarketBuyActivity, whose
 * user pays nothing: it answers RESULT_CANCELED. Only a test's own call, through a helper
 * package's IabHelper.completeNextPurchaseForTest, arms the next getBuyIntent of the same app to
 * carry a purchase token, and MarketBuyActivity then reports a purchase of that sku with the
 * developer payload the app passed and the test's token. No key or signature is made or checked
 * here.
 */
public class StandInMarket extends IInAppBillingService.Stub {

    static final int RESPONSE_OK = 0;
    static final int RESPONSE_USER_CANCELED = 1;

    // Armed by completeNextPurchase for one purchase of one app (a test's application).
    static Context sArmedApp;
    static String sArmedToken;

    final Context mContext;

    public StandInMarket(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Called only by the IabHelper.completeNextPurchaseForTest hooks. */
    public static void completeNextPurchase(Context context, String purchaseToken) {
        sArmedApp = context.getApplicationContext();
        sArmedToken = purchaseToken;
    }

    /** Whether a test armed the next purchase of this app. */
    boolean nextPurchaseArmed() {
        return sArmedApp == mContext && sArmedToken != null;
    }

    /**
     * The IabHelper stand-ins' launchPurchaseFlow: unless a test armed this purchase, nothing
     * starts and the answer is RESPONSE_USER_CANCELED; otherwise the buy screen of getBuyIntent
     * is started for the activity's result, filled in with fillInIntent, and the answer is
     * RESPONSE_OK.
     */
    public int launchBuyScreen(Activity act, String sku, int requestCode, String developerPayload,
                               Intent fillInIntent) throws IntentSender.SendIntentException {
        if (!nextPurchaseArmed())
            return RESPONSE_USER_CANCELED;
        PendingIntent buyIntent = getBuyIntent(3, act.getPackageName(), sku, "inapp", developerPayload)
                .getParcelable("BUY_INTENT");
        act.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, fillInIntent, 0, 0, 0);
        return RESPONSE_OK;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                               String developerPayload) {
        Bundle answer = new Bundle();
        Intent buy = new Intent(mContext, MarketBuyActivity.class)
                .putExtra("packageName", packageName)
                .putExtra("productId", sku)
                .putExtra("developerPayload", developerPayload);
        if (nextPurchaseArmed()) {
            buy.putExtra("purchaseToken", sArmedToken);
            sArmedApp = null;
            sArmedToken = null;
        }
        answer.putInt("RESPONSE_CODE", RESPONSE_OK);
        answer.putParcelable("BUY_INTENT",
                PendingIntent.getActivity(mContext, 0, buy, PendingIntent.FLAG_UPDATE_CURRENT));
        return answer;
    }
}
