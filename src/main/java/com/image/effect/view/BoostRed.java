package com.image.effect.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Build;

public class BoostRed extends Contrast {

    public BoostRed() {
        super();
    }

    /**
     * width and height must be set first, because both helpers use them to rebuild bitmaps.
     * Arguments evaluate left to right, so the grayscale copy is built before the curve version,
     * and each overwrites colorArray.
     */
    public Bitmap applyFilter(Bitmap bitmap) {
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        return overlay(toGrayscale(bitmap), applyCurves(bitmap));
    }

    private Bitmap applyCurves(Bitmap bitmap) {

        colorArray = Adjust.bitmapToPixels(bitmap);
        EarlyBird2 filter = new EarlyBird2();
        Pop2[] cs = new Pop2[3];
        Pop2 redCurve = new Pop2();
        Pop2 greenCurve = new Pop2();
        Pop2 blueCurve = new Pop2();
        cs[0] = redCurve;
        cs[1] = greenCurve;
        cs[2] = blueCurve;
        // Points are given on a 0..255 scale and normalised to 0..1. Since * 100 / 255 / 100
        // equals / 255, 47 becomes 0.184.
        redCurve.yValues = new float[]{0f, 47, 206, 255};
        redCurve.xValues = new float[]{0f, 62, 189, 255};
        for (int i = 0; i < redCurve.xValues.length; i++) {
            redCurve.xValues[i] = redCurve.xValues[i] * 100 / 255 / 100;
            redCurve.yValues[i] = redCurve.yValues[i] * 100 / 255 / 100;
        }

        greenCurve.yValues = new float[]{0f, 61, 199, 255};
        greenCurve.xValues = new float[]{0f, 75, 187, 255};
        for (int i = 0; i < greenCurve.xValues.length; i++) {
            greenCurve.xValues[i] = greenCurve.xValues[i] * 100 / 255 / 100;
            greenCurve.yValues[i] = greenCurve.yValues[i] * 100 / 255 / 100;
        }

        blueCurve.yValues = new float[]{0f, 66, 191, 255};
        blueCurve.xValues = new float[]{0f, 58, 200, 255};
        for (int i = 0; i < blueCurve.xValues.length; i++) {

            blueCurve.xValues[i] = blueCurve.xValues[i] * 100 / 255 / 100;
            blueCurve.yValues[i] = blueCurve.yValues[i] * 100 / 255 / 100;
        }
        filter.setCurves(cs);
        colorArray = filter.filterPixels(colorArray, width, height);
        Bitmap bmp = Bitmap.createBitmap(colorArray, 0, width, width, height,
                Bitmap.Config.ARGB_8888);
        return bmp;
    }

    private Bitmap toGrayscale(Bitmap bitmap) {
        // Pixels are read from a mutable ARGB_8888 copy, not from the input bitmap.
        Bitmap cpy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Sharpen filter = new Sharpen();
        colorArray = Adjust.bitmapToPixels(cpy);
        colorArray = filter.filterPixels(colorArray, width, height);
        Bitmap bmp = Bitmap.createBitmap(colorArray, 0, width, width, height,
                Bitmap.Config.ARGB_8888);
        return bmp;
    }

    @SuppressLint("NewApi")
    protected Bitmap overlay(Bitmap src, Bitmap base) {

        // The result is drawn on a copy of the curve-adjusted image; src is the grayscale one.
        Bitmap bmOverlay = base.copy(Bitmap.Config.ARGB_8888, true);

        Paint paint = new Paint();

        PorterDuff.Mode mode;
        // OVERLAY exists only from Honeycomb on; older versions fall back to MULTIPLY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mode = PorterDuff.Mode.OVERLAY;
        } else {
            mode = PorterDuff.Mode.MULTIPLY;
        }

        paint.setXfermode(new PorterDuffXfermode(mode));

        // CLAMP only matters if src is smaller than base, and applyFilter passes two bitmaps of
        // equal size.
        BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
        paint.setShader(shader);

        Canvas comboImage = new Canvas();

        comboImage.setBitmap(bmOverlay);
        // base is redrawn onto its own copy, then the shader rectangle blends src over the full
        // area using the chosen mode.
        comboImage.drawBitmap(base, 0, 0, null);
        comboImage.drawRect(0, 0, base.getWidth(), base.getHeight(), paint);

        return bmOverlay;
    }

}
