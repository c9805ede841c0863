/*
 * Support screen that shows the app version, an email link that opens a chooser for a send intent,
 * and a coloured FAQ link that opens FAQActivity. These sit inside a drawer layout whose menu list
 * uses a MenuItems adapter. The drawer, the list, the adapter and the notification badge are kept
 * in static fields, so static methods such as OpenDrawer and setNotifsCount can reach the current
 * screen without an instance. DefineViews must fill these fields first, and onDestroy empties
 * them. Back navigation relaunches the activity named by the "Caller-Activity" extra.
 */
package vas.app.mizekar.activities.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.adapters.menu_items.MenuItems;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class SupportActivity extends AppCompatActivity {
    static String WhichPage = "SupportActivity";
    String prevouseActivity;
    TextViewIcon MenuBtn;
    Context context;
    TextViewFontBold toolbarHeader;
    static TextViewFont NotifCountOnMenu;
    TextViewFont Email;
    TextViewFont VersionInfo;
    TextViewFont FAQ;
    static DrawerLayout mDrawerLayout;

    static RecyclerView menuList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support_activity);
        prevouseActivity = getIntent().getStringExtra("Caller-Activity");
        // With no "Caller-Activity" extra, back navigation falls back to MainActivity. The value
        // must be a class name inside this package, because onBackPressed builds a ComponentName
        // from it together with getPackageName().
        prevouseActivity = prevouseActivity != null ? prevouseActivity : MainActivity.class.getName();
        context = this;
        DefineViews();
        // Must follow DefineViews, which assigns the static badge view; passing "0" hides the
        // badge at start.
        setNotifsCount("0");
        MakeFAQColor();
        toolbarHeader.setText("پشتیبانی");
    }

    /**
     * Joins three spans into one string so that only the middle word takes the FAQ colour while
     * the text around it uses PrimaryText. FAQ must already be bound.
     */
    public void MakeFAQColor() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString str2 = new SpannableString("همچنین شما میتوانید سئوالات متداول را از ");
        str2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.PrimaryText)), 0, str2.length(), 0);
        builder.append(str2);
        SpannableString str1 = new SpannableString("اینجا");
        str1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.FAQ)), 0, str1.length(), 0);
        builder.append(str1);
        SpannableString str3 = new SpannableString(" مشاهده کنید.");
        str3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.PrimaryText)), 0, str3.length(), 0);
        builder.append(str3);
        FAQ.setText(builder, TextView.BufferType.SPANNABLE);
    }

    /**
     * Any value other than "0" or the empty string shows the badge with that text, so "5" makes it
     * visible showing 5. "0" or "" hides it with GONE, so it takes no layout space.
     */
    static public void setNotifsCount(String Count) {
        if (!Count.equals("0") && !Count.equals("")) {
            NotifCountOnMenu.setVisibility(View.VISIBLE);
            NotifCountOnMenu.setText(Count);
        } else {
            NotifCountOnMenu.setVisibility(View.GONE);
        }
    }

    public void DefineViews() {
        NotifCountOnMenu = (TextViewFont) findViewById(R.id.NotifCountOnMenu);
        MenuBtn = (TextViewIcon) findViewById(R.id.MenuBtn);
        MenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenDrawer();
            }
        });
        toolbarHeader = (TextViewFontBold) findViewById(R.id.toolbarHeader);
        Email = (TextViewFont) findViewById(R.id.Email);
        Email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                emailIntent.setType("vnd.android.cursor.item/email");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@app-support.example"});
                startActivity(Intent.createChooser(emailIntent,
                        "ارسال به وسیله: "));
            }
        });
        FAQ = (TextViewFont) findViewById(R.id.FAQ);
        FAQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(SupportActivity.this, FAQActivity.class);
                // CLEAR_TOP means that if a FAQActivity is already in the task, the activities
                // above it are closed instead of a second copy being stacked. This screen's class
                // name travels as "Caller-Activity".
                myIntent.putExtra("Caller-Activity", context.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
        if (UsableFunctions.checkAndroidVersion(19)) {
            MenuBtn.setBackgroundResource(R.drawable.ripple);
            Email.setBackgroundResource(R.drawable.ripple);
        }

        String versionName = "0.9.99-mz";
        VersionInfo = (TextViewFont) findViewById(R.id.version_info);
        VersionInfo.setText("نسخه : " + versionName);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        menuList = (RecyclerView) findViewById(R.id.left_drawer);

        menuList.setLayoutManager(new LinearLayoutManager(this));
        // MenuAdapter is static and exposed through getMenuAdapter, so static callers see the
        // adapter of the most recently created SupportActivity.
        MenuAdapter = new MenuItems(this);
        menuList.setAdapter(MenuAdapter);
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
     * Works through the static drawer, so it relies on DefineViews having run and on onDestroy not
     * yet having cleared the field. The drawer opens from the END edge.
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
        // super.onBackPressed finishes this screen, and the caller is then started explicitly by
        // class name with a fade transition.
        startActivity(new Intent().setComponent(new ComponentName(getPackageName(), prevouseActivity != null ? prevouseActivity : MainActivity.class.getName())));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared statics only while they still point at this instance's drawer. If a
        // newer SupportActivity has already replaced them, its views are left in place.
        if (mDrawerLayout == findViewById(R.id.drawer_layout)) {
            NotifCountOnMenu = null;
            mDrawerLayout = null;
            menuList = null;
            MenuAdapter = null;
        }
    }

    static MenuItems MenuAdapter;

    public static MenuItems getMenuAdapter() {
        return MenuAdapter;
    }

    public static void setMenuAdapter(MenuItems menuAdapter) {
        MenuAdapter = menuAdapter;
    }

}
