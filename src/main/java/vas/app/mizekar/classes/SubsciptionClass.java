/*
 * Shows a SubscribeDialog with the message given at construction. CheckSubsciption puts the
 * message under the "Message" key of the dialog's argument bundle and passes the dialog with the
 * stored context to UsableFunctions.ShowDialogs.
 */
package vas.app.mizekar.classes;

import android.content.Context;
import android.os.Bundle;

import vas.app.mizekar.dialogs.SubscribeDialog;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class SubsciptionClass {
    Context context;
    String Message;

    public SubsciptionClass(Context context, String message) {
        this.context = context;
        Message = message;
    }

    public void CheckSubsciption() {
        SubscribeDialog dialog = new SubscribeDialog();
        Bundle bundle = new Bundle();

        bundle.putString("Message", Message);

        dialog.setArguments(bundle);

        UsableFunctions.ShowDialogs(dialog, context);


    }
}
