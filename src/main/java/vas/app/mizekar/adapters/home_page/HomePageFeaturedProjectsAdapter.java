/*
 * Binds up to three project rows from parallel lists into a RecyclerView, each showing a title, a
 * location label chosen from Hozoori, the PriceTo value and a time with a unit label. Every list
 * is read at the same position, so entry n of each must describe the same project, and the size of
 * Id alone sets the row count. A tap on a row or on its price goes through ShowProjectDetails,
 * which opens the project details screen only when WhichPage is "MainActivity". lastPosition is
 * shared across binds so that each position slides in only the first time it is bound.
 */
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
import android.widget.LinearLayout;

import java.util.ArrayList;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.search_projects.ProjectDetailsFromSearchListActivity;
import vas.app.mizekar.usefulclasses.MakeTextViewSeperator;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class HomePageFeaturedProjectsAdapter extends RecyclerView.Adapter<HomePageFeaturedProjectsAdapter.ViewHolder> {

    // Define contracts
    Context context;
    /**
     * Compared with "MainActivity" on every tap; a null value throws NullPointerException there,
     * and any other value makes taps do nothing.
     */
    String WhichPage;
    ArrayList<String> Id;
    ArrayList<String> Title;
    ArrayList<String> EmployerName;
    ArrayList<String> Time;
    ArrayList<String> TimeUnit;
    ArrayList<String> PriceFrom;
    ArrayList<String> PriceTo;
    ArrayList<String> Hozoori;
    ArrayList<ArrayList<ArrayList<String>>> Skills;
    /**
     * Highest position animated so far; -1 means none yet, so position 0 animates on its first
     * bind.
     */
    private int lastPosition = -1;

    /**
     * With every list empty, getItemCount returns 0 and no row is bound.
     */
    public HomePageFeaturedProjectsAdapter(Context context, String WhichPage) {

        // Each instance of this class keeps the context passed to it.
        this.context = context;
        this.WhichPage = WhichPage;
        Id = new ArrayList<>();
        Title = new ArrayList<>();
        EmployerName = new ArrayList<>();
        Time = new ArrayList<>();
        TimeUnit = new ArrayList<>();
        PriceFrom = new ArrayList<>();
        PriceTo = new ArrayList<>();
        Hozoori = new ArrayList<>();
        Skills = new ArrayList<>();

    }

    /**
     * Keeps the given list references, not copies, so later changes to them show once the adapter
     * is notified. Each list read while binding needs at least min(3, Id.size()) entries, or
     * binding throws IndexOutOfBoundsException.
     */
    public HomePageFeaturedProjectsAdapter(Context context, String WhichPage, ArrayList<String> Id, ArrayList<String> Title, ArrayList<String> EmployerName, ArrayList<String> Time, ArrayList<String> TimeUnit, ArrayList<String> PriceFrom, ArrayList<String> PriceTo, ArrayList<String> Hozoori, ArrayList<ArrayList<ArrayList<String>>> Skills) {

        this.context = context;
        this.WhichPage = WhichPage;
        this.Id = Id;
        this.Title = Title;
        this.EmployerName = EmployerName;
        this.Time = Time;
        this.TimeUnit = TimeUnit;
        this.PriceFrom = PriceFrom;
        this.PriceTo = PriceTo;
        this.Hozoori = Hozoori;
        this.Skills = Skills;

    }

    @Override
    public HomePageFeaturedProjectsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflate the custom layout
        View projectView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_page_featured_projects_adapter, viewGroup, false);
        // Return a new holder instance
        HomePageFeaturedProjectsAdapter.ViewHolder viewHolder = new HomePageFeaturedProjectsAdapter.ViewHolder(projectView);
        return viewHolder;
    }

    /**
     * Fills one row from entry i of each list and wires both tap targets; pos is a final copy of i
     * so the listeners can capture it.
     */
    @Override
    public void onBindViewHolder(HomePageFeaturedProjectsAdapter.ViewHolder viewHolder, int i) {

        // Get element from project list at this position
        final int pos = i;
        // A null Hozoori entry throws NullPointerException in the check below; only "true", "True"
        // and "1" choose the first label, so "TRUE" or "yes" get the second.
        viewHolder.ProjectNameView.setText(Title.get(i));
        // Just add status location
        if (Hozoori.get(i).equals("true") || Hozoori.get(i).equals("True") || Hozoori.get(i).equals("1")) {
            viewHolder.LocationStatusView.setText("حضوری");
        } else {
            viewHolder.LocationStatusView.setText("غیر حضوری");
        }
        // set cost
        viewHolder.PriceToView.setText(PriceTo.get(i));
        // PriceToView has already been set, even to null; the extra label is cleared only when
        // there is no upper price (null or "0") and the holder has a PriceToViewText.
        if ((PriceTo.get(i) == null || PriceTo.get(i).equals("0")) && viewHolder.PriceToViewText != null) {
            viewHolder.PriceToViewText.setText("");
        }
        // Now show time
        if (Time.get(i) != null) {
            // Only units "1", "3" and "4" show the time with a label. Any other unit shows "-"
            // with no label, and a non-null Time with a null TimeUnit throws
            // NullPointerException.
            if (TimeUnit.get(i).equals("1")) {
                viewHolder.TimeView.setText(Time.get(i));
                viewHolder.TimeTitle.setText(" روز");

            } else if (TimeUnit.get(i).equals("3")) {
                viewHolder.TimeView.setText(Time.get(i));
                viewHolder.TimeTitle.setText(" هفته");

            } else if (TimeUnit.get(i).equals("4")) {
                viewHolder.TimeView.setText(Time.get(i));
                viewHolder.TimeTitle.setText(" ماه");

            } else {
                viewHolder.TimeView.setText("-");
                viewHolder.TimeTitle.setText("");
            }
        } else {
            // With no Time, TimeView shows a dash and TimeTitle is cleared.
            viewHolder.TimeView.setText("-");
            viewHolder.TimeTitle.setText("");
        }
        // The ripple background is applied only when UsableFunctions.checkAndroidVersion(19)
        // returns true; otherwise the row keeps the background it already has.
        if (UsableFunctions.checkAndroidVersion(19)) {
            viewHolder.main.setBackgroundResource(R.drawable.ripple_dark);
        }
        viewHolder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Show project details
                HomePageFeaturedProjectsAdapter.this.ShowProjectDetails(pos);

            }
        });
        // The price view gets its own listener so that a tap on it opens the same details as a tap
        // on the row.
        viewHolder.PriceToView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Show project details
                HomePageFeaturedProjectsAdapter.this.ShowProjectDetails(pos);

            }
        });

        // set animation on list
        setAnimation(viewHolder.main, i);
    }

    // Show project details
    public void ShowProjectDetails(int pos) {

        // Any other WhichPage leaves the tap with no effect. The context must be an
        // AppCompatActivity, because it is cast to one for the slide transition after
        // startActivity.
        if (WhichPage.equals("MainActivity")) {
            Intent myIntent = new Intent(context, ProjectDetailsFromSearchListActivity.class);
            myIntent.putExtra("projectId", Id.get(pos));
            // Passed as the String "true", not a boolean, so it arrives as a String extra.
            myIntent.putExtra("isStandAlone", "true");
            context.startActivity(myIntent);
            // Add activity effect
            ((AppCompatActivity) context).overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        }

    }

    /**
     * Only Id's size counts: with 5 ids the count is 3, with 2 ids it is 2, and the other lists
     * are then read at those positions.
     */
    @Override
    public int getItemCount() {
        // at most three rows
        return Math.min(3, Id.size());
    }

    /**
     * Binding positions 0, 1 and 2 in turn animates each and leaves lastPosition at 2; rebinding
     * position 1 after a scroll then skips the animation. Nothing here resets lastPosition, so a
     * row rebound at an old position never animates again.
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

    // Define ViewHolder
    protected static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout main;
        TextViewFont ProjectNameView;
        TextViewFontBold PriceToView;
        TextViewFontBold TimeView;
        TextViewFontBold TimeTitle;
        TextViewFont LocationStatusView;

        MakeTextViewSeperator PriceToSp;
        TextViewFontBold PriceToViewText;

        public ViewHolder(View itemView) {
            super(itemView);

            // Each findViewById result is cast to the type the layout is expected to hold there; a
            // mismatch throws ClassCastException when the holder is created.
            main = (LinearLayout) itemView.findViewById(R.id.main);
            ProjectNameView = (TextViewFont) itemView.findViewById(R.id.ProjectNameView);
            PriceToView = (TextViewFontBold) itemView.findViewById(R.id.PriceToView);
            TimeView = (TextViewFontBold) itemView.findViewById(R.id.TimeView);
            TimeTitle = (TextViewFontBold) itemView.findViewById(R.id.TimeTitle);
            LocationStatusView = (TextViewFont) itemView.findViewById(R.id.LocationStatusView);

            PriceToSp = new MakeTextViewSeperator(PriceToView, "", "");

        }
    }

    /**
     * Returns the live list itself, so changes made through it alter what the adapter binds.
     */
    public ArrayList<String> getId() {
        return Id;
    }

    /**
     * Replacing the list doesn't notify the RecyclerView; rows change only after a notify call,
     * and from then on the new list sets getItemCount.
     */
    public void setId(ArrayList<String> id) {
        Id = id;
    }

    public ArrayList<String> getTitle() {
        return Title;
    }

    public void setTitle(ArrayList<String> title) {
        Title = title;
    }

}
