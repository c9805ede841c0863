/*
 * Lets the user either start a new project or pick one of their existing projects and suggest it
 * to the freelancer whose profile is open. onCreateView stores this dialog and its activity in
 * static fields, binds the buttons and then requests the user's projects. The response fills
 * parallel lists whose index 0 is a placeholder, and the spinner is filled from the titles.
 * Confirm passes the chosen project id to the static SuggestIt, which reads the freelancer id from
 * ViewFreelancerProfileActivity and, on success, dismisses whatever dialog the static field holds.
 * SuggestIt depends on those static fields, so a dialog must have been created first.
 */
package vas.app.mizekar.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.add_project.AddProjectSelectCategoryActivity;
import vas.app.mizekar.activities.freelancers.ViewFreelancerProfileActivity;
import vas.app.mizekar.activities.myprojects.fragments.MyProjectsFreelancerFragment;
import vas.app.mizekar.activities.myprojects.fragments.MyProjectsKarfarmaFragment;
import vas.app.mizekar.adapters.menu_items.MenuItems;
import vas.app.mizekar.classes.KarishePackModules;
import vas.app.mizekar.classes.PostStatuses;
import vas.app.mizekar.classes.ProjectStatuses;
import vas.app.mizekar.models.get_user_porjects;
import vas.app.mizekar.models.invite_freelancer;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class SuggestProjectToFreelancerDialog extends DialogFragment
{

    /**
     * Sent as the "WhichPage" extra when AddProjectSelectCategoryActivity is opened from here.
     */
    String WhichPage="SuggestProjectToFreelancerDialog";
    View view;
    LinearLayout YesNoLinear;
    /**
     * Shared by every instance and by the static SuggestIt. Assigned in onCreateView, so it points
     * at the most recently created dialog unless setDialogFragment replaces it.
     */
    static DialogFragment dialogFragment;
    /**
     * The activity of the latest dialog, used by SuggestIt for progress dialogs, settings,
     * messages and the network client.
     */
    static Context context;
    TextViewFont NewProjectBTN;
    TextViewFont OrView;
    Spinner projectsSpinner;
    TextViewFont Cancel;
    TextViewFont Confirm;
    /**
     * This list and the ten after it run in parallel, with one index per shown project. Index 0 of
     * each list holds a placeholder, so spinner position n maps to entry n in every list.
     */
    ArrayList<String> EmployeeProjectId;
    ArrayList<String> EmployeeProjectTitle;
    ArrayList<String> EmployeeProjectDate;
    ArrayList<String> EmployeeProjectFreelancerName;
    ArrayList<String> EmployeeProjectBudje;
    ArrayList<String> EmployeeProjectWorkTime;
    ArrayList<String> EmployeeProjectWorkTime_unit;
    ArrayList<String> EmployeeProjectHozoori;
    ArrayList<String> EmployeeProjectProjectStatus;
    ArrayList<String> EmployeeProjectStatus;
    ArrayList<String> EmployeeProjectStatusLabel;
    /**
     * Each entry is a two-element list holding skill ids and then skill names. It gets no
     * placeholder, so its entry i belongs to the project at index i+1 of the other lists, and
     * getUserProjects never clears it.
     */
    final ArrayList<ArrayList<ArrayList<String>>>EmployeeProjectSkills=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.suggest_project_to_freelancer_dialog, container, false);
        // The window feature is requested before the views are bound, while the dialog still has
        // no content view.
        setWindowSetting();
        context=getActivity();
        dialogFragment=this;
        DefineViews();
        // Started only after DefineViews, because the response handler calls fillSpinner, which
        // uses the bound views.
        getUserProjects();
        return view;
    }

    public void setWindowSetting()
    {
        getDialog().setCancelable(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    public void DefineViews()
    {
        YesNoLinear=(LinearLayout)view.findViewById(R.id.YesNoLinear);
        NewProjectBTN=(TextViewFont) view.findViewById(R.id.NewProjectBTN);
        OrView=(TextViewFont)view.findViewById(R.id.OrView);
        projectsSpinner=(Spinner)view.findViewById(R.id.projectsSpinner);
        Cancel=(TextViewFont)view.findViewById(R.id.Cancel);
        Confirm=(TextViewFont)view.findViewById(R.id.Confirm);

        if (UsableFunctions.checkAndroidVersion(19))
        {
            NewProjectBTN.setBackgroundResource(R.drawable.ripple);
            Cancel.setBackgroundResource(R.drawable.ripple_dark);
            Confirm.setBackgroundResource(R.drawable.ripple_dark);
        }

        NewProjectBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddProject();
            }
        });

        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckFields();
            }
        });
    }

    public void getUserProjects()
    {
        // The eleven lists are recreated on each call so that a repeated request does not append
        // to old rows.
        EmployeeProjectId=new ArrayList<>();
        EmployeeProjectTitle=new ArrayList<>();
        EmployeeProjectDate=new ArrayList<>();
        EmployeeProjectFreelancerName=new ArrayList<>();
        EmployeeProjectBudje=new ArrayList<>();
        EmployeeProjectWorkTime=new ArrayList<>();
        EmployeeProjectWorkTime_unit=new ArrayList<>();
        EmployeeProjectHozoori=new ArrayList<>();
        EmployeeProjectProjectStatus=new ArrayList<>();
        EmployeeProjectStatus=new ArrayList<>();
        EmployeeProjectStatusLabel=new ArrayList<>();

        // Being non-cancelable, the progress dialog blocks input until one of the two callbacks
        // dismisses it.
        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();

        String SecurityCode = UsableFunctions.getSecurityCode(context);
        String UserId = UsableFunctions.getSettingVariable(getActivity(), "UserID");

        // Runs asynchronously through Retrofit. On Android its callbacks arrive on the main
        // thread, so they may touch views directly.
        Call<get_user_porjects> call= NetworkHandler.getInstanceV2(context).GetUserProjects(SecurityCode,UserId);
        call.enqueue(new Callback<get_user_porjects>() {
            @Override
            public void onResponse(Call<get_user_porjects> call, Response<get_user_porjects> response) {
                get_user_porjects Response=response.body();
                // The progress dialog is dismissed before any branching, so it closes on every
                // response path.
                progress.dismiss();
                // Retrofit returns a null body for non-2xx responses, and those are reported like
                // a connection failure.
                if (Response==null)
                {
                    UsableFunctions.showToast(getActivity(),"ارتباط با مشکل روبرو شد");
                    return;
                }
                if (Response.isResult())
                {
                    // The placeholder row makes the spinner open on a prompt. CheckFields treats
                    // position 0 as meaning that nothing has been chosen.
                    EmployeeProjectId.add("0");
                    EmployeeProjectTitle.add("انتخاب پروژه");
                    EmployeeProjectDate.add("0");
                    EmployeeProjectFreelancerName.add("0");
                    EmployeeProjectBudje.add("0");
                    EmployeeProjectWorkTime.add("0");
                    EmployeeProjectWorkTime_unit.add("0");
                    EmployeeProjectHozoori.add("0");
                    EmployeeProjectProjectStatus.add("0");
                    EmployeeProjectStatus.add("0");
                    EmployeeProjectStatusLabel.add("0");

                    // If the server sends no project list, only the placeholder remains, and
                    // fillSpinner then hides the selection controls.
                    if (Response.getData().getEmployeeProjects()!=null)
                    {
                        for (int i=0;i<Response.getData().getEmployeeProjects().size();i++)
                        {
                            String PostStatus=Response.getData().getEmployeeProjects().get(i).getStatus();
                            String ProjectStatus = Response.getData().getEmployeeProjects().get(i).getProjectStatus();
                            // A project that is approved but has any other project status is
                            // skipped entirely, so the lists hold only selectable projects.
                            if (PostStatus.equals(PostStatuses.Approved) && ProjectStatus.equals(ProjectStatuses.SabtShode)) //فقط موارد ثبت شده نمایش داده شوند.
                            {
                                EmployeeProjectId.add(Response.getData().getEmployeeProjects().get(i).getId());
                                EmployeeProjectTitle.add(Response.getData().getEmployeeProjects().get(i).getTitle());
                                EmployeeProjectDate.add(Response.getData().getEmployeeProjects().get(i).getDate());
                                EmployeeProjectFreelancerName.add(Response.getData().getEmployeeProjects().get(i).getFreelancerName());
                                EmployeeProjectBudje.add(Response.getData().getEmployeeProjects().get(i).getBudje());
                                EmployeeProjectWorkTime.add(Response.getData().getEmployeeProjects().get(i).getWorkTime());
                                EmployeeProjectWorkTime_unit.add(Response.getData().getEmployeeProjects().get(i).getWorkTime_unit());
                                EmployeeProjectHozoori.add(Response.getData().getEmployeeProjects().get(i).getHozoori());
                                EmployeeProjectProjectStatus.add(Response.getData().getEmployeeProjects().get(i).getProjectStatus());
                                EmployeeProjectStatus.add(Response.getData().getEmployeeProjects().get(i).getStatus());
                                EmployeeProjectStatusLabel.add(Response.getData().getEmployeeProjects().get(i).getStatusLabel());

                                // A project whose skills are null or empty still gets an entry
                                // here, with two empty lists, which keeps the skills list aligned
                                // with the kept projects.
                                ArrayList<String> tmpId=new ArrayList<>();
                                ArrayList<String>tmpName=new ArrayList<>();
                                if (Response.getData().getEmployeeProjects().get(i).getSkills()!=null) {
                                    if (Response.getData().getEmployeeProjects().get(i).getSkills().size()!=0)
                                    {
                                        for (int ii=0;ii<Response.getData().getEmployeeProjects().get(i).getSkills().size();ii++)
                                        {
                                            tmpId.add(Response.getData().getEmployeeProjects().get(i).getSkills().get(ii).getId());
                                            tmpName.add(Response.getData().getEmployeeProjects().get(i).getSkills().get(ii).getName());
                                        }
                                    }
                                }
                                ArrayList<ArrayList<String>>tmp=new ArrayList<>();
                                tmp.add(tmpId);
                                tmp.add(tmpName);

                                EmployeeProjectSkills.add(tmp);
                            }
                        }
                    }
                    // The spinner is refreshed only when the server reports success, even if no
                    // project passed the filter.
                    fillSpinner();
                }
                else
                {
                    // When the result flag is false, the server's error text is shown and the
                    // spinner is left untouched.
                    UsableFunctions.showToast(getActivity(),Response.getError());
                }
            }
            @Override
            public void onFailure(Call<get_user_porjects> call, Throwable t) {
                // A failed request also stops the refresh indicators of both project-list
                // fragments, reached through their static getters.
                MyProjectsKarfarmaFragment.getSwipeRefreshLayout().setRefreshing(false);
                MyProjectsFreelancerFragment.getSwipeRefreshLayout().setRefreshing(false);
                UsableFunctions.showToast(getActivity(),"ارتباط با مشکل روبرو شد");
                progress.dismiss();
            }
        });
    }

    public void fillSpinner()
    {
        // A size greater than 1 means at least one real project beyond the placeholder. For
        // example, 3 titles mean the placeholder plus 2 projects, and the spinner shows 3 rows.
        // With only the placeholder, the spinner, the "or" label and the confirm and cancel row
        // are hidden, which leaves only the new-project button.
        if (EmployeeProjectTitle.size()>1)
        {
            OrView.setVisibility(View.VISIBLE);
            projectsSpinner.setVisibility(View.VISIBLE);
            YesNoLinear.setVisibility(View.VISIBLE);
            UsableFunctions.FillSpinnerWithArray(projectsSpinner,getActivity(),EmployeeProjectTitle);
        }
        else
        {
            OrView.setVisibility(View.GONE);
            projectsSpinner.setVisibility(View.GONE);
            YesNoLinear.setVisibility(View.GONE);
        }
    }

    public void AddProject()
    {
        // Nothing happens unless MenuItems contains an entry named
        // "AddProjectSelectCategoryActivity".
        if (MenuItems.isNameInserted("AddProjectSelectCategoryActivity"))
        {
            MainActivity.CheckUserSubscription(context, KarishePackModules.AddProject);
            // UserSubscriptionProjectRemain must hold a decimal integer string. Only a count of 1
            // or more opens the add-project screen.
            if (Integer.parseInt(MainActivity.UserSubscriptionProjectRemain) > 0)
            {
                Intent myIntent = new Intent(getActivity(), AddProjectSelectCategoryActivity.class);
                myIntent.putExtra("WhichPage",WhichPage);
                getActivity().startActivity(myIntent);
                ((AppCompatActivity) getActivity()).overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                // The dialog closes only after the new screen is launched. When the count is 0 it
                // stays open and shows no message.
                dismiss();
            }
        }
    }

    public void CheckFields()
    {
        if (EmployeeProjectTitle.size()>1) //یعنی حدود یک پروژه یا بیشتر وجود دارد.
        {
            // The spinner was filled from EmployeeProjectTitle, so its position indexes the
            // parallel lists directly. For example, position 2 sends EmployeeProjectId.get(2),
            // which is the second kept project.
            int index=projectsSpinner.getSelectedItemPosition();
            if (index>0) {
                // Type 1 selects the plain success message in SuggestIt.
                SuggestIt(EmployeeProjectId.get(index),1);
            }
            else
            {
                UsableFunctions.showToast(context,"ابتدا پروژه را انتخاب کنید.");
            }
        }
    }

    /**
     * Being static, this method uses the static context and dialogFragment rather than any
     * instance. A type of 1 or 2 picks the success toast, and any other type shows no toast but
     * still dismisses the dialog.
     */
    public static void SuggestIt(String ProjectId,final int type)
    {
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();

        String SecurityCode = UsableFunctions.getSecurityCode(context);
        String UserId = UsableFunctions.getSettingVariable(context, "UserID");

        // The freelancer receiving the suggestion is whichever one ViewFreelancerProfileActivity
        // currently reports.
        String FreelancerId=ViewFreelancerProfileActivity.getUserId_2();

        Call<invite_freelancer> call= NetworkHandler.getInstanceV2(context).InviteFreelancerNew(SecurityCode,ProjectId,FreelancerId,UserId);
        call.enqueue(new Callback<invite_freelancer>() {
            @Override
            public void onResponse(Call<invite_freelancer> call, Response<invite_freelancer> response) {
                invite_freelancer Response=response.body();
                progress.dismiss();
                if (Response==null)
                {
                    UsableFunctions.showSnack(context,"ارتباط با مشکل روبرو شد");
                    return;
                }

                if (Response.isResult())
                {
                    if (type==1)
                    {
                        UsableFunctions.showToast(context, "پیشنهاد با موفقیت ارسال شد");
                    }
                    else if (type==2)
                    {
                        UsableFunctions.showToast(context, "پیشنهاد با موفقیت ارسال شد و پس از تایید پروژه به فریلنسر نمایش داده خواهد شد");
                    }
                    // This dismisses the dialog held in the static field, which is not necessarily
                    // the one that started this request.
                    getDialogFragment().dismiss();
                }
                else
                {
                    UsableFunctions.showSnack(context,Response.getError());
                }
            }
            @Override
            public void onFailure(Call<invite_freelancer> call, Throwable t) {
                UsableFunctions.showSnack(context,"ارتباط با مشکل روبرو شد");
                progress.dismiss();
            }
        });
        // This runs right after the request is queued, well before any response comes back.
        System.gc();
    }

    public static DialogFragment getDialogFragment() {
        return dialogFragment;
    }

    /**
     * Replacing the stored dialog changes which one SuggestIt dismisses when a suggestion
     * succeeds.
     */
    public static void setDialogFragment(DialogFragment dialogFragment) {
        SuggestProjectToFreelancerDialog.dialogFragment = dialogFragment;
    }
}
