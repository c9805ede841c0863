/*
 * Shows an employer one freelancer's proposal for a project and lets the employer accept it or
 * open a chat with the freelancer. onCreate reads the project and proposal ids and statuses from
 * the launching Intent and calls getResult. getResult fetches the proposal details, copies them
 * into static fields and calls setDataToViews to fill the screen. The accept button runs
 * ShowAcceptQuestion, then AcceptIt, then ConfirmProposalAction, and works only after a successful
 * fetch has set isItGet. StartChat and onBackPressed read the same static fields and PID to build
 * the Intents for the chat screen and the project detail screen.
 */
package vas.app.mizekar.activities.myprojects.emplyee_project_details;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.messages.ChatActivity;
import vas.app.mizekar.classes.ProjectStatuses;
import vas.app.mizekar.classes.ProposalStatuses;
import vas.app.mizekar.dialogs.ProposalAcceptedDialog;
import vas.app.mizekar.models.accept_project;
import vas.app.mizekar.models.add_conversation;
import vas.app.mizekar.models.get_proposal_details;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.MakeTextViewSeperator;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class EmployeeProjectProposalDetailsActivity extends AppCompatActivity {
    /**
     * Static so getActivity and other classes can reach the live screen; onDestroy clears it only
     * while it still points at the instance being destroyed.
     */
    static AppCompatActivity Activity;
    static Context context;

    static String WhichPage = "EmployeeProjectProposalDetailsActivity";

    /**
     * Static copies of the last fetched proposal's employer and freelancer data, written by
     * getResult and read by setDataToViews, StartChat and ConfirmProposalAction; a newer instance
     * overwrites them.
     */
    static String EmployerUserId, EmployerFistName, EmployerLastName, EmployerEmail, EmployerMobile, EmployerPhotoUrl, EmployerShowMobile, EmployerSecondPhoneNumber;
    static String EmployerUserDescription, EmployerIsConfirmedUser, EmployerDoneProjects, FreelancerDoneProjects;
    static String FreelancerUserId, FreelancerFistName, FreelancerLastName, FreelancerEmail, FreelancerMobile, FreelancerPhotoUrl, FreelancerShowMobile, FreelancerSecondPhoneNumber;
    static String FreelancerUserDescription, FreelancerIsConfirmedUser;

    static String ProposalDate, ProposalDescription, Price, Time, TimeUnit, Approved;

    static String ProjectTitle;
    static String ProjectStatus;

    /**
     * Project id used for chat and back navigation; it falls back to the ProjectId extra when no
     * PID extra is given.
     */
    String PID;
    public String ProjectId, ProposalUserId, ProposalId, ProposalStatus;
    TextViewFontBold toolbarHeader;

    TextViewFont EmailView,FreelancerProposalStatusView;
    TextViewFont PhoneNumberView;
    TextViewIcon BackBTN;
    ImageView FreelancerProfilePicImg;
    LinearLayout AcceptProposal;
    TextViewFont ProposalDesriptionView;
    TextViewFont FreelancerUserNameView;
    TextViewFont FreelancerUserStatusView;
    TextViewFontBold PriceView;
    TextViewFontBold TimeView;
    TextViewFont ProposalDateView;
    TextViewFont FreelancerDoneProjectsView;
    TextViewFont addChatBTN;

    LinearLayout AcceptProposalLinear;

    /**
     * Gate for the accept button: set true when a details or accept response arrives, and reset to
     * false when the response has no result or the call fails.
     */
    boolean isItGet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.employee_project_proposal_details_activity);

        context = EmployeeProjectProposalDetailsActivity.this;

        // Both statuses come from the launching screen, not the server, so the visibility rules in
        // setDataToViews follow what the caller passed.
        ProjectId = getIntent().getStringExtra("ProjectId");
        ProjectStatus = getIntent().getStringExtra("ProjectStatus");
        ProposalUserId = getIntent().getStringExtra("ProposalUserId");
        ProposalId = getIntent().getStringExtra("ProposalId");
        ProposalStatus = getIntent().getStringExtra("ProposalStatus");
        PID = getIntent().getStringExtra("PID");
        // Callers may send only ProjectId, so PID takes that value and chat and back navigation
        // still get a project id.
        if (PID == null) {
            PID = getIntent().getStringExtra("ProjectId");
        }
        ProjectTitle = getIntent().getStringExtra("ProjectTitle");

        Activity = EmployeeProjectProposalDetailsActivity.this;

        // Views must be bound before the header text is set and before getResult can fill them.
        DefineViews();
        toolbarHeader.setText("مشخصات پیشنهاد");
        getResult();
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced the static references, so they are cleared
        // only when they still point at this instance.
        if (Activity == this) {
            Activity = null;
        }
        if (context == this) {
            context = null;
        }
        super.onDestroy();
    }

    public void DefineViews() {
        toolbarHeader = (TextViewFontBold) findViewById(R.id.toolbarHeader);
        BackBTN = (TextViewIcon) findViewById(R.id.BackBTN);
        PhoneNumberView = (TextViewFont) findViewById(R.id.PhoneNumberView);
        EmailView = (TextViewFont) findViewById(R.id.EmailView);
        FreelancerProposalStatusView = (TextViewFont) findViewById(R.id.FreelancerProposalStatusView);
        FreelancerProfilePicImg = (ImageView) findViewById(R.id.FreelancerProfilePicImg);
        ProposalDesriptionView = (TextViewFont) findViewById(R.id.ProposalDesriptionView);
        FreelancerUserNameView = (TextViewFont) findViewById(R.id.FreelancerUserNameView);
        FreelancerUserStatusView = (TextViewFont) findViewById(R.id.FreelancerUserStatusView);
        PriceView = (TextViewFontBold) findViewById(R.id.Price);
        TimeView = (TextViewFontBold) findViewById(R.id.Time);
        ProposalDateView = (TextViewFont) findViewById(R.id.ProposalDateView);
        addChatBTN = (TextViewFont) findViewById(R.id.startChatBTN);
        addChatBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartChat();
            }
        });
        FreelancerDoneProjectsView = (TextViewFont) findViewById(R.id.FreelancerDoneProjectsView);
        AcceptProposalLinear = (LinearLayout) findViewById(R.id.AcceptProposalLinear);
        AcceptProposal = (LinearLayout) findViewById(R.id.AcceptProposal);

        AcceptProposal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a successful details fetch the status and freelancer fields may be
                // missing, so the click shows an error snack instead.
                if (isItGet) {
                    // the project has already been handed over
                    if (ProjectStatus.equals(ProjectStatuses.DarHaleAnjam) || ProjectStatus.equals(ProjectStatuses.AnjamShode)) {
                        UsableFunctions.showSnack(EmployeeProjectProposalDetailsActivity.this, "پروژه قبلا واگذار شده است");
                    } else {
                        ShowAcceptQuestion();
                    }
                } else {
                    UsableFunctions.showSnack(EmployeeProjectProposalDetailsActivity.this, "ارتباط با مشکل روبرو شد");
                }
            }
        });

        // Ripple backgrounds are applied only when UsableFunctions.checkAndroidVersion(19) passes;
        // otherwise the layout's own backgrounds stay.
        if (UsableFunctions.checkAndroidVersion(19)) {
            BackBTN.setBackgroundResource(R.drawable.ripple);
            AcceptProposal.setBackgroundResource(R.drawable.ripple);
        }

        BackBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Asks the server for a conversation between the current user (UserID from settings) and the
     * proposal's author on project PID, then opens ChatActivity with the freelancer's name, photo
     * and id taken from the static fields.
     */
    public void StartChat() {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        // Not cancelable, so the user can't start a second request while this one is running; both
        // callbacks dismiss it.
        progress.show();
        String SecurityCode = "", UserID = UsableFunctions.getSettingVariable(Activity,"UserID");
        NetworkHandler.getInstanceV2(context).AddConversion(SecurityCode,UserID ,PID ,ProposalUserId ).enqueue(new Callback<add_conversation>() {
            @Override
            public void onResponse(Call<add_conversation> call, Response<add_conversation> response) {
                //here we add new chat
                progress.dismiss();
                add_conversation ChatGet = response.body();
                if (ChatGet != null && ChatGet.isResult()) {
                    Integer ChatId = 0;
                    Boolean ChatUnlocked = false;
                    // The server returns the conversation id as text. A negative id marks the chat
                    // as locked: for example "-5" gives ChannelName "-5" and chatUnlocked "false",
                    // while "12" gives "true".
                    ChatId = Integer.parseInt(ChatGet.getData());

                    if (ChatId < 0)
                        ChatUnlocked = false;
                    else {
                        ChatUnlocked = true;
                    }
                    //sendDataToActivity
                     context.startActivity(new Intent(context, ChatActivity.class)
                            .putExtra("ToWhichPage", "ChatActivity")
                            .putExtra("ChannelName",ChatId.toString())
                            .putExtra("chatName",FreelancerFistName + " " +FreelancerLastName)
                            .putExtra("chatProject",ProjectTitle)
                            .putExtra("chatStatus","")
                            .putExtra("chatUserId", FreelancerUserId.toString())
                            .putExtra("projectId", PID)
                            .putExtra("chatImage", FreelancerPhotoUrl)
                            .putExtra("chatUnlocked", ChatUnlocked.toString())
                            .putExtra("Caller-Activity", context.getClass().getName())
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                } else {
                    UsableFunctions.showSnack(context, ChatGet != null ? ChatGet.getError() : "ارتباط با مشکل روبرو شد");
                }
            }

            @Override
            public void onFailure(Call<add_conversation> call, Throwable t) {
                progress.dismiss();
                UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
            }
        });
    }

    /**
     * Loads the proposal identified by ProposalId, copies the response into the static fields and
     * then fills the views; on an empty or unsuccessful body it shows the server's error or a
     * generic message.
     */
    public void getResult() {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();
        progress.show();

        // The language and the two requested-field lists are fixed codes sent to the server as
        // they are.
        String SecurityCode = UsableFunctions.getSecurityCode(context), Language = "309", RequestedEmp = "102,103,104,105", RequestedFree = "102,103,104,105";
        NetworkHandler.getInstanceV2(context).GetProposal(SecurityCode,ProposalId, Language, RequestedFree, RequestedEmp).enqueue(new Callback<get_proposal_details>() {
            @Override
            public void onResponse(Call<get_proposal_details> call, Response<get_proposal_details> response) {
                // Set before the body is checked; the else branch below sets it back to false when
                // the result is unsuccessful.
                isItGet = true;
                progress.dismiss();
                get_proposal_details ResultGet = response.body();
                if (ResultGet != null && ResultGet.isResult()) {
                    Approved = ResultGet.getData().getApproved();
                    ProposalDate = ResultGet.getData().getProposalDate();
                    ProposalDescription =ResultGet.getData().getProposalDescription();
                    Price = ResultGet.getData().getPrice();
                    Time = ResultGet.getData().getTime();
                    TimeUnit = ResultGet.getData().getTimeUnit();

                    EmployerUserId = ResultGet.getData().getEmployerUserId();
                    EmployerFistName = ResultGet.getData().getEmployerFirstName();
                    EmployerLastName = ResultGet.getData().getEmployerLastName();
                    EmployerEmail = ResultGet.getData().getEmployerEmail();
                    EmployerMobile = ResultGet.getData().getEmployerMobile();
                    EmployerPhotoUrl = ResultGet.getData().getEmployerPhotoUrl();
                    EmployerShowMobile = ResultGet.getData().getEmployerShowMobile();
                    EmployerSecondPhoneNumber = ResultGet.getData().getEmployerSecondPhoneNumber();
                    EmployerUserDescription = ResultGet.getData().getEmployerUserDescription();
                    EmployerIsConfirmedUser = ResultGet.getData().getEmployerIsConfirmedUser();
                    EmployerDoneProjects = ResultGet.getData().getEmployerDoneProjects();
                    FreelancerDoneProjects = ResultGet.getData().getFreelancerDoneProjects();

                    FreelancerUserId = ResultGet.getData().getFreelancerUserId();
                    FreelancerFistName = ResultGet.getData().getFreelancerFistName();
                    FreelancerLastName = ResultGet.getData().getFreelancerLastName();
                    FreelancerEmail = ResultGet.getData().getFreelancerEmail();
                    FreelancerMobile = ResultGet.getData().getFreelancerMobile();
                    FreelancerPhotoUrl = ResultGet.getData().getFreelancerPhotoUrl();
                    FreelancerShowMobile = ResultGet.getData().getFreelancerShowMobile();
                    FreelancerSecondPhoneNumber = ResultGet.getData().getFreelancerSecondPhoneNumber();
                    FreelancerUserDescription = ResultGet.getData().getFreelancerUserDescription();
                    FreelancerIsConfirmedUser = ResultGet.getData().getFreelancerIsConfirmedUser();

                    // Called only after every static field above is assigned, because
                    // setDataToViews reads them directly.
                    setDataToViews();


                } else {
                    isItGet = false;
                    UsableFunctions.showSnack(context, ResultGet != null ? ResultGet.getError() : "ارتباط با مشکل روبرو شد");
                }
            }

            @Override
            public void onFailure(Call<get_proposal_details> call, Throwable t) {
                isItGet = false;
                progress.dismiss();
                UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
            }
        });
    }

    /**
     * Fills the screen from the static fields and the two status strings; it shows or hides the
     * accept and chat controls, and shows contact details only once the proposal is past the
     * registered stage.
     */
    public void setDataToViews() {

        // Any of these five project statuses means a proposal has already been taken, so the
        // accept area is hidden and chat is offered. A status in neither branch leaves both views
        // as the layout set them.
        if (ProjectStatus.equals(ProjectStatuses.AnjamShode)
                || ProjectStatus.equals(ProjectStatuses.DarHaleAnjam)
                || ProjectStatus.equals(ProjectStatuses.DarEntezarTaeed)
                || ProjectStatus.equals(ProjectStatuses.DarEntezarePayaneKarfarma)
                || ProjectStatus.equals(ProjectStatuses.DarEntezarePayaneFreelancer)) {
            //if project status is this it shows that the project is accept by someone
            AcceptProposalLinear.setVisibility(View.GONE);
            addChatBTN.setVisibility(View.VISIBLE);
        } else if (ProjectStatus.equals(ProjectStatuses.SabtShode)) {

            addChatBTN.setVisibility(View.GONE);
            // the proposal can still be accepted here
            AcceptProposalLinear.setVisibility(View.VISIBLE);

        }

        Log.d("karishe",ProposalStatus);
        // This chain runs after the project-status block, so the AnjamShode branch can hide the
        // chat button that block made visible.
        if (ProposalStatus.equals(ProposalStatuses.SabtShode)) {
            FreelancerProposalStatusView.setText("ثبت شده");
            // A freshly registered proposal shows no status badge at all.
            FreelancerProposalStatusView.setVisibility(View.GONE);
        } else if (ProposalStatus.equals(ProposalStatuses.DarHaleAnjam)) {
            FreelancerProposalStatusView.setText("در حال انجام");
            FreelancerProposalStatusView.setBackgroundResource(R.drawable.doing_project_in_list_bg);
        } else if (ProposalStatus.equals(ProposalStatuses.AnjamShode)) {
            FreelancerProposalStatusView.setText("انجام شده");
            FreelancerProposalStatusView.setBackgroundResource(R.drawable.done_project_in_list_bg);
            addChatBTN.setVisibility(View.GONE);

        } else if (ProposalStatus.equals(ProposalStatuses.DarEntezarTaeed)) {
            FreelancerProposalStatusView.setText("در انتظار تایید فریلنسر");
            FreelancerProposalStatusView.setBackgroundResource(R.drawable.negotiating_project_in_list_bg);
        } else if (ProposalStatus.equals(ProposalStatuses.DarEntezarePayaneKarfarma)) {
            FreelancerProposalStatusView.setText("در حال انجام");
            FreelancerProposalStatusView.setBackgroundResource(R.drawable.doing_project_in_list_bg);
        } else if (ProposalStatus.equals(ProposalStatuses.DarEntezarePayaneFreelancer)) {
            FreelancerProposalStatusView.setText("در حال انجام");
            FreelancerProposalStatusView.setBackgroundResource(R.drawable.doing_project_in_list_bg);
        }


        // Picasso loads the photo asynchronously and scales it to 500 by 500; a null or empty URL
        // shows the bundled placeholder instead.
        if (FreelancerPhotoUrl != null && FreelancerPhotoUrl.length() > 0) {
            Picasso.with(context).load(FreelancerPhotoUrl).resize(500, 500).into(FreelancerProfilePicImg);
        } else {
            FreelancerProfilePicImg.setImageResource(R.drawable.big_profile_pic);
        }

        // A name counts as missing when either part is empty or a single space; for example first
        // name "Ali" with last name " " shows the placeholder text.
        if (FreelancerFistName.equals(" ") || FreelancerFistName.equals("") || FreelancerLastName.equals(" ") || FreelancerLastName.equals("")) {
            FreelancerUserNameView.setText("نام وارد نشده");
        } else {
            FreelancerUserNameView.setText(FreelancerFistName + " " + FreelancerLastName);
        }

        if (ProposalDescription != null && !ProposalDescription.equals("")) {
            ProposalDesriptionView.setText(ProposalDescription);
        } else {
            ProposalDesriptionView.setText("توضیحات وارد نشده");
        }

        // The server's confirmed flag is accepted as "true", "True" or "1"; any other value shows
        // the not-confirmed badge.
        if (FreelancerIsConfirmedUser.equals("true") || FreelancerIsConfirmedUser.equals("True") || FreelancerIsConfirmedUser.equals("1")) {
            FreelancerUserStatusView.setText("تایید شده");
            FreelancerUserStatusView.setBackgroundResource(R.drawable.accepted_user_bg);
        } else {
            FreelancerUserStatusView.setText("تایید نشده");
            FreelancerUserStatusView.setBackgroundResource(R.drawable.not_accepted_user_bg);
        }

        ProposalDateView.setText("تاریخ پیشنهاد: " + ProposalDate);
        FreelancerDoneProjectsView.setText(FreelancerDoneProjects);

        // The separator helper is given the price view, an empty prefix and a currency suffix
        // before the text is set below.
        new MakeTextViewSeperator(PriceView, "", " تومان");
        // An empty price string is shown as "0".
        if (Price.length() > 0) {
            PriceView.setText(Price);
        } else {
            PriceView.setText("0");
        }

        // Only the TimeUnit codes "1", "3" and "4" get a unit suffix; any other code leaves
        // TimeView as it was. A null Time shows the unknown-duration text.
        if (Time != null) {
            if (TimeUnit.equals("1")) {
                TimeView.setText(Time + " روز");
            } else if (TimeUnit.equals("3")) {
                TimeView.setText(Time + " هفته");
            } else if (TimeUnit.equals("4")) {
                TimeView.setText(Time + " ماه");
            }
        } else {
            TimeView.setText("نامشخص");
        }

        // Contact details stay hidden when either the proposal or the project is still at the
        // registered stage; both must have moved past it.
        if (ProposalStatus.equals(ProposalStatuses.SabtShode) || ProjectStatus.equals(ProjectStatuses.SabtShode)) {
            // contact details stay hidden until the proposal is accepted
        } else {
            //this is done and this proposal is accepted
            if (FreelancerEmail.length() > 0) {
                EmailView.setText(FreelancerEmail);
            } else {
                EmailView.setText("وارد نشده");
            }
            // When the freelancer allows it, the main mobile number is shown; otherwise the second
            // phone number is. For example ShowMobile "0" with SecondPhoneNumber "" shows the
            // not-entered text.
            if (FreelancerShowMobile.equals("True") || FreelancerShowMobile.equals("true") || FreelancerShowMobile.equals("1")) {
                if (FreelancerMobile.length() > 0) {
                    PhoneNumberView.setText(FreelancerMobile);
                } else {
                    PhoneNumberView.setText("وارد نشده");
                }
            } else {
                if (FreelancerSecondPhoneNumber.length() > 0) {
                    PhoneNumberView.setText(FreelancerSecondPhoneNumber);
                } else {
                    PhoneNumberView.setText("وارد نشده");
                }
            }

        }

    }


    /**
     * Asks the employer to confirm before accepting; only the positive button calls AcceptIt, and
     * the negative button just closes the dialog.
     */
    public void ShowAcceptQuestion() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("قبول پیشنهاد");
        builder.setMessage("آیا این پیشنهاد را قبول میکنید؟\n توجه داشته باشید فقط یک پیشنهاد را می توانید تایید کنید. پس از تایید شماره تماس مجری برای شما نمایش داده می شود.");
        builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                AcceptIt();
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
     * Sends the accept request for ProposalId with the current user as the one making the change
     * and fixed status codes; on success it calls ConfirmProposalAction.
     */
    public void AcceptIt() {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();
        // ChangerUserId comes from the stored settings, so the server records which user accepted
        // the proposal.
        String SecurityCode = UsableFunctions.getSecurityCode(context), ChangerUserId = UsableFunctions.getSettingVariable(context,"UserID"),Approved="582";
        String ProposalIds = "106";
        NetworkHandler.getInstanceV2(context).AcceptProposal(SecurityCode,ProposalId, ChangerUserId, ProposalIds, Approved).enqueue(new Callback<accept_project>() {
            @Override
            public void onResponse(Call<accept_project> call, Response<accept_project> response) {
                accept_project ChangeGet = response.body();
                isItGet = true;
                progress.dismiss();
                if (ChangeGet != null && ChangeGet.isResult()) {
                    ConfirmProposalAction();
                } else {
                    // After a failed accept, isItGet stays false, so later accept clicks show the
                    // connection error instead of retrying until the details are loaded again.
                    isItGet = false;
                    UsableFunctions.showSnack(context, ChangeGet != null ? ChangeGet.getError() : "ارتباط با مشکل روبرو شد");
                }
            }

            @Override
            public void onFailure(Call<accept_project> call, Throwable t) {
                isItGet = false;
                progress.dismiss();
                UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
            }
        });
    }

    /**
     * Shows ProposalAcceptedDialog with the freelancer's display name, using the same
     * empty-or-space test as setDataToViews, and with the project id and title.
     */
    public void ConfirmProposalAction() {
        ProposalAcceptedDialog dialog = new ProposalAcceptedDialog();
        Bundle args = new Bundle();
        if (!FreelancerFistName.equals(" ") && !FreelancerFistName.equals("") && !FreelancerLastName.equals(" ") && !FreelancerLastName.equals("")) {
            args.putString("FreelancerNameName", FreelancerFistName + " " + FreelancerLastName);
        } else {
            args.putString("FreelancerNameName", "بدون نام");
        }
        // Uses ProjectId from the Intent, not PID, so it is null when the caller sent only PID.
        args.putString("projectId", ProjectId);
        args.putString("projectTitle", ProjectTitle);

        dialog.setArguments(args);
        UsableFunctions.ShowDialogs(dialog, EmployeeProjectProposalDetailsActivity.this);

    }

    /**
     * Returns the static reference, which is null once the instance that set it has been
     * destroyed.
     */
    public static AppCompatActivity getActivity() {
        return Activity;
    }

    public static void setActivity(AppCompatActivity activity) {
        Activity = activity;
    }


     @Override
    public void onBackPressed() {

        // Opens the project detail screen for PID. CLEAR_TOP reuses an existing instance of that
        // screen in the task and closes the activities above it; super then finishes this screen,
        // and the slide animation replaces the default transition.
        context.startActivity(new Intent(context, EmployeeProjectDetailActivity.class)
                .putExtra("projectId", PID)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

    }

}
