/*
 * Collects a one-to-five star rating and an optional comment in a non-cancelable dialog and sends
 * them to the server's ConfirmFinishProject call. onCreateView reads ProjectId and WhichPage from
 * the fragment arguments, clears the rating and wires the views. Each star tap goes through
 * RateIt, which stores the score and recolors the stars. YesView runs CheckFields and, once a
 * score exists, FinishWork. On a successful reply, and only when WhichPage is
 * "FreelancerProjectsManagementFragment", the static RefreshViews of
 * FreeLancerProjectDetailsActivity runs and the dialog closes; in every other case it stays open.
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
import vas.app.mizekar.activities.myprojects.freelancer_project_details.FreeLancerProjectDetailsActivity;
import vas.app.mizekar.models.confirm_finish_project;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.EditTextFont;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class FreelancerConfirmFinishWorkDialog extends DialogFragment {
    /**
     * Shared by every instance of this class. Each onCreateView overwrites it with the newest
     * dialog, and setDialog can replace it from outside.
     */
    static DialogFragment dialog ;
    View view ;
    EditTextFont description ;
    TextViewIcon rate1,rate2,rate3,rate4,rate5 ;
    TextViewFont YesView ;
    /**
     * 0 means no star is chosen yet, and CheckFields blocks sending while it is 0. RateIt only
     * ever stores 1 to 5.
     */
    int rate = 0 ;
    /**
     * Both are filled from the fragment arguments in onCreateView. WhichPage decides whether a
     * successful reply refreshes the details screen and dismisses the dialog.
     */
    String WhichPage,ProjectId ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.freelancer_confirm_finish_work_dialog, container, false);
        // getDialog() is usable here because onCreateView runs on a DialogFragment that already
        // has its dialog. requestFeature must run before the dialog's content is set, which
        // DialogFragment does after this method returns.
        setWindowSetting();
        dialog = this ;
        // The caller must pass arguments with the keys "ProjectId" and "WhichPage". If no
        // arguments bundle was set, getArguments() returns null and this line throws.
        ProjectId = getArguments().getString("ProjectId");
        WhichPage = getArguments().getString("WhichPage");
        // Resets the score whenever the view is rebuilt on the same instance, so an earlier choice
        // does not carry over.
        rate = 0 ;
        DefineViews();
        return view ;
    }

    public void DefineViews(){
        YesView = (TextViewFont)view.findViewById(R.id.YesView);
        // The ripple background is applied only when UsableFunctions.checkAndroidVersion(19)
        // returns true; otherwise the layout's own background stays.
        if (UsableFunctions.checkAndroidVersion(19))
            YesView.setBackgroundResource(R.drawable.ripple);
        YesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No request is sent until a star has been picked, and CheckFields shows its own
                // toast when none has.
                if(CheckFields()){
                    FinishWork();
                }
            }
        });

        description = (EditTextFont)view.findViewById(R.id.description);

        rate1 = (TextViewIcon)view.findViewById(R.id.rate1);
        rate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RateIt(1);
            }
        });
        rate2 = (TextViewIcon)view.findViewById(R.id.rate2);
        rate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RateIt(2);
            }
        });
        rate3 = (TextViewIcon)view.findViewById(R.id.rate3);
        rate3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RateIt(3);
            }
        });
        rate4 = (TextViewIcon)view.findViewById(R.id.rate4);
        rate4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RateIt(4);
            }
        });
        rate5 = (TextViewIcon)view.findViewById(R.id.rate5);
        rate5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RateIt(5);
            }
        });
    }

    /**
     * Stars 1 through number get rate_is_color and the rest get rate_not_color, so the row reads
     * as a filled bar. For example, RateIt(3) sets rate to 3, colors rate1 to rate3 and greys
     * rate4 and rate5. Any number outside 1 to 5 changes neither rate nor any color.
     */
    public void RateIt(int number){

        if(number == 1){
            rate = 1 ;
            rate1.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));

            rate2.setTextColor(getActivity().getResources().getColor(R.color.rate_not_color));
            rate3.setTextColor(getActivity().getResources().getColor(R.color.rate_not_color));
            rate4.setTextColor(getActivity().getResources().getColor(R.color.rate_not_color));
            rate5.setTextColor(getActivity().getResources().getColor(R.color.rate_not_color));
        }else if(number == 2){
            rate = 2 ;
            rate1.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));
            rate2.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));

            rate3.setTextColor(getActivity().getResources().getColor(R.color.rate_not_color));
            rate4.setTextColor(getActivity().getResources().getColor(R.color.rate_not_color));
            rate5.setTextColor(getActivity().getResources().getColor(R.color.rate_not_color));
        }else if(number == 3){
            rate = 3 ;
            rate1.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));
            rate2.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));
            rate3.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));

            rate4.setTextColor(getActivity().getResources().getColor(R.color.rate_not_color));
            rate5.setTextColor(getActivity().getResources().getColor(R.color.rate_not_color));
        }else if(number == 4){
            rate = 4 ;
            rate1.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));
            rate2.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));
            rate3.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));
            rate4.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));

            rate5.setTextColor(getActivity().getResources().getColor(R.color.rate_not_color));
        }else if(number == 5){
            rate = 5 ;
            rate1.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));
            rate2.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));
            rate3.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));
            rate4.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));
            rate5.setTextColor(getActivity().getResources().getColor(R.color.rate_is_color));
        }
    }

    /**
     * Only the rating is required; the description may be empty. This returns false and shows a
     * toast only while rate is 0.
     */
    public boolean CheckFields(){
        boolean Is_Correct = true ;
        if(rate == 0){
            Is_Correct = false ;
            UsableFunctions.showToast(getActivity(),"لطفا رای خود را وارد کنید.");
        }
        return Is_Correct ;
    }

    /**
     * Shows a blocking progress dialog, builds the request from the stored credentials, ProjectId,
     * rating and text, and enqueues it asynchronously. Both Retrofit callbacks close the progress
     * dialog.
     */
    public void FinishWork(){
        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage("انجام عملیات");
        // Because the progress dialog cannot be cancelled, the user cannot tap again until
        // onResponse or onFailure dismisses it.
        progress.setCancelable(false);
        progress.show();

        String SecurityCode = UsableFunctions.getSecurityCode(getActivity());

        // An empty description is sent as an empty string. Each double quote is replaced by two
        // single quotes, so say "ok" becomes say ''ok''.
        String RateText = "";
        if(description.getText().toString().length() > 0){
            RateText = description.getText().toString().replaceAll("\"", "''");
        }

        // Arguments go in this order: security code, stored "UserID" setting, ProjectId, the
        // rating as text such as "4", and the comment. enqueue returns at once, and Retrofit on
        // Android delivers the callbacks on the main thread.
        NetworkHandler.getInstanceV2(getActivity()).ConfirmFinishProject(SecurityCode,UsableFunctions.getSettingVariable(getActivity(),"UserID"),ProjectId,String.valueOf(rate),RateText).enqueue(new Callback<confirm_finish_project>() {
            @Override
            public void onResponse(Call<confirm_finish_project> call, Response<confirm_finish_project> response) {
                // body() is null for an unsuccessful HTTP status or an empty body. That case gets
                // the same message as onFailure.
                confirm_finish_project result = response.body();
                // The progress dialog is dismissed before any branch, so every path through
                // onResponse closes it.
                progress.dismiss();
                if(result == null){
                    UsableFunctions.showSnack(getActivity(),"ارتباط با مشکل روبرو شد");
                    return;
                }

                if(result.isResult()){


                    // This is an exact string match. Any other WhichPage value, including a
                    // different page name, leaves the dialog open with no refresh even after the
                    // server accepted the request.
                    if(WhichPage.equals("FreelancerProjectsManagementFragment")){
                        FreeLancerProjectDetailsActivity.RefreshViews();
                        dismiss();
                    }


                }else{
                    // Shows the server's own error text, and the dialog stays open so the user can
                    // try again.
                    UsableFunctions.showSnack(getActivity(),result.getError());
                }
            }

            @Override
            public void onFailure(Call<confirm_finish_project> call, Throwable t) {
                // Runs on network or conversion errors. The snack shows the same text as the
                // null-body case.
                UsableFunctions.showSnack(getActivity(),"ارتباط با مشکل روبرو شد");
                progress.dismiss();
            }
        });
        // Runs right after enqueue, before any callback has fired.
        System.gc();
    }


    /**
     * Returns the last instance stored by onCreateView or setDialog, or null if neither has run.
     */
    public static DialogFragment getDialogFragment() {
        return dialog;
    }
    public static void setDialog(DialogFragment diag) {
        dialog = diag;
    }
    /**
     * setCancelable(false) stops back presses and outside taps from closing the dialog, so only
     * dismiss() closes it.
     */
    public void setWindowSetting(){
        getDialog().setCancelable(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
}
