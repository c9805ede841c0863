/*
 * Runs the first screen a new user sees: a mobile number field that leads to registration, a link
 * to the login screen and a link that opens the rules dialog, above a pager of intro slides
 * fetched from the server. DefineViews wires the buttons, then enqueues the intro request. Only a
 * successful response builds the pager adapter, one round indicator per slide, and the two-way
 * link between indicators and pages. After that, setPagerCounter checks the first indicator, and
 * pageSwitcher starts a timer whose RemindTask steps through the slides once on the UI thread and
 * then stops.
 */
package vas.app.mizekar.activities.first_time_help;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.login_register.InsertMobileActivity;
import vas.app.mizekar.activities.login_register.LoginRegisterHome;
import vas.app.mizekar.adapters.FirstTimeHelpViewPagerAdapter;
import vas.app.mizekar.dialogs.RulesDialog;
import vas.app.mizekar.models.get_introes;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.EditTextFont;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class FirstTimeHelpActivity extends AppCompatActivity {

    /**
     * Static and set in onCreate, so the listeners, snack and dialog helpers all use the most
     * recently created instance.
     */
    static Context context;
    ViewPager pager;
    RadioGroup counter;
    RadioButton radioButton1, radioButton2, radioButton4;
    /**
     * Slide count, 0 until the intro response arrives; RemindTask compares page against it.
     */
    Integer total = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        setContentView(R.layout.first_time_help_mobile);

        DefineViews();
    }

    /**
     * Back is swallowed, so the screen is left only through the login link or the register button.
     */
    @Override
    public void onBackPressed() {
        //do nothing
        return;
    }

    public void DefineViews(){

        final EditTextFont MobileNo = (EditTextFont) findViewById(R.id.MobileNo);
        LinearLayout registerbtn = (LinearLayout) findViewById(R.id.registerBtn);

        TextViewFont logintext = (TextViewFont)findViewById(R.id.loginLinkText);
        TextViewFont rulesText = (TextViewFont)findViewById(R.id.loginLinkText2);


        // The text is set from HTML so part of it renders in blue; a tap anywhere on it opens the
        // rules dialog.
        rulesText.setText(Html.fromHtml(" <font color=\"blue\" >قوانین و مقررات <font/> را می پذیرم"));

        rulesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RulesDialog dialog = new RulesDialog();
                Bundle args = new Bundle();
                // Passes "Intro" under the WhichPage key as the dialog's argument.
                args.putString("WhichPage", "Intro");
                dialog.setArguments(args);
                UsableFunctions.ShowDialogs(dialog, context);
            }
        });

        logintext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reading phone number permission
                final int PERMISSION_ALL = 1;
                final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

                // Without the phone state permission, this tap only requests it and the screen
                // stays; the login screen opens on a tap made once the permission is granted.
                if (!LoginRegisterHome.hasPermissions(FirstTimeHelpActivity.this, PERMISSIONS)) {
                    ActivityCompat.requestPermissions(FirstTimeHelpActivity.this, PERMISSIONS, PERMISSION_ALL);
                } else {
                    // CLEAR_TOP together with finish keeps this screen off the back stack once
                    // login opens.
                    startActivity(new Intent(FirstTimeHelpActivity.this, LoginRegisterHome.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                }
            }
        });

        registerbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Length picks the outcome: an empty field gives one prompt, 1 to 10 characters
                // another, and 11 or more proceeds, so a 10-digit entry is rejected.
                if(MobileNo.getText().length()==0){
                    UsableFunctions.showSnack(context, "شماره موبایل را وارد کنید");
                } else if(MobileNo.getText().length()<11){
                    UsableFunctions.showSnack(context, "شماره موبایل را به درستی وارد کنید");
                } else {
                    String mobileNumber = MobileNo.getText().toString();

                    // The number and a Type of "1" travel as extras to the next screen, and this
                    // one finishes so the user does not return to it.
                    startActivity(new Intent(FirstTimeHelpActivity.this, InsertMobileActivity.class)
                            .putExtra("MobileNumber", mobileNumber)
                            .putExtra("Type", "1"));

                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                }
            }
        });

        // The request runs asynchronously, and Retrofit delivers its callback on the main thread,
        // which lets onResponse build views directly. The version string is sent as given.
        NetworkHandler.getInstanceV2(getBaseContext()).GetIntro("0.9.99-mz").enqueue(new Callback<get_introes>() {
            @Override
            public void onResponse(Call<get_introes> call, Response<get_introes> response) {
                get_introes introes = response.body();
                // A null body or a false result leaves the pager empty and shows no message;
                // onFailure reports only transport errors.
                if (introes != null && introes.isResult()) {

                    pager = (ViewPager) findViewById(R.id.pager);
                    total = introes.getData().size();

                    FirstTimeHelpViewPagerAdapter firsttime = new FirstTimeHelpViewPagerAdapter(getSupportFragmentManager());

                    // Three parallel arrays, filled by index from the response, give the pager
                    // adapter each slide's image, id and text.
                    String[] bitmaps = new String[introes.getData().size()];
                    String[] ids = new String[introes.getData().size()];
                    String[] texts = new String[introes.getData().size()];

                    firsttime.SetTotalPage(introes.getData().size());
                    int i = 0;
                    while (i < introes.getData().size()) {
                        bitmaps[i] = introes.getData().get(i).getSlideImage();
                        ids[i] = introes.getData().get(i).getID();
                        texts[i] = introes.getData().get(i).getSlideText();
                        i++;
                    }

                    firsttime.bitmaps = bitmaps;
                    firsttime.imgIds = ids;
                    firsttime.slideTexts = texts;

                    pager.setAdapter(firsttime);

                    counter = (RadioGroup) findViewById(R.id.counter);

                    RadioButton[] rb = new RadioButton[introes.getData().size()];
                    // Converts dp to pixels with rounding: at density 2.0, 10 dp gives 10 * 2 +
                    // 0.5 = 20.5, which truncates to 20 px, and the 5 dp margin gives 10 px.
                    float scale = context.getResources().getDisplayMetrics().density;
                    int pixels = (int) (10 * scale + 0.5f);
                    int pixelsM = (int) (5 * scale + 0.5f);

                    for (i = 0; i < introes.getData().size(); i++) {
                        rb[i] = new RadioButton(context);
                        // Hides the default radio circle so only the counter background drawable
                        // shows as the dot.
                        rb[i].setButtonDrawable(android.R.color.transparent);
                        rb[i].setBackground(getResources().getDrawable(R.drawable.first_time_help_counter_background));
                        rb[i].setWidth(pixels);
                        rb[i].setHeight(pixels);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        params.setMargins(pixelsM, 0, 0, 0);

                        rb[i].setLayoutParams(params);

                        // A final copy of the loop index lets each listener keep its own slide
                        // position.
                        final int j = i;
                        rb[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if (b) {
                                    // Checking a dot moves the pager; the RadioGroup unchecks the
                                    // previous dot because each button is its direct child.
                                    pager.setCurrentItem(j);
                                }
                            }
                        });

                        counter.addView(rb[i]);
                    }

                    // Must follow the loop, since it checks the first dot and casts children by
                    // page position.
                    setPagerCounter();
                    // Starts the auto-advance: a first tick after 2 seconds, then one every 2
                    // seconds.
                    pageSwitcher(2);

                    // Phone state is requested first; storage is requested only when phone state
                    // is already granted, and both requests use code 1.
                    if (UsableFunctions.checkAndroidVersion(23)) {
                        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                        }else if (UsableFunctions.checkAndroidVersion(23)) {
                            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            }
                        }
                    }

                }
            }
            @Override
            public void onFailure(Call<get_introes> call, Throwable t) {
                UsableFunctions.showSnack(FirstTimeHelpActivity.this, "ارتباط با مشکل روبرو شد");
            }
        });


    }

    public void setPagerCounter(){
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Each page change checks the dot at the same position, which relies on the one dot
            // per page built in onResponse.
            @Override
            public void onPageSelected(int position) {
                ((RadioButton)counter.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The guard skips the selection when no dots were added; otherwise the first dot matches
        // the pager's starting page 0.
        if (counter.getChildCount() > 0) {
            ((RadioButton)counter.getChildAt(0)).setChecked(true);
        }
    }

    /**
     * Created by pageSwitcher and cancelled by RemindTask after one pass through the slides.
     */
    Timer timer = null;
    /**
     * Starts at 1 because slide 0 is already showing when the first tick fires.
     */
    int page = 1;

    public void pageSwitcher(int seconds) {
        timer = new Timer();
        // The first run is fixed at 2000 ms and later runs follow the seconds argument, so
        // pageSwitcher(2) ticks at 2 s, 4 s, 6 s and so on.
        timer.scheduleAtFixedRate(new RemindTask(), 2000, seconds * 1000);
    }

    /**
     * Runs on the timer's background thread, so it posts its work to the UI thread before touching
     * the pager.
     */
    class RemindTask extends TimerTask {
        @Override
        public void run() {


            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The auto-advance runs once. With total 3, the ticks select 1 and 2. Then
                    // page is 3, which reaches total, so the pager returns to slide 0 and the
                    // timer stops.
                    if (page >= total) {
                        pager.setCurrentItem(0);
                        timer.cancel();
                    } else {

                        // The post-increment selects the current value, then advances page for the
                        // next tick.
                        pager.setCurrentItem(page++);

                    }
                }
            });
        }
    }
}
