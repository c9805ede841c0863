/*
 * Turns a chat's parallel message lists into rows. onCreateViewHolder inflates
 * chat_messages_adapter and keeps its four views in a ViewHolder. onBindViewHolder fills the text
 * and date by position and picks the side and bubble from the sender's id. The lists are held by
 * reference, not copied, so a caller that changes them must notify the adapter for the rows to
 * follow.
 */
package vas.app.mizekar.adapters.conversation;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import vas.app.mizekar.R;
import vas.app.mizekar.usefulclasses.TextViewFont;

/**
 * The messages of one chat, one index across the parallel lists (Id, UserId, Text, Date).
 * getItemCount uses Id's size. Messages written by MyUserId sit at the end side on their own
 * background, the other user's at the start side.
 */
public class ChatMessagesAdapter extends RecyclerView.Adapter<ChatMessagesAdapter.ViewHolder> {
    /**
     * Compared with String.equals against each sender id, so both must be written the same way:
     * "12" does not match "12.0".
     */
    String MyUserId;
    /**
     * Id's size sets the row count, so UserId, Text and Date need an entry at every index below
     * it, or onBindViewHolder throws IndexOutOfBoundsException.
     */
    ArrayList<String> Id;
    ArrayList<String> UserId;
    ArrayList<String> Text;
    ArrayList<String> Date;

    public ChatMessagesAdapter(String MyUserId, ArrayList<String> Id,
                               ArrayList<String> UserId, ArrayList<String> Text, ArrayList<String> Date) {
        this.MyUserId = MyUserId;
        this.Id = Id;
        this.UserId = UserId;
        this.Text = Text;
        this.Date = Date;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_messages_adapter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final int pos = position;
        holder.chatText.setText(Text.get(pos));
        holder.chatDate.setText(Date.get(pos));
        // Set for both cases, because holders are recycled.
        if (UserId.get(pos).equals(MyUserId)) {
            holder.main.setGravity(Gravity.END);
            holder.bubble.setBackgroundResource(R.drawable.skills_bg_blue);
        } else {
            holder.main.setGravity(Gravity.START);
            holder.bubble.setBackgroundResource(R.drawable.skills_bg_grey);
        }
    }

    @Override
    public int getItemCount() {
        return Id.size();
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout main;
        LinearLayout bubble;
        TextViewFont chatText;
        TextViewFont chatDate;

        public ViewHolder(View itemView) {
            super(itemView);
            main = itemView.findViewById(R.id.main);
            bubble = itemView.findViewById(R.id.bubble);
            chatText = itemView.findViewById(R.id.chatText);
            chatDate = itemView.findViewById(R.id.chatDate);
        }
    }
}
