/*
 * Shows the top-level category list, fetched from the server, and lets the user open the project
 * list for all categories. onCreate reads the intent extras, binds the views with an empty adapter
 * and starts the asynchronous fetch. The fetch callback builds index-aligned lists and passes them
 * to setAdapter, which replaces the empty adapter. A static field holds the latest instance for
 * other code to use. onCreate and onResume both check the application's exit flag, and back
 * navigation restarts whichever activity class the caller named.
 */
package vas.app.mizekar.activities.categories;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.search_projects.ListOfProjectsWithCategoryActivity;
import vas.app.mizekar.adapters.categories_sub_categories.CategoriesAdapter;
import vas.app.mizekar.classes.MyApplication;
import vas.app.mizekar.models.get_all_cats;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class CategoriesSelectCategoryActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    CategoriesAdapter adapter;
    /**
     * WhichPage names this screen to the screens it opens, FromWhichPage is the incoming
     * "WhichPage" extra, SourcePage is forwarded onward, and prevouseActivity is the class name
     * back navigation launches.
     */
    String WhichPage = "CategoriesSelectCategoryActivity", FromWhichPage, SourcePage, prevouseActivity;
    static AppCompatActivity Activity;

    TextViewFontBold toolbarHeader;

    TextViewIcon BackBTN;
    LinearLayout showAllCats;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.categories_select_category_activity_mobile);
        // The outer null check lets equals be called safely. When the application's exit value is
        // "exit", this screen returns to MainActivity with CLEAR_TOP and an Exit extra, then
        // finishes.
        if (((MyApplication) getApplication()).appExit() != null)
            if (((MyApplication) getApplication()).appExit().equals("exit")) {
                Intent intent = new Intent(CategoriesSelectCategoryActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("Exit", true);
                CategoriesSelectCategoryActivity.this.startActivity(intent);
                finish();
            }
        prevouseActivity = getIntent().getStringExtra("Caller-Activity");
        // The value must be a fully qualified class name, since onBackPressed builds a
        // ComponentName from it. Defaulting to MainActivity's name means onBackPressed never
        // compares or launches a null name.
        prevouseActivity = (prevouseActivity != null) ? prevouseActivity : MainActivity.class.getName();
        getDataFromLast();
        // The static reference always points at the most recently created instance and is
        // cleared in onDestroy while it still points at this instance.
        Activity = this;
        Log.d("data", "WhichPage " + WhichPage);
        Log.d("data", "FromWhichPage " + FromWhichPage);
        Log.d("data", "SourcePage " + SourcePage);
        // DefineViews must run before the toolbar text is set and before GetCategories, because
        // both use the views it binds and the fetch callback calls setAdapter on recyclerView.
        DefineViews();

        toolbarHeader.setText("دسته بندی");

        GetCategories();
        setShowAllCatsButton();
    }

    /**
     * Opens the project list with one fixed id as both category and subcategory, empty
     * descriptions and image URLs, and suggest "false". It forwards this screen's WhichPage and
     * SourcePage.
     */
    public void setShowAllCatsButton() {
        showAllCats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(CategoriesSelectCategoryActivity.this, ListOfProjectsWithCategoryActivity.class);
                myIntent.putExtra("WhichPage", WhichPage);
                myIntent.putExtra("SourcePage", SourcePage);

                myIntent.putExtra("CategoryId", "2167");
                myIntent.putExtra("CategoryName", "نمایش همه");
                myIntent.putExtra("CategoryDescription", "");
                myIntent.putExtra("CategoryImageUrl", "");

                myIntent.putExtra("SubCategoryId", "2167");
                myIntent.putExtra("SubCategoryName", "نمایش همه");
                myIntent.putExtra("SubCategoryDescription", "");
                myIntent.putExtra("SubCategoryImageUrl", "");
                myIntent.putExtra("suggest", "false");

                CategoriesSelectCategoryActivity.this.startActivity(myIntent);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
    }

    public void getDataFromLast() {
        FromWhichPage = getIntent().getStringExtra("WhichPage");

        // The page that opened this screen becomes the SourcePage passed on to the adapter and the
        // project list.
        SourcePage = FromWhichPage;
    }

    public void DefineViews() {
        showAllCats = (LinearLayout) findViewById(R.id.showAllCats);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This adapter has only a context and page name, so the list stays empty until the fetch
        // succeeds and setAdapter swaps in a filled adapter.
        adapter = new CategoriesAdapter(this, WhichPage);
        recyclerView.setAdapter(adapter);

        toolbarHeader = (TextViewFontBold) findViewById(R.id.toolbarHeader);
        BackBTN = (TextViewIcon) findViewById(R.id.BackBTN);
        if (UsableFunctions.checkAndroidVersion(19)) {
            BackBTN.setBackgroundResource(R.drawable.ripple);
        }
        BackBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Shows a non-cancelable progress dialog, then queues the request with the stored security
     * code. The request returns at once, so the lists are filled later on the callback.
     */
    public void GetCategories() {
        final ProgressDialog progress = new ProgressDialog(CategoriesSelectCategoryActivity.this);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();

        String SecurityCode = UsableFunctions.getSecurityCode(CategoriesSelectCategoryActivity.this);
        // The lists are index-aligned: element i of Id, Name, Description and ImageUrl, plus
        // Childs.get(i), all describe category i. They are final so the anonymous callback can
        // fill them.
        final ArrayList<String> Id, Name, Description, ImageUrl;
        Id = new ArrayList<String>();
        Name = new ArrayList<String>();
        Description = new ArrayList<String>();
        ImageUrl = new ArrayList<String>();
        final ArrayList<ArrayList<ArrayList<String>>> Childs = new ArrayList<ArrayList<ArrayList<String>>>();//per category: child ids, names, descriptions, image urls
        Call call = NetworkHandler.getInstanceV2(CategoriesSelectCategoryActivity.this).GetAllCats(SecurityCode, "2167", "1", "0.9.99-mz");
        call.enqueue(new Callback<get_all_cats>() {
            // The count lives on the callback object, and retry re-enqueues this same object, so
            // it keeps rising across attempts instead of resetting.
            private int retryCount = 0;

            @Override
            public void onResponse(Call<get_all_cats> call, Response<get_all_cats> response) {
                // The dialog closes on any HTTP response. A null body gets a generic message and
                // stops here, so only a parsed body reaches the result check.
                progress.dismiss();
                get_all_cats catsResponse = response.body();
                if (catsResponse == null) {
                    UsableFunctions.showSnack(CategoriesSelectCategoryActivity.this, "ارتباط با مشکل روبرو شد");
                    return;
                }
                // If the result flag is false, no lists are built and the server's error text is
                // shown instead.
                if (catsResponse.isResult()) {
                    for (int i = 0; i < catsResponse.getData().size(); i++) {
                        Id.add(catsResponse.getData().get(i).getId());
                        Name.add(catsResponse.getData().get(i).getName());
                        Description.add(catsResponse.getData().get(i).getDescription());
                        ImageUrl.add(catsResponse.getData().get(i).getImageUrl());
                        ArrayList<String> childId = new ArrayList<String>(),
                                childName = new ArrayList<String>(),
                                childDescription = new ArrayList<String>(),
                                childImageUrl = new ArrayList<String>();
                        for (int j = 0; j < catsResponse.getData().get(i).getChilds().size(); j++) {
                            childId.add(catsResponse.getData().get(i).getChilds().get(j).getId());
                            childName.add(catsResponse.getData().get(i).getChilds().get(j).getName());
                            childDescription.add(catsResponse.getData().get(i).getChilds().get(j).getDescription());
                            childImageUrl.add(catsResponse.getData().get(i).getChilds().get(j).getImageUrl());
                        }
                        // The order is ids, names, descriptions, image URLs. A category with 2
                        // children adds four lists of length 2 to Childs.
                        ArrayList<ArrayList<String>> tmp = new ArrayList<ArrayList<String>>();
                        tmp.add(childId);
                        tmp.add(childName);
                        tmp.add(childDescription);
                        tmp.add(childImageUrl);
                        Childs.add(tmp);
                    }
                    setAdapter(Id, Name, Description, ImageUrl, Childs);
                } else {
                    UsableFunctions.showSnack(CategoriesSelectCategoryActivity.this, catsResponse.getError());
                }
            }

            private void retry(Call<get_all_cats> call) {
                // A Retrofit Call can be executed only once, so a clone is queued with the same
                // callback.
                Call<get_all_cats> clonedCall = call.clone();
                clonedCall.enqueue(this);
            }

            @Override
            public void onFailure(final Call<get_all_cats> call, Throwable t) {
                // The security code is refreshed on every failure, including the last one that
                // gives up.
                UsableFunctions.refreshSecurityCode(CategoriesSelectCategoryActivity.this);
                retryCount++;
                if (retryCount <= 3) {
                    double RETRY_DELAY = 300;
                    // The delay is 300·2^(retryCount−1) ms: 300, 600 and 1200 ms for failures 1 to
                    // 3. The fourth failure skips the else branch's retry, shows a message and
                    // closes the dialog, which stays open during retries.
                    int expDelay = (int) (RETRY_DELAY * Math.pow(2, Math.max(0, retryCount - 1)));
                    // Handler() binds to the looper of the calling thread. Retrofit on Android
                    // delivers callbacks on the main thread, so the retry is posted there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            retry(call);
                        }
                    }, expDelay);
                } else {
                    UsableFunctions.showSnack(CategoriesSelectCategoryActivity.this, "ارتباط با مشکل روبرو شد");
                    progress.dismiss();
                }
            }
        });
        System.gc();
    }

    /**
     * Builds a new adapter holding the fetched lists plus WhichPage and SourcePage, and replaces
     * the placeholder set in DefineViews.
     */
    public void setAdapter(ArrayList<String> Id, ArrayList<String> Name, ArrayList<String> Description, ArrayList<String> ImageUrl, ArrayList<ArrayList<ArrayList<String>>> Childs) {
        adapter = new CategoriesAdapter(this, WhichPage, SourcePage, Id, Name, Description, ImageUrl, Childs);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The exit check is repeated here so that coming back to this screen, not only creating
        // it, obeys the exit flag.
        if (((MyApplication) getApplication()).appExit() != null)
            if (((MyApplication) getApplication()).appExit().equals("exit")) {
                Intent intent = new Intent(CategoriesSelectCategoryActivity.getActivity(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("Exit", true);
                CategoriesSelectCategoryActivity.this.startActivity(intent);
                finish();
            }
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still points here, so destroying an older instance
        // leaves a newer instance's reference intact.
        if (Activity == this)
            Activity = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // For MainActivity, CLEAR_TOP brings an existing MainActivity forward and removes the
        // activities above it. Any other caller class is started as a plain new intent.
        if (prevouseActivity.equals(MainActivity.class.getName())) {
            startActivity(new Intent().
                    setComponent(new ComponentName(getPackageName(), prevouseActivity))
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            startActivity(new Intent().
                    setComponent(new ComponentName(getPackageName(), prevouseActivity)));

        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    /**
     * Returns the last instance created. It is null until the first onCreate and after that instance is destroyed.
     */
    public static AppCompatActivity getActivity() {
        return Activity;
    }

    /**
     * Replaces the static reference directly. onDestroy clears it only while it equals the
     * instance being destroyed.
     */
    public static void setActivity(AppCompatActivity activity) {
        Activity = activity;
    }
}
