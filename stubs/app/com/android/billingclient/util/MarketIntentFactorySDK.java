package com.android.billingclient.util;

import android.content.Context;
import android.content.Intent;

import com.android.vending.billing.IInAppBillingService;

/**
 * Stand-in for the Charkhoone market SDK's MarketIntentFactorySDK (see IabHelper): the
 * MarketIntentFactory the app hands its IabHelper, naming the billing service to bind. Both
 * callers pass true; the stand-in market is the same either way and is reached in-process, so
 * the stand-in IabHelper binds nothing with it.
 */
public class MarketIntentFactorySDK implements MarketIntentFactory {

    public MarketIntentFactorySDK(boolean flag) {
    }

    @Override
    public Intent getIntentService(Context context) {
        return new Intent(IInAppBillingService.class.getName() + ".BIND").setPackage(context.getPackageName());
    }
}
