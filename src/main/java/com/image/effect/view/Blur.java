package com.image.effect.view;

public class Blur {

    public static final int blurView1 = 2;

    public static final int blurView2 = 3;

    public static final int blurView3 = 1;

    public static final int blurView4 = 0;

    protected int[][] blurView5 = null;

    protected int blurView12 = 0;

    protected boolean blurView6 = true;

    protected int[] blurView11 = null;

    protected int[] blurView8 = null;

    protected int[] blurView10 = null;

    protected int[] blurView7 = null;

    protected float[] blurView9 = null;

    /**
     * Arrays stay null and the pixel count stays 0, so the guarded getters return -1.
     */
    public Blur() {

    }

    /**
     * Builds per-channel RGB histograms for a width x height region that starts at offset and uses
     * the given row stride. Alpha is ignored.
     */
    public Blur(int[] pixels, int width, int height, int offset, int stride) {

        int p, x, y, offsetDrawable, r, g, b, i;
        blurView5 = new int[3][256];
        blurView11 = new int[4];
        blurView8 = new int[4];
        blurView10 = new int[3];
        blurView7 = new int[3];
        blurView9 = new float[3];

        blurView12 = width * height;
        blurView6 = true;

        for (y = 0; y < height; y++) {
            p = offset + y * stride;
            for (x = 0; x < width; x++) {
                offsetDrawable = pixels[p++];
                r = (offsetDrawable >> 16) & 0xff;
                g = (offsetDrawable >> 8) & 0xff;
                b = offsetDrawable & 0xff;
                blurView5[0][r]++;
                blurView5[1][g]++;
                blurView5[2][b]++;

            }
        }

        // blurView6 stays true only when all three histograms match, as for a grayscale image.
        for (i = 0; i < 256; i++) {
            if ((blurView5[0][i] != blurView5[1][i])
                    || (blurView5[1][i] != blurView5[2][i])) {
                blurView6 = false;
                break;
            }
        }

        for (i = 0; i < 3; i++) {

            // Finds the lowest and highest intensities with a nonzero count. Both stay 0 when the
            // region is empty.
            for (x = 0; x < 256; x++) {

                if (blurView5[i][x] > 0) {
                    blurView11[i] = x;
                    break;
                }
            }

            for (x = 255; x >= 0; x--) {

                if (blurView5[i][x] > 0) {
                    blurView8[i] = x;
                    break;
                }
            }

            // The minimum and maximum bin counts include empty bins, so the minimum is often 0.
            blurView10[i] = Integer.MAX_VALUE;

            blurView7[i] = 0;

            for (x = 0; x < 256; x++) {
                blurView10[i] = Math.min(blurView10[i], blurView5[i][x]);
                blurView7[i] = Math.max(blurView7[i], blurView5[i][x]);
                // Accumulates the channel mean: two pixels with red 10 and 30 give (10 + 30) / 2 =
                // 20. An empty region yields NaN (0 / 0).
                blurView9[i] += x * blurView5[i][x];
            }

            blurView9[i] /= blurView12;
        }

        // Index 3 holds the extremes across all three channels.
        blurView11[3] = Math.min(Math.min(blurView11[0], blurView11[1]),
                blurView11[2]);
        blurView8[3] = Math.max(Math.max(blurView8[0], blurView8[1]),
                blurView8[2]);
    }

    public boolean froma1() {
        return blurView6;
    }

    public int froma2() {
        return blurView12;
    }

    /**
     * Single-band getters report band 0 and return -1 unless all channels match.
     */
    public int froma3(int intensity) {
        if (blurView12 <= 0 || (!blurView6) || intensity < 0 || intensity > 255)
            return (-1);

        return (blurView5[0][intensity]);
    }

    public int froma4(int band, int intensity) {
        if (blurView12 < 1 || band < 0 || band > 2 || intensity < 0
                || intensity > 255)
            return (-1);

        return (blurView5[band][intensity]);
    }

    public int froma5() {
        if (blurView12 <= 0 || (!blurView6))
            return (-1);

        return (blurView10[0]);
    }

    public int froma6(int band) {
        if (blurView12 < 1 || band < 0 || band > 2)
            return (-1);

        return (blurView10[band]);
    }

    public int froma7() {
        if (blurView12 <= 0 || (!blurView6))
            return (-1);

        return (blurView7[0]);
    }

    public int froma8(int band) {
        if (blurView12 < 1 || band < 0 || band > 2)
            return (-1);

        return (blurView7[band]);
    }

    public int froma9() {
        if (blurView12 <= 0 || (!blurView6))
            return (-1);

        return (blurView11[0]);
    }

    /**
     * There is no range check here. Band 3 returns the combined minimum, and values outside 0..3
     * throw.
     */
    public int froma10(int band) {
        return (blurView11[band]);
    }

    public int froma11() {
        if (blurView12 <= 0 || (!blurView6))
            return (-1);

        return (blurView8[0]);
    }

    public int froma12(int band) {
        return (blurView8[band]);
    }

    public float froma13() {
        if (blurView12 <= 0 || (!blurView6))
            return (-1.0f);

        return (blurView9[0]);
    }

    public float froma14(int band) {
        if (blurView12 <= 0 || band < 0 || band > 2)
            return (-1.0f);

        return (blurView9[band]);
    }
}
