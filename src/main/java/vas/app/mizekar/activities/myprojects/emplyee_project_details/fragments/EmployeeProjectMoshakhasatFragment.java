/*
 * Displays one project's details (title, owner, category, duration, budget, location, skills and
 * status) and lets the user edit them through dialogs before sending the project back to the
 * server. Every view and value sits in a static field, so the host activity and the edit dialogs
 * can fill or change the screen through static setters. onCreateView must run first, because each
 * setter writes to views that DefineViews binds. setProjectStatus decides whether the edit buttons
 * appear, EnableConfirmEditBTN wires the confirm button to SendProjectToServer, and a successful
 * save asks EmployeeProjectDetailActivity to refresh, which in turn pushes data back in through
 * the setters.
 */
package vas.app.mizekar.activities.myprojects.emplyee_project_details.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import vas.app.mizekar.activities.myprojects.emplyee_project_details.EmployeeProjectDetailActivity;
import vas.app.mizekar.adapters.SkillsAdapter;
import vas.app.mizekar.classes.PostStatuses;
import vas.app.mizekar.classes.ProjectStatuses;
import vas.app.mizekar.dialogs.EditProjectBudgetDialog;
import vas.app.mizekar.dialogs.EditProjectDescriptionDialog;
import vas.app.mizekar.dialogs.EditProjectLocationDialog;
import vas.app.mizekar.dialogs.EditProjectNameDialog;
import vas.app.mizekar.dialogs.EditProjectTimeDialog;
import vas.app.mizekar.dialogs.EmployeeProjectEditSkillsDialog;
import vas.app.mizekar.dialogs.SelectCategoryDialog;
import vas.app.mizekar.models.save_post_for_project;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.MakeTextViewSeperator;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class EmployeeProjectMoshakhasatFragment extends Fragment {
    /**
     * Static so the static setters and SendProjectToServer can reach it; it is rebound on every
     * onCreateView.
     */
    static RecyclerView skillsRecyclerView;
    /**
     * Replaced on every setSkillsAdapter call. The skills dialog and SendProjectToServer read the
     * current ids and names from it, so setSkillsAdapter must run before either is used.
     */
    static SkillsAdapter adapter;
    View view;
    static TextViewFont ProjectTitle, OwnerName, CategoryName, subCategoryName, time, HuzuriText, cityStateView, DescriptionView, PriceFromView
            , PriceToView, confirmEditBtn;
    static TextViewFontBold projectStatusView;
    /**
     * Last values handed to the setters. The edit dialogs receive them as arguments, and
     * SendProjectToServer posts them, so each one must be set before the confirm button is
     * pressed.
     */
    static String Title, Time, timeType, huzuriType, latitude, longitude, Description, budgetFrom, budgetTo, stateId, cityId, SubCategoryId,
            ProjectId, LocationTitleInMap;
    static TextViewIcon EditBudgetBTN, EditTimeBTN, EditCategoryBTN, EditDescriptionBTN, EditLocationBTN, EditSkillsBTN, EditNameBTN;
    /**
     * The host activity, set in onCreateView. The skills layout manager, Picasso and the
     * confirm-button click all use it.
     */
    static Context context;
    static LinearLayout PickFromMapLinear, MainLinear, LocationLinear, confirmEditLinear;
    static LinearLayout pickFromMapBtn;
    /**
     * Passed as the "WhichPage" argument to every edit dialog.
     */
    static String WhichPage = "EmployeeProjectMoshakhasatFragment";
    static ImageView CategoryPicture;
    /**
     * When false, onResume skips copying the activity's data into the views. It is reset to true
     * on every onCreateView.
     */
    static boolean isItNeedToRefresh = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in the instance field so DefineViews can look up children from
        // it.
        view = inflater.inflate(R.layout.employee_project_moshakhasat_fragment_mobile, container, false);
        // DefineViews runs before context is assigned. It only binds views and does not use
        // context.
        DefineViews();
        context = getActivity();
        isItNeedToRefresh = true;
        return view;
    }


    /**
     * Binds every child view into the static fields and hides the main layout until EnableView is
     * called, so partly filled data is never shown.
     */
    public void DefineViews() {
        EditCategoryBTN = (TextViewIcon) view.findViewById(R.id.EditCategoryBTN);
        EditNameBTN = (TextViewIcon) view.findViewById(R.id.EditNameBTN);
        EditTimeBTN = (TextViewIcon) view.findViewById(R.id.EditTimeBTN);
        EditBudgetBTN = (TextViewIcon) view.findViewById(R.id.EditBudgetBTN);
        EditDescriptionBTN = (TextViewIcon) view.findViewById(R.id.EditDescriptionBTN);
        EditLocationBTN = (TextViewIcon) view.findViewById(R.id.EditLocationBTN);
        EditSkillsBTN = (TextViewIcon) view.findViewById(R.id.EditSkillsBTN);
        PickFromMapLinear = (LinearLayout) view.findViewById(R.id.PickFromMapLinear);
        MainLinear = (LinearLayout) view.findViewById(R.id.MainLinear);
        LocationLinear = (LinearLayout) view.findViewById(R.id.LocationLinear);
        pickFromMapBtn = (LinearLayout) view.findViewById(R.id.pickFromMapBtn);
        MainLinear.setVisibility(View.GONE);
        ProjectTitle = (TextViewFont) view.findViewById(R.id.ProjectTitle);
        OwnerName = (TextViewFont) view.findViewById(R.id.OwnerName);
        CategoryName = (TextViewFont) view.findViewById(R.id.CategoryName);
        subCategoryName = (TextViewFont) view.findViewById(R.id.subCategoryName);
        time = (TextViewFont) view.findViewById(R.id.time);
        HuzuriText = (TextViewFont) view.findViewById(R.id.HuzuriText);
        cityStateView = (TextViewFont) view.findViewById(R.id.cityStateView);
        DescriptionView = (TextViewFont) view.findViewById(R.id.DescriptionView);
        PriceFromView = (TextViewFont) view.findViewById(R.id.PriceFromView);
        PriceToView = (TextViewFont) view.findViewById(R.id.PriceToView);
        projectStatusView = (TextViewFontBold) view.findViewById(R.id.projectStatusView);
        CategoryPicture = (ImageView) view.findViewById(R.id.CategoryPicture);
        // Ripple backgrounds are applied only when UsableFunctions.checkAndroidVersion(19) passes;
        // otherwise the layout's own backgrounds stay.
        if (UsableFunctions.checkAndroidVersion(19)) {
            pickFromMapBtn.setBackgroundResource(R.drawable.ripple_dark);
            EditCategoryBTN.setBackgroundResource(R.drawable.ripple_dark);
            EditNameBTN.setBackgroundResource(R.drawable.ripple_dark);
            EditTimeBTN.setBackgroundResource(R.drawable.ripple_dark);
            EditBudgetBTN.setBackgroundResource(R.drawable.ripple_dark);
            EditDescriptionBTN.setBackgroundResource(R.drawable.ripple_dark);
            EditLocationBTN.setBackgroundResource(R.drawable.ripple_dark);
            EditSkillsBTN.setBackgroundResource(R.drawable.ripple_dark);
        }
        skillsRecyclerView = (RecyclerView) view.findViewById(R.id.skillsRecyclerView);
        confirmEditLinear = (LinearLayout) view.findViewById(R.id.confirmEditLinear);
        confirmEditBtn = (TextViewFont) view.findViewById(R.id.confirmEditBtn);
    }

    public static void EnableView() {
        MainLinear.setVisibility(View.VISIBLE);
    }

    /**
     * Title is cached as well as shown, because the name dialog and SendProjectToServer read the
     * cached value rather than the view.
     */
    public static void setProjectTitle(String Txt) {
        Title = Txt;
        ProjectTitle.setText(Txt);
    }

    public static void setOwnerName(String Txt) {
        // A name of zero or one characters counts as missing and gets a placeholder after the
        // label prefix. A null name would throw here.
        if (Txt.length() != 0 && Txt.length() != 1)
            OwnerName.setText("کارفرما: " + Txt);
        else
            OwnerName.setText("کارفرما: نام وارد نشده");
    }

    public static String getProjectId() {
        return ProjectId;
    }

    public static void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public static void setCategoryName(String Txt) {
        Log.d("karishe", Txt);
        CategoryName.setText(Txt);
    }

    public static void setSubCategoryName(String Txt, String id) {
        Log.d("karishe", id);
        Log.d("karishe", Txt);
        // The id is cached for the skills dialog and for the saved post; only the name is shown.
        SubCategoryId = id;
        subCategoryName.setText(Txt);
    }

    public static void setDescriptionViewName(String Txt) {
        Description = Txt;
        DescriptionView.setText(Txt);
    }

    /**
     * Both raw strings are cached for the budget dialog and the saved post, where they are joined
     * as "from-to".
     */
    public static void setPrice(String PriceFrom, String PriceTo) {
        budgetFrom = PriceFrom;
        budgetTo = PriceTo;
        // A lower bound of exactly "0" shows only the upper amount with a "less than" prefix. For
        // example ("0", "500000") shows "کمتر از " and then 500000 with the currency suffix, while
        // ("100000", "500000") shows both amounts with "from" and "to" wording.
        if (PriceFrom.equals("0")) {
            PriceFromView.setText("کمتر از ");
            new MakeTextViewSeperator(PriceToView, "", " تومان");
            PriceToView.setText(PriceTo);
        } else {
            // Each price view is given its prefix and suffix through MakeTextViewSeperator before
            // its text is set.
            new MakeTextViewSeperator(PriceFromView, "از ", "");
            new MakeTextViewSeperator(PriceToView, " تا ", " تومان");
            PriceFromView.setText(PriceFrom);
            PriceToView.setText(PriceTo);
        }
    }

    public static void setTime(String WorkTime, String WorkTime_unit) {
        Time = WorkTime;
        timeType = WorkTime_unit;
        // Only a null duration gets the placeholder. A non-null duration with a null unit would
        // throw at equals.
        if (WorkTime != null) {
            // Unit codes "1", "3" and "4" map to day, week and month wording. Any other code
            // leaves the view's previous text unchanged.
            if (WorkTime_unit.equals("1")) {
                time.setText(WorkTime + " روز");
            } else if (WorkTime_unit.equals("3")) {
                time.setText(WorkTime + " هفته");
            } else if (WorkTime_unit.equals("4")) {
                time.setText(WorkTime + " ماه");
            }
        } else {
            time.setText("زمان وارد نشده");
        }
    }

    /**
     * Caches all location values for the location dialog and the saved post. Huzuri is compared as
     * the string "true", so any other value, such as "false", counts as not in person.
     */
    public static void setLocation(Context context, String Huzuri, String CityName, String CityId, String StateName, String StateId, final String Lat, final String Long, String locationTitleInMap) {
        huzuriType = Huzuri;
        latitude = Lat;
        longitude = Long;
        stateId = StateId;
        cityId = CityId;
        LocationTitleInMap = locationTitleInMap;
        if (Huzuri.equals("true")) {
            LocationLinear.setVisibility(View.VISIBLE);
            // Coordinates count only when both strings are longer than four characters. For
            // example "35.7" (4 characters) hides the map button, while "35.71" shows it.
            if (Lat.length() > 4 && Long.length() > 4) {
                PickFromMapLinear.setVisibility(View.VISIBLE);
                // The listener captures this call's Lat and Long, but it reads the static
                // LocationTitleInMap when clicked, so a later setLocation changes the label but
                // not the coordinates.
                pickFromMapBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens a map app with a geo query for the coordinates and the place title
                        // in parentheses. The captured context must be an AppCompatActivity, or
                        // the cast fails on click.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Lat + "," + Long + " (" + LocationTitleInMap + ")"));
                        ((AppCompatActivity) context).startActivity(intent);
                    }
                });
            } else {
                PickFromMapLinear.setVisibility(View.GONE);
            }
            HuzuriText.setText("حضوری");
            cityStateView.setText(StateName + " / " + CityName);
        } else {
            LocationLinear.setVisibility(View.GONE);
            HuzuriText.setText("غیر حضوری");
        }
    }

    public static void setSkillsAdapter(ArrayList<String> Id, ArrayList<String> Name) {
        // A horizontal layout with reverseLayout set to true, so items are laid out from the end
        // side.
        LinearLayoutManager skillsRecyclerViewlayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);
        skillsRecyclerView.setLayoutManager(skillsRecyclerViewlayoutManager);
        // An empty id list uses the adapter's single-argument constructor instead of passing the
        // lists.
        if (Id.size() == 0) {
            adapter = new SkillsAdapter(context);
        } else {
            adapter = new SkillsAdapter(context, Id, Name,
                    2);
        }
        skillsRecyclerView.setAdapter(adapter);
    }

    public static void setCategoryImage(String Url) {
        // Null or empty URLs are skipped, so the previous image stays. Otherwise the image is
        // loaded, scaled to 200x200.
        if (Url != null && Url.length() > 0) {
            Picasso.with(context).load(Url).resize(200, 200).into(CategoryPicture);
        }
    }

    /**
     * Status takes priority over ProjectStatus. Edit turns on editing; Pending, Draft and Rejected
     * turn off editing and the confirm button; only any other Status falls through to the
     * ProjectStatus branches. An unmatched ProjectStatus leaves the label, its color and the
     * buttons as they were.
     */
    public static void setProjectStatus(Context context, String ProjectStatus, String Status, String StatusLabel) {
        if (Status.equals(PostStatuses.Edit)) {
            // The Edit branch does not touch the confirm button; EnableConfirmEditBTN is what
            // shows it.
            EnableEdit(context);
            projectStatusView.setTextColor(context.getResources().getColor(R.color.project_status_draft_reject));
            projectStatusView.setText(StatusLabel);
        } else if (Status.equals(PostStatuses.Pending) || Status.equals(PostStatuses.Draft) || Status.equals(PostStatuses.Rejected)) {
            DisableEdit();
            DisableConfirmEditBTN();
            projectStatusView.setTextColor(context.getResources().getColor(R.color.project_status_draft_reject));
            projectStatusView.setText(StatusLabel);
        } else {
            // Every ProjectStatus branch hides both the edit buttons and the confirm button and
            // sets its own fixed label and color instead of StatusLabel.
            if (ProjectStatus.equals(ProjectStatuses.SabtShode)) {
                DisableEdit();
                DisableConfirmEditBTN();
                projectStatusView.setTextColor(context.getResources().getColor(R.color.project_status_no_freelancer));
                projectStatusView.setText("انجام نشده");
            } else if (ProjectStatus.equals(ProjectStatuses.DarHaleAnjam)) {
                DisableEdit();
                DisableConfirmEditBTN();
                projectStatusView.setTextColor(context.getResources().getColor(R.color.project_status_doing));
                projectStatusView.setText("در حال انجام");
            } else if (ProjectStatus.equals(ProjectStatuses.AnjamShode)) {
                DisableEdit();
                DisableConfirmEditBTN();
                projectStatusView.setTextColor(context.getResources().getColor(R.color.project_status_done));
                projectStatusView.setText("انجام شده");
            } else if (ProjectStatus.equals(ProjectStatuses.DarEntezarTaeed)) {
                DisableEdit();
                DisableConfirmEditBTN();
                projectStatusView.setTextColor(context.getResources().getColor(R.color.project_status_waiting_for_freelancer));
                projectStatusView.setText("در انتظار تایید فریلنسر");
            } else if (ProjectStatus.equals(ProjectStatuses.DarEntezarePayaneFreelancer)) {
                DisableEdit();
                DisableConfirmEditBTN();
                projectStatusView.setTextColor(context.getResources().getColor(R.color.project_status_dar_entezare_payane_freelancer));
                projectStatusView.setText("در انتظار تایید درخواست پایان فریلنسر");
            } else if (ProjectStatus.equals(ProjectStatuses.DarEntezarePayaneKarfarma)) {
                DisableEdit();
                DisableConfirmEditBTN();
                projectStatusView.setTextColor(context.getResources().getColor(R.color.project_status_dar_entezare_payane_karfarma));
                projectStatusView.setText("در انتظار تایید درخواست پایان کارفرما");
            }
        }
    }

    /**
     * Shows every edit button and attaches a fresh listener to each, replacing any earlier one, so
     * repeated calls are harmless. Each listener builds a new dialog from the cached static values
     * at click time and shows it with the context passed here, which shadows the static field.
     */
    public static void EnableEdit(Context context) {
        EditCategoryBTN.setVisibility(View.VISIBLE);
        EditNameBTN.setVisibility(View.VISIBLE);
        EditTimeBTN.setVisibility(View.VISIBLE);
        EditBudgetBTN.setVisibility(View.VISIBLE);
        EditDescriptionBTN.setVisibility(View.VISIBLE);
        EditLocationBTN.setVisibility(View.VISIBLE);
        EditSkillsBTN.setVisibility(View.VISIBLE);
        EditCategoryBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectCategoryDialog dialog = new SelectCategoryDialog();
                Bundle args = new Bundle();
                args.putString("WhichPage", WhichPage);
                // The category dialog is seeded with the displayed category and subcategory texts
                // rather than cached ids.
                args.putString("CategoryName", CategoryName.getText().toString());
                args.putString("subCategoryName", subCategoryName.getText().toString());
                dialog.setArguments(args);
                UsableFunctions.ShowDialogs(dialog, context);
            }
        });
        EditNameBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditProjectNameDialog dialog = new EditProjectNameDialog();
                Bundle args = new Bundle();
                args.putString("WhichPage", WhichPage);
                args.putString("Name", Title);
                dialog.setArguments(args);
                UsableFunctions.ShowDialogs(dialog, context);
            }
        });
        EditTimeBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditProjectTimeDialog dialog = new EditProjectTimeDialog();
                Bundle args = new Bundle();
                args.putString("WhichPage", WhichPage);
                // Time and timeType may be null if setTime has not run. They are passed through as
                // they are.
                args.putString("Time", Time);
                args.putString("timeType", timeType);
                dialog.setArguments(args);
                UsableFunctions.ShowDialogs(dialog, context);
            }
        });
        EditBudgetBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditProjectBudgetDialog dialog = new EditProjectBudgetDialog();
                Bundle args = new Bundle();
                args.putString("WhichPage", WhichPage);
                args.putString("budgetFrom", budgetFrom);
                args.putString("budgetTo", budgetTo);
                dialog.setArguments(args);
                UsableFunctions.ShowDialogs(dialog, context);
            }
        });
        EditDescriptionBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditProjectDescriptionDialog dialog = new EditProjectDescriptionDialog();
                Bundle args = new Bundle();
                args.putString("WhichPage", WhichPage);
                args.putString("Description", Description);
                dialog.setArguments(args);
                UsableFunctions.ShowDialogs(dialog, context);
            }
        });
        EditLocationBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag stops onResume from copying the activity's data back over the
                // fields while the location dialog is in use. The next onCreateView sets it back
                // to true.
                isItNeedToRefresh = false;
                EditProjectLocationDialog dialog = new EditProjectLocationDialog();
                Bundle args = new Bundle();
                args.putString("WhichPage", WhichPage);
                args.putString("huzuriType", huzuriType);
                args.putString("longitude", longitude);
                args.putString("latitude", latitude);
                args.putString("cityId", cityId);
                args.putString("stateId", stateId);
                args.putString("LocationTitleInMap", LocationTitleInMap);
                dialog.setArguments(args);
                UsableFunctions.ShowDialogs(dialog, context);
            }
        });
        EditSkillsBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EmployeeProjectEditSkillsDialog dialog = new EmployeeProjectEditSkillsDialog();
                Bundle args = new Bundle();
                args.putString("WhichPage", WhichPage);
                args.putString("SubCategoryId", SubCategoryId);
                // Passes the adapter's current lists, so skills set by the last setSkillsAdapter
                // call are what the dialog starts from.
                args.putStringArrayList("SkillId", adapter.getId());
                args.putStringArrayList("SkillName", adapter.getName());
                dialog.setArguments(args);
                UsableFunctions.ShowDialogs(dialog, context);
            }
        });
    }

    /**
     * Only hides the edit buttons. Their listeners stay attached, but the buttons cannot be tapped
     * while gone.
     */
    public static void DisableEdit() {
        EditCategoryBTN.setVisibility(View.GONE);
        EditNameBTN.setVisibility(View.GONE);
        EditTimeBTN.setVisibility(View.GONE);
        EditBudgetBTN.setVisibility(View.GONE);
        EditDescriptionBTN.setVisibility(View.GONE);
        EditLocationBTN.setVisibility(View.GONE);
        EditSkillsBTN.setVisibility(View.GONE);
    }

    public static void DisableConfirmEditBTN() {
        confirmEditLinear.setVisibility(View.GONE);
        confirmEditBtn.setVisibility(View.GONE);
    }

    /**
     * Shows the confirm row and wires it to SendProjectToServer with the static context.
     */
    public static void EnableConfirmEditBTN() {
        confirmEditLinear.setVisibility(View.VISIBLE);
        confirmEditBtn.setVisibility(View.VISIBLE);
        if (UsableFunctions.checkAndroidVersion(19))
            confirmEditBtn.setBackgroundResource(R.drawable.ripple_dark);
        confirmEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendProjectToServer(context);
            }
        });
    }

    public static void SendProjectToServer(final Context context) {
        String SkillIds = "";
        String SkillNames = "";
        // Joins skill ids and names with commas and no trailing comma. For example, ids ["3", "7"]
        // give "3,7". The loop is bounded by getItemCount, so the id and name lists must have at
        // least that many entries.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            SkillIds += adapter.getId().get(i);
            SkillNames += adapter.getName().get(i);

            if (i != adapter.getItemCount() - 1) {
                SkillIds += ",";
                SkillNames += ",";
            }
        }
        // A non-cancelable progress dialog blocks input until the response or failure callback
        // dismisses it.
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();

        String UserId = UsableFunctions.getSettingVariable(context, "UserID");

        String att_ids = "95,96,94,97,99,100,101,98";
        String SecurityCode = UsableFunctions.getSecurityCode(context);
        // Coordinates are sent as "0.0" unless the project is in person, so stale map values are
        // not posted for remote work.
        String tmpLat = "0.0";
        String tmpLong = "0.0";
        if (huzuriType.equals("true")) {
            tmpLat = latitude;
            tmpLong = longitude;
        }
        // Posts the cached fields with status "Pending". Double quotes in the title and
        // description are replaced with two single quotes, so a title such as a "b" is sent as a
        // ''b''. The budget is sent as budgetFrom-budgetTo, for example "0-500000". The call is
        // asynchronous and its result arrives in the callbacks below.
        NetworkHandler.getInstanceV2(context).SavePostForProject(SecurityCode, ProjectId, "Pending", SubCategoryId, Title.replaceAll("\"", "''"), Description.replaceAll("\"", "''"), att_ids, budgetFrom + "-" + budgetTo, Time, timeType, SkillIds, huzuriType, stateId, cityId, tmpLat, tmpLong, UserId).enqueue(new Callback<save_post_for_project>() {
            @Override
            public void onResponse(Call<save_post_for_project> call, Response<save_post_for_project> response) {
                save_post_for_project body = response.body();
                progress.dismiss();
                // A null body, such as from an error response, gets the same generic message as a
                // network failure.
                if (body == null) {
                    UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                } else if (body.isResult()) {
                    // Only a body whose result is true counts as success; otherwise the server's
                    // error text is shown.
                    Congratulations();
                } else {
                    UsableFunctions.showSnack(context, body.getError());
                }
            }

            @Override
            public void onFailure(Call<save_post_for_project> call, Throwable t) {
                UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                progress.dismiss();
            }
        });
        System.gc();
    }

    /**
     * On success, reloads through the activity, which pushes fresh data back into this fragment's
     * setters.
     */
    public static void Congratulations() {
        EmployeeProjectDetailActivity.RefreshViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Copies data only once the activity reports it has data, and only when isItNeedToRefresh
        // is still true.
        if (EmployeeProjectDetailActivity.isDataGet() && isItNeedToRefresh)
            EmployeeProjectDetailActivity.setMoshakhasatFragmentDataToViews();
    }
}
