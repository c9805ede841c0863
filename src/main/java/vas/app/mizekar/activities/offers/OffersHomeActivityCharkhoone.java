/*
 * Shows the subscription offers screen and runs in-app purchases of a package through IabHelper
 * and the app's server. onCreate picks SKU names from the isMTN extra, publishes itself as
 * OffersHomeActivity.context, binds views and builds the tabs. It then loads package details into
 * pkg1, pkg2 and pkg3, and the user's active package into the static flags. A purchase goes from
 * BuyPackage to MakePayment, which gets a payment id from the server, then to launchPurchaseFlow
 * with that id as developer payload, then to onActivityResult, which parses the returned JSON, and
 * finally to ConfirmPayment, which updates MainActivity.UserSubscriptionId and the flags and
 * rebuilds the tabs. Much of the state is static and shared with other classes, and many steps use
 * OffersHomeActivity.context instead of this.
 */
package vas.app.mizekar.activities.offers;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.android.billingclient.util.IabHelper;
import com.android.billingclient.util.IabResult;
import com.android.billingclient.util.Inventory;
import com.android.billingclient.util.MarketIntentFactorySDK;
import com.android.billingclient.util.Purchase;
import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.offers.fragments.OfferVijeFragmentCharkhoone;
import vas.app.mizekar.adapters.menu_items.MenuItems;
import vas.app.mizekar.adapters.offers.OffersTabPagerAdapterCharkhoone;
import vas.app.mizekar.classes.OfferDetailType;
import vas.app.mizekar.classes.PackageEnum;
import vas.app.mizekar.dialogs.AlertDialog;
import vas.app.mizekar.dialogs.GuestDialog;
import vas.app.mizekar.models.get_confirm_payment;
import vas.app.mizekar.models.get_make_payment;
import vas.app.mizekar.models.get_package_info;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.SlidingTabLayout;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class OffersHomeActivityCharkhoone extends AppCompatActivity {
    static final String TAG = "DEBUG_TAG";
    /**
     * Set only by mGotInventoryListener, from whether the inventory holds a purchase with SKU
     * "premium".
     */
    boolean mIsPremium = false;
    /**
     * Holds the payment id returned by MakePayment; it is also passed as the developer payload to
     * launchPurchaseFlow.
     */
    static String PaymentResult = null;
    static String ReferenceID = null;
    /**
     * SKU chosen in BuyPackage and read later by MakePayment's callback, so BuyPackage must run
     * before that callback fires.
     */
    static String Sku = null;
    static boolean PaymentConfirmResult = false;
    /**
     * Request code passed to launchPurchaseFlow; onActivityResult handles a result only when its
     * requestCode equals this value.
     */
    static final int RC_REQUEST = 1000;
    static String payload = null;
    /**
     * These three flags say which package is active. CheckUserPackageInfo resets them and
     * ConfirmPayment sets them; at most one is set by CheckUserPackageInfo.
     */
    public static boolean PackageRayeganIsActive = false;
    public static boolean PackagePayeIsActive = false;
    public static boolean PackageVijeIsActive = false;
    public static boolean isMTN=false;
    /**
     * Store SKU names; onCreate overwrites pkg_name_paye and pkg_name_vije, and ConfirmPayment
     * compares the purchased SKU against them.
     */
    public static String pkg_name_raygan="karishe_pkg_b0";
    public static String pkg_name_paye="mizekar_subscription";
    public static String pkg_name_vije="mizekar_subscription";
    public static final String pkg_name_vije_mci="mizekar_subscription";
    public static String active_pkg_name;
    static Boolean VerifyResult = false;
    String prevouseActivity;
    /**
     * Each list holds one single-entry map per package attribute (attribute id to display value)
     * for article ids 3388, 3389 and 3390 in that order; CheckPackageInfo refills them.
     */
    public static ArrayList<HashMap<Integer, String>> pkg1 = new ArrayList<>();
    public static ArrayList<HashMap<Integer, String>> pkg2 = new ArrayList<>();
    public static ArrayList<HashMap<Integer, String>> pkg3 = new ArrayList<>();
    TextViewIcon MenuBtn;
    OffersTabPagerAdapterCharkhoone adapter;
    ViewPager pager;
    IabHelper mHelper;
    ServiceConnection mServiceConn;
    IInAppBillingService mService;
    TextViewFontBold toolbarHeader;
    String versionName;
    /**
     * Static so setNotifsCount can be called without an instance; it is null until DefineViews has
     * run.
     */
    static TextViewFont NotifCountOnMenu;

    /**
     * Setup order matters here. OffersHomeActivity.context is assigned before DefineViews,
     * initializeTabs and CheckPackageInfo because all of them read it. DefineViews must also come
     * before setNotifsCount, which uses the view it binds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers_home_charkhoone);
        // Boolean.parseBoolean returns false for a missing extra, so no "isMTN" extra means the
        // non-MTN branch. Both branches give pkg_name_vije the same value; only pkg_name_paye
        // differs.
        isMTN = Boolean.parseBoolean(getIntent().getStringExtra("isMTN"));
        if (isMTN){
            pkg_name_vije=pkg_name_vije_mci;
            pkg_name_paye="karishe_pkg_b1";
        }else {
            pkg_name_vije=pkg_name_vije_mci;
            pkg_name_paye="karishe_pkg_b";
        }
        prevouseActivity = getIntent().getStringExtra("Caller-Activity");
        // If no caller was given, back navigation falls back to MainActivity.
        prevouseActivity = prevouseActivity != null ? prevouseActivity : MainActivity.class.getName();
        OffersHomeActivity.context = this;
        DefineViews();
        setNotifsCount("0");
        toolbarHeader.setText("بسته های ترکیبی");
        initializeTabs();
        // Both calls are asynchronous or depend on MainActivity state. CheckPackageInfo fills pkg1
        // to pkg3 later, while CheckUserPackageInfo sets the flags right away from
        // MainActivity.UserSubscriptionId.
        CheckPackageInfo();
        CheckUserPackageInfo();
        String base64EncodedPublicKey = "YOUR_BASE64_PUBLIC_KEY";
        mHelper = new IabHelper(this, base64EncodedPublicKey, new MarketIntentFactorySDK(true));

        // Setup is asynchronous. The listener only logs and returns on failure, and it does
        // nothing further on success.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    return;
                }

                if (mHelper == null) return;
            }
        });
        // The connection only records or clears the billing service binder; this class never binds
        // it.
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name,
                                           IBinder service) {
                mService = IInAppBillingService.Stub.asInterface(service);
            }
        };
    }

    /**
     * Handles the result of the purchase screen started with RC_REQUEST. Every path ends in
     * refreshInApp, so the helper is rebuilt after each purchase attempt.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean isError = false;
        if (requestCode == RC_REQUEST && data != null) {
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            // -1 is Activity.RESULT_OK. Any other result code, or a missing data intent, leads to
            // the error dialog below.
            if (resultCode == -1) {
                try {
                    JSONObject jo = new JSONObject(purchaseData);
                    String sku = jo.getString("productId");

                    // The developer payload is the payment id from MakePayment, so it must parse
                    // as an int. A non-numeric payload throws NumberFormatException, which this
                    // catch does not handle.
                    String developerPayload = jo.getString("developerPayload");
                    String purchaseToken = jo.getString("purchaseToken");
                    // The purchase token is passed to ConfirmPayment as the reference id, and the
                    // product id lets ConfirmPayment tell which package was bought.
                    ConfirmPayment(Integer.parseInt(developerPayload), purchaseToken, sku);
                } catch (JSONException e) {
                    AlertDialog dialog = new AlertDialog();
                    Bundle args = new Bundle();
                    args.putString("Description", getResources().getString(R.string.payment_error));
                    args.putString("ButtonText", getResources().getString(R.string.ok_text));
                    args.putString("Title", getResources().getString(R.string.payment_result_title));
                    args.putString("Image", "error");
                    dialog.setArguments(args);
                    UsableFunctions.ShowDialogs(dialog, OffersHomeActivity.context);
                }
            } else
                isError = true;
        } else
            isError = true;

        // isError is set only when the request code, data or result code check fails. A JSON
        // failure shows its own dialog inside the catch instead.
        if (isError == true) {
            AlertDialog dialog = new AlertDialog();
            Bundle args = new Bundle();
            args.putString("Description", getResources().getString(R.string.payment_error));
            args.putString("ButtonText", getResources().getString(R.string.ok_text));
            args.putString("Title", getResources().getString(R.string.payment_result_title));
            args.putString("Image", "error");
            dialog.setArguments(args);
            UsableFunctions.ShowDialogs(dialog, OffersHomeActivity.context);
        }
        refreshInApp();
    }

    /**
     * Throws away the current helper and starts a fresh one with the same key and market intent
     * factory. Exceptions from dispose are swallowed, so an already disposed helper does not stop
     * the rebuild.
     */
    public void refreshInApp() {
        try {
            mHelper.dispose();
        } catch (Exception ex) {
        }
        String base64EncodedPublicKey = "YOUR_BASE64_PUBLIC_KEY";
        mHelper = new IabHelper(this, base64EncodedPublicKey, new MarketIntentFactorySDK(true));

        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    return;
                }

                if (mHelper == null) return;

            }
        });
    }

    /**
     * Callback for an inventory query. On failure it only logs; on success it updates mIsPremium
     * and logs the outcome.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory   inventory) {

            Log.d(TAG, "Query inventory finished.");

            if (result.isFailure()) {
                Log.d(TAG, "Failed to query inventory: " + result);
                return;
            } else {
                Log.d(TAG, "Query inventory was successful.");
                mIsPremium = inventory.hasPurchase("premium");

                Log.d(TAG, "User is " + ((mIsPremium) ? "PREMIUM" : "NOT PREMIUM"));

                Log.d(TAG,"Initial inventory query finished; enabling main UI.");
            }

        }
    };

    /**
     * Derives the active package from MainActivity.UserSubscriptionId after calling
     * MainActivity.getHomePageResult. A null id is treated as "3388", which is the first package.
     * For example, "3389" sets only PackagePayeIsActive. Any other number leaves all three flags
     * false, and a non-numeric id throws NumberFormatException.
     */
    static void CheckUserPackageInfo() {
        MainActivity.getHomePageResult(OffersHomeActivity.context);
        PackageRayeganIsActive = false;
        PackagePayeIsActive = false;
        PackageVijeIsActive = false;
      if (MainActivity.UserSubscriptionId==null)MainActivity.UserSubscriptionId="3388";
        if (Integer.parseInt(MainActivity.UserSubscriptionId) == 3388) {
            PackageRayeganIsActive = true;
        } else if (Integer.parseInt(MainActivity.UserSubscriptionId) == 3389) {
            PackagePayeIsActive = true;
        } else if (Integer.parseInt(MainActivity.UserSubscriptionId) == 3390) {
            PackageVijeIsActive = true;
        }
    }

    /**
     * Hides the badge for "0" or an empty string and otherwise shows the count as text. A null
     * count throws, because equals is called on it.
     */
    public static void setNotifsCount(String count) {
        if (count.equals("0") || count.equals("")) {
            NotifCountOnMenu.setVisibility(View.GONE);
        } else {
            NotifCountOnMenu.setVisibility(View.VISIBLE);
            NotifCountOnMenu.setText(count);
        }
    }

    /**
     * Purchase callback. A failed result shows the error dialog. A payload that
     * verifyDeveloperPayload rejects still sends ConfirmPayment with an empty SKU, then shows the
     * error dialog. Otherwise it shows the confirm dialog.
     */
    private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
           = new IabHelper.OnIabPurchaseFinishedListener() {
       public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
           Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

           // if we were disposed of in the meantime, quit.
           if (mHelper == null) return;

           if (result.isFailure()) {
               AlertDialog dialog = new AlertDialog();
               Bundle args = new Bundle();
               args.putString("Description", getResources().getString(R.string.payment_error));
               args.putString("ButtonText", getResources().getString(R.string.ok_text));
               args.putString("Title", getResources().getString(R.string.payment_result_title));
               args.putString("Image", "error");
               dialog.setArguments(args);
               UsableFunctions.ShowDialogs(dialog, OffersHomeActivity.context);

               return;
           }

           if (!verifyDeveloperPayload(purchase)) {

               // Because the SKU is empty, ConfirmPayment matches neither package name, so no flag
               // or subscription id changes on this path.
               ConfirmPayment(Integer.parseInt(purchase.getDeveloperPayload()), purchase.getToken(), "");
               AlertDialog dialog = new AlertDialog();
               Bundle args = new Bundle();
               args.putString("Description", getResources().getString(R.string.payment_error));
               args.putString("ButtonText", getResources().getString(R.string.ok_text));
               args.putString("Title", getResources().getString(R.string.payment_result_title));
               args.putString("Image", "error");
               dialog.setArguments(args);
               UsableFunctions.ShowDialogs(dialog, OffersHomeActivity.context);

               return;
           }

           AlertDialog dialog = new AlertDialog();
           Bundle args = new Bundle();
           args.putString("Description", getResources().getString(R.string.payment_confirm));
           args.putString("ButtonText", getResources().getString(R.string.ok_text));
           args.putString("Title", getResources().getString(R.string.payment_result_title));
           args.putString("Image", "ok");
           dialog.setArguments(args);
           UsableFunctions.ShowDialogs(dialog, OffersHomeActivity.context);
           Log.d(TAG, "Purchase successful.");
       }
   };

    /**
     * Picks the SKU from the package type: Paye maps to pkg_name_paye and every other value maps
     * to pkg_name_vije. The sku argument is not read.
     */
    public void BuyPackage(String sku, int price, PackageEnum OfferPackage) {
       if (OfferPackage==PackageEnum.Paye){
           Sku = pkg_name_paye;
       }else Sku = pkg_name_vije;
        try {
            // Version lookup failures are ignored, leaving versionName unchanged.
            PackageInfo packageInfo = OffersHomeActivity.context.getPackageManager().getPackageInfo(OffersHomeActivity.context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
        }
        String userId = UsableFunctions.getSettingVariable(OffersHomeActivity.context, "UserID");
        // UserID "0" is a guest, who gets GuestDialog instead of a payment.
        if (userId.equals("0")) {
            DialogFragment dialog = new GuestDialog();
            UsableFunctions.ShowDialogs(dialog, OffersHomeActivity.context);
        } else if (MenuItems.isNameInserted("OffersHomeActivity", String.valueOf(price), String.valueOf(OfferPackage.value))) {
            MakePayment(Integer.valueOf(userId),"", "", OfferPackage.value, price, "", "");
        }
    }

    /**
     * Sends the purchase's payload, parsed as an int, and its token to the server confirm
     * endpoint. The callback sets VerifyResult and PaymentConfirmResult when it runs, and the
     * method returns whatever VerifyResult holds when enqueue returns. A non-numeric payload
     * throws before any call is made.
     */
    static boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        String SecurityCode = UsableFunctions.getSecurityCode(OffersHomeActivity.context);
        String userID = UsableFunctions.getSettingVariable(OffersHomeActivity.context, "UserID");
        Call<get_confirm_payment> call = NetworkHandler.getInstanceV2(OffersHomeActivity.context).ConfirmPayment(SecurityCode, Integer.parseInt(payload), p.getToken(), userID);
        call.enqueue(new retrofit2.Callback<get_confirm_payment>() {
            @Override
            public void onResponse(Call<get_confirm_payment> call, retrofit2.Response<get_confirm_payment> response) {
                get_confirm_payment result = response.body();
                if (result.isResult()) {
                    // Boolean.valueOf yields true only for the string "true" in any case; any
                    // other data, including null, gives false.
                    PaymentConfirmResult = Boolean.valueOf(result.getData());
                    VerifyResult = true;
                }
            }

            @Override
            public void onFailure(Call<get_confirm_payment> call, Throwable t) {
                VerifyResult = false;
            }
        });
        return VerifyResult;
    }

    /**
     * Asks the server to open a payment. On success the returned data becomes PaymentResult and is
     * passed as the developer payload to launchPurchaseFlow, which uses the Sku set by BuyPackage.
     * Only discountCode and the numeric arguments reach the server call; the other string
     * arguments go as empty strings. A network failure shows a snack, and exceptions from
     * launchPurchaseFlow are swallowed.
     */
    public void MakePayment(int payId, String articleName, String articleSize, int attId01, int value, String discountCode, String PID) {
        String SecurityCode = UsableFunctions.getSecurityCode(OffersHomeActivity.context);
        Call<get_make_payment> call = NetworkHandler.getInstanceV2(OffersHomeActivity.context).MakePayment(SecurityCode, 9, payId, "", "", attId01, value, discountCode, "");
        call.enqueue(new retrofit2.Callback<get_make_payment>() {
            @Override
            public void onResponse(Call<get_make_payment> call, retrofit2.Response<get_make_payment> response) {
                get_make_payment result = response.body();
                if (result.isResult()) {
                    PaymentResult = result.getData();
                    try {
                        mHelper.launchPurchaseFlow(OffersHomeActivity.context, Sku,
                                RC_REQUEST, mPurchaseFinishedListener, PaymentResult);
                    } catch (Exception e) {
                    }

                }
            }

            @Override
            public void onFailure(Call<get_make_payment> call, Throwable t) {
                UsableFunctions.showSnack(OffersHomeActivity.context, "ارتباط با مشکل روبرو شد");

            }
        });
        System.gc();
    }

    /**
     * Confirms a payment with the server and shows a non-cancelable progress dialog until the
     * reply arrives. The sku is copied into a final local so the callback can compare it with
     * pkg_name_vije and pkg_name_paye.
     */
    public void ConfirmPayment(int payId, String refId, String Sku) {
        final ProgressDialog progress = new ProgressDialog(OffersHomeActivity.context);

        final String sku = Sku;
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();
        Log.d("karishe", "ConfirmPayment");
        String SecurityCode = UsableFunctions.getSecurityCode(OffersHomeActivity.context);
        String userID = UsableFunctions.getSettingVariable(OffersHomeActivity.context, "UserID");
        Call<get_confirm_payment> call = NetworkHandler.getInstanceV2(OffersHomeActivity.context).ConfirmPayment(SecurityCode, payId, refId, userID);
        call.enqueue(new retrofit2.Callback<get_confirm_payment>() {
            @Override
            public void onResponse(Call<get_confirm_payment> call, retrofit2.Response<get_confirm_payment> response) {
                get_confirm_payment result = response.body();
                // The progress dialog is dismissed before the result is checked, so it closes on
                // both the success path and the error path.
                try {
                    progress.dismiss();
                } catch (Exception e) {
                }
                // A false result shows the payment_error_dub message rather than the generic
                // payment error.
                if (result.isResult()) {
                    try {
                        PaymentConfirmResult = Boolean.valueOf(result.getData());
                    } catch (Exception e) {
                    }
                    try {

                        AlertDialog dialog = new AlertDialog();
                        Bundle args = new Bundle();
                        args.putString("Description", getResources().getString(R.string.payment_confirm));
                        args.putString("ButtonText", getResources().getString(R.string.ok_text));
                        args.putString("Title", getResources().getString(R.string.payment_result_title));
                        args.putString("Image", "ok");
                        dialog.setArguments(args);
                        UsableFunctions.ShowDialogs(dialog, OffersHomeActivity.context);
                    } catch (Exception e) {
                    }
                    try {
                        // A matching package SKU makes that package active. For example, with the
                        // non-MTN names, a sku of "karishe_pkg_b" sets PackagePayeIsActive and
                        // subscription id "3389". The pager is then moved and the tabs are
                        // rebuilt, each inside its own try so that one failure does not skip the
                        // rest.
                        if (pkg_name_vije.toString().equals(sku)) {
                            PackageVijeIsActive = true;
                            MainActivity.UserSubscriptionId="3390";
                            try {
                                pager.setCurrentItem(1);
                                pager.setCurrentItem(2);
                            } catch (Exception e) {
                            }
                            try {
                                initializeTabs();
                            } catch (Exception e) {
                            }
                        }
                    } catch (Exception e) {
                    }
                    try {
                        // This check runs even after a vije match; only the paye branch returns
                        // early.
                        if (pkg_name_paye.toString().equals(sku)) {
                            PackagePayeIsActive = true;
                            MainActivity.UserSubscriptionId="3389";
                            try {
                                pager.setCurrentItem(1);
                                pager.setCurrentItem(2);
                            } catch (Exception e) {
                            }
                            try {
                                initializeTabs();
                            } catch (Exception e) {
                            }
                            return;
                        }
                    } catch (Exception e) {
                    }
                } else {

                    AlertDialog dialog = new AlertDialog();
                    Bundle args = new Bundle();
                    args.putString("Description", getResources().getString(R.string.payment_error_dub));
                    args.putString("ButtonText", getResources().getString(R.string.ok_text));
                    args.putString("Title", getResources().getString(R.string.payment_result_title));
                    args.putString("Image", "error");
                    dialog.setArguments(args);
                    UsableFunctions.ShowDialogs(dialog, OffersHomeActivity.context);
                }
            }

            @Override
            public void onFailure(Call<get_confirm_payment> call, Throwable t) {
                // Called on network failure. The progress dialog is closed here as well so that it
                // does not stay up.
                progress.dismiss();
                UsableFunctions.showSnack(OffersHomeActivity.context, "ارتباط با مشکل روبرو شد");
            }
        });
    }

    /**
     * Binds the toolbar, badge, pager and drawer views. The drawer layout, menu list and menu
     * adapter are published through OffersHomeActivity's static fields, which OpenDrawer,
     * CloseDrawer and getMenuAdapter read.
     */
    public void DefineViews() {
        NotifCountOnMenu = (TextViewFont) findViewById(R.id.NotifCountOnMenu);
        MenuBtn = (TextViewIcon) findViewById(R.id.MenuBtn);
        MenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OffersHomeActivityCharkhoone.OpenDrawer();
            }
        });
        toolbarHeader = (TextViewFontBold) findViewById(R.id.toolbarHeader);
        // The ripple background is applied only when UsableFunctions.checkAndroidVersion(19)
        // passes.
        if (UsableFunctions.checkAndroidVersion(19)) {
            MenuBtn.setBackgroundResource(R.drawable.ripple);
        }
        OffersHomeActivity.mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        OffersHomeActivity.menuList = (RecyclerView) findViewById(R.id.left_drawer);
        OffersHomeActivity.menuList.setLayoutManager(new LinearLayoutManager(this));
        OffersHomeActivity.MenuAdapter = new MenuItems(this);
        OffersHomeActivity.menuList.setAdapter(OffersHomeActivity.MenuAdapter);

        pager = (ViewPager) findViewById(R.id.pager);
    }

    /**
     * Creates a new adapter with a single tab title and attaches it to the pager and the sliding
     * tab strip, then shows the first page. Calling it again replaces the adapter, which is how
     * ConfirmPayment refreshes the pages.
     */
    public void initializeTabs() {
        SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        ArrayList<String> tabNames = new ArrayList<String>();
        tabNames.add("اشتراک");
        FragmentManager fragmetnManager = getSupportFragmentManager();
        adapter = new OffersTabPagerAdapterCharkhoone(fragmetnManager, OffersHomeActivity.context, tabNames);
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
        pager.setOffscreenPageLimit(1);
        pager.setCurrentItem(0);
    }

    /**
     * Opens the drawer on the end side and requires DefineViews to have set
     * OffersHomeActivity.mDrawerLayout first.
     */
    public static void OpenDrawer() {
        OffersHomeActivity.mDrawerLayout.openDrawer(Gravity.END);
    }

    public static void CloseDrawer() {
        OffersHomeActivity.mDrawerLayout.closeDrawers();
    }

    /**
     * After default back handling it starts the caller activity, by the class name from the
     * "Caller-Activity" extra or by MainActivity, with a fade transition, then finishes this one.
     */
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent().setComponent(
                new ComponentName(this.getPackageName(),
                        prevouseActivity != null ? prevouseActivity
                                : MainActivity.class.getName())));
        OffersHomeActivityCharkhoone.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static MenuItems getMenuAdapter() {
        return OffersHomeActivity.MenuAdapter;
    }

    /**
     * Formats an offer detail for display and returns "" for null, empty or blank input.
     * ProjectsRemainsDayPreview appends the day word, so "3" becomes "3 روز". MonthlyProject
     * replaces "9999" with a fixed label and then falls through to return any other value
     * unchanged. MonthlySkill and MonthlyProposal return the value as is. Price "0" gives the
     * no-cost label, and "5000" gives "(5000 تومان)". Any other type returns "".
     */
    public static String OfferDetailToNiceString(String value, OfferDetailType offerDetailType) {
        String result=value;
        if (value==null || TextUtils.isEmpty(value) || value.trim().equals(""))return "";
        switch (offerDetailType){
            case ProjectsRemainsDayPreview:
                result= value + " روز";
                break;
            case MonthlyProject:
                if (value.trim().equals("9999"))result= "نامحدود";
            case MonthlySkill:
            case MonthlyProposal:
                break;
            case Price:
                if (value.trim().equals("0"))result= "(بدون هزینه)";
                else result="("+value+" تومان)";
                break;
            default:
                result="";
                break;
        }
        return result;
    }

    /**
     * Loads package attributes from the server behind a non-cancelable progress dialog, refills
     * pkg1 to pkg3 and then lets OfferVijeFragmentCharkhoone rearrange its content for the current
     * isMTN value.
     */
    public void CheckPackageInfo() {
        final ProgressDialog progress = new ProgressDialog(OffersHomeActivity.context);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();
        Call<get_package_info> call = NetworkHandler.getInstanceV2(OffersHomeActivity.context).GetPackageInfo("0");
        call.enqueue(new retrofit2.Callback<get_package_info>() {
            @Override
            public void onResponse(Call<get_package_info> call, retrofit2.Response<get_package_info> response) {
                get_package_info result = response.body();
                progress.dismiss();
                // The lists are cleared before the result check, so a server-side failure leaves
                // them empty rather than stale.
                pkg1.clear();
                pkg2.clear();
                pkg3.clear();
                if (result.isResult()) {
                    for (int i = 0; i < result.getData().GetPackageInfo().size(); i++) {
                        HashMap<Integer, String> temp = new HashMap<Integer, String>();
                        // Each row becomes a single-entry map from attribute id to value. An empty
                        // id becomes 0 and an empty value becomes "-". For example, id "" with
                        // value "12" becomes {0="12"}.
                        temp.put(TextUtils.isEmpty(result.getData().GetPackageInfo().get(i).getAttId()) ? 0 : Integer.parseInt(result.getData().GetPackageInfo().get(i).getAttId())
                                , TextUtils.isEmpty(result.getData().GetPackageInfo().get(i).getValue()) ? "-" : result.getData().GetPackageInfo().get(i).getValue());
                        // Rows are routed by article id, with "3388" going to pkg1, "3389" to pkg2
                        // and "3390" to pkg3; rows with any other id are dropped.
                        if (result.getData().GetPackageInfo().get(i).getArticleId().equals("3388")) {
                            pkg1.add(temp);
                        } else if (result.getData().GetPackageInfo().get(i).getArticleId().equals("3389")) {
                            pkg2.add(temp);
                        } else if (result.getData().GetPackageInfo().get(i).getArticleId().equals("3390")) {
                            pkg3.add(temp);
                        }
                    }
                    OfferVijeFragmentCharkhoone.ArrangeInfo(isMTN);
                } else {
                    UsableFunctions.showSnack(OffersHomeActivity.context, result.getError());
                }
            }

            @Override
            public void onFailure(Call<get_package_info> call, Throwable t) {
                progress.dismiss();
                // The snack is shown only while the shared context still exists and is not
                // finishing.
                if (OffersHomeActivity.context != null && !OffersHomeActivity.context.isFinishing())
                    UsableFunctions.showSnack(OffersHomeActivity.context, "ارتباط با مشکل روبرو شد");
            }
        });
        System.gc();
    }

}
