/*
 * Lets the user pick gallery images from several albums and returns their file paths to the
 * caller. The MediaStore is read once into one entry per album, and those entries are shown in the
 * grid. Tapping an album swaps the same GridView to an image adapter for that bucket, and
 * isAlbumView records which adapter is showing. Checked images are copied into the static
 * selectedImages list whenever the user backs out of an album. The done button adds the open
 * album's checks and returns the whole list as the "list" extra with RESULT_OK.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.HashSet;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class ImagePickerActivity extends BaseActivity {
	private ImageView backButton;
	/**
	 * Static, so every instance shares it; onCreate replaces it with an empty list, and paths are
	 * appended each time an album is left or done is pressed. Each album visit starts a fresh
	 * adapter, so a path checked again on a later visit is appended a second time.
	 */
	public static ArrayList<String> selectedImages = null;
	private GridView gridView;
	private AlbumAdapter albumAdapter;
	public static String imagePaths[];
	private ArrayList<AlbumInfo> albums;
	private DisplayImageOptions displayOptions;
	/**
	 * True while albumAdapter is on the grid and false while an album's images are shown; back,
	 * done and item clicks all branch on it.
	 */
	private boolean isAlbumView = true;
	/**
	 * Paths of the open album, rebuilt by each showAlbumImages call; ImageGridAdapter reads this
	 * field directly for its count and thumbnails.
	 */
	private ArrayList<String> folderImagePaths;
	private NativeExpressAdView mAdView;
	public ImageGridAdapter imageGridAdapter;
	private ImageView doneButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.d001923);
		try {
			// With a connection the native ad is requested; without one its height is set to zero
			// so it takes no space. Any exception is swallowed and the screen works without an ad.
			if (MakerApplication.isNetworkConnected(getApplicationContext())) {
				mAdView = (NativeExpressAdView) findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder()
						.tagForChildDirectedTreatment(true)
						.build();
				mAdView.loadAd(adRequest);
			} else {
				mAdView = (NativeExpressAdView) findViewById(R.id.adView);
				mAdView.getLayoutParams().height = 0;
			}
		} catch (Exception e) {
		}

		// Reset on every creation so that a new pick starts empty.
		selectedImages = new ArrayList<String>();
		// The loader is configured here, before either adapter calls displayImage.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		getAllImageInfo();
		
		// The gallery icon is shown while a thumbnail loads or when its URI is empty, and decoded
		// images are cached in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_gallery)
				.showImageForEmptyUri(R.drawable.ic_gallery)
				.cacheInMemory().cacheOnDisc().build();


		albumAdapter = new AlbumAdapter(this, albums);
		doneButton = (ImageView) findViewById(R.id.editImageBtnEdit);
		gridView = (GridView) findViewById(R.id.editImageGridView);
		// The grid starts on albums; showAlbumImages later swaps in an image adapter, and back
		// handling puts albumAdapter back.
		gridView.setAdapter(albumAdapter);


		
		gridView.setOnItemClickListener(new AlbumClickListener());
		doneButton.setOnClickListener(new DoneClickListener());
		
		
		backButton = (ImageButton) findViewById(R.id.savedImageButton);

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Same logic as onBackPressed: from the album list it closes, and from inside
					// an album it keeps that album's checks and returns to the album list.
					if (isAlbumView) {
						finish();
					} else {
						isAlbumView = true;
						selectedImages
								.addAll(imageGridAdapter.getCheckedImages());
						gridView.setAdapter(albumAdapter);
					}
				} catch (Exception e) {
				}

			}
		});
	}

	/**
	 * Fills albums with one entry per distinct bucket display name, keeping the first cursor row
	 * of each as its cover path and bucket id. Grouping is by display name, so two folders with
	 * the same name share one entry and only the first folder's bucket id gets opened. No sort
	 * order is given, so the provider's row order decides which image becomes the cover.
	 */
	private void getAllImageInfo() {
		isAlbumView = true;
		albums = new ArrayList<AlbumInfo>();
		Cursor imagecursor = managedQuery(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
						MediaStore.Images.Media.DATA,
						MediaStore.Images.Media._ID,
						MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
						MediaStore.Images.ImageColumns.BUCKET_ID }, null, null,
				null);

		HashSet<String> albumSet = new HashSet<String>();

		// For example, rows (Camera, a.jpg), (Camera, b.jpg) and (Screens, c.png) give two
		// entries: Camera with a.jpg and Screens with c.png.
		for (int i = 0; i < imagecursor.getCount(); i++) {

			AlbumInfo albumInfo = new AlbumInfo();
			imagecursor.moveToPosition(i);
			int dataColumnIndex = imagecursor
					.getColumnIndex(MediaStore.Images.Media.DATA);
			int bucketDisplayNameIndex = imagecursor
					.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
			int bucketIdIndex = imagecursor
					.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
			imagecursor.getColumnIndex(MediaStore.Images.Media._ID);

			String album = imagecursor.getString(bucketDisplayNameIndex);
			String image = imagecursor.getString(dataColumnIndex);
			String bucketId = imagecursor.getString(bucketIdIndex);

			albumInfo.setBucketName(album);
			albumInfo.setPath(image);
			albumInfo.bucketId = bucketId;

			if (albumSet.add(album)) {
				albums.add(albumInfo);
			}

		}
	}

	// gets all the images currently stored in a folder in the gallery
	private void showAlbumImages(String bucketId) {

		// Only rows of the given bucket are read, newest DATE_TAKEN first, so position 0 of the
		// grid is the latest photo.
		Cursor imagecursor = managedQuery(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
						MediaStore.Images.Media.DATA,
						MediaStore.Images.Media._ID },
				MediaStore.Images.Media.BUCKET_ID + "=?",
				new String[] { bucketId },
				MediaStore.Images.Media.DATE_TAKEN + " DESC");

		folderImagePaths = new ArrayList<String>();

		for (int i = 0; i < imagecursor.getCount(); i++) {

			imagecursor.moveToPosition(i);
			int dataColumnIndex = imagecursor
					.getColumnIndex(MediaStore.Images.Media.DATA);

			String path = imagecursor.getString(dataColumnIndex);
			folderImagePaths.add(path);
		}
		// A new adapter per visit means its checked states start empty; earlier checks for this
		// album were already copied into selectedImages when it was left.
		imageGridAdapter = new ImageGridAdapter(this, folderImagePaths);
		gridView.setAdapter(imageGridAdapter);

	}

	/**
	 * Shows each album's cover thumbnail with its bucket name, and inflates the row layout only
	 * when no recycled view is supplied.
	 */
	public class AlbumAdapter extends BaseAdapter {

		LayoutInflater inflater;
		Context context;
		ArrayList<AlbumInfo> albums = new ArrayList<AlbumInfo>();;

		public AlbumAdapter(Context context, ArrayList<AlbumInfo> array) {
			this.context = context;
			inflater = LayoutInflater.from(this.context);
			albums = array;
		}

		@Override
		public int getCount() {
			return albums.size();
		}

		@Override
		public AlbumInfo getItem(int index) {
			return albums.get(index);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			View vi = convertView;
			if (convertView == null)
				vi = inflater.inflate(R.layout.d001427, null);
			ImageView albumImageView = (ImageView) vi
					.findViewById(R.id.albumImageView);
			TextView albumTextView = (TextView) vi
					.findViewById(R.id.albumTextView);
			imageLoader.displayImage("file://" + albums.get(index).path,
					albumImageView, displayOptions,
					new AlbumImageLoadingListener(albumImageView));
			albumTextView.setText(albums.get(index).bucketName);
			return vi;
		}

		/**
		 * When called with a finished bitmap, it starts the shared animation resource on the
		 * thumbnail view it was created for.
		 */
		class AlbumImageLoadingListener extends SimpleImageLoadingListener {

			private final ImageView imageView;

			AlbumImageLoadingListener(ImageView imageView) {
				this.imageView = imageView;
			}

			public void onLoadingComplete(Bitmap loadedImage) {
				Animation anim = AnimationUtils.loadAnimation(
						ImagePickerActivity.this, R.anim.animation_type_a);
				imageView.setAnimation(anim);
				anim.start();
			}
		}

	}

	/**
	 * Acts only in album view. The same grid later holds the image adapter, whose selection goes
	 * through the checkboxes, so clicks there are ignored.
	 */
	class AlbumClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (isAlbumView) {
				isAlbumView = false;
				showAlbumImages(albums.get(position).bucketId);
			}
		}
	}

	class DoneClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			try {
				// If no album was ever opened, imageGridAdapter is null, and the resulting
				// exception lands in the catch that shows the toast. Otherwise the result is
				// returned even when nothing is checked. In album view the last album's checks
				// were already added when it was left.
				ArrayList<String> checked = imageGridAdapter.getCheckedImages();
				if (!isAlbumView) {
					selectedImages.addAll(checked);
				}
				Intent intent = new Intent();
				// selectedImages is an ArrayList, so it is passed as a Serializable extra.
				intent.putExtra("list", selectedImages);
				setResult(RESULT_OK, intent);
				finish();

			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						"Please select image first !!!", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	/**
	 * Holds one album's bucket name, a sample image path used as its cover, and the bucket id that
	 * is passed to showAlbumImages.
	 */
	public class AlbumInfo {
		private String bucketName;
		private String path;
		public String bucketId;

		/**
		 * @param bucketName
		 *            the bucketName to set
		 */
		public void setBucketName(String bucketName) {
			this.bucketName = bucketName;
		}

		/**
		 * @return the bucketName
		 */
		public String getBucketName() {
			return bucketName;
		}

		/**
		 * @param path
		 *            the path to set
		 */
		public void setPath(String path) {
			this.path = path;
		}

		/**
		 * @return the path
		 */
		public String getPath() {
			return path;
		}
	}

	/**
	 * Overrides the default so that back inside an album returns to the album list instead of
	 * closing; any exception is swallowed.
	 */
	@Override
	public void onBackPressed() {
		try {
			if (isAlbumView) {
				finish();
			} else {
				isAlbumView = true;
				selectedImages.addAll(imageGridAdapter.getCheckedImages());
				gridView.setAdapter(albumAdapter);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Every getView call overwrites these, so they hold the most recently bound checkbox and
	 * position rather than any particular row.
	 */
	public CheckBox checkBox;
	public int currentPosition;

	// Adapter to load images into the gallery view
	public class ImageGridAdapter extends BaseAdapter {
		LayoutInflater inflater;
		Context context;
		/**
		 * A position that was never toggled reads false, so unchecked is the default.
		 */
		SparseBooleanArray checkedStates;// remembers which positions
											// the user checked
		CompoundButton.OnCheckedChangeListener checkListener = new InnerOnCheckedChangeListener();
		ArrayList<String> imageList = new ArrayList<String>();

		public ImageGridAdapter(Context context, ArrayList<String> list) {
			this.context = context;
			inflater = LayoutInflater.from(this.context);
			checkedStates = new SparseBooleanArray();
			imageList = list;
		}

		/**
		 * Walks the list in grid order, so the result keeps the album's newest-first order; for
		 * example, [a, b, c] with positions 0 and 2 checked gives [a, c]. Each call builds a new
		 * list.
		 */
		public ArrayList<String> getCheckedImages() {
			// Save the checked photos to a list
			ArrayList<String> selectedImageList = new ArrayList<String>();
			for (int i = 0; i < imageList.size(); i++) {
				if (checkedStates.get(i)) {
					selectedImageList.add(imageList.get(i));
				}
			}
			return selectedImageList;
		}

		public int getCount() {
			// Reads folderImagePaths, which is the same list that showAlbumImages passed in as
			// imageList.
			return folderImagePaths.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int i) {
			return i;
		}

		@SuppressLint("InflateParams")
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			currentPosition = position;

			View vi = convertView;
			if (convertView == null)
				vi = inflater.inflate(R.layout.d001125, null);

			checkBox = (CheckBox) vi.findViewById(R.id.chkBox1);
			ImageView imageView = (ImageView) vi
					.findViewById(R.id.chkImage1);

			imageLoader.displayImage(
					"file://" + folderImagePaths.get(position),
					imageView, displayOptions,
					new GridImageLoadingListener(imageView));
			// The tag is set before setChecked. A recycled view still has the shared listener
			// attached, so any callback from setChecked writes the just-restored value back to
			// this same position, not to the row the view showed before.
			checkBox.setTag(position);
			checkBox.setChecked(checkedStates.get(position));
			checkBox.setOnCheckedChangeListener(checkListener);

			return vi;

		}

		class InnerOnCheckedChangeListener implements
				CompoundButton.OnCheckedChangeListener {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The tag gives the one shared listener the row's position; the unboxing cast
				// relies on getView having set an Integer tag.
				checkedStates.put((Integer) buttonView.getTag(), isChecked);

			}
		}

		class GridImageLoadingListener extends SimpleImageLoadingListener {
			private final ImageView imageView;

			GridImageLoadingListener(ImageView imageView) {
				this.imageView = imageView;
			}

			public void onLoadingComplete(Bitmap loadedImage) {
				Animation anim = AnimationUtils.loadAnimation(
						ImagePickerActivity.this, R.anim.animation_type_a);
				imageView.setAnimation(anim);
				anim.start();
			}
		}
	}

	/**
	 * Base64-decodes the text, DES-decrypts it with a key built from the UTF-8 bytes of
	 * VideoEditActivity.name, and decodes the result with the platform default charset. If any of
	 * the caught key, cipher or encoding exceptions occurs, the stack trace is printed and the
	 * input string is returned unchanged.
	 */
	public static String decrypt(String text) {
		String txtView = text;

		try {

			DESKeySpec keySpec = new DESKeySpec(VideoEditActivity.name.getBytes("UTF8"));
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey key = keyFactory.generateSecret(keySpec);

			byte[] encryptedWithoutB64 = Base64.decode(txtView, Base64.DEFAULT);
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, key);
			byte[] plainTextPwdBytes = cipher.doFinal(encryptedWithoutB64);
			txtView = new String(plainTextPwdBytes);

		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		}
		return txtView;
	}
	
	
	/**
	 * Releases the ad view; mAdView stays null if ad setup threw before it was assigned.
	 */
	@Override
	protected void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}
	
	
	@Override
	protected void onStop() {
		// Stops the image loader's work while the activity is not visible.
		imageLoader.stop();
		super.onStop();
	}
	
	
	@Override
	public void onPause() {
		// Pause and resume are forwarded to the ad view so that it follows the activity's state.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}
}
