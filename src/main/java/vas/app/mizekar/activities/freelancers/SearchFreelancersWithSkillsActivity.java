/*
 * Shows a growing list of freelancers who match a keyword from the launching intent, searching by
 * skill or by name. onCreate resets paging, reads the intent extras, binds the views, sets the
 * toolbar title and requests the first page. The scroll listener requests further pages when the
 * list end comes into view. getResult sends an asynchronous request, and its callback unpacks each
 * freelancer into parallel lists, advances the page index and appends the rows through
 * AddNewProjectsToList. The static flags isItLoading and endOfContent stop overlapping requests
 * and stop paging after an empty page.
 */
package vas.app.mizekar.activities.freelancers;

import android.content.Context;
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
import vas.app.mizekar.adapters.freelancers.FreeLancerInListAdapter;
import vas.app.mizekar.models.get_freelancers;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;
import vas.app.mizekar.usefulclasses.WrappingLayoutManager;

/**
 * Paging state and the keyword are static, so they outlive this instance and are shared by every
 * copy of the activity; only onBackPressed puts them back to their starting values. The context,
 * list and adapter are this instance's own.
 */
public class SearchFreelancersWithSkillsActivity extends AppCompatActivity {
    /**
     * Holds this activity; the adapter, the settings lookups and the snackbars shown inside the
     * network callbacks all use it.
     */
    Context context;

    TextViewIcon BackBTN;
    TextViewFontBold toolbarHeader;
    RecyclerView recyclerView;
    WrappingLayoutManager mLayoutManager;
    FreeLancerInListAdapter adapter;
    static String PageSize = "10";
    /**
     * Both values are sent as strings. PageIndex counts the non-empty pages already appended, so
     * it is the index of the next page to fetch.
     */
    static String PageIndex = "0";
    /**
     * Set true before each request and cleared in both callbacks, so scrolling cannot start a
     * second request while one is pending.
     */
    static boolean isItLoading = false;
    /**
     * Set after a successful but empty page; from then on, scrolling asks for nothing more.
     */
    static boolean endOfContent = false;


    static String Keyword = "";
    /**
     * Passed to the adapter's constructor as the page identifier.
     */
    static String WhichPage = "SearchFreelancersWithSkillsActivity";
    static String searchType = "";


    /**
     * Refreshed on every downward scroll and read only by the end-of-list test.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;

    String SourcePage, FromWhichPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_freelancers_activity_mobile);
        context = SearchFreelancersWithSkillsActivity.this;
        // The statics may still hold values from an earlier instance, so the first request is
        // forced to start at page 0 with paging enabled.
        PageIndex = "0";
        endOfContent = false;

        // The order matters: getResult reads Keyword and searchType, which are set here, and the
        // title needs toolbarHeader, which DefineViews finds.
        getDataFromLast();
        DefineViews();

        toolbarHeader.setText("جستجوی " + Keyword);

        getResult();
    }

    public void getDataFromLast() {
        FromWhichPage = getIntent().getStringExtra("WhichPage");
        SourcePage = getIntent().getStringExtra("SourcePage");
        // These overwrite the shared statics. The intent must carry both Keyword and searchType,
        // because getResult calls methods on them.
        Keyword = getIntent().getStringExtra("Keyword");
        searchType = getIntent().getStringExtra("searchType");
    }

    public void DefineViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLayoutManager = new WrappingLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new FreeLancerInListAdapter(context, WhichPage);
        recyclerView.setAdapter(adapter);

        // Load the next page once the user scrolls down to the end of the list
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked, so scrolling back up never triggers a load.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if (!isItLoading) {
                        // For example, with first visible position 5, 5 visible children and 10
                        // items, 5 + 5 >= 10, so the next page is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            if (!endOfContent) {
                                if (!isItLoading) {
                                    getResult();
                                }
                            }
                        }
                    }
                }
            }
        });


        // Found here, after the listener is set; onCreate sets its text only once DefineViews has
        // returned.
        toolbarHeader = (TextViewFontBold) findViewById(R.id.toolbarHeader);

        BackBTN = (TextViewIcon) findViewById(R.id.BackBTN);
        if (UsableFunctions.checkAndroidVersion(19)) {
            BackBTN.setBackgroundResource(R.drawable.ripple);
        }
        BackBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes through onBackPressed so that the fade transition and the reset of the
                // statics also apply to the toolbar button.
                onBackPressed();
            }
        });
    }

    public void getResult() {
        // Set before the request is queued, so scroll events that arrive while it is in flight are
        // ignored.
        isItLoading = true;
        // The lists are parallel: index i of each list belongs to the same freelancer. They are
        // final so the callback can fill them.
        final ArrayList<String> UserId = new ArrayList<String>();
        final ArrayList<String> FirstName = new ArrayList<String>();
        final ArrayList<String> LastName = new ArrayList<String>();
        final ArrayList<String> DoneProjects = new ArrayList<String>();
        final ArrayList<String> ProfilePhoto = new ArrayList<String>();
        final ArrayList<String> isFav = new ArrayList<String>();
        final ArrayList<String> Rate = new ArrayList<String>();
        // Each freelancer gets a pair of lists: index 0 holds the skill ids and index 1 holds the
        // matching names.
        final ArrayList<ArrayList<ArrayList<String>>> Skills = new ArrayList<ArrayList<ArrayList<String>>>();


        String SecurityCode = UsableFunctions.getSecurityCode(context);
        String UserID = UsableFunctions.getSettingVariable(context, "UserID");
        // Both start empty, so a searchType other than "1" or "2" sends two empty filters.
        String FreelancerName = "";
        String SkillName = "";

        // searchType "1" searches by skill, "2" by freelancer name
        if (searchType.equals("1")) {
            FreelancerName = "";
            SkillName = Keyword;
        } else if (searchType.equals("2")) {
            FreelancerName = Keyword;
            SkillName = "";
        }

        // Each double quote is replaced with two single quotes, so a"b is sent as a''b. The result
        // arrives later in one of the two callbacks.
        NetworkHandler.getInstanceV2(context).GetFreelancers(SecurityCode, "94", FreelancerName.replaceAll("\"", "''"), SkillName.replaceAll("\"", "''"), PageSize, PageIndex, UserID).enqueue(new Callback<get_freelancers>() {
            @Override
            public void onResponse(Call<get_freelancers> call, Response<get_freelancers> response) {
                get_freelancers output = response.body();
                // Cleared before the null check, so a missing body still lets a later scroll
                // retry.
                isItLoading = false;
                // Returns before setUpErrorVisibility, so the list's visibility stays as it was.
                if (output == null) {
                    UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                    return;
                }
                if (output.isResult()) {
                    // An empty successful page ends paging without advancing PageIndex.
                    if (output.getData().size() == 0) {
                        endOfContent = true;
                        if (PageIndex.equals("0")) {

                        }
                    } else {
                        for (int i = 0; i < output.getData().size(); i++) {
                            UserId.add(output.getData().get(i).getUserId());
                            FirstName.add(output.getData().get(i).getFirstName());
                            LastName.add(output.getData().get(i).getLastName());
                            DoneProjects.add(output.getData().get(i).getDoneProjects());
                            ProfilePhoto.add(output.getData().get(i).getProfilePhoto());
                            isFav.add(output.getData().get(i).getIsFav());
                            Rate.add(output.getData().get(i).getRate());
                            ArrayList<String> tmpId = new ArrayList<String>();
                            ArrayList<String> tmpName = new ArrayList<String>();
                            // A null or empty skill list still produces two empty lists, which
                            // keeps Skills the same length as the other lists.
                            if (output.getData().get(i).getSkills() != null) {
                                if (output.getData().get(i).getSkills().size() != 0) {
                                    for (int ii = 0; ii < output.getData().get(i).getSkills().size(); ii++) {
                                        tmpId.add(output.getData().get(i).getSkills().get(ii).getId());
                                        tmpName.add(output.getData().get(i).getSkills().get(ii).getName());
                                    }
                                }
                            }
                            ArrayList<ArrayList<String>> tmp = new ArrayList<ArrayList<String>>();
                            tmp.add(tmpId);
                            tmp.add(tmpName);
                            Skills.add(tmp);
                        }
                        // Advanced only after a non-empty page; for example, "0" becomes "1" after
                        // the first page.
                        PageIndex = String.valueOf(Integer.valueOf(PageIndex) + 1);
                        AddNewProjectsToList(UserId, FirstName, LastName, DoneProjects, ProfilePhoto, isFav, Rate, Skills);
                    }
                } else {
                    // Shows the server's error text and leaves PageIndex unchanged, so the next
                    // scroll to the end asks for the same page again.
                    UsableFunctions.showSnack(context, output.getError());
                }
                // Runs after a success or a server error, but not after a null body or a network
                // failure.
                setUpErrorVisibility();
            }

            @Override
            public void onFailure(Call<get_freelancers> call, Throwable t) {
                // Only the loading flag is cleared, so the next scroll to the end retries the same
                // PageIndex.
                isItLoading = false;
                UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
            }
        });
    }

    public void setUpErrorVisibility() {
        // Hides the list whenever the adapter has no rows, for example when the very first page is
        // empty.
        if (adapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            Log.d("karishe", "INVIS");
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            Log.d("karishe", "VIS");

        }
    }

    /**
     * Appends rather than replaces, so pages build up in the adapter. Every list must be at least
     * as long as UserId, because the loop indexes all of them by its size.
     */
    public void AddNewProjectsToList(ArrayList<String> UserId, ArrayList<String> FirstName, ArrayList<String> LastName, ArrayList<String> DoneProjects, ArrayList<String> ProfilePhoto, ArrayList<String> isFav, ArrayList<String> Rate, ArrayList<ArrayList<ArrayList<String>>> Skills) {
        for (int i = 0; i < UserId.size(); i++) {
            adapter.getUserId().add(UserId.get(i));
            adapter.getFirstName().add(FirstName.get(i));
            adapter.getLastName().add(LastName.get(i));
            adapter.getDoneProjects().add(DoneProjects.get(i));
            adapter.getProfilePhoto().add(ProfilePhoto.get(i));
            adapter.getSkills().add(Skills.get(i));
            adapter.getIsFav().add(isFav.get(i));
            adapter.getRate().add(Rate.get(i));
        }
        // A single full refresh after all rows are appended, instead of one per row.
        adapter.notifyDataSetChanged();
        Log.d("data", String.valueOf(adapter.getItemCount()));
    }


    @Override
    public void onBackPressed() {
        // Finishes first, then resets the shared paging state and Keyword so the next launch
        // starts from page 0; searchType is set again from the intent on the next launch.
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        PageSize = "10";
        PageIndex = "0";
        isItLoading = false;
        endOfContent = false;
        Keyword = "";
    }
}
