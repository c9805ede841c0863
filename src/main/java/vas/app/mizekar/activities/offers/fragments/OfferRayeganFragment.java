/*
 * Fills the free-package offer card from whichever offers activity has loaded package data; the
 * card has no purchase button. onCreateView inflates the layout, and DefineView binds five detail
 * views to static fields. onStart then calls ArrangeInfo, which walks the static pkg1 lists of
 * four activities in a fixed order and writes matching entries into those views. Every source
 * writes the same views and the same pkg_price_1, so a key present in more than one list shows the
 * value from the last list processed.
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
import vas.app.mizekar.activities.offers.OffersHomeActivityCharkhoone;
import vas.app.mizekar.activities.offers.OffersHomeActivityIranApps;
import vas.app.mizekar.activities.offers.OffersHomeActivityMyKet;
import vas.app.mizekar.classes.OfferDetailType;
import vas.app.mizekar.usefulclasses.TextViewFont;

public class OfferRayeganFragment extends Fragment {

    View view;
    /**
     * Static so the static ArrangeInfo can write to them. They hold the views of the most recently
     * created instance and are null before any instance has run DefineView.
     */
    static TextViewFont CategoryPrice_1, MonthlyProject_1, ProjectsPreview_1, MonthlyProposal_1, MonthlySkill_1;
    /**
     * Holds the price parsed from key 119 by the last source that had one, and stays 0 until then.
     */
    static int pkg_price_1;

    public OfferRayeganFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.offer_rayegan_fragment, container, false);
        DefineView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        ArrangeInfo();
    }

    /**
     * Needs DefineView to have run first. The blocks run in this order: OffersHomeActivity,
     * OffersHomeActivityCharkhoone, OffersHomeActivityMyKet, OffersHomeActivityIranApps. For
     * example, if the first and third lists both hold key 119, the price text and pkg_price_1 end
     * with the third list's value. Each block reads only its own activity's list and uses that
     * activity's OfferDetailToNiceString.
     */
    public static void ArrangeInfo() {
        /**********  Karisheh  **********/
        if (!OffersHomeActivity.pkg1.isEmpty()) {
            for (HashMap<Integer, String> pkg : OffersHomeActivity.pkg1) {
                for (int key : pkg.keySet()) {
                    // Entries with empty text are skipped, so an empty value never overwrites a
                    // view that an earlier source or map already filled.
                    if (!TextUtils.isEmpty(pkg.get(key).toString())) {
                        if (key == 112) {
                            // Keys other than 112, 113, 114, 115 and 119 match no branch and are
                            // ignored, in this block and in the three below.
                            MonthlyProject_1.setText(OffersHomeActivity.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.MonthlyProject));
                        }
                        if (key == 113) {
                            ProjectsPreview_1.setText(OffersHomeActivity.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.ProjectsRemainsDayPreview));
                        }
                        if (key == 114) {
                            MonthlySkill_1.setText(OffersHomeActivity.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.MonthlySkill));
                        }
                        if (key == 115) {
                            MonthlyProposal_1.setText(OffersHomeActivity.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.MonthlyProposal));
                        }
                        if (key == 119) {
                            CategoryPrice_1.setText("بسته رایگان " + OffersHomeActivity.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.Price));
                            // Integer.valueOf throws NumberFormatException when the text is not a
                            // plain integer, for example one with grouping separators. That ends
                            // ArrangeInfo and leaves the later sources unapplied.
                            pkg_price_1 = Integer.valueOf(pkg.get(key).toString());
                        }
                    }
                }
            }
        }

        /**********  Charkhoone  **********/
        if (!OffersHomeActivityCharkhoone.pkg1.isEmpty()) {
            // Runs after the first block whatever that block wrote. Any key in this list replaces
            // the first block's text for that view.
            for (HashMap<Integer, String> pkg : OffersHomeActivityCharkhoone.pkg1) {
                for (int key : pkg.keySet()) {
                    if (!TextUtils.isEmpty(pkg.get(key).toString())) {
                        if (key == 112) {
                            MonthlyProject_1.setText(OffersHomeActivityCharkhoone.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.MonthlyProject));
                        }
                        if (key == 113) {
                            ProjectsPreview_1.setText(OffersHomeActivityCharkhoone.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.ProjectsRemainsDayPreview));
                        }
                        if (key == 114) {
                            MonthlySkill_1.setText(OffersHomeActivityCharkhoone.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.MonthlySkill));
                        }
                        if (key == 115) {
                            MonthlyProposal_1.setText(OffersHomeActivityCharkhoone.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.MonthlyProposal));
                        }
                        if (key == 119) {
                            CategoryPrice_1.setText("بسته رایگان " + OffersHomeActivityCharkhoone.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.Price));
                            pkg_price_1 = Integer.valueOf(pkg.get(key).toString());
                        }
                    }
                }
            }
        }

        /**********  MyKet  **********/
        if (!OffersHomeActivityMyKet.pkg1.isEmpty()) {
            // The same key-to-view mapping as the blocks above, applied to the MyKet activity's
            // list with its own formatter.
            for (HashMap<Integer, String> pkg : OffersHomeActivityMyKet.pkg1) {
                for (int key : pkg.keySet()) {
                    if (!TextUtils.isEmpty(pkg.get(key).toString())) {
                        if (key == 112) {
                            MonthlyProject_1.setText(OffersHomeActivityMyKet.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.MonthlyProject));
                        }
                        if (key == 113) {
                            ProjectsPreview_1.setText(OffersHomeActivityMyKet.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.ProjectsRemainsDayPreview));
                        }
                        if (key == 114) {
                            MonthlySkill_1.setText(OffersHomeActivityMyKet.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.MonthlySkill));
                        }
                        if (key == 115) {
                            MonthlyProposal_1.setText(OffersHomeActivityMyKet.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.MonthlyProposal));
                        }
                        if (key == 119) {
                            CategoryPrice_1.setText("بسته رایگان " + OffersHomeActivityMyKet.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.Price));
                            pkg_price_1 = Integer.valueOf(pkg.get(key).toString());
                        }
                    }
                }
            }
        }

        /**********  Iranapps  **********/
        if (!OffersHomeActivityIranApps.pkg1.isEmpty()) {
            // The last block processed, so its values win for any key it shares with the earlier
            // lists.
            for (HashMap<Integer, String> pkg : OffersHomeActivityIranApps.pkg1) {
                for (int key : pkg.keySet()) {
                    if (!TextUtils.isEmpty(pkg.get(key).toString())) {
                        if (key == 112) {
                            MonthlyProject_1.setText(OffersHomeActivityIranApps.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.MonthlyProject));
                        }
                        if (key == 113) {
                            ProjectsPreview_1.setText(OffersHomeActivityIranApps.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.ProjectsRemainsDayPreview));
                        }
                        if (key == 114) {
                            MonthlySkill_1.setText(OffersHomeActivityIranApps.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.MonthlySkill));
                        }
                        if (key == 115) {
                            MonthlyProposal_1.setText(OffersHomeActivityIranApps.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.MonthlyProposal));
                        }
                        if (key == 119) {
                            CategoryPrice_1.setText("بسته رایگان " + OffersHomeActivityIranApps.OfferDetailToNiceString(pkg.get(key).toString(), OfferDetailType.Price));
                            pkg_price_1 = Integer.valueOf(pkg.get(key).toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from onCreateView before the view is returned, so the static fields point at this
     * instance's views by the time onStart calls ArrangeInfo.
     */
    private void DefineView() {
        CategoryPrice_1 = (TextViewFont) view.findViewById(R.id.CategoryName_1);
        MonthlyProject_1 = (TextViewFont) view.findViewById(R.id.monthly_project_1);
        ProjectsPreview_1 = (TextViewFont) view.findViewById(R.id.projects_preview_1);
        MonthlyProposal_1 = (TextViewFont) view.findViewById(R.id.monthly_proposal_1);
        MonthlySkill_1 = (TextViewFont) view.findViewById(R.id.monthly_skill_1);
    }

}
