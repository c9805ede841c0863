/*
 * Shows the signed-in user's conversation list and can jump straight into one chat. onCreate
 * stores this instance in the static Activity field, reads the caller and optional chatId extras,
 * wires the views, then calls GetCoversations. The Retrofit callback copies each conversation into
 * parallel string lists, may open ChatActivity for the matching chatId, and hands the lists to
 * setAdapter, which replaces the RecyclerView adapter. A Timer started in onCreate fires every ten
 * seconds and is cancelled in onDestroy, which also clears the static reference.
 */
package vas.app.mizekar.activities.messages;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.adapters.conversation.ConversationsAdapter;
import vas.app.mizekar.models.get_all_conversations;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class MessagesHomeActivity extends AppCompatActivity {

    TextViewFontBold toolbarHeader;
    RecyclerView recyclerView;
    TextViewIcon BackBTN;
    ConversationsAdapter adapter;
    Timer timer;
    /**
     * Static handle to the current instance; GetCoversations reads the UserID setting through it,
     * so it must be assigned before that call runs.
     */
    static  AppCompatActivity Activity;
    /**
     * Page tag given to every ConversationsAdapter this screen builds.
     */
    static String WhichPage = "MessagesHomeActivity";
    String SourcePage;
    /**
     * prevouseActivity comes from the "Caller-Activity" extra and falls back to MainActivity's
     * class name; chatId is an optional conversation id to open directly once the list loads.
     */
    String prevouseActivity,chatId;

    public MessagesHomeActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.messages_home_activity);
        // Set before GetCoversations, which reads Activity to fetch the user id.
        MessagesHomeActivity.Activity = this;
        prevouseActivity = getIntent().getStringExtra("Caller-Activity");
        chatId = getIntent().getStringExtra("chatId");
        if (prevouseActivity == null)
            prevouseActivity = MainActivity.class.getName();

        DefineViews();

        // true makes the first load show a non-cancelable progress dialog.
        GetCoversations(true);


        new Handler();
        setTimerForAdvertise();


            toolbarHeader.setText("پیام ها");

    }

    void setTimerForAdvertise() {
        timer = new Timer();
        TimerTask updateProfile = new CustomTimerTask();
        // First run 10000 ms after scheduling, then every 10000 ms at a fixed rate on the Timer's
        // own thread until onDestroy cancels it.
        timer.scheduleAtFixedRate(updateProfile, 10000, 10000);


    }

    public class CustomTimerTask extends TimerTask {

        /**
         * A no-argument Handler binds to the Looper of the constructing thread; the task is built
         * in setTimerForAdvertise from onCreate, so its posts run on the main thread.
         */
        private Handler mHandler = new Handler();

        @Override
        public void run() {

            // run on another thread
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // run on ui thread
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }

            }).start();
        }
    }

    public void DefineViews() {

        toolbarHeader = findViewById(R.id.toolbarHeader);
        BackBTN =  findViewById(R.id.BackBTN);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // An empty adapter is attached first so the list has one before the network reply;
        // setAdapter later swaps in a filled one.
        adapter = new ConversationsAdapter(this, WhichPage);
        recyclerView.setAdapter(adapter);



        // The ripple background is applied only when UsableFunctions.checkAndroidVersion accepts
        // KITKAT.
        if (UsableFunctions.checkAndroidVersion(Build.VERSION_CODES.KITKAT)) {

            BackBTN.setBackgroundResource(R.drawable.ripple);


        }

        BackBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through the onBackPressed override, so the button also lands on
                // MainActivity.
                onBackPressed();
            }
        });
    }


    public void GetCoversations( final Boolean isFirst)
    {


        // Shown only when isFirst; onResponse dismisses it only in that case, while onFailure
        // dismisses it unconditionally.
        final ProgressDialog progress = new ProgressDialog(this);
        if (isFirst) {
            progress.setMessage("انجام عملیات");
            progress.setCancelable(false);
            progress.show();
        }
        String SecurityCode = UsableFunctions.getSecurityCode(MessagesHomeActivity.this);
        // Parallel lists: index i in every list describes the same conversation, and setAdapter
        // expects them in its own parameter order.
        final ArrayList<String> Id = new ArrayList<>();
        final ArrayList<String> Name = new ArrayList<>();
        final ArrayList<String> UserId = new ArrayList<>();
        final ArrayList<String> RoomNumber = new ArrayList<>();
        final ArrayList<String> Description = new ArrayList<>();
        final ArrayList<String> ImageUrl = new ArrayList<>();
        final ArrayList<String> LastMessageDate = new ArrayList<>();
        final ArrayList<String> LastMessage = new ArrayList<>();
        final ArrayList<String> Unlocked = new ArrayList<>();
        final ArrayList<String> UnreadCount = new ArrayList<>();

        String userId = UsableFunctions.getSettingVariable(Activity, "UserID");

        // Asynchronous request; Retrofit on Android delivers onResponse and onFailure on the main
        // thread, so the UI is updated there directly.
        NetworkHandler.getInstanceV2(this).GetConversions(SecurityCode, userId).enqueue(new Callback<get_all_conversations>() {


            private final static double RETRY_DELAY = 1000 * 0.3D;
            private int retryCount = 0;

            @Override
            public void onResponse(Call<get_all_conversations> call, Response<get_all_conversations> response) {
                if (isFirst) {
                    progress.dismiss();
                }
                get_all_conversations get_all_conversations = response.body();
                // Retrofit yields a null body for unsuccessful or unparsed replies; the adapter is
                // then left unchanged.
                if (get_all_conversations == null) {
                    UsableFunctions.showSnack(MessagesHomeActivity.this, "ارتباط با مشکل روبرو شد");
                    return;
                }

                if (get_all_conversations.isResult()) {

                    // An empty list shows a toast but still falls through to setAdapter with empty
                    // lists, clearing the view.
                    if (get_all_conversations.getData().size() == 0) {

                        Toast.makeText(MessagesHomeActivity.this , "شما هیچ پیام جدیدی ندارید" , Toast.LENGTH_SHORT).show();

                    }
                    for (int i = 0; i < get_all_conversations.getData().size(); i++) {

                        Id.add(get_all_conversations.getData().get(i).getId());
                        Name.add(get_all_conversations.getData().get(i).getName());
                        UserId.add(get_all_conversations.getData().get(i).getUserId());
                        RoomNumber.add(get_all_conversations.getData().get(i).getRoomNumber());
                        Description.add(get_all_conversations.getData().get(i).getDescription());
                        ImageUrl.add(get_all_conversations.getData().get(i).getImageUrl());
                        LastMessageDate.add(get_all_conversations.getData().get(i).getLastMessageDate());
                        LastMessage.add(get_all_conversations.getData().get(i).getLastMessage());
                        Unlocked.add(get_all_conversations.getData().get(i).getUnlocked());
                        UnreadCount.add(get_all_conversations.getData().get(i).getUnreadCount());

                        // The lists hold entries 0..i at this point, so get(i) is this
                        // conversation. The break stops copying, so the adapter receives only
                        // conversations up to the match: a match at index 2 of 5 shows 3 rows.
                        if (chatId!=null && chatId.equals(get_all_conversations.getData().get(i).getId())){

                            // The flags clear the current task, so ChatActivity starts in a fresh
                            // task rather than on top of this screen.
                            MessagesHomeActivity.this.startActivity(new Intent(MessagesHomeActivity.this, ChatActivity.class)
                                    .putExtra("ToWhichPage", "ChatActivity")
                                    .putExtra("ChannelName", Id.get(i))
                                    .putExtra("chatName", Name.get(i))
                                    .putExtra("chatUserId", UserId.get(i))
                                    .putExtra("chatProject", Description.get(i))
                                    .putExtra("chatStatus", "")
                                    .putExtra("chatImage", ImageUrl.get(i))
                                    .putExtra("Caller-Activity", MessagesHomeActivity.this.getClass().getName())
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            break;
                        }
                    }
                    setAdapter(Id, RoomNumber, Name, UserId, Description, ImageUrl, LastMessageDate, Unlocked, LastMessage, UnreadCount);
                } else {

                    UsableFunctions.showSnack(MessagesHomeActivity.this, get_all_conversations.getError());

                }
            }

            @Override
            public void onFailure(Call<get_all_conversations> call, Throwable t) {

                UsableFunctions.showSnack(MessagesHomeActivity.this, "ارتباط با مشکل روبرو شد");


                progress.dismiss();


            }
        });

        if (!isFirst) {

        }


    }


    public void setAdapter(ArrayList<String> Id, ArrayList<String> RoomNumber, ArrayList<String> Name, ArrayList<String> UserId, ArrayList<String> Description,
                           ArrayList<String> ImageUrl, ArrayList<String> LastMessageDate, ArrayList<String> Unlocked, ArrayList<String> LastMessage,
                           ArrayList<String> UnreadCount) {


        // A new adapter is built on each call instead of updating the old one, so scroll state is
        // reset.
        adapter = new ConversationsAdapter(this, WhichPage, SourcePage, Id, RoomNumber, Name, UserId, Description, ImageUrl, LastMessageDate,
                Unlocked, LastMessage, UnreadCount);
        recyclerView.setAdapter(adapter);


    }



    @Override
    public void onBackPressed() {
        // super finishes this activity; MainActivity is then started explicitly with a fade
        // transition, whatever the caller was.
        super.onBackPressed();
        Intent setIntent = new Intent();
        setIntent.setComponent(new ComponentName(getPackageName(),MainActivity.class.getName()));
        startActivity(setIntent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        // Cleared only if it still points here, so a newer instance that registered itself keeps
        // its reference.
        if (Activity == this) {
            Activity = null;
        }
        super.onDestroy();
    }

    /**
     * Returns null once the registered instance has been destroyed.
     */
    public static AppCompatActivity getActivity() {
        return Activity;
    }

    public static void setActivity(AppCompatActivity activity) {
        Activity = activity;
    }
}
