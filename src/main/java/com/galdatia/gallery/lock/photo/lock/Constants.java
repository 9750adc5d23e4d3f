/*
 * Declares shared string and int values and holds no logic. Some of the strings are column names
 * that DatabaseManager puts into its column lists and WHERE clauses, so changing one of those
 * values changes which column a query names. The rest are further keys with the values stored
 * under them, message text and a few int codes. The first block and the entries from NO_EMAIL to
 * the end are static final; everything in between is plain static.
 */
package com.galdatia.gallery.lock.photo.lock;

/**
 * Carries only static members, so an instance would hold nothing; every member is read through the
 * class name.
 */
public class Constants {
	/**
	 * Seventeen lowercase keys. Unlike the rest, ID's value begins with an underscore ('_id'), so
	 * a lookup by this key must use that exact spelling.
	 */
	public static final String ADDRESS = "address";
	public static final String BODY = "body";
	public static final String DATE = "date";
	public static final String ERROR_CODE = "error_code";
	public static final String ID = "_id";
	public static final String LOCKED = "locked";
	public static final String MESSAGE_ID = "message_id";
	public static final String PERSON = "person";
	public static final String PROTOCOL = "protocol";
	public static final String READ = "read";
	public static final String REPLY_PATH_PRESENT = "reply_path_present";
	public static final String SEEN = "seen";
	public static final String SERVICE_CENTER = "service_center";
	public static final String STATUS = "status";
	public static final String SUBJECT = "subject";
	public static final String THREAD_ID = "thread_id";
	public static final String TYPE = "type";
	
	/**
	 * static final ints are compile-time constants, so javac copies 777 and 1212 into each class
	 * that reads them. After changing either value, every such class must be recompiled or it
	 * keeps the old number.
	 */
	public static final int START_ACTIVITY_FOR_RESULT = 777;
	public static final int START_ACTIVITY__DEVICE_ADMIN = 1212;
	/**
	 * Fixed English text held in code; changing a literal here changes the message at every place
	 * that reads the field.
	 */
	public static final String TOAST_MESSAGE_EXIT_MESSAGE = "Press once again to exit";
	public static final String TOAST_MESSAGE_NO_INTERNET_CONNECTION = "No Internet Connection";
	public static final String TOAST_MESSAGE_SOMETHING_WENT_WRONG = "Oops.. Something went wrong";
	
	/**
	 * The ALERT_ strings are separate from the TOAST_ ones even where the wording overlaps. The
	 * alert form of 'something went wrong' adds a second sentence, so each must be edited on its
	 * own.
	 */
	public static final String ALERT_MESSAGE_SOMETHING_WENT_WRONG = "Oops.. Something went wrong. Please try again later.";
	public static final String ALERT_MESSAGE_ENTER_PASSWORD = "Enter password";
	public static final String ALERT_MESSAGE_CONFIRM_PASSWORD_NOT_MATCH = "Password not match.";
	public static final String ALERT_MESSAGE_WRONG_PASSWORD = "Wrong password";
	public static final String ALERT_MESSAGE_CONFIRM_PASSWORD_NOT_MATCH_WITH_NEW_PASSWORD = "New password and Confirm password doesn't match";
	
	/**
	 * Mixed-case field names here and below (Forgot_pattern, Passcode, change_recovery) must be
	 * written exactly as declared, since Java names are case-sensitive.
	 */
	public static final String Forgot_pattern = "forgot_pattern";
	
	/**
	 * 0 is also the default of an unset int field or array slot, so comparing such a value with
	 * Passcode cannot tell 'chosen' from 'never assigned'.
	 */
	public static final int Passcode = 0;
	
	/**
	 * The field name and the stored value differ: the key text is 'change_mode', so searching for
	 * the field name will not find places that use that literal directly.
	 */
	public static final String change_passcode_pattern = "change_mode";
	
	public static final String change_recovery = "change_recovery";
	public static final String change_recovery_option = "change_recovery_option";
	
	public static final String PATTERN_SET = "pattern_set";
	
	public static final String PATTERN_MATCH = "pattern_match";
	
	/**
	 * Like the finals above, this is a constant expression, so it can serve as a case label in a
	 * switch on strings.
	 */
	public static final String FIRST_TIME_OPEN_APP = "first_time_open_app";
	
	/**
	 * From here on, most fields are plain static rather than static final. They are read at run
	 * time, any code can assign them, and the new value is seen by every later reader. They also
	 * cannot be used as switch case labels. These two hold dotted names rather than short keys.
	 */
	public static String SHARED_PREF_SETTINGS = "com.anantapps.myapplocker.settings_pref";
	public static String SHARED_PREF_PRIVACY_SETTINGS = "com.anantapps.myapplocker.privacy_settings_pref";
	
	/**
	 * For these keys only the value reaches a reader or writer. Renaming a field keeps working,
	 * but changing a value no longer matches anything written under the old one.
	 */
	public static String SETTINGS_RELOCK_TIMEOUT_STRING = "relock_timeout_string";
	public static String SETTINGS_SHOW_ENABLE_SERVICE_DIALOG = "show_enable_service_dialog";
	public static String SETTINGS_SHOW_LOCK_UNLOCK_ALL_DIALOG = "show_lock_unlock_all_dialog";
	public static String SETTINGS_SHOW_HIDE_FAKE_DIALOG = "show_hide_fake_dialog";
	public static String SETTINGS_SHOW_LOCK_UNLOCK_ALL_FAKE_DIALOG = "show_lock_unlock_all_fake_dialog";
	public static String SETTINGS_RELOCK_TIMEOUT = "relock_timeout";
	public static String SETTINGS_RELOCK_POLICY = "relock_policy";
	public static String SETTINGS_PASSWORD = "password";
	public static String SETTINGS_SERVICE_ENABLED = "service_enabled";
	public static String ABOUT_US = "about_us";
	/**
	 * The field name says REBOOT but the value says 'start_service_after_boot'; only the value
	 * matters at run time.
	 */
	public static String SETTINGS_START_SERVICE_AFTER_REBOOT = "start_service_after_boot";
	public static String SETTINGS_APPLICATION_LIST = "application_list";
	public static String SETTINGS_NOTIFICATION_ENABLED = "notification_enabled";
	public static String SETTINGS_HIDE_APPLICATION_ICON_ENABLED = "hide_application_icon_enabled";
	public static String SETTINGS_RESTORE_VAULT_DATA_FIRST_TIME = "is_restore_vault_data";
	/**
	 * The LOCATION_ block below repeats these keys with a 'location_' prefix in each value. The
	 * two sets never share a value, so data under one set is not seen through the other.
	 */
	public static String PROFILE_ENABLE_PACKAGENAME_LIST = "profile_enable_packagename_list";
	public static String PROFILE_ENABLE_PACKAGENAME_LIST_WITH_FAKEDIALOG = "profile_enable_packagename_list_with_fakedialog";
	public static String IS_PROFILE_ENABLE = "is_profile_enable";
	/**
	 * The three CURRENTLY_ENABLED values are spelled 'curren_', and the last two differ only by
	 * the '_MODE' suffix; match them character for character.
	 */
	public static String CURRENTLY_ENABLED_PROFILE = "curren_enable_profile";
	public static String CURRENTLY_ENABLED_PROFILE_ID = "curren_enable_profile_ID";
	public static String CURRENTLY_ENABLED_PROFILE_ID_MODE = "curren_enable_profile_ID_MODE";
	
	
	public static String LOCATION_PROFILE_ENABLE_PACKAGENAME_LIST = "location_profile_enable_packagename_list";
	public static String LOCATION_PROFILE_ENABLE_PACKAGENAME_LIST_WITH_FAKEDIALOG = "location_profile_enable_packagename_list_with_fakedialog";
	public static String IS_LOCATION_PROFILE_ENABLE = "is_location_profile_enable";
	public static String CURRENTLY_ENABLED_LOCATION_PROFILE = "curren_enable_location_profile";
	public static String CURRENTLY_ENABLED_LOCATION_PROFILE_ID = "curren_enable_location_profile_ID";
	public static String CURRENTLY_ENABLED_LOCATION_PROFILE_ID_MODE = "curren_enable_location_profile_ID_MODE";
	

	
	
	
	/**
	 * Compare these values with equals(), not ==. As non-final fields they are not compile-time
	 * constants, so a string built at run time is a different object even when the text is equal.
	 */
	public static String SETTINGS_APPLICATION_TYPE = "application_type";
	public static String SETTINGS_APPLICATION_TYPE_NEW = "application_type_new";
	public static String SETTINGS_APPLICATION_TYPE_REGULAR = "application_type_regular";
	
	public static String PASSWORD_SCREEN_TYPE = "password_screen_type";
	public static String PASSWORD_SCREEN_TYPE_SET_PASSWORD = "password_screen_set_password";
	/**
	 * Values must be matched exactly, including the 'comfirm' spelling in this one.
	 */
	public static String PASSWORD_SCREEN_TYPE_CONFIRM_PASSWORD = "password_screen_comfirm_password";
	public static String PASSWORD_SCREEN_TYPE_PROTECT_OTHER_APPLICATION = "password_screen_protect_other_application";
	public static String PASSWORD_SCREEN_TYPE_PROTECT_SELF_APPLICATION = "password_screen_protect_self_application";
	public static String PASSWORD_SCREEN_TYPE_WIDGET = "password_screen_widget";
	
	
	public static String SET_PASSWORD = "set_password";	
	
	

	/**
	 * The key 'password_type' and each of its three values start with the same text. Every value
	 * differs from the LOCK_TYPE_ values further down even though their endings match.
	 */
	public static String SETTINGS_PASSWORD_TYPE = "password_type";
	public static String SETTINGS_PASSWORD_TYPE_PASSWORD = "password_type_password";
	public static String SETTINGS_PASSWORD_TYPE_PATTERN = "password_type_pattern";
	public static String SETTINGS_PASSWORD_TYPE_GESTURE = "password_type_gesture";
	
	/**
	 * The field name SELECTED_APP_PROFILE maps to the value 'current_profile'.
	 */
	public static String SELECTED_APP_PROFILE = "current_profile";
	
	/**
	 * This value is camelCase, unlike the snake_case keys around it.
	 */
	public static String MAX_ALARMID = "maxAlarmID";
	
	//constants for group applications table....
	public static String APPLICATION_GROUPID = "groupID";//////unique id for each group....
	/**
	 * Group and profile column names mix cases ('groupID', 'profileID', 'isGroup').
	 * DatabaseManager builds WHERE clauses from APPLICATION_GROUPID and APPLICATION_PROFILEID, so
	 * their values must equal the real column names.
	 */
	public static String APPLICATION_GROUPNAME = "groupname";
	
	//constants for profile applications....
	public static String APPLICATION_PROFILENAME = "profilename";
	public static String APPLICATION_ENABLED_PROFILE = "enabledprofile";
	public static String APPLICATION_PROFILEID = "profileID";//////unique id for each Profile....
	public static String APPLICATION_ISGROUP = "isGroup";///////variable for manage group and non group applicaiton..
	
	/**
	 * DatabaseManager matches APPLICATION_LOCATION_PROFILEID when it deletes from
	 * LocationProfiles.
	 */
	public static String APPLICATION_LOCATION_PROFILEID = "location_profileID";
	public static String APPLICATION_WIFI_SSID = "Wifi_SSID"; 
	
	/**
	 * These two are the column names of DatabaseManager's photo vault table, both created as TEXT.
	 * The VIDEO pair below does the same for the video table.
	 */
	public static String APPLICATION_PHOTO_ORIGINAL_PATH = "PhotoOriginalPath"; 
	public static String APPLICATION_PHOTO_ENCRYPTED_PATH = "PhotoEncryptedPath"; 
	
	public static String APPLICATION_VIDEO_ORIGINAL_PATH = "VideoOriginalPath"; 
	public static String APPLICATION_VIDEO_ENCRYPTED_PATH = "VideoEncryptedPath"; 
	
	//constant for profileschedule table....///
	public static String APPLICATION_START_HOUR = "startHour";
	public static String APPLICATION_START_MINUTE = "startMinute";
	public static String APPLICATION_START_AMPM = "startAMPM";
	
	public static String APPLICATION_STOP_HOUR = "stopHour";
	public static String APPLICATION_STOP_MINUTE = "stopMinute";
	public static String APPLICATION_STOP_AMPM = "stopAMPM";
	
	public static String APPLICATION_DAYS = "Days";
	
	public static String APPLICATION_ISENABLED = "isEnabledprofile";
	public static String APPLICATION_OPERATION = "profileoperation";
	public static String APPLICATION_STARTID = "AlarmStartID";
	public static String APPLICATION_STOPID = "AlarmStopID";
	
	
	/*Constants used by "TABLE_LOCK_APPLICATIONS"*/
	public static String APPLICATION_LABEL = "label";
	/**
	 * Five of these (label, appName, packageName, included, important) are the columns
	 * DatabaseManager passes, in that order, when it creates LockedApplications. Its update
	 * methods write lastOpenTime and fakedialog.
	 */
	public static String APPLICATION_NAME = "appName";
	public static String APPLICATION_PACKAGE_NAME = "packageName";
	public static String APPLICATION_INCLUDED = "included";
	public static String APPLICATION_IMPORTANT = "important";
	public static String APPLICATION_ICON = "icon";
	public static String APPLICATION_START_ACTIVITY = "startActivity";
	public static String APPLICATION_LAST_OPEN_TIME = "lastOpenTime";
	/**
	 * DatabaseManager writes '0' here to clear the flag, and otherwise writes the caller's value
	 * unchanged.
	 */
	public static String APPLICATION_FAKEDIALOG ="fakedialog";
	
	/**
	 * These are text, not numbers, so a duration can only be found by matching the exact label. '1
	 * hour' is lowercase while the other units are capitalized.
	 */
	public static String LIMIT_TIME_15_SECONDS = "15 Seconds";
	public static String LIMIT_TIME_30_SECONDS = "30 Seconds";
	public static String LIMIT_TIME_1_MINUTE = "1 Minute";
	public static String LIMIT_TIME_3_MINUTES = "3 Minutes";
	public static String LIMIT_TIME_5_MINUTES = "5 Minutes";
	public static String LIMIT_TIME_10_MINUTES = "10 Minutes";
	public static String LIMIT_TIME_20_MINUTES = "20 Minutes";
	public static String LIMIT_TIME_30_MINUTES = "30 Minutes";
	public static String LIMIT_TIME_1_HOUR = "1 hour";
	/**
	 * The only entry here with no length of time.
	 */
	public static String LIMIT_TIME_UNTIL_LOCK_SCREEN = "Until Lock Screen";
	
	public static String SHOULD_DISPLAY_LOCK_SCREEN = "should_display_lock_screen";
	
	
	/**
	 * These three values contain spaces, unlike the other keys. That is allowed in a key string
	 * but not in an unquoted SQL column name.
	 */
	public static String IS_WIFI_LOCK_ENABLED = "is wifi lock enabled";
	public static String IS_BLUETOOTH_LOCK_ENABLED = "is bluetooth lock enabled";
	public static String IS_DATA_LOCK_ENABLED = "is data lock enabled";
	
	/**
	 * LOCK_TYPE has four values against three for SETTINGS_PASSWORD_TYPE; the shape-color pair has
	 * no counterpart there.
	 */
	public static String LOCK_TYPE = "lock_type";
	public static String LOCK_TYPE_PASSWORD = "lock_type_password";
	public static String LOCK_TYPE_PATTERN = "lock_type_pattern";
	public static String LOCK_TYPE_GESTURE = "lock_type_gesture";
	public static String LOCK_TYPE_SHAPE_COLOR_PAIR = "lock_type_shape_color_pair";
	
	/**
	 * The key comes first, followed by its three values: none, question-answer and email.
	 */
	public static String FORGOT_PASSWORD_RECOVERY_TYPE = "forgot_password_recovery_type";
	public static String FORGOT_PASSWORD_RECOVERY_TYPE_NONE = "forgot_password_recovery_type_none";
	public static String FORGOT_PASSWORD_RECOVERY_TYPE_QUESTION_ANSWER = "forgot_password_recovery_type_question_answer";
	public static String FORGOT_PASSWORD_RECOVERY_TYPE_EMAIL = "forgot_password_recovery_type_email";
	public static String RECOVERY_EMAIL = "recovery_email";
	public static String RECOVERY_QUESTION = "recovery_question";
	public static String RECOVERY_ANSWER = "recovery_answer";
	/**
	 * NO_EMAIL is final again, as is every entry from here to the end.
	 */
	public static final String NO_EMAIL = "No Email-ID";
	
	public static final String PREF_RECOVERY_CONFIRMATION = "recovery_confirmation";
	
	public static final String PREF_SEC_ANSWER = "security_answer";
	public static final String PREF_SEC_QUESTION = "security_question";
	public static final String PREF_PRIVACY_CONFIRMATION = "privacy_confirmation";
	/**
	 * security = 1 and no_recovery = 2, together with Passcode = 0 above, give three distinct
	 * ints.
	 */
	public static final int security = 1;
	public static final int no_recovery = 2;
	public static final String constant_full_privacy_flow = "full_privacy_flow";
	public static final String Pref_passcode = "passcode";
	/**
	 * The field says pattern but the value is 'patter_lock'. Keep the value exactly, or anything
	 * stored under it is no longer found.
	 */
	public static final String Pref_pattern_lock = "patter_lock";
	public static final String RECOVERY_OPTION_FROM_LOCK_SCREEN = "recovery_option_from_lock_screen"; 
}
