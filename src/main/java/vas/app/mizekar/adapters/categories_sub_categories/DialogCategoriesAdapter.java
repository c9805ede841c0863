/*
 * Lists category names in a selection dialog; each row shows only the name. A tap acts by
 * WhichPage. For two screens it dismisses the category dialog and hands the chosen id and name to
 * that screen's static setter. For "EmployeeProjectMoshakhasatFragment" it opens a sub-category
 * dialog built from SelectCategoryDialog's static child lists, then dismisses the category dialog.
 * The static state in SelectCategoryDialog (fragment, title, children) must therefore be set while
 * this list is on screen.
 */
package vas.app.mizekar.adapters.categories_sub_categories;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.profile.EditProfileSkillsActivity;
import vas.app.mizekar.activities.search_projects.ListOfProjectsWithCategoryActivity;
import vas.app.mizekar.dialogs.SelectCategoryDialog;
import vas.app.mizekar.dialogs.SelectSubCategoryDialog;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class DialogCategoriesAdapter extends RecyclerView.Adapter<DialogCategoriesAdapter.ViewHolder>
{
    /**
     * Furthest position animated by setAnimation, starting at -1.
     */
    private int lastPosition = -1;
    /**
     * Held per instance, so each adapter keeps the context it was built with.
     */
    Context context;

    //categories properties
    String WhichPage;
    /**
     * Parallel lists indexed by adapter position; Id's size sets the row count.
     */
    ArrayList<String> Id, Name;

    protected static class ViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout main;
        TextViewFont CategoryName;
        ImageView image;
        public ViewHolder(View itemView)
        {
            super(itemView);

            main = (LinearLayout)itemView.findViewById(R.id.main);
            CategoryName = (TextViewFont)itemView.findViewById(R.id.CategoryName);
            image = (ImageView) itemView.findViewById(R.id.image);
        }
    }

    /**
     * Empty lists give zero rows until a caller supplies data.
     */
    public DialogCategoriesAdapter(Context context, String WhichPage)
    {
        this.context = context;
        this.WhichPage = WhichPage;

        Id = new ArrayList<String>();
        Name = new ArrayList<String>();
    }

    /**
     * Uses the caller's lists by reference; Id and Name must have matching indexes.
     */
    public DialogCategoriesAdapter(Context context, String WhichPage, ArrayList<String> Id, ArrayList<String> Name)
    {
        this.context = context;

        this.WhichPage = WhichPage;

        this.Id = Id;
        this.Name = Name;
    }

    @Override
    public DialogCategoriesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_categories_adapter_mobile, parent, false);
        DialogCategoriesAdapter.ViewHolder vh = new DialogCategoriesAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final DialogCategoriesAdapter.ViewHolder holder, int position)
    {
        final int pos = position;

        // The ripple background below needs API 19 or later; older versions keep the layout's own
        // background.
        holder.CategoryName.setText(Name.get(position));

        //set ripple effect
        if(UsableFunctions.checkAndroidVersion(19))
            holder.main.setBackgroundResource(R.drawable.ripple);

        holder.main.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Any WhichPage other than the three handled strings makes a tap do nothing.
                if(WhichPage.equals("ListOfProjectsWithCategoryActivity"))
                {
                    // Closes the dialog first, then passes the selection to the screen's static
                    // setter.
                    SelectCategoryDialog.getDialogFragment().dismiss();
                    ListOfProjectsWithCategoryActivity.setCurrentCategoryId(Id.get(pos), Name.get(pos));
                }
                else if(WhichPage.equals("EditProfileSkillsActivity"))
                {
                    SelectCategoryDialog.getDialogFragment().dismiss();
                    EditProfileSkillsActivity.setCurrentCategoryId(Id.get(pos), Name.get(pos));
                }
                else if(WhichPage.equals("EmployeeProjectMoshakhasatFragment"))
                {

                    // Packs the chosen category and its sub-category lists as arguments for the
                    // next dialog.
                    SelectSubCategoryDialog dialog = new SelectSubCategoryDialog();

                    Bundle args = new Bundle();
                    args.putString("CategoryId", Id.get(pos));
                    args.putString("CategoryName", Name.get(pos));
                    args.putString("WhichPage", WhichPage);
                    args.putString("CatTitle", SelectCategoryDialog.getCatNameString());

                    // getChilds().get(pos) must line up with this adapter's positions: index 0
                    // holds sub-category ids and index 1 their names. Both are cast to the list
                    // type that Bundle.putStringArrayList takes.
                    args.putStringArrayList("Id", (ArrayList<String>)SelectCategoryDialog.getChilds().get(pos).get(0));
                    args.putStringArrayList("Name", (ArrayList<String>)SelectCategoryDialog.getChilds().get(pos).get(1));


                    dialog.setArguments(args);

                    //show sub category dialog
                    UsableFunctions.ShowDialogs(dialog, context);

                    // The sub-category dialog is shown before this dialog is dismissed, so
                    // CatTitle and the children above are read while SelectCategoryDialog's state
                    // is still in place.
                    SelectCategoryDialog.getDialogFragment().dismiss();
                }

            }
        });



    }

    @Override
    public int getItemCount() {
        // Row count follows Id.
        return Id.size();
    }

    /**
     * Plays the slide-in only for a position past lastPosition, then records it, so a row already
     * shown does not animate again.
     */
    private void setAnimation(View viewToAnimate, int position)
    {
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(context, (android.R.anim.slide_in_left));
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
}
