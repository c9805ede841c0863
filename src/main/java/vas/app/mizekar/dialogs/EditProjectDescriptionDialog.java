/*
 * Shows a non-cancelable dialog for editing a project description, with a live character counter
 * against a 4000 limit. onCreateView reads "WhichPage", and DefineViews attaches the counter
 * watcher, prefills the text from the "Description" argument and wires Save. Save runs
 * CheckFields, then SaveDescription writes the text to EmployeeProjectMoshakhasatFragment and
 * closes the dialog.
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

/**
 * Dialog for editing a project description. It writes back through
 * EmployeeProjectMoshakhasatFragment only when "WhichPage" names it.
 */
public class EditProjectDescriptionDialog extends DialogFragment {

    View view;
    String FromWhichPage;

    TextViewFont ProjectDescriptionCounter, Save;
    EditTextFont ProjectDescription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.edit_project_description_dialog, container, false);

        setWindowSetting();

        FromWhichPage = getArguments().getString("WhichPage");

        DefineViews();

        return view;
    }

    public void setWindowSetting() {
        // Because cancel is disabled, only the dismiss in SaveDescription closes the dialog.
        getDialog().setCancelable(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    public void DefineViews() {

        ProjectDescription = (EditTextFont) view.findViewById(R.id.ProjectDescription);
        ProjectDescriptionCounter = (TextViewFont) view.findViewById(R.id.ProjectDescriptionCounter);

        // The watcher is attached before setText below, so the counter already reflects the
        // prefilled description.
        ProjectDescription.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter updates only up to 4000 characters. Past that it keeps the last
                // value it showed, for example 4000/4000.
                if (ProjectDescription.getText().length() < 4001) {
                    ProjectDescriptionCounter.setText(ProjectDescription.getText().toString().length() + "/4000");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ProjectDescription.setText(getArguments().getString("Description"));

        Save = (TextViewFont) view.findViewById(R.id.Save);

        if (UsableFunctions.checkAndroidVersion(19)) {
            Save.setBackgroundResource(R.drawable.ripple_dark);
        }
        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CheckFields()) {
                    SaveDescription();
                }
            }
        });
    }

    /**
     * An empty text and a text under 10 characters get different toast messages. For example, 9
     * characters fails the second check, and 10 passes.
     */
    public boolean CheckFields() {
        boolean MobileNumberCheck = true;

        if (ProjectDescription.getText().toString().length() == 0) {
            MobileNumberCheck = false;
            UsableFunctions.showToast(getActivity(), "لطفا توضیحات پروژه را وارد کنید");
        } else if (ProjectDescription.getText().toString().length() < 10) {
            MobileNumberCheck = false;
            UsableFunctions.showToast(getActivity(), "لطفا حداقل 10 کاراکتر برای توضیحات پروژه وارد کنید");
        }

        return MobileNumberCheck;
    }

    public void SaveDescription() {

        // For any other page nothing is saved or dismissed, and the dialog stays open.
        if (FromWhichPage.equals("EmployeeProjectMoshakhasatFragment")) {

            EmployeeProjectMoshakhasatFragment.setDescriptionViewName(ProjectDescription.getText().toString());

            EmployeeProjectMoshakhasatFragment.EnableConfirmEditBTN();

            dismiss();
        }
    }
}
