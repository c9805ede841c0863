package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the markets' in-app billing service interface (the AIDL interface
 * com.android.vending.billing.IInAppBillingService that Bazaar, Myket and Charkhoone serve).
 * Only the members the app calls. No market app is here: the service behind it is
 * StandInMarket, reached in-process (asInterface gives the StandInMarket a binding hands over,
 * and null for a null or foreign binder, as a failed bind leaves the app).
 */
public interface IInAppBillingService extends IInterface {

    /**
     * Bundle with "RESPONSE_CODE" (0 = OK) and, when OK, "BUY_INTENT", a PendingIntent of the
     * market's buy screen, which answers the caller's onActivityResult.
     */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                        String developerPayload) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {
        static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IInAppBillingService asInterface(IBinder obj) {
            if (obj == null)
                return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IInAppBillingService ? (IInAppBillingService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
