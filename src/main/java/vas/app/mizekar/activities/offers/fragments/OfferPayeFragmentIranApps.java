/*
 * Shows the basic offer package in a screen fragment and lets the user buy it through
 * OffersHomeActivityIranApps. onCreateView inflates the layout and binds the widgets in
 * DefineView, and onStart then runs ArrangeInfo to fill the static labels from the activity's pkg2
 * maps and parse the price. The buy button reads that parsed price at click time and passes it to
 * the activity's BuyPackage with a fixed package name.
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
import vas.app.mizekar.activities.offers.OffersHomeActivityIranApps;
import vas.app.mizekar.classes.OfferDetailType;
import vas.app.mizekar.classes.PackageEnum;
import vas.app.mizekar.usefulclasses.TextViewFont;

public class OfferPayeFragmentIranApps extends Fragment {

    View view;
    /**
     * Static, so they point at the widgets of the most recently created view; ArrangeInfo depends
     * on DefineView having assigned them first.
     */
    static TextViewFont CategoryPrice_2, MonthlyProject_2, ProjectsPreview_2, MonthlyProposal_2, MonthlySkill_2;
    LinearLayout OfferPaye;
    TextViewFont RegisterOfferPaye;
    /**
     * Holds the raw number parsed from key 119; it is 0 until a value for that key has been seen.
     */
    static int pkg_price_2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.offer_paye_fragment_iranapps, container, false);
        DefineView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called after onCreateView, so DefineView has already bound every label used here.
        ArrangeInfo();
    }

    /**
     * Iterates all maps in pkg2 and all their keys, skipping empty values; only keys 112 to 115
     * and 119 change anything, and for a key present in several maps, the last map visited wins.
     */
    public static void ArrangeInfo() {
        for (HashMap<Integer, String> d : OffersHomeActivityIranApps.pkg2) {
            for (int k : d.keySet()) {
                if(!TextUtils.isEmpty(d.get(k).toString())) {
                    if (k == 112) {
                        MonthlyProject_2.setText(OffersHomeActivityIranApps.OfferDetailToNiceString(d.get(k).toString(), OfferDetailType.MonthlyProject));
                    }
                    if (k == 113) {
                        ProjectsPreview_2.setText(OffersHomeActivityIranApps.OfferDetailToNiceString(d.get(k).toString(), OfferDetailType.ProjectsRemainsDayPreview));
                    }

                    if (k == 114) {
                        MonthlySkill_2.setText(OffersHomeActivityIranApps.OfferDetailToNiceString(d.get(k).toString(), OfferDetailType.MonthlySkill));
                    }
                    if (k == 115) {
                        MonthlyProposal_2.setText(OffersHomeActivityIranApps.OfferDetailToNiceString(d.get(k).toString(), OfferDetailType.MonthlyProposal));
                    }
                    if (k == 119) {
                        // The price label gets a fixed prefix plus the formatted value, while
                        // pkg_price_2 stores the plain number, e.g. "25000" gives 25000; a
                        // non-numeric value throws NumberFormatException, which is not caught
                        // here.
                        CategoryPrice_2.setText("بسته پایه " + OffersHomeActivityIranApps.OfferDetailToNiceString(d.get(k).toString(), OfferDetailType.Price));
                        pkg_price_2 = Integer.valueOf(d.get(k).toString());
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
        OfferPaye = (LinearLayout)view.findViewById(R.id.OfferPaye);
        RegisterOfferPaye = (TextViewFont) view.findViewById(R.id.RegisterOfferPaye);

        // If this flag is set, the block is hidden and the buy listener is never attached.
        if (OffersHomeActivityIranApps.PackageVijeIsActive) {
            OfferPaye.setVisibility(View.GONE);
        } else {
            OfferPaye.setVisibility(View.VISIBLE);

            // An active package disables the button and greys it out, so the buy listener below
            // does not receive clicks.
            RegisterOfferPaye.setEnabled(!OffersHomeActivityIranApps.PackagePayeIsActive);
            if (OffersHomeActivityIranApps.PackagePayeIsActive) {
                RegisterOfferPaye.setText("بسته فعال است");
                RegisterOfferPaye.setBackgroundResource(R.drawable.skills_bg_grey);
            } else {
                RegisterOfferPaye.setText("خرید بسته");
                RegisterOfferPaye.setBackgroundResource(R.drawable.login_btn);
            }

            RegisterOfferPaye.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OffersHomeActivityIranApps offer = (OffersHomeActivityIranApps) getActivity();
                    // The package name is set on the activity and also passed to BuyPackage along
                    // with the price as it stands at the moment of the click.
                    offer.active_pkg_name = "karishe_pkg_i1";
                    ((OffersHomeActivityIranApps)getActivity()).BuyPackage("karishe_pkg_i1",pkg_price_2, PackageEnum.Paye);
                }
            });
        }

    }
}
