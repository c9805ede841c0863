/*
 * Asks the user to confirm leaving the current flow and, if they confirm, returns to the main
 * screen. CancelIt builds an alert whose title comes from a string resource and whose message is
 * the title argument. The positive button finishes each non-null activity in previousActivities,
 * opens MainActivity, fades, and then finishes currentActivity. The negative button only dismisses
 * the dialog.
 */
package vas.app.mizekar.usefulclasses;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

import vas.app.mizekar.R;
import vas.app.mizekar.activities.MainActivity;

public class CancelClass {

    public static void CancelIt(String title, String sourcePage, final Activity currentActivity, final ArrayList<AppCompatActivity> previousActivities) {
        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
        builder = new AlertDialog.Builder(currentActivity);
        builder.setTitle(R.string.cancel_title);
        builder.setMessage(title);
        builder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                try {
                    // Close every activity that led here, then return to the main screen
                    for (Activity item : previousActivities) {
                        // Null slots in the list are skipped, so callers may pass a list with
                        // gaps.
                        if (null != item)
                            item.finish();
                    }
                    currentActivity.startActivity(new Intent().setComponent(new ComponentName(currentActivity.getPackageName(), MainActivity.class.getName())));
                    // Called right after startActivity so that the fade replaces the default
                    // transition for this launch.
                    currentActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    currentActivity.finish();
                    dialog.dismiss();
                } catch (Exception e) {

                }
            }
        });

        builder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();

        alert.show();
    }
}
