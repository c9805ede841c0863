/*
 * Compares a version string from the server with a hard-coded current version. When the server's
 * version is higher, it shows an UpdateDialog whose string arguments are the version, description,
 * link, force-download flag and current version.
 */
package vas.app.mizekar.classes;

import android.content.Context;
import android.os.Bundle;

import vas.app.mizekar.dialogs.UpdateDialog;
import vas.app.mizekar.usefulclasses.UsableFunctions;

public class UpdateClass {
    Context context;
    String Version, Description, Link, ForceDownload;

    public UpdateClass(Context context, String version, String description, String link, String forceDownload) {
        this.context = context;
        Version = version;
        Description = description;
        Link = link;
        ForceDownload = forceDownload;
    }

    public void CheckVersion() {

        String CurrentVersion = "0.9.99-mz";

        // Both versions are compared by their digits alone: "0.9.99-mz" becomes "0999", parsed as
        // 999, so a server version "1.0.00" (digits "1000", parsed as 1000) shows the dialog. A
        // version with no digits leaves an empty string, which parseInt rejects with
        // NumberFormatException.
        CurrentVersion = CurrentVersion.replaceAll("[^\\d]", "");

        String WebVersion = Version.replaceAll("[^\\d]", "");
        Integer CurrentVersionInt = Integer.parseInt(CurrentVersion);
        Integer WebVersionInt = Integer.parseInt(WebVersion);

        if (CurrentVersionInt < WebVersionInt) {

            UpdateDialog dialog = new UpdateDialog();
            Bundle bundle = new Bundle();
            bundle.putString("Version", Version);
            bundle.putString("Description", Description);
            bundle.putString("Link", Link);
            bundle.putString("ForceDownload", ForceDownload);
            // The dialog receives the digit-only form, "0999", not the dotted string.
            bundle.putString("CurrentVersion", CurrentVersion);

            dialog.setArguments(bundle);

            UsableFunctions.ShowDialogs(dialog, context);

        }
    }
}
