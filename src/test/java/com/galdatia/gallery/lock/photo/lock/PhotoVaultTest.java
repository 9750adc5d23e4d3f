/*
 * Robolectric tests of the photo vault screens. hidden() seeds table rows and image files as if
 * folders had been hidden earlier, and galleryPhoto adds media through TestMedia. startVault, open
 * and backTo move between screens with the same lifecycle steps a device would run. Each flow is
 * followed by TestMedia.settle before assertions. The assertions then check where files ended up,
 * the table rows, photosTableBackup.txt and the sorted folder labels. The vault path matches the
 * one Utils reads its backup from.
 */
package com.galdatia.gallery.lock.photo.lock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.imageio.ImageIO;

/** The photo vault list and its restore, hiding folders or chosen photos, unhiding, the viewer. */
@RunWith(RobolectricTestRunner.class)
public class PhotoVaultTest {

	/**
	 * Built on the same application context the screens use, so the test sees the rows they write.
	 */
	private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
	private final File ext = Environment.getExternalStorageDirectory();
	private final File vault = new File(ext, ".Secured/.SystemData/.Images");

	@Before
	public void setUp() {
		TestMedia.runTasksInline();
		// as a device once touched; out of touch mode a grid marks its first cell selected
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
	}

	private static ActivityController<ActPhotoVolt> startVault() {
		// setup runs the activity through create, start and resume; settle then lets the folder
		// grid fill before the test looks at it.
		ActivityController<ActPhotoVolt> screen = Robolectric.buildActivity(ActPhotoVolt.class).setup();
		TestMedia.settle();
		return screen;
	}

	/** Opens the screen that {@code from} started; {@code from} stops beneath it, as on a device. */
	private static <T extends Activity> ActivityController<T> open(ActivityController<?> from, Class<T> type) {
		// Consuming the started intent here means a later getNextStartedActivity on the same
		// screen sees only intents started after this one.
		Intent intent = shadowOf(from.get()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Stopping the caller lets backTo later restart and resume it as on a device, so the
		// refresh on return is exercised.
		from.pause().stop();
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		TestMedia.settle();
		return screen;
	}

	/** Closes a finished screen and comes back to the vault list; no passcode is asked on the way. */
	private static ActPhotoVolt backTo(ActivityController<ActPhotoVolt> list, ActivityController<?> finished) {
		assertTrue(finished.get().isFinishing());
		finished.pause().stop().destroy();
		list.restart().resume();
		TestMedia.settle();
		// No screen may start on resume; that would be a passcode prompt on coming back from a
		// vault screen.
		assertNull(shadowOf(list.get()).getNextStartedActivity());
		return list.get();
	}

	/** A folder hidden earlier: its row, and its photos in vault/enc as PNGs 10, 20, 30... pixels wide, 20, 300, 580... high. */
	private File hidden(String enc, String originalFolder, String... photos) throws Exception {
		// The table is created before inserting, since a test may seed rows before any screen has
		// run. Files named .jpg still get PNG content; the tests depend only on the decoded size.
		new DatabaseManager().createTableLockApplication(RuntimeEnvironment.getApplication());
		// The row maps the absolute original folder path to the bare vault folder name enc.
		db.insertintophotovoltTable(new File(ext, originalFolder).getPath(), enc);
		File dir = new File(vault, enc);
		dir.mkdirs();
		for (int i = 0; i < photos.length; i++) {
			ImageIO.write(new BufferedImage(10 * (i + 1), 20 + 280 * i, BufferedImage.TYPE_INT_RGB), "png", new File(dir, photos[i]));
		}
		return dir;
	}

	private static String galleryPhoto(String folder, String name) throws Exception {
		return TestMedia.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, folder, name);
	}

	private int rows() {
		return db.getValuesFromTable(DatabaseManager.TABLE_PHOTO_VOLT_DETAILS).size();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String label(View cell) {
		return ((TextView) cell.findViewById(R.id.foldernametextView1)).getText().toString();
	}

	/** The labels of a folder grid, sorted: the grid follows the order of the file listing. */
	private static List<String> labels(Activity screen) {
		GridView grid = (GridView) screen.findViewById(R.id.gridview);
		List<String> labels = new ArrayList<>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			labels.add(label(grid.getChildAt(i)));
		}
		Collections.sort(labels);
		return labels;
	}

	private static View folder(ActivityController<?> screen, String label) {
		GridView grid = (GridView) screen.get().findViewById(R.id.gridview);
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (label.equals(label(grid.getChildAt(i)))) {
				return grid.getChildAt(i);
			}
		}
		// Fails loudly, so a missing label reads as an assertion rather than a null pointer.
		throw new AssertionError("no folder " + label);
	}

	/** The picture of the cell showing the photo file of that name (or path). */
	private static View photo(ActivityController<?> screen, String name) {
		GridView grid = (GridView) screen.get().findViewById(R.id.gridview);
		for (int i = 0; i < grid.getChildCount(); i++) {
			// The grid's items are path strings; comparing only file names lets callers pass
			// either a gallery path or a bare name.
			if (new File((String) grid.getItemAtPosition(i)).getName().equals(new File(name).getName())) {
				return grid.getChildAt(i).findViewById(R.id.profilePicture);
			}
		}
		throw new AssertionError("no photo " + name);
	}

	/** Waits for the image loader to draw each photo of the grid; gives the heights of the pictures and of the cells. */
	private static String shownSizes(ActivityController<?> screen) throws InterruptedException {
		GridView grid = (GridView) screen.get().findViewById(R.id.gridview);
		Set<Integer> pictures = new TreeSet<>();
		Set<Integer> cells = new TreeSet<>();
		// Polls up to 250 times, sleeping 20 ms and idling the main looper 20 ms each time, for
		// about 5 s at most. It stops once there are as many distinct picture heights as cells.
		// Photos of equal height would keep the set smaller and run every try.
		for (int tries = 0; tries < 250 && pictures.size() < grid.getChildCount(); tries++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			pictures.clear();
			cells.clear();
			for (int i = 0; i < grid.getChildCount(); i++) {
				ImageView picture = (ImageView) grid.getChildAt(i).findViewById(R.id.profilePicture);
				pictures.add(picture.getDrawable().getIntrinsicHeight());
				cells.add(grid.getChildAt(i).getHeight());
			}
		}
		// Both sets go into one string, so a failed assertion shows picture and cell heights
		// together; one cell height means the cells stay uniform whatever the picture sizes.
		return "picture heights " + pictures + " in cells of " + cells;
	}

	private File inVault(String enc, String path) {
		// A photo keeps its file name when moved, so its vault copy is vault/enc/<name>.
		return new File(vault, enc + "/" + new File(path).getName());
	}

	@Test
	public void vaultListsFoldersByOriginalNameWithCountsAndDropsEmptyOnes() throws Exception {
		vault.getParentFile().mkdirs();
		// Making the vault path a plain file makes listing it fail; the screen must then show the
		// empty message.
		vault.createNewFile();
		assertEquals("a vault folder that cannot be listed is empty", View.VISIBLE,
				startVault().get().findViewById(R.id.nophotosInVault).getVisibility());
		vault.delete();

		ActPhotoVolt empty = startVault().get();
		assertEquals(View.VISIBLE, empty.findViewById(R.id.nophotosInVault).getVisibility());
		assertEquals(View.GONE, empty.findViewById(R.id.gridview).getVisibility());
		empty.findViewById(R.id.leftNavigationBarButton).performClick();
		PopupWindow help = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(help.isShowing());
		help.getContentView().findViewById(R.id.btn_close).performClick();
		assertFalse(help.isShowing());

		hidden("111", "DCIM/Trip", "a.jpg", "b.png");
		hidden("222", "Pictures/Gone");
		ActPhotoVolt list = startVault().get();
		assertEquals(View.GONE, list.findViewById(R.id.nophotosInVault).getVisibility());
		assertEquals(Arrays.asList("Trip(2)"), labels(list));
		// A row whose vault folder holds no photos is dropped: the folder is deleted and its
		// lookup returns "".
		assertFalse(new File(vault, "222").exists());
		assertEquals("", db.getOriginalphonefoldernamefromencryptedname("222"));
		assertEquals(1, rows());
	}

	@Test
	public void firstStartRestoresTheTableFromTheBackupOnce() throws Exception {
		new File(vault, "111").mkdirs();
		Files.write(new File(vault, "111/a.jpg").toPath(), new byte[] { 1 });
		// No rows exist yet, so the screen can only show Trip(1) by restoring this JSON row on its
		// first start.
		Files.write(new File(vault, "photosTableBackup.txt").toPath(), ("{\"photosTableBackup\" : [{\""
				+ Constants.APPLICATION_PHOTO_ORIGINAL_PATH + "\":\"" + ext + "/DCIM/Trip\",\""
				+ Constants.APPLICATION_PHOTO_ENCRYPTED_PATH + "\":\"111\"}] }").getBytes());

		assertEquals(Arrays.asList("Trip(1)"), labels(startVault().get()));
		assertEquals(ext + "/DCIM/Trip", db.getOriginalphonefoldernamefromencryptedname("111"));
		startVault();
		// The second start must not read the backup again, or a duplicate row would appear.
		assertEquals(1, rows());
	}

	@Test
	public void hidingChosenGalleryFoldersMovesTheirPhotosIntoTheVault() throws Exception {
		String a = galleryPhoto("DCIM/Trip/", "a.jpg");
		String b = galleryPhoto("DCIM/Trip/", "b.jpg");
		String c = galleryPhoto("Pictures/Party/", "c.png");
		File trip = new File(a).getParentFile();
		File notes = new File(trip, "notes.txt");
		Files.write(notes.toPath(), new byte[] { 1 });
		ActivityController<ActPhotoVolt> list = startVault();
		list.get().findViewById(R.id.imageButton1).performClick();
		ActivityController<ActPhotovoltChooseFoldertoaddIn> chooser = open(list, ActPhotovoltChooseFoldertoaddIn.class);
		// Labels are the last segment of the original folder with its photo count; notes.txt is
		// neither counted nor moved.
		assertEquals(Arrays.asList("Party(1)", "Trip(2)"), labels(chooser.get()));

		TestMedia.longPress(folder(chooser, "Trip(2)"));
		assertEquals("1 SELECTED", text(chooser.get(), R.id.photosCountTextView));
		// A long press starts selection with that folder chosen; a tap then deselects it, so lock
		// is refused, and the next tap selects it again.
		folder(chooser, "Trip(2)").performClick();
		chooser.get().findViewById(R.id.lockbutton).performClick();
		assertEquals("Please select at least one directory", ShadowToast.getTextOfLatestToast());
		folder(chooser, "Trip(2)").performClick();
		chooser.get().findViewById(R.id.lockbutton).performClick();
		TestMedia.settle();

		String enc = db.checkdirectoryalreadyexistinphotovolt(trip.getPath());
		assertTrue(inVault(enc, a).exists() && inVault(enc, b).exists());
		assertFalse(new File(a).exists());
		// Only the chosen folder's photos move; other files there and other folders stay.
		assertTrue(notes.exists() && new File(c).exists());
		String backup = new String(Files.readAllBytes(new File(vault, "photosTableBackup.txt").toPath()));
		// Locking rewrites the backup file, which must hold the new row's path and vault folder
		// name.
		assertTrue(backup, backup.contains(trip.getPath()) && backup.contains(enc));
		assertEquals(Arrays.asList("Trip(2)"), labels(backTo(list, chooser)));
	}

	@Test
	public void hidingChosenPhotosOfOneFolderMovesOnlyThose() throws Exception {
		String a = galleryPhoto("DCIM/Trip/", "a.jpg");
		String b = galleryPhoto("DCIM/Trip/", "b.jpg");
		String c = galleryPhoto("DCIM/Trip/", "c.jpg");
		ActivityController<ActPhotoVolt> list = startVault();
		list.get().findViewById(R.id.imageButton1).performClick();
		ActivityController<ActPhotovoltChooseFoldertoaddIn> chooser = open(list, ActPhotovoltChooseFoldertoaddIn.class);
		folder(chooser, "Trip(3)").performClick();
		// The photo chooser is started for a result; peek leaves the intent in place for open and
		// keeps it for receiveResult below.
		assertEquals(112, shadowOf(chooser.get()).peekNextStartedActivityForResult().requestCode);
		Intent toPhotos = shadowOf(chooser.get()).peekNextStartedActivity();
		ActivityController<ActFoldertoAddinVoltChoosePhotos> photos = open(chooser, ActFoldertoAddinVoltChoosePhotos.class);

		photo(photos, b).performClick();
		// A tap outside selection mode opens the full-screen viewer instead of selecting.
		assertEquals(ImageFullScreenViewActivity.class.getName(),
				shadowOf(photos.get()).getNextStartedActivity().getComponent().getClassName());
		photos.get().findViewById(R.id.LockButton).performClick();
		assertEquals("Please select at least one photo", ShadowToast.getTextOfLatestToast());
		TestMedia.longPress(photo(photos, a));
		assertEquals("1 Selected", text(photos.get(), R.id.photosCountTextView));
		photos.get().findViewById(R.id.selectAllPhotoButton).performClick();
		assertEquals("3 Selected", text(photos.get(), R.id.photosCountTextView));
		photos.get().findViewById(R.id.selectAllPhotoButton).performClick();
		// Select all toggles between all three photos and none; the later taps still select, so
		// selection mode outlasts deselecting everything.
		assertEquals("0 Selected", text(photos.get(), R.id.photosCountTextView));
		TestMedia.settle();
		photo(photos, a).performClick();
		photo(photos, c).performClick();
		photos.get().findViewById(R.id.LockButton).performClick();
		TestMedia.settle();

		assertEquals(Activity.RESULT_OK, shadowOf(photos.get()).getResultCode());
		Intent result = shadowOf(photos.get()).getResultIntent();
		assertEquals("RESULT_OK", result.getStringExtra("RESULT"));
		String enc = db.checkdirectoryalreadyexistinphotovolt(new File(a).getParent());
		assertTrue(inVault(enc, a).exists() && inVault(enc, c).exists());
		assertTrue(new File(b).exists());
		assertTrue(new String(Files.readAllBytes(new File(vault, "photosTableBackup.txt").toPath())).contains(enc));
		photos.pause().stop().destroy();
		chooser.restart();
		// Handing the photo screen's result to the restarted chooser mirrors the device hand-back
		// before returning to the list.
		shadowOf(chooser.get()).receiveResult(toPhotos, Activity.RESULT_OK, result);
		assertEquals(Arrays.asList("Trip(2)"), labels(backTo(list, chooser)));

		// Rebuilding from the kept intent checks that Cancel finishes without locking anything.
		ActFoldertoAddinVoltChoosePhotos again = Robolectric.buildActivity(ActFoldertoAddinVoltChoosePhotos.class, toPhotos).setup().get();
		again.findViewById(R.id.CancelButton).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void unlockingChosenPhotosOfAVaultFolderMovesThemBack() throws Exception {
		File dir = hidden("111", "DCIM/Trip", "a.jpg", "b.jpg", "c.jpg");
		ActivityController<ActPhotoVolt> list = startVault();
		folder(list, "Trip(3)").performClick();
		ActivityController<ActVolttoAddinPhoneChoosePhotos> photos = open(list, ActVolttoAddinPhoneChoosePhotos.class);
		assertEquals("UNLOCK", text(photos.get(), R.id.LockButton));
		// The seeded photos are 20, 300 and 580 px high, and all three cells must come out 104 px
		// high.
		assertEquals("picture heights [20, 300, 580] in cells of [104]", shownSizes(photos));

		TestMedia.longPress(photo(photos, "a.jpg"));
		photo(photos, "c.jpg").performClick();
		assertEquals("2 Selected", text(photos.get(), R.id.photosCountTextView));
		photos.get().findViewById(R.id.LockButton).performClick();
		TestMedia.settle();

		assertTrue(new File(ext, "DCIM/Trip/a.jpg").exists() && new File(ext, "DCIM/Trip/c.jpg").exists());
		// Only the two chosen photos leave the vault folder; b.jpg stays behind.
		assertEquals(Arrays.asList("b.jpg"), Arrays.asList(dir.list()));
		assertEquals(Arrays.asList("Trip(1)"), labels(backTo(list, photos)));
	}

	@Test
	public void unlockingKeepsAPhotoOfTheSameNameInTheOriginalFolder() throws Exception {
		File dir = hidden("111", "DCIM/Trip", "a.jpg");
		File mine = new File(ext, "DCIM/Trip/a.jpg");
		mine.getParentFile().mkdirs();
		Files.write(mine.toPath(), new byte[] { 7 });
		ActivityController<ActVolttoAddinPhoneChoosePhotos> photos = Robolectric
				.buildActivity(ActVolttoAddinPhoneChoosePhotos.class, new Intent().putExtra("selectedDirectoryPath", dir.getPath())).setup();
		TestMedia.longPress(photo(photos, "a.jpg"));
		photos.get().findViewById(R.id.LockButton).performClick();
		TestMedia.settle();

		// An existing file of the same name keeps its bytes, the vault copy stays, and the toast
		// reports one unmoved photo.
		assertArrayEquals(new byte[] { 7 }, Files.readAllBytes(mine.toPath()));
		assertTrue(new File(dir, "a.jpg").exists());
		assertEquals("photos not moved: 1", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lockingFoldersTellsOfPhotosThatCouldNotBeMoved() throws Exception {
		File dir = hidden("111", "DCIM/Trip");
		// Replacing the reused vault folder with a plain file makes every move into it fail.
		dir.delete();
		dir.createNewFile();
		String b = galleryPhoto("DCIM/Trip/", "b.jpg");
		ActivityController<ActPhotovoltChooseFoldertoaddIn> chooser = Robolectric.buildActivity(ActPhotovoltChooseFoldertoaddIn.class).setup();
		TestMedia.settle();
		TestMedia.longPress(folder(chooser, "Trip(1)"));
		chooser.get().findViewById(R.id.lockbutton).performClick();
		TestMedia.settle();

		assertEquals("photos not locked: 1", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(b).exists());
	}

	@Test
	public void unlockingWholeFoldersFromTheVaultListMovesThemBack() throws Exception {
		hidden("111", "DCIM/Trip", "a.jpg");
		hidden("222", "DCIM/Party", "b.jpg");
		ActivityController<ActPhotoVolt> list = startVault();
		TestMedia.longPress(folder(list, "Trip(1)"));
		assertEquals("1 SELECTED", text(list.get(), R.id.photosCountTextView));
		// Selecting a folder on the vault list shows the button bar, whose lock button unlocks
		// whole folders; the bar hides once the selection is done.
		assertEquals(View.VISIBLE, list.get().findViewById(R.id.buttonlinearlayout).getVisibility());
		list.get().findViewById(R.id.lockbutton).performClick();
		TestMedia.settle();

		assertTrue(new File(ext, "DCIM/Trip/a.jpg").exists());
		assertFalse(new File(vault, "111").exists());
		// Unlocking a whole folder removes both its vault folder and its row.
		assertEquals("", db.getOriginalphonefoldernamefromencryptedname("111"));
		assertEquals(Arrays.asList("Party(1)"), labels(list.get()));
		assertEquals(View.GONE, list.get().findViewById(R.id.buttonlinearlayout).getVisibility());
	}

	@Test
	public void viewerShowsTheTappedPhotoFirstAndPagesToTheOthers() throws Exception {
		hidden("111", "DCIM/Trip", "a.png", "b.png", "c.png");
		ActivityController<ActPhotoVolt> list = startVault();
		folder(list, "Trip(3)").performClick();
		ActivityController<ActVolttoAddinPhoneChoosePhotos> photos = open(list, ActVolttoAddinPhoneChoosePhotos.class);
		photo(photos, "b.png").performClick();
		ViewPager pager = (ViewPager) open(photos, ImageFullScreenViewActivity.class).get().findViewById(R.id.pager);

		// The seeded PNGs are 10, 20 and 30 px wide, so width 20 shows that the viewer opens on
		// the tapped b.png.
		assertEquals(20, shownWidth(pager));
		List<Integer> pages = new ArrayList<>();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			// Without animation the pager scrolls at once, so the page in view can be read right
			// after settling.
			pager.setCurrentItem(i, false);
			TestMedia.settle();
			pages.add(shownWidth(pager));
		}
		Collections.sort(pages);
		assertEquals(Arrays.asList(10, 20, 30), pages);
	}

	/** The width of the picture on the page in view. */
	private static int shownWidth(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			// The page in view is the child whose left edge equals the pager's scroll offset.
			if (page.getLeft() == pager.getScrollX()) {
				return ((BitmapDrawable) ((ImageView) page).getDrawable()).getBitmap().getWidth();
			}
		}
		throw new AssertionError("no page in view");
	}

	@Test
	public void hidingAFolderAgainReusesItsVaultFolderAndRow() throws Exception {
		hidden("111", "DCIM/Trip", "a.jpg");
		String b = galleryPhoto("DCIM/Trip/", "b.jpg");
		ActivityController<ActPhotoVolt> list = startVault();
		list.get().findViewById(R.id.imageButton1).performClick();
		ActivityController<ActPhotovoltChooseFoldertoaddIn> chooser = open(list, ActPhotovoltChooseFoldertoaddIn.class);
		TestMedia.longPress(folder(chooser, "Trip(1)"));
		chooser.get().findViewById(R.id.lockbutton).performClick();
		TestMedia.settle();

		// The existing row's vault folder 111 receives the new photo, and no second row is added.
		assertTrue(inVault("111", b).exists());
		assertEquals(1, rows());
		assertEquals(Arrays.asList("Trip(2)"), labels(backTo(list, chooser)));
	}
}
