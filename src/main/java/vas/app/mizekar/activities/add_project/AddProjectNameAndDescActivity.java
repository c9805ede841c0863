/*
 * Second step of adding a project: it takes a project title and description, checks them, and
 * passes them on with the category and subcategory data it received to the time, budget and
 * location screen. onCreate reads every incoming extra into fields before building the views, so a
 * title and description handed back to this screen can prefill the edit boxes. The static Activity
 * field holds the most recently created instance so that CancelIt can collect it with the other
 * add-project screens. Going back rebuilds an explicit intent to the category screen, using a
 * different set of extra keys from the forward path.
 */
package vas.app.mizekar.activities.add_project;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.usefulclasses.CancelClass;
import vas.app.mizekar.usefulclasses.EditTextFont;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class AddProjectNameAndDescActivity extends AppCompatActivity {

    /**
     * Assigned in every onCreate, so it holds the latest instance, and it outlives that instance
     * because it is static; getActivity hands it to other screens.
     */
    static AppCompatActivity Activity;
    /**
     * This screen's own tag, sent as the "WhichPage" extra in both the forward and the back
     * intent.
     */
    String WhichPage = "AddProjectNameAndDescActivity";
    /**
     * Tag of the calling screen; GoToNextPage moves on only when it matches one of two names.
     */
    String FromWhichPage;
    String CategoryId, CategoryName, CategoryDescription, CategoryImageUrl,SubCategoryId, SubCategoryName, SubCategoryDescription, SubCategoryImageUrl,SourcePage;
    /**
     * Title and description handed back to this screen; DefineViews puts them into the edit boxes.
     */
    String ProjectNameBack , ProjectDescriptionBack;
    TextViewFontBold toolbarHeader;
    TextViewFont ProjectNameCounter,cancelBTN , ProjectDescriptionCounter;
    TextViewIcon BackBTN;
    ImageView fab;
    EditTextFont ProjectName , ProjectDescription;
    String prevouseActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_project_name_and_desc_mobile);

        prevouseActivity = getIntent().getStringExtra("Caller-Activity");
        // A missing "Caller-Activity" extra falls back to the MainActivity class name, so the
        // field is never null after this line.
        prevouseActivity = (prevouseActivity == null) ? MainActivity.class.getName() : prevouseActivity;

        // Set before any listener can run, so getActivity returns this instance once the screen is
        // up.
        Activity = this;

        // Must run before DefineViews, which reads ProjectNameBack and ProjectDescriptionBack to
        // prefill the fields.
        getDataFromLast();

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

        DefineViews();

        toolbarHeader.setText("مشخصات اصلی");

    }


    public void getDataFromLast() {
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
        ProjectNameBack = intent.getStringExtra("ProjectName");
        ProjectDescriptionBack = intent.getStringExtra("ProjectDescription");
    }

    public void DefineViews() {
        toolbarHeader = (TextViewFontBold) findViewById(R.id.toolbarHeader);

        cancelBTN = (TextViewFont) findViewById(R.id.cancelBTN);

        BackBTN = (TextViewIcon) findViewById(R.id.BackBTN);

        ProjectName = (EditTextFont) findViewById(R.id.ProjectName);

        ProjectNameCounter =(TextViewFont) findViewById(R.id.ProjectNameCounter);

        // The prefill is set before the TextWatcher is attached, so the counter keeps its layout
        // text until the first edit.
        ProjectName.setText(ProjectNameBack);

        ProjectName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //Count the total length when charSequence sent to EditText
                if (ProjectName.getText().length() < 51) {
                    ProjectNameCounter.setText(ProjectName.getText().toString().length() + "/50");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }


        });

        ProjectDescription = (EditTextFont) findViewById(R.id.ProjectDescription);

        ProjectDescriptionCounter =(TextViewFont) findViewById(R.id.ProjectDescriptionCounter);

        ProjectDescription.setText(ProjectDescriptionBack);

        ProjectDescription.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //Count the total length when charSequence sent to EditText
                if (ProjectDescription.getText().length() < 4001) {
                    ProjectDescriptionCounter.setText(ProjectDescription.getText().toString().length() + "/4000");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }


        });

        fab = (ImageView) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CheckFields shows its own message on failure, so a failed tap only shows a snack
                // and stays on this screen.
                if(CheckFields())
                    GoToNextPage();
            }
        });

        // The ripple background is applied only when checkAndroidVersion(19) returns true;
        // otherwise the layout background stays.
        if (UsableFunctions.checkAndroidVersion (19)){
            cancelBTN.setBackgroundResource(R.drawable.ripple);
            BackBTN.setBackgroundResource(R.drawable.ripple);

        }

        BackBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routed through onBackPressed so the toolbar back button builds the same intent
                // to the category screen as the system back key.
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
     * Checks run in order: empty title, title under 10, empty description, description under 10.
     * Only the first failure shows a snack. For example, a 9-character title stops at the second
     * check and the description is not examined.
     */
    public boolean CheckFields (){
        boolean pass = true;
        if (ProjectName.getText().toString().length() == 0){
            pass = false;
            UsableFunctions.showSnack(AddProjectNameAndDescActivity.this, "لطفا نام پروژه را وارد کنید");
        }
        else if (ProjectName.getText().toString().length() < 10){
            pass = false;
            UsableFunctions.showSnack(AddProjectNameAndDescActivity.this, "لطفا حداقل 10 کاراکتر برای عنوان پروژه وارد کنید");
        }
        else if (ProjectDescription.getText().toString().length() == 0){
            pass = false;
            UsableFunctions.showSnack(AddProjectNameAndDescActivity.this, "لطفا توضیحات پروژه را وارد کنید");
        }
        else if (ProjectDescription.getText().toString().length() < 10){
            pass = false;
            UsableFunctions.showSnack(AddProjectNameAndDescActivity.this, "لطفا حداقل 10 کاراکتر برای توضیحات پروژه وارد کنید");
        }
        return pass;
    }


    public void GoToNextPage(){

        // Navigation happens only when the caller tag is one of these two names; with any other
        // tag the tap does nothing.
        if (FromWhichPage.equals("AddProjectSelectSubCategoryActivity") || FromWhichPage.equals("AddProjectTimeBudgetLocationActivity")){
            Intent myIntent = new Intent(AddProjectNameAndDescActivity.this,AddProjectTimeBudgetLocationActivity.class);
            // The caller name comes from the static Activity field. FLAG_ACTIVITY_CLEAR_TOP brings
            // an existing time, budget and location screen back to the top of the task and closes
            // the screens above it.
            myIntent.putExtra("Caller-Activity" , Activity.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Sends the current text plus every category and subcategory value unchanged, with
            // WhichPage set to this screen's tag.
            myIntent.putExtra("ProjectName", ProjectName.getText().toString());
            myIntent.putExtra("ProjectDescription", ProjectDescription.getText().toString());
            myIntent.putExtra("SourcePage", SourcePage);
            myIntent.putExtra("WhichPage", WhichPage );
            myIntent.putExtra("CategoryId", CategoryId);
            myIntent.putExtra("CategoryName", CategoryName);
            myIntent.putExtra("CategoryDescription", CategoryDescription);
            myIntent.putExtra("CategoryImageUrl", CategoryImageUrl);
            myIntent.putExtra("SubCategoryId", SubCategoryId);
            myIntent.putExtra("SubCategoryName", SubCategoryName);
            myIntent.putExtra("SubCategoryDescription", SubCategoryDescription);
            myIntent.putExtra("SubCategoryImageUrl", SubCategoryImageUrl);
            startActivity(myIntent);
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        }
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this screen. The category screen is then started
        // explicitly, and finish is called again.
        super.onBackPressed();
        Intent myIntent = new Intent();
        myIntent.setComponent(new ComponentName(this.getPackageName(), AddProjectSelectCategoryActivity.class.getName()));

        // The category screen reads other key names: the category under Cat* keys and the
        // subcategory under Id, Name, Description and ImageUrl. The category id also goes out
        // under "CategoryId".
        myIntent.putExtra("CategoryId", CategoryId);
        myIntent.putExtra("WhichPage", WhichPage );
        myIntent.putExtra("SourcePage", SourcePage );
        myIntent.putExtra("CatId", CategoryId);
        myIntent.putExtra("CatName", CategoryName);
        myIntent.putExtra("CatDescription", CategoryDescription);
        myIntent.putExtra("CatImageUrl", CategoryImageUrl);
        myIntent.putExtra("Id", SubCategoryId);
        myIntent.putExtra("Name", SubCategoryName);
        myIntent.putExtra("Description", SubCategoryDescription);
        myIntent.putExtra("ImageUrl", SubCategoryImageUrl);
        // CLEAR_TOP returns to an existing category screen in the task instead of stacking a new
        // one above this one.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    public static AppCompatActivity getActivity() {
        return Activity;
    }

    public static void setActivity(AppCompatActivity activity) {
        Activity = activity;
    }

    /**
     * Hands CancelClass a confirmation message, the "MainActivity" target name, this context, and
     * the static instances of the four add-project screens in a fixed order.
     */
    public void CancelIt(){
        CancelClass.CancelIt("آیا از ثبت پروژه منصرف شده اید؟", "MainActivity" , AddProjectNameAndDescActivity.this , new ArrayList<>(Arrays.asList(AddProjectNameAndDescActivity.getActivity(), AddProjectSelectSubCategoryActivity.getActivity(), AddProjectSelectCategoryActivity.getActivity(), AddProjectTimeBudgetLocationActivity.getActivity())));
    }


}
