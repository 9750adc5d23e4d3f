/*
 * Lets the user pick videos from one folder and move them into a hidden vault folder under
 * external storage. onCreate lists the folder's video files into videosPathWithinDirectory, which
 * ImageAdapter shows as a grid. Its thumbnails are made by generatedirectorythumbnailTask and
 * cached in bitmapArray. A long press turns on selection mode. The OK button then looks up or
 * records the folder's vault name in the database, creates the vault directory and runs
 * movingphotos, which renames each checked file into it and finishes with RESULT_OK. The
 * isNavigated and keyCode fields let onStop tell a home press, which asks for the lock screen,
 * from a back press or a deliberate exit.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

public class ActFoldertoaddInVoltChooseVideos extends Activity {
    Button OKButton ,CancelButton;
    GridView gridView;
    private ImageAdapter imageAdapter;
    String SelectedDirectoryPath ,timestamp ,SelectedDirectoryName;
    /**
     * Absolute paths of the matched videos in listing order; the adapter keys its selection by
     * position in this list.
     */
    private ArrayList<String> videosPathWithinDirectory = new ArrayList<String>();
SharedPreferences sharedPrefSettings;
    ProgressDialog loading = null;
    /**
     * Vault root; each source folder gets a subfolder here named by its timestamp, and the
     * dot-prefixed names keep these folders out of ordinary listings.
     */
    String secureVideovoltpath = Environment.getExternalStorageDirectory() + "/.Secured/.SystemData/.Videos/"  ;

    // filled on the thumbnail tasks' threads and read on the main thread
    Map<String, Bitmap> bitmapArray = Collections.synchronizedMap(new WeakHashMap<String, Bitmap>());

    /**
     * Last key code seen by onKeyDown, read in onStop to tell a back press from other ways of
     * leaving.
     */
    int keyCode = 0;

    /**
     * Set before each deliberate exit or hand-off (Cancel, opening a video, finishing a move) so
     * onStop skips the lock-screen request; onStart clears it again.
     */
    boolean isNavigated =false;

    final int START_ACTIVITY_FOR_RESULT = 112;

    RelativeLayout SelectionModeRelativeLayout ,titleRelativeLayout;
    /**
     * While true, a tap on a thumbnail toggles its selection instead of opening the video.
     */
    public boolean enableSelectionMode = false;

    ImageButton selectArrowImageButton;
    TextView photosCountTextView;
    ImageButton selectDeselectAllButton;
    /**
     * Snapshot of checked paths taken by the OK button and read by movingphotos on its background
     * thread, so it must be set before that task runs.
     */
    ArrayList<String> selecteditems;

    AdView mAdView;

    @SuppressLint("DefaultLocale")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.photovoltchoosespecificimagetoaddinvolt);

        try {
            // The banner is loaded only when a network is connected; any failure here is swallowed
            // so the picker still opens.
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

        ((TextView)findViewById(R.id.titleTextView)).setText("VIDEO HIDE");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Folder to scan, passed by the caller under this key.
            SelectedDirectoryPath = extras.getString("selectedDirectoryPath");
        }

        // current time stamp followed by a random number
        timestamp = String.valueOf(System.currentTimeMillis())
                + String.valueOf(randInt(10000, 99999));

        sharedPrefSettings = getSharedPreferences(Constants.SHARED_PREF_SETTINGS,MODE_PRIVATE);


        File file = new File(SelectedDirectoryPath);
        SelectedDirectoryName  = file.getName();
        File[] list = file.listFiles();

        // Only video files are collected; a folder that cannot be listed shows none

        for (int i = 0; list != null && i < list.length; i++) {
            File subfile = list[i];
            // Upper-casing makes the extension test case-insensitive, so "clip.Mp4" becomes
            // "CLIP.MP4" and matches; "3GPP" is listed separately because it does not end in
            // "3GP".
            String tmpstring  = subfile.getName().toUpperCase();

            if (tmpstring.endsWith("3GP")
                    || tmpstring.endsWith("MP4")
                    || tmpstring.endsWith("AVI")
                    || tmpstring.endsWith("MKV")
                    || tmpstring.endsWith("WMV")
                    || tmpstring.endsWith("3GPP")
                    ) {

                videosPathWithinDirectory.add(subfile.getPath());
                Log.d("333", subfile.getPath());


            }
        }


        OKButton = (Button) findViewById(R.id.LockButton);
        CancelButton = (Button) findViewById(R.id.CancelButton);


        OKButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checked paths in grid order, read from the adapter's selection flags.
                selecteditems =  imageAdapter.getCheckedItems();



                if(selecteditems.size()>0)
                {
                    //First create a entry for this folder in videovolt table in database...
                    DatabaseHelper dbh =  new DatabaseHelper(getContext());
                    // Yields the vault name already stored for this folder, or an empty value when
                    // the folder has none yet.
                    String isexisttimestamp = dbh.checkdirectoryalreadyexistinvideovolt(SelectedDirectoryPath);
                    // Reusing the stored name on later visits keeps every video from one folder in
                    // a single vault subfolder; only a first visit keeps the fresh timestamp made
                    // in onCreate.
                    if(TextUtils.isEmpty(isexisttimestamp))
                    {
                        //This folder do not exist
                        // then insert
                        dbh.insertintovideovoltTable(SelectedDirectoryPath, timestamp);

                        //Also insert for backup...
                        new BackupForVaultTable(getContext(), true).execute();
                    }
                    else
                    {
                        //this folder is already exist in video volt table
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
                    // With nothing checked, no database row, directory or move task is created.
                    Toast.makeText(getContext(), "Please select at least one video", Toast.LENGTH_LONG).show();
                }
            }
        });

        CancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the exit as deliberate so onStop neither asks for the lock screen nor sets
                // a result, leaving the default RESULT_CANCELED.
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
                // Leaves selection mode: the normal title bar returns and every check is cleared.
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

               // The button's selected flag records whether all videos are checked, so a tap
               // clears everything when it is set and checks everything otherwise.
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




        // The adapter shares this same list object and the select-all button, so it can keep that
        // button in step with the checks.
        imageAdapter = new ImageAdapter(this,
                R.layout.gridadaptermultiphototemselection,
                videosPathWithinDirectory ,selectDeselectAllButton );
        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setAdapter(imageAdapter);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Coming back to the screen, for example from the video player, re-arms home-press
        // detection in onStop and starts outside selection mode.
        isNavigated = false;
        enableSelectionMode = false;
    }

    /**
     * Inclusive range: for (10000, 99999), nextInt(90000) gives 0..89999 and adding min yields
     * 10000..99999, so the suffix in timestamp is always five digits after the millisecond count.
     */
    public int randInt(int min, int max) {
        Random rand = new Random();
        int randomNum = rand.nextInt((max - min) + 1) + min;

        return randomNum;
    }

    /**
     * Creates the vault subfolder with any missing parents. An existing directory is left as is. A
     * failed mkdirs is only logged, and the later renames into it then count as not moved.
     */
    public void createSecuredirectoryifNotExist(String encrypteddirectoryName) {
        File dir = new File(secureVideovoltpath + encrypteddirectoryName);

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
     * Reads a small frame with ThumbnailUtils, then scales and crops it to 80 by 80 and recycles
     * the intermediate bitmap; runs on the thumbnail task's background thread.
     */
    public Bitmap createVideoThumbnailFromPath(String filePath) {
        Bitmap thumb = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();

            options.inSampleSize = 1;
            Bitmap bm = null;
            try {


                options.inSampleSize = 8;
                bm = ThumbnailUtils.createVideoThumbnail(filePath,
                        MediaStore.Images.Thumbnails.MICRO_KIND);
                thumb = ThumbnailUtils.extractThumbnail(bm, 80, 80,
                        ThumbnailUtils.OPTIONS_RECYCLE_INPUT);


            }  catch (OutOfMemoryError e) {
                // On OutOfMemoryError the same two ThumbnailUtils calls are made a second time.
                options.inSampleSize = 16;
                bm = ThumbnailUtils.createVideoThumbnail(filePath,
                        MediaStore.Images.Thumbnails.MICRO_KIND);
                thumb = ThumbnailUtils.extractThumbnail(bm, 80, 80,
                        ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

            }  ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, 20, bytes);




        } catch (Exception e) {
        }
        // Exceptions are swallowed and whatever thumb holds is returned, so callers receive null
        // when no thumbnail was produced and show a placeholder.
        return thumb;
    }

    /**
     * Gives the anonymous listeners and the tasks the activity itself, where this would mean the
     * inner object.
     */
    private Context getContext() {
        return ActFoldertoaddInVoltChooseVideos.this;
    }





    @Override
    protected void onStop() {
        Log.e("choose photo  onStop","");
        // Dismisses the move dialog if one is showing; the empty catch also covers the case where
        // no dialog was ever created.
        try {
            if(loading.isShowing())
            {
                loading.dismiss();
            }
        } catch (Exception e) {
        }

        super.onStop();
        // Leaving without a deliberate exit or a back press, as with the home key, sets the flag
        // that asks for the lock screen, reports RESULT_OK and closes; a back press reports
        // RESULT_CANCELED. Example: with isNavigated false and keyCode still 0, the first branch
        // runs.
        if (!isNavigated && keyCode != KeyEvent.KEYCODE_BACK) {
            Log.d("choose videovolt  Home button pressed","");

            // commit writes the flag synchronously, before finish runs.
            sharedPrefSettings.edit().putBoolean(Constants.SHOULD_DISPLAY_LOCK_SCREEN, true)
                    .commit();
            Intent intent = new Intent();


            setResult(RESULT_OK, intent);
            finish();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {

            Log.d("choose videovolt back button pressed","");

            Intent intent = new Intent();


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
        // Only records the key for onStop; default handling still runs, so back still closes the
        // screen.
        this.keyCode = keyCode;

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("choose videovolt  Yatta got result " + String.valueOf(requestCode) + " "
                + String.valueOf(resultCode),"");
        // Only request 112 is handled. A RESULT_OK from it is passed on to this screen's caller,
        // and the picker closes. Other codes and results are ignored.
        switch (requestCode) {

            case START_ACTIVITY_FOR_RESULT:
                if (resultCode == RESULT_OK) {
                    Log.d("choose videovolt  Yatta send to folder ","");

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
        // Pauses the banner together with the activity.
        if (mAdView != null) {
         mAdView.pause();
        }
        super.onPause();
    }



    /**
     * Grid adapter over the video paths. Checked state lives in mSparseBooleanArray, keyed by
     * position rather than in the recycled cell views, so getView restores each cell's state as
     * the grid scrolls.
     */
    public class ImageAdapter extends ArrayAdapter<String> {
        /**
         * Keeps the select-all button in step with a compound button whose tag holds its position:
         * unchecking clears it, and checking the item that completes the set marks it. The new
         * state is stored after that test, which is what getCheckedcounts expects.
         */
        CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    selectDeselectAllPhotos.setSelected(false);
                    selectDeselectAllPhotos.setImageResource(R.drawable.checkbox_selected_gallery);
                }
                if (isChecked && mList.size() == getCheckedcounts()) {
                    selectDeselectAllPhotos.setSelected(true);
                    selectDeselectAllPhotos.setImageResource(R.drawable.checkbox_deselected_gallery);
                }
                mSparseBooleanArray.put((Integer) buttonView.getTag(), isChecked);
            }
        };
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

        /**
         * Builds a new list of checked paths in list order; positions never stored read as false
         * from the SparseBooleanArray.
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
         * Returns one more than the number of checked positions: the count once the current tap
         * checks another item, since callers test it before storing the new state. Example: five
         * videos with four checked gives 5, equal to mList.size(), so tapping the fifth turns the
         * select-all button on.
         */
        public Integer getCheckedcounts() {
            Integer in = 1;

            for (int i = 0; i < mList.size(); i++) {
                if (mSparseBooleanArray.get(i)) {
                    in = in + 1;
                }
            }

            return in;
        }

        /**
         * Exact number of checked positions for the "N Selected" label, counting from 0.
         */
        public Integer getCheckedCountForTextView() {
            Integer in = 0;

            for (int i = 0; i < mList.size(); i++) {
                if (mSparseBooleanArray.get(i)) {
                    in = in + 1;
                }
            }
            Log.d("KLKL","" + in);

            return in;
        }

        /**
         * Marks every position, then invalidates the grid so getView redraws each cell's state,
         * and updates the select-all button and the label.
         */
        public void selectallphotos() {
            for (int i = 0; i < mList.size(); i++) {
                mSparseBooleanArray.put(i, true);
            }
            notifyDataSetInvalidated();
            selectDeselectAllPhotos.setSelected(true);
            selectDeselectAllPhotos.setImageResource(R.drawable.checkbox_deselected_gallery);
            photosCountTextView.setText("" + getCheckedCountForTextView() + " Selected");

        }
        /**
         * Stores false at every position, with the same redraw and button update; the label then
         * reads "0 Selected".
         */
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

            // Cells are recycled, so everything below is reapplied on every call.
            if (convertView == null) {
                convertView = mInflater
                        .inflate(R.layout.gridadaptermultiphototemselection, null);
            }

            final ImageView imageView = (ImageView) convertView
                    .findViewById(R.id.profilePicture);
            final Button mCheckBox = (Button) convertView
                    .findViewById(R.id.rememberMeCheckBox);

            // The ImageView's selected flag mirrors the stored state and is what the click
            // listener later reads and flips; the marker button is only shown or hidden.
            boolean checkState = mSparseBooleanArray.get(position);
            imageView.setSelected(checkState);
            if (checkState) {
                mCheckBox.setVisibility(View.VISIBLE);
            } else {
                mCheckBox.setVisibility(View.GONE);
            }


            // The path tag lets a finished thumbnail task find the cell now showing that video via
            // findViewWithTag.
            imageView.setTag(mList.get(position));
            try {
                // A present key means a thumbnail was made or is pending, so no second task is
                // started for that path.
                if (bitmapArray.containsKey(mList.get(position))) {
                    // null while the thumbnail is being made, or when none can be made
                    Bitmap thumb = bitmapArray.get(mList.get(position));
                    if (thumb != null) {
                        imageView.setImageBitmap(thumb);
                    } else {
                        imageView.setImageResource(R.drawable.mediaplayer_gallery);
                    }

                    Log.d("aaaaaa", "fromarray");


                } else {

                    // marked before the task starts, so its finished thumbnail is not overwritten
                    bitmapArray.put(mList.get(position), null);
                    new generatedirectorythumbnailTask(imageView).execute(
                            (mList.get(position)));
                    Log.d("aaaaaa", "fromasync");
                }
            } catch (Exception e) {
            }




            // Listeners are replaced on each bind so they capture the current position and marker.
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Reads the old state from the view, updates the marker and select-all button,
                    // then stores the flipped state and refreshes the label.
                    if (enableSelectionMode) {
                        boolean value = v.isSelected();
                        Log.d("vvvvv",""+value);

                        if (value) {
                            selectDeselectAllPhotos.setSelected(false);
                            selectDeselectAllPhotos.setImageResource(R.drawable.checkbox_selected_gallery);
                            mCheckBox.setVisibility(View.GONE);
                        }



                        if(!value) {
                            // Tested before the put below, so getCheckedcounts' extra one stands
                            // for this item.
                            if (mList.size() == getCheckedcounts()) {
                                selectDeselectAllPhotos.setSelected(true);
                                selectDeselectAllPhotos.setImageResource(R.drawable.checkbox_deselected_gallery);
                            }
                            mCheckBox.setVisibility(View.VISIBLE);
                        }


                        mSparseBooleanArray.put(position, !value);
                        v.setSelected(!value);
                        photosCountTextView.setText("" + getCheckedCountForTextView() + " Selected");
                        Log.d("KKLKL","" + getCheckedItems());



                    } else {

                        // Opening the player is a deliberate hand-off, so onStop must not ask for
                        // the lock screen.
                        isNavigated = true;
                        Log.d("JJJJJ",mList.get(position) );

                        // setDataAndType replaces the parsed data with a file URI and a video MIME
                        // type so that a video player can handle the intent.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(mList.get(position)));
                        i.setDataAndType(Uri.parse("file://" + mList.get(position)), "video/*");
                        startActivity(i);
                    }

                }
            });

            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Turns on selection mode and swaps the title bars. Returning false leaves the
                    // press unconsumed, so the click listener still runs on release and, with the
                    // mode now on, checks the pressed video.
                    enableSelectionMode = true;
                    titleRelativeLayout.setVisibility(View.GONE);
                    SelectionModeRelativeLayout.setVisibility(View.VISIBLE);




                  return false;
                }
            });




            return convertView;
        }



    }

    /**
     * Makes one video thumbnail off the main thread and stores it in bitmapArray under its path,
     * even when it is null, so getView later shows the stored result.
     */
    private class generatedirectorythumbnailTask extends
            AsyncTask<String, Void, Bitmap> {
        private final WeakReference<ImageView> imageViewReference;
        String key;

        public generatedirectorythumbnailTask(ImageView imageView) {
            // Use a WeakReference to ensure the ImageView can be garbage
            // collected
            imageViewReference = new WeakReference<ImageView>(imageView);
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Log.d("&&&&&& choose video from folder",params[0]);
            // Kept for onPostExecute to match the result to a cell.
            key = params[0];
            Bitmap btm =  createVideoThumbnailFromPath(params[0]);
            // Storing from the background thread is why the map is synchronized; a null value
            // makes getView show the placeholder.
            bitmapArray.put(key, btm);
            return btm;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (isCancelled()) {
                bitmap = null;
            }

            if (imageViewReference != null) {
                ImageView imageView = imageViewReference.get();
                // a recycled cell shows another video now: paint the cell that shows this one, if any
                if (imageView == null || !key.equals(imageView.getTag())) {
                    imageView = (ImageView) gridView.findViewWithTag(key);
                }
                // Placeholder icon when no thumbnail could be made.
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
     * Moves the checked files into the vault folder while a progress dialog is up, then returns
     * RESULT_OK to the caller; reads selecteditems and timestamp as set by the OK button.
     */
    public class movingphotos extends AsyncTask<Void, Void, Void> {

        /**
         * Count of files left in place, reported in the closing toast.
         */
        int notMoved = 0;

        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            try {
                // The try keeps the move going even if the dialog cannot be shown.
                loading =  ProgressDialog
                        .show(getContext(), "Please wait", "video moving... ");
            } catch (Exception e) {
            }

        }

        /**
         * Moves the selected videos into the secure directory
         * */
        protected Void doInBackground(Void... args) {

            for(int i = 0 ;i< selecteditems.size() ;i++)
            {
                // Target is vault root + timestamp + "/" + original name, e.g.
                // ".Videos/<timestamp>/clip.mp4".
                File f  = new File(selecteditems.get(i));
                File newFile = new File(secureVideovoltpath + timestamp  + "/" + f.getName());

                // An existing target is never overwritten: the && short-circuits, so renameTo is
                // not called and the file counts as not moved. renameTo itself reports failure by
                // returning false rather than throwing.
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
                // The dialog is dismissed before finish so it is not left attached to a closing
                // window.
                if(loading.isShowing())
                {
                    loading.dismiss();
                }
            } catch (Exception e) {
            }

            // Keeps the onStop that follows finish from asking for the lock screen.
            isNavigated = true;

            Intent intent = new Intent();
            intent.putExtra("RESULT", "RESULT_OK");
            setResult(RESULT_OK, intent);
            Log.e("choose videovolt  send data ok","");
            finish();
            // Example: three selected videos with one target already present gives "videos not
            // moved: 1".
            Toast.makeText(getContext(), notMoved == 0 ? "video moved successfully" : "videos not moved: " + notMoved, Toast.LENGTH_LONG).show();
        }

    }
}
