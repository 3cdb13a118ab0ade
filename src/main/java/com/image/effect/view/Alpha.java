/*
 * Applies a levels adjustment that maps each RGB channel linearly from the input black and white
 * points to the output black and white points, all given as fractions of 0 to 1. filterRegion
 * builds a 3 x 256 lookup table, runs filterPixel over the whole array, and then drops the table.
 * Alpha is kept unchanged. The region argument is not read, and the histogram object is consulted
 * only for its pixel count.
 */
package com.image.effect.view;

import android.graphics.Rect;

public class Alpha extends Bluegreen {

    private int[][] lookupTable;

    private float inputBlack = 0;

    private float inputWhite = 1;

    private float outputBlack = 0;

    private float outputWhite = 1;

    public void setInputBlack(float inputBlack) {
        this.inputBlack = inputBlack;
    }

    public float getInputBlack() {
        return inputBlack;
    }

    public void setInputWhite(float inputWhite) {
        this.inputWhite = inputWhite;
    }

    public float getInputWhite() {
        return inputWhite;
    }

    public void setOutputBlack(float outputBlack) {
        this.outputBlack = outputBlack;
    }

    public float getOutputBlack() {
        return outputBlack;
    }

    public void setOutputWhite(float outputWhite) {
        this.outputWhite = outputWhite;
    }

    public float getOutputWhite() {
        return outputWhite;
    }

    @Override
    protected int[] filterRegion(int width, int height, int[] pixels, Rect region) {
        Blur stats;
        // Offset 0 and stride width cover the whole array; only getPixelCount is read from the
        // result.
        stats = new Blur(pixels, width, height, 0, width);
        int i, j, k;

        // With zero pixels the table stays null, and filterPixel then returns every color unchanged.
        if (stats.getPixelCount() > 0) {
            float ib, iw, dIn, dOut;

            lookupTable = new int[3][256];
            ib = inputBlack * 255;
            iw = inputWhite * 255;

            // Equal points would make dIn zero. Adding 1 keeps the division finite: with both
            // points at 0.5, ib = iw = 127.5, so iw becomes 128.5.
            if (iw == ib) {
                iw += 1;
            }

            dOut = outputWhite - outputBlack;
            dIn = iw - ib;

            for (k = 0; k < 3; k++) {
                for (i = 0; i < 256; i++) {
                    // All three channels get the same table. With inputBlack 0.2, inputWhite 0.8
                    // and outputs 0 to 1, ib = 51 and dIn = 153, so i = 127 gives 255 * 76 / 153 =
                    // 126.67, which the cast truncates to 126. Inputs below ib or above iw produce
                    // values outside 0 to 255 before clampChannel is applied.
                    lookupTable[k][i] = Sepia2.clampChannel((int) (255 * (outputBlack + dOut * (i - ib) / dIn)));
                }
            }
        } else {
            lookupTable = null;
        }

        // i advances with every (k, j) step, so pixels[i] is the pixel at x = k, y = j in
        // row-major order.
        for (i = 0, j = 0; j < height; j++) {
            for (k = 0; k < width; k++, i++) {
                pixels[i] = filterPixel(k, j, pixels[i]);
            }
        }
        // The table is cleared after the pass, so later calls to filterPixel pass colors through.
        lookupTable = null;
        return pixels;
    }

    public int filterPixel(int x, int y, int sourceColor) {
        int finalColor = sourceColor;
        int r = 0, g = 0, b = 0, a = 0;

        if (lookupTable != null) {

            // The alpha byte is masked in place and is OR-ed back unchanged when the color is
            // rebuilt.
            a = sourceColor & 0xff000000;
            r = (sourceColor >> 16) & 0xff;
            g = (sourceColor >> 8) & 0xff;
            b = sourceColor & 0xff;

            r = lookupTable[0][r];
            g = lookupTable[1][g];
            b = lookupTable[2][b];

            finalColor = a | (r << 16) | (g << 8) | b;
        }
        return finalColor;
    }

    @Override
    public String toString() {
        return "Colors/Levels...";
    }
}
