/*
 * Reads saved strings by key from the private preferences file that PutPreferences writes.
 */
package tellavia.app.karishe.usefulclasses;

import android.content.Context;
import android.content.SharedPreferences;

import vas.app.mizekar.R;

public class GetPreferences {
    Context context;
    SharedPreferences appPrefs;

    public GetPreferences(Context context) {
        this.context = context;
    }

    /**
     * Uses the context argument, not the stored field; a key that was never saved yields an empty
     * string.
     */
    public String getValue(Context context, String ValueName) {
        addPreferencesFromResource(R.xml.apppreferences);
        appPrefs = context.getSharedPreferences("example.app.prefs", Context.MODE_PRIVATE);
        return appPrefs.getString(ValueName, "");
    }

    private void addPreferencesFromResource(int apppreferences) {
    }
}
