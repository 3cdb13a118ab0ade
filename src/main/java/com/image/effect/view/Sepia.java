/*
 * Produces a toned image by reading the source pixels, passing them through three per-channel tone
 * curves, and blending a vignette from createVignette over the curved bitmap. The inherited fields
 * width, height, colorArray and sourceBitmap are set in that order before createVignette and blend
 * are called. createSepiaCurves builds the curve object from control points given on a 0..255
 * scale and rescaled to 0..1.
 */
package com.image.effect.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Build;

public class Sepia extends Contrast {
	
	private final String label = "Amaro";
	
	@SuppressLint("NewApi")
	public Bitmap applyFilter(Bitmap src) {
		
		width = src.getWidth();
		height = src.getHeight();
		colorArray = Adjust.bitmapToPixels(src);
		colorArray = createSepiaCurves().filterPixels(colorArray, width, height);
		// sourceBitmap holds the curve-mapped pixels that are later blended with the bitmap from
		// createVignette.
		sourceBitmap = Bitmap.createBitmap(colorArray, 0, width, width, height, Bitmap.Config.ARGB_8888);
		
		Bitmap vignette = createVignette();
		PorterDuff.Mode mode;
		// PorterDuff.Mode.OVERLAY exists only from API 11 (Honeycomb), so older devices use
		// MULTIPLY instead; the SuppressLint on applyFilter covers this check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { mode = PorterDuff.Mode.OVERLAY;}
		else mode= PorterDuff.Mode.MULTIPLY;
		return blend(vignette, sourceBitmap, mode);
	}
	
	private EarlyBird2 createSepiaCurves() {
		// Create an Amaro curve by specifying the individual RGB channels.
		EarlyBird2 tone = new EarlyBird2();
		// Three curves, one per channel, handed to setCurves in index order.
		Pop2[] rgb = new Pop2[3];
		rgb[0] = new Pop2();
		rgb[1] = new Pop2();
		rgb[2] = new Pop2();

		// Each channel's xValues and yValues must have the same length, because the loop
		// below indexes both by xValues's length.
		rgb[0].yValues = new float[] { 26f , 43f , 64f , 114f , 148f , 177f , 193f , 202f , 208f , 218f , 229f , 241f , 251f};
		rgb[0].xValues = new float[] { 0f , 15f , 32f , 65f , 83f , 109f , 127f , 146f , 170f , 195f , 215f , 234f , 255f};
		for (int i = 0; i < rgb[0].xValues.length; i++) {
			// Multiplying by 100 and then dividing by 255 and by 100 works out to dividing by 255
			// in float, so 255 becomes 1.0 and 128 about 0.502.
			rgb[0].xValues[i] = ((rgb[0].xValues[i] * 100 / 255) / 100);
			rgb[0].yValues[i] = ((rgb[0].yValues[i] * 100 / 255) / 100);
		}

		rgb[1].yValues = new float[] { 0f , 32f , 72f , 123f , 147f , 188f , 205f , 210f , 222f , 224f , 235f , 246f , 255f};
		rgb[1].xValues = new float[] { 0f , 26f , 49f , 72f , 89f , 115f , 147f , 160f , 177f , 189f , 215f , 234f , 255f};
		for (int i = 0; i < rgb[1].xValues.length; i++) {
			rgb[1].xValues[i] = ((rgb[1].xValues[i] * 100 / 255) / 100);
			rgb[1].yValues[i] = ((rgb[1].yValues[i] * 100 / 255) / 100);
		}

		rgb[2].yValues = new float[] { 29f , 72f , 124f , 147f , 162f , 175f , 184f , 189f , 195f , 203f , 216f , 237f , 247f};
		rgb[2].xValues = new float[] { 1f , 30f , 57f , 74f , 87f , 108f , 130f , 152f , 172f , 187f , 215f , 239f , 255f};
		for (int i = 0; i < rgb[2].xValues.length; i++) {
			rgb[2].xValues[i] = ((rgb[2].xValues[i] * 100 / 255) / 100);
			rgb[2].yValues[i] = ((rgb[2].yValues[i] * 100 / 255) / 100);
		}

		tone.setCurves(rgb);
		return tone;
	}
}
