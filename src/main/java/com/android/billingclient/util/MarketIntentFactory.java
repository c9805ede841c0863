/*
 * Contract for building an Intent from a Context; @Keep keeps it through code shrinking.
 */
package com.android.billingclient.util;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;

@Keep
public interface MarketIntentFactory {
    public Intent getIntentService(Context context);
}
