/*
 * Shows a non-cancelable dialog for editing a project's budget range, picked from preset ranges or
 * typed in by hand. onCreateView inflates the layout and reads the arguments, then DefineViews
 * binds the views, and only after that setTimePickerTexts fills the spinner and selects the entry
 * matching the old range. On Save, CheckFields validates the two amounts, and only if they pass
 * does SaveName push them to EmployeeProjectMoshakhasatFragment's static methods and close the
 * dialog. The spinner listener and the two text fields share state: picking a preset overwrites
 * the fields.
 */
package vas.app.mizekar.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.ArrayList;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.fragments.EmployeeProjectMoshakhasatFragment;
import vas.app.mizekar.usefulclasses.EditTextFont;
import vas.app.mizekar.usefulclasses.MakeEditTextSperator;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

/**
 * Dialog for editing a project's budget range. It needs the arguments "WhichPage",
 * "budgetFrom" and "budgetTo". The new range is written back only through
 * EmployeeProjectMoshakhasatFragment.
 */
public class EditProjectBudgetDialog extends DialogFragment {

    View view;
    String FromWhichPage, oldBudgetFrom, oldBudgetTo;

    LinearLayout BudgetFieldsLinear;

    MakeEditTextSperator budgetFromSP, budgetToSP;
    EditTextFont budgetFrom, budgetTo;
    Spinner budgetRenge;

    TextViewFont Save;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.edit_project_budget_dialog, container, false);

        setWindowSetting();

        FromWhichPage = getArguments().getString("WhichPage");

        // Both values must be present: a missing "budgetFrom" leaves oldBudgetFrom null, and the
        // equals calls in setTimePickerTexts would then throw.
        oldBudgetFrom = getArguments().getString("budgetFrom");
        oldBudgetTo = getArguments().getString("budgetTo");

        DefineViews();

        // Must run after DefineViews, because it uses the spinner, the fields and
        // BudgetFieldsLinear that DefineViews assigns.
        setTimePickerTexts();

        return view;
    }

    public void setWindowSetting() {
        // With cancel disabled, the dialog closes only through the dismiss call in SaveName.
        getDialog().setCancelable(false);
        // requestFeature only takes effect before the window's content is set, so it is done here
        // while the view is still being created.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    public void DefineViews() {

        budgetRenge = (Spinner) view.findViewById(R.id.budgetRenge);

        budgetFrom = (EditTextFont) view.findViewById(R.id.budgetFrom);
        budgetTo = (EditTextFont) view.findViewById(R.id.budgetTo);

        // The wrappers are where CheckFields and SaveName read the numeric amounts, through
        // getMeghdareTextView, instead of parsing the raw text.
        budgetFromSP = new MakeEditTextSperator(budgetFrom, "", "");
        budgetToSP = new MakeEditTextSperator(budgetTo, "", "");

        BudgetFieldsLinear = (LinearLayout) view.findViewById(R.id.BudgetFieldsLinear);

        Save = (TextViewFont) view.findViewById(R.id.Save);

        // The ripple background is applied only when this version check passes, and the default
        // background is kept otherwise.
        if (UsableFunctions.checkAndroidVersion(19)) {
            Save.setBackgroundResource(R.drawable.ripple_dark);
        }
        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CheckFields()) {
                    SaveName();
                }
            }
        });
    }

    public void setTimePickerTexts() {

        // The manual fields stay hidden unless the last spinner entry is chosen.
        BudgetFieldsLinear.setVisibility(View.GONE);

        // Positions 0 to 6 correspond to the fixed ranges written in onItemSelected, and position
        // 7 is the free-entry option.
        ArrayList<String> budgets = new ArrayList<>();
        budgets.add("از 10.000 تا 50.000 تومان");
        budgets.add("از 50.000 تومان تا 250.000 تومان");
        budgets.add("از 250.000 تومان تا 500.000 تومان");
        budgets.add("از 500.000 تومان تا 1.000.000 تومان");
        budgets.add("از 1.000.000 تومان تا 2.000.000 تومان");
        budgets.add("از 2.000.000 تومان تا 5.000.000 تومان");
        budgets.add("از 5.000.000 تومان تا 10.000.000 تومان");
        budgets.add("سایر");

        UsableFunctions.FillSpinnerWithArray(budgetRenge, getActivity(), budgets);

        budgetFrom.setText("0");
        budgetTo.setText("100000");

        budgetRenge.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                int Selected = budgetRenge.getSelectedItemPosition();

                // For example, choosing position 2 writes 250000 and 500000 into the fields and
                // hides them.
                if (Selected == 0) {
                    budgetFrom.setText("10000");
                    budgetTo.setText("50000");
                    BudgetFieldsLinear.setVisibility(View.GONE);
                } else if (Selected == 1) {
                    budgetFrom.setText("50000");
                    budgetTo.setText("250000");
                    BudgetFieldsLinear.setVisibility(View.GONE);
                } else if (Selected == 2) {
                    budgetFrom.setText("250000");
                    budgetTo.setText("500000");
                    BudgetFieldsLinear.setVisibility(View.GONE);
                } else if (Selected == 3) {
                    budgetFrom.setText("500000");
                    budgetTo.setText("1000000");
                    BudgetFieldsLinear.setVisibility(View.GONE);
                } else if (Selected == 4) {
                    budgetFrom.setText("1000000");
                    budgetTo.setText("2000000");
                    BudgetFieldsLinear.setVisibility(View.GONE);
                } else if (Selected == 5) {
                    budgetFrom.setText("2000000");
                    budgetTo.setText("5000000");
                    BudgetFieldsLinear.setVisibility(View.GONE);
                } else if (Selected == 6) {
                    budgetFrom.setText("5000000");
                    budgetTo.setText("10000000");
                    BudgetFieldsLinear.setVisibility(View.GONE);
                } else if (Selected == 7) {
                    BudgetFieldsLinear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The old range is written before the selection, so a custom range survives into the
        // visible fields, and for a preset the listener writes back the same values.
        budgetFrom.setText(oldBudgetFrom);
        budgetTo.setText(oldBudgetTo);

        // The old range is matched by exact string pair: "1000000" and "2000000" select position
        // 4, while any other pair, including text with separators, falls to position 7 and shows
        // the manual fields.
        if (oldBudgetFrom.equals("10000") && oldBudgetTo.equals("50000")) {
            budgetRenge.setSelection(0);
        } else if (oldBudgetFrom.equals("50000") && oldBudgetTo.equals("250000")) {
            budgetRenge.setSelection(1);
        } else if (oldBudgetFrom.equals("250000") && oldBudgetTo.equals("500000")) {
            budgetRenge.setSelection(2);
        } else if (oldBudgetFrom.equals("500000") && oldBudgetTo.equals("1000000")) {
            budgetRenge.setSelection(3);
        } else if (oldBudgetFrom.equals("1000000") && oldBudgetTo.equals("2000000")) {
            budgetRenge.setSelection(4);
        } else if (oldBudgetFrom.equals("2000000") && oldBudgetTo.equals("5000000")) {
            budgetRenge.setSelection(5);
        } else if (oldBudgetFrom.equals("5000000") && oldBudgetTo.equals("10000000")) {
            budgetRenge.setSelection(6);
        } else {
            budgetRenge.setSelection(7);
        }
    }

    /**
     * The checks run in order, and the first failure shows a snack message and stops the rest; the
     * result is true only if all of them pass. For example, 500000 to 250000 fails the third
     * check.
     */
    public boolean CheckFields() {
        boolean CheckMeghdare = true;

        if (budgetFrom.getText().toString().length() == 0) {
            CheckMeghdare = false;
            UsableFunctions.showSnack(getActivity(), "لطفا بازه قیمت را وارد کنید");
        } else if (budgetTo.getText().toString().length() == 0) {
            CheckMeghdare = false;
            UsableFunctions.showSnack(getActivity(), "لطفا بازه قیمت را وارد کنید");
        } else if (budgetFromSP.getMeghdareTextView().longValue() > Double.valueOf(budgetToSP.getMeghdareTextView().longValue())) {
            CheckMeghdare = false;
            UsableFunctions.showSnack(getActivity(), "مبلغ اول نمیتواند از دومی بزرگتر باشد");
        } else if (budgetFrom.getText().toString().equals(budgetTo.getText().toString())) {
            CheckMeghdare = false;
            UsableFunctions.showSnack(getActivity(), "مبلغ اول نمیتواند با دومی برابر باشد");
        } else if (budgetToSP.getMeghdareTextView().longValue() == 0L) {
            CheckMeghdare = false;
            UsableFunctions.showSnack(getActivity(), "مبلغ دوم نمیتواند 0 باشد");
        }

        return CheckMeghdare;
    }

    public void SaveName() {

        // For any other page the click neither saves nor dismisses, and the dialog stays open.
        if (FromWhichPage.equals("EmployeeProjectMoshakhasatFragment")) {
            // The numbers are passed as the string form of the parsed values, not the typed text,
            // and go through static methods instead of a fragment instance.
            EmployeeProjectMoshakhasatFragment.setPrice(String.valueOf(budgetFromSP.getMeghdareTextView()), String.valueOf(budgetToSP.getMeghdareTextView()));

            // The confirm button is enabled only after the new price has been set.
            EmployeeProjectMoshakhasatFragment.EnableConfirmEditBTN();

            dismiss();
        }
    }
}
