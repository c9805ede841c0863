/*
 * Lists sub-category names in a selection dialog and routes a tap by WhichPage. For two screens it
 * dismisses SelectSubCategoryDialog and passes the chosen id and name to a static setter. For
 * "EmployeeProjectMoshakhasatFragment" it pushes the parent category name and the chosen
 * sub-category into that fragment's static state. It then enables the fragment's confirm button
 * before dismissing. Each branch depends on SelectSubCategoryDialog's static fragment being the
 * dialog currently shown.
 */
package vas.app.mizekar.adapters.categories_sub_categories;

import android.content.Context;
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
import vas.app.mizekar.activities.myprojects.emplyee_project_details.fragments.EmployeeProjectMoshakhasatFragment;
import vas.app.mizekar.activities.profile.EditProfileSkillsActivity;
import vas.app.mizekar.activities.search_projects.ListOfProjectsWithCategoryActivity;
import vas.app.mizekar.dialogs.SelectSubCategoryDialog;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class DialogSubCategoriesAdapter extends RecyclerView.Adapter<DialogSubCategoriesAdapter.ViewHolder>
{
    /**
     * Furthest position animated by setAnimation, starting at -1.
     */
    private int lastPosition = -1;
    /**
     * Context of this adapter instance.
     */
    Context context;

    //sub categories properties
    String WhichPage;
    /**
     * Parallel lists indexed by adapter position; row count comes from Id.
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
     * Starts empty, giving zero rows.
     */
    public DialogSubCategoriesAdapter(Context context, String WhichPage)
    {
        this.context = context;

        this.WhichPage = WhichPage;

        Id = new ArrayList<String>();
        Name = new ArrayList<String>();
    }

    /**
     * Keeps the given lists; Id and Name must be index-aligned.
     */
    public DialogSubCategoriesAdapter(Context context, String WhichPage, ArrayList<String> Id, ArrayList<String> Name)
    {
        this.context = context;

        this.WhichPage = WhichPage;

        this.Id = Id;
        this.Name = Name;
    }

    @Override
    public DialogSubCategoriesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because the RecyclerView adds the row.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_sub_categories_adapter_mobile, parent, false);
        DialogSubCategoriesAdapter.ViewHolder vh = new DialogSubCategoriesAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final DialogSubCategoriesAdapter.ViewHolder holder, int position)
    {
        final int pos = position;

        // Only the name is bound; the row's image view is left as the layout defines it.
        holder.CategoryName.setText(Name.get(position));

        //set ripple effect
        if(UsableFunctions.checkAndroidVersion(19))
            holder.main.setBackgroundResource(R.drawable.ripple);

        // A WhichPage matching none of the three strings makes the tap do nothing.
        holder.main.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //first check which page request adapter coming from
                //and then pass data to suitable method
                if(WhichPage.equals("ListOfProjectsWithCategoryActivity"))
                {
                    // Dismisses before calling the setter, matching the category dialog's order.
                    SelectSubCategoryDialog.getDialogFragment().dismiss();
                    ListOfProjectsWithCategoryActivity.setCurrentSubCategoryId(Id.get(pos), Name.get(pos));
                }
                else if(WhichPage.equals("EditProfileSkillsActivity"))
                {
                    SelectSubCategoryDialog.getDialogFragment().dismiss();
                    EditProfileSkillsActivity.setCurrentSubCategoryId(Id.get(pos), Name.get(pos));
                }
                else if(WhichPage.equals("EmployeeProjectMoshakhasatFragment"))
                {
                    // Reads the parent category name from the dialog before the dismiss on the
                    // last step, while that dialog's state is still current.
                    EmployeeProjectMoshakhasatFragment.setCategoryName(SelectSubCategoryDialog.getCategoryName());
                    EmployeeProjectMoshakhasatFragment.setSubCategoryName(Name.get(pos), Id.get(pos));

                    // Called after both names are set, so the confirm button turns on only once a
                    // full category and sub-category pair is stored.
                    EmployeeProjectMoshakhasatFragment.EnableConfirmEditBTN();
                    SelectSubCategoryDialog.getDialogFragment().dismiss();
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
     * Starts the slide-in only for positions past lastPosition and then advances it, so each
     * position animates at most once.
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
