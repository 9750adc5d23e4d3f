/*
 * Shows the image files of one folder in a grid, lets the user pick some, and moves the picked
 * files into a folder path read from DatabaseHelper, then finishes. A tap opens
 * ImageFullScreenViewActivity until a long press turns on selection mode. After that, taps toggle
 * entries in the adapter's SparseBooleanArray, which getView, the select-all button and the count
 * label all read. UNLOCK stores the checked paths in selecteditems and the destination in
 * originalpathtowhichimagesend before starting movingphotos, which reads both fields off the UI
 * thread. onStop uses isNavigated and the last key code to tell deliberate navigation from leaving
 * the app; when the app is left, it sets the lock-screen preference and finishes.
 */
package com.galdatia.gallery.lock.photo.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class ActVolttoAddinPhoneChoosePhotos extends Activity {

	private ImageAdapter imageAdapter;
	
	/**
	 * SelectedDirectoryPath comes from the launching intent, and SelectedDirectoryName is its last
	 * path component, which is used as the key for the destination lookup.
	 */
	String SelectedDirectoryPath;
	String SelectedDirectoryName;
	
	private ArrayList<String> photosPathWithinDirectory;
	
	SharedPreferences sharedPrefSettings;

	String timestamp;
	GridView gridView;
	/**
	 * Replaced with the adapter's checked paths on each UNLOCK press and read by movingphotos in
	 * the background.
	 */
	ArrayList<String> selecteditems = new ArrayList<String>();
	Button UnlockButton;
	Button CancelButton;
	ProgressDialog loading = null;
	RelativeLayout SelectionModeRelativeLayout;
	RelativeLayout titleRelativeLayout;
	ImageButton selectArrowImageButton;
	/**
	 * Last key seen by onKeyDown. It is never reset, so onStop checks whether the most recent key
	 * was back.
	 */
	int keyCode = 0;
	TextView photosCountTextView;
	ImageButton selectDeselectAllButton;
	/**
	 * Set true just before the activity is left on purpose (cancel, opening the viewer, end of a
	 * move) so onStop skips the home-screen branch. onStart clears it again.
	 */
	boolean isNavigated = false;
	String originalpathtowhichimagesend;
	final int START_ACTIVITY_FOR_RESULT = 112;

	private DisplayImageOptions options;
	ImageLoader imageLoader;
	
	@SuppressLint("DefaultLocale")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.photovoltchoosespecificimagetoaddinvolt);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			SelectedDirectoryPath = extras.getString("selectedDirectoryPath");
		}
		
		timestamp = String.valueOf(System.currentTimeMillis())+String.valueOf(randInt(10000,99999));
		
		photosPathWithinDirectory = new ArrayList<String>();
		sharedPrefSettings = getSharedPreferences(Constants.SHARED_PREF_SETTINGS, (Activity.MODE_PRIVATE));

		// listFiles returns null for a path that is not a readable directory; the loop condition
		// then adds nothing and the grid stays empty.
		File f = new File(SelectedDirectoryPath);
		SelectedDirectoryName = f.getName();
		File[] files = f.listFiles();

		for (int i = 0; files != null && i < files.length; i++) {
			File file = files[i];

			// Upper-casing makes the suffix test case-insensitive: "a.jpeg" becomes "A.JPEG" and
			// matches "JPEG".
			String tmpstring = file.getName().toUpperCase();

			if (tmpstring.endsWith("JPG") || tmpstring.endsWith("JPEG")
					|| tmpstring.endsWith("PNG") || tmpstring.endsWith("GIF")
					|| tmpstring.endsWith("TIFF")) {
				photosPathWithinDirectory.add(file.getPath());
				Log.d("333",file.getPath());
			}
		}
		
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// While a file loads, and for an empty URI, the launcher icon is shown. Nothing is cached
		// in memory or on disc, so each bound cell decodes its file again.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_launcher).showImageForEmptyUri(R.drawable.ic_launcher).cacheInMemory(false).cacheOnDisc(false).build();

		UnlockButton =(Button) findViewById(R.id.LockButton);
		UnlockButton.setText("UNLOCK");
		CancelButton = (Button) findViewById(R.id.CancelButton);
		UnlockButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selecteditems.clear();
				// getCheckedItems builds a new list in grid order, so selecteditems now refers to
				// that list.
				selecteditems = imageAdapter.getCheckedItems();
				if (selecteditems.size() > 0) {
					
					DatabaseHelper dbh = new DatabaseHelper(getContext());
					// The destination must be resolved and created before the task starts, because
					// doInBackground reads this field.
					originalpathtowhichimagesend = dbh.getOriginalphonefoldernamefromencryptedname(SelectedDirectoryName);
					createSecuredirectoryifNotExist(originalpathtowhichimagesend);
					new movingphotos().execute();
				} else {
					Toast.makeText(getContext(),"Please select atleast one photo", Toast.LENGTH_LONG).show();
				}
			}
		});

		CancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isNavigated = true;
				// We are calling finish(), destroying this Activity.
				finish();
			}
		});

		SelectionModeRelativeLayout = (RelativeLayout) findViewById(R.id.SelectionModeRelativeLayout);
		titleRelativeLayout = (RelativeLayout) findViewById(R.id.titleRelativeLayout);

		selectArrowImageButton = (ImageButton) findViewById(R.id.selectArrowImageButton);
		selectArrowImageButton
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Leaving selection mode means taps open the viewer again, the normal
						// header returns, and every check is cleared.
						enableSelectionMode = false;
						titleRelativeLayout.setVisibility(View.VISIBLE);
						SelectionModeRelativeLayout.setVisibility(View.GONE);
						imageAdapter.Deselectallphotos();
					}
				});

		photosCountTextView = (TextView) findViewById(R.id.photosCountTextView);

		selectDeselectAllButton = (ImageButton) findViewById(R.id.selectAllPhotoButton);
		selectDeselectAllButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The button's selected state records whether everything is checked, so one button
				// alternates between select-all and clear-all.
				if(selectDeselectAllButton.isSelected()){
				imageAdapter.Deselectallphotos();

				}else{
					imageAdapter.selectallphotos();
				}
				
			}
		});

		// The adapter wraps the same list object and gets the select-all button so it can switch
		// its icon when checks change.
		imageAdapter = new ImageAdapter(this,
				R.layout.gridadaptermultiphototemselection,
				photosPathWithinDirectory,selectDeselectAllButton);

		gridView = (GridView) findViewById(R.id.gridview);

		gridView.setAdapter(imageAdapter);
	}

	
	@Override
	protected void onStart() {
		super.onStart();
		// Each time the screen becomes visible again it starts outside selection mode, so taps
		// open photos until a long press; a return from the viewer is no longer navigation.
		enableSelectionMode = false;
		isNavigated = false;
	}
	
	/**
	 * Returns a value from min to max inclusive: randInt(10000, 99999) calls nextInt(90000),
	 * giving 0..89999, then adds 10000.
	 */
	public int randInt(int min, int max) {

	    Random rand = new Random();

	    // nextInt is normally exclusive of the top value,
	    // so add 1 to make it inclusive
	    int randomNum = rand.nextInt((max - min) + 1) + min;

	    return randomNum;
	}
	
	private Context getContext() {
		return this;
	}
	
	/**
	 * mkdirs also creates missing parent folders. If it returns false, only a message is printed,
	 * and the later renames into that path fail and are counted as not moved.
	 */
	public void createSecuredirectoryifNotExist(String originaldirectorypath){
		File file = new File(originaldirectorypath);
		if (file.exists() && file.isDirectory()) {
		    System.out.println("Directory exist");
		} else {
		    try {
		        if(file.mkdirs()) {
		            System.out.println("Directory created");
		        } else {
		            System.out.println("Directory is not created");
		        }
		    } catch(Exception ex) {
		        ex.printStackTrace();
		    } 
		}
	}
	
	@Override
	protected void onStop() {
		try {
			// loading stays null until a move has started; in that case the empty catch absorbs
			// the exception.
			if (loading.isShowing()) {
				loading.dismiss();   
			}   
		} catch (Exception e) {

		}
		Log.d("photovolt to phone onStop", "");
		imageLoader.stop();

		super.onStop();
		// Example: after a Home press, isNavigated is false and keyCode is still 0, so the
		// lock-screen flag is written and the activity finishes with RESULT_OK.
		if (isNavigated || keyCode == KeyEvent.KEYCODE_BACK) {
			// App is active but another activity is now visible
	        

		} else {
			Log.d("photo volt to phone Home button pressed", "");
			sharedPrefSettings.edit().putBoolean(Constants.SHOULD_DISPLAY_LOCK_SCREEN, true).commit();
			// App just sent to home screen
			Intent intent = new Intent();
			setResult(Activity.RESULT_OK, intent);
			finish();
		}

		// When back was the last key, the first branch did nothing, so this is the only finish,
		// and the caller gets RESULT_CANCELED.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.d("photo volt to phone back button pressed", "");
			Intent intent = new Intent();
			setResult(Activity.RESULT_CANCELED, intent);
			finish();

		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The parameter shadows the field, hence this; the stored value is read later by onStop.
		this.keyCode = keyCode;
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		Log.e("photovolt to phone Yatta got result "+String.valueOf(requestCode)+" "+String.valueOf(resultCode), "");
		switch (requestCode) {	
		// Only request code 112 is handled: a RESULT_OK from it is passed up to this activity's
		// caller, which then finishes; other results are ignored.
		case START_ACTIVITY_FOR_RESULT:{
			// Make sure the request was successful
			if (resultCode == RESULT_OK) {
				
				Log.e("photovolt to phone Yatta send to applist", "");
				Intent intent = new Intent();
				setResult(Activity.RESULT_OK, intent);
				finish();

			}
		
			break;
		}
			
		}
	}
	
	/**
	 * Turned on by a long press and off by the arrow button and by onStart. It decides whether a
	 * tap toggles a photo or opens the viewer.
	 */
	public boolean enableSelectionMode = false;

	public class movingphotos extends AsyncTask<Void, Void, Void> {

		/**
		 * Count of files left in place, reported by the toast in onPostExecute.
		 */
		int notMoved = 0;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				// Stored in the activity's field so that both onPostExecute and onStop can dismiss
				// it.
				loading = ProgressDialog.show(getContext(), "Please wait", "Photos moving... ");
			} catch (Exception e) {

			}

		}

		@Override
		protected Void doInBackground(Void... params) {
			// Each file is renamed into the target folder under its own name; a file that fails to
			// move, or would replace a file of that name, stays where it was and is counted.
			for (int i = 0; i < selecteditems.size(); i++) {

				File f = new File(selecteditems.get(i));
				File newFile = new File(originalpathtowhichimagesend + "/" + f.getName());
				Log.d("first", "true" + " " + newFile.getPath());
					boolean d1 = !newFile.exists() && f.renameTo(newFile);
					if (d1) {
						Log.d("ffile", "true" + " " + newFile.getPath());
					} else {
						notMoved++;
					}
			}
			// Asks the media scanner to rescan the external storage root so that media indexes
			// pick up the moved files.
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {	
			super.onPostExecute(result);
			
			try {
				if (loading.isShowing()) {
					loading.dismiss();   
				}   
			} catch (Exception e) {

			}

			// Set before finish so the onStop that follows does not write the lock-screen flag.
			isNavigated = true;
			// We are calling finish(), destroying this Activity.
			finish();

			// Example: five photos picked, one of which already exists in the target, gives
			// "photos not moved: 1".
			Toast.makeText(getContext(), notMoved == 0 ? "photos move successfully" : "photos not moved: " + notMoved, Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * ArrayAdapter that manages an ArrayList of photo paths.
	 */
	public class ImageAdapter extends ArrayAdapter<String> {


		/* Checkbox's OnCheckedChangeListener for this activity. */
		CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

			/*
			 * This method will be called every time a Checkbox is either
			 * checked or unchecked
			 */
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				if (!isChecked) {
					selectDeselectAllPhotos.setSelected(false);
					selectDeselectAllPhotos.setImageResource(R.drawable.checkbox_selected_gallery);
				}

				if (isChecked && mList.size() == getCheckedcounts() ) {
					
					selectDeselectAllPhotos.setSelected(true);
					selectDeselectAllPhotos.setImageResource(R.drawable.checkbox_deselected_gallery);

				}
				mSparseBooleanArray.put((Integer) buttonView.getTag(),
						isChecked);
			}
		};

		LayoutInflater mInflater;
		ArrayList<String> mList;
		Context mContext;
		/**
		 * Keyed by grid position. Absent keys read as false, so a new adapter starts with nothing
		 * checked.
		 */
		SparseBooleanArray mSparseBooleanArray;
		ImageButton selectDeselectAllPhotos;

		public ImageAdapter(Context context, int resourceId,
				ArrayList<String> imageList, ImageButton selectDeselectAllButton) {
			super(context, resourceId, imageList);
			mContext = context;
			mInflater = LayoutInflater.from(mContext);
			mSparseBooleanArray = new SparseBooleanArray();
			this.mList = imageList;
			selectDeselectAllPhotos = selectDeselectAllButton;
		}

		/* Returns the paths of the selected items */
		public ArrayList<String> getCheckedItems() {
			ArrayList<String> mTempArry = new ArrayList<String>();

			for (int i = 0; i < mList.size(); i++) {
				if (mSparseBooleanArray.get(i)) {
					mTempArry.add(mList.get(i));
				}
			}
			return mTempArry;
		}
		
		/**
		 * Starts at one, so it returns the checked count plus one, which counts the photo about to
		 * be checked. With 4 photos and 3 checked, it returns 4, which equals mList.size(), so the
		 * all-selected icon is set before the array is updated.
		 */
		public Integer getCheckedcounts() {
			Integer in = 1;

			for (int i = 0; i < mList.size(); i++) {
				if (mSparseBooleanArray.get(i)) {
					in = in +1;
				}
			}
			Log.d("KLKL" , ""+in);
			return in;
		}

		/**
		 * Exact count of checked positions, used for the "n Selected" label.
		 */
		public Integer getCheckedCountForTextView() {
			Integer in = 0;

			for (int i = 0; i < mList.size(); i++) {
				if (mSparseBooleanArray.get(i)) {
					in = in +1;
				}
			}
			Log.d("KLKL" , ""+in);
			return in;
		}

		public void selectallphotos() {
			for (int i = 0; i < mList.size(); i++) {
				mSparseBooleanArray.put(i,true);
			}
			// Invalidating makes the grid rebind its cells, so getView redraws every marker from
			// the array.
			this.notifyDataSetInvalidated();
			selectDeselectAllPhotos.setSelected(true);
			selectDeselectAllPhotos.setImageResource(R.drawable.checkbox_deselected_gallery);
			photosCountTextView.setText(getCheckedCountForTextView()+" Selected");
		}

		public void Deselectallphotos() {
			for (int i = 0; i < mList.size(); i++) {
				mSparseBooleanArray.put(i,false);
			}
			this.notifyDataSetInvalidated();
			selectDeselectAllPhotos.setSelected(false);
			selectDeselectAllPhotos.setImageResource(R.drawable.checkbox_selected_gallery);
			photosCountTextView.setText(getCheckedCountForTextView()+" Selected");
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			
			// Recycled cells keep the previous position's state, so both branches below reset the
			// marker's visibility from the array.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.gridadaptermultiphototemselection,null);
				
			}

			final Button mCheckBox = (Button) convertView.findViewById(R.id.rememberMeCheckBox);
			
			final ImageView imageView = (ImageView) convertView.findViewById(R.id.profilePicture);

			boolean checkState = mSparseBooleanArray.get(position);
			// The ImageView's selected flag mirrors the array, and the click handler reads it back
			// as the current state.
			imageView.setSelected(checkState);
			
			if(checkState){
				
				mCheckBox.setVisibility(View.VISIBLE);
				
			}else{
				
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
						// value is the state before this tap: true means uncheck, false means
						// check. The array and the view are both flipped afterwards.
						boolean value = v.isSelected();
						Log.d("vvvvv" , ""+value);
						if (value) {
							selectDeselectAllPhotos.setSelected(false);
							selectDeselectAllPhotos.setImageResource(R.drawable.checkbox_selected_gallery);
							mCheckBox.setVisibility(View.GONE);					
						}
						if(!value)
						{
							// This runs before the array is updated; getCheckedcounts adds one for
							// this photo, so the check matches once this tap completes the
							// selection.
							if (mList.size() == getCheckedcounts()) {
								selectDeselectAllPhotos.setSelected(true);
								selectDeselectAllPhotos.setImageResource(R.drawable.checkbox_deselected_gallery);
							}
							mCheckBox.setVisibility(View.VISIBLE);
						}
						mSparseBooleanArray.put(position, !value);
						v.setSelected(!value);
						photosCountTextView.setText(getCheckedCountForTextView()+" Selected");
						Log.d("KKLKL" , ""+getCheckedItems());
					} else {

										
						
						// Marked as deliberate so the onStop caused by opening the viewer does not
						// act as a Home press.
						isNavigated=true;
						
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
					
					// Returning false leaves the long press unconsumed, so the click handler still
					// runs on release and, with selection mode now on, checks this photo.
					return false;
				}
			});

			return convertView;
		}
	}
}
