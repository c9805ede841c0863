/*
 * Shows one freelancer's public profile. onCreate reads the "UserId" intent extra, binds the
 * views, sends a Retrofit profile request and hides the proposal section when the profile belongs
 * to the signed-in user. When the response arrives, onResponse copies the profile into static
 * fields, packing skills, documents and ratings into parallel lists, and setDataToViews then fills
 * the header, photo, description, skill grid, rating list and five stars from those fields. The
 * profile data, the context and the user id live in static fields, so the last instance to run
 * onCreate or onResume owns them, and other code can read them through the static getters. A
 * destroyed flag set in onDestroy makes late network callbacks return without touching the
 * dismissed dialog or the views.
 */
package vas.app.mizekar.activities.freelancers;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.adapters.SkillsAdapter;
import vas.app.mizekar.adapters.freelancers.FreeLancerRateAdapter;
import vas.app.mizekar.dialogs.GuestDialog;
import vas.app.mizekar.dialogs.ShowFullImageDialog;
import vas.app.mizekar.dialogs.SuggestProjectToFreelancerDialog;
import vas.app.mizekar.models.get_user_profile;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.RightGridLayoutManager;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;
import vas.app.mizekar.usefulclasses.WrappingLayoutManager;

public class ViewFreelancerProfileActivity extends AppCompatActivity {

    /**
     * Static so that the network callback and the static members can reach it. onCreate and
     * onResume point it at the current instance, and onDestroy clears it only if it still refers
     * to that instance.
     */
    static Context context;
    /**
     * Passed to FreeLancerRateAdapter as the name of the screen it is drawn in.
     */
    static String WhichPage = "ViewFreelancerProfileActivity";

    /**
     * Set from the "UserId" intent extra in onCreate and again in onResume. It is the profile
     * requested from the server, and it is compared with the stored "UserID" setting to detect the
     * user's own profile.
     */
    static String UserId;
    static String Mobile;
    /**
     * Placeholder values that the static setters replace on each successful profile response.
     */
    static String PhotoUrl = "";
    static String FirstName = "کاربر";
    static String LastName = "نمونه";
    static String Email = "email@example.com";
    static String UserDescription = "توضیحات";
    static String ShowMobile = "true";
    static String SecondPhoneNumber = "09120000000";
    static String IsConfirmedUser = "true";
    /**
     * Two parallel lists: index 0 holds skill ids and index 1 holds skill names, and entry i of
     * each describes the same skill.
     */
    static ArrayList<ArrayList<String>> Skills;
    /**
     * Four parallel lists in the order id, title, description and file URL, with one entry per
     * document.
     */
    static ArrayList<ArrayList<String>> UserDocs;
    /**
     * Seven parallel lists in the order user id, first name, last name, rate value, rate text,
     * rate date and profile photo, with one entry per rating. setDataToViews hands each list to
     * the matching FreeLancerRateAdapter setter.
     */
    static ArrayList<ArrayList<String>> UserRates;
    /**
     * Kept as a string and parsed with Double.valueOf only when the stars are coloured.
     */
    static String Rate = "0";

    ImageView ProfilePicImg;
    TextViewFontBold toolbarHeader;
    TextViewIcon BackBTN;
    TextViewFont UserDesriptionView;
    RecyclerView skillsRecyclerView;
    SkillsAdapter skillsAdapter;
    TextViewFont SendProposalBtn;
    TextViewIcon rate1, rate2, rate3, rate4, rate5;
    TextViewFont RateTitle;
    LinearLayout RateLinear;
    RecyclerView ratesRecyclerView;
    FreeLancerRateAdapter ratesAdapter;


    /**
     * True once any response has arrived, including an error result, and false after a network
     * failure. isItGet() exposes it.
     */
    boolean isItGet = false;
    /**
     * Copied from PhotoUrl only in setDataToViews, so it stays empty until a successful response
     * and the photo tap opens nothing before then.
     */
    String shownPhotoUrl = "";
    ProgressDialog progress;
    /**
     * Set in onDestroy; both network callbacks check it before doing anything else.
     */
    boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_freelancer_profile_activity_mobile);
        this.context = this;

        // setDavatBeKarVisibility calls equals on this value right after the request is sent, so
        // it relies on the extra being present.
        this.UserId = getIntent().getStringExtra("UserId");

        // DefineViews creates ratesAdapter and binds every view that setDataToViews writes to, so
        // it has to run before the asynchronous response can arrive.
        DefineViews();
        getResult();

        // Runs without waiting for the response, because it only compares the intent's user id
        // with the stored one.
        setDavatBeKarVisibility();
    }

    // Hides the "send proposal" section when viewing one's own profile
    public void setDavatBeKarVisibility(){
        LinearLayout sendProposalLinear = (LinearLayout)findViewById(R.id.sendProposalLinear);

        String CurrentUserId = UsableFunctions.getSettingVariable(this, "UserID");
        // Equal ids mean the visitor is looking at their own profile, so the proposal section is
        // hidden.
        if (this.UserId.equals(CurrentUserId)){

            sendProposalLinear.setVisibility(View.GONE);

        }else{

            sendProposalLinear.setVisibility(View.VISIBLE);

        }
    }

    public void DefineViews(){
        toolbarHeader = (TextViewFontBold)findViewById(R.id.toolbarHeader);
        BackBTN = (TextViewIcon)findViewById(R.id.BackBTN);
        ProfilePicImg = (ImageView)findViewById(R.id.ProfilePicImg);
        ProfilePicImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The full-size image dialog opens only when the shown photo URL is longer than 3
                // characters. An empty or very short URL makes the tap do nothing.
                if (shownPhotoUrl.length() > 3){
                    ShowFullImageDialog dialog = new ShowFullImageDialog();
                    Bundle args = new Bundle();
                    args.putString("PhotoUrl",shownPhotoUrl);
                    dialog.setArguments(args);
                    UsableFunctions.ShowDialogs(dialog, ViewFreelancerProfileActivity.this);
                }
            }
        });
        UserDesriptionView = (TextViewFont)findViewById(R.id.UserDesriptionView);
        skillsRecyclerView = (RecyclerView)findViewById(R.id.skillsRecyclerView);
        // Skills are laid out in two columns through RightGridLayoutManager.
        RecyclerView.LayoutManager rLayoutManager = new RightGridLayoutManager(this, 2);
        skillsRecyclerView.setLayoutManager(rLayoutManager);
        // Turns nested scrolling off for the skill grid; the rates list below does the same.
        skillsRecyclerView.setNestedScrollingEnabled(false);
        SendProposalBtn = (TextViewFont)findViewById(R.id.SendProposalBtn);

        // Ripple backgrounds are set only when UsableFunctions.checkAndroidVersion(19) returns
        // true; otherwise the layout's own backgrounds stay.
        if (UsableFunctions.checkAndroidVersion(19)){
            BackBTN.setBackgroundResource(R.drawable.ripple);
            SendProposalBtn.setBackgroundResource(R.drawable.ripple);
        }

        BackBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewFreelancerProfileActivity.this.onBackPressed();
            }
        });

        SendProposalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A stored "UserID" of "0" marks a guest, who gets GuestDialog instead of the
                // dialog for suggesting a project.
                if (UsableFunctions.getSettingVariable(ViewFreelancerProfileActivity.this,"UserID").equals("0")){

                    GuestDialog dialog = new GuestDialog();
                    UsableFunctions.ShowDialogs(dialog, ViewFreelancerProfileActivity.this);

                }else{

                    SuggestProjectToFreelancerDialog dialog = new SuggestProjectToFreelancerDialog();
                    UsableFunctions.ShowDialogs(dialog, ViewFreelancerProfileActivity.this);

                }
            }
        });

        rate1 = (TextViewIcon)findViewById(R.id.rate1);
        rate2 = (TextViewIcon)findViewById(R.id.rate2);
        rate3 = (TextViewIcon)findViewById(R.id.rate3);
        rate4 = (TextViewIcon)findViewById(R.id.rate4);
        rate5 = (TextViewIcon)findViewById(R.id.rate5);
        RateTitle = (TextViewFont)findViewById(R.id.RateTitle);
        RateLinear = (LinearLayout)findViewById(R.id.RateLinear);


        ratesRecyclerView = (RecyclerView)findViewById(R.id.ratesRecyclerView);
        // Rating rows are stacked vertically, not reversed, by WrappingLayoutManager.
        WrappingLayoutManager mLayoutManager = new WrappingLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ratesRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter starts empty here. setDataToViews later fills its lists and calls
        // notifyDataSetChanged once data arrives.
        ratesAdapter = new FreeLancerRateAdapter(context, WhichPage);
        ratesRecyclerView.setAdapter(ratesAdapter);




        ratesRecyclerView.setNestedScrollingEnabled(false);
    }

    public void getResult() {

        // The progress dialog cannot be cancelled. Both onResponse and onFailure dismiss it, as
        // does onDestroy.
        progress = new ProgressDialog(this);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();

        // Skills and UserDocs are reset to empty lists before each request. UserRates keeps
        // whatever an earlier response stored until the next successful one replaces it.
        Skills = new ArrayList<>();
        UserDocs = new ArrayList<>();

        // The request carries the security code from UsableFunctions, the requested user id and a
        // fixed comma-separated string.
        String SecurityCode = UsableFunctions.getSecurityCode(this.context);
        // enqueue runs the call asynchronously. Retrofit on Android delivers the callbacks on the
        // main thread, which is why they can dismiss the dialog and update views directly.
        NetworkHandler.getInstanceV2(this.context).GetUserProfile(SecurityCode,this.UserId,"94,102,103,104,105").enqueue(new Callback<get_user_profile>() {
            @Override
            public void onResponse(Call<get_user_profile> call, Response<get_user_profile> response) {
                // Returns at once if the activity is already destroyed, so neither the dismissed
                // dialog nor detached views are touched.
                if (destroyed) return;
                get_user_profile body = response.body();
                isItGet = true;
                progress.dismiss();
                // A null body or a false result skips all copying and shows a snack with the
                // server's error text, or with a generic connection message when there is no body.
                if (body != null && body.isResult()){
                    ViewFreelancerProfileActivity.setPhotoUrl(body.getData().getPhotoUrl());
                    ViewFreelancerProfileActivity.setFirstName(body.getData().getFistName());
                    ViewFreelancerProfileActivity.setLastName(body.getData().getLastName());
                    ViewFreelancerProfileActivity.setEmail(body.getData().getEmail());
                    ViewFreelancerProfileActivity.setUserDescription(body.getData().getUserDescription());
                    ViewFreelancerProfileActivity.setShowMobile(body.getData().getShowMobile());
                    ViewFreelancerProfileActivity.setSecondPhoneNumber(body.getData().getSecondPhoneNumber());
                    ViewFreelancerProfileActivity.setIsConfirmedUser(body.getData().getIsConfirmedUser());
                    ViewFreelancerProfileActivity.setRate(body.getData().getRate());

                    // Skill ids and names are collected in the same order, so index i in both
                    // lists belongs to one skill. A null skill list yields two empty lists rather
                    // than null, which setDataToViews relies on when it checks Skills.get(0).
                    ArrayList<String> tmpId = new ArrayList<>();
                    ArrayList<String> tmpName = new ArrayList<>();
                    if (body.getData().getSkills() != null) {
                        for (int ii = 0; ii < body.getData().getSkills().size(); ii++) {
                            tmpId.add(body.getData().getSkills().get(ii).getId());
                            tmpName.add(body.getData().getSkills().get(ii).getName());
                        }
                    }
                    ArrayList<ArrayList<String>> tmpSkills = new ArrayList<>();
                    tmpSkills.add(tmpId);
                    tmpSkills.add(tmpName);
                    ViewFreelancerProfileActivity.setSkills(tmpSkills);


                    // Documents follow the same pattern with four columns. A null document list
                    // gives four empty lists, so the outer list always has exactly four entries.
                    ArrayList<String> tmpDocId = new ArrayList<>();
                    ArrayList<String> tmpDocTitle = new ArrayList<>();
                    ArrayList<String> tmpDocDescription = new ArrayList<>();
                    ArrayList<String> tmpDocFileUrl = new ArrayList<>();
                    if (body.getData().getUserDocs() != null) {
                        for (int ii = 0; ii < body.getData().getUserDocs().size(); ii++) {
                            tmpDocId.add(body.getData().getUserDocs().get(ii).getId());
                            tmpDocTitle.add(body.getData().getUserDocs().get(ii).getTitle());
                            tmpDocDescription.add(body.getData().getUserDocs().get(ii).getDescription());
                            tmpDocFileUrl.add(body.getData().getUserDocs().get(ii).getFileUrl());
                        }
                    }
                    ArrayList<ArrayList<String>> tmpUserDocs = new ArrayList<>();
                    tmpUserDocs.add(tmpDocId);
                    tmpUserDocs.add(tmpDocTitle);
                    tmpUserDocs.add(tmpDocDescription);
                    tmpUserDocs.add(tmpDocFileUrl);
                    ViewFreelancerProfileActivity.setUserDocs(tmpUserDocs);



                    // Ratings use seven columns in the order setDataToViews reads them back, from
                    // index 0 (user id) to index 6 (photo). Changing this order means changing the
                    // indexes there too.
                    ArrayList<String> tmpUserId = new ArrayList<>();
                    ArrayList<String> tmpFirstName = new ArrayList<>();
                    ArrayList<String> tmpLastName = new ArrayList<>();
                    ArrayList<String> tmpRateValue = new ArrayList<>();
                    ArrayList<String> tmpRateText = new ArrayList<>();
                    ArrayList<String> tmpRateDate = new ArrayList<>();
                    ArrayList<String> tmpProfilePhoto = new ArrayList<>();
                    if (body.getData().getUserRates() != null)
                        for(int ii=0; ii<body.getData().getUserRates().size(); ii++){
                            tmpUserId.add(body.getData().getUserRates().get(ii).getUserId());
                            tmpFirstName.add(body.getData().getUserRates().get(ii).getFirstName());
                            tmpLastName.add(body.getData().getUserRates().get(ii).getLastName());
                            tmpRateValue.add(body.getData().getUserRates().get(ii).getRateValue());
                            tmpRateText.add(body.getData().getUserRates().get(ii).getRateText());
                            tmpRateDate.add(body.getData().getUserRates().get(ii).getRateDate());
                            tmpProfilePhoto.add(body.getData().getUserRates().get(ii).getProfilePhoto());
                        }
                    ArrayList<ArrayList<String>> tmpUserRates = new ArrayList<>();
                    tmpUserRates.add(tmpUserId);
                    tmpUserRates.add(tmpFirstName);
                    tmpUserRates.add(tmpLastName);
                    tmpUserRates.add(tmpRateValue);
                    tmpUserRates.add(tmpRateText);
                    tmpUserRates.add(tmpRateDate);
                    tmpUserRates.add(tmpProfilePhoto);
                    ViewFreelancerProfileActivity.setUserRates(tmpUserRates);




                    // Called only after every static field has been replaced, because it reads
                    // those fields rather than the response body.
                    setDataToViews();

                }else{
                    UsableFunctions.showSnack(context,body != null ? body.getError() : "ارتباط با مشکل روبرو شد");
                }
            }

            @Override
            public void onFailure(Call<get_user_profile> call, Throwable t) {
                if (destroyed) return;
                // A failure clears isItGet and shows a generic message, and the static fields keep
                // their earlier values.
                isItGet = false;
                progress.dismiss();
                UsableFunctions.showSnack(context,"ارتباط با مشکل روبرو شد");
            }
        });

    }

    public void setDataToViews(){
        // Copied before the image loads so the tap handler opens the URL now displayed.
        shownPhotoUrl = PhotoUrl;
        // A null or empty URL shows the bundled big_profile_pic. Otherwise Picasso loads the
        // image, resized to 500 by 500 pixels, into the view.
        if (PhotoUrl != null && PhotoUrl.length() > 0)
            Picasso.with(context).load(PhotoUrl).resize(500,500).into(ProfilePicImg);
        else
            ProfilePicImg.setImageResource(R.drawable.big_profile_pic);

        // A name part that is empty or a single space counts as missing. For example, first name
        // "A" with last name " " shows the placeholder header instead of "A" followed by two
        // spaces.
        if ((FirstName.equals(" ") || FirstName.equals("")) || (LastName.equals(" ") || LastName.equals(""))){
            toolbarHeader.setText("نام وارد نشده");
        }else{
            toolbarHeader.setText(FirstName + " " + LastName);
        }

        if (UserDescription != null && !UserDescription.equals("")){
            UserDesriptionView.setText(UserDescription);
        }else{
            UserDesriptionView.setText("توضیحات وارد نشده");
        }
        // With no skill ids the no-argument SkillsAdapter is used; otherwise the id list, the name
        // list and the value 3 are passed.
        if (Skills.get(0).size() == 0){
            skillsAdapter = new SkillsAdapter(context);
        }else{
            skillsAdapter = new SkillsAdapter(context,Skills.get(0),Skills.get(1),3);
        }

        skillsRecyclerView.setAdapter(skillsAdapter);

        // Indexes 0 to 6 must match the column order built in onResponse.
        ratesAdapter.setUserId(UserRates.get(0));
        ratesAdapter.setFirstName(UserRates.get(1));
        ratesAdapter.setLastName(UserRates.get(2));
        ratesAdapter.setRateValue(UserRates.get(3));
        ratesAdapter.setRateText(UserRates.get(4));
        ratesAdapter.setRateDate(UserRates.get(5));
        ratesAdapter.setProfilePhoto(UserRates.get(6));
        ratesAdapter.notifyDataSetChanged();

        // Both the rating list and its title are hidden when there are no ratings, judged by the
        // size of the user id column.
        if (UserRates.get(0).size() == 0){
            RateLinear.setVisibility(View.GONE);
            RateTitle.setVisibility(View.GONE);
        }else{
            RateLinear.setVisibility(View.VISIBLE);
            RateTitle.setVisibility(View.VISIBLE);
        }

        // Rate is rounded with Math.round, so "3.5" gives 4 and "3.4" gives 3. A value of n
        // colours the first n stars with rate_is_color and the rest with rate_not_color. A rounded
        // value outside 0 to 5 matches no branch and leaves the star colours unchanged.
        if (Math.round(Double.valueOf(Rate)) == 0){

            rate1.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            rate2.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            rate3.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            rate4.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            rate5.setTextColor(context.getResources().getColor(R.color.rate_not_color));

        }else if (Math.round(Double.valueOf(Rate)) == 1){

            rate1.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            rate2.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            rate3.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            rate4.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            rate5.setTextColor(context.getResources().getColor(R.color.rate_not_color));

        }else if (Math.round(Double.valueOf(Rate)) == 2){

            rate1.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            rate2.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            rate3.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            rate4.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            rate5.setTextColor(context.getResources().getColor(R.color.rate_not_color));

        }else if (Math.round(Double.valueOf(Rate)) == 3){

            rate1.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            rate2.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            rate3.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            rate4.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            rate5.setTextColor(context.getResources().getColor(R.color.rate_not_color));

        }else if (Math.round(Double.valueOf(Rate)) == 4){

            rate1.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            rate2.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            rate3.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            rate4.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            rate5.setTextColor(context.getResources().getColor(R.color.rate_not_color));

        }else if (Math.round(Double.valueOf(Rate)) == 5){

            rate1.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            rate2.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            rate3.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            rate4.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            rate5.setTextColor(context.getResources().getColor(R.color.rate_is_color));

        }
    }

    public ImageView getProfilePicImg() {
        return ProfilePicImg;
    }

    public void setProfilePicImg(ImageView profilePicImg) {
        ProfilePicImg = profilePicImg;
    }

    /**
     * Reports whether the last request got any response, as set by the two callbacks.
     */
    public boolean isItGet() {
        return isItGet;
    }

    public void setItGet(boolean itGet) {
        isItGet = itGet;
    }

    public static String getMobile() {
        return Mobile;
    }

    public static void setMobile(String mobile) {
        Mobile = mobile;
    }

    public static String getPhotoUrl() {
        return PhotoUrl;
    }

    public static void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }

    public static String getFirstName() {
        return FirstName;
    }

    public static void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public static String getLastName() {
        return LastName;
    }

    public static void setLastName(String lastName) {
        LastName = lastName;
    }

    public static String getEmail() {
        return Email;
    }

    public static void setEmail(String email) {
        Email = email;
    }

    public static String getUserDescription() {
        return UserDescription;
    }

    public static void setUserDescription(String userDescription) {
        UserDescription = userDescription;
    }

    public static String getShowMobile() {
        return ShowMobile;
    }

    public static void setShowMobile(String showMobile) {
        ShowMobile = showMobile;
    }

    public static String getSecondPhoneNumber() {
        return SecondPhoneNumber;
    }

    public static void setSecondPhoneNumber(String secondPhoneNumber) {
        SecondPhoneNumber = secondPhoneNumber;
    }

    public static String getIsConfirmedUser() {
        return IsConfirmedUser;
    }

    public static void setIsConfirmedUser(String isConfirmedUser) {
        IsConfirmedUser = isConfirmedUser;
    }

    public static ArrayList<ArrayList<String>> getSkills() {
        return Skills;
    }

    public static void setSkills(ArrayList<ArrayList<String>> skills) {
        Skills = skills;
    }

    public static ArrayList<ArrayList<String>> getUserDocs() {
        return UserDocs;
    }

    public static void setUserDocs(ArrayList<ArrayList<String>> userDocs) {
        UserDocs = userDocs;
    }

    /**
     * Plays the slide animations after the default back handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Points the static context and user id back at this instance, since another instance of
        // this screen may have overwritten them while this one was in the background.
        context = this;
        UserId = getIntent().getStringExtra("UserId");
    }

    @Override
    protected void onDestroy() {
        // Set before the dialog is dismissed, so any callback that arrives later returns early.
        destroyed = true;
        if (progress != null) progress.dismiss();
        // Cleared only if it still points at this instance, so a newer instance that took over the
        // static field keeps it.
        if (context == this) context = null;
        super.onDestroy();
    }

    public static ArrayList<ArrayList<String>> getUserRates() {
        return UserRates;
    }

    public static void setUserRates(ArrayList<ArrayList<String>> userRates) {
        UserRates = userRates;
    }

    public static String getRate() {
        return Rate;
    }

    public static void setRate(String rate) {
        Rate = rate;
    }

    /**
     * Returns the static user id, which belongs to the last instance that ran onCreate or
     * onResume.
     */
    public static String getUserId_2() {
        return UserId;
    }

    public static void setUserId(String userId) {
        UserId = userId;
    }
}
