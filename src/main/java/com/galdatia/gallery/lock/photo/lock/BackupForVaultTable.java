/*
 * Writes a backup of either the photos or the videos table on a background thread, to a fixed path
 * under external storage chosen by the videos flag. doInBackground first recreates the file as
 * empty and writes to it only when that succeeds. It then asks DatabaseHelper for the text of the
 * chosen table and writes that text in one go.
 */
package com.galdatia.gallery.lock.photo.lock;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes a backup of the photos or the videos table next to the secured files, as
 * photosTableBackup.txt or videosTableBackup.txt; Utils.restorePhotoVaultTableData reads the
 * photos one back.
 */
public class BackupForVaultTable extends AsyncTask<Void, Void, Void> {

	private final Context context;
	private final boolean videos;

	public BackupForVaultTable(Context context, boolean videos) {
		this.context = context;
		this.videos = videos;
	}

	@Override
	protected Void doInBackground(Void... params) {
		File databaseBackupFile = new File(Environment.getExternalStorageDirectory()
				+ (videos ? "/.Secured/.SystemData/.Videos/videosTableBackup.txt"
						: "/.Secured/.SystemData/.Images/photosTableBackup.txt"));
		boolean isfileCreated = false;
		try {
			// Deleting first lets createNewFile return true when an old backup exists; if the
			// .Secured folders are missing it throws, isfileCreated stays false and no data is
			// written.
			databaseBackupFile.delete();
			isfileCreated = databaseBackupFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Only a freshly created file gets data, so a failed create leaves no backup rather than a
		// stale one.
		if (isfileCreated) {
			DatabaseHelper dbh = new DatabaseHelper(context);
			String data = videos ? dbh.generateBackupFileForVideosTable()
					: dbh.generateBackupFileForPhotosTable();
			try {
				BufferedWriter bw = new BufferedWriter(new FileWriter(databaseBackupFile));
				bw.write(data);
				bw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
