/*
 * Shows a non-cancelable dialog in which a user sends a proposal for a project, entering a time
 * amount with a unit, a budget and a description. Project id, title and the calling page come in
 * through fragment arguments. On submit, the fields are validated in a fixed order, the picker
 * index is mapped to a server time-unit code, and the proposal is posted asynchronously. On
 * success, a project-details screen that opened the dialog is told through a static call to reload
 * before the dialog closes. The most recently created instance is also kept in a static field for
 * outside access.
 */
package vas.app.mizekar.dialogs;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.search_projects.ProjectDetailsFromSearchListActivity;
import vas.app.mizekar.models.send_project_proposal;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.EditTextFont;
import vas.app.mizekar.usefulclasses.MakeEditTextSperator;
import vas.app.mizekar.usefulclasses.NumberPickerFont;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class FillProposalForProjectDialog extends DialogFragment {

    View view;
    EditTextFont timeCount,budget,description;
    NumberPickerFont timePicker;
    TextViewFont sendProposal;
    TextViewFont DescriptionCounter,ProjectTitle;

    String ProjectId;
    String OwnerId;
    String Title;
    String OwnerName;

    String FromWhichPage;

    /**
     * Static field, so it holds the last instance created from onCreateView across all callers
     * until it is replaced through the setter.
     */
    static DialogFragment dialogFragment;
    /**
     * Wraps the budget field so its numeric value can be read with getMeghdareTextView; the checks
     * and the request both use that value, not the raw text.
     */
    MakeEditTextSperator budgetSP;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fill_proposal_for_project_dialog, container, false);

        // The window feature request must come before the dialog's content is set, which is why it
        // runs at the start of onCreateView.
        setWindowSetting();
        dialogFragment=this;
        getDataFromLast();
        DefineViews();
        setTimePickerTexts();

        return view;
    }

    public void getDataFromLast(){
        FromWhichPage=getArguments().getString("FromWhichPage");
        ProjectId=getArguments().getString("ProjectId");
        Title=getArguments().getString("Title");
        OwnerName=getArguments().getString("OwnerName");
        OwnerId=getArguments().getString("OwnerId");
    }

    public void DefineViews(){
        DescriptionCounter=(TextViewFont)view.findViewById(R.id.DescriptionCounter);

        description=(EditTextFont)view.findViewById(R.id.description);
        description.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter is updated only while the length is at most 100, so it shows from
                // "0/100" up to "100/100" and then stops changing if more text is typed.
                if (description.getText().length() < 101) {
                    DescriptionCounter.setText(description.getText().toString().length() + "/100");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        timeCount=(EditTextFont)view.findViewById(R.id.timeCount);
        budget=(EditTextFont)view.findViewById(R.id.budget);
        budgetSP = new MakeEditTextSperator(budget, "", "");
        timePicker=(NumberPickerFont)view.findViewById(R.id.timePicker);

        sendProposal=(TextViewFont)view.findViewById(R.id.sendProposal);
        ProjectTitle=(TextViewFont)view.findViewById(R.id.ProjectTitle);
        ProjectTitle.setText(Title);

        if(UsableFunctions.checkAndroidVersion(Build.VERSION_CODES.KITKAT)) {
            sendProposal.setBackgroundResource(R.drawable.ripple);
        }

        sendProposal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(CheckFields()){
                    sendProposalToServer();
                }
            }
        });


    }

    public void setTimePickerTexts(){
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so the
        // wheel is used only by scrolling.
        timePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        timePicker.setWrapSelectorWheel(false);

        timePicker.setMinValue(0);
        timePicker.setMaxValue(2);

        String[] pickerData = new String[] {"روز","هفته", "ماه" };
        timePicker.setDisplayedValues(pickerData);
        // The picker has three positions (0 to 2), does not wrap from the last back to the first,
        // and starts on the middle entry.
        timePicker.setValue(1);
    }

    /**
     * Checks run in order and stop at the first failure, so only one field shows an error at a
     * time. For example, a budget of 9500 passes the zero checks and fails the 10000 minimum,
     * while an empty budget reads as 0 and is caught by the first budget check.
     */
    public boolean CheckFields(){
        boolean result=true;
        if(timeCount.getText().toString().length()==0){
            result=false;
            timeCount.setError("لطفا زمان را وارد کنید");
        }else if(Double.valueOf(timeCount.getText().toString())==0){
            result=false;
            timeCount.setError("زمان نمیتواند 0 باشد");
        }
        else if (budgetSP.getMeghdareTextView() == 0) {
            result = false;
            budget.setError("لطفا قیمت را وارد کنید");
        } else if (budgetSP.getMeghdareTextView() == 0) {
            result = false;
            budget.setError("قیمت نمیتواند 0 باشد");
        } else if (budgetSP.getMeghdareTextView() < 10000) {
            result = false;
            budget.setError("قیمت نمیتواند کمتر از 10000 باشد");
        } else if(description.getText().toString().length()==0){
            result=false;
            description.setError("لطفا توضیحات را وارد کنید");
        }else if(description.getText().toString().length()<5){
            result=false;
            description.setError("توضیحات وارد شده کافی نیست");
        }
        return result;
    }

    public void sendProposalToServer(){
        // Picker index 0 is sent as "1", index 1 as "3" and index 2 as "4"; the "0" default
        // applies only if the value falls outside those three.
        String time_unit="0";
        if(timePicker.getValue()==0){
            time_unit="1";
        }else if(timePicker.getValue()==1){
            time_unit="3";
        }else  if(timePicker.getValue()==2){
            time_unit="4";
        }

        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();

        String UserId=UsableFunctions.getSettingVariable(getActivity(), "UserID");
        String SecurityCode=UsableFunctions.getSecurityCode(getActivity());

        Call<send_project_proposal> call;
        // The budget is sent as the wrapper's parsed number, not the formatted text. Each double
        // quote in the description is replaced by two single quotes before sending.
        call= NetworkHandler.getInstanceV2(getActivity()).SendProjectProposal(SecurityCode,UserId,ProjectId,String.valueOf(budgetSP.getMeghdareTextView()),timeCount.getText().toString(),time_unit, description.getText().toString().replaceAll("\"","''"));
        call.enqueue(new Callback<send_project_proposal>() {
            @Override
            public void onResponse(Call<send_project_proposal> call, Response<send_project_proposal> response) {

                send_project_proposal rc = response.body();
                progress.dismiss();
                if(rc == null){
                    UsableFunctions.showToast(getActivity(),"ارتباط با مشکل روبرو شد");
                    return;
                }
                if(rc.isResult()){
                    UsableFunctions.showSnack(getActivity(),"پیشنهاد شما با موفقیت ارسال شد.");
                    // The details screen is refreshed only when it opened this dialog, and through
                    // a static method, so the proposal state it shows matches the server.
                    if(FromWhichPage.equals("ProjectDetailsFromSearchListActivity")){
                        ProjectDetailsFromSearchListActivity.getProjectDetails();
                    }
                    dismiss();




                }else{
                    UsableFunctions.showToast(getActivity(),rc.getError());
                }
            }

            @Override
            public void onFailure(Call<send_project_proposal> call, Throwable t) {
                progress.dismiss();
                UsableFunctions.showToast(getActivity(),"ارتباط با مشکل روبرو شد");
            }
        });
    }

    public void setWindowSetting(){
        getDialog().setCancelable(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Color 0 is fully transparent, so only the layout's own background is visible around the
        // content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

    }

    /**
     * Returns the instance stored by onCreateView or by the setter below; it is null before either
     * has run.
     */
    public static DialogFragment dialogFragment(){
        return dialogFragment;
    }

    public static void setdialogFragment(DialogFragment dialog){
        dialogFragment=dialog;
    }
}
