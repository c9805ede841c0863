/*
 * Shows the details of the third package and, when it is active, lets the user cancel it.
 * onCreateView inflates the layout, and DefineViews binds the views into static fields and sets up
 * the action button from OffersHomeActivityMCI.PackageVijeIsActive. onStart then calls the static
 * ArrangeInfo, which fills those fields from the activity's pkg3 maps, so the views must be bound
 * before ArrangeInfo runs. A click on the cancel button asks for confirmation, sends a cancel
 * request through NetworkHandler and reports the result in a dialog. On success it also clears the
 * active flag and rebuilds the activity's tabs.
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
import vas.app.mizekar.activities.offers.OffersHomeActivityMCI;
import vas.app.mizekar.classes.OfferDetailType;
import vas.app.mizekar.models.get_cancel_payment;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class OfferVijeFragmentMCI extends Fragment {
    View view;
     TextViewFont VijeOffer;
    SubscribtionType subscribtionType;
    /**
     * These are static so the static ArrangeInfo can reach them; each holds the view found by the
     * latest DefineViews call and is null until then.
     */
    static TextViewFont CategoryPrice_3,MonthlyProject_3,ProjectsPreview_3,MonthlySkill_3,MonthlyProposal_3;
    /**
     * Price parsed from the value under key 119; it stays 0 until such a value is seen.
     */
    static int pkg_price_3;
    /**
     * Walks every map in pkg3 and routes each non-empty value by key: 112 to the monthly projects
     * view, 113 to the preview view, 114 to skills, 115 to proposals and 119 to the price title.
     * Maps are read in list order, so a key that appears in a later map overwrites the text set by
     * an earlier one.
     */
    public static void ArrangeInfo(){
            for (HashMap<Integer, String> d : OffersHomeActivityMCI.pkg3) {
                for (int k : d.keySet()) {
                    // An empty value is skipped, leaving whatever text the view already shows.
                    if (TextUtils.isEmpty(d.get(k).toString()))
                        continue;
                    if (k == 112) {
                        MonthlyProject_3.setText(OffersHomeActivityMCI.OfferDetailToNiceString(d.get(k).toString(), OfferDetailType.MonthlyProject));
                    }
                    if (k == 113) {
                        ProjectsPreview_3.setText(OffersHomeActivityMCI.OfferDetailToNiceString(d.get(k).toString(), OfferDetailType.ProjectsRemainsDayPreview));
                    }
                    if (k == 114) {
                        MonthlySkill_3.setText(OffersHomeActivityMCI.OfferDetailToNiceString(d.get(k).toString(), OfferDetailType.MonthlySkill));
                    }
                    if (k == 115) {
                        MonthlyProposal_3.setText(OffersHomeActivityMCI.OfferDetailToNiceString(d.get(k).toString(), OfferDetailType.MonthlyProposal));
                    }
                    if (k == 119) {
                        CategoryPrice_3.setText("بسته ویژه " + OffersHomeActivityMCI.OfferDetailToNiceString(d.get(k).toString(), OfferDetailType.Price));
                        // For a value of "50000" the title gets the prefix plus the formatted
                        // price, and pkg_price_3 becomes 50000; a non-numeric value throws
                        // NumberFormatException out of ArrangeInfo.
                        pkg_price_3 = Integer.valueOf(d.get(k).toString());
                    }
                }
            }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.offer_vije_fragment, container, false);
        DefineViews();
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, after onCreateView, so the bound views are refreshed from pkg3 each
        // time the fragment becomes visible.
        ArrangeInfo();
    }
    public void DefineViews(){
        CategoryPrice_3 = (TextViewFont)view.findViewById(R.id.CategoryName_3);
        MonthlyProject_3 = (TextViewFont)view.findViewById(R.id.monthly_project_3);
        ProjectsPreview_3 = (TextViewFont)view.findViewById(R.id.projects_preview_3);
        MonthlyProposal_3 = (TextViewFont)view.findViewById(R.id.monthly_proposal_3);
        MonthlySkill_3 = (TextViewFont)view.findViewById(R.id.monthly_skill_3);
        VijeOffer = (TextViewFont)view.findViewById(R.id.RegisterOfferVije);
        // The flag is read only here, so changing it later does not relabel the button until
        // DefineViews runs again on a new view.
        if(OffersHomeActivityMCI.PackageVijeIsActive){
            VijeOffer.setText("لغو اشتراک");
            VijeOffer.setBackgroundResource(R.drawable.skills_bg_grey);
        }
        else{
            VijeOffer.setText("خرید اشتراک");
            VijeOffer.setBackgroundResource(R.drawable.accept_proposal_button);
        }

        VijeOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the active case is handled; when no package is active, the click does
                // nothing here.
                if(OffersHomeActivityMCI.PackageVijeIsActive) {
                    new AlertDialog.Builder(getContext());

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("");
                    builder.setMessage("برای لغو بسته اشتراک خود مطمئن هستید ؟");
// Add the buttons
                    builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
                        // Shows a non-cancelable progress dialog, then sends the stored security
                        // code and user id with fixed arguments to CancelPayment. The request is
                        // asynchronous, so the callbacks below close the progress dialog.
                        public void onClick(final DialogInterface dialog, int id) {
                            final ProgressDialog progress = new ProgressDialog(getActivity());
                            progress.setMessage("انجام عملیات");
                            progress.setCancelable(false);
                            progress.show();
                            String SecurityCode = UsableFunctions.getSecurityCode(getActivity());
                            String userId = UsableFunctions.getSettingVariable(getActivity(), "UserID");
                            NetworkHandler.getInstanceV2(getActivity()).CancelPayment(SecurityCode, userId, 8, "3390").enqueue(new Callback<get_cancel_payment>() {
                                @Override
                                public void onResponse(Call<get_cancel_payment> call, Response<get_cancel_payment> response) {
                                    // Each UI step below sits in its own try with an empty catch,
                                    // so a step that throws does not stop the ones after it, and
                                    // the error is dropped.
                                    get_cancel_payment cancelResult = response.body();

                                    try {
                                        progress.dismiss();
                                    } catch (Exception e) {
                                    }
                                    // A null body, as with an HTTP error status, shows the
                                    // connection message and returns with the package still marked
                                    // active.
                                    if (cancelResult == null) {
                                        try {
                                            UsableFunctions.showSnack(getContext(), "ارتباط با مشکل روبرو شد");
                                        } catch (Exception e) {
                                        }
                                        return;
                                    }
                                    // -1: the package was activated through another market and cannot be cancelled here
                                    if (cancelResult.getData().toString().equals("-1")) {
                                        try {
                                            vas.app.mizekar.dialogs.AlertDialog dialog = new vas.app.mizekar.dialogs.AlertDialog();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("Description", "بسته شما از طریق مارکت دیگری فعال است و امکان لغو با این نسخه وجود ندارد");
                                            bundle.putString("ButtonText", getResources().getString(R.string.ok_text));
                                            bundle.putString("Title", "نتیجه عملیات لغو");
                                            bundle.putString("Image", "error");
                                            dialog.setArguments(bundle);
                                            UsableFunctions.ShowDialogs(dialog, getContext());
                                        } catch (Exception e) {
                                        }
                                        return;
                                    }
                                    // Any data other than "-1" counts as success, and the
                                    // confirmation dialog is shown with an Exit action.
                                    try {
                                        vas.app.mizekar.dialogs.AlertDialog dialog = new vas.app.mizekar.dialogs.AlertDialog();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("Description", "بسته با موفقیت لغو شد");
                                        bundle.putString("ButtonText", getResources().getString(R.string.ok_text));
                                        bundle.putString("Title", "نتیجه عملیات لغو");
                                        bundle.putString("Image", "ok");
                                        bundle.putString("Action", "Exit");
                                        dialog.setArguments(bundle);
                                        UsableFunctions.ShowDialogs(dialog, getContext());
                                    } catch (Exception e) {
                                    }
                                    try{
                                        // Clearing the shared flag before initializeTabs means the
                                        // next DefineViews labels the button for purchase.
                                        // getContext is cast to OffersHomeActivityMCI, and a
                                        // failed cast is swallowed.
                                        OffersHomeActivityMCI parent=(OffersHomeActivityMCI)getContext();
                                        parent.PackageVijeIsActive=false;
                                        ((OffersHomeActivityMCI)getContext()).initializeTabs();
                                    }catch(Exception e){

                                    }
                                }

                                @Override
                                public void onFailure(Call<get_cancel_payment> call, Throwable t) {

                                    // On a network failure the progress dialog closes, the
                                    // connection message shows and the package stays marked active.
                                    try {
                                        progress.dismiss();
                                        UsableFunctions.showSnack(getContext(), "ارتباط با مشکل روبرو شد");
                                    } catch (Exception e) {
                                    }

                                }
                            });
                            // Closes the confirmation dialog right away, without waiting for the
                            // response.
                            dialog.dismiss();
                        }
                    });
                    // Declining just closes the dialog and sends nothing.
                    builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();

                }
            }
        });
    }


}
