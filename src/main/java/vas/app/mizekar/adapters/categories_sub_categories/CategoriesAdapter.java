/*
 * Shows categories as RecyclerView rows, each with a name and an image that Picasso loads at
 * 200x200. The data is held in parallel lists (Id, Name, Description, ImageUrl) indexed by adapter
 * position. Tapping a row starts a sub-category activity chosen by the WhichPage string. The
 * intent carries the category's own fields and its four child lists from Childs. Rows slide in the
 * first time their position goes past the furthest position bound so far.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.add_project.AddProjectSelectSubCategoryActivity;
import vas.app.mizekar.activities.categories.CategoriesSelectSubCategoryActivity;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class CategoriesAdapter  extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder>
{
    /**
     * Furthest adapter position animated so far. It starts at -1 so that position 0 animates on
     * its first bind.
     */
    private int lastPosition = -1;
    /**
     * The context passed to this adapter's constructor.
     */
    Context context;

    //categories properties
    String WhichPage, SourcePage;
    /**
     * Looked up by adapter position, so every list, including Childs, must stay index-aligned with
     * Id. Id's size sets the row count.
     */
    ArrayList<String> Id, Name, Description, ImageUrl;

    //sub categories properties
    ArrayList<ArrayList<ArrayList<String>>> Childs;



    /**
     * Finds the row's name, image and clickable container once for each inflated layout, so later
     * binds reuse the same view references.
     */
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
     * Starts with empty lists, so getItemCount returns 0. SourcePage stays null and would go into
     * the intents as a null extra.
     */
    public CategoriesAdapter(Context context, String WhichPage)
    {
        this.context = context;
        this.WhichPage = WhichPage;

        Id = new ArrayList<String>();
        Name = new ArrayList<String>();
        Description = new ArrayList<String>();
        ImageUrl = new ArrayList<String>();
        Childs = new ArrayList<ArrayList<ArrayList<String>>>();
    }

    /**
     * Keeps the caller's list references as given. Childs.get(i) holds four lists for category i,
     * read in order: sub-category ids, names, descriptions and image URLs.
     */
    public CategoriesAdapter(Context context, String WhichPage, String SourcePage,
                             ArrayList<String> Id, ArrayList<String> Name, ArrayList<String> Description,
                             ArrayList<String> ImageUrl, ArrayList<ArrayList<ArrayList<String>>> Childs)
    {
        this.context = context;
        this.WhichPage = WhichPage;
        this.SourcePage = SourcePage;

        this.Id = Id;
        this.Name = Name;
        this.Description = Description;
        this.ImageUrl = ImageUrl;

        this.Childs =  Childs;
    }

    @Override
    public CategoriesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because the RecyclerView adds the row view itself. Passing the
        // parent still lets the layout params resolve.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.categories_adapter_mobile, parent, false);
        CategoriesAdapter.ViewHolder vh = new CategoriesAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(CategoriesAdapter.ViewHolder holder, final int position)
    {
        // The click listener reads pos later at click time, so it uses the position the row had
        // when it was bound.
        final int pos = position;

        holder.CategoryName.setText(Name.get(position));

        // A null or empty URL cancels any pending Picasso load into this recycled ImageView and
        // clears it. Otherwise the image from a row shown earlier, or a late load, could appear
        // here.
        if(ImageUrl.get(position)!=null && ImageUrl.get(position).length()>0)
        {
            Picasso.with(context)
                    .load(ImageUrl.get(position))
                    .resize(200, 200)
                    .into(holder.image);
        }
        else
        {
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageDrawable(null);
        }

        //set ripple effect
        if(UsableFunctions.checkAndroidVersion(19))
            holder.main.setBackgroundResource(R.drawable.ripple_dark);

        // A new listener is set on every bind and replaces the one from the holder's previous row.
        holder.main.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //first check which page request adapter coming from
                if(WhichPage.equals("AddProjectSelectCategoryActivity"))
                {

                    // Category picked during project creation leads to the add-project
                    // sub-category screen.
                    Intent myIntent = new Intent(context, AddProjectSelectSubCategoryActivity.class);

                    //from where this activity called
                    myIntent.putExtra("WhichPage", WhichPage);
                    myIntent.putExtra("SourcePage", SourcePage);

                    //initial category information
                    myIntent.putExtra("CatId", Id.get(pos));
                    myIntent.putExtra("CatName", Name.get(pos));
                    myIntent.putExtra("CatDescription", Description.get(pos));
                    myIntent.putExtra("CatImageUrl", ImageUrl.get(pos));

                    //sub categories information
                    myIntent.putStringArrayListExtra("Id", Childs.get(pos).get(0));
                    // Indexes 1 to 3 of the child entry go to the Name, Description and ImageUrl
                    // extras. An entry with fewer than four lists throws IndexOutOfBoundsException
                    // on click.
                    myIntent.putStringArrayListExtra("Name", Childs.get(pos).get(1));
                    myIntent.putStringArrayListExtra("Description", Childs.get(pos).get(2));
                    myIntent.putStringArrayListExtra("ImageUrl", Childs.get(pos).get(3));

                    // The transition call on the next line casts context, so this adapter must be
                    // built with an AppCompatActivity or the click throws ClassCastException after
                    // the activity has already started.
                    context.startActivity(myIntent);
                    ((AppCompatActivity)context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                }

                else if(WhichPage.equals("CategoriesSelectCategoryActivity"))
                {

                    // Sends the same extras to the browsing sub-category screen. A WhichPage
                    // matching neither string makes the click do nothing.
                    Intent myIntent = new Intent(context, CategoriesSelectSubCategoryActivity.class);

                    //from where this activity called
                    myIntent.putExtra("WhichPage", WhichPage);
                    myIntent.putExtra("SourcePage", SourcePage);

                    //initial category information
                    myIntent.putExtra("CatId", Id.get(pos));
                    myIntent.putExtra("CatName", Name.get(pos));
                    myIntent.putExtra("CatDescription", Description.get(pos));
                    myIntent.putExtra("CatImageUrl", ImageUrl.get(pos));

                    //sub categories information
                    myIntent.putStringArrayListExtra("Id", Childs.get(pos).get(0));
                    myIntent.putStringArrayListExtra("Name", Childs.get(pos).get(1));
                    myIntent.putStringArrayListExtra("Description", Childs.get(pos).get(2));
                    myIntent.putStringArrayListExtra("ImageUrl", Childs.get(pos).get(3));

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
        // The row count comes from Id alone.
        return Id.size();
    }

    /**
     * Animates only a position greater than any animated before. For example, binds of 0, 1 and 2
     * animate, then scrolling back and rebinding 1 does not, so rows seen once never replay.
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
