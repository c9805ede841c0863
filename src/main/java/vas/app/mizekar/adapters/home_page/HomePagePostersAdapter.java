/*
 * Builds each ViewPager page in code: a full-width image loaded by Picasso with a single line of
 * white text laid over its bottom. Pages are indexed into parallel lists, where Id sets the page
 * count and ImageUrl and Text need an entry at every page position. instantiateItem adds the
 * page's FrameLayout to the pager and returns that same view as the page key, isViewFromObject
 * matches views against that key, and destroyItem removes it when the pager drops the page.
 */
package vas.app.mizekar.adapters.home_page;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import vas.app.mizekar.R;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class HomePagePostersAdapter extends PagerAdapter {

    Context context;
    ArrayList<String> Id;
    ArrayList<String> ImageUrl;
    ArrayList<String> Text;
    ArrayList<String> Type;
    ArrayList<String> PostId;
    ArrayList<String> CatId;
    ArrayList<String> Link;

    /**
     * Keeps the given list references; a change to Id alters getCount, which the pager picks up
     * after notifyDataSetChanged.
     */
    public HomePagePostersAdapter(Context context, ArrayList<String> Id, ArrayList<String> ImageUrl, ArrayList<String> Text, ArrayList<String> Type, ArrayList<String> PostId, ArrayList<String> CatId, ArrayList<String> Link)  {
        this.context = context;
        this.Id = Id;
        this.ImageUrl = ImageUrl;
        this.Text = Text;
        this.Type = Type;
        this.PostId = PostId;
        this.CatId = CatId;
        this.Link = Link;
    }

    @Override
    public int getCount() {
        return Id.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key; a key that isn't
        // a FrameLayout throws ClassCastException.
        return view == ((FrameLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        FrameLayout frameLayout = new FrameLayout(context, null);
        frameLayout.setLayoutParams(params);
        if (UsableFunctions.checkAndroidVersion(19)) {
            frameLayout.setBackgroundResource(R.drawable.ripple);
        }
        // Initialize the photo params
        LinearLayout.LayoutParams lpPhoto = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Make the ImageView
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(lpPhoto);
        // Make its params
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // With adjustViewBounds and a wrap_content height, the image's height follows its aspect
        // ratio instead of a fixed size.
        imageView.setAdjustViewBounds(true);
        // set image
        Picasso.with(context).load(ImageUrl.get(position)).into(imageView);
        // make main layout
        LinearLayout LLOrganMain = new LinearLayout(context, null);
        LinearLayout.LayoutParams lpLLOrganMain = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LLOrganMain.setLayoutParams(lpLLOrganMain);
        LLOrganMain.setOrientation(LinearLayout.VERTICAL);
        // Bottom gravity pushes the text row to the lower edge of this overlay, which fills the
        // whole frame.
        LLOrganMain.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
        // Initialize the title params
        LinearLayout.LayoutParams lpTVTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpTVTitle.setMargins(0, 0, 0, 0);
        // Make it to TextView
        TextViewFontBold textViewFont = new TextViewFontBold(context, null);
        textViewFont.setText(Text.get(position));
        textViewFont.setTextColor(Color.parseColor("#ffffff"));
        textViewFont.setLayoutParams(lpTVTitle);
        // Make its params
        textViewFont.setPadding(UsableFunctions.integerToDp(context, 10), UsableFunctions.integerToDp(context, 10), UsableFunctions.integerToDp(context, 10), UsableFunctions.integerToDp(context, 10));
        // Long text stays on one line instead of growing the overlay upward over the image.
        textViewFont.setSingleLine(true);
        // Set in sp, so the size scales with the device's font size setting.
        textViewFont.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textViewFont.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        // FrameLayout draws children in the order added, so the image goes in first and the text
        // overlay is drawn on top of it.
        frameLayout.addView(imageView);
        LLOrganMain.addView(textViewFont);
        frameLayout.addView(LLOrganMain);
        // Listener does nothing yet
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        ((ViewPager) container).addView(frameLayout, 0);

        // The container was cast to ViewPager above, so this adapter only works inside one; the
        // page was inserted at index 0.
        return frameLayout;
    }

    /**
     * Receives the key returned by instantiateItem and removes that FrameLayout from the same
     * ViewPager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        ((ViewPager) container).removeView((FrameLayout) object);
    }

}
