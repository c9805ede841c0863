/*
 * Shows a confirmation, which cannot be cancelled, after a proposal is accepted, and does its work
 * when dismissed. If FreelancerProjectProposalDetailsActivity opened it, that activity is
 * finished. FreeLancerProjectDetailsActivity is then refreshed on every dismiss.
 */
package vas.app.mizekar.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.myprojects.freelancer_project_details.FreeLancerProjectDetailsActivity;
import vas.app.mizekar.activities.myprojects.freelancer_project_details.FreelancerProjectProposalDetailsActivity;

public class MyProposalConfirmedDialog extends DialogFragment {
    View view;
    String FromWhichPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.my_proposal_confirmed_dialog, container, false);
        // FromWhichPage is read here, so onDismiss depends on onCreateView having run first.
        FromWhichPage=getArguments().getString("FromWhichPage");
        setWindowSetting();
        return view;
    }
    public void setWindowSetting(){
        getDialog().setCancelable(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if(FromWhichPage.equals("FreelancerProjectProposalDetailsActivity")){
            FreelancerProjectProposalDetailsActivity.getActivity().finish();
        }


        FreeLancerProjectDetailsActivity.RefreshViews();
    }
}
