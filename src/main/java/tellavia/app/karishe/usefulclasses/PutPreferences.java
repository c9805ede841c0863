/*
 * Saves a string under a key in the private preferences file that GetPreferences reads, so both
 * must use the same file name.
 */
package tellavia.app.karishe.usefulclasses;

import android.content.Context;
import android.content.SharedPreferences;

import vas.app.mizekar.R;

public class PutPreferences {
    Context context;
    SharedPreferences appPrefs;

    public PutPreferences(Context context) {
        this.context = context;
    }

    public void putValue(String ValueName, String Value) {
        appPrefs = context.getSharedPreferences("example.app.prefs", Context.MODE_PRIVATE);
        addPreferencesFromResource(R.xml.apppreferences);
        SharedPreferences.Editor prefsEditor = appPrefs.edit();
        prefsEditor.putString(ValueName, Value);
        // commit writes synchronously before returning, so a read right after sees the new value.
        prefsEditor.commit();
    }

    private void addPreferencesFromResource(int apppreferences) {
    }
}
