/*
 * Binds a list of an employer's projects to RecyclerView rows and opens a project's detail screen
 * when a row is tapped. The data lives in parallel lists that share one index per project, and
 * getItemCount takes its size from the id list. onBindViewHolder reads each list at the row's
 * position to fill a ViewHolder made in onCreateViewHolder, picks a status tag and icon from two
 * status values, and formats budget, duration and skills. A tap goes to GoToEmplyoeeProjectDetails
 * with the bound position. setAnimation uses the shared lastPosition so each row slides in only
 * the first time scrolling reaches it.
 */
package vas.app.mizekar.adapters.my_projects;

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

import vas.app.mizekar.R;
import vas.app.mizekar.activities.myprojects.ProjectsHomeActivity;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.EmployeeProjectDetailActivity;
import vas.app.mizekar.classes.PostStatuses;
import vas.app.mizekar.classes.ProjectStatuses;
import vas.app.mizekar.usefulclasses.MakeTextViewSeperator;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class MyProjectsEmployeeProjectsAdapter extends RecyclerView.Adapter<MyProjectsEmployeeProjectsAdapter.ViewHolder> {

    /**
     * Highest position animated so far. It starts at -1 so the row at position 0 animates on its
     * first bind.
     */
    private int lastPosition = -1;

    Context context;
    String WhichPage;

    /**
     * Parallel lists: entry i of each list belongs to the same project, so every list must be at
     * least as long as Id, which sets the item count.
     */
    ArrayList<String> Id, Title, Date, FreelancerName, Budje, WorkTime, WorkTime_unit, Hozoori, ProjectStatus, Status, StatusLabel;
    /**
     * Per project, a list of lists: the first inner list is only checked for emptiness, and the
     * second holds the skill names shown in the row.
     */
    ArrayList<ArrayList<ArrayList<String>>> Skills;


    /**
     * Starts with empty lists, so the adapter shows no rows until lists are filled elsewhere.
     */
    public MyProjectsEmployeeProjectsAdapter(Context context, String WhichPage) {
        this.context = context;
        this.WhichPage = WhichPage;
        this.Id = new ArrayList<>();
        this.Title = new ArrayList<>();
        this.Date = new ArrayList<>();
        this.FreelancerName = new ArrayList<>();
        this.Budje = new ArrayList<>();
        this.WorkTime = new ArrayList<>();
        this.WorkTime_unit = new ArrayList<>();
        this.Hozoori = new ArrayList<>();
        this.ProjectStatus = new ArrayList<>();
        this.Status = new ArrayList<>();
        this.StatusLabel = new ArrayList<>();
        this.Skills = new ArrayList<>();
    }

    /**
     * Keeps the caller's list objects as given, so the adapter and the caller share the same
     * lists.
     */
    public MyProjectsEmployeeProjectsAdapter(Context context, String WhichPage, ArrayList<String> Id, ArrayList<String> Title, ArrayList<String> Date, ArrayList<String> FreelancerName,
                                             ArrayList<String> Budje, ArrayList<String> WorkTime, ArrayList<String> WorkTime_unit, ArrayList<String> Hozoori,
                                             ArrayList<String> ProjectStatus, ArrayList<String> Status, ArrayList<String> StatusLabel, ArrayList<ArrayList<ArrayList<String>>> Skills) {
        this.context = context;
        this.WhichPage = WhichPage;
        this.Id = Id;
        this.Title = Title;
        this.Date = Date;
        this.FreelancerName = FreelancerName;
        this.Budje = Budje;
        this.WorkTime = WorkTime;
        this.WorkTime_unit = WorkTime_unit;
        this.Hozoori = Hozoori;
        this.ProjectStatus = ProjectStatus;
        this.Status = Status;
        this.StatusLabel = StatusLabel;
        this.Skills = Skills;
    }

    @Override
    public MyProjectsEmployeeProjectsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_projects_employee_adapter_mobile, parent, false);
        MyProjectsEmployeeProjectsAdapter.ViewHolder vh = new MyProjectsEmployeeProjectsAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyProjectsEmployeeProjectsAdapter.ViewHolder holder, int position) {

        // Rows whose ProjectStatus entry is null are not bound from the lists; their views are
        // cleared instead.
        if (ProjectStatus.get(position) != null) {

            // set project title and date
            holder.ProjectName.setText(Title.get(position));
            // Each branch below sets both the tag box and the icon, because holders are reused and
            // would otherwise keep another row's values.
            holder.DateView.setText(Date.get(position));

            // set project status
            if (Status.get(position).equals(PostStatuses.Draft) || Status.get(position).equals(PostStatuses.Rejected) || Status.get(position).equals(PostStatuses.Pending)) {
                holder.WaitForConfirmBox.setVisibility(View.VISIBLE);
                holder.WaitForConfirmBox.setBackgroundResource(R.drawable.status_project_in_list_bg);
                holder.WaitForConfirmBox.setText(StatusLabel.get(position));
                holder.icon.setText(context.getResources().getString(R.string.filter_sabt_shode));
                holder.icon.setTextColor(context.getResources().getColor(R.color.filter_sabt_shode));
            } else if (ProjectStatus.get(position).equals(ProjectStatuses.DarEntezarTaeed)) {
                holder.WaitForConfirmBox.setVisibility(View.VISIBLE);
                holder.WaitForConfirmBox.setBackgroundResource(R.drawable.negotiating_project_in_list_bg);
                holder.WaitForConfirmBox.setText("در انتظار تایید");
                holder.icon.setText(context.getResources().getString(R.string.filter_sabt_shode));
                holder.icon.setTextColor(context.getResources().getColor(R.color.filter_sabt_shode));
            } else if (ProjectStatus.get(position).equals(ProjectStatuses.SabtShode)) {
                // A registered project shows a tag only when its post is in the Edit state.
                // Otherwise the tag is hidden and only the registered icon remains.
                if (Status.get(position).equals(PostStatuses.Edit)) {
                    holder.WaitForConfirmBox.setVisibility(View.VISIBLE);
                    holder.WaitForConfirmBox.setBackgroundResource(R.drawable.negotiating_project_in_list_bg);
                    holder.WaitForConfirmBox.setText("ویرایش شود");
                    holder.icon.setText(context.getResources().getString(R.string.filter_sabt_shode));
                    holder.icon.setTextColor(context.getResources().getColor(R.color.filter_sabt_shode));
                } else {
                    holder.WaitForConfirmBox.setVisibility(View.GONE);
                    holder.icon.setText(context.getResources().getString(R.string.filter_sabt_shode));
                    holder.icon.setTextColor(context.getResources().getColor(R.color.filter_sabt_shode));
                }
            } else if (ProjectStatus.get(position).equals(ProjectStatuses.DarHaleAnjam)) {
                holder.WaitForConfirmBox.setVisibility(View.GONE);
                holder.icon.setText(context.getResources().getString(R.string.filter_dar_hale_anjam));
                holder.icon.setTextColor(context.getResources().getColor(R.color.filter_dar_hale_anjam));
            } else if (ProjectStatus.get(position).equals(ProjectStatuses.AnjamShode)) {
                holder.WaitForConfirmBox.setVisibility(View.GONE);
                holder.icon.setText(context.getResources().getString(R.string.filter_anjam_shode));
                holder.icon.setTextColor(context.getResources().getColor(R.color.filter_anjam_shode));
            } else if (ProjectStatus.get(position).equals(ProjectStatuses.DarEntezarePayaneKarfarma) || ProjectStatus.get(position).equals(ProjectStatuses.DarEntezarePayaneFreelancer)) {
                holder.WaitForConfirmBox.setVisibility(View.VISIBLE);
                holder.WaitForConfirmBox.setBackgroundResource(R.drawable.wait_for_confirm_finish_tag_bg);
                holder.WaitForConfirmBox.setText("در انتظار اتمام");
                holder.icon.setText(context.getResources().getString(R.string.filter_dar_hale_anjam));
                holder.icon.setTextColor(context.getResources().getColor(R.color.filter_dar_hale_anjam));
            }

            // set project price range
            if (Budje.get(position) != null) {
                // Expects the form "from-to". For example, "500000-2000000" gives a lower bound of
                // "500000" and an upper bound of "2000000".
                String[] parts = Budje.get(position).split("-");
                holder.PriceFromView.setText(parts[0]);
                holder.PriceToView.setText(parts[1]);

                // A lower bound of exactly "0" is drawn in the White colour, and any other value
                // in the price colour.
                if (parts[0].equals("0")) {
                    holder.PriceFromView.setTextColor(context.getResources().getColor(R.color.White));
                } else {
                    holder.PriceFromView.setTextColor(context.getResources().getColor(R.color.Search_Price));
                }
            } else {
                holder.PriceFromView.setText("0");
                holder.PriceToView.setText("0");
            }

            // set project needed time
            if (WorkTime.get(position) != null) {
                // Unit codes "1", "3" and "4" add a day, week or month word. For example, WorkTime
                // "3" with unit "3" shows "3 هفته". Any other code shows the bare number.
                if (WorkTime_unit.get(position).equals("1")) {
                    holder.TimeView.setText(WorkTime.get(position) + " روز");
                } else if (WorkTime_unit.get(position).equals("3")) {
                    holder.TimeView.setText(WorkTime.get(position) + " هفته");
                } else if (WorkTime_unit.get(position).equals("4")) {
                    holder.TimeView.setText(WorkTime.get(position) + " ماه");
                } else {
                    holder.TimeView.setText(WorkTime.get(position));
                }
            } else {
                holder.TimeView.setText("زمان");
            }

            // set project skills
            holder.skillsTextView.setText("");
            // The empty check looks at the first inner list, but the names come from the second,
            // so both lists must exist for every project.
            if (Skills.get(position).get(0).size() == 0) {
                holder.skillsTextView.setText("مهارتی وارد نشده است");
            } else {
                // Joins the names with " | ", but not after the last one. For example, ["Java",
                // "SQL", "UI"] becomes "Java | SQL | UI".
                for (int i = 0; i < Skills.get(position).get(1).size(); i++) {
                    String CurrentString = holder.skillsTextView.getText().toString();
                    holder.skillsTextView.setText(CurrentString + Skills.get(position).get(1).get(i));
                    if (i != Skills.get(position).get(1).size() - 1) {
                        holder.skillsTextView.setText(holder.skillsTextView.getText().toString() + " | ");
                    }
                }
            }

            // check android version for background
            if (UsableFunctions.checkAndroidVersion(19)) {
                // The ripple background is applied only when the version check passes, so other
                // devices keep the layout's own background.
                holder.main.setBackgroundResource(R.drawable.ripple_dark);
            }

            // Copied into a final local so the anonymous listener can capture it.
            final int pos = position;
            holder.main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoToEmplyoeeProjectDetails(pos);
                }
            });

            // Called on every bind, but setAnimation only animates positions beyond the furthest
            // one reached so far.
            setAnimation(holder.main, position);
        } else {
            // Resets every field and removes the tap listener, so a reused holder shows no data
            // from another project and does not open it.
            holder.ProjectName.setText("");
            holder.DateView.setText("");
            holder.WaitForConfirmBox.setVisibility(View.GONE);
            holder.icon.setText("");
            holder.PriceFromView.setText("0");
            holder.PriceToView.setText("0");
            holder.TimeView.setText("");
            holder.skillsTextView.setText("");
            holder.main.setOnClickListener(null);
        }
    }


    /**
     * Passes the project id and the name of ProjectsHomeActivity as the caller. The cast below
     * requires the adapter's context to be an AppCompatActivity.
     */
    public void GoToEmplyoeeProjectDetails(int position) {
        Intent intent = new Intent(context, EmployeeProjectDetailActivity.class);
        intent.putExtra("projectId", Id.get(position));
        intent.putExtra("Caller-Activity", ProjectsHomeActivity.class.getName());
        context.startActivity(intent);
        ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Only the Id list sets the row count. The other lists are read at the same positions without
     * their own size check.
     */
    @Override
    public int getItemCount() {
        return Id.size();
    }


    /**
     * Finds each child view once per inflated row, so binds don't search the view tree again.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout main;
        TextViewFont ProjectName, WaitForConfirmBox, DateView, skillsTextView;
        TextViewIcon icon;
        TextViewFontBold TimeView, PriceFromView, PriceToView;
        MakeTextViewSeperator PriceFromSP, PriceToSp;

        public ViewHolder(View itemView) {
            super(itemView);

            // The casts require the layout's views with these ids to be of these custom types, or
            // construction throws.
            main = (LinearLayout) itemView.findViewById(R.id.main);
            ProjectName = (TextViewFont) itemView.findViewById(R.id.ProjectName);
            TimeView = (TextViewFontBold) itemView.findViewById(R.id.TimeView);
            PriceFromView = (TextViewFontBold) itemView.findViewById(R.id.PriceFromView);
            PriceToView = (TextViewFontBold) itemView.findViewById(R.id.PriceToView);
            WaitForConfirmBox = (TextViewFont) itemView.findViewById(R.id.WaitForConfirmBox);
            DateView = (TextViewFont) itemView.findViewById(R.id.DateView);
            icon = (TextViewIcon) itemView.findViewById(R.id.icon);
            skillsTextView = (TextViewFont) itemView.findViewById(R.id.skillsTextView);

            // The price views are wrapped with the text "از " before the lower bound and " تا "
            // plus " تومان" around the upper bound.
            PriceFromSP = new MakeTextViewSeperator(PriceFromView, "از ", "");
            PriceToSp = new MakeTextViewSeperator(PriceToView, " تا ", " تومان");
        }
    }

    private void setAnimation(View viewToAnimate, int position) {
        // Only moving further down animates. For example, after binding 0, 1 and 2 (all animated),
        // binding 1 again does nothing, and binding 3 animates and sets lastPosition to 3.
        if (position > lastPosition) {
            // Uses the platform's slide-in-left animation, the same one used for the activity
            // transition when a row is opened.
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }


}
