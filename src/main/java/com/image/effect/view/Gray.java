package com.image.effect.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

public class Gray extends Contrast {
	private final String filterName = "EarlyBird";

	/**
	 * Applies this filter to the specified image.
	 * 
	 * @param image
	 *            the original image.
	 * 
	 * @return the resulting image.
	 */
	public Bitmap applyFilter(Bitmap image) {
		// width, height and colorArray are shared fields that every step below overwrites, so the
		// steps must run in this order and on one thread at a time.
		width = image.getWidth();
		height = image.getHeight();
		colorArray = Adjust.bitmapToPixels(image);
		// Built before the chain below, which reassigns colorArray.
		Bitmap contrastedBitmap = maskAlpha(createVignette(), 100);
		Bitmap lomoisedBitmap = multiply(image, createBackground());
		lomoisedBitmap = fadeSaturation(lomoisedBitmap);
		lomoisedBitmap = scaleAndContrast(lomoisedBitmap);
		lomoisedBitmap = levels(lomoisedBitmap);
		// DARKEN keeps the darker of the two results in each channel.
		return blend(contrastedBitmap, sepia(lomoisedBitmap),
				PorterDuff.Mode.DARKEN);
	}

	private Bitmap createBackground() {
		Bitmap overlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		overlay.eraseColor(0xFFFCF3D6);
		return overlay;
	}

	private Bitmap multiply(Bitmap bitmap, Bitmap background) {
		// Canvas needs a mutable bitmap, and the copy also leaves image untouched.
		Bitmap resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		Paint paint = new Paint();

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		paint.setShader(new BitmapShader(background, Shader.TileMode.CLAMP,
				Shader.TileMode.CLAMP));

		Canvas canvas = new Canvas();
		canvas.setBitmap(resultBitmap);
		canvas.drawBitmap(bitmap, 0, 0, null);
		canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);

		return resultBitmap;
	}

	private Bitmap fadeSaturation(Bitmap bitmap) {
		colorArray = Adjust.bitmapToPixels(bitmap);

		Posterize posterize = new Posterize();

		posterize.setSaturationShift(-0.03f);
		posterize.setBrightnessShift(0.01f);
		colorArray = posterize.filterPixels(colorArray, width, height);

		// Assumes the bitmap is exactly width × height, since width is used as both stride and row width.
		return Bitmap.createBitmap(colorArray, 0, width, width, height,
				Bitmap.Config.ARGB_8888);
	}

	private Bitmap scaleAndContrast(Bitmap bitmap) {
		colorArray = Adjust.bitmapToPixels(bitmap);

		RedScale scale = new RedScale();

		scale.setMultiplier(1.2f);
		scale.setContrast(1.1f);
		colorArray = scale.filterPixels(colorArray, width, height);

		return Bitmap.createBitmap(colorArray, 0, width, width, height,
				Bitmap.Config.ARGB_8888);
	}

	private Bitmap levels(Bitmap bitmap) {
		colorArray = Adjust.bitmapToPixels(bitmap);

		Alpha fade = new Alpha();

		fade.setInputWhite(0.92f);
		fade.setInputBlack(0.086f);
		colorArray = fade.filterPixels(colorArray, width, height);

		return Bitmap.createBitmap(colorArray, 0, width, width, height,
				Bitmap.Config.ARGB_8888);
	}

}
