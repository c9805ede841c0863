package vas.app.mizekar.classes;

import android.content.Context;

import vas.app.mizekar.database.DbOrders;

/**
 * Tells whether the user has stored a first and last name. The guest reset writes "0", so null,
 * "" and "0" all count as missing.
 */
public class CheckIfNameInserted {
    Context context;

    public CheckIfNameInserted(Context context) {
        this.context = context;
    }

    public boolean isNameInserted() {
        DbOrders dbOrders = new DbOrders(context);
        dbOrders.open();
        String FirstName = dbOrders.getSettingVariable("FirstName");
        String LastName = dbOrders.getSettingVariable("LastName");
        dbOrders.close();
        return isFilled(FirstName) && isFilled(LastName);
    }

    private boolean isFilled(String value) {
        return value != null && !value.equals("") && !value.equals("0");
    }
}
