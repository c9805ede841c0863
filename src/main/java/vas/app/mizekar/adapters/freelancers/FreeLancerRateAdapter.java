/*
 * Displays a list of ratings left for a freelancer, one row per rating, with the rater's name and
 * photo, the review text and a five-star score. Callers fill the parallel lists through the
 * setters or returned lists, and onBindViewHolder reads them by position to populate recycled
 * rows. Rows slide in the first time each new position is bound.
 */
package vas.app.mizekar.adapters.freelancers;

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
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class FreeLancerRateAdapter extends RecyclerView.Adapter<FreeLancerRateAdapter.ViewHolder> {
    private int lastPosition = -1;
    String WhichPage;
    /**
     * Being static, this one field is shared by all instances of the adapter. Each constructor
     * call overwrites it with the application context.
     */
    static Context context;
    ArrayList<String> UserId;
    /**
     * These lists run parallel to UserId, so index i in each describes the same rating.
     * getItemCount uses UserId's size, so each list read in onBindViewHolder must be at least that
     * long.
     */
    ArrayList<String> FirstName, LastName, RateValue, RateText, RateDate, ProfilePhoto;

    /*
    * to set data var
    * */
    public FreeLancerRateAdapter(Context context, String WhichPage) {
        // The application context is used for resources, Picasso and animations.
        this.context = context.getApplicationContext();
        this.WhichPage = WhichPage;
        UserId = new ArrayList<>();
        FirstName = new ArrayList<>();
        LastName = new ArrayList<>();
        RateValue = new ArrayList<>();
        RateText = new ArrayList<>();
        RateDate = new ArrayList<>();
        ProfilePhoto = new ArrayList<>();

    }

    /*
    * to load view and data
    * */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.freelancer_rate_adapter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        final int pos = position;
        // Set first because it needs no checks. The name, photo and stars below each handle empty
        // or numeric input separately.
        holder.RateTextView.setText(RateText.get(pos));
        // Either name part being "" or " " shows the placeholder text instead of a half-empty
        // name.
        if (FirstName.get(pos).equals(" ") || FirstName.get(pos).equals("") || LastName.get(pos).equals(" ") || LastName.get(pos).equals(""))
            holder.NameView.setText("نام وارد نشده");
        else
            holder.NameView.setText(FirstName.get(pos) + ' ' + LastName.get(pos));
        if (ProfilePhoto.get(pos) == null || ProfilePhoto.get(pos).length() <= 0) {
            // Cancels any photo still loading into this reused ImageView, so it cannot overwrite
            // the default image after it is set.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.profile_ic);
        } else {
            Picasso.with(context).load(ProfilePhoto.get(pos)).resize(200, 200).into(holder.image);
        }

        if (UsableFunctions.checkAndroidVersion(19))
            holder.main.setBackgroundResource(R.drawable.ripple_dark);


        //for StarView
        long myrate = 0;
        // RateValue entries must parse as numbers. Rounding maps "4.5" to 5 and "0.4" to 0, then
        // one branch colors that many stars from the left. Values outside 0 to 5 leave the colors
        // from the holder's previous row.
        myrate = Math.round(Double.valueOf(RateValue.get(pos)));
        if (myrate == 0) {
            holder.rate1.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            holder.rate2.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            holder.rate3.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            holder.rate4.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            holder.rate5.setTextColor(context.getResources().getColor(R.color.rate_not_color));
        } else if (myrate == 1) {
            holder.rate1.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            holder.rate2.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            holder.rate3.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            holder.rate4.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            holder.rate5.setTextColor(context.getResources().getColor(R.color.rate_not_color));
        } else if (myrate == 2) {
            holder.rate1.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            holder.rate2.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            holder.rate3.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            holder.rate4.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            holder.rate5.setTextColor(context.getResources().getColor(R.color.rate_not_color));
        } else if (myrate == 3) {
            holder.rate1.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            holder.rate2.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            holder.rate3.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            holder.rate4.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            holder.rate5.setTextColor(context.getResources().getColor(R.color.rate_not_color));
        } else if (myrate == 4) {
            holder.rate1.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            holder.rate2.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            holder.rate3.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            holder.rate4.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            holder.rate5.setTextColor(context.getResources().getColor(R.color.rate_not_color));
        } else if (myrate == 5) {
            holder.rate1.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            holder.rate2.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            holder.rate3.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            holder.rate4.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            holder.rate5.setTextColor(context.getResources().getColor(R.color.rate_is_color));
        }


        // making animation
        setAnimation(holder.main, position);
    }

    @Override
    public int getItemCount() {
        // UserId sets the row count even though onBindViewHolder never reads it.
        return UserId.size();
    }


    /**
     * Here is the key method to apply the animation
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            // Each position animates only the first time it exceeds lastPosition. Scrolling back
            // up shows rows without the slide-in.
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /*
    * all gets and sets
    * */
    public ArrayList<String> getUserId() {
        return UserId;
    }

    public void setUserId(ArrayList<String> userId) {
        // Replacing a list does not notify RecyclerView. Callers should keep all lists the same
        // length and then call a notify method.
        this.UserId = userId;
    }

    public ArrayList<String> getFirstName() {
        return FirstName;
    }

    public void setFirstName(ArrayList<String> firstName) {
        this.FirstName = firstName;
    }

    public ArrayList<String> getLastName() {
        return LastName;
    }

    public void setLastName(ArrayList<String> lastName) {
        this.LastName = lastName;
    }

    public ArrayList<String> getRateValue() {
        return RateValue;
    }

    public void setRateValue(ArrayList<String> RateValue) {
        this.RateValue = RateValue;
    }

    public ArrayList<String> getRateText() {
        return RateText;
    }

    public void setRateText(ArrayList<String> RateText) {
        this.RateText = RateText;
    }

    public ArrayList<String> getRateDate() {
        return RateDate;
    }

    public void setRateDate(ArrayList<String> RateDate) {
        this.RateDate = RateDate;
    }

    public ArrayList<String> getProfilePhoto() {
        return ProfilePhoto;
    }

    public void setProfilePhoto(ArrayList<String> profilePhoto) {
        this.ProfilePhoto = profilePhoto;
    }


    /**
     * View Holder
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout main;
        TextViewFont RateTextView;
        TextViewFont NameView;
        ImageView image;
        TextViewIcon rate1;
        TextViewIcon rate2;
        TextViewIcon rate3;
        TextViewIcon rate4;
        TextViewIcon rate5;

        /**
         * Binds each child view once per row by id. The layout must declare matching ids and
         * types, or the casts fail.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            main = (LinearLayout) itemView.findViewById(R.id.main);
            NameView = (TextViewFont) itemView.findViewById(R.id.NameView);
            image = (ImageView) itemView.findViewById(R.id.image);
            rate1 = (TextViewIcon) itemView.findViewById(R.id.rate1);
            rate2 = (TextViewIcon) itemView.findViewById(R.id.rate2);
            rate3 = (TextViewIcon) itemView.findViewById(R.id.rate3);
            rate4 = (TextViewIcon) itemView.findViewById(R.id.rate4);
            rate5 = (TextViewIcon) itemView.findViewById(R.id.rate5);
            RateTextView = (TextViewFont) itemView.findViewById(R.id.RateTextView);
        }
    }

}
