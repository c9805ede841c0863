/*
 * onCreateView reads the four arguments first, then setWindowSetting uses ForceDownload to decide
 * whether the dialog can be cancelled. DefineViews fills in the title and description and wires
 * Download to open Link in whatever app handles it. A forced dialog stays on screen after the link
 * opens.
 */
package vas.app.mizekar.dialogs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import vas.app.mizekar.R;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.TextViewFontBold;
import vas.app.mizekar.usefulclasses.UsableFunctions;

/**
 * Offers the newer version UpdateClass found on the server. The button opens its Link. With
 * ForceDownload "true" the dialog can't be closed, so the old version can't be used any more.
 */
public class UpdateDialog extends DialogFragment {
    View view ;
    TextViewFontBold TitleText ;
    TextViewFont DescriptionText, Download ;
    String Version, Description, Link, ForceDownload;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.update_dialog, container, false);
        // All four arguments are read before setWindowSetting runs, because isForced depends on
        // ForceDownload already being set.
        Version = getArguments().getString("Version");
        Description = getArguments().getString("Description");
        Link = getArguments().getString("Link");
        ForceDownload = getArguments().getString("ForceDownload");
        setWindowSetting();
        DefineViews();
        return view ;
    }

    public void DefineViews(){
        TitleText = (TextViewFontBold)view.findViewById(R.id.Title);
        DescriptionText = (TextViewFont)view.findViewById(R.id.description);
        Download = (TextViewFont)view.findViewById(R.id.Download);
        // The title is a fixed Persian prefix followed by the Version argument as given.
        TitleText.setText("نسخه جدید " + Version);
        DescriptionText.setText(Description);
        if (UsableFunctions.checkAndroidVersion(19))
            Download.setBackgroundResource(R.drawable.ripple);
        Download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Link)));
                // Only a non-forced dialog closes here. A forced one stays open, so the user sees
                // it again on returning to the app.
                if (!isForced())
                    dismiss();
            }
        });
    }

    boolean isForced(){
        // The comparison ignores case and is called on the constant, so a null ForceDownload
        // counts as not forced. "True" and "TRUE" force the dialog, while "false", "1" or a
        // missing value do not.
        return "true".equalsIgnoreCase(ForceDownload);
    }

    public void setWindowSetting(){
        // When forced, setCancelable(false) stops both the back key and a tap outside from closing
        // the dialog.
        setCancelable(!isForced());
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
}
