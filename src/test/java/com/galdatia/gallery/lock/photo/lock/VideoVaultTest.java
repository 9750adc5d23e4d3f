/*
 * Robolectric tests of the video vault: the ActVideoVolt folder list, the
 * ActVideoinvoltChooseFoldertoadd chooser, ActFoldertoaddInVoltChooseVideos for hiding chosen
 * videos, and ActVolttoaddinPhoneChooseVideos for unhiding or playing them. Vault content is
 * staged in two ways: TestMedia.add puts real files into the media provider, and hidden() writes a
 * DatabaseHelper row plus files under vaultDir. setUp runs AsyncTasks inline, and each click is
 * followed by TestMedia.settle so its background work and posted UI updates finish before the
 * assertions. Cells are found by their folder label text.
 */
package com.galdatia.gallery.lock.photo.lock;

import static com.galdatia.gallery.lock.photo.lock.LockScreenTest.follow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBitmap;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The video vault, hiding video folders or chosen videos, unhiding them, playing one. */
@RunWith(RobolectricTestRunner.class)
public class VideoVaultTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final DatabaseHelper db = new DatabaseHelper(app);
	private final String root = Environment.getExternalStorageDirectory().getPath();
	/**
	 * Each hidden folder lives in a subfolder of this directory named by its encrypted name, such
	 * as 111.
	 */
	private final File vaultDir = new File(root, ".Secured/.SystemData/.Videos");

	@Before
	public void setUp() {
		// This must run before any screen is built, so that their AsyncTasks already use the
		// inline executor.
		TestMedia.runTasksInline();
		// A finger on the screen puts a device in touch mode, where a grid marks no cell as selected.
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
	}

	private static ActVideoVolt openVault() {
		ActVideoVolt vault = Robolectric.buildActivity(ActVideoVolt.class).setup().get();
		TestMedia.settle();
		return vault;
	}

	/**
	 * The request code is checked before following the intent, so a wrong screen route fails here.
	 */
	private static <T extends Activity> T open(IntentForResult next, int requestCode, Class<T> type) {
		assertEquals(requestCode, next.requestCode);
		T screen = follow(next.intent, type);
		TestMedia.settle();
		return screen;
	}

	private static GridView grid(Activity screen) {
		return (GridView) screen.findViewById(R.id.gridview);
	}

	private static View cell(Activity screen, String label) {
		// If the label is absent, indexOf returns -1 and getChildAt gives null, so the click on
		// that cell fails.
		return grid(screen).getChildAt(labels(screen).indexOf(label));
	}

	private static List<String> labels(Activity screen) {
		List<String> labels = new ArrayList<>();
		for (int i = 0; i < grid(screen).getChildCount(); i++) {
			// Each folder cell's label has the form name(count), for example Trip(2).
			labels.add(((TextView) grid(screen).getChildAt(i).findViewById(R.id.foldernametextView1)).getText().toString());
		}
		return labels;
	}

	/** Long-presses the first video of a video grid and returns its path. */
	private static String chooseFirstVideo(Activity screen) {
		TestMedia.longPress(grid(screen).getChildAt(0).findViewById(R.id.profilePicture));
		// Adapter items in the video grids are file paths, so position 0 is the path of the
		// pressed video.
		return (String) grid(screen).getItemAtPosition(0);
	}

	/** A vault folder as earlier hiding leaves it: its row and its files. */
	private File hidden(String originalPath, String encrypted, String... names) throws IOException {
		// The table is created before the insert so that a fresh database accepts the row.
		new DatabaseManager().createTableLockApplication(app);
		db.insertintovideovoltTable(originalPath, encrypted);
		File dir = new File(vaultDir, encrypted);
		dir.mkdirs();
		for (String name : names) {
			new File(dir, name).createNewFile();
		}
		return dir;
	}

	private Intent videosOf(String folder, Class<? extends Activity> screen) {
		return new Intent(app, screen).putExtra("selectedDirectoryPath", folder);
	}

	/** Makes the host's media retriever give the video a first frame of that width, 40 high. */
	private static void thumbnail(String video, int width) {
		// The width identifies the video: the thumbnail test checks each cell's bitmap width
		// against the number in its file name.
		ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
		ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "40");
		ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "0");
		// The frame is registered at time 0, matching the declared duration of 0.
		ShadowMediaMetadataRetriever.addFrame(video, 0, Bitmap.createBitmap(width, 40, Bitmap.Config.ARGB_8888));
	}

	private static String name(String path) {
		return new File(path).getName();
	}

	@Test
	public void vaultListsFoldersByOriginalNameWithCountsOrEmptyTextAndShowsHelpPopup() throws IOException {
		vaultDir.getParentFile().mkdirs();
		// A plain file where the vault directory should be makes the folder impossible to list.
		vaultDir.createNewFile();
		assertEquals("a vault folder that cannot be listed is empty", View.VISIBLE,
				openVault().findViewById(R.id.nophotosInVault).getVisibility());
		vaultDir.delete();

		// With the blocking file deleted, opening the vault creates the directory and shows the
		// empty text with the grid GONE.
		ActVideoVolt empty = openVault();
		assertTrue(vaultDir.isDirectory());
		assertEquals(View.VISIBLE, empty.findViewById(R.id.nophotosInVault).getVisibility());
		assertEquals(View.GONE, grid(empty).getVisibility());

		// Only the .mp4 and .MKV files count, so Trip(2); matching is case-insensitive and
		// notes.txt is ignored.
		hidden(root + "/Movies/Trip", "111", "a.mp4", "b.MKV", "notes.txt");
		hidden(root + "/DCIM/Party", "222", "c.3gp");
		// A vault folder with no videos is deleted on disk, and its row is dropped, so the lookup
		// below returns an empty string.
		File emptyFolder = hidden(root + "/Old", "333");
		ActVideoVolt vault = openVault();
		assertEquals(View.GONE, vault.findViewById(R.id.nophotosInVault).getVisibility());
		// Compared as sets because the grid's order is not fixed.
		assertEquals(new HashSet<>(Arrays.asList("Trip(2)", "Party(1)")), new HashSet<>(labels(vault)));
		ImageView picture = (ImageView) grid(vault).getChildAt(0).findViewById(R.id.folderPicture);
		// A folder cell shows the mediaplayer_gallery placeholder drawable.
		assertEquals(R.drawable.mediaplayer_gallery, shadowOf(picture.getDrawable()).getCreatedFromResId());
		assertFalse(emptyFolder.exists());
		assertEquals("", db.getOriginalvideofoldernamefromencryptedname("333"));

		vault.findViewById(R.id.leftNavigationBarButton).performClick();
		// The help button opens a popup whose first child shows the video help text; btn_close
		// dismisses it.
		PopupWindow help = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(help.isShowing());
		View content = help.getContentView();
		assertEquals(vault.getString(R.string.video_vault_help),
				((TextView) ((ViewGroup) content).getChildAt(0)).getText().toString());
		content.findViewById(R.id.btn_close).performClick();
		assertFalse(help.isShowing());
	}

	@Test
	public void hideFoldersMovesAllTheirVideosIntoVaultRecordsThemAndWritesBackup() throws IOException {
		String a = TestMedia.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/Trip/", "a.mp4");
		String b = TestMedia.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/Trip/", "b.mp4");
		String c = TestMedia.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/Party/", "c.mp4");
		String trip = new File(a).getParent();
		File notes = new File(trip, "notes.txt");
		// A non-video file in the same folder, which hiding must leave in place.
		notes.createNewFile();

		ActVideoVolt vault = openVault();
		vault.findViewById(R.id.imageButton1).performClick();
		// The vault starts the chooser with request code 777.
		ActVideoinvoltChooseFoldertoadd chooser = open(shadowOf(vault).getNextStartedActivityForResult(), 777,
				ActVideoinvoltChooseFoldertoadd.class);
		assertEquals(new HashSet<>(Arrays.asList("Trip(2)", "Party(1)")), new HashSet<>(labels(chooser)));

		chooser.findViewById(R.id.lockbutton).performClick();
		// Locking with nothing selected only warns.
		assertEquals("Please select at least one directory", ShadowToast.getTextOfLatestToast());
		// A long press selects the Trip folder; a plain click would open it instead.
		TestMedia.longPress(cell(chooser, "Trip(2)"));
		chooser.findViewById(R.id.lockbutton).performClick();
		TestMedia.settle();

		assertTrue(chooser.isFinishing());
		// The encrypted name is looked up by the original folder path; a non-empty result means
		// the row was written.
		String encrypted = db.checkdirectoryalreadyexistinvideovolt(trip);
		assertFalse(encrypted.isEmpty());
		assertTrue(new File(vaultDir, encrypted + "/" + name(a)).exists());
		assertTrue(new File(vaultDir, encrypted + "/" + name(b)).exists());
		assertFalse(new File(a).exists());
		// Only videos move: notes.txt stays, and the Party video is untouched.
		assertTrue(notes.exists());
		assertTrue(new File(c).exists());
		String backup = new String(Files.readAllBytes(new File(vaultDir, "videosTableBackup.txt").toPath()));
		// The backup text file holds both the original path and the encrypted name.
		assertTrue(backup, backup.contains(trip) && backup.contains(encrypted));
		assertEquals(Arrays.asList("Trip(2)"), labels(openVault()));
	}

	@Test
	public void hideChosenVideosOfOneFolderMovesOnlyThoseAndReturnsResult() throws IOException {
		String a = TestMedia.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/Trip/", "a.mp4");
		String b = TestMedia.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/Trip/", "b.mp4");
		String trip = new File(a).getParent();
		ActVideoVolt vault = openVault();
		vault.findViewById(R.id.imageButton1).performClick();
		ActVideoinvoltChooseFoldertoadd chooser = open(shadowOf(vault).getNextStartedActivityForResult(), 777,
				ActVideoinvoltChooseFoldertoadd.class);

		// A plain click opens the folder's own video picker, passing its path as
		// selectedDirectoryPath.
		grid(chooser).getChildAt(0).performClick();
		IntentForResult pick = shadowOf(chooser).getNextStartedActivityForResult();
		assertEquals(trip, pick.intent.getStringExtra("selectedDirectoryPath"));
		// The per-folder picker is started with request code 112.
		ActFoldertoaddInVoltChooseVideos videos = open(pick, 112, ActFoldertoaddInVoltChooseVideos.class);
		assertEquals(2, grid(videos).getChildCount());
		String chosen = chooseFirstVideo(videos);
		videos.findViewById(R.id.LockButton).performClick();
		TestMedia.settle();

		ShadowActivity result = shadowOf(videos);
		assertTrue(videos.isFinishing());
		// The picker finishes with RESULT_OK and a RESULT extra, which the chooser handles next.
		assertEquals(Activity.RESULT_OK, result.getResultCode());
		assertEquals("RESULT_OK", result.getResultIntent().getStringExtra("RESULT"));
		String encrypted = db.checkdirectoryalreadyexistinvideovolt(trip);
		assertTrue(new File(vaultDir, encrypted + "/" + name(chosen)).exists());
		assertFalse(new File(chosen).exists());
		// The video that was not chosen stays in the original folder.
		assertTrue(new File(chosen.equals(a) ? b : a).exists());
		assertTrue(new File(vaultDir, "videosTableBackup.txt").exists());

		// Passing the picker's result to the chooser makes the chooser finish as well.
		shadowOf(chooser).receiveResult(pick.intent, Activity.RESULT_OK, result.getResultIntent());
		assertTrue(chooser.isFinishing());
		assertEquals(Arrays.asList("Trip(1)"), labels(openVault()));

		// a folder gone since the list was made shows no videos
		assertEquals(0, grid(follow(videosOf(root + "/Movies/Gone", ActFoldertoaddInVoltChooseVideos.class),
				ActFoldertoaddInVoltChooseVideos.class)).getChildCount());
	}

	@Test
	public void hidingChosenVideosTellsOfThoseThatCouldNotBeMoved() throws IOException {
		String a = TestMedia.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/Trip/", "a.mp4");
		// The row for Trip points to folder 111, which is then replaced by a plain file, so the
		// move into the vault fails.
		File dir = hidden(new File(a).getParent(), "111");
		dir.delete();
		dir.createNewFile();
		ActFoldertoaddInVoltChooseVideos videos = follow(videosOf(new File(a).getParent(), ActFoldertoaddInVoltChooseVideos.class),
				ActFoldertoaddInVoltChooseVideos.class);
		chooseFirstVideo(videos);
		videos.findViewById(R.id.LockButton).performClick();
		TestMedia.settle();

		// The failure is reported as a count of videos not moved, and the source file stays where
		// it was.
		assertEquals("videos not moved: 1", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(a).exists());
	}

	@Test
	public void unhideChosenVideosMovesThemBackToOriginalFolder() throws IOException {
		String trip = root + "/Movies/Trip";
		File dir = hidden(trip, "111", "a.mp4", "b.mp4");
		ActVideoVolt vault = openVault();
		// Tapping a vault folder opens its videos in ActVolttoaddinPhoneChooseVideos with request
		// code 777.
		grid(vault).getChildAt(0).performClick();
		ActVolttoaddinPhoneChooseVideos videos = open(shadowOf(vault).getNextStartedActivityForResult(), 777,
				ActVolttoaddinPhoneChooseVideos.class);
		// In the unhide picker the lock button reads UNLOCK.
		assertEquals("UNLOCK", ((Button) videos.findViewById(R.id.LockButton)).getText().toString());

		String chosen = chooseFirstVideo(videos);
		videos.findViewById(R.id.LockButton).performClick();
		TestMedia.settle();

		assertTrue(videos.isFinishing());
		assertEquals("video moved successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(trip, name(chosen)).exists());
		assertFalse(new File(chosen).exists());
		// One of the two videos is left in the vault folder, and the list shows Trip(1).
		assertEquals(1, dir.list().length);
		assertEquals(Arrays.asList("Trip(1)"), labels(openVault()));
	}

	@Test
	public void unhidingKeepsAVideoOfTheSameNameInTheOriginalFolder() throws IOException {
		File dir = hidden(root + "/Movies/Trip", "111", "a.mp4");
		File mine = new File(root, "Movies/Trip/a.mp4");
		mine.getParentFile().mkdirs();
		// A different one-byte file with the same name already sits in the original folder.
		Files.write(mine.toPath(), new byte[] { 7 });
		ActVolttoaddinPhoneChooseVideos videos = follow(videosOf(dir.getPath(), ActVolttoaddinPhoneChooseVideos.class),
				ActVolttoaddinPhoneChooseVideos.class);
		chooseFirstVideo(videos);
		videos.findViewById(R.id.LockButton).performClick();
		TestMedia.settle();

		// Unhiding leaves the existing file as it was, keeps the vault copy, and counts one video
		// not moved.
		assertArrayEquals(new byte[] { 7 }, Files.readAllBytes(mine.toPath()));
		assertTrue(new File(dir, "a.mp4").exists());
		assertEquals("videos not moved: 1", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void videoThumbnailsStayWithTheirVideosWhenCellsAreReused() throws IOException {
		String[] names = new String[30];
		for (int i = 0; i < names.length; i++) {
			// Names run from v10 to v39, so characters 1 to 3 are always two digits; for example
			// v23.mp4 gets a thumbnail 23 wide.
			names[i] = "v" + (10 + i) + ".mp4";
		}
		File dir = hidden(root + "/Movies/Trip", "111", names);
		for (String name : names) {
			thumbnail(new File(dir, name).getPath(), Integer.parseInt(name.substring(1, 3)));
		}
		ActVolttoaddinPhoneChooseVideos videos = follow(videosOf(dir.getPath(), ActVolttoaddinPhoneChooseVideos.class),
				ActVolttoaddinPhoneChooseVideos.class);
		TestMedia.settle();
		GridView grid = grid(videos);
		// down a screen and back, before the thumbnails made for the cells below arrive
		grid.scrollListBy(grid.getHeight());
		grid.scrollListBy(-grid.getHeight());
		// Delivers the thumbnails that are still pending, including those made for cells that have
		// since scrolled away.
		TestMedia.settle();

		for (int i = 0; i < grid.getChildCount(); i++) {
			// Child indexes count from the first visible position, so that position is added to
			// reach the adapter item.
			String name = name((String) grid.getItemAtPosition(grid.getFirstVisiblePosition() + i));
			Drawable shown = ((ImageView) grid.getChildAt(i).findViewById(R.id.profilePicture)).getDrawable();
			// ShadowBitmap.visualize describes the bitmap's width; for example the cell for
			// v12.mp4 must show "width 12 and", and a mismatch means a reused cell kept another
			// video's thumbnail.
			assertTrue(name, shown instanceof BitmapDrawable && ShadowBitmap.visualize(((BitmapDrawable) shown).getBitmap())
					.contains("width " + name.substring(1, 3) + " and"));
		}
	}

	@Test
	public void unhideWholeFoldersFromVaultListEmptiesAndForgetsThem() throws IOException {
		String trip = root + "/Movies/Trip";
		File dir = hidden(trip, "111", "a.mp4", "b.mp4");
		ActVideoVolt vault = openVault();

		// A long press on a vault folder selects it, and the header count shows 1 SELECTED.
		TestMedia.longPress(grid(vault).getChildAt(0));
		assertEquals("1 SELECTED", ((TextView) vault.findViewById(R.id.photosCountTextView)).getText().toString());
		// On the vault screen the lock button unhides the selected folders.
		vault.findViewById(R.id.lockbutton).performClick();
		TestMedia.settle();

		assertTrue(new File(trip, "a.mp4").exists());
		assertTrue(new File(trip, "b.mp4").exists());
		// Both videos return to Movies/Trip, the vault folder is removed, its row is gone, and the
		// empty text shows.
		assertFalse(dir.exists());
		assertEquals("", db.getOriginalvideofoldernamefromencryptedname("111"));
		assertEquals(View.VISIBLE, vault.findViewById(R.id.nophotosInVault).getVisibility());
	}

	@Test
	public void tapOutsideSelectionAsksSystemToPlayTheVideo() throws IOException {
		hidden(root + "/Movies/Trip", "111", "a.mp4");
		ActVideoVolt vault = openVault();
		grid(vault).getChildAt(0).performClick();
		ActVolttoaddinPhoneChooseVideos videos = open(shadowOf(vault).getNextStartedActivityForResult(), 777,
				ActVolttoaddinPhoneChooseVideos.class);

		grid(videos).getChildAt(0).findViewById(R.id.profilePicture).performClick();
		Intent play = shadowOf(videos).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("video/*", play.getType());
		// The data is a file URI pointing at the copy inside the vault folder.
		assertEquals(Uri.parse("file://" + new File(vaultDir, "111/a.mp4").getPath()), play.getData());
	}

	@Test
	public void hidingAnAlreadyRecordedFolderReusesItsVaultFolder() throws IOException {
		String b = TestMedia.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/Trip/", "b.mp4");
		// Trip already has vault folder 111 holding a.mp4, while b.mp4 is still in the media
		// provider.
		File earlier = hidden(new File(b).getParent(), "111", "a.mp4");
		ActVideoVolt vault = openVault();
		vault.findViewById(R.id.imageButton1).performClick();
		ActVideoinvoltChooseFoldertoadd chooser = open(shadowOf(vault).getNextStartedActivityForResult(), 777,
				ActVideoinvoltChooseFoldertoadd.class);

		// The chooser lists only Trip, so the first cell is the recorded folder.
		TestMedia.longPress(grid(chooser).getChildAt(0));
		chooser.findViewById(R.id.lockbutton).performClick();
		TestMedia.settle();

		assertTrue(new File(earlier, name(b)).exists());
		// b.mp4 joins the existing folder 111, and no second row is written for Trip.
		assertEquals(1, db.getValuesFromTable(DatabaseManager.TABLE_VIDEO_VOLT_DETAILS).size());
		assertEquals(Arrays.asList("Trip(2)"), labels(openVault()));
	}
}
