/*
 * Shows the employer and project-status side of a freelancer's project page, and lets the
 * freelancer request or confirm the end of the work, or open a chat with the employer.
 * onCreateView inflates the layout and DefineViews copies its widgets into static fields. The
 * static methods then fill those widgets in place, so they work only after the view has been
 * created. On resume the fragment asks FreeLancerProjectDetailsActivity to push its data into the
 * views, but only once that activity reports its data as loaded. The button listeners open dialogs
 * tagged with WhichPage, or run a conversation lookup before opening ChatActivity.
 */
package vas.app.mizekar.activities.myprojects.freelancer_project_details.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.messages.ChatActivity;
import vas.app.mizekar.activities.myprojects.freelancer_project_details.FreeLancerProjectDetailsActivity;
import vas.app.mizekar.classes.ProjectStatuses;
import vas.app.mizekar.dialogs.FreelancerConfirmFinishWorkDialog;
import vas.app.mizekar.dialogs.FreelancerFinishWorkRequestDialog;
import vas.app.mizekar.models.add_conversation;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class FreelancerProjectsManagementFragment extends Fragment {
    View view;
    /**
     * The widget fields are static so the static setters below can reach them without a fragment
     * instance. Each onCreateView overwrites them with the widgets of the newest inflated layout.
     */
    static TextViewFont StatusView;
    static TextViewFont Name;
    static TextViewFont NameView;
    static ImageView rateImage;
    static ImageView image;
    static TextViewIcon rate1;
    static TextViewIcon rate2;
    static TextViewIcon rate3;
    static TextViewIcon rate4;
    static TextViewIcon rate5;
    static LinearLayout StatusLinear;
    static LinearLayout FinishWorkRequest;
    static LinearLayout ConfirmFinishWorkRequest;
    static TextViewFont EmployeeTitle;
    static TextViewFont EmailView;
    static TextViewFont PhoneNumberView;
    static LinearLayout RateLinear;
    static TextViewFont RateTextView;
    /**
     * Sent as the "WhichPage" argument to both finish-work dialogs.
     */
    static String WhichPage="FreelancerProjectsManagementFragment";
    static LinearLayout startChatBTN;
    String ProjectId;



    /**
     * Inflates without attaching to the container, as a fragment must, so the framework can add
     * the returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.freelancer_projects_management_fragment_mobile, container, false);

        // Must run before the view is returned, because onResume and every static setter read the
        // fields it assigns.
        DefineViews();

        return view;
    }


    /**
     * Looks up each widget by id in the inflated view and stores it in its static field. A later
     * call replaces the earlier references.
     */
    public void DefineViews() {
        rateImage=(ImageView)view.findViewById(R.id.rateImage);
        rate1=(TextViewIcon)view.findViewById(R.id.rate1);
        rate2=(TextViewIcon)view.findViewById(R.id.rate2);
        rate3=(TextViewIcon)view.findViewById(R.id.rate3);
        rate4=(TextViewIcon)view.findViewById(R.id.rate4);
        rate5=(TextViewIcon)view.findViewById(R.id.rate5);
        RateTextView=(TextViewFont)view.findViewById(R.id.RateTextView);
        startChatBTN=(LinearLayout)view.findViewById(R.id.startChatBTN);
        RateLinear=(LinearLayout)view.findViewById(R.id.RateLinear);
        PhoneNumberView=(TextViewFont)view.findViewById(R.id.PhoneNumberView);
        EmailView=(TextViewFont)view.findViewById(R.id.EmailView);
        EmployeeTitle=(TextViewFont)view.findViewById(R.id.EmployeeTitle);
        FinishWorkRequest=(LinearLayout)view.findViewById(R.id.FinishWorkRequest);
        ConfirmFinishWorkRequest=(LinearLayout)view.findViewById(R.id.ConfirmFinishWorkRequest);
        image = (ImageView) view.findViewById(R.id.image);
        Name = (TextViewFont) view.findViewById(R.id.Name);
        NameView = (TextViewFont) view.findViewById(R.id.NameView);
        StatusLinear=(LinearLayout)view.findViewById(R.id.StatusLinear);
        StatusView=(TextViewFont)view.findViewById(R.id.StatusView);

        // On devices that pass the version check, the two finish-work buttons get a ripple
        // background. Older versions keep the background from the layout.
        if(UsableFunctions.checkAndroidVersion(19))
        {
            FinishWorkRequest.setBackgroundResource(R.drawable.ripple_dark);
            ConfirmFinishWorkRequest.setBackgroundResource(R.drawable.ripple_dark);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Data may arrive before or after the fragment is shown. If the activity already has it,
        // it is pushed again here so freshly inflated widgets are filled.
        if (FreeLancerProjectDetailsActivity.isDataGet()) {
            FreeLancerProjectDetailsActivity.setManagementFragmentDataToViews();
        }
    }


    /**
     * Asks the server for a conversation between the logged-in user (read from settings as
     * "UserID") and the given employer on this project. A blocking, non-cancelable progress dialog
     * stays up until the request either answers or fails. Context must be able to host dialogs and
     * start activities, because both are done with it.
     */
    public static void StartChat(final Context Context, final String ProjectId, final String ProjectTitle,final String EmployeeUserId, final String EmployeeName, final String EmployeePhotoUrl) {
        final ProgressDialog progress=new ProgressDialog(Context);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();
        String UserID=UsableFunctions.getSettingVariable(Context,"UserID");


        // The call is enqueued, so this method returns at once. The callbacks run later, after the
        // request completes.
        NetworkHandler.getInstanceV2(Context).GetConversion("",UserID,ProjectId,EmployeeUserId).enqueue(new Callback<add_conversation>() {
            @Override
            public void onResponse(Call<add_conversation> call, Response<add_conversation> response) {
                progress.dismiss();
                add_conversation conversation=response.body();
                // A null body, for example from an error response, gets the same generic snackbar
                // as a network failure.
                if(conversation==null)
                {
                    UsableFunctions.showSnack(Context,"ارتباط با مشکل روبرو شد");
                    return;
                }
                // A successful result carries either "0", which shows an alert with a single
                // button that only closes it, or a channel name that is passed to ChatActivity
                // along with the employer's details. NEW_TASK together with CLEAR_TASK clears the
                // existing task before ChatActivity starts, so the caller's class name is sent as
                // "Caller-Activity" instead. A failed result shows the server's error text.
                if(conversation.isResult())
                {
                    // "0" means the server does not allow a conversation yet
                    if(conversation.getData().equals("0"))
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Context);
                        builder.setTitle("");
                        builder.setMessage("در حال حاضر اجازه ی گفتگو با کارفرما را ندارید");
                        builder.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                    else
                        Context.startActivity(new Intent(Context, ChatActivity.class)
                                .putExtra("ToWhichPage", "ChatActivity")
                                .putExtra("ChannelName", conversation.getData())
                                .putExtra("chatName", EmployeeName)
                                .putExtra("chatProject", ProjectTitle)
                                .putExtra("chatUserId", EmployeeUserId)
                                .putExtra("chatStatus", "")
                                .putExtra("chatImage", EmployeePhotoUrl)
                                .putExtra("projectId", ProjectId)
                                .putExtra("Caller-Activity",Context.getClass().getName())
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));

                }
                else
                    UsableFunctions.showSnack(Context,conversation.getError());
            }

            // Dismisses the progress dialog first, so a failed request never leaves the screen
            // blocked.
            @Override
            public void onFailure(Call<add_conversation> call, Throwable t) {
                progress.dismiss();
                UsableFunctions.showSnack(Context,"ارتباط با مشکل روبرو شد");
            }
        });



    }


    /**
     * Fills the employer panel and sets the buttons that depend on the status. ProjectStatus,
     * EmployerEmail, EmployerShowMobile, EmployerMobile, EmployerSecondPhoneNumber and
     * EmployeeName must not be null, since equals or length is called on them directly. The
     * listeners are replaced on each call, so the buttons always act on the latest ProjectId,
     * title and employer.
     */
    public static void setEmoloyee(final Context Context, final String ProjectId, String ProjectStatus, final String EmployeeName, final String EmployeePhotoUrl, String EmployerEmail, String EmployerMobile, String EmployerShowMobile, String EmployerSecondPhoneNumber, final String EmployerUserID, final String ProjectTitle) {

        // Only the two DarEntezarePayane statuses show the status line, each with its own color
        // and text. All other statuses hide it with INVISIBLE, which still reserves its space in
        // the layout.
        if(ProjectStatus.equals(ProjectStatuses.DarEntezarePayaneKarfarma))
        {
            StatusLinear.setVisibility(View.VISIBLE);
            StatusView.setTextColor(Context.getResources().getColor(R.color.project_status_dar_entezare_payane_karfarma));
            StatusView.setText("در انتظار تایید پایان کار کارفرما");
        }
        else if(ProjectStatus.equals(ProjectStatuses.DarEntezarePayaneFreelancer))
        {
            StatusLinear.setVisibility(View.VISIBLE);
            StatusView.setTextColor(Context.getResources().getColor(R.color.project_status_dar_entezare_payane_freelancer));
            StatusView.setText("در انتظار تایید پایان کار فریلنسر");
        }
        else {
            StatusLinear.setVisibility(View.INVISIBLE);
        }



        // An empty email is replaced by a placeholder rather than left blank.
        if(EmployerEmail.length()>0)
            EmailView.setText(EmployerEmail);
        else
            EmailView.setText("وارد نشده");


        // These three checks run in sequence, and a status matches at most one of them. For
        // example, DarEntezarePayaneFreelancer hides the request button and shows the confirm
        // button, while DarHaleAnjam does the reverse. A status not named here leaves both buttons
        // as they were.
        if(ProjectStatus.equals(ProjectStatuses.AnjamShode) || ProjectStatus.equals(ProjectStatuses.DarEntezarTaeed) || ProjectStatus.equals(ProjectStatuses.DarEntezarePayaneKarfarma))
        {
            FinishWorkRequest.setVisibility(View.GONE);
            ConfirmFinishWorkRequest.setVisibility(View.GONE);
        }

        if(ProjectStatus.equals(ProjectStatuses.DarEntezarePayaneFreelancer))
        {
            FinishWorkRequest.setVisibility(View.GONE);
            ConfirmFinishWorkRequest.setVisibility(View.VISIBLE);
        }

        if(ProjectStatus.equals(ProjectStatuses.DarHaleAnjam))
        {
            FinishWorkRequest.setVisibility(View.VISIBLE);
            ConfirmFinishWorkRequest.setVisibility(View.GONE);
        }

        // Only the exact strings "True", "true" or "1" select the main mobile number. Anything
        // else, such as "TRUE" or "0", shows the second number, and either one falls back to a
        // placeholder when empty.
        if(EmployerShowMobile.equals("True") || EmployerShowMobile.equals("true")|| EmployerShowMobile.equals("1"))
        {
            if(EmployerMobile.length()>0)
                PhoneNumberView.setText(EmployerMobile);
            else
                PhoneNumberView.setText("وارد نشده");
        }
        else
        {
            if(EmployerSecondPhoneNumber.length()>0)
                PhoneNumberView.setText(EmployerSecondPhoneNumber);
            else
                PhoneNumberView.setText("وارد نشده");
        }


        // Both null and empty URLs fall back to the bundled profile icon. Otherwise Picasso loads
        // the image asynchronously, scaled to 200×200.
        if(EmployeePhotoUrl!=null&&EmployeePhotoUrl.length()>0)
            Picasso.with(Context).load(EmployeePhotoUrl).resize(200,200).into(image);
        else
            image.setImageResource(R.drawable.profile_ic);

        // A name that is empty or a single space counts as missing. Other whitespace, such as two
        // spaces, is shown as it is.
        if(!EmployeeName.equals(" ")&&!EmployeeName.equals(""))
            Name.setText(EmployeeName);
        else
            Name.setText("نام وارد نشده");

        FinishWorkRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartFinishRequest(Context,ProjectId);
            }
        });
        ConfirmFinishWorkRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AskForConfirmFinish(Context,ProjectId);
            }
        });
        startChatBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartChat(Context,ProjectId,ProjectTitle, EmployerUserID,EmployeeName,EmployeePhotoUrl);
            }
        });
    }
    /**
     * Opens the confirm-finish dialog with ProjectId and WhichPage as its arguments. The same
     * static tag is sent no matter which caller opens it.
     */
    public static void AskForConfirmFinish(Context Context,String ProjectId)
    {
        FreelancerConfirmFinishWorkDialog dialog = new FreelancerConfirmFinishWorkDialog();
        Bundle bundle = new Bundle();
        bundle.putString("ProjectId",ProjectId);
        bundle.putString("WhichPage",WhichPage);
        dialog.setArguments(bundle);

        UsableFunctions.ShowDialogs(dialog,Context);

    }





    /**
     * Opens the finish-request dialog with the same two arguments as AskForConfirmFinish.
     */
    public static void StartFinishRequest(Context Context,String ProjectId)
    {
        FreelancerFinishWorkRequestDialog dialog = new FreelancerFinishWorkRequestDialog();
        Bundle bundle = new Bundle();
        bundle.putString("WhichPage",WhichPage);
        bundle.putString("ProjectId",ProjectId);
        dialog.setArguments(bundle);
        UsableFunctions.ShowDialogs(dialog,Context);

    }


    /**
     * Shows the rating panel with the rater's text, name and photo, and colors five star icons
     * from the rounded rating value. RaterFirstName, RaterLastName and RateValue must not be null.
     * RateValue must also parse as a double, or Double.valueOf throws.
     */
    public static void EnableRate(Context Context,String RaterUserId,String RaterFirstName,String RaterLastName,String RaterProfilePhoto,String RateValue,String RateText,String RateDate)
    {
        Log.d("karishe","Active Rate In Fragment");
        RateLinear.setVisibility(View.VISIBLE);
        RateTextView.setText(RateText);
        // If either part of the name is empty or a single space, the placeholder replaces the
        // whole name. For example, a first name with an empty last name shows only the
        // placeholder.
        if((RaterFirstName.equals(" ")||RaterFirstName.equals("")) || (RaterLastName.equals(" ")||RaterLastName.equals("")))
            NameView.setText("نام وارد نشده");
        else
            NameView.setText(RaterFirstName+" "+RaterLastName);
        if(RaterProfilePhoto!=null&&RaterProfilePhoto.length()>0)
            Picasso.with(Context).load(RaterProfilePhoto).resize(200,200).into(rateImage);
        else
            rateImage.setImageResource(R.drawable.profile_ic);
        // Math.round rounds half up, so "3.5" lights four stars and "2.4" lights two. A value that
        // rounds outside 0 to 5, such as "6" or "-1", matches no branch and leaves the star colors
        // from the previous call.
        if (Math.round(Double.valueOf(RateValue))==0)
        {
            rate1.setTextColor(Context.getResources().getColor(R.color.rate_not_color));
            rate2.setTextColor(Context.getResources().getColor(R.color.rate_not_color));
            rate3.setTextColor(Context.getResources().getColor(R.color.rate_not_color));
            rate4.setTextColor(Context.getResources().getColor(R.color.rate_not_color));
            rate5.setTextColor(Context.getResources().getColor(R.color.rate_not_color));
        }
        else if (Math.round(Double.valueOf(RateValue))==1)
        {
            rate1.setTextColor(Context.getResources().getColor(R.color.rate_is_color));
            rate2.setTextColor(Context.getResources().getColor(R.color.rate_not_color));
            rate3.setTextColor(Context.getResources().getColor(R.color.rate_not_color));
            rate4.setTextColor(Context.getResources().getColor(R.color.rate_not_color));
            rate5.setTextColor(Context.getResources().getColor(R.color.rate_not_color));
        }
        else if (Math.round(Double.valueOf(RateValue))==2)
        {
            rate1.setTextColor(Context.getResources().getColor(R.color.rate_is_color));
            rate2.setTextColor(Context.getResources().getColor(R.color.rate_is_color));
            rate3.setTextColor(Context.getResources().getColor(R.color.rate_not_color));
            rate4.setTextColor(Context.getResources().getColor(R.color.rate_not_color));
            rate5.setTextColor(Context.getResources().getColor(R.color.rate_not_color));
        }
        else if (Math.round(Double.valueOf(RateValue))==3)
        {
            rate1.setTextColor(Context.getResources().getColor(R.color.rate_is_color));
            rate2.setTextColor(Context.getResources().getColor(R.color.rate_is_color));
            rate3.setTextColor(Context.getResources().getColor(R.color.rate_is_color));
            rate4.setTextColor(Context.getResources().getColor(R.color.rate_not_color));
            rate5.setTextColor(Context.getResources().getColor(R.color.rate_not_color));
        }
        else if (Math.round(Double.valueOf(RateValue))==4)
        {
            rate1.setTextColor(Context.getResources().getColor(R.color.rate_is_color));
            rate2.setTextColor(Context.getResources().getColor(R.color.rate_is_color));
            rate3.setTextColor(Context.getResources().getColor(R.color.rate_is_color));
            rate4.setTextColor(Context.getResources().getColor(R.color.rate_is_color));
            rate5.setTextColor(Context.getResources().getColor(R.color.rate_not_color));
        }
        else if (Math.round(Double.valueOf(RateValue))==5)
        {
            rate1.setTextColor(Context.getResources().getColor(R.color.rate_is_color));
            rate2.setTextColor(Context.getResources().getColor(R.color.rate_is_color));
            rate3.setTextColor(Context.getResources().getColor(R.color.rate_is_color));
            rate4.setTextColor(Context.getResources().getColor(R.color.rate_is_color));
            rate5.setTextColor(Context.getResources().getColor(R.color.rate_is_color));
        }

    }

    /**
     * Hides the rating panel with GONE, so it takes no layout space. The name, photo and star
     * colors inside it are not reset.
     */
    public static void DisableRate()
    {
        Log.d("karishe","DeActive Rate In Fragment");
        RateLinear.setVisibility(View.GONE);
    }

}
