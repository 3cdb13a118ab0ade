/*
 * Gallery screen for the slideshow's frame images. onCreate copies Global2.video_frame_list into
 * Global2.video_frame_paths and shows it in a grid through GalleryAdapter. An edit icon in each
 * cell, or the crop dialog, records the path, index and decoded bitmap in Global2, then opens
 * EditBitmapActivity. When this screen is created again with VideoMakerApp.video_saved_image_path
 * set, that path replaces the slot at video_edit_index. Done copies the array back into the list
 * and returns to VideoMakerActivity. Banner and interstitial ads follow the activity lifecycle.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@SuppressLint({ "SdCardPath", "Wakelock" })
public class PhotoGalleryActivity extends Activity
{

	private TwoWayGridView gridView;
	private String[] imagePaths;
	private ProgressDialog progressDialog;
	Dialog cropDialog;
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;

	private ImageButton doneButton, backButton;

	private NativeExpressAdView mAdViewSaveRotate;
	private NativeExpressAdView mAdView;
	private InterstitialAd mInterstitialAd;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is handled, and its returned data URI is stored in
		// Global2.video_song_uri.
		if (requestCode == 1)
		{
			Global2.video_song_uri = data.getData();

		}
	}

	// Returns the text after the last dot: "a.b.jpg" gives "jpg". A name without a dot gets
	// lastIndexOf -1, so the whole name is returned.
	public static String getFileExtension(String name)
	{
		return name.substring(name.lastIndexOf(".") + 1, name.length());
	}

	private void removeImages()
	{
		// Deletes ImageVideoUtils.tempDir recursively on a new thread so the UI thread isn't
		// blocked by file I/O.
		new Thread(new RemoveImagesRunnable()).start();
	}

	class RemoveImagesRunnable implements Runnable
	{
		@Override
		public void run()
		{
			StorageUtils
					.deleteRecursive(new File(ImageVideoUtils.tempDir));
		}

	}

	@Override
	public void onBackPressed()
	{
		finish();
	}

	// Sets up the global ImageLoader singleton with RGB_565, exactly stretched defaults and a weak
	// memory cache; onCreate calls it before the adapter asks the loader for images.
	private void initializeImageLoader()
	{
		ImageLoaderConfiguration imageLoaderConfig = new ImageLoaderConfiguration.Builder(
				PhotoGalleryActivity.this)
						.defaultDisplayImageOptions(
								new DisplayImageOptions.Builder()
										.cacheOnDisc()
										.imageScaleType(
												ImageScaleType.EXACTLY_STRETCHED)
										.bitmapConfig(Bitmap.Config.RGB_565)
										.build())
						.memoryCache(new WeakMemoryCache()).build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(imageLoaderConfig);
	}

	@Override
	protected void onStop()
	{
		// Stops the loader's pending work while the screen is not visible.
		imageLoader.stop();
		super.onStop();
	}

	@SuppressLint("NewApi")
	public void showCropDialog(int position)
	{
		cropDialog = new Dialog(PhotoGalleryActivity.this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		cropDialog.getWindow()
				.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		cropDialog.setContentView(R.layout.d001295);
		final RelativeLayout relativeLayout = (RelativeLayout) cropDialog
				.findViewById(R.id.textDialogRelative1);
		final TouchImageView touchImageView = (TouchImageView) cropDialog
				.findViewById(R.id.touchImageViews);

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// The screen size is published in VideoMakerApp.video_screen_width and video_screen_height as a side
		// effect.
		VideoMakerApp.video_screen_width = size.x;
		VideoMakerApp.video_screen_height = size.y;
		// Both sides take the screen width, so the capture frame is square: a 1080x1920 screen
		// gives 1080x1080.
		relativeLayout.getLayoutParams().width = VideoMakerApp.video_screen_width;
		relativeLayout.getLayoutParams().height = VideoMakerApp.video_screen_width;

		// The path and index are recorded so that a later result can be written back into the same
		// slot of video_frame_paths (see onCreate).
		Global2.video_edit_path = Global2.video_frame_paths[position];
		Global2.video_edit_index = position;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		// Decoded at full resolution with no sampling, and shown in the zoomable view.
		Global2.video_edit_bitmap = BitmapFactory.decodeFile(Global2.video_edit_path, options);
		touchImageView.setImageBitmap(Global2.video_edit_bitmap);

		touchImageView.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener()
		{
			@Override
			public void onMove()
			{

			}
		});

		try
		{
			// When connected the dialog's ad loads; otherwise its view is collapsed to height 0.
			// Any exception is ignored.
			boolean status = MakerApplication
					.isNetworkConnected(getApplicationContext());
			if (status)
			{
				mAdViewSaveRotate = (NativeExpressAdView) cropDialog
						.findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
				mAdViewSaveRotate.loadAd(adRequest);
			}
			else
			{
				mAdViewSaveRotate = (NativeExpressAdView) cropDialog
						.findViewById(R.id.adView);
				mAdViewSaveRotate.getLayoutParams().height = 0;
			}
		}
		catch (Exception e)
		{
		}

		Button saveButton = (Button) cropDialog.findViewById(R.id.cropSaved);
		saveButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Captures the framed view, which includes the user's pan and zoom. That capture
				// replaces video_edit_bitmap before the editor screen is opened.
				Bitmap bitmap = loadBitmapFromView(relativeLayout);
				if (bitmap != null)
				{
					Global2.video_edit_bitmap = bitmap;
					new ApplyFilterToBitmap(1).execute();
				}
			}
		});

		Button rotateButton = (Button) cropDialog.findViewById(R.id.cropRotates);
		rotateButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				try
				{
					Matrix matrix = new Matrix();
					matrix.postRotate(90);
					// Each tap rotates the shared bitmap a further 90 degrees and replaces
					// Global2.video_edit_bitmap. Failures, such as a bitmap that failed to decode,
					// are swallowed.
					Global2.video_edit_bitmap = Bitmap.createBitmap(Global2.video_edit_bitmap, 0, 0,
							Global2.video_edit_bitmap.getWidth(), Global2.video_edit_bitmap.getHeight(),
							matrix, true);
					touchImageView.setImageBitmap(Global2.video_edit_bitmap);
				}
				catch (Exception e)
				{
				}
			}
		});
		cropDialog.show();
	}

	// Renders a view into a new ARGB_8888 bitmap of its size. An unmeasured view is measured and
	// laid out at the origin first; a measured one is drawn at its current bounds.
	public static Bitmap loadBitmapFromView(View view)
	{
		Bitmap bitmap;
		
		if (view.getMeasuredHeight() <= 0)
		{
			view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
					view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
			view.draw(canvas);
		}
		else
		{
			bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
			view.draw(canvas);
		}
		return bitmap;

	}

	@Override
	public void onDestroy()
	{
		// The ad views exist only after onCreate or after the crop dialog opens, hence the null
		// checks.
		if (mAdView != null)
		{
			mAdView.destroy();
		}
		if (mAdViewSaveRotate != null)
			mAdViewSaveRotate.destroy();
		super.onDestroy();
				// Clears the loader's disc and memory caches when the screen is destroyed.
				imageLoader.clearDiscCache();
				imageLoader.clearMemoryCache();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.d001623);

		
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));

		// Reloads after each close, so the next showInterstitial can find a loaded ad.
		mInterstitialAd.setAdListener(new AdListener()
		{
			@Override
			public void onAdClosed()
			{
				loadInterstitial();
			}
		});
		loadInterstitial();

		try
		{
			boolean status = MakerApplication
					.isNetworkConnected(getApplicationContext());
			if (status)
			{
				mAdView = (NativeExpressAdView) findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
				mAdView.loadAd(adRequest);
			}
			else
			{
				mAdView = (NativeExpressAdView) findViewById(R.id.adView);
				mAdView.getLayoutParams().height = 0;
			}
		}
		catch (Exception e)
		{
		}

		// video_frame_paths is the array the grid, the edit handlers and Done all read and write.
		Global2.video_frame_paths = new String[Global2.video_frame_list.size()];
		Global2.video_frame_paths = Global2.video_frame_list.toArray(Global2.video_frame_paths);

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int height = size.y;

		float density = PhotoGalleryActivity.this.getResources().getDisplayMetrics().density;

		gridView = (TwoWayGridView) findViewById(R.id.selectImageGv);
		

		// Shows ic_gallery while loading and for an empty URI, and caches each image in memory and
		// on disc.
		displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_gallery)
				.showImageForEmptyUri(R.drawable.ic_gallery).cacheInMemory().cacheOnDisc().build();
		initializeImageLoader();
		try
		{

			// A non-null video_saved_image_path replaces the entry at video_edit_index, the index saved when an
			// image was opened for editing. An index outside the array ends in the catch and shows
			// the toast.
			if (VideoMakerApp.video_saved_image_path != null)
			{
				Global2.video_frame_paths[Global2.video_edit_index] = VideoMakerApp.video_saved_image_path;
				gridView.invalidate();
				
				gridView.setAdapter(new GalleryAdapter(getApplicationContext(), Global2.video_frame_paths));
			}
			else
			{
				gridView.invalidate();
				
				gridView.setAdapter(new GalleryAdapter(getApplicationContext(), Global2.video_frame_paths));
			}
		}
		catch (Exception e)
		{
			Toast.makeText(getApplicationContext(), "something went worng", Toast.LENGTH_SHORT)
					.show();
		}

		// mkdir creates only the last folder level, and its result is ignored.
		File file = new File(Environment.getExternalStorageDirectory() + "/Demo_Video/");
		file.mkdir();

		doneButton = (ImageButton) findViewById(R.id.editImageBtnDone);
		backButton = (ImageButton) findViewById(R.id.savedImageButton);

		backButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		doneButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				// Rebuilds the shared list from the array, including any replaced path, before
				// VideoMakerActivity is brought to the top.
				Global2.video_frame_list = new ArrayList<String>(Arrays.asList(Global2.video_frame_paths));
				Intent intent = new Intent(getApplicationContext(), VideoMakerActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				showInterstitial();
			}
		});
	}

	// Shows the ad only if one has finished loading; otherwise it starts a load, so that tap shows
	// nothing.
	private void showInterstitial()
	{
		if (mInterstitialAd != null && mInterstitialAd.isLoaded())
		{
			mInterstitialAd.show();
		}
		else
		{
			loadInterstitial();
		}

	}

	private void loadInterstitial()
	{
		// Skips the request when an ad is already loaded; requests are tagged as child-directed.
		if (!mInterstitialAd.isLoaded())
		{
			AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true).build();
			mInterstitialAd.loadAd(adRequest);
		}
	}

	// The constructor stores the array in the activity's imagePaths field. The activity and the
	// adapter therefore read the same array.
	class GalleryAdapter extends BaseAdapter
	{
		private LayoutInflater layoutInflater;
		ImageView imageView;
		Context context;

		public GalleryAdapter(Context context, String[] images)
		{
			this.context = context;
			imagePaths = images;
			layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount()
		{
			return imagePaths.length;
		}

		@Override
		public Object getItem(int position)
		{
			return imagePaths[position];
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			// Reuses a recycled cell when the grid supplies one.
			if (convertView == null)
			{
				convertView = layoutInflater.inflate(R.layout.d001325, null);
			}
			try
			{
				imageView = (ImageView) convertView.findViewById(R.id.imageView789);
				imageLoader.displayImage("file://" + imagePaths[position], imageView,
						displayOptions, new ImageLoadListener(imageView));
				ImageView editButton = (ImageView) convertView.findViewById(R.id.imageview1011);

				// Tapping decodes the full image at this position into video_edit_bitmap. It records the
				// path and index, then opens EditBitmapActivity.
				editButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// The handler reads video_frame_paths, not imagePaths; both name the same
						// array once the adapter is built.
						Global2.video_edit_path = Global2.video_frame_paths[position];
						Global2.video_edit_index = position;
						System.out.println("siglephoto " + Global2.video_edit_path);
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inPreferredConfig = Bitmap.Config.ARGB_8888;

						Global2.video_edit_bitmap = BitmapFactory.decodeFile(Global2.video_edit_path, options);

						Intent intent = new Intent(PhotoGalleryActivity.this, EditBitmapActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);

					
				}
				});
			}
			catch (NullPointerException e)
			{
				e.printStackTrace();
			}

			notifyDataSetChanged();
			// Every bind records the current image count in Global2.video_image_count.
			Global2.video_image_count = imagePaths.length;

			return convertView;
		}
	}

	// Holds the cell's ImageView; the completion handler does nothing with the loaded image.
	class ImageLoadListener extends SimpleImageLoadingListener
	{
		private final ImageView imageView;

		ImageLoadListener(ImageView imageView)
		{
			this.imageView = imageView;
		}

		public void onLoadingComplete(Bitmap loadedImage)
		{
		}
	}
	// Shows a non-cancelable progress dialog, does no background work, and then opens
	// EditBitmapActivity. The caller must set video_edit_bitmap before execute().
	public class ApplyFilterToBitmap extends AsyncTask<Void, Void, Void>
	{
		/**
		 * Stored by the constructor but not read by the task.
		 */
		int type;

		public ApplyFilterToBitmap(int type)
		{
			this.type = type;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			progressDialog = new ProgressDialog(PhotoGalleryActivity.this);
			progressDialog.setMessage("\tLoading...");
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@SuppressLint({ "ClickableViewAccessibility", "CutPasteId" })
		@Override
		protected Void doInBackground(Void... params)
		{
			return null;
		}

		@SuppressLint({ "ClickableViewAccessibility", "InlinedApi" })
		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
					// The editor starts first and the dialog is dismissed after; any exception
					// here is ignored.
					try
					{
						Intent intent = new Intent(PhotoGalleryActivity.this,EditBitmapActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);

					

						if (progressDialog != null || progressDialog.isShowing())
						{
							progressDialog.dismiss();
						}
				}
						catch (Exception e)
						{
						}
		}
	}

	@Override
	public void onPause()
	{

		// Ad views pause and resume with the activity; either may still be null.
		if (mAdView != null)
		{
			mAdView.pause();
		}
		if (mAdViewSaveRotate != null)
			mAdViewSaveRotate.pause();
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();

		if (mAdView != null)
		{
			mAdView.resume();
		}
		if (mAdViewSaveRotate != null)
			mAdViewSaveRotate.resume();
	}
}
