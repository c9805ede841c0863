/*
 * Lets the user edit a project's duration as a count plus a unit (day, week or month) in a dialog
 * that cannot be cancelled, and hands the result back to EmployeeProjectMoshakhasatFragment.
 * onCreateView reads the caller's arguments, wires the views, then fills the picker and the count
 * field from the "timeType" and "Time" arguments. A Save click runs CheckFields. If that passes,
 * SaveName turns the picker index back into a unit code, pushes both values through the fragment's
 * static methods and dismisses the dialog.
 */
package vas.app.mizekar.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.fragments.EmployeeProjectMoshakhasatFragment;
import vas.app.mizekar.usefulclasses.EditTextFont;
import vas.app.mizekar.usefulclasses.NumberPickerFont;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class EditProjectTimeDialog extends DialogFragment {

    View view;
    NumberPickerFont timePicker;
    EditTextFont timeCount;
    TextViewFont Save;

    /**
     * Caller tag taken from the "WhichPage" argument. SaveName acts only when it equals
     * "EmployeeProjectMoshakhasatFragment", so with any other tag Save validates and then does
     * nothing.
     */
    String FromWhichPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.edit_project_time_dialog, container, false);
        setWindowSetting();
        FromWhichPage=getArguments().getString("WhichPage");
        DefineViews();
        setTimePickerTexts();
        return view;
    }

    public void setWindowSetting() {
        // Back presses and outside touches cannot close the dialog, so a passing Save is the only
        // path here that dismisses it.
        getDialog().setCancelable(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    public void DefineViews() {
        timePicker = (NumberPickerFont) view.findViewById(R.id.timePicker);
        timeCount = (EditTextFont) view.findViewById(R.id.timeCount);
        Save = (TextViewFont) view.findViewById(R.id.Save);
        if (UsableFunctions.checkAndroidVersion(19)) {
            Save.setBackgroundResource(R.drawable.ripple_dark);
        }

        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckFields()){
                    SaveName();
                }
            }
        });

    }

    public void setTimePickerTexts() {
        timePicker.setDescendantFocusability(timePicker.FOCUS_BLOCK_DESCENDANTS);
        timePicker.setWrapSelectorWheel(false);
        timePicker.setMinValue(0);
        timePicker.setMaxValue(2);
        timePicker.setDisplayedValues(new String[]{"روز", "هفته","ماه"});
        // This is the default selection when the "timeType" code matches none of the branches
        // below. The argument must be non-null because equals is called on it.
        timePicker.setValue(1);

        String TimeUnit=getArguments().getString("timeType");
        if (TimeUnit.equals("1")){ //Day
            timePicker.setValue(0);
        }else if (TimeUnit.equals("3")){ //Week
            timePicker.setValue(1);
        }else if (TimeUnit.equals("4")){ //Month
            timePicker.setValue(2);
        }
        timeCount.setText(getArguments().getString("Time"));
    }

    public boolean CheckFields() {
        boolean result=true;
        // Empty text is rejected before parsing. Text such as "0" or "0.0" parses to 0 and is also
        // rejected, while "2.5" passes.
        if (timeCount.getText().toString().length()==0){
            result=false;
            UsableFunctions.showSnack(getActivity(),"لطفا زمان را وارد کنید");
        }else if (Double.valueOf(timeCount.getText().toString())==0){
            result=false;
            UsableFunctions.showSnack(getActivity(),"زمان نمیتواند 0 باشد");
        }
        return result;
    }

    public void SaveName() {
        if (FromWhichPage.equals("EmployeeProjectMoshakhasatFragment")) {

            String Unit="";
            // Reverses the mapping in setTimePickerTexts: index 0 becomes "1", 1 becomes "3" and 2
            // becomes "4". The picker range is fixed at 0 to 2, so Unit is never left empty.
            if (timePicker.getValue()==0){
                Unit="1";
            }else if (timePicker.getValue()==1){
                Unit="3";
            }else if (timePicker.getValue()==2){
                Unit="4";
            }

            EmployeeProjectMoshakhasatFragment.setTime(timeCount.getText().toString(),Unit);
            EmployeeProjectMoshakhasatFragment.EnableConfirmEditBTN();
            this.dismiss();
        }

    }
}
