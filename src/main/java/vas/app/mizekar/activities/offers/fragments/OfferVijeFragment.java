/*
 * Shows the Vije package offer for OffersHomeActivity and starts its purchase. onCreateView
 * inflates the layout, and DefineViews binds the detail views to static fields and sets up the buy
 * button from the activity's Vije flag. onStart then calls ArrangeInfo, which fills the details
 * and the price from the activity's static pkg3 list. The click handler passes that stored price
 * to the activity's BuyPackage.
 */
package vas.app.mizekar.activities.offers.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.offers.OffersHomeActivity;
import vas.app.mizekar.classes.OfferDetailType;
import vas.app.mizekar.classes.PackageEnum;
import vas.app.mizekar.usefulclasses.TextViewFont;

public class OfferVijeFragment extends Fragment {

    SubscribtionType subscribtionType;
    TextViewFont VijeOffer;
    View view;
    static TextViewFont CategoryPrice_3, MonthlyProject_3, ProjectsPreview_3, MonthlyProposal_3, MonthlySkill_3;
    /**
     * Set from key 119 in ArrangeInfo and sent by the buy click. It stays 0 until a key 119 entry
     * has been parsed, so a click before then passes 0.
     */
    static int pkg_price_3;

    public OfferVijeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.offer_vije_fragment, container, false);
        DefineViews();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        ArrangeInfo();
    }

    /**
     * Writes to the static views, so DefineViews must have run first. If a key appears in several
     * maps, the last map's text stays. Key 119 is shown after the fixed prefix and also parsed
     * with Integer.valueOf, which throws NumberFormatException on non-integer text.
     */
    public static void ArrangeInfo() {
        for (HashMap<Integer, String> pkg : OffersHomeActivity.pkg3) {
            for (int key : pkg.keySet()) {
                if (!TextUtils.isEmpty(pkg.get(key).toString())) {
                    if (key == 112) {
                        MonthlyProject_3.setText(OffersHomeActivity.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.MonthlyProject));
                    }
                    if (key == 113) {
                        ProjectsPreview_3.setText(OffersHomeActivity.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.ProjectsRemainsDayPreview));
                    }
                    if (key == 114) {
                        MonthlySkill_3.setText(OffersHomeActivity.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.MonthlySkill));
                    }
                    if (key == 115) {
                        MonthlyProposal_3.setText(OffersHomeActivity.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.MonthlyProposal));
                    }
                    if (key == 119) {
                        CategoryPrice_3.setText("بسته ویژه " + OffersHomeActivity.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.Price));
                        pkg_price_3 = Integer.valueOf(pkg.get(key).toString());
                    }
                }
            }
        }
    }

    public void DefineViews() {
        CategoryPrice_3 = (TextViewFont) view.findViewById(R.id.CategoryName_3);
        MonthlyProject_3 = (TextViewFont) view.findViewById(R.id.monthly_project_3);
        ProjectsPreview_3 = (TextViewFont) view.findViewById(R.id.projects_preview_3);
        MonthlyProposal_3 = (TextViewFont) view.findViewById(R.id.monthly_proposal_3);
        MonthlySkill_3 = (TextViewFont) view.findViewById(R.id.monthly_skill_3);
        VijeOffer = view.findViewById(R.id.RegisterOfferVije);

        // enables / disables the button
        VijeOffer.setEnabled(!OffersHomeActivity.PackageVijeIsActive);

        // Unlike the MyKet Paye card, this offer stays visible when its package is active; only
        // the label, background and enabled state change. The flag is read only when the views are
        // bound.
        if (OffersHomeActivity.PackageVijeIsActive) {
            // sets the name
            VijeOffer.setText("بسته فعال است");
            VijeOffer.setBackgroundResource(R.drawable.skills_bg_grey);
        } else {
            // sets the name
            VijeOffer.setText("خرید بسته");
            VijeOffer.setBackgroundResource(R.drawable.accept_proposal_button);
        }

        // A disabled button delivers no clicks, so this runs only if the Vije flag was false when
        // the views were bound.
        VijeOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // open payment view
                OffersHomeActivity activity = (OffersHomeActivity) getActivity();
                // The host must be an OffersHomeActivity for the cast to succeed. The package name
                // is stored in its static field before BuyPackage starts the purchase.
                OffersHomeActivity.active_pkg_name = "karishe_pkg_b";
                activity.BuyPackage("karishe_pkg_b", pkg_price_3, PackageEnum.Vije);
            }
        });
    }

}
