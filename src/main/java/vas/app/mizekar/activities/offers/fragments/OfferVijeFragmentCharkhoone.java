/*
 * Shows the Vije subscription offer for OffersHomeActivityCharkhoone and lets the user buy it or
 * cancel an active one. onCreateView inflates the layout, and DefineViews binds views into static
 * fields and wires the button. onStart then calls the static ArrangeInfo, which fills those views
 * from the detail maps in OffersHomeActivityCharkhoone.pkg3. The button's label and action follow
 * the shared static PackageVijeIsActive flag. When the flag is false, a click hands off to the
 * activity's BuyPackage. When it is true, a click asks for confirmation, calls the cancel-payment
 * service asynchronously and, on success, clears the flag and has the activity rebuild its tabs.
 */
package vas.app.mizekar.activities.offers.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.offers.OffersHomeActivityCharkhoone;
import vas.app.mizekar.classes.OfferDetailType;
import vas.app.mizekar.classes.PackageEnum;
import vas.app.mizekar.models.get_cancel_payment;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class OfferVijeFragmentCharkhoone extends Fragment {
    View view;
    TextViewFont VijeOffer;
    /**
     * These are static so the static ArrangeInfo can reach them. They hold the views of the most
     * recently created instance, so ArrangeInfo works only after DefineViews has run.
     */
    static TextViewFont CategoryPrice_3, CategoryPrice_3i;
    static TextViewFont ProjectsPreview_3, MonthlyProject_3, MonthlySkill_3, MonthlyProposal_3;
    /**
     * ArrangeInfo sets this from key 119. The purchase call in this class passes a fixed amount
     * instead.
     */
    static int pkg_price_3;
    SubscribtionType subscribtionType;

    /**
     * Walks every detail map in pkg3 and sends each non-empty value to one view by its integer
     * key, formatted by OfferDetailToNiceString with the matching OfferDetailType. Keys other than
     * 112 to 115 and 119 are ignored. Values must be non-null, because toString is called before
     * the emptiness check.
     */
    public static void ArrangeInfo(Boolean isMTN) {
        for (HashMap<Integer, String> detail : OffersHomeActivityCharkhoone.pkg3) {
            for (int k : detail.keySet()) {
                // An empty value is skipped, so the view keeps whatever text it already had.
                if (!TextUtils.isEmpty(detail.get(k).toString())) {
                    if (k == 112)
                        MonthlyProject_3.setText(OffersHomeActivityCharkhoone.OfferDetailToNiceString(detail.get(k).toString(), OfferDetailType.MonthlyProject));
                    if (k == 113)
                        ProjectsPreview_3.setText(OffersHomeActivityCharkhoone.OfferDetailToNiceString(detail.get(k).toString(), OfferDetailType.ProjectsRemainsDayPreview));
                    if (k == 114)
                        MonthlySkill_3.setText(OffersHomeActivityCharkhoone.OfferDetailToNiceString(detail.get(k).toString(), OfferDetailType.MonthlySkill));
                    if (k == 115)
                        MonthlyProposal_3.setText(OffersHomeActivityCharkhoone.OfferDetailToNiceString(detail.get(k).toString(), OfferDetailType.MonthlyProposal));
                    if (k == 119) {
                        CategoryPrice_3.setText(OffersHomeActivityCharkhoone.OfferDetailToNiceString(detail.get(k).toString(), OfferDetailType.Price));
                        // The value must parse as an int. For example, "36000" gives Price 30000
                        // and MTNPrice 1000. "20000" gives 14000 and 466.67, which the (int) casts
                        // below truncate to 466.
                        float Price = (Integer.parseInt(detail.get(k).toString())) - 6000;
                        float MTNPrice = (Price) / 30;

                        // The second price view shows the reduced total and the per-day share,
                        // both formatted as prices from the truncated ints.
                        CategoryPrice_3i.setText("تخفیف ویژه ایرانسلی ها " + OffersHomeActivityCharkhoone.OfferDetailToNiceString(String.valueOf((int) Price), OfferDetailType.Price) + " روزانه " + OffersHomeActivityCharkhoone.OfferDetailToNiceString(String.valueOf((int) MTNPrice), OfferDetailType.Price));
                        pkg_price_3 = Integer.valueOf(detail.get(k).toString());
                    }

                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.offer_vije_fragment_charkhoone, container, false);
        // This must follow the inflate, since DefineViews looks every view up in this.view.
        DefineViews();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView, so the static views are already bound. The views are
        // refilled from pkg3 each time the fragment starts.
        ArrangeInfo(false);
    }

    public void DefineViews() {
        CategoryPrice_3 = (TextViewFont) view.findViewById(R.id.CategoryName_3);
        CategoryPrice_3i = (TextViewFont) view.findViewById(R.id.CategoryName_3i);
        MonthlyProject_3 = (TextViewFont) view.findViewById(R.id.monthly_project_3);
        ProjectsPreview_3 = (TextViewFont) view.findViewById(R.id.projects_preview_3);
        MonthlyProposal_3 = (TextViewFont) view.findViewById(R.id.monthly_proposal_3);
        MonthlySkill_3 = (TextViewFont) view.findViewById(R.id.monthly_skill_3);
        VijeOffer = (TextViewFont) view.findViewById(R.id.RegisterOfferVije);

        // Label and background are chosen once, at binding time. A later change of the flag shows
        // only when the view is created again, for example through initializeTabs.
        if (OffersHomeActivityCharkhoone.PackageVijeIsActive) {
            VijeOffer.setText("لغو اشتراک");
            VijeOffer.setBackgroundResource(R.drawable.skills_bg_grey);

        } else {
            VijeOffer.setText("خرید اشتراک");
            VijeOffer.setBackgroundResource(R.drawable.accept_proposal_button);
        }
        VijeOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at click time. When it is false, the else branch passes the
                // activity's pkg_name_vije with a fixed 9000 and PackageEnum.Vije.
                if (OffersHomeActivityCharkhoone.PackageVijeIsActive) {
                    AlertDialog.Builder adb = new AlertDialog.Builder(getContext());

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("");
                    builder.setMessage("برای لغو اشتراک خود مطمئن هستید ؟");
                    builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            final ProgressDialog progress = new ProgressDialog(getActivity());
                            progress.setMessage("انجام عملیات");
                            progress.setCancelable(false);
                            progress.show();

                            String SecurityCode = UsableFunctions.getSecurityCode(getActivity());
                            String userId = UsableFunctions.getSettingVariable(getActivity(), "UserID");
                            // The call is queued asynchronously. Retrofit on Android delivers
                            // onResponse and onFailure on the main thread, so the callbacks may
                            // touch views.
                            NetworkHandler.getInstanceV2(getActivity()).CancelPayment(SecurityCode, userId, 9, "3390").enqueue(new Callback<get_cancel_payment>() {
                                @Override
                                public void onResponse(Call<get_cancel_payment> call, Response<get_cancel_payment> response) {
                                    get_cancel_payment cancelPayment = response.body();
                                    // Each UI step sits in its own try, so an exception does not
                                    // stop the later steps. Such an exception can come from the
                                    // fragment being detached before the reply arrives.
                                    try {
                                        progress.dismiss();
                                    } catch (Exception ex) {
                                    }
                                    // Retrofit gives a null body for non-2xx responses, and this
                                    // case is shown as a connection problem.
                                    if (cancelPayment == null) {
                                        try {
                                            UsableFunctions.showSnack(getContext(), "ارتباط با مشکل روبرو شد");
                                        } catch (Exception e) {
                                        }
                                        return;
                                    }
                                    // -1: the package was activated through another market and cannot be cancelled here
                                    if (cancelPayment.getData().toString().equals("-1")) {
                                        try {
                                            vas.app.mizekar.dialogs.AlertDialog dialog = new vas.app.mizekar.dialogs.AlertDialog();
                                            Bundle bundle1 = new Bundle();
                                            bundle1.putString("Description", "بسته شما از طریق مارکت دیگری فعال است و امکان لغو با این نسخه وجود ندارد");
                                            bundle1.putString("ButtonText", getResources().getString(R.string.ok_text));
                                            bundle1.putString("Title", "نتیجه عملیات لغو");
                                            bundle1.putString("Image", "error");
                                            dialog.setArguments(bundle1);
                                            UsableFunctions.ShowDialogs(dialog, getContext());
                                        } catch (Exception e) {
                                        }
                                        return;
                                    }
                                    // Any data other than "-1" counts as a successful cancel.
                                    // getData must be non-null, since toString is called on it
                                    // above.
                                    try {
                                        vas.app.mizekar.dialogs.AlertDialog dialog = new vas.app.mizekar.dialogs.AlertDialog();
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putString("Description", "اشتراک با موفقیت لغو شد");
                                        bundle1.putString("ButtonText", getResources().getString(R.string.ok_text));
                                        bundle1.putString("Title", "نتیجه عملیات لغو");
                                        bundle1.putString("Image", "ok");
                                        // Only the success dialog carries the extra Action
                                        // argument.
                                        bundle1.putString("Action", "Exit");
                                        dialog.setArguments(bundle1);
                                        UsableFunctions.ShowDialogs(dialog, getContext());
                                    } catch (Exception e) {
                                    }
                                    try {
                                        OffersHomeActivityCharkhoone activity = (OffersHomeActivityCharkhoone) getContext();
                                        // The flag is cleared before initializeTabs, so the
                                        // rebuilt tabs show the buy state.
                                        OffersHomeActivityCharkhoone.PackageVijeIsActive = false;
                                        ((OffersHomeActivityCharkhoone) getContext()).initializeTabs();
                                    } catch (Exception e) {
                                    }
                                }

                                @Override
                                public void onFailure(Call<get_cancel_payment> call, Throwable t) {
                                    try {
                                        progress.dismiss();
                                        UsableFunctions.showSnack(getContext(), "ارتباط با مشکل روبرو شد");
                                    } catch (Exception ex) {
                                    }
                                }
                            });
                            // This closes the confirmation as soon as the request is queued. The
                            // progress dialog stays up until a callback dismisses it.
                            dialog.dismiss();
                        }

                    });
                    builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    ((OffersHomeActivityCharkhoone) getActivity()).BuyPackage(OffersHomeActivityCharkhoone.pkg_name_vije, 9000,PackageEnum.Vije);
                }
            }
        });


    }
}
