/*
 * Holds app-wide strings as public static fields, plus one helper that asks the system
 * connectivity service whether there is an active network.
 */
package com.galdatia.gallery.lock.photo.lock;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Global extends Application {

	/**
	 * These are plain public static strings with no logic. None of them is final, so any class can
	 * reassign them at run time.
	 */
	public static String applink="https://play.google.com/store/apps/details?id=";
	
	
	public static String link1="https://play.google.com/store/apps/details?id=";
	public static String link2="https://play.google.com/store/apps/details?id=";
	public static String link3="https://play.google.com/store/apps/details?id=";
	public static String link4="https://play.google.com/store/apps/details?id=";
	public static String link5="https://play.google.com/store/apps/details?id=m";
	
	
	public static String appspackage = "";
	public static String appsname = "";
	public static String appslink = "";
	public static String appsicon = "";
	/**
	 * The feed addresses are kept only as strings; nothing in this class fetches them.
	 */
	public static String ExitURL = "http://promo.example/Grass/exit.xml";
	public static String HelptodeveloperURL = "http://promo.example/Grass/helptodev.xml";
	public static String TicktostartURL = "http://promo.example/Grass/ticktostart.xml";

	public static String TicktostartURL2 = "http://promo.example/Grass/ticktostart2.xml";
	public static String HoriZontal_URL = "http://promo.example/Grass/horizontalads.xml";
	public static String GIFT_URL = "http://promo.example/Grass/gifturl.xml";

	public static String moreapplink = "market://search?q=pub:Sample+Studio";
	/**
	 * Returns true whenever getActiveNetworkInfo reports an active network and false when it
	 * returns null. The network's connected state is not queried separately.
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			return false;
		} else {
			return true;
		}

	}

}
