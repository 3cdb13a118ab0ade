/*
 * Lists the videos saved in the app's Video folder as a grid, each with a thumbnail and file name,
 * or shows a placeholder when there are none. onCreate sets up an interstitial ad and a native ad,
 * builds the grid and wires the clicks. Tapping a grid item stores that file's path in
 * VideoMakerApp and opens VideoPreviewActivity. The image button empties the SelectedPIC folder,
 * resets Global2's selection fields and opens ImageSelectionActivity. Both back paths go to
 * HomeActivity and finish this screen.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.util.ArrayList;

public class SavedVideoActivity extends Activity {

	private GridView gridView;
	private ImageView backButton;
	public static final String name = "akhu";
	/**
	 * Built once when the class loads, from the same Global2.video_folderName root that Global2
	 * uses for its frame and overlay folders.
	 */
	private static String storagePath = Environment.getExternalStorageDirectory().getPath()+"/"+Global2.video_folderName;
	private static final String videoPath = storagePath+"/Video";
	/**
	 * Filled by listVideoFiles and stays null when the folder is missing; the adapter and the
	 * click handler both index into it.
	 */
	private String[] videoFiles = null;
	private String videoFolderPath = storagePath+"/Video";
	private RelativeLayout placeholderLayout;
	private InterstitialAd mInterstitialAd;
	private NativeExpressAdView mAdView;
	
	public void listVideoFiles()
	{
		// The grid shows only when the Video folder exists and has at least one entry. A missing
		// folder leaves videoFiles null and shows the placeholder instead. gridView and
		// placeholderLayout must be assigned before this runs.
		File file = new File(videoPath);
		if(file.isDirectory())
		{
			// File.list returns null when the path cannot be read, and that case reaches the else
			// branch below.
			videoFiles = file.list();
		}
		if(videoFiles!=null)
		{
			if(videoFiles.length==0)
			{
				gridView.setVisibility(View.GONE);
				placeholderLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				gridView.setVisibility(View.VISIBLE);
				placeholderLayout.setVisibility(View.GONE);
			}
		}
		else
		{
			gridView.setVisibility(View.GONE);
			placeholderLayout.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onBackPressed() {

		// The default onBackPressed already finishes the activity; HomeActivity is then started
		// explicitly.
		super.onBackPressed();

		Intent home = new Intent(SavedVideoActivity.this, HomeActivity.class);
		startActivity(home);
		finish();

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);
		setContentView(R.layout.d001825);


		// After each ad is closed, onAdClosed requests the next one.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {

				loadInterstitial();
			}
		});

		loadInterstitial();

		// When offline, the native ad view stays in the layout but is collapsed to zero height;
		// any exception from the ad setup is swallowed so the rest of onCreate still runs.
		try {
			if (MakerApplication
					.isNetworkConnected(getApplicationContext())) {
				mAdView = (NativeExpressAdView) findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true)
						.build();
				mAdView.loadAd(adRequest);
			} else {
				mAdView = (NativeExpressAdView) findViewById(R.id.adView);
				mAdView.getLayoutParams().height = 0;
			}
		} catch (Exception e) {

		}


		// Must run before listVideoFiles, which toggles these two views.
		placeholderLayout = (RelativeLayout)findViewById(R.id.savedRelative2);
		gridView = (GridView)findViewById(R.id.savedGv);
		listVideoFiles();
		// With no files array, no adapter is set and the grid stays hidden.
		if(videoFiles!=null)
		{
			gridView.setAdapter(new AdapterForVideoFile(this,videoFiles));
		}

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
									long id) {

				// position indexes the same videoFiles array the adapter binds, so the path
				// matches the tapped thumbnail.
				VideoMakerApp.video_address = videoFolderPath+"/"+videoFiles[position];
				VideoMakerApp.video_opened_from_saved = true;
				Intent preview = new Intent(getApplicationContext(),VideoPreviewActivity.class);
				startActivity(preview);
				showInterstitial();

			}
		});

		backButton = (ImageButton)findViewById(R.id.savedImageButton);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent home = new Intent(SavedVideoActivity.this, HomeActivity.class);
				startActivity(home);
				finish();

			}
		});

		ImageView imgSaved=(ImageView)findViewById(R.id.savedImg);
		imgSaved.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Deletes the entries of the selected-pictures folder, then resets the frame
				// count, the first-save flag and the selection lists, so the next selection starts
				// from an empty frame list rather than null.
				File file = new File(storagePath+"/"+Global2.video_frame_folder+"/");
				if (file.isDirectory()) {
					String[] children = file.list();
					for (int i = 0; i < children.length; i++) {
						new File(file, children[i]).delete();
					}
				}
				Global2.video_saved_frame_count = 0;

				Global2.video_first_save =true;

				Global2.video_selected_paths = null;
				Global2.video_selected_list = null;
				Global2.video_frame_list = new ArrayList<String>();

				Intent selection =new Intent(SavedVideoActivity.this,ImageSelectionActivity.class);
				startActivity(selection);
				showInterstitial();
			}
		});
	}

	/**
	 * If no ad is loaded yet, this only starts a load, so that click shows no ad.
	 */
	private void showInterstitial() {
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	/**
	 * Skips the request while an ad is already loaded, so a loaded ad is kept until it is shown.
	 */
	private void loadInterstitial() {
		if (!mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
			mInterstitialAd.loadAd(adRequest);
		}
	}



	/**
	 * getCount uses the array passed in, but getView reads the activity's videoFiles field;
	 * onCreate passes that same array, so the two stay in step.
	 */
	public class AdapterForVideoFile extends BaseAdapter
	{

		private Context context;
		private final String[] videoFileNames;

		public AdapterForVideoFile(Context context,String[] videoFiles)
		{
			this.context = context;
			videoFileNames = videoFiles;
		}
		@SuppressLint("InflateParams") @Override
		public View getView(int position, View view, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View itemView = view;
			if(itemView==null)
			{
				itemView = inflater.inflate(R.layout.d001275, null);
			}
			// bind on every call, recycled views must show the current item
			TextView nameText = (TextView)itemView.findViewById(R.id.savedItemtv);
			nameText.setText(videoFiles[position]);
			ImageView thumbnailView = (ImageView)itemView.findViewById(R.id.savedItem2);
			// Decodes a thumbnail from the video file on every bind, with no cache; ThumbnailUtils
			// returns null when the file cannot be decoded, which leaves the image empty.
			Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(videoFolderPath+"/"+videoFiles[position],
					MediaStore.Video.Thumbnails.MINI_KIND);
			thumbnailView.setImageBitmap(thumbnail);
			return itemView;
		}

		// returns the number of video files
		@Override
		public int getCount() {

			return videoFileNames.length;
		}

		@Override
		public Object getItem(int position) {

			// getItem and getItemId return fixed values; the click listener works from the
			// position alone.
			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

	}


}
