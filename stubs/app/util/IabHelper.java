package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.StandInMarket;

/**
 * Stand-in for the Bazaar/Myket in-app billing helper util.IabHelper (the markets' helper
 * library, not here), over the stand-in market com.android.vending.billing.StandInMarket. Only
 * the members the app calls. Setup succeeds; nothing is owned (queryInventoryAsync gives an empty
 * Inventory); a purchase ends unpaid: unless the market says the next purchase is armed, the
 * purchase-finished listener gets a failure result (1, user canceled) and no Purchase, and no
 * buy screen starts. The public key is not used, as no signature is checked.
 * Only a test's own call to completeNextPurchaseForTest arms the next purchase; launchPurchaseFlow
 * then starts the market's buy intent for a result, and the market's answer comes back to the
 * activity's onActivityResult with the requestCode given, where the app reads it (this helper
 * calls no listener for it, as the app never hands the result back to it).
 */
public class IabHelper {

    static final String TAG = "IabHelper";

    // Codes of the market's billing service (0-8), and the helper's own (negative).
    static final String[] RESPONSE_DESC = {
            "OK", "User canceled", "Unknown", "Billing unavailable", "Item unavailable",
            "Developer error", "Error", "Item already owned", "Item not owned"};
    static final int IABHELPER_MARKET_ERROR = -1;

    final Context mContext;
    final Handler mHandler = new Handler(Looper.getMainLooper());
    StandInMarket mMarket;
    boolean mDebugLog = false;
    boolean mDisposed = false;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public IabHelper(Context ctx, String base64PublicKey) {
        mContext = ctx.getApplicationContext();
    }

    /**
     * The test hook: the next purchase this app starts is paid, with the app's developer
     * payload and this purchase token. Nothing else makes a purchase succeed.
     */
    public static void completeNextPurchaseForTest(Context context, String purchaseToken) {
        StandInMarket.completeNextPurchase(context, purchaseToken);
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        mMarket = new StandInMarket(mContext);
        post(new Runnable() {
            public void run() {
                listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
            }
        });
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        post(new Runnable() {
            public void run() {
                listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."),
                        new Inventory());
            }
        });
    }

    /** The market owns nothing of this app, so there is nothing to consume. */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        post(new Runnable() {
            public void run() {
                listener.onConsumeFinished(purchase, new IabResult(8, null));
            }
        });
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        logDebug("Constructing buy intent for " + sku + ", payload " + extraData);
        try {
            int response = mMarket.launchBuyScreen(act, sku, requestCode, extraData, new Intent());
            if (response != 0)
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
        } catch (Exception e) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_MARKET_ERROR, e.toString()), null);
        }
    }

    /** Async operations here take no lock, so there is none to release. */
    public void flagEndAsync() {
    }

    public void dispose() {
        mDisposed = true;
        mMarket = null;
    }

    public static String getResponseDesc(int code) {
        if (code >= 0 && code < RESPONSE_DESC.length)
            return code + ":" + RESPONSE_DESC[code];
        if (code == IABHELPER_MARKET_ERROR)
            return code + ":Market error";
        return code + ":Unknown response";
    }

    // Callbacks come later on the main thread, and not at all after dispose().
    void post(final Runnable callback) {
        mHandler.post(new Runnable() {
            public void run() {
                if (!mDisposed)
                    callback.run();
            }
        });
    }

    void logDebug(String msg) {
        if (mDebugLog)
            Log.d(TAG, msg);
    }
}
