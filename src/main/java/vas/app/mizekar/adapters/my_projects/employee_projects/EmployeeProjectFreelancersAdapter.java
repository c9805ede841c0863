/*
 * Shows the freelancer proposals of one project as RecyclerView rows and lets the employer act on
 * them. Each proposal is spread across parallel lists that share an index, and the size of Id sets
 * the row count. onBindViewHolder fills a row's texts and photo, and it picks which action buttons
 * and status line to show from the single project-wide ProjectStatus. Its click handlers pass the
 * bound position to one of three methods. AskForConfirmFinish and StartFinishRequest open dialogs
 * with Bundle arguments, and StartChat creates a conversation over the network before opening
 * ChatActivity.
 */
package vas.app.mizekar.adapters.my_projects.employee_projects;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import vas.app.mizekar.classes.ProjectStatuses;
import vas.app.mizekar.dialogs.EmployeeConfirmFinishWorkDialog;
import vas.app.mizekar.dialogs.EmployeeFinishWorkRequestDialog;
import vas.app.mizekar.models.add_conversation;
import vas.app.mizekar.network.NetworkHandler;
import vas.app.mizekar.usefulclasses.MakeTextViewSeperator;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class EmployeeProjectFreelancersAdapter extends RecyclerView.Adapter<EmployeeProjectFreelancersAdapter.ViewHolder> {

    /**
     * The context this instance was created with.
     */
    Context context;
    /**
     * Highest position animated so far. It starts at -1 so that position 0 still slides in on its
     * first bind.
     */
    private int lastPosition = -1;


    String WhichPage;
    /**
     * These lists are parallel: index i of each describes the same proposal. Binding reads index
     * pos from every one of them, so each must be at least as long as Id.
     */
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
    ArrayList<String> ApproveDate;
    ArrayList<String> FreelancerPhoneNumber;
    ArrayList<String> FreelancerEmailAddress;
    ArrayList<String> ShowMobile;
    ArrayList<String> SecondPhoneNumber;
    /**
     * ProjectStatus, ProjectId and ProjectTitle apply to the project as a whole, so every row uses
     * the same values. Only the full constructor assigns them; the short one leaves them null.
     */
    String ProjectStatus;
    String ProjectId;
    String ProjectTitle;
    /**
     * Starts every list empty, so getItemCount returns 0 and no rows are shown.
     */
    public EmployeeProjectFreelancersAdapter(Context context, String WhichPage) {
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
        ApproveDate = new ArrayList<>();
        FreelancerPhoneNumber = new ArrayList<>();
        FreelancerEmailAddress = new ArrayList<>();
        ShowMobile = new ArrayList<>();
        SecondPhoneNumber = new ArrayList<>();
    }

    /**
     * Keeps references to the caller's lists rather than copies, so later changes the caller makes
     * to them appear on the next bind.
     */
    public EmployeeProjectFreelancersAdapter(Context context, String WhichPage,String ProjectId,String ProjectStatus ,ArrayList<String> Id, ArrayList<String> Approved, ArrayList<String> OfferDate, ArrayList<String> Description, ArrayList<String> Price, ArrayList<String> Time, ArrayList<String> TimeUnit, ArrayList<String> UserId, ArrayList<String> UserFullName, ArrayList<String> ProfilePhoto, ArrayList<String> ApproveDate, ArrayList<String> FreelancerPhoneNumber, ArrayList<String> FreelancerEmailAddress, ArrayList<String> ShowMobile, ArrayList<String> SecondPhoneNumber, String projectTitle) {
        this.context = context;
        this.ProjectStatus = ProjectStatus;
        this.WhichPage = WhichPage;
        this.ProjectId = ProjectId;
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
        this.ApproveDate = ApproveDate;
        this.FreelancerPhoneNumber = FreelancerPhoneNumber;
        this.FreelancerEmailAddress = FreelancerEmailAddress;
        this.ShowMobile = ShowMobile;
        this.SecondPhoneNumber = SecondPhoneNumber;
        this.ProjectTitle = projectTitle;
    }

    @Override
    public EmployeeProjectFreelancersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.employee_project_freelancers_adapter_mobile, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // This final copy lets the anonymous click listeners below capture the position this row
        // was bound at.
        final int pos = position;

        holder.OfferDateView.setText("تاریخ ارسال پیشنهاد: " + OfferDate.get(pos));
        holder.ApproveDateView.setText("تاریخ تایید پیشنهاد: " + ApproveDate.get(pos));


        // A null or empty photo URL falls back to the default drawable. Cancelling first stops a
        // pending load, started for an earlier row on this recycled holder, from replacing that
        // default.
        if (ProfilePhoto.get(pos) != null && ProfilePhoto.get(pos).length() > 0) {
            Picasso.with(context).load(ProfilePhoto.get(pos)).resize(200, 200).into(holder.image);
        } else {
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.profile_ic);
        }


        // Only an empty string or exactly one space counts as no name and shows the fixed
        // placeholder. Any other whitespace is shown as it is.
        if (!UserFullName.get(pos).equals(" ") && !UserFullName.get(pos).equals(""))
            holder.Name.setText(UserFullName.get(pos));
        else
            holder.Name.setText("نام وارد نشده");


        // An empty price shows "0" rather than a blank field.
        if (Price.get(pos).length() > 0) {
            holder.Price.setText(Price.get(pos));
        } else {
            holder.Price.setText("0");
        }


        // Only unit codes 1, 3 and 4 set a label. Any other code shows the time without a label.
        if (Time.get(pos) != null) {
            // For example, Time "5" with TimeUnit "3" shows "5" followed by the suffix for code 3.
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


        // An empty email shows the fixed not-entered placeholder.
        if (FreelancerEmailAddress.get(pos).length() > 0) {
            holder.EmailView.setText(FreelancerEmailAddress.get(pos));
        } else {
            holder.EmailView.setText("وارد نشده");
        }


        // "True", "true" and "1" all count as on. When on, the row shows FreelancerPhoneNumber,
        // and otherwise it shows SecondPhoneNumber; an empty value of either shows the
        // placeholder.
        if (ShowMobile.get(pos).equals("True") || ShowMobile.get(pos).equals("true") || ShowMobile.get(pos).equals("1")) {
            if (FreelancerPhoneNumber.get(pos).length() > 0) {
                holder.PhoneNumberView.setText(FreelancerPhoneNumber.get(pos));
            } else {
                holder.PhoneNumberView.setText("وارد نشده");
            }
        } else {
            if (SecondPhoneNumber.get(pos) != null && SecondPhoneNumber.get(pos).length() > 0) {
                holder.PhoneNumberView.setText(SecondPhoneNumber.get(pos));
            } else {
                holder.PhoneNumberView.setText("وارد نشده");
            }
        }


        // The three checks are independent. A status matched by none of them changes neither
        // button, so the row keeps whatever visibility the layout or an earlier bind left on this
        // holder.
        if (ProjectStatus.equals(ProjectStatuses.DarEntezarePayaneFreelancer) || ProjectStatus.equals(ProjectStatuses.DarEntezarTaeed) || ProjectStatus.equals(ProjectStatuses.AnjamShode)) {
            holder.FinishWorkRequest.setVisibility(View.GONE);
            holder.ConfirmFinishWorkRequest.setVisibility(View.GONE);
        }
        if (ProjectStatus.equals(ProjectStatuses.DarEntezarePayaneKarfarma)) {
            holder.FinishWorkRequest.setVisibility(View.GONE);
            holder.ConfirmFinishWorkRequest.setVisibility(View.VISIBLE);
        }
        if (ProjectStatus.equals(ProjectStatuses.DarHaleAnjam)) {
            holder.FinishWorkRequest.setVisibility(View.VISIBLE);
            holder.ConfirmFinishWorkRequest.setVisibility(View.GONE);
        }

        //Set Text For Project Status
        if (ProjectStatus.equals(ProjectStatuses.DarEntezarePayaneKarfarma)) {
            holder.StatusLinear.setVisibility(View.VISIBLE);
            holder.StatusView.setTextColor(context.getResources().getColor(R.color.project_status_dar_entezare_payane_karfarma));
            holder.StatusView.setText("در انتظار تایید پایان کار کارفرما");
        } else if (ProjectStatus.equals(ProjectStatuses.DarEntezarePayaneFreelancer)) {
            holder.StatusLinear.setVisibility(View.VISIBLE);
            holder.StatusView.setTextColor(context.getResources().getColor(R.color.project_status_dar_entezare_payane_freelancer));
            holder.StatusView.setText("در انتظار تایید پایان کار فریلنسر");
        }else {
            // INVISIBLE rather than GONE keeps the status line's space, so rows with and without a
            // status keep the same height.
            holder.StatusLinear.setVisibility(View.INVISIBLE);
        }

        // The ripple background is applied only when UsableFunctions.checkAndroidVersion(19)
        // returns true; otherwise both buttons keep the layout's background.
        if (UsableFunctions.checkAndroidVersion(19)) {
            holder.FinishWorkRequest.setBackgroundResource(R.drawable.ripple_dark);
            holder.ConfirmFinishWorkRequest.setBackgroundResource(R.drawable.ripple_dark);
        }
        // Listeners are set again on every bind so that a recycled holder acts on its current
        // position and not on the row it showed before.
        holder.ConfirmFinishWorkRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AskForConfirmFinish(pos);
            }
        });
        holder.FinishWorkRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartFinishRequest(pos);

            }
        });


        // The chat button is made visible on every row whatever the project status.
        holder.StartChat.setVisibility(View.VISIBLE);
        holder.StartChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StartChat(pos);
            }
        });


        // Only a position greater than any animated so far slides in, so scrolling back up does
        // not replay the animation.
        setAnimation(holder.main, position);
    }

    /**
     * Hands the dialog only the project-level ProjectId and WhichPage under those keys, then shows
     * it through UsableFunctions.ShowDialogs.
     */
    public void AskForConfirmFinish(int pos) {
        EmployeeConfirmFinishWorkDialog employeeConfirmFinishWorkDialog = new EmployeeConfirmFinishWorkDialog();
        Bundle bundle = new Bundle();
        bundle.putString("ProjectId", ProjectId);
        bundle.putString("WhichPage", WhichPage);
        employeeConfirmFinishWorkDialog.setArguments(bundle);
        UsableFunctions.ShowDialogs(employeeConfirmFinishWorkDialog, context);
    }

    /**
     * Shows a progress dialog the user cannot cancel, then requests a conversation between the
     * signed-in user and row i's UserId for this project. The signed-in user's id comes from the
     * "UserID" setting, and both callbacks dismiss the progress dialog.
     */
    public void StartChat(Integer i) {
        final ProgressDialog progress;
        progress = new ProgressDialog(context);
        progress.setMessage("انجام عملیات");
        progress.setCancelable(false);
        progress.show();

        String UserID = UsableFunctions.getSettingVariable(context, "UserID");
        NetworkHandler.getInstanceV2(context).AddConversion("", UserID, ProjectId, UserId.get(i)).enqueue(new Callback<add_conversation>() {
            @Override
            public void onResponse(Call<add_conversation> call, Response<add_conversation> response) {
                progress.dismiss();
                add_conversation conversation = response.body();
                // Retrofit gives a null body for unsuccessful HTTP responses, so that case gets
                // the same generic message as a network failure.
                if (conversation == null) {
                    UsableFunctions.showSnack(context, "ارتباط با مشکل روبرو شد");
                    return;
                }
                if (conversation.isResult()) {
                    Integer ID = 0;
                    Boolean newAdded = false;
                    Boolean HasConversation;
                    // The data string must parse as an integer; it becomes the ChannelName extra.
                    // A negative value sets HasConversation to false.
                    Integer chatId = Integer.parseInt(conversation.getData());
                    if (chatId < 0) {
                        HasConversation = false;
                    } else {
                        HasConversation = true;
                    }
                    // Together these flags clear the current task, so ChatActivity becomes its new
                    // root. Caller-Activity records the launching context's class name for the
                    // chat screen.
                    context.startActivity(new Intent(context, ChatActivity.class)
                            .putExtra("ToWhichPage", "ChatActivity")
                            .putExtra("ChannelName", String.valueOf(chatId))
                            .putExtra("chatName", UserFullName.get(i))
                            .putExtra("chatUserId", UserId.get(i))
                            .putExtra("chatProject", ProjectTitle)
                            .putExtra("projectId", ProjectId)
                            .putExtra("chatStatus", "")
                            .putExtra("chatImage", ProfilePhoto.get(i))
                            .putExtra("Caller-Activity",context.getClass().getName())
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                } else {
                    // When the server reports no result, its error text is shown instead.
                    UsableFunctions.showSnack(context, conversation.getError());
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
     * Unlike AskForConfirmFinish, this passes the row's own proposal Id as "ProposalId", together
     * with WhichPage and ProjectId.
     */
    public void StartFinishRequest(int pos) {
        EmployeeFinishWorkRequestDialog employeeFinishWorkRequestDialog = new EmployeeFinishWorkRequestDialog();
        Bundle bundle = new Bundle();
        bundle.putString("ProposalId", Id.get(pos));
        bundle.putString("WhichPage", WhichPage);
        bundle.putString("ProjectId", ProjectId);
        employeeFinishWorkRequestDialog.setArguments(bundle);
        UsableFunctions.ShowDialogs(employeeFinishWorkRequestDialog, context);
    }

    @Override
    public int getItemCount() {
        // Only Id decides the row count; the other lists are read by index during binding.
        return Id.size();
    }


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
     * Replaces only the Id list, which is the one that controls the row count. The other lists
     * keep their current contents.
     */
    public void setId(ArrayList<String> id) {
        Id = id;
    }

    /**
     * Holds each row's views, looked up once per inflated layout so binding does not search the
     * view tree again.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout main;
        LinearLayout ConfirmFinishWorkRequest;
        LinearLayout StartChat;
        LinearLayout FinishWorkRequest;

        ImageView image;


        TextViewFont EmailView;
        TextViewFont PhoneNumberView;
        TextViewFont Name;
        TextViewFont Price;
        TextViewFont Time;
        TextViewFont OfferDateView;
        TextViewFont ApproveDateView;
        MakeTextViewSeperator PriceSp;
        LinearLayout StatusLinear;
        TextViewFont StatusView;

        public ViewHolder(View itemView) {
            super(itemView);
            main = (LinearLayout) itemView.findViewById(R.id.main);
            ConfirmFinishWorkRequest = (LinearLayout) itemView.findViewById(R.id.ConfirmFinishWorkRequest);
            StartChat = (LinearLayout) itemView.findViewById(R.id.StartChatBTN);
            FinishWorkRequest = (LinearLayout) itemView.findViewById(R.id.FinishWorkRequest);
            image = (ImageView) itemView.findViewById(R.id.image);
            EmailView = (TextViewFont) itemView.findViewById(R.id.EmailView);
            PhoneNumberView = (TextViewFont) itemView.findViewById(R.id.PhoneNumberView);
            Name = (TextViewFont) itemView.findViewById(R.id.Name);
            Price = (TextViewFont) itemView.findViewById(R.id.Price);
            Time = (TextViewFont) itemView.findViewById(R.id.Time);
            OfferDateView = (TextViewFont) itemView.findViewById(R.id.OfferDateView);
            ApproveDateView = (TextViewFont) itemView.findViewById(R.id.ApproveDateView);
            // PriceSp is the only member not found by id. It wraps the Price view with an empty
            // first string and the suffix string.
            PriceSp = new MakeTextViewSeperator(Price, "", " تومان");
            StatusLinear = (LinearLayout) itemView.findViewById(R.id.StatusLinear);
            StatusView = (TextViewFont) itemView.findViewById(R.id.StatusView);
        }
    }

}
