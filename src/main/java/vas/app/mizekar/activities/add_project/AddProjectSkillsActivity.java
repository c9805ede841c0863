/*
 * Last screen of a multi-step project-creation flow: it receives category, project text, budget,
 * time and location values as Intent extras, fetches the skills of the chosen sub category, lets
 * the user pick skills and then posts the whole project. onCreate reads the extras, binds the
 * views, starts the asynchronous skill request and installs an empty AddProjectSkillsAdapter. When
 * the response arrives, the skills are reordered with suggested ones first, primary skills are
 * added to the adapter, and the autocomplete list is built. Tapping the fab checks that at least
 * one skill is chosen, joins the chosen ids and sends everything. On success, SourcePage decides
 * whether the earlier step activities are finished and the new project id goes to
 * SuggestProjectToFreelancerDialog, or ProjectsHomeActivity is opened.
 */
package vas.app.mizekar.activities.add_project;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.myprojects.ProjectsHomeActivity;
import vas.app.mizekar.adapters.project_list.AddProjectSkillsAdapter;
import vas.app.mizekar.database.DbOrders;
import vas.app.mizekar.dialogs.SuggestProjectToFreelancerDialog;
import vas.app.mizekar.models.get_att_vals;
import vas.app.mizekar.models.save_post_for_project;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.AutoCompleteTextViewFont;
import vas.app.mizekar.usefulclasses.CancelClass;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class AddProjectSkillsActivity extends AppCompatActivity {

    String CategoryId, CategoryName, CategoryDescription, CategoryImageUrl;
    String SubCategoryId, SubCategoryName, SubCategoryDescription, SubCategoryImageUrl;
    String ProjectName, ProjectDescription;
    /**
     * SourcePage decides what happens after a successful save; FromWhichPage holds the incoming
     * "WhichPage" extra and is only logged.
     */
    String SourcePage, FromWhichPage;
    /**
     * Passed to the adapter constructor so the adapter knows which screen created it.
     */
    String WhichPage = "AddProjectSkillsActivity";

    TextViewFontBold toolbarHeader;
    TextViewFont cancelBTN;
    TextViewIcon BackBTN;
    RecyclerView recyclerView;
    AddProjectSkillsAdapter adapter;
    AutoCompleteTextViewFont searchSkillsAutoComplete;
    /**
     * These four lists are parallel: index i in each describes the same skill, and every rebuild
     * appends to all four together so the indexes stay aligned.
     */
    ArrayList<String> SkillId;
    ArrayList<String> SkillName;
    ArrayList<String> SkillIsPrimary;
    ArrayList<String> SkillIsSuggest;

    ImageView fab;

    /**
     * Values from the earlier time, budget and location step, kept as the strings received;
     * latitude and longitude are sent only when huzuriType is "true".
     */
    String time, timeType, huzuriType, cityId, cityName, stateId, stateName, latitude, longitude;
    String budgetFrom, budgetTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_project_skills_activity_mobile);

        // Must run before getSkills, because the skill request uses SubCategoryId read here.
        getDataFromLast();
        LogIT();

        DefineViews();

        toolbarHeader.setText("مهارت ها");

        // getSkills only enqueues the request, so setDefaultAdapter runs before the Retrofit
        // callback reaches the main thread and the adapter already exists when primary skills are
        // added to it.
        getSkills();//get all skills for a sub category
        setDefaultAdapter();
    }

    public void LogIT() {
        Log.d("data", "WhichPage " + WhichPage);
        Log.d("data", "FromWhichPage " + FromWhichPage);
        Log.d("data", "SourcePage " + SourcePage);

        Log.d("data", "CatId " + CategoryId);
        Log.d("data", "CatName " + CategoryName);
        Log.d("data", "CatDescription " + CategoryDescription);
        Log.d("data", "CatImageUrl " + CategoryImageUrl);

        Log.d("data", "SubCatId " + SubCategoryId);
        Log.d("data", "SubCatName " + SubCategoryName);
        Log.d("data", "SubCatDescription " + SubCategoryDescription);
        Log.d("data", "SubCatImageUrl " + SubCategoryImageUrl);


        Log.d("data", "ProjectName " + ProjectName);
        Log.d("data", "ProjectDescription " + ProjectDescription);

        Log.d("data", "time " + time);
        Log.d("data", "time Type " + timeType);
        Log.d("data", "huzuriType " + huzuriType);
        Log.d("data", "cityId " + cityId);
        Log.d("data", "cityName " + cityName);
        Log.d("data", "stateId " + stateId);
        Log.d("data", "stateName " + stateName);
        Log.d("data", "latitude " + latitude);
        Log.d("data", "longitude " + longitude);

        Log.d("data", "budgetFrom " + budgetFrom);
        Log.d("data", "budgetTo " + budgetTo);
    }

    public void setDefaultAdapter() {
        // The adapter starts empty; it holds the selected skills that CheckFields counts and
        // SendProjectToServer reads back.
        adapter = new AddProjectSkillsAdapter(this, WhichPage);
        recyclerView.setAdapter(adapter);
    }

    public void getDataFromLast() {
        // getStringExtra returns null for any extra the previous screen did not put.
        Intent intent = getIntent();

        SourcePage = intent.getStringExtra("SourcePage");
        FromWhichPage = intent.getStringExtra("WhichPage");

        CategoryId = intent.getStringExtra("CategoryId");
        CategoryName = intent.getStringExtra("CategoryName");
        CategoryDescription = intent.getStringExtra("CategoryDescription");
        CategoryImageUrl = intent.getStringExtra("CategoryImageUrl");

        SubCategoryId = intent.getStringExtra("SubCategoryId");
        SubCategoryName = intent.getStringExtra("SubCategoryName");
        SubCategoryDescription = intent.getStringExtra("SubCategoryDescription");
        SubCategoryImageUrl = intent.getStringExtra("SubCategoryImageUrl");


        ProjectName = intent.getStringExtra("ProjectName");
        ProjectDescription = intent.getStringExtra("ProjectDescription");

        budgetFrom = intent.getStringExtra("budgetFrom");
        budgetTo = intent.getStringExtra("budgetTo");

        time = intent.getStringExtra("time");
        timeType = intent.getStringExtra("timeType");
        huzuriType = intent.getStringExtra("huzuriType");
        cityId = intent.getStringExtra("cityId");
        cityName = intent.getStringExtra("cityName");

        stateId = intent.getStringExtra("stateId");
        stateName = intent.getStringExtra("stateName");

        latitude = intent.getStringExtra("latitude");
        longitude = intent.getStringExtra("longitude");
    }

    public void DefineViews() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        toolbarHeader = findViewById(R.id.toolbarHeader);
        cancelBTN = findViewById(R.id.cancelBTN);
        BackBTN = findViewById(R.id.BackBTN);
        searchSkillsAutoComplete = findViewById(R.id.searchSkillsAutoComplete);

        // Ripple backgrounds are set only when the version check passes; otherwise the layout's
        // own backgrounds stay.
        if (UsableFunctions.checkAndroidVersion(19)) {
            cancelBTN.setBackgroundResource(R.drawable.ripple);
            BackBTN.setBackgroundResource(R.drawable.ripple);
        }

        BackBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        cancelBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CancelIt();
            }
        });

        fab = (ImageView) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The post is sent only when CheckFields passes, so an empty skill list never
                // reaches the server.
                if (CheckFields())
                    SendProjectToServer();
            }
        });
    }

    /**
     * Counts the adapter's items, so primary skills added by default count as well as skills the
     * user picked.
     */
    public boolean CheckFields() {
        boolean result = true;
        if (adapter.getItemCount() == 0) {//if skill list is empty
            UsableFunctions.showSnack(this, "حداقل یک مهارت اضافه کنید.");
            result = false;
        }
        return result;
    }

    public void getSkills() {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("انجام عملیات");
        // Not cancelable, so the user cannot touch the screen until one of the callbacks dismisses
        // the dialog.
        progress.setCancelable(false);
        progress.show();

        String SecurityCode = UsableFunctions.getSecurityCode(this);

        // All four lists are replaced before the request, so a repeated call does not append to an
        // older result.
        SkillId = new ArrayList<>();
        SkillName = new ArrayList<>();
        SkillIsPrimary = new ArrayList<>();
        SkillIsSuggest = new ArrayList<>();
        ArrayList<String> SkillIsVerify = new ArrayList<>();

        // Sends the security code, the fixed value "94" and the sub category id; the response
        // fills the parallel lists.
        NetworkHandler.getInstanceV2(this).GetSkills(SecurityCode, "94", SubCategoryId).enqueue(new retrofit2.Callback<get_att_vals>() {
            @Override
            public void onResponse(Call<get_att_vals> call, Response<get_att_vals> response) {
                progress.dismiss();
                get_att_vals skills = response.body();
                // Retrofit gives a null body for non-successful HTTP responses, which is reported
                // as a connection problem here.
                if (skills == null) {
                    UsableFunctions.showSnack(AddProjectSkillsActivity.this, "ارتباط با مشکل روبرو شد");
                    return;
                }

                if (skills.isResult()) {
                    // Copies each returned skill into the four lists at the same index, in server
                    // order.
                    for (int i = 0; i < skills.getData().size(); i++) {
                        SkillId.add(skills.getData().get(i).getId());
                        SkillName.add(skills.getData().get(i).getName());
                        SkillIsPrimary.add(skills.getData().get(i).getIsPrimary());
                        SkillIsSuggest.add(skills.getData().get(i).getIsSuggest());

                    }
                    // Runs only after a successful result, so defaults and autocomplete are built
                    // from complete data.
                    sortArrayAndSetDefault();
                } else {
                    UsableFunctions.showSnack(AddProjectSkillsActivity.this, skills.getError());
                }
            }

            @Override
            public void onFailure(Call<get_att_vals> call, Throwable t) {
                UsableFunctions.showSnack(AddProjectSkillsActivity.this, "ارتباط با مشکل روبرو شد");
                progress.dismiss();

            }
        });

        System.gc();
    }

    /**
     * A stable partition rather than a sort: if the server returns A(suggested), B, C(suggested),
     * D, the result is A, C, B, D. Only the exact string "true" counts as suggested; any other
     * value goes to the normal group.
     */
    public void sortArrayAndSetDefault() {
        //sorting skills: suggested ones first
        ArrayList<String> tmpSugSkillId = new ArrayList<>();
        ArrayList<String> tmpSugSkillName = new ArrayList<>();
        ArrayList<String> tmpSugSkillIsPrimary = new ArrayList<>();
        ArrayList<String> tmpSugSkillIsSuggest = new ArrayList<>();

        ArrayList<String> tmpNormalSkillId = new ArrayList<>();
        ArrayList<String> tmpNormalSkillName = new ArrayList<>();
        ArrayList<String> tmpNormalSkillIsPrimary = new ArrayList<>();
        ArrayList<String> tmpNormalSkillIsSuggest = new ArrayList<>();

        for (int i = 0; i < SkillId.size(); i++) {
            if (SkillIsSuggest.get(i).equals("true")) {//its a suggest item
                tmpSugSkillId.add(SkillId.get(i));
                tmpSugSkillName.add(SkillName.get(i));
                tmpSugSkillIsPrimary.add(SkillIsPrimary.get(i));
                tmpSugSkillIsSuggest.add(SkillIsSuggest.get(i));
            } else {//normal item
                tmpNormalSkillId.add(SkillId.get(i));
                tmpNormalSkillName.add(SkillName.get(i));
                tmpNormalSkillIsPrimary.add(SkillIsPrimary.get(i));
                tmpNormalSkillIsSuggest.add(SkillIsSuggest.get(i));
            }
        }
        // New lists are created so the temporary groups can be copied back, suggested group first.
        SkillId = new ArrayList<>();
        SkillName = new ArrayList<>();
        SkillIsPrimary = new ArrayList<>();
        SkillIsSuggest = new ArrayList<>();

        for (int i = 0; i < tmpSugSkillId.size(); i++) {
            SkillId.add(tmpSugSkillId.get(i));
            SkillName.add(tmpSugSkillName.get(i));
            SkillIsPrimary.add(tmpSugSkillIsPrimary.get(i));
            SkillIsSuggest.add(tmpSugSkillIsSuggest.get(i));
        }

        for (int i = 0; i < tmpNormalSkillId.size(); i++) {
            SkillId.add(tmpNormalSkillId.get(i));
            SkillName.add(tmpNormalSkillName.get(i));
            SkillIsPrimary.add(tmpNormalSkillIsPrimary.get(i));
            SkillIsSuggest.add(tmpNormalSkillIsSuggest.get(i));
        }
        // Order matters: AddDefaultSkills must run first, because setAutoCompleteAdapter
        // overwrites SkillIsSuggest with display labels, and the defaults should still get the raw
        // flag values.
        AddDefaultSkills();
        setAutoCompleteAdapter();
    }

    /**
     * Adds every skill whose isPrimary is exactly "true" to the adapter; this path does not go
     * through CheckIF6ItemsAdd.
     */
    public void AddDefaultSkills() {
        for (int i = 0; i < SkillId.size(); i++) {
            if (SkillIsPrimary.get(i).equals("true")) {//if its a primary item
                AddDefaultItem(SkillId.get(i), SkillName.get(i), SkillIsPrimary.get(i), SkillIsSuggest.get(i));
            }
        }
    }

    public void AddDefaultItem(String id, String txt, String isPrimary, String isSuggest) {
        adapter.AddDefaultItems(id, txt, isPrimary, isSuggest);
    }

    public void setAutoCompleteAdapter() {
        // A threshold of 1 starts filtering after one typed character; the touch listener below
        // also opens the full list on touch with no text.
        searchSkillsAutoComplete.setThreshold(1);

        // Replaces each flag with the R.string.suggestion text or an empty string, so the
        // suggestion column in each dropdown row shows a label only for suggested skills.
        for (int i = 0; i < SkillId.size(); i++) {
            if (SkillIsSuggest.get(i).equals("true")) {
                SkillIsSuggest.set(i, getResources().getString(R.string.suggestion));
            } else {
                SkillIsSuggest.set(i, "");
            }
        }

        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

        for (int i = 0; i < SkillId.size(); i++) {
            // Each map carries all four values; only "txt" and "suggestion" are displayed, while
            // "id" and "primary" are read back when a row is clicked.
            HashMap<String, String> hm = new HashMap<String, String>();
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
                // Returning false lets the normal touch handling, such as focus and cursor
                // placement, continue after the dropdown is opened.
                return false;
            }
        });
        SimpleAdapter Aadapter = new SimpleAdapter(this, aList, R.layout.search_skills_autocomplete_layout, from, new int[]{R.id.txt, R.id.suggestion});
        searchSkillsAutoComplete.setAdapter(Aadapter);
        searchSkillsAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adding is allowed while the adapter holds 0 to 5 items; with 6 the pick is
                // rejected. The text is cleared in both cases.
                if (CheckIF6ItemsAdd()) {//at most 6 items may be added
                    searchSkillsAutoComplete.setText("");
                    // The item is taken from the adapter rather than aList by index, because
                    // filtering changes which row sits at a given position.
                    HashMap<String, String> hm = (HashMap<String, String>) parent.getAdapter().getItem(position);
                    // isSuggest here is the display label set above, not the raw "true" flag.
                    AddNewItem(hm.get("id"), hm.get("txt"), hm.get("primary"), hm.get("suggestion"));
                } else {
                    UsableFunctions.showSnack(AddProjectSkillsActivity.this, "شما میتوانید حداکثر 6 مهارت را انتخاب کنید.");
                    searchSkillsAutoComplete.setText("");
                }

            }
        });
    }

    public boolean CheckIF6ItemsAdd() {
        boolean result = false;
        if (adapter.getItemCount() < 6) {
            result = true;
        }
        return result;
    }

    public void AddNewItem(String id, String txt, String isPrimary, String isSuggest) {
        adapter.AddNewItem(id, txt, isPrimary, isSuggest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Slides the screens in the reverse direction from the forward navigation.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public void SendProjectToServer() {
        Log.d("data", "WhichPage " + WhichPage);
        Log.d("data", "FromWhichPage " + FromWhichPage);
        Log.d("data", "SourcePage " + SourcePage);

        Log.d("data", "CatId " + CategoryId);
        Log.d("data", "CatName " + CategoryName);
        Log.d("data", "CatDescription " + CategoryDescription);
        Log.d("data", "CatImageUrl " + CategoryImageUrl);

        Log.d("data", "SubCatId " + SubCategoryId);
        Log.d("data", "SubCatName " + SubCategoryName);
        Log.d("data", "SubCatDescription " + SubCategoryDescription);
        Log.d("data", "SubCatImageUrl " + SubCategoryImageUrl);


        Log.d("data", "ProjectName " + ProjectName);
        Log.d("data", "ProjectDescription " + ProjectDescription);

        Log.d("data", "time " + time);
        Log.d("data", "timeType " + timeType);
        Log.d("data", "huzuriType " + huzuriType);
        Log.d("data", "cityId " + cityId);
        Log.d("data", "cityName " + cityName);

        Log.d("data", "stateId " + stateId);
        Log.d("data", "stateName " + stateName);

        Log.d("data", "latitude " + latitude);
        Log.d("data", "longitude " + longitude);

        Log.d("data", "budgetFrom " + budgetFrom);
        Log.d("data", "budgetTo " + budgetTo);


        // Joins ids and names with commas and no trailing separator, e.g. selected ids "12", "7"
        // and "30" give "12,7,30". With zero items both stay empty, but CheckFields prevents that
        // case.
        String SkillIds = "";
        String SkillNames = "";
        for (int i = 0; i < adapter.getItemCount(); i++) {
            SkillIds += adapter.getId().get(i);
            SkillNames += adapter.getName().get(i);

            if (!(i == (adapter.getItemCount() - 1))) {//if is not last item in list
                SkillIds += ",";//add between
                SkillNames += ",";//add between
            }
        }

        Log.d("data", "SkillIds " + SkillIds);
        Log.d("data", "SkillNames " + SkillNames);

        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();

        String UserId = getUserId_2();

        // A fixed id list sent unchanged with every post.
        String att_ids = "95,96,94,97,99,100,101,98";
        String SecurityCode = UsableFunctions.getSecurityCode(AddProjectSkillsActivity.this);
        // Coordinates default to "0.0" and are replaced by the received latitude and longitude
        // only when huzuriType equals "true".
        String tmpLat = "0.0", tmpLong = "0.0";

        if (huzuriType.equals("true")) {
            tmpLat = latitude;
            tmpLong = longitude;
        }

        // Double quotes in the name and description become two single quotes before sending, and
        // the budget is sent as one "from-to" string, e.g. "100" and "500" give "100-500".
        NetworkHandler.getInstanceV2(this).SavePostForProject(SecurityCode, "", "Pending", SubCategoryId, ProjectName.replaceAll("\"", "''"), ProjectDescription.replaceAll("\"", "''"), att_ids,
                budgetFrom + "-" + budgetTo, time, timeType, SkillIds, huzuriType, stateId, cityId, tmpLat, tmpLong, UserId).enqueue(new retrofit2.Callback<save_post_for_project>() {
            @Override
            public void onResponse(Call<save_post_for_project> call, Response<save_post_for_project> response) {
                save_post_for_project saved = response.body();
                // The dialog is dismissed before the null check, so it closes on every response
                // path.
                progress.dismiss();
                if (saved == null) {
                    UsableFunctions.showSnack(AddProjectSkillsActivity.this, "ارتباط با مشکل روبرو شد");
                    return;
                }

                if (saved.isResult()) {//project add was successful
                    // SourcePage is checked for null first, because the extra may not be set.
                    if (SourcePage != null && SourcePage.equals("SuggestProjectToFreelancerDialog")) {//if the project is added by suggest freelancer
                        // saved.getData() is passed on as the new project's id.
                        FinishAndSendSuggestion(saved.getData());
                    } else {//in case of other pages
                        Congratulations();
                    }
                } else {
                    UsableFunctions.showSnack(AddProjectSkillsActivity.this, saved.getError());
                }
            }

            @Override
            public void onFailure(Call<save_post_for_project> call, Throwable t) {
                UsableFunctions.showSnack(AddProjectSkillsActivity.this, "ارتباط با مشکل روبرو شد");
                progress.dismiss();

            }
        });

        System.gc();
    }

    /**
     * Finishes the four earlier step activities through their static getActivity accessors and
     * then this one, before passing the new project id and the value 2 to
     * SuggestProjectToFreelancerDialog.SuggestIt.
     */
    public void FinishAndSendSuggestion(String ProjectID) {
        AddProjectTimeBudgetLocationActivity.getActivity().finish();
        AddProjectNameAndDescActivity.getActivity().finish();
        AddProjectSelectSubCategoryActivity.getActivity().finish();
        AddProjectSelectCategoryActivity.getActivity().finish();
        finish();
        SuggestProjectToFreelancerDialog.SuggestIt(ProjectID, 2);
    }

    public String getUserId_2() {
        // Opens the local database only for this read and closes it straight after; the returned
        // "UserID" setting is sent as the project owner.
        DbOrders dbOrders = new DbOrders(this);
        dbOrders.open();
        String UserId = dbOrders.getSettingVariable("UserID");
        dbOrders.close();

        return UserId;
    }

    public void Congratulations() {
        // Navigation happens only for the listed SourcePage values or any value starting with
        // "AddProject", e.g. "AddProjectSelectCategoryActivity". For any other value, including
        // null, the screen stays open after a successful save.
        if (SourcePage != null && (SourcePage.equals("MainActivity") || SourcePage.equals("ListOfFreelancersWithSkillsActivity")
                || SourcePage.equals("ListOfProjectsWithCategoryActivity") || SourcePage.equals("ProjectsHomeActivity")
                || SourcePage.toString().startsWith("AddProject"))) {

            Intent myIntent = new Intent(this, ProjectsHomeActivity.class);
            // These two extras are passed to ProjectsHomeActivity along with the start.
            myIntent.putExtra("KarfarmaOrFreelancer", "Karfarma");
            myIntent.putExtra("Caller-Activity", "ProjectAdded");
            startActivity(myIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            // The step activities are finished after ProjectsHomeActivity is started, so going
            // back from the project list does not return into the creation flow.
            AddProjectTimeBudgetLocationActivity.getActivity().finish();
            AddProjectNameAndDescActivity.getActivity().finish();
            AddProjectSelectSubCategoryActivity.getActivity().finish();
            AddProjectSelectCategoryActivity.getActivity().finish();
            finish();
        }
    }

    public void CancelIt() {
        // Passes a confirmation question, "MainActivity", this activity and the four earlier step
        // activities to CancelClass.CancelIt.
        CancelClass.CancelIt("آیا از ثبت پروژه منصرف شده اید؟", "MainActivity", this,
                new ArrayList<AppCompatActivity>(Arrays.asList(AddProjectNameAndDescActivity.getActivity(), AddProjectSelectSubCategoryActivity.getActivity(),
                        AddProjectSelectCategoryActivity.getActivity(), AddProjectTimeBudgetLocationActivity.getActivity())));
    }
}
