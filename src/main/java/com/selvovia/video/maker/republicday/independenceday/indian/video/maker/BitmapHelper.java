/*
 * Bitmap decoding, scaling and cache-folder helpers. Most methods are static and open a file
 * twice: first only to read its bounds, then to decode with a sample size worked out from those
 * bounds. decodeUpright also reads the EXIF orientation through getPathFromUri and rotates the
 * result. Instances hold a Context and a cache folder, which ClearCacheTask empties on a
 * background thread. decodeSampledBitmap holds the class lock, so calls to it from different
 * threads run one at a time.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Bitmap utility class
 */
public class BitmapHelper
{

	public interface ImageLoaderListener
	{
		void onComplete(Bitmap bitmap);

		void onError();
	}

	/**
	 * Static, so it is shared by every instance and by any code that reaches it.
	 */
	public static Bitmap mbitmap1;
	private Context context;
	/**
	 * Values are weak references, so a bitmap can be collected while its key stays, and get() then
	 * returns null.
	 */
	public static HashMap<String, WeakReference<Bitmap>> hashMap1 = new HashMap<String, WeakReference<Bitmap>>();

	private File cacheDir;
	private short bufferSize;

	/**
	 * Chooses the cache directory from the external storage state and creates it if absent.
	 * ClearCacheTask empties it.
	 */
	public BitmapHelper(Context context, short bufferSize)
	{
		this.bufferSize = bufferSize;
		this.context = context;

		// The cache folder is "slide_show" on external storage when it is mounted, and otherwise
		// the app's internal cache directory.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			cacheDir = new File(Environment.getExternalStorageDirectory(), "slide_show");
		}
		else
		{
			cacheDir = context.getCacheDir();
		}

		if (!cacheDir.exists())
		{
			cacheDir.mkdirs();
		}
	}

	/**
	 * Decodes at full size as ARGB_8888, with no sampling; the boolean argument is not read.
	 */
	public Bitmap decodeArgb8888(String path, boolean unused) {
		File file = new File(path);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}
	private Bitmap decodeUpright(File file) throws IOException
	{

		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		FileInputStream boundsStream = new FileInputStream(file);
		BitmapFactory.decodeStream(boundsStream, null, bounds);
		boundsStream.close();
		int sampleSize = 1;
		// The sample is a power of two near 1000 over the longer side. For a 4000-pixel side,
		// log(0.25)/log(0.5) = 2 gives 4; for a 1500-pixel side, 0.585 rounds to 1 and gives 2.
		if (bounds.outHeight > 1000 || bounds.outWidth > 1000)
		{
			sampleSize = (int) Math
					.pow(2d, (int) Math.round(Math.log(1000  / (double) Math.max(bounds.outHeight , bounds.outWidth)) / Math.log(0.5d)));

		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		FileInputStream inputStream = new FileInputStream(file);
		Bitmap scaledBitmap = BitmapFactory.decodeStream(inputStream, null, options);
		inputStream.close();
		int rotate = 0;
		try
		{
			ExifInterface exif = new ExifInterface(getPathFromUri(Uri.fromFile(file)));
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

			switch (orientation)
			{
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotate = 270;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotate = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotate = 90;
					break;
			}
		}
		catch (IOException e)
		{
		}
		// Only 90, 180 and 270 degrees rotate; the sampled source is recycled because createBitmap
		// returned a new rotated copy.
		if (rotate != 0)
		{
			Matrix matrix = new Matrix();
			matrix.postRotate(rotate);
			Bitmap rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(),
					scaledBitmap.getHeight(), matrix, true);
			scaledBitmap.recycle();
			scaledBitmap = rotatedBitmap;
		}
		return scaledBitmap;
	}
	private String getPathFromUri(Uri uri)
	{
		Cursor cursor = context.getContentResolver().query(uri, null, null,
				null, null);
		String path;
		// Without a cursor the URI's own path is used; otherwise the DATA column of the first row
		// is read.
		if (cursor == null)
		{
			path = uri.getPath();
		}
		else
		{
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
			path = cursor.getString(columnIndex);
		}
		return path;
	}
	/**
	 * Both sides become (int) width, so the aspect ratio is not kept; an OutOfMemoryError returns
	 * the input bitmap unscaled.
	 */
	public static Bitmap scaleToSquare(Bitmap bitmap, float width, boolean filter)
	{
		try
		{
			return Bitmap.createScaledBitmap(bitmap, (int) width, (int) width, filter);
		}
		catch (OutOfMemoryError e)
		{
			e.printStackTrace();
		}
		return bitmap;
	}

	public void clearCache()
	{
		new ClearCacheTask().execute();
	}

	/**
	 * Decoding Bitmap
	 * 
	 * @param file
	 *            Source to be decoded
	 * @param maxSize
	 *            Maximum size
	 * @return Bitmap otherwise null if the file is not found
	 */
	public static Bitmap decodeWithMaxSize(File file, short maxSize)
	{
		// Stays null when the file can't be opened, since both IOExceptions are swallowed.
		Bitmap bitmap = null;
		// Decode image size
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		try
		{
			FileInputStream boundsStream = new FileInputStream(file);
			BitmapFactory.decodeStream(boundsStream, null, options);
			boundsStream.close();
		}
		catch (IOException e)
		{
		}

		// Find the correct scale value.
		int scale = sampleSizeForMaxSize(options, maxSize);

		// Decode with options.inSampleSize
		options.inSampleSize = scale;
		// A 1024-byte scratch buffer that the decoder uses during decoding.
		options.inTempStorage = new byte[1024];
		options.inJustDecodeBounds = false;

		try
		{
			FileInputStream inputStream = new FileInputStream(file);
			bitmap = BitmapFactory.decodeStream(inputStream, null, options);
			inputStream.close();
		}
		catch (IOException e)
		{
		}

		return bitmap;

	}
	// reduce the size of the out image
	public static int sampleSizeForMaxSize(BitmapFactory.Options options, short maxSize)
	{
		// Sides are cast to short before comparing. The divisor is the shorter side: 3000x2000
		// with maxSize 1000 gives round(2000/1000) = 2, and any image with both sides at most
		// maxSize gives 1.
		short height = (short) options.outHeight;
		short width = (short) options.outWidth;
		return (height > maxSize || width > maxSize) ? (width > height) ? Math.round((float) height / (float) maxSize)
				: Math.round((float) width / (float) maxSize) : 1;
	}
	/**
	 * Deletes only the direct entries of cacheDir; File.delete fails on a non-empty subfolder and
	 * the result is ignored.
	 */
	public class ClearCacheTask extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected Void doInBackground(Void... params)
		{
			File[] files = cacheDir.listFiles();
			// listFiles returns null when cacheDir is missing or unreadable, so the task then does
			// nothing.
			if (files == null)
			{
				return null;
			}
			for (File file : files)
			{
				file.delete();
			}
			return null;
		}
	}

	/**
	 * Copies in fixed 1024-byte chunks until read returns -1; any exception ends the copy
	 * silently, and neither stream is closed here.
	 */
	public void copyStream(InputStream is, OutputStream os)
	{
		try
		{
			byte[] buffer = new byte[1024];
			while (true)
			{
				int read = is.read(buffer, 0, 1024);
				if (read == -1)
				{
					break;
				}
				os.write(buffer, 0, read);

			}
		}
		catch (Exception e)
		{
		}
	}

	public static synchronized Bitmap decodeSampledBitmap(String path, int width, int height)
	{
		Bitmap bitmap;

		// A static synchronized method already locks BitmapHelper.class; this block takes the same
		// reentrant lock again.
		synchronized (BitmapHelper.class)
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;

			BitmapFactory.decodeFile(path, options);

			options.inSampleSize = calculateInSampleSize(options, width, height);
			options.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFile(path, options);
		}
		return bitmap;
	}

	/**
	 * The sample starts from a side ratio and grows until the sampled pixel count is at most
	 * 2*w*h. Example: a 4000x3000 image with w=h=1000 starts at round(3000/1000) = 3. Then
	 * 12,000,000/9 ≈ 1.33M ≤ 2M, so it returns 3.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int w, int h)
	{
		int imageHeight = options.outHeight;
		int imageWidth = options.outWidth;

		// When both sides fit within w and h, 1 is returned with no sampling.
		if (imageHeight > h || imageWidth > w)
		{
			int sampleSize;
			// The starting ratio uses the shorter side against its matching target, so the sample
			// never starts above what that side allows.
			if (imageWidth > imageHeight)
			{
				sampleSize = Math.round((float) imageHeight / (float) h);
			}
			else
			{
				sampleSize = Math.round((float) imageWidth / (float) w);
			}
			float total = imageHeight * imageWidth;
			while (total / (sampleSize * sampleSize) > w * h * 2)
			{
				sampleSize++;
			}
			return sampleSize;
		}
		return 1;
	}
}
