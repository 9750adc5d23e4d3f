/*
 * Robolectric tests of when the lock screen (MainActivity) comes back after the user leaves the
 * photo or video vault screens. leaveChooserAndReturn drives the vault into its add chooser and
 * away by Home or Back, brings the vault back to the front, and returns whatever it started on
 * resume. The tests expect MainActivity after Home, nothing after Back, and nothing after a
 * chooser finishes with a hiding result. homeAfterComingBackFromOpening instead reads the
 * SHOULD_DISPLAY_LOCK_SCREEN flag in the settings preferences after a viewer round trip and then
 * Home. Passcode setup comes from LockScreenTest.
 */
package com.galdatia.gallery.lock.photo.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/** Leaving the app with Home from a chooser shows the lock screen on return. */
@RunWith(RobolectricTestRunner.class)
public class RelockTest {

	/** Opens the vault's add chooser, leaves it (by Home, or by Back first) and returns to the vault. */
	private static Intent leaveChooserAndReturn(Class<? extends Activity> vault, Class<? extends Activity> chooser,
			boolean byBack) {
		// setup() runs create, start and resume, so the vault's views exist before its add button
		// is clicked.
		ActivityController<? extends Activity> vaultScreen = Robolectric.buildActivity(vault).setup();
		// Under Robolectric the click only records the started intent in the shadow; no chooser is
		// launched until it is built from that intent below.
		vaultScreen.get().findViewById(R.id.imageButton1).performClick();
		Intent add = shadowOf(vaultScreen.get()).getNextStartedActivity();
		assertEquals(chooser.getName(), add.getComponent().getClassName());
		// Building the chooser from the recorded intent gives it the same component and extras the
		// vault sent.
		ActivityController<? extends Activity> chooserScreen = Robolectric.buildActivity(chooser, add).setup();
		// The vault stops only after the chooser is set up, the same order Android uses when a new
		// screen covers an old one.
		vaultScreen.pause().stop();
		// Home is modelled by pause and stop alone, with no key event, so the Back key has to be
		// sent before the chooser pauses for the chooser to treat its exit as Back.
		if (byBack) {
			chooserScreen.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		}
		chooserScreen.pause().stop();
		// Whether the exit was Home or Back, the chooser must be finishing once it has stopped.
		assertTrue(chooserScreen.get().isFinishing());
		// Restart, start and resume is the vault coming back to the front, the point where it may
		// start the lock screen.
		vaultScreen.restart().start().resume();
		// Null when the vault started nothing on its return; backFromChooserDoesNotLock relies on
		// this.
		return shadowOf(vaultScreen.get()).getNextStartedActivity();
	}

	@Test
	public void homeFromChooserShowsLockScreenOnReturnAndRightPasscodeClearsIt() {
		LockScreenTest.setUpPasscode("8080", 1, "Kyiv");
		// Both the photo vault and the video vault are checked with the same Home route.
		Intent lock = leaveChooserAndReturn(ActPhotoVolt.class, ActPhotovoltChooseFoldertoaddIn.class, false);
		assertEquals(MainActivity.class.getName(), lock.getComponent().getClassName());
		lock = leaveChooserAndReturn(ActVideoVolt.class, ActVideoinvoltChooseFoldertoadd.class, false);
		assertEquals(MainActivity.class.getName(), lock.getComponent().getClassName());

		// Mode 0 is MODE_PRIVATE, so this reads the same preferences file the app uses for the
		// flag.
		SharedPreferences settings = Robolectric.setupActivity(MainActivity.class)
				.getSharedPreferences(Constants.SHARED_PREF_SETTINGS, 0);
		// commit() writes synchronously, so the MainActivity built next already sees the flag set.
		settings.edit().putBoolean(Constants.SHOULD_DISPLAY_LOCK_SCREEN, true).commit();
		MainActivity unlock = Robolectric.setupActivity(MainActivity.class);
		LockScreenTest.type(unlock, "8080");
		unlock.findViewById(R.id.submit).performClick();
		// The default of true means a missing key would also fail; only an explicit false written
		// by a correct unlock passes.
		assertFalse(settings.getBoolean(Constants.SHOULD_DISPLAY_LOCK_SCREEN, true));
	}

	@Test
	public void hidingChosenVideosOfOneFolderDoesNotLockOnReturn() throws Exception {
		// One video in Movies/Trip, so the chooser grid has exactly one folder cell at index 0.
		TestMedia.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/Trip/", "a.mp4");
		ActivityController<ActVideoVolt> vaultScreen = Robolectric.buildActivity(ActVideoVolt.class).setup();
		vaultScreen.get().findViewById(R.id.imageButton1).performClick();
		ActivityController<ActVideoinvoltChooseFoldertoadd> chooserScreen = Robolectric
				.buildActivity(ActVideoinvoltChooseFoldertoadd.class, shadowOf(vaultScreen.get()).getNextStartedActivity()).setup();
		// Delivers the folder list that the chooser loads in the background before the grid is
		// read.
		TestMedia.settle();
		((GridView) chooserScreen.get().findViewById(R.id.gridview)).getChildAt(0).performClick();
		Intent chosen = shadowOf(chooserScreen.get()).getNextStartedActivity();
		vaultScreen.pause().stop();
		chooserScreen.pause().stop();
		// As Android returns a result: the chooser starts again, then gets the result of the Lock.
		chooserScreen.restart().start();
		// The RESULT extra set to RESULT_OK is the result the video picker returns after hiding
		// its chosen videos.
		shadowOf(chooserScreen.get()).receiveResult(chosen, Activity.RESULT_OK, new Intent().putExtra("RESULT", "RESULT_OK"));
		assertTrue(chooserScreen.get().isFinishing());
		chooserScreen.pause().stop();
		vaultScreen.restart().start().resume();
		// Null: the vault starts no lock screen when the user left it only to hide videos through
		// the chooser.
		assertNull(shadowOf(vaultScreen.get()).getNextStartedActivity());
	}

	/** Opens the folder's first photo or video full screen, comes back to the folder, then leaves with Home. */
	private static boolean homeAfterComingBackFromOpening(Class<? extends Activity> screen, File folder) {
		SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences(Constants.SHARED_PREF_SETTINGS, 0);
		// The flag is reset to false first, so a true at the end can only come from this round
		// trip.
		settings.edit().putBoolean(Constants.SHOULD_DISPLAY_LOCK_SCREEN, false).commit();
		ActivityController<? extends Activity> open = Robolectric
				.buildActivity(screen, new Intent().putExtra("selectedDirectoryPath", folder.getPath())).setup();
		((GridView) open.get().findViewById(R.id.gridview)).getChildAt(0).findViewById(R.id.profilePicture).performClick();
		assertNotNull(shadowOf(open.get()).getNextStartedActivity());
		// The first pause and stop followed by restart and resume is going to the viewer and
		// coming back from it.
		open.pause().stop().restart().start().resume();
		// This second pause and stop is leaving with Home.
		open.pause().stop();
		return settings.getBoolean(Constants.SHOULD_DISPLAY_LOCK_SCREEN, false);
	}

	@Test
	public void homeAfterComingBackFromThePhotoViewerOrTheVideoPlayerLocks() throws IOException {
		File folder = new File(Environment.getExternalStorageDirectory(), "Trip");
		// The same folder holds one photo and one video, so each of the four photo and video
		// screens finds a first cell to open.
		folder.mkdirs();
		new File(folder, "a.jpg").createNewFile();
		new File(folder, "b.mp4").createNewFile();
		for (Class<? extends Activity> screen : Arrays.asList(ActVolttoAddinPhoneChoosePhotos.class, ActFoldertoAddinVoltChoosePhotos.class,
				ActVolttoaddinPhoneChooseVideos.class, ActFoldertoaddInVoltChooseVideos.class)) {
			// The screen's simple name is the failure message, so a failing screen is named in the
			// report.
			assertTrue(screen.getSimpleName(), homeAfterComingBackFromOpening(screen, folder));
		}
	}

	@Test
	public void backFromChooserDoesNotLock() {
		// Leaving the chooser by Back starts nothing when the vault returns.
		assertNull(leaveChooserAndReturn(ActPhotoVolt.class, ActPhotovoltChooseFoldertoaddIn.class, true));
	}
}
