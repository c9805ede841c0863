/*
 * Shows one help slide. It inflates the shared first_help_first layout and puts the "text"
 * argument in the slide text view. If the image cache returns a bitmap, that bitmap becomes the
 * image frame's background. Otherwise a background thread is started to download the image into
 * the cache.
 */
package vas.app.mizekar.activities.first_time_help.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import vas.app.mizekar.R;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class Fourth extends Fragment {
    View view;
    String image;
    String text;
    String id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.first_help_first, container, false);

        // All three arguments come from getArguments(), so the fragment must be created with a
        // Bundle holding "img", "text" and "id". Without one, these calls throw a
        // NullPointerException.
        this.image = getArguments().getString("img");
        this.text = getArguments().getString("text");
        this.id = getArguments().getString("id");

        FrameLayout img = (FrameLayout) view.findViewById(R.id.img);
        TextViewFont stext = (TextViewFont) view.findViewById(R.id.slideText);
        stext.setText(this.text);

        // The id, context and image name are passed together. A null result takes the download
        // branch below.
        Bitmap cacheImage = UsableFunctions.getImageFileFromCache(id,getContext(),image);
        if (cacheImage != null && !cacheImage.equals("")){

            BitmapDrawable background = new BitmapDrawable(getResources(), cacheImage);
            img.setBackground(background);

        }else {

            // The download runs on its own thread, so onCreateView returns the view without
            // waiting for it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    UsableFunctions.downloadImageFileToCache(id,getContext(),image);
                }
            }).start();

        }

        return view;
    }

}
