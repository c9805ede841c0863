/*
 * Drives a subscription screen that loads package details from the server, shows them in a one-tab
 * pager with a side menu, and runs the in-app subscription purchase. On create it wires the views,
 * builds the tab, fetches package attributes into the static pkg1, pkg2 and pkg3 lists, and
 * derives the active package from MainActivity's subscription id. A purchase flows from BuyPackage
 * to MakePayment, where the server creates a payment whose returned data becomes the billing
 * developer payload. It then goes to the billing buy intent, to onActivityResult, and to
 * ConfirmPayment, which reports to the server and updates the active flags. Much of the state is
 * static so that static methods and the billing listeners can reach it without an instance.
 */
package vas.app.mizekar.activities.offers;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.IabHelper;
import util.IabResult;
import util.Inventory;
import util.Purchase;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.offers.fragments.OfferVijeFragmentMCI;
import vas.app.mizekar.adapters.menu_items.MenuItems;
import vas.app.mizekar.adapters.offers.OffersTabPagerAdapterMCI;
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

public class OffersHomeActivityMCI extends AppCompatActivity {

    final static int RC_REQUEST = 10001;
    static TextViewFont NotifCountOnMenu;
    /**
     * SKU of the purchase in progress. BuyPackage sets it, and the MakePayment callback reads it
     * when asking the billing service for a buy intent.
     */
    static String Sku;
    static String payload;
    static IabHelper mHelper;
    /**
     * Holds the server's confirmation data parsed with Boolean.valueOf, which gives true only for
     * "true" in any letter case, so any other data, including null, stores false.
     */
    static boolean PaymentConfirmResult;
    OffersTabPagerAdapterMCI adapter;
    ViewPager pager;
    ServiceConnection mServiceConn;
    String prevouseActivity;
    TextViewIcon MenuBtn;
    IInAppBillingService mService;
    /**
     * The current instance, stored in onCreate. Static methods and network callbacks use it for
     * dialogs, snackbars and requests, so it refers to whichever instance was created last.
     */
    static AppCompatActivity context;
    TextViewFontBold toolbarHeader;
    static DrawerLayout mDrawerLayout;
    static RecyclerView menuList;
    static MenuItems MenuAdapter;
    /**
     * Name passed to MenuItems.isNameInserted before a payment is started.
     */
    static String WhichPage = "OffersHomeActivity";
    /**
     * CheckUserPackageInfo sets at most one of these three flags, while ConfirmPayment and the
     * billing listeners can set further ones without clearing the others.
     */
    public static boolean PackageRayeganIsActive = false;
    public static boolean PackagePayeIsActive = false;
    public static boolean PackageVijeIsActive = false;
    static String ReferenceID;
    static String PaymentResult;

    /**
     * Billing SKUs for the three packages. ConfirmPayment and the billing listeners compare
     * purchase SKUs against them with equals, so they must match exactly.
     */
    public static final String pkg_name_raygan = "karishe_pkg_b0";
    public static final String pkg_name_paye = "karishe_pkg_b1";
    public static final String pkg_name_vije = "karishe_pkg_b";

    public static String active_pkg_name;

    /**
     * Attribute maps for the packages with article ids 3388, 3389 and 3390 in that order, filled
     * by CheckPackageInfo. Each map in a list holds a single attribute-id-to-value entry.
     */
    public static ArrayList<HashMap<Integer, String>> pkg1 = new ArrayList<>();
    public static ArrayList<HashMap<Integer, String>> pkg2 = new ArrayList<>();
    public static ArrayList<HashMap<Integer, String>> pkg3 = new ArrayList<>();

    static boolean mIsPremium = false;
    static boolean mSubscribedToInfiniteGas = false;

    static final String SKU_INFINITE_GAS = "infinite_gas";
    static final String SKU_PREMIUM = "premium";
    static final String SKU_GAS = "gas";

    static final int TANK_MAX = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.offers_home_activity);

        // The caller puts its class name in this extra so back navigation can return to it;
        // without the extra, back returns to MainActivity.
        prevouseActivity = getIntent().getStringExtra("Caller-Activity");
        if (prevouseActivity == null) {
            prevouseActivity = MainActivity.class.getName();
        }

        // Must be set before DefineViews and initializeTabs, because the pager adapter and later
        // static calls receive this reference.
        context = this;

        DefineViews();
        // Runs after DefineViews because it reads NotifCountOnMenu; "0" hides the badge.
        setNotifsCount("0");
        toolbarHeader.setText("وضعیت اشتراک");

        initializeTabs();

        // Both run on every create: the first starts an asynchronous fetch, and the second derives
        // the flags right away from the current subscription id.
        CheckPackageInfo();
        CheckUserPackageInfo();

    }

    /**
     * Maps MainActivity.UserSubscriptionId to one active flag: "3388" sets Rayegan, "3389" sets
     * Paye, "3390" sets Vije, and any other number leaves all three false. The id must be a
     * decimal integer string, or parseInt throws NumberFormatException.
     */
    static void CheckUserPackageInfo() {
        MainActivity.getHomePageResult(context);

        // The flags are reset first so a package that was active before does not stay marked when
        // the id changes.
        PackageRayeganIsActive = false;
        PackagePayeIsActive = false;
        PackageVijeIsActive = false;

        if (Integer.parseInt(MainActivity.UserSubscriptionId) == 3388)
            PackageRayeganIsActive = true;
        else if (Integer.parseInt(MainActivity.UserSubscriptionId) == 3389)
            PackagePayeIsActive = true;
        else if (Integer.parseInt(MainActivity.UserSubscriptionId) == 3390)
            PackageVijeIsActive = true;

    }

    /**
     * Shows the badge for any text other than "0" or the empty string. For example, "5" makes it
     * visible with text 5, while "0" sets it to GONE so it takes no layout space. A null argument
     * throws, since equals is called on it.
     */
    public static void setNotifsCount(String string) {
        if (!string.equals("0") && !string.equals("")) {
            NotifCountOnMenu.setVisibility(View.VISIBLE);
            NotifCountOnMenu.setText(string);
        } else {
            NotifCountOnMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up views in offers_home_activity. It must run after setContentView and before
     * setNotifsCount, initializeTabs and OpenDrawer, which all use the fields set here.
     */
    public void DefineViews() {
        NotifCountOnMenu = (TextViewFont) findViewById(R.id.NotifCountOnMenu);
        MenuBtn = (TextViewIcon) findViewById(R.id.MenuBtn);

        MenuBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OpenDrawer();
            }
        });
        toolbarHeader = (TextViewFontBold) findViewById(R.id.toolbarHeader);

        // The ripple background is applied only when the version check for level 19 passes.
        if (UsableFunctions.checkAndroidVersion(19)) {
            MenuBtn.setBackgroundResource(R.drawable.ripple);
        }

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The drawer menu is a vertical list backed by MenuItems, and the adapter is also stored
        // statically so getMenuAdapter can return it.
        menuList = (RecyclerView) findViewById(R.id.left_drawer);
        menuList.setLayoutManager(new LinearLayoutManager(this));

        MenuAdapter = new MenuItems(this);
        menuList.setAdapter(MenuAdapter);

        pager = (ViewPager) findViewById(R.id.pager);
    }

    /**
     * Builds one tab and a new pager adapter each time it runs; ConfirmPayment calls it again
     * after a purchase so the tab content is rebuilt.
     */
    public void initializeTabs() {
        SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        ArrayList<String> tabNames = new ArrayList<>();
        tabNames.add("اشتراک");

        FragmentManager fragmetnManager = getSupportFragmentManager();
        adapter = new OffersTabPagerAdapterMCI(fragmetnManager, context, tabNames);
        pager.setAdapter(adapter);

        // The tab strip is bound only after the pager has its adapter, since it reads the pages
        // from the pager.
        tabs.setViewPager(pager);
    }

    /**
     * Opens from the END edge, which is the right side in left-to-right layouts and the left side
     * in right-to-left ones. DefineViews must have set mDrawerLayout first.
     */
    public static void OpenDrawer() {
        mDrawerLayout.openDrawer(GravityCompat.END);
    }

    public static void CloseDrawer() {
        mDrawerLayout.closeDrawers();
    }

    /**
     * Besides the default back handling, it relaunches the caller recorded in onCreate by
     * component name inside this package, applies a fade transition, and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent().setComponent(
                new ComponentName(getPackageName(), (prevouseActivity == null) ? MainActivity.class.getName() : prevouseActivity
        )));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles the result of the buy intent that MakePayment launches with request code 1001. On
     * success it reads productId, developerPayload and purchaseToken from the purchase JSON and
     * confirms the purchase with the server. The developerPayload is the PaymentResult sent in
     * MakePayment and must be an integer string for parseInt.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        boolean show_error_dlg = false;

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

                    // The purchase token goes into the jibId parameter of ConfirmPayment.
                    ConfirmPayment(Integer.parseInt(developerPayload),
                            purchaseToken, sku);

                } catch (JSONException e) {
                    show_error_dlg = true;
                }
            } else {
                show_error_dlg = true;
            }
        } else {
            show_error_dlg = true;
        }

        // Set for any other request code, a result other than RESULT_OK, or purchase JSON that
        // lacks one of the three fields.
        if (show_error_dlg) {
            AlertDialog dlg = new AlertDialog();
            Bundle b = new Bundle();
            b.putString("Description", getResources().getString(R.string.payment_error));
            b.putString("ButtonText", getResources().getString(R.string.ok_text));
            b.putString("Title", getResources().getString(R.string.payment_result_title));
            b.putString("Image", "error");
            dlg.setArguments(b);
            UsableFunctions.ShowDialogs(dlg, context);
        }
    }

    /**
     * Stores the SKU statically, binds the billing service, and then starts the server payment
     * unless the user is a guest. A stored UserID of "0" shows GuestDialog instead; otherwise
     * payment starts only when MenuItems.isNameInserted(WhichPage) returns true. The enum's value
     * goes to MakePayment as packageId, and packageId goes as articleId.
     */
    public void BuyPackage(String sku, int packageId, PackageEnum OfferPackage) {
        Sku = sku;

        // Binds with the billing service's BIND action, limited to the package set on the next
        // line, and uses BIND_AUTO_CREATE so the service is started if needed.
        Intent serviceIntent = new Intent("ir.cafebazaar.pardakht.InAppBillingService.BIND");
        serviceIntent.setPackage("com.farsitel.bazaar");
        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);

        String userID = UsableFunctions.getSettingVariable(context, "UserID");

        if (userID.equals("0")) {
            GuestDialog gd = new GuestDialog();
            UsableFunctions.ShowDialogs(gd, context);
        } else if (MenuItems.isNameInserted(WhichPage)) {
            MakePayment(Integer.valueOf(userID), "", "", OfferPackage.value, packageId, "", "");
        }
    }

    /**
     * Asks the server to create a payment record, sending the security code, the literal 4, the
     * user, the package and article ids and the message, with empty strings in the other slots. On
     * a positive result the returned data is saved in PaymentResult and then used as the developer
     * payload.
     */
    private void MakePayment(int userId, String amount, String orderId, int packageId, int articleId, String message, String serialNumber) {

        String SecurityCode = UsableFunctions.getSecurityCode(context);

        NetworkHandler.getInstanceV2(context).MakePayment(SecurityCode, 4, userId, "", "", packageId, articleId, message, "")
                .enqueue(new Callback<get_make_payment>() {
                    @Override
                    public void onResponse(Call<get_make_payment> call, Response<get_make_payment> response) {
                        get_make_payment result = response.body();

                        if (result.isResult()) {

                            PaymentResult = result.getData();

                            try {
                                // Requests a buy intent at billing API version 3 for the stored
                                // Sku as a subscription, carrying PaymentResult as the developer
                                // payload so onActivityResult can recover the server payment id.
                                Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(),
                                        Sku, "subs" /* itemType */, PaymentResult);
                                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");

                                // Launches the billing UI with request code 1001, which
                                // onActivityResult checks; the three zeros are the flags mask, the
                                // flag values and the extra flags.
                                startIntentSenderForResult(pendingIntent.getIntentSender(),
                                        1001, new Intent(), Integer.valueOf(0), Integer.valueOf(0),
                                        Integer.valueOf(0));
                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<get_make_payment> call, Throwable t) {
                        UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                    }
                });

        System.gc();
    }

    /**
     * Reports a completed purchase to the server with the payment id and purchase token, behind a
     * non-cancelable progress dialog that both callbacks dismiss. On a positive result it shows
     * the success dialog, and for the Vije or Paye SKU it refreshes the subscription through
     * MainActivity, sets the matching flag and subscription id, and rebuilds the tabs. A negative
     * result shows the payment_error_dub message.
     */
    public void ConfirmPayment(int Payment_id, String jibId, String sku) {
        // A final local copy lets the anonymous callback read the SKU; inside this method it
        // shadows the static Sku field.
        final String Sku = sku;
        final ProgressDialog dlg = new ProgressDialog(context);

        dlg.setMessage("انجام عملیات");
        dlg.setCancelable(false);
        dlg.show();

        Log.d("karishe", "ConfirmPayment");

        String SecurityCode = UsableFunctions.getSecurityCode(context);
        String UserID = UsableFunctions.getSettingVariable(context, "UserID");

        NetworkHandler.getInstanceV2(context).ConfirmPayment(SecurityCode, Payment_id, jibId, UserID)
                .enqueue(new Callback<get_confirm_payment>() {
                    @Override
                    public void onResponse(Call<get_confirm_payment> call, Response<get_confirm_payment> response) {
                        get_confirm_payment result = response.body();
                        dlg.dismiss();

                        if (result.isResult()) {
                            PaymentConfirmResult = Boolean.valueOf(result.getData());

                            AlertDialog mdlg = new AlertDialog();
                            Bundle b = new Bundle();
                            b.putString("Description", getResources().getString(R.string.payment_confirm));
                            b.putString("ButtonText", getResources().getString(R.string.ok_text));
                            b.putString("Title", getResources().getString(R.string.payment_result_title));
                            b.putString("Image", "ok");
                            mdlg.setArguments(b);
                            UsableFunctions.ShowDialogs(mdlg, context);

                            // Writing UserSubscriptionId here means a later CheckUserPackageInfo
                            // derives the same flag; for example, "3390" gives
                            // PackageVijeIsActive.
                            if (pkg_name_vije.toString().equals(Sku)) {
                                MainActivity.CheckUserSubscription(context, null);
                                PackageVijeIsActive = true;
                                MainActivity.UserSubscriptionId = "3390";
                                pager.setCurrentItem(1);
                                pager.setCurrentItem(2);
                                initializeTabs();
                            }
                            if (pkg_name_paye.toString().equals(Sku)) {
                                MainActivity.CheckUserSubscription(context, null);
                                PackagePayeIsActive = true;
                                MainActivity.UserSubscriptionId = "3389";
                                pager.setCurrentItem(1);
                                pager.setCurrentItem(2);
                                initializeTabs();
                            }
                        } else {
                            AlertDialog mdlg = new AlertDialog();
                            Bundle b = new Bundle();
                            b.putString("Description", getResources().getString(R.string.payment_error_dub));
                            b.putString("ButtonText", getResources().getString(R.string.ok_text));
                            b.putString("Title", getResources().getString(R.string.payment_result_title));
                            b.putString("Image", "error");
                            mdlg.setArguments(b);
                            UsableFunctions.ShowDialogs(mdlg, context);
                        }

                    }

                    @Override
                    public void onFailure(Call<get_confirm_payment> call, Throwable t) {
                        dlg.dismiss();
                        UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                    }
                });
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    static IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            try {
                Log.d("karishe_bazar", "Query inventory finished.");
                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null)
                    return;

                // Is it a failure?
                if (result.isFailure()) {
                    Log.d("karishe_bazar", "Failed to query inventory: " + result);
                    return;
                }

                Log.d("karishe_bazar", "Query inventory was successful.");

                // Each owned package with a verified payload is marked active and consumed
                Purchase rayganPackage = inventory.getPurchase(pkg_name_raygan);
                // For each of the three SKUs the flag becomes true only when the inventory holds a
                // purchase and verifyDeveloperPayload accepts it. A missing purchase gives false
                // because && stops before the payload check, and consumption starts asynchronously
                // only for flags that are true.
                PackageRayeganIsActive = (rayganPackage != null
                        && verifyDeveloperPayload(rayganPackage));

                if (PackageRayeganIsActive) {
                    mHelper.consumeAsync(inventory.getPurchase(pkg_name_raygan), mConsumeFinishedListener);
                }

                Purchase payingPackage = inventory.getPurchase(pkg_name_paye);
                PackagePayeIsActive = (payingPackage != null
                        && verifyDeveloperPayload(payingPackage));

                if (PackagePayeIsActive) {
                    mHelper.consumeAsync(inventory.getPurchase(pkg_name_paye), mConsumeFinishedListener);
                }

                Purchase vijePackage = inventory.getPurchase(pkg_name_vije);
                PackageVijeIsActive = (vijePackage != null
                        && verifyDeveloperPayload(vijePackage));

                if (PackageVijeIsActive) {
                    mHelper.consumeAsync(inventory.getPurchase(pkg_name_vije), mConsumeFinishedListener);
                }

                Log.d("karishe_bazar", "Initial inventory query finished; enabling main UI.");
            } catch (Exception ex) {
                // Any exception is printed and dropped, so flags already assigned in this run keep
                // their new values.
                ex.printStackTrace();
            }
        }
    };

    /**
     * Called by mGotInventoryListener for each owned package; its result decides both the active
     * flag and whether consumption starts.
     */
    static boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();

        // The payload is not checked; every purchase counts as unverified.
        return false;
    }

    // Called when consumption is complete
    static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d("karishe_bazar", "Consumption finished. Purchase: " + purchase + ", result: "
                    + result);

            // Matches the consumed SKU exactly against the three package names and sets that flag,
            // while an unknown SKU sets none. The flag and ReferenceID are updated before the
            // disposal check, so they change even when mHelper has been cleared.
            if (purchase.getSku().equals(pkg_name_raygan)) {
                PackageRayeganIsActive = true;
            }
            else if (purchase.getSku().equals(pkg_name_paye)) {
                PackagePayeIsActive = true;
            }
            else if (purchase.getSku().equals(pkg_name_vije)) {
                PackageVijeIsActive = true;
            }

            ReferenceID = purchase.getToken();

            // if we were disposed of in the meantime, quit.
            if (mHelper == null)
                return;

            if (result.isSuccess()) {
                Log.d("karishe_bazar", "Consumption successful. Provisioning.");
            } else {
                Log.d("karishe_bazar", "Error while consuming: " + result);
            }
            Log.d("karishe_bazar", "End consumption flow.");
        }
    };

    /**
     * Returns the static drawer adapter, which is the one from the latest DefineViews unless
     * setMenuAdapter replaced it.
     */
    public static  MenuItems getMenuAdapter() {
        return MenuAdapter;
    }

    public static  void setMenuAdapter( MenuItems menuAdapter) {
        MenuAdapter = menuAdapter;
    }

    /**
     * Fetches package attributes with the argument "0" behind a non-cancelable progress dialog,
     * rebuilds pkg1, pkg2 and pkg3, and then calls OfferVijeFragmentMCI.ArrangeInfo.
     */
    public void CheckPackageInfo() {
        final ProgressDialog dlg = new ProgressDialog(context);

        dlg.setMessage("انجام عملیات");
        dlg.setCancelable(false);
        dlg.show();

        NetworkHandler.getInstanceV2(context).GetPackageInfo("0")
                .enqueue(new Callback<get_package_info>() {
                    @Override
                    public void onResponse(Call<get_package_info> call, Response<get_package_info> response) {
                        get_package_info result = response.body();

                        dlg.dismiss();

                        // The lists are cleared before the result is checked, so a negative
                        // response leaves them empty rather than holding old entries.
                        pkg1.clear();
                        pkg2.clear();
                        pkg3.clear();

                        if (result.isResult()) {
                            HashMap<Integer, String> sitem;

                            for (int i = 0; i < result.getData().GetPackageInfo().size(); i++) {
                                sitem = new HashMap<>();
                                // Each entry becomes a one-key map, where an empty attribute id
                                // becomes key 0 and an empty value becomes "-". For example, attId
                                // "", value "12" and article "3389" give {0="12"} appended to
                                // pkg2. A non-empty attId that is not numeric throws in parseInt.
                                sitem.put(TextUtils.isEmpty(result.getData().GetPackageInfo().get(i).getAttId()) ? 0 : Integer.parseInt(result.getData().GetPackageInfo().get(i).getAttId()),
                                        TextUtils.isEmpty(result.getData().GetPackageInfo().get(i).getValue()) ? "-" : result.getData().GetPackageInfo().get(i).getValue());

                                // Entries with an article id other than 3388, 3389 or 3390 are
                                // dropped.
                                if (result.getData().GetPackageInfo().get(i).getArticleId().equals("3388")) {
                                    pkg1.add(sitem);
                                } else if (result.getData().GetPackageInfo().get(i).getArticleId().equals("3389")) {
                                    pkg2.add(sitem);
                                } else if (result.getData().GetPackageInfo().get(i).getArticleId().equals("3390")) {
                                    pkg3.add(sitem);
                                }
                            }

                            OfferVijeFragmentMCI.ArrangeInfo();
                        } else {
                            UsableFunctions.showSnack(context, result.getError());
                        }
                    }

                    @Override
                    public void onFailure(Call<get_package_info> call, Throwable t) {
                        dlg.dismiss();
                        // This path shows the snackbar only while the activity is still present
                        // and not finishing.
                        if (context != null && !context.isFinishing())
                            UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                    }
                });

        System.gc();
    }

    /**
     * Formats a package attribute for display according to its type, returning "" for null, empty
     * or whitespace-only input. MonthlyProposal and MonthlySkill return the value unchanged, and
     * ProjectsRemainsDayPreview appends a space and the day word, so "30" becomes 30 followed by
     * that word. Any type without a case returns "".
     */
    public static String OfferDetailToNiceString(String Value, OfferDetailType odt) {
        String show = "";

        if (Value == null || TextUtils.isEmpty(Value) || Value.trim().equals("")) {
            return show;
        }

        switch (odt) {
            case MonthlyProposal:
            case MonthlySkill:
                show = Value;
                break;
            case MonthlyProject:
                // The comparison trims, so " 9999 " also gives the unlimited text, but other
                // values are returned untrimmed.
                if (Value.trim().equals("9999")) {
                    show = "نامحدود";
                } else {
                    show = Value;
                }
                break;
            case ProjectsRemainsDayPreview:
                show = Value + " روز";
                break;
            case Price:
                // "0" gives the no-cost text in parentheses; any other value, such as "15000", is
                // wrapped in parentheses with the currency word after it.
                if (Value.trim().equals("0")) {
                    show = "(بدون هزینه)";
                } else {
                    show = "(" + Value + " تومان)";
                }
                break;
        }

        return show;

    }

}
