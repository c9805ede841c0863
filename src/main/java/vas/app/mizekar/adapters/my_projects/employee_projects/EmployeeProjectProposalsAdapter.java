/*
 * Shows each proposal on a project as a RecyclerView row and turns taps on a row into navigation.
 * The row data sits in parallel string lists indexed by adapter position, so entry i of every list
 * describes the same proposal, and getItemCount follows the Id list. onBindViewHolder fills the
 * row, slides it in the first time it appears and wires two click paths. Tapping the row calls
 * ShowProposalDetails, which opens the details screen. Tapping the chat button calls StartChat,
 * which asks the server for a conversation and then opens ChatActivity. The project id, title and
 * status are shared by all rows.
 */
package vas.app.mizekar.adapters.my_projects.employee_projects;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.messages.ChatActivity;
import vas.app.mizekar.activities.myprojects.emplyee_project_details.EmployeeProjectProposalDetailsActivity;
import vas.app.mizekar.classes.ProjectStatuses;
import vas.app.mizekar.classes.ProposalStatuses;
import vas.app.mizekar.models.add_conversation;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.MakeTextViewSeperator;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class EmployeeProjectProposalsAdapter extends RecyclerView.Adapter<EmployeeProjectProposalsAdapter.ViewHolder> {
    Context context;
    /**
     * Compared with ProjectStatuses.DarEntezarTaeed when a row binds and forwarded to the details
     * screen, so it must be non-null once rows are bound.
     */
    String ProjectStatus;
    String ProjectTitle;
    String projectId;
    String WhichPage;
    ArrayList<String> Id;
    ArrayList<String> Approved;
    ArrayList<String> OfferDate;
    ArrayList<String> Description;
    ArrayList<String> Price;
    ArrayList<String> Time;
    ArrayList<String> TimeUnit;
    ArrayList<String> UserId;
    ArrayList<String> UserFullName;
    ArrayList<String> ProfilePhoto;
    ArrayList<String> Status;
    /**
     * Starts at -1 so that position 0, the first row bound, counts as new and is animated.
     */
    private int lastPosition = -1;

    /**
     * Empty lists give a row count of 0, so nothing binds until the lists hold data.
     */
    public EmployeeProjectProposalsAdapter(Context context, String WhichPage, String projectId) {
        this.context = context;
        this.WhichPage = WhichPage;

        Id = new ArrayList<>();
        Approved = new ArrayList<>();
        OfferDate = new ArrayList<>();
        Description = new ArrayList<>();
        Price = new ArrayList<>();
        Time = new ArrayList<>();
        TimeUnit = new ArrayList<>();
        UserId = new ArrayList<>();
        UserFullName = new ArrayList<>();
        ProfilePhoto = new ArrayList<>();
        Status = new ArrayList<>();
    }

    /**
     * Keeps the caller's lists as given rather than copying them, so later changes the caller
     * makes to them show up after a notify call. Every list read for a row must hold at least
     * Id.size() entries.
     */
    public EmployeeProjectProposalsAdapter(Context context, String WhichPage, String ProjectStatus, ArrayList<String> Id, ArrayList<String> Approved, ArrayList<String> OfferDate, ArrayList<String> Description, ArrayList<String> Price, ArrayList<String> Time, ArrayList<String> TimeUnit, ArrayList<String> UserId, ArrayList<String> UserFullName, ArrayList<String> ProfilePhoto, ArrayList<String> Status, String projectId, String ProjectTitle) {
        this.context = context;
        this.WhichPage = WhichPage;
        this.Id = Id;
        this.Approved = Approved;
        this.OfferDate = OfferDate;
        this.Description = Description;
        this.Price = Price;
        this.Time = Time;
        this.TimeUnit = TimeUnit;
        this.UserId = UserId;
        this.UserFullName = UserFullName;
        this.ProfilePhoto = ProfilePhoto;

        this.ProjectStatus = ProjectStatus;

        this.Status = Status;

        this.projectId = projectId;
        this.ProjectTitle = ProjectTitle;
    }

    @Override
    public EmployeeProjectProposalsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the layout's params apply while leaving
        // RecyclerView to attach the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.employee_project_proposal_adapter_mobile, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final EmployeeProjectProposalsAdapter.ViewHolder holder, final int position) {
        // The listeners below capture this value, so each click acts on the index the row had when
        // it was last bound.
        final int pos = position;

        holder.OfferDateView.setText(OfferDate.get(pos));

        // A null or empty photo URL falls back to the default icon. Cancelling first stops a
        // Picasso load, started for an earlier row that reused this holder, from landing on it
        // later.
        if (ProfilePhoto.get(pos) != null && ProfilePhoto.get(pos).length() > 0) {
            Picasso.with(context)
                    .load(ProfilePhoto.get(pos))
                    .resize(200, 200)
                    .into(holder.image);
        } else {
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.profile_ic);
        }

        // An empty name or a single space counts as missing. The wait-for-confirm box is hidden
        // first and shown only when both the project and this proposal are in the DarEntezarTaeed
        // state. A missing name gets the placeholder text only when the project is not in that
        // state; otherwise the blank name itself is shown.
        if (UserFullName.get(pos).equals(" ") || UserFullName.get(pos).equals("")) {
            holder.WaitForConfirmBox.setVisibility(View.GONE);
            if (!ProjectStatus.equals(ProjectStatuses.DarEntezarTaeed)) {
                holder.Name.setText("نام وارد نشده");
            } else {
                if (Status.get(pos).equals(ProposalStatuses.DarEntezarTaeed)) {
                    holder.Name.setText(UserFullName.get(pos));
                    holder.WaitForConfirmBox.setVisibility(View.VISIBLE);
                } else {
                    holder.Name.setText(UserFullName.get(pos));
                }
            }
        } else {
            holder.WaitForConfirmBox.setVisibility(View.GONE);
            if (!ProjectStatus.equals(ProjectStatuses.DarEntezarTaeed)) {
                holder.Name.setText(UserFullName.get(pos));
            } else {
                if (Status.get(pos).equals(ProposalStatuses.DarEntezarTaeed)) {
                    holder.Name.setText(UserFullName.get(pos));
                    holder.WaitForConfirmBox.setVisibility(View.VISIBLE);
                } else {
                    holder.Name.setText(UserFullName.get(pos));
                }
            }
        }

        // An empty price is shown as "0". The entry must be non-null because length() is called on
        // it.
        if (Price.get(pos).length() > 0) {
            holder.Price.setText(Price.get(pos));
        } else {
            holder.Price.setText("0");
        }
        // Unit codes "1", "3" and "4" each append their own unit word, e.g. Time "5" with TimeUnit
        // "1" shows "5 روز". Any other code, such as "2", shows the bare number. A null Time shows
        // a fixed fallback text without reading TimeUnit.
        if (Time.get(pos) != null) {
            if (TimeUnit.get(pos).equals("1")) {
                holder.Time.setText(Time.get(pos) + " روز");
            } else if (TimeUnit.get(pos).equals("3")) {
                holder.Time.setText(Time.get(pos) + " هفته");
            } else if (TimeUnit.get(pos).equals("4")) {
                holder.Time.setText(Time.get(pos) + " ماه");
            } else {
                holder.Time.setText(Time.get(pos));
            }

        } else {
            holder.Time.setText("نامشخص");
        }

        // The ripple background is set only when UsableFunctions.checkAndroidVersion(19) passes;
        // otherwise the layout's own background stays.
        if (UsableFunctions.checkAndroidVersion(19)) {

            holder.main.setBackgroundResource(R.drawable.ripple_dark);
        }
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowProposalDetails(pos);
            }
        });
        holder.startChatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StartChat(pos);
            }
        });

        setAnimation(holder.main, position);
    }

    /**
     * Covers the screen with a dialog that cannot be cancelled until the request ends. Both
     * callbacks dismiss it, so every outcome closes it. The current user's id comes from the saved
     * "UserID" setting, and the other party is this row's UserId.
     */
    public void StartChat(final int pos) {

        final ProgressDialog progress = new ProgressDialog(context);

        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();
        final String UserID = UsableFunctions.getSettingVariable(context, "UserID");

        // On Android, Retrofit runs the call off the main thread and delivers these callbacks back
        // on it, so they can touch the dialog and start activities.
        NetworkHandler.getInstanceV2(context).AddConversion("", UserID, projectId, UserId.get(pos)).enqueue(new Callback<add_conversation>() {
            @Override
            public void onResponse(Call<add_conversation> call, Response<add_conversation> response) {
                progress.dismiss();
                add_conversation body = response.body();
                // A response with no body, as with a non-success HTTP status, is reported with the
                // same message as a network failure.
                if (body == null) {
                    UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                    return;
                }
                if (body.isResult()) {
                    Integer ChannelName = 0;
                    Boolean ChatUnlocked = false;
                    // The data field carries the conversation id as text. For example, "42" opens
                    // an unlocked chat on channel "42", while "-7" opens a locked chat on channel
                    // "-7".
                    ChannelName = Integer.parseInt(body.getData());
                    // a negative conversation id means the chat is still locked
                    if (ChannelName < 0)
                        ChatUnlocked = false;
                    else
                        ChatUnlocked = true;
                    // The extras carry the partner's name, id and photo from this row plus the
                    // shared project fields. The flags clear the current task so that ChatActivity
                    // becomes the root of a new one, and Caller-Activity records which screen
                    // started it.
                    context.startActivity(new Intent(context, ChatActivity.class).putExtra("ToWhichPage", "ChatActivity").putExtra("ChannelName", ChannelName.toString()).putExtra("chatName", UserFullName.get(pos)).putExtra("chatUserId", UserId.get(pos)).putExtra("chatProject", ProjectTitle).putExtra("chatStatus","").putExtra("chatImage", ProfilePhoto.get(pos)).putExtra("chatUnlocked", ChatUnlocked.toString()).putExtra("projectId", projectId).putExtra("Caller-Activity", context.getClass().getName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                } else {
                    // On a false result the server's error text is shown and no screen opens.
                    UsableFunctions.showSnack(context, body.getError());
                }
            }

            @Override
            public void onFailure(Call<add_conversation> call, Throwable t) {
                progress.dismiss();
                UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
            }
        });

    }

    /**
     * Opens the details screen for one proposal. The cast requires the adapter's context to be an
     * AppCompatActivity, since the slide transition is set on it right after startActivity. The
     * project id is sent under both ProjectId and PID.
     */
    public void ShowProposalDetails(int pos) {


        Intent myIntent = new Intent(context, EmployeeProjectProposalDetailsActivity.class);
        myIntent.putExtra("ProjectId", projectId);
        myIntent.putExtra("ProjectStatus", ProjectStatus);
        myIntent.putExtra("ProposalUserId", UserId.get(pos));
        myIntent.putExtra("ProposalId", Id.get(pos));
        myIntent.putExtra("ProposalStatus", Status.get(pos));
        myIntent.putExtra("ProjectTitle", ProjectTitle);
        myIntent.putExtra("PID", projectId);
        context.startActivity(myIntent);
        ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public int getItemCount() {
        // Id alone sets the row count; the other lists are read at the same positions.
        return Id.size();
    }

    /**
     * Only rows past the furthest one animated so far slide in. For example, binding 0, 1 and 2
     * animates each; scrolling back and rebinding 1 does nothing, because 1 is not above 2.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    public ArrayList<String> getId() {
        return Id;
    }

    /**
     * Replaces only the Id list, which changes the row count. The other lists stay as they are and
     * must still line up with it. The RecyclerView sees the change only after the caller notifies
     * the adapter.
     */
    public void setId(ArrayList<String> id) {
        Id = id;
    }

    /**
     * Looks up the row's views once per inflated layout, so each later bind only sets values.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout main;
        ImageView image;
        TextViewFont WaitForConfirmBox;
        TextViewFont Name;
        TextViewFont OfferDateView;
        TextViewFont Price;
        TextViewFont Time;
        TextViewFont startChatBtn;
        MakeTextViewSeperator PriceSp;

        public ViewHolder(View itemView) {
            super(itemView);
            main = (LinearLayout) itemView.findViewById(R.id.main);

            image = (ImageView) itemView.findViewById(R.id.image);
            WaitForConfirmBox = (TextViewFont) itemView.findViewById(R.id.WaitForConfirmBox);
            Name = (TextViewFont) itemView.findViewById(R.id.Name);
            OfferDateView = (TextViewFont) itemView.findViewById(R.id.OfferDateView);
            Price = (TextViewFont) itemView.findViewById(R.id.Price);
            Time = (TextViewFont) itemView.findViewById(R.id.Time);
            PriceSp = new MakeTextViewSeperator(Price, "", " تومان");
            startChatBtn = (TextViewFont) itemView.findViewById(R.id.startChatBTN);
        }
    }
}
