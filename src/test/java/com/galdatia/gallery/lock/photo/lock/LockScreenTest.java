/*
 * Robolectric tests drive the passcode screens through their real buttons. They type on the keypad
 * and follow each started intent by building the target activity from it, so extras and stored
 * preferences pass from screen to screen as on a device. setUpPasscode chains the four first-run
 * screens: set, confirm, security question and main page. Later tests start from its saved
 * passcode and answer. Toast texts and preference keys are matched literally, so any wording
 * change in the app must be mirrored here.
 */
package com.galdatia.gallery.lock.photo.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Setting, confirming and entering the passcode, the security question, forgot passcode. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

	/**
	 * Each digit character indexes the key array by its offset from '0': "90" clicks R.id.num09
	 * and then R.id.num0. A non-digit character throws ArrayIndexOutOfBoundsException.
	 */
	static void type(Activity activity, String digits) {
		int[] keys = { R.id.num0, R.id.num01, R.id.num02, R.id.num03, R.id.num04, R.id.num05, R.id.num06,
				R.id.num07, R.id.num08, R.id.num09 };
		for (char c : digits.toCharArray()) {
			activity.findViewById(keys[c - '0']).performClick();
		}
	}

	static String field(Activity activity) {
		return ((EditText) activity.findViewById(R.id.password)).getText().toString();
	}

	/**
	 * getNextStartedActivity consumes the intent it returns, so repeated calls walk through
	 * started screens and give null once none is left.
	 */
	static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	static <T extends Activity> T follow(Intent intent, Class<T> type) {
		// Checking the target class first makes a test fail at the wrong screen instead of
		// building an unexpected activity.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs first-run setup through the app's own screens and returns the main page. */
	static ActFreeMainPage setUpPasscode(String passcode, int question, String answer) {
		MainActivity lock = Robolectric.setupActivity(MainActivity.class);
		type(lock, passcode);
		lock.findViewById(R.id.submit).performClick();
		VeryfiypasswordActivity confirm = follow(nextStarted(lock), VeryfiypasswordActivity.class);
		type(confirm, passcode);
		confirm.findViewById(R.id.submit).performClick();
		ActSecurity security = follow(nextStarted(confirm), ActSecurity.class);
		((Spinner) security.findViewById(R.id.spinner1)).setSelection(question);
		((EditText) security.findViewById(R.id.editText1)).setText(answer);
		security.findViewById(R.id.button1).performClick();
		return follow(nextStarted(security), ActFreeMainPage.class);
	}

	@Test
	public void firstStartAsksForPasscodeAndRefusesShortOne() {
		MainActivity lock = Robolectric.setupActivity(MainActivity.class);
		assertEquals(lock.getString(R.string.password_description_set_password),
				((TextView) lock.findViewById(R.id.password_msg)).getText().toString());

		type(lock, "125");
		lock.findViewById(R.id.num_del).performClick();
		// num_del removes the last digit, so "125" becomes "12".
		assertEquals("12", field(lock));
		lock.findViewById(R.id.submit).performClick();
		// A two-digit passcode is refused with a toast and starts no screen.
		assertEquals("Please Input proper Password", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(lock));

		type(lock, "9087");
		lock.findViewById(R.id.submit).performClick();
		Intent confirm = nextStarted(lock);
		assertEquals(VeryfiypasswordActivity.class.getName(), confirm.getComponent().getClassName());
		// The passcode travels to the confirm screen only as the "setpassword" extra; the earlier
		// refused "12" does not end up in it.
		assertEquals("9087", confirm.getStringExtra("setpassword"));

		// left without confirming: the next start still asks to set a passcode
		MainActivity again = Robolectric.setupActivity(MainActivity.class);
		assertEquals(again.getString(R.string.password_description_set_password),
				((TextView) again.findViewById(R.id.password_msg)).getText().toString());
	}

	@Test
	public void confirmRefusesMismatchThenSavesAndOpensSecurityQuestion() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VeryfiypasswordActivity.class)
				.putExtra("setpassword", "4321");
		VeryfiypasswordActivity confirm = Robolectric.buildActivity(VeryfiypasswordActivity.class, intent).setup().get();
		// On the confirm screen the find button reveals the passcode being confirmed in a toast.
		confirm.findViewById(R.id.num_password_find).performClick();
		assertEquals("You have Set Password4321", ShadowToast.getTextOfLatestToast());

		type(confirm, "4320");
		confirm.findViewById(R.id.submit).performClick();
		assertEquals("Enter the password u have Set", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(confirm));

		// The mismatched entry stays in the field, so deleting one digit and typing "1" turns
		// "4320" into the correct "4321".
		confirm.findViewById(R.id.num_del).performClick();
		type(confirm, "1");
		confirm.findViewById(R.id.submit).performClick();
		assertEquals(ActSecurity.class.getName(), nextStarted(confirm).getComponent().getClassName());
		// The passcode is saved only after a matching confirm, under "password" in
		// MainActivity.PREFS_NAME.
		assertEquals("4321", confirm.getSharedPreferences(MainActivity.PREFS_NAME, 0).getString("password", null));
	}

	@Test
	public void securityQuestionRefusesPlaceholderOrEmptyAnswerAndSavesOtherwise() {
		ActSecurity security = Robolectric.setupActivity(ActSecurity.class);
		Spinner spinner = (Spinner) security.findViewById(R.id.spinner1);
		EditText answer = (EditText) security.findViewById(R.id.editText1);
		answer.setText("Paris");
		// The spinner still sits on index 0, so even a non-empty answer is refused.
		security.findViewById(R.id.button1).performClick();
		assertEquals("Security Input Failed!!! Try again", ShadowToast.getTextOfLatestToast());

		spinner.setSelection(1);
		answer.setText("");
		security.findViewById(R.id.button1).performClick();
		assertEquals("Security Input Failed!!! Try again", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(security));

		answer.setText("Paris");
		security.findViewById(R.id.button1).performClick();
		assertEquals(ActFreeMainPage.class.getName(), nextStarted(security).getComponent().getClassName());
		// The question's text, not its index, is stored under "Security Que", with the answer
		// under "Security Ans".
		assertEquals("What is your place of birth?",
				security.getSharedPreferences(Setting.SECURITY_PREFS_NAME, 0).getString("Security Que", null));
		assertEquals("Paris", security.getSharedPreferences(Setting.SECURITY_PREFS_NAME, 0).getString("Security Ans", null));
	}

	@Test
	public void backDuringSetupResetsFirstRunFlag() {
		Context app = RuntimeEnvironment.getApplication();
		MainActivity lock = Robolectric.setupActivity(MainActivity.class);
		// Opening the lock screen sets hasRun to true; the back button on the confirm screen or
		// the security screen sets it back to false, and the next start asks for a new passcode
		// again.
		assertTrue(app.getSharedPreferences("hasRunBefore", 0).getBoolean("hasRun", false));
		type(lock, "1111");
		lock.findViewById(R.id.submit).performClick();
		VeryfiypasswordActivity confirm = follow(nextStarted(lock), VeryfiypasswordActivity.class);
		confirm.onBackPressed();
		assertFalse(app.getSharedPreferences("hasRunBefore", 0).getBoolean("hasRun", true));

		MainActivity again = Robolectric.setupActivity(MainActivity.class);
		assertEquals(again.getString(R.string.password_description_set_password),
				((TextView) again.findViewById(R.id.password_msg)).getText().toString());
		assertTrue(app.getSharedPreferences("hasRunBefore", 0).getBoolean("hasRun", false));
		Robolectric.setupActivity(ActSecurity.class).onBackPressed();
		assertFalse(app.getSharedPreferences("hasRunBefore", 0).getBoolean("hasRun", true));
	}

	@Test
	public void unlockRefusesWrongOrEmptyAndOpensMainPageOnRightPasscode() {
		setUpPasscode("2468", 2, "Rome");
		MainActivity lock = Robolectric.setupActivity(MainActivity.class);
		assertEquals(lock.getString(R.string.password_description_enter_unlock_password),
				((TextView) lock.findViewById(R.id.password_msg)).getText().toString());

		lock.findViewById(R.id.submit).performClick();
		// showedToast searches all toasts shown so far, not only the latest one.
		assertTrue(ShadowToast.showedToast(" Password cant be null"));
		type(lock, "2469");
		lock.findViewById(R.id.submit).performClick();
		assertTrue(ShadowToast.showedToast("Password is Wrong!!!!"));
		// A wrong passcode clears the field, so the next digits start a fresh entry.
		assertEquals("", field(lock));
		assertNull(nextStarted(lock));

		type(lock, "2468");
		lock.findViewById(R.id.submit).performClick();
		assertEquals(ActFreeMainPage.class.getName(), nextStarted(lock).getComponent().getClassName());
		// The lock screen finishes after unlocking, so back from the main page does not return to
		// it.
		assertTrue(lock.isFinishing());
	}

	@Test
	public void forgotPasscodeAsksSavedQuestionAndShowsPasscodeOnRightAnswer() {
		setUpPasscode("1357", 4, "Bobo");
		MainActivity lock = Robolectric.setupActivity(MainActivity.class);

		lock.findViewById(R.id.num_password_find).performClick();
		// The find button on the unlock screen opens a dialog holding the saved question, an
		// answer field and a check button, at children 0, 1 and 2 of the form.
		ViewGroup form = forgotForm();
		assertEquals("What is your nick name?", ((TextView) form.getChildAt(0)).getText().toString());
		((EditText) form.getChildAt(1)).setText("Bibi");
		form.getChildAt(2).performClick();
		assertEquals(" Your Security Ans is Wrong", ShadowToast.getTextOfLatestToast());
		// After a wrong answer the password field stays empty; a right answer writes the saved
		// passcode into it.
		assertEquals("", field(lock));

		lock.findViewById(R.id.num_password_find).performClick();
		form = forgotForm();
		((EditText) form.getChildAt(1)).setText("Bobo");
		form.getChildAt(2).performClick();
		assertEquals("1357", field(lock));
	}

	@Test
	public void mainPageOpensPhotoVaultVideoVaultAndSettings() {
		ActFreeMainPage main = setUpPasscode("1234", 3, "Heat");
		main.findViewById(R.id.photovoltbutton).performClick();
		assertEquals(ActPhotoVolt.class.getName(), nextStarted(main).getComponent().getClassName());
		main.findViewById(R.id.videovoltbutton).performClick();
		assertEquals(ActVideoVolt.class.getName(), nextStarted(main).getComponent().getClassName());
		main.findViewById(R.id.settingbutton).performClick();
		assertEquals(Setting.class.getName(), nextStarted(main).getComponent().getClassName());
	}

	private static ViewGroup forgotForm() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog's content frame holds the inflated form as its only child; the test depends
		// on that child order.
		ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
		return (ViewGroup) content.getChildAt(0);
	}
}
