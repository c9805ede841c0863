/*
 * Shows one help slide from the fragment arguments: it sets the slide text, then asks
 * UsableFunctions for the cached image by id and image. When a bitmap comes back, it becomes the
 * frame's background. Otherwise the image is downloaded into the cache on a new thread, and the
 * frame keeps the background its layout gives it.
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

public class First extends Fragment {

    View view;
    String text;
    String image;
    String id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.first_help_first, container, false);

        // The arguments must be set and carry "img", "text" and "id", because getArguments()
        // returns null when no Bundle was supplied.
        this.image = getArguments().getString("img");
        this.text = getArguments().getString("text");
        this.id = getArguments().getString("id");

        FrameLayout img = (FrameLayout) view.findViewById(R.id.img);
        TextViewFont stext = (TextViewFont) view.findViewById(R.id.slideText);
        stext.setText(this.text);


        Bitmap cacheImage = UsableFunctions.getImageFileFromCache(id,getContext(),image);
        if (cacheImage != null && !cacheImage.equals("")){

            BitmapDrawable background = new BitmapDrawable(getResources(), cacheImage);
            img.setBackground(background);

        }else {

            // The download runs on a thread of its own so onCreateView returns without waiting for
            // it.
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
