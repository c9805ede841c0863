/*
 * Shows the user's favorite freelancers in a vertical list that asks the host activity for the
 * next page once the user scrolls to the bottom. The host creates the adapter with newAdapter and
 * hands each fetched page to AddNewFreelancersToList, which appends rows and refreshes the list.
 * Paging size, index, scroll counts and the loading and end flags are static fields that the host
 * reads and sets through static accessors. onDestroy puts paging back to size 10 and index 0.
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
import vas.app.mizekar.adapters.freelancers.FreeLancerInListAdapter;
import vas.app.mizekar.usefulclasses.WrappingLayoutManager;

/**
 * Favorites list of freelancers. Adapter, view and paging state are static, so the static methods
 * act on the adapter that newAdapter made last, which the last DefineViews shows.
 */
public class FavoritesUsersFragment extends Fragment {

    View view;
    WrappingLayoutManager mLayoutManager;
    /**
     * Static, so the last instance to run DefineViews owns it.
     */
    static RecyclerView recyclerView;
    static FreeLancerInListAdapter adapter;

    /**
     * Handed to the adapter's constructor in newAdapter.
     */
    static String WhichPage = "FavoritesUsersFragment";
    static String PageSize = "10";
    static String PageIndex = "0";
    /**
     * Refreshed on every downward scroll; the setters allow other code to overwrite them.
     */
    static  int pastVisiblesItems, visibleItemCount, totalItemCount;

    /**
     * Checked by the scroll listener before each request; onDestroy clears both.
     */
    static boolean isItLoading = false;
    static boolean endOfContent = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.favortes_users_fragment, container, false);

        DefineViews();

        return view;
    }

    /**
     * Must run after inflation because it looks the list up in view; onCreateView calls it right
     * after inflating.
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
                    // Reads the window for the bottom test: top visible index plus the visible
                    // count, compared against the row count.
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (!isItLoading) {
                        // Example: with 20 rows, top visible index 17 and 3 shown, 17 + 3 = 20
                        // reaches 20 and the next page is requested; scrolling up, where dy is not
                        // above 0, never requests.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            if (!endOfContent) {
                                if(!isItLoading) {
                                    // Only asks the host to fetch; the new rows arrive later
                                    // through AddNewFreelancersToList.
                                    FavoritesHomeActivity.getUsersResult();
                                }
                            }
                        }
                    }
                }
            }
        });

        // Shows the adapter made by the last newAdapter, including any rows added before this view
        // existed.
        recyclerView.setAdapter(adapter);
    }

    /**
     * Makes the list's adapter. The screen calls it before it asks for the first page, whose
     * answer may come before this tab's view is made.
     */
    public static void newAdapter(Context context){
        adapter = new FreeLancerInListAdapter(context, WhichPage);
    }

    /**
     * Appends one page of freelancers. Each list needs at least UserId.size() entries, or get(i)
     * throws. Existing rows are kept. An empty page still triggers a refresh. Requires newAdapter
     * to have set adapter.
     */
    public static void AddNewFreelancersToList(ArrayList<String> UserId, ArrayList<String> FirstName,
                                               ArrayList<String> LastName, ArrayList<String> DoneProjects,
                                               ArrayList<String> ProfilePhoto, ArrayList<String> isFav,
                                               ArrayList<String> Rate,
                                               ArrayList<ArrayList<ArrayList<String>>> Skills){
        // Row i takes entry i from each list, keeping the adapter's lists aligned by position.
        for(int i = 0;i<UserId.size();i++){
            adapter.getUserId().add(UserId.get(i));
            adapter.getFirstName().add(FirstName.get(i));
            adapter.getLastName().add(LastName.get(i));
            adapter.getDoneProjects().add(DoneProjects.get(i));
            adapter.getProfilePhoto().add(ProfilePhoto.get(i));
            adapter.getSkills().add(Skills.get(i));
            adapter.getIsFav().add(isFav.get(i));
            adapter.getRate().add(Rate.get(i));
        }

        // One refresh after the loop redraws all appended rows together.
        adapter.notifyDataSetChanged();

        Log.d("data", String.valueOf(adapter.getItemCount()));
    }

    /**
     * Page size and index are strings that are read and moved on from outside this class; here
     * they are only reset.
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
     * Restores the paging defaults so a later instance starts from the first page; the static
     * adapter and list stay until newAdapter and DefineViews replace them.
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
