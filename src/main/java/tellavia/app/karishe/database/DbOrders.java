/*
 * Wraps a local SQLite database reached through DatabaseHelper and offers small helpers for
 * setting variables, popup flags and notification rows. Callers construct it, call
 * createDatabase() to prepare the file and add missing rows, then call open() before any query
 * method, because every query goes through mDb, which only open() assigns. Setting variables are
 * keyed by Name and updated in place. Notifications come back column-wise, as nine parallel lists
 * in which the same index is the same row.
 */
package tellavia.app.karishe.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

public class DbOrders {

	private final Context mContext;
	/**
	 * Handle used by every query method; it stays null until open() runs, so queries before open()
	 * fail with a NullPointerException.
	 */
	private SQLiteDatabase mDb;
	private DatabaseHelper mDbHelper;
	/**
	 * Tag used for the Log calls in createDatabase() and open().
	 */
	protected static final String TAG = "DataAdapter";

	public DbOrders(Context context) {
		this.mContext = context;

		mDbHelper = new DatabaseHelper(mContext);
		
	}

	/**
	 * An IOException from the helper is logged and rethrown as an Error, which handlers for
	 * Exception do not catch. CheckForNewTables() opens and closes the database by itself, so the
	 * caller still has to call open() afterwards before querying.
	 */
	public DbOrders createDatabase() throws SQLException {
		try {
			mDbHelper.createDataBase();
		} catch (IOException mIOException) {
			Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
			throw new Error("UnableToCreateDatabase");
		}
		CheckForNewTables();
		return this;
	}

	/**
	 * mDb ends up as the helper's readable database, obtained after the helper's own
	 * openDataBase() and close(). A SQLException from any of these steps is logged and rethrown
	 * unchanged.
	 */
	public DbOrders open() throws SQLException {

		try {
			mDbHelper.openDataBase();
			mDbHelper.close();
			mDb = mDbHelper.getReadableDatabase();
		} catch (SQLException mSQLException) {
			Log.e(TAG, "open >>" + mSQLException.toString());
			throw mSQLException;
		}
		return this;
	}

	/**
	 * Only the helper is closed; mDb keeps its reference, so open() must run again before more
	 * queries.
	 */
	public void close() {
		mDbHelper.close();
	}
	/**
	 * Runs each data top-up step in order; each step opens and closes the database on its own.
	 */
	public void CheckForNewTables(){

		updates_ver_1_0_0();

	}
	/**
	 * Ensures the ProfilePhoto setting row exists, starting with an empty value, and leaves the
	 * database closed.
	 */
	public void updates_ver_1_0_0(){
		open();

		insertNewSettingVariable("ProfilePhoto","");


		close();
	}
	/**
	 * COUNT(*) always yields exactly one row, so Count ends up non-null and the loop runs once.
	 * The insert happens only when that count is 0, which makes repeated calls harmless. For
	 * example, an absent "ProfilePhoto" gives "0" and is inserted with ""; a second call gives "1"
	 * and inserts nothing. id is passed as null, and an existing row's Value is never overwritten.
	 */
	public void insertNewSettingVariable(String Name,String Value){
		String Count = null;
		String sql = "SELECT Count(*) FROM SettingVariables where Name = ?";
		Cursor mCur = mDb.rawQuery(sql, new String[]{String.valueOf(Name)});
		if (mCur.moveToFirst()) {
			do {
				Count = mCur.getString(mCur.getColumnIndex("Count(*)"));
			} while (mCur.moveToNext());
		}
		mCur.close();
		if(Integer.valueOf(Count) == 0){
			sql = "INSERT INTO SettingVariables " + "(id, Name,  Value) VALUES (null,  ? , ?)";
			mDb.execSQL(sql, new Object[]{Name, Value});
		}

	}

	/**
	 * Adds the ID as a row of Popups. Any exception is swallowed, so a duplicate ID or a missing
	 * table leaves the call without effect.
	 */
	public void setPopupDisable(String ID) {
		try{
			mDb.execSQL("insert into Popups (ID) values (?)", new Object[]{ID});
		}catch (Exception exx) {

		}
	}

	/**
	 * Removes the row for the ID; an ID that is not stored changes nothing.
	 */
	public void setPopupEnable(String ID) {
		mDb.execSQL("delete from Popups where ID=?", new Object[]{ID});
	}

	/**
	 * Returns true only when a Popups row with the ID exists. If the query fails because the table
	 * does not exist, the table is created here with ID as a unique primary key, and the result is
	 * false.
	 */
	public Boolean checkPopup(String ID) {
		Integer rowCount = 0;
		try {
			Cursor mCur = mDb.rawQuery("select ID from Popups where ID=?",
					new String[]{String.valueOf(ID)});
			rowCount = mCur.getCount();
			mCur.close();
		}catch(Exception exx){

			if(exx.getMessage().contains("no such table")){
				String sql = "CREATE TABLE `Popups` (\n" +
						"\t`ID`\tINTEGER UNIQUE,\n" +
						"\tPRIMARY KEY(`ID`)\n" +
						");";
				mDb.execSQL(sql);
			}
		}

			// rowCount stays 0 whenever the query threw, so any failure reads as false.
			return rowCount>0 ? true : false;
	}
	/**
	 * Only updates an existing row; a Name that insertNewSettingVariable never added is left
	 * absent and nothing changes.
	 */
	public void setSettingVariable(String ValueName, String Value){
		mDb.execSQL("update SettingVariables set Value = ? where Name = ?", new Object[]{Value, ValueName});
	}
	/**
	 * Returns the Value of the last matching row, or null when no row has that Name.
	 */
	public String getSettingVariable(String VariableName){
		String Value =null;
		String sql = "SELECT Value FROM SettingVariables where Name = ? ";
		Cursor mCur = mDb.rawQuery(sql, new String[]{String.valueOf(VariableName)});
		if (mCur.moveToFirst()) {
			do {
				Value = mCur.getString(mCur.getColumnIndex("Value"));
			} while (mCur.moveToNext());
		}
		mCur.close();
		return Value;
	}
	/**
	 * Rows are read newest id first. The outer list always holds nine lists in the order id,
	 * NotificationId, Unclick, Text, SourceUserCover, SourceUserId, ObjectType, ObjectId, Date. An
	 * empty table gives nine empty lists.
	 */
	public ArrayList<ArrayList<String>> getAllNotifications(){
		ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();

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

			} while (mCur.moveToNext());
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
	/**
	 * Same nine-list layout as getAllNotifications, but only rows with id above LastId, in
	 * ascending order. For example, LastId "5" with stored ids 3 to 7 returns the rows 6 and then
	 * 7.
	 */
	public ArrayList<ArrayList<String>> getNewNotifications(String LastId){
		ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();

		ArrayList<String> id = new ArrayList<>();
		ArrayList<String> NotificationId = new ArrayList<>();
		ArrayList<String> Unclick = new ArrayList<>();
		ArrayList<String> Text = new ArrayList<>();
		ArrayList<String> SourceUserCover = new ArrayList<>();
		ArrayList<String> SourceUserId = new ArrayList<>();
		ArrayList<String> ObjectType = new ArrayList<>();
		ArrayList<String> ObjectId = new ArrayList<>();
		ArrayList<String> Date = new ArrayList<>();
		String sql = "SELECT * FROM Notifications where id > ? order by id ";

		Cursor mCur = mDb.rawQuery(sql, new String[]{String.valueOf(LastId)});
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

			} while (mCur.moveToNext());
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
