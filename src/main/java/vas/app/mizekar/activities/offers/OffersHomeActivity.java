/*
 * Shows the offer packages in three swipeable tabs and runs their purchase through the Bazaar
 * in-app billing service and the app's server. onCreate builds the views, tabs and drawer, loads
 * package attributes into pkg1, pkg2 and pkg3 for the tab fragments, sets the three active flags
 * from MainActivity.UserSubscriptionId, and starts IabHelper setup, which then queries the
 * inventory. A purchase runs in order: BuyPackage binds the billing service and calls MakePayment,
 * which gets a payload from the server and launches the buy intent with request code 1001.
 * onActivityResult then passes the token to ConfirmPayment. Most state is held in static fields
 * shared by the callbacks, the static helpers and other classes.
 */
package vas.app.mizekar.activities.offers;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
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

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import util.IabHelper;
import util.IabResult;
import util.Inventory;
import util.Purchase;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.offers.fragments.OfferPayeFragment;
import vas.app.mizekar.activities.offers.fragments.OfferRayeganFragment;
import vas.app.mizekar.activities.offers.fragments.OfferVijeFragment;
import vas.app.mizekar.adapters.menu_items.MenuItems;
import vas.app.mizekar.adapters.offers.OffersTabPagerAdapter;
import vas.app.mizekar.classes.OfferDetailType;
import vas.app.mizekar.classes.PackageEnum;
import vas.app.mizekar.dialogs.AlertDialog;
import vas.app.mizekar.dialogs.GuestDialog;
import vas.app.mizekar.models.GetOfferInfo;
import vas.app.mizekar.models.get_confirm_payment;
import vas.app.mizekar.models.get_make_payment;
import vas.app.mizekar.models.get_package_info;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.SlidingTabLayout;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class OffersHomeActivity extends AppCompatActivity {
    TextViewIcon MenuBtn;
    TextViewFontBold toolbarHeader;
    OffersTabPagerAdapter adapter;
    ViewPager pager;
    /**
     * Class name of the activity that onBackPressed reopens, taken from the "Caller-Activity"
     * extra or MainActivity when the extra is missing.
     */
    String prevouseActivity;
    /**
     * Page name passed to MenuItems.isNameInserted in BuyPackage; a payment is only started when
     * that check returns true.
     */
    static String WhichPage = "OffersHomeActivity";

    /**
     * Assigned in onCreate, so it refers to the most recently created instance; static methods and
     * network callbacks use it for dialogs, snacks and requests.
     */
    static AppCompatActivity context;
    /**
     * These static view references are set in DefineViews and let OpenDrawer, CloseDrawer and
     * setNotifsCount be called without an instance; calling them before DefineViews has run throws
     * a NullPointerException.
     */
    static DrawerLayout mDrawerLayout;
    static MenuItems MenuAdapter;
    static TextViewFont NotifCountOnMenu;
    static RecyclerView menuList;

    // Variable for publish payment
    public static String active_pkg_name;
    /**
     * SKUs compared with equals against inventory purchases and confirmed purchases; pkg_name_vije
     * is a prefix of the other two, but exact matching keeps them apart.
     */
    public static final String pkg_name_raygan = "karishe_pkg_b0";
    public static final String pkg_name_paye = "karishe_pkg_b1";
    public static final String pkg_name_vije = "karishe_pkg_b";

    /**
     * Overwritten in several places: CheckUserPackageInfo, the inventory listener, the consume
     * listener and ConfirmPayment; the last one to run decides the value.
     */
    public static boolean PackageRayeganIsActive = false;
    public static boolean PackagePayeIsActive = false;
    public static boolean PackageVijeIsActive = false;
    /**
     * Filled by CheckPackageInfo; each element is a one-entry map from attribute id to value,
     * grouped by article id 3388, 3389 and 3390 in that order.
     */
    public static ArrayList<HashMap<Integer, String>> pkg1 = new ArrayList<>();
    public static ArrayList<HashMap<Integer, String>> pkg2 = new ArrayList<>();
    public static ArrayList<HashMap<Integer, String>> pkg3 = new ArrayList<>();

    static final String SKU_GAS = "gas";
    static final String SKU_PREMIUM = "premium";
    static final String SKU_INFINITE_GAS = "infinite_gas";
    static final int TANK_MAX = 1;
    static boolean mIsPremium = false;
    static boolean mSubscribedToInfiniteGas = false;
    static final int RC_REQUEST = 10001;
    /**
     * Created in onCreate and disposed and set to null in onDestroy; the billing listeners test it
     * for null to detect that the activity was destroyed while a call was pending.
     */
    static IabHelper mHelper;
    /**
     * Set only once the bound service connects and cleared on disconnect; MakePayment requests the
     * buy intent through it.
     */
    IInAppBillingService mService;
    /**
     * Created at the end of onCreate, bound in BuyPackage and unbound in onDestroy.
     */
    ServiceConnection mServiceConn;

    /**
     * Data returned by the make-payment call; it is sent as the developer payload of the buy
     * intent and later returns in onActivityResult, where it must parse as an int.
     */
    static String PaymentResult;
    static String ReferenceID;
    /**
     * Set by BuyPackage and read later by the asynchronous MakePayment callback, so a second
     * purchase started before the callback replaces the SKU it uses.
     */
    static String Sku;
    static String payload;
    static boolean PaymentConfirmResult;

    static boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        return false;
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    static IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // Runs once the inventory query started after setup completes. Each of the three flags is
        // replaced by whether a purchase exists for its SKU and passes verifyDeveloperPayload,
        // which overwrites the values set by CheckUserPackageInfo. A purchase is consumed only
        // when its flag came out true. Any exception is printed and the remaining SKUs are
        // skipped.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

            Log.d("karishe_bazar", "Query inventory finished.");
            try {
                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) return;

                // Is it a failure?
                if (result.isFailure()) {
                    Log.d("karishe_bazar", "Failed to query inventory: " + result);
                    return;
                }

                Log.d("karishe_bazar", "Query inventory was successful.");
                Purchase RayganPurchase = inventory.getPurchase(pkg_name_raygan);
                PackageRayeganIsActive = (RayganPurchase != null && verifyDeveloperPayload(RayganPurchase));
                if (PackageRayeganIsActive) {
                    mHelper.consumeAsync(inventory.getPurchase(pkg_name_raygan), mConsumeFinishedListener);
                }
                Purchase PayePurchase = inventory.getPurchase(pkg_name_paye);
                PackagePayeIsActive = (PayePurchase != null && verifyDeveloperPayload(PayePurchase));
                if (PackagePayeIsActive) {
                    mHelper.consumeAsync(inventory.getPurchase(pkg_name_paye), mConsumeFinishedListener);
                }

                Purchase VijePurchase = inventory.getPurchase(pkg_name_vije);
                PackageVijeIsActive = (VijePurchase != null && verifyDeveloperPayload(VijePurchase));

                if (PackageVijeIsActive) {
                    mHelper.consumeAsync(inventory.getPurchase(pkg_name_vije), mConsumeFinishedListener);
                }
                Log.d("karishe_bazar", "Initial inventory query finished; enabling main UI.");

            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }
    };

    // Called when consumption is complete
    static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // Sets the flag for the consumed SKU and records its token before checking mHelper or the
        // result, so the flag becomes true even when consumption reported an error.
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d("karishe_bazar", "Consumption finished. Purchase: " + purchase + ", result: " + result);

            if (purchase.getSku().equals(pkg_name_raygan)) {
                PackageRayeganIsActive = true;
            } else if (purchase.getSku().equals(pkg_name_paye)) {
                PackagePayeIsActive = true;
            } else if (purchase.getSku().equals(pkg_name_vije)) {
                PackageVijeIsActive = true;

            }

            // ReferenceID holds the token of whichever purchase finished consuming last.
            ReferenceID = purchase.getToken();

            if (mHelper == null) return;
            if (result.isSuccess()) {
                Log.d("karishe_bazar", "Consumption successful. Provisioning.");
            } else {
                Log.d("karishe_bazar", "Error while consuming: " + result);
            }

            Log.d("karishe_bazar", "End consumption flow.");
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: context must be set before initializeTabs and CheckPackageInfo read
        // it, and DefineViews must run before setNotifsCount and initializeTabs, which use the
        // views it finds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offers_home_activity);

        prevouseActivity = getIntent().getStringExtra("Caller-Activity");
        // Falls back to MainActivity when the launching intent carried no caller name.
        prevouseActivity = prevouseActivity != null ? prevouseActivity : MainActivity.class.getName();
        //initializing context to this activity
        context = this;
        //Defining views
        DefineViews();
        setNotifsCount("0");
        toolbarHeader.setText("\u0628\u0633\u062a\u0647 \u0647\u0627\u06cc \u062a\u0631\u06a9\u06cc\u0628\u06cc");
        initializeTabs();
        // Both package checks start before billing setup; CheckPackageInfo shows a non-cancelable
        // progress dialog until its response arrives.
        CheckPackageInfo();
        CheckUserPackageInfo();

        // App-specific public key used to verify purchase signatures
        String base64EncodedPublicKey = "YOUR_BAZAAR_PUBLIC_KEY";

        try {
            // Create the helper, passing it our context and the public key to verify signatures with
            mHelper = new IabHelper(context, base64EncodedPublicKey);
            // enable debug logging (for a production application, you should set this to false).
            mHelper.enableDebugLogging(true);

            // Start setup. This is asynchronous and the specified listener will be called
            // once setup completes.
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {
                    if (!result.isSuccess()) {

                        // Oh noes, there was a problem.
                        Log.d("karishe_bazar", "Problem setting up In-app Billing: " + result);
                        // The failure result is appended to the snack text.
                        UsableFunctions.showSnack(context, "\n\u0627\u0634\u06a9\u0627\u0644 \u062f\u0631 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u0631\u062a\u0628\u0627\u0637" + result);
                        return;
                    }

                    // Have we been disposed of in the meantime? If so, quit.
                    if (mHelper == null) return;
                    // IAB is fully set up. Now, let's get an inventory of stuff we own.
                    Log.d("karishe_bazar", "Setup successful. Querying inventory.");
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The connection object is only created here; binding happens later in BuyPackage, so
        // mService stays null until a purchase is started and the service connects.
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
     * Calls MainActivity.getHomePageResult, then clears all three flags and sets at most one of
     * them from the subscription id: 3388 sets the Rayegan flag, 3389 Paye and 3390 Vije. Any
     * other number leaves all three false. UserSubscriptionId must be a decimal integer string,
     * because Integer.parseInt throws on null or other text. Example: "3389" leaves only
     * PackagePayeIsActive true.
     */
    static void CheckUserPackageInfo() {

        MainActivity.getHomePageResult(context);
        PackageRayeganIsActive = false;
        PackagePayeIsActive = false;
        PackageVijeIsActive = false;
        if (Integer.parseInt(MainActivity.UserSubscriptionId) == 3388) {
            PackageRayeganIsActive = true;
        } else if (Integer.parseInt(MainActivity.UserSubscriptionId) == 3389) {
            PackagePayeIsActive = true;
        } else if (Integer.parseInt(MainActivity.UserSubscriptionId) == 3390) {
            PackageVijeIsActive = true;
        }
    }

    /**
     * "0" and the empty string hide the badge; any other text is shown unchanged. A null count
     * throws, as equals is called on it.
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
     * Looks up the views and wires the menu button and the drawer list; it must run before any
     * code that uses the static view fields.
     */
    public void DefineViews() {
        NotifCountOnMenu = (TextViewFont) findViewById(R.id.NotifCountOnMenu);

        //Menu button at top left
        MenuBtn = (TextViewIcon) findViewById(R.id.MenuBtn);
        MenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenDrawer();
            }
        });

        //Title of page
        toolbarHeader = (TextViewFontBold) findViewById(R.id.toolbarHeader);

        //Changing the backgroung of menu button(ripple) if android version is above kitkat
        if (UsableFunctions.checkAndroidVersion(19))
            MenuBtn.setBackgroundResource(R.drawable.ripple);

        //Right side menu
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        menuList = (RecyclerView) findViewById(R.id.left_drawer);
        menuList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is kept in a static field so getMenuAdapter and setMenuAdapter can reach it
        // from other classes.
        MenuAdapter = new MenuItems(this);
        menuList.setAdapter(MenuAdapter);

        //View Pager + TabLayout
        pager = (ViewPager) findViewById(R.id.pager);
    }

    /**
     * Builds a new pager adapter with three tab titles in a fixed order. An offscreen limit of 3
     * is more than the two neighbours any of the three pages can have, so all pages stay alive.
     * The pager then opens at index 2, the third title. ConfirmPayment calls this again after a
     * purchase, which replaces the adapter and rebuilds the pages.
     */
    public void initializeTabs() {
        //Variable setting
        SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        ArrayList<String> tabNames = new ArrayList<>();
        tabNames.add("\u0631\u0627\u06cc\u06af\u0627\u0646");
        tabNames.add("\u067e\u0627\u06cc\u0647");
        tabNames.add("\u0648\u06cc\u0698\u0647");

        //connecting viewpager to tablayout
        FragmentManager fragmetnManager = getSupportFragmentManager();
        adapter = new OffersTabPagerAdapter(fragmetnManager, context, tabNames);
        pager.setAdapter(adapter);

        tabs.setViewPager(pager);
        pager.setOffscreenPageLimit(3);

        pager.setCurrentItem(2);
    }

    //Runs when user clicks on menu button at top left
    public static void OpenDrawer() {
        // Opens the drawer from the end edge, matching the side the layout gives it.
        mDrawerLayout.openDrawer(Gravity.END);
    }

    //Runs to close drawer if user chose any item
    public static void CloseDrawer() {
        mDrawerLayout.closeDrawers();
    }

    @Override
    public void onBackPressed() {
        // Reopens the caller by class name inside this app's package with a fade transition
        // instead of relying only on the back stack; finish makes sure this activity ends either
        // way.
        super.onBackPressed();
        startActivity(new Intent().setComponent(
                new ComponentName(this.getPackageName(), prevouseActivity != null ? prevouseActivity : MainActivity.class.getName())
        ));
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }


    // We're being destroyed. It's important to dispose of the helper here.
    @Override
    public void onDestroy() {
        // flagEndAsync runs before dispose to clear IabHelper's pending-operation state; setting
        // mHelper to null makes late listener calls return early.
        super.onDestroy();

        if (mHelper != null) {
            mHelper.flagEndAsync();
            mHelper.dispose();
            mHelper = null;
        }
        if (mServiceConn != null) {

            try {
                // unbindService throws when the connection was never bound, as happens when
                // BuyPackage was not called; the empty catch ignores that case.
                unbindService(mServiceConn);
            } catch (Exception ex) {

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the purchase result sent back to request code 1001 by MakePayment. On RESULT_OK
        // the purchase JSON gives the SKU, payload and token, which go to ConfirmPayment. Any
        // other request code, a non-OK result or malformed JSON shows the same payment error
        // dialog.
        boolean hasError = false;

        if (requestCode == 1001) {

            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            if (resultCode == RESULT_OK) {
                try {
                    JSONObject jo = new JSONObject(purchaseData);
                    String sku = jo.getString("productId");
                    String developerPayload = jo.getString("developerPayload");
                    String purchaseToken = jo.getString("purchaseToken");


                    // The developer payload is the PaymentResult string given to getBuyIntent, so
                    // it is parsed here as the package id the server expects; text that is not an
                    // int throws NumberFormatException, which the JSONException catch does not
                    // handle.
                    ConfirmPayment(Integer.parseInt(developerPayload), purchaseToken, sku);

                } catch (JSONException e) {
                    AlertDialog exitDialog = new AlertDialog();
                    Bundle args = new Bundle();
                    args.putString("Description", getResources().getString(R.string.payment_error));
                    args.putString("ButtonText", getResources().getString(R.string.ok_text));
                    args.putString("Title", getResources().getString(R.string.payment_result_title));
                    args.putString("Image", "error");
                    exitDialog.setArguments(args);
                    UsableFunctions.ShowDialogs(exitDialog, context);
                }
            } else {
                hasError = true;
            }
        } else {
            hasError = true;
        }
        if (hasError) {
            AlertDialog exitDialog = new AlertDialog();
            Bundle args = new Bundle();
            args.putString("Description", getResources().getString(R.string.payment_error));
            args.putString("ButtonText", getResources().getString(R.string.ok_text));
            args.putString("Title", getResources().getString(R.string.payment_result_title));
            args.putString("Image", "error");
            exitDialog.setArguments(args);
            UsableFunctions.ShowDialogs(exitDialog, context);
        }
    }

    /**
     * Binds the billing service on every call and stores the SKU for the MakePayment callback. A
     * UserID of "0" shows the guest dialog instead of paying. Otherwise the payment starts only if
     * MenuItems.isNameInserted accepts WhichPage; the package value and price are passed on as
     * UAPID and API.
     */
    public void BuyPackage(String sku, int price, PackageEnum OfferPackage) {
        Sku = sku;
        Intent serviceIntent =
                new Intent("ir.cafebazaar.pardakht.InAppBillingService.BIND");
        serviceIntent.setPackage("com.farsitel.bazaar");
        bindService(serviceIntent, mServiceConn, BIND_AUTO_CREATE);

        String userID = UsableFunctions.getSettingVariable(context, "UserID");
        if (userID.equals("0")) {
            DialogFragment exitDialog = new GuestDialog();
            UsableFunctions.ShowDialogs(exitDialog, context);
        } else {
            if (MenuItems.isNameInserted(WhichPage))
                MakePayment(Integer.valueOf(userID), "", "", OfferPackage.value, price, "", "");
        }
    }

    /**
     * Asks the server to open a payment, sending the security code, a fixed 4, the user, UAPID and
     * API. On a true result the returned data becomes the developer payload of a "subs" buy intent
     * at billing API version 3, launched with request code 1001 so onActivityResult receives the
     * outcome. Exceptions in that step are swallowed, and a false result shows nothing.
     */
    private void MakePayment(final int UserID, final String UACode, String ReferrerCode, int UAPID, final int API, String DiscountCode, String PageGUID) {

        String SecurityCode = UsableFunctions.getSecurityCode(context);
        NetworkHandler.getInstanceV2(context).MakePayment(SecurityCode, 4, UserID, "", "", UAPID, API, DiscountCode, "").enqueue(new retrofit2.Callback<get_make_payment>() {
            @Override
            public void onResponse(Call<get_make_payment> call, Response<get_make_payment> response) {

                get_make_payment MakePayment = response.body();


                if (MakePayment.isResult()) {
                    PaymentResult = MakePayment.getData();

                    Bundle buyIntentBundle = null;
                    try {
                        buyIntentBundle = mService.getBuyIntent(3, getPackageName(),
                                Sku, "subs", PaymentResult);

                        PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");

                        startIntentSenderForResult(pendingIntent.getIntentSender(),
                                1001, new Intent(), Integer.valueOf(0),
                                Integer.valueOf(0), Integer.valueOf(0));
                    } catch (Exception e) {

                    }

                }

            }

            @Override
            public void onFailure(Call<get_make_payment> call, Throwable t) {
                // Only a network failure reaches this branch; a response whose result is false is
                // handled in onResponse.
                UsableFunctions.showSnack(context, "\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0645\u0634\u06a9\u0644 \u0631\u0648\u0628\u0631\u0648 \u0634\u062f");
            }
        });
        System.gc();
    }


    /**
     * Shows a non-cancelable progress dialog, then sends the package id, purchase token and stored
     * UserID to the server. The dialog is dismissed in both callbacks, so every outcome releases
     * the screen. A true result shows the confirmation dialog, and for the Vije and Paye SKUs it
     * also refreshes the subscription and marks that package active. A confirmed Rayegan SKU only
     * shows the dialog. A false result shows the payment_error_dub dialog.
     */
    public void ConfirmPayment(int packID, String PurToken, String Sku) {

        final ProgressDialog progress;
        progress = new ProgressDialog(context);
        // A final copy is needed because the anonymous callback cannot read the non-final
        // parameter, which also shadows the static Sku field.
        final String sku = Sku;
        progress.setMessage("\u0627\u0646\u062c\u0627\u0645 \u0639\u0645\u0644\u06cc\u0627\u062a");
        progress.setCancelable(false);
        progress.show();
        Log.d("karishe","ConfirmPayment");
        String SecurityCode = UsableFunctions.getSecurityCode(context);
        String UserID = UsableFunctions.getSettingVariable(context, "UserID");
        NetworkHandler.getInstanceV2(context).ConfirmPayment(
                SecurityCode,
                packID,
                PurToken,
                UserID).enqueue(new retrofit2.Callback<get_confirm_payment>() {
            @Override
            public void onResponse(Call<get_confirm_payment> call, Response<get_confirm_payment> response) {

                get_confirm_payment confirm = response.body();
                progress.dismiss();

                if (confirm.isResult())
                {
                    // Boolean.valueOf gives true only for the text "true", ignoring case; any
                    // other data, or null, yields false.
                    PaymentConfirmResult = Boolean.valueOf(confirm.getData());

                    AlertDialog exitDialog = new AlertDialog();
                    Bundle args = new Bundle();
                    args.putString("Description", getResources().getString(R.string.payment_confirm));
                    args.putString("ButtonText", getResources().getString(R.string.ok_text));
                    args.putString("Title", getResources().getString(R.string.payment_result_title));
                    args.putString("Image", "ok");
                    exitDialog.setArguments(args);
                    UsableFunctions.ShowDialogs(exitDialog, context);

                    if (pkg_name_vije.toString().equals(sku)) {
                        MainActivity.CheckUserSubscription(context,null);
                        PackageVijeIsActive=true;
                        // These ids match the mapping in CheckUserPackageInfo: 3390 for Vije here
                        // and 3389 for Paye below.
                        MainActivity.UserSubscriptionId="3390";
                        // Moving the page away and back, then rebuilding the adapter, recreates
                        // the pages so they show the new active package.
                        pager.setCurrentItem(1);
                        pager.setCurrentItem(2);
                        initializeTabs();
                    }
                    if (pkg_name_paye.toString().equals(sku)) {
                        MainActivity.CheckUserSubscription(context,null);
                        PackagePayeIsActive=true;
                        MainActivity.UserSubscriptionId="3389";
                        pager.setCurrentItem(1);
                        pager.setCurrentItem(2);
                        initializeTabs();
                    }
                } else {
                    AlertDialog exitDialog = new AlertDialog();
                    Bundle args = new Bundle();
                    args.putString("Description", getResources().getString(R.string.payment_error_dub));
                    args.putString("ButtonText", getResources().getString(R.string.ok_text));
                    args.putString("Title", getResources().getString(R.string.payment_result_title));
                    args.putString("Image", "error");
                    exitDialog.setArguments(args);
                    UsableFunctions.ShowDialogs(exitDialog, context);
                }
            }

            @Override
            public void onFailure(Call<get_confirm_payment> call, Throwable t) {
                progress.dismiss();
                UsableFunctions.showSnack(context, "\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0645\u0634\u06a9\u0644 \u0631\u0648\u0628\u0631\u0648 \u0634\u062f");
            }
        });
    }

    public static MenuItems getMenuAdapter() {
        return MenuAdapter;
    }

    public static void setMenuAdapter(MenuItems menuAdapter) {
        MenuAdapter = menuAdapter;
    }

    /**
     * Loads the attributes of every package with GetPackageInfo("0") under a non-cancelable
     * progress dialog. The three lists are cleared before the result is checked, so a false result
     * leaves them empty, while a network failure leaves them unchanged. On success each fragment's
     * ArrangeInfo runs after the lists are filled.
     */
    public void CheckPackageInfo() {
        //Showing progress dialog
        final ProgressDialog progress;
        progress = new ProgressDialog(context);
        progress.setMessage("\u0627\u0646\u062c\u0627\u0645 \u0639\u0645\u0644\u06cc\u0627\u062a");
        progress.setCancelable(false);
        progress.show();

        //Calling API
        NetworkHandler.getInstanceV2(context).GetPackageInfo("0").enqueue(new retrofit2.Callback<get_package_info>() {
            @Override
            public void onResponse(Call<get_package_info> call, Response<get_package_info> response) {

                get_package_info PackageInfo = response.body();

                //Stopping progress dialog
                progress.dismiss();

                pkg1.clear();
                pkg2.clear();
                pkg3.clear();
                //Checking if the call was successful or there is an error
                if (PackageInfo.isResult()) {
                    // Each item becomes a one-entry map: an empty attribute id becomes key 0 and
                    // an empty value becomes "-". Example: attId "", value "12", article "3389"
                    // adds {0="12"} to pkg2. Items with any other article id are dropped, and a
                    // non-numeric attribute id throws.
                    for (int c = 0; c < PackageInfo.getData().GetPackageInfo().size(); c++) {
                        //Storing information in an object

                        final HashMap<Integer, String> Info = new HashMap<>();
                        Info.put(
                                TextUtils.isEmpty(((GetOfferInfo) PackageInfo.getData().GetPackageInfo().get(c)).getAttId()) ? 0
                                        : Integer.parseInt(((GetOfferInfo) PackageInfo.getData().GetPackageInfo().get(c)).getAttId()),
                                TextUtils.isEmpty(((GetOfferInfo) PackageInfo.getData().GetPackageInfo().get(c)).getValue()) ? "-"
                                        : ((GetOfferInfo) PackageInfo.getData().GetPackageInfo().get(c)).getValue());

                        if (((GetOfferInfo) PackageInfo.getData().GetPackageInfo().get(c)).getArticleId().equals("3388"))
                            pkg1.add(Info);
                        else if (((GetOfferInfo) PackageInfo.getData().GetPackageInfo().get(c)).getArticleId().equals("3389"))
                            pkg2.add(Info);
                        else if (((GetOfferInfo) PackageInfo.getData().GetPackageInfo().get(c)).getArticleId().equals("3390"))
                            pkg3.add(Info);
                    }
                    OfferVijeFragment.ArrangeInfo();
                    OfferPayeFragment.ArrangeInfo();
                    OfferRayeganFragment.ArrangeInfo();

                }
                else {
                    // The server's own error text is shown when the result is false.
                    UsableFunctions.showSnack(context, PackageInfo.getError());
                }
            }

            @Override
            public void onFailure(Call<get_package_info> call, Throwable t) {
                progress.dismiss();
                // The snack is skipped when the activity is finishing or was never set.
                if (context != null && !context.isFinishing())
                    UsableFunctions.showSnack(context, "\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0645\u0634\u06a9\u0644 \u0631\u0648\u0628\u0631\u0648 \u0634\u062f");
            }
        });

        System.gc();
    }

    /**
     * Formats one package detail for display. Null, empty or whitespace-only input returns "". For
     * Price, text equal to "0" after trimming gives a fixed label, and any other value is wrapped
     * in parentheses with a fixed suffix, e.g. "5000" becomes "(5000" + suffix + ")". For
     * MonthlyProject, "9999" gives a fixed label and other text passes through. MonthlyProposal
     * and MonthlySkill pass through unchanged. ProjectsRemainsDayPreview appends a suffix. A type
     * with no case returns "".
     */
    public static String OfferDetailToNiceString(String inpText, OfferDetailType type) {
        String text = "";

        if (inpText == null || TextUtils.isEmpty(inpText) || inpText.trim().equals("")) {
            return "";
        }
        switch (type) {
            case Price:
                // Only the comparisons use trimmed text; the returned strings keep the input's
                // surrounding spaces.
                if (inpText.trim().equals("0")) {
                    text = "(\u0628\u062f\u0648\u0646 \u0647\u0632\u06cc\u0646\u0647)";
                }
                else {
                    text = "(" + inpText + " \u062a\u0648\u0645\u0627\u0646)";
                }
                break;
            case MonthlyProject:
                if (inpText.trim().equals("9999")) {
                    text = "\u0646\u0627\u0645\u062d\u062f\u0648\u062f";
                }
                else {
                    text = inpText;
                }
                break;
            case MonthlyProposal: {
                text = inpText;
            }
            break;
            case MonthlySkill: {
                text = inpText;
            }
            break;
            case ProjectsRemainsDayPreview: {
                text = inpText + " \u0631\u0648\u0632";
            }
            break;
        }

        return text;
    }

}
