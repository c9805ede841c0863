/*
 * Loads a room's messages from the server, sends new ones and unlocks a locked room, each through
 * a NetworkHandler call whose callback updates the screen. onCreate reads the intent extras,
 * builds the views and, for an open room, loads the messages behind a blocking dialog. onResume
 * and onPause start and stop a 10 s refresh that reloads them without a dialog. Every successful
 * load or send hands the server's full list to setMessages, which rebuilds the adapter.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.EmployeeProjectDetailActivity;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.EmployeeProjectProposalDetailsActivity;
import vas.app.mizekar.adapters.conversation.ChatMessagesAdapter;
import vas.app.mizekar.classes.ProposalStatuses;
import vas.app.mizekar.models.GetChatMessages;
import vas.app.mizekar.models.add_conversation;
import vas.app.mizekar.models.get_chat_messages;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.EditTextFont;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

/**
 * The chat of one conversation. ChannelName is the room id; a negative id, or chatUnlocked
 * "false", means the room is still locked, and the screen then offers to unlock it before any
 * message can be read or sent.
 */
public class ChatActivity extends AppCompatActivity {

    TextViewFontBold toolbarHeader;
    TextViewFont ProjectView, UnlockBTN;
    TextViewIcon BackBTN, SendBTN;
    ImageView image;
    RecyclerView recyclerView;
    LinearLayout SendBox;
    EditTextFont MessageText;
    ChatMessagesAdapter adapter;
    /**
     * ChannelName is the room id sent with every request and replaced on unlock; UserID comes from
     * the stored settings and goes with each request and to the adapter.
     */
    String prevouseActivity, ChannelName, chatName, chatProject, chatImage, projectId, UserID;
    /**
     * Decides which box ShowChatBox shows and whether onResume starts the refresh.
     */
    boolean chatUnlocked;
    // New messages of the other user are fetched every 10 s while the screen is in front.
    Handler handler = new Handler();
    /**
     * Posts itself again after each run, so the chain goes on until removeCallbacks; a request
     * goes out every 10 s whether or not the previous reply has come.
     */
    Runnable refresh = new Runnable() {
        @Override
        public void run() {
            GetMessages(false);
            handler.postDelayed(this, 10000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        // When no caller is named, MainActivity is used as the caller.
        prevouseActivity = getIntent().getStringExtra("Caller-Activity");
        if (prevouseActivity == null)
            prevouseActivity = MainActivity.class.getName();
        ChannelName = getIntent().getStringExtra("ChannelName");
        chatName = getIntent().getStringExtra("chatName");
        chatProject = getIntent().getStringExtra("chatProject");
        chatImage = getIntent().getStringExtra("chatImage");
        projectId = getIntent().getStringExtra("projectId");
        // Locked when the extra is exactly "false" or the id starts with "-": "false" with "12" is
        // locked, null with "-12" is locked, null with "12" is open. The intent must carry
        // ChannelName, since startsWith is called on it.
        chatUnlocked = !"false".equals(getIntent().getStringExtra("chatUnlocked")) && !ChannelName.startsWith("-");
        UserID = UsableFunctions.getSettingVariable(this, "UserID");

        // DefineViews assigns the view fields, so it must run before any of the setText calls
        // below.
        DefineViews();
        toolbarHeader.setText(chatName);
        ProjectView.setText("پروژه : " + chatProject);
        if (chatImage != null && chatImage.length() > 0) {
            // Picasso loads the image in the background and scales it to 200 by 200 pixels.
            Picasso.with(this).load(chatImage).resize(200, 200).into(image);
        } else {
            image.setImageResource(R.drawable.profile_ic);
        }

        // The refresh is not started here: onResume, which follows onCreate, starts it for an open
        // room.
        ShowChatBox();
        if (chatUnlocked)
            GetMessages(true);
    }

    public void DefineViews() {
        toolbarHeader = findViewById(R.id.toolbarHeader);
        ProjectView = findViewById(R.id.chatProject);
        BackBTN = findViewById(R.id.BackBTN);
        image = findViewById(R.id.image);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        UnlockBTN = findViewById(R.id.UnlockBTN);
        SendBox = findViewById(R.id.SendBox);
        MessageText = findViewById(R.id.MessageText);
        SendBTN = findViewById(R.id.SendBTN);

        // Ripple backgrounds are set only when UsableFunctions.checkAndroidVersion accepts KITKAT;
        // otherwise the layout's backgrounds stay.
        if (UsableFunctions.checkAndroidVersion(Build.VERSION_CODES.KITKAT)) {
            BackBTN.setBackgroundResource(R.drawable.ripple);
            SendBTN.setBackgroundResource(R.drawable.ripple);
        }

        BackBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed so the caller screen is started again.
                onBackPressed();
            }
        });
        UnlockBTN.setText("باز کردن گفتگو");
        UnlockBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnlockChat();
            }
        });
        SendBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendMessage();
            }
        });
    }

    /**
     * A locked room shows only the unlock button; an open one the message box.
     */
    public void ShowChatBox() {
        UnlockBTN.setVisibility(chatUnlocked ? View.GONE : View.VISIBLE);
        SendBox.setVisibility(chatUnlocked ? View.VISIBLE : View.GONE);
    }

    public void GetMessages(final Boolean isFirst) {
        // Shown for the first load only, so the periodic refresh does not block the screen.
        final ProgressDialog progress = new ProgressDialog(this);
        if (isFirst) {
            progress.setMessage("انجام عملیات");
            progress.setCancelable(false);
            progress.show();
        }
        String SecurityCode = UsableFunctions.getSecurityCode(this);
        // ChannelName is read when the call is made, so after an unlock the new id is used.
        NetworkHandler.getInstanceV2(this).GetMessages(SecurityCode, UserID, ChannelName).enqueue(new Callback<get_chat_messages>() {
            @Override
            public void onResponse(Call<get_chat_messages> call, Response<get_chat_messages> response) {
                // Dismissed in both callbacks, so the first load's non-cancelable dialog never
                // outlives the request.
                progress.dismiss();
                get_chat_messages body = response.body();
                // Retrofit gives a null body for an unsuccessful HTTP status, which is treated
                // like a network failure.
                if (body == null) {
                    UsableFunctions.showSnack(ChatActivity.this, "ارتباط با مشکل روبرو شد");
                    return;
                }
                if (body.isResult()) {
                    setMessages(body.getData());
                } else {
                    UsableFunctions.showSnack(ChatActivity.this, body.getError());
                }
            }

            @Override
            public void onFailure(Call<get_chat_messages> call, Throwable t) {
                progress.dismiss();
                UsableFunctions.showSnack(ChatActivity.this, "ارتباط با مشکل روبرو شد");
            }
        });
    }

    public void SendMessage() {
        final String Text = MessageText.getText().toString().trim();
        // Whitespace-only input such as "  " trims to empty and sends nothing.
        if (Text.length() == 0)
            return;
        String SecurityCode = UsableFunctions.getSecurityCode(this);
        // The reply carries the room's messages, which replace the list, so no separate reload
        // follows a send.
        NetworkHandler.getInstanceV2(this).AddMessage(SecurityCode, UserID, ChannelName, Text).enqueue(new Callback<get_chat_messages>() {
            @Override
            public void onResponse(Call<get_chat_messages> call, Response<get_chat_messages> response) {
                get_chat_messages body = response.body();
                if (body == null) {
                    UsableFunctions.showSnack(ChatActivity.this, "ارتباط با مشکل روبرو شد");
                    return;
                }
                // The typed text stays in the box when the server refuses it.
                if (body.isResult()) {
                    MessageText.setText("");
                    setMessages(body.getData());
                } else {
                    UsableFunctions.showSnack(ChatActivity.this, body.getError());
                }
            }

            @Override
            public void onFailure(Call<get_chat_messages> call, Throwable t) {
                UsableFunctions.showSnack(ChatActivity.this, "ارتباط با مشکل روبرو شد");
            }
        });
    }

    /**
     * The server answers with the room's id once it is unlocked; that id is used from then on.
     */
    public void UnlockChat() {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();
        String SecurityCode = UsableFunctions.getSecurityCode(this);
        NetworkHandler.getInstanceV2(this).unlockConversion(SecurityCode, UserID, ChannelName).enqueue(new Callback<add_conversation>() {
            @Override
            public void onResponse(Call<add_conversation> call, Response<add_conversation> response) {
                progress.dismiss();
                add_conversation body = response.body();
                if (body == null) {
                    UsableFunctions.showSnack(ChatActivity.this, "ارتباط با مشکل روبرو شد");
                    return;
                }
                if (body.isResult()) {
                    // The new id is set before GetMessages so that this load and every later
                    // request use it.
                    ChannelName = body.getData();
                    chatUnlocked = true;
                    ShowChatBox();
                    GetMessages(true);
                    // Removing first keeps a single refresh chain even if one was already posted;
                    // the refresh then starts 10 s after the unlock.
                    handler.removeCallbacks(refresh);
                    handler.postDelayed(refresh, 10000);
                } else {
                    UsableFunctions.showSnack(ChatActivity.this, body.getError());
                }
            }

            @Override
            public void onFailure(Call<add_conversation> call, Throwable t) {
                progress.dismiss();
                UsableFunctions.showSnack(ChatActivity.this, "ارتباط با مشکل روبرو شد");
            }
        });
    }

    /**
     * Replaces the adapter with the room's messages and scrolls to the newest one.
     */
    public void setMessages(ArrayList<GetChatMessages> Messages) {
        ArrayList<String> Id = new ArrayList<>();
        ArrayList<String> UserId = new ArrayList<>();
        ArrayList<String> Text = new ArrayList<>();
        ArrayList<String> Date = new ArrayList<>();
        // Fills four parallel lists; index i in each one holds the same message.
        for (int i = 0; i < Messages.size(); i++) {
            Id.add(Messages.get(i).getId());
            UserId.add(Messages.get(i).getUserId());
            Text.add(Messages.get(i).getText());
            Date.add(Messages.get(i).getDate());
        }
        // A new adapter is built on each load or send, so the list is redrawn from the latest
        // server state.
        adapter = new ChatMessagesAdapter(UserID, Id, UserId, Text, Date);
        recyclerView.setAdapter(adapter);
        // With 5 messages it scrolls to position 4; an empty list is skipped, since position -1
        // does not exist.
        if (Id.size() > 0)
            recyclerView.scrollToPosition(Id.size() - 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Locked rooms never poll; for them UnlockChat starts the refresh.
        if (chatUnlocked)
            handler.postDelayed(refresh, 10000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes every pending post of refresh, ending the chain; a request already sent may
        // still answer.
        handler.removeCallbacks(refresh);
    }

    /**
     * The callers open the chat in a cleared task, so back starts the caller again by name. The
     * project screens read projectId, and the freelancer's one also an OfferStatus; the chat is
     * only reached from its management tab, which every status past SabtShode shows, so the
     * in-progress status stands for them as in the notification routing. The proposal screen
     * cannot be rebuilt from the chat's extras, so its own back target, the project, opens
     * instead.
     */
    @Override
    public void onBackPressed() {
        // The caller is started after the default back handling has run.
        super.onBackPressed();
        if (prevouseActivity.equals(EmployeeProjectProposalDetailsActivity.class.getName()))
            prevouseActivity = EmployeeProjectDetailActivity.class.getName();
        Intent intent = new Intent();
        // The name is resolved inside this app's package, so Caller-Activity must hold the full
        // class name of one of its activities.
        intent.setComponent(new ComponentName(getPackageName(), prevouseActivity));
        intent.putExtra("projectId", projectId);
        intent.putExtra("OfferStatus", ProposalStatuses.DarHaleAnjam);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // finish closes the chat so it does not stay behind the started caller.
        finish();
    }
}
