/*
 * Confirms to the user that a project was assigned to a freelancer, using a message built from the
 * arguments in a non-cancelable dialog. On dismissal it finishes the proposal details screen
 * through that activity's static accessor. It then either starts the project detail screen for the
 * received project id or asks the existing detail screen to refresh. DefineViews must run before
 * setDataToViews, because the text is written into the view it binds.
 */
package vas.app.mizekar.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.EmployeeProjectDetailActivity;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.EmployeeProjectProposalDetailsActivity;
import vas.app.mizekar.usefulclasses.TextViewFont;

public class ProposalAcceptedDialog extends DialogFragment {

    TextViewFont FreelancerNameView;
    //values in dialog
    String FreelancerNameName;
    View view;

    /**
     * The default "0" is overwritten in setDataToViews; if the argument is absent, getString gives
     * null, which onDismiss treats the same as "0".
     */
    public String projectId = "0";
    public String projectTitle = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.proposal_accept_dialog, container, false);
        setWindowSetting();
        DefineViews();
        setDataToViews();
        return view;
    }

    //set data to views in dialog
    public void setDataToViews() {
        //Recieve Data From Activity That Called this class
        FreelancerNameName = getArguments().getString("FreelancerNameName");
        projectId = getArguments().getString("projectId");
        projectTitle = getArguments().getString("projectTitle");

        // The freelancer name is joined into fixed message text; a null name would appear
        // literally as "null".
        FreelancerNameView.setText("پروژه با موفقیت به " + FreelancerNameName + " واگذار شد. \n اطلاعات تماس کاربر در قسمت مشخصات پیشنهاد قابل مشاهده است. \n در صورت نرسیدن به توافق با پشتیبانی در تماس باشید.");
    }

    //Define views of Class
    public void DefineViews() {
        FreelancerNameView = (TextViewFont) view.findViewById(R.id.FreelancerNameView);
    }

    //setting for dialog window
    public void setWindowSetting() {
        getDialog().setCancelable(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    //when dialog dismissed close proposal details and open or refresh project details
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The proposal details screen is closed first, so the user lands on the project detail
        // screen rather than back on the proposal.
        EmployeeProjectProposalDetailsActivity.getActivity().finish();

        // A real id opens a fresh detail screen for that project; null or "0" instead refreshes
        // the detail screen through its static RefreshViews.
        if (projectId != null && !projectId.equals("0")) {
            Intent myIntent = new Intent(getActivity(), EmployeeProjectDetailActivity.class);
            myIntent.putExtra("projectId", projectId);
            myIntent.putExtra("isStandAlone", "true");
            // The same id is sent under both "projectId" and "PID".
            myIntent.putExtra("PID", projectId);
            myIntent.putExtra("ProjectTitle", projectTitle);
            // CLEAR_TOP removes any activities stacked above an existing detail screen in the
            // task, so the user does not get a duplicate screen on top.
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getActivity().startActivity(myIntent);
        } else {
            EmployeeProjectDetailActivity.RefreshViews();
        }
    }


}
