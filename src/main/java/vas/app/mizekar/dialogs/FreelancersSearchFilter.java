/*
 * Lets the user switch between two search modes, 1 and 2, and hands the chosen mode back to
 * ListOfFreelancersWithSkillsActivity through its static methods. When WhichPage is
 * "ListOfFreelancersWithSkillsActivity", the starting mode is read from that activity, and the
 * confirm button writes it back and starts a new search before closing. The mode buttons only
 * toggle between 1 and 2, and setUpFilters enlarges and darkens the active one. For any other
 * WhichPage, searchType stays 0: nothing is highlighted, the toggles do nothing, and confirming
 * only closes the dialog.
 */
package vas.app.mizekar.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.freelancers.ListOfFreelancersWithSkillsActivity;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class FreelancersSearchFilter extends DialogFragment {
    View view ;
    /**
     * 1 highlights SearchBySkillBtn and 2 highlights SearchByFreelancerBtn. If the value is 0 or
     * anything else, no button is styled and neither toggle reacts.
     */
    int searchType ;
    TextViewFont ConfirmBTN,SearchBySkillBtn,SearchByFreelancerBtn;
    String WhichPage ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.freelancers_search_filter, container, false);
        setWindowSetting();
        // The caller must supply arguments holding "WhichPage". Without them, getArguments()
        // returns null and this line throws.
        WhichPage = getArguments().getString("WhichPage");
        if(WhichPage.equals("ListOfFreelancersWithSkillsActivity")){
            searchType = ListOfFreelancersWithSkillsActivity.getSearchType();
        }
        DefineViews();
        // Runs after DefineViews because it styles the buttons that DefineViews looks up.
        setUpFilters();
        return view ;
    }

    public void DefineViews(){
        ConfirmBTN = (TextViewFont)view.findViewById(R.id.ConfirmBTN);
        ConfirmBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mode is pushed to the list screen before the dialog closes, so the new
                // search starts with the chosen mode.
                ConfirmIt();
                dismiss();
            }
        });

        SearchByFreelancerBtn = (TextViewFont)view.findViewById(R.id.SearchByFreelancerBtn);
        SearchByFreelancerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Switches only from mode 1. Tapping the already active mode 2 button does
                // nothing.
                if(searchType == 1){
                    searchType = 2 ;
                    setUpFilters();
                }
            }
        });

        SearchBySkillBtn = (TextViewFont)view.findViewById(R.id.SearchBySkillBtn);
        SearchBySkillBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Switches only from mode 2. A tap while in mode 1 is ignored.
                if(searchType == 2) {
                    searchType = 1;
                    setUpFilters();
                }
            }
        });

        if (UsableFunctions.checkAndroidVersion(19)){
            SearchByFreelancerBtn.setBackgroundResource(R.drawable.ripple);
            SearchBySkillBtn.setBackgroundResource(R.drawable.ripple);
            ConfirmBTN.setBackgroundResource(R.drawable.ripple);
        }
    }

    /**
     * The active mode's button gets 15sp text in PrimaryText and the other gets 12sp in
     * SecondaryText. For example, searchType 2 makes SearchByFreelancerBtn 15sp and
     * primary-colored and SearchBySkillBtn 12sp and secondary-colored.
     */
    public void setUpFilters(){
        if(searchType == 1){
            SearchBySkillBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP,15f);
            SearchBySkillBtn.setTextColor(getActivity().getResources().getColor(R.color.PrimaryText));

            SearchByFreelancerBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP,12f);
            SearchByFreelancerBtn.setTextColor(getActivity().getResources().getColor(R.color.SecondaryText));
        }else if(searchType == 2){
            SearchBySkillBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP,12f);
            SearchBySkillBtn.setTextColor(getActivity().getResources().getColor(R.color.SecondaryText));

            SearchByFreelancerBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP,15f);
            SearchByFreelancerBtn.setTextColor(getActivity().getResources().getColor(R.color.PrimaryText));
        }
    }

    /**
     * Only the confirm button's dismiss() closes the dialog; back presses and outside taps do not.
     */
    public void setWindowSetting(){
        getDialog().setCancelable(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Writes the mode and calls setFiltersAndSearch only for the matching page name; for any other
     * page this does nothing.
     */
    public void ConfirmIt(){
        if(WhichPage.equals("ListOfFreelancersWithSkillsActivity")){
            ListOfFreelancersWithSkillsActivity.setSearchType(searchType);
            ListOfFreelancersWithSkillsActivity.setFiltersAndSearch();
        }
    }
}
