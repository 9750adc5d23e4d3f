/*
 * Rebuilds the photo vault table from photosTableBackup.txt, which holds JSON with a
 * "photosTableBackup" array of rows, each carrying an original folder path and an encrypted folder
 * name. A flag in the settings preferences gates the work, so the read is attempted at most once.
 */
package com.galdatia.gallery.lock.photo.lock;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class Utils {

	String secureImagesvoltpath = Environment.getExternalStorageDirectory() + "/.Secured/.SystemData/.Images/";

	// Reads photosTableBackup.txt back into the photovoltdetails table, once
	public void restorePhotoVaultTableData(Context context) {
		SharedPreferences sharedPrefSettings = context.getSharedPreferences(Constants.SHARED_PREF_SETTINGS, Context.MODE_PRIVATE);
		// A true flag means a restore was already attempted, so the method returns before touching
		// the file or the table.
		if (sharedPrefSettings.getBoolean(Constants.SETTINGS_RESTORE_VAULT_DATA_FIRST_TIME, false)) {
			return;
		}

		File databaseBackupFile = new File(secureImagesvoltpath + "photosTableBackup.txt");
		if (databaseBackupFile.exists()) {
			try {
				BufferedReader br = new BufferedReader(new FileReader(databaseBackupFile));
				StringBuilder data = new StringBuilder();
				String line;
				// readLine strips line breaks and the lines are joined without them, which is
				// harmless for JSON whose breaks fall between tokens.
				while ((line = br.readLine()) != null) {
					data.append(line);
				}
				br.close();

				// A missing key or field throws JSONException, which is only printed; rows
				// inserted before the failing one stay in the table.
				JSONArray photosTable = new JSONObject(data.toString()).getJSONArray("photosTableBackup");
				DatabaseHelper dbh = new DatabaseHelper(context);
				for (int i = 0; i < photosTable.length(); i++) {
					JSONObject row = photosTable.getJSONObject(i);
					dbh.insertintophotovoltTable(row.getString(Constants.APPLICATION_PHOTO_ORIGINAL_PATH),
							row.getString(Constants.APPLICATION_PHOTO_ENCRYPTED_PATH));
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// The flag is set even when the file was missing or unparsable, so a backup that appears
		// later is not read in.
		sharedPrefSettings.edit().putBoolean(Constants.SETTINGS_RESTORE_VAULT_DATA_FIRST_TIME, true).commit();
	}

}
