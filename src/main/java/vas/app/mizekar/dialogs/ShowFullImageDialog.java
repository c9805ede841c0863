/*
 * onCreateView inflates the layout, reads the image address, drops the title bar and then lets
 * DefineViews have Picasso load the address into the ImageView.
 */
package vas.app.mizekar.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import vas.app.mizekar.R;

/**
 * Shows a profile photo at full size. The "PhotoUrl" argument is the image's address.
 */
public class ShowFullImageDialog extends DialogFragment {
    View view ;
    ImageView image ;
    String PhotoUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.show_full_image_dialog, container, false);
        // The caller must set arguments, because getArguments() returns null without them and this
        // line would throw.
        PhotoUrl = getArguments().getString("PhotoUrl");
        setWindowSetting();
        DefineViews();
        return view ;
    }

    public void DefineViews(){
        image = (ImageView)view.findViewById(R.id.image);
        Picasso.with(getActivity()).load(PhotoUrl).into(image);
    }

    public void setWindowSetting(){
        // requestFeature has to run before the dialog's content is set, which is why it is called
        // from onCreateView and not later.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
}
