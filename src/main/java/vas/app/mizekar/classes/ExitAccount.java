package vas.app.mizekar.classes;

import android.content.Context;

import vas.app.mizekar.database.DbOrders;

/**
 * Signs the user out: the stored account is reset to the guest values LoginRegisterHome writes,
 * and the token and password are cleared, so SplashScreen finds UserID "0" on the next start.
 */
public class ExitAccount {
    Context context;

    public ExitAccount(Context context) {
        this.context = context;
    }

    public void exit() {
        DbOrders dbOrders = new DbOrders(context);
        dbOrders.open();
        dbOrders.setSettingVariable("UserID", "0");
        dbOrders.setSettingVariable("MobileNumber", "0");
        dbOrders.setSettingVariable("FirstName", "0");
        dbOrders.setSettingVariable("LastName", "0");
        dbOrders.setSettingVariable("Username", "0");
        dbOrders.setSettingVariable("EmailAddress", "0");
        dbOrders.setSettingVariable("ProfilePhoto", "0");
        dbOrders.setSettingVariable("Token", "0");
        dbOrders.setSettingVariable("Password", "");
        dbOrders.close();
    }
}
