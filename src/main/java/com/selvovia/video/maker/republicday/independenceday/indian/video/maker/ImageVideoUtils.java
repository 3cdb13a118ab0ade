package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.SparseBooleanArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@SuppressLint("DefaultLocale")
public class ImageVideoUtils{
	
	
	public static final String pickedImagesKey = "pickedImagesKey";
	public static final int defaultImageSize = 144;
	public static final int defaultFactor = 2;
	public static final String tempPhotoName = "temp_photo.jpg";
	/**
	 * Starts as the four-letter text "null", not a null reference, so a null check cannot tell the
	 * unset state.
	 */
	public static String currentPath = "null";
	public static SparseBooleanArray selectedImages = new SparseBooleanArray();
	/**
	 * Both paths are built once, when the class loads, from the external storage root.
	 */
	public static File outputFolder = new File(Environment
			.getExternalStorageDirectory().getAbsoluteFile() + "/ImageToVideo");
	public static final String rootDir = Environment
			.getExternalStorageDirectory().getAbsolutePath() + File.separator
			+ "ImageToVideo/";
	public static final String tempDir = rootDir + ".temp/";
	public static final String allVideosDir = rootDir + ".AllVideos/";

	
	/**
	 * Scales the image and writes it back as JPEG quality 80 over the same path. Returns that
	 * path, or the input path when anything throws; every Throwable is caught and only printed.
	 */
	public static String scaleImageFile(String path, int width, int height, int maximumValue) throws FileNotFoundException, Exception {
		String savedPath = null;
		Bitmap bitmap = null;


		try {
			
			bitmap = BitmapUtils.decodeSampledBitmap(BitmapUtils.readImageOptions(path), width, height);
			
			File file = new File(path);
			File parentDir = file.getParentFile();

			if (!parentDir.exists())
				parentDir.mkdirs();

			savedPath = file.getAbsolutePath();
			FileOutputStream outputStream = new FileOutputStream(file);
			
			// Overwrites the source file with the scaled JPEG
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
			outputStream.flush();
			outputStream.close();
			bitmap.recycle();

		} catch (Throwable e) {
			
			e.printStackTrace();
		}
		return savedPath != null ? savedPath : path;
	}
	
	/**
	 * Sample factor taken from the longer side. Example: 4000x3000 with width = 1000 gives
	 * round(4.0) = 4. A square image uses the width branch.
	 */
	public static int calculateSampleFactor(BitmapFactory.Options options, int width, int height) {
		
		int imageHeight = options.outHeight;
		int imageWidth = options.outWidth;
		return imageWidth >= imageHeight ? Math.round((float) imageWidth / width) : Math.round((float) imageHeight / height);
	}

	/**
	 * Returns null when decoding throws.
	 */
	public static Bitmap decodeResource(int resId, Context context) {
		
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		} catch (Exception e) {
		}
		return bitmap;
	}
	
	/**
	 * Chooses a power-of-two sample size. Example: 4000x3000 with minSize = 500 halves to
	 * 2000x1500, then 1000x750, and stops because 375 < 500, so it decodes at 1/4. Returns null if
	 * the file is missing or decoding throws.
	 */
	public static Bitmap decodeWithMinSize(File file, int minSize) {
		
		Bitmap bitmap=null;
		
		if ((file != null) && (file.exists())) {
			try {
				BitmapFactory.Options bounds = new BitmapFactory.Options();
				bounds.inJustDecodeBounds = true;
				FileInputStream boundsStream = new FileInputStream(file);
				BitmapFactory.decodeStream(boundsStream, null, bounds);
				boundsStream.close();
				
				int width = bounds.outWidth;
				int height = bounds.outHeight;
				
				int sampleSize = 1;
				
				// Double the sample size step by step while both halved sides stay at or above the requested size
				while ((width / 2 >= minSize) && (height / 2 >= minSize)) {
					width /= 2;
					height /= 2;
					sampleSize *= 2;
				}
				
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = sampleSize;
				options.inTempStorage = new byte[1024];
				options.inPurgeable = true;
				
				FileInputStream inputStream = new FileInputStream(file);
				bitmap = BitmapFactory.decodeStream(inputStream, null, options);
				inputStream.close();
								
			} catch (Throwable e) {
				
				// The failure is swallowed, so the method returns null.
				System.gc();
			}
		}
		return bitmap;
	}
	
	/**
	 * Copies a file, or a whole directory tree, to target. mkdir creates only one level, so
	 * the parent of target must already exist.
	 */
	public static void copyRecursive(File source, File target) throws IOException {
		
		if (source.isDirectory()) {
			
			if (!target.exists()) {
				target.mkdir();
			}
			String[] names = source.list();
			for (int i = 0; i < source.listFiles().length; i++) {
				copyRecursive(new File(source, names[i]),new File(target, names[i]));
			}
		} else {
			
			InputStream inputStream = new FileInputStream(source);
			OutputStream outputStream = new FileOutputStream(target);
			byte[] buffer = new byte[1024];
			
			int n;
	        while((n = inputStream.read(buffer))>0)
	        	
	            outputStream.write(buffer, 0, n);
	        
			inputStream.close();
			outputStream.close();
		}
	}
	
	/**
	 * Copies one file byte for byte, overwriting target if it exists.
	 */
	public static void copyFile(File source, File target) throws IOException{
		
		InputStream inputStream = new FileInputStream(source);
		OutputStream outputStream = new FileOutputStream(target);
		byte[] buffer  = new byte[1024];
		int n;
        while((n = inputStream.read(buffer))>0)
            outputStream.write(buffer, 0, n);
        inputStream.close();
		outputStream.close();
	}
	
	/**
	 * Formats milliseconds as [h:]m:ss, with minutes not zero-padded. Example: 3,725,000 gives
	 * "1:2:05" and 65,000 gives "1:05".
	 */
	public static String formatDuration(long millis) {
		
		String hoursText = "";
		int hours = (int) (millis / 3600000L);
		int minutes = (int) (millis % 3600000L) / 60000;
		int seconds = (int) (millis % 3600000L % 60000L / 1000L);
		if (hours > 0)
			hoursText = hours + ":";
		String secondsText;
		if (seconds < 10)
			secondsText = "0" + seconds;
		else
			secondsText = String.valueOf(seconds);
		return hoursText + minutes + ":" + secondsText;
	}

}
