/*
 * Edits a project title in a dialog that cannot be cancelled. The field starts with the "Name"
 * argument, a counter shows the length out of 50, and Save accepts a title of at least 10
 * characters, passes it to EmployeeProjectMoshakhasatFragment and enables that fragment's confirm
 * button.
 */
package vas.app.mizekar.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.fragments.EmployeeProjectMoshakhasatFragment;
import vas.app.mizekar.usefulclasses.EditTextFont;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class EditProjectNameDialog extends DialogFragment {
    View view;
    EditTextFont ProjectName; TextViewFont ProjectNameCounter;
    TextViewFont Save;
    String FromWhichPage;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.edit_project_name_dialog, container,false);
        setWindowSetting();

        FromWhichPage = getArguments().getString("WhichPage");

        DefineViews();

        return view;
    }

    public void setWindowSetting(){
        getDialog().setCancelable(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    public void DefineViews(){
        ProjectName = (EditTextFont) view.findViewById(R.id.ProjectName);
        ProjectNameCounter = (TextViewFont) view.findViewById(R.id.ProjectNameCounter);
        // The watcher is attached before the initial setText below, so the counter starts at the
        // initial length. At 51 characters or more the counter keeps its last value; for example,
        // typing a 51st character leaves it showing 50/50.
        ProjectName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(ProjectName.getText().length() < 51){
                    ProjectNameCounter.setText((ProjectName.getText().toString().length()) + "/50");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ProjectName.setText(getArguments().getString("Name"));
        Save = (TextViewFont) view.findViewById(R.id.Save);
        if (UsableFunctions.checkAndroidVersion(19)) {
            Save.setBackgroundResource(R.drawable.ripple_dark);

        }
        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if(CheckFields()){
                   SaveName();
               }
            }
        });
    }

    /**
     * Lengths count Java chars. An empty field gets its own message and 1 to 9 characters get
     * another, so a 9-character title is rejected and a 10-character one passes. No upper limit is
     * checked here.
     */
    public boolean CheckFields(){
        boolean result = true;
        if(ProjectName.getText().toString().length() == 0){
            result = false;
            UsableFunctions.showToast(getActivity(),"لطفا نام پروژه را وارد کنید");
        }else if(ProjectName.getText().toString().length() < 10){
            result = false;
            UsableFunctions.showToast(getActivity(),"لطفا حداقل 10 کاراکتر برای عنوان پروژه وارد کنید");
        }
        return  result;
    }


    /**
     * Only the EmployeeProjectMoshakhasatFragment page value is handled; for any other value
     * nothing is saved and the dialog stays open.
     */
    public void SaveName(){
        switch (FromWhichPage){
            case "EmployeeProjectMoshakhasatFragment":
                EmployeeProjectMoshakhasatFragment.setProjectTitle(ProjectName.getText().toString());
                EmployeeProjectMoshakhasatFragment.EnableConfirmEditBTN();
                dismiss();
                break;
        }
    }
}
