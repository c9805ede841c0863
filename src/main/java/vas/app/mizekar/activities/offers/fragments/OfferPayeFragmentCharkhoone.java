/*
 * Shows the basic offer package in a screen fragment where one button either starts a purchase or
 * cancels the active subscription. onCreateView binds the widgets through DefineView, then onStart
 * calls ArrangeInfo, which fills the static labels from OffersHomeActivityCharkhoone.pkg2 and also
 * shows a reduced price with a per-day figure. If the package is inactive, clicking opens the
 * ChooseCharkhoone dialog. If it is active, clicking asks for confirmation, sends a cancel request
 * through NetworkHandler and handles three outcomes: no body, a "-1" result, or success. On
 * success the shared active flag is cleared and the activity rebuilds its tabs.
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
import android.widget.LinearLayout;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.offers.OffersHomeActivityCharkhoone;
import vas.app.mizekar.classes.OfferDetailType;
import vas.app.mizekar.dialogs.ChooseCharkhoone;
import vas.app.mizekar.models.get_cancel_payment;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class OfferPayeFragmentCharkhoone extends Fragment {

    View view;
    /**
     * Static and shared by all instances; they are bound by DefineView and must be set before
     * ArrangeInfo runs, or its setText calls have no widget to write to.
     */
    static TextViewFont CategoryPrice_2,CategoryPrice_2i, MonthlyProject_2, ProjectsPreview_2, MonthlyProposal_2, MonthlySkill_2;
    LinearLayout OfferPaye;
    TextViewFont RegisterOfferPaye;
    /**
     * Set from the raw value under key 119, before any subtraction; it keeps its default 0 until
     * such a value is parsed.
     */
    static int pkg_price_2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.offer_paye_fragment_charkhoone, container, false);
        DefineView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart follows onCreateView, so the labels ArrangeInfo writes to are already bound.
        ArrangeInfo(false);
    }

    /**
     * Visits every key of every map in pkg2 and skips empty values; keys other than 112 to 115 and
     * 119 are ignored, and a key repeated across maps leaves the value from the last map visited
     * on its label.
     */
    public static void ArrangeInfo(Boolean isMTN) {
        for (HashMap<Integer, String> d : OffersHomeActivityCharkhoone.pkg2) {
            for (int k : d.keySet()) {
                if(!TextUtils.isEmpty(d.get(k).toString())) {
                    if (k == 112) {
                        MonthlyProject_2.setText(OffersHomeActivityCharkhoone.OfferDetailToNiceString(d.get(k).toString(), OfferDetailType.MonthlyProject));
                    }
                    if (k == 113) {
                        ProjectsPreview_2.setText(OffersHomeActivityCharkhoone.OfferDetailToNiceString(d.get(k).toString(), OfferDetailType.ProjectsRemainsDayPreview));
                    }

                    if (k == 114) {
                        MonthlySkill_2.setText(OffersHomeActivityCharkhoone.OfferDetailToNiceString(d.get(k).toString(), OfferDetailType.MonthlySkill));
                    }
                    if (k == 115) {
                        MonthlyProposal_2.setText(OffersHomeActivityCharkhoone.OfferDetailToNiceString(d.get(k).toString(), OfferDetailType.MonthlyProposal));
                    }
                    if (k == 119) {
                            // The value is parsed as an int and widened to float, so a non-numeric
                            // string throws NumberFormatException here, before any label is
                            // changed for this key.
                            float Price = Integer.parseInt(d.get(k).toString());
                            Price = Price - 1500 ;
                            // Worked example: a raw value of 31500 becomes 30000 after the
                            // subtraction and 1000 after the division; 10000 becomes 8500 and
                            // 283.33, which the int cast in the next line truncates to 283. Values
                            // below 1500 give negative results.
                            float MTNPrice = Price / 30;
                            CategoryPrice_2.setText(OffersHomeActivityCharkhoone.OfferDetailToNiceString(d.get(k).toString(), OfferDetailType.Price));
                            // The first label shows the raw price without a prefix; this second
                            // label shows the reduced price and the per-day figure, each cast to
                            // int and then formatted by OfferDetailToNiceString.
                            CategoryPrice_2i.setText("تخفیف ویژه ایرانسلی ها " + OffersHomeActivityCharkhoone.OfferDetailToNiceString(String.valueOf((int) Price), OfferDetailType.Price) + " روزانه " + OffersHomeActivityCharkhoone.OfferDetailToNiceString(String.valueOf((int) MTNPrice), OfferDetailType.Price));
                            pkg_price_2 = Integer.valueOf(d.get(k).toString());
                    }
                }
            }
        }

    }

    private void DefineView() {
        CategoryPrice_2 = (TextViewFont) view.findViewById(R.id.CategoryName_2);
        CategoryPrice_2i = (TextViewFont) view.findViewById(R.id.CategoryName_2i);
        MonthlyProject_2 = (TextViewFont) view.findViewById(R.id.monthly_project_2);
        ProjectsPreview_2 = (TextViewFont) view.findViewById(R.id.projects_preview_2);
        MonthlyProposal_2 = (TextViewFont) view.findViewById(R.id.monthly_proposal_2);
        MonthlySkill_2 = (TextViewFont) view.findViewById(R.id.monthly_skill_2);
        OfferPaye = (LinearLayout)view.findViewById(R.id.OfferPaye);
        RegisterOfferPaye = (TextViewFont) view.findViewById(R.id.RegisterOfferPaye);

        // When this flag is set, the block is hidden and no listener is attached, so neither
        // buying nor cancelling can be started from this fragment.
        if (OffersHomeActivityCharkhoone.PackageVijeIsActive) {
            OfferPaye.setVisibility(View.GONE);
        } else {
            OfferPaye.setVisibility(View.VISIBLE);

            // Unlike a plain buy button, this one stays enabled while the package is active; its
            // label and grey background switch it to the cancel role that the click handler checks
            // below.
            if (OffersHomeActivityCharkhoone.PackagePayeIsActive) {
                RegisterOfferPaye.setText("لغو بسته");
                RegisterOfferPaye.setBackgroundResource(R.drawable.skills_bg_grey);
            } else {
                RegisterOfferPaye.setText("خرید بسته");
                RegisterOfferPaye.setBackgroundResource(R.drawable.login_btn);
            }

            RegisterOfferPaye.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read again at click time rather than captured in DefineView, so
                    // a change made after the view was built, such as the reset after a successful
                    // cancel, decides which branch runs.
                    if(OffersHomeActivityCharkhoone.PackagePayeIsActive) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());

                        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(getContext());
                        dlgAlert.setTitle("");
                        dlgAlert.setMessage("برای لغو بسته اشتراک خود مطمئن هستید ؟");
                        dlgAlert.setPositiveButton("بله", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The progress dialog cannot be dismissed by the user; it is
                                // closed only by onResponse or onFailure, so the user waits for
                                // the request to finish.
                                final ProgressDialog progress = new ProgressDialog(getActivity());
                                progress.setMessage("انجام عملیات");
                                progress.setCancelable(false); // disable dismiss by tapping outside of the dialog
                                progress.show();

                                String SecurityCode = UsableFunctions.getSecurityCode(getActivity());
                                String userId = UsableFunctions.getSettingVariable(getActivity(), "UserID");
                                // enqueue is asynchronous, so the callbacks below run later,
                                // possibly after this fragment is detached; that is why each UI
                                // step inside them is wrapped in its own try/catch and any
                                // exception is dropped.
                                NetworkHandler.getInstanceV2(getContext()).CancelPayment(SecurityCode, userId, 9, "3389").enqueue(new Callback<get_cancel_payment>() {
                                    @Override
                                    public void onResponse(Call<get_cancel_payment> call, Response<get_cancel_payment> response) {
                                        // The progress dialog is dismissed before the body is
                                        // checked, so every response path closes it.
                                        get_cancel_payment arg0 = response.body();
                                        try {
                                            progress.dismiss();
                                        } catch (Exception ex) {
                                        }
                                        // A null body, for example from a non-success HTTP status,
                                        // is treated like a connection failure: a snack message is
                                        // shown and nothing else changes.
                                        if (arg0 == null) {
                                            try {
                                                UsableFunctions.showSnack(getContext(), "ارتباط با مشکل روبرو شد");
                                            } catch (Exception ex) {
                                            }
                                            return;
                                        }
                                        // A "-1" result shows an error dialog and returns early,
                                        // so the active flag stays set and the tabs are not
                                        // rebuilt.
                                        if (arg0.getData().toString().equals("-1")) {
                                            try {
                                                vas.app.mizekar.dialogs.AlertDialog dialog = new vas.app.mizekar.dialogs.AlertDialog();
                                                Bundle b = new Bundle();
                                                b.putString("Description", "بسته شما از طریق مارکت دیگری فعال است و امکان لغو با این نسخه وجود ندارد");
                                                b.putString("ButtonText", getResources().getString(R.string.ok_text));
                                                b.putString("Title", "نتیجه عملیات لغو");
                                                b.putString("Image", "error");
                                                dialog.setArguments(b);
                                                UsableFunctions.ShowDialogs(dialog, getContext());
                                            } catch (Exception ex) {
                                            }
                                            return;
                                        }

                                        // Any other result counts as success: a confirmation
                                        // dialog is built through the same Bundle keys as the
                                        // error case, with a different description and image.
                                        try {
                                            vas.app.mizekar.dialogs.AlertDialog dialog = new vas.app.mizekar.dialogs.AlertDialog();
                                            Bundle b = new Bundle();
                                            b.putString("Description", "بسته با موفقیت لغو شد");
                                            b.putString("ButtonText", getResources().getString(R.string.ok_text));
                                            b.putString("Title", "نتیجه عملیات لغو");
                                            b.putString("Image", "ok");
                                            dialog.setArguments(b);
                                            UsableFunctions.ShowDialogs(dialog, getContext());
                                        } catch (Exception ex) {
                                        }
                                        try {
                                            OffersHomeActivityCharkhoone offer = (OffersHomeActivityCharkhoone) getContext();
                                            // The shared flag is cleared before initializeTabs, so
                                            // the rebuilt tabs see the package as inactive and
                                            // this button goes back to its buy role.
                                            OffersHomeActivityCharkhoone.PackagePayeIsActive = false;
                                            ((OffersHomeActivityCharkhoone) getContext()).initializeTabs();
                                        } catch (Exception ex) {
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<get_cancel_payment> call, Throwable t) {
                                        // On a network failure the progress dialog is closed and a
                                        // snack is shown; both calls share one try block, so if
                                        // dismiss throws, the snack is skipped.
                                        try {
                                            progress.dismiss();
                                            UsableFunctions.showSnack(getContext(), "ارتباط با مشکل روبرو شد");
                                        } catch (Exception ex) {
                                        }
                                    }
                                });
                                // This closes the confirmation right after the request is queued,
                                // without waiting for the result; the progress dialog shown above
                                // stays up until a callback closes it.
                                dialog.dismiss();
                            }
                        });
                        dlgAlert.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alert = dlgAlert.create();
                        alert.show();
                    } else {
                        // With no active package, the click opens the ChooseCharkhoone dialog and
                        // tags it with the "Offer" argument "Paye", so that dialog knows which
                        // package the user picked.
                        ChooseCharkhoone choosedialog = new ChooseCharkhoone();
                        Bundle b = new Bundle();
                        b.putString("Offer", "Paye");
                        choosedialog.setArguments(b);
                        UsableFunctions.ShowDialogs(choosedialog, getContext());
                    }
                }
            });
        }

    }
}
