/*
 * Lets the user add and remove profile skills. A category and subcategory filter, fed by the
 * server, narrows the skill list offered in an autocomplete box, and each pick or delete is sent
 * to the server. onCreate checks the FromWhichPage extra, builds the views, loads the unfiltered
 * skill list and fills the recycler with the user's current skills, taken from intent extras or
 * fetched from the server. Almost all state is static, and the public static methods read context
 * and the static views, so they work only after onCreate has run. When opened from
 * EditProfileHomeActivity, successful adds and deletes are also mirrored into that activity's
 * shared skill lists.
 */
package vas.app.mizekar.activities.profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.search_projects.ListOfProjectsWithCategorySuggestedActivity;
import vas.app.mizekar.adapters.ProfileSkillsAdapter;
import vas.app.mizekar.classes.KarishePackModules;
import vas.app.mizekar.dialogs.SelectCategoryDialog;
import vas.app.mizekar.dialogs.SelectSubCategoryDialog;
import vas.app.mizekar.models.GetAllCats;
import vas.app.mizekar.models.GetAllCatsChilds;
import vas.app.mizekar.models.GetAttVals;
import vas.app.mizekar.models.GetAttValsNoSuggest;
import vas.app.mizekar.models.GetUserProfileSkills;
import vas.app.mizekar.models.delete_skill;
import vas.app.mizekar.models.get_all_cats;
import vas.app.mizekar.models.get_att_vals;
import vas.app.mizekar.models.get_att_vals_no_suggest;
import vas.app.mizekar.models.get_user_profile;
import vas.app.mizekar.models.update_skills;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.AutoCompleteTextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class EditProfileSkillsActivity extends AppCompatActivity {
    /**
     * True when the loaded skills of a category are all kept; false when sortArrayAndSetDefault
     * keeps only the entries flagged as suggested.
     */
    static boolean isItMainCategory = true;
    /**
     * An empty string means no category filter. It is the filter sent by getAllSkills and is
     * looked up in CategoryId to pick the subcategory list.
     */
    static String CurrentCategoryId = "";
    /**
     * The id sent to getSkills. Choosing a main category sets it equal to CurrentCategoryId, which
     * the change checks in both setters compare against.
     */
    static String CurrentSubCategoryId = "";
    /**
     * Static so that the static loaders can replace its adapter and touch listener after each
     * skill request.
     */
    static AutoCompleteTextViewFont searchSkillsAutoComplete;
    String WhichPage = "EditProfileSkillsActivity";
    /**
     * Set in onCreate to the running activity. Every static method builds its ProgressDialog and
     * snackbars with it and casts it when showing dialogs.
     */
    static Context context;
    TextViewFontBold toolbarHeader;
    TextViewIcon BackBTN;
    RecyclerView recyclerView;
    LinearLayout selectCategoryButton, selectSubCategoryButton;
    static TextViewFontBold CategoryTxt, subCategoryTXT;
    /**
     * Caller tag read from the intent. It decides where the current skills come from, whether adds
     * and deletes are mirrored into EditProfileHomeActivity, and where the back button leads.
     */
    static String FromWhichPage;
    /**
     * Null until setDefaultAdapter installs it. For callers that need a profile request, it stays
     * null until that request succeeds, and AddNewItem returns early meanwhile.
     */
    static ProfileSkillsAdapter adapter;
    ArrayList<String> CurrentUserSkillId;
    ArrayList<String> CurrentUserSkillName;
    /**
     * SkillId, SkillName, SkillIsSuggest and SkillIsPrimary are parallel lists: index i in each
     * describes the same skill. Only getSkills fills the last two.
     */
    static ArrayList<String> SkillId;
    static ArrayList<String> SkillName;
    static ArrayList<String> SkillIsSuggest;
    static ArrayList<String> SkillIsPrimary;
    /**
     * Index 0 of CategoryId, CategoryName and CategoryChilds is the empty-id entry that
     * GetCategories prepends, so the same index names the same category in all three.
     */
    static ArrayList<String> CategoryId=new ArrayList<String>();
    static ArrayList<String> CategoryName= new ArrayList<String>();
    /**
     * Element k holds two lists for category k: child ids at position 0 and child names at
     * position 1.
     */
    static ArrayList<ArrayList<ArrayList<String>>> CategoryChilds = new ArrayList<ArrayList<ArrayList<String>>>();
    /**
     * Set true when a request starts or the profile loads, and false when the profile request
     * fails.
     */
    static boolean isItGet=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile_skills_activity);
        context=this;
        FromWhichPage=getIntent().getStringExtra("FromWhichPage");
        // A missing caller tag redirects to EditProfileHomeActivity with CLEAR_TOP and finishes.
        // The return stops the rest of onCreate, which would otherwise call equals on null.
        if (FromWhichPage==null)
        {
            Intent myIntent = new Intent(context, EditProfileHomeActivity.class);
            myIntent.putExtra("SourcePage", "MainActivity");
            myIntent.putExtra("Caller-Activity", context.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(myIntent);
            ((AppCompatActivity) context).finish();
            return;
        }
        // Only these three caller tags open the editor; any other value takes the same redirect as
        // a missing one.
        if (FromWhichPage.equals("EditProfileHomeActivity") || FromWhichPage.equals("YouHaveNotSEnoughSkillsDialog") || FromWhichPage.equals("RecommendedProjects")) {
            // DefineViews must run before the loaders, because getAllSkills and setDefaultAdapter
            // write into the views it looks up. getAllSkills filters by the static
            // CurrentCategoryId, which starts empty and keeps its value from earlier visits.
            DefineViews();
            toolbarHeader.setText("ویرایش مهارت ها");
            getAllSkills();
            setDefaultAdapter();
        }
        else {
            Intent myIntent = new Intent(context, EditProfileHomeActivity.class);
            myIntent.putExtra("SourcePage", "MainActivity");
            myIntent.putExtra("Caller-Activity", context.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(myIntent);
            ((AppCompatActivity) context).finish();
        }
    }
    /**
     * Installs the recycler adapter holding the user's current skills. For EditProfileHomeActivity
     * this happens at once from extras; for the other two callers it happens only after the
     * profile request succeeds.
     */
    public void setDefaultAdapter() {
        final ProgressDialog progress;
        if (FromWhichPage.equals("EditProfileHomeActivity")) {
            // The home screen passes the current skill ids and names as two string list extras, so
            // no request is needed on this path.
            CurrentUserSkillId = getIntent().getStringArrayListExtra("SkillId");
            CurrentUserSkillName = getIntent().getStringArrayListExtra("SkillName");
            adapter = new ProfileSkillsAdapter(this, WhichPage, CurrentUserSkillId, CurrentUserSkillName);
            recyclerView.setAdapter(adapter);
        }
        else if (FromWhichPage.equals("YouHaveNotSEnoughSkillsDialog") || FromWhichPage.equals("RecommendedProjects")) {
            // The non-cancelable dialog blocks input until the profile request answers, and both
            // callbacks dismiss it.
            progress = new ProgressDialog(this);
            progress.setMessage("انجام عملیات");
            progress.setCancelable(false);
            progress.show();
            final ArrayList<String> tmpId = new ArrayList<>();
            final ArrayList<String> tmpName = new ArrayList<>();
            final String UserId = UsableFunctions.getSettingVariable(context, "UserID");
            final String SecurityCode = UsableFunctions.getSecurityCode(context);
            // The fixed third argument is sent as given; only the skills part of the response is
            // read here.
            NetworkHandler.getInstanceV2(context).GetUserProfile(SecurityCode, UserId, "94,102,103,104,105").enqueue(new Callback<get_user_profile>() {
                @Override
                public void onResponse(Call<get_user_profile> call, Response<get_user_profile> response) {
                    isItGet=true;
                    progress.dismiss();
                    get_user_profile body = response.body();
                    if (body != null && body.isResult()) {
                        // A null skills list still installs an adapter, just an empty one, so
                        // adding skills remains possible.
                        if (body.getData().getSkills() != null) {
                            for (int i = 0; i < body.getData().getSkills().size(); i++) {
                                tmpId.add(body.getData().getSkills().get(i).getId());
                                tmpName.add(body.getData().getSkills().get(i).getName());
                            }
                        }
                        adapter = new ProfileSkillsAdapter(context, WhichPage, tmpId, tmpName);
                        recyclerView.setAdapter(adapter);
                    }
                    else {
                        // On an error body, or a null body from a non-success response, the
                        // adapter is never created, so AddNewItem keeps returning early.
                        isItGet=false;
                        UsableFunctions.showSnack(context, body != null ? body.getError() : "ارتباط با مشکل روبرو شد");
                    }
                }

                @Override
                public void onFailure(Call<get_user_profile> call, Throwable t) {
                    isItGet=false;
                    progress.dismiss();
                    UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                }
            });
        }

    }
    /**
     * Looks up the views, sets a vertical LinearLayoutManager on the recycler and wires the back
     * and filter buttons. Ripple backgrounds are applied only when checkAndroidVersion(19) is
     * true.
     */
    public void DefineViews() {

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        toolbarHeader = findViewById(R.id.toolbarHeader);
        BackBTN = findViewById(R.id.BackBTN);
        searchSkillsAutoComplete = (AutoCompleteTextViewFont) findViewById(R.id.searchSkillsAutoComplete);
        BackBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        selectCategoryButton = findViewById(R.id.selectCategoryButton);
        CategoryTxt = findViewById(R.id.CategoryTxt);
        selectSubCategoryButton = findViewById(R.id.selectSubCategoryButton);
        subCategoryTXT = findViewById(R.id.subCategoryTXT);
        if (UsableFunctions.checkAndroidVersion(19)) {
            BackBTN.setBackgroundResource(R.drawable.ripple);
            selectSubCategoryButton.setBackgroundResource(R.drawable.ripple_filter);
            selectCategoryButton.setBackgroundResource(R.drawable.ripple_filter);
        }
        selectCategoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowCategoryDialog();
            }
        });
        selectSubCategoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowSubCategoryDialog();
            }
        });

    }
    /**
     * Opens SelectCategoryDialog with WhichPage as its only argument, shown through the activity
     * held in context.
     */
    public void ShowCategoryDialog() {
        SelectCategoryDialog dialog = new SelectCategoryDialog();
        Bundle args = new Bundle();
        args.putString("WhichPage", WhichPage);
        dialog.setArguments(args);
        UsableFunctions.ShowDialogs(dialog, (AppCompatActivity) context);
    }

    public void ShowSubCategoryDialog() {
        // indexOf returns -1 when the current id is absent, for example before GetCategories has
        // filled the list. Example: CategoryId ["", "5", "8"] and current "8" gives index 2,
        // passed as the string "2".
        int index = CategoryId.indexOf(CurrentCategoryId);
        SelectSubCategoryDialog dialog = new SelectSubCategoryDialog();
        Bundle args = new Bundle();
        args.putString("WhichPage", WhichPage);
        args.putString("index", String.valueOf(index));
        dialog.setArguments(args);
        UsableFunctions.ShowDialogs(dialog, (AppCompatActivity) context);

    }

    /**
     * The change check compares against the subcategory id, which picking a category sets to the
     * same value, so choosing the same category twice does nothing. Example: with the subcategory
     * id "", picking "5" sets both ids to "5", marks it as a main category and calls getSkills,
     * which keeps every skill.
     */
    public static void setCurrentCategoryId(String currentCategoryId, String CategoryName) {
        if (!CurrentSubCategoryId.equals(currentCategoryId)) {
            isItMainCategory = true;
            CurrentCategoryId = currentCategoryId;
            CategoryTxt.setText(CategoryName);
            // The subcategory label is reset to the label used for position 0 of every child list,
            // because the subcategory id now equals the category id.
            final String currentCategoryName="نمایش همه";
            CurrentSubCategoryId = currentCategoryId;
            subCategoryTXT.setText(currentCategoryName);
            // The empty id stands for no filter, so getAllSkills runs instead; it reads
            // CurrentCategoryId, which is "" at this point.
            if (currentCategoryId.equals("")) {
                getAllSkills();
            } else {
                getSkills();
            }
        }
    }

    /**
     * Picking a real child id turns off main-category mode, so only suggested skills are kept.
     * Picking the first child entry, whose id repeats the parent's, turns it back on. Example:
     * category "5" with child "9" keeps only suggested skills, while picking "5" keeps all of
     * them.
     */
    public static void setCurrentSubCategoryId(String currentCategoryId, String CategoryName) {
        if (!CurrentSubCategoryId.equals(currentCategoryId)) {
            isItMainCategory = false;
            CurrentSubCategoryId = currentCategoryId;
            subCategoryTXT.setText(CategoryName);
            // With an empty subcategory id, getAllSkills filters by CurrentCategoryId rather than
            // by the subcategory.
            if (currentCategoryId.equals("")) {
                //get All
                getAllSkills();
            } else {
                if (CurrentSubCategoryId.equals(CurrentCategoryId))
                    isItMainCategory = true;
                getSkills();
            }
        }
    }

    /**
     * The getters and setters below expose the static category lists; each setter replaces the
     * list reference rather than copying its contents.
     */
    public static ArrayList<String> getCategoryId() {
        return CategoryId;
    }

    public static void setCategoryId(ArrayList<String> categoryId) {
        CategoryId = categoryId;
    }

    public static ArrayList<String> getCategoryName() {
        return CategoryName;
    }

    public static void setCategoryName(ArrayList<String> categoryName) {
        CategoryName = categoryName;
    }

    public static ArrayList<ArrayList<ArrayList<String>>> getCategoryChilds() {
        return CategoryChilds;
    }

    public static void setCategoryChilds(ArrayList<ArrayList<ArrayList<String>>> categoryChilds) {
        CategoryChilds = categoryChilds;
    }

    /**
     * Empties the three category lists before the request, so CategoryId.size() stays 0 until a
     * successful response. That lets getAllSkills retry the load after every skill fetch until one
     * succeeds.
     */
    public static void GetCategories() {
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();
        final String SecurityCode = UsableFunctions.getSecurityCode(context);
        CategoryId = new ArrayList<>();
        CategoryName = new ArrayList<>();
        CategoryChilds = new ArrayList<ArrayList<ArrayList<String>>>();
        NetworkHandler.getInstanceV2(context).GetAllCats(SecurityCode, "2167", "1", "0.9.99-mz").enqueue((new Callback<get_all_cats>() {
            @Override
            public void onResponse(Call<get_all_cats> call, Response<get_all_cats> response) {
                progress.dismiss();
                get_all_cats body = response.body();
                if (body != null && body.isResult()) {

                    // Prepends the empty-id entry with a one-element child list, keeping index 0
                    // of CategoryId and CategoryChilds aligned.
                    CategoryId.add("");
                    CategoryName.add("نمایش همه");
                    ArrayList<String> TchildId = new ArrayList<>();
                    ArrayList<String> TchildName = new ArrayList<>();
                    TchildId.add("");
                    TchildName.add("نمایش همه");
                    ArrayList<ArrayList<String>> ttmp = new ArrayList<>();
                    ttmp.add(TchildId);
                    ttmp.add(TchildName);
                    CategoryChilds.add(ttmp);
                    for (int i = 0; i < body.getData().size(); i++) {
                        CategoryId.add(body.getData().get(i).getId());
                        CategoryName.add(body.getData().get(i).getName());
                        ArrayList<String> childId = new ArrayList<>();
                        ArrayList<String> childName = new ArrayList<>();
                        // Each child list starts with the parent's own id under the fixed label.
                        // Example: category "5" with children "9" and "10" yields ids ["5", "9",
                        // "10"], and picking "5" there makes setCurrentSubCategoryId treat it as
                        // the main category.
                        childId.add(body.getData().get(i).getId());
                        childName.add("نمایش همه");
                        for (int j = 0; j < body.getData().get(i).getChilds().size(); j++) {
                            childId.add(body.getData().get(i).getChilds().get(j).getId());
                            childName.add(body.getData().get(i).getChilds().get(j).getName());
                        }
                        ArrayList<ArrayList<String>> tmp = new ArrayList<>();
                        tmp.add(childId);
                        tmp.add(childName);
                        CategoryChilds.add(tmp);
                    }
                } else {
                    // On an error the lists stay empty, so the next successful getAllSkills calls
                    // GetCategories again.
                    UsableFunctions.showSnack(context, body != null ? body.getError() : "ارتباط با مشکل روبرو شد");
                }
            }

            @Override
            public void onFailure(Call<get_all_cats> call, Throwable t) {
                UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                progress.dismiss();
            }
        }));
        System.gc();
    }


    /**
     * Replaces SkillId and SkillName but leaves the suggest and primary lists untouched. It then
     * fills the autocomplete directly, without the filtering step in sortArrayAndSetDefault.
     */
    public static void getAllSkills() {
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();
        final String SecurityCode = UsableFunctions.getSecurityCode(context);
        SkillId = new ArrayList<>();
        SkillName = new ArrayList<>();
        NetworkHandler.getInstanceV2(context).GetSkillsNoSuggest(SecurityCode, "94", CurrentCategoryId).enqueue((new Callback<get_att_vals_no_suggest>() {
            @Override
            public void onResponse(Call<get_att_vals_no_suggest> call, Response<get_att_vals_no_suggest> response) {
                progress.dismiss();
                get_att_vals_no_suggest body = response.body();
                if (body != null && body.isResult()) {
                    for (int i = 0; i < body.getData().size(); i++) {
                        SkillId.add(body.getData().get(i).getId());
                        SkillName.add(body.getData().get(i).getName());
                    }
                    setAutoCompleteAdapter();
                    // Categories load lazily, only after a successful skill load and only while
                    // the list is empty.
                    if (CategoryId.size()==0)
                        GetCategories();
                } else {
                    UsableFunctions.showSnack(context, body != null ? body.getError() : "ارتباط با مشکل روبرو شد");
                }
            }

            @Override
            public void onFailure(Call<get_att_vals_no_suggest> call, Throwable t) {
                UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                progress.dismiss();
            }
        }));
        System.gc();
    }

    /**
     * Fetches the skills of CurrentSubCategoryId, which equals CurrentCategoryId after a
     * main-category pick. It refills all four parallel lists and then filters them in
     * sortArrayAndSetDefault.
     */
    public static void getSkills() {
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();
        final String SecurityCode = UsableFunctions.getSecurityCode(context);
        SkillId = new ArrayList<>();
        SkillName = new ArrayList<>();
        SkillIsSuggest = new ArrayList<>();
        SkillIsPrimary = new ArrayList<>();
        NetworkHandler.getInstanceV2(context).GetSkills(SecurityCode, "94", CurrentSubCategoryId).enqueue((new Callback<get_att_vals>() {
            @Override
            public void onResponse(Call<get_att_vals> call, Response<get_att_vals> response) {
                progress.dismiss();
                get_att_vals body = response.body();
                if (body != null && body.isResult()) {
                    for (int i = 0; i < body.getData().size(); i++) {
                        SkillId.add(body.getData().get(i).getId());
                        SkillName.add(body.getData().get(i).getName());
                        SkillIsSuggest.add(body.getData().get(i).getIsSuggest());
                        SkillIsPrimary.add(body.getData().get(i).getIsPrimary());
                    }
                    sortArrayAndSetDefault();
                } else {
                    UsableFunctions.showSnack(context, body != null ? body.getError() : "ارتباط با مشکل روبرو شد");
                }
            }

            @Override
            public void onFailure(Call<get_att_vals> call, Throwable t) {
                UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                progress.dismiss();
            }
        }));
        System.gc();
    }

    /**
     * Filters rather than reorders. When isItMainCategory is false it keeps only entries whose
     * suggest flag is exactly the string "true", in server order; otherwise it keeps everything.
     * Example: flags ["true", "false", "true"] keep the first and third skills.
     */
    public static void sortArrayAndSetDefault() {
        ArrayList<String> tmpSugSkillId = new ArrayList<>();
        ArrayList<String> tmpSugSkillName = new ArrayList<>();
        ArrayList<String> tmpSugSkillIsSuggest = new ArrayList<>();
        ArrayList<String> tmpSugSkillIsPrimary = new ArrayList<>();
        if (!isItMainCategory) {
            /**get suggest skills*/
            for (int idx = 0; idx < SkillId.size(); idx++) {
                if (SkillIsSuggest.get(idx).equals("true")) {
                    tmpSugSkillId.add(SkillId.get(idx));
                    tmpSugSkillName.add(SkillName.get(idx));
                    tmpSugSkillIsPrimary.add(SkillIsPrimary.get(idx));
                    tmpSugSkillIsSuggest.add(SkillIsSuggest.get(idx));
                }
            }
        } else {
            for (int idx = 0; idx < SkillId.size(); idx++) {
                tmpSugSkillId.add(SkillId.get(idx));
                tmpSugSkillName.add(SkillName.get(idx));
                tmpSugSkillIsPrimary.add(SkillIsPrimary.get(idx));
                tmpSugSkillIsSuggest.add(SkillIsSuggest.get(idx));
            }
        }
        // The kept entries are copied into new lists, so the four parallel lists stay the same
        // length and in step.
        SkillId = new ArrayList<>();
        SkillName = new ArrayList<>();
        SkillIsPrimary = new ArrayList<>();
        SkillIsSuggest = new ArrayList<>();
        for (int idx = 0; idx < tmpSugSkillId.size(); idx++) {
            SkillId.add(tmpSugSkillId.get(idx));
            SkillName.add(tmpSugSkillName.get(idx));
            SkillIsPrimary.add(tmpSugSkillIsPrimary.get(idx));
            SkillIsSuggest.add(tmpSugSkillIsSuggest.get(idx));
        }
        setAutoCompleteAdapter();
        /**end get suggest skills*/
    }

    /**
     * A threshold of 1 shows matches after one typed character. Each row maps "txt" to the name
     * and "id" to the id; only txt is bound to R.id.txt, and the id is read back on click.
     */
    public static void setAutoCompleteAdapter() {
        searchSkillsAutoComplete.setThreshold(1);
        List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < SkillId.size(); i++) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("txt",SkillName.get(i));
            hm.put("id",SkillId.get(i));
            aList.add(hm);
        }
        String[] from = {"txt"};
        int[] to = {R.id.txt};
        // Whenever a subcategory filter is set, touching the field opens the whole dropdown
        // without typing. With no filter, the listener does nothing and suggestions appear only
        // while typing. Returning false lets normal touch handling run as well.
        if (!CurrentSubCategoryId.equals(""))
            searchSkillsAutoComplete.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    searchSkillsAutoComplete.showDropDown();
                    return false;
                }
            });
        else if (!CurrentSubCategoryId.equals("") && CurrentSubCategoryId.equals(CurrentCategoryId))
            searchSkillsAutoComplete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                searchSkillsAutoComplete.showDropDown();
                return false;
            }
        });
        else searchSkillsAutoComplete.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        SimpleAdapter Aadapter =
                new SimpleAdapter(context, aList, R.layout.profile_search_skills_autocomplete,
                        from,
                        to);
        searchSkillsAutoComplete.setAdapter(Aadapter);
        // A click clears the typed text and hands the row's id and name to AddNewItem.
        searchSkillsAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                searchSkillsAutoComplete.setText("");
                HashMap<String, String> hm = (HashMap<String, String>) parent.getAdapter().getItem(position);
                AddNewItem(hm.get("id"), hm.get("txt"));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
    /**
     * CheckUserSubscription runs first, on every pick. Adding then needs an installed adapter and
     * a UserSubscriptionSkillRemain that parses to more than 0. An id already present in the
     * adapter only shows a snackbar; a new one goes to SaveData.
     */
    public static void AddNewItem(String id, String Name) {
        isItGet=true;
        boolean isItExist = false;
        MainActivity.CheckUserSubscription(context, KarishePackModules.AddSkill);
        if (adapter == null)
            return;
        if (Integer.parseInt(MainActivity.UserSubscriptionSkillRemain)>0) {
            for (int i = 0; i < adapter.getId().size(); i++) {
                if (adapter.getId().get(i).equals(id))
                    isItExist = true;
            }
            if (isItExist)
                UsableFunctions.showSnack(context, "قبلا افزوده شده است");
            else SaveData(id, Name);
        }
    }

    @Override
    public void onBackPressed() {
        // From RecommendedProjects, back opens the suggested-projects list with fixed extras,
        // fades, and finishes. Every other caller uses the normal back behaviour.
        if (FromWhichPage.equals("RecommendedProjects")){
        Intent myIntent = new Intent(context, ListOfProjectsWithCategorySuggestedActivity.class);
        myIntent.putExtra("Caller-Activity", context.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        myIntent.putExtra("CategoryId", "2167");
        myIntent.putExtra("CategoryName", "نمایش همه");
        myIntent.putExtra("CategoryDescription", "");
        myIntent.putExtra("CategoryImageUrl", "");
        myIntent.putExtra("SubCategoryId", "2167");
        myIntent.putExtra("SubCategoryName", "نمایش همه");
        myIntent.putExtra("SubCategoryDescription", "");
        myIntent.putExtra("SubCategoryImageUrl", "");
        myIntent.putExtra("suggest", "true");
        myIntent.putExtra("Title", "Suggest");
        context.startActivity(myIntent);
        ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        ((AppCompatActivity) context).finish();
        }
        else
            super.onBackPressed();
        // The slide transition is applied after both branches, so on the RecommendedProjects path
        // it comes after the fade set above.
        overridePendingTransition( android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Sends one skill id to the server. The value returned in data, not the id that was sent,
     * becomes the new row's id in the adapter and in the home lists.
     */
    public static void SaveData(String id, final String Name) {
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();
        String SecurityCode = UsableFunctions.getSecurityCode(context);
        NetworkHandler.getInstanceV2(context).UpdateSkills(SecurityCode, UsableFunctions.getSettingVariable(context, "UserID"), "94", id).enqueue((new Callback<update_skills>() {
            @Override
            public void onResponse(Call<update_skills> call, Response<update_skills> response) {
                progress.dismiss();
                update_skills body = response.body();
                if (body != null && body.isResult()) {
                    // For the home screen, both shared lists get the new entry (ids at position 0,
                    // names at 1) before the adapter and the home views are refreshed, keeping
                    // them the same length.
                    if (FromWhichPage.equals("EditProfileHomeActivity")) {
                        EditProfileHomeActivity.getSkills().get(0).add(body.getData());
                        EditProfileHomeActivity.getSkills().get(1).add(Name);
                        adapter.AddNewItem(body.getData(), Name);
                        EditProfileHomeActivity.setDataToViews();
                    } else if (FromWhichPage.equals("YouHaveNotSEnoughSkillsDialog") || FromWhichPage.equals("RecommendedProjects")) {
                        adapter.AddNewItem(body.getData(), Name);
                    }
                } else {
                    UsableFunctions.showSnack(context, body != null ? body.getError() : "ارتباط با مشکل روبرو شد");
                }
            }

            @Override
            public void onFailure(Call<update_skills> call, Throwable t) {
                UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                progress.dismiss();
            }
        }));
        System.gc();
    }

    /**
     * adapterPosition is the row in ProfileSkillsAdapter, and the skill id sent for deletion is
     * read from the adapter at that row.
     */
    public static void removeItem(final int adapterPosition) {
        isItGet=true;
        if (FromWhichPage.equals("EditProfileHomeActivity")) {
            // Finds where the deleted id sits in the home screen's lists before the request, so
            // the callback removes the matching entry; if the id occurs more than once, the last
            // match wins.
            int index = 0;
            for (int i = 0; i < EditProfileHomeActivity.getSkills().get(0).size(); i++) {
                if (EditProfileHomeActivity.getSkills().get(0).get(i).equals(adapter.getId().get(adapterPosition)))
                    index = i;
            }
            final int finalIndex = index;
            final ProgressDialog progress = new ProgressDialog(context);
            progress.setMessage("انجام عملیات");
            progress.setCancelable(false);
            progress.show();
            String SecurityCode = UsableFunctions.getSecurityCode(context);
            NetworkHandler.getInstanceV2(context).DeleteSkill(SecurityCode, UsableFunctions.getSettingVariable(context, "UserID"), "94", (String) adapter.getId().get(adapterPosition)).enqueue((new Callback<delete_skill>() {
                @Override
                public void onResponse(Call<delete_skill> call, Response<delete_skill> response) {
                    progress.dismiss();
                    delete_skill body = response.body();
                    if (body != null && body.isResult()) {
                        // Removes the entry from both home lists at the same index, refreshes the
                        // home views, and only then removes the adapter row.
                        EditProfileHomeActivity.getSkills().get(0).remove(finalIndex);
                        EditProfileHomeActivity.getSkills().get(1).remove(finalIndex);
                        EditProfileHomeActivity.setDataToViews();
                        adapter.DeleteItem(adapterPosition);
                    } else {
                        UsableFunctions.showSnack(context, body != null ? body.getError() : "ارتباط با مشکل روبرو شد");
                    }
                }

                @Override
                public void onFailure(Call<delete_skill> call, Throwable t) {
                    UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                    progress.dismiss();
                }
            }));
            System.gc();
        } else if (FromWhichPage.equals("YouHaveNotSEnoughSkillsDialog") || FromWhichPage.equals("RecommendedProjects")) {
            final ProgressDialog progress = new ProgressDialog(context);
            progress.setMessage("انجام عملیات");
            progress.setCancelable(false);
            progress.show();
            String SecurityCode = UsableFunctions.getSecurityCode(context);
            NetworkHandler.getInstanceV2(context).DeleteSkill(SecurityCode, UsableFunctions.getSettingVariable(context, "UserID"), "94", (String) adapter.getId().get(adapterPosition)).enqueue((new Callback<delete_skill>() {
                @Override
                public void onResponse(Call<delete_skill> call, Response<delete_skill> response) {
                    progress.dismiss();
                    delete_skill body = response.body();
                    if (body != null && body.isResult()) {
                        adapter.DeleteItem(adapterPosition);
                    } else {
                        UsableFunctions.showSnack(context, body != null ? body.getError() : "ارتباط با مشکل روبرو شد");
                    }
                }

                @Override
                public void onFailure(Call<delete_skill> call, Throwable t) {
                    UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                    progress.dismiss();
                }
            }));
            System.gc();
        }
    }
}
