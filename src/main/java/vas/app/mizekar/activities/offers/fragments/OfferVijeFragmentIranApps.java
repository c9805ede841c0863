/*
 * Shows the Vije package offer for OffersHomeActivityIranApps and starts its purchase.
 * onCreateView inflates the layout, and DefineViews binds views into static fields and wires the
 * button. onStart then calls the static ArrangeInfo, which fills the views from
 * OffersHomeActivityIranApps.pkg3 and records the price in pkg_price_3. An active package disables
 * the button and shows a status label. Otherwise a click stores the package name on the activity
 * and calls BuyPackage with the recorded price.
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
import vas.app.mizekar.activities.offers.OffersHomeActivityIranApps;
import vas.app.mizekar.classes.OfferDetailType;
import vas.app.mizekar.classes.PackageEnum;
import vas.app.mizekar.usefulclasses.TextViewFont;

public class OfferVijeFragmentIranApps extends Fragment {
    View view;
    TextViewFont VijeOffer;
    static TextViewFont CategoryPrice_3;
    static TextViewFont ProjectsPreview_3, MonthlyProject_3, MonthlySkill_3, MonthlyProposal_3;
    /**
     * This is the purchase amount, set by ArrangeInfo from key 119. It stays 0 until a key-119
     * value is parsed. Because it is static, it can also keep the value from an earlier instance.
     */
    static int pkg_price_3;
    SubscribtionType subscribtionType;

    /**
     * Sends each non-empty pkg3 value to a view by key, as in the Charkhoone variant. Key 119 gets
     * a text prefix and is also parsed into pkg_price_3. Values must be non-null, because toString
     * is called before the emptiness check.
     */
    public static void ArrangeInfo() {
        for (HashMap<Integer, String> detail : OffersHomeActivityIranApps.pkg3) {
            for (int k : detail.keySet()) {
                if (!TextUtils.isEmpty(detail.get(k).toString())) {
                    if (k == 112)
                        MonthlyProject_3.setText(OffersHomeActivityIranApps.OfferDetailToNiceString(detail.get(k).toString(), OfferDetailType.MonthlyProject));
                    if (k == 113)
                        ProjectsPreview_3.setText(OffersHomeActivityIranApps.OfferDetailToNiceString(detail.get(k).toString(), OfferDetailType.ProjectsRemainsDayPreview));
                    if (k == 114)
                        MonthlySkill_3.setText(OffersHomeActivityIranApps.OfferDetailToNiceString(detail.get(k).toString(), OfferDetailType.MonthlySkill));
                    if (k == 115)
                        MonthlyProposal_3.setText(OffersHomeActivityIranApps.OfferDetailToNiceString(detail.get(k).toString(), OfferDetailType.MonthlyProposal));
                    if (k == 119) {
                        CategoryPrice_3.setText("بسته ویژه " + OffersHomeActivityIranApps.OfferDetailToNiceString(detail.get(k).toString(), OfferDetailType.Price));
                        // Integer.valueOf throws on a non-numeric value. For example, "25000"
                        // stores 25000.
                        pkg_price_3 = Integer.valueOf(detail.get(k).toString());
                    }

                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.offer_vije_fragment_iranapps, container, false);
        DefineViews();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs before any click can happen, so pkg_price_3 is filled before BuyPackage reads
        // it.
        ArrangeInfo();
    }

    public void DefineViews() {
        CategoryPrice_3 = (TextViewFont) view.findViewById(R.id.CategoryName_3);
        MonthlyProject_3 = (TextViewFont) view.findViewById(R.id.monthly_project_3);
        ProjectsPreview_3 = (TextViewFont) view.findViewById(R.id.projects_preview_3);
        MonthlyProposal_3 = (TextViewFont) view.findViewById(R.id.monthly_proposal_3);
        MonthlySkill_3 = (TextViewFont) view.findViewById(R.id.monthly_skill_3);
        VijeOffer = (TextViewFont) view.findViewById(R.id.RegisterOfferVije);
        // A disabled view does not react to taps, so the listener below runs only when no package
        // is active.
        VijeOffer.setEnabled(!OffersHomeActivityIranApps.PackageVijeIsActive);
        if (OffersHomeActivityIranApps.PackageVijeIsActive){
            VijeOffer.setText("بسته فعال است");
            VijeOffer.setBackgroundResource(R.drawable.skills_bg_grey);

        }else{
            VijeOffer.setText("خرید بسته");
            VijeOffer.setBackgroundResource(R.drawable.accept_proposal_button);
        }
        VijeOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OffersHomeActivityIranApps activity = (OffersHomeActivityIranApps) getActivity();
                // The name is written to the activity's static field before the purchase starts.
                // It matches the name passed to BuyPackage.
                OffersHomeActivityIranApps.active_pkg_name = "karishe_pkg_i";
                ((OffersHomeActivityIranApps) getActivity()).BuyPackage("karishe_pkg_i", pkg_price_3,PackageEnum.Vije);

            }
        });


    }
}
