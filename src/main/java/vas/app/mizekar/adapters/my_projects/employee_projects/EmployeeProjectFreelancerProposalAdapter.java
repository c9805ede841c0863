/*
 * Binds a project's freelancer proposals to RecyclerView rows, each row showing a photo, name,
 * offer date, price and delivery time taken from parallel string lists that share one index per
 * proposal. onCreateViewHolder inflates a row, whose ViewHolder looks up the views once, and
 * onBindViewHolder fills them, using fallback values for missing data, sliding in rows not yet
 * shown and routing a tap to ShowProposalDetails. That method opens the proposal details screen
 * with the project and proposal ids and a proposal status derived from the project status.
 * StartChat separately asks the network layer for a conversation and opens the chat screen when
 * one is granted.
 */
package vas.app.mizekar.adapters.my_projects.employee_projects;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.messages.ChatActivity;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.EmployeeProjectProposalDetailsActivity;
import vas.app.mizekar.classes.ProjectStatuses;
import vas.app.mizekar.classes.ProposalStatuses;
import vas.app.mizekar.models.add_conversation;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.MakeTextViewSeperator;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

/**
 * The size of Id sets the row count, so every other list must hold at least as many entries as Id,
 * in the same order, or binding a row throws an index error.
 */
public class EmployeeProjectFreelancerProposalAdapter extends RecyclerView.Adapter<EmployeeProjectFreelancerProposalAdapter.ViewHolder> {
    /**
     * Each instance keeps its own context to load images, animate and start activities.
     */
    Context context;
    /**
     * Starts at -1 so that row 0 counts as unseen and animates on its first bind.
     */
    private int lastPosition = -1;
    String WhichPage;
    ArrayList<String> Id;
    ArrayList<String> Approved;
    ArrayList<String> OfferDate;
    ArrayList<String> Description;
    String ProjectTitle;
    ArrayList<String> Price;
    ArrayList<String> Time;
    ArrayList<String> TimeUnit;
    ArrayList<String> UserId;
    ArrayList<String> UserFullName;
    ArrayList<String> ProfilePhoto;
    String ProjectStatus;
    int _projectId;

    /**
     * Creates empty lists, so getItemCount returns 0 until lists are supplied, and ProjectStatus
     * stays null here.
     */
    public EmployeeProjectFreelancerProposalAdapter(Context context, String WhichPage, Integer projectId, String projectTitle) {
        this.context = context;
        this.WhichPage = WhichPage;
        this.Id = new ArrayList<>();
        this.Approved = new ArrayList<>();
        this.OfferDate = new ArrayList<>();
        this.Description = new ArrayList<>();
        this.ProjectTitle = projectTitle;
        this.Price = new ArrayList<>();
        this.Time = new ArrayList<>();
        this.TimeUnit = new ArrayList<>();
        this.UserId = new ArrayList<>();
        this.UserFullName = new ArrayList<>();
        this.ProfilePhoto = new ArrayList<>();
        this._projectId = projectId;
    }

    /**
     * Keeps the caller's list references as given, so the caller and this adapter share the same
     * lists.
     */
    public EmployeeProjectFreelancerProposalAdapter(Context context, String WhichPage, String ProjectStatus, ArrayList<String> Id, ArrayList<String> Approved, ArrayList<String> OfferDate, ArrayList<String> Description, ArrayList<String> Price, ArrayList<String> Time, ArrayList<String> TimeUnit, ArrayList<String> UserId, ArrayList<String> UserFullName, ArrayList<String> ProfilePhoto, Integer projectId, String projectTitle) {
        this.context = context;
        this.WhichPage = WhichPage;
        this.Id = Id;
        this.Approved = Approved;
        this.OfferDate = OfferDate;
        this.Description = Description;
        this.Price = Price;
        this.Time = Time;
        this.TimeUnit = TimeUnit;
        this.UserId = UserId;
        this.UserFullName = UserFullName;
        this.ProfilePhoto = ProfilePhoto;
        this.ProjectStatus = ProjectStatus;
        this._projectId = projectId;
        this.ProjectTitle = projectTitle;
    }

    @Override
    public EmployeeProjectFreelancerProposalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.employee_project_freelancer_proposal_adapter, parent, false);
        EmployeeProjectFreelancerProposalAdapter.ViewHolder vh = new EmployeeProjectFreelancerProposalAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(EmployeeProjectFreelancerProposalAdapter.ViewHolder holder, int position) {
        // The listener needs a final copy, and it keeps the index this row had when it was bound.
        final int pos = position;
        holder.OfferDateView.setText(OfferDate.get(pos));
        // A missing or empty photo cancels any pending load for this recycled ImageView, so an
        // older request can't overwrite it later, then shows the default profile drawable.
        if (ProfilePhoto.get(pos) != null && ProfilePhoto.get(pos).length() > 0)
            Picasso.with(context).load(ProfilePhoto.get(pos)).resize(200, 200).into(holder.image);
        else {
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.profile_ic);
        }

        // Only an empty name or a single space gets the placeholder label; any other blank text is
        // shown as it is.
        if (UserFullName.get(pos).equals(" ") || UserFullName.get(pos).equals("")) {
            holder.Name.setText("نام وارد نشده");
        } else {
            holder.Name.setText(UserFullName.get(pos));
        }

        // An empty price is shown as "0"; the row's price separator, set up in ViewHolder, wraps
        // this same TextView.
        if (Price.get(pos).length() > 0)
            holder.Price.setText(Price.get(pos));
        else
            holder.Price.setText("0");

        // A null Time shows an "unknown" label. Unit codes "1", "3" and "4" append the labels
        // shown. Any other code shows the bare value.
        if (Time.get(pos) != null) {
            if (TimeUnit.get(pos).equals("1"))
                holder.Time.setText(Time.get(pos) + " روز");
            else if (TimeUnit.get(pos).equals("3"))
                holder.Time.setText(Time.get(pos) + " هفته");
            else if (TimeUnit.get(pos).equals("4"))
                holder.Time.setText(Time.get(pos) + " ماه");
            else
                holder.Time.setText(Time.get(pos));
        } else
            holder.Time.setText("نامشخص");


        // The ripple background is applied only when UsableFunctions.checkAndroidVersion(19)
        // returns true; otherwise the layout's own background stays.
        if (UsableFunctions.checkAndroidVersion(19)) {
            holder.main.setBackgroundResource(R.drawable.ripple_dark);
        }
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowProposalDetails(pos);
            }
        });
        // Runs after every bind, but setAnimation decides whether this position actually animates.
        setAnimation(holder.main, position);

    }

    /**
     * The dialog can't be dismissed by the user and is closed in both callbacks, so every finished
     * request, failed or not, releases the screen.
     */
    public void StartChat(final Context context, String ProjectId, String ProjectTitle, String EmployeeUserId, String EmployeeName, String EmployeePhotoUrl) {
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();
        String UserID = UsableFunctions.getSettingVariable(context, "UserID");
        // Passes an empty first argument and the current user's id read from the "UserID" setting,
        // along with the project and employee ids.
        NetworkHandler.getInstanceV2(context).GetConversion("", UserID, ProjectId, EmployeeUserId).enqueue(new Callback<add_conversation>() {
            @Override
            public void onResponse(Call<add_conversation> call, Response<add_conversation> response) {
                progress.dismiss();
                final add_conversation conversation = response.body();
                // A response without a body, such as an error status with no parsable content, is
                // reported the same way as a network failure.
                if (conversation == null) {
                    UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                    return;
                }
                if (conversation.isResult()) {
                    // Data "0" is treated as chat not being allowed, and only an alert is shown;
                    // any other value is used as the chat channel name.
                    if (conversation.getData().equals("0")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("");
                        builder.setMessage("در حال حاضر اجازه ی گفتگو با کارفرما را ندارید");
                        builder.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } else {
                        // NEW_TASK lets a non-activity context start the screen, and CLEAR_TOP
                        // reuses an existing chat screen in the stack instead of stacking another
                        // one.
                        context.startActivity(new Intent(context, ChatActivity.class)
                                .putExtra("ToWhichPage", "ChatActivity")
                                .putExtra("ChannelName", conversation.getData())
                                .putExtra("chatName", EmployeeName)
                                .putExtra("chatProject", ProjectTitle)
                                .putExtra("chatUserId", EmployeeUserId)
                                .putExtra("chatStatus", "")
                                .putExtra("chatImage", EmployeePhotoUrl)
                                .putExtra("projectId", ProjectId)
                                .putExtra("Caller-Activity", context.getClass().getName())
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }

                } else
                    UsableFunctions.showSnack(context, conversation.getError());
            }

            @Override
            public void onFailure(Call<add_conversation> call, Throwable t) {
                progress.dismiss();
                UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
            }
        });
    }

    /**
     * Reads UserId and Id at the given position and the adapter-wide ProjectStatus, which must be
     * non-null here because equals is called on it.
     */
    public void ShowProposalDetails(int pos) {
        Intent myIntent = new Intent(context, EmployeeProjectProposalDetailsActivity.class);
        // The adapter's project id goes in ProjectId and PID as a string; ProposalId carries the
        // proposal's Id.
        myIntent.putExtra("ProjectId", String.valueOf(_projectId));
        myIntent.putExtra("ProjectStatus", ProjectStatus);
        myIntent.putExtra("ProposalUserId", UserId.get(pos));
        myIntent.putExtra("ProposalId", Id.get(pos));
        myIntent.putExtra("ProjectTitle", ProjectTitle);
        myIntent.putExtra("PID", String.valueOf(_projectId));

        // Projects with status AnjamShode map to proposal status AnjamShode, and the in-progress
        // or waiting-for-end statuses all map to DarHaleAnjam; any other project status sends no
        // ProposalStatus extra at all.
        if (ProjectStatus.equals(ProjectStatuses.AnjamShode))
            myIntent.putExtra("ProposalStatus", ProposalStatuses.AnjamShode);
        else if (ProjectStatus.equals(ProjectStatuses.DarHaleAnjam) || ProjectStatus.equals(ProjectStatuses.DarEntezarePayaneFreelancer) || ProjectStatus.equals(ProjectStatuses.DarEntezarePayaneKarfarma)) {
            myIntent.putExtra("ProposalStatus", ProposalStatuses.DarHaleAnjam);
        }
        // The context must be an AppCompatActivity, since it is cast to one to set the slide
        // transition.
        context.startActivity(myIntent);
        ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public int getItemCount() {
        // Id alone decides the count, so swapping it through setId changes how many rows are
        // drawn.
        return Id.size();
    }

    /**
     * Animates a row only the first time a higher position is bound. Example: after rows 0 to 4
     * appear, lastPosition is 4; scrolling back and rebinding row 2 shows no animation, while
     * binding row 5 animates and sets lastPosition to 5.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }


    public ArrayList<String> getId() {
        return Id;
    }

    /**
     * Replaces only Id; the other lists are left as they are, so they must already match the new
     * list's length and order.
     */
    public void setId(ArrayList<String> id) {
        Id = id;
    }


    /**
     * Looks up each row's views once at creation, so binding only sets their contents.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout main;
        ImageView image;
        TextViewFont Name;
        TextViewFont OfferDateView;
        TextViewFont Price;
        TextViewFont Time;
        MakeTextViewSeperator PriceSp;

        public ViewHolder(View itemView) {
            super(itemView);
            main = (LinearLayout) itemView.findViewById(R.id.main);
            image = (ImageView) itemView.findViewById(R.id.image);
            Name = (TextViewFont) itemView.findViewById(R.id.Name);
            OfferDateView = (TextViewFont) itemView.findViewById(R.id.OfferDateView);
            Price = (TextViewFont) itemView.findViewById(R.id.Price);
            Time = (TextViewFont) itemView.findViewById(R.id.Time);
            // Attaches the separator helper with an empty prefix and a currency suffix to the
            // price TextView that onBindViewHolder later fills.
            PriceSp = new MakeTextViewSeperator(Price, "", " تومان");
        }
    }

}
