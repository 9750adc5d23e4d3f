/*
 * Robolectric tests of the Setting screen, reached from ActFreeMainPage after a passcode of 1234
 * with security answer Oslo has been set up. openSettings does that setup and follows the started
 * intent to a running Setting. changePasscode fills the three fields of the change-passcode dialog
 * and saves it. The tests check the toasts and stored preferences for passcode changes, the
 * security question and its use from the lock screen's forgotten-passcode dialog, the device-admin
 * toggle with its permission screen, and the ad banner's visibility with and without a network.
 */
package com.galdatia.gallery.lock.photo.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, opened from the main page. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	private static Setting openSettings() {
		// Passcode 1234 and security answer Oslo; the assertions below depend on both values.
		ActFreeMainPage main = LockScreenTest.setUpPasscode("1234", 1, "Oslo");
		main.findViewById(R.id.settingbutton).performClick();
		// follow turns the intent started by the settings button into a running Setting activity.
		return LockScreenTest.follow(LockScreenTest.nextStarted(main), Setting.class);
	}

	private static void changePasscode(Setting setting, String old, String fresh, String confirm) {
		setting.findViewById(R.id.chng_password).performClick();
		// The latest dialog is the one the chng_password click just opened.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editText)).setText(old);
		((EditText) dialog.findViewById(R.id.editText2)).setText(fresh);
		((EditText) dialog.findViewById(R.id.editText3)).setText(confirm);
		// Each call opens a new dialog, so the same helper can be used for several attempts in a
		// row.
		dialog.findViewById(R.id.save).performClick();
	}

	@Test
	public void changePasscodeRefusesBadInputAndSavesNewOne() {
		Setting setting = openSettings();
		// An empty old passcode is refused with the fill-all-fields toast.
		changePasscode(setting, "", "5678", "5678");
		assertTrue(ShadowToast.showedToast("Fill all fields"));
		// A three-digit new passcode is refused.
		changePasscode(setting, "1234", "567", "567");
		assertEquals("Password should be greater then 4 digit", ShadowToast.getTextOfLatestToast());
		// A wrong old passcode is refused even though the new and confirm fields match.
		changePasscode(setting, "4321", "5678", "5678");
		assertEquals("Enter correct old password ", ShadowToast.getTextOfLatestToast());
		// After three refused attempts the stored passcode under "password" is still 1234.
		assertEquals("1234", setting.getSharedPreferences(MainActivity.PREFS_NAME, 0).getString("password", null));

		changePasscode(setting, "1234", "5678", "5678");
		assertEquals("Password change successfully.... ", ShadowToast.getTextOfLatestToast());
		MainActivity lock = Robolectric.setupActivity(MainActivity.class);
		LockScreenTest.type(lock, "5678");
		lock.findViewById(R.id.submit).performClick();
		// The lock screen accepts the new passcode 5678 and moves on to ActFreeMainPage.
		assertEquals(ActFreeMainPage.class.getName(), LockScreenTest.nextStarted(lock).getComponent().getClassName());
	}

	@Test
	public void changedSecurityQuestionIsAskedWhenPasscodeIsForgotten() {
		Setting setting = openSettings();
		View answer = setting.findViewById(R.id.securityans);
		// The answer field stays hidden until a question is chosen in the spinner.
		assertEquals(View.INVISIBLE, answer.getVisibility());
		((Spinner) setting.findViewById(R.id.spinner1)).setSelection(2);
		// The spinner reports its selection through the main looper, so the answer field becomes
		// visible only after it is idled.
		TestMedia.settle();
		assertEquals(View.VISIBLE, answer.getVisibility());
		setting.findViewById(R.id.btn_saveSecurityQues).performClick();
		// Saving with an empty answer fails and keeps the stored answer Oslo.
		assertEquals("Security Input Failed!!! Try again", ShadowToast.getTextOfLatestToast());
		assertEquals("Oslo", setting.getSharedPreferences(Setting.SECURITY_PREFS_NAME, 0).getString("Security Ans", null));
		((EditText) answer).setText("Lisbon");
		setting.findViewById(R.id.btn_saveSecurityQues).performClick();

		MainActivity lock = Robolectric.setupActivity(MainActivity.class);
		// num_password_find opens the forgotten-passcode dialog on the lock screen.
		lock.findViewById(R.id.num_password_find).performClick();
		// The dialog's own layout is the first child of its content frame; its children are the
		// question text, the answer field and the submit view, in that order.
		ViewGroup form = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		// Question index 2 is the one that was saved from the settings screen.
		assertEquals("What is your favourite place?", ((TextView) form.getChildAt(0)).getText().toString());
		((EditText) form.getChildAt(1)).setText("Lisbon");
		form.getChildAt(2).performClick();
		// The right answer fills the lock screen's passcode field with the stored passcode 1234.
		assertEquals("1234", LockScreenTest.field(lock));
	}

	@Test
	public void deviceAdminToggleAsksThenRequestsAdminAndSwitchingOffRemovesIt() {
		Setting setting = openSettings();
		((Spinner) setting.findViewById(R.id.spinner1)).setSelection(1);
		TestMedia.settle();
		((EditText) setting.findViewById(R.id.securityans)).setText("Rome");
		// A question and answer are saved before the admin toggle is used.
		setting.findViewById(R.id.btn_saveSecurityQues).performClick();
		ToggleButton toggle = (ToggleButton) setting.findViewById(R.id.toggleButton1);
		toggle.setChecked(true);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		// Checking the toggle only shows the confirmation; "enabled" in the default preferences
		// stays false until the user accepts.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(setting).getBoolean("enabled", false));
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestMedia.settle();
		// A freshly built Setting shows the toggle checked, so accepting stored the state.
		assertTrue(((ToggleButton) Robolectric.setupActivity(Setting.class).findViewById(R.id.toggleButton1)).isChecked());

		// Accepting started AdminPermissionSet for a result.
		IntentForResult toAdmin = shadowOf(setting).getNextStartedActivityForResult();
		AdminPermissionSet permission = LockScreenTest.follow(toAdmin.intent, AdminPermissionSet.class);
		IntentForResult request = shadowOf(permission).getNextStartedActivityForResult();
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.intent.getAction());
		assertEquals(Constants.START_ACTIVITY__DEVICE_ADMIN, request.requestCode);
		// The system request names AdminReceiver as the admin component to be added.
		ComponentName admin = request.intent.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN);
		assertEquals(AdminReceiver.class.getName(), admin.getClassName());
		// A granted request makes the permission screen finish and pass RESULT_OK back.
		shadowOf(permission).receiveResult(request.intent, Activity.RESULT_OK, null);
		assertTrue(permission.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(permission).getResultCode());

		DevicePolicyManager dpm = (DevicePolicyManager) setting.getSystemService(Context.DEVICE_POLICY_SERVICE);
		// The admin is marked active in the shadow so that switching off has something to remove.
		shadowOf(dpm).setActiveAdmin(admin);
		toggle.setChecked(false);
		assertFalse(dpm.isAdminActive(admin));
		// The default of true means only an explicit false written by switching off passes.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(setting).getBoolean("enabled", true));
	}

	@Test
	public void bannerShowsOnlyWithNetwork() {
		// Robolectric's connectivity starts with an active network, so the banner shows.
		assertEquals(View.VISIBLE, openSettings().findViewById(R.id.admob_banner).getVisibility());
		ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, a newly created Setting hides the banner with GONE.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(View.GONE, Robolectric.setupActivity(Setting.class).findViewById(R.id.admob_banner).getVisibility());
	}
}
