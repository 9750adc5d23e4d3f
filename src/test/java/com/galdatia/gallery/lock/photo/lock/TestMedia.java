package com.galdatia.gallery.lock.photo.lock;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** Test support: gallery files known to the host's media provider, and AsyncTasks run in step. */
final class TestMedia {

	private TestMedia() {
	}

	/** Makes the app's AsyncTasks run on the test thread; finish them with {@link #settle()}. */
	static void runTasksInline() {
		// Each task's background work runs at once on the calling thread; what it posts to the
		// main thread waits for settle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Delivers what the background work posted back to the main thread. */
	static void settle() {
		// Runs only what is due now; the clock does not move.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A long press as a finger makes it on the view's window: down, held past the long-press timeout, then up. */
	static void longPress(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Centre in window coordinates, since the events go to the root view: a 50×40 view at
		// (100, 200) is pressed at (125, 220).
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		View window = view.getRootView();
		long down = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Moves the clock 100 ms past the timeout so the long-press callback is due and runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
		// Same down time, so the up ends the same gesture.
		window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		settle();
	}

	/** Adds a media row for a file in the given gallery folder, writes the file and returns its path. */
	static String add(Uri table, String relativePath, String displayName) throws IOException {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
		values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
		Uri row = resolver.insert(table, values);
		String path;
		try (Cursor cursor = resolver.query(row, new String[] { MediaStore.MediaColumns.DATA }, null, null, null)) {
			cursor.moveToFirst();
			path = cursor.getString(0);
		}
		File file = new File(path);
		// Parent folders are made here; the insert only records the path.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[] { 1, 2, 3 });
		}
		return path;
	}
}
