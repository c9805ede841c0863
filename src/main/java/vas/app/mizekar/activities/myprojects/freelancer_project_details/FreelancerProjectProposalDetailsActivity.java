/*
 * Shows one proposal's details to a freelancer and lets them confirm it. onCreate reads project
 * and proposal identifiers, statuses and the title from the intent, binds the views, then
 * getResult fetches the proposal, copies its fields into static strings and calls setDataToViews
 * to render them. Confirming goes from the confirm button through AskForConfirm's yes/no dialog to
 * the static ConfirmIt request, whose success opens MyProposalConfirmedDialog tagged with this
 * page's name. The running instance and its context are kept in static fields so the static
 * methods can reach them, and onDestroy clears them only if they still point at this instance.
 */
package vas.app.mizekar.activities.myprojects.freelancer_project_details;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import vas.app.mizekar.classes.ProjectStatuses;
import vas.app.mizekar.classes.ProposalStatuses;
import vas.app.mizekar.dialogs.MyProposalConfirmedDialog;
import vas.app.mizekar.models.confrim_proposal;
import vas.app.mizekar.models.get_proposal_details;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.MakeTextViewSeperator;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class FreelancerProjectProposalDetailsActivity extends AppCompatActivity {
    TextViewFontBold toolbarHeader;
    TextViewIcon BackBTN;
    /**
     * Static, so every instance shares them. Each successful load overwrites them, and
     * setDataToViews reads only these fields, never the response object. ProjectStatus and
     * ProjectTitle are filled from the intent instead.
     */
    static String Approved, EmployerDoneProjects, EmployerEmail, EmployerFistName, EmployerIsConfirmedUser, EmployerLastName, EmployerMobile, EmployerPhotoUrl, EmployerSecondPhoneNumber, EmployerShowMobile, EmployerUserDescription
            , FreelancerDoneProjects, FreelancerEmail, FreelancerFistName, FreelancerIsConfirmedUser, FreelancerLastName, FreelancerMobile, FreelancerPhotoUrl, FreelancerSecondPhoneNumber, FreelancerShowMobile, FreelancerUserDescription
            , Price, ProjectStatus, ProjectTitle, ProposalDate, ProposalDescription, Time, TimeUnit, EmployerUserId, FreelancerUserId;

    /**
     * Set in onCreate and read or replaced through getActivity and setActivity; onDestroy clears
     * it.
     */
    static AppCompatActivity Activity;
    TextViewFont PhoneNumberView, EmailView, FreelancerProposalStatusView, ProposalDesriptionView, EmployeeUserNameView, EmployeeUserStatusView, ProposalDateView;
    TextViewFontBold PriceView, TimeView;
    String ProjectId, ProposalId, PID, ProposalUserId;
    /**
     * Comes from the intent, not from the server response, and alone decides the status badge and
     * whether the confirm row is shown.
     */
    String ProposalStatus;
    static Context context;
    ImageView EmployeeProfilePicImg;
    /**
     * True only after a load whose response body was non-null and reported a result; it gates the
     * confirm button.
     */
    boolean isItGet = false;
    LinearLayout ConfirmProposalLinear, ConfirmProposal;
    TextViewFont addChatBTN;
    /**
     * Passed to the confirmation dialog as its "FromWhichPage" argument.
     */
    static String WhichPage = "FreelancerProjectProposalDetailsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freelancer_project_proposal_details_activity);
        // The static context must be set before getResult, which uses it for the security code and
        // the network handler.
        context = this;
        ProjectId = getIntent().getStringExtra("ProjectId");
        ProjectStatus = getIntent().getStringExtra("ProjectStatus");
        ProposalUserId = getIntent().getStringExtra("ProposalUserId");
        ProposalId = getIntent().getStringExtra("ProposalId");
        ProposalStatus = getIntent().getStringExtra("ProposalStatus");
        PID = getIntent().getStringExtra("PID");
        ProjectTitle = getIntent().getStringExtra("ProjectTitle");
        Activity = this;
        // Must run before the toolbar text is set, because it is what looks up toolbarHeader.
        DefineViews();
        toolbarHeader.setText("مشخصات پیشنهاد");
        // Started only once the views exist, since the callback writes into them through
        // setDataToViews.
        getResult();
    }

    /**
     * Looks up every view this screen uses and wires the confirm and back buttons.
     */
    public void DefineViews() {
        toolbarHeader = (TextViewFontBold) findViewById(R.id.toolbarHeader);
        BackBTN = (TextViewIcon) findViewById(R.id.BackBTN);
        PhoneNumberView = (TextViewFont) findViewById(R.id.PhoneNumberView);
        EmailView = (TextViewFont) findViewById(R.id.EmailView);
        FreelancerProposalStatusView = (TextViewFont) findViewById(R.id.FreelancerProposalStatusView);
        EmployeeProfilePicImg = (ImageView) findViewById(R.id.EmployeeProfilePicImg);
        ProposalDesriptionView = (TextViewFont) findViewById(R.id.ProposalDesriptionView);
        EmployeeUserNameView = (TextViewFont) findViewById(R.id.EmployeeUserNameView);
        EmployeeUserStatusView = (TextViewFont) findViewById(R.id.EmployeeUserStatusView);
        PriceView = (TextViewFontBold) findViewById(R.id.Price);
        TimeView = (TextViewFontBold) findViewById(R.id.Time);
        ProposalDateView = (TextViewFont) findViewById(R.id.ProposalDateView);
        ConfirmProposalLinear = (LinearLayout) findViewById(R.id.ConfirmProposalLinear);
        ConfirmProposal = (LinearLayout) findViewById(R.id.ConfirmProposal);
        ConfirmProposal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the load is still running, or after it failed, a click shows the
                // connection-error snack instead of asking for confirmation.
                if (isItGet) {
                    // Confirmation is refused with a snack, not a dialog, when the project status
                    // is DarHaleAnjam or AnjamShode. ProjectStatus comes from the intent, not from
                    // the loaded proposal.
                    if (ProjectStatus.equals(ProjectStatuses.DarHaleAnjam) || ProjectStatus.equals(ProjectStatuses.AnjamShode)) {
                        UsableFunctions.showSnack(FreelancerProjectProposalDetailsActivity.this, "پروژه قبلا واگذار شده است");
                    } else {
                        AskForConfirm(ProposalId);
                    }
                } else {
                    UsableFunctions.showSnack(FreelancerProjectProposalDetailsActivity.this, "ارتباط با مشکل روبرو شد");
                }
            }
        });
        // Both buttons get the ripple background only when checkAndroidVersion(19) passes;
        // otherwise they keep the background from the layout.
        if (UsableFunctions.checkAndroidVersion(19)) {
            BackBTN.setBackgroundResource(R.drawable.ripple);
            ConfirmProposal.setBackgroundResource(R.drawable.ripple);
        }
        BackBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the overridden onBackPressed, so the slide-out animation also plays
                // here.
                onBackPressed();
            }
        });
    }

    /**
     * Shows a blocking progress dialog, then requests the proposal by ProposalId with fixed status
     * and attribute-id filters. The result is handled asynchronously in the callback below.
     */
    public void getResult() {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("انجام عملیات");
        // Not cancelable, so the user cannot leave the dialog before the callback answers; each
        // branch of both callbacks dismisses it.
        progress.setCancelable(false);
        progress.show();

        String SecurityCode = UsableFunctions.getSecurityCode(context);
        // This local variable shares its name with the imported ProposalStatuses class and hides
        // that class by simple name inside this method.
        String ProposalStatuses = "309";
        String RequestFreAttIds = "102,103,104,105";
        String RequestEmpAttIds = "102,103,104,105";

        NetworkHandler.getInstanceV2(context).GetProposal(SecurityCode, ProposalId, ProposalStatuses, RequestFreAttIds, RequestEmpAttIds).enqueue(new Callback<get_proposal_details>() {
            @Override
            public void onResponse(Call<get_proposal_details> call, Response<get_proposal_details> response) {
                get_proposal_details fm = response.body();
                // Retrofit returns a null body when the response is unsuccessful. In that case the
                // connection snack is shown and isItGet stays false.
                if (fm == null) {
                    progress.dismiss();
                    UsableFunctions.showSnack(FreelancerProjectProposalDetailsActivity.this, "ارتباط با مشکل روبرو شد");
                    return;
                }
                // Set before the result check and reset in the else branch, so it ends up true
                // only when the result is true.
                isItGet = true;
                progress.dismiss();
                if (fm.isResult()) {
                    // Every field is copied before setDataToViews runs, because that method reads
                    // these statics.
                    Approved = fm.getData().getApproved();
                    ProposalDate = fm.getData().getProposalDate();
                    ProposalDescription = fm.getData().getProposalDescription();
                    Price = fm.getData().getPrice();
                    Time = fm.getData().getTime();
                    TimeUnit = fm.getData().getTimeUnit();

                    EmployerUserId = fm.getData().getEmployerUserId();
                    EmployerFistName = fm.getData().getEmployerFirstName();
                    EmployerLastName = fm.getData().getEmployerLastName();
                    EmployerEmail = fm.getData().getEmployerEmail();
                    EmployerMobile = fm.getData().getEmployerMobile();
                    EmployerPhotoUrl = fm.getData().getEmployerPhotoUrl();
                    EmployerShowMobile = fm.getData().getEmployerShowMobile();
                    EmployerSecondPhoneNumber = fm.getData().getEmployerSecondPhoneNumber();
                    EmployerUserDescription = fm.getData().getEmployerUserDescription();
                    EmployerIsConfirmedUser = fm.getData().getEmployerIsConfirmedUser();
                    EmployerDoneProjects = fm.getData().getEmployerDoneProjects();

                    FreelancerDoneProjects = fm.getData().getFreelancerDoneProjects();
                    FreelancerUserId = fm.getData().getFreelancerUserId();
                    FreelancerFistName = fm.getData().getFreelancerFistName();
                    FreelancerLastName = fm.getData().getFreelancerLastName();
                    FreelancerEmail = fm.getData().getFreelancerEmail();
                    FreelancerMobile = fm.getData().getFreelancerMobile();
                    FreelancerPhotoUrl = fm.getData().getFreelancerPhotoUrl();
                    FreelancerShowMobile = fm.getData().getFreelancerShowMobile();
                    FreelancerSecondPhoneNumber = fm.getData().getFreelancerSecondPhoneNumber();
                    FreelancerUserDescription = fm.getData().getFreelancerUserDescription();
                    FreelancerIsConfirmedUser = fm.getData().getFreelancerIsConfirmedUser();
                    setDataToViews();
                } else {
                    isItGet = false;
                    // The server's own error text is shown as it is.
                    UsableFunctions.showSnack(FreelancerProjectProposalDetailsActivity.this, fm.getError());
                }
            }

            @Override
            public void onFailure(Call<get_proposal_details> call, Throwable t) {
                // A failed call leaves the confirm button refusing clicks.
                isItGet = false;
                progress.dismiss();
                UsableFunctions.showSnack(FreelancerProjectProposalDetailsActivity.this, "ارتباط با مشکل روبرو شد");
            }
        });
    }

    /**
     * Renders the statics loaded by getResult, along with the intent's ProposalStatus and
     * ProjectStatus.
     */
    public void setDataToViews() {
        //Proposal Status Text
        Log.d("aaa", "Proposal Status " + ProposalStatus);
        // The confirm row is hidden for five statuses and shown only for DarEntezarTaeed. Any
        // other status leaves the visibility set by the layout.
        if (ProposalStatus.equals(ProposalStatuses.AnjamShode) || ProposalStatus.equals(ProposalStatuses.DarHaleAnjam) || ProposalStatus.equals(ProposalStatuses.SabtShode)
                || ProposalStatus.equals(ProposalStatuses.DarEntezarePayaneKarfarma) || ProposalStatus.equals(ProposalStatuses.DarEntezarePayaneFreelancer)) {
            Log.d("aaa", "Proposal Status Hiding");
            ConfirmProposalLinear.setVisibility(View.GONE);
        } else if (ProposalStatus.equals(ProposalStatuses.DarEntezarTaeed)) {
            Log.d("aaa", "Proposal Status Showing");
            ConfirmProposalLinear.setVisibility(View.VISIBLE);
        }

        // SabtShode sets a label but hides the badge. Both DarEntezarePayane statuses reuse the
        // DarHaleAnjam text and background. An unmatched status leaves the badge as it was.
        if (ProposalStatus.equals(ProposalStatuses.SabtShode)) {
            FreelancerProposalStatusView.setText("ثبت شده");
            FreelancerProposalStatusView.setVisibility(View.GONE);
        } else if (ProposalStatus.equals(ProposalStatuses.DarHaleAnjam)) {
            FreelancerProposalStatusView.setText("در حال انجام");
            FreelancerProposalStatusView.setBackgroundResource(R.drawable.doing_project_in_list_bg);
        } else if (ProposalStatus.equals(ProposalStatuses.AnjamShode)) {
            FreelancerProposalStatusView.setText("انجام شده");
            FreelancerProposalStatusView.setBackgroundResource(R.drawable.done_project_in_list_bg);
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
        // A null or empty URL falls back to big_profile_pic. Otherwise Picasso loads the photo
        // resized to 500 by 500.
        if (EmployerPhotoUrl != null && EmployerPhotoUrl.length() > 0) {
            Picasso.with(this).load(EmployerPhotoUrl).resize(500, 500).into(EmployeeProfilePicImg);
        } else {
            EmployeeProfilePicImg.setImageResource(R.drawable.big_profile_pic);
        }

        // The placeholder appears if either name is empty or a single space. For example, a first
        // name that is set with an empty last name still shows "نام وارد نشده".
        if (EmployerFistName.equals(" ") || EmployerFistName.equals("") || EmployerLastName.equals(" ") || EmployerLastName.equals("")) {
            EmployeeUserNameView.setText("نام وارد نشده");
        } else {
            EmployeeUserNameView.setText(EmployerFistName + " " + EmployerLastName);
        }

        // A null or empty description shows the "not entered" placeholder.
        if (ProposalDescription != null && !ProposalDescription.equals("")) {
            ProposalDesriptionView.setText(ProposalDescription);
        } else {
            ProposalDesriptionView.setText("توضیحات وارد نشده");
        }

        // Only "true", "True" or "1" count as confirmed; any other value shows the not-confirmed
        // label and background.
        if (EmployerIsConfirmedUser.equals("true") || EmployerIsConfirmedUser.equals("True") || EmployerIsConfirmedUser.equals("1")) {
            EmployeeUserStatusView.setText("تایید شده");
            EmployeeUserStatusView.setBackgroundResource(R.drawable.accepted_user_bg);
        } else {
            EmployeeUserStatusView.setText("تایید نشده");
            EmployeeUserStatusView.setBackgroundResource(R.drawable.not_accepted_user_bg);
        }
        // The date string is shown exactly as the server sent it, after a fixed label.
        ProposalDateView.setText("تاریخ پیشنهاد: " + ProposalDate);

        // The separator helper is attached to PriceView, with an empty string and a toman suffix,
        // before either setText call below.
        new MakeTextViewSeperator(PriceView, "", " تومان");
        // An empty price is shown as "0".
        if (Price.length() > 0) {
            PriceView.setText(Price);
        } else {
            PriceView.setText("0");
        }

        // A null Time shows "نامشخص". Otherwise unit "1" appends days, "3" weeks and "4" months;
        // for example Time "5" with unit "3" gives "5 هفته". Any other unit leaves TimeView
        // unchanged.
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

        // Email and phone are filled only when neither the proposal nor the project is SabtShode;
        // otherwise those views keep their layout text.
        if (ProposalStatus.equals(ProposalStatuses.SabtShode) || ProjectStatus.equals(ProjectStatuses.SabtShode)) {
            //DoNothing
        } else {
            if (EmployerEmail.length() > 0) {
                EmailView.setText(EmployerEmail);
            } else {
                EmailView.setText("وارد نشده");
            }
            // When the employer allows it, the mobile number is shown; otherwise the second phone
            // number is. Either one, when empty, shows "وارد نشده".
            if (EmployerShowMobile.equals("True") || EmployerShowMobile.equals("true") || EmployerShowMobile.equals("1")) {
                if (EmployerMobile.length() > 0) {
                    PhoneNumberView.setText(EmployerMobile);
                } else {
                    PhoneNumberView.setText("وارد نشده");
                }
            } else {
                if (EmployerSecondPhoneNumber.length() > 0) {
                    PhoneNumberView.setText(EmployerSecondPhoneNumber);
                } else {
                    PhoneNumberView.setText("وارد نشده");
                }
            }
        }
    }

    /**
     * Asks the user to confirm. "بله" sends the confirmation and "خیر" only closes the dialog.
     */
    public void AskForConfirm(final String ProposalId) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        AlertDialog.Builder dialogNotification = new android.support.v7.app.AlertDialog.Builder(context);
        dialogNotification.setTitle("تایید نهایی");
        dialogNotification.setMessage("آیا تمایل دارید کار را تایید کنید؟");
        dialogNotification.setPositiveButton("بله", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface p1, int p2) {
                // Uses the static context. ConfirmIt shows its own progress dialog, so dismissing
                // this one afterwards is fine.
                ConfirmIt(context, ProposalId);
                p1.dismiss();
            }
        });
        dialogNotification.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface p1, int p2) {
                p1.dismiss();
            }
        });
        android.support.v7.app.AlertDialog alert = dialogNotification.create();
        alert.show();
    }

    /**
     * Static, and takes the context explicitly. It sends the security code, the proposal id, the
     * stored "UserID" setting and two fixed codes, then reports the outcome through snacks or the
     * confirmation dialog.
     */
    public static void ConfirmIt(final Context context, final String ProposalId) {
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();
        String SecurityCode = UsableFunctions.getSecurityCode(context);
        NetworkHandler.getInstanceV2(context).ConfirmProposal(SecurityCode, ProposalId, UsableFunctions.getSettingVariable(context, "UserID"), "106", "308")
                .enqueue(new Callback<confrim_proposal>() {
                    @Override
                    public void onResponse(Call<confrim_proposal> call, Response<confrim_proposal> response) {
                        confrim_proposal fm = response.body();
                        // Dismissed before any branch, so no outcome leaves the progress dialog
                        // open.
                        progress.dismiss();
                        if (fm == null) {
                            UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                            return;
                        }
                        if (fm.isResult()) {
                            // Reached only when the server reports success; a false result shows
                            // the server's error instead.
                            ConfirmProposalAction(context);
                        } else {
                            UsableFunctions.showSnack(context, fm.getError());
                        }
                    }

                    @Override
                    public void onFailure(Call<confrim_proposal> call, Throwable t) {
                        progress.dismiss();
                        // A network failure shows the generic connection snack and opens no
                        // dialog.
                        UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                    }
                });
    }

    /**
     * Tags the dialog with this page's name under "FromWhichPage" and shows it through ShowDialogs
     * with the given context.
     */
    public static void ConfirmProposalAction(Context context) {
        MyProposalConfirmedDialog errorDialogClass = new MyProposalConfirmedDialog();
        Bundle bundle = new Bundle();
        bundle.putString("FromWhichPage", WhichPage);
        errorDialogClass.setArguments(bundle);

        UsableFunctions.ShowDialogs(errorDialogClass, context);
    }

    /**
     * Returns whichever instance was last stored by onCreate or setActivity, or null after that
     * instance was destroyed.
     */
    public static AppCompatActivity getActivity() {
        return Activity;
    }

    /**
     * Replaces the shared reference; onDestroy of the earlier instance will then leave it alone.
     */
    public static void setActivity(AppCompatActivity activity) {
        Activity = activity;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so the slide transition applies to the closing activity.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points at this instance, so a newer instance created before
        // this one's onDestroy keeps its references.
        if (Activity == this) {
            Activity = null;
        }
        if (context == this) {
            context = null;
        }
    }
}
