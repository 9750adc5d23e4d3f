/*
 * Finds every folder on external storage that holds videos, shows each as a grid tile with a video
 * count and a thumbnail, and moves whole folders into a hidden video vault. Folder paths come from
 * the MediaStore video table, and each folder is kept only if its listing still has a file with a
 * video extension. Tapping a tile opens the per-folder video chooser for a result; long-pressing
 * enters selection mode, where the lock button runs movingphotos to move every video of each
 * checked folder. Tile thumbnails are built by background tasks and cached in bitmapArray by
 * folder path. onStop and onActivityResult decide which result goes back to the caller.
 */
package com.galdatia.gallery.lock.photo.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

public class ActVideoinvoltChooseFoldertoadd extends Activity { 
	
	/**
	 * Only passed to the folder scan, which reads MediaStore and does not use it.
	 */
	private String rootSDCard=Environment.getExternalStorageDirectory().getPath();
	ArrayList<String>directorywithvideos=new ArrayList<String>();
	/**
	 * Root of the video vault; each moved folder gets a subfolder named by its stored or newly
	 * made timestamp.
	 */
	String secureVideosvoltpath=Environment.getExternalStorageDirectory()+"/.Secured/.SystemData/.Videos/";
 
	ProgressDialog loading=null; 
	
	LinearLayout buttonLinearLayout;
	RelativeLayout SelectionModeRelativeLayout;
	RelativeLayout titleRelativeLayout;
	Button lockButton;
	Button backButton;
	ImageButton selectArrowImageButton;
	TextView photosCountTextView;
	ImageButton selectDeselectAllButton;
	GridView gridView;
	private ImageAdapter imageAdapter;
	
	 /**
	  * Thumbnail cache keyed by folder path; a null value means a task is already building that
	  * thumbnail.
	  */
	 Map<String, Bitmap> bitmapArray=Collections.synchronizedMap(new WeakHashMap<String, Bitmap>());
	 /**
	  * Video counts keyed by index into directorywithvideos, so that list must stay in the same
	  * order after generatecountforfolder runs.
	  */
	 HashMap<Integer, Integer> countArray=new HashMap<Integer, Integer>();
	 
	/**
	 * Static, so every instance shares it; it is set before exits this activity starts itself so
	 * onStop does not treat them as the user leaving the app.
	 */
	public static boolean isNavigated=false;
	public boolean enableSelectionMode=false;
	/**
	 * Number of videos not moved across all folders of a lock run, shown in the closing toast.
	 */
	int notMoved=0;
	 SharedPreferences sharedPrefSettings; 
	 
	  InterstitialAd mInterstitialAd;
	  AdView mAdView;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.choosefoldertoaddinvolt);
		
		mInterstitialAd = new InterstitialAd(this);
	    mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));

	    // Reloading as soon as the interstitial closes keeps one ready for the next folder tap.
	    mInterstitialAd.setAdListener(new AdListener() {
	      public void onAdClosed() {
	        requestNewInterstitial();
	      }
	    });
	    try{
			if (Global.isNetworkConnected(getApplicationContext())) {
				// Look up the AdView as a resource and load a request.
				mAdView = (AdView) this.findViewById(R.id.admob_banner);
				mAdView.setVisibility(View.VISIBLE);
				AdRequest adRequest = new AdRequest.Builder()
						.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
						.build();
				mAdView.loadAd(adRequest);
			}
		}catch(Exception e){}
	    requestNewInterstitial();
		// The folder list must be complete before the counts are built and before the adapter is
		// made over it.
		getallDirectorywithGalleryvideos(rootSDCard);

		DatabaseManager dm = new DatabaseManager();
		dm.createTableLockApplication(getContext());  

		sharedPrefSettings = getSharedPreferences(
				Constants.SHARED_PREF_SETTINGS, MODE_PRIVATE);
		
	   // Runs after the scan so each count lines up with the index of its folder.
	   generatecountforfolder();
		

		buttonLinearLayout=(LinearLayout) findViewById(R.id.buttonlinearlayout);
		SelectionModeRelativeLayout=(RelativeLayout) findViewById(R.id.SelectionModeRelativeLayout);
		titleRelativeLayout=(RelativeLayout) findViewById(R.id.titleRelativeLayout);
		lockButton=(Button) findViewById(R.id.lockbutton);
		backButton=(Button) findViewById(R.id.backbutton);
		selectArrowImageButton=(ImageButton) findViewById(R.id.selectArrowImageButton);
		photosCountTextView=(TextView) findViewById(R.id.photosCountTextView);
		
		// Leaves selection mode and clears every check; the label is reset to "1 SELECTED", ready
		// for the next long press, which checks the pressed tile.
		selectArrowImageButton.setOnClickListener(new OnClickListener() {
			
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
		// Selecting every folder at once is not offered here.
		selectDeselectAllButton.setVisibility(View.GONE);
		lockButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The task moves the checked folders; with none checked only a toast is shown.
				if(imageAdapter.getCheckedItems().size()>0)
				new movingphotos().execute();
				else
					Toast.makeText(getContext(), "Please select at least one directory", Toast.LENGTH_LONG).show();
			}
		});
		
		backButton.setOnClickListener(new OnClickListener() { 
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
		gridView=(GridView) findViewById(R.id.gridview);
		imageAdapter=  new ImageAdapter(ActVideoinvoltChooseFoldertoadd.this, R.layout.gridadaptermultiphotoitemdirectories,directorywithvideos);
		gridView.setAdapter(imageAdapter);
		
	}
 private Context getContext(){
	 return ActVideoinvoltChooseFoldertoadd.this;
 }
	@Override
	protected void onStart() {
		isNavigated=false;
		enableSelectionMode=false;
		super.onStart();
	}
	 
	public void getallDirectorywithGalleryvideos(String filepath) {

		
		String[] projection = new String[] { MediaColumns.DATA};  

		// managedQuery leaves the cursor's lifecycle to the activity.
		Cursor cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
				null, null, null);

		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			String videosPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
			
			// The parent folder is everything before the last "/", so "/sdcard/DCIM/a.mp4" gives
			// "/sdcard/DCIM".
			String dirPath=videosPath.substring(0,videosPath.lastIndexOf("/"));
			
			// Many videos share a folder, so the check keeps each folder once and skips its disk
			// scan after the first.
			if(!directorywithvideos.contains(dirPath))
			{
    			// Any failure while scanning a folder drops just that folder; the rest of the scan
    			// goes on.
    			try{
				if(hasVideo(new File(dirPath))){
					  directorywithvideos.add(dirPath);
					  Log.d("555", "");
				}
    			}catch(Exception e){
    				e.printStackTrace();
    			}
			}
					 

		}

	}
	
	
	private boolean hasVideo(File temp_file){
		 
		File[] list = temp_file.listFiles();
  		boolean hasvideo=false; 

		// Stops at the first video; the folder listing is read from disk each time.
		for (int i = 0; i < list.length; i++) {
			File file = list[i];

			if(isVideo(file))
			{
				hasvideo=true;
				break;
			}
		 
		}
		return hasvideo;
		}

	@SuppressLint("DefaultLocale")
	private static boolean isVideo(File file) {
		String tmpstring = file.getName().toUpperCase();
		// Matches the upper-cased name suffix, so "clip.mp4" and "CLIP.Mkv" count as videos.
		return tmpstring.endsWith("3GP") ||tmpstring.endsWith("MP4")||tmpstring.endsWith("AVI")||tmpstring.endsWith("MKV")||tmpstring.endsWith("WMV")||tmpstring.endsWith("3GPP");
	}

	public int randInt(int min, int max) {

	    // NOTE: Usually this should be a field rather than a method
	    // variable so that it is not re-seeded every call.
	    Random rand = new Random();

	    // nextInt is normally exclusive of the top value,
	    // so add 1 to make it inclusive
	    int randomNum = rand.nextInt((max - min) + 1) + min;

	    return randomNum;
	}
	
	public void createSecuredirectoryifNotExist(String encrypteddirectoryName){

		File dir = new File(secureVideosvoltpath+ encrypteddirectoryName);
		if (dir.exists() && dir.isDirectory()) {
			System.out.println("Directory exist");

		} else { 
			try {
				// mkdirs also creates the missing .Secured parent folders; a false return is only
				// logged.
				if (dir.mkdirs())
					System.out.println("Directory created");
				else
					System.out.println("Directory is not created");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
		
	}
	/**
	 * Runs on the movingphotos worker thread; for each checked folder it finds or records the
	 * vault name, creates the vault folder, then moves that folder's videos into it.
	 */
	public void moveMultipleDirectoryVideoToVault(){
		
		ArrayList<String>selectedDirectories=imageAdapter.getCheckedItems();
	if(selectedDirectories.size()>0)
		{	

			for(int i=0;i<selectedDirectories.size();i++)
			{
				String directoryPath=selectedDirectories.get(i);

				DatabaseHelper dbh = new DatabaseHelper(getContext());
				String isexisttimestamp = dbh.checkdirectoryalreadyexistinvideovolt(directoryPath);
				String	encrypteddirectoryName="";
				// A folder already in the video vault table keeps its stored name, so later locks
				// add to the same vault subfolder.
				if (!TextUtils.isEmpty(isexisttimestamp)) {
					 encrypteddirectoryName=isexisttimestamp;
				} else {
					
					String timestamp1=String.valueOf(System.currentTimeMillis());
					String timestamp2=String.valueOf(randInt(10000, 99999));
					 // A new name joins the current millis and a five-digit random, like
					 // "1700000000000" plus "48213"; it is recorded in the database and backed up
					 // before any file moves.
					 encrypteddirectoryName =timestamp1+timestamp2;
					
					dbh.insertintovideovoltTable(directoryPath,encrypteddirectoryName);
					
					new BackupForVaultTable(getContext(), true).execute();
				}
				   
				createSecuredirectoryifNotExist(encrypteddirectoryName);
			
				File []list=  new File(directoryPath).listFiles();
				
				 
				// A null listing skips the folder; only files whose names pass isVideo are moved.
				for(int b=0;list!=null&&b<list.length;b++)
				{
					File subfile=list[b];
					 
					if(isVideo(subfile))
					{
						Log.d("333",subfile.getPath());
						
						File newFile=new File(secureVideosvoltpath+encrypteddirectoryName+"/"+subfile.getName());
						// An existing target is never overwritten, and a failed renameTo, such as
						// a move across volumes, also counts as not moved.
						boolean d1=!newFile.exists()&&subfile.renameTo(newFile);
						
						if(d1)
						{
							Log.d("file moved", "true "+ newFile.getPath());
						}
						else
							notMoved++;
						
					}
				    
				}
			}
		} 
	}
	public void generatecountforfolder(){
		 
			for (int i = 0; i < directorywithvideos.size(); i++) {  
			
			String filedirectorypath=directorywithvideos.get(i);
			
			File []list2=  new File(filedirectorypath).listFiles();
	        
			int videoscountindirectory=0;
			
			 
			// Counts only files with video extensions, matching what a move would take from the
			// folder.
			for(int a=0;a<list2.length;a++)
			{
				File subfile=list2[a];
				
				if(isVideo(subfile))
				{
					videoscountindirectory++;
				}
			}
			
			countArray.put(i, videoscountindirectory);
		}

	}
	
	public Bitmap createVideoThumbnailFromPath(String filePath) {
		// A micro video thumbnail is cut down to 80 by 80, and the full-size input bitmap is
		// recycled.
		Bitmap thumb = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MICRO_KIND);
		return ThumbnailUtils.extractThumbnail(thumb, 80, 80, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
	}
	 
	public class movingphotos extends AsyncTask<Void, Void, Void>
	{ 
		@Override
		protected void onPreExecute() {
 				super.onPreExecute();
 				
			 	try{
				loading=ProgressDialog.show(getContext(),
						"Please wait", "Videos moving... ");
			 	}catch(Exception e){}
		}

		@Override
		protected Void doInBackground(Void... params) { 

			// All folder and file moves run here, off the UI thread, while the progress dialog
			// shows.
			moveMultipleDirectoryVideoToVault();
			
			return null;
		}
 
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);  
			try{
			 	 if(loading.isShowing())
			 		 loading.dismiss();
			 }catch(Exception e){}
			
			// Marks the exit as in-app so the onStop caused by finish() does not set the
			// lock-screen flag.
			isNavigated=true;
			finish();

			// Reports success or how many videos were left in place across all chosen folders.
			Toast.makeText(getContext(), notMoved==0 ? "videos locked successfully" : "videos not locked: " + notMoved, Toast.LENGTH_LONG).show();

		}
	}


	public class ImageAdapter extends ArrayAdapter<String>{

		/**
		 * Checked state by tile position, read by getCheckedItems and redrawn by getView.
		 */
		SparseBooleanArray mSparseBooleanArray;
		Context mContext; 
		LayoutInflater mInflater; 
		ArrayList<String> mList = new ArrayList<String>();

		public ImageAdapter(Context context, int resourceId,
				ArrayList<String> imageList) {

			super(context, resourceId,imageList);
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
		 * Checked folder paths in grid order; the move reads this list.
		 */
		public ArrayList<String> getCheckedItems() { 
			ArrayList<String> mTempArry = new ArrayList<String>();

			for(int i=0;i<mList.size();i++) {
				if(mSparseBooleanArray.get(i)) {
					mTempArry.add(mList.get(i)); 
				}
			}

			return mTempArry;    
		} 
		public Integer getCheckedCountForTextView() { 
			Integer in=0;

			for(int i=0;i<mList.size();i++) {
				if(mSparseBooleanArray.get(i)) {
					in=in+1;
				}
			}
			Log.d("KLKL", in+"");

			return in;    
		}
		
		public void Deselectallphotos(){
			for(int i=0;i<mList.size();i++) { 
				mSparseBooleanArray.put(i, false); 
			}	
			// Invalidating redraws every tile so the check overlays disappear.
			notifyDataSetInvalidated();

		}
		public View getView(final int position, View convertView, ViewGroup parent) { 

			// The holder caches the tile's child views so recycled cells skip the view lookups.
			final ViewHolder holder;

			if (convertView == null) {

				convertView = mInflater.inflate(
						R.layout.gridadaptermultiphotoitemdirectories, null); 

				holder = new ViewHolder();

				holder.folderpicture = (ImageView) convertView
						.findViewById(R.id.folderPicture);

				holder.foldername = (TextView) convertView
						.findViewById(R.id.foldernametextView1);
				
				holder.foldername.setEllipsize(TextUtils.TruncateAt.MIDDLE);
				  
				holder.mCheckBox = (Button) convertView.findViewById(R.id.rememberMeCheckBox);

				convertView.setTag(holder);

			} else {

				holder = (ViewHolder) convertView.getTag();

			}
			
			// The overlay is set from the check map on every bind, because recycled cells may
			// still show a previous tile's state.
			boolean checkState=mSparseBooleanArray.get(position);
            
            if(checkState)
            	holder.mCheckBox.setVisibility(View.VISIBLE);
            else
            	holder.mCheckBox.setVisibility(View.GONE);

			    
			final String filedirectorypath=mList.get(position);
			
			try
			{
				// The path is used as the ImageView tag, so a finishing thumbnail task can find
				// the cell that now shows its folder.
				holder.folderpicture.setTag(filedirectorypath);
				if(bitmapArray.containsKey(filedirectorypath)){
					Bitmap thumb=bitmapArray.get(filedirectorypath);
					if(thumb!=null)
						holder.folderpicture.setImageBitmap(thumb);
					else
						holder.folderpicture.setImageResource(R.drawable.mediaplayer_gallery);
					Log.d("aaaaaa", "fromarray");
				}else{
				// Putting null first marks the thumbnail as in progress; later binds of the same
				// folder show the default picture instead of starting another task.
				bitmapArray.put(filedirectorypath, null);
				new generatedirectorythumbnailTask(holder.folderpicture).execute(filedirectorypath);
				Log.d("aaaaaa", "fromasync");
				}
			}catch(Exception e){}
           
			File file=new File(filedirectorypath); 
			// The label reads "name(count)", with the count looked up by position in countArray.
			holder.foldername.setText(file.getName() +"("+ countArray.get(position)+")");
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.d("JKJKJK","click");
					if(enableSelectionMode){ 
			            // The tap toggles the check map entry and the overlay, then refreshes the
			            // "N SELECTED" label.
			            boolean value=mSparseBooleanArray.get(position); 
					     Button btn=(Button)v.findViewById(R.id.rememberMeCheckBox);
					     
					     Log.d("vvvvv",String.valueOf(value));
					     if(value)
					     btn.setVisibility(View.GONE);
					     
					     if(!value)
					     btn.setVisibility(View.VISIBLE); 
					     
					     mSparseBooleanArray.put(position, !value);  
					     photosCountTextView.setText(getCheckedCountForTextView()+" SELECTED");
					}
					else{
						isNavigated=true;
						// Outside selection mode a tap opens the per-folder video chooser for a
						// result and tries to show an interstitial ad.
						Intent i=new Intent(mContext,ActFoldertoaddInVoltChooseVideos.class);
						i.putExtra("selectedDirectoryPath",filedirectorypath);
						startActivityForResult(i, START_ACTIVITY_FOR_RESULT);
						showInterstitial(); 
					 }
					
				}
			});
			convertView.setOnLongClickListener(new OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					enableSelectionMode=true;
					titleRelativeLayout.setVisibility(View.GONE);
					SelectionModeRelativeLayout.setVisibility(View.VISIBLE);

					buttonLinearLayout.setVisibility(View.VISIBLE);
					 // Selection mode is already on, so the synthetic click checks the pressed
					 // tile at once.
					 v.performClick();
					return false;
				}
			});

			return convertView;

		}

	}
	static class ViewHolder {
		ImageView folderpicture;
		TextView foldername;
		Button mCheckBox; 
	}

	// Uses the first video found in the folder as the folder's picture
	private class generatedirectorythumbnailTask extends AsyncTask<String, Void, Bitmap> {
		private final WeakReference<ImageView> imageViewReference;
		String key;
		public generatedirectorythumbnailTask(ImageView imageView) {
			// Use a WeakReference to ensure the ImageView can be garbage collected
			imageViewReference = new WeakReference<ImageView>(imageView);
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			this.key = params[0];
			
			File file = new File(key);
			Bitmap btm = null;
			File[] list = file.listFiles();

			// The first file that passes isVideo gives the thumbnail and ends the loop; a folder
			// without one leaves btm null.
			for (int b=0; b<list.length; b++)
			{
				final File subfile = list[b];
				if(isVideo(subfile)){
					String videopath = subfile.getPath();
					Log.d("choose folder &&&&&&", videopath);
					btm = createVideoThumbnailFromPath(videopath);
					
					// Storing the bitmap lets later binds of this folder show it without a new
					// task.
					bitmapArray.put(key, btm);
					return btm;
				}
			}
			return btm;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// A cancelled task shows the default picture rather than a possibly wrong thumbnail.
			if (isCancelled()) {
				bitmap = null;
			}

			if (imageViewReference != null) {
				ImageView imageView = imageViewReference.get();
				// a recycled cell shows another folder now: paint the cell that shows this one, if any
				if (imageView == null || !key.equals(imageView.getTag())) {
					// The tag check stops a recycled cell from getting another folder's thumbnail;
					// if the cell has moved on, the grid is searched for the one now tagged with
					// this path.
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
	
	final int START_ACTIVITY_FOR_RESULT=112;

	int keyCode=0;
	@Override
	protected void onStop() {
		Log.e("videovolt folder onStop", "");
		super.onStop();
		 // Any stop not caused by in-app navigation or Back sets the shared flag that asks for the
		 // lock screen, then closes with RESULT_OK.
		 if(!isNavigated&&keyCode!=KeyEvent.KEYCODE_BACK) {
			 Log.e("video volt folder  Home button pressed", "");

			 sharedPrefSettings.edit().putBoolean(Constants.SHOULD_DISPLAY_LOCK_SCREEN, true).commit();
			 
			
			 Intent intent = new Intent();

			 setResult(RESULT_OK, intent); 
			   finish();
		
		 }
		 else if(keyCode==KeyEvent.KEYCODE_BACK){
			 Log.d("video volt folder back button pressed", "");

			 Intent intent = new Intent();

			 // Back closes with RESULT_CANCELED so the caller can tell it apart from a completed
			 // lock.
			 setResult(RESULT_CANCELED, intent);
			   finish();
		 }
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 
		
		// Only records the key; the default handling still runs, so Back still finishes the
		// activity.
		this.keyCode=keyCode;

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("videovolt folder Yatta got result "+ String.valueOf(requestCode) + " " + String.valueOf(resultCode), "");
	    switch (requestCode) {
	        case START_ACTIVITY_FOR_RESULT:
	        	if (resultCode == RESULT_OK) {
	        		isNavigated=true;

	        		// When the child returns RESULT_OK with a "RESULT" extra, this screen returns
	        		// RESULT_CANCELED; without the extra it returns RESULT_OK.
	        		if(data != null && data.hasExtra("RESULT")){
	         
	        			Intent intent = new Intent();

	     				setResult(RESULT_CANCELED, intent);
	     				
	     				Log.e("folder  send data cancel", "");
	     				finish();
	     				
	        		}else{
	        			Log.e("videovolt folder   Yatta send to applist ", "");

	          			Intent intent = new Intent();

	     				setResult(RESULT_OK, intent);
	     				
	    				finish();
	         	    
	        		}
	        	}
	    	
	        // The case above has no break, so control falls through to this empty default.
	        default:
	    }
	}
	
	@Override
	protected void onDestroy() {
	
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
	private void showInterstitial() {
		// If no ad is ready, a new load is requested and this tap shows nothing.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else { 
			requestNewInterstitial();
		}
	}

	private void requestNewInterstitial() {
		// A load is started only when no ad is already loaded, so repeated calls do not replace a
		// ready one.
		if (!mInterstitialAd.isLoaded()) {

			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);

		} 
	}
	
}
