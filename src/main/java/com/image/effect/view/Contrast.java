package com.image.effect.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

public class Contrast {

    protected Bitmap sourceBitmap;
    protected int width, height;
    protected int[] colorArray;
    /**
     * Creates a radial gradient overlay, gray in the center and black at the edge.
     */

    protected Bitmap createVignette(){

        // Radial gradient from gray in the center to black at the edge

        RadialGradient radialGradient = new RadialGradient(width/2, height/2, width/2,
                Color.GRAY, Color.BLACK, Shader.TileMode.CLAMP);

        Paint radialPaint = new Paint();
        radialPaint.setDither(true);
        radialPaint.setShader(radialGradient);

        // The gradient's radius is half the width, so on a tall bitmap the top and bottom bands
        // get the clamped edge color, black.
        Bitmap overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlayBitmap);
        canvas.drawColor(255);
        canvas.drawRect(new Rect(0, 0, width, height), radialPaint);

        return overlayBitmap;
    }

    // -- Sepia filter

    public Bitmap sepia(Bitmap sourceBitmap) {

        ColorMatrix sepiaMatrix = new ColorMatrix();

        // White (255,255,255) gives R = 1.351*255, clamped to 255, and B = 0.937*255, about 239.
        // The alpha row halves opacity, so 255 becomes about 127.
        float[] mat = new float[]
                {
                        .393f, .769f, .189f, 0, 0,
                        .349f, .686f, .168f, 0, 0,
                        .272f, .534f, .131f, 0, 0,
                        0, 0, 0, .5f, 0,
                        0, 0, 0, 0, 0.5f,
                };

        sepiaMatrix.set(mat);

        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(sepiaMatrix);

        Bitmap tmpBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);

        Paint paint = new Paint();
        paint.setColorFilter(colorFilter);

        Canvas myCanvas = new Canvas(tmpBitmap);
        // Drawing the copy onto itself applies the filter in place; the source bitmap is left
        // unchanged.
        myCanvas.drawBitmap(tmpBitmap, 0, 0, paint);

        return tmpBitmap;
    }

    // -- Blend with the given mode

    protected Bitmap blend( Bitmap blend, Bitmap sourceBitmap, PorterDuff.Mode mode){

        Bitmap tempBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);

        Paint pain = new Paint();
        pain.setXfermode(new PorterDuffXfermode(mode));

        // CLAMP stretches the blend bitmap's edge pixels when it is smaller than the source.
        pain.setShader(new BitmapShader(blend,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        Canvas newCanvas = new Canvas();
        newCanvas.setBitmap(tempBitmap);
        // The source is drawn first so the blend mode combines the blend shader with the source's
        // pixels.
        newCanvas.drawBitmap(sourceBitmap, 0, 0, null);
        newCanvas.drawRect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), pain);
        return tempBitmap;
    }

    // -- Alpha mask

    protected Bitmap maskAlpha(Bitmap sourceBitmap, Integer alpha){

        // Create new bitmap, which will be painted and becomes result image
        Bitmap bmOut = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Setup canvas for painting
        Canvas canvas = new Canvas(bmOut);
        // Scale the alpha of every pixel by the alpha of this color
        int color = 0x64000000;
        // DST_IN keeps the destination scaled by the source alpha 0x64 (100 of 255), so an opaque
        // pixel ends with alpha 100, about 39%.
        canvas.drawColor(color, PorterDuff.Mode.DST_IN);

        // Return blended result image
        return bmOut;
    }
}
