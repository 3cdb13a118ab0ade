/*
 * Static helpers that convert between dp and pixels, render a drawable into a new ARGB_8888
 * bitmap, copy a bitmap's pixels into a row-major ARGB int array, and read a resource image's
 * width or height without decoding its pixels. drawableToPixels chains drawableToBitmap with the
 * same getPixels read that bitmapToPixels performs.
 */
package com.image.effect.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class Adjust {

    public static int dpToPx(float dp, Context context) {
        Resources r = context.getResources();
        // applyDimension multiplies dp by the display density, and the int cast truncates rather
        // than rounds: 7 dp at density 1.5 gives 10.5, which becomes 10 px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return px;
    }

    /**
     * This is the inverse of dpToPx with no rounding: 30 px at density 2.0 gives 15.0 dp.
     */
    public static float pxToDp(int px, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (px / scale);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // The intrinsic size is used as is, and createBitmap requires both width and height to be
        // positive.
        Bitmap mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);

        // A drawable paints only inside its bounds, so the bounds are set to the full bitmap
        // before drawing.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return mBitmap;
    }

    /**
     * converts a drawable to color array(ARGB format)
     */
    public static int[] drawableToPixels(Drawable drawable) {
        Bitmap mBitmap = drawableToBitmap(drawable);
        final int w = mBitmap.getWidth();
        final int h = mBitmap.getHeight();

        int[] pixels = new int[w * h];
        // Passing w as the stride packs the rows with no gaps, so pixel (x, y) lands at index y *
        // w + x.
        mBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return pixels;
    }

    /**
     * converts a bitmap to color array(ARGB format)
     */
    public static int[] bitmapToPixels(Bitmap bitmap) {
        final int w = bitmap.getWidth();
        final int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return pixels;
    }

    public static int resourceWidth(Resources resources, int resId) {
        int width = 0;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With this flag, decodeResource reads only the image header and fills outWidth and
            // outHeight without allocating pixel memory.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, resId, options);
            // An exception in the try block leaves width at its initial 0.
            width = options.outWidth;// 获得图片的宽
        } catch (Exception e) {

        }
        return (width);

    }

    public static int resourceHeight(Resources resources, int resId) {
        int h = 0;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Uses the same header-only decode as resourceWidth and returns 0 on exception.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, resId, options);
            h = options.outHeight;// 获得图片的高
        } catch (Exception e) {

        }
        return (h);

    }

}
