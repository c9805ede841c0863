/*
 * Builds a navigation drawer list: a header row at position 0 with the user's name, photo and
 * three tiles, then entry rows and divider rows taken from the menu_items string array by fixed
 * position. The constructor reads the app version name and the stored user details, and
 * onBindViewHolder fills the rows and wires their clicks. A click goes through ChangeFragment, or
 * through ChangeFragmentCharkhoone for version names ending in "-ch", "-cv" or "-mc". The context,
 * names, version name and the header and badge count views are static, so every instance shares
 * them. The count setters work only after binding has captured those views.
 */
package vas.app.mizekar.adapters.menu_items;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.SettingsActivity;
import vas.app.mizekar.activities.add_project.AddProjectSelectCategoryActivity;
import vas.app.mizekar.activities.add_project.AddProjectSelectSubCategoryActivity;
import vas.app.mizekar.activities.categories.CategoriesSelectCategoryActivity;
import vas.app.mizekar.activities.categories.CategoriesSelectSubCategoryActivity;
import vas.app.mizekar.activities.dashoard.DashboardHome;
import vas.app.mizekar.activities.favorites.FavoritesHomeActivity;
import vas.app.mizekar.activities.first_time_help.FirstTimeHelpActivity;
import vas.app.mizekar.activities.freelancers.ListOfFreelancersWithSkillsActivity;
import vas.app.mizekar.activities.messages.MessagesHomeActivity;
import vas.app.mizekar.activities.myprojects.ProjectsHomeActivity;
import vas.app.mizekar.activities.notification_activities.NotificationsActivity;
import vas.app.mizekar.activities.offers.OffersHomeActivity;
import vas.app.mizekar.activities.offers.OffersHomeActivityCharkhoone;
import vas.app.mizekar.activities.offers.OffersHomeActivityIranApps;
import vas.app.mizekar.activities.offers.OffersHomeActivityMCI;
import vas.app.mizekar.activities.offers.OffersHomeActivityMyKet;
import vas.app.mizekar.activities.profile.EditProfileHomeActivity;
import vas.app.mizekar.activities.search_projects.ListOfProjectsWithCategoryActivity;
import vas.app.mizekar.activities.search_projects.ListOfProjectsWithCategorySuggestedActivity;
import vas.app.mizekar.activities.support.SupportActivity;
import vas.app.mizekar.classes.CheckIfNameInserted;
import vas.app.mizekar.classes.ExitAccount;
import vas.app.mizekar.classes.KarishePackModules;
import vas.app.mizekar.database.DbOrders;
import vas.app.mizekar.dialogs.GuestDialog;
import vas.app.mizekar.dialogs.InsertNameDialog;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

/**
 * Rows are placed by fixed position rather than by list content: position 0 is the header,
 * positions in Ids are entries, and 6 and 11 are dividers. An entry at position p shows titles[p -
 * 1], so titles keeps a slot for each divider position that is never shown. getItemCount is
 * titles.size() + 1, the extra row being the header.
 */
public class MenuItems extends RecyclerView.Adapter<MenuItems.ViewHolder> {
    /**
     * Titles after the build-suffix filter in the constructor; this list, not titles2, sets the
     * item count and the entry texts.
     */
    List<String> titles;
    /**
     * Raw menu_items array as read from resources, before index 10 may be dropped.
     */
    List<String> titles2;
    /**
     * Header photo view, assigned only when a signed-in user's header is bound; setProfilePic
     * draws into it, so the header must be bound before that method runs.
     */
    static ImageView profile;
    /**
     * Positions that get the entry layout, a title, an icon and a click handler. Positions 6 and
     * 11 are absent because they are dividers, and positions past 16 get no binding.
     */
    List<Integer> Ids = Arrays.asList(1, 2, 3, 4, 5, 7, 8, 9, 10, 12, 13, 14, 15, 16);
    /**
     * Positions drawn with the divider layout; onBindViewHolder leaves them as inflated.
     */
    List<Integer> Separator = Arrays.asList(6, 11);
    /**
     * Header counts and the matching entry badges on positions 2 and 3. They are captured during
     * binding so that the count setters can reach them later.
     */
    static TextViewFont NotificationsCount, NotificationsCountMenu, MessagesCount, MessagesCountMenu;
    /**
     * Static, so values loaded by one adapter are seen by every other. Each construction reads
     * versionName again, and its suffix picks the title filter, the icon offset and the router.
     */
    static String FirstName, LastName, ProfilePhoto, versionName;
    /**
     * User id from settings. The value "0" is treated throughout as a guest, who gets GuestDialog
     * instead of member-only screens.
     */
    String UserID;
    /**
     * One context shared by all instances and by the static helpers CloseToBack and
     * isNameInserted, and each new adapter replaces it. The routers cast it to AppCompatActivity
     * to animate and finish it, so a context of another kind makes those steps throw, and the
     * catch swallows the exception.
     */
    static Context context;

    public MenuItems(Context context) {
        MenuItems.context = context;
        titles = new ArrayList<>();
        titles2 = new ArrayList<>();
        // Arrays.asList returns a fixed-size list, so the filtered copy is built in titles instead
        // of removing items from this one.
        titles2 = Arrays.asList(context.getResources().getStringArray(R.array.menu_items));

      // If the package lookup throws, the exception is dropped and versionName keeps whatever an
      // earlier construction stored.
      try {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                context.getPackageName(), 0);
          versionName = packageInfo.versionName;
      } catch (Exception ignored) {
      }

        // Index 10 is dropped for the three build suffixes, and every later title moves up one
        // slot. For example, titles2[11] then lands on position 11, a divider, and is never shown,
        // while position 12 shows titles2[12]. getImage(position) and the Charkhoone router are
        // offset to match.
        for (int i = 0; i < titles2.size(); i++) {
            if (!(i==10 && (versionName.endsWith("-ch") || versionName.endsWith("-cv") || versionName.endsWith("-mc") )))
                titles.add(titles2.get(i));
        }
        // Loads id, names and photo address now, so that the first bind of the header has them.
        getUserDetails();
    }

    /**
     * Only replaces the cached names, and the header shows them at its next bind. refreshAdapter
     * or a new adapter reloads the names from the settings store and overwrites these values.
     */
    public static void setUserProfile(String firstName, String lastName) {
        FirstName = firstName;
        LastName = lastName;
    }

    /**
     * Opens the settings store for one read and closes it after Picasso is asked to load. The
     * image arrives asynchronously, resized to 200 by 200, into the static profile view.
     */
    public void setProfilePic() {
        DbOrders db = new DbOrders(context);
        db.open();
        ProfilePhoto = db.getSettingVariable("ProfilePhoto");
        // A stored value of three characters or fewer counts as no photo and leaves the view as it
        // is.
        if (ProfilePhoto.length() > 3) {
            Picasso.with(context).load(ProfilePhoto).resize(200, 200).into(profile);
        }
        db.close();
    }

    /**
     * Reads four settings values. The id and names are trimmed, while the photo address is kept
     * exactly as stored. The constructor and refreshAdapter call this before rows are bound,
     * because binding compares UserID with "0" and joins the names.
     */
    public void getUserDetails() {
        DbOrders db = new DbOrders(context);
        db.open();
        UserID = db.getSettingVariable("UserID").trim();
        FirstName = db.getSettingVariable("FirstName").trim();
        ProfilePhoto = db.getSettingVariable("ProfilePhoto");
        LastName = db.getSettingVariable("LastName").trim();
        db.close();
    }

    /**
     * Inflates by the type from getItemViewType: 0 gives the header, 1 an entry and 2 a divider.
     * Any other type also gets the divider layout, and the ViewHolder then looks up no child
     * views.
     */
    @Override
    public MenuItems.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder vh;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_header, parent, false);
                vh = new MenuItems.ViewHolder(view, viewType);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_items, parent, false);
                vh = new MenuItems.ViewHolder(view, viewType);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_lines, parent, false);
                vh = new MenuItems.ViewHolder(view, viewType);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_lines, parent, false);
                vh = new MenuItems.ViewHolder(view, viewType);
                break;
        }
        return (MenuItems.ViewHolder) vh;
    }

    /**
     * The header count always takes the new text. The entry badge is made visible and updated only
     * for values other than "0", so a "0" leaves the badge's text and visibility as they were.
     * Both static views must already have been set by binding the header and position 2.
     */
    public void setNotificationsCount(String Count) {
        NotificationsCount.setText(Count);
        if (!Count.equals("0")) {
            NotificationsCountMenu.setVisibility(View.VISIBLE);
            NotificationsCountMenu.setText(Count);
        }
    }

    /**
     * Follows the rule of setNotificationsCount, for the header message count and the badge on
     * position 3.
     */
    public void setMessagesCount(String Count) {
        MessagesCount.setText(Count);
        if (!Count.equals("0")) {
            MessagesCountMenu.setVisibility(View.VISIBLE);
            MessagesCountMenu.setText(Count);
        }
    }

    /**
     * Divider positions match neither branch and keep their inflated layout. Click handlers
     * capture pos, the adapter position at bind time.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final int pos = position;
        if (position == 0) {
            // The header count views are kept statically so that positions 2 and 3 can copy
            // their text and the count setters can update them, for a guest too.
            NotificationsCount = holder.NotificationsCount;
            MessagesCount = holder.MessagesCount;
            // Guest header: a fixed guest label and a click that shows GuestDialog, closes
            // MainActivity's drawer and rebuilds the menu adapter. Any exception in that click is
            // swallowed.
            if (UserID.equals("0")) {
                holder.UserNameView.setText("مهمان");
                holder.EditProfileView.setText("ویرایش پروفایل");
                holder.Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            GuestDialog dialog = new GuestDialog();
                            UsableFunctions.ShowDialogs(dialog, context);
                            MainActivity.CloseDrawer();
                            MainActivity.SetMenuAdapter(context);
                        } catch (Exception e) {
                        }
                    }
                });
            } else {
                holder.EditProfileView.setText("ویرایش پروفایل");
                // When both trimmed names are empty, a welcome text replaces the name, so there is
                // never a lone space.
                if (FirstName.length() == 0 && LastName.length() == 0)
                    holder.UserNameView.setText("خوش آمدید");
                else
                    holder.UserNameView.setText(FirstName + " " + LastName);
                holder.Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The drawer is closed and the menu adapter rebuilt before the profile
                            // screen starts. With CLEAR_TOP, an EditProfileHomeActivity already in
                            // the task is reused and the activities above it are cleared.
                            CloseToBack();
                            Intent myIntent = new Intent(context, EditProfileHomeActivity.class);
                            myIntent.putExtra("SourcePage", "MainActivity");
                            myIntent.putExtra("Caller-Activity", context.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(myIntent);
                        } catch (Exception e) {

                        }
                    }
                });
                // Only signed-in users ask for an unseen-count refresh, and only when MainActivity
                // currently has a handler.
                if (MainActivity.getNotificationsCountHanler() != null)
                    MainActivity.getNotificationsCountHanler().HandleUnseenCount();
                // The view is stored statically before setProfilePic, because that method draws
                // into the static field rather than into a parameter.
                profile = holder.ProfilePic;
                setProfilePic();

            }

            // Ripple backgrounds are applied only when UsableFunctions.checkAndroidVersion accepts
            // KITKAT; otherwise the tiles keep their layout backgrounds.
            if (UsableFunctions.checkAndroidVersion(Build.VERSION_CODES.KITKAT)) {
                holder.MessagesLinear.setBackgroundResource(R.drawable.ripple);
                holder.NotificationsLinear.setBackgroundResource(R.drawable.ripple);
                holder.FavoritesLinear.setBackgroundResource(R.drawable.ripple);
            }
            // The three tiles are wired for guests too, since each Go method closes the drawer and
            // opens its screen with no guest check.
            holder.MessagesLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoToMessages();
                }
            });
            holder.NotificationsLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoToNotifications();
                }
            });
            holder.FavoritesLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoToFavorites();
                }
            });
        } else if (Ids.contains(position)) {
            // Entry text and icon both come from slot position - 1, except that after the second
            // divider the "-ch", "-cv" and "-mc" builds take the icon for number position. For
            // example, position 7 shows titles[6] with the icon for number 6.
            holder.title.setText(titles.get(position - 1));
            if (position > 11 && (versionName.endsWith("-ch") || versionName.endsWith("-cv") || versionName.endsWith("-mc")))
                getImage(position, holder.pic);
            else
                getImage(position - 1, holder.pic);
            // The messages badge copies the header's current count, so the header is bound first.
            if (position == 3) {
                // The badge view is also stored statically so that setMessagesCount can update it
                // later. It is shown only when the copied count is not "0".
                holder.MenuCounter.setText(MessagesCount.getText());
                MessagesCountMenu = holder.MenuCounter;
                if (!MessagesCount.getText().equals("0")) {
                    holder.MenuCounter.setVisibility(View.VISIBLE);
                }
            }
            // The notification badge mirrors the header notification count in the same way and
            // becomes the target of setNotificationsCount.
            if (position == 2) {
                holder.MenuCounter.setText(NotificationsCount.getText());
                NotificationsCountMenu = holder.MenuCounter;
                if (!NotificationsCount.getText().equals("0")) {
                    holder.MenuCounter.setVisibility(View.VISIBLE);
                }
            }


            // Both routers receive pos - 1, the index into titles. For example, position 9 passes
            // 8, which ChangeFragment reduces by 2 to case 6, adding a project, the same slot
            // getImage gives the add-project glyph.
            holder.Main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (versionName.endsWith("-ch") || versionName.endsWith("-cv") || versionName.endsWith("-mc") )
                        ChangeFragmentCharkhoone(pos - 1);
                    else
                        ChangeFragment(pos - 1);
                }
            });
            if (position == 6) {
                Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.label_new_red);
                bmp = Bitmap.createScaledBitmap(bmp, 190, 190, false);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bmp);
                bitmapDrawable.setGravity(Gravity.LEFT);

                holder.Main.setBackground(bitmapDrawable);
            }
        }
    }

    /**
     * Closes the navigation drawer of whichever listed activity the static context is. A
     * MessagesHomeActivity or an unlisted context closes nothing.
     */
    public static void CloseToBack() {
        if (MenuItems.context instanceof MainActivity)
            MainActivity.CloseDrawer();
        else if (MenuItems.context instanceof DashboardHome)
            DashboardHome.CloseDrawer();
        else if (MenuItems.context instanceof FavoritesHomeActivity) {
            FavoritesHomeActivity.CloseDrawer();
        } else if (MenuItems.context instanceof ListOfFreelancersWithSkillsActivity) {
            ListOfFreelancersWithSkillsActivity.CloseDrawer();
        } else if (MenuItems.context instanceof ListOfProjectsWithCategorySuggestedActivity) {
            ListOfProjectsWithCategorySuggestedActivity.CloseDrawer();
        } else if (MenuItems.context instanceof ListOfProjectsWithCategoryActivity) {
            ListOfProjectsWithCategoryActivity.CloseDrawer();
        } else if (MenuItems.context instanceof ProjectsHomeActivity) {
            ProjectsHomeActivity.CloseDrawer();
        } else if (MenuItems.context instanceof NotificationsActivity) {
            NotificationsActivity.CloseDrawer();
        } else if (MenuItems.context instanceof OffersHomeActivity) {
            OffersHomeActivity.CloseDrawer();
        } else if (MenuItems.context instanceof SupportActivity) {
            SupportActivity.CloseDrawer();
        } else if (MenuItems.context instanceof SettingsActivity) {
            SettingsActivity.CloseDrawer();
        } else if (MenuItems.context instanceof MessagesHomeActivity) {
        }
        // Runs for every context, after the drawer branch, so each caller of CloseToBack also gets
        // a rebuilt menu adapter.
        MainActivity.SetMenuAdapter(MenuItems.context);
    }

    /**
     * Closes the drawer and opens favorites for guests and members alike. Caller-Activity carries
     * the current class name, and a failure to start is swallowed.
     */
    public void GoToFavorites() {
        try {
            CloseToBack();
            Intent myIntent = new Intent(context, FavoritesHomeActivity.class);
            myIntent.putExtra("Caller-Activity", context.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(myIntent);
        } catch (Exception e) {
        }
    }

    /**
     * Follows the pattern of GoToFavorites, for notifications. Unlike the notification entry in
     * the routers, it has no guest or name check.
     */
    public void GoToNotifications() {
        try {
            CloseToBack();
            Intent myIntent = new Intent(context, NotificationsActivity.class);
            myIntent.putExtra("Caller-Activity", context.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(myIntent);
        } catch (Exception e) {
        }
    }

    /**
     * Follows the pattern of GoToFavorites, for messages, also without the routers' guest and name
     * checks.
     */
    public void GoToMessages() {
        try {
            CloseToBack();
            Intent myIntent = new Intent(context, MessagesHomeActivity.class);
            myIntent.putExtra("Caller-Activity", context.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(myIntent);
        } catch (Exception e) {
        }
    }

    /**
     * Sets the icon glyph for a slot number. Numbers 0 to 2 map directly, while above 2 the inner
     * switch uses number - 2, so 3 gives the dashboard glyph and 14 the exit glyph. Numbers with
     * no case, such as 5, 15 or higher, leave the view's text unchanged.
     */
    public void getImage(int number, TextViewIcon view) {
        switch (number) {
            case 0:
                view.setText(context.getResources().getString(R.string.menu_icon_home));
                break;
            case 1:
                view.setText(context.getResources().getString(R.string.menu_notification));
                break;
            case 2:
                view.setText(context.getResources().getString(R.string.menu_message));
                break;
        }
        // Subtracting two here mirrors the routers, which also subtract 2 from numbers above 2, so
        // the icon and the action for a slot agree. For example, number 11 gives case 9, the
        // offers glyph, and ChangeFragment(11) opens offers.
        if (number > 2) {
            switch (number - 2) {
                case 0: // خانه
                    view.setText(context.getResources().getString(R.string.menu_icon_home));
                    break;
                case 1: // مدیریت
                    view.setText(context.getResources().getString(R.string.menu_icon_dashboard));
                    break;
                case 2: // پروژه من
                    view.setText(context.getResources().getString(R.string.menu_icon_my_projects));
                    break;
                case 4: // نمایش بر اساس گروه
                    view.setText(context.getResources().getString(R.string.menu_icon_search_projects));
                    break;
                case 5: // پروژه های پیشنهادی برای شما
                    view.setText(context.getResources().getString(R.string.menu_icon_recommended));
                    break;
                case 6: // پروژه جدید
                    view.setText(context.getResources().getString(R.string.menu_icon_add_project));
                    break;
                case 7: // جستوجوی همکار
                    view.setText(context.getResources().getString(R.string.menu_icon_search_freelancer));
                    break;
                case 8:
                    view.setText(context.getResources().getString(R.string.menu_icon_offers));
                    break;
                case 9: // پیشنهادهای خدمات
                    view.setText(context.getResources().getString(R.string.menu_icon_offers));
                    break;
                case 10:
                    view.setText(context.getResources().getString(R.string.menu_icon_support));
                    break;
                case 11: // تنظیمات
                    view.setText(context.getResources().getString(R.string.menu_icon_setting));
                    break;
                case 12:
                    view.setText(context.getResources().getString(R.string.menu_icon_exit));
                    break;
            }
        }
    }

    /**
     * Reloads user details from the settings store and rebinds every row, which also reassigns the
     * static header, photo and badge views.
     */
    public void refreshAdapter() {
        getUserDetails();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return titles.size() + 1;
    }

    /**
     * A position outside both lists, such as 17 when titles is long enough, still gets the entry
     * layout but no binding.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = 1;
        if (position == 0)
            viewType = 0;
        else if (Ids.contains(position))
            viewType = 1;
        else if (Separator.contains(position))
            viewType = 2;
        return viewType;
    }

    /**
     * Returns true when CheckIfNameInserted reports a name. Otherwise it shows InsertNameDialog
     * and returns false, so callers skip their navigation. Only the first vararg is read, and only
     * in the dialog branch.
     */
    public static boolean isNameInserted(String... toWhichPage) {
        boolean result = false;
        CheckIfNameInserted check = new CheckIfNameInserted(context);
        if (check.isNameInserted())
            result = true;
        else {
            InsertNameDialog dialog = new InsertNameDialog();
            Bundle args = new Bundle();
            // Class.toString gives "class " followed by the full name, unlike the getName values
            // put in the Caller-Activity extras.
            args.putString("FromWhichPage", context.getClass().toString());
            args.putString("ToWhichPage", toWhichPage[0]);
            dialog.setArguments(args);
            UsableFunctions.ShowDialogs(dialog, context);
        }
        return result;
    }

    /**
     * Router for the "-ch", "-cv" and "-mc" builds, whose later titles moved up one slot. Slot 11
     * therefore maps to support, 12 to settings and 13 to exit, where ChangeFragment maps 11 to
     * offers. Slots 1 and 2 open notifications and messages, then return.
     */
    public void ChangeFragmentCharkhoone(Integer number) {
        // Any open category or add-project selection screen is finished with a fade before the
        // click is routed. Unlike ChangeFragment, this router leaves the suggested-projects screen
        // open.
        if (CategoriesSelectCategoryActivity.getActivity() != null) {
            CategoriesSelectCategoryActivity.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            CategoriesSelectCategoryActivity.getActivity().finish();
        }
        if (CategoriesSelectSubCategoryActivity.getActivity() != null) {
            CategoriesSelectSubCategoryActivity.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            CategoriesSelectSubCategoryActivity.getActivity().finish();
        }
        if (AddProjectSelectCategoryActivity.getActivity() != null) {
            AddProjectSelectCategoryActivity.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            AddProjectSelectCategoryActivity.getActivity().finish();
        }
        if (AddProjectSelectSubCategoryActivity.getActivity() != null) {
            AddProjectSelectSubCategoryActivity.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            AddProjectSelectSubCategoryActivity.getActivity().finish();
        }
        // Slots 1 and 2 are the notification and message entries. On that screen already, the
        // click only closes the drawer; a guest gets GuestDialog, and a member needs a name before
        // the screen starts and the current activity finishes.
        switch (number) {
            case 1:
                try
                {
                    if(context instanceof NotificationsActivity)
                    {
                        MenuItems.CloseToBack();
                    }
                    else
                    {
                        if (UserID.equals("0")) {
                            DialogFragment dialog = new GuestDialog();
                            UsableFunctions.ShowDialogs(dialog, context);
                        }
                        else
                        {
                            // A false result has already shown the name dialog, so nothing else
                            // happens here.
                            if (MenuItems.isNameInserted("NotificationsActivity"))
                            {
                                context.startActivity(new Intent(context, NotificationsActivity.class).putExtra("Caller-Activity", context.getClass().getName())
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                ((AppCompatActivity)context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                ((AppCompatActivity)context).finish();
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                }
                break;
            case 2:
                try
                {
                    if(context instanceof MessagesHomeActivity)
                    {
                        MenuItems.CloseToBack();
                    }
                    else
                    {
                        if (UserID.equals("0"))
                        {
                            DialogFragment dialog = new GuestDialog();
                            UsableFunctions.ShowDialogs(dialog, context);
                        }
                        else
                        {
                            if (MenuItems.isNameInserted("MessagesHomeActivity")) {
                                context.startActivity(new Intent(context, MessagesHomeActivity.class).putExtra("Caller-Activity", context.getClass().getName())
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                ((AppCompatActivity)context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                ((AppCompatActivity)context).finish();
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                }
                break;
        }

        // Slots above 2 drop by 2, slots 1 and 2 stop after the first switch, and 0 passes
        // unchanged. For example, slot 6 becomes case 4, category browsing, and slot 0 stays case
        // 0, home.
        if (number > 2)
            number -= 2;
        else if (number > 0)
            return;
        // In most branches, being on the target screen already only closes the drawer. A new
        // screen starts with a fade and the current activity finishes, so the back stack does not
        // grow.
        switch (number) {
            case 0:
                try {
                    if (context instanceof MainActivity)
                        MenuItems.CloseToBack();
                    else {
                        // Home is open to guests, and ToWhichPage tells MainActivity which page it
                        // was opened for.
                        context.startActivity(new Intent(context, MainActivity.class).putExtra("ToWhichPage", "MainActivity").putExtra("Caller-Activity", context.getClass().getName())
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        ((AppCompatActivity) context).finish();
                    }
                } catch (Exception e) {
                }
                break;
            case 1:
                try {
                    if (context instanceof DashboardHome)
                        MenuItems.CloseToBack();
                    else {
                        if (UserID.equals("0")) {
                            DialogFragment dialog = new GuestDialog();
                            UsableFunctions.ShowDialogs(dialog, context);
                        } else {
                            if (MenuItems.isNameInserted("DashboardHome")) {
                                context.startActivity(new Intent(context, DashboardHome.class).putExtra("Caller-Activity", context.getClass().getName())
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                ((AppCompatActivity) context).finish();
                            }
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case 2:
                try {
                    if (context instanceof ProjectsHomeActivity)
                        MenuItems.CloseToBack();
                    else {
                        if (UserID.equals("0")) {
                            DialogFragment dialog = new GuestDialog();
                            UsableFunctions.ShowDialogs(dialog, context);
                        } else {
                            context.startActivity(new Intent(context, ProjectsHomeActivity.class).putExtra("ToWhichPage", "ProjectsHomeActivity").
                                    putExtra("KarfarmaOrFreelancer", "Freelancer").putExtra("Caller-Activity", context.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            ((AppCompatActivity) context).finish();
                        }
                    }


                } catch (Exception e) {
                }
                break;
            // Category browsing is open to guests. The drawer closes first, and in this router
            // NEW_TASK is added to CLEAR_TOP.
            case 4:
                try {
                    MenuItems.CloseToBack();
                    context.startActivity(new Intent(context, CategoriesSelectCategoryActivity.class).putExtra("ToWhichPage", "CategoriesSelectCategoryActivity")
                            .putExtra("WhichPage", "ListOfFreelancersWithSkillsActivity").putExtra("Caller-Activity", context.getClass().getName())
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                    ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    ((AppCompatActivity) context).finish();
                } catch (Exception e) {
                }
                break;
            // Suggested projects: the drawer closes before the guest check. The intent carries a
            // fixed category and subcategory id with an all-items label, empty descriptions and
            // image addresses, and suggest set to "true".
            case 5:
                try {
                    MenuItems.CloseToBack();
                    if (UserID.equals("0")) {
                        DialogFragment dialog = new GuestDialog();
                        UsableFunctions.ShowDialogs(dialog, context);
                    } else {
                        Intent myIntent = new Intent(context, ListOfProjectsWithCategorySuggestedActivity.class);
                        myIntent.putExtra("Caller-Activity", context.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        myIntent.putExtra("CategoryId", "2167");
                        myIntent.putExtra("CategoryName", "نمایش همه");
                        myIntent.putExtra("CategoryDescription", "");
                        myIntent.putExtra("CategoryImageUrl", "");
                        myIntent.putExtra("SubCategoryId", "2167");
                        myIntent.putExtra("SubCategoryName", "نمایش همه");
                        myIntent.putExtra("SubCategoryDescription", "");
                        myIntent.putExtra("SubCategoryImageUrl", "");
                        myIntent.putExtra("suggest", "true");
                        myIntent.putExtra("Title", "Suggest");
                        context.startActivity(myIntent);
                        ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        ((AppCompatActivity) context).finish();
                    }


                } catch (Exception e) {
                }
                break;

            // Adding a project needs a member with a name and a positive remaining-project count.
            // CheckUserSubscription runs, then UserSubscriptionProjectRemain is read; if that
            // value is not a number, parseInt throws and the catch ends the click with no screen.
            case 6:
                try {
                    MenuItems.CloseToBack();
                    if (UserID.equals("0")) {
                        DialogFragment dialog = new GuestDialog();
                        UsableFunctions.ShowDialogs(dialog, context);
                    } else {
                        if (MenuItems.isNameInserted("AddProjectSelectCategoryActivity")) {
                            MainActivity.CheckUserSubscription(context, KarishePackModules.AddProject);
                            if (Integer.parseInt(MainActivity.UserSubscriptionProjectRemain) > 0) {
                                context.startActivity(new Intent(context, AddProjectSelectCategoryActivity.class)
                                        .putExtra("WhichPage", "ListOfFreelancersWithSkillsActivity").putExtra("Caller-Activity", context.getClass().getName())
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                ((AppCompatActivity) context).finish();
                            }
                        }
                    }
                } catch (Exception e) {
                }
                break;
            // Freelancer search is open to guests and gets the same page name in three extras.
            case 7:
                try {
                    if (context instanceof ListOfFreelancersWithSkillsActivity)
                        MenuItems.CloseToBack();
                    else {
                        context.startActivity(new Intent(context, ListOfFreelancersWithSkillsActivity.class).putExtra("ToWhichPage",
                                "ListOfFreelancersWithSkillsActivity").putExtra("WhichPage", "ListOfFreelancersWithSkillsActivity").
                                putExtra("SourcePage", "ListOfFreelancersWithSkillsActivity").putExtra("Caller-Activity", context.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        ((AppCompatActivity) context).finish();
                    }

                } catch (Exception e) {
                }
                break;
            // Slot 11 in this build opens support, or only closes the drawer when support is
            // already showing.
            case 9:
                try {
                    if (context instanceof SupportActivity)
                        MenuItems.CloseToBack();
                    else {
                        context.startActivity(new Intent(context, SupportActivity.class).putExtra("ToWhichPage", "SupportActivity").putExtra("Caller-Activity", context.getClass().getName())
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        ((AppCompatActivity) context).finish();
                    }
                } catch (Exception e) {
                }
                break;
            // Slot 12 in this build opens settings, or only closes the drawer when settings is
            // already showing.
            case 10:
                try {
                    if (context instanceof SettingsActivity)
                        MenuItems.CloseToBack();
                    else {
                        context.startActivity(new Intent(context, SettingsActivity.class).putExtra("ToWhichPage", "SupportActivity").putExtra("Caller-Activity", context.getClass().getName()));
                        ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        ((AppCompatActivity) context).finish();
                    }

                } catch (Exception e) {
                }
                break;
            // Exit, slot 13: the drawer closes and a guest is signed out at once through CloseApp.
            // A member first confirms in a yes/no dialog, where only the positive button calls
            // CloseApp and either button dismisses it.
            case 11:
                try {
                    MenuItems.CloseToBack();
                    if (UserID.equals("0")) {
                        CloseApp();
                        return;
                    }
                    new AlertDialog.Builder(context);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("خروج از حساب");
                    builder.setMessage("آیا مایلید از حساب خود خارج شوید");
                    builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            CloseApp();
                            dialog.dismiss();
                        }
                    });

                    builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                } catch (Exception e) {
                }
                break;
            case 82:
                try {
                    if(context instanceof OffersHomeActivity || context instanceof OffersHomeActivityIranApps ||
                            context instanceof OffersHomeActivityCharkhoone || context instanceof OffersHomeActivityMyKet)
                    {
                        MenuItems.CloseToBack();
                    }
                    else
                    {
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                                context.getPackageName(), 0);
                        String versionName = packageInfo.versionName;
                        if(versionName.endsWith("-ch") || versionName.endsWith("-cv"))
                        {
                            context.startActivity(new Intent(context, OffersHomeActivityCharkhoone
                                    .class).putExtra("ToWhichPage", "OffersHomeActivityCharkhoone").putExtra("Caller-Activity", context.getClass().getName())
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            ((AppCompatActivity) context).finish();
                        }
                        if(versionName.endsWith("-b"))
                        {
                            context.startActivity(new Intent(context, OffersHomeActivity
                                    .class).putExtra("ToWhichPage", "OffersHomeActivity").putExtra("Caller-Activity", context.getClass().getName())
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            ((AppCompatActivity) context).finish();
                        }
                        if(versionName.endsWith("-i"))
                        {
                            context.startActivity(new Intent(context, OffersHomeActivityIranApps
                                    .class).putExtra("ToWhichPage", "OffersHomeActivityIranApps").putExtra("Caller-Activity", context.getClass().getName())
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            ((AppCompatActivity) context).finish();
                        }
                        if(versionName.endsWith("-m"))
                        {
                            context.startActivity(new Intent(context, OffersHomeActivityMyKet
                                    .class).putExtra("ToWhichPage", "OffersHomeActivityMyKet").putExtra("Caller-Activity", context.getClass().getName())
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            ((AppCompatActivity) context).finish();
                        }
                    }
                }
                catch (Exception e)
                {
                    Log.d("ERROR",e.getMessage().toString());
                }
                break;
        }
    }

    /**
     * Router for every other build, taking the titles index of the clicked entry. Slots 0, 3 and 4
     * open home, dashboard and projects; 6 to 9 open category browsing, suggestions, adding a
     * project and freelancer search. Slot 11 opens offers, 12 support, 13 settings and 14 exit;
     * slots without a case, such as 5, 10 or above 14, do nothing.
     */
    public void ChangeFragment(Integer number) {
        if (CategoriesSelectCategoryActivity.getActivity() != null) {
            CategoriesSelectCategoryActivity.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            CategoriesSelectCategoryActivity.getActivity().finish();
        }
        if (CategoriesSelectSubCategoryActivity.getActivity() != null) {
            CategoriesSelectSubCategoryActivity.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            CategoriesSelectSubCategoryActivity.getActivity().finish();
        }
        if (AddProjectSelectCategoryActivity.getActivity() != null) {
            AddProjectSelectCategoryActivity.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            AddProjectSelectCategoryActivity.getActivity().finish();
        }
        if (AddProjectSelectSubCategoryActivity.getActivity() != null) {
            AddProjectSelectSubCategoryActivity.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            AddProjectSelectSubCategoryActivity.getActivity().finish();
        }
        // This router also finishes an open suggested-projects screen before any case runs,
        // including case 5, which then starts it again.
        if (ListOfProjectsWithCategorySuggestedActivity.getActivity() != null) {
            ListOfProjectsWithCategorySuggestedActivity.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            ListOfProjectsWithCategorySuggestedActivity.getActivity().finish();
        }

        switch (number) {
            case 1:
                try
                {
                    if(context instanceof NotificationsActivity)
                    {
                        MenuItems.CloseToBack();
                    }
                    else
                    {
                        if (UserID.equals("0")) {
                            DialogFragment dialog = new GuestDialog();
                            UsableFunctions.ShowDialogs(dialog, context);
                        }
                        else
                        {
                            if (MenuItems.isNameInserted("NotificationsActivity"))
                            {
                                context.startActivity(new Intent(context, NotificationsActivity.class).putExtra("Caller-Activity", context.getClass().getName())
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                ((AppCompatActivity)context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                ((AppCompatActivity)context).finish();
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                }
                break;
            case 2:
                try
                {
                    if(context instanceof MessagesHomeActivity)
                    {
                        MenuItems.CloseToBack();
                    }
                    else
                    {
                        if (UserID.equals("0"))
                        {
                            DialogFragment dialog = new GuestDialog();
                            UsableFunctions.ShowDialogs(dialog, context);
                        }
                        else
                        {
                            if (MenuItems.isNameInserted("MessagesHomeActivity")) {
                                context.startActivity(new Intent(context, MessagesHomeActivity.class).putExtra("Caller-Activity", context.getClass().getName())
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                ((AppCompatActivity)context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                ((AppCompatActivity)context).finish();
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                }
                break;
        }

        // Uses the same reduction as the Charkhoone router. For example, slot 14 becomes case 12,
        // the exit flow.
        if (number > 2)
            number -= 2;
        else if (number > 0)
            return;
        switch (number) {
            case 0:
                try {
                    if (context instanceof MainActivity)
                        MenuItems.CloseToBack();
                    else {
                        context.startActivity(new Intent(context, MainActivity.class).putExtra("ToWhichPage", "MainActivity").putExtra("Caller-Activity", context.getClass().getName())
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        ((AppCompatActivity) context).finish();
                    }
                } catch (Exception e) {
                }
                break;
            // The dashboard needs a member with a name, and when it is already showing the click
            // only closes the drawer.
            case 1:
                try {
                    if (context instanceof DashboardHome)
                        MenuItems.CloseToBack();
                    else {
                        if (UserID.equals("0")) {
                            DialogFragment dialog = new GuestDialog();
                            UsableFunctions.ShowDialogs(dialog, context);
                        } else {
                            if (MenuItems.isNameInserted("DashboardHome")) {
                                context.startActivity(new Intent(context, DashboardHome.class).putExtra("Caller-Activity", context.getClass().getName())
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                ((AppCompatActivity) context).finish();
                            }
                        }
                    }
                } catch (Exception e) {
                }
                break;
            // My projects opens in freelancer mode for members, with the guest check but without
            // the name check that the dashboard uses.
            case 2:
                try {
                    if (context instanceof ProjectsHomeActivity)
                        MenuItems.CloseToBack();
                    else {
                        if (UserID.equals("0")) {
                            DialogFragment dialog = new GuestDialog();
                            UsableFunctions.ShowDialogs(dialog, context);
                        } else {
                            context.startActivity(new Intent(context, ProjectsHomeActivity.class).putExtra("ToWhichPage", "ProjectsHomeActivity").
                                    putExtra("KarfarmaOrFreelancer", "Freelancer").putExtra("Caller-Activity", context.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            ((AppCompatActivity) context).finish();
                        }
                    }


                } catch (Exception e) {
                }
                break;
            // Category browsing is open to guests and here uses CLEAR_TOP alone.
            case 4:
                try {
                    MenuItems.CloseToBack();
                    context.startActivity(new Intent(context, CategoriesSelectCategoryActivity.class).putExtra("ToWhichPage", "CategoriesSelectCategoryActivity")
                            .putExtra("WhichPage", "ListOfFreelancersWithSkillsActivity").putExtra("Caller-Activity", context.getClass().getName())
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    ((AppCompatActivity) context).finish();
                } catch (Exception e) {
                }
                break;
            // This branch follows the Charkhoone router's suggested-projects branch, extras
            // included.
            case 5:
                try {
                    MenuItems.CloseToBack();
                    if (UserID.equals("0")) {
                        DialogFragment dialog = new GuestDialog();
                        UsableFunctions.ShowDialogs(dialog, context);
                    } else {
                        Intent myIntent = new Intent(context, ListOfProjectsWithCategorySuggestedActivity.class);
                        myIntent.putExtra("Caller-Activity", context.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        myIntent.putExtra("CategoryId", "2167");
                        myIntent.putExtra("CategoryName", "نمایش همه");
                        myIntent.putExtra("CategoryDescription", "");
                        myIntent.putExtra("CategoryImageUrl", "");
                        myIntent.putExtra("SubCategoryId", "2167");
                        myIntent.putExtra("SubCategoryName", "نمایش همه");
                        myIntent.putExtra("SubCategoryDescription", "");
                        myIntent.putExtra("SubCategoryImageUrl", "");
                        myIntent.putExtra("suggest", "true");
                        myIntent.putExtra("Title", "Suggest");
                        context.startActivity(myIntent);
                        ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        ((AppCompatActivity) context).finish();
                    }


                } catch (Exception e) {
                }
                break;

            // Adding a project uses the same subscription check as in the Charkhoone router, with
            // the same outcome when the remaining count is not a number.
            case 6:
                try {
                    MenuItems.CloseToBack();
                    if (UserID.equals("0")) {
                        DialogFragment dialog = new GuestDialog();
                        UsableFunctions.ShowDialogs(dialog, context);
                    } else {
                        if (MenuItems.isNameInserted("AddProjectSelectCategoryActivity")) {
                            MainActivity.CheckUserSubscription(context, KarishePackModules.AddProject);
                            if (Integer.parseInt(MainActivity.UserSubscriptionProjectRemain) > 0) {
                                context.startActivity(new Intent(context, AddProjectSelectCategoryActivity.class)
                                        .putExtra("WhichPage", "ListOfFreelancersWithSkillsActivity").putExtra("Caller-Activity", context.getClass().getName())
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                ((AppCompatActivity) context).finish();
                            }
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case 7:
                try {
                    if (context instanceof ListOfFreelancersWithSkillsActivity)
                        MenuItems.CloseToBack();
                    else {
                        context.startActivity(new Intent(context, ListOfFreelancersWithSkillsActivity.class).putExtra("ToWhichPage",
                                "ListOfFreelancersWithSkillsActivity").putExtra("WhichPage", "ListOfFreelancersWithSkillsActivity").
                                putExtra("SourcePage", "ListOfFreelancersWithSkillsActivity").putExtra("Caller-Activity", context.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        ((AppCompatActivity) context).finish();
                    }

                } catch (Exception e) {
                }
                break;


            // Offers: on any of the four offers screens the drawer just closes. Otherwise each
            // suffix check runs in turn; a version name ends with at most one of them, so at most
            // one screen starts, and a name matching none starts nothing.
            case 9:
                try {
                    if(context instanceof OffersHomeActivity || context instanceof OffersHomeActivityIranApps ||
                            context instanceof OffersHomeActivityCharkhoone || context instanceof OffersHomeActivityMyKet)
                    {
                        MenuItems.CloseToBack();
                    }
                    else
                    {
                        if(versionName.endsWith("-ch") || versionName.endsWith("-cv"))
                        {
                            context.startActivity(new Intent(context, OffersHomeActivityCharkhoone
                                    .class).putExtra("ToWhichPage", "OffersHomeActivityCharkhoone").putExtra("Caller-Activity", context.getClass().getName())
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            ((AppCompatActivity) context).finish();
                        }
                        if(versionName.endsWith("-b"))
                        {
                            context.startActivity(new Intent(context, OffersHomeActivity
                                    .class).putExtra("ToWhichPage", "OffersHomeActivity").putExtra("Caller-Activity", context.getClass().getName())
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            ((AppCompatActivity) context).finish();
                        }
                        if(versionName.endsWith("-i"))
                        {
                            context.startActivity(new Intent(context, OffersHomeActivityIranApps
                                    .class).putExtra("ToWhichPage", "OffersHomeActivityIranApps").putExtra("Caller-Activity", context.getClass().getName())
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            ((AppCompatActivity) context).finish();
                        }
                        if(versionName.endsWith("-m"))
                        {
                            context.startActivity(new Intent(context, OffersHomeActivityMyKet
                                    .class).putExtra("ToWhichPage", "OffersHomeActivityMyKet").putExtra("Caller-Activity", context.getClass().getName())
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            ((AppCompatActivity) context).finish();
                        }
                        // For "-mz" the OperatorType setting picks the screen. A missing value is
                        // stored as "1" first; "1" opens the MCI offers screen, and any other
                        // value opens the Charkhoone one.
                        if(versionName.endsWith("-mz"))
                        {
                            String OperatorType=UsableFunctions.getSettingVariable(context,"OperatorType");
                            if(OperatorType==null)
                            {
                                UsableFunctions.setSettingVariable(context,"OperatorType","1");
                                OperatorType="1";
                            }
                            if(OperatorType.equals("1"))
                            {
                                context.startActivity(new Intent(context, OffersHomeActivityMCI
                                        .class).putExtra("ToWhichPage", "OffersHomeActivityMCI").putExtra("Caller-Activity", context.getClass().getName())
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                ((AppCompatActivity) context).finish();
                            }
                            else
                            {
                                context.startActivity(new Intent(context, OffersHomeActivityCharkhoone
                                        .class).putExtra("ToWhichPage", "OffersHomeActivityCharkhoone").putExtra("Caller-Activity", context.getClass().getName())
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                ((AppCompatActivity) context).finish();
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    Log.d("ERROR",e.getMessage().toString());
                }
                break;
            // Support, slot 12, is open to guests.
            case 10:
                try {
                    if (context instanceof SupportActivity)
                        MenuItems.CloseToBack();
                    else {
                        context.startActivity(new Intent(context, SupportActivity.class).putExtra("ToWhichPage", "SupportActivity").putExtra("Caller-Activity", context.getClass().getName())
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        ((AppCompatActivity) context).finish();
                    }
                } catch (Exception e) {
                }
                break;
            // Settings, slot 13, is open to guests. ToWhichPage carries the support page name, as
            // in the Charkhoone router.
            case 11:
                try {
                    if (context instanceof SettingsActivity)
                        MenuItems.CloseToBack();
                    else {
                        context.startActivity(new Intent(context, SettingsActivity.class).putExtra("ToWhichPage", "SupportActivity").putExtra("Caller-Activity", context.getClass().getName())
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        ((AppCompatActivity) context).finish();
                    }

                } catch (Exception e) {
                }
                break;
            // Exit, slot 14, follows the Charkhoone router's slot 13 flow, from the guest shortcut
            // to the confirmation dialog.
            case 12:
                try {
                    MenuItems.CloseToBack();
                    if (UserID.equals("0")) {
                        CloseApp();
                        return;
                    }
                    new AlertDialog.Builder(context);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("خروج از حساب");
                    builder.setMessage("آیا مایلید از حساب خود خارج شوید");
                    builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            CloseApp();
                            dialog.dismiss();
                        }
                    });

                    builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Signs out through ExitAccount, stops the notification count service and finishes
     * MainActivity. It then opens FirstTimeHelpActivity and finishes the current activity. An
     * exception at any step is swallowed, and the later steps are skipped.
     */
    private void CloseApp() {

        try {
            ExitAccount exitAccount = new ExitAccount(context);
            exitAccount.exit();
            MainActivity.NotificationsCountHanler.StopService();
            MainActivity.getActivity().finish();
            Intent myIntent = new Intent(context, FirstTimeHelpActivity.class);
            myIntent.putExtra("Caller-Activity", context.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(myIntent);
            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            ((AppCompatActivity) context).finish();
        } catch (Exception e) {
        }

    }

    /**
     * Holds views for two layouts: header fields are looked up for type 0 and entry fields for
     * type 1. Every other field stays null for that holder, and divider holders get no lookups at
     * all.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout Main;
        TextViewIcon pic;
        ImageView ProfilePic;
        TextViewFontBold UserNameView;
        FrameLayout MessagesLinear, NotificationsLinear, FavoritesLinear;
        TextViewFont EditProfileView, NotificationsCount, MessagesCount, MenuCounter;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 0) {
                Main = (LinearLayout) itemView.findViewById(R.id.header);
                UserNameView = (TextViewFontBold) itemView.findViewById(R.id.UserNameView);
                ProfilePic = (ImageView) itemView.findViewById(R.id.ProfilePic);
                EditProfileView = (TextViewFont) itemView.findViewById(R.id.EditProfileView);
                NotificationsCount = (TextViewFont) itemView.findViewById(R.id.NotificationsCount);
                MessagesCount = (TextViewFont) itemView.findViewById(R.id.MessagesCount);
                MessagesLinear = (FrameLayout) itemView.findViewById(R.id.MessagesLinear);
                NotificationsLinear = (FrameLayout) itemView.findViewById(R.id.NotificationsLinear);
                FavoritesLinear = (FrameLayout) itemView.findViewById(R.id.FavoritesLinear);

            } else if (viewType == 1) {
                title = (TextView) itemView.findViewById(R.id.title);
                Main = (LinearLayout) itemView.findViewById(R.id.MainLayer);
                pic = (TextViewIcon) itemView.findViewById(R.id.pic);
                MenuCounter = (TextViewFont) itemView.findViewById(R.id.menuCounter);
            }

        }
    }
}
