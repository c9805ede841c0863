package com.android.billingclient.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.StandInMarket;

/**
 * Stand-in for the Charkhoone market SDK's IabHelper (com.android.billingclient.util, not here),
 * over the stand-in market com.android.vending.billing.StandInMarket. Only the members the app
 * calls. Setup succeeds; a purchase ends unpaid: unless the market says the next purchase is
 * armed, the purchase-finished listener gets a failure result (1, user canceled) and no Purchase,
 * and no buy screen starts. The public key and the intent factory are not used: no signature is
 * checked and no market app is bound.
 * Only a test's own call to completeNextPurchaseForTest arms the next purchase;
 * launchPurchaseFlow then starts the market's buy intent for a result, filled in with the
 * setFillInIntent extras, and the market's answer comes back to the activity's onActivityResult
 * with the requestCode given, where the app reads it (this helper calls no listener for it).
 */
public class IabHelper {

    final Context mContext;
    final Handler mHandler = new Handler(Looper.getMainLooper());
    StandInMarket mMarket;
    Intent mFillInIntent = new Intent();
    boolean mDisposed = false;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public IabHelper(Context ctx, String base64PublicKey, MarketIntentFactory marketIntentFactory) {
        mContext = ctx.getApplicationContext();
    }

    /**
     * The test hook: the next purchase this app starts is paid, with the app's developer
     * payload and this purchase token. Nothing else makes a purchase succeed.
     */
    public static void completeNextPurchaseForTest(Context context, String purchaseToken) {
        StandInMarket.completeNextPurchase(context, purchaseToken);
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        mMarket = new StandInMarket(mContext);
        mHandler.post(new Runnable() {
            public void run() {
                if (!mDisposed)
                    listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
            }
        });
    }

    /** Extras the market's buy screen is started with, e.g. the user's number ("msisdn"). */
    public void setFillInIntent(Intent fillInIntent) {
        mFillInIntent = fillInIntent;
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        try {
            int response = mMarket.launchBuyScreen(act, sku, requestCode, extraData, mFillInIntent);
            if (response != 0)
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
        } catch (Exception e) {
            listener.onIabPurchaseFinished(new IabResult(-1, e.toString()), null);
        }
    }

    public void dispose() {
        mDisposed = true;
        mMarket = null;
    }
}
