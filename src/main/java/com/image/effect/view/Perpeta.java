/*
 * Standalone pixel filters on Android Bitmaps. Each reads the source and writes into a newly
 * created ARGB_8888 bitmap of the same size, and none writes to the source. sepia rewrites a bulk
 * int array, grayscale draws the source through a ColorMatrix paint on a Canvas, and the tint
 * family reduces each pixel to gray and then reads and writes it one call at a time. No state is
 * shared between calls.
 */
package com.image.effect.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class Perpeta
{
	/**
	 * Reads every pixel with one getPixels call into a width*height int array, rewrites the array
	 * in place and copies it into a new bitmap with one setPixels call. At four bytes per pixel
	 * for both the array and the ARGB_8888 output, large images can raise the declared
	 * OutOfMemoryError.
	 */
	public static Bitmap sepia(Bitmap source) throws OutOfMemoryError {
	    //get image size
	    int width = source.getWidth();
	    int height = source.getHeight();
	    int[] pixels = new int[width * height];
	    //get pixel array from source
	    source.getPixels(pixels, 0, width, 0, 0, width, height);
	    int R, G, B, A, index = 0;
	    //iteration through pixel
	    for(int y = 0; y < height; ++y) {
	        for(int x = 0; x < width; ++x) {
	            index = y * width + x;
	            A = Color.alpha(pixels[index]);
	            R = Color.red(pixels[index]);
	            G = Color.green(pixels[index]);
	            B = Color.blue(pixels[index]);
	            // sepia weights, all computed from the original channels
	            int sepiaR = (int)(0.393 * R + 0.769 * G + 0.189 * B);
	            int sepiaG = (int)(0.349 * R + 0.686 * G + 0.168 * B);
	            int sepiaB = (int)(0.272 * R + 0.534 * G + 0.131 * B);
	            // No lower clamp is needed because every weight and channel is non-negative. For a
	            // gray pixel of 200: R = 270, clamped to 255; G = 240; B = 187.
	            R = sepiaR > 255 ? 255 : sepiaR;
	            G = sepiaG > 255 ? 255 : sepiaG;
	            B = sepiaB > 255 ? 255 : sepiaB;

	            pixels[y * width + x] = Color.argb(A, R, G, B);
	            
	        }
	    }


	    Bitmap outBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	    //set changed pixels to output image
	    outBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
	    return outBitmap;
	} 
	public static Bitmap grayscale(Bitmap source)
	{
		Bitmap newBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ColorMatrix colorMatrix = new ColorMatrix();
		// setSaturation(0) makes the matrix map each colour to a weighted gray and leave alpha
		// unchanged. Drawing at 0,0 onto a canvas of the same size covers every pixel of the new
		// bitmap.
		colorMatrix.setSaturation(0);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(colorMatrix);
		paint.setColorFilter(f);
		canvas.drawBitmap(source, 0, 0, paint);
		return newBitmap;
	}
	public static Bitmap tintGreen(Bitmap img)
	  {
	      return tint(img, 40, 0.88, 2.45, 1.43);
	  }
	  public static Bitmap tintRed(Bitmap img)
	  {
	      // The presets differ only in their channel factors, each multiplied by Depth 40. For
	      // tintRed that adds 60 to red, 24 to green and 4.8 to blue; the int cast truncates that
	      // last addition to 4.
	      return tint(img, 40, 1.5, 0.60, 0.12);
	  } 
	  public static Bitmap tintBlue(Bitmap img)
	  {
	      return tint(img, 40, 1.2, 0.87, 2.1);
	  }
	  public static Bitmap tint(Bitmap FromImage, int Depth, double RedK, double GreenK, double BlueK)
	  {
	      // Tints the grayscale image by adding Depth scaled by each channel factor
	      int w = FromImage.getWidth();
	      int h = FromImage.getHeight();
	      Bitmap newImage = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	      int alpha, R, G, B;
	      int level = Depth;
	      // x is the outer loop and y the inner, with one getPixel and one setPixel call for each
	      // pixel, rather than the bulk array used in sepia.
	      for (int x = 0; x < w; x++)
	      {
	          for (int y = 0; y < h; y++)
	          {
	              int color = FromImage.getPixel(x, y);
	              alpha = Color.alpha(color);
	              R = Color.red(color);
	              G = Color.green(color);
	              B = Color.blue(color);
	              int gray = (int)(0.3 * R + 0.59 * G + 0.11 * B);
	              R = G = B = gray;
	              // Only the upper bound is clamped, which relies on non-negative Depth and
	              // factors. With tintGreen and gray 200: R = 235, G = 298 clamped to 255, B
	              // = 257 clamped to 255.
	              R = (int)(R + level * RedK);
	              if (R > 255) { R = 255; }
	              G = (int)(G + level * GreenK);
	              if (G > 255) { G = 255; }
	              B = (int)(B + level * BlueK);
	              if (B > 255) { B = 255; }
	              newImage.setPixel(x, y, Color.argb(alpha, R, G, B));
	          }
	      }
	      return newImage;
	  }
}
