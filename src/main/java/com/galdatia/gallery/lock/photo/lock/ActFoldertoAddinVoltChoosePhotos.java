/*
 * Lists the image files of one folder in a grid and moves the ones the user picks into a hidden
 * vault folder on external storage. The folder path arrives as the "selectedDirectoryPath" extra,
 * and each grid cell tracks its checked state by position in a SparseBooleanArray. Long-pressing a
 * photo enters selection mode, where taps toggle photos; outside it, a tap opens the full-screen
 * viewer. The OK button finds or records the folder's vault name in the database, creates the
 * vault folder and starts the movingphotos task. That task renames the files off the UI thread and
 * then finishes with RESULT_OK.
 */
package com.galdatia.gallery.lock.photo.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class ActFoldertoAddinVoltChoosePhotos extends Activity {
	Button OKButton ,CancelButton;
	GridView gridView;
	private ImageAdapter imageAdapter;
	/**
	 * timestamp is also the name of the vault subfolder; if the database already knows this
	 * folder, the stored name replaces it before any file is moved.
	 */
	String SelectedDirectoryPath ,timestamp ,SelectedDirectoryName;
	private ArrayList<String> photosPathWithinDirectory = new ArrayList<String>();
	SharedPreferences sharedPrefSettings;
	ProgressDialog loading = null;
	/**
	 * Root of the photo vault; each source folder gets its own subfolder under it, named by its
	 * timestamp.
	 */
	String secureImagesvoltpath = Environment.getExternalStorageDirectory() + "/.Secured/.SystemData/.Images/";

	/**
	 * Last key code seen by onKeyDown; onStop reads it to tell Back apart from leaving the app
	 * some other way.
	 */
	int keyCode = 0;

	/**
	 * Set before any exit this activity starts itself, so onStop does not treat the exit as the
	 * user leaving the app.
	 */
	boolean isNavigated = false;

	final int START_ACTIVITY_FOR_RESULT = 112;

	RelativeLayout SelectionModeRelativeLayout ,titleRelativeLayout;
	public boolean enableSelectionMode = false;

	ImageButton selectArrowImageButton;
	TextView photosCountTextView;
	ImageButton selectDeselectAllButton;
	/**
	 * Snapshot of the checked paths taken when OK is pressed; the background task iterates this
	 * list, so it must be set before the task starts.
	 */
	ArrayList<String> selecteditems;

	private DisplayImageOptions options;
	ImageLoader imageLoader;

	AdView mAdView;

	@SuppressLint("DefaultLocale")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.photovoltchoosespecificimagetoaddinvolt);

		try {
			if(Global.isNetworkConnected(getApplicationContext()))
			{
				mAdView = (AdView) findViewById(R.id.admob_banner);
				mAdView.setVisibility(View.VISIBLE);
				AdRequest adRequest = new AdRequest.Builder().addTestDevice(
						AdRequest.DEVICE_ID_EMULATOR).build();
				mAdView.loadAd(adRequest);
			}
		} catch (Exception e) {

		}

		((TextView)findViewById(R.id.titleTextView)).setText("PHOTO HIDE");

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			SelectedDirectoryPath = extras.getString("selectedDirectoryPath");
		}

		// current time stamp followed by a random number
		timestamp = String.valueOf(System.currentTimeMillis())
				+ String.valueOf(randInt(10000, 99999));

		sharedPrefSettings = getSharedPreferences(Constants.SHARED_PREF_SETTINGS,MODE_PRIVATE);

		File file = new File(SelectedDirectoryPath);
		SelectedDirectoryName  = file.getName();
		// listFiles returns null for an unreadable path, and the loop condition turns that into an
		// empty grid.
		File[] list = file.listFiles();

		// Only image files are collected; a folder that cannot be listed shows none

		for (int i = 0; list != null && i < list.length; i++) {
			File subfile = list[i];
			String tmpstring  = subfile.getName().toUpperCase();

			// The match is on the upper-cased name suffix, so "a.jpg" and "B.Jpeg" both qualify,
			// and so does any name merely ending in those letters.
			if (tmpstring.endsWith("JPG") || tmpstring.endsWith("JPEG")
					|| tmpstring.endsWith("PNG") || tmpstring.endsWith("GIF")
					|| tmpstring.endsWith("TIFF")) {

				photosPathWithinDirectory.add(subfile.getPath());
				Log.d("333", subfile.getPath());

			}
		}

		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// Stub and empty-URI images both use the launcher icon, and neither memory nor disk
		// caching is enabled for these thumbnails.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_launcher).showImageForEmptyUri(R.drawable.ic_launcher).cacheInMemory(false).cacheOnDisc(false).build();

		OKButton = (Button) findViewById(R.id.LockButton);
		CancelButton = (Button) findViewById(R.id.CancelButton);

		OKButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// getCheckedItems walks the adapter's check map in list order, so selecteditems
				// keeps the grid order.
				selecteditems =  imageAdapter.getCheckedItems();

				if(selecteditems.size()>0)
				{
					//First create a entry for this folder in photovolt table in database...
					DatabaseHelper dbh =  new DatabaseHelper(getContext());
					// The database lookup, the directory creation and the task start must run in
					// this order, because the task builds each target path from timestamp and
					// expects the folder to exist.
					String isexisttimestamp = dbh.checkdirectoryalreadyexistinphotovolt(SelectedDirectoryPath);
					if(TextUtils.isEmpty(isexisttimestamp))
					{
						//This folder do not exist
						// then insert
						dbh.insertintophotovoltTable(SelectedDirectoryPath, timestamp);

						//Also insert for backup...
						new BackupForVaultTable(getContext(), false).execute();
					}
					else
					{
						//this folder is already exist in photo volt table
						// timestamp is being retrieved from the database....
						timestamp = isexisttimestamp;
					}

					//Then create a secure directory and if not already exist.
					createSecuredirectoryifNotExist(timestamp);
					//then start moving
					new movingphotos().execute();
				}
				else
				{
					Toast.makeText(getContext(), "Please select at least one photo", Toast.LENGTH_LONG).show();
				}
			}
		});

		CancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flagging navigation first makes onStop skip both the lock-screen flag and the
				// result handling, so Cancel simply closes.
				isNavigated = true;
				finish();

			}
		});

		SelectionModeRelativeLayout = (RelativeLayout)findViewById(R.id.SelectionModeRelativeLayout);
		titleRelativeLayout = (RelativeLayout)findViewById(R.id.titleRelativeLayout);

		selectArrowImageButton = (ImageButton)findViewById(R.id.selectArrowImageButton);
		selectArrowImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaves selection mode: the title bar comes back and every check is cleared,
				// which also resets the count text and the select-all button.
				enableSelectionMode = false;
				titleRelativeLayout.setVisibility(View.VISIBLE);
				SelectionModeRelativeLayout.setVisibility(View.GONE);
				imageAdapter.Deselectallphotos();

			}
		});

		photosCountTextView = (TextView)findViewById(R.id.photosCountTextView);

		selectDeselectAllButton = (ImageButton)findViewById(R.id.selectAllPhotoButton);
		selectDeselectAllButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The button's selected state, kept in step by the adapter, decides whether this
				// click clears or checks every photo.
				if(selectDeselectAllButton.isSelected())
				{
					imageAdapter.Deselectallphotos();
				}
				else
				{
					imageAdapter.selectallphotos();
				}
			}
		});

		// The adapter is built after the select-all button is found, because it keeps that button
		// and updates it on every toggle.
		imageAdapter = new ImageAdapter(this,
				R.layout.gridadaptermultiphototemselection,
				photosPathWithinDirectory ,selectDeselectAllButton );
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(imageAdapter);

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Returning to this screen clears navigation and selection flags so the next onStop judges
		// the exit afresh.
		isNavigated = false;
		enableSelectionMode = false;
	}

	public int randInt(int min, int max) {
		Random rand = new Random();
		// nextInt(max - min + 1) + min makes both ends inclusive; randInt(10000, 99999) yields
		// 10000 to 99999.
		int randomNum = rand.nextInt((max - min) + 1) + min;

		return randomNum;
	}

	public void createSecuredirectoryifNotExist(String encrypteddirectoryName) {
		File dir = new File(secureImagesvoltpath + encrypteddirectoryName);

		if (dir.exists() && dir.isDirectory()) {
			System.out.println("Directory exist");
		} else {

			try {
				// mkdirs also creates the missing .Secured parent folders; a false return is only
				// logged.
				if (dir.mkdirs()) {
					System.out.println("Directory created");
				} else {
					System.out.println("Directory is not created");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private Context getContext() {
		return ActFoldertoAddinVoltChoosePhotos.this;
	}

	@Override
	protected void onStop() {
		Log.e("choose photo  onStop","");
		try {
			// If no move ever ran, loading is null and the exception is swallowed; dismissing here
			// keeps a shown dialog from outliving the window.
			if(loading.isShowing())
			{
				loading.dismiss();
			}
		} catch (Exception e) {
		}
		imageLoader.stop();

		super.onStop();
		// Any stop not caused by in-app navigation or Back sets the shared flag that asks for the
		// lock screen, then closes with RESULT_OK.
		if (!isNavigated && keyCode != KeyEvent.KEYCODE_BACK) {
			Log.d("choose photovolt  Home button pressed","");

			sharedPrefSettings.edit().putBoolean(Constants.SHOULD_DISPLAY_LOCK_SCREEN, true)
					.commit();
			Intent intent = new Intent();

			setResult(RESULT_OK, intent);
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {

			Log.d("choose photovolt back button pressed","");

			Intent intent = new Intent();

			// Back closes with RESULT_CANCELED so the caller can tell it apart from a completed
			// move.
			setResult(RESULT_CANCELED, intent);
			finish();

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only records the key; the default handling still runs, so Back still finishes the
		// activity.
		this.keyCode = keyCode;

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("choose photovolt  Yatta got result " + String.valueOf(requestCode) + " "
				+ String.valueOf(resultCode),"");
		switch (requestCode) {

			case START_ACTIVITY_FOR_RESULT:
				// A RESULT_OK from the child screen is passed straight up to this activity's
				// caller.
				if (resultCode == RESULT_OK) {
					Log.d("choose photovolt  Yatta send to folder ","");

					Intent intent = new Intent();
					setResult(RESULT_OK, intent);

					finish();

				}

				break;
			default:
				break;
		}

	}

	@Override
	protected void onDestroy() {
		// Destroy the AdView.
		if (mAdView != null) {
			mAdView.destroy();
		}
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	/**
	 * Grid adapter over the photo paths; checked state is kept by position, so the list must not
	 * be reordered while checks are held.
	 */
	public class ImageAdapter extends ArrayAdapter<String> {
		LayoutInflater mInflater;
		SparseBooleanArray mSparseBooleanArray;
		Context mContext;
		ArrayList<String> mList;
		ImageButton selectDeselectAllPhotos ;

		public ImageAdapter(Context c, int resourceId,
							ArrayList<String> imageList ,ImageButton imageButton) {
			super(c, resourceId, imageList);
			mContext = c;
			mInflater = LayoutInflater.from(mContext);
			mSparseBooleanArray = new SparseBooleanArray();
			this.mList = imageList;
			selectDeselectAllPhotos = imageButton;
		}

		public ArrayList<String> getCheckedItems() {
			ArrayList<String> mTempArry = new ArrayList<String>();

			for (int i = 0; i < mList.size(); i++) {
				if (mSparseBooleanArray.get(i)) {
					mTempArry.add(mList.get(i));
				}
			}

			return mTempArry;
		}

		public Integer getCheckedcounts() {
			// Starts at 1, not 0, so before a tap is recorded it returns the count the grid will
			// have once that unchecked photo is added; with 5 photos and 4 checked it returns 5.
			Integer in = 1;

			for (int i = 0; i < mList.size(); i++) {
				if (mSparseBooleanArray.get(i)) {
					in = in + 1;
				}
			}

			return in;
		}

		public Integer getCheckedCountForTextView() {
			// Plain count of checked positions, used for the "N Selected" label.
			Integer in = 0;

			for (int i = 0; i < mList.size(); i++) {
				if (mSparseBooleanArray.get(i)) {
					in = in + 1;
				}
			}
			Log.d("KLKL","" + in);

			return in;
		}

		public void selectallphotos() {
			for (int i = 0; i < mList.size(); i++) {
				mSparseBooleanArray.put(i, true);
			}
			// Invalidating forces getView to redraw every cell from the updated check map.
			notifyDataSetInvalidated();
			selectDeselectAllPhotos.setSelected(true);
			selectDeselectAllPhotos.setImageResource(R.drawable.checkbox_deselected_gallery);
			photosCountTextView.setText("" + getCheckedCountForTextView() + " Selected");

		}
		public void Deselectallphotos() {
			for (int i = 0; i < mList.size(); i++) {
				mSparseBooleanArray.put(i, false);
			}
			notifyDataSetInvalidated();
			selectDeselectAllPhotos.setSelected(false);
			selectDeselectAllPhotos.setImageResource(R.drawable.checkbox_selected_gallery);
			photosCountTextView.setText("" + getCheckedCountForTextView() + " Selected");

		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
							final ViewGroup parent) {

			if (convertView == null) {
				convertView = mInflater
						.inflate(R.layout.gridadaptermultiphototemselection, null);
			}

			final ImageView imageView = (ImageView) convertView
					.findViewById(R.id.profilePicture);
			final Button mCheckBox = (Button) convertView
					.findViewById(R.id.rememberMeCheckBox);

			// The ImageView's selected state mirrors the check map, and the click listener reads
			// it back through v.isSelected().
			boolean checkState = mSparseBooleanArray.get(position);
			imageView.setSelected(checkState);
			if (checkState) {
				mCheckBox.setVisibility(View.VISIBLE);
			} else {
				mCheckBox.setVisibility(View.GONE);
			}

			String photopath = mList.get(position);

			try {
				imageLoader.displayImage("file://"+photopath, imageView, options);
			} catch (Exception e) {
				e.printStackTrace();
			}

			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (enableSelectionMode) {
						boolean value = v.isSelected();
						Log.d("vvvvv",""+value);

						if (value) {
							selectDeselectAllPhotos.setSelected(false);
							selectDeselectAllPhotos.setImageResource(R.drawable.checkbox_selected_gallery);
							mCheckBox.setVisibility(View.GONE);
						}

						if(!value) {
							// Checked before the new state is stored; with the +1 in
							// getCheckedcounts, checking the last unchecked photo switches the
							// select-all button to its selected state.
							if (mList.size() == getCheckedcounts()) {
								selectDeselectAllPhotos.setSelected(true);
								selectDeselectAllPhotos.setImageResource(R.drawable.checkbox_deselected_gallery);
							}
							mCheckBox.setVisibility(View.VISIBLE);
						}

						// The check map, the view state and the label are updated together so the
						// three never disagree after a tap.
						mSparseBooleanArray.put(position, !value);
						v.setSelected(!value);
						photosCountTextView.setText("" + getCheckedCountForTextView() + " Selected");
						Log.d("KKLKL","" + getCheckedItems());

					} else {

						// The whole path list and the tapped index go to the full-screen viewer so
						// it can page through the same photos.
						isNavigated = true;
						Log.d("JJJJJ",mList.get(position) );

						Intent intent = new Intent(mContext,ImageFullScreenViewActivity.class);
						// passing array index
						intent.putExtra("MediaObjects", mList);
						intent.putExtra("Position", position);
						// Show image in full screen
						mContext.startActivity(intent);
					}

				}
			});

			imageView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {

					enableSelectionMode = true;
					titleRelativeLayout.setVisibility(View.GONE);
					SelectionModeRelativeLayout.setVisibility(View.VISIBLE);

					// Returning false leaves the long press unconsumed; this handler only switches
					// the screen into selection mode.
					return false;
				}
			});

			return convertView;
		}

	}

	/**
	 * Moves the snapshot in selecteditems into the vault folder named by timestamp, showing a
	 * progress dialog meanwhile.
	 */
	public class movingphotos extends AsyncTask<Void, Void, Void> {

		/**
		 * Counts files that were skipped, either because the target already exists or because the
		 * rename failed.
		 */
		int notMoved = 0;

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			try {
				// The dialog is kept in the activity field so onStop can also dismiss it.
				loading =  ProgressDialog
						.show(getContext(), "Please wait", "Photos moving... ");
			} catch (Exception e) {
			}

		}

		/**
		 * Moves the selected photos into the secure directory
		 * */
		protected Void doInBackground(Void... args) {

			for(int i = 0 ;i< selecteditems.size() ;i++)
			{
				File f  = new File(selecteditems.get(i));
				File newFile = new File(secureImagesvoltpath + timestamp  + "/" + f.getName());

				// An existing file in the vault is never overwritten; renameTo does a move and can
				// fail, for example across storage volumes.
				boolean d = !newFile.exists() && f.renameTo(newFile);

				if(d)
				{
					Log.d("file moved","true "+newFile.getPath());
				}
				else
				{
					notMoved++;
				}
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(Void file_url) {
			super.onPostExecute(file_url);

			try {
				if(loading.isShowing())
				{
					loading.dismiss();
				}
			} catch (Exception e) {
			}

			// Marked as navigation so the onStop caused by finish() does not set the lock-screen
			// flag.
			isNavigated = true;

			Intent intent = new Intent();
			intent.putExtra("RESULT", "RESULT_OK");
			// The RESULT extra goes back with RESULT_OK so the caller can recognise a finished
			// move.
			setResult(RESULT_OK, intent);
			Log.e("choose photovolt  send data ok","");
			finish();
			// Reports either success or the number of photos left behind.
			Toast.makeText(getContext(), notMoved == 0 ? "photos moved successfully" : "photos not moved: " + notMoved, Toast.LENGTH_LONG).show();
		}

	}

}
