/*
 * Shows a non-cancelable choice between browsing all projects and staying to add one. onCreateView
 * reads the arguments and wires both buttons. The first button opens the project list and finishes
 * the host, the second only closes the dialog, and the back key sends the user to the main screen.
 */
package vas.app.mizekar.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.search_projects.ListOfProjectsWithCategoryActivity;
import vas.app.mizekar.usefulclasses.TextViewFont;

public class AddProjectChooseDestination extends DialogFragment {
    View view;
    TextViewFont Desc;
    TextViewFont ButtonDialogText;

    LinearLayout projectbtn;
    LinearLayout addprojectbtn;

    TextViewFont HeaderText;


    String Description;
    String ButtonText;
    String HeaderTitle;
    String ImageType;
    ImageView dialogimage;
    String CurrentVersion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.add_project_destination, container, false);

        // The caller must call setArguments before showing the dialog, because a null bundle fails
        // here.
        ButtonText = getArguments().getString("ButtonText");
        Description = getArguments().getString("Description");
        HeaderTitle = getArguments().getString("Title");
        ImageType = getArguments().getString("Image");

        DefineViews();

        setWindowSetting();
        return view;
    }

    public void DefineViews() {
        projectbtn = (LinearLayout) view.findViewById(R.id.projects_BTN);
        projectbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the project list with the same fixed id and name for category and
                // subcategory, empty descriptions and images, and the host's class name as caller.
                // CLEAR_TOP closes any activities above an existing instance of that list.
                getActivity().startActivity(new Intent(getActivity(), ListOfProjectsWithCategoryActivity.class)
                        .putExtra("ToWhichPage", "CategoriesSelectCategoryActivity")
                        .putExtra("WhichPage", "ListOfFreelancersWithSkillsActivity")
                        .putExtra("Caller-Activity", getActivity().getClass().getName())
                        .putExtra("CategoryId", "2167")
                        .putExtra("CategoryName", "نمایش همه")
                        .putExtra("CategoryDescription", "")
                        .putExtra("CategoryImageUrl", "")
                        .putExtra("SubCategoryId", "2167")
                        .putExtra("SubCategoryName", "نمایش همه")
                        .putExtra("SubCategoryDescription", "")
                        .putExtra("SubCategoryImageUrl", "")
                        .putExtra("suggest", "false")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                ((AppCompatActivity) getActivity()).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                ((AppCompatActivity) getActivity()).finish();
            }
        });

        addprojectbtn = (LinearLayout) view.findViewById(R.id.addproject_BTN);
        addprojectbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel still works even though setCancelable(false) blocks back and outside
                // touches, because it is called directly.
                getDialog().cancel();
            }
        });
    }

    public void setWindowSetting() {
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns a plain Dialog subclass so the back key can be intercepted; DialogFragment
        // places the fragment's view into it.
        return new Dialog(getActivity(), getTheme()){
            @Override
            public void onBackPressed() {
                // Back returns to a fresh main screen
                Intent myIntent = new Intent(getActivity(), MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                // super.onBackPressed is not called, so back does not close the dialog; clearing
                // the task removes it together with its host.
                startActivity(myIntent);
            }
        };
    }


}
