/*
 * Backs an editable list of chosen skills with four parallel string lists (id, name, primary flag,
 * suggest flag) that share one index per row, though each row shows only the name. Items enter
 * through four add methods that each reject an id already present and differ only in the feedback
 * they give (snackbar, toast or none). Items leave through the row's delete button. Every change
 * calls notifyDataSetChanged, so all visible rows rebind and their captured positions stay
 * current. getId and getName return the live lists, so a caller reads the current selection
 * straight from the adapter.
 */
package vas.app.mizekar.adapters.project_list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import java.util.ArrayList;

import vas.app.mizekar.R;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.TextViewIcon;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class AddProjectSkillsAdapter extends RecyclerView.Adapter<AddProjectSkillsAdapter.ViewHolder>
{
    /**
     * Compared in the row click handler against a fixed page name.
     */
    String WhichPage;
    Context context;

    /**
     * Stored only by the seven-argument constructor and not read anywhere in this class.
     */
    String SourcePage;

    /**
     * The four lists are parallel: index i of each describes the same row, so every add and every
     * remove touches all four in the same order.
     */
    ArrayList<String> Id;
    ArrayList<String> Name;
    ArrayList<String> isPrimary;
    ArrayList<String> isSuggest;

    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;

    /**
     * Starts with empty lists so the add methods can append to them.
     */
    public AddProjectSkillsAdapter(Context context, String WhichPage)
    {
        this.context = context;
        this.WhichPage = WhichPage;

        Id = new ArrayList<>();
        Name = new ArrayList<>();
        isPrimary = new ArrayList<>();
        isSuggest = new ArrayList<>();
    }

    /**
     * Keeps the caller's list objects without copying them, so later changes made through this
     * adapter are visible to the caller, and the reverse.
     */
    public AddProjectSkillsAdapter(Context context, String WhichPage, String SourcePage, ArrayList<String> Id, ArrayList<String> Name, ArrayList<String> isPrimary, ArrayList<String> isSuggest)
    {
        this.context = context;
        this.WhichPage = WhichPage;
        this.SourcePage = SourcePage;

        this.Id = Id;
        this.Name = Name;
        this.isPrimary = isPrimary;
        this.isSuggest = isSuggest;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.add_project_skills_adapter, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)
    {
        // Captured by the click listeners; because every change triggers a full rebind, a row's
        // captured pos is refreshed after each add or delete.
        final int pos = position;
        holder.CategoryName.setText(Name.get(pos));

        // Ripple backgrounds are applied only when checkAndroidVersion(19) returns true; otherwise
        // the layout's own backgrounds stay.
        if (UsableFunctions.checkAndroidVersion(19))
        {
            holder.main.setBackgroundResource(R.drawable.ripple);
            holder.delete.setBackgroundResource(R.drawable.ripple);
        }

        holder.delete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                DeleteItem(pos);
            }
        });

        holder.main.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (WhichPage.equals("AddProjectSelectSubCategoryActivity"))
                {
                }
            }
        });

        setAnimation(holder.main, position);
    }

    @Override
    public int getItemCount()
    {
        // Row count comes from Id alone, so the other three lists must be at least as long, or the
        // get calls in binding throw.
        return Id.size();
    }

    /**
     * Animates a row only when its position is above every position animated before. For example,
     * binding 0, 1, 2 animates all three, but scrolling back and rebinding 1 does not, so rows
     * slide in only on first appearance.
     */
    private void setAnimation(View viewToAnimate, int position)
    {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);

            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Scans every stored id with equals and does not stop at the first match. On a duplicate it
     * shows a snackbar and changes nothing. Otherwise it shows a different snackbar and appends
     * one entry to the end of each of the four lists.
     */
    public void AddNewItem(String sId, String sName, String sIsPrimary, String sIsSuggest)
    {
        boolean isItExist = false;
        for (int i = 0; i < Id.size(); i++)
        {
            if (Id.get(i).equals(sId))
            {
                isItExist = true;
            }
        }

        if (isItExist)
        {
            UsableFunctions.showSnack(context, "قبلا افزوده شده است");
        }
        else
        {
            UsableFunctions.showSnack(context, "افزوده شد");

            this.Id.add(sId);
            this.Name.add(sName);
            this.isPrimary.add(sIsPrimary);
            this.isSuggest.add(sIsSuggest);
            notifyDataSetChanged();
        }
    }

    /**
     * Same duplicate check and append as AddNewItem, but both outcomes are reported with a toast
     * instead of a snackbar.
     */
    public void AddNewItemToast(String sId, String sName, String sIsPrimary, String sIsSuggest)
    {
        boolean isItExist = false;
        for (int i = 0; i < Id.size(); i++)
        {
            if (Id.get(i).equals(sId))
            {
                isItExist = true;
            }
        }

        if (isItExist)
        {
            UsableFunctions.showToast(context, "قبلا افزوده شده است");
        }
        else
        {
            UsableFunctions.showToast(context, "افزوده شد");

            this.Id.add(sId);
            this.Name.add(sName);
            this.isPrimary.add(sIsPrimary);
            this.isSuggest.add(sIsSuggest);
            notifyDataSetChanged();
        }
    }

    /**
     * Same duplicate check and append as AddNewItem, with no feedback for either outcome; a
     * repeated id is silently ignored.
     */
    public void AddNewItemNoMessage(String sId, String sName, String sIsPrimary, String sIsSuggest)
    {
        boolean isItExist = false;
        for (int i = 0; i < Id.size(); i++)
        {
            if (Id.get(i).equals(sId))
            {
                isItExist = true;
            }
        }

        if (isItExist)
        {

        }
        else
        {
            this.Id.add(sId);
            this.Name.add(sName);
            this.isPrimary.add(sIsPrimary);
            this.isSuggest.add(sIsSuggest);
            notifyDataSetChanged();
        }
    }

    /**
     * Identical in logic to AddNewItemNoMessage: a default id already in the list is skipped
     * quietly, and any other id is appended.
     */
    public void AddDefaultItems(String sId, String sName, String sIsPrimary, String sIsSuggest)
    {
        boolean isItExist = false;
        for (int i = 0; i < Id.size(); i++)
        {
            if (Id.get(i).equals(sId))
            {
                isItExist = true;
            }
        }

        if (isItExist)
        {

        }
        else
        {
            this.Id.add(sId);
            this.Name.add(sName);
            this.isPrimary.add(sIsPrimary);
            this.isSuggest.add(sIsSuggest);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes index pos from all four lists, shifting later rows down by one. If pos is out of
     * range, the first remove throws before any list changes, so the lists stay aligned.
     */
    public void DeleteItem(int pos)
    {
        this.Id.remove(pos);
        this.Name.remove(pos);
        this.isPrimary.remove(pos);
        this.isSuggest.remove(pos);
        notifyDataSetChanged();
        UsableFunctions.showSnack(context, "حذف شد");
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public ArrayList<String> getId()
    {
        return Id;
    }

    /**
     * Replaces only the id list, without calling notifyDataSetChanged; the caller must keep Name,
     * isPrimary and isSuggest the same length.
     */
    public void setId(ArrayList<String> id)
    {
        Id = id;
    }

    public ArrayList<String> getName()
    {
        return Name;
    }

    public void setName(ArrayList<String> name)
    {
        Name = name;
    }

    /**
     * Caches the row's container, name label and delete icon so binding avoids repeated view
     * lookups.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout main;
        TextViewFontBold CategoryName;
        TextViewIcon delete;

        public ViewHolder(View itemView)
        {
            super(itemView);

            main = (LinearLayout) itemView.findViewById(R.id.main);
            CategoryName = (TextViewFontBold) itemView.findViewById(R.id.CategoryName);
            delete = (TextViewIcon) itemView.findViewById(R.id.delete);
        }
    }
}
