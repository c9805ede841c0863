/*
 * Shows the user's favorite posts in a vertical list that asks the host activity for another page
 * when the user scrolls down to its end. The host creates the adapter through newAdapter, then
 * feeds each fetched page into AddNewProjectsToList, which appends rows and refreshes the list.
 * Paging size and index and the loading and end flags live in static fields, which the host reads
 * and writes through the static accessors. onScrolled checks the flags before each request, and
 * onDestroy resets paging so a later instance starts from the first page.
 */
package vas.app.mizekar.activities.favorites.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.favorites.FavoritesHomeActivity;
import vas.app.mizekar.adapters.project_list.ProjectInListAdapter;
import vas.app.mizekar.usefulclasses.WrappingLayoutManager;

/**
 * Favorites list of posts. The adapter, view and paging state are static, so the static methods
 * below always act on the adapter that newAdapter made last, which the last DefineViews shows.
 */
public class FavoritesPostsFragment extends Fragment {

    View view;
    WrappingLayoutManager mLayoutManager;
    /**
     * Static, so a newer instance's DefineViews replaces the list that an older instance set.
     */
    static RecyclerView recyclerView;
    static ProjectInListAdapter adapter;

    /**
     * Passed unchanged to the adapter's constructor each time newAdapter runs.
     */
    static String WhichPage = "FavoritesPostsFragment";
    /**
     * Kept as strings; these defaults, size "10" and index "0", are the same values onDestroy
     * restores.
     */
    static String PageSize = "10";
    static String PageIndex = "0";
    /**
     * Written on each downward scroll in onScrolled; the setters let other code overwrite them
     * between scrolls.
     */
    static  int pastVisiblesItems, visibleItemCount, totalItemCount;

    /**
     * Both flags gate onScrolled; within this class only their setters and onDestroy change them.
     */
    static boolean isItLoading = false;
    static boolean endOfContent = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because onCreateView must return the root for the fragment
        // manager to attach.
        view = inflater.inflate(R.layout.favorites_post_fragment, container, false);
        DefineViews();
        return view;
    }

    /**
     * Binds the list, its layout manager and the paging scroll listener; it needs view already
     * inflated, so onCreateView calls it right after inflating.
     */
    public void DefineViews(){
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mLayoutManager = new WrappingLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if(dy > 0) //check for scroll down
                {
                    // Reads the current window from the layout manager: children on screen, rows
                    // in the adapter, and the index of the top visible row.
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (!isItLoading) {
                        // Reaching the last row triggers a load. With 10 rows, top visible index 6
                        // and 4 rows shown, 6 + 4 = 10 reaches 10 and a page is requested; top
                        // index 5 gives 9 and nothing happens.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            if (!endOfContent) {
                                if(!isItLoading) {
                                    // Only asks the host activity to fetch; this listener decides
                                    // when, and the new rows arrive later through
                                    // AddNewProjectsToList.
                                    FavoritesHomeActivity.getPostsResult();
                                }
                            }
                        }
                    }
                }
            }
        });

        // Attaches the adapter that newAdapter last made, so rows appended before this fragment's
        // view existed appear at once.
        recyclerView.setAdapter(adapter);
    }

    /**
     * Makes the list's adapter. The screen calls it before it asks for the first page, whose
     * answer may come before this tab's view is made.
     */
    public static void newAdapter(Context context){
        adapter = new ProjectInListAdapter(context, WhichPage);
    }

    /**
     * Page size and index are read and moved on from outside this class; here they are only reset,
     * in onDestroy.
     */
    public static String getPageSize(){
        return PageSize;
    }
    public static void setPageSize(String pgSize){
        PageSize = pgSize;
    }

    public static String getPageIndex(){
        return PageIndex;
    }
    public static void setPageIndex(String pgIndex){
        PageIndex = pgIndex;
    }

    public static int getPastVisiblesItems() {
        return pastVisiblesItems;
    }
    public static void setPastVisiblesItems(int pastVis) {
        pastVisiblesItems = pastVis;
    }

    public static int getVisibleItemCount() {
        return visibleItemCount;
    }
    public static void setVisibleItemCount(int visibleCount) {
        visibleItemCount = visibleCount;
    }

    public static int getTotalItemCount() {
        return totalItemCount;
    }
    public static void setTotalItemCount(int totalCount) {
        totalItemCount = totalCount;
    }

    public static boolean isItLoading() {
        return isItLoading;
    }
    public static void setIsItLoading(boolean itLoading) {
        isItLoading = itLoading;
    }

    public static boolean isEndOfContent() {
        return endOfContent;
    }
    public static void setEndOfContent(boolean endOfCon) {
        endOfContent = endOfCon;
    }

    /**
     * Appends one page of posts to the adapter's parallel lists. Every list must hold at least
     * Id.size() entries, or get(i) throws. Existing rows are kept, never cleared. An empty Id list
     * adds nothing but still refreshes the list. newAdapter must have run first so that adapter
     * is set.
     */
    public static void AddNewProjectsToList(ArrayList<String> Id, ArrayList<String> Title,
                                            ArrayList<String> CatId, ArrayList<String> CatName,
                                            ArrayList<String> Date, ArrayList<String> isFav,
                                            ArrayList<String> Description, ArrayList<String> ParentCatId,
                                            ArrayList<String> ParentCatName, ArrayList<String> Budje,
                                            ArrayList<String> WorkTime, ArrayList<String> WorkTime_unit,
                                            ArrayList<String> Hozoori, ArrayList<String> MapLat,
                                            ArrayList<String> MapLong, ArrayList<String> OwnerFullName,
                                            ArrayList<String> OwnerUserId, ArrayList<String> CityId,
                                            ArrayList<String> CityName, ArrayList<String> StateId,
                                            ArrayList<String> StateName, ArrayList<String> ProjectStatus,
                                            ArrayList<ArrayList<ArrayList<String>>> Skills){

        Log.d("karishe", "AddNewProjectsToList");
        Log.d("karishe", "Size "+String.valueOf(Id.size()));

        // Row i of the page takes index i from every list, keeping the adapter's lists aligned by
        // position.
        for(int i = 0;i<Id.size();i++){
            adapter.getId().add(Id.get(i));
            adapter.getTitle().add(Title.get(i));
            adapter.getCatId().add(CatId.get(i));
            adapter.getCatName().add(CatName.get(i));
            adapter.getDate().add(Date.get(i));
            adapter.getIsFav().add(isFav.get(i));
            adapter.getDescription().add(Description.get(i));
            adapter.getParentCatId().add(ParentCatId.get(i));
            adapter.getParentCatName().add(ParentCatName.get(i));
            adapter.getBudje().add(Budje.get(i));
            adapter.getWorkTime().add(WorkTime.get(i));
            adapter.getWorkTime_unit().add(WorkTime_unit.get(i));
            adapter.getHozoori().add(Hozoori.get(i));
            adapter.getMapLat().add(MapLat.get(i));
            adapter.getMapLong().add(MapLong.get(i));
            adapter.getOwnerFullName().add(OwnerFullName.get(i));
            adapter.getOwnerUserId().add(OwnerUserId.get(i));
            adapter.getCityId().add(CityId.get(i));
            adapter.getCityName().add(CityName.get(i));
            adapter.getStateId().add(StateId.get(i));
            adapter.getStateName().add(StateName.get(i));
            adapter.getProjectStatus().add(ProjectStatus.get(i));
            adapter.getSkills().add(Skills.get(i));
        }
        // A single refresh after the loop, rather than one per row, redraws all appended rows
        // together.
        adapter.notifyDataSetChanged();

        Log.d("data", String.valueOf(adapter.getItemCount()));
    }

    /**
     * Resets paging so the next instance starts again from index 0 with size 10. The static
     * adapter and view stay until the next newAdapter and DefineViews replace them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        PageSize = "10";
        PageIndex = "0";
        isItLoading = false;
        endOfContent = false;
    }
}
