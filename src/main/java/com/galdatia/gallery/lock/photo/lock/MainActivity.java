/*
 * Runs a numeric passcode screen in one of two modes, chosen in onCreate: setup, when the run flag
 * or the stored password is missing, and unlock otherwise. The digit keys append to one field with
 * a hidden cursor, and the delete key shortens it. In setup, OK hands a code of at least four
 * characters to VeryfiypasswordActivity. In unlock, OK compares the entry with the password in
 * app_pref and, on a match, clears SHOULD_DISPLAY_LOCK_SCREEN and opens ActFreeMainPage. The hint
 * key asks the stored security question and, on the right answer, fills in the stored password.
 */
package com.galdatia.gallery.lock.photo.lock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends Activity implements OnClickListener {
	/**
	 * This field is static and is reassigned to whichever file the current step needs:
	 * hasRunBefore in onCreate and onBackPressed, app_pref in the click handlers. Setting also
	 * assigns it, so read it only right after assigning it.
	 */
	public static SharedPreferences settings;
	public static SharedPreferences.Editor editor;
	public static final String PREFS_NAME = "app_pref";
	public static final String KEY_p_id = "KEY_test";
	/**
	 * True only when the run flag was set and a password is stored. It is decided in onCreate and
	 * reused by onBackPressed.
	 */
	static Boolean hasRun;
	TextView passwordmsg;
	EditText et_enterpassword;
	Button ok_btn;
	Button num0, num1, num2, num3, num4, num5, num6, num7, num8, num9, numhint,numdel;
	Setting st;
	/**
	 * True in setup mode and false in unlock mode; it selects how the OK and hint buttons behave.
	 */
	Boolean ischeck;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.passcode);
		et_enterpassword = (EditText) findViewById(R.id.password);
		passwordmsg = (TextView) findViewById(R.id.password_msg);
		ok_btn = (Button) findViewById(R.id.submit);
		num0 = (Button) findViewById(R.id.num0);
		num1 = (Button) findViewById(R.id.num01);
		num2 = (Button) findViewById(R.id.num02);
		num3 = (Button) findViewById(R.id.num03);
		num4 = (Button) findViewById(R.id.num04);
		num5 = (Button) findViewById(R.id.num05);
		num6 = (Button) findViewById(R.id.num06);
		num7 = (Button) findViewById(R.id.num07);
		num8 = (Button) findViewById(R.id.num08);
		num9 = (Button) findViewById(R.id.num09);
		numhint=(Button)findViewById(R.id.num_password_find);
		numdel=(Button)findViewById(R.id.num_del);
        et_enterpassword.setCursorVisible(false);
		settings = getSharedPreferences("hasRunBefore", MODE_PRIVATE);
		// first run until a passcode is saved, even if setup was left before confirming one
		hasRun= settings.getBoolean("hasRun", false) && getSharedPreferences(PREFS_NAME, MODE_PRIVATE).contains("password");
		if(!hasRun){

			// The flag is written before any code is entered. If setup is left with back,
			// onBackPressed writes it false again.
			SharedPreferences myPrefs = getSharedPreferences("hasRunBefore",MODE_PRIVATE);
			SharedPreferences.Editor myPreferenceEditor = myPrefs.edit();
			myPreferenceEditor.putBoolean("hasRun",true);
			myPreferenceEditor.commit();
			passwordmsg.setText(R.string.password_description_set_password);
			ischeck = true;
		}else {
			ischeck = false;
			passwordmsg.setText(R.string.password_description_enter_unlock_password);
		}
		ok_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (ischeck) {
					String pw = et_enterpassword.getText().toString();
					// Setup accepts any text of four or more characters, such as 1234 or 12345. It
					// rejects empty or shorter input and clears the field.
					if (pw.equals("") || pw.length() < 4) {

						Toast.makeText(MainActivity.this,
								"Please Input proper Password", Toast.LENGTH_SHORT)
								.show();
						et_enterpassword.setText("");
					} else {
						// Finishing here keeps back from returning to this screen. The new code
						// travels as the setpassword extra.
						Intent i = new Intent(MainActivity.this,
								VeryfiypasswordActivity.class);
						i.putExtra("setpassword", pw);
						startActivity(i);
						finish();
					}
				} else {
					
					settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
					String getpass = settings.getString("password", null);
					String enterpassword = et_enterpassword.getText().toString();
					// This toast does not stop the check; the steps below still run on the same
					// input.
					if (enterpassword.trim().equals("")){
					Toast.makeText(MainActivity.this, " Password cant be null",
							Toast.LENGTH_SHORT).show();
					}	
					// The length test uses the raw text, but the match uses trimmed text. For
					// example, with 1234 stored and 12 entered, this shows Wrong and clears the
					// field, and then the else below adds Enter Correct Password.
					if (enterpassword.length()<4 || !(enterpassword.trim().equals(getpass)))  {
						Toast.makeText(MainActivity.this, "Password is Wrong!!!!",
								Toast.LENGTH_SHORT).show();
						et_enterpassword.setText("");
					
					}
					// A null stored password never matches, so unlocking needs a saved code. The
					// lock-screen flag is cleared before leaving.
					if (enterpassword.trim().equals(getpass) ) {
						getSharedPreferences(Constants.SHARED_PREF_SETTINGS, MODE_PRIVATE).edit()
								.putBoolean(Constants.SHOULD_DISPLAY_LOCK_SCREEN, false).commit();
						Toast.makeText(MainActivity.this,
								" Login success", Toast.LENGTH_SHORT).show();
						Intent i = new Intent(getApplicationContext(),
								ActFreeMainPage.class);
						startActivity(i);
						finish();
						et_enterpassword.setText("");
					} else {
						Toast.makeText(MainActivity.this,
								"Enter Correct Password", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		num0.setOnClickListener(this);
		num1.setOnClickListener(this);
		num2.setOnClickListener(this);
		num3.setOnClickListener(this);
		num4.setOnClickListener(this);
		num5.setOnClickListener(this);
		num6.setOnClickListener(this);
		num7.setOnClickListener(this);
		num8.setOnClickListener(this);
		num9.setOnClickListener(this);
		numdel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Trims first and then drops the last character; an empty field is left as it is.
				String str = et_enterpassword.getText().toString().trim();
				if(str.length() != 0)
				{
					str = str.substring(0,str.length()-1);
					et_enterpassword.setText(str);
				}
				
			}
		});
		
		numhint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Recovery is offered only in unlock mode; in setup mode this key just shows a
				// reminder toast.
				if(!ischeck){			
					EditText answerBox; 
					Setting.settings = getSharedPreferences(
							Setting.SECURITY_PREFS_NAME, MODE_PRIVATE);
					String getSecQue = Setting.settings.getString("Security Que",
							"No Security Que Selected");
					Setting.settings.getString("Security Ans", "Enter the ans");
					final Dialog dialog = new Dialog(MainActivity.this);
					dialog.setTitle("Forget Password");
					LinearLayout layout = new LinearLayout(MainActivity.this);
					layout.setOrientation(LinearLayout.VERTICAL);
					TextView questionText = new TextView(MainActivity.this);
					questionText.setText(getSecQue);
					layout.addView(questionText);
					answerBox = new EditText(MainActivity.this);
					answerBox.setHint("");
					layout.addView(answerBox);

					final Button okButton = new Button(MainActivity.this);
					okButton.setText("Ok");
					layout.addView(okButton);
					okButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							// With no saved answer getSecAns is null and nothing matches. A wrong
							// non-empty answer shows a toast, while an empty one just closes the
							// dialog.
							String getSecAns = Setting.settings.getString("Security Ans",
									null);
							String ans = answerBox.getText().toString();

							settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
							String getpass = settings.getString("password", null);
							if (ans.equals(getSecAns)) {
								// Correct answer reveals the stored password in the field
								et_enterpassword.setText(getpass);
								// The field keeps the plain text input type afterwards; nothing
								// here sets it back.
								et_enterpassword.setInputType(InputType.TYPE_CLASS_TEXT);
								dialog.dismiss();
							} else {
								dialog.dismiss();
								if(!ans.equals("")){
									Toast.makeText(MainActivity.this, " Your Security Ans is Wrong",
											Toast.LENGTH_SHORT).show();
								}
					
									
							}

						}
					});

							
					dialog.setContentView(layout);
					dialog.show();
				}else {
					Toast.makeText(MainActivity.this, "Set Your Password such that it is greater than 4 digit", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		RelativeLayout background =(RelativeLayout) findViewById(R.id.linbg);
		// bgmain picks one of ten backgrounds by its text, 0 to 9, and defaults to 0. Any other
		// value leaves the layout's own background.
		String bg=getSharedPreferences("MyPref", MODE_PRIVATE).getString("bgmain", "0");
		if(bg!=null){
			if(bg.equalsIgnoreCase("0")){
				background.setBackgroundResource(R.drawable.background0);
			}else if(bg.equalsIgnoreCase("1")){
				background.setBackgroundResource(R.drawable.background1);
			}else if(bg.equalsIgnoreCase("2")){
				background.setBackgroundResource(R.drawable.background2);
			}else if(bg.equalsIgnoreCase("3")){
				background.setBackgroundResource(R.drawable.background3);
			}else if(bg.equalsIgnoreCase("4")){
				background.setBackgroundResource(R.drawable.background4);
			}else if(bg.equalsIgnoreCase("5")){
				background.setBackgroundResource(R.drawable.background5);
			}else if(bg.equalsIgnoreCase("6")){
				background.setBackgroundResource(R.drawable.background6);
			}else if(bg.equalsIgnoreCase("7")){
				background.setBackgroundResource(R.drawable.background7);
			}else if(bg.equalsIgnoreCase("8")){
				background.setBackgroundResource(R.drawable.background8);
			}else if(bg.equalsIgnoreCase("9")){
				background.setBackgroundResource(R.drawable.background9);
			}
		}


	}


	@Override
	protected void onRestart()
	{
		super.onRestart();
		// Drops any partial code when the screen comes back after being stopped.
		et_enterpassword.setText("");
	}

	@Override
	public void onClick(View v) {
		// Each digit button appends its digit, found by view id. Any other id falls to default and
		// changes nothing.
		switch (v.getId()) {
		case R.id.num01:
			et_enterpassword.append("1");
			break;
		case R.id.num02:
			et_enterpassword.append("2");
			break;
		case R.id.num03:
			et_enterpassword.append("3");
			break;
		case R.id.num04:
			et_enterpassword.append("4");
			break;
		case R.id.num05:
			et_enterpassword.append("5");
			break;
		case R.id.num06:
			et_enterpassword.append("6");
			break;
		case R.id.num07:
			et_enterpassword.append("7");
			break;
		case R.id.num08:
			et_enterpassword.append("8");
			break;
		case R.id.num09:
			et_enterpassword.append("9");
			break;
		case R.id.num0:
			et_enterpassword.append("0");
			break;
		default:
			break;
		}
	}


	@Override
	public void onBackPressed(){
		// Undoes the flag written during setup, so the next launch after backing out starts setup
		// again.
		if(!hasRun){

			settings = getSharedPreferences("hasRunBefore", MODE_PRIVATE);
			SharedPreferences.Editor myPreferenceEditor = settings.edit();
			myPreferenceEditor.putBoolean("hasRun",false);
			myPreferenceEditor.commit();

		}

		super.onBackPressed();
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		System.gc();

	}

}
