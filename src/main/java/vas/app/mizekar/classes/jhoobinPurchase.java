/*
 * Holds a ServiceConnection for the in-app billing AIDL service. When a binding connects, the
 * callback wraps the binder as an IInAppBillingService in mService, and on disconnect it clears
 * the field. The constructor only builds the callback, so mService stays null until something
 * binds mServiceConn and the system connects.
 */
package vas.app.mizekar.classes;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

public class jhoobinPurchase {


    IInAppBillingService mService;
    ServiceConnection mServiceConn;

    public jhoobinPurchase() {

        try {
            mServiceConn = new ServiceConnection() {

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    // Cleared so that code reading mService sees null once the service connection
                    // drops.
                    mService = null;
                }

                @Override
                public void onServiceConnected(ComponentName name,
                                               IBinder service) {
                    // asInterface returns a proxy over the remote binder, or the local object when
                    // the service runs in the same process.
                    mService = IInAppBillingService.Stub.asInterface(service);
                }
            };

        } catch (Exception ex) {

        }
    }

    void MakePayment(int userId, int objectId, int amount, String discountCode) {

    }
}
