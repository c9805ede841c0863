/*
 * Shows freelancer offers for a project, one row per offer. Each row has a photo, name, price,
 * duration and the offer and approval dates, read from eleven parallel lists that share one index
 * per row. Binding fills placeholders for a missing photo, a blank name, an empty price and an
 * unrecognised duration unit. Tapping a row opens ProjectDetailsFromSearchListActivity with that
 * row's Id, but only when the adapter was created for ListOfProjectsWithCategoryActivity. Rows
 * slide in on first appearance, tracked through lastPosition.
 */
package vas.app.mizekar.adapters.project_list;

import android.content.Context;
import android.content.Intent;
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

import vas.app.mizekar.R;
import vas.app.mizekar.activities.search_projects.ProjectDetailsFromSearchListActivity;
import vas.app.mizekar.usefulclasses.MakeTextViewSeperator;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class FreelancersInProjectDetails extends RecyclerView.Adapter<FreelancersInProjectDetails.ViewHolder>
{
    /**
     * Decides what a row tap does; see ShowProjectDetails.
     */
    String WhichPage;
    Context context;

    /**
     * Only Id sets the row count; every other list that binding reads must hold an entry at each
     * index, or get throws. Approved, Description and UserId are stored but not read here.
     */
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
    ArrayList<String> ApproveDate;

    /**
     * Highest position animated so far; -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;

    /**
     * Starts with all eleven lists empty, so no rows are shown.
     */
    public FreelancersInProjectDetails(Context context, String WhichPage)
    {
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
        ApproveDate = new ArrayList<>();
    }

    /**
     * Keeps the caller's list objects as they are, without copying.
     */
    public FreelancersInProjectDetails(Context context, String WhichPage, ArrayList<String> Id, ArrayList<String> Approved,
                                       ArrayList<String> OfferDate, ArrayList<String> Description, ArrayList<String> Price, ArrayList<String> Time,
                                       ArrayList<String> TimeUnit, ArrayList<String> UserId, ArrayList<String> UserFullName,
                                       ArrayList<String> ProfilePhoto, ArrayList<String> ApproveDate)
    {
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
        this.ApproveDate = ApproveDate;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.project_freelancer_view_project_details_adapter_mobile, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)
    {
        final int pos = position;

        // Dates are shown exactly as received, each after a fixed label.
        holder.OfferDateView.setText("تاریخ ارسال پیشنهاد: " + OfferDate.get(pos));
        holder.ApproveDateView.setText("تاریخ تایید پیشنهاد: " + ApproveDate.get(pos));

        //Getting Freelancer Photo
        if (ProfilePhoto.get(pos) != null && ProfilePhoto.get(pos).length() > 0)
        {
            // Loads the photo URL asynchronously and scales it to 200 by 200 pixels before it is
            // placed into the row's image.
            Picasso.with(context)
                    .load(ProfilePhoto.get(pos))
                    .resize(200, 200)
                    .into(holder.image);
        }
        else
        {
            // The ImageView may be recycled from another row, so any pending Picasso load for it
            // is cancelled first; otherwise that load could finish later and replace the default
            // icon.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.profile_ic);
        }

        // Only an empty string or a single space counts as blank. A name of two spaces is shown as
        // it is.
        if (UserFullName.get(pos).equals(" ") || UserFullName.get(pos).equals(""))
        {
            holder.Name.setText("نام وارد نشده");
        }
        else
        {
            holder.Name.setText(UserFullName.get(pos));
        }

        // An empty price is shown as "0"; any other value is shown verbatim.
        if (Price.get(pos).length() > 0)
        {
            holder.Price.setText(Price.get(pos));
        }
        else
        {
            holder.Price.setText("0");
        }

        // Time unit "1" is shown in days, "3" in weeks and "4" in months. Any other unit code is
        // shown as unknown.
        if (Time.get(pos) != null)
        {
            // Time is shown verbatim and only the unit code is compared. For example, Time "5"
            // with unit "4" gives "5" followed by the month word. Unit "2" falls through to the
            // unknown text even when Time is present.
            if (TimeUnit.get(pos).equals("1"))
            {
                holder.Time.setText(Time.get(pos) + " روز");
            }
            else if (TimeUnit.get(pos).equals("3"))
            {
                holder.Time.setText(Time.get(pos) + " هفته");

            }
            else if (TimeUnit.get(pos).equals("4"))
            {
                holder.Time.setText(Time.get(pos) + " ماه");
            }
            else
            {
                holder.Time.setText("نامشخص");
            }
        }
        else
        {
            holder.Time.setText("نامشخص");
        }

        // A dark ripple background is set only when checkAndroidVersion(19) returns true.
        if (UsableFunctions.checkAndroidVersion(19))
        {
            holder.main.setBackgroundResource(R.drawable.ripple_dark);
        }

        holder.main.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Uses the position captured at bind time for this row.
                ShowProjectDetails(pos);
            }
        });

        setAnimation(holder.main, position);
    }

    /**
     * Acts only for ListOfProjectsWithCategoryActivity; on any other page a tap does nothing. The
     * row's Id is passed under the "projectId" extra. For that page, context must be an
     * AppCompatActivity, because it is cast in order to set the transition.
     */
    public void ShowProjectDetails(int pos)
    {
        if (WhichPage.equals("ListOfProjectsWithCategoryActivity"))
        {
            Intent myIntent = new Intent(context, ProjectDetailsFromSearchListActivity.class);
            myIntent.putExtra("projectId", Id.get(pos));
            context.startActivity(myIntent);
            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    @Override
    public int getItemCount()
    {
        return Id.size();
    }

    /**
     * Animates only positions above every position already animated. Binding 0, 1, 2 slides each
     * one in, while a later rebind of 1 appears without animation.
     */
    private void setAnimation(View viewToAnimate, int position)
    {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Returns the adapter's own id list, not a copy.
     */
    public ArrayList<String> getId()
    {
        return Id;
    }

    /**
     * Replaces only the id list, which sets the row count, without notifying the RecyclerView; the
     * caller must keep the other lists long enough.
     */
    public void setId(ArrayList<String> id)
    {
        Id = id;
    }

    /**
     * Caches the row views so that binding does not repeat the lookups.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout main;
        ImageView image;
        TextViewFont Name;
        TextViewFont Price;
        TextViewFont Time;
        TextViewFont OfferDateView;
        TextViewFont ApproveDateView;

        MakeTextViewSeperator PriceSp;

        public ViewHolder(View itemView)
        {
            super(itemView);
            main = (LinearLayout) itemView.findViewById(R.id.main);
            image = (ImageView) itemView.findViewById(R.id.image);
            Name = (TextViewFont) itemView.findViewById(R.id.Name);
            Price = (TextViewFont) itemView.findViewById(R.id.Price);
            Time = (TextViewFont) itemView.findViewById(R.id.Time);
            OfferDateView = (TextViewFont) itemView.findViewById(R.id.OfferDateView);
            ApproveDateView = (TextViewFont) itemView.findViewById(R.id.ApproveDateView);

            // Built once per holder around the Price view, with an empty first string and a
            // currency suffix; the holder keeps the reference for as long as the row view lives.
            PriceSp = new MakeTextViewSeperator(Price, "", " تومان");
        }
    }
}
