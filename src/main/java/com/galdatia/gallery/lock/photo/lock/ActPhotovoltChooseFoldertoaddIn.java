/*
 * Lets the user pick whole gallery folders and hide their image files in a hidden vault directory
 * on external storage, or open one folder to pick single photos in a child screen. At creation it
 * queries the media store for image paths and keeps each distinct parent folder that still holds
 * an image file. It then records, per folder index, a thumbnail path and an image count, and the
 * grid adapter reads those maps by the same index, so the list and both maps must be built in that
 * order before the adapter exists. Long-pressing a folder enters selection mode, and the lock
 * button runs a background task that renames each selected folder's images into a vault subfolder
 * named by a stored or newly generated id. The isNavigated and keyCode fields decide in onStop
 * whether leaving the screen should request the lock screen again.
 */
package com.galdatia.gallery.lock.photo.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class ActPhotovoltChooseFoldertoaddIn extends Activity { 
	
	private String rootSDCard=Environment.getExternalStorageDirectory().getPath();
	ArrayList<String>directorywithimages=new ArrayList<String>();
	/**
	 * Vault root; each locked source folder gets one subfolder here, named by the generated id
	 * kept in the database.
	 */
	String secureImagesvoltpath=Environment.getExternalStorageDirectory()+"/.Secured/.SystemData/.Images/";
 
	ProgressDialog loading=null; 
	
	ImageLoader imageLoader;
	private DisplayImageOptions options;
	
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
	  * Thumbnail file path keyed by index into directorywithimages, filled by
	  * generatebitmapspathforfolder and read by getView at the same position.
	  */
	 HashMap<Integer, String> bitmapArray=new HashMap<Integer, String>();
	 /**
	  * Number of image files per folder, keyed by the same index as bitmapArray.
	  */
	 HashMap<Integer, Integer> countArray=new HashMap<Integer, Integer>();
	 
	/**
	 * True when this screen is left on purpose (child screen opened, or finishing after a move),
	 * so onStop does not request the lock screen; onStart clears it each time the screen becomes
	 * visible.
	 */
	public static boolean isNavigated=false;
	/**
	 * Set by a long press; while on, a tap toggles a folder's check instead of opening it.
	 */
	public boolean enableSelectionMode=false;
	/**
	 * Counts images left in place across a lock run, reported in the final toast.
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

	    mInterstitialAd.setAdListener(new AdListener() {
	      public void onAdClosed() {
	        requestNewInterstitial();
	      }
	    });
	    // The banner is loaded only when a network is connected; any failure here just leaves it
	    // unloaded.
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
		// Builds directorywithimages first, because generatebitmapspathforfolder and the adapter
		// both index into it.
		getallDirectorywithGalleryimages(rootSDCard);

		DatabaseManager dm = new DatabaseManager();
		dm.createTableLockApplication(getContext());  

		sharedPrefSettings = getSharedPreferences(
				Constants.SHARED_PREF_SETTINGS, MODE_PRIVATE);
		
	   // Fills bitmapArray and countArray for every folder index found above.
	   generatebitmapspathforfolder();
	   
	   imageLoader=ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getBaseContext()));
		
		// The launcher icon shows while loading and for an empty path; with both caches off, each
		// thumbnail is decoded again when it scrolls back into view.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher) 
				.cacheInMemory(false)
				.cacheOnDisc(false)
				.build();
		

		buttonLinearLayout=(LinearLayout) findViewById(R.id.buttonlinearlayout);
		SelectionModeRelativeLayout=(RelativeLayout) findViewById(R.id.SelectionModeRelativeLayout);
		titleRelativeLayout=(RelativeLayout) findViewById(R.id.titleRelativeLayout);
		lockButton=(Button) findViewById(R.id.lockbutton);
		backButton=(Button) findViewById(R.id.backbutton);
		selectArrowImageButton=(ImageButton) findViewById(R.id.selectArrowImageButton);
		photosCountTextView=(TextView) findViewById(R.id.photosCountTextView);
		
		selectArrowImageButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Leaves selection mode; the count text is reset to one because the next long
				// press selects the folder it was made on.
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
		lockButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the folder paths currently checked in the adapter are moved; with none, the
				// user is told and nothing runs.
				if(imageAdapter.getCheckedItems().size()>0)
				new movingphotos().execute();
				else
					Toast.makeText(getContext(), "Please select at least one directory", Toast.LENGTH_LONG).show();
			}
		});
		
		backButton.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick(View v) {
				// Same exit from selection mode as the arrow button: bars hidden and every check
				// cleared.
				enableSelectionMode=false;
				photosCountTextView.setText("1 SELECTED");
				titleRelativeLayout.setVisibility(View.VISIBLE);
				SelectionModeRelativeLayout.setVisibility(View.GONE);
				buttonLinearLayout.setVisibility(View.GONE);
				imageAdapter.Deselectallphotos();
			}
		});
		gridView=(GridView) findViewById(R.id.gridview);
		// The adapter holds this same list, so its positions match the keys of bitmapArray and
		// countArray.
		imageAdapter=  new ImageAdapter(ActPhotovoltChooseFoldertoaddIn.this, R.layout.gridadaptermultiphotoitemdirectories,directorywithimages);
		gridView.setAdapter(imageAdapter);
		
	}
 private Context getContext(){
	 return ActPhotovoltChooseFoldertoaddIn.this;
 }
	@Override
	protected void onStart() {
		isNavigated=false;
		enableSelectionMode=false;
		super.onStart();
	}
	 
	/**
	 * Walks every image row and cuts the path at the last slash, so "/sdcard/DCIM/Camera/a.jpg"
	 * gives "/sdcard/DCIM/Camera". Each folder is added once, and only if its current listing
	 * still holds an image; a folder that throws while listed is logged and skipped.
	 */
	public void getallDirectorywithGalleryimages(String filepath) {

		
		String[] projection = new String[] { MediaColumns.DATA};  

		Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
				null, null, null);

		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			String photosPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			
			String dirPath=photosPath.substring(0,photosPath.lastIndexOf("/"));
			
			if(!directorywithimages.contains(dirPath))
			{
    			try{
				if(hasImage(new File(dirPath))){
					  directorywithimages.add(dirPath);
					  Log.d("555", "");
				}
    			}catch(Exception e){
    				e.printStackTrace();
    			}
			}
					 

		}

	}
	
	
	@SuppressLint("DefaultLocale")
	private boolean hasImage(File temp_file){
		 
		File[] list = temp_file.listFiles();
  		boolean hasimage=false; 

		for (int i = 0; i < list.length; i++) {
			File file = list[i];

			String tmpstring = file.getName().toUpperCase();

			if (tmpstring.endsWith("JPG") || tmpstring.endsWith("JPEG")
					|| tmpstring.endsWith("PNG") || tmpstring.endsWith("GIF")
					|| tmpstring.endsWith("TIFF"))
			{
				hasimage=true;
				break;
			}
		 
		}
		return hasimage;
		}

	/**
	 * Both bounds are inclusive: for (10000, 99999), nextInt(90000) gives 0 to 89999, and adding
	 * 10000 gives 10000 to 99999.
	 */
	public int randInt(int min, int max) {

	    // NOTE: Usually this should be a field rather than a method
	    // variable so that it is not re-seeded every call.
	    Random rand = new Random();

	    // nextInt is normally exclusive of the top value,
	    // so add 1 to make it inclusive
	    int randomNum = rand.nextInt((max - min) + 1) + min;

	    return randomNum;
	}
	
	/**
	 * Creates the vault subfolder and any missing parents; an existing folder is left as is, and
	 * the outcome is only printed.
	 */
	public void createSecuredirectoryifNotExist(String encrypteddirectoryName){

		File dir = new File(secureImagesvoltpath+ encrypteddirectoryName);
		if (dir.exists() && dir.isDirectory()) {
			System.out.println("Directory exist");

		} else { 
			try {
				if (dir.mkdirs())
					System.out.println("Directory created");
				else
					System.out.println("Directory is not created");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
		
	}
	@SuppressLint("DefaultLocale")
	public void moveMultipleDirectoryPhotoToVault(){
		
		ArrayList<String>selectedDirectories=imageAdapter.getCheckedItems();
	if(selectedDirectories.size()>0)
		{	

			for(int i=0;i<selectedDirectories.size();i++)
			{
				String directoryPath=selectedDirectories.get(i);

				DatabaseHelper dbh = new DatabaseHelper(getContext());
				// Reusing a stored name sends a folder locked again into the same vault subfolder.
				String isexisttimestamp = dbh.checkdirectoryalreadyexistinphotovolt(directoryPath);
				String	encrypteddirectoryName="";
				if (!TextUtils.isEmpty(isexisttimestamp)) {
					 encrypteddirectoryName=isexisttimestamp;
				} else {
					
					String timestamp1=String.valueOf(System.currentTimeMillis());
					String timestamp2=String.valueOf(randInt(10000, 99999));
					 // The name joins the millisecond clock string and a five-digit number, e.g.
					 // "1234567890123" and "45678" give "123456789012345678".
					 encrypteddirectoryName =timestamp1+timestamp2;
					
					dbh.insertintophotovoltTable(directoryPath,encrypteddirectoryName);
					
					// Started once for each newly inserted mapping, not for reused ones.
					new BackupForVaultTable(getContext(), false).execute();
				}
				   
				createSecuredirectoryifNotExist(encrypteddirectoryName);
			
				// Only files directly inside the folder are considered; a null listing makes the
				// loop below run zero times.
				File []list=  new File(directoryPath).listFiles();
				
				 
				for(int b=0;list!=null&&b<list.length;b++)
				{
					File subfile=list[b];
					 
					String tmpstring = subfile.getName().toUpperCase();

					if (tmpstring.endsWith("JPG") || tmpstring.endsWith("JPEG")
							|| tmpstring.endsWith("PNG") || tmpstring.endsWith("GIF")
							|| tmpstring.endsWith("TIFF"))
					{
						Log.d("333",subfile.getPath());
						
						File newFile=new File(secureImagesvoltpath+encrypteddirectoryName+"/"+subfile.getName());
						// An existing file with the same name is never overwritten; it, or a
						// failed rename, counts as not moved and the source file stays where it
						// was.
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
	 /**
	  * For each folder, one pass takes the first image in listing order as thumbnail and a second
	  * counts images; a folder listing a.txt, b.png, c.JPG gives thumbnail b.png and count 2.
	  */
	 @SuppressLint("DefaultLocale")
	public void generatebitmapspathforfolder(){
		 
			for (int i = 0; i < directorywithimages.size(); i++) {  
			
			String filedirectorypath=directorywithimages.get(i);
			
			File []list2=  new File(filedirectorypath).listFiles();
			// The first image found becomes the folder's thumbnail
			for(int b=0;b<list2.length;b++)
			{
				File subfile=list2[b];
				
				String tmpstring = subfile.getName().toUpperCase();

				if (tmpstring.endsWith("JPG") || tmpstring.endsWith("JPEG")
						|| tmpstring.endsWith("PNG") || tmpstring.endsWith("GIF")
						|| tmpstring.endsWith("TIFF"))
				{
					try{
						bitmapArray.put(i, subfile.getPath());
					}catch(Exception e){ 
					e.printStackTrace();
					}
					break;
				}
				 
			}
	     
	        
			int photoscountindirectory=0;
			
			 
			for(int a=0;a<list2.length;a++)
			{
				File subfile=list2[a];
				
				String tmpstring = subfile.getName().toUpperCase();

				if (tmpstring.endsWith("JPG") || tmpstring.endsWith("JPEG")
						|| tmpstring.endsWith("PNG") || tmpstring.endsWith("GIF")
						|| tmpstring.endsWith("TIFF"))
				{
					photoscountindirectory++;
				}
			}
			
			countArray.put(i, photoscountindirectory);
		}

	}
	
	 
	/**
	 * Shows a progress dialog, moves the selected folders off the UI thread, then closes this
	 * screen.
	 */
	public class movingphotos extends AsyncTask<Void, Void, Void>
	{ 
		@Override
		protected void onPreExecute() {
 				super.onPreExecute();
 				
			 	try{
				// If the dialog cannot be shown the move still runs, and the dismiss below is
				// guarded the same way.
				loading=ProgressDialog.show(getContext(),
						"Please wait", "Photos moving... ");
			 	}catch(Exception e){}
		}

		@Override
		protected Void doInBackground(Void... params) { 

			moveMultipleDirectoryPhotoToVault();
			
			return null;
		}
 
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);  
			try{
			 	 if(loading.isShowing())
			 		 loading.dismiss();
			 }catch(Exception e){}
			
			// Set before finish so onStop treats this exit as intended and does not request the
			// lock screen.
			isNavigated=true;
			finish();

			// Any image skipped across all folders turns the message into a failure count.
			Toast.makeText(getContext(), notMoved==0 ? "photos locked successfully" : "photos not locked: " + notMoved, Toast.LENGTH_LONG).show();

		}
	}


	public class ImageAdapter extends ArrayAdapter<String>{

		/**
		 * Check state per grid position; positions never set read as false.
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
		 * Returns checked folder paths in list order, empty when nothing is checked.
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
		
		/**
		 * Clears every position and invalidates the grid so visible check marks are redrawn
		 * hidden.
		 */
		public void Deselectallphotos(){
			for(int i=0;i<mList.size();i++) { 
				mSparseBooleanArray.put(i, false); 
			}	
			notifyDataSetInvalidated();

		}
		/**
		 * Reuses recycled rows through the ViewHolder tag, inflating and caching the child views
		 * only when no row is passed in.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) { 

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
			
			// A recycled row may show another position's mark, so visibility is set from this
			// position's state every time.
			boolean checkState=mSparseBooleanArray.get(position);
            
            if(checkState)
            	holder.mCheckBox.setVisibility(View.VISIBLE);
            else
            	holder.mCheckBox.setVisibility(View.GONE);

			
			try
			{
				imageLoader.displayImage("file://"+bitmapArray.get(position), holder.folderpicture, options);
			}catch(Exception e){}
           
			    
			final String filedirectorypath=mList.get(position);
			File file=new File(filedirectorypath); 
			// Label is folder name plus image count, e.g. "Camera(12)".
			holder.foldername.setText(file.getName() +"("+ countArray.get(position)+")");
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.d("JKJKJK","click");
					// In selection mode the mark on the tapped row and the stored state flip
					// together, then the title shows the new total.
					if(enableSelectionMode){ 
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
						// Marked as intended navigation so onStop does not request the lock screen
						// while the child screen opens.
						isNavigated=true;
						Intent i=new Intent(mContext,ActFoldertoAddinVoltChoosePhotos.class);
						i.putExtra("selectedDirectoryPath",filedirectorypath);
						startActivityForResult(i, START_ACTIVITY_FOR_RESULT);
						showInterstitial(); 
					 }
					
				}
			});
			convertView.setOnLongClickListener(new OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					// Enters selection mode and shows the selection bars, then performClick
					// toggles the pressed folder through the click listener above.
					enableSelectionMode=true;
					titleRelativeLayout.setVisibility(View.GONE);
					SelectionModeRelativeLayout.setVisibility(View.VISIBLE);

					buttonLinearLayout.setVisibility(View.VISIBLE);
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
	
	/**
	 * Request code for the photo picker screen, matched in onActivityResult.
	 */
	final int START_ACTIVITY_FOR_RESULT=112;

	/**
	 * Last key pressed, recorded by onKeyDown; onStop uses it to tell a back press from leaving
	 * the app.
	 */
	int keyCode=0;
	@Override
	protected void onStop() {
		Log.e("photovolt folder onStop", "");
		super.onStop();
		 // Leaving without intended navigation and not by back sets the lock-screen flag in
		 // settings and finishes with RESULT_OK; a back press finishes with RESULT_CANCELED and
		 // leaves the flag alone.
		 if(!isNavigated&&keyCode!=KeyEvent.KEYCODE_BACK) {
			 Log.e("photo volt folder  Home button pressed", "");

			 sharedPrefSettings.edit().putBoolean(Constants.SHOULD_DISPLAY_LOCK_SCREEN, true).commit();
			 
			
			 Intent intent = new Intent();

			 setResult(RESULT_OK, intent); 
			   finish();
		
		 }
		 else if(keyCode==KeyEvent.KEYCODE_BACK){
			 Log.d("photo volt folder back button pressed", "");

			 Intent intent = new Intent();

			 setResult(RESULT_CANCELED, intent);
			   finish();
		 }
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 
		
		this.keyCode=keyCode;

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("photovolt folder Yatta got result "+ String.valueOf(requestCode) + " " + String.valueOf(resultCode), "");
	    switch (requestCode) {
	        case START_ACTIVITY_FOR_RESULT:
	        	if (resultCode == RESULT_OK) {
	        		isNavigated=true;

	        		if(data != null && data.hasExtra("RESULT")){
	         
	        			Intent intent = new Intent();

	     				setResult(RESULT_CANCELED, intent);
	     				
	     				Log.e("folder  send data cancel", "");
	     				finish();
	     				
	        		}else{
	        			Log.e("photovolt folder   Yatta send to applist ", "");

	          			Intent intent = new Intent();

	     				setResult(RESULT_OK, intent);
	     				
	    				finish();
	         	    
	        		}
	        	}
	    	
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
	/**
	 * Shows the interstitial only if one has finished loading; otherwise asks for one so a later
	 * tap can show it.
	 */
	private void showInterstitial() {
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else { 
			requestNewInterstitial();
		}
	}

	/**
	 * Starts a load only when none is ready; also called when an ad closes so the next one is
	 * fetched.
	 */
	private void requestNewInterstitial() {
		if (!mInterstitialAd.isLoaded()) {

			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);

		} 
	}
	
}
