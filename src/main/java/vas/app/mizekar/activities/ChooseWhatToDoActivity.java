/*
 * Lets the user pick one of three paths: browsing job categories, starting a new project, or
 * adding a service. The project and service tiles first call isNameInserted, and the project tile
 * also checks the subscription values held in MainActivity before moving on. Each successful
 * navigation passes this page's WhichPage tag as an extra, fades, and finishes this activity, so
 * Back from the next screen does not return here. getActivity and setActivity expose a static
 * reference to the live instance.
 */
package vas.app.mizekar.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.add_project.AddProjectSelectCategoryActivity;
import vas.app.mizekar.activities.categories.CategoriesSelectCategoryActivity;
import vas.app.mizekar.classes.CheckIfNameInserted;
import vas.app.mizekar.classes.KarishePackModules;
import vas.app.mizekar.dialogs.InsertNameDialog;
import vas.app.mizekar.dialogs.UnderConstructionDialog;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class ChooseWhatToDoActivity extends AppCompatActivity {

    /**
     * Sent as the WhichPage extra so the next screen knows where the user came from, and used to
     * build the dialog's FromWhichPage argument.
     */
    String WhichPage = "ChooseWhatToDoActivity";
    LinearLayout FindJob, AddProject, AddService;
    /**
     * Holds the most recently created instance; onCreate sets it and onDestroy clears it.
     */
    static AppCompatActivity Activity;

    public static AppCompatActivity getActivity() {
        return Activity;
    }

    public static void setActivity(AppCompatActivity activity) {
        Activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any view setup, so getActivity returns this instance from here on.
        Activity=ChooseWhatToDoActivity.this;
        setContentView(R.layout.choose_what_to_do_activity_mobile);
        DefineViews();
    }

    @Override
    protected void onDestroy() {
        // Clears the static only if it still points at this instance, so destroying an older copy
        // does not wipe out a newer one created after it.
        if (Activity == this) {
            Activity = null;
        }
        super.onDestroy();
    }

    public void DefineViews() {

        FindJob = (LinearLayout) findViewById(R.id.FindJob);
        AddProject = (LinearLayout) findViewById(R.id.AddProject);
        AddService = (LinearLayout) findViewById(R.id.AddService);

        if (UsableFunctions.checkAndroidVersion(19)) {
            FindJob.setBackgroundResource(R.drawable.ripple_dark);
            AddProject.setBackgroundResource(R.drawable.ripple_dark);
            AddService.setBackgroundResource(R.drawable.ripple_dark);
        }

        FindJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(ChooseWhatToDoActivity.this, CategoriesSelectCategoryActivity.class);
                myIntent.putExtra("WhichPage", WhichPage);
                startActivity(myIntent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
            }
        });

        AddProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isNameInserted(1)) {
                    // CheckUserSubscription runs before UserSubscriptionProjectRemain is read. The
                    // remaining count is stored as text, so "3" opens the add-project flow while
                    // "0" leaves the user on this screen.
                    MainActivity.CheckUserSubscription(ChooseWhatToDoActivity.this, KarishePackModules.AddProject);
                    if (Integer.parseInt(MainActivity.UserSubscriptionProjectRemain) > 0) {

                        Intent myIntent = new Intent(ChooseWhatToDoActivity.this, AddProjectSelectCategoryActivity.class);
                        myIntent.putExtra("WhichPage", WhichPage);
                        startActivity(myIntent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        finish();

                    }
                }

            }
        });

        AddService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Passing 2 means a missing name shows no dialog; the under-construction dialog
                // appears only when a name is already stored.
                if (isNameInserted(2)) {
                    UnderConstructionDialog myDiag = new UnderConstructionDialog();
                    UsableFunctions.ShowDialogs(myDiag, ChooseWhatToDoActivity.this);
                }

            }
        });
    }

    /**
     * Returns true only when a name is stored. Otherwise it returns false, and for type 1 it also
     * shows InsertNameDialog with FromWhichPage set to WhichPage plus "1", which gives
     * "ChooseWhatToDoActivity1".
     */
    public boolean isNameInserted(int type) {
        CheckIfNameInserted checker = new CheckIfNameInserted(ChooseWhatToDoActivity.this);
        if (checker.isNameInserted()) {
            return true;
        } else {
            // only the add-project flow asks the user for a name
            if (type == 1) {
                InsertNameDialog myDiag = new InsertNameDialog();
                Bundle myBun = new Bundle();
                myBun.putString("FromWhichPage", WhichPage + "1");
                myDiag.setArguments(myBun);
                UsableFunctions.ShowDialogs(myDiag, ChooseWhatToDoActivity.this);
            }
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

}
