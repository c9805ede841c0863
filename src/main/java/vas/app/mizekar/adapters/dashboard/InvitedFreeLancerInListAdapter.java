/*
 * Binds parallel lists of invited freelancers' data (names, photo URLs, favorite flags, ratings,
 * invited project titles and ids, invite dates) into rows of a RecyclerView. Each row index is
 * shared across all the lists, and getItemCount takes the row count from UserId. A row click opens
 * a profile screen and a project-title click opens a project screen. A heart click sends a
 * favorite toggle request through NetworkHandler, and the reply recolors the icon and can drop the
 * row. WhichPage, passed by the host screen, decides which of these branches apply.
 */
package vas.app.mizekar.adapters.dashboard;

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
import vas.app.mizekar.activities.search_projects.ProjectDetailsFromSearchListActivity;
import vas.app.mizekar.dialogs.GuestDialog;
import vas.app.mizekar.models.favorite_user;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class InvitedFreeLancerInListAdapter extends RecyclerView.Adapter<InvitedFreeLancerInListAdapter.ViewHolder> {
    Context context;
    /**
     * Highest adapter position animated so far; starting at -1 lets position 0 animate on its
     * first bind.
     */
    private int lastPosition = -1;
    /**
     * Host screen tag compared by exact string in FavIt and ShowFreelancerDetails; a value
     * matching none of those strings turns off row removal and profile opening.
     */
    String WhichPage;
    //FreeLancers definition
    ArrayList<String> UserId;
    /**
     * These lists run parallel to UserId: index i in each describes the same row, so every list
     * must hold at least UserId.size() entries, and they must be filled or removed together.
     */
    ArrayList<String> FirstName;
    ArrayList<String> LastName;
    ArrayList<String> DoneProjects;
    ArrayList<String> ProfilePhoto;
    ArrayList<String> isFav;
    ArrayList<String> Rate;
    ArrayList<String> PostTitle;
    ArrayList<String> PostId;
    ArrayList<String> InviteDate;

    /**
     * Starts with empty lists, so the adapter shows zero rows until the setters hand in filled
     * lists. The context is also cast to AppCompatActivity for transitions, so it must be an
     * activity of that type.
     */
    public InvitedFreeLancerInListAdapter(Context context, String WhichPage) {
        this.context = context;
        this.WhichPage = WhichPage;
        UserId = new ArrayList<>();
        FirstName = new ArrayList<>();
        LastName = new ArrayList<>();
        DoneProjects = new ArrayList<>();
        ProfilePhoto = new ArrayList<>();
        isFav = new ArrayList<>();

        Rate = new ArrayList<>();
        PostTitle = new ArrayList<>();
        PostId = new ArrayList<>();
        InviteDate = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.invited_freelancer_in_list_adapter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int Pos) {
        // Final copy so the click listeners below can capture the position this row was bound
        // with.
        final int pos = Pos;

        holder.InviteDateView.setText(InviteDate.get(pos));

        // Falls back to a fixed label when either name is empty or a single space. For example, a
        // filled first name with an empty last name still shows the label, not half a name.
        if ((FirstName.get(pos).equals(" ") || FirstName.get(pos).equals("")) || (LastName.get(pos).equals(" ") || LastName.get(pos).equals(""))) {
            holder.NameView.setText("نام وارد نشده");
        } else {
            holder.NameView.setText(FirstName.get(pos) + " " + LastName.get(pos));
        }

        //Set image or no-image
        if (ProfilePhoto.get(pos) != null && ProfilePhoto.get(pos).length() > 0) {
            Picasso.with(context).load(ProfilePhoto.get(pos)).resize(200, 200).into(holder.image);
        } else {
            // Cancels any Picasso load still pending for this recycled ImageView, so a late
            // download cannot replace the placeholder set next.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.profile_ic);
        }

        // Flags are compared as text in two casings only; the list holds strings from the caller
        // and from FavIt, which writes lower-case ones.
        if (isFav.get(pos).equals("true") || isFav.get(pos).equals("True")) {
            holder.favView.setTextColor(context.getResources().getColor(R.color.fav_is));
        } else if (isFav.get(pos).equals("false") || isFav.get(pos).equals("False")) {
            holder.favView.setTextColor(context.getResources().getColor(R.color.fav_not));
        }

        holder.favView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored UserID of "0" shows GuestDialog instead of sending a favorite request.
                if (UsableFunctions.getSettingVariable(context, "UserID").equals("0")) {
                    GuestDialog dialog = new GuestDialog();
                    UsableFunctions.ShowDialogs(dialog, context);
                } else {
                    // Passes the position captured at bind time together with this row's icon, so
                    // the reply recolors the icon that was clicked.
                    FavIt(pos, holder.favView);
                }
            }
        });

        holder.ProjectNameView.setText(PostTitle.get(pos));
        holder.ProjectNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoTOProjectDetails(pos);
            }
        });

        if (UsableFunctions.checkAndroidVersion(19)) {
            holder.main.setBackgroundResource(R.drawable.ripple_dark);
        }

        //Set RATE
        if (Math.round(Double.valueOf(Rate.get(pos))) == 0) {
            holder.rate1.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            holder.rate2.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            holder.rate3.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            holder.rate4.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            holder.rate5.setTextColor(context.getResources().getColor(R.color.rate_not_color));
        } else if (Math.round(Double.valueOf(Rate.get(pos))) == 1) {
            holder.rate1.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            holder.rate2.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            holder.rate3.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            holder.rate4.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            holder.rate5.setTextColor(context.getResources().getColor(R.color.rate_not_color));
        } else if (Math.round(Double.valueOf(Rate.get(pos))) == 2) {
            holder.rate1.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            holder.rate2.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            holder.rate3.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            holder.rate4.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            holder.rate5.setTextColor(context.getResources().getColor(R.color.rate_not_color));
        } else if (Math.round(Double.valueOf(Rate.get(pos))) == 3) {
            holder.rate1.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            holder.rate2.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            holder.rate3.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            holder.rate4.setTextColor(context.getResources().getColor(R.color.rate_not_color));
            holder.rate5.setTextColor(context.getResources().getColor(R.color.rate_not_color));
        } else if (Math.round(Double.valueOf(Rate.get(pos))) == 4) {
            holder.rate1.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            holder.rate2.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            holder.rate3.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            holder.rate4.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            holder.rate5.setTextColor(context.getResources().getColor(R.color.rate_not_color));
        } else if (Math.round(Double.valueOf(Rate.get(pos))) == 5) {
            holder.rate1.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            holder.rate2.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            holder.rate3.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            holder.rate4.setTextColor(context.getResources().getColor(R.color.rate_is_color));
            holder.rate5.setTextColor(context.getResources().getColor(R.color.rate_is_color));
        }

        // A click on the row itself opens the profile; the project title has its own listener
        // above, which opens the project instead.
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowFreelancerDetails(pos);
            }
        });

        //Set the Animation
        setAnimation(holder.main, Pos);
    }

    /**
     * Sends the row's PostId under the "projectId" key, then swaps in the slide transition. The
     * cast needs the context to be an AppCompatActivity.
     */
    public void GoTOProjectDetails(final int pos) {
        Intent myIntent = new Intent(context, ProjectDetailsFromSearchListActivity.class);
        myIntent.putExtra("projectId", PostId.get(pos));
        context.startActivity(myIntent);
        ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /**
     * Shows a non-cancelable progress dialog, then asynchronously sends the security code, the
     * signed-in user's id and this row's user id. The reply reports the new favorite state.
     */
    public void FavIt(final int pos, final TextViewIcon icon) {
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();

        String SecurityCode = UsableFunctions.getSecurityCode(context);
        String UserID = UsableFunctions.getSettingVariable(context, "UserID");

        // Retrofit's enqueue delivers the callbacks on Android's main thread, so they can touch
        // views and the lists directly.
        NetworkHandler.getInstanceV2(context).FavoriteFreelancer(SecurityCode, UserID, UserId.get(pos)).enqueue(new Callback<favorite_user>() {
            @Override
            public void onResponse(Call<favorite_user> call, Response<favorite_user> response) {
                // Both callbacks dismiss the progress dialog before anything else, so it closes on
                // every outcome.
                favorite_user favorite = response.body();
                progress.dismiss();
                // A null body, such as from a non-success HTTP status, is reported with the same
                // message as a network failure.
                if (favorite == null) {
                    UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                    return;
                }
                // isResult decides whether the request succeeded; getData then gives the resulting
                // state: true means now favorite, false means no longer favorite.
                if (favorite.isResult()) {
                    if (Boolean.valueOf(favorite.getData())) {
                        // Stores the new state in the list so later rebinds of this row show the
                        // same color as the icon set directly here.
                        isFav.set(pos, "true");
                        icon.setTextColor(context.getResources().getColor(R.color.fav_is));
                    } else if (!Boolean.valueOf(favorite.getData())) {
                        isFav.set(pos, "false");
                        icon.setTextColor(context.getResources().getColor(R.color.fav_not));
                        // On the favorites page an un-favorited freelancer leaves the list. All
                        // ten parallel lists are shrunk at the same index so their rows stay
                        // aligned with UserId.
                        if (WhichPage.equals("FavoritesUsersFragment")) {
                            //Remove item
                            UserId.remove(pos);
                            FirstName.remove(pos);
                            LastName.remove(pos);
                            DoneProjects.remove(pos);
                            ProfilePhoto.remove(pos);
                            isFav.remove(pos);
                            Rate.remove(pos);
                            PostTitle.remove(pos);
                            PostId.remove(pos);
                            InviteDate.remove(pos);
                            // Refreshes every row after the removal, because the positions after
                            // pos have all moved up by one.
                            notifyDataSetChanged();
                        }
                    }
                } else {
                    // A reply with isResult false shows the server's error text instead of
                    // changing any state.
                    UsableFunctions.showSnack(context, favorite.getError());
                }
            }

            @Override
            public void onFailure(Call<favorite_user> call, Throwable t) {
                // Network or parsing failures only close the dialog and show a message; the icon
                // and lists are left unchanged.
                progress.dismiss();
                UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
            }
        });
    }

    public void ShowFreelancerDetails(final int pos) {
        // All four page names open the same profile screen with the row's UserId; any other
        // WhichPage value makes a row click do nothing.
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

    @Override
    public int getItemCount() {
        // The row count comes from UserId alone, which is why the other lists must be at least as
        // long.
        return UserId.size();
    }

    /**
     * Slides each row in the first time its position is reached while moving down the list.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * The getters return the live lists, so changes made by the caller show up after the next
     * rebind or notify call.
     */
    public ArrayList<String> getUserId() {
        return UserId;
    }

    /**
     * The setters replace the list references without calling any notify method, so the caller
     * must notify the adapter after setting data. Lists set one after another must end up the same
     * length.
     */
    public void setUserId(ArrayList<String> userId) {
        UserId = userId;
    }

    public ArrayList<String> getFirstName() {
        return FirstName;
    }

    public void setFirstName(ArrayList<String> firstName) {
        FirstName = firstName;
    }

    public ArrayList<String> getLastName() {
        return LastName;
    }

    public void setLastName(ArrayList<String> lastName) {
        LastName = lastName;
    }

    public ArrayList<String> getDoneProjects() {
        return DoneProjects;
    }

    public void setDoneProjects(ArrayList<String> doneProjects) {
        DoneProjects = doneProjects;
    }

    public ArrayList<String> getProfilePhoto() {
        return ProfilePhoto;
    }

    public void setProfilePhoto(ArrayList<String> profilePhoto) {
        ProfilePhoto = profilePhoto;
    }

    public ArrayList<String> getPostTitle() {
        return PostTitle;
    }

    public void setPostTitle(ArrayList<String> postTitle) {
        PostTitle = postTitle;
    }

    public ArrayList<String> getPostId() {
        return PostId;
    }

    public void setPostId(ArrayList<String> postId) {
        PostId = postId;
    }

    public ArrayList<String> getInviteDate() {
        return InviteDate;
    }

    public void setInviteDate(ArrayList<String> inviteDate) {
        InviteDate = inviteDate;
    }

    public ArrayList<String> getIsFav() {
        return isFav;
    }

    public ArrayList<String> getRate() {
        return Rate;
    }

    public void setRate(ArrayList<String> rate) {
        Rate = rate;
    }

    public void setIsFav(ArrayList<String> isFav) {
        this.isFav = isFav;
    }

    /**
     * Looks up every child view once per inflated row, so each rebind only sets values and
     * listeners.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout main;

        TextViewFont NameView;
        TextViewFont InviteDateView;
        TextViewFont ProjectNameView;
        ImageView image;
        TextViewIcon favView;
        /**
         * Five star icons, filled left to right by the rounded rating in onBindViewHolder.
         */
        TextViewIcon rate1;
        TextViewIcon rate2;
        TextViewIcon rate3;
        TextViewIcon rate4;
        TextViewIcon rate5;


        /**
         * Uses the generic findViewById, so each lookup is cast to its field's type. The layout
         * must contain every listed id with a matching view type.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            main = itemView.findViewById(R.id.main);
            NameView = itemView.findViewById(R.id.NameView);
            InviteDateView = itemView.findViewById(R.id.InviteDateView);
            ProjectNameView = itemView.findViewById(R.id.ProjectNameView);
            image = itemView.findViewById(R.id.image);
            favView = itemView.findViewById(R.id.favView);
            rate1 = itemView.findViewById(R.id.rate1);
            rate2 = itemView.findViewById(R.id.rate2);
            rate3 = itemView.findViewById(R.id.rate3);
            rate4 = itemView.findViewById(R.id.rate4);
            rate5 = itemView.findViewById(R.id.rate5);
        }
    }
}
