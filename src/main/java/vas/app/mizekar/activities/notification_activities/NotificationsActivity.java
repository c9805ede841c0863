/*
 * Shows the signed-in user's notifications in a list that loads one page at a time, with a drawer
 * menu opened from the toolbar. onCreate binds the views, hides the badge and requests page 0.
 * Further pages are requested from the scroll listener once the last row is on screen.
 * getNotifications appends each page to ten parallel lists that the adapter reads. After the first
 * page's request succeeds, it calls ClearNotifications, which hides the badge once the server
 * accepts. The isItLoading and endOfContent flags keep the scroll listener from starting a second
 * request while one is in flight, or any request after an empty page.
 */
package vas.app.mizekar.activities.notification_activities;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.adapters.menu_items.MenuItems;
import vas.app.mizekar.adapters.notifications.NotificationsAdapter;
import vas.app.mizekar.models.GetUserNotificationsNotifies;
import vas.app.mizekar.models.clear_notifications;
import vas.app.mizekar.models.get_user_notifications;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

/**
 * The user's notifications from the server, a page at a time as the list is scrolled to its end.
 * Once the first page is shown they are marked seen on the server and the badge is cleared. The
 * drawer, the menu and the badge live in static fields like on the other drawer screens.
 */
public class NotificationsActivity extends AppCompatActivity {
    TextViewIcon MenuBtn;
    TextViewFontBold toolbarHeader;
    /**
     * Static so that the static OpenDrawer, CloseDrawer and setNotifsCount can reach them without
     * an instance; each DefineViews call rebinds them to the newest activity's views.
     */
    static DrawerLayout mDrawerLayout;
    static RecyclerView menuList;
    static TextViewFont NotifCountOnMenu;
    static MenuItems MenuAdapter;
    /**
     * Passed to NotificationsAdapter as this screen's name.
     */
    static String WhichPage = "NotificationsActivity";
    RecyclerView recyclerView;
    LinearLayoutManager mLayoutManager;
    NotificationsAdapter adapter;
    /**
     * Class name of the screen that onBackPressed starts; onCreate sets it from the
     * Caller-Activity extra.
     */
    String prevouseActivity;

    /**
     * Kept as strings because they go as is to GetUserNotifications; PageIndex counts the pages
     * that came back with rows, so it is "2" after two such pages.
     */
    String PageSize = "10", PageIndex = "0";
    /**
     * isItLoading is true while a page request is in flight; endOfContent becomes true after an
     * empty page and nothing here resets it, so scrolling stops asking for pages.
     */
    boolean isItLoading = false, endOfContent = false;
    /**
     * Parallel lists of every page loaded so far; the adapter keeps them by reference, so a later
     * page is appended here and the adapter notified.
     */
    ArrayList<String> Id = new ArrayList<>(), Unclick = new ArrayList<>(), Text = new ArrayList<>(),
            SourceUserCover = new ArrayList<>(), SourceUserId = new ArrayList<>(), ObjectType = new ArrayList<>(),
            ObjectId = new ArrayList<>(), Date = new ArrayList<>(), PostId = new ArrayList<>(), ServiceId = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifications_activity);
        prevouseActivity = getIntent().getStringExtra("Caller-Activity");
        // Falls back to MainActivity so that onBackPressed always has a class name to start.
        prevouseActivity = (prevouseActivity != null) ? prevouseActivity : MainActivity.class.getName();
        DefineViews();
        // DefineViews must run first, because setNotifsCount uses the NotifCountOnMenu view that
        // it binds.
        setNotifsCount("0");
        toolbarHeader.setText("اعلان ها");
        getNotifications();
    }

    /**
     * Hides the badge for "0" or an empty string and shows any other text as is.
     */
    public static void setNotifsCount(String count) {
        if (count.equals("0") || count.equals(""))
            NotifCountOnMenu.setVisibility(View.GONE);
        else {
            NotifCountOnMenu.setVisibility(View.VISIBLE);
            NotifCountOnMenu.setText(count);
        }
    }

    public void DefineViews() {
        NotifCountOnMenu = (TextViewFont) findViewById(R.id.NotifCountOnMenu);
        MenuBtn = (TextViewIcon) findViewById(R.id.MenuBtn);
        MenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenDrawer();
            }
        });
        toolbarHeader = (TextViewFontBold) findViewById(R.id.toolbarHeader);
        if (UsableFunctions.checkAndroidVersion(19)) {
            MenuBtn.setBackgroundResource(R.drawable.ripple);
        }

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        menuList = (RecyclerView) findViewById(R.id.left_drawer);
        menuList.setLayoutManager(new LinearLayoutManager(this));
        MenuAdapter = new MenuItems(this);
        menuList.setAdapter(MenuAdapter);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter receives the same list objects that getNotifications appends to, so
        // notifyDataSetChanged is enough to show a new page.
        adapter = new NotificationsAdapter(this, WhichPage, Id, Id, Unclick, Text, SourceUserCover, SourceUserId,
                ObjectType, ObjectId, Date, PostId, ServiceId);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Example: with 10 rows loaded, 6 on screen and the first visible at index 4, 6 + 4 >=
            // 10 starts a load; with the first visible at index 3 the sum is 9 and nothing
            // happens.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The next page is asked for when the last row comes on screen while scrolling
                // down.
                if (dy > 0 && !isItLoading && !endOfContent
                        && mLayoutManager.getChildCount() + mLayoutManager.findFirstVisibleItemPosition() >= mLayoutManager.getItemCount())
                    getNotifications();
            }
        });
    }

    public static void OpenDrawer() {
        mDrawerLayout.openDrawer(Gravity.END);
    }

    public static void CloseDrawer() {
        mDrawerLayout.closeDrawers();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // For MainActivity, FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance in the task and
        // clears the activities above it; any other caller is started as a new activity.
        if (prevouseActivity.equals(MainActivity.class.getName())) {
            startActivity(new Intent().setComponent(new ComponentName(this.getPackageName(), prevouseActivity))
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            startActivity(new Intent().setComponent(new ComponentName(this.getPackageName(), prevouseActivity)));
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    /**
     * Loads the page at PageIndex and appends it. An empty page ends the list; the index only
     * advances after a page with rows.
     */
    public void getNotifications() {
        // isFirst is fixed before the request, so only the page-0 call shows the blocking dialog,
        // the empty-list toast and the clear call. If page 0 fails, the index stays "0" and a
        // later call counts as first again.
        final boolean isFirst = PageIndex.equals("0");
        final ProgressDialog progress = new ProgressDialog(this);
        if (isFirst) {
            progress.setMessage("انجام عملیات");
            progress.setCancelable(false);
            progress.show();
        }
        // Set before enqueueing so that scroll events during the request do not start a second
        // one.
        isItLoading = true;
        String SecurityCode = UsableFunctions.getSecurityCode(this);
        String UserID = UsableFunctions.getSettingVariable(this, "UserID");
        // Retrofit on Android delivers these callbacks on the main thread, so the lists and flags
        // are only touched there.
        NetworkHandler.getInstanceV2(this).GetUserNotifications(SecurityCode, UserID, PageSize, PageIndex).enqueue(new Callback<get_user_notifications>() {
            @Override
            public void onResponse(Call<get_user_notifications> call, Response<get_user_notifications> response) {
                progress.dismiss();
                // Cleared on any response, before the body is checked, so that scrolling can
                // request pages again after an error.
                isItLoading = false;
                get_user_notifications result = response.body();
                // Retrofit gives a null body for an unsuccessful HTTP response.
                if (result == null) {
                    UsableFunctions.showSnack(NotificationsActivity.this, "ارتباط با مشکل روبرو شد");
                    return;
                }
                if (result.isResult()) {
                    ArrayList<GetUserNotificationsNotifies> Notifies = result.getData().getNotifies();
                    if (Notifies == null || Notifies.size() == 0) {
                        endOfContent = true;
                        if (isFirst)
                            Toast.makeText(NotificationsActivity.this, "شما هیچ اعلانی ندارید", Toast.LENGTH_SHORT).show();
                    } else {
                        // Each notification adds one entry to every list, so all ten lists keep
                        // the same length and stay aligned by index.
                        for (int i = 0; i < Notifies.size(); i++) {
                            Id.add(Notifies.get(i).getId());
                            Unclick.add(Notifies.get(i).getUnclick());
                            Text.add(Notifies.get(i).getText());
                            SourceUserCover.add(Notifies.get(i).getSourceUserCover());
                            SourceUserId.add(Notifies.get(i).getSourceUserId());
                            ObjectType.add(Notifies.get(i).getObjectType());
                            ObjectId.add(Notifies.get(i).getObjectId());
                            Date.add(Notifies.get(i).getDate());
                            PostId.add(Notifies.get(i).getPostId());
                            ServiceId.add(Notifies.get(i).getServiceId());
                        }
                        // Advances only after rows arrive, e.g. "0" becomes "1", so an empty or
                        // failed page is asked for with the same index.
                        PageIndex = String.valueOf(Integer.valueOf(PageIndex) + 1);
                        adapter.notifyDataSetChanged();
                    }
                    // Runs even when the first page is empty, as long as the server reported
                    // success.
                    if (isFirst)
                        ClearNotifications();
                } else {
                    // The server's error text is shown; the index and lists stay unchanged.
                    UsableFunctions.showSnack(NotificationsActivity.this, result.getError());
                }
            }

            @Override
            public void onFailure(Call<get_user_notifications> call, Throwable t) {
                progress.dismiss();
                // PageIndex is unchanged, so the next scroll to the end asks for the same page
                // again.
                isItLoading = false;
                UsableFunctions.showSnack(NotificationsActivity.this, "ارتباط با مشکل روبرو شد");
            }
        });
    }

    /**
     * Tells the server the user has seen the notifications, so the unseen count starts again from
     * zero, and clears the badge.
     */
    public void ClearNotifications() {
        String SecurityCode = UsableFunctions.getSecurityCode(this);
        String UserID = UsableFunctions.getSettingVariable(this, "UserID");
        NetworkHandler.getInstanceV2(this).ClearNotifications(SecurityCode, UserID).enqueue(new Callback<clear_notifications>() {
            @Override
            public void onResponse(Call<clear_notifications> call, Response<clear_notifications> response) {
                clear_notifications result = response.body();
                if (result == null) {
                    UsableFunctions.showSnack(NotificationsActivity.this, "ارتباط با مشکل روبرو شد");
                    return;
                }
                // The badge is cleared only when the server reports success; on any other outcome
                // it keeps its current state.
                if (result.isResult())
                    setNotifsCount("0");
                else
                    UsableFunctions.showSnack(NotificationsActivity.this, result.getError());
            }

            @Override
            public void onFailure(Call<clear_notifications> call, Throwable t) {
                UsableFunctions.showSnack(NotificationsActivity.this, "ارتباط با مشکل روبرو شد");
            }
        });
    }
}
