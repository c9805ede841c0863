/*
 * Lists the freelancers invited by the signed-in user one page at a time, loading the next page as
 * the user scrolls. onCreate resets the paging state, reads the intent extras, builds the views
 * and requests the first page. Each response is spread into ten parallel lists, one per field,
 * which AddNewProjectsToList appends to the adapter's matching lists before a full refresh. The
 * paging fields, adapter, list view and context are static and shared with the static getResult,
 * so only the newest instance's views are updated.
 */
package vas.app.mizekar.activities.dashoard;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.adapters.dashboard.InvitedFreeLancerInListAdapter;
import vas.app.mizekar.models.get_freelancers;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;
import vas.app.mizekar.usefulclasses.WrappingLayoutManager;

public class FreelancersInvitedActivity extends AppCompatActivity {
    TextViewFontBold toolbarHeader;
    TextViewIcon BackBTN;
    String prevouseActivity;
    /**
     * Static so that the static getResult and its callbacks can use it; onCreate sets it to the
     * latest instance.
     */
    static Context context;

    static RecyclerView recyclerView;
    static InvitedFreeLancerInListAdapter adapter;
    WrappingLayoutManager mLayoutManager;
    /**
     * Scratch values that the scroll listener refreshes on each downward scroll.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;

    /**
     * Paging values are sent as strings. PageIndex grows by one after each non-empty page, so
     * after pages 0 and 1 both return items, the next request asks for page 2.
     */
    static String PageSize = "10", PageIndex = "0";
    /**
     * isItLoading blocks a second request while one is in flight. endOfContent stops paging after
     * the first empty page. Both are reset in onCreate and in onBackPressed.
     */
    static boolean isItLoading = false;
    static boolean endOfContent = false;
    /**
     * Read from the "WhichPage" and "SourcePage" extras; each is null when the caller omits it.
     */
    String FromWhichPage, SourcePage;
    static String WhichPage = "FreelancersInvitedActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_freelancers_activity_mobile);
        prevouseActivity = getIntent().getStringExtra("Caller-Activity");
        prevouseActivity = (prevouseActivity != null) ? prevouseActivity : MainActivity.class.getName();
        context = this;
        // The static paging state outlives earlier instances, so it is reset here before the first
        // request.
        PageIndex = "0";
        isItLoading = false;
        endOfContent = false;
        getDataFromLast();
        // DefineViews must run before getResult, because the response handling uses the static
        // adapter and recyclerView that it creates.
        DefineViews();
        toolbarHeader.setText("فریلنسر های دعوت شده");
        getResult();

    }

    public void getDataFromLast() {
        FromWhichPage = getIntent().getStringExtra("WhichPage");
        SourcePage = getIntent().getStringExtra("SourcePage");
    }

    public void DefineViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLayoutManager = new WrappingLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new InvitedFreeLancerInListAdapter(context, WhichPage);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger a load.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (!isItLoading) {
                        // Loads the next page once the last item is reached, unless a request is
                        // pending or an empty page has already been seen. For example, with 10
                        // items, 4 of them shown and the first visible at position 6, 4 + 6 >= 10
                        // fires getResult.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && !endOfContent && !isItLoading) {
                            getResult();
                        }
                    }
                }
            }
        });

        toolbarHeader = (TextViewFontBold) findViewById(R.id.toolbarHeader);
        BackBTN = (TextViewIcon) findViewById(R.id.BackBTN);
        if (UsableFunctions.checkAndroidVersion(19)) {
            BackBTN.setBackgroundResource(R.drawable.ripple);
        }
        // The toolbar back button routes through onBackPressed, so both ways out share the same
        // return and reset.
        BackBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Fetches the page at PageIndex with PageSize entries and appends it. It marks loading first,
     * and both callbacks clear the flag so that scrolling can trigger the next page.
     */
    public static void getResult() {
        isItLoading = true;
        final ArrayList<String> UserId;
        final ArrayList<String> FirstName;
        final ArrayList<String> LastName;
        final ArrayList<String> DoneProjects;
        final ArrayList<String> ProfilePhoto;
        final ArrayList<String> isFav;
        final ArrayList<String> Rate;
        final ArrayList<String> PostTitle;
        final ArrayList<String> PostId;
        final ArrayList<String> InviteDate;
        // Fresh lists on each call keep one page's items together until they are appended in a
        // single step.
        UserId = new ArrayList<String>();
        FirstName = new ArrayList<String>();
        LastName = new ArrayList<String>();
        DoneProjects = new ArrayList<String>();
        ProfilePhoto = new ArrayList<String>();
        isFav = new ArrayList<String>();
        Rate = new ArrayList<String>();
        PostTitle = new ArrayList<String>();
        PostId = new ArrayList<String>();
        InviteDate = new ArrayList<String>();
        String SecurityCode = UsableFunctions.getSecurityCode(context);
        String UserID = UsableFunctions.getSettingVariable(context, "UserID");

        Call<get_freelancers> call = NetworkHandler.getInstanceV2(context).GetInvitedFreelancers(SecurityCode, "94", PageSize, PageIndex, UserID);
        call.enqueue(new Callback<get_freelancers>() {
            @Override
            public void onResponse(Call<get_freelancers> call, Response<get_freelancers> response) {
                get_freelancers resultOfQuery = response.body();
                // Cleared before any other check, so even after a null body a later scroll can
                // retry the same page.
                isItLoading = false;
                if (resultOfQuery == null) {
                    UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                    return;
                }
                if (resultOfQuery.isResult()) {
                    // An empty page ends paging for this screen and leaves PageIndex unchanged.
                    if (resultOfQuery.getData().size() == 0) {
                        endOfContent = true;
                        if (PageIndex.equals("0")) {
                            //no data
                        }
                    } else {
                        for (int i = 0; i < resultOfQuery.getData().size(); i++) {
                            UserId.add(resultOfQuery.getData().get(i).getUserId());
                            FirstName.add(resultOfQuery.getData().get(i).getFirstName());
                            LastName.add(resultOfQuery.getData().get(i).getLastName());
                            DoneProjects.add(resultOfQuery.getData().get(i).getDoneProjects());
                            ProfilePhoto.add(resultOfQuery.getData().get(i).getProfilePhoto());
                            isFav.add(resultOfQuery.getData().get(i).getIsFav());
                            Rate.add(resultOfQuery.getData().get(i).getRate());
                            PostTitle.add(resultOfQuery.getData().get(i).getPostTitle());
                            PostId.add(resultOfQuery.getData().get(i).getPostId());
                            InviteDate.add(resultOfQuery.getData().get(i).getInviteDate());
                        }
                        // Advanced only after a page with items, just before they are appended.
                        int st = Integer.valueOf(PageIndex);
                        st++;
                        PageIndex = String.valueOf(st);
                        AddNewProjectsToList(UserId, FirstName, LastName, DoneProjects, ProfilePhoto, isFav, Rate, PostTitle, PostId, InviteDate);
                    }
                } else {
                    UsableFunctions.showSnack(context, resultOfQuery.getError());
                }
                // Runs after a successful or false result, but not after a null body or a failure,
                // which return or end earlier.
                setUpErrorVisibility();
            }

            @Override
            public void onFailure(Call<get_freelancers> call, Throwable t) {
                // A failed call leaves PageIndex and endOfContent unchanged, so the next downward
                // scroll at the end requests the same page again.
                isItLoading = false;
                UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
            }
        });


    }

    /**
     * Hides the whole list while the adapter holds no items and shows it otherwise. A false result
     * on the first page therefore leaves the list hidden.
     */
    public static void setUpErrorVisibility() {
        if (adapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            Log.d("karishe", "INVIS");
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            Log.d("karishe", "VIS");
        }
    }

    /**
     * Appends row i of every argument list to the adapter's matching list, so all ten lists must
     * be at least as long as UserId. notifyDataSetChanged then redraws the whole list rather than
     * only the new rows.
     */
    public static void AddNewProjectsToList(ArrayList<String> UserId, ArrayList<String> FirstName, ArrayList<String> LastName, ArrayList<String> DoneProjects, ArrayList<String> ProfilePhoto, ArrayList<String> isFav, ArrayList<String> Rate, ArrayList<String> PostTitle, ArrayList<String> PostId, ArrayList<String> InviteDate) {
        for (int i = 0; i < UserId.size(); i++) {
            adapter.getUserId().add(UserId.get(i));
            adapter.getFirstName().add(FirstName.get(i));
            adapter.getLastName().add(LastName.get(i));
            adapter.getDoneProjects().add(DoneProjects.get(i));
            adapter.getProfilePhoto().add(ProfilePhoto.get(i));
            adapter.getIsFav().add(isFav.get(i));
            adapter.getRate().add(Rate.get(i));
            adapter.getPostTitle().add(PostTitle.get(i));
            adapter.getPostId().add(PostId.get(i));
            adapter.getInviteDate().add(InviteDate.get(i));

        }
        adapter.notifyDataSetChanged();
        Log.d("data", String.valueOf(adapter.getItemCount()));
    }

    /**
     * Returns to the stored caller, defaulting to MainActivity, and finishes with a fade.
     * Afterwards it puts the static paging values back to their starting state.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent().setComponent(new ComponentName(this.getPackageName(),
                        (prevouseActivity != null) ? prevouseActivity : MainActivity.class.getName())
        ));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
        PageSize = "10";
        PageIndex = "0";
        isItLoading = false;
        endOfContent = false;
    }
}
