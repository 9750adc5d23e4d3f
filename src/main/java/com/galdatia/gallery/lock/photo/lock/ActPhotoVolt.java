/*
 * Shows the folders kept under a hidden directory on external storage as a grid, each with a cover
 * image and an entry count, and moves the image files of chosen folders back to their original
 * phone paths. onStart rebuilds the folder list, the cover-path and count maps, and the grid
 * adapter each time the screen becomes visible; the adapter reads those maps by grid position, so
 * they must be filled before it draws. A long press turns on selection mode, taps then toggle
 * checks held in the adapter, and the unlock button runs a background task that moves the files
 * and then calls onStart again to refresh the grid. Banner and interstitial ads are loaded
 * alongside.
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ActPhotoVolt extends Activity{
	ProgressDialog loading=null;
	 /**
	  * Set in onCreate and returned by inst(); onDestroy clears it only while it still points to
	  * this instance, so callers of inst() can get null.
	  */
	 static ActPhotoVolt photoVaultActivity;
	 public static boolean isNavigated = false;
	 ArrayList<String> directorywithimages = new ArrayList<String>();
	 /**
	  * Vault root; each direct subdirectory is one hidden folder whose name is looked up in the
	  * database to find the phone path it came from.
	  */
	 String secureImagesvoltpath=Environment.getExternalStorageDirectory() +"/.Secured/.SystemData/.Images/";
	 GridView gridView;
	 Button UnlockButton;
	 Button backButton;
	 ImageButton selectArrowImageButton;
	 ImageButton selectDeselectAllButton;
	 /**
	  * Keyed by index in directorywithimages; the value is the path of the first image-extension
	  * file listed in that folder, shown as its cover. Entries are overwritten by index on each
	  * refresh.
	  */
	 HashMap<Integer , String> bitmapArray= new HashMap<Integer,String>();       
	 /**
	  * Keyed by the same index; holds the number of entries listFiles returned for the folder,
	  * which counts every file, not only images, and is shown in parentheses after the name.
	  */
	 HashMap<Integer , Integer> countArray = new HashMap<Integer,Integer>();   
	 private ImageAdapter imageAdapter;
	 public static ActPhotoVolt inst() {
	        return photoVaultActivity;
	 }
	 TextView noPhotosInVaultTextView;
	 RelativeLayout titleRelativeLayout;
	 RelativeLayout SelectionModeRelativeLayout;
     TextView photosCountTextView;
     LinearLayout buttonLinearLayout;
     ImageLoader imageLoader;
	 private DisplayImageOptions options;
	 ImageButton add;
	 int keyCode = 0 ;
	 final int START_ACTIVITY_FOR_RESULT = 112;
	 /**
	  * Read by the grid cell click listener to choose between toggling a check and opening the
	  * folder.
	  */
	 public boolean enableSelectionMode = false;
	 SharedPreferences sharedPrefSettings; 
	 
	 
/** Called when the activity is first created. */
@SuppressLint("SetJavaScriptEnabled")
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.photovolt);
    
    // The listener asks for the next ad as soon as one is closed, so a loaded ad is more likely to
    // be ready at the next add click.
    mInterstitialAd = new InterstitialAd(this);
	mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));

    mInterstitialAd.setAdListener(new AdListener() {
        @Override
        public void onAdClosed() {
            requestNewInterstitial();
        }
    });
    
    // The banner is only requested when a network is reported; any exception from the ad view is
    // swallowed so the screen still opens.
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
    catch (Exception e) {
	}
    
    // First interstitial request; requestNewInterstitial does nothing if an ad is already loaded.
    requestNewInterstitial();
    
    photoVaultActivity = this;
    // Makes sure the vault root exists before onStart lists its children.
    createSecuredirectoryifNotExist(secureImagesvoltpath);
    DatabaseManager dm = new DatabaseManager();
    dm.createTableLockApplication(this);
    sharedPrefSettings = getApplicationContext().getSharedPreferences(Constants.SHARED_PREF_SETTINGS, MODE_PRIVATE);
    noPhotosInVaultTextView = (TextView)findViewById(R.id.nophotosInVault);
    ImageButton leftBarButton = (ImageButton)findViewById(R.id.leftNavigationBarButton);
    leftBarButton.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			initiatePopupWindow();
			
		}
	});
    new Utils().restorePhotoVaultTableData(this);
    add = (ImageButton)findViewById(R.id.imageButton1);
    add.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			
			// Opens the folder chooser; when this screen becomes visible again onStart rebuilds
			// the grid, picking up any newly added folder.
			Intent i = new Intent(ActPhotoVolt.this , ActPhotovoltChooseFoldertoaddIn.class);
			
			
			startActivityForResult(i, Constants.START_ACTIVITY_FOR_RESULT);
			// The interstitial is shown right after the chooser is started, or a new one is
			// requested if none is loaded yet.
			showInterstitial();
			
		}
	});
    buttonLinearLayout =(LinearLayout)findViewById(R.id.buttonlinearlayout);
    SelectionModeRelativeLayout=(RelativeLayout)findViewById(R.id.SelectionModeRelativeLayout);
    titleRelativeLayout =(RelativeLayout)findViewById(R.id.titleRelativeLayout);
    UnlockButton=(Button)findViewById(R.id.lockbutton);
    backButton=(Button)findViewById(R.id.backbutton);
    selectArrowImageButton=(ImageButton)findViewById(R.id.selectArrowImageButton);
    photosCountTextView=(TextView)findViewById(R.id.photosCountTextView);
    selectArrowImageButton.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
				// Leaves selection mode: restores the title bar, hides the selection bar and
				// buttons, and clears every check. The count text is reset here and rewritten on
				// the next toggle.
				enableSelectionMode = false;
			photosCountTextView.setText("1 SELECTED");
			titleRelativeLayout.setVisibility(View.VISIBLE);
			SelectionModeRelativeLayout.setVisibility(View.GONE);
			buttonLinearLayout.setVisibility(View.GONE);
			imageAdapter.Deselectallphotos();
			
		}
	});
    selectDeselectAllButton=(ImageButton)findViewById(R.id.selectAllPhotoButton);
    // Hidden and given no listener, so select-all is not reachable from this screen.
    selectDeselectAllButton.setVisibility(View.GONE);
    UnlockButton.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Only checks for a non-empty selection here; the background task reads the checked
			// list again itself.
			ArrayList<String> mList= imageAdapter.getCheckedItems();
			 if(mList.size()>0)
			 {
				 new movingphotos().execute();
			 }
			 else
			 {
				 Toast.makeText(ActPhotoVolt.this, "Please select at least one directory", Toast.LENGTH_LONG).show();
			 }
			
		}
	});
    // Same exit from selection mode as the arrow button.
    backButton.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			enableSelectionMode = false;
			   photosCountTextView.setText("1 SELECTED");
			   titleRelativeLayout.setVisibility(View.VISIBLE);
			   SelectionModeRelativeLayout.setVisibility(View.GONE);
			   buttonLinearLayout.setVisibility(View.GONE);
			   imageAdapter.Deselectallphotos();
			
		}
	}); 
}  
    @Override
public void onStart() {
	super.onStart();      
	// The flag is cleared with a synchronous commit before the lock screen starts, so each time
	// the flag is set the lock screen is launched once.
	if(sharedPrefSettings.getBoolean(Constants.SHOULD_DISPLAY_LOCK_SCREEN, false)) {
		sharedPrefSettings.edit().putBoolean(Constants.SHOULD_DISPLAY_LOCK_SCREEN, false).commit();
		startActivity(new Intent(this, MainActivity.class));
	}
	isNavigated = false;
	enableSelectionMode = false;
	// Needed because getallDirectorywithimages only appends; without it folders would repeat after
	// each restart.
	directorywithimages.clear();                                                    //clearing previous array of all image paths for folders                                                                          
	// The loader is re-initialised on every start; caching is off, so covers are decoded from the
	// files each time they are shown.
	imageLoader=ImageLoader.getInstance();              
	   imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));                                               
	   options = new DisplayImageOptions.Builder()
	    .showStubImage(R.drawable.ic_launcher)
	    .showImageForEmptyUri(R.drawable.ic_launcher)
	    .cacheInMemory(false)
	    .cacheOnDisc(false)
	    .build();
	// Order matters: the folder list must be built first because the cover and count maps are
	// keyed by its indices.
	getallDirectorywithimages(secureImagesvoltpath);       //geting all folders from a specific path
	generatebitmapspathforfolder();
	gridView= (GridView) findViewById(R.id.gridview);
	// The adapter is only created when at least one folder holds an image; otherwise imageAdapter
	// keeps its previous value, which is null before the first such start.
	if(directorywithimages.size()>0)
	{
		noPhotosInVaultTextView.setVisibility(View.GONE);
		gridView.setVisibility(View.VISIBLE);
		
	 // The adapter wraps directorywithimages itself, the same list cleared and refilled on the
	 // next start.
	 imageAdapter =new ImageAdapter(this, R.layout.gridadaptermultiphotoitemdirectories, directorywithimages);
	gridView.setAdapter(imageAdapter);     
	}
	else
	{
		gridView.setVisibility(View.GONE);
		noPhotosInVaultTextView.setVisibility(View.VISIBLE);
	}
}
    
	/**
	 * Grid adapter over vault folder paths; check state lives per position in a
	 * SparseBooleanArray, whose get returns false for positions never set.
	 */
	public class ImageAdapter extends ArrayAdapter<String>
    {
    	
        Context mContext;
        LayoutInflater mInflater;
        ArrayList<String> mList;
        SparseBooleanArray mSparseBooleanArray;
        
        public ImageAdapter(Context context,int resourceId,ArrayList<String> imageList) 
        {
              super(context, resourceId,imageList);
              mContext = context;
              mInflater = LayoutInflater.from(mContext);
              this.mList = imageList;
              mSparseBooleanArray = new SparseBooleanArray();
        }


        @Override
        public int getCount() {
            return mList.size();

        }

		@Override
        public long getItemId(int position) {
            return position;
        }
        /**
         * Walks positions 0 to size-1 and keeps the checked ones; with three folders and checks at
         * 0 and 2 it returns the paths at 0 and 2, in grid order.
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
        
        
        /**
         * Same walk, counting instead of collecting; the result feeds the "N SELECTED" label.
         */
        public Integer getCheckedCountForTextView() {
        	int  in = 0;
            for(int i=0;i<mList.size();i++) {
                if(mSparseBooleanArray.get(i)) {
                	in++;
                }
            }
            
            Log.d("KLKL", ""+ in);
            return in;
        }
        /**
         * Writes false for every position instead of removing keys; invalidating the data set
         * makes the grid rebind, which hides every check mark.
         */
        public void Deselectallphotos()
        {
        	for(int i=0;i<mList.size();i++) {
               
                    mSparseBooleanArray.put(i,false);
                }
        	notifyDataSetInvalidated();
        	
        }
        @Override
        public View getView( final int position, View convertView, ViewGroup parent) {

              final ViewHolder holder ;
              // View holder pattern: a cell is inflated and its child views looked up once, then
              // the holder is tagged on the view and reused when the grid recycles it.
              if (convertView == null) 
              {
            	              	  
                    convertView = mInflater.inflate(R.layout.gridadaptermultiphotoitemdirectories, null);
                    holder = new ViewHolder();
                    holder.folderpicture = (ImageView) convertView.findViewById(R.id.folderPicture);
                    holder.foldername = (TextView) convertView.findViewById(R.id.foldernametextView1);
                                        holder.foldername.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    holder.mCheckBox = (Button) convertView.findViewById(R.id.rememberMeCheckBox);
                    convertView.setTag(holder);

              } 
              else 
              {                  
                    holder = (ViewHolder) convertView.getTag();

              }

           
              // The check mark is set on every bind because a recycled cell still shows the state
              // of the item it held before.
              boolean checkState = mSparseBooleanArray.get(position);
              if(checkState)
            	  holder.mCheckBox.setVisibility(View.VISIBLE);
             else
             	  holder.mCheckBox.setVisibility(View.GONE);
              
           
              final String filedirectorypath = mList.get(position);
              
              try
              {
            	 
              // Cover path comes from bitmapArray by position with a file scheme prefix; any
              // exception is ignored so a missing cover does not stop the rest of the binding.
              imageLoader.displayImage("file://"+bitmapArray.get(position), holder.folderpicture, options); 
              
             }
              catch(Exception e)
              {
            	  
              }
              	// The vault folder name is an encoded name; the database maps it to the original
              	// phone path, and the label shows that path's last segment with the count, e.g. an
              	// original path ending in "Camera" with 12 entries shows "Camera(12)".
              	File file = new File(filedirectorypath);
              	DatabaseHelper dbh = new DatabaseHelper(mContext);
	    		String originalpath = dbh.getOriginalphonefoldernamefromencryptedname(file.getName());
	    		File fileoriginalpath = new File(originalpath);
              holder.foldername.setText(fileoriginalpath.getName() + "(" +countArray.get(position) + ")");  
             
              
              /******** Set Item Click Listner for LayoutInflater for each row ***********/
              
              convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    	Log.d("JKJKJK", "click");
                    	// In selection mode a tap toggles this position; otherwise it opens the
                    	// folder's photo screen.
                    	if(enableSelectionMode == true)
    				{
                    		boolean value = mSparseBooleanArray.get(position);
                    		
                            Button btn = (Button) v.findViewById(R.id.rememberMeCheckBox);
                            
                            Log.d("vvvvv",""+value);
                            
                            // The mark on the tapped view is flipped from the old value just
                            // before the new value is stored, so the view matches the new state.
                            if (value)
                            	btn.setVisibility(View.GONE);
                            
                            if (!value)
                            	btn.setVisibility(View.VISIBLE);
                            
                            
                            mSparseBooleanArray.put(position, !value);
                            // The label is recomputed by walking all positions rather than kept as
                            // a running total.
                            photosCountTextView.setText(getCheckedCountForTextView() + " SELECTED");
    				}
                    	
                    	else
    				{
                    		// The vault folder path is passed as the "selectedDirectoryPath"
                    		// extra.
                    		Intent intent = new Intent(ImageAdapter.this.mContext ,ActVolttoAddinPhoneChoosePhotos.class);
                    		intent.putExtra("selectedDirectoryPath", filedirectorypath);
                    		startActivityForResult(intent, Constants.START_ACTIVITY_FOR_RESULT);
                    		
    				}
                    }
                    
                    
              });
              
              
              convertView.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					
					// Selection mode is switched on before performClick, so the click handler
					// takes the toggle branch and checks the pressed item.
					enableSelectionMode = true;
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
    
    /**
     * Holds the child views found once per inflated cell so getView can skip repeat lookups.
     */
    static class ViewHolder{
        ImageView folderpicture;
        TextView foldername;
        Button mCheckBox;
  }
    /**
     * Shows a progress dialog on the UI thread, moves the checked folders' images on a background
     * thread, then on the UI thread leaves selection mode and rebuilds the grid.
     */
    public class movingphotos extends AsyncTask<Void, Void, Void>
    {
    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();             
    		try
			{
    		// Showing the dialog can throw if the activity window is gone; the exception is
    		// ignored and the move still runs.
    		loading = ProgressDialog.show(ActPhotoVolt.this, "Please wait","Photos moving... ");
			}
    		catch(Exception e)
    		{
    			
    		}
    	}
    	
    	@Override
    	protected Void doInBackground(Void... params) {
    		
    		// Runs off the UI thread and reads the adapter's check state from there.
    		moveMultipleDirectoryPhotoToPhone();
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
			catch(Exception e)
			{
				
			}
    		enableSelectionMode = false;
    			
    				   titleRelativeLayout.setVisibility(View.VISIBLE);
    				   SelectionModeRelativeLayout.setVisibility(View.GONE);
    				   buttonLinearLayout.setVisibility(View.GONE);
    			
    			 
   			    // Calling onStart directly rescans the vault so moved-out folders drop out of the
   			    // grid.
   			    onStart();	 
    		
    	}
    }
    /**
     * For each checked vault folder, looks up its original phone path, creates that directory, and
     * renames each image-extension file into it. Extensions are matched after uppercasing, so
     * "a.jpeg" matches through "A.JPEG"; other files stay in the vault folder.
     */
    @SuppressLint("DefaultLocale")
	public void moveMultipleDirectoryPhotoToPhone()
	 {
		 ArrayList<String> mList= imageAdapter.getCheckedItems();
		 if(mList.size()>0)
		 {
			 
    		 for(int i=0;i<mList.size();i++)
    		 {
    			 String directoryPath = mList.get(i);
    			 File file = new File(directoryPath);
    			 
    			 DatabaseHelper dbh = new DatabaseHelper(this);
     			String originalpathtowhichimagesend = dbh.getOriginalphonefoldernamefromencryptedname(file.getName());
     			createSecuredirectoryifNotExist(originalpathtowhichimagesend);
    			 // listFiles returns null when the path is not a readable directory; the loop
    			 // guard then skips the folder.
    			 File[] list = file.listFiles();        
    			 for (int b = 0; list != null && b < list.length; b++) 
                 {
    				 File subfile = list[b];
    				 String tmpstring = subfile.getName().toUpperCase();
    				 if (tmpstring.endsWith("JPG") || (tmpstring.endsWith("JPEG")) || (tmpstring.endsWith("PNG")) || (tmpstring.endsWith("GIF")) || (tmpstring.endsWith("TIFF"))) {

		                        // Getting a file within the dir.
						Log.d("333", subfile.getPath());
		                      
						File newFile = new File(originalpathtowhichimagesend + "/" +subfile.getName());
						
		                        Log.d("first","true " + newFile.getPath());
		                        // Short-circuit order means renameTo is only tried when no file of
		                        // that name exists at the target, so an existing phone file is
		                        // never replaced and the vault copy stays put.
		                        boolean d2 =   !newFile.exists() && subfile.renameTo(newFile);

		                        if(d2)
		                        {
		                        	Log.d("ffile","true " + newFile.getPath());
		                        }
		                             
		                    }
				 }
    		 }
		 }
		
	 }
    /**
     * For each folder index, records the entry count and the first image-extension file in
     * listFiles order, then stops scanning; e.g. entries "notes.txt", "b.png", "c.jpg" listed in
     * that order give a count of 3 and "b.png" as cover. listFiles gives no guaranteed order.
     */
    @SuppressLint("DefaultLocale")
	public void generatebitmapspathforfolder()
    {
    	

    	for(int i = 0 ; i < directorywithimages.size(); i++)
    	{
    		final String filedirectorypath = directorywithimages.get(i);
    	 File[] list = new File(filedirectorypath).listFiles();
    	 countArray.put(i , list.length);
   
        for (int i1 = 0; i1 < list.length; i1++) 
        {

                       // Getting a file within the dir.
            
            File subfile = list[i1];
            
            String tmpstring = subfile.getName().toUpperCase();
            
            if (tmpstring.endsWith("JPG") || (tmpstring.endsWith("JPEG")) || (tmpstring.endsWith("PNG")) || (tmpstring.endsWith("GIF"))  || (tmpstring.endsWith("TIFF"))) 
            {
            	
            	
            	
                try 
                {
                	
                	
                    bitmapArray.put(i, subfile.getPath()); 
                       
                } 
                catch (Exception e) 
                {
                    e.printStackTrace();
                }

                break;
            } 
           
	      
        }
    	}
    }
   
  
    /**
     * mkdirs creates any missing parent directories too; success or failure is only printed, and
     * callers carry on either way.
     */
    public void createSecuredirectoryifNotExist(String encrypteddirectoryName)
    {
    	 File dir = new File(encrypteddirectoryName);
    	 if(dir.exists() && dir.isDirectory()) {
    	    System.out.println("Directory exist");
    	 }
    	 else
    	 {
    		 try 
    		 {
                    if(dir.mkdirs()) 
                     {
                            System.out.println("Directory created");
                     } 
                     else 
                     {
                            System.out.println("Directory is not created");
                     }
        } 
		 catch (Exception e) 
			 {
                 e.printStackTrace();
			 }
    	 }
    }
    
    
    /**
     * Scans only the direct children of filepath: folders holding at least one image-extension
     * file are added to directorywithimages. A folder with only non-image files is neither added
     * nor deleted.
     */
    public void getallDirectorywithimages(String filepath)
    {
		  File filesecureimage = new File(filepath);
	    	File[] files = filesecureimage.listFiles();
	    	for(int i =0; files != null && i<files.length;i++)
            {
            	               
            	File file = files[i];
            	if(file.isDirectory())
            	{
            		if(hasImage(file))
                	{
                		directorywithimages.add(file.getPath());
                	}
                	
                	// Empty folders are removed together with their database row
                	File[] contents = file.listFiles();
                	// File.delete only removes a directory when it is empty, which this length
                	// check already ensures; the database row is removed by the same encoded
                	// folder name.
                	if(contents.length == 0){
                		file.delete();
                		DatabaseHelper dbh = new DatabaseHelper(ActPhotoVolt.this);
		    			dbh.deleterowfromphotovoltDetailTable(file.getName());
                	}
            	}
            	
            }
    	
      Log.d("555", "");
		
    }
    /**
     * Returns true at the first entry whose uppercased name ends in one of the five image
     * extensions, so the scan stops early on a match.
     */
    @SuppressLint("DefaultLocale")
	private boolean hasImage(File temp_file) {

	           File[] list = temp_file.listFiles();
	 
	           for(int i=0; i < list.length; i++){
	               File file = list[i];
	 
	               if (file.getName().toUpperCase().endsWith("JPG") || file.getName().toUpperCase().endsWith("JPEG")  || file.getName().toUpperCase().endsWith("PNG")  || file.getName().toUpperCase().endsWith("GIF")  || file.getName().toUpperCase().endsWith("TIFF")) {
	                   return true; 
	               }
	               
	           }
	           return false;
	       }
    
	@Override
	public void onStop() {
		 Log.e("photovolt  onStop", "");
		
		 // Stops pending image loads while the screen is hidden; onStart initialises the loader
		 // again.
		 imageLoader.stop();
		 
		super.onStop();
	}
	
	
	private PopupWindow pwindo;
	Button btnClosePopup;
    /**
     * Inflates the popup layout and shows it centred at the full display width and height; any
     * exception is printed and no popup appears.
     */
    private void initiatePopupWindow() {
        try {
                       // We need to get the instance of the LayoutInflater
                        LayoutInflater inflater = (LayoutInflater) ActPhotoVolt.this
                                        .getSystemService(LAYOUT_INFLATER_SERVICE);
                        View layout = inflater.inflate(R.layout.popup,
                                        (ViewGroup) findViewById(R.id.popup_element));
                          // Get reference of WindowManager

                          Display display = getWindowManager().getDefaultDisplay();

                          int width = display.getWidth();
                                          int height = display.getHeight();
                           // The last argument makes the popup focusable, so it takes touches and
                           // the back key while shown.
                           pwindo = new PopupWindow(layout, width, height, true);
                           
                                pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
                                
                                
                                btnClosePopup = (Button) layout.findViewById(R.id.btn_close);
                                btnClosePopup.setOnClickListener(cancel_button_click_listener);
      
                        
        } catch (Exception e) {
               e.printStackTrace();
        }
      
     }
      /**
       * Dismisses pwindo, which initiatePopupWindow assigns before it attaches this listener, so
       * the popup exists when the close button is pressed.
       */
      public View.OnClickListener cancel_button_click_listener = new View.OnClickListener() {
            
          
     @Override
     public void onClick(View v) {
            pwindo.dismiss();
            
     }
      };
      
      
      AdView mAdView;
 	InterstitialAd mInterstitialAd;
 	@Override
 	protected void onDestroy() {
 	  // The banner is only created when a network was found, hence the null checks here and in
 	  // onPause.
 	  if(mAdView!=null)
 	    mAdView.destroy();
 	  // Cleared only if it still refers to this instance, so a newer instance's reference is not
 	  // wiped.
 	  if(photoVaultActivity == this)
 	    photoVaultActivity = null;
 	  System.gc();
 	  super.onDestroy();
 	}

 	@Override
 	public void onPause() {
 	  if(mAdView!=null)
 	    mAdView.pause();
 	  super.onPause();
 	}

 	
 	private void showInterstitial() {
 	    // Show the ad if it's ready. Otherwise request a new one.
 	    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
 	        // An ad is shown only when fully loaded; otherwise a new load is started for the next
 	        // attempt.
 	        mInterstitialAd.show();
 	    } else {
 	        requestNewInterstitial();
 	    }
 	}

 	private void requestNewInterstitial() {
 	    // Request a new ad if one isn't already loaded.
 	    if (!mInterstitialAd.isLoaded()) {
 	        // Unlike the banner request, this one adds no test device.
 	        AdRequest adRequest = new AdRequest.Builder().build();
 	        mInterstitialAd.loadAd(adRequest);
 	    }
 	}
      
 }
