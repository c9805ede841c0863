package vas.app.mizekar.adapters.conversation;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.messages.ChatActivity;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

/**
 * Each row is one index across the parallel lists (Id, Name, Description, ...). getItemCount uses
 * Id's size, so every list read in onBindViewHolder must have at least that many entries at the
 * same indexes.
 */
public class ConversationsAdapter extends RecyclerView.Adapter<ConversationsAdapter.ViewHolder> {
    Context context;
    private int lastPosition = -1;
    String WhichPage;
    ArrayList<String> Id;
    ArrayList<String> RoomNumber;
    ArrayList<String> Name;
    ArrayList<String> UserId;
    ArrayList<String> Description;
    ArrayList<String> ImageUrl;
    ArrayList<String> LastMessageDate;
    ArrayList<String> LastMessage;
    ArrayList<String> Unlocked;
    ArrayList<String> UnreadCount;
    String SourcePage;

    /**
     * Starts with empty lists, so the adapter shows zero rows. SourcePage stays null with this
     * constructor.
     */
    public ConversationsAdapter(Context context, String WhichPage) {
        this.context = context;
        this.WhichPage = WhichPage;
        Id = new ArrayList<>();
        RoomNumber = new ArrayList<>();
        Name = new ArrayList<>();
        UserId = new ArrayList<>();
        Description = new ArrayList<>();
        ImageUrl = new ArrayList<>();
        LastMessageDate = new ArrayList<>();
        LastMessage = new ArrayList<>();
        Unlocked = new ArrayList<>();
        UnreadCount = new ArrayList<>();
    }

    /**
     * Unlocked comes before LastMessage in this parameter list, unlike the field order, so callers
     * must pass them in this order. The lists are kept by reference, not copied.
     */
    public ConversationsAdapter(Context context, String WhichPage, String SourcePage,
                                ArrayList<String> Id,
                                ArrayList<String> RoomNumber,
                                ArrayList<String> Name,
                                ArrayList<String> UserId,
                                ArrayList<String> Description, ArrayList<String> ImageUrl,
                                ArrayList<String> LastMessageDate, ArrayList<String> Unlocked,
                                ArrayList<String> LastMessage, ArrayList<String> UnreadCount) {
        this.context = context;
        this.WhichPage = WhichPage;
        this.SourcePage = SourcePage;
        this.Id = Id;
        this.RoomNumber = RoomNumber;
        this.Name = Name;
        this.UserId = UserId;
        this.Description = Description;
        this.ImageUrl = ImageUrl;
        this.LastMessageDate = LastMessageDate;

        this.LastMessage = LastMessage;
        this.Unlocked = Unlocked;
        this.UnreadCount = UnreadCount;

    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversations_adapter_mobile, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final int pos = position;
        holder.CategoryName.setText(Name.get(pos));
        holder.projectName.setText("پروژه : " + Description.get(pos));
        holder.chatDate.setText(LastMessageDate.get(pos));
        holder.chatLast.setText(LastMessage.get(pos));
        holder.unreadCount.setText(UnreadCount.get(pos));
        // The count is compared as text. Only exactly "0" hides the badge, so "" or "00" still
        // shows it.
        if (UnreadCount.get(pos).equals("0")) {
            holder.unreadCount.setVisibility(View.GONE);
        } else {
            holder.unreadCount.setVisibility(View.VISIBLE);
        }

        //Set image or no-image
        if (ImageUrl.get(pos) != null && ImageUrl.get(pos).length() > 0) {
            Picasso.with(context).load(ImageUrl.get(pos)).resize(200, 200).into(holder.image);
        } else {
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.profile_ic);
        }

        // The ripple background is applied only when checkAndroidVersion(19) is true. Otherwise
        // the layout's own background stays.
        if (UsableFunctions.checkAndroidVersion(19)) {
            holder.main.setBackgroundResource(R.drawable.ripple_dark);
        }

        // The listener reads the lists at the index captured when this row was bound.
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NEW_TASK with CLEAR_TASK starts the chat in a fresh task and clears the
                // activities already in it. Caller-Activity passes the class name of the context
                // that opened the chat.
                context.startActivity(new Intent(context, ChatActivity.class).putExtra("ToWhichPage", "ChatActivity")
                        .putExtra("ChannelName", Id.get(pos))
                        .putExtra("chatName", Name.get(pos))
                        .putExtra("chatUserId", UserId.get(pos))
                        .putExtra("chatProject", Description.get(pos))
                        .putExtra("chatStatus", "")
                        .putExtra("chatImage", ImageUrl.get(pos))
                        .putExtra("Caller-Activity", context.getClass().getName())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
    }

    @Override
    public int getItemCount() {
        return Id.size();
    }

    /**
     * Animates only positions beyond the highest one animated so far, so scrolling back does not
     * replay the slide.
     */
    private void setAnimation(View viewToAnimate, int position) {
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout main;
        TextViewFont CategoryName;
        TextViewFont chatDate;
        TextViewFont chatLast;
        Button unreadCount;
        TextViewFont projectName;

        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            main = itemView.findViewById(R.id.main);
            CategoryName = itemView.findViewById(R.id.chatName);
            chatDate = itemView.findViewById(R.id.chatDate);
            chatLast = itemView.findViewById(R.id.chatLast);
            unreadCount = itemView.findViewById(R.id.unreadText);
            projectName = itemView.findViewById(R.id.chatProject);


            image = itemView.findViewById(R.id.image);

        }
    }
}
