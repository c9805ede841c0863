package vas.app.mizekar.adapters.home_page;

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
import vas.app.mizekar.activities.search_projects.ListOfProjectsWithCategoryActivity;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

/**
 * Shows at most four category tiles. The four lists are read in parallel by position, so
 * entry n of Id, Name, Description and ImageUrl must describe the same category.
 */
public class HomePageCategoriesAdapter extends RecyclerView.Adapter<HomePageCategoriesAdapter.ViewHolder> {

    // Define the categories
    Context context;
    String WhichPage;
    String SourcePage;
    ArrayList<String> Id;
    ArrayList<String> Name;
    ArrayList<String> Description;
    ArrayList<String> ImageUrl;
    private int lastPosition = -1;

    public HomePageCategoriesAdapter(Context context, String WhichPage) {

        // Clicks, image loads and animations all use this instance's context.
        this.context = context;
        this.WhichPage = WhichPage;
        this.SourcePage = WhichPage;
        // These lists start empty; the item count follows their sizes, up to four.
        Id = new ArrayList<>();
        Name = new ArrayList<>();
        Description = new ArrayList<>();
        ImageUrl = new ArrayList<>();

    }

    public HomePageCategoriesAdapter(Context context, String WhichPage, ArrayList<String> Id, ArrayList<String> Name, ArrayList<String> Description, ArrayList<String> ImageUrl) {

        this.context = context;
        this.WhichPage = WhichPage;
        this.SourcePage = WhichPage;
        // The caller's lists are kept by reference, not copied, so later changes to them show up
        // here.
        this.Id = Id;
        this.Name = Name;
        this.Description = Description;
        this.ImageUrl = ImageUrl;

    }

    @Override
    public HomePageCategoriesAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflate the custom layout
        View categoriesView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_page_featured_categories_adapter, viewGroup, false);
        // Return a new holder instance
        HomePageCategoriesAdapter.ViewHolder viewHolder = new HomePageCategoriesAdapter.ViewHolder(categoriesView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HomePageCategoriesAdapter.ViewHolder viewHolder, int i) {

        // Get element from category list at this position
        final int pos = i;
        viewHolder.CategoryName.setText(Name.get(i));

        // With a null or empty URL no load is made, and the image view keeps whatever it showed
        // before.
        if (ImageUrl.get(i) != null && ImageUrl.get(i).length() > 0) {
            Picasso.with(context).load(ImageUrl.get(pos)).resize(200, 200).into(viewHolder.image);
        }
        // The ripple background is set only when checkAndroidVersion(19) passes; otherwise the
        // layout's own background stays.
        if (UsableFunctions.checkAndroidVersion(19)) {
            viewHolder.main.setBackgroundResource(R.drawable.ripple_dark);
        }
        viewHolder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Show search list
                if (HomePageCategoriesAdapter.this.WhichPage.equals("MainActivity")) {
                    // Only a "MainActivity" host opens the list; for any other WhichPage a click
                    // does nothing.
                    Intent myIntent = new Intent(context, ListOfProjectsWithCategoryActivity.class);
                    // At first - pass what determines where you have been
                    myIntent.putExtra("WhichPage", HomePageCategoriesAdapter.this.WhichPage);
                    myIntent.putExtra("SourcePage", HomePageCategoriesAdapter.this.SourcePage);
                    // Second - pass category info
                    myIntent.putExtra("CategoryId", HomePageCategoriesAdapter.this.Id.get(pos));
                    myIntent.putExtra("CategoryName", HomePageCategoriesAdapter.this.Name.get(pos));
                    myIntent.putExtra("CategoryDescription", HomePageCategoriesAdapter.this.Description.get(pos));
                    myIntent.putExtra("CategoryImageUrl", HomePageCategoriesAdapter.this.ImageUrl.get(pos));
                    // this sub cat just is all
                    myIntent.putExtra("SubCategoryId", HomePageCategoriesAdapter.this.Id.get(pos));
                    // The category's own Id was just sent as SubCategoryId, so the list opens on
                    // the whole category under this fixed label.
                    myIntent.putExtra("SubCategoryName", "نمایش همه");
                    myIntent.putExtra("SubCategoryDescription", HomePageCategoriesAdapter.this.Description.get(pos));
                    myIntent.putExtra("SubCategoryImageUrl", HomePageCategoriesAdapter.this.ImageUrl.get(pos));
                    myIntent.putExtra("suggest", "false");
                    // The context must be an AppCompatActivity, or the transition cast on the next
                    // line throws ClassCastException.
                    context.startActivity(myIntent);
                    // Add activity effect
                    ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

                }

            }
        });

        // set animation on list
        setAnimation(viewHolder.main, i);
    }

    @Override
    public int getItemCount() {
        // The count is at most four and never exceeds the size of any of the lists.
        return Math.min(4, Math.min(Math.min(Id.size(), Name.size()), Math.min(Description.size(), ImageUrl.size())));
    }

    private void setAnimation(View viewToAnimate, int position)
    {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition)
        {
            // lastPosition only grows, so a position animates only the first time it is bound in
            // forward order. For example, after 0 to 3 are bound, rebinding 1 plays nothing.
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    // Define ViewHolder
    protected static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout main;
        TextViewFont CategoryName;
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);

            main = (LinearLayout) itemView.findViewById(R.id.main);
            CategoryName = (TextViewFont) itemView.findViewById(R.id.CategoryName);
            image = (ImageView) itemView.findViewById(R.id.image);

        }
    }

}
