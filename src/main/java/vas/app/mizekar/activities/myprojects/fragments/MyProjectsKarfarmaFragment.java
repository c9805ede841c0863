/*
 * Shows a filterable list of projects whose data sits in static parallel lists that other code
 * fills through the static setters. onCreateView resets those lists to empty, binds the views and
 * paints the filter bar. onResume and each filter button then call the static setAdapter, which
 * copies the rows whose ProjectStatus matches the current Filter into new lists, or passes the
 * lists unchanged when Filter is 4. Filter and the data are static, so they outlast any one
 * instance and are shared by all of them. Pulling down asks ProjectsHomeActivity.getUserProjects
 * for new data.
 */
package vas.app.mizekar.activities.myprojects.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.myprojects.ProjectsHomeActivity;
import vas.app.mizekar.adapters.my_projects.MyProjectsEmployeeProjectsAdapter;
import vas.app.mizekar.classes.ProjectStatuses;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class MyProjectsKarfarmaFragment extends Fragment
{
    /**
     * The inflated layout of this instance; DefineViews looks up every child through it, and
     * onDestroyView uses it to tell whether the static recyclerView still belongs here.
     */
    View view;
    /**
     * Handed unchanged to every MyProjectsEmployeeProjectsAdapter this class builds, both the
     * empty one in DefineViews and each one made by setAdapter.
     */
    static String WhichPage = "MyProjectsKarfarmaFragment";
    /**
     * Current filter, kept static so it survives across instances. The values 1, 2 and 3 select
     * the SabtShode, DarHaleAnjam and AnjamShode buttons, and 4, the start value, shows every row.
     * A new instance paints and applies whatever value the last one left.
     */
    static int Filter = 4;

    //RecyclerView
    static MyProjectsEmployeeProjectsAdapter adapter;
    /**
     * Static view references point at the current layout and are cleared when it is destroyed;
     * the static setAdapter reaches the screen through them.
     */
    static RecyclerView recyclerView;

    /**
     * Made visible by setAdapter when Id is empty; nulled together with recyclerView in
     * onDestroyView.
     */
    static TextViewFont noSuggest;

    //Projects List
    static ArrayList<String> Id;
    /**
     * Title and the lists below run parallel to Id: position i of each one describes the same
     * project. setAdapter reads them all by the index of Id, so they must be replaced together and
     * kept the same length.
     */
    static ArrayList<String> Title;
    static ArrayList<String> Date;
    static ArrayList<String> FreelancerName;
    static ArrayList<String> Budje;
    static ArrayList<String> WorkTime;
    static ArrayList<String> WorkTime_unit;
    static ArrayList<String> Hozoori;
    static ArrayList<String> ProjectStatus;
    static ArrayList<String> Status;
    static ArrayList<String> StatusLabel;
    /**
     * One entry per project, each itself a list of string lists; setAdapter moves each entry whole
     * and never looks inside.
     */
    static ArrayList<ArrayList<ArrayList<String>>> Skills;
    /**
     * Static like the lists so getSwipeRefreshLayout can hand it out; it keeps pointing at the
     * last layout DefineViews bound.
     */
    static SwipeRefreshLayout swipeRefreshLayout;

    //Filter Buttons
    LinearLayout AnjamShodeButton;
    /**
     * The four filter buttons; a click on one sets Filter, repaints the bar and rebuilds the list.
     */
    LinearLayout DarHaleAnjamButton;
    LinearLayout SabtShodeButton;
    LinearLayout ShowAllButton;

    /**
     * Button labels; the selected one gets PrimaryText and the others filters_not_selected.
     */
    TextViewFont AnjamShodeButtonTxt;
    TextViewFont DarHaleAnjamButtonTxt;
    TextViewFont SabtShodeButtonTxt;
    TextViewFont ShowAllButtonTxt;

    /**
     * Button icons; the selected one gets the color of its own filter and the others
     * filters_not_selected.
     */
    TextViewIcon AnjamShodeButtonIcon;
    TextViewIcon DarHaleAnjamButtonIcon;
    TextViewIcon SabtShodeButtonIcon;
    TextViewIcon ShowAllButtonIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.my_projects_employee_fragment, container, false);
        // Runs first so the lists exist before onResume calls setAdapter; any lists passed in
        // through the setters before this point are replaced by empty ones.
        MakeNewArrays();
        DefineViews();
        // setFilter colors the icon and text fields that DefineViews assigns, so it must come
        // after it.
        setFilter(Filter);
        // Also relies on DefineViews having found swipeRefreshLayout.
        setSwipeUpRefreshList();
        return view;
    }//End Of :: onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)

    /**
     * Gives every static list a fresh empty instance, so Id.size() is 0 and setAdapter shows
     * noSuggest until new data arrives through the setters.
     */
    public void MakeNewArrays()
    {
        Id = new ArrayList<String>();
        Title = new ArrayList<String>();
        Date = new ArrayList<String>();
        FreelancerName = new ArrayList<String>();
        Budje = new ArrayList<String>();
        WorkTime = new ArrayList<String>();
        WorkTime_unit = new ArrayList<String>();
        Hozoori = new ArrayList<String>();
        ProjectStatus = new ArrayList<String>();
        Status = new ArrayList<String>();
        StatusLabel = new ArrayList<String>();
        Skills = new ArrayList<ArrayList<ArrayList<String>>>();
    }//End Of :: MakeNewArrays()

    /**
     * Binds every view field from view, so the layout must already be inflated, and then wires the
     * four filter buttons.
     */
    public void DefineViews()
    {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Gives the RecyclerView an adapter without project data at once; the next setAdapter call
        // replaces it.
        adapter = new MyProjectsEmployeeProjectsAdapter(getActivity(), WhichPage);
        recyclerView.setAdapter(adapter);

        AnjamShodeButton = (LinearLayout) view.findViewById(R.id.AnjamShodeButton);
        DarHaleAnjamButton = (LinearLayout) view.findViewById(R.id.DarHaleAnjamButton);
        SabtShodeButton = (LinearLayout) view.findViewById(R.id.SabtShodeButton);
        ShowAllButton = (LinearLayout) view.findViewById(R.id.ShowAllButton);

        AnjamShodeButtonTxt = (TextViewFont) view.findViewById(R.id.AnjamShodeButtonTxt);
        DarHaleAnjamButtonTxt = (TextViewFont) view.findViewById(R.id.DarHaleAnjamButtonTxt);
        SabtShodeButtonTxt = (TextViewFont) view.findViewById(R.id.SabtShodeButtonTxt);
        ShowAllButtonTxt = (TextViewFont) view.findViewById(R.id.ShowAllButtonTxt);
        noSuggest = (TextViewFont) view.findViewById(R.id.noSuggest);

        AnjamShodeButtonIcon = (TextViewIcon) view.findViewById(R.id.AnjamShodeButtonIcon);
        DarHaleAnjamButtonIcon = (TextViewIcon) view.findViewById(R.id.DarHaleAnjamButtonIcon);
        SabtShodeButtonIcon = (TextViewIcon) view.findViewById(R.id.SabtShodeButtonIcon);
        ShowAllButtonIcon = (TextViewIcon) view.findViewById(R.id.ShowAllButtonIcon);

        // When UsableFunctions.checkAndroidVersion(19) holds, the four buttons get the
        // ripple_filter background; otherwise they keep the one from the layout.
        if (UsableFunctions.checkAndroidVersion(19))//19 = build kitkat
        {
            AnjamShodeButton.setBackgroundResource(R.drawable.ripple_filter);
            DarHaleAnjamButton.setBackgroundResource(R.drawable.ripple_filter);
            SabtShodeButton.setBackgroundResource(R.drawable.ripple_filter);
            ShowAllButton.setBackgroundResource(R.drawable.ripple_filter);
        }//End Of :: if (UsableFunctions.checkAndroidVersion(19))

        AnjamShodeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Writes the static field rather than a local, so setAdapter and any later
                // instance see the new filter.
                Filter = 3;
                setFilter(Filter);
                // setAdapter reads Filter itself; the activity is passed only as the adapter's
                // context.
                setAdapter(getActivity());
            }//End Of :: onClick(View v)
        });//End Of :: AnjamShodeButton.setOnClickListener(new View.OnClickListener()

        DarHaleAnjamButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Filter 2 keeps the three statuses tested in the second branch of setAdapter.
                Filter = 2;
                setFilter(Filter);
                setAdapter(getActivity());
            }//End Of :: onClick(View v)
        });//End Of :: DarHaleAnjamButton.setOnClickListener(new View.OnClickListener()

        SabtShodeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Filter 1 keeps the two statuses tested in the first branch of setAdapter.
                Filter = 1;
                setFilter(Filter);
                setAdapter(getActivity());
            }//End Of :: onClick(View v)
        });//End Of :: SabtShodeButton.setOnClickListener(new View.OnClickListener()

        ShowAllButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Filter 4 makes setAdapter skip filtering and show every row.
                Filter = 4;
                setFilter(Filter);
                setAdapter(getActivity());
            }//End Of :: onClick(View v)
        });//End Of :: ShowAllButton.setOnClickListener(new View.OnClickListener()
    }//End Of :: DefineViews()

    /**
     * Paints the filter bar for the given value, which shadows the static Filter; a value other
     * than 1 to 4 leaves every color as it was. The chosen button's icon gets its own color and
     * its label PrimaryText, while the other three get filters_not_selected on both. Each branch
     * calls getActivity(), so this only works while the fragment is attached.
     */
    public void setFilter(int Filter)
    {
        if (Filter == 4)
        {
            ShowAllButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filter_select_all));
            ShowAllButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.PrimaryText));

            SabtShodeButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            SabtShodeButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));

            DarHaleAnjamButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            DarHaleAnjamButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));

            AnjamShodeButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            AnjamShodeButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
        }
        else if (Filter == 1)
        {
            SabtShodeButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filter_sabt_shode));
            SabtShodeButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.PrimaryText));

            ShowAllButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            ShowAllButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));

            DarHaleAnjamButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            DarHaleAnjamButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));

            AnjamShodeButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            AnjamShodeButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
        }
        else if (Filter == 2)
        {
            DarHaleAnjamButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filter_dar_hale_anjam));
            DarHaleAnjamButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.PrimaryText));

            SabtShodeButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            SabtShodeButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));

            ShowAllButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            ShowAllButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));

            AnjamShodeButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            AnjamShodeButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
        }
        else if (Filter == 3)
        {
            SabtShodeButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            SabtShodeButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));

            ShowAllButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            ShowAllButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));

            DarHaleAnjamButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));
            DarHaleAnjamButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.filters_not_selected));

            AnjamShodeButtonIcon.setTextColor(getActivity().getResources().getColor(R.color.filter_anjam_shode));
            AnjamShodeButtonTxt.setTextColor(getActivity().getResources().getColor(R.color.PrimaryText));
        }
    }//End Of :: setFilter(int Filter)

    /**
     * Rebuilds the list from the static parallel lists using the current Filter. Every list must
     * be at least as long as Id, since each row reads index i from all twelve; a shorter one
     * throws IndexOutOfBoundsException. Does nothing while no layout is shown, that is before an
     * onCreateView or after its onDestroyView.
     */
    public static void setAdapter(Context c)
    {
        if (recyclerView == null || noSuggest == null)
            return;
        // Fresh lists for the matching rows; under filter 4 they are dropped in favor of the
        // static lists.
        ArrayList<String> tmpId = new ArrayList<String>();
        ArrayList<String> tmpTitle = new ArrayList<String>();
        ArrayList<String> tmpDate = new ArrayList<String>();
        ArrayList<String> tmpFreelancerName = new ArrayList<String>();
        ArrayList<String> tmpBudje = new ArrayList<String>();
        ArrayList<String> tmpWorkTime = new ArrayList<String>();
        ArrayList<String> tmpWorkTime_unit = new ArrayList<String>();
        ArrayList<String> tmpHozoori = new ArrayList<String>();
        ArrayList<String> tmpProjectStatus = new ArrayList<String>();
        ArrayList<String> tmpStatus = new ArrayList<String>();
        ArrayList<String> tmpStatusLabel = new ArrayList<String>();
        ArrayList<ArrayList<ArrayList<String>>> tmpSkills = new ArrayList<ArrayList<ArrayList<String>>>();

        // noSuggest follows the size of the unfiltered Id list, so it stays hidden when projects
        // exist but none matches the current filter, and the list is then simply empty.
        if (Id.size() == 0)
            noSuggest.setVisibility(View.VISIBLE);
        else
            noSuggest.setVisibility(View.GONE);

        if (Filter != 4)
        {
            // For example, with ProjectStatus [SabtShode, AnjamShode, null, DarEntezarTaeed],
            // filter 1 keeps rows 0 and 3, filter 3 keeps row 1, filter 2 keeps none, and filter 4
            // never enters this loop and shows all four.
            for (int i = 0; i < Id.size(); i++)
            {
                // Rows whose status is null are left out of filters 1 to 3, but filter 4 still
                // shows them because it skips this loop.
                if (ProjectStatus.get(i) != null)
                {
                    if (Filter == 1)
                    {
                        // Filter 1 matches either SabtShode or DarEntezarTaeed, compared with
                        // equals on the string values.
                        if (ProjectStatus.get(i).equals(ProjectStatuses.SabtShode) || ProjectStatus.get(i).equals(ProjectStatuses.DarEntezarTaeed))
                        {
                            // Appending index i to every list in one step keeps the filtered lists
                            // parallel, so adapter position j still means a single project.
                            tmpId.add(Id.get(i));
                            tmpTitle.add(Title.get(i));
                            tmpDate.add(Date.get(i));
                            tmpFreelancerName.add(FreelancerName.get(i));
                            tmpBudje.add(Budje.get(i));
                            tmpWorkTime.add(WorkTime.get(i));
                            tmpWorkTime_unit.add(WorkTime_unit.get(i));
                            tmpHozoori.add(Hozoori.get(i));
                            tmpProjectStatus.add(ProjectStatus.get(i));
                            tmpStatus.add(Status.get(i));
                            tmpStatusLabel.add(StatusLabel.get(i));
                            tmpSkills.add(Skills.get(i));
                        }//End OF :: if(ProjectStatus.get(i).equals(ProjectStatuses.SabtShode) || ProjectStatus.get(i).equals(ProjectStatuses.DarEntezarTaeed))
                    }//End OF :: if(Filter == 1)
                    else if (Filter == 2)//dar hale anjam//dar entezare payane freelancer//dar entezar payane karfarma
                    {
                        // Filter 2 matches any of DarHaleAnjam, DarEntezarePayaneFreelancer and
                        // DarEntezarePayaneKarfarma.
                        if (ProjectStatus.get(i).equals(ProjectStatuses.DarHaleAnjam) ||
                                ProjectStatus.get(i).equals(ProjectStatuses.DarEntezarePayaneFreelancer) ||
                                ProjectStatus.get(i).equals(ProjectStatuses.DarEntezarePayaneKarfarma))
                        {
                            tmpId.add(Id.get(i));
                            tmpTitle.add(Title.get(i));
                            tmpDate.add(Date.get(i));
                            tmpFreelancerName.add(FreelancerName.get(i));
                            tmpBudje.add(Budje.get(i));
                            tmpWorkTime.add(WorkTime.get(i));
                            tmpWorkTime_unit.add(WorkTime_unit.get(i));
                            tmpHozoori.add(Hozoori.get(i));
                            tmpProjectStatus.add(ProjectStatus.get(i));
                            tmpStatus.add(Status.get(i));
                            tmpStatusLabel.add(StatusLabel.get(i));
                            tmpSkills.add(Skills.get(i));
                        }//End Of :: if(ProjectStatus.get(i).equals(ProjectStatuses.DarHaleAnjam) || ProjectStatus.get(i).equals(ProjectStatuses.DarEntezarePayaneFreelancer) || ProjectStatus.get(i).equals(ProjectStatuses.DarEntezarePayaneKarfarma))
                    }//End OF :: if(Filter == 2)
                    else if (Filter == 3)
                    {
                        // Filter 3 matches AnjamShode alone.
                        if (ProjectStatus.get(i).equals(ProjectStatuses.AnjamShode))
                        {
                            tmpId.add(Id.get(i));
                            tmpTitle.add(Title.get(i));
                            tmpDate.add(Date.get(i));
                            tmpFreelancerName.add(FreelancerName.get(i));
                            tmpBudje.add(Budje.get(i));
                            tmpWorkTime.add(WorkTime.get(i));
                            tmpWorkTime_unit.add(WorkTime_unit.get(i));
                            tmpHozoori.add(Hozoori.get(i));
                            tmpProjectStatus.add(ProjectStatus.get(i));
                            tmpStatus.add(Status.get(i));
                            tmpStatusLabel.add(StatusLabel.get(i));
                            tmpSkills.add(Skills.get(i));
                        }//End OF :: if(ProjectStatus.get(i).equals(ProjectStatuses.AnjamShode))
                    }
                }//End OF :: if(ProjectStatus.get(i) != null)
            }//End Of :: for (int i = 0; i < Id.size(); i++)
        }//End Of :: if(Filter != 4)
        else
        {
            // Filter 4 hands over the static lists themselves, so the adapter shares them: changes
            // made to these list objects later reach it, while a setter that swaps in a new list
            // is not seen until setAdapter runs again.
            tmpId = Id;
            tmpTitle = Title;
            tmpDate = Date;
            tmpFreelancerName = FreelancerName;
            tmpBudje = Budje;
            tmpWorkTime = WorkTime;
            tmpWorkTime_unit = WorkTime_unit;
            tmpHozoori = Hozoori;
            tmpProjectStatus = ProjectStatus;
            tmpStatus = Status;
            tmpStatusLabel = StatusLabel;
            tmpSkills = Skills;
        }//End Of :: else (if(Filter != 4))

        // A new adapter is built on each call rather than updating the old one, and the static
        // adapter field then points at the one on screen.
        adapter = new MyProjectsEmployeeProjectsAdapter(c, WhichPage, tmpId, tmpTitle, tmpDate, tmpFreelancerName, tmpBudje, tmpWorkTime, tmpWorkTime_unit, tmpHozoori, tmpProjectStatus, tmpStatus, tmpStatusLabel, tmpSkills);
        recyclerView.setAdapter(adapter);
    }//End Of ::  setAdapter(Context c)

    @Override
    public void onResume()
    {
        super.onResume();
        // Rebuilds on every resume so data delivered through the setters while the fragment was
        // not in front shows up.
        setAdapter(getActivity());
    }//End of ::    onResume()

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Drops the static references to this layout so the destroyed activity can be collected.
        if (view != null && view.findViewById(R.id.recyclerView) == recyclerView)
        {
            // Reached only when the static recyclerView is still the one inside this instance's
            // layout; if a newer instance has already bound its own views, they are left in place.
            recyclerView = null;
            noSuggest = null;
            adapter = null;
        }
    }//End of ::    onDestroyView()

    public void setSwipeUpRefreshList()
    {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Nothing in this class calls setRefreshing, so the indicator stays on until
                // something that reaches the layout through getSwipeRefreshLayout turns it off.
                ProjectsHomeActivity.getUserProjects();
            }
        });
    }//End of ::   setSwipeUpRefreshList()

    /**
     * Returns the live static list, so changes made through it reach the next setAdapter call.
     */
    public static ArrayList<String> getStatus()
    {
        return Status;
    }//End Of :: getStatus()

    /**
     * Setters only swap the reference and redraw nothing; the new list shows up at the next
     * setAdapter and must match Id in length.
     */
    public static void setStatus(ArrayList<String> status)
    {
        Status = status;
    }//End Of :: setStatus()

    public static ArrayList<String> getStatusLabel()
    {
        return StatusLabel;
    }//End Of :: getStatusLabel()

    public static void setStatusLabel(ArrayList<String> statusLabel)
    {
        StatusLabel = statusLabel;
    }//End Of :: setStatusLabel()

    public static SwipeRefreshLayout getSwipeRefreshLayout()
    {
        return swipeRefreshLayout;
    }//End of ::  getSwipeRefreshLayout()

    /**
     * Replaces the layout that getSwipeRefreshLayout hands out; the refresh listener stays on the
     * one DefineViews bound.
     */
    public static void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout)
    {
        MyProjectsKarfarmaFragment.swipeRefreshLayout = swipeRefreshLayout;
    }//End of ::  setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout)

    public static ArrayList<String> getProjectStatus()
    {
        return ProjectStatus;
    }//End of ::  getProjectStatus()

    /**
     * Despite the parameter name, this replaces the list that setAdapter filters on.
     */
    public static void setProjectStatus(ArrayList<String> freeLancerProjectStatus)
    {
        MyProjectsKarfarmaFragment.ProjectStatus = freeLancerProjectStatus;
    }//End of ::  setProjectStatus(ArrayList<String> freeLancerProjectStatus)

    /**
     * Returns Id, whose size drives the setAdapter loop and the noSuggest check.
     */
    public static ArrayList<String> getpId()
    {
        return Id;
    }//End of ::  getpId()

    /**
     * Id decides how many rows exist, so set it together with the other lists.
     */
    public static void setId(ArrayList<String> id)
    {
        Id = id;
    }//End of ::  setId()

    public static ArrayList<String> getTitle()
    {
        return Title;
    }//End of ::  getTitle()

    public static void setTitle(ArrayList<String> title)
    {
        Title = title;
    }//End of ::  setTitle()

    public static ArrayList<String> getDate()
    {
        return Date;
    }//End of ::  getDate()

    public static void setDate(ArrayList<String> date)
    {
        Date = date;
    }//End of ::  setDate()

    public static ArrayList<String> getFreelancerName()
    {
        return FreelancerName;
    }//End of ::  getFreelancerName()

    public static void setFreelancerName(ArrayList<String> freelancerName)
    {
        FreelancerName = freelancerName;
    }//End of ::  setFreelancerName()

    public static ArrayList<String> getBudje()
    {
        return Budje;
    }//End of ::  getBudje()

    public static void setBudje(ArrayList<String> budje)
    {
        Budje = budje;
    }//End of ::  setBudje()

    public static ArrayList<String> getWorkTime()
    {
        return WorkTime;
    }//End of ::  getWorkTime()

    public static void setWorkTime(ArrayList<String> workTime)
    {
        WorkTime = workTime;
    }//End of ::  setWorkTime()

    public static ArrayList<String> getWorkTime_unit()
    {
        return WorkTime_unit;
    }//End of ::  getWorkTime_unit()

    public static void setWorkTime_unit(ArrayList<String> workTime_unit)
    {
        WorkTime_unit = workTime_unit;
    }//End of ::  setWorkTime_unit()

    public static ArrayList<String> getHozoori()
    {
        return Hozoori;
    }//End of ::  getHozoori()

    public static void setHozoori(ArrayList<String> hozoori)
    {
        Hozoori = hozoori;
    }//End of ::  setHozoori()

    /**
     * Returns the live skills list, one entry per project in the order of Id.
     */
    public static ArrayList<ArrayList<ArrayList<String>>> getSkills()
    {
        return Skills;
    }//End of ::  getSkills()

    /**
     * Like the other setters, this takes effect only at the next setAdapter call.
     */
    public static void setSkills(ArrayList<ArrayList<ArrayList<String>>> skills)
    {
        Skills = skills;
    }//End of ::  setSkills()
}//End Of :: MyProjectsKarfarmaFragment
