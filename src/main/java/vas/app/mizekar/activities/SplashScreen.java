/*
 * Shows a full-screen splash for about two seconds and then routes the user. onCreate prepares the
 * database, reads the first-time flag from stored settings, requests intro data from the network,
 * and starts a self-reposting timer through runnable. When the timer runs out, delaying opens
 * FirstTimeHelpActivity for first-time users or a stored UserID of "0". Otherwise it opens
 * MainActivity and passes the stored account fields as extras.
 */
package vas.app.mizekar.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.first_time_help.FirstTimeHelpActivity;
import vas.app.mizekar.adapters.FirstTimeHelpViewPagerAdapter;
import vas.app.mizekar.database.DbOrders;
import vas.app.mizekar.models.get_introes;
import vas.app.mizekar.network.NetworkHandler;

public class SplashScreen extends AppCompatActivity {

    /**
     * Counts one-second ticks: 0 to 2 mean still waiting, and 3 means navigation has happened and
     * no more ticks are posted.
     */
    int timer = 0;
    /**
     * Starts true but is overwritten by checkIfFirstTime during onCreate.
     */
    boolean isFirsttTime = true;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            delaying();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_screen);

        // The database is created before checkIfFirstTime opens it to read settings.
        CreateDatabase();
        checkIfFirstTime();
        DefineViews();
        // The first tick runs synchronously here, so two posted one-second delays remain.
        runnable.run();
    }

    public void checkIfFirstTime() {

        DbOrders mDbOrder = new DbOrders(SplashScreen.this);
        mDbOrder.open();
        // Boolean.valueOf gives true only for the text "true", ignoring case; any other stored
        // value, or null, gives false.
        isFirsttTime = Boolean.valueOf(mDbOrder.getSettingVariable("isFirstTime"));

        // fetching the current app version
        String versionName = null;
        try {
           PackageInfo pi= getPackageManager().getPackageInfo(getPackageName(),0);
           versionName = pi.versionName;
        }catch (Exception ex){

        }
        // only "-ch" and "-cv" builds keep the first-time flag
        if (!versionName.endsWith("-ch") && !versionName.endsWith("-cv")){
            // For example, a version name of "2.1" forces false, while "2.1-ch" keeps the value
            // read from the database.
            isFirsttTime = false;
        }

        mDbOrder.close();
    }

    public void DefineViews() {
        // getting latest firsttimeintro data
         NetworkHandler.getInstanceV2(getBaseContext()).GetIntro("0.9.99-mz").enqueue(new Callback<get_introes>() {
            @Override
            public void onResponse(Call<get_introes> call, Response<get_introes> response) {
                get_introes intros = response.body();
                if (intros != null && intros.isResult()) {

                    FirstTimeHelpViewPagerAdapter firsttime = new FirstTimeHelpViewPagerAdapter(getSupportFragmentManager());

                    String [] bitmaps = new String[intros.getData().size()];
                    String [] ids = new String[intros.getData().size()];
                    String [] texts = new String[intros.getData().size()];

                    firsttime.SetTotalPage(intros.getData().size());
                    for (int i = 0; i < intros.getData().size(); i++) {
                        bitmaps[i] = intros.getData().get(i).getSlideImage();
                        ids[i] = intros.getData().get(i).getID();
                        texts[i] = intros.getData().get(i).getSlideText();
                    }
                    firsttime.bitmaps = bitmaps;
                    firsttime.imgIds = ids;
                    firsttime.slideTexts = texts;


                }
            }

            @Override
            public void onFailure(Call<get_introes> call, Throwable t) {

            }
        });

    }

    public void CreateDatabase(){

        DbOrders mDbHelper = new DbOrders(this);
        mDbHelper.createDatabase();
    }

    /**
     * Trace: the call from onCreate moves timer from 0 to 1 and posts. One second later it goes
     * from 1 to 2 and posts again. After another second timer is 2, so it becomes 3, navigation
     * runs, and the final check posts nothing.
     */
    public void delaying(){
        if(timer<2){
            timer++;
        }else if(timer==2){
            // Set to 3 before navigating, so the guard below stops further posts and navigation
            // runs only once.
            timer=3;

            Intent myIntent;

            if(isFirsttTime){
                myIntent = new Intent(SplashScreen.this, FirstTimeHelpActivity.class);
                startActivity(myIntent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();

            }else{

                DbOrders mDbOrder = new DbOrders(this);
                mDbOrder.open();

                // A stored UserID of "0" sends the user to the help screen, just like a first run.
                if(mDbOrder.getSettingVariable("UserID").equals("0")){
                    mDbOrder.close();
                    myIntent = new Intent(SplashScreen.this, FirstTimeHelpActivity.class);
                    startActivity(myIntent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                }else{
                    myIntent = new Intent(SplashScreen.this, MainActivity.class);
                    myIntent.putExtra("Type","1");
                    myIntent.putExtra("isFirstTime","false");
                    // All extras are read while the database is still open; close is called only
                    // afterwards.
                    myIntent.putExtra("id", mDbOrder.getSettingVariable("UserID"));
                    myIntent.putExtra("MobileNumber",mDbOrder.getSettingVariable("MobileNumber"));
                    myIntent.putExtra("FirstName",mDbOrder.getSettingVariable("FirstName"));
                    myIntent.putExtra("LastName",mDbOrder.getSettingVariable("LastName"));
                    myIntent.putExtra("Username",mDbOrder.getSettingVariable("Username"));
                    myIntent.putExtra("EmailAddress",mDbOrder.getSettingVariable("EmailAddress"));
                    mDbOrder.close();
                    startActivity(myIntent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                }
            }

        }
        // Reposts one second apart until navigation has happened.
        if(timer<3){
            handler.postDelayed(runnable, 1000);
        }
    }
}
