/*
 * Shows the subcategories of one category, all taken from intent extras with no network call.
 * onCreate reads the extras, binds the views, sets the toolbar title to the category name and
 * fills the list. The back action sends the user to the category screen through the static
 * instance reference.
 */
package vas.app.mizekar.activities.categories;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.adapters.categories_sub_categories.SubCategoriesAdapter;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class CategoriesSelectSubCategoryActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    SubCategoriesAdapter adapter;
    /**
     * All of these except WhichPage are read from string extras in getDataFromLast and are null
     * when the extra is absent.
     */
    String WhichPage = "CategoriesSelectSubCategoryActivity",
            FromWhichPage, SourcePage, CatId, CatName, CatDescription, CatImageUrl;
    /**
     * The lists are index-aligned (entry i of each describes subcategory i) and come from
     * string-array-list extras keyed "Id", "Name", "Description" and "ImageUrl".
     */
    ArrayList<String> Id, Name, Description, ImageUrl;
    static AppCompatActivity Activity;

    TextViewFontBold toolbarHeader;

    TextViewIcon BackBTN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.categories_select_sub_category_activity_mobile);
        getDataFromLast();
        // The static field is set after the extras are read, and onBackPressed relies on it to
        // pointing at the current instance.
        Activity = this;
        Log.d("data", "WhichPage " + WhichPage);
        Log.d("data", "FromWhichPage " + FromWhichPage);
        Log.d("data", "SourcePage " + SourcePage);
        Log.d("data", "CatId " + CatId);
        Log.d("data", "CatName " + CatName);
        Log.d("data", "CatDescription " + CatDescription);
        Log.d("data", "CatImageUrl " + CatImageUrl);
        DefineViews();

        toolbarHeader.setText(CatName);

        // No placeholder adapter is set here, so DefineViews must run first to bind recyclerView
        // before this call.
        setAdapter(Id, Name, Description, ImageUrl);
    }

    public void getDataFromLast() {
        FromWhichPage = getIntent().getStringExtra("WhichPage");

        SourcePage = getIntent().getStringExtra("SourcePage");
        CatId = getIntent().getStringExtra("CatId");
        CatName = getIntent().getStringExtra("CatName");
        CatDescription = getIntent().getStringExtra("CatDescription");
        CatImageUrl = getIntent().getStringExtra("CatImageUrl");

        Id = getIntent().getStringArrayListExtra("Id");
        Name = getIntent().getStringArrayListExtra("Name");
        Description = getIntent().getStringArrayListExtra("Description");
        ImageUrl = getIntent().getStringArrayListExtra("ImageUrl");
    }

    public void DefineViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        toolbarHeader = (TextViewFontBold) findViewById(R.id.toolbarHeader);
        BackBTN = (TextViewIcon) findViewById(R.id.BackBTN);
        if (UsableFunctions.checkAndroidVersion(19)) {
            BackBTN.setBackgroundResource(R.drawable.ripple);
        }
        BackBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void setAdapter(ArrayList<String> Id, ArrayList<String> Name, ArrayList<String> Description, ArrayList<String> ImageUrl) {
        // The adapter gets the subcategory lists together with the parent category's id, name,
        // description and image URL, plus both page names.
        adapter = new SubCategoriesAdapter(this, WhichPage, SourcePage, Id, Name, Description, ImageUrl, CatId, CatName, CatDescription, CatImageUrl);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {

        // The back action starts CategoriesSelectCategoryActivity with CLEAR_TOP and passes
        // MainActivity's class name as Caller-Activity, so back from that screen goes on to
        // MainActivity. super.onBackPressed is not called, and the activity is closed through the
        // static reference's finish().
        CategoriesSelectSubCategoryActivity.getActivity().startActivity(new Intent(CategoriesSelectSubCategoryActivity.getActivity(), CategoriesSelectCategoryActivity.class)
                .putExtra("ToWhichPage", "CategoriesSelectCategoryActivity")
                .putExtra("WhichPage", "ListOfFreelancersWithSkillsActivity")
                .putExtra("Caller-Activity", MainActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        CategoriesSelectSubCategoryActivity.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        CategoriesSelectSubCategoryActivity.getActivity().finish();

        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points to this instance, so a newer
        // instance keeps its reference.
        if (Activity == this) {
            Activity = null;
        }
        super.onDestroy();
    }

    public static AppCompatActivity getActivity() {
        return Activity;
    }

    public static void setActivity(AppCompatActivity activity) {
        Activity = activity;
    }
}
