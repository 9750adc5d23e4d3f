/*
 * Confirms a passcode chosen on an earlier screen, which arrives as the "setpassword" intent extra
 * and is held in enterpassword2. The digit buttons append to a cursorless field, the delete button
 * trims its last character, and submit compares the field with the held value. On a match the
 * value is saved under "password" through MainActivity's static settings and editor, then
 * ActSecurity starts and this screen finishes. Otherwise only a toast is shown. Pressing back may
 * reset a first-run flag in a separate preferences file.
 */
package com.galdatia.gallery.lock.photo.lock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class VeryfiypasswordActivity extends Activity implements
		OnClickListener {
	EditText et_enterpassword;
	TextView passwordmsg;
	/**
	 * The value to confirm. If the extra is absent it is null, so the equals check on submit can
	 * never match.
	 */
	public String enterpassword2;
	Button ok_btn;
	Button num0, num1, num2, num3, num4, num5, num6, num7, num8, num9, numdel,
			numhint;
	static MainActivity main;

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
		numhint = (Button) findViewById(R.id.num_password_find);
		numdel = (Button) findViewById(R.id.num_del);
		// Digits are appended at the end by the keypad handlers, so a visible cursor would serve
		// no purpose.
		et_enterpassword.setCursorVisible(false);
		enterpassword2 = getIntent().getStringExtra("setpassword");
		passwordmsg.setText(R.string.password_description_enter_confirm_password);
		ok_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String confpass = et_enterpassword.getText().toString();
				// Empty input is rejected before the comparison, so an empty string is never
				// stored, even if the extra itself was empty.
				if (confpass.equals("")) {
					Toast.makeText(VeryfiypasswordActivity.this,
							" Password cant be null", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				if (confpass.equals(enterpassword2)) {
					// Reassigns MainActivity's shared static settings to the PREFS_NAME file.
					// onBackPressed points the same field at "hasRunBefore", so the last writer
					// decides which file it refers to.
					MainActivity.settings = getSharedPreferences(MainActivity.PREFS_NAME, MODE_PRIVATE);
					MainActivity.editor = MainActivity.settings.edit();
					MainActivity.editor.putString("password", enterpassword2);
					// commit writes synchronously, so the stored password is already on disk when
					// ActSecurity starts.
					MainActivity.editor.commit();
					Toast.makeText(VeryfiypasswordActivity.this,
							" Login success", Toast.LENGTH_SHORT).show();

					Intent intent = new Intent(VeryfiypasswordActivity.this,
							ActSecurity.class);
					startActivity(intent);
					// Removes this screen from the back stack, so back from ActSecurity does not
					// return here.
					finish();
				} else {
					Toast.makeText(VeryfiypasswordActivity.this,
							"Enter the password u have Set", Toast.LENGTH_SHORT)
							.show();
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
		
		// Removes the last entered digit
		numdel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
		        // Trims, then drops the last character. For example, "1234" becomes "123", and an
		        // empty field is left unchanged.
		        String str = VeryfiypasswordActivity.this.et_enterpassword.getText().toString().trim();
		        if (str.length() != 0) {
		          str = str.substring(0, str.length() - 1);
		          VeryfiypasswordActivity.this.et_enterpassword.setText(str);
		        }
		      }
		    });
		
		
		numhint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the held value appended directly, such as "You have Set Password1234", or
				// "null" when no extra was passed.
				Toast.makeText(VeryfiypasswordActivity.this,
						"You have Set Password" + enterpassword2,
						Toast.LENGTH_SHORT).show();
			}
		});

	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Clears any partial entry when the user returns to this screen.
		et_enterpassword.setText("");
	}

	@Override
	public void onBackPressed() {
		// While MainActivity reports no earlier run, stores hasRun=false before the activity
		// closes.
		if (!MainActivity.hasRun) {
			MainActivity.settings = getSharedPreferences("hasRunBefore",
					MODE_PRIVATE);
			SharedPreferences.Editor edit = MainActivity.settings.edit();
			edit.putBoolean("hasRun", false);
			edit.commit();
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		
		    // Each of the ten digit buttons appends its own digit. Any other id falls through the
		    // switch and does nothing.
		    switch (v.getId()) {
		        case R.id.num0: 
		        	et_enterpassword.append("0");
		          return;
		          
		        case R.id.num01: 
		            et_enterpassword.append("1");
		          return;
		          
		        case R.id.num02: 
		            et_enterpassword.append("2");
		          return;
		          
		        case R.id.num03:
		        	et_enterpassword.append("3");
		    	 return;
		        	
		        case R.id.num04:
		        	et_enterpassword.append("4");
		        return;
		    	
		        case R.id.num05:
		        	et_enterpassword.append("5");
		        return;
		    	
		        case R.id.num06:
		        	et_enterpassword.append( "6");
		    	return;
		    	
		        case R.id.num07:
		        	et_enterpassword.append("7");
		    	return;
		    	
		        case R.id.num08:
		    		et_enterpassword.append( "8");
		    	return;
		    	
		        case R.id.num09:
		        	et_enterpassword.append("9");
		    	return;
		            
			}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		System.gc();
	}

	}
