/*
 * Offers screen with three tabs, and the in-app purchase flow for two paid packages. onCreate
 * binds the views, builds the tabs and fetches package details through CheckPackageInfo into
 * static lists that the tab fragments read via ArrangeInfo. It also derives the active package
 * from MainActivity's subscription id and sets up the IabHelper. A purchase runs BuyPackage, then
 * MakePayment, whose server payment id is passed to launchPurchaseFlow. The purchase listener or
 * onActivityResult then hands that id and the store token to ConfirmPayment, which sets the
 * package flags and MainActivity's subscription fields only when the server answers true.
 */
package vas.app.mizekar.activities.offers;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.IabHelper;
import util.IabResult;
import util.Purchase;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.offers.fragments.OfferPayeFragmentIranApps;
import vas.app.mizekar.activities.offers.fragments.OfferRayeganFragment;
import vas.app.mizekar.activities.offers.fragments.OfferVijeFragmentIranApps;
import vas.app.mizekar.adapters.menu_items.MenuItems;
import vas.app.mizekar.adapters.offers.OffersTabPagerAdapterIranApps;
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

/**
 * Offers screen of the IranApps builds (versionName ending "-i"), the twin of
 * OffersHomeActivityMyKet with IranApps's products. A purchase's developer payload is the payment
 * id from MakePayment, and nothing unlocks before the server's ConfirmPayment accepts it.
 */
public class OffersHomeActivityIranApps extends AppCompatActivity {


    /**
     * Set to the current instance in onCreate, before anything else reads it; the static methods,
     * the dialogs and the network calls all use this field, so it refers to the most recently
     * created instance.
     */
    static AppCompatActivity context;
    TextViewIcon MenuBtn;
    static TextViewFont NotifCountOnMenu;
    static MenuItems MenuAdapter;
    OffersTabPagerAdapterIranApps adapter;
    ViewPager pager;
    TextViewFontBold toolbarHeader;
    String prevouseActivity;
    static String WhichPage = "OffersHomeActivityIranApps";

    /**
     * Store product ids; ConfirmPayment compares the purchased sku against them to decide which
     * package to unlock.
     */
    public static final String pkg_name_paye = "karishe_pkg_i1";
    public static final String pkg_name_vije = "karishe_pkg_i";
    public static String active_pkg_name;

    /**
     * CheckUserPackageInfo resets both flags and sets at most one; a confirmed purchase sets the
     * matching flag to true.
     */
    public static boolean PackagePayeIsActive = false;
    public static boolean PackageVijeIsActive = false;

    /**
     * Attribute rows per package, filled by CheckPackageInfo from article ids 3388, 3389 and 3390
     * respectively; each map holds one attribute id mapped to its value.
     */
    public static ArrayList<HashMap<Integer, String>> pkg1 = new ArrayList<>();
    public static ArrayList<HashMap<Integer, String>> pkg2 = new ArrayList<>();
    public static ArrayList<HashMap<Integer, String>> pkg3 = new ArrayList<>();

    // IranApps in-app billing

    // (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 1001;


    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            // A failed purchase shows only the error dialog and returns; this path does not
            // recreate the helper.
            if (result.isFailure()) {


                AlertDialog AlertDialog = new vas.app.mizekar.dialogs.AlertDialog();
                Bundle BundleAlertDialog = new Bundle();
                BundleAlertDialog.putString("Description", getResources().getString(R.string.payment_error));
                BundleAlertDialog.putString("ButtonText", getResources().getString(R.string.ok_text));
                BundleAlertDialog.putString("Title", getResources().getString(R.string.payment_result_title));
                BundleAlertDialog.putString("Image", "error");
                AlertDialog.setArguments(BundleAlertDialog);

                UsableFunctions.ShowDialogs(AlertDialog,context);

                return;
            } else {
                    // The developer payload is the payment id string from MakePayment, so parseInt
                    // turns it back into an int; Sku here is the static field set by BuyPackage,
                    // not the purchase's own sku.
                    ConfirmPayment(Integer.parseInt(purchase.getDeveloperPayload()),purchase.getToken(),Sku);
                    refreshInApp();
            }
        }
    };



    // We're being destroyed. It's important to dispose of the helper here!
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mHelper != null) {
            mHelper.dispose();
            // Nulling lets the purchase listener and the setup callbacks see the disposal and
            // return early.
            mHelper = null;
        }
    }

    // The helper object
    static IabHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers_home_iranapps);

        prevouseActivity = getIntent().getStringExtra("Caller-Activity");
        prevouseActivity = prevouseActivity != null ? prevouseActivity : MainActivity.class.getName();

        // Must come before DefineViews, initializeTabs and CheckPackageInfo, which all use
        // context.
        context = OffersHomeActivityIranApps.this;

        DefineViews();
        setNotifsCount("0");
        toolbarHeader.setText("بسته های ترکیبی");
        // Needs the pager bound by DefineViews.
        initializeTabs();
        // Asynchronous; the fragments are refreshed through ArrangeInfo when the response arrives.
        CheckPackageInfo();

        CheckUserPackageInfo();


        // IranApps in-app billing

        String base64EncodedPublicKey = "YOUR_IRANAPPS_PUBLIC_KEY";

        // Create the helper, passing it our context and the public key to verify signatures with
        try {
            mHelper = new IabHelper(context, base64EncodedPublicKey);
            // enable debug logging (for a production application, you should set this to false).
            mHelper.enableDebugLogging(true);
            // Start setup. This is asynchronous and the specified listener
            // will be called once setup completes.
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {
                    if (!result.isSuccess() || mHelper == null) {
                        // Oh noes, there was a problem.
                        return;
                    }
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Calls MainActivity.getHomePageResult, then reads MainActivity.UserSubscriptionId: 3389 marks
     * the paye package active, 3390 the vije package, and any other number leaves both flags
     * false. The id must parse as an int, or parseInt throws.
     */
    static void CheckUserPackageInfo(){
        MainActivity.getHomePageResult(context);
        PackagePayeIsActive = false;
        PackageVijeIsActive = false;

        if (Integer.parseInt(MainActivity.UserSubscriptionId) == 3389 )
            PackagePayeIsActive = true;
        else if (Integer.parseInt(MainActivity.UserSubscriptionId) == 3390 )
            PackageVijeIsActive = true;

    }



    /**
     * Hides the badge for "0" or an empty string, and shows any other text as is.
     */
    public static void setNotifsCount(String Count) {
        if (!Count.equals("0") && !Count.equals("")) {
            NotifCountOnMenu.setVisibility(View.VISIBLE);
            NotifCountOnMenu.setText(Count);
        } else
            NotifCountOnMenu.setVisibility(View.GONE);
    }

    public void DefineViews() {
        NotifCountOnMenu = (TextViewFont) findViewById(R.id.NotifCountOnMenu);
        MenuBtn = (TextViewIcon) findViewById(R.id.MenuBtn);
        MenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OffersHomeActivityIranApps.OpenDrawer();
            }
        });
        toolbarHeader = (TextViewFontBold) findViewById(R.id.toolbarHeader);

        if (UsableFunctions.checkAndroidVersion(Build.VERSION_CODES.KITKAT))
            MenuBtn.setBackgroundResource(R.drawable.ripple);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        menuList = (RecyclerView) findViewById(R.id.left_drawer);
        menuList.setLayoutManager(new LinearLayoutManager(this));
        MenuAdapter = new MenuItems(this);
        menuList.setAdapter(MenuAdapter);
        // Bound here so that initializeTabs can attach the adapter to it.
        pager = (ViewPager) findViewById(R.id.pager);


    }

    /**
     * Tab order is free, paye, vije; an offscreen limit of 3 covers both other tabs, so no
     * fragment is destroyed when switching, and the screen opens on the last tab, index 2.
     */
    public void initializeTabs() {
        SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        ArrayList<String> Titles = new ArrayList<>();
        Titles.add("رایگان");
        Titles.add("پایه");
        Titles.add("ویژه");

        // Assign the Sliding Tab Layout the ViewPager
        FragmentManager fragmetnManager = getSupportFragmentManager();
        // A new adapter on each call, so calling this again after a purchase rebuilds all three
        // tabs.
        adapter = new OffersTabPagerAdapterIranApps(fragmetnManager, context, Titles);
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
        pager.setOffscreenPageLimit(3);
        pager.setCurrentItem(2);
    }

    static DrawerLayout mDrawerLayout;
    static RecyclerView menuList;

    public static void OpenDrawer() {
        mDrawerLayout.openDrawer(Gravity.END);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent();
        // prevouseActivity already has the MainActivity fallback from onCreate; unlike the
        // notifications screen, no CLEAR_TOP flag is added here.
        intent.setComponent(new ComponentName(this.getPackageName(), prevouseActivity != null ? prevouseActivity : MainActivity.class.getName()));
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        this.finish();
    }


    /**
     * Sku is the product from the last BuyPackage call, read by MakePayment and the purchase
     * listener; PaymentResult is the last payment id from MakePayment. Both are static, so they
     * are shared across instances.
     */
    static String Sku;
    static String PaymentResult;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Marks the outcomes that end in the generic payment error dialog.
        boolean IsFiasco = false;

        // Only RC_REQUEST results are parsed; any other request code is treated as a failure and
        // shows the error dialog.
        if (requestCode == RC_REQUEST) {
            try {
                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);

                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

                // On RESULT_OK, the purchase JSON supplies the productId, the developerPayload
                // (the payment id) and the purchaseToken for ConfirmPayment.
                if (resultCode == RESULT_OK) {
                    try {
                        JSONObject jo = new JSONObject(purchaseData);
                        String sku = jo.getString("productId");
                        String developerPayload = jo.getString("developerPayload");
                        String purchaseToken = jo.getString("purchaseToken");
                        // A non-numeric payload throws NumberFormatException, which the outer
                        // catch handles by recreating the helper and returning without a dialog.
                        ConfirmPayment(Integer.parseInt(developerPayload), purchaseToken,sku);
                    } catch (JSONException e) {

                        AlertDialog AlertDialog = new vas.app.mizekar.dialogs.AlertDialog();
                        Bundle BundleAlertDialog = new Bundle();
                        BundleAlertDialog.putString("Description", getResources().getString(R.string.payment_error));
                        BundleAlertDialog.putString("ButtonText", getResources().getString(R.string.ok_text));
                        BundleAlertDialog.putString("Title", getResources().getString(R.string.payment_result_title));
                        BundleAlertDialog.putString("Image", "error");
                        AlertDialog.setArguments(BundleAlertDialog);

                        UsableFunctions.ShowDialogs(AlertDialog,context);
                    }
                } else
                    IsFiasco = true;

            } catch (Exception e) {
                // Covers other exceptions too, such as null data, which makes getIntExtra throw;
                // no dialog is shown on this path.
                refreshInApp();
                return;
            }
        } else
            IsFiasco = true;


        // The dialog code sits in its own try so that a failure to show it still reaches
        // refreshInApp.
        if (IsFiasco) {

            try {

                AlertDialog AlertDialog = new vas.app.mizekar.dialogs.AlertDialog();
                Bundle BundleAlertDialog = new Bundle();
                BundleAlertDialog.putString("Description", getResources().getString(R.string.payment_error));
                BundleAlertDialog.putString("ButtonText", getResources().getString(R.string.ok_text));
                BundleAlertDialog.putString("Title", getResources().getString(R.string.payment_result_title));
                BundleAlertDialog.putString("Image", "error");
                AlertDialog.setArguments(BundleAlertDialog);

                UsableFunctions.ShowDialogs(AlertDialog,context);


            } catch (Exception e) {

            }
        }
        // Every path that does not return early ends by recreating the helper.
        refreshInApp();
    }

    /**
     * Disposes the current helper, ignoring any exception that dispose throws, and starts setup on
     * a new one. Unlike onCreate, it does not enable debug logging and is not wrapped in a try.
     */
    public void refreshInApp() {
        try {
            mHelper.dispose();
        } catch (Exception e) {
        }

        String base64EncodedPublicKey = "YOUR_IRANAPPS_PUBLIC_KEY";

        // Create the helper, passing it our context and the public key to verify signatures with
        mHelper = new IabHelper(this, base64EncodedPublicKey);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess() || mHelper == null) {
                    // Oh noes, there was a problem.
                    return;
                }
            }
        });
    }

    /**
     * Assigning this.Sku sets the static field. A UserID setting of "0" gets the GuestDialog
     * instead of a payment. MakePayment runs only when MenuItems.isNameInserted(WhichPage) returns
     * true; otherwise nothing happens here.
     */
    public void BuyPackage(String Sku, int Price, PackageEnum Package) {
        this.Sku = Sku;
        String UsreIDStr = UsableFunctions.getSettingVariable(context, "UserID");
        if (UsreIDStr.equals("0")) {

            DialogFragment dialog = new GuestDialog();
            UsableFunctions.ShowDialogs(dialog,context);

        } else {
            if (MenuItems.isNameInserted(WhichPage))
                MakePayment(Integer.valueOf(UsreIDStr), "", "", Package.value, Price, "", "");
        }

    }


    //MakePayment Start
    private void MakePayment(int UserID, final String Name, final String Family, int ObjectID, int Amount, String OfferCode, String OutDoorRef) {
        // Sends the package enum's value as the object id and the price as the amount; the Name,
        // Family and OutDoorRef parameters are not passed on, and empty strings go in their
        // places.
        String SecurityCode = UsableFunctions.getSecurityCode(context);

        NetworkHandler.getInstanceV2(context).MakePayment(SecurityCode, 10, UserID, "", "", ObjectID, Amount, OfferCode, "").enqueue(new Callback<get_make_payment>() {
            @Override
            public void onResponse(Call<get_make_payment> call, Response<get_make_payment> response) {
                get_make_payment MP = response.body();
                if (MP.isResult()) {
                    // When the server reports false, nothing further happens and no message is
                    // shown.
                    PaymentResult = MP.getData();
                    try {
                        // Start the purchase flow; the payment id is passed as developer payload
                        mHelper.launchPurchaseFlow(context, Sku, RC_REQUEST, mPurchaseFinishedListener, PaymentResult);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<get_make_payment> call, Throwable t) {
                UsableFunctions.showSnack(context,"ارتباط با مشکل روبرو شد");
            }

        });
        System.gc();

    }//MakePayment End
    /**
     * PayID is the payment id from MakePayment, MZKTransactionCode is the store's purchase token,
     * and Sku selects which package to unlock. The blocking dialog stays up until the server
     * answers.
     */
    public void ConfirmPayment(final int PayID,final String MZKTransactionCode,final String Sku) {
        final ProgressDialog progress = new ProgressDialog(context);
        final String sku = Sku;
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);// disable dismiss by tapping outside of the dialog
        progress.show();
        Log.d("karishe", "ConfirmPayment");
        String SecurityCode = UsableFunctions.getSecurityCode(context);
        String UserID = UsableFunctions.getSettingVariable(context, "UserID");

        NetworkHandler.getInstanceV2(context).ConfirmPayment(SecurityCode, PayID, MZKTransactionCode, UserID).enqueue(new Callback<get_confirm_payment>() {
            @Override

            public void onResponse(Call<get_confirm_payment> call, Response<get_confirm_payment> response) {
                get_confirm_payment CP = response.body();
                progress.dismiss();
                if (CP.isResult()) {
                    AlertDialog AlertDialog = new vas.app.mizekar.dialogs.AlertDialog();
                    Bundle BundleAlertDialog = new Bundle();
                    BundleAlertDialog.putString("Description", getResources().getString(R.string.payment_confirm));
                    BundleAlertDialog.putString("ButtonText", getResources().getString(R.string.ok_text));
                    BundleAlertDialog.putString("Title", getResources().getString(R.string.payment_result_title));
                    BundleAlertDialog.putString("Image", "ok");
                    AlertDialog.setArguments(BundleAlertDialog);

                    UsableFunctions.ShowDialogs(AlertDialog,context);

                    // A vije sku records subscription id 3390 and a paye sku records 3389; either
                    // one rechecks the subscription, moves the pager to 1 and then 2, and rebuilds
                    // the tabs with the new flag.
                    if (pkg_name_vije.toString().equals(sku)) {
                        PackageVijeIsActive = true;
                        MainActivity.UserSubscriptionId="3390";
                        MainActivity.UserSubscriptionTitle="بسته ویژه";

                        MainActivity.CheckUserSubscription(context,null);

                        pager.setCurrentItem(1);
                        pager.setCurrentItem(2);

                        initializeTabs();
                    }
                    if (pkg_name_paye.toString().equals(sku)) {
                        PackagePayeIsActive = true;
                        MainActivity.UserSubscriptionId="3389";
                        MainActivity.UserSubscriptionTitle="بسته پایه";

                        MainActivity.CheckUserSubscription(context,null);

                        pager.setCurrentItem(1);
                        pager.setCurrentItem(2);

                        initializeTabs();
                    }


                } else {
                    // On refusal, the subscription is rechecked and the payment_error_dub text is
                    // shown instead of the confirmation.
                    MainActivity.CheckUserSubscription(context,null);

                    AlertDialog AlertDialog = new vas.app.mizekar.dialogs.AlertDialog();
                    Bundle BundleAlertDialog = new Bundle();
                    BundleAlertDialog.putString("Description", getResources().getString(R.string.payment_error_dub));
                    BundleAlertDialog.putString("ButtonText", getResources().getString(R.string.ok_text));
                    BundleAlertDialog.putString("Title", getResources().getString(R.string.payment_result_title));
                    BundleAlertDialog.putString("Image", "error");
                    AlertDialog.setArguments(BundleAlertDialog);

                    UsableFunctions.ShowDialogs(AlertDialog,context);
                }
            }

            @Override
            public void onFailure(Call<get_confirm_payment> call, Throwable t) {
                progress.dismiss();
                UsableFunctions.showSnack(context,"ارتباط با مشکل روبرو شد");
            }

        });


    }

    /**
     * Shows a blocking dialog until the package info arrives.
     */
    public void CheckPackageInfo(){
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);// disable dismiss by tapping outside of the dialog
        progress.show();

        NetworkHandler.getInstanceV2(context).GetPackageInfo("0").enqueue(new Callback<get_package_info>() {
            @Override
            public void onResponse(Call<get_package_info> call, Response<get_package_info> response) {
                get_package_info GPI = response.body();
                progress.dismiss();
                // The lists are cleared before refilling, so a response replaces the earlier rows;
                // they are cleared even when the server reports false.
                pkg1.clear();
                pkg2.clear();
                pkg3.clear();

                if (GPI.isResult()) {

                    for (int m = 0; m < GPI.getData().GetPackageInfo().size(); m++) {
                        HashMap<Integer, String> hashMap = new HashMap<>();
                        // Example: attribute id "5" with an empty value gives {5: "-"}, and an
                        // empty attribute id gives key 0.
                        hashMap.put(TextUtils.isEmpty(GPI.getData().GetPackageInfo().get(m).getAttId())?0:Integer.parseInt(GPI.getData().GetPackageInfo().get(m).getAttId()) ,
                                TextUtils.isEmpty(GPI.getData().GetPackageInfo().get(m).getValue()) ? "-" : GPI.getData().GetPackageInfo().get(m).getValue());

                        // Rows with any other article id are dropped.
                        if (GPI.getData().GetPackageInfo().get(m).getArticleId().equals("3388"))
                            pkg1.add(hashMap);
                        else if (GPI.getData().GetPackageInfo().get(m).getArticleId().equals("3389"))
                            pkg2.add(hashMap);
                        else if (GPI.getData().GetPackageInfo().get(m).getArticleId().equals("3390"))
                            pkg3.add(hashMap);
                    }

                    // The fragments rearrange only after all three lists have been filled.
                    OfferVijeFragmentIranApps.ArrangeInfo();
                    OfferPayeFragmentIranApps.ArrangeInfo();
                    OfferRayeganFragment.ArrangeInfo();

                } else {
                    UsableFunctions.showSnack(context,GPI.getError());
                }

            }

            @Override
            public void onFailure(Call<get_package_info> call, Throwable t) {
                progress.dismiss();
                // Only the failure path checks whether the activity is finishing before showing
                // the snack.
                if (context != null && !context.isFinishing()) {
                    UsableFunctions.showSnack(context,"ارتباط با مشکل روبرو شد");
                }

            }

        });
        System.gc();
    }

    /**
     * Returns "" for null or blank input and for types not listed. Price "0" gives a fixed no-cost
     * text, and any other price is wrapped in parentheses with the currency word. Days get the day
     * word appended, and MonthlyProject "9999" becomes a fixed word. The checks use the trimmed
     * input, but the output keeps the input untrimmed.
     */
    public static String OfferDetailToNiceString(String input, OfferDetailType OT) {
        String Desc = "";
        if (input == null || TextUtils.isEmpty(input) || input.trim().equals("")) {
            return Desc;
        }

        switch (OT) {
            case Price://قیمت
                if (input.trim().equals("0")) {
                    Desc = "(بدون هزینه)";
                } else {
                    Desc = "(" + input + " تومان" + ")";
                }
                break;

            case ProjectsRemainsDayPreview://مانده تا پایان اعتبار
                Desc = input + " روز";
                break;

            case MonthlySkill://تعداد مهارت
                Desc = input;
                break;
            case MonthlyProposal://تعداد پروپوزال
                Desc = input;
                break;
            case MonthlyProject://تعداد پروژه
                if (input.trim().equals("9999")) {
                    Desc = "نامحدود";

                } else {
                    Desc = input;
                }
                break;

            default:
                Desc = "";
        }//switch end
        return Desc;
    }

}
