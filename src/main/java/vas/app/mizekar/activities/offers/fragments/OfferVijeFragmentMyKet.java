/*
 * Shows the third package's details and offers to buy it when it is not active. onCreateView
 * inflates the layout and binds it to static fields through DefineViews. onStart then calls the
 * static ArrangeInfo, which fills those views from OffersHomeActivityMyKet.pkg3 using the same
 * key-to-view mapping and price parsing as OfferVijeFragmentMCI. The buy button hands the purchase
 * to the hosting activity's BuyPackage, along with the price that ArrangeInfo stored.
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
import vas.app.mizekar.activities.offers.OffersHomeActivityMyKet;
import vas.app.mizekar.classes.OfferDetailType;
import vas.app.mizekar.classes.PackageEnum;
import vas.app.mizekar.usefulclasses.TextViewFont;

public class OfferVijeFragmentMyKet extends Fragment {
    View view;
     TextViewFont VijeOffer;
    SubscribtionType subscribtionType;
    static TextViewFont CategoryPrice_3,MonthlyProject_3,ProjectsPreview_3,MonthlySkill_3,MonthlyProposal_3;
    /**
     * Read by the buy click, so a purchase started before any value under key 119 has been parsed
     * passes 0.
     */
    static int pkg_price_3;
    public static void ArrangeInfo(){
            for (HashMap<Integer, String> d : OffersHomeActivityMyKet.pkg3) {
                for (int k : d.keySet()) {
                    // Empty values are skipped, so a view keeps its earlier text.
                    if (TextUtils.isEmpty(d.get(k).toString()))
                        continue;
                    if (k == 112) {
                        MonthlyProject_3.setText(OffersHomeActivityMyKet.OfferDetailToNiceString(d.get(k).toString(), OfferDetailType.MonthlyProject));
                    }
                    if (k == 113) {
                        ProjectsPreview_3.setText(OffersHomeActivityMyKet.OfferDetailToNiceString(d.get(k).toString(), OfferDetailType.ProjectsRemainsDayPreview));
                    }
                    if (k == 114) {
                        MonthlySkill_3.setText(OffersHomeActivityMyKet.OfferDetailToNiceString(d.get(k).toString(), OfferDetailType.MonthlySkill));
                    }
                    if (k == 115) {
                        MonthlyProposal_3.setText(OffersHomeActivityMyKet.OfferDetailToNiceString(d.get(k).toString(), OfferDetailType.MonthlyProposal));
                    }
                    if (k == 119) {
                        CategoryPrice_3.setText("بسته ویژه " + OffersHomeActivityMyKet.OfferDetailToNiceString(d.get(k).toString(), OfferDetailType.Price));
                        pkg_price_3 = Integer.valueOf(d.get(k).toString());
                    }
                }
            }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.offer_vije_fragment_myket, container, false);
        // Views must be bound here before onStart's ArrangeInfo writes to them.
        DefineViews();
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        ArrangeInfo();
    }
    public void DefineViews(){
        CategoryPrice_3 = (TextViewFont)view.findViewById(R.id.CategoryName_3);
        MonthlyProject_3 = (TextViewFont)view.findViewById(R.id.monthly_project_3);
        ProjectsPreview_3 = (TextViewFont)view.findViewById(R.id.projects_preview_3);
        MonthlyProposal_3 = (TextViewFont)view.findViewById(R.id.monthly_proposal_3);
        MonthlySkill_3 = (TextViewFont)view.findViewById(R.id.monthly_skill_3);
        VijeOffer = (TextViewFont)view.findViewById(R.id.RegisterOfferVije);

        // An active package disables the button, so it delivers no clicks; otherwise the button is
        // enabled and styled as a purchase button.
        if(OffersHomeActivityMyKet.PackageVijeIsActive){
            VijeOffer.setEnabled(false);
            VijeOffer.setText("بسته فعال است");
            VijeOffer.setBackgroundResource(R.drawable.skills_bg_grey);
        }else {
            VijeOffer.setEnabled(true);
            VijeOffer.setText("خرید بسته");
            VijeOffer.setBackgroundResource(R.drawable.accept_proposal_button);
        }
        // Stores the product name on the activity first, then passes the same name, pkg_price_3
        // and PackageEnum.Vije to BuyPackage. getActivity is cast to OffersHomeActivityMyKet, so
        // any other host would throw ClassCastException.
        VijeOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    ((OffersHomeActivityMyKet)getActivity()).active_pkg_name = "karishe_pkg_m";
                    ((OffersHomeActivityMyKet)getActivity()).BuyPackage("karishe_pkg_m",pkg_price_3, PackageEnum.Vije);

            }
        });
    }


}
