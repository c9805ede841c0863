/*
 * Turns parallel lists of freelancer data into scrollable rows showing name, photo, skills, a
 * favorite marker and a five-star rating. Callers fill or replace the lists through the getters
 * and setters, and RecyclerView then calls onCreateViewHolder and onBindViewHolder for each
 * visible position. Tapping a row opens the freelancer's profile when WhichPage names one of four
 * known screens. Tapping the favorite icon sends a toggle request, and on the favorites screen an
 * unfavorited row is removed from every list. All lists are indexed by the same position, and
 * getItemCount counts only UserId.
 */
package vas.app.mizekar.adapters.freelancers;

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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.freelancers.ViewFreelancerProfileActivity;
import vas.app.mizekar.dialogs.GuestDialog;
import vas.app.mizekar.models.favorite_user;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class FreeLancerInListAdapter extends RecyclerView.Adapter<FreeLancerInListAdapter.ViewHolder> {
    /**
     * Each instance keeps its own context for dialogs, resources and navigation.
     */
    Context context;
    /**
     * Compared by exact string in ShowFreelancerDetails and FavIt. It decides whether a row tap
     * navigates and whether unfavoriting removes the row.
     */
    String WhichPage;
    /**
     * UserId and the lists below are parallel, so index i in each list describes the same
     * freelancer. Each list must hold at least getItemCount() entries, or binding throws
     * IndexOutOfBoundsException.
     */
    ArrayList<String> UserId;
    ArrayList<String> FirstName;
    ArrayList<String> LastName;
    ArrayList<String> DoneProjects;
    ArrayList<String> ProfilePhoto;
    ArrayList<String> isFav;
    ArrayList<String> Rate;
    /**
     * Highest position animated so far. It starts at -1 so that position 0 still animates on its
     * first bind.
     */
    private int lastPosition = -1;
    /**
     * One entry per row, each a list of inner lists. onBindViewHolder checks inner list 0 for
     * emptiness and joins the strings of inner list 1 for display, so a row needs both inner
     * lists.
     */
    ArrayList<ArrayList<ArrayList<String>>> Skills = new ArrayList<ArrayList<ArrayList<String>>>();

    /*
    * to set data var
    * */
    public FreeLancerInListAdapter(Context context, String WhichPage) {
        // All lists start empty, so the adapter shows no rows until a caller fills them and
        // notifies the adapter.
        this.context = context;
        this.WhichPage = WhichPage;
        UserId = new ArrayList<>();
        FirstName = new ArrayList<>();
        LastName = new ArrayList<>();
        DoneProjects = new ArrayList<>();
        ProfilePhoto = new ArrayList<>();
        isFav = new ArrayList<>();
        Rate = new ArrayList<>();
        Skills = new ArrayList<>();

    }

    /*
    * to Show Freelancer Details
    * */
    public void ShowFreelancerDetails(int pos) {

        // Each of the four recognised page names opens the profile screen with this row's UserId
        // and a slide transition. Any other WhichPage makes a tap do nothing. The cast requires
        // context to be an AppCompatActivity.
        if (WhichPage.equals("SearchFreelancersWithSkillsActivity")) {
            Intent myIntent = new Intent(context, ViewFreelancerProfileActivity.class);
            myIntent.putExtra("UserId", UserId.get(pos));
            context.startActivity(myIntent);
            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else if (WhichPage.equals("ListOfFreelancersWithSkillsActivity")) {
            Intent myIntent = new Intent(context, ViewFreelancerProfileActivity.class);
            myIntent.putExtra("UserId", UserId.get(pos));
            context.startActivity(myIntent);
            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else if (WhichPage.equals("FavoritesUsersFragment")) {
            Intent myIntent = new Intent(context, ViewFreelancerProfileActivity.class);
            myIntent.putExtra("UserId", UserId.get(pos));
            context.startActivity(myIntent);
            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else if (WhichPage.equals("FreelancersInvitedActivity")) {
            Intent myIntent = new Intent(context, ViewFreelancerProfileActivity.class);
            myIntent.putExtra("UserId", UserId.get(pos));
            context.startActivity(myIntent);
            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    /*
    * to Fav In && Out
    * */
    public void FavIt(final int pos, final TextViewIcon icon) {
        // The non-cancelable dialog blocks further taps until the request finishes. Both callbacks
        // dismiss it before doing anything else.
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();
        String SecurityCode = UsableFunctions.getSecurityCode(context);
        String UserID = UsableFunctions.getSettingVariable(context, "UserID");
        // Sends the stored security code, the signed-in user's ID and this row's freelancer ID.
        // The server's reply decides the new state, so the same call works for both adding and
        // removing a favorite.
        NetworkHandler.getInstanceV2(context).FavoriteFreelancer(SecurityCode, UserID, UserId.get(pos)).enqueue(new Callback<favorite_user>() {
            @Override
            public void onResponse(Call<favorite_user> call, Response<favorite_user> response) {
                // A missing body, for example from an unsuccessful HTTP status, is reported as a
                // connection problem and changes nothing.
                favorite_user favorite = response.body();
                progress.dismiss();
                if (favorite == null) {
                    UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                    return;
                }
                if (favorite.isResult()) {
                    // Boolean.valueOf gives true only for "true" in any letter case, so any other
                    // data value, including null, takes the unfavorited branch.
                    if (Boolean.valueOf(favorite.getData())) {
                        isFav.set(pos, "true");
                        icon.setTextColor(context.getResources().getColor(R.color.fav_is));
                    } else if (!Boolean.valueOf(favorite.getData())) {
                        isFav.set(pos, "false");
                        icon.setTextColor(context.getResources().getColor(R.color.fav_not));
                        //--for listFav--//
                        if (WhichPage.equals("FavoritesUsersFragment")) {
                            // On the favorites screen an unfavorited freelancer leaves the list.
                            // The same index is removed from every parallel list to keep them
                            // aligned. pos is the position captured when the row was bound.
                            UserId.remove(pos);
                            FirstName.remove(pos);
                            LastName.remove(pos);
                            DoneProjects.remove(pos);
                            ProfilePhoto.remove(pos);
                            isFav.remove(pos);
                            Rate.remove(pos);
                            Skills.remove(pos);
                            notifyDataSetChanged();
                        }
                    }
                } else {
                    UsableFunctions.showSnack(context, favorite.getError());
                }
            }

            @Override
            public void onFailure(Call<favorite_user> call, Throwable t) {
                // Network or parsing failures only dismiss the dialog and show a message; isFav
                // and the icon keep their previous state.
                progress.dismiss();
                UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
            }
        });
    }

    /*
    * to load view and data
    * */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false attaches the inflated row to nothing, because RecyclerView adds it to the
        // parent itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_freelancers_adapter_mobile, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        final int pos = position;
        // A name shows only when both parts are non-blank. For example, "Ali" with "" shows the
        // placeholder text instead of "Ali ".
        if (FirstName.get(pos).equals(" ") || FirstName.get(pos).equals("") || LastName.get(pos).equals(" ") || LastName.get(pos).equals(""))
            holder.NameView.setText("نام وارد نشده");
        else
            holder.NameView.setText(FirstName.get(pos) + ' ' + LastName.get(pos));
        if (ProfilePhoto.get(pos) == null || ProfilePhoto.get(pos).length() <= 0) {
            // Cancelling any pending Picasso load for this recycled ImageView stops an earlier
            // row's photo from arriving later and replacing the default image.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.profile_ic);
        } else {
            Picasso.with(context).load(ProfilePhoto.get(pos)).resize(200, 200).into(holder.image);
        }
        // Clearing first matters because holders are reused, and the loop below appends to
        // whatever text is already there.
        holder.skillsTextView.setText("");
        if (Skills.get(pos).get(0).size() == 0) {
            holder.skillsTextView.setText("مهارتی وارد نشده است");
        } else {
            // Joins the names with separators only between items. For example, ["Java", "SQL"]
            // becomes "Java | SQL".
            for (int i = 0; i < Skills.get(pos).get(1).size(); i++) {
                String CurrentString = holder.skillsTextView.getText().toString();
                holder.skillsTextView.setText(CurrentString + Skills.get(pos).get(1).get(i));
                if (i != Skills.get(pos).get(1).size() - 1) {
                    holder.skillsTextView.setText(holder.skillsTextView.getText().toString() + " | ");
                }
            }
        }

        // Only "true"/"True" and "false"/"False" set a color. Any other value leaves whatever
        // color the recycled view last had.
        if (isFav.get(pos).equals("true") || isFav.get(pos).equals("True"))
            holder.favView.setTextColor(context.getResources().getColor(R.color.fav_is));
        else if (isFav.get(pos).equals("false") || isFav.get(pos).equals("False"))
            holder.favView.setTextColor(context.getResources().getColor(R.color.fav_not));

        //CLick favView
        holder.favView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored UserID of "0" gets the guest dialog instead of a favorite request.
                if (UsableFunctions.getSettingVariable(context, "UserID").equals("0")) {
                    GuestDialog dialog = new GuestDialog();
                    UsableFunctions.ShowDialogs(dialog, context);
                } else
                    FavIt(pos, holder.favView);
            }
        });
        if (UsableFunctions.checkAndroidVersion(19))
            holder.main.setBackgroundResource(R.drawable.ripple_dark);


        //for StarView
        long myrate = 0;
        // The rating text must parse as a double, or Double.valueOf throws NumberFormatException.
        // It is rounded to the nearest whole number, so "3.6" lights four stars and "2.4" lights
        // two. Results outside 0 to 5 match no branch and leave the stars as previously colored.
        myrate = Math.round(Double.valueOf(Rate.get(pos)));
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

        //CLick to View Freelancer Details
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowFreelancerDetails(pos);
            }
        });

        // making animation
        setAnimation(holder.main, position);
    }

    @Override
    public int getItemCount() {
        // UserId alone sets the row count, so the other lists must be at least this long.
        return UserId.size();
    }


    /**
     * Here is the key method to apply the animation
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            // Only rows past the furthest one yet animated slide in. After binding positions 0 to
            // 5, lastPosition is 5, so rebinding position 3 while scrolling back shows no
            // animation.
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /*
    * all gets and sets
    * */
    public ArrayList<String> getUserId() {
        // The getters return the adapter's own list objects, so adding to them changes the data
        // directly. The caller must then notify the adapter.
        return UserId;
    }

    public void setUserId(ArrayList<String> userId) {
        // The setters swap the whole list reference without notifying. Callers should replace all
        // parallel lists consistently and then call a notify method.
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

    public ArrayList<String> getDoneProjects() {
        return DoneProjects;
    }

    public void setDoneProjects(ArrayList<String> doneProjects) {
        this.DoneProjects = doneProjects;
    }

    public ArrayList<String> getProfilePhoto() {
        return ProfilePhoto;
    }

    public void setProfilePhoto(ArrayList<String> profilePhoto) {
        this.ProfilePhoto = profilePhoto;
    }

    public ArrayList<ArrayList<ArrayList<String>>> getSkills() {
        return Skills;
    }

    public ArrayList<String> getIsFav() {
        return isFav;
    }

    public ArrayList<String> getRate() {
        return Rate;
    }

    public void setRate(ArrayList<String> rate) {
        this.Rate = rate;
    }

    public void setIsFav(ArrayList<String> isFav) {
        this.isFav = isFav;
    }

    public void setSkills(ArrayList<ArrayList<ArrayList<String>>> skills) {
        this.Skills = skills;
    }

    /**
     * View Holder
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout main;
        TextViewFont NameView;
        ImageView image;
        TextViewFont skillsTextView;
        TextViewIcon favView;
        TextViewIcon rate1;
        TextViewIcon rate2;
        TextViewIcon rate3;
        TextViewIcon rate4;
        TextViewIcon rate5;

        /**
         * Looks up each child view once per inflated row. The casts require the layout's views
         * with these ids to be of these types.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            main = (LinearLayout) itemView.findViewById(R.id.main);
            NameView = (TextViewFont) itemView.findViewById(R.id.NameView);
            image = (ImageView) itemView.findViewById(R.id.image);
            skillsTextView = (TextViewFont) itemView.findViewById(R.id.skillsTextView);
            favView = (TextViewIcon) itemView.findViewById(R.id.favView);
            rate1 = (TextViewIcon) itemView.findViewById(R.id.rate1);
            rate2 = (TextViewIcon) itemView.findViewById(R.id.rate2);
            rate3 = (TextViewIcon) itemView.findViewById(R.id.rate3);
            rate4 = (TextViewIcon) itemView.findViewById(R.id.rate4);
            rate5 = (TextViewIcon) itemView.findViewById(R.id.rate5);
        }
    }

}
