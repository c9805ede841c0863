/*
 * Shows the proposals on a project to the freelancer who owns it, and lets the freelancer confirm
 * their own pending proposal through a server call. The static views and adapter are bound in
 * onCreateView through DefineViews. After that, the static setters setProposalsAdapter and
 * setYourProposal fill them from parallel lists and strings. onResume asks
 * FreeLancerProjectDetailsActivity to push its data once that activity reports it has data.
 * Confirming goes from the Confirm button to AskForConfirm, then ConfirmIt, then
 * ConfirmProposalAction. Tapping the own-proposal card opens
 * FreelancerProjectProposalDetailsActivity through ShowProposalDetails.
 */
package vas.app.mizekar.activities.myprojects.freelancer_project_details.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.myprojects.freelancer_project_details.FreeLancerProjectDetailsActivity;
import vas.app.mizekar.activities.myprojects.freelancer_project_details.FreelancerProjectProposalDetailsActivity;
import vas.app.mizekar.adapters.my_projects.freelancer_projects.FreelancerProjectProposalsAdapter;
import vas.app.mizekar.classes.ProjectStatuses;
import vas.app.mizekar.classes.ProposalStatuses;
import vas.app.mizekar.dialogs.MyProposalConfirmedDialog;
import vas.app.mizekar.models.confrim_proposal;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.MakeTextViewSeperator;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;
import vas.app.mizekar.usefulclasses.WrappingLayoutManager;

public class FreelancerProjectProposalsFragment extends Fragment {


    /**
     * These views are static, so all instances share them and the static setters can reach them
     * without a fragment reference. They hold whatever the most recent DefineViews call found, and
     * they stay null until onCreateView has run at least once.
     */
    static TextViewFont MyProposalNameView, MyProposalOfferDateViewView,MyProposalPriceView, MyProposalTimeView,ConfirmBtn;
    static MakeTextViewSeperator MyProposalPriceSpView;
    static ImageView MyProposalimageView;
    static LinearLayout NoSuggestion,MyProposalmainView, ConfirmLinear;

    View view;
    static RecyclerView ProposalsRecyclerView;
    WrappingLayoutManager PropmLayoutManager;
    /**
     * Replaced on every non-empty setProposalsAdapter call, so it always belongs to the latest
     * data set.
     */
    static FreelancerProjectProposalsAdapter PropAdapter;
    /**
     * Tag passed both to the adapter and, as the "FromWhichPage" argument, to the confirmed
     * dialog, so they can tell which screen they came from.
     */
    static  String WhichPage = "FreelancerProjectProposalsFragment";




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState){

        // The view must be inflated before DefineViews, because DefineViews looks up every child
        // inside it.
        view = inflater.inflate(R.layout.freelancer_project_proposals_fragment_mobile, container, false);
        DefineViews();
        return  view;

    }

    public void DefineViews(){

        MyProposalmainView=(LinearLayout) view.findViewById(R.id.main);
        MyProposalimageView=(ImageView) view.findViewById(R.id.image);
        MyProposalNameView=(TextViewFont) view.findViewById(R.id.Name);
        MyProposalOfferDateViewView=(TextViewFont)  view.findViewById(R.id.OfferDateView);
        MyProposalPriceView =(TextViewFont) view.findViewById(R.id.Price);
        MyProposalTimeView =(TextViewFont) view.findViewById(R.id.Time);

        // Wraps the price view with an empty prefix and a suffix string; what it does with the
        // text is decided inside MakeTextViewSeperator.
        MyProposalPriceSpView =new MakeTextViewSeperator(MyProposalPriceView, "", " تومان");

        NoSuggestion =(LinearLayout)  view.findViewById(R.id.NoSuggestion);
        ProposalsRecyclerView=(RecyclerView)  view.findViewById(R.id.ProposalsRecyclerView);
        // Uses WrappingLayoutManager rather than a plain LinearLayoutManager for the vertical
        // list.
        PropmLayoutManager = new WrappingLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        ProposalsRecyclerView.setLayoutManager(PropmLayoutManager);


        ConfirmLinear = (LinearLayout) view.findViewById(R.id.ConfirmLinear);
        ConfirmBtn =(TextViewFont) view.findViewById(R.id.ConfirmBtn);
        // The ripple background is applied only when UsableFunctions.checkAndroidVersion(19)
        // passes; otherwise the layout's own background stays.
        if(UsableFunctions.checkAndroidVersion(19)){
            ConfirmBtn.setBackgroundResource(R.drawable.ripple_dark);
        }

    }



    /**
     * All list arguments are parallel, and index i of each describes the same proposal. They are
     * handed unchanged to a new FreelancerProjectProposalsAdapter. Id must not be null, because
     * its size alone decides between the empty state and the list.
     */
    public static void setProposalsAdapter(Context context,
                                           String ProjectStatus,
                                           ArrayList<String> Id,
                                           ArrayList<String> Approved,
                                           ArrayList<String> OfferDate,
                                           ArrayList<String> Description,
                                           ArrayList<String> Price,
                                           ArrayList<String> Time,
                                           ArrayList<String> TimeUnit,
                                           ArrayList<String> UserId,
                                           ArrayList<String> UserFullName,
                                           ArrayList<String> ProfilePhoto,
                                           ArrayList<String> Status,
                                           String projectId,
                                           String ProjectTitle

                                           ){
        // With zero proposals the list is hidden and the NoSuggestion placeholder is shown
        // instead, and no adapter is created.
        if(Id.size()==0){

            ProposalsRecyclerView.setVisibility(View.GONE);
            NoSuggestion.setVisibility(View.VISIBLE);

        }else{
            ProposalsRecyclerView.setVisibility(View.VISIBLE);
            NoSuggestion.setVisibility(View.GONE);

            PropAdapter = new FreelancerProjectProposalsAdapter(
                    context,
                    WhichPage,
                    ProjectStatus,
                    Id,
                    Approved,
                    OfferDate,
                    Description,
                    Price,
                    Time,
                    TimeUnit,
                    UserId,
                    UserFullName,
                    ProfilePhoto,
                    Status,
                    projectId,
                    ProjectTitle
            );


            ProposalsRecyclerView.setAdapter(PropAdapter);
        }

    }

    /**
     * Fills the card for the freelancer's own proposal. ProjectStatus and MyProposalStatus must be
     * non-null, because equals is called on them. The final parameters are captured by the click
     * listeners built below.
     */
    public static void setYourProposal(final Context context,
                                       final  String ProjectId,
                                       final String ProjectStatus,
                                       final String MyProposalId,
                                       String MyProposalApproved,
                                       String MyProposalOfferDate,
                                       String MyProposalDescription,
                                       String MyProposalPrice,
                                       String MyProposalTime,
                                       String MyProposalTimeUnit,
                                       final String MyProposalUserId,

                                       String MyProposalUserFullName,
                                       String MyProposalProfilePhoto,
                                       final String MyProposalStatus

                                       ){
        // Turns true only when both the project and the proposal are in their DarEntezarTaeed
        // state; it then decides whether the confirm row is shown.
        boolean IsConfirmShow=false;
        MyProposalOfferDateViewView.setText("تاریخ ارسال پیشنهاد: "+MyProposalOfferDate);

        // A non-empty photo URL is loaded by Picasso at 200x200 pixels. A null or empty URL falls
        // back to the bundled profile_ic drawable.
        if(MyProposalProfilePhoto!=null && MyProposalProfilePhoto.length()>0) {
            Picasso.with(context)
                    .load(MyProposalProfilePhoto)
                    .resize(200,200)
                    .into(MyProposalimageView);
        }else {
            MyProposalimageView.setImageResource(R.drawable.profile_ic);
        }
        // Both branches set the name view in the same way. It shows a fixed pending text in the
        // project_status_waiting_for_freelancer colour only when the project status and the
        // proposal status both equal DarEntezarTaeed; in every other case it is hidden.
        if(MyProposalUserFullName!=null && !MyProposalUserFullName.equals(" ") && !MyProposalUserFullName.equals("")) {
            if(ProjectStatus.equals(ProjectStatuses.DarEntezarTaeed)){
                if(MyProposalStatus.equals(ProposalStatuses.DarEntezarTaeed)) {
                    MyProposalNameView.setVisibility(View.VISIBLE);
                    MyProposalNameView.setText("منتظر تایید شما");
                    MyProposalNameView.setTextColor(context.getResources().getColor(R.color.project_status_waiting_for_freelancer));
                    IsConfirmShow=true;
                }else{
                    MyProposalNameView.setVisibility(View.GONE);
                }
            }else{
                MyProposalNameView.setVisibility(View.GONE);
            }
        }else {


            if(ProjectStatus.equals(ProjectStatuses.DarEntezarTaeed)){
                if(MyProposalStatus.equals(ProposalStatuses.DarEntezarTaeed)) {
                    MyProposalNameView.setVisibility(View.VISIBLE);
                    MyProposalNameView.setText("منتظر تایید شما");
                    IsConfirmShow=true;
                    MyProposalNameView.setTextColor(context.getResources().getColor(R.color.project_status_waiting_for_freelancer));
                }else{
                    MyProposalNameView.setVisibility(View.GONE);
                }
            }else{
                MyProposalNameView.setVisibility(View.GONE);
            }


        }

        // The listener is set again on each call, so a later call replaces the proposal id that an
        // earlier call captured.
        if(IsConfirmShow){
                ConfirmLinear.setVisibility(View.VISIBLE);
                ConfirmBtn.setVisibility(View.VISIBLE);
                ConfirmBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AskForConfirm(context,MyProposalId);
                    }
                });
        }else{
                ConfirmLinear.setVisibility(View.GONE);
                ConfirmBtn.setVisibility(View.GONE);
        }


        // A null or empty price is shown as "0" rather than left blank.
        if(MyProposalPrice!=null && MyProposalPrice.length()>0) {
            MyProposalPriceView.setText(MyProposalPrice);
        }else{
            MyProposalPriceView.setText("0");
        }


        // Time unit codes: 1 = days, 3 = weeks, 4 = months
        if(MyProposalTime!=null){
            if(MyProposalTimeUnit.equals("1")){
                MyProposalTimeView.setText(MyProposalTime+" روز");
            }else if(MyProposalTimeUnit.equals("3")){
                MyProposalTimeView.setText(MyProposalTime+" هفته");
            }else if(MyProposalTimeUnit.equals("4")){
                MyProposalTimeView.setText(MyProposalTime+" ماه");
            }

        }else{
            MyProposalTimeView.setText("نامشخص");

        }



        if(UsableFunctions.checkAndroidVersion(19)){
            MyProposalmainView.setBackgroundResource(R.drawable.ripple_dark);
        }

        // Tapping anywhere on the own-proposal card opens the details screen with the values
        // captured by this call.
        MyProposalmainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowProposalDetails(context,ProjectId,ProjectStatus, MyProposalUserId,MyProposalId,MyProposalStatus);
            }
        });

    }
    /**
     * Asks for confirmation before any network call. Only the positive button goes on to
     * ConfirmIt, and both buttons close the dialog.
     */
    public static void AskForConfirm(final Context context,final String ProposalId){
        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("تایید نهایی");
        builder.setMessage("آیا تمایل دارید کار را تایید کنید؟");
        builder.setPositiveButton("بله",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // ConfirmIt is started before dismiss. Its progress dialog and callbacks
                        // use the outer context, not this dialog.
                        ConfirmIt(context,ProposalId);
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Sends the confirm request for ProposalId. It uses the stored security code and the "UserID"
     * setting, along with two fixed codes. The request runs asynchronously through Retrofit's
     * enqueue.
     */
    public static void ConfirmIt(final Context context, String ProposalId){

        final ProgressDialog progress= new ProgressDialog(context);
        progress.setMessage("انجام عملیات");
        // The progress dialog cannot be cancelled, so the user stays blocked until one of the two
        // callbacks dismisses it.
        progress.setCancelable(false);
        progress.show();

        String SecurityCode = UsableFunctions.getSecurityCode(context);
        Call<confrim_proposal> call = NetworkHandler
                .getInstanceV2(context)
                .ConfirmProposal(SecurityCode,ProposalId,
                        UsableFunctions.getSettingVariable(context,"UserID")
                        ,"106","308"
                );

        call.enqueue(new Callback<confrim_proposal>() {
            @Override
            public void onResponse(Call<confrim_proposal> call, Response<confrim_proposal> response) {

                // The body is null when the HTTP response is not successful or cannot be parsed,
                // and that case falls through to the connection-error message below.
                confrim_proposal confirmProposal = response.body();

                progress.dismiss();

                // On success the confirmed dialog opens. Otherwise the server's error text, or the
                // connection message when there is no body, is shown in a snackbar.
                if(confirmProposal!=null && confirmProposal.isResult()){
                    ConfirmProposalAction(context);
                }else{
                    UsableFunctions.showSnack(context,confirmProposal!=null ? confirmProposal.getError() : "ارتباط با مشکل روبرو شد");
                }


            }

            @Override
            public void onFailure(Call<confrim_proposal> call, Throwable t) {
                // Network or conversion failures never reach onResponse, so the progress dialog
                // has to be dismissed here too.
                progress.dismiss();
                UsableFunctions.showSnack(context,"ارتباط با مشکل روبرو شد");
            }
        });
    }

    /**
     * Opens MyProposalConfirmedDialog with the page tag as its only argument;
     * UsableFunctions.ShowDialogs does the actual showing.
     */
    public static void ConfirmProposalAction(final Context context){
        MyProposalConfirmedDialog ToDeleteStatus = new MyProposalConfirmedDialog();
        Bundle args = new Bundle();
        args.putString("FromWhichPage",WhichPage);
        ToDeleteStatus.setArguments(args);
        UsableFunctions.ShowDialogs(ToDeleteStatus, context);
    }
    /**
     * Builds the intent for the proposal details screen. The project id is sent twice, under
     * "ProjectId" and under "PID".
     */
    public static void ShowProposalDetails(Context context,
                                           String ProjectId,
                                           String ProjectStatus,
                                           String ProposalUserId,
                                           String ProposalId,
                                           String ProposalStatus
                                           ){
        Intent myIntent = new Intent(context, FreelancerProjectProposalDetailsActivity.class);
        myIntent.putExtra("ProjectId",ProjectId);
        myIntent.putExtra("ProjectStatus",ProjectStatus);

        myIntent.putExtra("ProposalUserId",ProposalUserId);
        myIntent.putExtra("ProposalId",ProposalId);
        myIntent.putExtra("ProposalStatus",ProposalStatus);
        myIntent.putExtra("PID",ProjectId);


        // The project status overrides the proposal status shown in the details screen
        if(ProjectStatus.equals(ProjectStatuses.AnjamShode)){
            myIntent.putExtra("ProposalStatus",ProposalStatuses.AnjamShode);
        }else if(
                ProjectStatus.equals(ProjectStatuses.DarHaleAnjam)||
                        ProjectStatus.equals(ProjectStatuses.DarEntezarePayaneFreelancer) ||
                        ProjectStatus.equals(ProjectStatuses.DarEntezarePayaneKarfarma)
                ){
            myIntent.putExtra("ProposalStatus",ProposalStatuses.DarHaleAnjam);
        }

        context.startActivity(myIntent);
        // The cast requires the context to be an AppCompatActivity; any other Context throws
        // ClassCastException here, after the activity has already been started.
        AppCompatActivity ctx = (AppCompatActivity) context;
        ctx.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repopulates the views on each resume, but only after the hosting activity reports its
        // data has arrived. Before that, the static setters are left to be called when the data
        // loads.
        if(FreeLancerProjectDetailsActivity.isDataGet()){
            FreeLancerProjectDetailsActivity.setProposalsFragmentDataToViews();
        }

    }
}
