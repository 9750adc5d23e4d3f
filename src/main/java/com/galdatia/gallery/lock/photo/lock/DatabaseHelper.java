/*
 * Stores and queries the data of an app locker in one SQLite file: which apps are locked, app
 * groups, named profiles with their apps and time schedules, Wi-Fi location profiles, and path
 * mappings for the photo and video vaults. Each public method opens the database through the
 * helper, runs one statement, copies what it needs out of the cursor, then closes the cursor and
 * the database before returning, so calls share no open connection or cursor between them. The
 * helper creates no tables itself; onCreateNewTable builds them on demand, with table names from
 * DatabaseManager and column names from Constants. Many results are flattened into strings
 * separated by "#", "#-#" or "-----", which callers split again. Text values built into SQL go
 * through escapeSql; a few methods call others such as getGroupIDfronGroupName or
 * deleteValuesFromTable, which open and close the database on their own.
 */
package com.galdatia.gallery.lock.photo.lock;

import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_DAYS;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_ENABLED_PROFILE;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_FAKEDIALOG;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_GROUPID;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_GROUPNAME;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_ICON;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_IMPORTANT;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_INCLUDED;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_ISGROUP;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_LABEL;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_LAST_OPEN_TIME;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_LOCATION_PROFILEID;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_NAME;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_OPERATION;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_PACKAGE_NAME;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_PHOTO_ENCRYPTED_PATH;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_PHOTO_ORIGINAL_PATH;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_PROFILEID;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_PROFILENAME;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_STARTID;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_START_AMPM;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_START_HOUR;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_START_MINUTE;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_STOPID;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_STOP_AMPM;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_STOP_HOUR;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_STOP_MINUTE;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_VIDEO_ENCRYPTED_PATH;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_VIDEO_ORIGINAL_PATH;
import static com.galdatia.gallery.lock.photo.lock.Constants.APPLICATION_WIFI_SSID;
import static com.galdatia.gallery.lock.photo.lock.DatabaseManager.TABLE_GROUP_APPLICATIONS;
import static com.galdatia.gallery.lock.photo.lock.DatabaseManager.TABLE_GROUP_IDNAME;
import static com.galdatia.gallery.lock.photo.lock.DatabaseManager.TABLE_LOCATION_PROFILES;
import static com.galdatia.gallery.lock.photo.lock.DatabaseManager.TABLE_LOCK_APPLICATIONS;
import static com.galdatia.gallery.lock.photo.lock.DatabaseManager.TABLE_PHOTO_VOLT_DETAILS;
import static com.galdatia.gallery.lock.photo.lock.DatabaseManager.TABLE_PROFILE_IDNAME;
import static com.galdatia.gallery.lock.photo.lock.DatabaseManager.TABLE_PROFILE_LOCKEDAPPLICATION;
import static com.galdatia.gallery.lock.photo.lock.DatabaseManager.TABLE_PROFILE_SCHEDULE_TIMING;
import static com.galdatia.gallery.lock.photo.lock.DatabaseManager.TABLE_VIDEO_VOLT_DETAILS;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Every query method repeats the same steps: open, query, copy out, close. A method that calls
 * another method here lets the inner call open and close the database while its own cursor is
 * still in use.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	// Database version
	private static final int DATABASE_VERSION = 1;

	// Database name
	private static final String DATABASE_NAME = "MyAppLockerApplications.db";

	/**
	 * Opens the default database file with no cursor factory, at the single schema version this
	 * class knows.
	 */
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Same as the default constructor but on a file name the caller chooses; the version is the
	 * same, so version checks behave the same for either file.
	 */
	public DatabaseHelper(Context context, String databaseName) {
		super(context, databaseName, null, DATABASE_VERSION);
	}

	/**
	 * Left empty, so a new database file starts with no tables; each table appears only when
	 * onCreateNewTable is called for it.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	/**
	 * With the version constant at 1, a file created by this helper never reports an older
	 * version, so this does not run; if the version were raised, existing tables would stay as
	 * they are because nothing runs here.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Builds and runs a CREATE TABLE statement from parallel arrays, e.g. names {a, b} with types
	 * {TEXT, INTEGER} give "Create table if not exists T(a TEXT, b INTEGER);". columnTypes must be
	 * at least as long as columnName. It returns without action when isTableExists already finds
	 * the name.
	 */
	public void onCreateNewTable(String tableName, String[] columnName, String[] columnTypes) {

		// if the table with the given tableName does not already exists
		if (!isTableExists(tableName)) {

			// getReadableDatabase hands back the writable connection unless the file can only be
			// opened read-only, which is why the CREATE statement can run on it.
			SQLiteDatabase db = this.getReadableDatabase();

			// sql query string to create the database
			String createTableQuery = "Create table if not exists " + tableName + "(";

			// building our sql query string
			for (int j = 0; j < columnName.length; j++) {

				String tempKeyString = null;
				String tempValueString = columnName[j];
				String tempType = columnTypes[j];

				// Every column but the last ends with ", "; the last closes the parenthesis
				// instead, so two columns give "a TEXT, b INTEGER)". With empty arrays no column
				// is added and the statement stops at "(".
				if (j != (columnName.length - 1)) {

					tempKeyString = tempValueString + " " + tempType + ", ";

				} else {
					tempKeyString = tempValueString + " " + tempType + ")";
				}
				createTableQuery = createTableQuery + tempKeyString;

			}
			createTableQuery = createTableQuery + ";";

			// A malformed statement throws SQLException here; it is printed and not rethrown, so
			// the caller gets no sign that the table is missing, and the finally block still
			// closes the database.
			try {
				db.execSQL(createTableQuery);

			} catch (SQLException e) {
				e.printStackTrace();
			} finally {

				db.close();
			}
		}
	}

	/**
	 * Puts columnNames[i] with columnValues[i] into one ContentValues as text and inserts a single
	 * row. It returns false when insert reports -1 or when anything throws, e.g. a values array
	 * shorter than the names array; a column named twice keeps only its last value.
	 */
	public boolean insertValuesIntoTable(String tableName, String[] columnNames, String[] columnValues) {

		// flag to confirm the error
		boolean isValidData = true;

		// our database instance
		SQLiteDatabase db = this.getWritableDatabase();

		// content values
		ContentValues values = new ContentValues();

		try {
			for (int i = 0; i < columnNames.length; i++) {

				String columnName = columnNames[i];
				String columnValue = columnValues[i];

				values.put(columnName, columnValue);

			}

			// insert gives back the new row ID, or -1 when SQLite rejects the row, e.g. on a
			// constraint conflict.
			long temp = db.insert(tableName, null, values);

			if (temp == -1) {
				isValidData = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
			isValidData = false;
		} finally {
			// Clearing the values and closing the database happen in finally, so they run on both
			// the success and the failure path.
			values.clear();
			db.close();

		}
		return isValidData;

	}

	/**
	 * Copies every app row of one group from the group table into the locked-apps table with
	 * INSERT ... SELECT. The target has no column list, so the eight selected columns must match
	 * the locked-apps table in count and order. The argument is compared against the group ID
	 * column.
	 */
	public void insertProfileapplicationInLockedTable(String Profile) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "INSERT INTO " + TABLE_LOCK_APPLICATIONS + " SELECT " + APPLICATION_LABEL + "," + APPLICATION_NAME + "," + APPLICATION_PACKAGE_NAME + "," + APPLICATION_ICON + "," + APPLICATION_INCLUDED + "," + APPLICATION_IMPORTANT + "," + APPLICATION_LAST_OPEN_TIME + "," + APPLICATION_FAKEDIALOG + " FROM " + TABLE_GROUP_APPLICATIONS + " WHERE " + APPLICATION_GROUPID + "='" + escapeSql(Profile) + "'";

		try {
			// Errors such as a column-count mismatch are dropped, so a failed copy leaves the
			// locked-apps table unchanged and the caller is not told.
			db.execSQL(selectQuery);

		} catch (Exception e) {
		}

		db.close(); // Closing database connection
	}

	/**
	 * Builds a short label summary of a profile's single-app rows, the ones whose is-group flag is
	 * '0': no rows give "", one row gives its label, two give "A, B", and three or more give the
	 * first two labels plus a count of the rest.
	 */
	public String Howmanyapplicationadded(String profileID) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  " + APPLICATION_PROFILEID + "," + APPLICATION_LABEL + " FROM " + TABLE_PROFILE_LOCKEDAPPLICATION + " WHERE " + APPLICATION_PROFILEID + "='" + escapeSql(profileID) + "' AND " + APPLICATION_ISGROUP + "='0'";
		Cursor cursor = db.rawQuery(selectQuery, null);
		int appcount = cursor.getCount();
		String moreappdescription = "";
		int applablecolumn = cursor.getColumnIndex(APPLICATION_LABEL);

		if (appcount == 1) {
			if (cursor.moveToFirst()) {
				do {
					moreappdescription = cursor.getString(applablecolumn);
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();

		} else if (appcount == 2) {
			if (cursor.moveToFirst()) {
				do {
					moreappdescription = moreappdescription + cursor.getString(applablecolumn) + ", ";
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
			// Cuts off the trailing ", " added after the second label, so "A, B, " becomes "A, B".
			moreappdescription = moreappdescription.substring(0, moreappdescription.length() - 2);
		} else {
			// This branch also handles zero rows: moveToFirst fails and the method returns "".
			if (cursor.moveToFirst()) {
				do {
					moreappdescription = moreappdescription + cursor.getString(applablecolumn) + ", ";
					// Position 1 is the second row, so the loop always stops after two labels when
					// there are three or more rows.
					if (cursor.getPosition() >= 1) {
						moreappdescription = moreappdescription.substring(0, moreappdescription.length() - 2);
						// With 5 rows labelled A to E this gives "A, B#-# +3 more", since 5 - 2 =
						// 3; callers split on "#-#" to separate the names from the count text.
						moreappdescription = moreappdescription + "#-#" + " +" + (appcount - 2) + " more";
						cursor.close();
						db.close();
						return moreappdescription;
					}
				} while (cursor.moveToNext());
			}
			cursor.close();
			db.close();
		}

		return moreappdescription;
	}

	/**
	 * Counts the profile's single-app rows, the ones whose is-group flag is '0', using only
	 * getCount; 0 when the profile has none.
	 */
	public int totalappaddedinprofile(String profileID) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  " + APPLICATION_PROFILEID + " FROM " + TABLE_PROFILE_LOCKEDAPPLICATION + " WHERE " + APPLICATION_PROFILEID + "='" + escapeSql(profileID) + "' AND " + APPLICATION_ISGROUP + "='0'";
		Cursor cursor = db.rawQuery(selectQuery, null);
		int appcount = cursor.getCount();
		cursor.close();
		db.close();
		return appcount;
	}

	/**
	 * Returns group names in table order. The contains check drops repeated names, keeping the
	 * first one seen.
	 */
	public ArrayList<String> getAllDistinctGroup() {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  " + APPLICATION_GROUPNAME + " FROM " + TABLE_GROUP_IDNAME;

		Cursor cursor = db.rawQuery(selectQuery, null);
		ArrayList<String> profilelist = new ArrayList<String>();
		int column = cursor.getColumnIndex(APPLICATION_GROUPNAME);
		if (cursor.moveToFirst()) {
			do {
				if (!profilelist.contains(cursor.getString(column))) {
					profilelist.add(cursor.getString(column));
				}
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		return profilelist;
	}

	/**
	 * Looks up the group ID by name, then counts that group's app rows in the group applications
	 * table; the result comes only from getCount.
	 */
	public int getAllDistinctGroupwithApplicationcount(String groupname) {
		// getGroupIDfronGroupName opens and closes the database on its own before this method
		// opens it again below.
		String groupid = getGroupIDfronGroupName(groupname);
		// The ID is placed in the WHERE clause without quotes, so it is compared as an SQL literal
		// such as a number. A null ID gives "= null", which matches no row, so the count is 0.
		String selectQuery = "SELECT  " + APPLICATION_GROUPID + " FROM " + TABLE_GROUP_APPLICATIONS + " WHERE " + APPLICATION_GROUPID + "=" + groupid;
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);
		int count = cursor.getCount();
		// This loop only moves the cursor and reads nothing; the returned count was already taken
		// from getCount.
		if (cursor.moveToFirst()) {
			while (cursor.moveToNext()) {

			}
		}

		cursor.close();
		db.close();

		return count;
	}

	/**
	 * Same count as the method above, but for a group ID the caller already has; it is placed
	 * unquoted in the WHERE clause in the same way.
	 */
	public int getappcountfromgroupapplicationtable(String groupid) {
		String selectQuery = "SELECT  " + APPLICATION_GROUPID + " FROM " + TABLE_GROUP_APPLICATIONS + " WHERE " + APPLICATION_GROUPID + "=" + groupid;
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.rawQuery(selectQuery, null);
		int count = cursor.getCount();
		if (cursor.moveToFirst()) {
			while (cursor.moveToNext()) {

			}
		}

		cursor.close();
		db.close();

		return count;
	}

	/**
	 * Profile names from the profile ID/name table in row order, with repeated names dropped by
	 * the contains check.
	 */
	public ArrayList<String> getAllDistinctProfile() {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  " + APPLICATION_PROFILENAME + " FROM " + TABLE_PROFILE_IDNAME;

		Cursor cursor = db.rawQuery(selectQuery, null);
		ArrayList<String> profilelist = new ArrayList<String>();
		int column = cursor.getColumnIndex(APPLICATION_PROFILENAME);
		if (cursor.moveToFirst()) {
			do {
				if (!profilelist.contains(cursor.getString(column))) {
					profilelist.add(cursor.getString(column));
				}
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		return profilelist;
	}

	/**
	 * Reads each schedule row and joins four fields as "name#-#operation#-#group#-#days", e.g.
	 * "Work#-#<operation>#-#<group>#-#<days>". Callers split on "#-#" and expect exactly these
	 * four parts in this order.
	 */
	public ArrayList<String> getAllDistinctProfilewithdaysandmode() {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  " + APPLICATION_PROFILENAME + "," + APPLICATION_OPERATION + "," + APPLICATION_GROUPNAME + "," + APPLICATION_DAYS + " FROM " + TABLE_PROFILE_SCHEDULE_TIMING;
		Cursor cursor = db.rawQuery(selectQuery, null);
		ArrayList<String> profilelist = new ArrayList<String>();
		int columnprofilename = cursor.getColumnIndex(APPLICATION_PROFILENAME);
		int columnopeeration = cursor.getColumnIndex(APPLICATION_OPERATION);
		int columngroupname = cursor.getColumnIndex(APPLICATION_GROUPNAME);
		int columndays = cursor.getColumnIndex(APPLICATION_DAYS);
		if (cursor.moveToFirst()) {
			do {
				if (!profilelist.contains(cursor.getString(columnprofilename))) {
					profilelist.add(cursor.getString(columnprofilename) + "#-#" + cursor.getString(columnopeeration) + "#-#" + cursor.getString(columngroupname) + "#-#" + cursor.getString(columndays));
				}
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();
		Log.d("*&*&*&", profilelist.toString());
		return profilelist;
	}

	/**
	 * Returns the ID stored for a profile name. If several rows share the name, the last row the
	 * cursor returns wins; if none match, the result is null, not "".
	 */
	public String getProfileIDfromProfileName(String profilename) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  " + APPLICATION_PROFILEID + " FROM " + TABLE_PROFILE_IDNAME + " WHERE " + APPLICATION_PROFILENAME + "='" + escapeSql(profilename) + "'";

		Cursor cursor = db.rawQuery(selectQuery, null);
		String profileID = null;
		int column = cursor.getColumnIndex(APPLICATION_PROFILEID);
		if (cursor.moveToFirst()) {
			do {
				profileID = cursor.getString(column);
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		return profileID;
	}

	/**
	 * Returns a group's ID by name, with the last matching row winning and null when none match;
	 * getAllDistinctGroupwithApplicationcount relies on this null case.
	 */
	public String getGroupIDfronGroupName(String groupname) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  " + APPLICATION_GROUPID + " FROM " + TABLE_GROUP_IDNAME + " WHERE " + APPLICATION_GROUPNAME + "='" + escapeSql(groupname) + "'";

		Cursor cursor = db.rawQuery(selectQuery, null);
		String groupID = null;
		int column = cursor.getColumnIndex(APPLICATION_GROUPID);
		if (cursor.moveToFirst()) {
			do {
				groupID = cursor.getString(column);
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		return groupID;
	}

	/**
	 * Reads every row of a table into maps from column name to text value. It returns an empty
	 * list, never null, for an empty table or when the query throws.
	 */
	public ArrayList<HashMap<String, String>> getValuesFromTable(String tableName) {

		// to store the retrieved values
		ArrayList<HashMap<String, String>> dataArray = new ArrayList<HashMap<String, String>>();

		SQLiteDatabase db = null;
		try {
			// our database instance
			db = this.getWritableDatabase();

			// query building
			String sqlQuerySelectFromTable = "SELECT * FROM '" + tableName + "'";

			Cursor cursor = db.rawQuery(sqlQuerySelectFromTable, null);

			if (cursor.moveToFirst()) {
				do {

					HashMap<String, String> singleRowData = new HashMap<String, String>();

					for (int i = 0; i < cursor.getColumnCount(); i++) {

						// getString converts numeric columns to text, and an SQL NULL becomes a
						// null map value, so callers must allow nulls in the maps.
						String value = cursor.getString(i);

						String key = cursor.getColumnName(i);

						singleRowData.put(key, value);

					}

					dataArray.add(singleRowData);

				} while (cursor.moveToNext());
			}

			// The cursor is closed only when the whole read succeeds; on an exception, only the
			// database is closed in finally.
			cursor.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			// db is still null if getWritableDatabase threw
			if (db != null) {
				db.close();
			}

		}
		return dataArray;

	}

	/**
	 * Same as the one-argument version, but conditions are appended raw after the FROM clause,
	 * e.g. "WHERE x='1' ORDER BY y". Unlike that version, it returns null when no row matches or
	 * when the query throws, so callers must test for null.
	 */
	public ArrayList<HashMap<String, String>> getValuesFromTable(String tableName, String conditions) {

		// to store the retrieved values
		ArrayList<HashMap<String, String>> dataArray = null;

		SQLiteDatabase db = null;

		try {

			// our database instance
			db = this.getWritableDatabase();

			// query building
			String sqlQueryGetValueFromTable = "SELECT * FROM '" + tableName + "'";
			// A null or empty conditions string reads the whole table.
			if (conditions != null && conditions.length() > 0) {
				sqlQueryGetValueFromTable = sqlQueryGetValueFromTable + " " + conditions;
			}

			Cursor cursor = db.rawQuery(sqlQueryGetValueFromTable, null);

			if (cursor.moveToFirst()) {
				// The list is created only once a first row exists; this is what makes an empty
				// result null rather than an empty list.
				dataArray = new ArrayList<HashMap<String, String>>();
				do {

					HashMap<String, String> singleRowData = new HashMap<String, String>();

					for (int i = 0; i < cursor.getColumnCount(); i++) {

						String value = cursor.getString(i);

						String key = cursor.getColumnName(i);

						singleRowData.put(key, value);

					}

					dataArray.add(singleRowData);

				} while (cursor.moveToNext());
			}

			cursor.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			if (db != null) {
				db.close();
			}

		}

		return dataArray;

	}

	/**
	 * Sets each named column to the matching value, as text, in every row the raw condition
	 * selects; a null condition updates every row in the table.
	 */
	public boolean updateValuesInTable(String tableName, String[] columnNames, String[] values, String condition) {

		// our database instance
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues updatedValues = new ContentValues();

		boolean isValidData = false;

		try {

			for (int i = 0; i < columnNames.length; i++) {
				String columnName = columnNames[i];
				String updatedValue = values[i];
				updatedValues.put(columnName, updatedValue);

			}

			// The count of changed rows is not checked, so true means only that no exception was
			// thrown, even if zero rows matched.
			db.update(tableName, updatedValues, condition, null);

			isValidData = true;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			db.close();

		}
		return isValidData;

	}

	/**
	 * Deletes the rows the raw condition selects, or all rows when the condition is null. It
	 * returns true unless delete throws, even when nothing was removed.
	 */
	public boolean deleteValuesFromTable(String tableName, String condition) {
		boolean isValidData = false;

		// our database instance
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			db.delete(tableName, condition, null);

			isValidData = true;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();

		}

		return isValidData;

	}

	/**
	 * Checks for a table by querying sqlite_master by tbl_name. Any exception, e.g. the file
	 * failing to open, ends in false.
	 */
	public boolean isTableExists(String tableName) {
		boolean exists = false;
		try {
			SQLiteDatabase db = this.getReadableDatabase();

			String query = "select DISTINCT tbl_name from sqlite_master where tbl_name = '" + tableName + "'";
			Cursor cursor = db.rawQuery(query, null);
			if (cursor != null) {
				// A match returns at once, after the cursor and the database are closed on this
				// path.
				if (cursor.getCount() > 0) {
					exists = true;
					cursor.close();

					db.close();
					return exists;
				}

				cursor.close();

			}

			db.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return exists;

	}

	/**
	 * Lists the table and view names of the main schema, leaving out internal names that start
	 * with sqlite_, plus those of the temp schema, sorted by name. A database with none gives an
	 * empty array; an SQLiteException thrown before the array is created gives null.
	 */
	public String[] getTableNames() {
		String[] tableNames = null;

		try {
			SQLiteDatabase db = this.getReadableDatabase();

			StringBuilder sb = new StringBuilder();
			sb.append("SELECT name FROM sqlite_master ");
			sb.append("WHERE type IN ('table','view') AND name NOT LIKE 'sqlite_%' ");
			sb.append("UNION ALL ");
			sb.append("SELECT name FROM sqlite_temp_master ");
			sb.append("WHERE type IN ('table','view') ");
			sb.append("ORDER BY 1");

			String selectQuery = sb.toString();

			Cursor c = db.rawQuery(selectQuery, null);

			// The array is sized from the row count, and the loop fills index 0 upward in sorted
			// order.
			tableNames = new String[c.getCount()];

			if (c.moveToFirst()) {
				int i = 0;
				do {
					tableNames[i] = c.getString(c.getColumnIndex("name"));
					i++;
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (SQLiteException sqe) {

		}

		return tableNames;
	}

	/**
	 * Counts the group-table rows whose group ID equals the argument; the argument is matched
	 * against the group ID column whatever its name.
	 */
	public int howmanyApplicationSelectedforCreateProfile(String ProfileName) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  " + APPLICATION_LABEL + " FROM " + TABLE_GROUP_APPLICATIONS + " WHERE " + APPLICATION_GROUPID + "='" + escapeSql(ProfileName) + "'";
		int count = 0;
		Cursor cursor = db.rawQuery(selectQuery, null);
		count = cursor.getCount();

		cursor.close();
		db.close();

		return count;
	}

	/**
	 * Joins the labels of one group's apps, each followed by "#", e.g. "Maps#Mail#"; the result is
	 * "" when the group has none. Callers splitting on "#" get no empty part at the end with
	 * String.split.
	 */
	public String EditProfileApplicationsName(String ProfileName) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  " + APPLICATION_LABEL + " FROM " + TABLE_GROUP_APPLICATIONS + " WHERE " + APPLICATION_GROUPID + "='" + escapeSql(ProfileName) + "'";

		Cursor cursor = db.rawQuery(selectQuery, null);
		String ProfileincludeString = "";
		int column = cursor.getColumnIndex(APPLICATION_LABEL);
		if (cursor.moveToFirst()) {
			do {
				ProfileincludeString = ProfileincludeString + cursor.getString(column) + "#";
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		return ProfileincludeString;
	}

	/**
	 * Same as the method above, but keeps only rows whose fake-dialog column is '1'.
	 */
	public String EditProfileApplicationsNamewithFakeDialog(String ProfileName) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  " + APPLICATION_LABEL + " FROM " + TABLE_GROUP_APPLICATIONS + " WHERE " + APPLICATION_GROUPID + "='" + escapeSql(ProfileName) + "' AND " + APPLICATION_FAKEDIALOG + "='1'";

		Cursor cursor = db.rawQuery(selectQuery, null);
		String ProfileFakeDialogincludeString = "";
		int column = cursor.getColumnIndex(APPLICATION_LABEL);
		if (cursor.moveToFirst()) {
			do {
				ProfileFakeDialogincludeString = ProfileFakeDialogincludeString + cursor.getString(column) + "#";
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		return ProfileFakeDialogincludeString;
	}

	/**
	 * Labels of every row in the locked-apps table, each followed by "#".
	 */
	public String allLockedapplicationNameString() {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  " + APPLICATION_LABEL + " FROM " + TABLE_LOCK_APPLICATIONS;

		Cursor cursor = db.rawQuery(selectQuery, null);
		String ProfileincludeString = "";
		int column = cursor.getColumnIndex(APPLICATION_LABEL);
		if (cursor.moveToFirst()) {
			do {
				ProfileincludeString = ProfileincludeString + cursor.getString(column) + "#";
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		return ProfileincludeString;
	}

	/**
	 * Labels in the locked-apps table whose fake-dialog column is '1', each followed by "#".
	 */
	public String allLockedapplicationNameStringwithDialogenable() {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  " + APPLICATION_LABEL + " FROM " + TABLE_LOCK_APPLICATIONS + " WHERE " + APPLICATION_FAKEDIALOG + "='1'";

		Cursor cursor = db.rawQuery(selectQuery, null);
		String ProfileFakeDialogincludeString = "";
		int column = cursor.getColumnIndex(APPLICATION_LABEL);
		if (cursor.moveToFirst()) {
			do {
				ProfileFakeDialogincludeString = ProfileFakeDialogincludeString + cursor.getString(column) + "#";
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		return ProfileFakeDialogincludeString;
	}

	/**
	 * Inserts one profile row; if insert fails it returns -1, and that result is not passed back
	 * to the caller.
	 */
	public void insertnewprofileinprofileTable(String profileID, String profileName, String enabledisable) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(APPLICATION_PROFILEID, profileID);
		values.put(APPLICATION_PROFILENAME, profileName);
		values.put(APPLICATION_ENABLED_PROFILE, enabledisable);

		db.insert(TABLE_PROFILE_IDNAME, null, values);
		db.close(); // Closing database connection
	}

	/**
	 * Inserts one group row; as with profiles, a failed insert is not reported.
	 */
	public void insertnewGroupinGroupTable(String groupID, String groupName, String enabledisable) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(APPLICATION_GROUPID, groupID);
		values.put(APPLICATION_GROUPNAME, groupName);
		values.put(APPLICATION_ENABLED_PROFILE, enabledisable);

		db.insert(TABLE_GROUP_IDNAME, null, values);
		db.close(); // Closing database connection
	}

	/**
	 * Joins the labels of one group with a trailing "#" each, using the same query as
	 * EditProfileApplicationsName.
	 */
	public String allLockedapplicationfromspecificgroupNameString(String groupID) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  " + APPLICATION_LABEL + " FROM " + TABLE_GROUP_APPLICATIONS + " WHERE " + APPLICATION_GROUPID + "='" + escapeSql(groupID) + "'";

		Cursor cursor = db.rawQuery(selectQuery, null);
		String ProfileincludeString = "";
		int column = cursor.getColumnIndex(APPLICATION_LABEL);
		if (cursor.moveToFirst()) {
			do {
				ProfileincludeString = ProfileincludeString + cursor.getString(column) + "#";
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();

		return ProfileincludeString;
	}

	/**
	 * Sets the fake-dialog value on the profile row(s) that match both the profile ID and the
	 * package name. Errors are dropped, and no match leaves the table unchanged.
	 */
	public void updatefakedialogenabledisableincreatenewTable(Context ctx, String profileID, String packageName, String value) {
		SQLiteDatabase db = this.getWritableDatabase();

		String selectQuery = "UPDATE " + TABLE_PROFILE_LOCKEDAPPLICATION + " SET " + APPLICATION_FAKEDIALOG + "='" + escapeSql(value) + "' WHERE " + APPLICATION_PROFILEID + "='" + escapeSql(profileID) + "' AND " + APPLICATION_PACKAGE_NAME + "='" + escapeSql(packageName) + "'";

		try {
			db.execSQL(selectQuery);

		} catch (Exception e) {
		}

		db.close(); // Closing database connection
	}

	/**
	 * Inserts a schedule row by position, so the table's 14 columns must be in this order: ID,
	 * name, start hour, start minute, start AM/PM, stop hour, stop minute, stop AM/PM, days,
	 * enable flag, operation, start ID, stop ID, group name. The int values are written unquoted
	 * and the text values quoted.
	 */
	public void insertvaluesinprofilescheduletiming(String profileid, String profilename, int starthour, int startminute, String startampn, int stophour, int stopminute, String stopampm, String days, int isenable, String profileoperation, String startID, String stopID, String groupname) {
		SQLiteDatabase db = this.getWritableDatabase();

		String selectQuery = "INSERT INTO " + TABLE_PROFILE_SCHEDULE_TIMING + " VALUES ('" + escapeSql(profileid) + "','" + escapeSql(profilename) + "'," + starthour + "," + startminute + ",'" + escapeSql(startampn) + "'," + stophour + "," + stopminute + ",'" + escapeSql(stopampm) + "','" + escapeSql(days) + "'," + isenable + ",'" + escapeSql(profileoperation) + "','" + escapeSql(startID) + "','" + escapeSql(stopID) + "','" + escapeSql(groupname) + "')";

		// A failed insert, e.g. a column-count mismatch, is dropped without notice.
		try {
			db.execSQL(selectQuery);
		} catch (Exception e) {
		}

		db.close(); // Closing database connection
	}

	/**
	 * Flattens a profile's schedule into 11 "#"-separated fields: start hour, start minute, start
	 * AM/PM, stop hour, stop minute, stop AM/PM, days, operation, start ID, stop ID and profile
	 * name. Minutes are not zero-padded, so 9:05 starts "9#5#". If several rows match, the last
	 * one wins; no match gives "".
	 */
	public String getstartstoptimingforProfileenable(String ProfileID) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT * FROM " + TABLE_PROFILE_SCHEDULE_TIMING + " WHERE " + APPLICATION_PROFILEID + "='" + escapeSql(ProfileID) + "'";
		Cursor cursor = db.rawQuery(selectQuery, null);
		String timings = "";

		if (cursor.moveToFirst()) {
			do {
				timings = cursor.getInt(cursor.getColumnIndex(APPLICATION_START_HOUR)) + "#" + cursor.getInt(cursor.getColumnIndex(APPLICATION_START_MINUTE)) + "#" + cursor.getString(cursor.getColumnIndex(APPLICATION_START_AMPM)) + "#" + cursor.getInt(cursor.getColumnIndex(APPLICATION_STOP_HOUR)) + "#" + cursor.getInt(cursor.getColumnIndex(APPLICATION_STOP_MINUTE)) + "#" + cursor.getString(cursor.getColumnIndex(APPLICATION_STOP_AMPM)) + "#" + cursor.getString(cursor.getColumnIndex(APPLICATION_DAYS)) + "#" + cursor.getString(cursor.getColumnIndex(APPLICATION_OPERATION)) + "#" + cursor.getString(cursor.getColumnIndex(APPLICATION_STARTID)) + "#" + cursor.getString(cursor.getColumnIndex(APPLICATION_STOPID)) + "#" + cursor.getString(cursor.getColumnIndex(APPLICATION_PROFILENAME));

			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close(); // Closing database connection
		return timings;
	}

	/**
	 * Returns "days#startID#stopID#" for the profile, with a trailing "#"; the last row wins, and
	 * no row gives "".
	 */
	public String getstartstopalarmIDforProfile(String ProfileID) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT " + APPLICATION_DAYS + "," + APPLICATION_STARTID + "," + APPLICATION_STOPID + " FROM " + TABLE_PROFILE_SCHEDULE_TIMING + " WHERE " + APPLICATION_PROFILEID + "='" + escapeSql(ProfileID) + "'";
		Cursor cursor = db.rawQuery(selectQuery, null);
		String timings = "";

		if (cursor.moveToFirst()) {
			do {
				timings = cursor.getString(cursor.getColumnIndex(APPLICATION_DAYS)) + "#" + cursor.getString(cursor.getColumnIndex(APPLICATION_STARTID)) + "#" + cursor.getString(cursor.getColumnIndex(APPLICATION_STOPID)) + "#";

			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close(); // Closing database connection
		return timings;
	}

	/**
	 * Package names of the profile's single-app rows, each followed by "#", e.g. "pkg.a#pkg.b#".
	 */
	public String getallpackagenamefromprofilelockedapplicationtable(String ProfileID) {

		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT " + APPLICATION_PACKAGE_NAME + " FROM " + TABLE_PROFILE_LOCKEDAPPLICATION + " WHERE " + APPLICATION_PROFILEID + "='" + escapeSql(ProfileID) + "' AND " + APPLICATION_ISGROUP + "='0'";
		Cursor cursor = db.rawQuery(selectQuery, null);
		String packages = "";
		int columnindex = cursor.getColumnIndex(APPLICATION_PACKAGE_NAME);
		if (cursor.moveToFirst()) {
			do {
				packages = packages + cursor.getString(columnindex) + "#";
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close(); // Closing database connection
		return packages;

	}

	/**
	 * Same as the method above, limited to rows whose fake-dialog column is '1'.
	 */
	public String getallpackagenamewithfakedialogfromprofilelockedapplicationtable(String ProfileID) {

		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT " + APPLICATION_PACKAGE_NAME + " FROM " + TABLE_PROFILE_LOCKEDAPPLICATION + " WHERE " + APPLICATION_PROFILEID + "='" + escapeSql(ProfileID) + "' AND " + APPLICATION_ISGROUP + "='0' AND " + APPLICATION_FAKEDIALOG + "='1'";
		Cursor cursor = db.rawQuery(selectQuery, null);
		String packages = "";
		int columnindex = cursor.getColumnIndex(APPLICATION_PACKAGE_NAME);
		if (cursor.moveToFirst()) {
			do {
				packages = packages + cursor.getString(columnindex) + "#";
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close(); // Closing database connection
		return packages;

	}

	/**
	 * Finds the group linked to a profile (the last row with is-group '1'), then returns the
	 * group's packages, "-----", and its fake-dialog packages, e.g. "pkg.a#pkg.b#-----pkg.b#". A
	 * profile with no group row gives "".
	 */
	public String getallpackagenamefromgrouplockedapplicationtable(String ProfileID) {

		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT " + APPLICATION_GROUPID + " FROM " + TABLE_PROFILE_LOCKEDAPPLICATION + " WHERE " + APPLICATION_PROFILEID + "='" + escapeSql(ProfileID) + "' AND " + APPLICATION_ISGROUP + "='1'";
		Cursor cursor = db.rawQuery(selectQuery, null);
		String groupID = "";
		String packages = "";
		int columnindex = cursor.getColumnIndex(APPLICATION_GROUPID);
		if (cursor.moveToFirst()) {
			do {
				groupID = cursor.getString(columnindex);
			} while (cursor.moveToNext());
		}
		// TextUtils.isEmpty is true for both null and "", so a group row whose ID is NULL also
		// leads to "".
		if (!TextUtils.isEmpty(groupID)) {
			packages = getallpackagenamefromgroup(groupID);
			String packageswithdialog = getallpackagenamewithfakedialogfromgroup(groupID);
			packages = packages + "-----" + packageswithdialog;
		}
		cursor.close();
		db.close(); // Closing database connection
		return packages;

	}

	public String getallpackagenamefromgroup(String groupID) {

		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT " + APPLICATION_PACKAGE_NAME + " FROM " + TABLE_GROUP_APPLICATIONS + " WHERE " + APPLICATION_GROUPID + "='" + escapeSql(groupID) + "'";
		String packages = "";
		Cursor cursor = db.rawQuery(selectQuery, null);

		int columnindex = cursor.getColumnIndex(APPLICATION_PACKAGE_NAME);
		if (cursor.moveToFirst()) {
			do {
				packages = packages + cursor.getString(columnindex) + "#";
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close(); // Closing database connection
		return packages;

	}

	public String getallpackagenamewithfakedialogfromgroup(String groupID) {

		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT " + APPLICATION_PACKAGE_NAME + " FROM " + TABLE_GROUP_APPLICATIONS + " WHERE " + APPLICATION_GROUPID + "='" + escapeSql(groupID) + "' AND " + APPLICATION_FAKEDIALOG + "='1'";
		String packages = "";
		Cursor cursor = db.rawQuery(selectQuery, null);

		int columnindex = cursor.getColumnIndex(APPLICATION_PACKAGE_NAME);
		if (cursor.moveToFirst()) {
			do {
				packages = packages + cursor.getString(columnindex) + "#";
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close(); // Closing database connection
		return packages;

	}

	/**
	 * The group ID tied to a profile through its is-group '1' row; the last row wins, and "" is
	 * returned when there is none.
	 */
	public String getgroupIDforeditProfile(String ProfileID) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT " + APPLICATION_GROUPID + " FROM " + TABLE_PROFILE_LOCKEDAPPLICATION + " WHERE " + APPLICATION_PROFILEID + "='" + escapeSql(ProfileID) + "' AND " + APPLICATION_ISGROUP + "='1'";
		Cursor cursor = db.rawQuery(selectQuery, null);
		String groupID = "";
		int columnindex = cursor.getColumnIndex(APPLICATION_GROUPID);
		if (cursor.moveToFirst()) {
			do {
				groupID = cursor.getString(columnindex);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close(); // Closing database connection
		return groupID;
	}

	/**
	 * A group's name by ID; the last row wins, and "" is returned, not null, when none matches.
	 */
	public String getgroupnameforeditProfile(String GroupID) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT " + APPLICATION_GROUPNAME + " FROM " + TABLE_GROUP_IDNAME + " WHERE " + APPLICATION_GROUPID + "='" + escapeSql(GroupID) + "'";
		Cursor cursor = db.rawQuery(selectQuery, null);
		String groupName = "";
		int columnindex = cursor.getColumnIndex(APPLICATION_GROUPNAME);
		if (cursor.moveToFirst()) {
			do {
				groupName = cursor.getString(columnindex);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close(); // Closing database connection
		return groupName;
	}

	/**
	 * When the profile has any row with is-group '1', removes all such rows and returns the delete
	 * result; otherwise it returns false without deleting anything.
	 */
	public boolean checkgroupisalreadyinprofilelockedtable(String ProfileID) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT " + APPLICATION_PROFILEID + " FROM " + TABLE_PROFILE_LOCKEDAPPLICATION + " WHERE " + APPLICATION_PROFILEID + "='" + escapeSql(ProfileID) + "' AND " + APPLICATION_ISGROUP + "='1'";
		Cursor cursor = db.rawQuery(selectQuery, null);
		String ProfileID1 = "";
		int columnindex = cursor.getColumnIndex(APPLICATION_PROFILEID);
		boolean success = false;
		if (cursor.moveToFirst()) {
			do {
				ProfileID1 = cursor.getString(columnindex);
			} while (cursor.moveToNext());
		}
		if (!TextUtils.isEmpty(ProfileID1)) {
			// LIKE with no wildcard acts as equality here, except that SQLite's LIKE ignores ASCII
			// case and reads any % or _ in the ID as a wildcard.
			String where = APPLICATION_PROFILEID + " like '" + escapeSql(ProfileID) + "' AND " + APPLICATION_ISGROUP + " like '1'";
			// deleteValuesFromTable opens and closes the database itself, while this method's
			// cursor is still open.
			success = deleteValuesFromTable(TABLE_PROFILE_LOCKEDAPPLICATION, where);
		}
		cursor.close();
		db.close(); // Closing database connection
		return success;
	}

	/**
	 * Finds schedule rows of other profiles (profile name NOT LIKE profileEditName) that overlap a
	 * proposed time window on any day they share. Each overlap becomes
	 * "dayChar#startH#startM#startAmPm#stopH#stopM#stopAmPm". With isreturn true it returns after
	 * the first overlap; otherwise a row appears once for each day character it shares with days.
	 */
	@SuppressLint("SimpleDateFormat")
	public ArrayList<String> checkalarmconflicts(String days, int Starttimeh, int stoptimeh, int starttimem, int stoptimem, String startampm, String stopampm, String profileEditName, boolean isreturn) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT " + APPLICATION_START_HOUR + "," + APPLICATION_START_MINUTE + "," + APPLICATION_START_AMPM + "," + APPLICATION_STOP_HOUR + "," + APPLICATION_STOP_MINUTE + "," + APPLICATION_STOP_AMPM + "," + APPLICATION_DAYS + " FROM " + TABLE_PROFILE_SCHEDULE_TIMING + " WHERE " + APPLICATION_PROFILENAME + " NOT LIKE '" + escapeSql(profileEditName) + "'";
		Cursor cursor = db.rawQuery(selectQuery, null);
		int columndays = cursor.getColumnIndex(APPLICATION_DAYS);
		int columnstarth = cursor.getColumnIndex(APPLICATION_START_HOUR);
		int columnstartm = cursor.getColumnIndex(APPLICATION_START_MINUTE);
		int columnstartampm = cursor.getColumnIndex(APPLICATION_START_AMPM);
		int columnstoph = cursor.getColumnIndex(APPLICATION_STOP_HOUR);
		int columnstopm = cursor.getColumnIndex(APPLICATION_STOP_MINUTE);
		int columnstopampm = cursor.getColumnIndex(APPLICATION_STOP_AMPM);
		ArrayList<String> conflictarraylist = new ArrayList<String>();

		// "hh" reads hours 1-12 and "aa" the locale's AM/PM marker. Only the time of day is set,
		// so all parsed Dates fall on the same base date and compare as times. Fields are joined
		// without padding, e.g. "9:5 PM", which parses because numeric fields are read by value.
		SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
		Date toCheckstarttime = null, toCheckstoptime = null;
		try {
			toCheckstarttime = sdf.parse(String.valueOf(Starttimeh) + ":" + String.valueOf(starttimem) + " " + startampm);

			toCheckstoptime = sdf.parse(String.valueOf(stoptimeh) + ":" + String.valueOf(stoptimem) + " " + stopampm);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		// Each character of days is checked on its own, and the cursor is rewound for each
		// character.
		for (int i = 0; i < days.length(); i++) {
			char daycharacter = days.charAt(i);
			if (cursor.moveToFirst()) {
				do {
					// A stored row counts for this day only if its days string contains the
					// character, e.g. proposed days "35" check a row stored with "135" once for
					// '3' and once for '5'.
					if (cursor.getString(columndays).contains(Character.toString(daycharacter))) {

						int strthourdb = cursor.getInt(columnstarth);
						int startminutedb = cursor.getInt(columnstartm);
						int stphourdb = cursor.getInt(columnstoph);
						int stopminutedb = cursor.getInt(columnstopm);
						String startampmdb = cursor.getString(columnstartampm);
						String stopampmdb = cursor.getString(columnstopampm);
						try {
							Date before = sdf.parse(String.valueOf(strthourdb) + ":" + String.valueOf(startminutedb) + " " + startampmdb);
							Date after = sdf.parse(String.valueOf(stphourdb) + ":" + String.valueOf(stopminutedb) + " " + stopampmdb);
							String isconflict;
							// Case 1: the proposed start falls strictly inside the stored window.
							// E.g. proposed 10:00-11:00 against stored 9:30-10:30 matches because
							// 10:00 is after 9:30 and before 10:30.
							if (toCheckstarttime.after(before) && toCheckstarttime.before(after)) {

								isconflict = daycharacter + "#" + cursor.getInt(columnstarth) + "#" + cursor.getInt(columnstartm) + "#" + cursor.getString(columnstartampm) + "#" + cursor.getInt(columnstoph) + "#" + cursor.getInt(columnstopm) + "#" + cursor.getString(columnstopampm);
								conflictarraylist.add(isconflict);
								// An early return must close the cursor and database itself,
								// because the cleanup at the end of the method is skipped.
								if (isreturn) {
									cursor.close();
									db.close();
									Log.d("hhhhhh111", conflictarraylist.toString());
									return conflictarraylist;
								}

							} else if (toCheckstoptime.after(before) && toCheckstoptime.before(after)) {

								// Case 2: the proposed stop falls strictly inside the stored
								// window, e.g. proposed 9:00-10:00 against stored 9:30-10:30.
								isconflict = daycharacter + "#" + cursor.getInt(columnstarth) + "#" + cursor.getInt(columnstartm) + "#" + cursor.getString(columnstartampm) + "#" + cursor.getInt(columnstoph) + "#" + cursor.getInt(columnstopm) + "#" + cursor.getString(columnstopampm);
								conflictarraylist.add(isconflict);
								if (isreturn) {
									cursor.close();
									db.close();
									Log.d("hhhhhh111", conflictarraylist.toString());
									return conflictarraylist;
								}

							} else if (toCheckstarttime.equals(before) && toCheckstoptime.equals(after)) {

								// Case 3: both ends are equal to the stored ones. All tests are
								// strict, so windows that only touch, e.g. 9:30-10:30 and
								// 10:30-11:30, are not reported.
								isconflict = daycharacter + "#" + cursor.getInt(columnstarth) + "#" + cursor.getInt(columnstartm) + "#" + cursor.getString(columnstartampm) + "#" + cursor.getInt(columnstoph) + "#" + cursor.getInt(columnstopm) + "#" + cursor.getString(columnstopampm);
								conflictarraylist.add(isconflict);
								if (isreturn) {
									cursor.close();
									db.close();
									Log.d("hhhhhh111", conflictarraylist.toString());
									return conflictarraylist;
								}

							} else if (before.after(toCheckstarttime) && before.before(toCheckstoptime)) {
								// Case 4: the stored start falls strictly inside the proposed
								// window, which covers a stored window nested inside it, e.g.
								// stored 10:15-10:45 within proposed 10:00-11:00.
								isconflict = daycharacter + "#" + cursor.getInt(columnstarth) + "#" + cursor.getInt(columnstartm) + "#" + cursor.getString(columnstartampm) + "#" + cursor.getInt(columnstoph) + "#" + cursor.getInt(columnstopm) + "#" + cursor.getString(columnstopampm);
								conflictarraylist.add(isconflict);
								if (isreturn) {
									cursor.close();
									db.close();
									Log.d("hhhhhh111", conflictarraylist.toString());
									return conflictarraylist;
								}

							} else if (after.after(toCheckstarttime) && after.before(toCheckstoptime)) {
								// Case 5: the stored stop falls strictly inside the proposed
								// window.
								isconflict = daycharacter + "#" + cursor.getInt(columnstarth) + "#" + cursor.getInt(columnstartm) + "#" + cursor.getString(columnstartampm) + "#" + cursor.getInt(columnstoph) + "#" + cursor.getInt(columnstopm) + "#" + cursor.getString(columnstopampm);
								conflictarraylist.add(isconflict);
								if (isreturn) {
									cursor.close();
									db.close();
									Log.d("hhhhhh111", conflictarraylist.toString());
									return conflictarraylist;
								}

							}
						} catch (Exception e) {
						}

					}

				} while (cursor.moveToNext());
			}
		}

		Log.d("hhhhhhlast", conflictarraylist.toString());
		cursor.close();
		db.close();

		return conflictarraylist;
	}

	/**
	 * Names of profiles whose enabled flag is '1', with repeated names dropped.
	 */
	public ArrayList<String> getAllEnabledProfile() {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  " + APPLICATION_PROFILENAME + " FROM " + TABLE_PROFILE_IDNAME + " WHERE " + APPLICATION_ENABLED_PROFILE + "='1'";
		Cursor cursor = db.rawQuery(selectQuery, null);
		ArrayList<String> profilelist = new ArrayList<String>();
		int column = cursor.getColumnIndex(APPLICATION_PROFILENAME);
		if (cursor.moveToFirst()) {
			do {
				if (!profilelist.contains(cursor.getString(column))) {
					profilelist.add(cursor.getString(column));
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return profilelist;
	}

	/**
	 * Records one mapping of an original folder path to an encrypted path in the photo vault
	 * table; a failed insert is not reported.
	 */
	public void insertintophotovoltTable(String originalpath, String encryptedpath) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(APPLICATION_PHOTO_ORIGINAL_PATH, originalpath);
		values.put(APPLICATION_PHOTO_ENCRYPTED_PATH, encryptedpath);
		db.insert(TABLE_PHOTO_VOLT_DETAILS, null, values);
		db.close(); // Closing database connection
	}

	/**
	 * Returns the encrypted path stored for an original path (the last match wins), or "" when the
	 * folder is not in the photo vault yet. The query text is logged.
	 */
	public String checkdirectoryalreadyexistinphotovolt(String directoryname) {
		SQLiteDatabase db = this.getWritableDatabase();

		String selectQuery = "SELECT  " + APPLICATION_PHOTO_ENCRYPTED_PATH + " FROM " + TABLE_PHOTO_VOLT_DETAILS + " WHERE " + APPLICATION_PHOTO_ORIGINAL_PATH + "='" + escapeSql(directoryname) + "'";
		Log.e("query--->", selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		String directoryencryptedname = "";
		int column = cursor.getColumnIndex(APPLICATION_PHOTO_ENCRYPTED_PATH);
		if (cursor.moveToFirst()) {
			do {
				directoryencryptedname = cursor.getString(column);
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close(); // Closing database connection

		return directoryencryptedname;
	}

	/**
	 * Reverse lookup: the original path for an encrypted path, or "" when there is no match.
	 */
	public String getOriginalphonefoldernamefromencryptedname(String Encrypteddirectoryname) {
		SQLiteDatabase db = this.getWritableDatabase();

		String selectQuery = "SELECT  " + APPLICATION_PHOTO_ORIGINAL_PATH + " FROM " + TABLE_PHOTO_VOLT_DETAILS + " WHERE " + APPLICATION_PHOTO_ENCRYPTED_PATH + "='" + escapeSql(Encrypteddirectoryname) + "'";
		Cursor cursor = db.rawQuery(selectQuery, null);
		String directoryOriginalname = "";
		int column = cursor.getColumnIndex(APPLICATION_PHOTO_ORIGINAL_PATH);
		if (cursor.moveToFirst()) {
			do {
				directoryOriginalname = cursor.getString(column);
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close(); // Closing database connection

		return directoryOriginalname;
	}

	/**
	 * Deletes the rows whose encrypted folder name is exactly folderName.
	 */
	public boolean deleterowfromphotovoltDetailTable(String folderName) {
		// Returns the deleteValuesFromTable result, which is true even when no row had this name.
		String where = APPLICATION_PHOTO_ENCRYPTED_PATH + "='" + escapeSql(folderName) + "'";
		boolean success = deleteValuesFromTable(TABLE_PHOTO_VOLT_DETAILS, where);
		return success;
	}

	/**
	 * Serializes the photo vault table as {"photosTableBackup" :
	 * [{"<originalCol>":"...","<encryptedCol>":"..."}, ...] }, with the column-name constants as
	 * keys. An empty table gives {"photosTableBackup" : [] }.
	 */
	public String generateBackupFileForPhotosTable() {
		SQLiteDatabase db = this.getWritableDatabase();
		String backupString = "{\"photosTableBackup\" : [";

		String selectQuery = "SELECT  " + APPLICATION_PHOTO_ORIGINAL_PATH + "," + APPLICATION_PHOTO_ENCRYPTED_PATH + " FROM " + TABLE_PHOTO_VOLT_DETAILS;
		Cursor cursor = db.rawQuery(selectQuery, null);
		int columnOriginalPath = cursor.getColumnIndex(APPLICATION_PHOTO_ORIGINAL_PATH);
		int columnEncryptedPath = cursor.getColumnIndex(APPLICATION_PHOTO_ENCRYPTED_PATH);

		if (cursor.moveToFirst()) {
			do {
				// isLast decides whether a comma follows the object, so the last entry has no
				// trailing comma.
				if (!cursor.isLast()) {
					backupString = backupString + "{" + "\"" + APPLICATION_PHOTO_ORIGINAL_PATH + "\"" + ":" + "\"" + cursor.getString(columnOriginalPath) + "\"" + "," + "\"" + APPLICATION_PHOTO_ENCRYPTED_PATH + "\"" + ":" + "\"" + cursor.getString(columnEncryptedPath) + "\"" + "},";
				} else {
					backupString = backupString + "{" + "\"" + APPLICATION_PHOTO_ORIGINAL_PATH + "\"" + ":" + "\"" + cursor.getString(columnOriginalPath) + "\"" + "," + "\"" + APPLICATION_PHOTO_ENCRYPTED_PATH + "\"" + ":" + "\"" + cursor.getString(columnEncryptedPath) + "\"}";
				}
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close(); // Closing database connection

		backupString = backupString + "] }";
		Log.d("JKLJKJKL", backupString);
		return backupString;
	}

	/**
	 * Records an original-to-encrypted folder mapping in the video vault table; a failed insert is
	 * not reported.
	 */
	public void insertintovideovoltTable(String originalpath, String encryptedpath) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(APPLICATION_VIDEO_ORIGINAL_PATH, originalpath);
		values.put(APPLICATION_VIDEO_ENCRYPTED_PATH, encryptedpath);
		db.insert(TABLE_VIDEO_VOLT_DETAILS, null, values);
		db.close(); // Closing database connection
	}

	/**
	 * The encrypted path stored for an original video folder (the last match wins), or "" when
	 * there is none.
	 */
	public String checkdirectoryalreadyexistinvideovolt(String directoryname) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  " + APPLICATION_VIDEO_ENCRYPTED_PATH + " FROM " + TABLE_VIDEO_VOLT_DETAILS + " WHERE " + APPLICATION_VIDEO_ORIGINAL_PATH + "='" + escapeSql(directoryname) + "'";
		Cursor cursor = db.rawQuery(selectQuery, null);
		String directoryencryptedname = "";
		int column = cursor.getColumnIndex(APPLICATION_VIDEO_ENCRYPTED_PATH);
		if (cursor.moveToFirst()) {
			do {
				directoryencryptedname = cursor.getString(column);
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close(); // Closing database connection

		return directoryencryptedname;
	}

	/**
	 * The original video folder path for an encrypted path, or "" when there is none.
	 */
	public String getOriginalvideofoldernamefromencryptedname(String Encrypteddirectoryname) {
		SQLiteDatabase db = this.getWritableDatabase();

		String selectQuery = "SELECT  " + APPLICATION_VIDEO_ORIGINAL_PATH + " FROM " + TABLE_VIDEO_VOLT_DETAILS + " WHERE " + APPLICATION_VIDEO_ENCRYPTED_PATH + "='" + escapeSql(Encrypteddirectoryname) + "'";
		Cursor cursor = db.rawQuery(selectQuery, null);
		String directoryOriginalname = "";
		int column = cursor.getColumnIndex(APPLICATION_VIDEO_ORIGINAL_PATH);
		if (cursor.moveToFirst()) {
			do {
				directoryOriginalname = cursor.getString(column);
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close(); // Closing database connection

		return directoryOriginalname;
	}

	/**
	 * Removes video vault rows whose encrypted path equals folderName; returns true unless the
	 * delete throws.
	 */
	public boolean deleterowfromvideovoltDetailTable(String folderName) {
		String where = APPLICATION_VIDEO_ENCRYPTED_PATH + "='" + escapeSql(folderName) + "'";
		boolean success = deleteValuesFromTable(TABLE_VIDEO_VOLT_DETAILS, where);
		return success;
	}

	/**
	 * Same format as the photo backup but under the key "videosTableBackup" with the video column
	 * names; isLast again leaves off the comma after the last object.
	 */
	public String generateBackupFileForVideosTable() {
		SQLiteDatabase db = this.getWritableDatabase();
		String backupString = "{\"videosTableBackup\" : [";

		String selectQuery = "SELECT  " + APPLICATION_VIDEO_ORIGINAL_PATH + "," + APPLICATION_VIDEO_ENCRYPTED_PATH + " FROM " + TABLE_VIDEO_VOLT_DETAILS;
		Cursor cursor = db.rawQuery(selectQuery, null);
		int columnOriginalPath = cursor.getColumnIndex(APPLICATION_VIDEO_ORIGINAL_PATH);
		int columnEncryptedPath = cursor.getColumnIndex(APPLICATION_VIDEO_ENCRYPTED_PATH);

		if (cursor.moveToFirst()) {
			do {
				if (!cursor.isLast()) {
					backupString = backupString + "{" + "\"" + APPLICATION_VIDEO_ORIGINAL_PATH + "\"" + ":" + "\"" + cursor.getString(columnOriginalPath) + "\"" + "," + "\"" + APPLICATION_VIDEO_ENCRYPTED_PATH + "\"" + ":" + "\"" + cursor.getString(columnEncryptedPath) + "\"" + "},";
				} else {
					backupString = backupString + "{" + "\"" + APPLICATION_VIDEO_ORIGINAL_PATH + "\"" + ":" + "\"" + cursor.getString(columnOriginalPath) + "\"" + "," + "\"" + APPLICATION_VIDEO_ENCRYPTED_PATH + "\"" + ":" + "\"" + cursor.getString(columnEncryptedPath) + "\"" + "}";
				}
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close(); // Closing database connection

		backupString = backupString + "] }";
		Log.d("JKLJKJKL", backupString);
		return backupString;
	}

	/**
	 * Adds a Wi-Fi location profile row with its SSID, operation mode and enabled flag; a failed
	 * insert is not reported.
	 */
	public void insertIntoLocationProfileTable(String profileID, String profilename, String wifiSSID, String operationMode, String isEnable) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(APPLICATION_LOCATION_PROFILEID, profileID);
		values.put(APPLICATION_PROFILENAME, profilename);
		values.put(APPLICATION_WIFI_SSID, wifiSSID);
		values.put(APPLICATION_OPERATION, operationMode);
		values.put(APPLICATION_ENABLED_PROFILE, isEnable);

		db.insert(TABLE_LOCATION_PROFILES, null, values);
		db.close(); // Closing database connection
	}

	/**
	 * One entry per location profile row as "name#-#ssid#-#operation", in table order; repeated
	 * names are kept.
	 */
	public ArrayList<String> getAllDistinctLocationProfile() {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  " + APPLICATION_PROFILENAME + "," + APPLICATION_WIFI_SSID + "," + APPLICATION_OPERATION + " FROM " + TABLE_LOCATION_PROFILES;
		Cursor cursor = db.rawQuery(selectQuery, null);
		ArrayList<String> profilelist = new ArrayList<String>();
		int columnProfileName = cursor.getColumnIndex(APPLICATION_PROFILENAME);
		int columnSSID = cursor.getColumnIndex(APPLICATION_WIFI_SSID);
		int columnOperation = cursor.getColumnIndex(APPLICATION_OPERATION);

		if (cursor.moveToFirst()) {
			do {
				profilelist.add(cursor.getString(columnProfileName) + "#-#" + cursor.getString(columnSSID) + "#-#" + cursor.getString(columnOperation));
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();
		Log.d("*&*&*&", profilelist.toString());
		return profilelist;
	}

	/**
	 * Location profile names only, one per row, repeats included.
	 */
	public ArrayList<String> getAllDistinctLocationProfileNameOnly() {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  " + APPLICATION_PROFILENAME + " FROM " + TABLE_LOCATION_PROFILES;
		Cursor cursor = db.rawQuery(selectQuery, null);
		ArrayList<String> profilelist = new ArrayList<String>();
		int columnProfileName = cursor.getColumnIndex(APPLICATION_PROFILENAME);

		if (cursor.moveToFirst()) {
			do {
				profilelist.add(cursor.getString(columnProfileName));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return profilelist;
	}

	/**
	 * Names of location profiles whose enabled flag is '1', with repeats dropped by the contains
	 * check.
	 */
	public ArrayList<String> getAllEnabledLocationProfile() {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  " + APPLICATION_PROFILENAME + " FROM " + TABLE_LOCATION_PROFILES + " WHERE " + APPLICATION_ENABLED_PROFILE + "='1'";
		Cursor cursor = db.rawQuery(selectQuery, null);
		ArrayList<String> profilelist = new ArrayList<String>();
		int column = cursor.getColumnIndex(APPLICATION_PROFILENAME);
		if (cursor.moveToFirst()) {
			do {
				if (!profilelist.contains(cursor.getString(column))) {
					profilelist.add(cursor.getString(column));
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();

		return profilelist;
	}

	/**
	 * The location profile ID for a name (the last row wins), or null when none matches.
	 */
	public String getProfileIDFromLocationProfileName(String profilename) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  " + APPLICATION_LOCATION_PROFILEID + " FROM " + TABLE_LOCATION_PROFILES + " WHERE " + APPLICATION_PROFILENAME + "='" + escapeSql(profilename) + "'";
		Cursor cursor = db.rawQuery(selectQuery, null);
		String profileID = null;
		int column = cursor.getColumnIndex(APPLICATION_LOCATION_PROFILEID);
		if (cursor.moveToFirst()) {
			do {
				profileID = cursor.getString(column);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return profileID;
	}

	/**
	 * Returns only the SSID column, one entry per row with repeats kept; the name and operation
	 * columns are selected but not read.
	 */
	public ArrayList<String> getAllDistinctWiFiLocationProfiletable() {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  " + APPLICATION_PROFILENAME + "," + APPLICATION_WIFI_SSID + "," + APPLICATION_OPERATION + " FROM " + TABLE_LOCATION_PROFILES;
		Cursor cursor = db.rawQuery(selectQuery, null);
		ArrayList<String> profilelist = new ArrayList<String>();
		int columnSSID = cursor.getColumnIndex(APPLICATION_WIFI_SSID);

		if (cursor.moveToFirst()) {
			do {
				profilelist.add(cursor.getString(columnSSID));
			} while (cursor.moveToNext());
		}

		cursor.close();
		db.close();
		Log.d("*&*&*&", profilelist.toString());
		return profilelist;
	}

	/**
	 * For an enabled location profile whose SSID equals wifiname, returns "id#-#operation#-#name";
	 * the last matching row wins, and null is returned when none matches. The logged value shows
	 * "null " in that case.
	 */
	public String toCheckThisWifiLocationProfileisEnabled(String wifiname) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery = "SELECT  " + APPLICATION_LOCATION_PROFILEID + "," + APPLICATION_OPERATION + "," + APPLICATION_PROFILENAME + " FROM " + TABLE_LOCATION_PROFILES + " WHERE " + APPLICATION_WIFI_SSID + "='" + escapeSql(wifiname) + "' AND " + APPLICATION_ENABLED_PROFILE + "='1'";
		Cursor cursor = db.rawQuery(selectQuery, null);
		String profileID = null;
		int columnprfileID = cursor.getColumnIndex(APPLICATION_LOCATION_PROFILEID);
		int columnoperationMode = cursor.getColumnIndex(APPLICATION_OPERATION);
		int columnProfileName = cursor.getColumnIndex(APPLICATION_PROFILENAME);

		if (cursor.moveToFirst()) {
			do {
				profileID = cursor.getString(columnprfileID) + "#-#" + cursor.getString(columnoperationMode) + "#-#" + cursor.getString(columnProfileName);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();

		Log.d("current id", profileID + " ");
		return profileID;
	}

	// Doubles single quotes so the value can sit inside a quoted SQL literal; null becomes "null"
	private static String escapeSql(String value) {
		// E.g. it's becomes it''s, which SQLite reads back as it's inside '...'.
		return String.valueOf(value).replace("'", "''");
	}

}
