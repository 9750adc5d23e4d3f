/*
 * Lets the user pick a security question from a spinner and type an answer, then saves both to
 * private shared preferences and opens ActFreeMainPage. The save handler checks the input before
 * writing through the static Setting.settings and Setting.editor fields, and closes this screen
 * once the save is done. Pressing back while MainActivity.hasRun is false writes hasRun=false to
 * the "hasRunBefore" preferences before leaving.
 */
package com.galdatia.gallery.lock.photo.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

public class ActSecurity extends Activity {
	Spinner spinner;
	EditText et_secans;
	Button save;
	MainActivity mainActivity;
	Setting setting;
	

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.security);
		save = (Button) findViewById(R.id.button1);
		et_secans = (EditText) findViewById(R.id.editText1);

		spinner = (Spinner) findViewById(R.id.spinner1);

		// Index 0 is a placeholder prompt, not a real question; the save handler rejects it by
		// comparing against the same literal, so the two strings must stay identical.
		String[] securityQue = { "Select Security Question",
				"What is your place of birth?", "What is your favourite place?",
				"What is your favourite flim name", "What is your nick name?" };
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, securityQue);
		spinnerArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(spinnerArrayAdapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				if (spinner.getSelectedItem().toString() == "Select Security Question") {

					Toast.makeText(ActSecurity.this,
							"Select Security Question", Toast.LENGTH_SHORT)
							.show();

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});

	
		save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				String selcQue = spinner.getSelectedItem().toString();
				String secuans = et_secans.getText().toString();
				
				// An empty answer or the placeholder question blocks saving; only a toast is shown
				// and the activity stays open for another try.
				if (secuans.equals("")||selcQue.equals("Select Security Question")) {
					Toast.makeText(ActSecurity.this,
							"Security Input Failed!!! Try again", Toast.LENGTH_SHORT)
							.show();
				} else
				{
					// The static Setting.settings and Setting.editor are reassigned on every save,
					// replacing whatever they held before with objects for the security
					// preferences.
					Setting.settings = getSharedPreferences(Setting.SECURITY_PREFS_NAME, MODE_PRIVATE); 
					Setting.editor = Setting.settings.edit(); 
					
					Setting.editor.putString("Security Que",selcQue);
					Setting.editor.putString("Security Ans",secuans);
					
					et_secans.setText("");
					
					// commit() writes synchronously, so the question and answer are stored before
					// the next screen is started.
					Setting.editor.commit();
					Toast.makeText(ActSecurity.this,
							"Your Security Que And Ans are Saved Succesfully", Toast.LENGTH_SHORT)
							.show();
					Intent i = new Intent(ActSecurity.this,
							ActFreeMainPage.class);
					startActivity(i);
					// Finishing removes this screen from the back stack, so pressing back on
					// ActFreeMainPage does not return here.
					finish();
				}
				

			}
		});
		

	}
	@Override
	public void onBackPressed () {
		if(MainActivity.hasRun == false){
			 // setup not finished: reset the first-run flag in the private preferences so it runs again on next launch
			    MainActivity.settings = getSharedPreferences("hasRunBefore", MODE_PRIVATE); 
		        SharedPreferences.Editor edit = MainActivity.settings.edit(); 
		         

		        edit.putBoolean("hasRun", false); 

		        edit.commit();
			
		}
		
		// The flag reset above is committed before the default back handling closes the activity.
		super.onBackPressed();
	}
	@Override
    protected void onRestart() 
    {
        super.onRestart();
        
    }

	

}
