/*
 * Lists the subfolders of a hidden vault directory on external storage that hold video files,
 * showing each as a grid cell with a thumbnail, its original folder name and a video count.
 * onStart rescans the vault each time and rebuilds the parallel lists directorywithvideos and
 * countarray and a new ImageAdapter over them, so grid positions index both lists. A tap opens the
 * folder's own screen; a long press enters selection mode, and the unlock button then moves the
 * selected folders' videos back to original paths looked up in DatabaseHelper. Thumbnails are
 * built on AsyncTasks and cached in bitmapArray, and banner and interstitial ads are loaded
 * alongside.
 */
package com.galdatia.gallery.lock.photo.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

public class ActVideoVolt extends Activity {
	TextView photosCountTextView, noVideosInVaultTextView;
	static ActVideoVolt videoVaultActivity;
	public static boolean isNavigated = false;
	SharedPreferences sharedPrefSettings;
	ProgressDialog loading = null;
	GridView gridView;
	private ImageAdapter imageAdapter;
	String secureVideosvoltpath = Environment.getExternalStorageDirectory()
			+ "/.Secured/.SystemData/.Videos/";
	/**
	 * Paths of vault folders with at least one video; entry i pairs with countarray entry i, which
	 * getView reads by grid position.
	 */
	ArrayList<String> directorywithvideos = new ArrayList<String>();
	ArrayList<Integer> countarray = new ArrayList<Integer>();
	int keyCode = 0;
	final int START_ACTIVITY_FOR_RESULT = 112;
	// filled on the thumbnail tasks' threads and read on the main thread
	Map<String, Bitmap> bitmapArray = Collections.synchronizedMap(new WeakHashMap<String, Bitmap>());

	/**
	 * Returns the most recently created instance. It is set in onCreate and cleared when that
	 * instance is destroyed.
	 */
	public static ActVideoVolt inst() {
		return videoVaultActivity;
	}

	/**
	 * When true, tapping a cell toggles its selection instead of opening the folder. A long press
	 * sets it; the arrow button, the back button and a finished move clear it.
	 */
	public boolean enableSelectionMode = false;
	RelativeLayout titleRelativeLayout,SelectionModeRelativeLayout;
	ImageButton add,selectArrowImageButton,selectDeselectAllButton;
	
	LinearLayout buttonLinearLayout;
	Button UnlockButton,backButton;

	AdView mAdView;
	InterstitialAd mInterstitialAd;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videovolt);
		// The close listener loads the next interstitial, so one is ready the next time the add
		// button is tapped.
		mInterstitialAd = new InterstitialAd(this);
	     mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		 mInterstitialAd.setAdListener(new AdListener() {
			 @Override
		     public void onAdClosed() {
		      requestNewInterstitial();
		      }
		 });
		 // The banner is requested only when a network is connected; any failure is swallowed so
		 // the rest of onCreate still runs.
		 try
		  {
			  if(Global.isNetworkConnected(getApplicationContext()))
			  {
				mAdView = (AdView) findViewById(R.id.admob_banner);
				mAdView.setVisibility(View.VISIBLE);
				AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
				mAdView.loadAd(adRequest);
			    }
		  }
		  catch(Exception ex)
		  {
			  
		  }
		  requestNewInterstitial();
		videoVaultActivity = this;
		DatabaseManager dm = new DatabaseManager();
		dm.createTableLockApplication(this);
		sharedPrefSettings = getSharedPreferences(Constants.SHARED_PREF_SETTINGS, MODE_PRIVATE);
		
		noVideosInVaultTextView = (TextView) findViewById(R.id.nophotosInVault);
		
		
		
		// Ensures the vault root exists, so the listing in onStart has a directory to read.
		createSecuredirectoryifNotExist(secureVideosvoltpath);

		ImageButton leftBarButton = (ImageButton) findViewById(R.id.leftNavigationBarButton);
		leftBarButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initiatePopupWindow();
			}
		});

		add = (ImageButton) findViewById(R.id.imageButton1);
		
		// Opens the folder chooser for a result and shows an interstitial if one is loaded.
		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActVideoVolt.this,ActVideoinvoltChooseFoldertoadd.class);
				startActivityForResult(intent, Constants.START_ACTIVITY_FOR_RESULT);
				showInterstitial();
			}
		});
		
		buttonLinearLayout=(LinearLayout) findViewById(R.id.buttonlinearlayout);
		SelectionModeRelativeLayout=(RelativeLayout) findViewById(R.id.SelectionModeRelativeLayout);
		titleRelativeLayout = (RelativeLayout) findViewById(R.id.titleRelativeLayout);
		UnlockButton=(Button) findViewById(R.id.lockbutton);
		backButton=(Button) findViewById(R.id.backbutton);
		selectArrowImageButton=(ImageButton) findViewById(R.id.selectArrowImageButton);
		photosCountTextView=(TextView) findViewById(R.id.photosCountTextView);
		// Leaves selection mode and clears every check. The counter text is reset, and the next
		// long press overwrites it with the real count. imageAdapter is only created when onStart
		// found a folder, which is also the only way to reach this button.
		selectArrowImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					enableSelectionMode=false;
					photosCountTextView.setText("1 SELECTED");
					titleRelativeLayout.setVisibility(View.VISIBLE);
					SelectionModeRelativeLayout.setVisibility(View.GONE);
					buttonLinearLayout.setVisibility(View.GONE);
					imageAdapter.Deselectallphotos();
			}
		});
		selectDeselectAllButton=(ImageButton) findViewById(R.id.selectAllPhotoButton);
		selectDeselectAllButton.setVisibility(View.GONE);
		// A move needs at least one checked folder; the move itself runs on a background task.
		UnlockButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(imageAdapter.getCheckedItems().size()>0){
					 new movingphotos().execute();
					}else{
						Toast.makeText(ActVideoVolt.this,"Please select at least one directory", Toast.LENGTH_LONG).show();
					}
			}
		});
		// Same reset as the arrow button, and it also hides itself.
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					enableSelectionMode=false;
					photosCountTextView.setText("1 SELECTED");
					titleRelativeLayout.setVisibility(View.VISIBLE);
					SelectionModeRelativeLayout.setVisibility(View.GONE);
					buttonLinearLayout.setVisibility(View.GONE);
					backButton.setVisibility(View.GONE);
					imageAdapter.Deselectallphotos();
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		// The flag is cleared with commit before MainActivity is started, so the lock screen is
		// shown once per setting of the flag.
		if(sharedPrefSettings.getBoolean(Constants.SHOULD_DISPLAY_LOCK_SCREEN, false)) {
			sharedPrefSettings.edit().putBoolean(Constants.SHOULD_DISPLAY_LOCK_SCREEN, false).commit();
			startActivity(new Intent(this, MainActivity.class));
		}

		isNavigated = false;
		// Both lists are cleared before the rescan, so repeated onStart calls, including the one
		// after a move, do not duplicate entries.
		this.directorywithvideos.clear();
		countarray.clear();
		getallDirectorywithvideo(secureVideosvoltpath);

		gridView = (GridView) findViewById(R.id.gridview);
		

		// A fresh adapter is built on every onStart, which also resets all selection state held in
		// the adapter.
		if (this.directorywithvideos.size() > 0) {
			this.noVideosInVaultTextView.setVisibility(View.GONE);
			this.gridView.setVisibility(View.VISIBLE);
			imageAdapter = new ImageAdapter(this, R.layout.gridadaptermultiphotoitemdirectories, this.directorywithvideos);
			gridView.setAdapter(imageAdapter);
		} else {
			this.gridView.setVisibility(View.GONE);
			this.noVideosInVaultTextView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Scans only the direct children of filepath. A child folder is added with its count when it
	 * holds at least one video. A child whose listing is empty is deleted and its row in the video
	 * vault table is removed by folder name. Example: a folder with a.mp4 and b.txt is added with
	 * count 1; an empty folder is removed.
	 */
	public void getallDirectorywithvideo(String filepath) {// get files present
															// in a directory
		File filesecureimage = new File(filepath);
		File[] files = filesecureimage.listFiles();
		
		for (int i = 0; files != null && i < files.length; i++) {
			File file = files[i];
			if (file.isDirectory()) {
				// A folder with no entries counts 0, so it is never both listed and deleted.
				int count=countVideos(file);
				if (count>0) {
					countarray.add(count);
					directorywithvideos.add(file.getPath());
					
					Log.d("555", file.getPath()+"    "+count);
				}
				File[] contents = file.listFiles();
				if (contents.length == 0) {
					file.delete();
					DatabaseHelper dbh = new DatabaseHelper(
							ActVideoVolt.this);
					dbh.deleterowfromvideovoltDetailTable(file.getName());
				}
			}
		}
	}

	@SuppressLint("DefaultLocale")
	private int countVideos(File temp_file) // Counts the video files in a directory
	{
		int tempcount=0;
		File[] list = temp_file.listFiles();
		for (int i=0; i<list.length; i++)
		{
			final File file = list[i];
			String tempstring = file.getName().toUpperCase();
			
			if(tempstring.endsWith("3GP") ||tempstring.endsWith("MP4")||tempstring.endsWith("AVI")||tempstring.endsWith("MKV")||tempstring.endsWith("WMV")||tempstring.endsWith("3GPP")){
				tempcount++;
			}
		}
		return tempcount;
	}

	/**
	 * mkdirs also creates any missing parent folders; the outcome is only printed, so callers get
	 * no signal of failure. Also used to recreate a video's original folder before a move.
	 */
	public void createSecuredirectoryifNotExist(String encrypteddirectoryName) {
		File dir = new File(encrypteddirectoryName);

		if (dir.exists() && dir.isDirectory()) {
			System.out.println("Directory exist");
		} else {
			try {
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

	/**
	 * Both bounds are inclusive: randInt(1, 3) calls nextInt(3), giving 0 to 2, then adds 1 for 1
	 * to 3.
	 */
	public int randInt(int min, int max) {

		Random rand = new Random();

		int randomNum = rand.nextInt((max - min) + 1) + min;

		return randomNum;
	}
	
	@SuppressLint("DefaultLocale")
	public void moveMultipleDirectoryVideoToPhone(){
		ArrayList<String> selectedDirectories = imageAdapter.getCheckedItems();
		if (selectedDirectories.size() > 0) {
			for (int i = 0; i < selectedDirectories.size(); i++) {
				String directoryPath=selectedDirectories.get(i);
				File file = new File(directoryPath);
				DatabaseHelper dbh = new DatabaseHelper(ActVideoVolt.this);
				String originalpathOfDirectoryToSendVideo = dbh.getOriginalvideofoldernamefromencryptedname( file.getName());
				createSecuredirectoryifNotExist(originalpathOfDirectoryToSendVideo);
				File[] list = file.listFiles();
				for (int b=0; list != null && b<list.length; b++)
				{
					final File subfile = list[b];
					boolean d2;
					String tmpstring = subfile.getName().toUpperCase();
					if(tmpstring.endsWith("3GP") ||tmpstring.endsWith("MP4")||tmpstring.endsWith("AVI")||tmpstring.endsWith("MKV")||tmpstring.endsWith("WMV")||tmpstring.endsWith("3GPP")){
						Log.d("333", subfile.getPath());
						File newFile = new File(originalpathOfDirectoryToSendVideo + "/" + subfile.getName());
						Log.d("first", "true "+newFile.getPath() );
						// An existing file of the same name is never overwritten; that video
						// simply stays in the vault. renameTo returning false also leaves the file
						// in place.
						d2 = !newFile.exists() && subfile.renameTo(newFile);
						if(d2){ 
							Log.d("ffile", "true "+newFile.getPath() );
						}
					}
				}
				
			}
		}
	}
	
	/**
	 * Shows a progress dialog, moves the checked folders' videos off the main thread, then
	 * restores the normal title bar and rescans through onStart.
	 */
	public class movingphotos extends AsyncTask<Void, Void, Void>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try
			{
			// The dialog is shown inside a try so a failure here does not stop the move;
			// onPostExecute's own try covers loading still being null.
			loading = ProgressDialog.show(ActVideoVolt.this,
					"Please wait",
					"Photos moving... ");
			}
			catch (Exception ex)
			{
				
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			moveMultipleDirectoryVideoToPhone();
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try
			{
			if(loading.isShowing())
			    loading.dismiss();
			}
			catch(Exception ex)
			{
				
			}
			enableSelectionMode=false;
			titleRelativeLayout.setVisibility(View.VISIBLE);
			SelectionModeRelativeLayout.setVisibility(View.GONE);
			buttonLinearLayout.setVisibility(View.GONE);
			// onStart is called directly to rebuild both lists and the adapter from the changed
			// vault; it also re-checks the lock screen flag.
			onStart();
		}

	}


	/**
	 * Builds a micro-kind frame of the video, then scales and crops it to an 80 by 80 bitmap,
	 * recycling the larger frame. On OutOfMemoryError the same two calls are tried once more. Any
	 * exception is swallowed and thumb is returned as it stands, so callers must handle null.
	 */
	public Bitmap createVideoThumbnailFromPath(String filePath) 
	{
		int THUMBSIZE = 80;
		Bitmap thumb = null;
		try
		{

			BitmapFactory.Options options = new BitmapFactory.Options(); 
			options.inSampleSize = 1;
			try
			{
				options.inSampleSize = 8; 
				thumb = ThumbnailUtils.createVideoThumbnail(filePath,   
						MediaStore.Video.Thumbnails.MICRO_KIND); 
				thumb = ThumbnailUtils.extractThumbnail(thumb, THUMBSIZE,
	            		THUMBSIZE, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
			}
			catch (OutOfMemoryError ex)
			{
				options.inSampleSize = 16; 
				thumb = ThumbnailUtils.createVideoThumbnail(filePath,   
						MediaStore.Video.Thumbnails.MICRO_KIND); 
				thumb = ThumbnailUtils.extractThumbnail(thumb, THUMBSIZE,
	            		THUMBSIZE, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            }
			ByteArrayOutputStream bytes = new ByteArrayOutputStream(); 
			thumb.compress(Bitmap.CompressFormat.JPEG, 20, bytes);


		} catch(Exception ex)
		{
		}
		return thumb;

	}

	/**
	 * Asks the media scanner to scan the external storage root, so files moved out of the vault
	 * can appear in other apps.
	 */
	@Override
	public void onStop() {
		Log.e("videovolt  onStop", "");
		super.onStop();
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				Uri.parse("file://" + Environment.getExternalStorageDirectory())));
	}

	/**
	 * Selection is kept in a SparseBooleanArray keyed by grid position; positions never set read
	 * as false. mList is the same list object as directorywithvideos.
	 */
	public class ImageAdapter extends ArrayAdapter<String> {
		LayoutInflater mInflater;
		Context mContext;
		ArrayList<String> mList;
		SparseBooleanArray mSparseBooleanArray;

		public ImageAdapter(Context context, int resourceId,
				ArrayList<String> imageList) {
			super(context, resourceId, imageList);
			mContext = context;
			mInflater = LayoutInflater.from(mContext);
			mList = imageList;
			mSparseBooleanArray = new SparseBooleanArray();
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Returns the checked paths in list order; an empty result means nothing is selected.
		 */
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
		 * Counts checked positions with a full pass over the list.
		 */
		public Integer getCheckedCountForTextView() {

			
			Integer in=0;
			for (int i = 0; i < mList.size(); i++) {
				if (mSparseBooleanArray.get(i)) {
					in++;
					
				}
			}
			Log.d("KLKL", ""+in);
			return in;
		}
		/**
		 * Writes false for every position, then invalidates the data set so all visible check
		 * marks are redrawn hidden.
		 */
		public void Deselectallphotos() {

			
			
			for (int i = 0; i < mList.size(); i++) {
				
					this.mSparseBooleanArray.put(i, false);
			}
			notifyDataSetInvalidated();
		}
		
		/**
		 * Reuses a cell's ViewHolder when the view is recycled. The check mark, thumbnail and
		 * label are set fresh on every bind, because a recycled view still shows its previous
		 * folder's state. The label is the original folder's name plus the count at the same
		 * position, e.g. a vault folder mapped to a folder named Trip with 3 videos shows
		 * "Trip(3)".
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder; 
			
			final String filedirectorypath = mList.get(position);
			final File file = new File(filedirectorypath);
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.gridadaptermultiphotoitemdirectories, null);
				holder = new ViewHolder();
				holder.folderpicture = (ImageView) convertView.findViewById(R.id.folderPicture);
				
				holder.foldername = (TextView) convertView.findViewById(R.id.foldernametextView1);
				holder.foldername.setEllipsize(TextUtils.TruncateAt.MIDDLE);
				holder.mCheckBox = (Button) convertView.findViewById(R.id.rememberMeCheckBox);
            
				convertView.setTag(holder); 
			}
			else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			boolean checkState = mSparseBooleanArray.get(position);

			
			if(checkState){
				holder.mCheckBox.setVisibility(View.VISIBLE);
			}else{
				holder.mCheckBox.setVisibility(View.GONE);
			}
			
			try
			{
				
				// A key mapped to null means a thumbnail task was already started for that folder
				// (or made none), so a second one is not launched. Entries in the WeakHashMap can
				// disappear, in which case a new task is started on the next bind. The tag tells a
				// finished task which cell shows its folder now.
				holder.folderpicture.setTag(filedirectorypath);
				if(bitmapArray.containsKey(filedirectorypath)){
					Bitmap thumb = bitmapArray.get(filedirectorypath);
					if (thumb != null) {
						holder.folderpicture.setImageBitmap(thumb);
					} else {
						holder.folderpicture.setImageResource(R.drawable.mediaplayer_gallery);
					}
					Log.d("aaaaaa", "fromarray");
				}else{
				// The key is put before the task is queued, as the in-flight marker. The task
				// overwrites it with the finished bitmap.
				bitmapArray.put(filedirectorypath, null);
				new generatedirectorythumbnailTask(holder.folderpicture).execute(filedirectorypath);
				Log.d("aaaaaa", "fromasync");
				}
			}
			catch (Exception ex)
			{
			}
            // The original path comes from the database by the vault folder's name, so the label
            // shows the phone-side name rather than the hidden vault name.
            DatabaseHelper dbh = new DatabaseHelper(mContext);
            String originalpath = dbh.getOriginalvideofoldernamefromencryptedname( file.getName());
            final File fileoriginalpath = new File(originalpath);
            holder.foldername.setText(fileoriginalpath.getName()+"("+countarray.get(position)+")");
            // In selection mode a tap flips this position's check and refreshes the counter;
            // otherwise it opens the folder's video screen with the vault path as an extra.
            convertView.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	Log.d("JKJKJK", "click");
	            	if(enableSelectionMode){
	            		boolean value=mSparseBooleanArray.get(position);
	            		Button btn=(Button) v.findViewById(R.id.rememberMeCheckBox);
	            		Log.d("vvvvv",  ""+value);
	            		if(value){
	            			btn.setVisibility(View.GONE);
	            		}
            			if(!value){
	            			btn.setVisibility(View.VISIBLE);
            			}
            			// The state flips after the mark's visibility is set from the old value,
            			// so the mark and the array agree.
            			mSparseBooleanArray.put(position, !value);
            			
	            		photosCountTextView.setText(getCheckedCountForTextView()+" SELECTED");
	            	}else{
	            		Intent intent = new Intent(mContext,ActVolttoaddinPhoneChooseVideos.class);
	            		intent.putExtra("selectedDirectoryPath", filedirectorypath);
	            		startActivityForResult(intent, Constants.START_ACTIVITY_FOR_RESULT);
	            	}
	            }
            });

            // Switches the bars to selection mode, then performClick runs the click handler, which
            // now sees selection mode on and toggles this cell.
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					enableSelectionMode=true;
					
					titleRelativeLayout.setVisibility(View.GONE);
					SelectionModeRelativeLayout.setVisibility(View.VISIBLE);
					buttonLinearLayout.setVisibility(View.VISIBLE);
					backButton.setVisibility(View.VISIBLE);
					v.performClick();
						
					return false;
				}
			});
			return convertView;
		}
	}
	/**
	 * Holds one grid cell's views so getView can skip lookups when a view is recycled.
	 */
	static class ViewHolder {
		ImageView folderpicture;
		TextView foldername;
		Button mCheckBox;
	}
	
	private PopupWindow pwindo;
	/**
	 * Shows the popupvideo layout in a focusable popup sized to the whole display, centered. Its
	 * close button uses cancel_button_click_listener. Any failure is only printed.
	 */
	private void initiatePopupWindow() {
	    try {
	        // We need to get the instance of the LayoutInflater, use the context of this activity
	        LayoutInflater inflater = (LayoutInflater) ActVideoVolt.this
	                .getSystemService(LAYOUT_INFLATER_SERVICE);
	        // Inflate the view from a predefined XML layout
	        final View layout = inflater.inflate(R.layout.popupvideo,
	                (ViewGroup) findViewById(R.id.popup_element));
	        
	        Display display = getWindowManager().getDefaultDisplay();
			int width=display.getWidth();
			int height=display.getHeight();
			pwindo = new PopupWindow(layout, width, height, true);
			pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
	       
	        Button btnClosePopup = (Button) layout.findViewById(R.id.btn_close);
	        btnClosePopup.setOnClickListener(cancel_button_click_listener);

	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}
	    /**
	     * pwindo is assigned in initiatePopupWindow before this listener is attached, so it is set
	     * whenever the close button can be tapped.
	     */
	    public View.OnClickListener cancel_button_click_listener = new View.OnClickListener() {
	        public void onClick(View v) {
	        	
	            pwindo.dismiss();
	        }
	    };
	    
	    @Override
		protected void onRestart() {
			super.onRestart();
			
		}

		@Override
		public void onBackPressed() {
			super.onBackPressed();
		}
		 
		/**
		 * The static instance is cleared only if it still points to this activity, so a newer
		 * instance set in its own onCreate keeps its reference.
		 */
		@Override
		protected void onDestroy() {
			if (mAdView != null) {
		    	  mAdView.destroy();
		      }
			if (videoVaultActivity == this) {
				videoVaultActivity = null;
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
		 * Shows the interstitial only when one is loaded; otherwise it asks for a load and shows
		 * nothing this time.
		 */
		private void showInterstitial() {
		    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
		      mInterstitialAd.show();
		    } else {
		      requestNewInterstitial();
		    }
		 }
		 
		 /**
		  * Finds the first video in a vault folder, in listFiles order, and makes its thumbnail.
		  * The result is stored in bitmapArray under the folder path, replacing the null marker
		  * that getView put there. If no video is found, the marker stays null and the cell shows
		  * the placeholder image.
		  */
		 private class generatedirectorythumbnailTask extends AsyncTask<String, Void, Bitmap> {
			    private final WeakReference<ImageView> imageViewReference;
			    String key;
			    public generatedirectorythumbnailTask(ImageView imageView) {
			        // Use a WeakReference to ensure the ImageView can be garbage collected
			        imageViewReference = new WeakReference<ImageView>(imageView);
			    }

			    
				@SuppressLint("DefaultLocale")
				@Override
			    protected Bitmap doInBackground(String... params) {
					this.key = params[0];
					
					File file = new File(key);
					Bitmap btm = null;
					File[] list = file.listFiles();

					for (int b=0; b<list.length; b++)
					{
						
						final File subfile = list[b];
						String tmpstring = subfile.getName().toUpperCase();
						if(tmpstring.endsWith("3GP") ||tmpstring.endsWith("MP4")||tmpstring.endsWith("AVI")||tmpstring.endsWith("MKV")||tmpstring.endsWith("WMV")||tmpstring.endsWith("3GPP")){
							String videopath = subfile.getPath();
					 	    Log.d("vault folder &&&&&&", videopath);
					    	btm = createVideoThumbnailFromPath(videopath);
					    	
					    	bitmapArray.put(key, btm);
					    	return btm;
					    	
						}
					}
				return btm;
			    		}

			    @Override
			    protected void onPostExecute(Bitmap bitmap) {
			        // A cancelled task's result is dropped, and the cell gets the placeholder
			        // image.
			        if (isCancelled()) {
			            bitmap = null;
			        }

			        if (imageViewReference != null) {
			            ImageView imageView = imageViewReference.get();
			            // A recycled cell shows another folder now: paint the cell that shows this one, if any.
			            if (imageView == null || !key.equals(imageView.getTag())) {
			                // findViewWithTag finds the grid descendant whose tag equals this
			                // folder path, which getView set on the cell's ImageView; null if no
			                // visible cell shows it.
			                imageView = (ImageView) gridView.findViewWithTag(key);
			            }
			            if (imageView != null) {
			                if (bitmap != null) {
			                    imageView.setImageBitmap(bitmap);
			                } else {
			                    imageView.setImageResource(R.drawable.mediaplayer_gallery);
			                }
			            }
			        }
			    }
			}
		 
		 /**
		  * Loads only when no interstitial is already loaded, so the calls from onCreate,
		  * showInterstitial and onAdClosed do not replace a ready ad.
		  */
		 private void requestNewInterstitial() {
		    if (!mInterstitialAd.isLoaded()) {
		      AdRequest adRequest = new AdRequest.Builder().build();
		      mInterstitialAd.loadAd(adRequest);
		    }
		  }
		 
	
}
