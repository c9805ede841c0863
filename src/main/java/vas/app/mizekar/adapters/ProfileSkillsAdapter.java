/*
 * Lists skills as rows with a delete button, keeping ids and names in two parallel lists. The
 * lists must stay the same length, because getItemCount counts ids while binding reads names. A
 * delete tap does not change the lists here; it hands the row index to the static removeItem of
 * the screen named by WhichPage.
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
import vas.app.mizekar.activities.profile.EditProfileSkillsActivity;
import vas.app.mizekar.dialogs.ListOfProjectsSkillsDialog;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class ProfileSkillsAdapter extends RecyclerView.Adapter<ProfileSkillsAdapter.ViewHolder> {
    /**
     * Each instance shows its snacks with the context it was constructed with.
     */
    Context context;
    String WhichPage;
    ArrayList<String> Id;
    ArrayList<String> Name;

    public ProfileSkillsAdapter(Context context, String WhichPage) {
        this.context = context;
        this.WhichPage = WhichPage;
        this.Id = new ArrayList<>();
        this.Name = new ArrayList<>();
    }

    public ProfileSkillsAdapter(Context context, String WhichPage, ArrayList<String> Id, ArrayList<String> Name) {
        this.context = context;
        this.WhichPage = WhichPage;
        // Stores the caller's lists themselves rather than copies, so later changes on either side
        // show in both.
        this.Id = Id;
        this.Name = Name;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_skills_adapter_mobile, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final int pos = position;
        holder.CategoryName.setText(Name.get(pos));
        if (UsableFunctions.checkAndroidVersion(19)) {
            holder.main.setBackgroundResource(R.drawable.ripple);
            holder.delete.setBackgroundResource(R.drawable.ripple);
        }
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only these two WhichPage values do anything; any other value makes the delete
                // button do nothing. pos is the position at the time the row was bound.
                if (WhichPage.equals("ListOfProjectsWithCategoryActivity")) {
                    ListOfProjectsSkillsDialog.removeItem(pos);
                } else if (WhichPage.equals("EditProfileSkillsActivity")) {
                    EditProfileSkillsActivity.removeItem(pos);
                }
            }
        });
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return Id.size();
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout main;
        TextViewFontBold CategoryName;
        TextViewIcon delete;

        public ViewHolder(View itemView) {
            super(itemView);
            main = (LinearLayout) itemView.findViewById(R.id.main);
            CategoryName = (TextViewFontBold) itemView.findViewById(R.id.CategoryName);
            delete = (TextViewIcon) itemView.findViewById(R.id.delete);
        }
    }

    /**
     * Appends without checking for an existing id, unlike AddDefaultItems, and confirms with a
     * snack.
     */
    public void AddNewItem(String Id, String name) {
        UsableFunctions.showSnack(context, "افزوده شد");
        this.Id.add(Id);
        Name.add(name);
        this.notifyDataSetChanged();
    }

    /**
     * Adds only when no stored id equals the given one, and shows no snack. With ids ["4","7"],
     * ("7", x) leaves the lists unchanged, while ("9", y) is appended at index 2.
     */
    public void AddDefaultItems(String Id, String name) {
        boolean isItExist = false;
        for (int i = 0; i < this.Id.size(); i++) {
            if (this.Id.get(i).equals(Id)) {
                isItExist = true;
            }
        }
        if (!isItExist) {
            this.Id.add(Id);
            Name.add(name);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Removes the same index from both lists to keep them aligned; an index outside 0 to size-1
     * throws IndexOutOfBoundsException.
     */
    public void DeleteItem(int position) {
        Id.remove(position);
        Name.remove(position);
        this.notifyDataSetChanged();
        UsableFunctions.showSnack(context, "حذف شد");
    }

    public ArrayList<String> getId() {
        return Id;
    }

    /**
     * Replacing only one of the lists with setId or setName can leave the two lengths unequal, so
     * pair it with the matching setter.
     */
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
