/*
 * Runs the home screen: it prepares an interstitial ad and an optional web ad panel, records the
 * screen size, makes sure the app folder exists, and wires four image buttons. Start and My
 * Creation first call checkWritePermission, and only when it returns true does Start wipe old
 * frame files and reset the Global2 session fields before opening image selection. An ad is shown
 * after each of those screen changes, and loadInterstitial keeps one requested so showInterstitial
 * can display it. Back leads to an exit screen when online or asks for confirmation when offline.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

public class HomeActivity extends Activity {
	public static int width = 480, height = 800;

	ImageView start, rateus, moreapps, my_creation;

	private InterstitialAd mInterstitialAd;
	/**
	 * Built once when the activity object is constructed, from the external storage root and the
	 * folder name held in Global2; Start uses it to find the frame folder.
	 */
	private String App_Folder = (Environment.getExternalStorageDirectory()
			.getPath() + "/" + Global2.video_folderName);
	private WebView webAdsView;

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.d001226);

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));

		// Closing an ad requests the next one at once, so a later showInterstitial call is more
		// likely to find one loaded.
		AdListener adListener = new AdListener() {

			@Override
			public void onAdClosed() {
				loadInterstitial();
			}
		};

		mInterstitialAd.setAdListener(adListener);

		loadInterstitial();

		// The web panel is filled only when a network is present; any exception while setting it
		// up is ignored so the rest of onCreate still runs.
		try {
			webAdsView = (WebView) findViewById(R.id.webAds);
			if (MakerApplication.isNetworkConnected(getApplicationContext())) {
				webAdsView.getSettings().setJavaScriptEnabled(true);
				webAdsView.getSettings().setLoadWithOverviewMode(true);
				webAdsView.getSettings().setUseWideViewPort(true);
				// The page address is the decrypted base string followed by Start/, the package
				// name and .html, so each package gets its own page.
				webAdsView.loadUrl(ImagePickerActivity
						.decrypt(MakerApplication.SlashAds)
						+ "Start/"
						+ getPackageName() + ".html");
				webAdsView.setBackgroundColor(Color.TRANSPARENT);
				webAdsView.setVisibility(View.VISIBLE);
			} else {
				webAdsView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}

		Global2.video_frame_list = new ArrayList<String>();

		Display display = getWindowManager().getDefaultDisplay();

		Point size = new Point();
		display.getSize(size);
		// The display size in pixels is shared through VideoMakerApp static fields for other
		// screens to read.
		VideoMakerApp.video_screen_width = size.x;
		VideoMakerApp.video_screen_height = size.y;

		// Creates the folder named by the app_name string under external storage when it is not
		// already there.
		File folder_file = new File(Environment.getExternalStorageDirectory()
				+ "/" + getString(R.string.app_name) + "/");

		if (!folder_file.exists()) {
			folder_file.mkdirs();
		}

		start = (ImageView) findViewById(R.id.img_start);
		rateus = (ImageView) findViewById(R.id.img_rateus);
		moreapps = (ImageView) findViewById(R.id.img_more);
		my_creation = (ImageView) findViewById(R.id.my_craetion);
		start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// checkWritePermission asks for the permission when it is missing and returns false.
				// After granting, the user must tap again to proceed.
				if (checkWritePermission()) {

					// Deletes the files directly inside the frame folder left from an earlier
					// session, so the new video starts with no saved frames; subfolders are not
					// emptied.
					File selectedPicFolder = new File(App_Folder + "/"
							+ Global2.video_frame_folder + "/");
					if (selectedPicFolder.isDirectory()) {
						String[] children = selectedPicFolder.list();
						for (int i = 0; i < children.length; i++) {
							new File(selectedPicFolder, children[i]).delete();
						}
					}

					// Resets the shared session state: frame count back to zero, first-save flag
					// set, and no selected paths or list.
					Global2.video_saved_frame_count = 0;
					Global2.video_first_save = true;
					Global2.video_selected_paths = null;
					Global2.video_selected_list = null;
					Global2.video_frame_list = new ArrayList<String>();
					Intent i = new Intent(HomeActivity.this,
							ImageSelectionActivity.class);
					startActivity(i);
					// Runs after startActivity, so a loaded ad appears over the selection screen;
					// if none is loaded, a new request is made instead.
					showInterstitial();
				}

			}
		});

		rateus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (MakerApplication
							.isNetworkConnected(getApplicationContext())) {
						// The market scheme opens the store page for this package; when no
						// installed app handles it, startActivity throws ActivityNotFoundException
						// and a toast says so.
						Uri uri = Uri.parse("market://details?id="
								+ getPackageName());
						Intent myAppLinkToMarket = new Intent(
								Intent.ACTION_VIEW, uri);
						try {
							startActivity(myAppLinkToMarket);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(HomeActivity.this,
									"You don't have Google Play installed", Toast.LENGTH_LONG)
									.show();
						}
					} else {
						Toast.makeText(getApplicationContext(),
								"Please check your data connection...",
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
				}

			}
		});

		moreapps.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (MakerApplication
							.isNetworkConnected(getApplicationContext())) {
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(MakerApplication.moreAppsUrl));
						try {
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(
									HomeActivity.this,
									"You don't have Google Play installed OR Internet connection",
									Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(getApplicationContext(),
								"Please check your data connection...",
								Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
				}

			}
		});

		my_creation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (checkWritePermission()) {
					Intent intent = new Intent(HomeActivity.this,
							SavedVideoActivity.class);
					startActivity(intent);
					// Finishing here removes this home screen from the back stack, so backing out
					// of the saved videos screen does not return to it.
					finish();
					showInterstitial();
				}
			}
		});
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onBackPressed() {
		try {
			// Online, back opens the exit screen with clearing flags and finishes this activity;
			// offline, a dialog asks first, and No only cancels the dialog.
			if (MakerApplication.isNetworkConnected(getApplicationContext())) {
				Intent exitIntent = new Intent(HomeActivity.this, ExitActivity.class);
				exitIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				exitIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(exitIntent);
				finish();
			} else {
				AlertDialog.Builder exitDialog = new AlertDialog.Builder(this);
				exitDialog.setMessage("Are you sure want to Exit ?");
				exitDialog.setCancelable(true);
				exitDialog.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							@Override
							@SuppressLint("InlinedApi")
							public void onClick(DialogInterface dialog, int id) {
								try {
									finish();
								} catch (Exception e) {
								}
							}
						});
				exitDialog.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
				AlertDialog alert = exitDialog.create();
				alert.show();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Shown after a denied request: a full-screen transparent dialog that touching outside does
	 * not close, offering Later to dismiss it or a button that opens this app's system settings
	 * page.
	 */
	private void showPermissionDialog() {
		final Dialog permissionDialog = new Dialog(HomeActivity.this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		permissionDialog.setContentView(R.layout.d001214);
		permissionDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		permissionDialog.setCanceledOnTouchOutside(false);

		Button btn_later = (Button) permissionDialog
				.findViewById(R.id.permitionBtnLater);
		Button btn_settings = (Button) permissionDialog
				.findViewById(R.id.permitionBtnDoes);

		btn_later.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				permissionDialog.dismiss();
			}
		});

		btn_settings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				permissionDialog.dismiss();
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.fromParts("package", getPackageName(), null);
				intent.setData(uri);
				startActivity(intent);
				Toast.makeText(getApplicationContext(),
						"Please Give Permission First !!!", Toast.LENGTH_SHORT)
						.show();
			}
		});
		permissionDialog.show();
	}

	@Override
	@SuppressLint("NewApi")
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An interrupted request delivers empty results
		if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			// A denial steers the user toward the settings page through the permission dialog; a
			// grant needs no action here.
			showPermissionDialog();
		}
	}

	@SuppressLint("NewApi")
	public boolean checkWritePermission() {
		boolean permissionGranted = true;
		// Before Android M storage permission is granted at install time, so the method returns
		// true without asking.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				// The request code is not checked in onRequestPermissionsResult, which reacts to
				// any result.
				int requestCode = 1;
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, requestCode);
				permissionGranted = false;
			}
		}
		return permissionGranted;
	}

	private void showInterstitial() {
		// Shows the ad only when one is loaded; otherwise it starts a load so a later call can
		// show it.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	private void loadInterstitial() {
		// Skips the request while an ad is already loaded; each request is tagged for
		// child-directed treatment.
		if (!mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder()
					.tagForChildDirectedTreatment(true).build();
			mInterstitialAd.loadAd(adRequest);
		}
	}

}
