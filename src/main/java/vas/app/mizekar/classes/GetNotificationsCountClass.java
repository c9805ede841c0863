/*
 * Runs a repeating poll: the runnable calls HandleUnseenCount and then schedules itself again on
 * the main looper, so StartService begins the loop and StopService ends it. Each round sends two
 * separate requests. Whichever answers stores its count in a shared field and calls setCounts,
 * which pushes both latest values to the drawer header and their sum to the screens' badges. A
 * failed or empty reply changes nothing, so the last known counts stay shown.
 */
package vas.app.mizekar.classes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.SettingsActivity;
import vas.app.mizekar.activities.dashoard.DashboardHome;
import vas.app.mizekar.activities.favorites.FavoritesHomeActivity;
import vas.app.mizekar.activities.freelancers.ListOfFreelancersWithSkillsActivity;
import vas.app.mizekar.activities.myprojects.ProjectsHomeActivity;
import vas.app.mizekar.activities.notification_activities.NotificationsActivity;
import vas.app.mizekar.activities.support.SupportActivity;
import vas.app.mizekar.activities.offers.OffersHomeActivity;
import vas.app.mizekar.activities.offers.OffersHomeActivityCharkhoone;
import vas.app.mizekar.activities.offers.OffersHomeActivityIranApps;
import vas.app.mizekar.activities.offers.OffersHomeActivityMCI;
import vas.app.mizekar.activities.offers.OffersHomeActivityMyKet;
import vas.app.mizekar.activities.search_projects.ListOfProjectsWithCategoryActivity;
import vas.app.mizekar.adapters.menu_items.MenuItems;
import vas.app.mizekar.models.get_all_conversations;
import vas.app.mizekar.models.get_inseen_notifications_count;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.UsableFunctions;

/**
 * Polls the server for the signed-in user's unseen notifications and unread messages while it
 * runs, and shows them in the drawer header (MenuItems) and in the menu button badge of every
 * drawer screen. StartService also sets the alarm that posts new notifications in the background.
 */
public class GetNotificationsCountClass {

    /**
     * Delay between rounds in milliseconds: 30 * 1000 = 30000, one poll every 30 seconds.
     */
    private static final int INTERVAL = 30 * 1000;

    /**
     * The drawer screens. Each keeps its badge in a static view, set only once that screen has
     * been created, so a screen not opened yet is skipped.
     */
    private static final Class<?>[] DRAWER_ACTIVITIES = {MainActivity.class, DashboardHome.class,
            ProjectsHomeActivity.class, FavoritesHomeActivity.class, ListOfProjectsWithCategoryActivity.class,
            ListOfFreelancersWithSkillsActivity.class, SettingsActivity.class, OffersHomeActivity.class,
            OffersHomeActivityCharkhoone.class, OffersHomeActivityMCI.class, OffersHomeActivityMyKet.class,
            OffersHomeActivityIranApps.class, NotificationsActivity.class, SupportActivity.class};

    /**
     * Kept as the application context, so the long-running loop does not hold on to the activity
     * that made it.
     */
    Context context;
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared by both callbacks. Each reply overwrites only its own field, so setCounts sees the
     * newest value of each. Both stay "0" until their first reply arrives.
     */
    String NotificationsCount = "0", MessagesCount = "0";
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            HandleUnseenCount();
            // Rescheduled even when HandleUnseenCount returns early for a guest, so polling
            // continues until StopService.
            handler.postDelayed(runnable, INTERVAL);
        }
    };

    public GetNotificationsCountClass(Context context) {
        this.context = context.getApplicationContext();
    }

    public void StartService() {
        NotificationEventReceiver.setupAlarm(context);
        // Removing any pending run first keeps a second StartService from starting a second,
        // parallel chain of rounds.
        handler.removeCallbacks(runnable);
        // The first round runs at once, on the calling thread, rather than after INTERVAL.
        runnable.run();
    }

    public void StopService() {
        // Only the next scheduled round is cancelled; requests already sent still call setCounts
        // when they answer.
        handler.removeCallbacks(runnable);
    }

    public void HandleUnseenCount() {
        String SecurityCode = UsableFunctions.getSecurityCode(context);
        String userId = UsableFunctions.getSettingVariable(context, "UserID");
        // a guest has no notifications or messages
        if (userId == null || userId.equals("0"))
            return;

        NetworkHandler.getInstanceV2(context).GetUnseenNotificationsCount(SecurityCode, userId).enqueue(new Callback<get_inseen_notifications_count>() {
            @Override
            public void onResponse(Call<get_inseen_notifications_count> call, Response<get_inseen_notifications_count> response) {
                get_inseen_notifications_count count = response.body();
                if (count != null && count.isResult() && count.getData() != null) {
                    NotificationsCount = count.getData();
                    setCounts();
                }
            }

            @Override
            public void onFailure(Call<get_inseen_notifications_count> call, Throwable t) {
            }
        });

        NetworkHandler.getInstanceV2(context).GetConversions(SecurityCode, userId).enqueue(new Callback<get_all_conversations>() {
            @Override
            public void onResponse(Call<get_all_conversations> call, Response<get_all_conversations> response) {
                get_all_conversations conversations = response.body();
                if (conversations != null && conversations.isResult()) {
                    int unread = 0;
                    for (int i = 0; i < conversations.getData().size(); i++) {
                        try {
                            // An entry whose count does not parse is skipped: counts "2", "x" and
                            // "3" sum to 5.
                            unread += Integer.parseInt(conversations.getData().get(i).getUnreadCount());
                        } catch (Exception e) {
                        }
                    }
                    MessagesCount = String.valueOf(unread);
                    setCounts();
                }
            }

            @Override
            public void onFailure(Call<get_all_conversations> call, Throwable t) {
            }
        });
    }

    /**
     * The header counts exist only after a signed-in header was bound, and each badge only after
     * its screen was created; whatever is not there yet is passed over.
     */
    void setCounts() {
        try {
            MainActivity.getAdapter().setNotificationsCount(NotificationsCount);
            MainActivity.getAdapter().setMessagesCount(MessagesCount);
        } catch (Exception e) {
        }
        String total = NotificationsCount;
        try {
            // With "4" and "3" the badge shows 7; if either value does not parse as an integer,
            // the total stays NotificationsCount alone.
            total = String.valueOf(Integer.parseInt(NotificationsCount) + Integer.parseInt(MessagesCount));
        } catch (Exception e) {
        }
        for (Class<?> activity : DRAWER_ACTIVITIES) {
            try {
                // Calls a public static setNotifsCount(String) on each class by reflection, with a
                // null receiver. A class that lacks it, or fails inside it, is passed over without
                // stopping the loop.
                activity.getMethod("setNotifsCount", String.class).invoke(null, total);
            } catch (Exception e) {
            }
        }
    }
}
