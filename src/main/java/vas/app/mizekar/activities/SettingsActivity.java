/*
 * Shows the notification settings screen with a side drawer menu and a badge for the notification
 * count. DefineViews binds views into static fields so that the static helpers setNotifsCount,
 * OpenDrawer, CloseDrawer and the menu-adapter accessors can reach the current screen, and
 * onDestroy releases those fields. The notification switch mirrors a OneSignal "unsubscribed" tag:
 * tags are fetched asynchronously to set the switch's first state, and the user's toggles add or
 * remove the tag. Back relaunches a screen by class name and finishes this one.
 */
package vas.app.mizekar.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.onesignal.OneSignal;

import org.json.JSONObject;

import vas.app.mizekar.R;
import vas.app.mizekar.adapters.menu_items.MenuItems;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class SettingsActivity extends AppCompatActivity {

    /**
     * These views are static so the static methods below can reach them; they refer to the most
     * recently created instance and stay null until DefineViews has run and again once that
     * instance is destroyed.
     */
    static DrawerLayout mDrawerLayout;
    static MenuItems MenuAdapter;
    static RecyclerView menuList;
    static String WhichPage = "SupportActivity";
    static TextViewFont NotifCountOnMenu;
    Context context;
    String prevouseActivity;
    TextViewFont FAQ, VersionInfo, Email;
    Switch notifswitch;
    boolean notifSwitchChanged;
    TextViewFontBold toolbarHeader;
    TextViewIcon MenuBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.setting_activity);
        super.onCreate(savedInstanceState);
        DefineViews();
    }

    /**
     * Does nothing while no instance has bound the badge view. A count of "0" or "" hides the
     * badge, and a count such as "5" shows it with that text.
     */
    public static void setNotifsCount(String count) {
        if (NotifCountOnMenu == null) {
            return;
        }
        if (count.equals("0") || count.equals("")) {
            NotifCountOnMenu.setVisibility(View.GONE);
        } else {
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
        notifswitch = (Switch) findViewById(R.id.switch1);
        if (UsableFunctions.checkAndroidVersion(19)) {
            MenuBtn.setBackgroundResource(R.drawable.ripple);
        }

        // OpenDrawer, CloseDrawer and getMenuAdapter use these statics, so they must be assigned
        // before any of those methods is called.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        menuList = (RecyclerView) findViewById(R.id.left_drawer);
        menuList.setLayoutManager(new LinearLayoutManager(this));
        MenuAdapter = new MenuItems(this);
        menuList.setAdapter(MenuAdapter);

        // the "unsubscribed" tag marks that notifications are turned off
        OneSignal.getTags(new OneSignal.GetTagsHandler() {
            @Override
            public void tagsAvailable(JSONObject tags) {
                // The switch is changed only inside runOnUiThread because this callback may arrive
                // on another thread. If the user has already toggled the switch, the fetched state
                // is dropped so it cannot overwrite that choice.
                if (tags.has("unsubscribed")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!notifSwitchChanged) {
                                notifswitch.setChecked(false);
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!notifSwitchChanged) {
                                notifswitch.setChecked(true);
                            }
                        }
                    });
                }
                Log.d("ONESIGNAL", tags.toString());
            }
        });
        notifswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Records that the user has acted, which stops a late tags callback from resetting
                // the switch. Turning it on removes the tag, and turning it off sends
                // "unsubscribed" = "true".
                notifSwitchChanged = true;
                if (b) {
                    OneSignal.deleteTag("unsubscribed");
                } else {
                    OneSignal.sendTag("unsubscribed", "true");
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Opens the drawer from the END edge, using the layout that DefineViews stored.
     */
    public static void OpenDrawer() {
        mDrawerLayout.openDrawer(Gravity.END);
    }

    public static void CloseDrawer() {
        mDrawerLayout.closeDrawers();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Builds a component from this package and either prevouseActivity or, when that is null,
        // MainActivity's class name. It then starts that screen and finishes this one.
        startActivity(new Intent()
                .setComponent(new ComponentName(getPackageName(),
                        (prevouseActivity != null) ? prevouseActivity : MainActivity.class.getName())));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the statics only when they still belong to this instance's layout, so a newer
        // SettingsActivity that has already rebound them keeps its views.
        if (mDrawerLayout != null && mDrawerLayout == findViewById(R.id.drawer_layout)) {
            mDrawerLayout = null;
            MenuAdapter = null;
            menuList = null;
            NotifCountOnMenu = null;
        }
    }
    public static MenuItems getMenuAdapter() {
        return MenuAdapter;
    }

    public static void setMenuAdapter(MenuItems menuAdapter) {
        MenuAdapter = menuAdapter;
    }
    }
