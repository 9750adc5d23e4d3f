/*
 * Lists the video files in one directory as a grid of thumbnails, lets the user pick some, and
 * moves the picked files into another folder. onCreate scans the directory named by the intent
 * extra into a path list that the adapter and its selection state share. Each grid cell starts a
 * background thumbnail task the first time its path is seen, and results are cached in
 * bitmapArray. UNLOCK resolves the destination folder, makes sure it exists and runs movingphotos,
 * which closes the screen when done. onStop uses isNavigated and the last key pressed to tell
 * in-app navigation, Back and leaving the app apart.
 */
package com.galdatia.gallery.lock.photo.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore.Video.Thumbnails;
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
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class ActVolttoaddinPhoneChooseVideos extends Activity{

	GridView gridView;
	private ImageAdapter imageAdapter;
	private ArrayList<String> videosPathWithinDirectory;

	TextView photosCountTextView;
	/**
	 * SelectedDirectoryPath comes from the intent extra; originalpathofdirectorytosendvideo is
	 * only set by the UNLOCK handler and is then read by movingphotos on its worker thread.
	 */
	String SelectedDirectoryPath,SelectedDirectoryName,originalpathofdirectorytosendvideo;
	ImageButton selectDeselectAllButton,selectArrowImageButton;
	RelativeLayout SelectionModeRelativeLayout,titleRelativeLayout;
	Button UnlockButton,CancelButton;
	ProgressDialog loading = null;
	
	/**
	 * Replaced by a fresh snapshot of the checked paths on each UNLOCK press; movingphotos walks
	 * this list.
	 */
	ArrayList<String> selecteditems=new ArrayList<String>();
	SharedPreferences sharedPrefSettings;
	/**
	 * Last key seen by onKeyDown, read by onStop to tell Back from other ways of leaving.
	 */
	int keyCode = 0;
	/**
	 * Set to true just before the screen is left on purpose (Cancel, opening a video, after a
	 * move), so onStop does not treat it as leaving the app.
	 */
	boolean isNavigated=false;
	final int START_ACTIVITY_FOR_RESULT = 112;
	/**
	 * When false a tap on a cell plays the video; when true a tap toggles the cell's check. A long
	 * press sets it, and the arrow button and onStart clear it.
	 */
	public boolean enableSelectionMode=false;
	/**
	 * Maps a video path to its thumbnail. A null value means a thumbnail task has already been
	 * started for that path, or that it made none. Tasks fill it from their own threads.
	 */
	Map<String, Bitmap> bitmapArray = Collections.synchronizedMap(new WeakHashMap<String, Bitmap>());
	@SuppressLint("DefaultLocale")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.photovoltchoosespecificimagetoaddinvolt);

		// The intent must carry selectedDirectoryPath: without it the path stays null and new
		// File(null) throws.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			SelectedDirectoryPath = extras.getString("selectedDirectoryPath");
		}

		videosPathWithinDirectory = new ArrayList<String>();

		sharedPrefSettings=getSharedPreferences(Constants.SHARED_PREF_SETTINGS, Context.MODE_PRIVATE);

		File directory = new File(SelectedDirectoryPath);
		SelectedDirectoryName = directory.getName();
		File[] files = directory.listFiles();
		// listFiles returns null for a missing or unreadable directory, which leaves the grid
		// empty; files keep the order listFiles gives.
		for (int i = 0; files != null && i < files.length; i++) {
			File f=files[i];
			String tmpstring=f.getName().toUpperCase();
			// The match runs on the upper-cased name, so "clip.mp4" becomes "CLIP.MP4" and is
			// kept; "3GPP" needs its own test because it does not end in "3GP".
			if(tmpstring.endsWith("3GP") || tmpstring.endsWith("MP4") || tmpstring.endsWith("AVI") || tmpstring.endsWith("MKV") || tmpstring.endsWith("WMV") || tmpstring.endsWith("3GPP")){
				videosPathWithinDirectory.add(f.getPath());
				
			}
		}

		TextView titleTextView = (TextView)findViewById(R.id.titleTextView);
		titleTextView.setText("VIDEO HIDE");
		UnlockButton = (Button)findViewById(R.id.LockButton);
		UnlockButton.setText("UNLOCK");
		CancelButton = (Button)findViewById(R.id.CancelButton);

		UnlockButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				selecteditems.clear();
				selecteditems = imageAdapter.getCheckedItems();
				if (selecteditems.size()>0) {

					DatabaseHelper dbh=new DatabaseHelper(getContext());
					// The destination is resolved and created before the task starts, because
					// movingphotos only reads the field.
					originalpathofdirectorytosendvideo=dbh.getOriginalvideofoldernamefromencryptedname(SelectedDirectoryName);
					createSecuredirectoryifNotExist(originalpathofdirectorytosendvideo);

					new movingphotos().execute();
				}else {
					Toast.makeText(getContext(), "Please select at least one video", Toast.LENGTH_LONG).show();
				}
			}
		});

		CancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				isNavigated=true;
				finish();



			}
		});

		SelectionModeRelativeLayout=(RelativeLayout)findViewById(R.id.SelectionModeRelativeLayout);
		titleRelativeLayout=(RelativeLayout)findViewById(R.id.titleRelativeLayout);
		selectArrowImageButton=(ImageButton)findViewById(R.id.selectArrowImageButton);
		selectArrowImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				enableSelectionMode=false;
				titleRelativeLayout.setVisibility(View.VISIBLE);
				SelectionModeRelativeLayout.setVisibility(View.GONE);
				// Leaving selection mode clears every check, so no stale selection survives into
				// the next long press.
				imageAdapter.Deselectallphotos();
			}
		});

		photosCountTextView=(TextView)findViewById(R.id.photosCountTextView);

		selectDeselectAllButton=(ImageButton)findViewById(R.id.selectAllPhotoButton);
		selectDeselectAllButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button's selected flag is true only while every item is checked, so pressing
				// it then clears all and otherwise checks all.
				if (selectDeselectAllButton.isSelected()==true) {
					imageAdapter.Deselectallphotos();					
				}else {
					imageAdapter.selectallphotos();
				}

			}
		});
		// The adapter gets the same list object that the directory scan filled, so positions in
		// the grid are indexes into videosPathWithinDirectory.
		imageAdapter = new ImageAdapter(ActVolttoaddinPhoneChooseVideos.this,R.layout.gridadaptermultiphototemselection,videosPathWithinDirectory,selectDeselectAllButton);

		gridView = (GridView)findViewById(R.id.gridview);
		gridView.setAdapter(imageAdapter);




	}

	@Override
	protected void onStart() {

		super.onStart();
		// Each time the screen becomes visible it starts outside selection mode, so a tap opens a
		// video rather than toggling it; a return from the player is no longer navigation.
		enableSelectionMode=false;
		isNavigated=false;

	}


	/**
	 * mkdirs also creates missing parents. A failure is only printed, and the move task still goes
	 * ahead.
	 */
	public void createSecuredirectoryifNotExist(String originaldirectorypath){
		File AppDirectory=new File(originaldirectorypath);

		if (AppDirectory.exists() && AppDirectory.isDirectory()) {

			System.out.println("Directory exist");

		} else {

			try{
				if(AppDirectory.mkdirs()){
					System.out.println("Directory created");

				} else {
					System.out.println("Directory is not created");
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}      
		}
	}


	private Context getContext() {
		return ActVolttoaddinPhoneChooseVideos.this;
	}

	/**
	 * Takes a MICRO_KIND frame and scales and crops it to 80x80, recycling the larger frame. It
	 * retries once on OutOfMemoryError. Any Exception is swallowed, and whatever myBitmap holds at
	 * that moment, possibly null, is returned.
	 */
	public Bitmap createVideoThumbnailFromPath(String filePath) {
		Bitmap myBitmap=null;
		try{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize=1;
			try{
				options.inSampleSize = 8;
				myBitmap = ThumbnailUtils.createVideoThumbnail(filePath, Thumbnails.MICRO_KIND);
				myBitmap = ThumbnailUtils.extractThumbnail(myBitmap, 80, 80,ThumbnailUtils.OPTIONS_RECYCLE_INPUT);	
			}
			catch(OutOfMemoryError e){
				options.inSampleSize = 16;
				myBitmap = ThumbnailUtils.createVideoThumbnail(filePath, Thumbnails.MICRO_KIND);
				myBitmap = ThumbnailUtils.extractThumbnail(myBitmap, 80, 80,ThumbnailUtils.OPTIONS_RECYCLE_INPUT);				 
			}


			ByteArrayOutputStream bytes = new ByteArrayOutputStream();  
			myBitmap.compress(CompressFormat.JPEG, 20, bytes);
		}
		catch(Exception e){

		}

		return myBitmap;

	}

	@Override
	protected void onStop() {
		// The catch also covers loading still being null when no move was ever started.
		try{
			if (loading.isShowing()) {
				loading.dismiss();
			}

		}
		catch(Exception e){

		}

		Log.e("video volt to phone onStop", "");
		super.onStop();

		// Three cases. Leaving neither by in-app navigation nor by Back, for example by Home, sets
		// the lock-screen flag and finishes with RESULT_OK. Back finishes with RESULT_CANCELED.
		// In-app navigation without Back keeps the activity alive.
		if((isNavigated==false) &&(keyCode!=KeyEvent.KEYCODE_BACK)){
			Log.d("video volt to phone Home button pressed", "");
			sharedPrefSettings.edit().putBoolean(Constants.SHOULD_DISPLAY_LOCK_SCREEN, true).commit();
			Intent intent=new Intent();
			setResult(RESULT_OK, intent);
			finish();
		}
		else if(keyCode == KeyEvent.KEYCODE_BACK) {
			Log.d("video volt to phone back button pressed", "");
			Intent intent=new Intent();
			setResult(RESULT_CANCELED, intent);
			finish();
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key is stored before default handling, because Back then finishes the activity and
		// onStop runs with this value.
		this.keyCode = keyCode;
		return super.onKeyDown(keyCode, event);
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("video volt to phone Yatta got result " + requestCode + " " + resultCode, "");
		switch(requestCode){
		case START_ACTIVITY_FOR_RESULT:
			// An OK result for this request code is passed up as RESULT_OK and the screen closes;
			// other codes and results are ignored.
			if(resultCode == RESULT_OK){
				Log.e("video volt to phone Yatta send to applist ", "");
				Intent intent=new Intent();
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
			break;
		}
	}


	///////////////////////////////////////////////////////////////////////////////////////////


	public class ImageAdapter extends ArrayAdapter<String>{
		Context mContext;
		LayoutInflater mInflater;
		/**
		 * Check state by grid position; positions never put read as false.
		 */
		SparseBooleanArray mSparseBooleanArray;
		ArrayList<String> mList;
		ImageButton selectDeselectAllPhotos;

		public ImageAdapter(Context context,int resourceId,ArrayList<String> imageList,ImageButton imageButton) {
			super(context,resourceId,imageList);

			//initialize vaiables
			mContext = context;
			mInflater = LayoutInflater.from(mContext);
			mSparseBooleanArray = new SparseBooleanArray();
			this.mList = imageList;
			this.selectDeselectAllPhotos=imageButton;
		}

		/**
		 * Returns the checked paths in list order, as a new list each call.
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

		// Number of checked items plus one, i.e. the count once one more item gets checked
		public Integer getCheckedcounts() {
			// Example: with 5 videos and 4 checked this returns 5, equal to the list size, so
			// checking one more means all are checked. Callers use it before recording the new
			// check.
			Integer in = 1;

			for(int i=0;i<mList.size();i++) {
				if(mSparseBooleanArray.get(i)) {
					in = in+1;
				}
			}



			return in;
		}

		public Integer getCheckedCountForTextView() {
			Integer in = 0;

			for(int i=0;i<mList.size();i++) {
				if(mSparseBooleanArray.get(i)) {
					in = in+1;
				}
			}


			Log.d("KLKL", ""+in);
			return in;
		}



		public void selectallphotos() {

			for(int i=0;i<mList.size();i++) {
				mSparseBooleanArray.put(i,true);
			}

			// Invalidating redraws every cell, so getView shows the new check state for each
			// position.
			notifyDataSetInvalidated();
			this.selectDeselectAllPhotos.setSelected(true);
			this.selectDeselectAllPhotos.setImageResource(R.drawable.checkbox_deselected_gallery);
			photosCountTextView.setText( getCheckedCountForTextView()+" Selected");
		}

		public void Deselectallphotos() {

			for(int i=0;i<mList.size();i++) {
				mSparseBooleanArray.put(i,false);
			}

			notifyDataSetInvalidated();
			this.selectDeselectAllPhotos.setSelected(false);
			this.selectDeselectAllPhotos.setImageResource(R.drawable.checkbox_selected_gallery);
			photosCountTextView.setText( getCheckedCountForTextView()+" Selected");
		}

		//create a OnCheckedChangeListener
		OnCheckedChangeListener mCheckedChangeListener = new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The sparse array is updated only at the end, so getCheckedcounts still counts
				// the state before this change.
				if(!isChecked) {
					selectDeselectAllPhotos.setSelected(false);
					selectDeselectAllPhotos.setImageResource(R.drawable.checkbox_selected_gallery);
				}

				if (isChecked) {
					if(mList.size()==getCheckedcounts()) {
						selectDeselectAllPhotos.setSelected(true);
						selectDeselectAllPhotos.setImageResource(R.drawable.checkbox_deselected_gallery);
					}

				}

				// The button's tag must be an Integer position, or the cast throws.
				mSparseBooleanArray.put((Integer) buttonView.getTag(), isChecked);

			}
		};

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

			if(convertView == null) {
				convertView = mInflater.inflate(R.layout.gridadaptermultiphototemselection, null);
			}
			final Button mCheckBox = (Button)convertView.findViewById(R.id.rememberMeCheckBox);
			final ImageView imageView=(ImageView)convertView.findViewById(R.id.profilePicture);

			// A recycled convertView still shows the last cell's state, so the checkbox and
			// selected flag are reset from the array on every call.
			boolean checkState = mSparseBooleanArray.get(position);

			imageView.setSelected(checkState);

			if(checkState){
				mCheckBox.setVisibility(View.VISIBLE);
			}else{
				mCheckBox.setVisibility(View.GONE);
			}






			// The tag tells a finished thumbnail task which cell shows its video now.
			imageView.setTag(mList.get(position));
			try{
				// Keys are the path strings held by mList, so the weak map keeps an entry while
				// the list holds its path. containsKey tells "requested or done" (possibly null)
				// from "never seen".
				if(bitmapArray.containsKey(mList.get(position))){
					Bitmap thumb = bitmapArray.get(mList.get(position));
					if (thumb != null) {
						imageView.setImageBitmap(thumb);
					} else {
						imageView.setImageResource(R.drawable.mediaplayer_gallery);
					}
					Log.d("aaaaaa", "fromarray");
				}
				else
				{
					// Storing null before the task starts marks the path as requested, and the
					// task's thumbnail then replaces it. A later getView for the same path takes the
					// cached branch instead of starting a second task.
					bitmapArray.put(mList.get(position), null);
					new generatedirectorythumbnailTask(imageView).execute(mList.get(position));
					Log.d("aaaaaa", "fromasync");
				} 
			}
			catch(Exception e){

			}

			imageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if(enableSelectionMode==true){
						// The view's selected flag mirrors the check, so value is the state before
						// this tap.
						boolean value = v.isSelected();
						Log.d("vvvvv", ""+value);

						if(value){
							selectDeselectAllPhotos.setSelected(false);
							selectDeselectAllPhotos.setImageResource(R.drawable.checkbox_selected_gallery);
							mCheckBox.setVisibility(View.GONE);
						}

						if(!value) {
							// Example: with 3 videos and 2 checked, tapping the third gives
							// getCheckedcounts() = 3, equal to the size, so the select-all button
							// turns on before the array is updated below.
							if(mList.size()==getCheckedcounts()) {
								selectDeselectAllPhotos.setSelected(true);
								selectDeselectAllPhotos.setImageResource(R.drawable.checkbox_deselected_gallery);
							}
							mCheckBox.setVisibility(View.VISIBLE);
						}
						mSparseBooleanArray.put(position, !value);
						v.setSelected(!value);

						photosCountTextView.setText(getCheckedCountForTextView()+" Selected");
						Log.d("KKLKL", getCheckedItems()+"");
					}
					else{
						// Marks this as in-app navigation so onStop keeps the screen and sets no
						// lock flag; onStart clears it on return.
						isNavigated=true;
						Log.d("JJJJJ", ""+mList.get(position));
						Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(mList.get(position)));
						intent.setDataAndType(Uri.parse("file://" + mList.get(position)), "video/*");
						startActivity(intent);
					}
				}
			});
			imageView.setOnLongClickListener(new OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					// Returning false leaves the press unconsumed, so on release the click handler
					// runs too and, with the mode now on, checks this item.
					enableSelectionMode=true;
					titleRelativeLayout.setVisibility(View.GONE);
					SelectionModeRelativeLayout.setVisibility(View.VISIBLE);

					return false;
				}
			});

			return convertView;
		}

	}

	private class generatedirectorythumbnailTask extends AsyncTask<String, Void, Bitmap> {
		/**
		 * A weak reference, so a pending task does not keep a cell's view alive.
		 */
		private final WeakReference<ImageView> imageViewReference;
		String key;
		public generatedirectorythumbnailTask(ImageView imageView)
		{
			imageViewReference = new WeakReference<ImageView>(imageView);
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			key=params[0];
			Bitmap btm= createVideoThumbnailFromPath(key);
			// Stored from the worker thread; the map is synchronized for this. A null result stays
			// null, so the cell keeps the placeholder.
			bitmapArray.put(key, btm);
			Log.d("&&&&&& choose video from vault folder", params[0]);
			return btm;
		}

		protected void onPostExecute(Bitmap bitmap) {
			// A cancelled task paints the placeholder instead of its bitmap.
			if (isCancelled()) {
				bitmap = null;
			}

			if (imageViewReference != null) {
				ImageView imageView = imageViewReference.get();
				// A recycled cell shows another video now: paint the cell that shows this one, if any.
				if (imageView == null || !key.equals(imageView.getTag())) {
					// findViewWithTag matches by equals on the tag and returns null when no
					// visible cell shows this path, in which case nothing is painted.
					imageView = (ImageView) gridView.findViewWithTag(key);
				}
				if (imageView != null) {
					if (bitmap!= null) {

						imageView.setImageBitmap(bitmap);
					}
					else{
						imageView.setImageResource(R.drawable.mediaplayer_gallery);
					}
				}
			}
		}
	}


	/**
	 * Moves each selected file into originalpathofdirectorytosendvideo under its own name, unless a
	 * file of that name is there already, then closes the screen.
	 */
	public class movingphotos extends AsyncTask<Void,Void,Void>{

		/**
		 * Files that stayed in place; read on the UI thread once the loop is done.
		 */
		int notMoved = 0;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			try{
				// Kept in the shared field so onStop and onPostExecute can dismiss it.
				loading = ProgressDialog.show(getContext(),"Please wait","Videos moving... ");
			}
			catch(Exception e){

			}
		}

		@Override
		protected Void doInBackground(Void... params) {

			for (int i = 0; i < selecteditems.size(); i++) {

				File f=new File(selecteditems.get(i));

				// Example: destination "/x/y" and file "/a/b.mp4" give "/x/y/b.mp4".
				File newFile=new File(originalpathofdirectorytosendvideo+"/"+f.getName());           


				// renameTo moves a file only within one filesystem. When it returns false, or a file
				// of that name would be replaced, the file stays where it is and is counted.
				boolean d=!newFile.exists() && f.renameTo(newFile);
				if(d)
				{
					Log.d("file moved", "true "+newFile.getPath());
				}    
				else
				{
					notMoved++;
				}
			} 

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			try{
				if (loading.isShowing()) {
					loading.dismiss();
				}
			}
			catch(Exception e){

			}
			// Marks the close as in-app navigation so onStop sets no lock flag and sets no result.
			isNavigated=true;				
			finish();
			// Example: with 3 files picked and 1 already present at the destination, the message
			// reads "videos not moved: 1".
			Toast.makeText(getContext(), notMoved == 0 ? "video moved successfully" : "videos not moved: " + notMoved, Toast.LENGTH_LONG).show();
		}



	}



	

}
