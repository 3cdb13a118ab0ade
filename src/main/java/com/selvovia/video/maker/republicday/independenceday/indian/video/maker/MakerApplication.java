package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check and store links shared by the screens.
 */
public class MakerApplication extends Application {

	/**
	 * Store search for more video maker apps; it names no publisher.
	 */
	public static String moreAppsUrl = "market://search?q=video+maker&c=apps";

	/**
	 * Encoded address of the web banner, read through ImagePickerActivity.decrypt. Ads are not
	 * part of this build, so it stays empty.
	 */
	public static String SlashAds = "";

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
