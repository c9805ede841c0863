/*
 * Collects a mobile number, registers or recovers it with the server over Retrofit, and routes the
 * user to activation, to password setup or to an in-app purchase. onCreate stores the activity,
 * its context and the input views in static fields, and the public static methods, which other
 * classes can also call, rely on onCreate having run first. RegisterMobile sends the number and
 * Type. Depending on the returned user ID and operator type, it then opens a dialog, calls
 * GoToActivation, or calls GoToCharkhoone, which leads through BuyPackage and MakePayment to the
 * billing purchase flow. A completed purchase comes back through onActivityResult to
 * ConfirmPayment, and success there calls GoToChangePassword. Billing uses the static IabHelper in
 * mHelper, which refreshInApp disposes and rebuilds.
 */
package vas.app.mizekar.activities.login_register;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.android.billingclient.util.IabHelper;
import com.android.billingclient.util.IabResult;
import com.android.billingclient.util.Inventory;
import com.android.billingclient.util.MarketIntentFactorySDK;
import com.android.billingclient.util.Purchase;
import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.first_time_help.FirstTimeHelpActivity;
import vas.app.mizekar.activities.offers.OffersHomeActivityCharkhoone;
import vas.app.mizekar.classes.PackageEnum;
import vas.app.mizekar.dialogs.AlertDialog;
import vas.app.mizekar.dialogs.RulesDialog;
import vas.app.mizekar.models.get_confirm_payment;
import vas.app.mizekar.models.get_make_payment;
import vas.app.mizekar.models.get_security_token;
import vas.app.mizekar.models.register_mobile;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.EditTextFont;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

/**
 * Most state lives in static fields, so every instance and every static helper reads the values
 * set by the latest onCreate, DefineViews or RegisterMobile call.
 */
public class InsertMobileActivity extends AppCompatActivity {
    /**
     * Last created instance, returned by getActivity and used by dialog buttons and navigation
     * helpers to start and finish screens.
     */
    static AppCompatActivity Activity;
    /**
     * User ID from the latest registration step, kept as a string; ConfirmPayment turns a negative
     * value positive before passing it to GoToChangePassword.
     */
    static String CurrentUserID;
    static EditTextFont MobileNo;
    static CheckBox RulesCheckBox;
    static TextViewFont registerTitle;
    static Context context;
    /**
     * Flow selector read from the launching intent: "1" and "2" choose the texts DefineViews
     * shows, and "2" also changes how RegisterMobile treats the returned user ID; it is forwarded
     * to the next screens.
     */
    static String Type;
    /**
     * Set from the confirm reply's data by ConfirmPayment and by verifyDeveloperPayload.
     */
    static boolean PaymentConfirmResult;
    /**
     * Data returned by the make-payment call, passed as the developer payload of the purchase flow
     * and later parsed back as an integer payment ID on confirmation.
     */
    static String PaymentResult;
    /**
     * Product ID for the next purchase flow, chosen in BuyPackage from the package kind.
     */
    static String Sku;
    /**
     * Both package product IDs hold the same value, so either package kind launches the same
     * product.
     */
    public static String pkg_name_paye = "mizekar_subscription";
    public static String pkg_name_vije = "mizekar_subscription";
    /**
     * Request code given to launchPurchaseFlow; onActivityResult reads a purchase result only
     * under this code.
     */
    final static int RC_REQUEST = 1000;
    static Integer versionCode;
    static String versionName;
    /**
     * Shared billing helper; refreshInApp disposes and replaces it, so code must read the field
     * again after a refresh rather than keep an old reference.
     */
    static IabHelper mHelper;
    final static String TAG = "DEBUG_TAG";
    final static String SKU_PREMIUM = "premium";
    /**
     * Starts false; the confirm callback in verifyDeveloperPayload writes it and that method
     * returns it.
     */
    static Boolean VerifyResult = false;
    TextViewFont GetActivationCode;
    TextViewFont RulesText;
    /**
     * Passed to RulesDialog under the WhichPage key.
     */
    String WhichPage = "InsertMobileActivity";
    /**
     * Set by mGotInventoryListener from whether the inventory holds SKU_PREMIUM.
     */
    boolean mIsPremium = false;

    IInAppBillingService mService;
    ServiceConnection mServiceConn;
    /**
     * Holds the MobileNumber extra; when present, onCreate fills the field and submits at once.
     */
    String previousActivity;
    /**
     * Handles the end of a purchase flow started with this listener. Every branch shows an
     * AlertDialog built with empty arguments. Only the last branch, reached when
     * verifyDeveloperPayload returns false, also confirms the payment, using the payload parsed as
     * the payment ID.
     */
    private static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
            = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (result.isFailure()) {
                AlertDialog MyDialog = new AlertDialog();
                Bundle args = new Bundle();
                MyDialog.setArguments(args);
                UsableFunctions.ShowDialogs(MyDialog, context);

            } else if (verifyDeveloperPayload(purchase)) {
                AlertDialog MyDialog = new AlertDialog();
                Bundle args = new Bundle();
                MyDialog.setArguments(args);
                UsableFunctions.ShowDialogs(MyDialog, context);
                Log.d(TAG, "Purchase successful.");
            } else {
                // The payload is the PaymentResult string that MakePayment passed to
                // launchPurchaseFlow, so it must parse as an int here or parseInt throws.
                ConfirmPayment(Integer.parseInt(purchase.getDeveloperPayload()), purchase.getToken(), "");
                AlertDialog MyDialog = new AlertDialog();
                Bundle args = new Bundle();
                MyDialog.setArguments(args);
                UsableFunctions.ShowDialogs(MyDialog, context);

            }
        }
    };
    /**
     * Records premium status from an inventory query; on failure it only logs and leaves
     * mIsPremium unchanged.
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            if (result.isFailure()) {
                Log.d(TAG, "Failed to query inventory: " + result);
                return;
            } else {
                Log.d(TAG, "Query inventory was successful.");
            }

            mIsPremium = (inventory.hasPurchase(SKU_PREMIUM));
            Log.d(TAG, "User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM"));

            Log.d(TAG, "Initial inventory query finished; enabling main UI.");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.insert_mobile_number_mobile);

        // These statics must be set before DefineViews and before any static helper runs, since
        // the helpers build dialogs and network calls from them.
        context = this;
        Activity = InsertMobileActivity.this;
        // If the package lookup fails, versionName and versionCode keep the values they already
        // held in the static fields.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;
        } catch (Exception e) {
        }
        // Read before DefineViews, which picks the button and title texts from it.
        Type = getIntent().getStringExtra("Type");

        DefineViews();

        // Billing is set up only for builds whose version name ends with one of these three
        // suffixes; RegisterMobile applies the same test before its billing steps.
        if (versionName.endsWith("-ch") || versionName.endsWith("-cv") || versionName.endsWith("-mz"))

        {
            String base64EncodedPublicKey = "YOUR_IN_APP_BILLING_PUBLIC_KEY";


            mHelper = new IabHelper(this, base64EncodedPublicKey, new MarketIntentFactorySDK(true));

            // Setup completes asynchronously; the listener logs and takes no further action in
            // either outcome.
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {

                    Log.d(TAG, "Setup finished.");

                    if (!result.isSuccess() || mHelper == null) {
                        return;
                    }

                }
            });

            // Keeps mService in step with the billing service binding: it is set to the service
            // interface on connect and cleared on disconnect.
            mServiceConn = new ServiceConnection() {
                @Override
                public void onServiceDisconnected(ComponentName name) {
                    mService = null;
                }

                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    mService = IInAppBillingService.Stub.asInterface(service);
                }
            };
        }


        // A number passed in from another screen is filled in and submitted right away if it
        // passes CheckFields. setText runs the text watcher, so a number without a leading zero
        // gets one before the check.
        previousActivity = getIntent().getStringExtra("MobileNumber");
        if (previousActivity != null) {
            MobileNo.setText(previousActivity);
            if (CheckFields())
                RegisterMobile(context, MobileNo);

        }
    }

    /**
     * Binds the views to the static fields, attaches listeners and labels the submit button by
     * Type, so Type must already be read.
     */
    public void DefineViews() {
        RulesText = (TextViewFont) findViewById(R.id.RulesText);
        // Opens the rules dialog and tells it which page opened it.
        RulesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RulesDialog MyDialog = new RulesDialog();
                Bundle bundle = new Bundle();
                bundle.putString("WhichPage", WhichPage);
                MyDialog.setArguments(bundle);
                UsableFunctions.ShowDialogs(MyDialog, InsertMobileActivity.this);
            }
        });
        RulesCheckBox = (CheckBox) findViewById(R.id.RulesCheckBox);

        MobileNo = (EditTextFont) findViewById(R.id.MobileNo);
        // Keeps a leading zero: typing 9 becomes 09, with the cursor moved to the end. The setText
        // call re-enters this method, which then finds the zero and makes no further change.
        MobileNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (MobileNo.getText().toString().length() > 0 && !MobileNo.getText().toString().startsWith("0")) {
                    MobileNo.setText("0" + MobileNo.getText().toString());
                    MobileNo.setSelection(MobileNo.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        GetActivationCode = (TextViewFont) findViewById(R.id.GetActivationCode);

        registerTitle = (TextViewFont) findViewById(R.id.registerTitle);
        // Type "1" changes only the button text and "2" also changes the title; any other value
        // keeps the layout texts.
        if (Type.equals("1")) {
            GetActivationCode.setText("دریافت کد تایید");

        } else if (Type.equals("2")) {
            GetActivationCode.setText("دریافت رمز عبور");
            registerTitle.setText("بازیابی رمز عبور");

        }

        // The ripple background is applied only when checkAndroidVersion(19) returns true.
        if (UsableFunctions.checkAndroidVersion(19))
            GetActivationCode.setBackgroundResource(R.drawable.ripple);
        // Same submit path as the auto-submit in onCreate.
        GetActivationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckFields())
                    RegisterMobile(context, MobileNo);
            }
        });
    }

    /**
     * Validates the number and shows a snack for the first rule that fails. Only the two length
     * checks can return false, because the checkbox branch leaves result true. Example: an empty
     * field gives the first message, 0912 gives the second, and 09123456789 returns true.
     */
    public boolean CheckFields() {
        boolean result = true;
        if (MobileNo.getText().length() == 0) {
            result = false;
            UsableFunctions.showSnack(InsertMobileActivity.this, "شماره موبایل را وارد کنید");
        } else if (MobileNo.getText().length() < 11) {
            result = false;
            UsableFunctions.showSnack(InsertMobileActivity.this, "شماره موبایل را به درستی وارد کنید");

        } else if (!RulesCheckBox.isChecked()) {
            result = true;
        }
        return result;
    }

    /**
     * Silent check for callers outside the screen: false when the number is empty, shorter than 11
     * characters, or the rules box is unchecked. It reads the static views, so onCreate must have
     * run.
     */
    public static boolean CheckFieldsFromOutSide() {
        boolean result = true;
        if (MobileNo.getText().length() == 0) {
            result = false;

        } else if (MobileNo.getText().length() < 11) {
            result = false;

        } else if (!RulesCheckBox.isChecked()) {
            result = false;

        }
        return result;
    }

    /**
     * Sends the number to the register-with-check endpoint and routes on the reply. A
     * non-cancelable progress dialog covers the call and is dismissed in both callbacks.
     */
    public static void RegisterMobile(final Context context, final EditTextFont MobileNo) {
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();

        // These local copies shadow the static version fields; if the lookup fails, the name
        // becomes empty and the code stays null.
        String versionName = null;
        Integer versionCode = null;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;
        } catch (Exception e) {
        }
        if (versionName == null)
            versionName = "";
        final String fversionName = versionName;
        String SecurityCode = UsableFunctions.getSecurityCode(context);
        // Parsing as a long drops the leading zero, so the prefix is the two digits after it.
        // Example: 09301234567 parses to 9301234567, giving prefix 93, which sets the flag;
        // 09123456789 gives 91. Text that is not a number makes parseLong throw.
        String PreCode = String.valueOf(Long.parseLong(MobileNo.getText().toString())).substring(0, 2);
        Boolean isIrancell = false;
        if (PreCode.equals("90") || PreCode.equals("93"))
            isIrancell = true;

        if (isIrancell) {
            // refreshInApp replaces mHelper, so the fill-in intent carrying the number must be set
            // afterwards, on the new helper.
            if (fversionName.endsWith("-ch") || versionName.endsWith("-cv") || versionName.endsWith("-mz")) {
                refreshInApp(context);
                Intent fillInIntent = new Intent();
                fillInIntent.putExtra("msisdn", MobileNo.getText().toString());
                mHelper.setFillInIntent(fillInIntent);
            }
        }

        // A null Type defaults to "2", which also feeds the routing checks in the callback.
        if (Type == null)
            Type = "2";
        Call<register_mobile> get_register_mobile_model = NetworkHandler.getInstanceV2(context).RegisterMobileWithCheck(SecurityCode, MobileNo.getText().toString(), Type, versionCode, versionName);
        get_register_mobile_model.enqueue(new Callback<register_mobile>() {
            @Override
            public void onResponse(Call<register_mobile> call, Response<register_mobile> response) {
                progress.dismiss();
                register_mobile register_mobile = response.body();
                if (register_mobile == null) {
                    UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                    return;
                }
                // Routes on the returned user ID. With Type "1", -42 opens the choice dialog and
                // stores 42. A reply of 0 with Type "2" goes to activation with ID 0. With Type
                // "2", a negative ID such as -42 reaches the last branch and is made positive
                // before activation. An ID of 57 goes to activation, or to GoToCharkhoone when
                // OperatorType is "0" on a build with a billing suffix.
                if (register_mobile.isResult()) {
                    UsableFunctions.setSettingVariable(context, "OperatorType", register_mobile.getData().getOperatorType());
                    Integer UserId = Integer.parseInt(register_mobile.getData().getUserID());
                    if (UserId < 0 && !Type.equals("2")) {
                        CurrentUserID = String.valueOf(UserId * -1);
                        // Uses the static activity from the last onCreate, not the context
                        // argument.
                        android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity());

                        alertDialogBuilder.setTitle("");
                        alertDialogBuilder.setMessage("این شماره تلفن در سیستم موجود است در صورتی که رمز عبور خود را فراموش کرده اید به قسمت فراموشی رمز عبور مراجعه نمایید");

                        // Restarts this screen in recovery mode with Type "2" and finishes the
                        // current one.
                        alertDialogBuilder.setPositiveButton("فراموشی رمز عبور", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                                Intent myIntent = new Intent(getActivity(), InsertMobileActivity.class);
                                myIntent.putExtra("Type", "2");
                                getActivity().startActivity(myIntent);
                                getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                                getActivity().finish();
                            }
                        });

                        // Opens LoginRegisterHome and finishes the current screen.
                        alertDialogBuilder.setNegativeButton("ورود", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {

                                arg0.dismiss();
                                Intent myIntent = new Intent(getActivity(), LoginRegisterHome.class);
                                getActivity().startActivity(myIntent);
                                getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                                getActivity().finish();
                            }
                        });


                        android.support.v7.app.AlertDialog alert = alertDialogBuilder.create();
                        alert.show();
                    } else if ((register_mobile.getData().getUserID().toString().equals("0")) && Type.equals("2")) {
                        CurrentUserID = String.valueOf(UserId * -1);
                        GoToActivation(CurrentUserID, context, MobileNo);
                    } else {
                        CurrentUserID = register_mobile.getData().getUserID();
                        Integer UserId2 = Integer.parseInt(register_mobile.getData().getUserID());
                        // GoToCharkhoone receives the raw ID string, so a negative ID stays
                        // negative on that path, unlike the activation branch below.
                        if ((register_mobile.getData().getOperatorType().equals("0")) && (fversionName.endsWith("-ch") || fversionName.endsWith("-mz") || fversionName.endsWith("-cv")))
                            GoToCharkhoone(register_mobile.getData().getUserID(), context);
                        else {
                            if (UserId2 < 0)
                                UserId2 = UserId2 * -1;
                            GoToActivation(String.valueOf(UserId2), context, MobileNo);

                        }
                    }
                } else {
                    // On a false result, the server's error text is shown as it is.
                    UsableFunctions.showSnack(context, register_mobile.getError());
                }
            }

            @Override
            public void onFailure(Call<register_mobile> call, Throwable t) {
                UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                progress.dismiss();
            }
        });
        System.gc();
    }

    /**
     * Ticks the rules box and submits if the silent check passes; it relies on the statics set in
     * onCreate.
     */
    public static void AcceptRulesFromOutSide() {
        RulesCheckBox.setChecked(true);
        if (CheckFieldsFromOutSide())
            RegisterMobile(context, MobileNo);
    }

    public static void RejectRulesFromOutSide() {
        RulesCheckBox.setChecked(false);
    }

    /**
     * Static access to the last instance set by onCreate or setActivity.
     */
    public static AppCompatActivity getActivity() {
        return Activity;
    }

    public static void setActivity(AppCompatActivity activity) {
        Activity = activity;
    }

    /**
     * Reopens this screen in registration mode with Type "1" and finishes the current activity.
     */
    public static void GoToRegister() {
        Intent myIntent = new Intent(getActivity(), InsertMobileActivity.class);
        myIntent.putExtra("Type", "1");
        getActivity().startActivity(myIntent);
        getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        getActivity().finish();
    }

    /**
     * Starts the paid path with the package kind Vije and a price of 9000, passed through
     * BuyPackage to MakePayment.
     */
    public static void GoToCharkhoone(String UserId, Context context) {
        BuyPackage(OffersHomeActivityCharkhoone.pkg_name_vije, 9000, PackageEnum.Vije, UserId, context);
    }

    /**
     * Reads a purchase only for RC_REQUEST with RESULT_OK. The purchase JSON gives the product ID,
     * developer payload and token, and the payload, parsed as an int, becomes the payment ID for
     * ConfirmPayment. JSON errors are ignored. Every path ends by rebuilding the billing helper.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean hasError = false;
        if (requestCode == RC_REQUEST) {
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            if (resultCode == RESULT_OK) {
                try {
                    JSONObject jo = new JSONObject(purchaseData);
                    String sku = jo.getString("productId");
                    String developerPayload = jo.getString("developerPayload");
                    String purchaseToken = jo.getString("purchaseToken");
                    ConfirmPayment(Integer.parseInt(developerPayload), purchaseToken, sku);

                } catch (JSONException e) {
                }
            } else {
                hasError = true;
            }
        } else {
            hasError = true;
        }
        refreshInApp(context);
    }

    /**
     * Disposes the current helper and ignores any exception, including the one raised when no
     * helper exists yet. It then creates a new helper and starts its asynchronous setup.
     */
    public static void refreshInApp(Context context) {
        try {
            mHelper.dispose();
        } catch (Exception e) {
        }
        String base64EncodedPublicKey = "YOUR_IN_APP_BILLING_PUBLIC_KEY";
        mHelper = new IabHelper(context, base64EncodedPublicKey, new MarketIntentFactorySDK(true));

        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {

                Log.d(TAG, "Setup finished.");

                if (!result.isSuccess() || mHelper == null) {
                    return;
                }

            }
        });
    }

    /**
     * Sets the static Sku from the package kind: Paye picks pkg_name_paye and any other kind picks
     * pkg_name_vije. It then asks the server to create the payment. userId must be numeric for
     * Integer.valueOf.
     */
    public static void BuyPackage(String sku, int price, PackageEnum OfferPackage, String userId, Context context) {
        if (OfferPackage == PackageEnum.Paye)
            Sku = pkg_name_paye;
        else
            Sku = pkg_name_vije;
        MakePayment(Integer.valueOf(userId), "", "", OfferPackage.value, price, "", "", context);
    }

    /**
     * Enqueues a confirm call for the payload and token and returns VerifyResult at once, before
     * that call's reply. The callback later stores the confirm data and sets the flag to true on
     * success or false on failure.
     */
    static boolean verifyDeveloperPayload(Purchase p) {
        String innerPayload = p.getDeveloperPayload();
        String SecurityCode = UsableFunctions.getSecurityCode(context);
        Call<get_confirm_payment> get_confirm_payment = NetworkHandler.getInstanceV2(context).ConfirmPayment(SecurityCode, Integer.parseInt(innerPayload), p.getToken(), CurrentUserID);
        get_confirm_payment.enqueue(new Callback<get_confirm_payment>() {
            @Override
            public void onResponse(Call<get_confirm_payment> call, Response<get_confirm_payment> response) {
                get_confirm_payment ConfirmPayment = response.body();
                if (ConfirmPayment.isResult()) {
                    PaymentConfirmResult = Boolean.valueOf(ConfirmPayment.getData());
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
     * Creates a server-side payment for the user, package and price, then starts the purchase flow
     * for Sku with the returned data as developer payload. Of the arguments, UserID, PackageID,
     * Price and DiscountCode are sent, together with a fixed 9 and empty strings.
     */
    public static void MakePayment(int UserID, String ServiceID, final String ActionID, int PackageID, int Price, final String DiscountCode, String Reference, final Context context) {
        String SecurityCode = "";
        Call<get_make_payment> get_payment_model = NetworkHandler.getInstanceV2(context).MakePaymentRegister(SecurityCode, 9, UserID, "", "", PackageID, Price, DiscountCode, "");
        get_payment_model.enqueue(new Callback<get_make_payment>() {
            @Override
            public void onResponse(Call<get_make_payment> call, Response<get_make_payment> response) {
                get_make_payment MakePayment = response.body();

                if (MakePayment.isResult()) {
                    PaymentResult = MakePayment.getData();
                    try {
                        // The cast needs context to be an Activity; any exception from the cast or
                        // the flow is swallowed, and then no purchase screen appears.
                        mHelper.launchPurchaseFlow((Activity) context, Sku, RC_REQUEST, mPurchaseFinishedListener, PaymentResult);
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
     * Confirms a payment by ID and token for the user ID stored in settings under UserID. On
     * success it continues to password setup with CurrentUserID; otherwise it shows the server
     * error in an AlertDialog.
     */
    public static void ConfirmPayment(int payId, String refId, final String Sku) {

        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();
        Log.d("karishe", "ConfirmPayment");

        String SecurityCode = "";
        String userID = UsableFunctions.getSettingVariable(context,"UserID");
        Call<get_confirm_payment> get_confirm_payment = NetworkHandler.getInstanceV2(context).ConfirmPayment(SecurityCode, payId, refId, userID);
        get_confirm_payment.enqueue(new Callback<get_confirm_payment>() {
            @Override
            public void onResponse(Call<get_confirm_payment> call, Response<get_confirm_payment> response) {
                get_confirm_payment ConfirmPayment = response.body();
                // Any exception from dismiss is ignored so the result handling below still runs.
                try {
                    progress.dismiss();
                } catch (Exception e) {
                }
                if (ConfirmPayment.isResult()) {
                    try {
                        PaymentConfirmResult = Boolean.valueOf(ConfirmPayment.getData());
                    } catch (Exception e) {
                    }

                    //UserId
                    if(Integer.parseInt(CurrentUserID) < 0)
                        CurrentUserID = String.valueOf(Integer.parseInt(CurrentUserID) * -1);
                    // A negative ID such as -42 has just been turned into 42 before this call.
                    GoToChangePassword(CurrentUserID);
                } else {
                    // Description carries the server error; the other arguments set the button
                    // text, title and image of the dialog.
                    AlertDialog MyDialog = new AlertDialog();
                    Bundle args = new Bundle();
                    args.putString("Description", ConfirmPayment.getError());
                    args.putString("ButtonText", "تایید");
                    args.putString("Title", "تایید");
                    args.putString("Image", "error");
                    MyDialog.setArguments(args);
                    UsableFunctions.ShowDialogs(MyDialog, context);
                }
            }

            @Override
            public void onFailure(Call<get_confirm_payment> call, Throwable t) {
                progress.dismiss();
                // Appends call.toString() to the message.
                UsableFunctions.showSnack(context, "ارتباط با مشکلاتی روبرو شد" + call.toString());
            }
        });
    }

    /**
     * Fetches a security token for the user and saves it under Token. It then opens
     * SetPasswordActivity with the number, ID and Type and finishes the stored activity. It uses
     * the static context and MobileNo, so this screen's onCreate must have run.
     */
    public static void GoToChangePassword(final String UserId) {
        Call<get_security_token> get_security_token_model = NetworkHandler.getInstanceV2(Activity).GetSecurityToken(UserId,"0", true);
        get_security_token_model.enqueue(new Callback<get_security_token>() {
            @Override
            public void onResponse(Call<get_security_token> call, Response<get_security_token> response) {
                get_security_token SecurityToken = response.body();
                if (SecurityToken == null) {
                    UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                    return;
                }
                String SecurityKey = SecurityToken.getData();
                String OldCode = UsableFunctions.getSecurityCode(Activity);
                UsableFunctions.setSettingVariable(Activity, "Token", SecurityKey);
                Intent myIntent = new Intent(context, SetPasswordActivity.class);
                myIntent.putExtra("MobileNo", MobileNo.getText().toString());
                myIntent.putExtra("UserId", UserId);
                myIntent.putExtra("Type", Type);
                context.startActivity(myIntent);
                ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                getActivity().finish();
            }

            @Override
            public void onFailure(Call<get_security_token> call, Throwable t) {
                UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
            }
        });
    }

    /**
     * Works like GoToChangePassword but uses the caller's context and field and opens
     * InsertActivationCodeActivity. The context must be an AppCompatActivity for the casts, and it
     * is finished unless it is a FirstTimeHelpActivity.
     */
    public static void GoToActivation(final String UserId, final Context context, final EditTextFont MobileNo) {
        Call<get_security_token> get_security_token_model = NetworkHandler.getInstanceV2(context).GetSecurityToken(UserId,"0", true);
        get_security_token_model.enqueue(new Callback<get_security_token>() {
            @Override
            public void onResponse(Call<get_security_token> call, Response<get_security_token> response) {
                get_security_token SecurityToken = response.body();
                if (SecurityToken == null) {
                    UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                    return;
                }
                String SecurityKey = SecurityToken.getData();
                String OldCode = UsableFunctions.getSecurityCode(context);
                UsableFunctions.setSettingVariable(context, "Token", SecurityKey);
                Intent myIntent = new Intent(context, InsertActivationCodeActivity.class);
                myIntent.putExtra("MobileNo", MobileNo.getText().toString());
                myIntent.putExtra("UserId", UserId);
                myIntent.putExtra("Type", Type);
                context.startActivity(myIntent);
                ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                if (!(context instanceof FirstTimeHelpActivity))
                    ((AppCompatActivity) context).finish();
                if (context instanceof InsertMobileActivity)
                    ((InsertMobileActivity) context).finish();

            }

            @Override
            public void onFailure(Call<get_security_token> call, Throwable t) {
                UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
            }
        });

    }

    /**
     * Adds the slide animation to the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
