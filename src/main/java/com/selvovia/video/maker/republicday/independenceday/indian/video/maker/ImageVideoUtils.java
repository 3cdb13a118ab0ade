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
	public static String decodeImageFromString(String paramString, int paramInt1, int paramInt2, int maximumValue) throws FileNotFoundException, Exception {
		String str1 = null;
		Bitmap localBitmap = null;


		try {
			
			localBitmap = BitmapUtils.decodeSampledBitmap(BitmapUtils.readImageOptions(paramString), paramInt1, paramInt2);
			
			java.io.File localFile = new java.io.File(paramString);
			java.io.File localFile2 = localFile.getParentFile();

			if (!localFile2.exists())
				localFile2.mkdirs();

			str1 = localFile.getAbsolutePath();
			java.io.FileOutputStream localFileOutputStream = new java.io.FileOutputStream(localFile);
			
			// Overwrites the source file with the scaled JPEG
			localBitmap.compress(Bitmap.CompressFormat.JPEG, 80, localFileOutputStream);
			localFileOutputStream.flush();
			localFileOutputStream.close();
			localBitmap.recycle();

		} catch (Throwable e) {
			
			e.printStackTrace();
		}
		return str1 != null ? str1 : paramString;
	}
	
	/**
	 * Sample factor taken from the longer side. Example: 4000x3000 with paramInt1 = 1000 gives
	 * round(4.0) = 4. A square image uses the width branch.
	 */
	public static int encodeImageFromString(BitmapFactory.Options localOptions, int paramInt1, int paramInt2) {
		
		int i = localOptions.outHeight;
		int j = localOptions.outWidth;
		return j >= i ? Math.round((float) j / paramInt1) : Math.round((float) i / paramInt2);
	}

	/**
	 * Returns null when decoding throws.
	 */
	public static Bitmap encodeImageFromFile(int paramInt, Context paramContext) {
		
		Bitmap localBitmap = null;
		try {
			localBitmap = BitmapFactory.decodeResource(paramContext.getResources(), paramInt);
		} catch (Exception localException) {
		}
		return localBitmap;
	}
	
	/**
	 * Chooses a power-of-two sample size. Example: 4000x3000 with paramInt = 500 halves to
	 * 2000x1500, then 1000x750, and stops because 375 < 500, so it decodes at 1/4. Returns null if
	 * the file is missing or decoding throws.
	 */
	public static Bitmap encodeBitmapFromFile(File paramFile, int paramInt) {
		
		Object localObject=null;
		
		if ((paramFile != null) && (paramFile.exists())) {
			try {
				BitmapFactory.Options localOptions1 = new BitmapFactory.Options();
				localOptions1.inJustDecodeBounds = true;
				FileInputStream localInputStream1 = new FileInputStream(paramFile);
				BitmapFactory.decodeStream(localInputStream1, null, localOptions1);
				localInputStream1.close();
			
				int width = paramInt;

				int i = width;
				
				int j = localOptions1.outWidth;
				int k = localOptions1.outHeight;
				
				int l = 1;
				
				// Halve the sample size step by step while both sides stay at or above the requested size
				while ((j / 2 >= i) && (k / 2 >= i)) {
					j /= 2;
					k /= 2;
					l *= 2;
				}
				
				BitmapFactory.Options localOptions2 = new BitmapFactory.Options();
				localOptions2.inSampleSize = l;
				localOptions2.inTempStorage = new byte[1024];
				localOptions2.inPurgeable = true;
				
				FileInputStream localInputStream2 = new FileInputStream(paramFile);
				localObject = BitmapFactory.decodeStream(localInputStream2, null, localOptions2);
				localInputStream2.close();
								
			} catch (Throwable localThrowable) {
				
				// The failure is swallowed, so the method returns null.
				System.gc();
			}
		}
		return (Bitmap) localObject;
	}
	
	/**
	 * Copies a file, or a whole directory tree, to paramFile2. mkdir creates only one level, so
	 * the parent of paramFile2 must already exist.
	 */
	public static void encodeUri(File paramFile1, File paramFile2) throws IOException {
		
		if (paramFile1.isDirectory()) {
			
			if (!paramFile2.exists()) {
				paramFile2.mkdir();
			}
			String[] arrayOfString = paramFile1.list();
			for (int i = 0; i < paramFile1.listFiles().length; i++) {
				encodeUri(new File(paramFile1, arrayOfString[i]),new File(paramFile2, arrayOfString[i]));
			}
		} else {
			
			InputStream localInputStream = new FileInputStream(paramFile1);
			OutputStream localOutputStream = new FileOutputStream(paramFile2);
			byte[] arrayOfByte = new byte[1024];
			
			int n;
	        while((n = localInputStream.read(arrayOfByte))>0)
	        	
	            localOutputStream.write(arrayOfByte, 0, n);
	        
			localInputStream.close();
			localOutputStream.close();
		}
	}
	
	/**
	 * Copies one file byte for byte, overwriting paramFile2 if it exists.
	 */
	public static void decodeUri(File paramFile1, File paramFile2) throws IOException{
		
		InputStream localInputStream = new FileInputStream(paramFile1);
		OutputStream localOutputStream = new FileOutputStream(paramFile2);
		byte[] arrayOfByte  = new byte[1024];
		int n;
        while((n = localInputStream.read(arrayOfByte))>0)
            localOutputStream.write(arrayOfByte, 0, n);
        localInputStream.close();
		localOutputStream.close();
	}
	
	/**
	 * Formats milliseconds as [h:]m:ss, with minutes not zero-padded. Example: 3,725,000 gives
	 * "1:2:05" and 65,000 gives "1:05".
	 */
	public static String encodeFiles(long paramLong) {
		
		String str1 = "";
		int i = (int) (paramLong / 3600000L);
		int j = (int) (paramLong % 3600000L) / 60000;
		int k = (int) (paramLong % 3600000L % 60000L / 1000L);
		if (i > 0)
			str1 = i + ":";
		String str2;
		if (k < 10)
			str2 = "0" + k;
		else
			str2 = String.valueOf(k);
		return str1 + j + ":" + str2;
	}

}
