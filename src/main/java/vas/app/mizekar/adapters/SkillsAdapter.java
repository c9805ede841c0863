/*
 * Shows read-only skill names as rows whose background drawable is chosen by one colour code
 * shared by the whole adapter. The ids list sets the row count and the names list supplies the
 * text.
 */
package vas.app.mizekar.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import vas.app.mizekar.R;
import vas.app.mizekar.usefulclasses.TextViewFontBold;

public class SkillsAdapter extends RecyclerView.Adapter<SkillsAdapter.ViewHolder> {
    /**
     * The context passed to this adapter's constructor.
     */
    Context context;
    ArrayList<String> Id;
    ArrayList<String> Name;
    /**
     * Colour code: 1 is grey, 2 is orange and 3 is blue. The one-argument constructor leaves it at
     * 0.
     */
    int Color;

    public SkillsAdapter(Context context) {
        this.context = context;
        this.Id = new ArrayList<>();
        this.Name = new ArrayList<>();
    }

    public SkillsAdapter(Context context, ArrayList<String> Id, ArrayList<String> Name, int Color) {
        this.context = context;
        // Keeps the caller's lists themselves rather than copies.
        this.Id = Id;
        this.Name = Name;
        this.Color = Color;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.skills_adapter, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final int pos = position;
        holder.NameView.setText(Name.get(pos));
        // Any code other than 1, 2 or 3, including the default 0, sets no background here, so rows
        // keep what the skills_adapter layout gives them.
        if(Color == 1){
            holder.main.setBackgroundResource(R.drawable.skills_bg_grey);
        }else if(Color == 2){
            holder.main.setBackgroundResource(R.drawable.skills_bg_orange);
        }else if(Color == 3){
            holder.main.setBackgroundResource(R.drawable.skills_bg_blue);
        }

    }

    @Override
    public int getItemCount() {
        // Counts ids, while binding reads names by the same index, so Name needs at least as many
        // entries as Id.
        return Id.size();
    }


    protected static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout main;
        TextViewFontBold NameView;

        public ViewHolder(View itemView) {
            super(itemView);
            main = (LinearLayout) itemView.findViewById(R.id.main);
            NameView = (TextViewFontBold) itemView.findViewById(R.id.NameView);
        }
    }

    public ArrayList<String> getId() {
        return Id;
    }

    public void setId(ArrayList<String> id) {
        Id = id;
    }

    public ArrayList<String> getName() {
        return Name;
    }

    public void setName(ArrayList<String> name) {
        Name = name;
    }

}
