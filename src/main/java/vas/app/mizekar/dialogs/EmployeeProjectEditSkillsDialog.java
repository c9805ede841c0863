/*
 * Shows a non-cancelable dialog where the user edits the set of skills attached to a project. The
 * skills passed in the arguments fill the list first, while an asynchronous request loads the
 * selectable skills for the given sub-category. When the response arrives, suggested skills are
 * moved ahead of the rest and fed to an autocomplete field. Picking an entry adds it to the list,
 * up to six items. The save button hands the adapter's ids and names back to the calling fragment
 * through static methods and closes the dialog.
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
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.fragments.EmployeeProjectMoshakhasatFragment;
import vas.app.mizekar.adapters.project_list.AddProjectSkillsAdapter;
import vas.app.mizekar.database.DbOrders;
import vas.app.mizekar.models.get_att_vals;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.AutoCompleteTextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class EmployeeProjectEditSkillsDialog extends DialogFragment{

    View view;
    RecyclerView recyclerView;
    AddProjectSkillsAdapter adapter;
    ImageView fab;
    AutoCompleteTextViewFont searchSkillsAutoComplete;

    /**
     * The four lists are parallel: index i in each describes the same skill from the server
     * response, so they must always be appended and reordered together.
     */
    ArrayList<String> SkillId;
    ArrayList<String> SkillName;
    ArrayList<String> SkillIsPrimary;
    ArrayList<String> SkillIsSuggest;

    String SubCategoryId;
    String FromWhichPage;
    String WhichPage="EmployeeProjectEditSkillsDialog";


    /**
     * The order of steps matters: arguments are read before the request that needs SubCategoryId.
     * The adapter is built right after the request is enqueued, but the response only arrives
     * after this method returns, so the adapter exists before any callback or click uses it.
     */
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.employee_project_edit_skills_activity, container, false);
        setWindowSetting();
        getDataFromLast();
        DefineViews();
        getSkills();
        setDefaultAdapter();
        return view;
    }

    public void setWindowSetting(){
        getDialog().setCancelable(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    public void setDefaultAdapter(){
        adapter=new AddProjectSkillsAdapter(getActivity(),WhichPage);
        recyclerView.setAdapter(adapter);
        // Both argument lists are indexed with the same i, so they must have equal length; any
        // missing list would throw here.
        ArrayList<String> CurrentSkillsId=getArguments().getStringArrayList("SkillId");
        ArrayList<String> CurrentSkillsName=getArguments().getStringArrayList("SkillName");
        for(int i=0;i<CurrentSkillsId.size();i++){
            // Skills that are already on the project are added without a message and with both
            // flags set to "false", whatever they were on the server.
            adapter.AddNewItemNoMessage(CurrentSkillsId.get(i),CurrentSkillsName.get(i),"false","false");
        }
    }

    public void getDataFromLast(){
        FromWhichPage=getArguments().getString("WhichPage");
        SubCategoryId=getArguments().getString("SubCategoryId");
    }

    public void DefineViews(){
        recyclerView=(RecyclerView)view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchSkillsAutoComplete=(AutoCompleteTextViewFont)view.findViewById(R.id.searchSkillsAutoComplete);

        fab=(ImageView)view.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving is allowed only while the list holds at least one skill.
                if(CheckFields()){
                    SaveNewSkills();
                }
            }
        });
    }

    public boolean CheckFields(){
        boolean result=true;
        if(adapter.getItemCount()==0){
            result=false;
            UsableFunctions.showSnack(getActivity(),"حداقل یک مهارت اضافه کنید.");
        }
        return result;
    }


    /**
     * The progress dialog blocks the screen until the call returns or fails; the lists are reset
     * here so a reload never mixes with earlier data.
     */
    public void getSkills(){
        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();

        String SecurityCode= UsableFunctions.getSecurityCode(getActivity());
        SkillId=new ArrayList<>();
        SkillName=new ArrayList<>();
        SkillIsPrimary=new ArrayList<>();
        SkillIsSuggest=new ArrayList<>();
        ArrayList<String> suggestSkillId=new ArrayList<>();



        Call<get_att_vals> call;
        // The constant "94" and the sub-category id are sent as given; the meaning of the constant
        // is not shown here.
        call= NetworkHandler.getInstanceV2(getActivity()).GetSkills(SecurityCode,"94",SubCategoryId);
        call.enqueue(new Callback<get_att_vals>() {
            @Override
            public void onResponse(Call<get_att_vals> call, Response<get_att_vals> response) {
                progress.dismiss();
                get_att_vals rc = response.body();
                // A null body, for example on a non-2xx response, is reported like a connection
                // failure and leaves the autocomplete without entries.
                if(rc == null){
                    UsableFunctions.showSnack(getActivity(), "ارتباط با مشکل روبرو شد");
                    return;
                }

                if(rc.isResult()){
                    for(int i=0;i<rc.getData().size();i++){
                        SkillId.add(rc.getData().get(i).getId());
                        SkillName.add(rc.getData().get(i).getName());
                        SkillIsPrimary.add(rc.getData().get(i).getIsPrimary());
                        SkillIsSuggest.add(rc.getData().get(i).getIsSuggest());

                    }
                    // Sorting and building the autocomplete happen only on success, so a server
                    // error leaves the field empty but the dialog usable.
                    sortArrayAndSetDefault();

                }else{
                    UsableFunctions.showSnack(getActivity(),rc.getError());

                }
            }

            @Override
            public void onFailure(Call<get_att_vals> call, Throwable t) {
                UsableFunctions.showSnack(getActivity(), "ارتباط با مشکل روبرو شد");
                progress.dismiss();
            }
        });
        System.gc();
    }

    /**
     * Stable partition: items whose suggest flag is exactly "true" go first and the others follow,
     * each group keeping its server order. For example, A(false), B(true), C(false), D(true)
     * becomes B, D, A, C.
     */
    public void sortArrayAndSetDefault(){
        ArrayList<String> tmpSugSkillId=new ArrayList<>();
        ArrayList<String> tmpSugSkillName=new ArrayList<>();
        ArrayList<String> tmpSugSkillIsPrimary=new ArrayList<>();
        ArrayList<String> tmpSugSkillIsSuggest=new ArrayList<>();

        ArrayList<String> tmpNormalSkillId=new ArrayList<>();
        ArrayList<String> tmpNormalSkillName=new ArrayList<>();
        ArrayList<String> tmpNormalSkillIsPrimary=new ArrayList<>();
        ArrayList<String> tmpNormalSkillIsSuggest=new ArrayList<>();

        for(int i=0;i<SkillId.size();i++){
            if(SkillIsSuggest.get(i).equals("true")){
                tmpSugSkillId.add(SkillId.get(i));
                tmpSugSkillName.add(SkillName.get(i));
                tmpSugSkillIsPrimary.add(SkillIsPrimary.get(i));
                tmpSugSkillIsSuggest.add(SkillIsSuggest.get(i));
            }else{
                tmpNormalSkillId.add(SkillId.get(i));
                tmpNormalSkillName.add(SkillName.get(i));
                tmpNormalSkillIsPrimary.add(SkillIsPrimary.get(i));
                tmpNormalSkillIsSuggest.add(SkillIsSuggest.get(i));
            }
        }
        // The fields are replaced with new lists instead of being cleared in place, then refilled
        // in the suggested-then-normal order.
        SkillId=new ArrayList<>();
        SkillName=new ArrayList<>();
        SkillIsPrimary=new ArrayList<>();
        SkillIsSuggest=new ArrayList<>();

        for(int i=0;i<tmpSugSkillId.size();i++){
            SkillId.add(tmpSugSkillId.get(i));
            SkillName.add(tmpSugSkillName.get(i));
            SkillIsPrimary.add(tmpSugSkillIsPrimary.get(i));
            SkillIsSuggest.add(tmpSugSkillIsSuggest.get(i));
        }
        for(int i=0;i<tmpNormalSkillId.size();i++){
            SkillId.add(tmpNormalSkillId.get(i));
            SkillName.add(tmpNormalSkillName.get(i));
            SkillIsPrimary.add(tmpNormalSkillIsPrimary.get(i));
            SkillIsSuggest.add(tmpNormalSkillIsSuggest.get(i));
        }
        setAutoCompleteAdapter();


    }

    /**
     * This rewrites SkillIsSuggest in place, turning "true" into the suggestion label and anything
     * else into "". It must run only once per load, and after it the list no longer holds boolean
     * strings.
     */
    public void setAutoCompleteAdapter(){
        // A threshold of 1 filters after the first typed character; the touch listener below also
        // opens the full list without any typing.
        searchSkillsAutoComplete.setThreshold(1);


        for(int i=0;i<SkillId.size();i++){
            if(SkillIsSuggest.get(i).equals("true")){
                SkillIsSuggest.set(i,getResources().getString(R.string.suggestion));
            }else {
                SkillIsSuggest.set(i, "");
            }
        }

        // Each row map carries all four values; only "txt" and "suggestion" are bound to views,
        // while "id" and "primary" travel with the row for the click handler.
        List<HashMap<String, String>> aList = new ArrayList<>();

        for (int i = 0; i < SkillId.size(); i++) {
            HashMap<String, String> hm = new HashMap<>();
            hm.put("txt", SkillName.get(i));
            hm.put("id", SkillId.get(i));
            hm.put("primary", SkillIsPrimary.get(i));
            hm.put("suggestion", SkillIsSuggest.get(i));
            aList.add(hm);
        }

        String[] from = {"txt", "suggestion"};

        searchSkillsAutoComplete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                searchSkillsAutoComplete.showDropDown();
                // Returning false lets the normal touch handling, such as cursor placement and
                // focus, continue after the dropdown is shown.
                return false;
            }
        });

        SimpleAdapter Aadapter = new SimpleAdapter(getActivity(), aList, R.layout.search_skills_autocomplete_layout, from, new int[]{R.id.txt, R.id.suggestion});
        searchSkillsAutoComplete.setAdapter(Aadapter);
        searchSkillsAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The field is cleared in both branches, so the typed filter text never stays
                // after a pick.
                if(CheckIF6ItemsAdd()) {
                    searchSkillsAutoComplete.setText("");
                    // The item comes from the adapter's filtered data at that position, which is
                    // one of the HashMaps built above. Its "suggestion" value is the label or "",
                    // not "true" or "false".
                    HashMap<String, String> hm = (HashMap<String, String>) parent.getAdapter().getItem(position);
                    AddNewItem(hm.get("id"), hm.get("txt"), hm.get("primary"), hm.get("suggestion"));
                }else{
                    UsableFunctions.showSnack(getActivity(), "شما میتوانید حداکثر 6 مهارت را انتخاب کنید.");
                    searchSkillsAutoComplete.setText("");
                }
            }
        });

    }

    /**
     * Returns true while fewer than six items are listed, so a seventh pick is refused.
     */
    public boolean CheckIF6ItemsAdd(){
        boolean result=false;
        if(adapter.getItemCount()<6){
            result=true;
        }
        return result;
    }

    /**
     * Unlike the initial fill, this uses the adapter's toast-showing add method.
     */
    public void AddNewItem(String id,String txt,String isPrimary,String isSuggest){
        adapter.AddNewItemToast(id, txt, isPrimary, isSuggest);
    }

    public void SaveNewSkills(){
        // Only a caller that identified itself as that fragment gets the result; for any other
        // value the click does nothing and the dialog stays open.
        if(FromWhichPage.equals("EmployeeProjectMoshakhasatFragment")){
            EmployeeProjectMoshakhasatFragment.setSkillsAdapter(adapter.getId(), adapter.getName());
            EmployeeProjectMoshakhasatFragment.EnableConfirmEditBTN();
            dismiss();
        }
    }

    /**
     * Opens the local settings database just for this read and closes it before returning the
     * stored "UserID" value.
     */
    public String getUserId(){
        DbOrders dbOrders = new DbOrders(getActivity());
        dbOrders.open();
        String UserId = dbOrders.getSettingVariable("UserID");
        dbOrders.close();
        return UserId;
    }

}
