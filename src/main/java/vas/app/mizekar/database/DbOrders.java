/*
 * Keeps settings, popup flags and notifications in a local SQLite database, and every query method
 * goes through the one handle mDb. A caller builds the object, calls createDatabase once, then
 * calls open before any query and close afterwards. createDatabase opens, seeds a setting and
 * closes again on its own, so open is still needed after it. Settings are name/value rows, popups
 * are a set of IDs in a Popups table that checkPopup creates on demand, and notifications come
 * back as parallel column lists.
 */
package vas.app.mizekar.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

public class DbOrders {

    protected static final String TAG = "DataAdapter";

    private final Context mContext;
    /**
     * Set by open and read by every query method; it stays null until open has run, so a query
     * called first fails.
     */
    private SQLiteDatabase mDb;

    private DatabaseHelper mDbHelper;

    public  DbOrders(Context context) {
        this.mContext = context;
        mDbHelper = new DatabaseHelper(mContext);
    }

    /**
     * Turns an IOException from the helper into an Error, which a caller's catch of Exception does
     * not intercept, and then applies the one-time setting seed.
     */
    public DbOrders createDatabase() throws SQLException {
        try {
            mDbHelper.createDataBase();
        } catch (IOException mIOException) {
            Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
            throw new Error("UnableToCreateDatabase");
        }
        // CheckForNewTables opens and closes by itself, so the object is closed when this returns.
        CheckForNewTables();
        return this;
    }

    public DbOrders open() throws SQLException {
        try {
            mDbHelper.openDataBase();
            mDbHelper.close();
            // mDb keeps only the handle from getReadableDatabase, and the writes in this class
            // also go through that handle.
            mDb = mDbHelper.getReadableDatabase();
        } catch (SQLException mSQLException) {
            Log.e(TAG, "open >>"+ mSQLException.toString());
            // Logged and rethrown, so the caller still sees the failure.
            throw mSQLException;
        }
        return this;
    }

    public void close() {
        mDbHelper.close();
    }

    public void CheckForNewTables() {
        updates_ver_1_0_0();
    }

    /**
     * Seeds ProfilePhoto with an empty value only when no row has that name, so a stored photo
     * setting survives each run.
     */
    public void updates_ver_1_0_0(){
                this.open();
                this.insertNewSettingVariable("ProfilePhoto" , "");
                this.close();
    }

    /**
     * Counts the rows with this name and inserts only when the count is zero, so a second call
     * with the same name keeps the first value. The count is read as text from the Count(*) column
     * and parsed before the comparison.
     */
    public void insertNewSettingVariable(String Name , String Value) {
        String Count = null;
        String sql = "SELECT Count(*) FROM SettingVariables " + "where Name = ?";
        Cursor mCur = mDb.rawQuery(sql, new String[]{String.valueOf(Name)});
        if (mCur.moveToFirst()) {
            do {
                Count = mCur.getString(mCur.getColumnIndex("Count(*)"));
            } while  (mCur.moveToNext());
        }
        mCur.close();
        if (Integer.valueOf(Count) == 0){
            sql = "INSERT INTO SettingVariables (id, Name,  Value) VALUES (null, ?, ?)";
            mDb.execSQL(sql, new Object[]{Name, Value});
        }
    }

    public void setPopupDisable(String ID) {
        try {
        // With Popups as checkPopup creates it, ID is unique, so disabling the same ID twice makes
        // the insert fail, and the empty catch turns that into a no-op.
        String sql = "insert into Popups (ID) values (?)";
        mDb.execSQL(sql, new Object[]{ID});
        }catch (Exception ex){

        }
    }

    public void setPopupEnable(String id) {
        String sql2 = "delete from Popups where ID=?";
        mDb.execSQL(sql2, new Object[]{id});
    }

    /**
     * Returns true when a row for this ID exists, which holds after setPopupDisable and until
     * setPopupEnable. If the query fails because Popups is missing, the table is created and the
     * result is false, since rowCount stays 0.
     */
    public Boolean checkPopup(String ID) {
        Integer rowCount = 0;
        try {
            String s = "select ID from Popups where ID=?";
            Cursor c = mDb.rawQuery(s, new String[]{String.valueOf(ID)});
            rowCount = c.getCount();
            c.close();
        }catch (Exception ex){
            if (ex.getMessage().contains("no such table")) {
                String sql = "CREATE TABLE `Popups` (\n" +
                        "\t`ID`\tINTEGER UNIQUE,\n" +
                        "\tPRIMARY KEY(`ID`)\n" +
                        ");";
                mDb.execSQL(sql);
            }
        }
        if (rowCount > 0)
            return true;
        else
            return false;
    }

    /**
     * Only updates existing rows, so nothing changes for a name that was never added; names are
     * seeded through insertNewSettingVariable first.
     */
    public void setSettingVariable(String ValueName , String Value) {
        String sql2 = "update SettingVariables set Value = ? where Name = ?";
        mDb.execSQL(sql2, new Object[]{Value, ValueName});
    }

    /**
     * Returns the Value of the last matching row, or null when no row has that name.
     */
    public String getSettingVariable(String VariableName) {
        String Value = null;
        String sql = "SELECT Value FROM SettingVariables " + "where Name = ? ";
        Cursor mCur = mDb.rawQuery(sql, new String[]{String.valueOf(VariableName)});
        if (mCur.moveToFirst()) {
            do {
                Value = mCur.getString(mCur.getColumnIndex("Value"));
            } while  (mCur.moveToNext());
        }
        mCur.close();
        return Value;
    }


    /**
     * Returns the table column by column as nine lists, in the order id, NotificationId, Unclick,
     * Text, SourceUserCover, SourceUserId, ObjectType, ObjectId, Date. Index i in each list
     * belongs to the same row. Rows come newest id first, and an empty table gives nine empty
     * lists.
     */
    public ArrayList<ArrayList<String>> getAllNotifications() {
        ArrayList<ArrayList<String>> list = new ArrayList<>();
        ArrayList<String> id = new ArrayList<>();
        ArrayList<String> NotificationId = new ArrayList<>();
        ArrayList<String> Unclick = new ArrayList<>();
        ArrayList<String> Text = new ArrayList<>();
        ArrayList<String> SourceUserCover = new ArrayList<>();
        ArrayList<String> SourceUserId = new ArrayList<>();
        ArrayList<String> ObjectType = new ArrayList<>();
        ArrayList<String> ObjectId = new ArrayList<>();
        ArrayList<String> Date = new ArrayList<>();
        String sql = "SELECT * FROM Notifications order by id desc";
        Cursor mCur = mDb.rawQuery(sql, null);
        if (mCur.moveToFirst()) {
            do {
                id.add(mCur.getString(mCur.getColumnIndex("id")));
                NotificationId.add(mCur.getString(mCur.getColumnIndex("NotificationId")));
                Unclick.add(mCur.getString(mCur.getColumnIndex("Unclick")));
                Text.add(mCur.getString(mCur.getColumnIndex("Text")));
                SourceUserCover.add(mCur.getString(mCur.getColumnIndex("SourceUserCover")));
                SourceUserId.add(mCur.getString(mCur.getColumnIndex("SourceUserId")));
                ObjectType.add(mCur.getString(mCur.getColumnIndex("ObjectType")));
                ObjectId.add(mCur.getString(mCur.getColumnIndex("ObjectId")));
                Date.add(mCur.getString(mCur.getColumnIndex("Date")));

            } while  (mCur.moveToNext());
        }
        mCur.close();
        list.add(id);
        list.add(NotificationId);
        list.add(Unclick);
        list.add(Text);
        list.add(SourceUserCover);
        list.add(SourceUserId);
        list.add(ObjectType);
        list.add(ObjectId);
        list.add(Date);
        return list;
    }

    public ArrayList<ArrayList<String>> getNewNotifications(String LastId) {
        ArrayList<ArrayList<String>> list = new ArrayList<>();
        ArrayList<String> id = new ArrayList<>();
        ArrayList<String> NotificationId = new ArrayList<>();ArrayList<String> Unclick = new ArrayList<>();
        ArrayList<String> Text = new ArrayList<>();
        ArrayList<String> SourceUserCover = new ArrayList<>();
        ArrayList<String> SourceUserId = new ArrayList<>();
        ArrayList<String> ObjectType = new ArrayList<>();
        ArrayList<String> ObjectId = new ArrayList<>();
        ArrayList<String> Date = new ArrayList<>();
        // LastId is joined into the SQL text, so it must be a plain number. With LastId 40 the
        // lists hold ids 41, 42 and so on in ascending order, the reverse of getAllNotifications,
        // in the same nine-list layout.
        String sql = "SELECT * FROM Notifications where id > "+LastId+" order by id ";
        Cursor mCur = mDb.rawQuery(sql, null);
        if (mCur.moveToFirst()) {
            do {
                id.add(mCur.getString(mCur.getColumnIndex("id")));
                NotificationId.add(mCur.getString(mCur.getColumnIndex("NotificationId")));
                Unclick.add(mCur.getString(mCur.getColumnIndex("Unclick")));
                Text.add(mCur.getString(mCur.getColumnIndex("Text")));
                SourceUserCover.add(mCur.getString(mCur.getColumnIndex("SourceUserCover")));
                SourceUserId.add(mCur.getString(mCur.getColumnIndex("SourceUserId")));
                ObjectType.add(mCur.getString(mCur.getColumnIndex("ObjectType")));
                ObjectId.add(mCur.getString(mCur.getColumnIndex("ObjectId")));
                Date.add(mCur.getString(mCur.getColumnIndex("Date")));
            } while  (mCur.moveToNext());
        }
        mCur.close();
        list.add(id);
        list.add(NotificationId);
        list.add(Unclick);
        list.add(Text);
        list.add(SourceUserCover);
        list.add(SourceUserId);
        list.add(ObjectType);
        list.add(ObjectId);
        list.add(Date);
        return list;
    }


}
