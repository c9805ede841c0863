/*
 * Collects a one-to-five star rating and an optional comment in a non-cancelable dialog and sends
 * them through the server's FinishProject call. onCreateView reads ProjectId and WhichPage from
 * the arguments, resets the rating and wires the views. Star taps go through RateIt, which stores
 * the score and recolors the stars. YesView runs CheckFields and, if a score exists, FinishWork.
 * Any successful reply calls the static RefreshViews of FreeLancerProjectDetailsActivity and
 * dismisses the dialog, whatever page opened it.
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
import vas.app.mizekar.models.finish_work;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.EditTextFont;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class FreelancerFinishWorkRequestDialog extends DialogFragment {
    /**
     * One static slot for all instances. Each onCreateView overwrites it with the newest dialog,
     * and setDialog can replace it.
     */
    static DialogFragment dialog ;
    View view ;
    EditTextFont description ;
    TextViewIcon rate1,rate2,rate3,rate4,rate5 ;
    TextViewFont YesView ;
    /**
     * 0 means no star is chosen yet. CheckFields refuses to send while it is 0, and RateIt only
     * stores 1 to 5.
     */
    int rate = 0 ;
    String WhichPage,ProjectId ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.freelancer_finish_work_request_dialog, container, false);
        // The dialog already exists at this point, and its title feature must be requested before
        // DialogFragment sets the content after this method returns.
        setWindowSetting();
        dialog = this ;
        // The arguments bundle must be set with these keys, because getArguments() returns null
        // without one and this line would throw.
        ProjectId = getArguments().getString("ProjectId");
        WhichPage = getArguments().getString("WhichPage");
        // Clears any earlier score when the view is rebuilt on the same instance.
        rate = 0 ;
        DefineViews();
        return view ;
    }

    public void DefineViews(){
        YesView = (TextViewFont)view.findViewById(R.id.YesView);
        // The ripple background is applied only when UsableFunctions.checkAndroidVersion(19)
        // returns true.
        if (UsableFunctions.checkAndroidVersion(19))
            YesView.setBackgroundResource(R.drawable.ripple);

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

        // The submit listener is attached after the stars are wired. It sends nothing until
        // CheckFields sees a chosen rating.
        YesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(CheckFields()){
                    FinishWork();
                }
            }
        });
    }

    /**
     * Colors stars 1 through number with rate_is_color and the remaining ones with rate_not_color.
     * For example, RateIt(2) sets rate to 2, colors rate1 and rate2 and greys rate3 to rate5. A
     * value outside 1 to 5 leaves the rating and colors unchanged.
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
     * The description is optional. Only a missing rating makes this return false, and it then
     * shows a toast.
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
     * Blocks the screen with a progress dialog, then sends the credentials, project, rating and
     * text asynchronously through FinishProject. Both callbacks dismiss the progress dialog.
     */
    public void FinishWork(){
        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage("انجام عملیات");
        // The progress dialog cannot be cancelled, so the user cannot submit twice while the
        // request is pending.
        progress.setCancelable(false);
        progress.show();

        String SecurityCode = UsableFunctions.getSecurityCode(getActivity());

        // An empty description is sent as an empty string. Each double quote becomes two single
        // quotes, so a "b" is sent as a ''b''.
        String RateText = "";
        if(description.getText().toString().length() > 0){
            RateText = description.getText().toString().replaceAll("\"", "''");
        }

        // Arguments go in this order: security code, stored "UserID" setting, ProjectId, the
        // rating as text such as "5", and the comment. Retrofit runs the call in the background
        // and returns the callbacks on the main thread.
        NetworkHandler.getInstanceV2(getActivity()).FinishProject(SecurityCode,UsableFunctions.getSettingVariable(getActivity(),"UserID"),ProjectId,String.valueOf(rate),RateText).enqueue(new Callback<finish_work>() {
            @Override
            public void onResponse(Call<finish_work> call, Response<finish_work> response) {
                // body() is null for a non-success HTTP status or an empty body, and this is
                // handled like a network failure.
                finish_work result = response.body();
                // The progress dialog is dismissed first, so every branch below leaves it closed.
                progress.dismiss();
                if(result == null){
                    UsableFunctions.showSnack(getActivity(),"ارتباط با مشکل روبرو شد");
                    return;
                }

                // Unlike the confirm dialog, success here always refreshes the details screen and
                // closes the dialog, with no check on WhichPage.
                if(result.isResult()){
                    FreeLancerProjectDetailsActivity.RefreshViews();
                    dismiss();
                }else{
                    // The server's error text is shown, and the dialog stays open for another
                    // attempt.
                    UsableFunctions.showSnack(getActivity(),result.getError());
                }
            }

            @Override
            public void onFailure(Call<finish_work> call, Throwable t) {
                // Covers transport and conversion errors, with the same message as the null-body
                // case.
                UsableFunctions.showSnack(getActivity(),"ارتباط با مشکل روبرو شد");
                progress.dismiss();
            }
        });
        // Runs right after enqueue, before the response arrives.
        System.gc();
    }


    /**
     * Returns whatever onCreateView or setDialog stored last, or null before either runs.
     */
    public static DialogFragment getDialogFragment() {
        return dialog;
    }
    public static void setDialog(DialogFragment diag) {
        dialog = diag;
    }
    /**
     * Only an explicit dismiss() can close the dialog; back presses and outside taps are ignored.
     */
    public void setWindowSetting(){
        getDialog().setCancelable(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
}
