/*
 * Shows a list of projects as rows with a title, a proposals count, an on-site label, a budget, a
 * work time and a favorite icon. Each project field is held in its own list of strings, and row i
 * is built from index i of every list. Callers fill the lists through the setters or the returned
 * list references, and `getItemCount` follows the size of `Id`. Tapping the icon sends a favorite
 * toggle to the server and recolors it; on the favorites page, an unfavorited row is also removed
 * from every list. `WhichPage` decides that removal and whether a tap opens the details screen.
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
import android.widget.LinearLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.search_projects.ProjectDetailsFromSearchListActivity;
import vas.app.mizekar.dialogs.GuestDialog;
import vas.app.mizekar.models.favorite_post;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.MakeTextViewSeperator;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

/**
 * A RecyclerView adapter whose data lives in parallel lists, not in a list of objects, so every
 * list must keep the same order and length.
 */
public class InvitedProjectInListAdapter extends RecyclerView.Adapter<InvitedProjectInListAdapter.ViewHolder>{

    /**
     * Project ids. The row count is taken from this list, and the id is sent with the favorite
     * request and passed to the details screen as `projectId`.
     */
    ArrayList<String> Id;
    ArrayList<String> Title;
    ArrayList<String> CatId;
    ArrayList<String> CatName;
    ArrayList<String> Date;
    ArrayList<String> isFav;
    ArrayList<String> Description;
    ArrayList<String> ParentCatId;
    ArrayList<String> ParentCatName;
    ArrayList<String> Budje;
    ArrayList<String> WorkTime;
    ArrayList<String> WorkTime_unit;
    ArrayList<String> Hozoori;
    ArrayList<String> MapLat;
    ArrayList<String> MapLong;
    ArrayList<String> OwnerFullName;
    ArrayList<String> OwnerUserId;
    ArrayList<String> CityId;
    ArrayList<String> CityName;
    ArrayList<String> StateId;
    ArrayList<String> StateName;
    ArrayList<String> ProjectStatus;



    /**
     * One entry per row, kept in step with the other lists when a row is removed. Binding never
     * reads it.
     */
    ArrayList<ArrayList<ArrayList<String>>> Skills = new ArrayList<ArrayList<ArrayList<String>>>();

    /**
     * Proposal counts as text. The value `"0"` hides the proposals label for that row.
     */
    ArrayList<String> ProposalsCount;

    /**
     * Highest position that has already played its entry animation. It starts at -1 so that
     * position 0 animates on its first bind.
     */
    private int lastPosition = -1;

    /**
     * Page name compared against fixed strings in `FavIt` and `ShowProjectDetails`. Any other
     * value turns off row removal and tap navigation.
     */
    String WhichPage;






    /**
     * Used for resources, dialogs, settings and network calls. `ShowProjectDetails` casts it to
     * `AppCompatActivity`, so it must be an activity of that type.
     */
    Context context;



    /**
     * Every list starts empty, so the adapter shows no rows until the caller supplies data and
     * notifies the view.
     */
    public InvitedProjectInListAdapter(Context context,String WhichPage) {

        this.context = context;
        this.WhichPage = WhichPage;

        Id = new ArrayList<String>();
        Title = new ArrayList<String>();
        CatId = new ArrayList<String>();
        CatName = new ArrayList<String>();
        Date = new ArrayList<String>();
        isFav = new ArrayList<String>();
        Description = new ArrayList<String>();
        ParentCatId = new ArrayList<String>();
        ParentCatName = new ArrayList<String>();
        Budje = new ArrayList<String>();
        WorkTime = new ArrayList<String>();
        WorkTime_unit = new ArrayList<String>();
        Hozoori = new ArrayList<String>();
        MapLat = new ArrayList<String>();
        MapLong = new ArrayList<String>();
        OwnerFullName = new ArrayList<String>();
        OwnerUserId = new ArrayList<String>();
        CityId = new ArrayList<String>();
        CityName = new ArrayList<String>();
        StateId = new ArrayList<String>();
        StateName = new ArrayList<String>();
        ProjectStatus = new ArrayList<String>();
        ProposalsCount = new ArrayList<String>();
        Skills = new ArrayList<ArrayList<ArrayList<String>>>();


    }




    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with `attachToRoot` false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.invited_project_in_list_adapter, parent, false);


        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The click listeners capture this index, so they act on whichever row sat at this
        // position when it was bound.
        final int pos = position;




        /*********** fill datas ****************/

        holder.ProjectNameView.setText(Title.get(pos));
        // Compared as text, so the value must be non-null. For example, `"3"` shows "3" followed
        // by the proposals word.
        if(ProposalsCount.get(pos).equals("0")){
            holder.suggestionsView.setVisibility(View.GONE);
        }else{
            holder.suggestionsView.setVisibility(View.VISIBLE);
            holder.suggestionsView.setText(ProposalsCount.get(pos) + " پیشنهاد");
        }


        // Only `"true"`, `"True"` and `"1"` pick the first label. Every other value, such as
        // `"false"` or `"0"`, picks the second.
        if(Hozoori.get(pos).equals("true")||Hozoori.get(pos).equals("True")||Hozoori.get(pos).equals("1")){
            holder.LocationStatusView.setText("حضوری");
        }else{
            holder.LocationStatusView.setText("غیر حضوری");
        }

        // The budget is stored as a range joined by a dash, and only the part after the first dash
        // is shown. For example, `"100-500"` gives `"500"`. A null budget shows `"0"`.
        if(Budje.get(pos)!= null){
            String[] parts = Budje.get(pos).split("-");
            holder.PriceToView.setText(parts[1]);
        }else{
            holder.PriceToView.setText("0");
        }



        // Unit codes are "1" for days, "3" for weeks and "4" for months. Any other code is shown
        // as a missing time.
        if(WorkTime.get(pos)!= null){
            if(WorkTime_unit.get(pos).equals("1")){
                holder.TimeView.setText(WorkTime.get(pos));
                holder.TimeTitle.setText(" روز");
            }else if(WorkTime_unit.get(pos).equals("3")){
                holder.TimeView.setText(WorkTime.get(pos));
                holder.TimeTitle.setText(" هفته");
            }else if(WorkTime_unit.get(pos).equals("4")){
                holder.TimeView.setText(WorkTime.get(pos));
                holder.TimeTitle.setText(" ماه");
            }else{
                holder.TimeView.setText("زمان");
                holder.TimeTitle.setText("");
            }
        }else{
            // A null work time also shows the placeholder, whatever its unit is.
            holder.TimeView.setText("زمان");
            holder.TimeTitle.setText("");
        }

        // A value that is neither a true nor a false spelling sets no color, so a recycled view
        // keeps the color from its previous row.
        if(isFav.get(pos).equals("true")||isFav.get(pos).equals("True")){
            holder.favView.setTextColor(context.getResources().getColor(R.color.fav_is));

        }else if(isFav.get(pos).equals("false")||isFav.get(pos).equals("False")){
            holder.favView.setTextColor(context.getResources().getColor(R.color.fav_not));

        }



        /*** favorite it ***/
        holder.favView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A stored `UserID` of `"0"` gets the guest dialog and no request is sent. Any
                // other id goes on to the favorite call.
                if(UsableFunctions.getSettingVariable(context,"UserID").equals("0")){
                    GuestDialog dialog = new GuestDialog();
                    UsableFunctions.ShowDialogs(dialog,context);
                }else{
                    FavIt(pos,holder.favView);
                }
            }
        });



        // The ripple background is set only when `UsableFunctions.checkAndroidVersion(19)` returns
        // true. Otherwise the layout's own background stays.
        if(UsableFunctions.checkAndroidVersion(19)){
            holder.main.setBackgroundResource(R.drawable.ripple_dark);
        }


        // Both the whole row and the price text open the details screen for the same index.
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowProjectDetails(pos);
            }
        });

        holder.PriceToView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowProjectDetails(pos);
            }
        });

        // Runs on every bind, but `setAnimation` decides whether the row actually animates.
        setAnimation(holder.main, position);


    }


    /************************** favorite this project ****************************************
     *****************************************************************************************/

    public void FavIt(final int pos,final TextViewIcon icon){
        // The dialog cannot be cancelled, so the user waits for the reply. Both `onResponse` and
        // `onFailure` dismiss it.
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();

        // The security code and user id are read from saved settings and sent with the project id
        // of this row.
        String SecurityCode = UsableFunctions.getSecurityCode(context);
        String UserId = UsableFunctions.getSettingVariable(context,"UserID");
        // `enqueue` runs the call asynchronously. On Android, Retrofit delivers the callbacks on
        // the main thread, so they can touch views and the lists directly.
        NetworkHandler.getInstanceV2(context).FavoritePost(SecurityCode,Id.get(pos),UserId).enqueue(new Callback<favorite_post>() {
            @Override
            public void onResponse(Call<favorite_post> call, Response<favorite_post> response) {
                progress.dismiss();

                // The body is null for a non-success HTTP status or an empty reply. Nothing
                // changes in that case, and only a message is shown.
                favorite_post favorite = response.body();
                if(favorite == null){
                    UsableFunctions.showSnack(context,"ارتباط با مشکل روبرو شد");
                    return;
                }

                // A false result shows the server's error text and leaves `isFav` and the icon as
                // they were.
                if(favorite.isResult()){
                    // `Boolean.valueOf` is true only for `"true"` in any letter case. Any other
                    // data, including null, reaches the unfavorite branch.
                    if(Boolean.valueOf(favorite.getData())){
                        // `isFav` is updated here so a later rebind of this row shows the new
                        // color.
                        isFav.set(pos,"true");
                        icon.setTextColor(context.getResources().getColor(R.color.fav_is));
                    }else if(!Boolean.valueOf(favorite.getData())){
                        isFav.set(pos,"false");
                        icon.setTextColor(context.getResources().getColor(R.color.fav_not));

                        // On the favorites page an unfavorited project leaves the list. The same
                        // index is removed from each parallel list so the remaining rows stay
                        // aligned. For example, removing index 2 of 5 shifts rows 3 and 4 down to
                        // 2 and 3 in every list.
                        if(WhichPage.equals("FavoritesPostsFragment")){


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
                            // Removes a proposals entry only when that list has one at this index,
                            // so a shorter `ProposalsCount` list does not stop the removal.
                            if(pos < ProposalsCount.size()){
                                ProposalsCount.remove(pos);
                            }
                            Skills.remove(pos);

                            // A full refresh rebinds every visible row, which gives the click
                            // listeners the shifted positions.
                            notifyDataSetChanged();

                        }

                    }

                }else{
                    UsableFunctions.showSnack(context,favorite.getError());
                }


            }

            @Override
            public void onFailure(Call<favorite_post> call, Throwable t) {
                // A network failure leaves the lists and the icon unchanged and only shows a
                // message.
                progress.dismiss();
                UsableFunctions.showSnack(context,"ارتباط با مشکل روبرو شد");
            }
        });
    }


    /***********************************************************************************************
     ************************************* show project in details page ****************************/
    public void ShowProjectDetails(int pos){
        // Each of the three page names opens the same details activity with the project id and a
        // slide transition. Any other page name makes a tap do nothing.
        if(WhichPage.equals("ListOfProjectsWithCategoryActivity")){

            Intent myIntent = new Intent(context, ProjectDetailsFromSearchListActivity.class);
            myIntent.putExtra("projectId",Id.get(pos));
            context.startActivity(myIntent);
            ((AppCompatActivity)context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        }else if(WhichPage.equals("FavoritesPostsFragment")){
            Intent myIntent = new Intent(context, ProjectDetailsFromSearchListActivity.class);
            myIntent.putExtra("projectId",Id.get(pos));
            context.startActivity(myIntent);
            ((AppCompatActivity)context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        }else if(WhichPage.equals("ProjectsIOthersInvitedMeActivity")){
            Intent myIntent = new Intent(context, ProjectDetailsFromSearchListActivity.class);
            myIntent.putExtra("projectId",Id.get(pos));
            context.startActivity(myIntent);
            ((AppCompatActivity)context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        }

    }


    /***********************************************************************************************
     *********************************** get number of items ***************************************
     **********************************************************************************************/

    @Override
    public int getItemCount() {
        // Only `Id` sets the count, so every other list read during binding must have at least
        // this many entries.
        return Id.size();
    }


    /********************************** show animation *********************************************
     ***********************************************************************************************/
    private void setAnimation(View viewToAnimate, int position)
    {
        // Only positions beyond the highest one animated so far slide in. For example, after rows
        // 0 to 7 have shown, scrolling back to row 3 plays nothing, and row 8 still animates.
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }





    /**
     * Looks up the row's views once, so each rebind only sets text, colors and listeners on them.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder  {

        LinearLayout main;
        TextViewFont ProjectNameView,LocationStatusView,suggestionsView;
        TextViewIcon favView,HoozooriIcon;
        TextViewFontBold PriceToView,TimeView;
        MakeTextViewSeperator PriceToSp;
        TextViewFontBold TimeTitle;



        public ViewHolder(View itemView) {
            super(itemView);


            main = (LinearLayout)itemView.findViewById(R.id.main);
            ProjectNameView = (TextViewFont)itemView.findViewById(R.id.ProjectNameView);
            LocationStatusView = (TextViewFont)itemView.findViewById(R.id.LocationStatusView);
            PriceToView = (TextViewFontBold) itemView.findViewById(R.id.PriceToView);
            TimeView = (TextViewFontBold) itemView.findViewById(R.id.TimeView);
            suggestionsView = (TextViewFont)itemView.findViewById(R.id.suggestionsView);
            favView = (TextViewIcon)itemView.findViewById(R.id.favView);
            HoozooriIcon = (TextViewIcon)itemView.findViewById(R.id.HoozooriIcon);
            // `PriceToSp` wraps `PriceToView` using two empty strings. It is built here and not
            // used again in this adapter.
            PriceToSp = new MakeTextViewSeperator(PriceToView,"","");
            TimeTitle = (TextViewFontBold) itemView.findViewById(R.id.TimeTitle);

        }


    }


    /****************************************************************************************************
     *********************************** RESET ADAPTER **************************************************
     **************************************************************************************************/
    public void resetAdapter(){

        // Swaps in new empty lists but calls no notify method, so the caller must refresh the
        // view. Lists obtained earlier through the getters keep their old data. `lastPosition` is
        // not reset, so rows already animated do not animate again.
        Id = new ArrayList<String>();
        Title = new ArrayList<String>();
        CatId = new ArrayList<String>();
        CatName = new ArrayList<String>();
        Date = new ArrayList<String>();
        isFav = new ArrayList<String>();
        Description = new ArrayList<String>();
        ParentCatId = new ArrayList<String>();
        ParentCatName = new ArrayList<String>();
        Budje = new ArrayList<String>();
        WorkTime = new ArrayList<String>();
        WorkTime_unit = new ArrayList<String>();
        Hozoori = new ArrayList<String>();
        MapLat = new ArrayList<String>();
        MapLong = new ArrayList<String>();
        OwnerFullName = new ArrayList<String>();
        OwnerUserId = new ArrayList<String>();
        CityId = new ArrayList<String>();
        CityName = new ArrayList<String>();
        StateId = new ArrayList<String>();
        StateName = new ArrayList<String>();
        ProjectStatus = new ArrayList<String>();
        ProposalsCount = new ArrayList<String>();
        Skills = new ArrayList<ArrayList<ArrayList<String>>>();

    }


    /****************************************************************************************************
     *********************************** Getter and Setter **********************************************
     **************************************************************************************************/


    public ArrayList<String> getId() {
        // Each getter returns the live list. Changes made through it show up at the next bind, but
        // they do not notify the view by themselves.
        return Id;
    }

    public void setId(ArrayList<String> id) {
        // Each setter stores the list that was passed in, not a copy. The caller must give all
        // lists the same length and order, then notify the view.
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

    public ArrayList<String> getProposalsCount() {
        return ProposalsCount;
    }

    public void setProposalsCount(ArrayList<String> proposalsCount) {
        ProposalsCount = proposalsCount;
    }

    public ArrayList<String> getProjectStatus() {
        return ProjectStatus;
    }

    public void setProjectStatus(ArrayList<String> projectStatus) {
        ProjectStatus = projectStatus;
    }
}
