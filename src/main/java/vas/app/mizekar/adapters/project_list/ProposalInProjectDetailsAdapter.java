/*
 * Fills the rows of the proposal list. Each ViewHolder wraps its Price view in a
 * MakeTextViewSeperator. onBindViewHolder sets the offer date, the Picasso photo or a default
 * icon, the name, the waiting badge, the price and the duration, and then lets setAnimation slide
 * new rows in. ProjectStatus is one value for the whole adapter, while Status holds each
 * proposal's own state.
 */
package vas.app.mizekar.adapters.project_list;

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

/**
 * Shows the proposals sent on a project opened from a list, one proposal per row from eleven
 * parallel lists. Id sets the row count, and every list read in onBindViewHolder needs an entry at
 * each index below Id.size().
 */
public class ProposalInProjectDetailsAdapter extends RecyclerView.Adapter<ProposalInProjectDetailsAdapter.ViewHolder> {
    /**
     * Holds the application context, which Picasso and AnimationUtils use. Because the field is
     * static, the adapter constructed most recently sets it for every instance.
     */
    static Context context;
    String WhichPage;
    String ProjectStatus;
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
     * Starts at -1 so that position 0 also animates on its first bind.
     */
    private int lastPosition = -1;

    public ProposalInProjectDetailsAdapter(Context context, String WhichPage, String ProjectStatus, ArrayList<String> Id, ArrayList<String> Approved,
                                           ArrayList<String> OfferDate, ArrayList<String> Description, ArrayList<String> Price, ArrayList<String> Time,
                                           ArrayList<String> TimeUnit, ArrayList<String> UserId, ArrayList<String> UserFullName,
                                           ArrayList<String> ProfilePhoto, ArrayList<String> Status) {
        this.context = context.getApplicationContext();
        this.WhichPage = WhichPage;
        this.ProjectStatus = ProjectStatus;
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
        this.Status = Status;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_proposal_view_project_details_adapter_mobile, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final int pos = position;

        // OfferDate is shown exactly as given, after a fixed label, with no reformatting.
        holder.OfferDateView.setText("تاریخ ارسال پیشنهاد: " + OfferDate.get(pos));

        //Getting Freelancer Photo
        if (ProfilePhoto.get(pos) != null && ProfilePhoto.get(pos).length() > 0) {
            // resize(200, 200) has Picasso decode the photo down to 200x200 pixels before it is
            // shown.
            Picasso.with(context)
                    .load(ProfilePhoto.get(pos))
                    .resize(200, 200)
                    .into(holder.image);
        } else {
            // Cancels any load started for this recycled holder's previous item, so a late photo
            // cannot replace the default icon set next.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.profile_ic);
        }

        // Only an empty name or a single space counts as missing.
        if (UserFullName.get(pos).equals(" ") || UserFullName.get(pos).equals("")) {
            holder.Name.setText("نام وارد نشده");
        } else {
            holder.Name.setText(UserFullName.get(pos));
        }

        // The badge shows only when both the project and this proposal wait for confirmation.
        // Hidden otherwise, because holders are recycled.
        if (ProjectStatus.equals(ProjectStatuses.DarEntezarTaeed) && Status.get(pos).equals(ProposalStatuses.DarEntezarTaeed)) {
            holder.WaitForConfirmBox.setVisibility(View.VISIBLE);
        } else {
            holder.WaitForConfirmBox.setVisibility(View.GONE);
        }

        // Each Price entry must not be null, since length() is called on it; an empty price shows
        // "0".
        if (Price.get(pos).length() > 0) {
            holder.Price.setText(Price.get(pos));
        } else {
            holder.Price.setText("0");
        }

        // Time unit "1" is shown in days, "3" in weeks and "4" in months.
        if (Time.get(pos) != null) {
            if (TimeUnit.get(pos).equals("1")) {
                holder.Time.setText(Time.get(pos) + " روز");
            } else if (TimeUnit.get(pos).equals("3")) {
                holder.Time.setText(Time.get(pos) + " هفته");
            } else if (TimeUnit.get(pos).equals("4")) {
                holder.Time.setText(Time.get(pos) + " ماه");
            } else {
                holder.Time.setText("نامشخص");
            }
        } else {
            holder.Time.setText("نامشخص");
        }

        setAnimation(holder.main, position);
    }

    @Override
    public int getItemCount() {
        return Id.size();
    }

    /**
     * lastPosition only grows, so each position slides in at most once per adapter instance.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // For example, binding 0, 1 and 2 animates each row, but scrolling back to 1 does not,
        // because 1 is not above 2.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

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
            // Made once per holder, it wraps the Price view with an empty prefix and a fixed
            // suffix.
            PriceSp = new MakeTextViewSeperator(Price, "", " تومان");
        }
    }
}
