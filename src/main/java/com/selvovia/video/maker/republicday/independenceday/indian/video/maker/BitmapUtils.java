package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Sampled decoding in two steps: read an image file's bounds, then decode it scaled down to about
 * the size asked for.
 */
public class BitmapUtils {

	/**
	 * An image file's path with its bounds (outWidth, outHeight) read.
	 */
	public static class ImageOptions {
		public final String path;
		public final BitmapFactory.Options options = new BitmapFactory.Options();

		ImageOptions(String path) {
			this.path = path;
		}
	}

	/**
	 * Reads only the bounds of the image at path. For a missing or unreadable file they stay -1.
	 */
	public static ImageOptions readImageOptions(String path) {
		ImageOptions imageOptions = new ImageOptions(path);
		imageOptions.options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, imageOptions.options);
		return imageOptions;
	}

	/**
	 * Decodes the image with the sample size BitmapHelper.calculateInSampleSize picks for width x
	 * height. Returns null when the file cannot be decoded.
	 */
	public static Bitmap decodeSampledBitmap(ImageOptions imageOptions, int width, int height) {
		BitmapFactory.Options options = imageOptions.options;
		options.inSampleSize = BitmapHelper.calculateInSampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(imageOptions.path, options);
	}
}
