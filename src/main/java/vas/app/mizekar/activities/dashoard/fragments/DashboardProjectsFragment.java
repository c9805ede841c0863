/*
 * Shows a freelancer dashboard of proposal and project counts on circular progress rings, a
 * profile-completeness ring, and buttons that lead to other activities. onCreateView asks
 * MainActivity for home page data, then DefineViews binds every widget into static fields and
 * wires the click and refresh handlers. The static methods setDashboardInfo, getProfile and setFab
 * fill those same static widgets, from DashboardHome getters and from a profile request, so they
 * only work after DefineViews has run on some instance. setFab reads the Skills pair that
 * getProfile builds, so getProfile has to succeed before the ring can be scored. Suffixes of the
 * app's version name decide whether the offers row is shown and which offers activity opens.
 */
package vas.app.mizekar.activities.dashoard.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.dashoard.DashboardHome;
import vas.app.mizekar.activities.dashoard.FreelancersInvitedActivity;
import vas.app.mizekar.activities.dashoard.ProjectsIOthersInvitedMeActivity;
import vas.app.mizekar.activities.myprojects.ProjectsHomeActivity;
import vas.app.mizekar.activities.offers.OffersHomeActivity;
import vas.app.mizekar.activities.offers.OffersHomeActivityCharkhoone;
import vas.app.mizekar.activities.offers.OffersHomeActivityIranApps;
import vas.app.mizekar.activities.offers.OffersHomeActivityMyKet;
import vas.app.mizekar.activities.profile.EditProfileHomeActivity;
import vas.app.mizekar.activities.search_projects.ListOfProjectsWithCategorySuggestedActivity;
import vas.app.mizekar.dialogs.ProfileNotCompleteDialog;
import vas.app.mizekar.models.get_user_profile;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.CircularProgressBar;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

/**
 * Keeps most widgets and all profile data in static fields, so every instance and the static
 * helpers share whatever the most recent DefineViews call bound.
 */
public class DashboardProjectsFragment extends Fragment {

    View view;
    /**
     * setProjectsStatistics animates the statistic rings from 0 to a percentage, and setFab
     * animates ProfileProgress to the completeness score.
     */
    static CircularProgressBar PishnahadDarMahProgress;
    static CircularProgressBar KarDarHaleAnjamProgress;
    static CircularProgressBar KarAnjamShodeProgress;
    static CircularProgressBar ProjeDarMahProgress;
    static CircularProgressBar ProjectDarHaleAnjamProgress;
    static CircularProgressBar ProjectAnjamShodeProgress;
    static CircularProgressBar ProfileProgress;
    static ImageView viewProfileFab;
    static TextViewFont ProjectPishnahadiBTN;
    static TextViewFont IvitedProjectsBTN;
    static TextViewFont InvitedFreelancersBTN;
    static TextViewFont MyProjectsBTN;
    static TextViewFont OffersBTN;
    TextViewFont NoeEshterak;
    TextViewFont SubscriptionInfo;
    static TextViewFont PishnahadDarMahFrom;
    static TextViewFont PishnahadDarMah;
    static TextViewFont KarDarHaleAnjam;
    static TextViewFont KarAnjamShode;
    static TextViewFont ProjeDarMahFrom;
    static TextViewFont ProjeDarMah;
    static TextViewFont ProjectDarHaleAnjam;
    static TextViewFont ProjectAnjamShode;
    /**
     * Sent as the WhichPage and SourcePage extras and as a dialog argument, so the screens opened
     * from here get this fragment's name.
     */
    static String WhichPage = "DashboardProjectsFragment";
    static ScrollView scrollView;
    static LinearLayout OffersRow;
    /**
     * An instance field, unlike most widgets, so only the refresh listener created in DefineViews
     * can reach it.
     */
    SwipeRefreshLayout dashboard_swipe;


    ////Profile data///
    static String UserId = "";
    static String Username = "";
    static String FirstName = "";
    static String LastName = "";
    /**
     * After a successful getProfile this holds two parallel lists: index 0 holds skill ids and
     * index 1 holds skill names in the same order. Both lists are empty when the server sends no
     * skills.
     */
    static ArrayList<ArrayList<String>> Skills;
    static String Email = "";
    static String PhotoUrl = "";
    static String ShowMobile = "";
    static String SecondPhoneNumber = "";
    static String UserDescription = "";
    static String IsConfirmedUser = "";
    static String Rate = "";

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.dashboard_projects_fragment, container, false);

        // Requests home page data before the views are bound; DefineViews then reads
        // MainActivity's static subscription values as they stand at that moment.
        MainActivity.getHomePageResult(DashboardHome.getActivity());

        // Has to run after view is assigned, since every lookup inside goes through
        // view.findViewById.
        DefineViews();

        return view;
    }

    /**
     * Binds every widget, fills the subscription labels and installs the handlers. Each navigation
     * handler starts its target with FLAG_ACTIVITY_CLEAR_TOP and then finishes the host activity,
     * so the dashboard does not stay beneath the new screen.
     */
    public void DefineViews() {

        PishnahadDarMahProgress = (CircularProgressBar) view.findViewById(R.id.PishnahadDarMahProgress);
        KarDarHaleAnjamProgress = (CircularProgressBar) view.findViewById(R.id.KarDarHaleAnjamProgress);
        KarAnjamShodeProgress = (CircularProgressBar) view.findViewById(R.id.KarAnjamShodeProgress);
        ProjeDarMahProgress = (CircularProgressBar) view.findViewById(R.id.ProjeDarMahProgress);
        ProjectDarHaleAnjamProgress = (CircularProgressBar) view.findViewById(R.id.ProjectDarHaleAnjamProgress);
        ProjectAnjamShodeProgress = (CircularProgressBar) view.findViewById(R.id.ProjectAnjamShodeProgress);
        ProfileProgress = (CircularProgressBar) view.findViewById(R.id.ProfileProgress);
        viewProfileFab = (ImageView) view.findViewById(R.id.viewProfileFab);

        PishnahadDarMahFrom = (TextViewFont) view.findViewById(R.id.PishnahadDarMahFrom);
        ProjeDarMahFrom = (TextViewFont) view.findViewById(R.id.ProjeDarMahFrom);
        NoeEshterak = (TextViewFont) view.findViewById(R.id.NoeEshterak);

        SubscriptionInfo = (TextViewFont) view.findViewById(R.id.SubscriptionInfo);
        // The subscription title and remaining days come straight from MainActivity's static
        // fields, the same pair the refresh listener writes again.
        NoeEshterak.setText(MainActivity.UserSubscriptionTitle);
        SubscriptionInfo.setText("تعداد روز باقیمانده از اشتراک " + MainActivity.UserSubscriptionRemainDays);

        PishnahadDarMah = (TextViewFont) view.findViewById(R.id.PishnahadDarMah);
        KarDarHaleAnjam = (TextViewFont) view.findViewById(R.id.KarDarHaleAnjam);
        KarAnjamShode = (TextViewFont) view.findViewById(R.id.KarAnjamShode);
        ProjeDarMah = (TextViewFont) view.findViewById(R.id.ProjeDarMah);
        ProjectDarHaleAnjam = (TextViewFont) view.findViewById(R.id.ProjectDarHaleAnjam);
        ProjectAnjamShode = (TextViewFont) view.findViewById(R.id.ProjectAnjamShode);
        ProjectPishnahadiBTN = (TextViewFont) view.findViewById(R.id.ProjectPishnahadiBTN);
        IvitedProjectsBTN = (TextViewFont) view.findViewById(R.id.IvitedProjectsBTN);
        InvitedFreelancersBTN = (TextViewFont) view.findViewById(R.id.InvitedFreelancersBTN);
        MyProjectsBTN = (TextViewFont) view.findViewById(R.id.MyProjectsBTN);
        OffersBTN = (TextViewFont) view.findViewById(R.id.offersBTN);
        OffersRow = (LinearLayout) view.findViewById(R.id.offersRow);

        dashboard_swipe = (SwipeRefreshLayout) view.findViewById(R.id.dashboard_swipe);
        // On a swipe, re-requests home data, refills the subscription labels and statistics from
        // the values current at that moment, and then stops the spinner at once instead of waiting
        // for any callback.
        dashboard_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                MainActivity.getHomePageResult(DashboardHome.getActivity());

                NoeEshterak.setText(MainActivity.UserSubscriptionTitle);
                SubscriptionInfo.setText("تعداد روز باقیمانده از اشتراک " + MainActivity.UserSubscriptionRemainDays);
                setProjectsStatistics(getActivity());
                dashboard_swipe.setRefreshing(false);
            }
        });

        // The five buttons get ripple backgrounds only when
        // UsableFunctions.checkAndroidVersion(19) returns true; otherwise they keep the
        // backgrounds from the layout.
        if (UsableFunctions.checkAndroidVersion(19)) {
            ProjectPishnahadiBTN.setBackgroundResource(R.drawable.ripple_dark);
            IvitedProjectsBTN.setBackgroundResource(R.drawable.ripple_dark);
            InvitedFreelancersBTN.setBackgroundResource(R.drawable.ripple_dark);
            MyProjectsBTN.setBackgroundResource(R.drawable.ripple_dark);
            OffersBTN.setBackgroundResource(R.drawable.ripple_dark);
        }

        // The store flavor is encoded as a suffix of the version name
        String versionName = "";
        // If the package lookup throws, versionName stays empty, no suffix test below matches and
        // the offers row stays visible.
        try {
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {

        }

        // Builds whose version name ends in -mc or -mz hide the whole offers row, so OffersBTN
        // cannot be tapped in them.
        if (versionName.endsWith("-mc") || versionName.endsWith("-mz")) {
            OffersRow.setVisibility(View.GONE);
        }

        // Opens the suggested project list with fixed category and subcategory values and
        // "suggest" set to "true". It uses a slide transition, where the other buttons fade.
        ProjectPishnahadiBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(getActivity(), ListOfProjectsWithCategorySuggestedActivity.class);
                myIntent.putExtra("WhichPage", WhichPage);
                myIntent.putExtra("SourcePage", WhichPage);
                myIntent.putExtra("CategoryId", "2167");
                myIntent.putExtra("CategoryName", "نمایش همه");
                myIntent.putExtra("CategoryDescription", "");
                myIntent.putExtra("CategoryImageUrl", "");
                myIntent.putExtra("SubCategoryId", "2167");
                myIntent.putExtra("SubCategoryName", "نمایش همه");
                myIntent.putExtra("SubCategoryDescription", "");
                myIntent.putExtra("SubCategoryImageUrl", "");
                myIntent.putExtra("suggest", "true");
                myIntent.putExtra("Title", "Suggest");
                myIntent.putExtra("Caller-Activity", getActivity().getClass().getName());
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
                getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                getActivity().finish();
            }
        });

        // Opens the list of projects the user was invited to, passing this fragment's name and the
        // caller class.
        IvitedProjectsBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(getActivity(), ProjectsIOthersInvitedMeActivity.class);
                myIntent.putExtra("WhichPage", WhichPage);
                myIntent.putExtra("SourcePage", WhichPage);
                myIntent.putExtra("Caller-Activity", getActivity().getClass().getName());
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                getActivity().finish();
            }
        });

        InvitedFreelancersBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(getActivity(), FreelancersInvitedActivity.class);
                myIntent.putExtra("WhichPage", WhichPage);
                myIntent.putExtra("SourcePage", WhichPage);
                myIntent.putExtra("Caller-Activity", getActivity().getClass().getName());
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                getActivity().finish();
            }
        });

        // Opens the projects home in the freelancer role through the KarfarmaOrFreelancer extra.
        // Unlike the neighbouring buttons, it sends no WhichPage or SourcePage extra.
        MyProjectsBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(getActivity(), ProjectsHomeActivity.class);
                myIntent.putExtra("KarfarmaOrFreelancer", "Freelancer");
                myIntent.putExtra("Caller-Activity", getActivity().getClass().getName());
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                getActivity().finish();
            }
        });

        // Reads the version name again at tap time and lets its suffix pick one offers activity.
        // The five suffixes end in different letters, so at most one branch runs. A name with none
        // of them, including the empty name left by a failed lookup, makes the tap do nothing.
        OffersBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String versionName = "";
                try {
                    PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                    versionName = packageInfo.versionName;
                } catch (Exception e) {

                }

                // Each branch casts getActivity() to AppCompatActivity for the transition and
                // finish, so the host activity must be one.
                if (versionName.endsWith("-ch") || versionName.endsWith("-cv")) {
                    getActivity().startActivity(new Intent(getActivity(), OffersHomeActivityCharkhoone.class)
                            .putExtra("ToWhichPage", "OffersHomeActivityCharkhoone")
                            .putExtra("Caller-Activity", getActivity().getClass().getName())
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                    ((AppCompatActivity) getActivity()).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    ((AppCompatActivity) getActivity()).finish();
                }

                if (versionName.endsWith("-b")) {
                    getActivity().startActivity(new Intent(getActivity(), OffersHomeActivity.class)
                            .putExtra("ToWhichPage", "OffersHomeActivity")
                            .putExtra("Caller-Activity", getActivity().getClass().getName())
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                    ((AppCompatActivity) getActivity()).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    ((AppCompatActivity) getActivity()).finish();
                }

                if (versionName.endsWith("-i")) {
                    getActivity().startActivity(new Intent(getActivity(), OffersHomeActivityIranApps.class)
                            .putExtra("ToWhichPage", "OffersHomeActivityIranApps")
                            .putExtra("Caller-Activity", getActivity().getClass().getName())
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                    ((AppCompatActivity) getActivity()).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    ((AppCompatActivity) getActivity()).finish();
                }

                if (versionName.endsWith("-m")) {
                    getActivity().startActivity(new Intent(getActivity(), OffersHomeActivityMyKet.class)
                            .putExtra("ToWhichPage", "OffersHomeActivityMyKet")
                            .putExtra("Caller-Activity", getActivity().getClass().getName())
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                    ((AppCompatActivity) getActivity()).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    ((AppCompatActivity) getActivity()).finish();
                }
            }
        });

    }

    /**
     * Public entry for other classes to repaint the statistics. The static widgets must already be
     * bound by DefineViews, because every setText below goes through them.
     */
    public static void setDashboardInfo(Context context) {
        setProjectsStatistics(context);
    }

    /**
     * Fills six counters and rings from DashboardHome string getters. Only the monthly proposal
     * and monthly project rings show a ratio; the in-progress and done rings are always animated
     * to a full 100, and only their numbers change.
     */
    private static void setProjectsStatistics(Context context) {

        // An allowance of "9999" is shown with the ∞ sign and a full ring instead of a ratio.
        if (DashboardHome.getProposalsAllow().equals("9999")) {
            PishnahadDarMahFrom.setText("از ∞");

            PishnahadDarMah.setText(DashboardHome.getProposalsNew());
            PishnahadDarMahProgress.animateProgressTo(0, 100, new CircularProgressBar.ProgressAnimationListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationProgress(int i) {

                }

                @Override
                public void onAnimationFinish() {

                }
            });
        } else {
            PishnahadDarMahFrom.setText("از " + DashboardHome.getProposalsAllow());

            PishnahadDarMah.setText(DashboardHome.getProposalsNew());
            // Share of the allowance used, computed as 100.0 divided by the allowance, times the
            // new count, and truncated by intValue. Allowance "30" with new "12" gives 40.0, so
            // the ring goes to 40; allowance "7" with new "3" gives 42.857, shown as 42. Both
            // getters must return numeric text, or valueOf throws NumberFormatException.
            Double PishnahadDarMahNumber = (100.0) / (Double.valueOf(DashboardHome.getProposalsAllow()))
                    * Integer.valueOf(DashboardHome.getProposalsNew());
            PishnahadDarMahProgress.animateProgressTo(0, PishnahadDarMahNumber.intValue(), new CircularProgressBar.ProgressAnimationListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationProgress(int i) {

                }

                @Override
                public void onAnimationFinish() {

                }
            });
        }
        KarDarHaleAnjam.setText(DashboardHome.getProposalsInProg());
        KarDarHaleAnjamProgress.animateProgressTo(0, 100, new CircularProgressBar.ProgressAnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationProgress(int i) {

            }

            @Override
            public void onAnimationFinish() {

            }
        });

        KarAnjamShode.setText(DashboardHome.getProposalsDone());
        KarAnjamShodeProgress.animateProgressTo(0, 100, new CircularProgressBar.ProgressAnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationProgress(int i) {

            }

            @Override
            public void onAnimationFinish() {

            }
        });

        // The project rings follow the same rule as the proposal rings above: a "9999" allowance
        // shows ∞ with a full ring, and any other allowance shows a truncated percentage.
        if (DashboardHome.getProjectsAllow().equals("9999")) {
            ProjeDarMahFrom.setText("از ∞");

            ProjeDarMah.setText(DashboardHome.getProjectsNew());

            ProjeDarMahProgress.animateProgressTo(0, 100, new CircularProgressBar.ProgressAnimationListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationProgress(int i) {

                }

                @Override
                public void onAnimationFinish() {

                }
            });
        } else {
            ProjeDarMahFrom.setText("از " + DashboardHome.getProjectsAllow());

            ProjeDarMah.setText(DashboardHome.getProjectsNew());
            // Same formula as for proposals: allowance "20" with new "5" gives 100/20*5 = 25.
            Double ProjeDarMahNumber = (100.0) / (Double.valueOf(DashboardHome.getProjectsAllow())) *
                    Integer.valueOf(DashboardHome.getProjectsNew());
            ProjeDarMahProgress.animateProgressTo(0, ProjeDarMahNumber.intValue(), new CircularProgressBar.ProgressAnimationListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationProgress(int i) {

                }

                @Override
                public void onAnimationFinish() {

                }
            });
        }

        ProjectDarHaleAnjam.setText(DashboardHome.getProjectsInProg());
        ProjectDarHaleAnjamProgress.animateProgressTo(0, 100, new CircularProgressBar.ProgressAnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationProgress(int i) {

            }

            @Override
            public void onAnimationFinish() {

            }
        });

        ProjectAnjamShode.setText(DashboardHome.getProjectsDone());
        ProjectAnjamShodeProgress.animateProgressTo(0, 100, new CircularProgressBar.ProgressAnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationProgress(int i) {

            }

            @Override
            public void onAnimationFinish() {

            }
        });
    }

    /**
     * Fetches the current user's profile asynchronously through NetworkHandler, using the stored
     * UserID setting and the security code. Only the success path updates the static profile
     * fields and calls setFab; on the error paths the ring and the fab handler are left as they
     * were.
     */
    public static void getProfile(Context context) {

        // Skills is reset to an empty outer list before the request goes out, so it holds no
        // id/name pair until a successful response replaces it.
        Skills = new ArrayList();

        String currentUserId = UsableFunctions.getSettingVariable(context, "UserID");
        String SecurityCode = UsableFunctions.getSecurityCode(context);
        String extraParameters= "94,102,103,104,105";
        NetworkHandler.getInstanceV2(context).GetUserProfile(SecurityCode, currentUserId, extraParameters).enqueue(new Callback<get_user_profile>() {
            @Override
            public void onResponse(Call<get_user_profile> call, Response<get_user_profile> response) {

                get_user_profile profile = response.body();
                // Retrofit's body() is null for a non-2xx response; that case shows the same
                // connection error snack as onFailure and leaves the fields untouched.
                if (profile == null) {
                    UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                    return;
                }

                // A false result shows the server's error text in a snack and keeps the previous
                // profile values.
                if (profile.isResult()) {
                    PhotoUrl = profile.getData().getPhotoUrl();
                    FirstName = profile.getData().getFistName();
                    LastName = profile.getData().getLastName();
                    Email = profile.getData().getEmail();
                    UserDescription = profile.getData().getUserDescription();
                    ShowMobile = profile.getData().getShowMobile();
                    SecondPhoneNumber = profile.getData().getSecondPhoneNumber();
                    IsConfirmedUser = profile.getData().getIsConfirmedUser();

                    // Both lists are filled first, and Skills is assigned the finished pair only
                    // afterwards.
                    ArrayList<String> tmpId = new ArrayList();
                    ArrayList<String> tmpName = new ArrayList();
                    if (profile.getData().getSkills() != null) {
                        for (int ii = 0; ii < profile.getData().getSkills().size(); ii++) {
                            tmpId.add(profile.getData().getSkills().get(ii).getId());
                            tmpName.add(profile.getData().getSkills().get(ii).getName());
                        }
                    }
                    ArrayList<ArrayList<String>> tmpSkills = new ArrayList();
                    tmpSkills.add(tmpId);
                    tmpSkills.add(tmpName);
                    Skills = tmpSkills;

                    ArrayList<String> tmpDocId = new ArrayList();
                    ArrayList<String> tmpDocTitle = new ArrayList();
                    ArrayList<String> tmpDocDescription = new ArrayList();
                    ArrayList<String> tmpDocFileUrl = new ArrayList();
                    if (profile.getData().getUserDocs() != null) {
                        for (int ii = 0; ii < profile.getData().getUserDocs().size(); ii++) {
                            tmpDocId.add(profile.getData().getUserDocs().get(ii).getId());
                            tmpDocTitle.add(profile.getData().getUserDocs().get(ii).getTitle());
                            tmpDocDescription.add(profile.getData().getUserDocs().get(ii).getDescription());
                            tmpDocFileUrl.add(profile.getData().getUserDocs().get(ii).getFileUrl());
                        }
                    }

                    // Called only here, after every profile field above has been assigned from
                    // this response.
                    setFab(context);

                } else {
                    UsableFunctions.showSnack(context, profile.getError());
                }
            }

            @Override
            public void onFailure(Call<get_user_profile> call, Throwable t) {
                UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
            }
        });

    }

    /**
     * Scores profile completeness in five 20-point steps, animates the profile ring to the score,
     * and chooses what the profile fab does. Skills must already hold the pair from getProfile,
     * since Skills.get(0) is read here and in the dialog handler.
     */
    public static void setFab(final Context context) {

        int percent = 0;
        // The name counts only when first and last name are both non-null and non-empty. For
        // example, name, photo and email present with no skills and no description give 20+20+20 =
        // 60.
        if (!(FirstName == null || LastName == null || FirstName.equals("") || LastName.equals(""))) {
            percent = percent + 20;
        }

        // The skill point checks the id list at index 0; the name list always has the same size.
        if (Skills.get(0).size() != 0) {
            percent = percent + 20;
        }
        if (!(UserDescription == null || UserDescription.equals(""))) {
            percent = percent + 20;
        }
        if (!(PhotoUrl == null || PhotoUrl.equals(""))) {
            percent = percent + 20;
        }
        if (!(Email == null || Email.equals(""))) {
            percent = percent + 20;
        }
        ProfileProgress.animateProgressTo(0, percent, new CircularProgressBar.ProgressAnimationListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationProgress(int i) {

            }

            @Override
            public void onAnimationFinish() {

            }
        });

        // Only a full score of 100 makes the fab open the profile editor and finish the host,
        // which requires context to be an AppCompatActivity. Any lower score makes it open
        // ProfileNotCompleteDialog instead.
        if (percent == 100) {
            viewProfileFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent myIntent = new Intent(context, EditProfileHomeActivity.class);
                    myIntent.putExtra("SourcePage", "MainActivity");
                    myIntent.putExtra("Caller-Activity", context.getClass().getName());
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(myIntent);
                    ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    ((AppCompatActivity) context).finish();
                }

            });
        } else
            viewProfileFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each field is sent as the text of its length, with "0" for null. An empty
                    // string also gives "0", and a 4-character first name gives "4". Only
                    // FirstName is sent for the name, although the score needed LastName as well.
                    ProfileNotCompleteDialog dialog = new ProfileNotCompleteDialog();
                    Bundle args = new Bundle();
                    args.putString("WhichPage", WhichPage);
                    if (FirstName == null)
                        args.putString("Name", "0");
                    else
                        args.putString("Name", String.valueOf(FirstName.length()));

                    if (Skills.get(0).size() == 0)
                        args.putString("Skills", "0");
                    else
                        args.putString("Skills", String.valueOf(Skills.get(0).size()));

                    if (UserDescription == null)
                        args.putString("UserDescription", "0");
                    else
                        args.putString("UserDescription", String.valueOf(UserDescription.length()));

                    if (PhotoUrl == null)
                        args.putString("PhotoUrl", "0");
                    else
                        args.putString("PhotoUrl", String.valueOf(PhotoUrl.length()));

                    if (Email == null)
                        args.putString("Email", "0");
                    else
                        args.putString("Email", String.valueOf(Email.length()));

                    dialog.setArguments(args);
                    // The dialog is shown through UsableFunctions.ShowDialogs with the same
                    // context the fab handler captured.
                    UsableFunctions.ShowDialogs(dialog, context);
                }
            });
    }

    /**
     * Only calls the superclass. The static widget references are not cleared, so the static
     * helpers keep using this instance's views until DefineViews runs on another instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
