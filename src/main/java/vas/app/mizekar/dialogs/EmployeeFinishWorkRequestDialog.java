/*
 * Sends the user's finish-work request for a project, with a required 1–5 rating and an optional
 * note, through the FinishProject network call. onCreateView records the instance in a static
 * field, reads "ProjectId", "ProposalId" and "WhichPage", clears the rating and wires the views.
 * Star taps go to RateIt, which sets the rate and recolours the stars. The confirm view runs
 * CheckFields and then FinishWork, which blocks the screen with a progress dialog while the
 * request is queued. On a successful result the callback always refreshes
 * EmployeeProjectDetailActivity and dismisses, whatever WhichPage holds. On a failed result it
 * reports the server's error.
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
import vas.app.mizekar.models.finish_work;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.EditTextFont;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class EmployeeFinishWorkRequestDialog extends android.support.v4.app.DialogFragment {
    View view;
    TextViewFont YesView;
    EditTextFont description;
    TextViewIcon rate1,rate2,rate3,rate4,rate5;
    /**
     * Count of chosen stars, from 1 to 5. It stays 0 until a star is tapped, which CheckFields
     * treats as missing input.
     */
    int rate=0;
    String ProjectId;
    String ProposalId;
    String WhichPage;

    /**
     * Static slot for the instance most recently built by onCreateView, shared across all
     * instances. getDialogFragment reads it and setDialog overwrites it.
     */
    static DialogFragment dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.employee_finish_work_request_dialog, container, false);
        setWindowSetting();
        dialog=this;
        ProjectId=getArguments().getString("ProjectId");
        ProposalId=getArguments().getString("ProposalId");
        WhichPage=getArguments().getString("WhichPage");
        // Cleared on each view creation so that a rebuilt view never carries over an earlier
        // rating while its stars are drawn uncoloured.
        rate=0;
        DefineViews();
        return  view;
    }

    public void DefineViews(){
        YesView=(TextViewFont) view.findViewById(R.id.YesView);
        // Only when UsableFunctions.checkAndroidVersion(19) passes does the confirm view get the
        // ripple background; otherwise the layout's own background stays.
        if (UsableFunctions.checkAndroidVersion(19)) {
            YesView.setBackgroundResource(R.drawable.ripple);
        }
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
     * Highlights a prefix of the five stars. For example, RateIt(2) paints rate1 and rate2 with
     * rate_is_color and rate3–rate5 with rate_not_color, so tapping a lower star after a higher
     * one lowers the rating. Values other than 1–5 change nothing.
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
     * The description is optional; only a zero rating blocks the request, with a toast.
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

        // The progress dialog cannot be cancelled, which prevents further taps during the request.
        // Both onResponse and onFailure close it.
        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();

        String SecurityCode= UsableFunctions.getSecurityCode(getActivity());

        // Double quotes are rewritten as pairs of single quotes, so a note such as a "b" is sent
        // as a ''b''. A blank field sends an empty string.
        String Description="";
        if (description.getText().toString().length()>0)
            Description=description.getText().toString().replaceAll("\"","''");


        // Parameter order is security code, the "UserID" setting, ProjectId, the rating as a
        // string (for example "5"), and the description. The call is queued asynchronously and
        // this method returns before any reply.
        NetworkHandler.getInstanceV2(getActivity()).FinishProject(
                SecurityCode,
                UsableFunctions.getSettingVariable(getActivity(),"UserID"),
                ProjectId
                ,String.valueOf(rate),
                Description
                ).enqueue(new Callback<finish_work>() {
            @Override
            public void onResponse(Call<finish_work> call, Response<finish_work> response) {
                // A null body, which Retrofit gives for a non-successful HTTP status, is treated
                // the same as a connection failure.
                finish_work Obj=response.body();
                progress.dismiss();
                if (Obj == null) {
                    UsableFunctions.showSnack(getActivity(), "ارتباط با مشکل روبرو شد");
                    return;
                }
                if (Obj.isResult()){

                    // The parent activity's views are refreshed before this dialog closes.
                    EmployeeProjectDetailActivity.RefreshViews();
                    dismiss();

                }else {
                    // Displays the error message carried in the response object.
                    UsableFunctions.showSnack(getActivity(),Obj.getError());
                }
            }

            @Override
            public void onFailure(Call<finish_work> call, Throwable t) {
                UsableFunctions.showSnack(getActivity(), "ارتباط با مشکل روبرو شد");
                progress.dismiss();
            }
        });


        // Executes immediately after queuing, before the response callback runs.
        System.gc();
    }


    public static DialogFragment getDialogFragment() {
        return dialog;
    }

    public static void setDialog(DialogFragment dialog) {
        EmployeeFinishWorkRequestDialog.dialog = dialog;
    }


    /**
     * Invoked inside onCreateView because requestFeature has to happen before the dialog's content
     * is attached. Disabling cancel means back presses and outside touches do nothing, leaving a
     * successful result as the only way this dialog closes.
     */
    public void setWindowSetting() {
        getDialog().setCancelable(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
}
