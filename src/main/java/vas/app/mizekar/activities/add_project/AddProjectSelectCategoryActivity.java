/*
 * Shows the list of project categories as the category step of the project-creation flow. onCreate
 * reads where it was opened from and stores itself in a static field. It then wires the views with
 * an empty adapter and fetches all categories over Retrofit. The asynchronous callback flattens
 * each category and its children into parallel string lists and swaps in a filled
 * CategoriesAdapter. Back starts the screen named in the "Caller-Activity" extra, or MainActivity
 * when that extra is absent, and cancel hands the static instances of the four flow screens to
 * CancelClass.
 */
package vas.app.mizekar.activities.add_project;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.adapters.categories_sub_categories.CategoriesAdapter;
import vas.app.mizekar.dialogs.AddProjectChooseDestination;
import vas.app.mizekar.models.get_all_cats;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.CancelClass;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class AddProjectSelectCategoryActivity extends AppCompatActivity {

    /**
     * Fixed name of this screen, logged in onCreate and passed to every CategoriesAdapter this
     * class builds.
     */
    String WhichPage = "AddProjectSelectCategoryActivity";
    String FromWhichPage;
    String SourcePage;
    /**
     * Fully qualified class name of the screen to start on back; onCreate falls back to
     * MainActivity's name when the extra is missing.
     */
    String prevouseActivity;
    TextViewFont cancelBTN;
    TextViewIcon BackBTN;
    RecyclerView recyclerView;

    CategoriesAdapter adapter;
    /**
     * Static handle to the most recently created instance. Other flow screens put it in the list
     * they give CancelClass, and it is null until the first onCreate runs.
     */
    static AppCompatActivity Activity;
    TextViewFontBold toolbarHeader;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_project_select_category_activity_mobile);
        prevouseActivity = getIntent().getStringExtra("Caller-Activity");
        prevouseActivity = prevouseActivity != null ? prevouseActivity : MainActivity.class.getName();

        getDataFromLast();
        // Must be set before GetCategories, which reads the security code through the static
        // getActivity().
        Activity = this;

        Log.d("data" ,  "WhichPage " + WhichPage );
        Log.d("data" ,  "FromWhichPage " + FromWhichPage );
        Log.d("data" ,  "SourcePage " + SourcePage );

        DefineViews();
        toolbarHeader.setText("دسته بندی");
        // Runs after DefineViews because the response callback replaces the adapter on
        // recyclerView, which must already be found by then.
        GetCategories();

        // Any caller other than the name-and-description step gets a one-button dialog built from
        // these arguments, and so does a missing WhichPage extra (null). Calling equals on the
        // literal keeps a null FromWhichPage from throwing.
        if (!"AddProjectNameAndDescActivity".equals(FromWhichPage)) {
            AddProjectChooseDestination dialog = new AddProjectChooseDestination();
            Bundle args = new Bundle();
            args.putString("Description", "بسته شما از طریق مارکت دیگری فعال است و امکان لغو با این نسخه وجود ندارد");
            args.putString("ButtonText", getResources().getString(R.string.ok_text));
            args.putString("Title", "نتیجه عملیات لغو");
            args.putString("Image", "error");
            dialog.setArguments(args);
            UsableFunctions.ShowDialogs(dialog, AddProjectSelectCategoryActivity.this);
        }
    }

    public void getDataFromLast(){
        // SourcePage is handed to the adapter alongside WhichPage; on this screen it is simply the
        // same value as FromWhichPage.
        FromWhichPage = getIntent().getStringExtra("WhichPage");
        SourcePage = FromWhichPage;
    }

    public void DefineViews(){
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Placeholder adapter with no data, so the list is attached before the network answer
        // arrives; setAdapter later replaces it.
        adapter= new CategoriesAdapter(this , WhichPage);
        recyclerView.setAdapter(adapter);

        toolbarHeader = (TextViewFontBold)findViewById(R.id.toolbarHeader);
        cancelBTN = (TextViewFont)findViewById(R.id.cancelBTN);
        BackBTN = (TextViewIcon) findViewById(R.id.BackBTN);

        // Ripple backgrounds are applied only when checkAndroidVersion accepts KITKAT; otherwise
        // the layout's own background stays.
        if (UsableFunctions.checkAndroidVersion(Build.VERSION_CODES.KITKAT)) {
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
    }

    public void GetCategories() {
        // A non-cancelable dialog blocks input until the request ends; onResponse and onFailure
        // both dismiss it.
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();

        final String SecurityCode = UsableFunctions.getSecurityCode(getActivity());

        // Parallel lists: index i of Id, Name, Description, ImageUrl and Childs all describe the
        // same top-level category, in the order the server sent them.
        final ArrayList<String> Id = new ArrayList<String>();
        final ArrayList<String> Name = new ArrayList<String>();
        final ArrayList<String> Description = new ArrayList<String>();
        final ArrayList<String> ImageUrl = new ArrayList<String>();
        final ArrayList<ArrayList<ArrayList<String>>> Childs = new ArrayList<>();

        // enqueue returns at once and the callbacks run after GetCategories has returned, which is
        // why the lists are final locals captured by the anonymous Callback.
        NetworkHandler.getInstanceV2(this).GetAllCats(SecurityCode, "2167", "1", "0.9.99-mz").enqueue(new Callback<get_all_cats>() {
            @Override
            public void onResponse(Call<get_all_cats> call, Response<get_all_cats> response) {
                progress.dismiss();
                get_all_cats allCats = response.body();
                // Retrofit gives a null body for non-2xx responses as well as an empty one. The
                // progress dialog is already dismissed, so returning leaves the empty placeholder
                // list in place.
                if (allCats == null) {
                    UsableFunctions.showSnack(AddProjectSelectCategoryActivity.this,"ارتباط با مشکل روبرو شد");
                    return;
                }
                if (allCats.isResult()) {
                    for(int i =0 ; i< allCats.getData().size() ; i++) {
                        Id.add(allCats.getData().get(i).getId());
                        Name.add(allCats.getData().get(i).getName());
                        Description.add(allCats.getData().get(i).getDescription());
                        ImageUrl.add(allCats.getData().get(i).getImageUrl());

                        // Children are split the same way into four parallel lists, with one entry
                        // per child.
                        ArrayList<String> ChildId = new ArrayList<String>();
                        ArrayList<String> ChilName = new ArrayList<String>();
                        ArrayList<String> ChildDescription = new ArrayList<String>();
                        ArrayList<String> ChildImageUrl = new ArrayList<String>();
                        for (int j= 0 ; j< allCats.getData().get(i).getChilds().size() ; j++){
                            ChildId.add(allCats.getData().get(i).getChilds().get(j).getId());
                            ChilName.add(allCats.getData().get(i).getChilds().get(j).getName());
                            ChildDescription.add(allCats.getData().get(i).getChilds().get(j).getDescription());
                            ChildImageUrl.add(allCats.getData().get(i).getChilds().get(j).getImageUrl());
                        }
                        // Each Childs entry holds the four child lists in a fixed order: id, name,
                        // description, image URL. For example, a category with children a and b
                        // yields [[idA,idB],[nameA,nameB],[descA,descB],[urlA,urlB]], and a
                        // category with no children yields four empty lists.
                        ArrayList<ArrayList<String>> tmp = new ArrayList<ArrayList<String>>();
                        tmp.add(ChildId);
                        tmp.add(ChilName);
                        tmp.add(ChildDescription);
                        tmp.add(ChildImageUrl);

                        Childs.add(tmp);
                    }
                    // Reached only when result is true; the adapter receives all categories in one
                    // go.
                    setAdapter(Id,Name,Description,ImageUrl,Childs);
                }else{
                    // When result is false, the server's error text is shown and the list stays
                    // empty.
                    UsableFunctions.showSnack(AddProjectSelectCategoryActivity.this, allCats.getError());
                }
            }

            @Override
            public void onFailure(Call<get_all_cats> call, Throwable t) {
                UsableFunctions.showSnack(AddProjectSelectCategoryActivity.this,"ارتباط با مشکل روبرو شد");
                progress.dismiss();
            }
        });
        System.gc();
    }

    public void setAdapter(ArrayList<String> Id,ArrayList<String> Name,ArrayList<String> Description,ArrayList<String> ImageUrl,ArrayList<ArrayList<ArrayList<String>>> Childs){
        // A new adapter replaces the placeholder instead of updating it, so the index alignment of
        // the five lists must hold when they are passed in.
        adapter= new CategoriesAdapter(this , WhichPage, SourcePage,
                Id,
                Name,
                Description,
                ImageUrl,
                Childs);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // super runs first. The stored caller is then started by class name within this package
        // with a fade, and this screen finishes.
        super.onBackPressed();
        Intent intent = new Intent().setComponent(new ComponentName(this.getPackageName(),
                prevouseActivity != null ? prevouseActivity :
                        MainActivity.class.getName()));
        this.startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }
    /**
     * Returns whatever onCreate stored last; nothing clears it on finish, so it can be a screen
     * that has already closed.
     */
    public static AppCompatActivity getActivity() {
        return Activity;
    }

    public static void setActivity(AppCompatActivity activity) {
        Activity = activity;
    }

    public void CancelIt (){
        // Passes the static instances of the name-and-description, sub-category, category and
        // time-budget-location screens. A screen never created in this process contributes null.
        CancelClass.CancelIt("آیا از ثبت پروژه منصرف شده اید؟" , "MainActivity" , this ,new ArrayList<>(Arrays.asList(AddProjectNameAndDescActivity.getActivity(), AddProjectSelectSubCategoryActivity.getActivity(), AddProjectSelectCategoryActivity.getActivity(), AddProjectTimeBudgetLocationActivity.getActivity()
        )));
    }
}
