/*
 * Shows the MediaObjects string list through ImagePagerAdapter in a full-screen ViewPager with no
 * title bar, and can start at a given page.
 */
package com.galdatia.gallery.lock.photo.lock;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;

import java.util.ArrayList;

public class ImageFullScreenViewActivity extends Activity {

	ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.photofullscreen);
		initializeUserInterface();
	}

	private void initializeUserInterface() {
		viewPager = (ViewPager) findViewById(R.id.pager);

		// The MediaObjects extra must exist and hold an ArrayList of strings. Otherwise
		// getExtras() is null or the cast fails.
		@SuppressWarnings("unchecked")
		ArrayList<String> objects = (ArrayList<String>) getIntent().getExtras().getSerializable("MediaObjects");

		ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this,objects);
		viewPager.setAdapter(pagerAdapter);
		// Without a Position extra the pager stays on page 0.
		if(getIntent().hasExtra("Position")) {
			viewPager.setCurrentItem(getIntent().getExtras().getInt("Position"));
		}
	}

}
