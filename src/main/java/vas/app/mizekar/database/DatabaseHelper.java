package vas.app.mizekar.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

/**
 * The app's SQLite file. It is made on first use with the tables DbOrders reads and writes and
 * the setting rows the app only ever updates: a guest (UserID "0", Token "0") with an empty
 * profile. OperatorType starts without a value so the offers menu stores its default. The
 * Popups table is left to DbOrders.checkPopup, which creates it on demand.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "data.db";

    private static final String[][] SETTINGS = {
            {"UserID", "0"}, {"Token", "0"}, {"Password", ""}, {"MobileNumber", ""},
            {"OperatorType", null}, {"FirstName", ""}, {"LastName", ""}, {"Username", ""},
            {"EmailAddress", ""}, {"isFirstTime", "true"}};

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE SettingVariables (id INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT, Value TEXT)");
        db.execSQL("CREATE TABLE Notifications (id INTEGER PRIMARY KEY AUTOINCREMENT, NotificationId TEXT, "
                + "Unclick TEXT, Text TEXT, SourceUserCover TEXT, SourceUserId TEXT, ObjectType TEXT, "
                + "ObjectId TEXT, Date TEXT)");
        for (String[] row : SETTINGS) {
            db.execSQL("INSERT INTO SettingVariables (Name, Value) VALUES (?, ?)", row);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // makes the file and its tables when they are not there yet
    public void createDataBase() throws IOException {
        getWritableDatabase();
    }

    public void openDataBase() {
        getReadableDatabase();
    }
}
