/*
 * Backs a ViewPager with one full-screen image page per file path, in list order. instantiateItem
 * builds and adds a new ImageView for a page, and destroyItem removes it. The pager pairs the two
 * through the returned key object.
 */
package com.galdatia.gallery.lock.photo.lock;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

	private Activity activity;
	private ArrayList<String> imagePaths;

	public ImagePagerAdapter(Activity activity, ArrayList<String> imagePaths) {
		this.activity = activity;
		this.imagePaths = imagePaths;
	}

	@Override
	public int getCount() {
		return imagePaths.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself as the page key, so identity is enough to
		// match a page to its key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(activity);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The whole file is decoded on the main thread each time the page is built; decodeFile
		// yields null for an unreadable path, leaving the page blank.
		imageView.setImageBitmap(BitmapFactory.decodeFile(imagePaths.get(position)));

		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
