/*
 * Shows a skill picker dialog that cannot be cancelled. The skills passed in the arguments appear
 * at once in a RecyclerView through ProfileSkillsAdapter, while a Retrofit call fetches the full
 * skill list for an autocomplete field. Picking a suggestion appends it to the adapter's lists
 * unless its id is already there. The static removeItem drops entries through the same static
 * adapter. Confirm hands the adapter's id and name lists to ListOfProjectsWithCategoryActivity and
 * closes the dialog. The static fields are shared by every instance, so the most recently created
 * dialog owns them until onDestroyView releases them.
 */
package vas.app.mizekar.dialogs;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.search_projects.ListOfProjectsWithCategoryActivity;
import vas.app.mizekar.adapters.ProfileSkillsAdapter;
import vas.app.mizekar.models.get_att_vals_no_suggest;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.AutoCompleteTextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class ListOfProjectsSkillsDialog extends DialogFragment {
    View view;

    static AutoCompleteTextViewFont searchSkillsAutoComplete;
    RecyclerView recyclerView;
    TextViewFont NoView,YesView;
    /**
     * These are static so the static removeItem can reach the lists and adapter without a dialog
     * instance. SkillId and SkillName hold the fetched suggestions, and CurrentSkillId and
     * CurrentSkillName hold the initial selection from the arguments.
     */
    static ArrayList<String> SkillId,SkillName;
    static ArrayList<String> CurrentSkillId,CurrentSkillName;
    static ArrayList<String> SkillIsSuggest,SkillIsPrimary;
    static ProfileSkillsAdapter adapter;
    String WhichPage;

    /**
     * CurrentCategoryId is sent with the skills request. CurrentSubCategoryId only decides which
     * touch listener setAutoCompleteAdapter installs.
     */
    String CurrentCategoryId="2167",CurrentSubCategoryId="2167";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.list_of_projects_skills_dialog, container, false);
        // The window feature must be requested before DialogFragment sets the dialog's content,
        // which happens after onCreateView returns.
        setWindowSetting();

        WhichPage=getArguments().getString("WhichPage");
        CurrentSkillId=getArguments().getStringArrayList("SkillId");
        CurrentSkillName=getArguments().getStringArrayList("SkillName");

        // Views must be bound before either adapter attaches. getAllSkills returns at once and
        // fills the autocomplete later, so setDefaultAdapter shows the passed-in selection without
        // waiting for the network.
        DefineViews();
        getAllSkills();
        setDefaultAdapter();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Static references are released only when they still belong to this dialog's views.
        if(view!=null && searchSkillsAutoComplete==view.findViewById(R.id.searchSkillsAutoComplete)){
            searchSkillsAutoComplete=null;
        }
        if(recyclerView!=null && adapter==recyclerView.getAdapter()){
            adapter=null;
        }
    }
    public void setWindowSetting(){
        setCancelable(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

    }

    public void DefineViews(){
        recyclerView=(RecyclerView)view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        searchSkillsAutoComplete=(AutoCompleteTextViewFont)view.findViewById(R.id.searchSkillsAutoComplete);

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

    public void getAllSkills(){

        // The progress dialog blocks the screen and cannot be cancelled; it is dismissed only in
        // onResponse or onFailure.
        final ProgressDialog progress=new ProgressDialog(getActivity());
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();

        String SecurityCode= UsableFunctions.getSecurityCode(getActivity());


        // The suggestion lists are recreated on every call, so a second fetch starts from empty
        // lists instead of adding to the old ones.
        SkillId=new ArrayList<>();
        SkillName=new ArrayList<>();

        NetworkHandler.getInstanceV2(getActivity()).GetSkillsNoSuggest(SecurityCode,"94",CurrentCategoryId).enqueue(new Callback<get_att_vals_no_suggest>() {
            @Override
            public void onResponse(Call<get_att_vals_no_suggest> call, Response<get_att_vals_no_suggest> response) {
                progress.dismiss();
                get_att_vals_no_suggest body=response.body();
                // Retrofit gives a null body for an unsuccessful HTTP response, which is shown
                // with the same toast as a network failure.
                if(body==null){
                    UsableFunctions.showToast(getActivity(),"ارتباط با مشکل روبرو شد");
                    return;
                }
                if(body.isResult()){

                    for(int i=0;i<body.getData().size();i++) {
                        SkillId.add(body.getData().get(i).getId());
                        SkillName.add(body.getData().get(i).getName());
                    }
                    // The response can arrive after the dialog's view is gone, so the autocomplete
                    // is wired only while the view still exists.
                    if(getView()!=null){
                        setAutoCompleteAdapter();
                    }
                }else{
                    UsableFunctions.showToast(getActivity(),body.getError());
                }
            }

            @Override
            public void onFailure(Call<get_att_vals_no_suggest> call, Throwable t) {
                UsableFunctions.showToast(getActivity(),"ارتباط با مشکل روبرو شد");
                progress.dismiss();

            }
        });
        System.gc();

    }

    public void setDefaultAdapter(){
        adapter=new ProfileSkillsAdapter(getActivity(),WhichPage,CurrentSkillId,CurrentSkillName);
        recyclerView.setAdapter(adapter);
    }

    public void setAutoCompleteAdapter(){

        // Suggestions appear after a single typed character.
        searchSkillsAutoComplete.setThreshold(1);

        // Each suggestion is a map with "txt", shown in R.id.txt, and "id". Filtering returns
        // these same maps, so a clicked suggestion still carries its id.
        List<HashMap<String,String>> aList = new ArrayList<HashMap<String, String>>();
        for(int i=0; i<SkillId.size();i++){
            HashMap<String, String> hm = new HashMap<String,String>();
            hm.put("txt",SkillName.get(i));
            hm.put("id", SkillId.get(i));
            aList.add(hm);
        }
        String[] from = {"txt"};
        int[] to = {R.id.txt};


        // With the default non-empty sub-category id the first branch is taken, so touching the
        // field opens the suggestion list. Returning false lets normal touch handling, such as
        // focus and cursor placement, continue.
        if(!CurrentSubCategoryId.equals("")){
            searchSkillsAutoComplete.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    searchSkillsAutoComplete.showDropDown();
                    return false;
                }
            });
        }else if(!CurrentSubCategoryId.equals("") && CurrentSubCategoryId.equals(CurrentCategoryId)){
            searchSkillsAutoComplete.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    searchSkillsAutoComplete.showDropDown();
                    return false;
                }
            });
        }else{
            searchSkillsAutoComplete.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }


        if(getActivity()!=null){
            SimpleAdapter Aadapter = new SimpleAdapter(getActivity(), aList, R.layout.profile_search_skills_autocomplete, from, to);
            searchSkillsAutoComplete.setAdapter(Aadapter);
            searchSkillsAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The field is cleared so the next search starts empty. The item is read from
                    // the parent adapter because position refers to the filtered list, not to
                    // aList.
                    searchSkillsAutoComplete.setText("");


                    HashMap<String,String> hm= (HashMap<String,String>)parent.getAdapter().getItem(position);
                    AddNewItem(hm.get("id"),hm.get("txt"));

                }
            });

        }

    }

    /**
     * Scans every adapter id in order. For example, with ids [5, 9], picking 9 shows the
     * already-added toast, while picking 7 appends it, giving [5, 9, 7].
     */
    public void AddNewItem(String id,String Name){
        boolean isItExist=false;
        for(int i=0;i< adapter.getId().size();i++){
            if(adapter.getId().get(i).equals(id)) {
                isItExist=true;
            }
        }
        if(isItExist){
            UsableFunctions.showToast(getActivity(),"قبلا افزوده شده است");
        }else {
            SaveData(id, Name);
        }

    }


    /**
     * Appends to the lists the adapter exposes and refreshes the whole list. Ids and names stay
     * index-aligned because both are appended together.
     */
    public void SaveData(String id,String Name){
        adapter.getId().add(id);
        adapter.getName().add(Name);
        adapter.notifyDataSetChanged();
    }

    /**
     * Finds the CurrentSkillId entry equal to the id at adapterPosition, keeping the last match,
     * and removes that index from both adapter lists. If nothing matches, index stays 0.
     */
    public static void removeItem(int adapterPosition) {
        int index=0;
        for(int i=0;i<CurrentSkillName.size();i++){
            if(CurrentSkillId.get(i).equals(adapter.getId().get(adapterPosition))){
                index=i;
            }
        }

        adapter.getId().remove(index);
        adapter.getName().remove(index);
        adapter.notifyDataSetChanged();
    }


    /**
     * Only the ListOfProjectsWithCategoryActivity page is handled; for any other WhichPage the
     * dialog stays open. The list passed on holds the ids at index 0 and the names at index 1.
     */
    public void Confirm(){

        if(WhichPage.equals("ListOfProjectsWithCategoryActivity")){

            ArrayList<ArrayList<String>> tmp=new ArrayList<>();
            tmp.add(adapter.getId());
            tmp.add(adapter.getName());

            ListOfProjectsWithCategoryActivity.setDefaultCategories();
            ListOfProjectsWithCategoryActivity.setFilterSkills(tmp);
            ListOfProjectsWithCategoryActivity.setFilters();
            dismiss();
        }

    }

}
