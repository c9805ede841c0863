/*
 * Backs a RecyclerView list of projects whose fields live in parallel string lists that share one
 * row index, filled by callers through the setters and cleared by resetAdapter. onBindViewHolder
 * maps each row's raw values (status code, in-person flag, budget range, work time and unit,
 * favourite flag, skills) onto the item views and wires the click handlers. A tap on the favourite
 * icon sends a request through NetworkHandler; the callback recolours the icon and, on the
 * favourites page, drops the row from every list. A tap on the row or price opens the project
 * details screen for the pages that ShowProjectDetails knows.
 */
package vas.app.mizekar.adapters.project_list;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.search_projects.ProjectDetailsFromSearchListActivity;
import vas.app.mizekar.classes.ProjectStatuses;
import vas.app.mizekar.dialogs.GuestDialog;
import vas.app.mizekar.models.favorite_post;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.MakeTextViewSeperator;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

/**
 * The item count comes from Id alone, so every other list must hold at least as many entries as
 * Id, in the same order, or binding a row reads past the end of a shorter list.
 */
public class ProjectInListAdapter extends RecyclerView.Adapter<ProjectInListAdapter.ViewHolder> {
    /**
     * Parallel per-row columns: entry i of each list describes the project shown at adapter
     * position i. Flags such as isFav and Hozoori are kept as strings and compared against fixed
     * spellings when a row is bound.
     */
    ArrayList<String> Id, Title, CatId, CatName, Date, isFav, Description, ParentCatId, ParentCatName, Budje, WorkTime, WorkTime_unit, Hozoori, MapLat, MapLong, OwnerFullName, OwnerUserId, CityId, CityName, StateId, StateName, ProjectStatus;
    /**
     * One entry per row, each a list of string lists; binding checks whether index 0 is empty and
     * joins the names stored at index 1.
     */
    ArrayList<ArrayList<ArrayList<String>>> Skills = new ArrayList<>();

    /**
     * The context passed to this adapter's constructor.
     */
    Context context;
    /**
     * Name of the screen that owns the list. ShowProjectDetails and FavIt compare it against fixed
     * screen names to decide navigation and whether an unfavourited row is removed.
     */
    String WhichPage;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on the first bind.
     */
    private int lastPosition = -1;

    /**
     * Starts every column empty, so getItemCount returns 0 until a caller supplies lists through
     * the setters.
     */
    public ProjectInListAdapter(Context context1, String WhichPage1) {
        context = context1;
        WhichPage = WhichPage1;
        Id = new ArrayList<>();
        Title = new ArrayList<>();
        CatId = new ArrayList<>();
        CatName = new ArrayList<>();
        Date = new ArrayList<>();
        isFav = new ArrayList<>();
        Description = new ArrayList<>();
        ParentCatId = new ArrayList<>();
        ParentCatName = new ArrayList<>();
        Budje = new ArrayList<>();
        WorkTime = new ArrayList<>();
        WorkTime_unit = new ArrayList<>();
        Hozoori = new ArrayList<>();
        MapLat = new ArrayList<>();
        MapLong = new ArrayList<>();
        OwnerFullName = new ArrayList<>();
        OwnerUserId = new ArrayList<>();
        CityId = new ArrayList<>();
        CityName = new ArrayList<>();
        StateId = new ArrayList<>();
        StateName = new ArrayList<>();
        ProjectStatus = new ArrayList<>();
        Skills = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the returned view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_of_projects_adapter_mobile, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Captured as a final copy so the click listeners below can use it; it stays fixed at the
        // bind-time position until the holder is bound again.
        final int pos = position;

        holder.ProjectNameView.setText(Title.get(pos));
        holder.ProjectDateView.setText("ارسال: " + Date.get(pos));
        // Each status branch sets text, visibility and, for the visible ones, a background,
        // because the holder is reused and would otherwise keep the previous row's look.
        // Registered and in-progress statuses set a label but keep the badge hidden; only the done
        // and awaiting-approval statuses make it visible. A status matching no branch leaves the
        // badge as the last bind left it.
        if (ProjectStatus.get(pos).equals(ProjectStatuses.SabtShode)) {
            holder.projectStatusView.setText("انجام نشده");
            holder.projectStatusView.setVisibility(View.GONE);
        } else if (ProjectStatus.get(pos).equals(ProjectStatuses.DarHaleAnjam) || ProjectStatus.get(pos).equals(ProjectStatuses.DarEntezarePayaneFreelancer) || ProjectStatus.get(pos).equals(ProjectStatuses.DarEntezarePayaneKarfarma)) {
            holder.projectStatusView.setText("در حال انجام");
            holder.projectStatusView.setVisibility(View.GONE);
        } else if (ProjectStatus.get(pos).equals(ProjectStatuses.AnjamShode)) {
            holder.projectStatusView.setText("انجام شده");
            holder.projectStatusView.setVisibility(View.VISIBLE);
            holder.projectStatusView.setBackgroundResource(R.drawable.done_project_in_list_bg);
        } else if (ProjectStatus.get(pos).equals(ProjectStatuses.DarEntezarTaeed)) {
            holder.projectStatusView.setVisibility(View.VISIBLE);
            holder.projectStatusView.setText("در حال مذاکره");
            holder.projectStatusView.setBackgroundResource(R.drawable.negotiating_project_in_list_bg);
        }
        // Three spellings count as in-person: "true", "True" and "1"; any other value, "false"
        // included, gets the other label.
        if (Hozoori.get(pos).equals("true") || Hozoori.get(pos).equals("True") || Hozoori.get(pos).equals("1")) {
            holder.LocationStatusView.setText("حضوری");

        } else
            holder.LocationStatusView.setText("غیر حضوری");
        // Budget is a range string and only the part after the first hyphen is shown; for example
        // "1000-5000" splits into ["1000", "5000"] and the view shows 5000. A null budget shows 0.
        if (Budje.get(pos) != null) {
            String[] parts = Budje.get(pos).split("-");
            holder.PriceToView.setText(parts[1]);
        } else {
            holder.PriceToView.setText("0");
        }

        // A null work time shows the placeholder label and clears the unit title, the same result
        // as an unrecognised unit code.
        if (WorkTime.get(pos) != null) {
            // Unit codes 1, 3 and 4 map to day, week and month. Any other code is shown as a
            // missing time.
            if (WorkTime_unit.get(pos).equals("1")) {
                holder.TimeView.setText(WorkTime.get(pos));
                holder.TimeTitle.setText(" روز");
            } else if (WorkTime_unit.get(pos).equals("3")) {
                holder.TimeView.setText(WorkTime.get(pos));
                holder.TimeTitle.setText(" هفته");

            } else if (WorkTime_unit.get(pos).equals("4")) {
                holder.TimeView.setText(WorkTime.get(pos));
                holder.TimeTitle.setText(" ماه");

            } else {
                holder.TimeView.setText("زمان");
                holder.TimeTitle.setText("");
            }
        } else {
            holder.TimeView.setText("زمان");
            holder.TimeTitle.setText("");
        }

        // Only the spellings "true"/"True" and "false"/"False" change the icon colour; any other
        // value leaves whatever colour this recycled holder had before.
        if (isFav.get(pos).equals("true") || isFav.get(pos).equals("True")) {
            holder.favView.setTextColor(context.getResources().getColor(R.color.fav_is));

        } else {
            if (isFav.get(pos).equals("false") || isFav.get(pos).equals("False")) {
                holder.favView.setTextColor(context.getResources().getColor(R.color.fav_not));
            }

        }
        holder.favView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored UserID of "0" marks a guest: the guest dialog is shown and no favourite
                // request is sent.
                if (UsableFunctions.getSettingVariable(context, "UserID").equals("0")) {
                    GuestDialog dialog = new GuestDialog();
                    UsableFunctions.ShowDialogs(dialog, context);
                } else {
                    FavIt(pos, holder.favView);
                }
            }
        });



        // Text and size are reset on every bind because the holder may still carry the previous
        // row's skills.
        holder.skillsTextView.setText("");
        holder.skillsTextView.setTextSize(12);

        // An empty list at index 0 means no skills and shows a fixed notice; otherwise the names
        // at index 1 are joined behind a prefix with " | " between them but not after the last,
        // e.g. ["A", "B"] becomes prefix + "A | B".
        if (Skills.get(pos).get(0).size() == 0) {
            holder.skillsTextView.setText("مهارتی وارد نشده است");
        } else {
            holder.skillsTextView.getText().toString();
            String CurrentString = "مهارت: ";
            for (int i = 0; i < Skills.get(pos).get(1).size(); i++) {
                CurrentString = CurrentString + Skills.get(pos).get(1).get(i);
                if (i != Skills.get(pos).get(1).size() - 1)
                    CurrentString = CurrentString + holder.skillsTextView.getText().toString() + " | ";
            }
            holder.skillsTextView.setText(CurrentString);
        }

        // The ripple background is applied only when UsableFunctions.checkAndroidVersion(19)
        // returns true; otherwise the layout's own background stays.
        if (UsableFunctions.checkAndroidVersion(19)) {
            holder.main.setBackgroundResource(R.drawable.ripple_dark);
        }
        /**
         * introduce the itemView is clickable
         */
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowProjectDetails(pos);
            }
        });
        // The price view gets the same handler as the row, so a tap on the price also opens the
        // project.
        holder.PriceToView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowProjectDetails(pos);
            }
        });
        // Runs last so the row's content is already set when the slide-in begins.
        setAnimation(holder.main, position);
    }

    /**
     * Toggles the favourite state on the server for the row at pos and recolours the given icon
     * from the reply. The progress dialog is not cancelable, so the screen stays blocked until
     * onResponse or onFailure dismisses it; both dismiss it before anything else.
     */
    public void FavIt(final int pos, final TextViewIcon icon) {
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();
        String SecurityCode = UsableFunctions.getSecurityCode(context);
        String UserId = UsableFunctions.getSettingVariable(context, "UserID");
        // The request carries the stored security code, this row's project id and the current user
        // id; enqueue runs it asynchronously and delivers the callback later.
        NetworkHandler.getInstanceV2(context).FavoritePost(SecurityCode, Id.get(pos), UserId).enqueue(new Callback<favorite_post>() {
            @Override
            public void onResponse(Call<favorite_post> call, Response<favorite_post> response) {
                progress.dismiss();
                favorite_post body = response.body();
                // A missing body, for example from an error HTTP status, is treated like a
                // connection failure and only shows a snack.
                if (body == null) {
                    UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                    return;
                }

                // The data field is parsed with Boolean.valueOf, which yields true only for "true"
                // in any letter case; anything else, null included, yields false, so one of the
                // two branches below always runs when result is true.
                if (body.isResult() == true) {
                    if (Boolean.valueOf(body.getData()) == true) {
                        isFav.set(pos, "true");
                        icon.setTextColor(context.getResources().getColor(R.color.fav_is));

                    } else if (Boolean.valueOf(body.getData()) == false) {
                        // The cached flag is updated so a later rebind of this row shows the new
                        // colour without another request.
                        isFav.set(pos, "false");
                        icon.setTextColor(context.getResources().getColor(R.color.fav_not));

                        // On the favourites page an unfavourited project no longer belongs in the
                        // list, so its entry is removed from every parallel column at the same
                        // index to keep rows aligned. notifyDataSetChanged then rebinds all rows
                        // so each holder's captured position matches the shifted data.
                        if (WhichPage.equals("FavoritesPostsFragment")) {
                            Id.remove(pos);
                            Title.remove(pos);
                            CatId.remove(pos);
                            CatName.remove(pos);
                            Date.remove(pos);
                            isFav.remove(pos);
                            Description.remove(pos);
                            ParentCatId.remove(pos);
                            ParentCatName.remove(pos);
                            Budje.remove(pos);
                            WorkTime.remove(pos);
                            WorkTime_unit.remove(pos);
                            Hozoori.remove(pos);
                            MapLat.remove(pos);
                            MapLong.remove(pos);
                            OwnerFullName.remove(pos);
                            OwnerUserId.remove(pos);
                            CityId.remove(pos);
                            CityName.remove(pos);
                            StateId.remove(pos);
                            StateName.remove(pos);
                            ProjectStatus.remove(pos);
                            Skills.remove(pos);
                            notifyDataSetChanged();
                        }
                    }
                } else {
                    // A false result shows the server's error text as a snack and leaves the flag
                    // and icon unchanged.
                    UsableFunctions.showSnack(context, body.getError());
                }
            }

            @Override
            public void onFailure(Call<favorite_post> call, Throwable t) {
                progress.dismiss();
                UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
            }
        });
    }

    /**
     * The three known screens open the same details activity with the row's project id; any other
     * WhichPage value makes a tap do nothing. The cast in each branch requires the context to be
     * an AppCompatActivity.
     */
    public void ShowProjectDetails(int pos) {
        if (WhichPage.equals("ListOfProjectsWithCategoryActivity")) {
            Intent myIntent = new Intent(context, ProjectDetailsFromSearchListActivity.class);
            myIntent.putExtra("projectId", Id.get(pos));
            context.startActivity(myIntent);
            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else if (WhichPage.equals("FavoritesPostsFragment")) {
            Intent myIntent = new Intent(context, ProjectDetailsFromSearchListActivity.class);
            myIntent.putExtra("projectId", Id.get(pos));
            context.startActivity(myIntent);
            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else if (WhichPage.equals("ProjectsIOthersInvitedMeActivity")) {
            Intent myIntent = new Intent(context, ProjectDetailsFromSearchListActivity.class);
            myIntent.putExtra("projectId", Id.get(pos));
            context.startActivity(myIntent);
            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    @Override
    public int getItemCount() {
        return Id.size();
    }

    private void setAnimation(View viewToAnimate, int position) {
        // Only rows further down than any animated before slide in; for example after positions 0
        // to 5 have been bound, scrolling back to 3 shows no animation, while position 6 animates
        // and becomes the new maximum.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Replaces every column with a new empty list; it does not notify the RecyclerView or reset
     * lastPosition, so a caller must call a notify method afterwards, and rows reloaded at
     * positions already reached will not animate.
     */
    public void resetAdapter() {
        Id = new ArrayList<>();
        Title = new ArrayList<>();
        CatId = new ArrayList<>();
        CatName = new ArrayList<>();
        Date = new ArrayList<>();
        isFav = new ArrayList<>();
        Description = new ArrayList<>();
        ParentCatId = new ArrayList<>();
        ParentCatName = new ArrayList<>();
        Budje = new ArrayList<>();
        WorkTime = new ArrayList<>();
        WorkTime_unit = new ArrayList<>();
        Hozoori = new ArrayList<>();
        MapLat = new ArrayList<>();
        MapLong = new ArrayList<>();
        OwnerFullName = new ArrayList<>();
        OwnerUserId = new ArrayList<>();
        CityId = new ArrayList<>();
        CityName = new ArrayList<>();
        StateId = new ArrayList<>();
        StateName = new ArrayList<>();
        ProjectStatus = new ArrayList<>();
        Skills = new ArrayList<>();
    }

    /**
     * The getters return the adapter's own lists, so changes made through them alter what is bound
     * but reach the screen only after a notify call.
     */
    public ArrayList<String> getId() {
        return Id;
    }

    /**
     * Each setter stores the passed list itself, so later changes by the caller show up in this
     * adapter as well; all columns should be set to lists of matching length before the
     * RecyclerView is notified.
     */
    public void setId(ArrayList<String> id) {
        Id = id;
    }

    public ArrayList<String> getTitle() {
        return Title;
    }

    public void setTitle(ArrayList<String> title) {
        Title = title;
    }

    public ArrayList<String> getCatId() {
        return CatId;
    }

    public void setCatId(ArrayList<String> catId) {
        CatId = catId;
    }

    public ArrayList<String> getCatName() {
        return CatName;
    }

    public void setCatName(ArrayList<String> catName) {
        CatName = catName;
    }

    public ArrayList<String> getDate() {
        return Date;
    }

    public void setDate(ArrayList<String> date) {
        Date = date;
    }

    public ArrayList<String> getIsFav() {
        return isFav;
    }

    public void setIsFav(ArrayList<String> isFav) {
        this.isFav = isFav;
    }

    public ArrayList<String> getDescription() {
        return Description;
    }

    public void setDescription(ArrayList<String> description) {
        Description = description;
    }

    public ArrayList<String> getParentCatId() {
        return ParentCatId;
    }

    public void setParentCatId(ArrayList<String> parentCatId) {
        ParentCatId = parentCatId;
    }

    public ArrayList<String> getParentCatName() {
        return ParentCatName;
    }

    public void setParentCatName(ArrayList<String> parentCatName) {
        ParentCatName = parentCatName;
    }

    public ArrayList<String> getBudje() {
        return Budje;
    }

    public void setBudje(ArrayList<String> budje) {
        Budje = budje;
    }

    public ArrayList<String> getWorkTime() {
        return WorkTime;
    }

    public void setWorkTime(ArrayList<String> workTime) {
        WorkTime = workTime;
    }

    public ArrayList<String> getWorkTime_unit() {
        return WorkTime_unit;
    }

    public void setWorkTime_unit(ArrayList<String> workTime_unit) {
        WorkTime_unit = workTime_unit;
    }

    public ArrayList<String> getHozoori() {
        return Hozoori;
    }

    public void setHozoori(ArrayList<String> hozoori) {
        Hozoori = hozoori;
    }

    public ArrayList<String> getMapLat() {
        return MapLat;
    }

    public void setMapLat(ArrayList<String> mapLat) {
        MapLat = mapLat;
    }

    public ArrayList<String> getMapLong() {
        return MapLong;
    }

    public void setMapLong(ArrayList<String> mapLong) {
        MapLong = mapLong;
    }

    public ArrayList<String> getOwnerFullName() {
        return OwnerFullName;
    }

    public void setOwnerFullName(ArrayList<String> ownerFullName) {
        OwnerFullName = ownerFullName;
    }

    public ArrayList<String> getOwnerUserId() {
        return OwnerUserId;
    }

    public void setOwnerUserId(ArrayList<String> ownerUserId) {
        OwnerUserId = ownerUserId;
    }

    public ArrayList<String> getCityId() {
        return CityId;
    }

    public void setCityId(ArrayList<String> cityId) {
        CityId = cityId;
    }

    public ArrayList<String> getCityName() {
        return CityName;
    }

    public void setCityName(ArrayList<String> cityName) {
        CityName = cityName;
    }

    public ArrayList<String> getStateId() {
        return StateId;
    }

    public void setStateId(ArrayList<String> stateId) {
        StateId = stateId;
    }

    public ArrayList<String> getStateName() {
        return StateName;
    }

    public void setStateName(ArrayList<String> stateName) {
        StateName = stateName;
    }

    public ArrayList<ArrayList<ArrayList<String>>> getSkills() {
        return Skills;
    }

    public void setSkills(ArrayList<ArrayList<ArrayList<String>>> skills) {
        Skills = skills;
    }

    public ArrayList<String> getProjectStatus() {
        return ProjectStatus;
    }

    public void setProjectStatus(ArrayList<String> projectStatus) {
        ProjectStatus = projectStatus;
    }

    /**
     * Holds the item layout's views, looked up once per inflated view so binding does not search
     * the view tree again.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout main;
        TextViewFont ProjectNameView,
                LocationStatusView;
        TextViewFontBold PriceToView,
                TimeView;
        TextViewFont ProjectDateView,
                projectStatusView,skillsTextView;
        TextViewIcon favView, HoozooriIcon;
        MakeTextViewSeperator PriceToSp;
        TextViewFontBold TimeTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            main= itemView.findViewById(R.id.main);
            ProjectNameView = itemView.findViewById(R.id.ProjectNameView);
            LocationStatusView = itemView.findViewById(R.id.LocationStatusView);
            PriceToView = itemView.findViewById(R.id.PriceToView);
            TimeView = itemView.findViewById(R.id.TimeView);
            ProjectDateView = itemView.findViewById(R.id.ProjectDateView);
            projectStatusView = itemView.findViewById(R.id.projectStatusView);
            skillsTextView = itemView.findViewById(R.id.skillsTextView);
            favView = itemView.findViewById(R.id.favView);
            HoozooriIcon = itemView.findViewById(R.id.HoozooriIcon);
            // Built once per holder over PriceToView with two empty strings.
            PriceToSp = new MakeTextViewSeperator(PriceToView, "", "");
            TimeTitle = itemView.findViewById(R.id.TimeTitle);
        }
    }
}
