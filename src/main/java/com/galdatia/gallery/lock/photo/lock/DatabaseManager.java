/*
 * Turns requests about locked apps, groups, profiles, schedules and vault paths into table names,
 * column arrays and SQL WHERE fragments, then hands them to a DatabaseHelper. Each method builds
 * its own helper from the caller's Context. Column names come from Constants. Caller strings
 * placed in a WHERE fragment pass through escapeSql and sit between single quotes after LIKE.
 * Reads return a list of column-to-value maps, or null when the helper throws. Updates and deletes
 * return the helper's boolean. No fields are read or written by any method, so the calls carry no
 * order between them.
 */
package com.galdatia.gallery.lock.photo.lock;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class DatabaseManager {
	
	/**
	 * Table names are plain static Strings, not final, so every method reads whatever value they
	 * hold at call time.
	 */
	public static String TABLE_LOCK_APPLICATIONS = "LockedApplications";	
	public static String TABLE_GROUP_APPLICATIONS = "GroupApplications";
	public static String TABLE_GROUP_IDNAME = "GroupIDname";
	
	public static String TABLE_PROFILE_LOCKEDAPPLICATION = "profilelockedapplication";
	public static String TABLE_PROFILE_IDNAME = "profileIDname";
	public static String TABLE_PROFILE_SCHEDULE_TIMING = "profilescheduletiming";
	
	/**
	 * createTableLockApplication creates these two vault tables.
	 */
	public static String TABLE_PHOTO_VOLT_DETAILS = "photovoltdetails";
	public static String TABLE_VIDEO_VOLT_DETAILS = "videovoltdetails";
	
	public static String TABLE_LOCATION_PROFILES = "LocationProfiles";
	
	// Doubles single quotes so a value can sit inside a quoted SQL literal; null stays "null" as with plain concatenation
	private static String escapeSql(String value) {
		// Example: it's becomes it''s, so the fragment like 'it''s' is read by SQL as the one
		// literal it's. The LIKE wildcards % and _ pass through unchanged.
		return String.valueOf(value).replace("'", "''");
	}
	
	/**
	 * Builds a new array on each call, so a caller may change it. Entry i pairs with entry i of
	 * the types array below.
	 */
	private static String[] getPhotoVoltColumnNamesArray() {
		String[] columnNameArray = { Constants.APPLICATION_PHOTO_ORIGINAL_PATH, Constants.APPLICATION_PHOTO_ENCRYPTED_PATH };
		return columnNameArray;
	}
	
	/**
	 * An instance method (the name getter is static), so only instance code such as
	 * createTableLockApplication can reach it. Both entries are TEXT, one per name.
	 */
	private String[] getPhotoVoltColumnTypesArray() {
		String[] columnTypeArray = { "TEXT", "TEXT" };
		return columnTypeArray;
	}
	
	private static String[] getVideoVoltColumnNamesArray() {
		String[] columnNameArray = { Constants.APPLICATION_VIDEO_ORIGINAL_PATH, Constants.APPLICATION_VIDEO_ENCRYPTED_PATH };
		return columnNameArray;
	}
	
	private String[] getVideoVoltColumnTypesArray() {
		String[] columnTypeArray = { "TEXT", "TEXT" };
		return columnTypeArray;
	}
	
	
	/**
	 * Through one helper instance, creates the photo vault table and then the video one, each with
	 * two TEXT path columns.
	 */
	public void createTableLockApplication(Context context){
		DatabaseHelper db = new DatabaseHelper(context);		
		String[] columns = getPhotoVoltColumnNamesArray();
		String[] types = getPhotoVoltColumnTypesArray();
		db.onCreateNewTable(TABLE_PHOTO_VOLT_DETAILS, columns, types);
		
		columns = getVideoVoltColumnNamesArray();
		types = getVideoVoltColumnTypesArray();
		db.onCreateNewTable(TABLE_VIDEO_VOLT_DETAILS, columns, types);
		
	}
	
	/**
	 * Returns every row of LockedApplications, or null when the helper throws, because the
	 * exception is printed and swallowed. Callers must check for null before iterating.
	 */
	public static ArrayList<HashMap<String, String>> getLockedApplicationList(Context context) {
		ArrayList<HashMap<String, String>> valuesFromTable = null;
		DatabaseHelper db = new DatabaseHelper(context);
		try {
			valuesFromTable = db.getValuesFromTable(TABLE_LOCK_APPLICATIONS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return valuesFromTable;
	}
	
	public ArrayList<HashMap<String, String>> getLockedApplicationFromPackageName(Context context, String packageName){
		ArrayList<HashMap<String, String>> valuesFromTable = null;
		DatabaseHelper db = new DatabaseHelper(context);
		try {
			// Example: packageName a.b_c gives where packageName like 'a.b_c'. LIKE reads _ as any
			// single character, so a row for a.bXc also matches.
			String whereCondition = "where " + Constants.APPLICATION_PACKAGE_NAME + " like '" + escapeSql(packageName) + "'";
			valuesFromTable = db.getValuesFromTable(TABLE_LOCK_APPLICATIONS, whereCondition);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return valuesFromTable;
	}
	
	
	/**
	 * Deletes only rows that match both the profile ID and the package name, leaving the profile's
	 * other apps in place.
	 */
	public static boolean deletesingleapplicationfromCreatenewProfileTable(Context context, String profileID, String packagename) {
		DatabaseHelper db = new DatabaseHelper(context);		
		String where = Constants.APPLICATION_PROFILEID +" like '" +escapeSql(profileID)+"'"+" AND " +Constants.APPLICATION_PACKAGE_NAME + " like '"+escapeSql(packagename) + "'";
		boolean success = db.deleteValuesFromTable(TABLE_PROFILE_LOCKEDAPPLICATION, where );
		return success;
	}
	
	/**
	 * Calls onCreateNewTable for LockedApplications with its five columns and then returns false
	 * whatever happened, so callers cannot read success from the result.
	 */
	public boolean updateLockedApplicationByPackgeName(Context context, String packageName){
		DatabaseHelper db = new DatabaseHelper(context);		
		String[] columns = { Constants.APPLICATION_LABEL, Constants.APPLICATION_NAME, Constants.APPLICATION_PACKAGE_NAME, Constants.APPLICATION_INCLUDED, Constants.APPLICATION_IMPORTANT };
		// Types pair with the columns by index: label, appName and packageName are TEXT; included
		// and important are INTEGER.
		String[] types = { "TEXT", "TEXT", "TEXT","INTEGER", "INTEGER" };		
		db.onCreateNewTable(TABLE_LOCK_APPLICATIONS, columns, types);
		return false;
	}
	
	public static boolean updateProfileApplicationfakedialogenabledisable(Context context, String packageName, String value,String profilename){
		DatabaseHelper db = new DatabaseHelper(context);		
		String[] columns = {Constants.APPLICATION_FAKEDIALOG};
		String[] values = { value };
		// profilename is compared against the groupID column of GroupApplications, so the row must
		// carry that name as its group ID.
		String whereCondition = Constants.APPLICATION_PACKAGE_NAME+" like '"+escapeSql(packageName)+"'"+" AND "+ Constants.APPLICATION_GROUPID +" LIKE '"+escapeSql(profilename)+"'" ;
		boolean success = db.updateValuesInTable(TABLE_GROUP_APPLICATIONS, columns, values, whereCondition);
		return success;
	}

	public static boolean removeAllFakeDialogFromApplicaitonTable(Context context, String value){
		DatabaseHelper db = new DatabaseHelper(context);		
		String[] columns = { Constants.APPLICATION_FAKEDIALOG };
		String[] values = {"0" };
		// Passes an empty string rather than a condition; which rows that reaches is decided
		// inside updateValuesInTable.
		String whereCondition = "";
		boolean success = db.updateValuesInTable(TABLE_LOCK_APPLICATIONS, columns, values, whereCondition);
		return success;
	}
	
	public static boolean removeAllFakeDialogFromGroupApplicaitonTable(Context context, String value,String GroupID){
		DatabaseHelper db = new DatabaseHelper(context);		
		String[] columns = { Constants.APPLICATION_FAKEDIALOG };
		String[] values = {"0" };
		// Unlike the reset above, sets fakedialog to '0' only on GroupApplications rows whose
		// groupID matches GroupID.
		String whereCondition =  Constants.APPLICATION_GROUPID+" like '"+escapeSql(GroupID)+"'";
		boolean success = db.updateValuesInTable(TABLE_GROUP_APPLICATIONS, columns, values, whereCondition);
		return success;
	}
	
	public static boolean updatefakedialogenabledisable(Context context, String packageName, String value){
		DatabaseHelper db = new DatabaseHelper(context);		
		String[] columns = {Constants.APPLICATION_FAKEDIALOG};
		String[] values = { value };
		// Sets fakedialog on this package's LockedApplications rows to value exactly as given; '0'
		// is what the reset methods write.
		String whereCondition = Constants.APPLICATION_PACKAGE_NAME+" like '"+escapeSql(packageName)+"'";
		boolean success = db.updateValuesInTable(TABLE_LOCK_APPLICATIONS, columns, values, whereCondition);
		return success;
	}
	
	public static boolean updateprofilename(Context context, String profilename){
		DatabaseHelper db = new DatabaseHelper(context);		
		String[] columns = {Constants.APPLICATION_GROUPID};
		String[] values = { profilename };
		// Matches the literal 'sampleprofile', so only rows still under that group ID are renamed.
		// The new name travels in the values array, not in the WHERE text, and is not passed
		// through escapeSql here.
		String whereCondition = Constants.APPLICATION_GROUPID+" like 'sampleprofile'";
		boolean success = db.updateValuesInTable(TABLE_GROUP_APPLICATIONS, columns, values, whereCondition);
		return success;
	}
	
	public static boolean updateprofileIdNameEnableTable(Context context, String enable,String profilename){
		DatabaseHelper db = new DatabaseHelper(context);		
		String[] columns = {Constants.APPLICATION_ENABLED_PROFILE};
		String[] values = { enable };
		// Matches on profile name, not ID, and sets enabledprofile to enable.
		String whereCondition = Constants.APPLICATION_PROFILENAME+" like '"+escapeSql(profilename)+"'";
		boolean success = db.updateValuesInTable(TABLE_PROFILE_IDNAME, columns, values, whereCondition);
		return success;
	}
	
	public static boolean deleteOldCreatedGroup(Context context, String groupID) {
		DatabaseHelper db = new DatabaseHelper(context);
		
		// Removes only GroupApplications rows. The group's row in GroupIDname is removed by the
		// next method, so a full delete needs both calls.
		String where = Constants.APPLICATION_GROUPID + " like '"+escapeSql(groupID)+"'";
		boolean success = db.deleteValuesFromTable(TABLE_GROUP_APPLICATIONS, where );
		return success;
	}
	
	public static boolean deleteOldCreatedGroupfromIDNametable(Context context, String groupID) {
		DatabaseHelper db = new DatabaseHelper(context);
		
		String where = Constants.APPLICATION_GROUPID + " like '"+escapeSql(groupID)+"'";
		boolean success = db.deleteValuesFromTable(TABLE_GROUP_IDNAME, where );
		return success;
	}
	
	
	public static boolean deleteOldCreatedProfilefromprofilelockeapplications(Context context, String profileID) {
		DatabaseHelper db = new DatabaseHelper(context);		
		// The four profile deletes each clear one table as a separate call. If a later call fails,
		// tables already cleared by earlier calls stay cleared.
		String where = Constants.APPLICATION_PROFILEID + " like '"+escapeSql(profileID)+"'";
		boolean success = db.deleteValuesFromTable(TABLE_PROFILE_LOCKEDAPPLICATION, where );
		return success;
	}
	
	
	public static boolean deleteOldCreatedProfilefromLocationProfiletable(Context context, String profileID) {
		DatabaseHelper db = new DatabaseHelper(context);		
		// Location profiles are keyed by location_profileID, so the same kind of argument is
		// matched against a different column here.
		String where = Constants.APPLICATION_LOCATION_PROFILEID + " like '"+escapeSql(profileID)+"'";
		boolean success = db.deleteValuesFromTable(TABLE_LOCATION_PROFILES, where );
		return success;
	}
	
	
	
	public static boolean deleteOldCreatedProfilefromIDNametable(Context context, String profileID) {
		DatabaseHelper db = new DatabaseHelper(context);		
		String where = Constants.APPLICATION_PROFILEID + " like '"+escapeSql(profileID)+"'";
		boolean success = db.deleteValuesFromTable(TABLE_PROFILE_IDNAME, where );
		return success;
	}	
	
	public static boolean deleteOldCreatedProfilefromscheduletimeProfile(Context context, String profileID) {
		DatabaseHelper db = new DatabaseHelper(context);		
		String where = Constants.APPLICATION_PROFILEID + " like '"+escapeSql(profileID)+"'";
		boolean success = db.deleteValuesFromTable(TABLE_PROFILE_SCHEDULE_TIMING, where );
		return success;
	}
	
	public static boolean updateLastOpenTimeOfLockedApplicationHavingPackgeName(Context context, String packageName){
		DatabaseHelper db = new DatabaseHelper(context);		
		String[] columns = { Constants.APPLICATION_LAST_OPEN_TIME };
		// Integer division turns milliseconds into whole seconds since the epoch, dropping the
		// remainder; for example 12,999 ms gives 12. The result is stored as a decimal string.
		long currentTimeLong = new Date().getTime()/1000;
		String currentTimeString = String.valueOf(currentTimeLong);
		String[] values = { currentTimeString };
		String whereCondition = Constants.APPLICATION_PACKAGE_NAME+" like '"+escapeSql(packageName)+"'";
		boolean success = db.updateValuesInTable(TABLE_LOCK_APPLICATIONS, columns, values, whereCondition);
		return success;
	}
	
	public static boolean clearLockedApplicationTable(Context context){
		DatabaseHelper db = new DatabaseHelper(context);
		// Passes null as the condition, where removeAllFakeDialogFromApplicaitonTable passes an
		// empty string; deleteValuesFromTable decides what null selects.
		boolean success = db.deleteValuesFromTable(TABLE_LOCK_APPLICATIONS, null);
		return success;
	}

	public static byte[] getBytesFromBitmap(Bitmap bitmap) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so Android ignores the quality argument of 100. The whole image is
		// encoded in memory, and a null bitmap throws NullPointerException here.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		return stream.toByteArray();
	}
}
