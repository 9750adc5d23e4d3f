/*
 * Runs the settings screen. A security question and answer are saved to the Security preferences
 * file. A dialog changes the passcode stored under password in app_pref. A toggle records an
 * enabled flag in the default preferences and grants or removes device-admin rights through
 * AdminReceiver. These are the same keys MainActivity reads for recovery and unlock. A banner ad
 * loads only when a network is present, and an interstitial is kept loaded and shown after a
 * successful save.
 */
package com.galdatia.gallery.lock.photo.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Setting extends Activity {
	public static final String KEY_p_id = "KEY_test";
	public static final String SECURITY_PREFS_NAME = "Security";
	Button Changepassword, SaveSecurityQue;
	/**
	 * settings holds the default preferences with the enabled flag, and securitySettings holds the
	 * Security file with the question and answer.
	 */
	public static SharedPreferences settings, securitySettings;
	public static SharedPreferences.Editor editor;
	MainActivity main;
	Spinner secspinner;
	EditText secans;
	ToggleButton deviceAdminToggle;
	private Handler mHandler;
	private AlarmManager am;
	private PendingIntent mAlarmSender;

	AdView mAdView;

	InterstitialAd interstitialAds,mInterstitialAd;
	AdRequest adRequest1;
	   

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
				// The interstitial must exist before requestNewInterstitial runs below, because
				// that method uses it without a null check. Reloading it on close keeps one ready
				// for the next showInterstitial.
				mInterstitialAd = new InterstitialAd(this);
				mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
				mInterstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						requestNewInterstitial();
					}
				});
		try{
			// mAdView is assigned only inside this branch, so it stays null when offline, which
			// onPause and onDestroy check for. Any exception here is dropped and the screen
			// carries on.
			if (Global.isNetworkConnected(getApplicationContext())) {
				mAdView = (AdView) findViewById(R.id.admob_banner);
				mAdView.setVisibility(View.VISIBLE);
				AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
				mAdView.loadAd(adRequest);
				
			}
		}catch (Exception e) {
		}
	    requestNewInterstitial();   
		// Entry 0 is a placeholder and cannot be saved, because the save button is hidden while it
		// is selected.
		final String securityQue[] = { "Select Security Question",
				"What is your place of birth?",
				"What is your favourite place?",
				"What is your favourite flim name ?",
				"What is your nick name?", };
		Changepassword = (Button) findViewById(R.id.chng_password);
		secspinner = (Spinner) findViewById(R.id.spinner1);
		SaveSecurityQue = (Button) findViewById(R.id.btn_saveSecurityQues);
		secans = (EditText) findViewById(R.id.securityans);
		deviceAdminToggle = (ToggleButton) findViewById(R.id.toggleButton1);
		settings = PreferenceManager.getDefaultSharedPreferences(this); 
		// The toggle is set before its listener is attached below, so restoring the saved state
		// opens no dialog. On SDK_INT 8 an enabled flag still shows as unchecked, and only the
		// label text differs by version when disabled.
		if (settings.getBoolean("enabled", false)) {
			if(android.os.Build.VERSION.SDK_INT == 8){
				deviceAdminToggle.setChecked(false);
			}else{
			deviceAdminToggle.setChecked(true);
		}}
		else {
			if(android.os.Build.VERSION.SDK_INT == 8){
				deviceAdminToggle.setText(R.string.enable_22);
			}else{
			deviceAdminToggle.setText(R.string.enable_23);
		}}

		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, securityQue);

		spinnerArrayAdapter
		.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		secspinner.setAdapter(spinnerArrayAdapter);
		secspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The != compares references. It works because getSelectedItem returns the array
				// element, and both sides are the same interned literal, so changing the text
				// means changing both places.
				if (secspinner.getSelectedItem().toString() != "Select Security Question") {
					secans.setVisibility(View.VISIBLE);
					SaveSecurityQue.setVisibility(View.VISIBLE);
				} else {
					secans.setVisibility(View.INVISIBLE);
					SaveSecurityQue.setVisibility(View.INVISIBLE);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});

		SaveSecurityQue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				String selcQue = secspinner.getSelectedItem().toString();
				String secuans = secans.getText().toString();
				// an empty answer would let anyone reveal the passcode on the lock screen
				if (secuans.equals("")) {
					Toast.makeText(Setting.this, "Security Input Failed!!! Try again", Toast.LENGTH_SHORT).show();
					return;
				}
				// Saving a new pair overwrites the old question and answer under the keys
				// MainActivity's hint dialog reads.
				securitySettings = getSharedPreferences(SECURITY_PREFS_NAME, MODE_PRIVATE);
				editor = securitySettings.edit();
				editor.putString("Security Que", selcQue);
				editor.putString("Security Ans", secuans);
				secans.setText("");
				editor.commit();
				Toast.makeText(Setting.this,
						"Your Security Que And Ans are Saved Succesfully",
						Toast.LENGTH_SHORT).show();
				SaveSecurityQue.setVisibility(View.INVISIBLE);
				secans.setVisibility(View.INVISIBLE);
				showInterstitial();

			}

		});
		Changepassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {


				final Dialog dialog = new Dialog(Setting.this);
				Window w = dialog.getWindow();
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.customdialoge);
				// Full-width dialog, height wrapped to content
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
				lp.copyFrom(w.getAttributes());
				lp.width = WindowManager.LayoutParams.FILL_PARENT;
				lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
				w.setAttributes(lp);
				final EditText oldPasswordText = (EditText) w
						.findViewById(R.id.editText);
				final EditText newPasswordText = (EditText) w
						.findViewById(R.id.editText2);
				final EditText confirmPasswordText = (EditText) w
						.findViewById(R.id.editText3);
				Button save = (Button) w.findViewById(R.id.save);
				Button btn_cancel = (Button) w.findViewById(R.id.cancel);
				dialog.show();

				btn_cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				save.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						String oldPassword = oldPasswordText.getText().toString();
						String newPassword = newPasswordText.getText().toString();
						String confirmPassword = confirmPasswordText.getText().toString();
						MainActivity.settings = getSharedPreferences(
								MainActivity.PREFS_NAME, MODE_PRIVATE);
						// With no stored password, the old password must be 0000.
						String getpass = MainActivity.settings.getString(
								"password", "0000");
						// The checks run in order: empty fields, then the length of new and
						// confirm, then the old password, then the match. For example, with 1234
						// stored, old 1234, new 5678 and confirm 5679 fail only at the match, and
						// the dialog stays open.
						if(oldPassword.equals("")||newPassword.equals("")||confirmPassword.equals(""))
						{
							Toast.makeText(Setting.this, "Fill all fields", Toast.LENGTH_SHORT).show();
							return;
						}
						// A length failure clears only the new and confirm fields, and it is
						// reported even when the old password is wrong.
						if(newPassword.length()<4 || confirmPassword.length()<4){
							Toast.makeText(Setting.this, "Password should be greater then 4 digit", Toast.LENGTH_SHORT).show();
							newPasswordText.setText("");
							confirmPasswordText.setText("");
							return;
						}
						
						if (oldPassword.equals(getpass)) {
							if (newPassword.equals(confirmPassword)) {
								MainActivity.settings = getSharedPreferences(
										MainActivity.PREFS_NAME, MODE_PRIVATE);
								// Writes the same password key that MainActivity checks on unlock;
								// the dialog closes only on success.
								MainActivity.editor = MainActivity.settings
										.edit();
								MainActivity.editor.putString("password", newPassword);
								MainActivity.editor.commit();
								dialog.dismiss();
								showInterstitial();
								Toast.makeText(Setting.this,
										"Password change successfully.... ",
										Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(Setting.this,
										Constants.ALERT_MESSAGE_CONFIRM_PASSWORD_NOT_MATCH_WITH_NEW_PASSWORD,
										Toast.LENGTH_SHORT).show();
							}
						}
						else {
							Toast.makeText(Setting.this,
									"Enter correct old password ",
									Toast.LENGTH_SHORT).show();
						}
					}
				});

			}
		});

		deviceAdminToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				// Turning the toggle on asks for confirmation first. The flag is saved and admin
				// rights are requested only from the positive button.
				if (deviceAdminToggle.isChecked()) {
					AlertDialog.Builder alert = new AlertDialog.Builder(Setting.this);
					alert.setTitle(R.string.important);
					alert.setMessage(R.string.need_to_be_disabled);
					alert.setCancelable(true);
					alert.setPositiveButton(R.string.i_understand,
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {


							settings.edit().putBoolean("enabled", true)
									.commit();
							enableAdmin();
							Toast.makeText(Setting.this,
									R.string.custom_unlocking_enabled, Toast.LENGTH_SHORT)
									.show();
							if(android.os.Build.VERSION.SDK_INT == 8){
								deviceAdminToggle.setText(R.string.disable_22);
							}else{
							deviceAdminToggle.setText(R.string.disable_23);
						}}
					});
					// dismissed without confirming: the toggle goes back off, to match the saved state
					alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							// setChecked(false) runs this listener again through the off branch.
							// That branch also saves enabled as false, shows the disabled toast
							// and calls disableAdmin.
							deviceAdminToggle.setChecked(false);
						}
					});
					alert.show();
				} else {
					// Turning off saves the flag first and then removes the admin component.
					settings.edit().putBoolean("enabled", false).commit();
					Toast.makeText(Setting.this,
							R.string.custom_unlocking_disabled, Toast.LENGTH_SHORT)
							.show();
					disableAdmin();

				}

			}
		});

	}

	private void enableAdmin() {
		Intent myIntent = new Intent(this, AdminPermissionSet.class);
		startActivityForResult(myIntent, 18);
	}

	private void disableAdmin() {
		ComponentName mAdminReceiver = new ComponentName(this,AdminReceiver.class);
		DevicePolicyManager mDPM = (DevicePolicyManager) this.getSystemService(Context.DEVICE_POLICY_SERVICE);
		// Removes this app's AdminReceiver as an active device admin. It runs on every switch-off,
		// including after a cancelled confirmation.
		mDPM.removeActiveAdmin(mAdminReceiver);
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
		// Show the ad if it's ready, otherwise request a new one.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
		    // When no ad is loaded, this save shows none, and the request makes one available for
		    // a later call.
		    requestNewInterstitial();   
		}
	}
	
	private void requestNewInterstitial() {
		// Request a new interstitial if one isn't already loaded.
		if (!mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
			} 
	}

}
