/*
 * Shows one package offer on the MyKet offers screen and starts its purchase. onCreateView
 * inflates the layout, then DefineView binds the detail views to static fields and sets up the buy
 * area from the activity's Vije and Paye flags. onStart calls ArrangeInfo, which fills those views
 * and the price from the activity's static pkg2 list. The click handler later passes that stored
 * price to the activity's BuyPackage.
 */
package vas.app.mizekar.activities.offers.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.HashMap;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.offers.OffersHomeActivityMyKet;
import vas.app.mizekar.classes.OfferDetailType;
import vas.app.mizekar.classes.PackageEnum;
import vas.app.mizekar.usefulclasses.TextViewFont;

public class OfferPayeFragmentMyKet extends Fragment {

    View view;
    /**
     * Static so the static ArrangeInfo can reach them. Each new instance's DefineView rebinds
     * them, so they point at the views of the most recently created instance and are null until
     * one exists.
     */
    static TextViewFont CategoryPrice_2, MonthlyProject_2, ProjectsPreview_2, MonthlyProposal_2, MonthlySkill_2;
    LinearLayout OfferPaye;
    TextViewFont RegisterOfferPaye;
    /**
     * Set only from key 119 in ArrangeInfo. It keeps 0, or its last value, until such a key has
     * been parsed, and the buy click sends whatever it holds.
     */
    static int pkg_price_2;

    public OfferPayeFragmentMyKet() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.offer_paye_fragment_myket, container, false);
        DefineView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        ArrangeInfo();
    }

    /**
     * Needs DefineView to have run, since every write goes to the static views. If a key appears
     * in several maps, the last map in list order sets the text. For key 119, a value such as
     * "50000" is shown after the fixed prefix and parsed into pkg_price_2 = 50000. Integer.valueOf
     * throws NumberFormatException on text that is not a plain integer.
     */
    public static void ArrangeInfo() {
        for (HashMap<Integer, String> pkg : OffersHomeActivityMyKet.pkg2) {
            for (int key : pkg.keySet()) {
                if (!TextUtils.isEmpty(pkg.get(key).toString())) {
                    if (key == 112) {
                        MonthlyProject_2.setText(OffersHomeActivityMyKet.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.MonthlyProject));
                    }
                    if (key == 113) {
                        ProjectsPreview_2.setText(OffersHomeActivityMyKet.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.ProjectsRemainsDayPreview));
                    }
                    if (key == 114) {
                        MonthlySkill_2.setText(OffersHomeActivityMyKet.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.MonthlySkill));
                    }
                    if (key == 115) {
                        MonthlyProposal_2.setText(OffersHomeActivityMyKet.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.MonthlyProposal));
                    }
                    if (key == 119) {
                        CategoryPrice_2.setText("بسته پایه " + OffersHomeActivityMyKet.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.Price));
                        pkg_price_2 = Integer.valueOf(pkg.get(key).toString());
                    }
                }
            }
        }


    }

    private void DefineView() {
        CategoryPrice_2 = (TextViewFont) view.findViewById(R.id.CategoryName_2);
        MonthlyProject_2 = (TextViewFont) view.findViewById(R.id.monthly_project_2);
        ProjectsPreview_2 = (TextViewFont) view.findViewById(R.id.projects_preview_2);
        MonthlyProposal_2 = (TextViewFont) view.findViewById(R.id.monthly_proposal_2);
        MonthlySkill_2 = (TextViewFont) view.findViewById(R.id.monthly_skill_2);
        OfferPaye = view.findViewById(R.id.OfferPaye);
        RegisterOfferPaye = view.findViewById(R.id.RegisterOfferPaye);

        // The flags are read only here, when the view is built, so a later change to them is not
        // shown until the view is recreated.
        if (OffersHomeActivityMyKet.PackageVijeIsActive) {

            // if user has active vije pkg, offer paye is no longer purchasable
            OfferPaye.setVisibility(View.GONE);

        } else {

            // offer paye is visible
            OfferPaye.setVisibility(View.VISIBLE);

            // enables / disables the button
            RegisterOfferPaye.setEnabled(!OffersHomeActivityMyKet.PackagePayeIsActive);

            if (OffersHomeActivityMyKet.PackagePayeIsActive) {
                // sets the name
                RegisterOfferPaye.setText("بسته فعال است");
                RegisterOfferPaye.setBackgroundResource(R.drawable.skills_bg_grey);
            } else {
                // sets the name
                RegisterOfferPaye.setText("خرید بسته");
                RegisterOfferPaye.setBackgroundResource(R.drawable.login_btn);
            }

            // Attached even when the Paye flag disables the button, because a disabled view does
            // not deliver clicks.
            RegisterOfferPaye.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // open payment view
                    OffersHomeActivityMyKet activity = (OffersHomeActivityMyKet) getActivity();
                    // getActivity() is cast directly, so the host must be OffersHomeActivityMyKet.
                    // The package name goes into the activity's static field before BuyPackage is
                    // called, and the price is the one ArrangeInfo last parsed.
                    OffersHomeActivityMyKet.active_pkg_name = "karishe_pkg_m1";
                    activity.BuyPackage("karishe_pkg_m1", pkg_price_2, PackageEnum.Paye);
                }
            });

        }

    }

}
