/*
 * Shows the sub-categories of one parent category as RecyclerView rows with only a name. The
 * parent's id, name, description and image URL are fixed for the whole list. Tapping a row starts
 * the next activity chosen by WhichPage: the add-project name screen or the project list for that
 * category. The intent carries the parent fields, the tapped sub-category's fields, WhichPage,
 * SourcePage and the caller class name. Rows slide in when their position passes the furthest one
 * bound so far.
 */
package vas.app.mizekar.adapters.categories_sub_categories;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import java.util.ArrayList;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.add_project.AddProjectNameAndDescActivity;
import vas.app.mizekar.activities.categories.CategoriesSelectCategoryActivity;
import vas.app.mizekar.activities.search_projects.ListOfProjectsWithCategoryActivity;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class SubCategoriesAdapter  extends RecyclerView.Adapter<SubCategoriesAdapter.ViewHolder>
{
    /**
     * Furthest adapter position animated; -1 lets position 0 animate first.
     */
    private int lastPosition = -1;
    /**
     * The context this adapter was constructed with.
     */
    Context context;

    //sub categories properties
    String WhichPage, SourcePage;
    /**
     * Describe the parent category and are sent unchanged with every row's click.
     */
    String ParentId, ParentName, ParentDescription, ParentImageUrl;
    /**
     * Parallel lists indexed by adapter position; Id's size sets the row count and the others must
     * be at least as long.
     */
    ArrayList<String> Id, Name, Description, ImageUrl;

    /**
     * Holds only the name and container; the row layout here has no image lookup.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout main;
        TextViewFont CategoryName;
        public ViewHolder(View itemView)
        {
            super(itemView);

            main = (LinearLayout)itemView.findViewById(R.id.main);
            CategoryName = (TextViewFont)itemView.findViewById(R.id.CategoryName);
        }
    }

    /**
     * Leaves SourcePage and all Parent fields null. A click would send them as null extras, and
     * the list starts with zero rows.
     */
    public SubCategoriesAdapter(Context context, String WhichPage)
    {
        this.context = context;

        this.WhichPage = WhichPage;

        Id = new ArrayList<String>();
        Name = new ArrayList<String>();
        Description = new ArrayList<String>();
        ImageUrl = new ArrayList<String>();
    }

    /**
     * Keeps the caller's lists as given; the Parent values apply to every row.
     */
    public SubCategoriesAdapter(Context context, String WhichPage, String SourcePage, ArrayList<String> Id,
                                ArrayList<String> Name, ArrayList<String> Description,
                                ArrayList<String> ImageUrl, String ParentId,
                                String ParentName, String ParentDescription,
                                String ParentImageUrl)
    {
        this.context = context;

        this.WhichPage = WhichPage;
        this.SourcePage = SourcePage;

        this.Id = Id;
        this.Name = Name;
        this.Description = Description;
        this.ImageUrl = ImageUrl;

        this.ParentId = ParentId;
        this.ParentName = ParentName;
        this.ParentDescription = ParentDescription;
        this.ParentImageUrl = ParentImageUrl;
    }

    @Override
    public SubCategoriesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because the RecyclerView attaches the row.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_categories_adapter_mobile, parent, false);
        SubCategoriesAdapter.ViewHolder vh = new SubCategoriesAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(SubCategoriesAdapter.ViewHolder holder, final int position)
    {
        final int pos = position;

        // The ripple background below is set only on API 19 or later.
        holder.CategoryName.setText(Name.get(position));

        //set ripple effect
        if(UsableFunctions.checkAndroidVersion(19))
            holder.main.setBackgroundResource(R.drawable.ripple_dark);

        // A new listener replaces the holder's previous one on each bind, so a recycled row never
        // opens its old sub-category.
        holder.main.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //first check which page request adapter coming from
                if(WhichPage.equals("AddProjectSelectSubCategoryActivity"))
                {

                    // Project-creation flow: the chosen pair goes on to the name-and-description
                    // step.
                    Intent myIntent = new Intent(context, AddProjectNameAndDescActivity.class);

                    //from where this activity called
                    myIntent.putExtra("WhichPage", WhichPage);
                    myIntent.putExtra("SourcePage", SourcePage);
                    // The caller class name is set to the category selection screen in both
                    // branches, whichever screen started this list.
                    myIntent.putExtra("Caller-Activity", CategoriesSelectCategoryActivity.class.getName());

                    //category information
                    myIntent.putExtra("CategoryId", ParentId);
                    myIntent.putExtra("CategoryName", ParentName);
                    myIntent.putExtra("CategoryDescription", ParentDescription);
                    myIntent.putExtra("CategoryImageUrl", ParentImageUrl);

                    //sub category information
                    myIntent.putExtra("SubCategoryId", Id.get(position));
                    // position is final here and equals pos, so both give the bound row's index.
                    myIntent.putExtra("SubCategoryName", Name.get(position));
                    myIntent.putExtra("SubCategoryDescription", Description.get(position));
                    myIntent.putExtra("SubCategoryImageUrl", ImageUrl.get(position));

                    // With CLEAR_TOP, if the target activity is already in the task, the
                    // activities above it are finished and it receives this intent.
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The transition call after this casts context, so it must be an
                    // AppCompatActivity or the tap throws ClassCastException once the activity has
                    // started.
                    context.startActivity(myIntent);

                    ((AppCompatActivity)context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

                }

                else if(WhichPage.equals("CategoriesSelectSubCategoryActivity"))
                {

                    // Browsing flow: opens the project list filtered to this category and
                    // sub-category.
                    Intent myIntent = new Intent(context, ListOfProjectsWithCategoryActivity.class);

                    //from where this activity called
                    myIntent.putExtra("WhichPage", WhichPage);
                    myIntent.putExtra("SourcePage", SourcePage);
                    myIntent.putExtra("Caller-Activity", CategoriesSelectCategoryActivity.class.getName());

                    //category information
                    myIntent.putExtra("CategoryId", ParentId);
                    myIntent.putExtra("CategoryName", ParentName);
                    myIntent.putExtra("CategoryDescription", ParentDescription);
                    myIntent.putExtra("CategoryImageUrl", ParentImageUrl);

                    //sub category information
                    myIntent.putExtra("SubCategoryId", Id.get(position));
                    myIntent.putExtra("SubCategoryName", Name.get(position));
                    myIntent.putExtra("SubCategoryDescription", Description.get(position));
                    myIntent.putExtra("SubCategoryImageUrl", ImageUrl.get(position));

                    // "suggest" is sent as the string "false", not a boolean extra.
                    myIntent.putExtra("suggest", "false");

                    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(myIntent);

                    ((AppCompatActivity)context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

                }
            }
        });

        //for animation
        setAnimation(holder.main, position);
    }

    @Override
    public int getItemCount() {
        // Row count follows Id.
        return Id.size();
    }

    /**
     * Animates a position only if it is past lastPosition, then records it. For example, after
     * binding 0 to 4, scrolling back to 2 shows no animation.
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
