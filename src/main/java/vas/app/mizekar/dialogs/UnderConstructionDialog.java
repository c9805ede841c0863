/*
 * onCreateView inflates the layout, removes the title bar and then has DefineViews turn the Ok
 * text view into the button that dismisses the dialog.
 */
package vas.app.mizekar.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import vas.app.mizekar.R;
import vas.app.mizekar.usefulclasses.TextViewFont;
import vas.app.mizekar.usefulclasses.UsableFunctions;

/**
 * Tells the user that this part of the app is not ready yet. Its only button closes it.
 */
public class UnderConstructionDialog extends DialogFragment {
    View view ;
    TextViewFont Ok ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.under_construction_dialog, container, false);
        setWindowSetting();
        DefineViews();
        return view ;
    }

    public void DefineViews(){
        Ok = (TextViewFont)view.findViewById(R.id.Ok);
        // The ripple background is set only when UsableFunctions.checkAndroidVersion(19) is true;
        // otherwise the layout's own background stays.
        if (UsableFunctions.checkAndroidVersion(19))
            Ok.setBackgroundResource(R.drawable.ripple);
        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setWindowSetting(){
        // The title feature is removed here, inside onCreateView, because it must be requested
        // before the dialog's content is added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
}
