/*
 * Collects a 1–5 star rating and an optional note, then sends them through the
 * ConfirmFinishProject network call for one project. onCreateView stores the instance in a static
 * field, reads "ProjectId" and "WhichPage", resets the rating and wires the star and confirm
 * views. Tapping a star runs RateIt, which records the rate and recolours the stars. The confirm
 * view runs CheckFields, which blocks a zero rating, and then FinishWork, which shows a blocking
 * progress dialog and queues the request. The asynchronous callback hides the progress dialog and
 * then either refreshes EmployeeProjectDetailActivity and dismisses, or reports the error.
 */
package vas.app.mizekar.dialogs;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.EmployeeProjectDetailActivity;
import vas.app.mizekar.models.confirm_finish_project;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.EditTextFont;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class EmployeeConfirmFinishWorkDialog extends android.support.v4.app.DialogFragment {
    View view;
    TextViewFont YesView;
    EditTextFont description;
    TextViewIcon rate1,rate2,rate3,rate4,rate5;
    /**
     * Number of selected stars. 0 means no star has been chosen yet, and that is the value
     * CheckFields rejects.
     */
    int rate=0;
    String ProjectId;
    String WhichPage;

    /**
     * Holds the latest instance created by onCreateView, readable through getDialogFragment and
     * replaceable through setDialog. Because it is static, every instance shares it, and it stays
     * set until something overwrites it.
     */
    static DialogFragment dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.employee_confirm_finish_work_dialog, container, false);
        setWindowSetting();
        dialog=this;
        ProjectId=getArguments().getString("ProjectId");
        WhichPage=getArguments().getString("WhichPage");
        // Reset on every view creation so that a recreated view starts unrated, matching the
        // uncoloured stars.
        rate=0;
        DefineViews();
        return  view;
    }

    public void DefineViews(){
        YesView=(TextViewFont) view.findViewById(R.id.YesView);
        YesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckFields())
                    FinishWork();
            }
        });
        description=(EditTextFont) view.findViewById(R.id.description);

        rate1=(TextViewIcon) view.findViewById(R.id.rate1);
        rate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateIt(1);
            }
        });

        rate2=(TextViewIcon) view.findViewById(R.id.rate2);
        rate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateIt(2);
            }
        });

        rate3=(TextViewIcon) view.findViewById(R.id.rate3);
        rate3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateIt(3);
            }
        });

        rate4=(TextViewIcon) view.findViewById(R.id.rate4);
        rate4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateIt(4);
            }
        });

        rate5=(TextViewIcon) view.findViewById(R.id.rate5);
        rate5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateIt(5);
            }
        });

    }

    /**
     * Colours stars 1 through number with rate_is_color and the rest with rate_not_color. For
     * example, RateIt(3) colours rate1–rate3 and clears rate4–rate5, so picking a lower star after
     * a higher one shrinks the selection. A number outside 1–5 leaves both rate and the colours
     * unchanged.
     */
    public void RateIt(int number){
        if (number==1){
            rate=1;
            rate1.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));
            rate2.setTextColor(getActivity().getResources().getColor(R.color.rate_not_color));
            rate3.setTextColor(getActivity().getResources().getColor(R.color.rate_not_color));
            rate4.setTextColor(getActivity().getResources().getColor(R.color.rate_not_color));
            rate5.setTextColor(getActivity().getResources().getColor(R.color.rate_not_color));
        }else if (number==2){
            rate=2;
            rate1.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));
            rate2.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));
            rate3.setTextColor(getActivity().getResources().getColor(R.color.rate_not_color));
            rate4.setTextColor(getActivity().getResources().getColor(R.color.rate_not_color));
            rate5.setTextColor(getActivity().getResources().getColor(R.color.rate_not_color));
        }else if (number==3){
            rate=3;
            rate1.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));
            rate2.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));
            rate3.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));
            rate4.setTextColor(getActivity().getResources().getColor(R.color.rate_not_color));
            rate5.setTextColor(getActivity().getResources().getColor(R.color.rate_not_color));
        }else if (number==4){
            rate=4;
            rate1.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));
            rate2.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));
            rate3.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));
            rate4.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));
            rate5.setTextColor(getActivity().getResources().getColor(R.color.rate_not_color));
        }else if (number==5){
            rate=5;
            rate1.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));
            rate2.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));
            rate3.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));
            rate4.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));
            rate5.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));
        }
    }

    /**
     * Only the rating is required; the description may stay empty.
     */
    public boolean CheckFields(){
        boolean result=true;
        if (rate==0){
            result=false;
            UsableFunctions.showToast(getActivity(),"لطفا رای خود را وارد کنید.");
        }
        return result;
    }

    public void FinishWork(){

        // The progress dialog cannot be cancelled, so the user cannot act while the request runs.
        // Each of the two callbacks dismisses it.
        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();

        String SecurityCode= UsableFunctions.getSecurityCode(getActivity());

        // Each double quote becomes two single quotes, so a note such as say "ok" is sent as say
        // ''ok''. An empty field sends an empty string.
        String Description="";
        if (description.getText().toString().length()>0)
            Description=description.getText().toString().replaceAll("\"","''");


        // Arguments go in this order: security code, the stored "UserID" setting, ProjectId, the
        // rating as text (for example "4"), then the description. enqueue returns at once and the
        // callback runs later.
        NetworkHandler.getInstanceV2(getActivity()).ConfirmFinishProject(
                SecurityCode,
                UsableFunctions.getSettingVariable(getActivity(),"UserID"),
                ProjectId
                ,String.valueOf(rate),
                Description
                ).enqueue(new Callback<confirm_finish_project>() {
            @Override
            public void onResponse(Call<confirm_finish_project> call, Response<confirm_finish_project> response) {
                // Retrofit leaves the body null for an unsuccessful HTTP response, and that case
                // is reported like a connection failure.
                confirm_finish_project Obj=response.body();
                progress.dismiss();
                if (Obj==null){
                    UsableFunctions.showSnack(getActivity(), "ارتباط با مشکل روبرو شد");
                    return;
                }
                if (Obj.isResult()){

                    // The success branch acts only when the dialog was opened with WhichPage
                    // "EmployeeProjectsManagementFragment". Otherwise the progress dialog is gone
                    // but this dialog stays open.
                    if (WhichPage.equals("EmployeeProjectsManagementFragment")){
                        EmployeeProjectDetailActivity.RefreshViews();
                        dismiss();
                    }

                }else {
                    // Shows the error text returned by the server in the response object.
                    UsableFunctions.showSnack(getActivity(),Obj.getError());
                }
            }

            @Override
            public void onFailure(Call<confirm_finish_project> call, Throwable t) {
                UsableFunctions.showSnack(getActivity(), "ارتباط با مشکل روبرو شد");
                progress.dismiss();
            }
        });


        // Runs right after the request is queued, before either callback has fired.
        System.gc();
    }


    public static DialogFragment getDialogFragment() {
        return dialog;
    }

    public static void setDialog(DialogFragment dialog) {
        EmployeeConfirmFinishWorkDialog.dialog = dialog;
    }


    /**
     * Called from onCreateView because requestFeature must run before the dialog's content is set.
     * With cancelable set to false, back presses and outside touches are ignored, so a successful
     * response is the only exit here.
     */
    public void setWindowSetting() {
        getDialog().setCancelable(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
}
