/*
 * Shows notifications as RecyclerView rows, each built from the same index across parallel string
 * lists. A row shows the text, the date and the sender's cover image, and the sender id, object
 * type, post id and service id decide what a tap does. Tapping a row calls DoAction, which picks a
 * target activity from the object type and passes the post id. Tapping the image calls
 * ShowFreelancerDetails, which opens the sender's profile only when WhichPage is
 * "NotificationsActivity". Both start activities from the stored context and cast it to
 * AppCompatActivity for the slide transition, so the context must be an AppCompatActivity.
 */
package vas.app.mizekar.adapters.notifications;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.freelancers.ViewFreelancerProfileActivity;
import vas.app.mizekar.activities.myprojects.ProjectsHomeActivity;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.EmployeeProjectDetailActivity;
import vas.app.mizekar.activities.myprojects.freelancer_project_details.FreeLancerProjectDetailsActivity;
import vas.app.mizekar.activities.search_projects.ProjectDetailsFromSearchListActivity;
import vas.app.mizekar.classes.NotificationStatuses;
import vas.app.mizekar.classes.ProposalStatuses;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {

    Context context;
    /**
     * Highest position animated so far. Starting at -1 lets the first bind of row 0 animate.
     */
    private int lastPosition = -1;
    /**
     * Name of the hosting page. ShowFreelancerDetails compares it to "NotificationsActivity".
     */
    String WhichPage;
    /**
     * All lists below are read by the same row index. getItemCount uses SourceUserId's size, so
     * every list read in onBindViewHolder or DoAction must hold at least that many entries, or a
     * bind or tap throws IndexOutOfBoundsException.
     */
    ArrayList<String> Id;
    ArrayList<String> Unclick;
    ArrayList<String> Text;
    ArrayList<String> SourceUserCover;
    ArrayList<String> SourceUserId;
    ArrayList<String> ObjectType;
    ArrayList<String> ObjectId;
    ArrayList<String> Date;
    ArrayList<String> PostId;
    ArrayList<String> ServiceId;

    /**
     * Starts with empty lists, so getItemCount returns 0 until the setters supply data.
     */
    public NotificationsAdapter(Context context, String WhichPage) {
        this.context = context;
        this.WhichPage = WhichPage;
        Id = new ArrayList<>();
        Unclick = new ArrayList<>();
        Text = new ArrayList<>();
        SourceUserCover = new ArrayList<>();
        SourceUserId = new ArrayList<>();
        ObjectType = new ArrayList<>();
        ObjectId = new ArrayList<>();
        Date = new ArrayList<>();
        PostId = new ArrayList<>();
        ServiceId = new ArrayList<>();
    }

    /**
     * The lists are kept as given, not copied, so later changes the caller makes to them are what
     * the adapter reads. Id is filled from the NotificationId argument.
     */
    public NotificationsAdapter(Context context, String WhichPage
            , ArrayList<String> id, ArrayList<String> NotificationId, ArrayList<String> Unclick
            , ArrayList<String> Text, ArrayList<String> SourceUserCover
            , ArrayList<String> SourceUserId, ArrayList<String> ObjectType
            , ArrayList<String> objectId, ArrayList<String> Date
            , ArrayList<String> PostId, ArrayList<String> ServiceId) {
        this.context = context;
        this.WhichPage = WhichPage;
        this.Id = NotificationId;
        this.Unclick = Unclick;
        this.Text = Text;
        this.SourceUserCover = SourceUserCover;
        this.SourceUserId = SourceUserId;
        this.ObjectType = ObjectType;
        this.ObjectId = objectId;
        this.Date = Date;
        this.PostId = PostId;
        this.ServiceId = ServiceId;
    }

    // Holds the references to the item views
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout main;
        FrameLayout ImageFrame;
        TextViewFont NameView;
        ImageView image;
        TextViewFont DateView;
        TextViewFont textView;

        public ViewHolder(View itemView) {
            super(itemView);
            main = (LinearLayout) itemView.findViewById(R.id.main);
            ImageFrame = (FrameLayout) itemView.findViewById(R.id.ImageFrame);
            NameView = (TextViewFont) itemView.findViewById(R.id.NameView);
            image = (ImageView) itemView.findViewById(R.id.image);
            DateView = (TextViewFont) itemView.findViewById(R.id.DateView);
            textView = (TextViewFont) itemView.findViewById(R.id.textView);
        }
    }

    @Override
    public NotificationsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflates the cell layout from xml when needed
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.notifications_adapter, parent, false);
        NotificationsAdapter.ViewHolder vh = new NotificationsAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final NotificationsAdapter.ViewHolder holder, final int position) {
        // The click listeners capture this final copy. They are reassigned on every bind, so a
        // recycled holder always acts on the row it currently shows.
        final int pos = position;

        holder.textView.setText(Text.get(pos));
        holder.DateView.setText(Date.get(pos));

        // Loads the sender's cover scaled to 200 by 200 only when a non-empty URL is present.
        if (SourceUserCover.get(pos) != null && SourceUserCover.get(pos).length() > 0)
            Picasso.with(context).load(SourceUserCover.get(pos)).resize(200, 200).into(holder.image);
        else {
            // Cancelling first stops an earlier Picasso load for this recycled ImageView from
            // landing after the default icon is set.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.profile_ic);
        }

        // The ripple background is set only when UsableFunctions.checkAndroidVersion(19) returns
        // true. Otherwise the layout's own background stays.
        if (UsableFunctions.checkAndroidVersion(19))
            holder.main.setBackgroundResource(R.drawable.ripple_dark);

        // A sender id of exactly "1" hides the whole image frame. Any other value shows it. A null
        // entry throws here.
        if (SourceUserId.get(pos).equals("1")) {
            holder.ImageFrame.setVisibility(View.GONE);
        } else {
            holder.ImageFrame.setVisibility(View.VISIBLE);
        }

        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DoAction(pos);
            }
        });

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowFreelancerDetails(pos);
            }
        });
        // Called on every bind. setAnimation decides whether the row actually slides in.
        setAnimation(holder.main, position);
    }

    @Override
    public int getItemCount() {
        // SourceUserId alone sets the row count, so the other lists must be kept at least this
        // long.
        return SourceUserId.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever rows shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type. RecyclerView then reuses a
        // holder only for the same position, and a new holder is inflated for each position.
        return position;
    }

    /**
     * Opens the sender's profile with the sender id as "UserId". On any other page the tap is
     * ignored.
     */
    public void ShowFreelancerDetails(int pos) {
        if (WhichPage.equals("NotificationsActivity")) {
            Intent myIntent = new Intent(context, ViewFreelancerProfileActivity.class);
            myIntent.putExtra("UserId", SourceUserId.get(pos));
            // startActivity runs before the cast, so a context that is not an AppCompatActivity
            // would throw only after the new screen was already requested.
            context.startActivity(myIntent);
            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    /**
     * Animates only rows past the highest position seen. For example, binding rows 0 to 5 animates
     * each one and leaves lastPosition at 5. Scrolling back and rebinding row 3 does not animate
     * it, while row 6 does.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Checks the row's object type against the NotificationStatuses constants in order and starts
     * the first matching activity. A type that matches no branch opens nothing. ObjectType must be
     * non-null at this position, or equals throws.
     */
    public void DoAction(int position) {

        Log.d("karishe", ObjectType.get(position));

        // The seven proposal branches ignore ServiceId. Proposals_Add, Proposals_Confirm,
        // Proposals_FinishReqByFrl and Proposals_FinishConfirmByFrl all open
        // EmployeeProjectDetailActivity with just the project id.
        if (ObjectType.get(position).equals(NotificationStatuses.Proposals_Add)) {

            Intent intent = new Intent(context, EmployeeProjectDetailActivity.class);
            intent.putExtra("projectId", PostId.get(position));
            context.startActivity(intent);
            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        } else if (ObjectType.get(position).equals(NotificationStatuses.Proposals_Accept)) {

            // Proposals_Accept, Proposals_FinishReqByEmp and Proposals_FinishConfirmByEmp open the
            // freelancer-side detail screen. They also pass ProposalStatuses.DarHaleAnjam as
            // "OfferStatus" along with the project id.
            Intent intent = new Intent(context, FreeLancerProjectDetailsActivity.class);
            intent.putExtra("projectId", PostId.get(position));
            intent.putExtra("OfferStatus", ProposalStatuses.DarHaleAnjam);
            context.startActivity(intent);
            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        } else if (ObjectType.get(position).equals(NotificationStatuses.Proposals_Confirm)) {

            Intent intent = new Intent(context, EmployeeProjectDetailActivity.class);
            intent.putExtra("projectId", PostId.get(position));
            context.startActivity(intent);
            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        } else if (ObjectType.get(position).equals(NotificationStatuses.Proposals_FinishReqByFrl)) {

            Intent intent = new Intent(context, EmployeeProjectDetailActivity.class);
            intent.putExtra("projectId", PostId.get(position));
            context.startActivity(intent);
            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        } else if (ObjectType.get(position).equals(NotificationStatuses.Proposals_FinishReqByEmp)) {

            Intent intent = new Intent(context, FreeLancerProjectDetailsActivity.class);
            intent.putExtra("projectId", PostId.get(position));
            intent.putExtra("OfferStatus", ProposalStatuses.DarHaleAnjam);
            context.startActivity(intent);
            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        } else if (ObjectType.get(position).equals(NotificationStatuses.Proposals_FinishConfirmByFrl)) {

            Intent intent = new Intent(context, EmployeeProjectDetailActivity.class);
            intent.putExtra("projectId", PostId.get(position));
            context.startActivity(intent);
            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        } else if (ObjectType.get(position).equals(NotificationStatuses.Proposals_FinishConfirmByEmp)) {

            Intent intent = new Intent(context, FreeLancerProjectDetailsActivity.class);
            intent.putExtra("projectId", PostId.get(position));
            intent.putExtra("OfferStatus", ProposalStatuses.DarHaleAnjam);
            context.startActivity(intent);
            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);


        } else if (ObjectType.get(position).equals(NotificationStatuses.Post_Approved) && ServiceId.get(position).equals("1")) {

            // The post and invite branches match only when ServiceId is "1". This one passes no
            // project id, only "KarfarmaOrFreelancer" set to "Karfarma".
            Intent intent = new Intent(context, ProjectsHomeActivity.class);
            intent.putExtra("KarfarmaOrFreelancer", "Karfarma");
            context.startActivity(intent);
            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        } else if (ObjectType.get(position).equals(NotificationStatuses.Post_Rejected) && ServiceId.get(position).equals("1")) {

            // Post_Rejected and Post_Edit open the same employer detail screen as the proposal
            // branches, keyed by PostId.
            Intent intent = new Intent(context, EmployeeProjectDetailActivity.class);
            intent.putExtra("projectId", PostId.get(position));
            context.startActivity(intent);
            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        } else if (ObjectType.get(position).equals(NotificationStatuses.Post_Edit) && ServiceId.get(position).equals("1")) {

            Intent intent = new Intent(context, EmployeeProjectDetailActivity.class);
            intent.putExtra("projectId", PostId.get(position));
            context.startActivity(intent);
            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        } else if (ObjectType.get(position).equals(NotificationStatuses.Proposals_InviteFreelancer) && ServiceId.get(position).equals("1")) {

            // An invitation opens the project as it appears from search, keyed by PostId.
            Intent intent = new Intent(context, ProjectDetailsFromSearchListActivity.class);
            intent.putExtra("projectId", PostId.get(position));
            context.startActivity(intent);
            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        } else if (ObjectType.get(position).equals(NotificationStatuses.AdminMessage) && ServiceId.get(position).equals("1")) {

        }

    }

    /**
     * The getters return the adapter's live lists, so changes made through them change what the
     * next bind reads.
     */
    public ArrayList<String> getId() {
        return Id;
    }

    /**
     * The setters only swap the list reference. Nothing here notifies the RecyclerView, so rows
     * already on screen keep their old content until it rebinds.
     */
    public void setId(ArrayList<String> id) {
        Id = id;
    }

    public ArrayList<String> getUnclick() {
        return Unclick;
    }

    public void setUnclick(ArrayList<String> unclick) {
        Unclick = unclick;
    }

    public ArrayList<String> getText() {
        return Text;
    }

    public void setText(ArrayList<String> text) {
        Text = text;
    }

    public ArrayList<String> getSourceUserCover() {
        return SourceUserCover;
    }

    public void setSourceUserCover(ArrayList<String> sourceUserCover) {
        SourceUserCover = sourceUserCover;
    }

    public ArrayList<String> getSourceUserId() {
        return SourceUserId;
    }

    public void setSourceUserId(ArrayList<String> sourceUserId) {
        // Replacing SourceUserId also changes getItemCount, so the other lists must be replaced
        // with matching lengths.
        SourceUserId = sourceUserId;
    }

    public ArrayList<String> getObjectType() {
        return ObjectType;
    }

    public void setObjectType(ArrayList<String> objectType) {
        ObjectType = objectType;
    }

    public ArrayList<String> getObjectId() {
        return ObjectId;
    }

    /**
     * Sets ObjectId. The lookups in DoAction use PostId and ObjectType, not this list.
     */
    public void setOBjectId(ArrayList<String> objectId) {
        ObjectId = objectId;
    }

    public ArrayList<String> getDate() {
        return Date;
    }

    public ArrayList<String> getPostId() {
        return PostId;
    }

    public void setPostId(ArrayList<String> postId) {
        PostId = postId;
    }

    /**
     * The date strings are shown as given, with no formatting in onBindViewHolder.
     */
    public void setDate(ArrayList<String> date) {
        Date = date;
    }

    public ArrayList<String> getServiceId() {
        return ServiceId;
    }

    public void setServiceId(ArrayList<String> serviceId) {
        // ServiceId must hold non-null strings at every index a tap can reach past the proposal
        // branches, since those conditions call equals on it.
        ServiceId = serviceId;
    }
}
