/*
 * Lets the user pick one of five project sort orders in a spinner and sends the chosen key back to
 * ListOfProjectsWithCategoryActivity. onCreateView reads the current key from the arguments and
 * binds the views. It then fills the spinner and preselects the matching entry. Confirm maps the
 * selected position back to a key and has the activity reapply its filters. The label list and
 * both key mappings must stay aligned position by position.
 */
package vas.app.mizekar.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Spinner;

import java.util.ArrayList;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.search_projects.ListOfProjectsWithCategoryActivity;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class ListOfProjectsSortDialog extends DialogFragment {
    View view;

    Spinner SortSpinner;
    String WhichPage;
    TextViewFont NoView,YesView;

    /**
     * Holds the current sort key from the arguments: "new", "pricemax", "pricemin", "timemax" or
     * "timemin".
     */
    String sort="";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.list_of_projects_sort_dialog, container, false);
        setWindowSetting();

        WhichPage=getArguments().getString("WhichPage");
        sort=getArguments().getString("sort");
        DefineViews();
        setupSortSpinner();


        return view;
    }
    public void setWindowSetting(){
        setCancelable(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

    }

    public void DefineViews(){
        SortSpinner=(Spinner)view.findViewById(R.id.SortSpinner);


        NoView=(TextViewFont)view.findViewById(R.id.NoView);
        YesView=(TextViewFont)view.findViewById(R.id.YesView);


        NoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

        YesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Confirm();
            }
        });




    }

    public void setupSortSpinner(){
        ArrayList<String> Sorts=new ArrayList<>();

        Sorts.add("جدیدترین ها");
        Sorts.add("بیشترین بودجه");
        Sorts.add("کمترین بودجه");
        Sorts.add("بیشترین زمان");
        Sorts.add("کمترین زمان");

        UsableFunctions.FillSpinnerWithArray(SortSpinner,getActivity(),Sorts);

        // Maps a key to a spinner position; for example, "pricemin" selects position 2. An unknown
        // key leaves the selection as FillSpinnerWithArray set it.
        if(sort.equals("new")){
            SortSpinner.setSelection(0);
        }else if(sort.equals("pricemax")){
            SortSpinner.setSelection(1);
        }else if(sort.equals("pricemin")){
            SortSpinner.setSelection(2);
        }else if(sort.equals("timemax")){
            SortSpinner.setSelection(3);
        }else if(sort.equals("timemin")){
            SortSpinner.setSelection(4);
        }

    }




    public void Confirm(){


        // The position-to-key mapping mirrors setupSortSpinner, so position 3 sends "timemax".
        // setFilters runs after setSort so that the new order is used. Other pages leave the
        // dialog open.
        if(WhichPage.equals("ListOfProjectsWithCategoryActivity")){

            if(SortSpinner.getSelectedItemPosition()==0){
                ListOfProjectsWithCategoryActivity.setSort("new");
            }else if(SortSpinner.getSelectedItemPosition()==1){
                ListOfProjectsWithCategoryActivity.setSort("pricemax");
            }else if(SortSpinner.getSelectedItemPosition()==2){
                ListOfProjectsWithCategoryActivity.setSort("pricemin");
            }else if(SortSpinner.getSelectedItemPosition()==3){
                ListOfProjectsWithCategoryActivity.setSort("timemax");
            }else if(SortSpinner.getSelectedItemPosition()==4){
                ListOfProjectsWithCategoryActivity.setSort("timemin");
            }
            ListOfProjectsWithCategoryActivity.setFilters();
            dismiss();
        }

    }

}
