/*
 * Builds 256-bin red, green and blue histograms over a rectangular block of a packed ARGB array.
 * From them it derives, for each channel, the lowest and highest intensity present, the smallest
 * and largest bin count, and the mean. Slot 3 of the min and max arrays holds the combined
 * extremes. Getters without a band argument report red-channel values only when the three
 * histograms match, and return -1 otherwise. The no-argument constructor leaves every array null.
 */
package com.image.effect.view;

public class Blur {

    /**
     * RED, GREEN and BLUE index the first dimension of the histogram and the per-band arrays;
     * COMBINED is valid only for minValue and maxValue.
     */
    public static final int BLUE = 2;

    public static final int COMBINED = 3;

    public static final int GREEN = 1;

    public static final int RED = 0;

    /**
     * histogram[band][intensity] counts the pixels whose band has that intensity.
     */
    protected int[][] histogram = null;

    protected int pixelCount = 0;

    protected boolean isGray = true;

    protected int[] minValue = null;

    protected int[] maxValue = null;

    protected int[] minFrequency = null;

    protected int[] maxFrequency = null;

    protected float[] meanValue = null;

    public Blur() {

    }

    /**
     * offset is the index of the block's top-left pixel, and stride is the distance between row
     * starts. Exactly width * height pixels are read, and the alpha byte is ignored.
     */
    public Blur(int[] pixels, int width, int height, int offset, int stride) {

        int p, x, y, rgb, r, g, b, i;
        histogram = new int[3][256];
        minValue = new int[4];
        maxValue = new int[4];
        minFrequency = new int[3];
        maxFrequency = new int[3];
        meanValue = new float[3];

        pixelCount = width * height;
        isGray = true;

        for (y = 0; y < height; y++) {
            p = offset + y * stride;
            for (x = 0; x < width; x++) {
                rgb = pixels[p++];
                r = (rgb >> 16) & 0xff;
                g = (rgb >> 8) & 0xff;
                b = rgb & 0xff;
                histogram[0][r]++;
                histogram[1][g]++;
                histogram[2][b]++;

            }
        }

        // isGray stays true only when all three histograms match, as for a grayscale image.
        for (i = 0; i < 256; i++) {
            // The test compares counts, not pixels: the three pixels (255,0,0), (0,255,0) and
            // (0,0,255) give every channel one 255 and two 0s, so the block still counts as gray.
            if ((histogram[0][i] != histogram[1][i])
                    || (histogram[1][i] != histogram[2][i])) {
                isGray = false;
                break;
            }
        }

        for (i = 0; i < 3; i++) {

            for (x = 0; x < 256; x++) {

                // When the block is empty, no bin is positive, and the min and max values keep
                // their initial 0.
                if (histogram[i][x] > 0) {
                    minValue[i] = x;
                    break;
                }
            }

            for (x = 255; x >= 0; x--) {

                if (histogram[i][x] > 0) {
                    maxValue[i] = x;
                    break;
                }
            }

            // The minimum runs over all 256 bins, empty ones included, so it stays 0 unless every
            // intensity occurs.
            minFrequency[i] = Integer.MAX_VALUE;

            maxFrequency[i] = 0;

            for (x = 0; x < 256; x++) {
                minFrequency[i] = Math.min(minFrequency[i], histogram[i][x]);
                maxFrequency[i] = Math.max(maxFrequency[i], histogram[i][x]);
                // Accumulates intensity times count; dividing by pixelCount then yields the mean.
                // Red values of 10 and 30 give (10 + 30) / 2 = 20.
                meanValue[i] += x * histogram[i][x];
            }

            // An empty block makes this 0 / 0, which in float arithmetic is NaN.
            meanValue[i] /= pixelCount;
        }

        // The combined slot takes the lowest minimum and the highest maximum across the three
        // bands.
        minValue[3] = Math.min(Math.min(minValue[0], minValue[1]),
                minValue[2]);
        maxValue[3] = Math.max(Math.max(maxValue[0], maxValue[1]),
                maxValue[2]);
    }

    public boolean isGray() {
        return isGray;
    }

    public int getPixelCount() {
        return pixelCount;
    }

    public int getFrequency(int intensity) {
        // Band 0 alone is used, because isGray guarantees that all three histograms are equal.
        if (pixelCount <= 0 || (!isGray) || intensity < 0 || intensity > 255)
            return (-1);

        return (histogram[0][intensity]);
    }

    public int getFrequency(int band, int intensity) {
        if (pixelCount < 1 || band < 0 || band > 2 || intensity < 0
                || intensity > 255)
            return (-1);

        return (histogram[band][intensity]);
    }

    public int getMinFrequency() {
        if (pixelCount <= 0 || (!isGray))
            return (-1);

        return (minFrequency[0]);
    }

    public int getMinFrequency(int band) {
        if (pixelCount < 1 || band < 0 || band > 2)
            return (-1);

        return (minFrequency[band]);
    }

    public int getMaxFrequency() {
        if (pixelCount <= 0 || (!isGray))
            return (-1);

        return (maxFrequency[0]);
    }

    public int getMaxFrequency(int band) {
        if (pixelCount < 1 || band < 0 || band > 2)
            return (-1);

        return (maxFrequency[band]);
    }

    public int getMinValue() {
        if (pixelCount <= 0 || (!isGray))
            return (-1);

        return (minValue[0]);
    }

    public int getMinValue(int band) {
        // This getter has no range check, so band 3 (COMBINED) reaches the combined slot; any
        // index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return (minValue[band]);
    }

    public int getMaxValue() {
        if (pixelCount <= 0 || (!isGray))
            return (-1);

        return (maxValue[0]);
    }

    public int getMaxValue(int band) {
        return (maxValue[band]);
    }

    public float getMeanValue() {
        if (pixelCount <= 0 || (!isGray))
            return (-1.0f);

        return (meanValue[0]);
    }

    public float getMeanValue(int band) {
        if (pixelCount <= 0 || band < 0 || band > 2)
            return (-1.0f);

        return (meanValue[band]);
    }
}
