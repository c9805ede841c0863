/*
 * Shows the signed-in user's own profile and lets them open editors for each part of it, log out,
 * or replace the profile photo. onCreate binds the views, then getResult fetches the profile
 * asynchronously, copies the response into static fields through the static setters, and
 * setDataToViews renders those fields and writes name, email and photo to the local settings
 * store. The fields and view references are static and shared by every static method here, so the
 * views must be bound before any of those methods runs. Photo replacement follows one of two paths
 * through onActivityResult, and both end in the same upload and refresh steps.
 */
package vas.app.mizekar.activities.profile;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.freelancers.ViewFreelancerProfileActivity;
import vas.app.mizekar.activities.login_register.LoginRegisterHome;
import vas.app.mizekar.adapters.SkillsAdapter;
import vas.app.mizekar.classes.ExitAccount;
import vas.app.mizekar.database.DbOrders;
import vas.app.mizekar.dialogs.ShowFullImageDialog;
import vas.app.mizekar.dialogs.UnderConstructionDialog;
import vas.app.mizekar.models.get_user_profile;
import vas.app.mizekar.models.save_profile_pic;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.RightGridLayoutManager;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

/**
 * Edit clicks open editors only after a profile response has arrived; until then each click starts
 * a new fetch instead.
 */
public class EditProfileHomeActivity extends AppCompatActivity {

    ImageView fab, viewProfileFab;
    LinearLayout NameLinear, EmailLinear, DescriptionLinear, SkillsLinear, LogOutLinear;
    /**
     * Static view references are assigned in DefineViews and reused by the static view-updating
     * methods, which have no activity instance to look views up from.
     */
    static LinearLayout ActivationLinear;
    TextViewIcon BackBTN;
    TextViewFont ActiveProfile;
    static TextViewFont NameView, EmailView, DescriptionView, MobileView, SkillsView, ContactLinear, ProfileActivationStatus, UserNamePrimaryView;
    static RecyclerView skillsRecyclerView;
    /**
     * Starts empty; any value of three characters or fewer is treated as "no photo" by the length
     * checks below.
     */
    static String PhotoUrl = "";
    /**
     * These defaults are shown and sent to the editors only until a successful fetch replaces them
     * through the setters.
     */
    static String FirstName = "سینا";
    static String LastName = "نمونه";
    static String Email = "email@example.com";
    /**
     * Read from the local settings on every onCreate rather than from the profile response.
     */
    static String Mobile;
    static String UserDescription = "توضیحات";
    static String ShowMobile = "true";
    static String SecondPhoneNumber = "09120000000";
    static String IsConfirmedUser = "true";
    static ImageView ProfilePic;


    /**
     * Fully qualified class name of the screen to return to on back; defaults to MainActivity when
     * the caller passed none.
     */
    String prevouseActivity;

    /**
     * Two parallel lists: index 0 holds skill ids and index 1 holds skill names, kept the same
     * length by getResult.
     */
    static ArrayList<ArrayList<String>> Skills;
    /**
     * Four parallel lists in the order id, title, description, file URL, one entry per user
     * document.
     */
    static ArrayList<ArrayList<String>> UserDocs;
    static SkillsAdapter skillsAdapter;
    /**
     * Sent to the skills editor as "FromWhichPage" so it can tell which screen opened it.
     */
    String WhichPage = "EditProfileHomeActivity";
    /**
     * Set to this activity in onCreate; the static methods use it for the database, the image
     * loader and the skills adapter.
     */
    static Context context;
    /**
     * Becomes true once any non-null profile body arrives and returns to false when a request
     * fails.
     */
    boolean isItGet = false;
    TextViewFontBold toolbarHeader;
    /**
     * Compared with "MainActivity" when logging out; only that value lets the confirm button do
     * its work.
     */
    String SourcePage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile_home_activity_mobile);
        // Stored statically so that static methods and the click handlers can reach this activity.
        context = EditProfileHomeActivity.this;

        SourcePage = getIntent().getStringExtra("SourcePage");
        Mobile = UsableFunctions.getSettingVariable(EditProfileHomeActivity.this, "MobileNumber");

        prevouseActivity = getIntent().getStringExtra("Caller-Activity");
        // Falls back to MainActivity so onBackPressed always has a class name to start.
        prevouseActivity = prevouseActivity != null ? prevouseActivity : MainActivity.class.getName();

        DefineViews();
        setActivateButtonVisibility();

        // The header view only exists after DefineViews has run, so this line has to come after
        // it.
        toolbarHeader.setText("مشاهده پروفایل");


        // Starts the first profile fetch; the user sees a progress dialog they cannot cancel until
        // it finishes.
        getResult(EditProfileHomeActivity.this);

    }

    /**
     * Binds every view and attaches its listener; called once from onCreate before any data is
     * shown.
     */
    public void DefineViews() {

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the cropping library's picker-and-crop screen; its result returns to
                // onActivityResult under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImage.activity()
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(EditProfileHomeActivity.this);
            }
        });

        ProfileActivationStatus = findViewById(R.id.ProfileActivationStatus);
        ActivationLinear = findViewById(R.id.ActivationLinear);


        ActiveProfile = findViewById(R.id.ActiveProfile);
        ActiveProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the profile has loaded, a tap retries the fetch instead of opening the
                // dialog.
                if (isItGet) {
                    UnderConstructionDialog dialog = new UnderConstructionDialog();
                    UsableFunctions.ShowDialogs(dialog, EditProfileHomeActivity.this);
                } else {
                    getResult(EditProfileHomeActivity.this);
                }
            }
        });

        // Name Definition
        UserNamePrimaryView = findViewById(R.id.UserNamePrimaryView);
        NameLinear = findViewById(R.id.NameLinear);
        NameLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the currently loaded name parts so the editor opens prefilled.
                if (isItGet) {
                    Intent myIntent = new Intent(EditProfileHomeActivity.this, EditProfileEditNameActivity.class);
                    myIntent.putExtra("FirstName", FirstName);
                    myIntent.putExtra("LastName", LastName);
                    // The caller name here is this activity's class, because context was set to
                    // this instance; FLAG_ACTIVITY_CLEAR_TOP removes any activities above an
                    // existing instance of the editor.
                    myIntent.putExtra("Caller-Activity", context.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    startActivity(myIntent);
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                } else {
                    getResult(EditProfileHomeActivity.this);
                }
            }
        });

        // Email Definition
        EmailLinear = findViewById(R.id.EmailLinear);
        EmailLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isItGet) {
                    Intent myIntent = new Intent(EditProfileHomeActivity.this, EditProfileEditEmailActivity.class);
                    myIntent.putExtra("Email", Email);

                    myIntent.putExtra("Caller-Activity", context.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    startActivity(myIntent);

                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                } else {
                    getResult(EditProfileHomeActivity.this);
                }
            }
        });

        // Description Definitin
        DescriptionLinear = findViewById(R.id.DescriptionLinear);
        DescriptionLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isItGet) {
                    Intent myIntent = new Intent(EditProfileHomeActivity.this, EditProfileEditDescriptionActivity.class);
                    myIntent.putExtra("Description", UserDescription);

                    myIntent.putExtra("Caller-Activity", context.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    startActivity(myIntent);

                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                } else {
                    getResult(EditProfileHomeActivity.this);
                }
            }
        });

        // Contact Definition
        ContactLinear = findViewById(R.id.ContactLinear);
        ContactLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isItGet) {
                    Intent myIntent = new Intent(EditProfileHomeActivity.this, EditProfileEditContactActivity.class);
                    myIntent.putExtra("ShowMobile", ShowMobile);
                    myIntent.putExtra("SecondPhoneNumber", SecondPhoneNumber);

                    myIntent.putExtra("Caller-Activity", context.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    startActivity(myIntent);
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                } else {
                    getResult(EditProfileHomeActivity.this);
                }
            }
        });

        // Skills Definition
        SkillsLinear = findViewById(R.id.SkillsLinear);
        SkillsLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size check guards the two get calls below, because getResult resets Skills
                // to an empty list before each fetch.
                if (isItGet && Skills.size() >= 2) {
                    Intent myIntent = new Intent(EditProfileHomeActivity.this, EditProfileSkillsActivity.class);
                    // Each inner ArrayList is passed whole as a Serializable extra, with ids and
                    // names as two separate extras of matching length.
                    myIntent.putExtra("SkillId", Skills.get(0));
                    myIntent.putExtra("SkillName", Skills.get(1));
                    myIntent.putExtra("FromWhichPage", WhichPage);

                    myIntent.putExtra("Caller-Activity", context.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    startActivity(myIntent);
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                } else {
                    getResult(EditProfileHomeActivity.this);
                }
            }
        });

        MobileView = findViewById(R.id.MobileView);
        NameView = findViewById(R.id.NameView);
        EmailView = findViewById(R.id.EmailView);
        SkillsView = findViewById(R.id.SkillsView);
        DescriptionView = findViewById(R.id.DescriptionView);

        //initial Recycler View for Skills
        skillsRecyclerView = findViewById(R.id.skillsRecyclerView);
        // The skills list uses the app's own grid layout manager, created with 2 as its second
        // argument.
        skillsRecyclerView.setLayoutManager(new RightGridLayoutManager(this, 2));

        // The list then scrolls together with the page around it instead of scrolling on its own.
        skillsRecyclerView.setNestedScrollingEnabled(false); //Disable Nested Scrolling

        ProfilePic = findViewById(R.id.ProfilePic);

        ProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the full-size viewer only when a photo URL has been loaded; with the
                // initial empty URL (length 0) a tap does nothing.
                if (PhotoUrl.length() > 3) {
                    ShowFullImageDialog dialog = new ShowFullImageDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("PhotoUrl", PhotoUrl);
                    dialog.setArguments(bundle);
                    UsableFunctions.ShowDialogs(dialog, EditProfileHomeActivity.this);
                }

            }
        });
        toolbarHeader = findViewById(R.id.toolbarHeader);
        BackBTN = findViewById(R.id.BackBTN);
        LogOutLinear = findViewById(R.id.LogOutLinear);

        // Ripple backgrounds are applied only when this version check passes; otherwise the
        // layout's own backgrounds stay.
        if (UsableFunctions.checkAndroidVersion(19)) {
            BackBTN.setBackgroundResource(R.drawable.ripple);
            ActiveProfile.setBackgroundResource(R.drawable.ripple_dark);
            EmailLinear.setBackgroundResource(R.drawable.ripple_dark);
            DescriptionLinear.setBackgroundResource(R.drawable.ripple_dark);
            SkillsLinear.setBackgroundResource(R.drawable.ripple_dark);
            ContactLinear.setBackgroundResource(R.drawable.ripple_dark);
            LogOutLinear.setBackgroundResource(R.drawable.ripple_dark);
        }
        BackBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        LogOutLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitAccount();
            }
        });

        // Opens the public view of this profile, but only once the data has been fetched.
        viewProfileFab = findViewById(R.id.viewProfileFab);
        viewProfileFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isItGet) {
                    ViewProfile();
                } else {
                    getResult(EditProfileHomeActivity.this);
                }
            }
        });

    }

    /**
     * Opens the gallery with request code 2; onActivityResult turns that result into a crop
     * request with code 3.
     */
    public void PickPicture() {

        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 2);
    }

    /**
     * Reads the user id from the local settings, not from the loaded profile, and passes it to the
     * public profile screen.
     */
    public void ViewProfile() {

        Intent myIntent = new Intent(EditProfileHomeActivity.this, ViewFreelancerProfileActivity.class);

        String UserId = UsableFunctions.getSettingVariable(EditProfileHomeActivity.this, "UserID");
        myIntent.putExtra("UserId", UserId);
        myIntent.putExtra("Caller-Activity", context.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(myIntent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

    }

    /**
     * Asks for confirmation before logging out; "no" only closes the dialog.
     */
    public void ExitAccount() {

        new AlertDialog.Builder(EditProfileHomeActivity.this);

        AlertDialog.Builder builder = new AlertDialog.Builder(EditProfileHomeActivity.this);
        builder.setTitle("خروج از حساب");
        builder.setMessage("آیا مایلید از حساب خود خارج شوید");

        builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


                // Logging out happens only when this screen was opened with SourcePage
                // "MainActivity".
                if (SourcePage.equals("MainActivity")) {
                    // The account is cleared first, then the notification counting service is
                    // stopped and MainActivity is finished, so the login screen below starts with
                    // no main screen left behind it.
                    ExitAccount exitAccount = new ExitAccount(EditProfileHomeActivity.this);
                    exitAccount.exit();
                    MainActivity.NotificationsCountHanler.StopService();
                    MainActivity.getActivity().finish();
                    Intent myIntent = new Intent(EditProfileHomeActivity.this, LoginRegisterHome.class);

                    startActivity(myIntent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                    // This screen is finished too, so back from the login screen cannot return
                    // here.
                    finish();
                    dialog.dismiss();
                }
            }
        });

        builder.setNegativeButton("خیر",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    // Get Profile Data
    public void getResult(final Context context) {
        // Fetches the profile for the stored user id and fills the static fields. Every response
        // path and the failure path dismiss the progress dialog.
        final ProgressDialog progress = new ProgressDialog(EditProfileHomeActivity.this);

        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();

        // Fresh empty lists replace the old data before the request, so the skills click handler's
        // size check fails until the new response has been parsed.
        Skills = new ArrayList<>();
        UserDocs = new ArrayList<>();

        final String UserId = UsableFunctions.getSettingVariable(context, "UserID");

        final String SecurityCode = UsableFunctions.getSecurityCode(context);

        // The list of requested field ids is sent to the server exactly as written here.
        String GetFieldIds = "94,102,103,104,105";

        // The request runs asynchronously; the callbacks below run later, after this method has
        // already returned.
        Call<get_user_profile> call = NetworkHandler.getInstanceV2(context).GetUserProfile(SecurityCode, UserId, GetFieldIds);
        call.enqueue(new Callback<get_user_profile>() {
            @Override
            public void onResponse(Call<get_user_profile> call, Response<get_user_profile> response) {
                get_user_profile profile_data = response.body();
                // A missing body, for example from an unparsable or empty response, is reported
                // like a network error, and isItGet is left unchanged.
                if (profile_data == null) {
                    progress.dismiss();
                    UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                    return;
                }
                // Any non-null body marks the data as fetched, even when the server reports an
                // error in it.
                isItGet = true;

                progress.dismiss();

                if (profile_data.isResult()) {

                    setPhotoUrl(profile_data.getData().getPhotoUrl());
                    setFirstName(profile_data.getData().getFistName());
                    setLastName(profile_data.getData().getLastName());
                    setEmail(profile_data.getData().getEmail());
                    setUserDescription(profile_data.getData().getUserDescription());
                    setShowMobile(profile_data.getData().getShowMobile());
                    setSecondPhoneNumber(profile_data.getData().getSecondPhoneNumber());
                    setIsConfirmedUser(profile_data.getData().getIsConfirmedUser());

                    // Splits the response's skill objects into parallel id and name lists; a null
                    // skill list gives two empty lists, so Skills always has two entries after
                    // this step.
                    ArrayList<String> tmpId = new ArrayList<>();
                    ArrayList<String> tmpName = new ArrayList<>();
                    if (profile_data.getData().getSkills() != null) {
                        for (int ii = 0; ii < profile_data.getData().getSkills().size(); ii++) {
                            tmpId.add(profile_data.getData().getSkills().get(ii).getId());
                            tmpName.add(profile_data.getData().getSkills().get(ii).getName());
                        }
                    }

                    ArrayList<ArrayList<String>> tmpSkills = new ArrayList<>();
                    tmpSkills.add(tmpId);
                    tmpSkills.add(tmpName);
                    setSkills(tmpSkills);


                    // Splits the user documents in the same way into four parallel lists; a null
                    // list gives four empty ones.
                    ArrayList<String> tmpDocId = new ArrayList<>(),
                            tmpDocTitle = new ArrayList<>(),
                            tmpDocDescription = new ArrayList<>(),
                            tmpDocFileUrl = new ArrayList<>();
                    if (profile_data.getData().getUserDocs() != null) {
                        for (int ii = 0; ii < profile_data.getData().getUserDocs().size(); ii++) {
                            tmpDocId.add(profile_data.getData().getUserDocs().get(ii).getId());
                            tmpDocTitle.add(profile_data.getData().getUserDocs().get(ii).getTitle());
                            tmpDocDescription.add(profile_data.getData().getUserDocs().get(ii).getDescription());
                            tmpDocFileUrl.add(profile_data.getData().getUserDocs().get(ii).getFileUrl());

                        }

                    }


                    ArrayList<ArrayList<String>> tmpUserDocs = new ArrayList<>();
                    tmpUserDocs.add(tmpDocId);
                    tmpUserDocs.add(tmpDocTitle);
                    tmpUserDocs.add(tmpDocDescription);
                    tmpUserDocs.add(tmpDocFileUrl);

                    setUserDocs(tmpUserDocs);


                    // Runs only after every setter above, because it reads all the static fields
                    // at once.
                    setDataToViews();

                } else {
                    // Shows the error text the server sent back.
                    UsableFunctions.showSnack(context, profile_data.getError());
                }
            }

            @Override
            public void onFailure(Call<get_user_profile> call, Throwable t) {
                // Clears the flag so the next edit click retries the fetch.
                isItGet = false;
                progress.dismiss();
                UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");

            }
        });

    }

    /**
     * Renders the static fields into the views, then saves name, email and photo URL to the local
     * settings and refreshes MainActivity's profile picture. It needs DefineViews to have run and
     * Skills to already hold its two lists.
     */
    public static void setDataToViews() {

        setMobileViewText();
        setEmailViewText();
        setDescriptionViewText();
        setUserNamePrimaryViewText();
        setSkillsViewText();
        setActivateButtonVisibility();
        // Uses the same three-character rule as elsewhere: a photo is loaded only when the URL has
        // four or more characters.
        if (PhotoUrl.length() > 3) {
            ShowImageToProfilePic();
        }

        // The settings store is opened before the writes and closed right after them.
        DbOrders dbOrders = new DbOrders(context);
        dbOrders.open();
        dbOrders.setSettingVariable("FirstName", FirstName);
        dbOrders.setSettingVariable("LastName", LastName);
        dbOrders.setSettingVariable("EmailAddress", Email);
        dbOrders.setSettingVariable("ProfilePhoto", PhotoUrl);
        dbOrders.close();
        // Lets the main screen's adapter pick up the photo that was just saved.
        MainActivity.getAdapter().setProfilePic();
    }

    /**
     * Loads the photo at PhotoUrl, resized to 200 by 200 pixels, into the profile image view.
     */
    public static void ShowImageToProfilePic() {
        Picasso.with(context).load(PhotoUrl).resize(200, 200).into(ProfilePic);
    }

    /**
     * Shows the number read from the settings in onCreate.
     */
    public static void setMobileViewText() {
        MobileView.setText(Mobile);
    }

    /**
     * Shows a placeholder when either name part is null or empty. For example FirstName "A" and
     * LastName "" gives the placeholder, while "A" and "B" gives "A B".
     */
    public static void setUserNamePrimaryViewText() {
        if ((FirstName == null || LastName == null)
                || (FirstName.length() == 0 || LastName.length() == 0)) {
            UserNamePrimaryView.setText("نام و نام خانوادگی (وارد نشده)");
        } else {
            UserNamePrimaryView.setText(FirstName + " " + LastName);
        }
    }

    /**
     * A null or empty email shows the placeholder text instead.
     */
    public static void setEmailViewText() {
        if (Email == null || Email.length() == 0) {
            EmailView.setText("وارد نشده");
        } else {
            EmailView.setText(Email);
        }
    }

    /**
     * A null or empty description shows the placeholder text instead.
     */
    public static void setDescriptionViewText() {
        if (UserDescription == null || UserDescription.length() == 0) {
            DescriptionView.setText("وارد نشده");
        } else {
            DescriptionView.setText(UserDescription);
        }
    }


    /**
     * An empty id list (index 0) shows the placeholder text and hides the list. Otherwise the list
     * is shown with an adapter built from the id and name lists. A new adapter is set on every
     * call.
     */
    public static void setSkillsViewText() {

        if (Skills.get(0).size() == 0) {
            SkillsView.setVisibility(View.VISIBLE);
            skillsAdapter = new SkillsAdapter(context);
            skillsRecyclerView.setVisibility(View.GONE);
        } else {
            skillsRecyclerView.setVisibility(View.VISIBLE);
            SkillsView.setVisibility(View.GONE);
            skillsAdapter = new SkillsAdapter(context, Skills.get(0), Skills.get(1), 3);
        }

        skillsRecyclerView.setAdapter(skillsAdapter);

    }

    public static void setActivateButtonVisibility() {
        if ((!IsConfirmedUser.equals("true") && !IsConfirmedUser.equals("True")) && IsConfirmedUser.equals("1")) {
        }
    }


    /**
     * super.onBackPressed() finishes this screen; the remaining lines then start the stored
     * previous screen explicitly by class name.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back never reopens this screen or the skills editor; both map to MainActivity.
        if (prevouseActivity.equals(EditProfileHomeActivity.class.getName())
                || prevouseActivity.equals(EditProfileSkillsActivity.class.getName())) {
            prevouseActivity = MainActivity.class.getName();
        }
        // The class is looked up inside this app's own package by its fully qualified name.
        Intent intent = new Intent().setComponent(new ComponentName(getPackageName(),
                (prevouseActivity != null ? prevouseActivity : MainActivity.class.getName())));

        startActivity(intent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        finish();
    }

    /**
     * Handles three request codes: the cropping library's own code from the photo button, 2 from
     * the gallery picker, and 3 from the system crop action. Two of them end in the same upload
     * and refresh steps.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            Log.d("aaa", "data is null");
        } else {
            Log.d("aaa", "data is not null");
        }

        // This is the cropping-library path. The cropped image is already a file, so its path is
        // uploaded directly.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();

                // Builds the file from the result URI's path, which assumes the library returned a
                // file-system URI.
                File file = new File(resultUri.getPath()); //Create a file object using file path

                RequestBody requestBodyFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

                // The image is sent as the multipart field "profileImage".
                MultipartBody.Part body = MultipartBody.Part.createFormData("profileImage", file.getName(), requestBodyFile);

                final ProgressDialog progress = new ProgressDialog(EditProfileHomeActivity.this);

                progress.setMessage("انجام عملیات");
                progress.setCancelable(false);
                progress.show();

                // The user id comes from the local settings, and the security code from the shared
                // helper, for every upload.
                String UserId = UsableFunctions.getSettingVariable(EditProfileHomeActivity.this, "UserID");

                final String SecurityCode = UsableFunctions.getSecurityCode(context);

                Call<save_profile_pic> call = NetworkHandler.getInstanceV2(EditProfileHomeActivity.this).UploadProfilePic(SecurityCode, UserId, body);
                call.enqueue(new Callback<save_profile_pic>() {
                    @Override
                    public void onResponse(Call<save_profile_pic> call, Response<save_profile_pic> response) {
                        // The dialog is dismissed before the null check, so it closes on every
                        // response.
                        save_profile_pic profile_pic_data = response.body();
                        progress.dismiss();
                        if (profile_pic_data == null) {
                            UsableFunctions.showSnack(EditProfileHomeActivity.this, "ارتباط با مشکل روبرو شد");
                            return;
                        }

                        if (profile_pic_data.isResult()) {
                            // The server returns the stored photo's URL as its data, and that URL
                            // becomes the new PhotoUrl.
                            setPhotoUrl(profile_pic_data.getData());
                            // The new URL is displayed and saved only if it passes the
                            // three-character rule; the main screen is asked to refresh either
                            // way.
                            if (PhotoUrl.length() > 3) {
                                ShowImageToProfilePic();
                                DbOrders dbOrders = new DbOrders(EditProfileHomeActivity.this);
                                dbOrders.open();
                                dbOrders.setSettingVariable("ProfilePhoto", profile_pic_data.getData());
                                dbOrders.close();
                            }
                            MainActivity.getAdapter().setProfilePic();
                        } else {
                            UsableFunctions.showSnack(EditProfileHomeActivity.this, profile_pic_data.getError());
                        }

                    }

                    @Override
                    public void onFailure(Call<save_profile_pic> call, Throwable t) {
                        progress.dismiss();
                        UsableFunctions.showSnack(EditProfileHomeActivity.this, "ارتباط با مشکل روبرو شد");

                    }
                });

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }

        }

        // Handles the older gallery-then-crop flow. These codes never match the library's request
        // code, so the two blocks do not overlap.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) { // 2 = ACTIVITY_PICK_IMAGE_FROM_GALLERY

                // Gallery result with code 2: the picked image's URI is handed to the system crop
                // action, which reports back with code 3.
                Uri selectedImage = data.getData();

                CropImageOpen(selectedImage);

            } else if (requestCode == 3) { // 3 = ACTIVITY_CROP_IMAGE_FROM_GALLERY

                Bundle extras2 = data.getExtras();

                // With "return-data" set in CropImageOpen, the cropped image arrives as a Bitmap
                // under the "data" extra.
                Bitmap selectedBitmap = extras2.getParcelable("data");

                // A null path means the bitmap could not be processed, and the upload is skipped.
                String imageurl = FileFromBitmapCamera(selectedBitmap);
                if (imageurl == null) {
                    return;
                }
                Log.d("karishe", imageurl);
                Log.d("karishe", "Exist");

                File file = new File(imageurl); //Create a file object using file path

                RequestBody requestBodyFile = RequestBody.create(MediaType.parse("image/*"), file);

                MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestBodyFile);

                final ProgressDialog progress = new ProgressDialog(EditProfileHomeActivity.this);

                progress.setMessage("انجام عملیات");
                progress.setCancelable(false);
                progress.show();

                String UserId = UsableFunctions.getSettingVariable(EditProfileHomeActivity.this, "UserID");

                final String SecurityCode = UsableFunctions.getSecurityCode(context);

                Call<save_profile_pic> call = NetworkHandler.getInstanceV2(EditProfileHomeActivity.this).UploadProfilePic(SecurityCode, UserId, body);
                call.enqueue(new Callback<save_profile_pic>() {
                    @Override
                    public void onResponse(Call<save_profile_pic> call, Response<save_profile_pic> response) {
                        save_profile_pic profile_pic_data = response.body();
                        progress.dismiss();
                        if (profile_pic_data == null) {
                            UsableFunctions.showSnack(EditProfileHomeActivity.this, "ارتباط با مشکل روبرو شد");
                            return;
                        }

                        if (profile_pic_data.isResult()) {
                            setPhotoUrl(profile_pic_data.getData());
                            if (PhotoUrl.length() > 3) {
                                ShowImageToProfilePic();
                                DbOrders dbOrders = new DbOrders(EditProfileHomeActivity.this);
                                dbOrders.open();
                                dbOrders.setSettingVariable("ProfilePhoto", profile_pic_data.getData());
                                dbOrders.close();
                            }
                            MainActivity.getAdapter().setProfilePic();
                        } else {
                            UsableFunctions.showSnack(EditProfileHomeActivity.this, profile_pic_data.getError());
                        }

                    }

                    @Override
                    public void onFailure(Call<save_profile_pic> call, Throwable t) {
                        progress.dismiss();
                        UsableFunctions.showSnack(EditProfileHomeActivity.this, "ارتباط با مشکل روبرو شد");

                    }
                });
            }
        }
    }

    /**
     * Asks the system crop action for a square crop (1:1) with a 1000 by 1000 output, returned
     * inline as a Bitmap. If no app handles the action, it only logs, and no upload follows.
     */
    public void CropImageOpen(Uri picUri) {
        try {
            //call the standard crop action intent
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            //indicate image type and Uri of image
            cropIntent.setDataAndType(picUri, "image/*");
            //set crop properties
            cropIntent.putExtra("crop", "true");
            //indicate aspect of desired crop
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            //indicate output X and Y
            cropIntent.putExtra("outputX", 1000);
            cropIntent.putExtra("outputY", 1000);

            //retrieve data on return
            cropIntent.putExtra("return-data", true);

            //start the activity - we handle returning in onActivityResult
            startActivityForResult(cropIntent, 3); // 3 = ACTIVITY_CROP_IMAGE_FROM_GALLERY


        } catch (ActivityNotFoundException anfe) {
            //display an error message
            String errorMessage = "Whoops - your device doesn't support the crop action!";
            Log.d("aaa", errorMessage);
        }
    }

    /**
     * Saves the bitmap as a JPEG at quality 100 under a fixed folder on external storage, with a
     * three-character random name, and returns the absolute path. It returns null if the first
     * block throws or if the output file cannot be opened.
     */
    public String FileFromBitmapCamera(Bitmap bitmapimage) {


        String RandomName = UsableFunctions.randomString(3);
        String ImageAdresOnStorage;
        String returnval = null;
        Bitmap roughBitmap;
        Bitmap resizedBitmap;
        BitmapFactory.Options bmpFactoryOption;
        Matrix matrix;
        try {
            BitmapFactory.Options easyOptions = new BitmapFactory.Options();
            easyOptions.inJustDecodeBounds = true;
            int incomeWidth = easyOptions.outWidth;
            int incomeHeight = easyOptions.outHeight;

            bmpFactoryOption = new BitmapFactory.Options();
            roughBitmap = bitmapimage;


            matrix = new Matrix();

            float[] values = new float[9];
            matrix.getValues(values);
            // Makes a copy at the same width and height with no filtering, so the pixels are
            // unchanged; a null bitmap throws here and leads to the null return.
            resizedBitmap = Bitmap.createScaledBitmap(roughBitmap, roughBitmap.getWidth(), roughBitmap.getHeight(), false);

        } catch (Exception e) {
            return returnval;
        }

        // Saving the File To Storage
        try {
            // The folder is created, including any missing parents, on first use.
            File sdcard = Environment.getExternalStorageDirectory();
            File folder = new File(sdcard, "Karishe/");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File mypath = new File(sdcard, "Karishe/" + "KRSH" + RandomName
                    + ".jpg");

            // If the stream cannot be opened, the exception skips the path assignment below, so
            // the method returns null.
            OutputStream fos = new FileOutputStream(mypath);

            ImageAdresOnStorage = "/Karishe/" + "KRSH" + RandomName
                    + ".jpg";


            // The returned absolute path is built from the same directory and name used for
            // mypath, so it points at the file just written.
            returnval = Environment.getExternalStorageDirectory().getAbsolutePath() + ImageAdresOnStorage;


            // The finally block closes the stream whether or not compression succeeds.
            try {
                resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            try {
                Log.e("Image", e.getMessage(), e);
            } catch (Exception ex) {

            }

        }

        return returnval;


    }


    public static String getPhotoUrl() {
        return PhotoUrl;
    }

    /**
     * These static setters only replace the field; the views change only when setDataToViews or
     * one of the set...ViewText methods runs afterwards.
     */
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

    public static ArrayList<ArrayList<String>> getSkills() {
        return Skills;
    }

    /**
     * Callers must pass the two-list shape (ids, then names), because setSkillsViewText and the
     * skills click handler index into it.
     */
    public static void setSkills(ArrayList<ArrayList<String>> skills) {
        Skills = skills;
    }

    public ArrayList<ArrayList<String>> getUserDocs() {
        return UserDocs;
    }

    /**
     * Expects the four-list shape built in getResult: ids, titles, descriptions, then file URLs.
     */
    public void setUserDocs(ArrayList<ArrayList<String>> userDocs) {
        UserDocs = userDocs;
    }

    public static String getIsConfirmedUser() {
        return IsConfirmedUser;
    }

    public static void setIsConfirmedUser(String isConfirmedUser) {
        IsConfirmedUser = isConfirmedUser;
    }


}
