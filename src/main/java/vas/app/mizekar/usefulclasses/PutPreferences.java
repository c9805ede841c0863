/*
 * Writes one string under a key to the private preferences file that GetPreferences reads.
 */
package vas.app.mizekar.usefulclasses;

import android.content.Context;
import android.content.SharedPreferences;

import vas.app.mizekar.R;

public class PutPreferences {

    Context context;

    public PutPreferences(Context context) {
        this.context = context;
    }

    SharedPreferences appPrefs;

    public void putValue(String ValueName, String Value) {


        appPrefs = context.getSharedPreferences("dev.app.moodzik", Context.MODE_PRIVATE);

        addPreferencesFromResource(R.xml.apppreferences);


        // Save user preferences. We need an Editor object to make changes.
        SharedPreferences.Editor prefsEditor = appPrefs.edit();

        prefsEditor.putString(ValueName, Value);
        // commit writes synchronously, so a getValue call made after putValue returns sees the new
        // value.
        prefsEditor.commit();
    }

    private void addPreferencesFromResource(int apppreferences) {
    }
}
