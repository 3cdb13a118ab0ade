/*
 * Static pixel helpers shared by the filters: clamping and range mapping, two kernel convolutions,
 * colour mixing, average and luminance, gradient and Bezier lookup tables, row copies and PNG
 * export. Pixel arrays are row-major, with (x, y) at y*width+x, and colours are packed as
 * 0xAARRGGBB.
 */
package com.image.effect.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class Sepia2 {

	/**
	 * Clamps value into the input range, then maps it linearly from minOutputRange onward with a
	 * step of |maxOutputRange-minOutputRange|/|max-min|.
	 * For example, 128 with 0..100 over 0..255 gives about 50.2.
	 */
	public static float mapRange(int value, int minOutputRange, int maxOutputRange,
			int minInputRange, int maxInputRange) {
		// Clamping first keeps the result inside the output range; 300 over 0..255 mapped to
		// 0..100 gives 255 and then 100.
		value = clamp(value, minInputRange, maxInputRange);
		float diff = distance(minOutputRange, maxOutputRange)
				/ distance(minInputRange, maxInputRange);
		return minOutputRange + ((value - minInputRange) * diff);
	}

	/* Gets the distance between two integer points. */
	public static float distance(int value1, int value2) {
		// The square root of a square is the absolute difference, so distance(255, 0) is 255 and
		// argument order does not matter.
		return (float) Math.sqrt(Math.pow(value2 - value1, 2));
	}

	/**
	 * When min exceeds max the result is always max.
	 */
	public static int clamp(int num, int min, int max) {
		return Math.min(max, Math.max(min, num));
	}

	public static int clampChannel(int value) {
		return Sepia2.clamp(value, 0x00, 0xFF);
	}

	/**
	 * Performs an image convolution on the given pixel array using the given
	 * 2D-convolution kernel.
	 */
	public static int[] convolve(int[] src, int height, int width, float[][] kern) {
		int[] dst = new int[src.length];
		int kernHeight = kern.length / 2;
		int kernWidth = kern[0].length / 2;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int dstLoc = (y * width) + x;
				float red = 0;
				float green = 0;
				float blue = 0;
				for (int kernY = -kernHeight; kernY <= kernHeight; kernY++) {
					for (int kernX = -kernWidth; kernX <= kernWidth; kernX++) {
						if (y + kernY < 0 || y + kernY >= height || x + kernX < 0 || x + kernX >= width) continue;
						float fac = kern[kernHeight + kernY][kernWidth + kernX];
						int srcLoc = ((y + kernY) * width) + (x + kernX);
						red += Color.red(src[srcLoc]) * fac;
						green += Color.green(src[srcLoc]) * fac;
						blue += Color.blue(src[srcLoc]) * fac;
					}
				}
				// Each channel sum is rounded and then clamped to 0..255, so a sum of 300.4 stores
				// 255.
				dst[dstLoc] = Color.argb(0xFF, Sepia2.clampChannel(Math.round(red)),
						Sepia2.clampChannel(Math.round(green)), Sepia2.clampChannel(Math.round(blue)));
			}
		}
		return dst;
	}
	
	/**
	 * The window's top-left is at (x-1, y-1) and the sum lands at (x, y), centring a 3x3 kernel;
	 * alpha is convolved too. Only x in 1..width-2 and y in 1..height-2 are written, so the border
	 * stays 0.
	 */
	public static Bitmap convolveBitmap(Bitmap b, float[][] kern) {
		Bitmap newBitmap = Bitmap.createBitmap(b.getWidth(), b.getHeight(),
				b.getConfig());

		int imageWidth = b.getWidth();
		int imageHeight = b.getHeight();

		int endx = imageWidth - 2;
		int endy = imageHeight - 2;

		int colorArray[] = new int[imageWidth * imageHeight];
		int resultArray[] = new int[imageWidth * imageHeight];
		int location = 0;

		b.getPixels(colorArray, 0, imageWidth, 0, 0, imageWidth, imageHeight);

		Bitmap resultBMP = Bitmap.createBitmap(imageWidth, imageHeight,
				Bitmap.Config.ARGB_8888);


		int width = kern.length;
		int height = kern[0].length;

		int kernalArray[][] = new int[width][height];

		// apply the kernel
		for (int x = 1; x <= endx; x++) {
			for (int y = 1; y <= endy; y++) {

				// Index of the window's top-left pixel; kernel rows step by imageWidth and kernel
				// columns by one.
				int start = (x - 1) + ((y - 1) * imageWidth);

				// copy the pixels under the kernel
				for (int h = 0; h < kernalArray.length; h++) {

					for (int w = 0; w < kernalArray[h].length; w++) {
						kernalArray[h][w] = colorArray[start + h * imageWidth + w];

					}
				}

				// These are ints, so each += of a float product is truncated toward zero at that
				// step, not once at the end.
				int resultRed = 0;
				int resultGreen = 0;
				int resultBlue = 0;
				int resultAlpha = 0;
				

				for (int z = 0; z < kernalArray.length; z++)
				{
					for (int zz = 0; zz < kernalArray[z].length; zz++)
					{

						resultAlpha += Color.alpha(kernalArray[z][zz])
								* kern[z][zz];

						resultRed += Color.red(kernalArray[z][zz]) * kern[z][zz];

						resultGreen += Color.green(kernalArray[z][zz])
								* kern[z][zz];

						resultBlue += Color.blue(kernalArray[z][zz])
								* kern[z][zz];
					}
				}

				
				//check alpha
				if(resultAlpha<0)
				{
					resultAlpha=0;
				}else if(resultAlpha>255)
				{
					resultAlpha=255;
				}
				
				
				//check red
				if(resultRed<0)
				{
					resultRed=0;
				}else if(resultRed>255)
				{
					resultRed=255;
				}

				//check green
				if(resultGreen<0)
				{
					resultGreen=0;
				}else if(resultGreen>255)
				{
					resultGreen=255;
				}
				//check blue
				if(resultBlue<0)
				{
					resultBlue=0;
				}else if(resultBlue>255)
				{
					resultBlue=255;
				}

				location = x + (y * imageWidth);
				resultArray[location] = Color.argb(resultAlpha, resultRed, resultGreen, resultBlue);

			}
		}

		resultBMP.setPixels(resultArray, 0, imageWidth, 0, 0, imageWidth,
				imageHeight);

		return resultBMP;
	}


	//Mix two integers. Useful for mixing color channels.
	public static int interpolate(float t, int start, int end) {
		return (int) (start + t * (end - start));
	}

	//Mix two colors channel by channel.
	public static int interpolateColor(float t, int color1, int color2) {
		float a = (color1 >> 24) & 0xFF;
		float r = (color1 >> 16) & 0xFF;
		float g = (color1 >> 8) & 0xFF;
		float b = color1 & 0xFF;

		float a2 = (color2 >> 24) & 0xFF;
		float r2 = (color2 >> 16) & 0xFF;
		float g2 = (color2 >> 8) & 0xFF;
		float b2 = color2 & 0xFF;

		a = interpolate(t, (int) a, (int) a2);
		r = interpolate(t, (int) r, (int) r2);
		g = interpolate(t, (int) g, (int) g2);
		b = interpolate(t, (int) b, (int) b2);

		return ((int) a << 24) | ((int) r << 16) | ((int) g << 8) | (int) b;
	}

	//Find the average of the three RGB values in a pixel.
	public static int average(int color) {
		// Alpha is ignored and the integer division truncates, so RGB 1, 1, 2 averages to 1.
		return (((color >> 16) & 0xFF) + ((color >> 8) & 0xFF) + (color & 0xFF)) / 3;
	}

	// Calculate the luminance of a pixel.
	public static int luminance(int r, int g, int b) {
		// The weights sum to 1, so inputs in 0..255 stay in 0..255; white gives 255.
		return Math.round(0.2126f * r + 0.7152f * g + 0.0722f * b);
	}

	public static int[] bitmapToPixels(Bitmap bmp) {
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		int[] pixelArray = new int[w * h];
		bmp.getPixels(pixelArray, 0, w, 0, 0, w, h);

		return pixelArray;
	}

	public static Bitmap pixelsToBitmap(int[] pixelArray, int w, int h) {
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bmp.setPixels(pixelArray, 0, w, 0, 0, w, h);

		return bmp;
	}

	/**
	 * Entries 0..127 run from color1 to color2 with t = i/127, reaching color2 exactly at 127.
	 * Entries 128..255 run from color2 toward color3 with t = (i-127)/128, so 128 uses t 1/128 and
	 * 255 gives color3.
	 */
	public static int[] gradientTable(int color1, int color2, int color3) {
		int[] lut = new int[256];

		// Draw the first half of the gradient
		for (int i = 0; i < 128; i++) {
			lut[i] = Sepia2
					.interpolateColor(i / (float) (127), color1, color2);
		}

		// Draw the second half of the gradient
		for (int i = 128; i < 256; i++) {
			lut[i] = Sepia2.interpolateColor((i + 1 - 128)
					/ (float) (128), color2, color3);
		}

		return lut;
	}

	// Build lookup table for single interpolated curve.
	static int[] bezierTable(PointF pt1, PointF pt2, PointF pt3, PointF pt4) {
		// Samples t = i/1024, so t never reaches 1, and writes each sample's y at index x. Later
		// samples overwrite earlier ones with the same x, and unhit indexes stay 0. Every x must
		// stay in 0..1023.
		int[] lut = new int[1024];

		for (int i = 0; i < lut.length; i++) {
			PointF ptResult = Sepia2.bezierPoint(i / 1024f, pt1, pt2, pt3, pt4);
			lut[(int) ptResult.x] = (int) ptResult.y;
		}

		return lut;
	}

	/**
	 * Cubic Bezier point at t (0..1): t=0 yields p4 and t=1 yields p1.
	 */
	static PointF bezierPoint(float t,
			PointF p1, PointF p2, PointF p3, PointF p4) {
		// The four weights sum to 1 for any t, since (t + (1 - t)) cubed expands to them.
		PointF result = new PointF();
		result.set(p1.x * Sepia2.endPointWeight(t) + p2.x
				* Sepia2.endControlWeight(t) + p3.x * Sepia2.startControlWeight(t) + p4.x
				* Sepia2.startPointWeight(t), p1.y * Sepia2.endPointWeight(t) + p2.y
				* Sepia2.endControlWeight(t) + p3.y * Sepia2.startControlWeight(t) + p4.y
				* Sepia2.startPointWeight(t));
		return result;
	}

	/**
	 * These are the cubic Bernstein terms: t cubed weights p1 and (1 - t) cubed weights p4, which
	 * is why t runs from p4 toward p1.
	 */
	static float endPointWeight(float t) {
		return (t * t * t);
	}

	static float endControlWeight(float t) {
		return (3 * t * t * (1 - t));
	}

	static float startControlWeight(float t) {
		return (3 * t * (1 - t) * (1 - t));
	}

	static float startPointWeight(float t) {
		return ((1 - t) * (1 - t) * (1 - t));
	}
	
	public static void setRow(int[] target, int y, int width, int[] data) {
		for (int i = 0; i < width; i++) {
			target[y * width + i] = data[i];
		}
	}

	/**
	 * Reverse of setRow: reads row y of target into data.
	 */
	public static void getRow(int[] target, int y, int width, int[] data) {
		for (int i = 0; i < width; i++) {
			data[i] = target[y * width + i];
		}
	}

	/**
	 * Writes keyword.png into a fixed folder on external storage, creating the folder if needed.
	 * Any exception is printed and gives false.
	 */
	public static boolean savePng(Bitmap bitmap, int width, int height, String keyword) {

		File externalPath = new File(Environment.getExternalStorageDirectory() + "/2131099712/");
		if (!externalPath.exists()) {
			externalPath.mkdirs();
		}

		boolean success = false;
		try {
			FileOutputStream out = new FileOutputStream(new File(externalPath, keyword + ".png"));
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
			} finally {
				out.close();
			}
			success = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return success;
	}

}
