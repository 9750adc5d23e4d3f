package com.galdatia.gallery.lock.photo.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Main page, opened after unlocking or after first-run setup: one button each for the photo
 * vault, the video vault and the settings.
 */
public class ActFreeMainPage extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.freemainpage);
		findViewById(R.id.photovoltbutton).setOnClickListener(this);
		findViewById(R.id.videovoltbutton).setOnClickListener(this);
		findViewById(R.id.settingbutton).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each button opens its screen on top of this one without finishing it, so back returns
		// here.
		switch (v.getId()) {
		case R.id.photovoltbutton:
			startActivity(new Intent(this, ActPhotoVolt.class));
			break;
		case R.id.videovoltbutton:
			startActivity(new Intent(this, ActVideoVolt.class));
			break;
		case R.id.settingbutton:
			startActivity(new Intent(this, Setting.class));
			break;
		default:
			break;
		}
	}
}
