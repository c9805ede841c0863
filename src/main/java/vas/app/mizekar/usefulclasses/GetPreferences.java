/*
 * Reads a string from the private preferences file that PutPreferences also writes; getValue uses
 * its context argument, not the stored field, and returns "" when the key is missing.
 */
package vas.app.mizekar.usefulclasses;

import android.content.Context;
import android.content.SharedPreferences;

import vas.app.mizekar.R;

public class GetPreferences {

    Context context;

    public GetPreferences(Context context) {
        this.context = context;
    }


    SharedPreferences appPrefs;

    public String getValue(Context context, String ValueName) {
        addPreferencesFromResource(R.xml.apppreferences);

        appPrefs = context.getSharedPreferences("dev.app.moodzik", Context.MODE_PRIVATE);

        return appPrefs.getString(ValueName, "");
    }

    private void addPreferencesFromResource(int apppreferences) {
    }
}
