/*
 * Shows each proposal on a project as a RecyclerView row built from parallel string lists indexed
 * by adapter position, so entry i of each list describes the same proposal. getItemCount follows
 * the Id list. onBindViewHolder fills the name, photo, date, price and duration views. It shows
 * the wait-for-confirm box when both the project and the proposal are in the DarEntezarTaeed
 * state. It passes row taps to ShowProposalDetails with the bound index and slides rows in the
 * first time they appear.
 */
package vas.app.mizekar.adapters.my_projects.freelancer_projects;

import android.content.Context;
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

import vas.app.mizekar.R;
import vas.app.mizekar.classes.ProjectStatuses;
import vas.app.mizekar.classes.ProposalStatuses;
import vas.app.mizekar.usefulclasses.MakeTextViewSeperator;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class FreelancerProjectProposalsAdapter extends RecyclerView.Adapter<FreelancerProjectProposalsAdapter.ViewHolder> {
    Context context;
    String WhichPage;
    /**
     * Compared with ProjectStatuses.DarEntezarTaeed for every bound row, so it must be non-null by
     * then.
     */
    String ProjectStatus;
    String projectId;
    ArrayList<String> Id;
    ArrayList<String> Approved;
    ArrayList<String> OfferDate;
    ArrayList<String> Description;
    ArrayList<String> Price;
    ArrayList<String> Time;
    ArrayList<String> TimeUnit;
    ArrayList<String> UserId;
    ArrayList<String> UserFullName;
    ArrayList<String> ProfilePhoto;
    ArrayList<String> Status;
    /**
     * Holds the highest position animated so far; -1 lets row 0 animate on its first bind.
     */
    private int lastPosition = -1;


    /**
     * Starts every list empty, so the adapter reports no rows.
     */
    public FreelancerProjectProposalsAdapter(Context context, String WhichPage, String projectId) {
        this.context = context;
        this.WhichPage = WhichPage;

        Id = new ArrayList<>();
        Approved = new ArrayList<>();
        OfferDate = new ArrayList<>();
        Description = new ArrayList<>();
        Price = new ArrayList<>();
        Time = new ArrayList<>();
        TimeUnit = new ArrayList<>();
        UserId = new ArrayList<>();
        UserFullName = new ArrayList<>();
        ProfilePhoto = new ArrayList<>();
        Status = new ArrayList<>();
    }

    /**
     * Stores the caller's lists by reference. Each list read during binding must have an entry for
     * every index below Id.size().
     */
    public FreelancerProjectProposalsAdapter(Context context, String WhichPage, String ProjectStatus, ArrayList<String> Id, ArrayList<String> Approved, ArrayList<String> OfferDate, ArrayList<String> Description, ArrayList<String> Price, ArrayList<String> Time, ArrayList<String> TimeUnit, ArrayList<String> UserId, ArrayList<String> UserFullName, ArrayList<String> ProfilePhoto, ArrayList<String> Status, String projectId,String ProjectTitle) {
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
        this.projectId = projectId;
        this.Status = Status;
    }

    @Override
    public FreelancerProjectProposalsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the layout's params while
        // RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.freelancer_project_proposal_adapter_mobile, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final FreelancerProjectProposalsAdapter.ViewHolder holder, final int position) {
        // Copied into a final local so the click listener can capture the index this row was bound
        // at.
        final int pos = position;

        holder.OfferDateView.setText(OfferDate.get(pos));
        // Without a photo URL the default icon is shown. Cancelling any pending Picasso request
        // first keeps a load started for a recycled holder's previous row from overwriting it.
        if (ProfilePhoto.get(pos) != null && ProfilePhoto.get(pos).length() > 0) {
            Picasso.with(context)
                    .load(ProfilePhoto.get(pos))
                    .resize(200, 200)
                    .into(holder.image);
        } else {
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.profile_ic);
        }

        // A blank name ("" or one space) gets the placeholder text only when the project is not in
        // the DarEntezarTaeed state. In every case the confirm box is hidden first and made
        // visible only if both the project and this proposal are in DarEntezarTaeed.
        if (UserFullName.get(pos).equals(" ") || UserFullName.get(pos).equals("")) {
            holder.WaitForConfirmBox.setVisibility(View.GONE);
            if (!ProjectStatus.equals(ProjectStatuses.DarEntezarTaeed)) {
                holder.Name.setText("نام وارد نشده");
            } else {
                if (Status.get(pos).equals(ProposalStatuses.DarEntezarTaeed)) {
                    holder.Name.setText(UserFullName.get(pos));
                    holder.WaitForConfirmBox.setVisibility(View.VISIBLE);
                } else {
                    holder.Name.setText(UserFullName.get(pos));
                }
            }
        } else {
            holder.WaitForConfirmBox.setVisibility(View.GONE);
            if (!ProjectStatus.equals(ProjectStatuses.DarEntezarTaeed)) {
                holder.Name.setText(UserFullName.get(pos));
            } else {
                if (Status.get(pos).equals(ProposalStatuses.DarEntezarTaeed)) {
                    holder.Name.setText(UserFullName.get(pos));
                    holder.WaitForConfirmBox.setVisibility(View.VISIBLE);
                } else {
                    holder.Name.setText(UserFullName.get(pos));
                }
            }
        }

        // An empty price becomes "0"; the entry cannot be null, since length() is read.
        if (Price.get(pos).length() > 0) {
            holder.Price.setText(Price.get(pos));
        } else {
            holder.Price.setText("0");
        }
        // TimeUnit "1", "3" or "4" adds its unit word after the number, e.g. Time "2" with
        // TimeUnit "4" shows "2 ماه". Other codes leave the number alone. A null Time shows
        // fallback text.
        if (Time.get(pos) != null) {
            if (TimeUnit.get(pos).equals("1")) {
                holder.Time.setText(Time.get(pos) + " روز");
            } else if (TimeUnit.get(pos).equals("3")) {
                holder.Time.setText(Time.get(pos) + " هفته");
            } else if (TimeUnit.get(pos).equals("4")) {
                holder.Time.setText(Time.get(pos) + " ماه");
            } else {
                holder.Time.setText(Time.get(pos));
            }

        } else {
            holder.Time.setText("نامشخص");
        }

        // The ripple drawable is applied only when UsableFunctions.checkAndroidVersion(19) returns
        // true.
        if (UsableFunctions.checkAndroidVersion(19)) {

            holder.main.setBackgroundResource(R.drawable.ripple_dark);
        }
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowProposalDetails(pos);
            }
        });
        setAnimation(holder.main, position);
    }

    public void ShowProposalDetails(int pos) {
    }


    @Override
    public int getItemCount() {
        return Id.size();
    }

    /**
     * Animates a row only if its position is beyond every row animated before. For example, after
     * rows 0 to 3 have slid in, rebinding row 2 while scrolling up shows no animation.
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
     * Swaps only the Id list and thus the row count. The other lists must still cover every new
     * index, and the caller must notify the adapter for the RecyclerView to redraw.
     */
    public void setId(ArrayList<String> id) {
        Id = id;
    }

    /**
     * Finds each row view once when the layout is inflated, so binding only assigns content.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout main;
        ImageView image;
        TextViewFont WaitForConfirmBox;
        TextViewFont Name;
        TextViewFont OfferDateView;
        TextViewFont Price;
        TextViewFont Time;
        MakeTextViewSeperator PriceSp;


        public ViewHolder(View itemView) {
            super(itemView);
            main = (LinearLayout) itemView.findViewById(R.id.main);

            image = (ImageView) itemView.findViewById(R.id.image);
            WaitForConfirmBox = (TextViewFont) itemView.findViewById(R.id.WaitForConfirmBox);
            Name = (TextViewFont) itemView.findViewById(R.id.Name);
            OfferDateView = (TextViewFont) itemView.findViewById(R.id.OfferDateView);
            Price = (TextViewFont) itemView.findViewById(R.id.Price);
            Time = (TextViewFont) itemView.findViewById(R.id.Time);
            PriceSp = new MakeTextViewSeperator(Price, "", " تومان");
        }
    }
}
