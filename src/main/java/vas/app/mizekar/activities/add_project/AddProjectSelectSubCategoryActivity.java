/*
 * Shows the sub-categories of one category chosen on the category screen. onCreate reads the
 * chosen category's id, name, description and image URL plus four parallel child lists from the
 * intent, and stores itself in a static field. It titles the toolbar with the category name and
 * fills a SubCategoriesAdapter straight from those lists, with no network call. Back returns to
 * the category screen, and cancel goes through CancelClass with the flow's four screens.
 */
package vas.app.mizekar.activities.add_project;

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

import vas.app.mizekar.R;
import vas.app.mizekar.adapters.categories_sub_categories.SubCategoriesAdapter;
import vas.app.mizekar.usefulclasses.CancelClass;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class AddProjectSelectSubCategoryActivity extends AppCompatActivity {

    String WhichPage = "AddProjectSelectSubCategoryActivity";
    String FromWhichPage;
    /**
     * Page where the flow began, read from the "SourcePage" extra. On back it is sent to the
     * category screen as that screen's WhichPage, so the category screen's caller check sees the
     * original page.
     */
    String SourcePage;
    TextViewFont cancelBTN;
    TextViewIcon BackBTN;
    RecyclerView recyclerView;
    String CatId;
    String CatName;
    String CatDescription;
    String CatImageUrl;
    /**
     * Parallel lists of the children, one index per sub-category. They come from the intent and
     * are null when the matching extra is missing.
     */
    ArrayList<String> Id;
    ArrayList<String> Name;
    ArrayList<String> Description;
    ArrayList<String> ImageUrl;
    SubCategoriesAdapter adapter;

    /**
     * Static handle to the latest instance; onBackPressed and the other flow screens' cancel lists
     * read it.
     */
    static AppCompatActivity Activity;
    TextViewFontBold toolbarHeader;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_project_select_sub_category_activity_mobile);


        getDataFromLast();
        // Set before anything reads getActivity(), including onBackPressed and CancelIt.
        Activity = this;

        Log.d("data" ,  "WhichPage " + WhichPage );
        Log.d("data" ,  "FromWhichPage " + FromWhichPage );
        Log.d("data" ,  "SourcePage " + SourcePage );
        Log.d("data" ,  "CatId " + CatId );
        Log.d("data" ,  "CatName " + CatName );
        Log.d("data" ,  "CatDescription " + CatDescription );
        Log.d("data" ,  "CatImageUrl " + CatImageUrl );

        DefineViews();
        toolbarHeader.setText(CatName);

        // The fields are passed as parameters; setAdapter also gives the adapter the parent
        // category's four values and SourcePage.
        setAdapter(Id,Name,Description,ImageUrl);

    }

    public void getDataFromLast(){
        FromWhichPage = getIntent().getStringExtra("WhichPage");
        SourcePage = getIntent().getStringExtra("SourcePage");
        CatId = getIntent().getStringExtra("CatId");
        CatName = getIntent().getStringExtra("CatName");
        CatDescription = getIntent().getStringExtra("CatDescription");
        CatImageUrl = getIntent().getStringExtra("CatImageUrl");
        // getStringArrayListExtra returns null when the key is absent, so all four lists depend on
        // the intent that opened this screen.
        Id = getIntent().getStringArrayListExtra("Id");
        Name = getIntent().getStringArrayListExtra("Name");
        Description = getIntent().getStringArrayListExtra("Description");
        ImageUrl = getIntent().getStringArrayListExtra("ImageUrl");

    }

    public void DefineViews(){
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        toolbarHeader = (TextViewFontBold)findViewById(R.id.toolbarHeader);
        cancelBTN = (TextViewFont)findViewById(R.id.cancelBTN);
        BackBTN = (TextViewIcon) findViewById(R.id.BackBTN);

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


    /**
     * Builds a fresh adapter each call; the four lists must share indices, one position per
     * sub-category.
     */
    public void setAdapter(ArrayList<String> Id,ArrayList<String> Name,ArrayList<String> Description,ArrayList<String> ImageUrl){
        adapter= new SubCategoriesAdapter(AddProjectSelectSubCategoryActivity.this ,
                WhichPage,
                SourcePage,
                Id,
                Name,
                Description,
                ImageUrl,
                CatId,
                CatName,
                CatDescription,
                CatImageUrl);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Does not call super. It relaunches the category screen instead, passing on SourcePage so
     * the flow still ends where it started; back from there goes to MainActivity. CLEAR_TOP
     * removes screens above an existing category screen.
     */
    @Override
    public void onBackPressed() {
        // getActivity() is the static instance, that is, whichever sub-category screen ran
        // onCreate last, and that instance is the one started from and finished.
        getActivity().startActivity(new Intent ( getActivity(), AddProjectSelectCategoryActivity.class)
                .putExtra("WhichPage" , SourcePage)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        getActivity().finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
    public static AppCompatActivity getActivity() {
        return Activity;
    }

    public static void setActivity(AppCompatActivity activity) {
        Activity = activity;
    }

    public void CancelIt (){
        // Same four-screen list as the category screen's CancelIt, with getActivity() here meaning
        // this class's static instance. Screens never created contribute null.
        CancelClass.CancelIt("آیا از ثبت پروژه منصرف شده اید؟" , "MainActivity" , this ,new ArrayList<>(Arrays.asList(AddProjectNameAndDescActivity.getActivity(), getActivity(), AddProjectSelectCategoryActivity.getActivity(), AddProjectTimeBudgetLocationActivity.getActivity()
        )));
    }
}
