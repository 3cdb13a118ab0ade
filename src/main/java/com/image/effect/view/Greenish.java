/*
 * Static helpers for packed ARGB ints, which keep alpha in bits 24–31, then red, green and blue.
 * They clamp channels, interpolate, compare colours, blend two pixels by mode and copy rows or
 * rectangles of row-major pixel arrays. Both shorter blend overloads end up in the four-argument
 * one, which first computes a mode colour and then mixes it toward rgb2 by alpha. The RANDOM mode
 * uses the shared Random, and the HSV modes write into the shared scratch arrays.
 */
package com.image.effect.view;

import android.graphics.Color;

import java.util.Random;

public class Greenish
{
    private static Random random = new Random();

    /**
     * Shared scratch arrays for the HSV modes, so blend must not run those modes on two
     * threads at once.
     */
    private static final float[] hsv1 = new float[3];
    private static final float[] hsv2 = new float[3];

    // Blend modes used by blend
    public final static int NO_BLEND = 0;
    public final static int COPY = 1;
    public final static int MIN = 2;
    public final static int MAX = 3;
    public final static int ADD = 4;
    public final static int REVERSE_SUBTRACT = 5;
    public final static int DIFFERENCE = 6;
    public final static int MULTIPLY = 7;
    public final static int HUE = 8;
    public final static int SATURATION = 9;
    public final static int VALUE = 10;
    public final static int HUE_SATURATION = 11;
    public final static int SCREEN = 12;
    public final static int AVERAGE = 13;
    public final static int OVERLAY = 14;
    public final static int WHITE = 15;
    public final static int UNCHANGED = 16;
    public final static int RANDOM = 17;
    public final static int ALPHA_BLEND = 18;
    public final static int ALPHA_CHANNEL = 19;
    public final static int INVERTED_ALPHA = 20;

    // Clamps a channel value to 0..255
    public static int clampChannel(int c) {
        if (c < 0)
            c = 0;
        else if (c > 255) {
            c = 255;
        }
        return c;
    }

    /**
     * The cast truncates toward zero before clamping. For example, min 100, max 200 and percent
     * 0.25 give 125, while min 0, max 255 and percent 1.5 give 382, which clamps to 255.
     */
    public static int interpolate(int min, int max, float percent) {
        return clampChannel((int) (min + (max - min) * percent));
    }


    // Average of the red, green and blue channels
    public static int average(int rgb) {
        // Alpha is ignored, and integer division truncates: (10, 20, 31) gives 61 / 3 = 20.
        int r = (rgb >> 16) & 0xff;
        int g = (rgb >> 8) & 0xff;
        int b = rgb & 0xff;
        return (r + g + b) / 3;
    }


    /**
     * True only when every colour channel differs by at most d, with alpha ignored. A d of 0
     * demands an exact RGB match.
     */
    public static boolean nearColors(int rgb1, int rgb2, int d) {
        final int r1 = (rgb1 >> 16) & 0xff;
        final int g1 = (rgb1 >> 8) & 0xff;
        final int b1 = rgb1 & 0xff;
        final int r2 = (rgb2 >> 16) & 0xff;
        final int g2 = (rgb2 >> 8) & 0xff;
        final int b2 = rgb2 & 0xff;

        return Math.abs(r1 - r2) <= d && Math.abs(g1 - g2) <= d && Math.abs(b1 - b2) <= d;
    }

    public static int blend(int rgb1, int rgb2, int blendMode) {
        // With blendAlpha at 255, only rgb1's own alpha decides how far the result mixes toward
        // rgb2.
        return blend( rgb1, rgb2, blendMode, 255 );
    }


    public static int blend(int rgb1, int rgb2, int blendMode, int a, int mask) {
        // rgb1 is masked before it is blended, so channels cleared by mask enter the blend as
        // zero. Bits of rgb2 outside mask are then ORed onto the blended value, which is not
        // masked again.
        final int dest = rgb1 & mask;
        rgb1 = blend(dest, rgb2, blendMode, a);
        return (rgb2 & (~mask)) | rgb1;
    }


    /**
     * NO_BLEND returns rgb1 unchanged. ALPHA_BLEND, ALPHA_CHANNEL and INVERTED_ALPHA return from
     * inside the switch. Every other mode falls through to the alpha mix at the end.
     */
    public static int blend(int rgb1, int rgb2, int blendMode, int blendAlpha) {
        if( blendMode == NO_BLEND )
            return rgb1;

        int ba1 = (rgb1 >> 24) & 0xff;
        int r1 = (rgb1 >> 16) & 0xff;
        int g1 = (rgb1 >> 8) & 0xff;
        int b1 = rgb1 & 0xff;
        int a2 = (rgb2 >> 24) & 0xff;
        int r2 = (rgb2 >> 16) & 0xff;
        int g2 = (rgb2 >> 8) & 0xff;
        int b2 = rgb2 & 0xff;

        // Modes outside 0..20 match no case and, like COPY, keep rgb1's colour for the
        // final mix.
        switch( blendMode ) {
            case COPY:
                break;

            case MIN:
                r1 = Math.min(r1, r2);
                g1 = Math.min(g1, g2);
                b1 = Math.min(b1, b2);
                break;

            case MAX:
                r1 = Math.max(r1, r2);
                g1 = Math.max(g1, g2);
                b1 = Math.max(b1, b2);
                break;

            case ADD:
                r1 = clampChannel(r1+r2);
                g1 = clampChannel(g1+g2);
                b1 = clampChannel(b1+b2);
                break;

            case REVERSE_SUBTRACT:
                // Subtracts rgb1 from rgb2, and a negative result becomes 0: r1 200 and r2 50 give
                // 0.
                r1 = clampChannel(r2-r1);
                g1 = clampChannel(g2-g1);
                b1 = clampChannel(b2-b1);
                break;

            case DIFFERENCE:
                r1 = clampChannel(Math.abs(r1 - r2));
                g1 = clampChannel(Math.abs(g1 - g2));
                b1 = clampChannel(Math.abs(b1 - b2));
                break;

            case MULTIPLY:
                // Scales one channel by the other. For example, 128 and 128 give 16384 / 255 = 64.
                r1 = clampChannel((r1 * r2) / 255);
                g1 = clampChannel((g1 * g2) / 255);
                b1 = clampChannel((b1 * b2) / 255);
                break;

            case SCREEN:
                // Stays within 0..255 without clamping. For example, 128 and 128 give 255 −
                // 127·127/255 = 255 − 63 = 192.
                r1 = 255 - ((255 - r1) * (255 - r2)) / 255;
                g1 = 255 - ((255 - g1) * (255 - g2)) / 255;
                b1 = 255 - ((255 - b1) * (255 - b2)) / 255;
                break;

            case AVERAGE:
                r1 = (r1 + r2) / 2;
                g1 = (g1 + g2) / 2;
                b1 = (b1 + b2) / 2;
                break;

            case OVERLAY:
                // Mixes the multiply result and the screen result, weighted by r1 itself. At r1 =
                // 0 the result is the multiply result, which is 0, and at r1 = 255 it is the
                // screen result, which is 255.
                int lowerRGB = r1 * r2 / 255;
                int upperRGB = 255 - ((255 - r1) * (255 - r2) / 255);

                r1 = ((lowerRGB * (255 - r1)) + (upperRGB * r1)) / 255;

                lowerRGB = g1 * g2 / 255;
                upperRGB = 255 - ((255 - g1) * (255 - g2) / 255);

                g1 = ((lowerRGB * (255 - g1)) + (upperRGB * g1)) / 255;

                lowerRGB = b1 * b2 / 255;
                upperRGB = 255 - ((255 - b1) * (255 - b2) / 255);

                b1 = ((lowerRGB * (255 - b1)) + (upperRGB * b1)) / 255;

                break;

            case WHITE:
                r1 = g1 = b1 = 255;
                break;

            case UNCHANGED:

                break;

            case RANDOM:
                // l is uniform in 0..255, and rgb1's colour is kept when l > ba1. So rgb2's colour
                // is taken with probability (ba1 + 1) / 256: always at ba1 = 255 and once in 256
                // calls at ba1 = 0.
                int l = (random.nextInt() & 0xff);
                if( l > ba1 )
                    break;
                r1 = r2;
                g1 = g2;
                b1 = b2;
                break;

            case ALPHA_BLEND:
                // Scales rgb2, alpha included, by rgb1's alpha and returns before the final mix.
                // For example, ba1 128 and r2 200 give 100.
                r1 = clampChannel((r2*ba1)/255);
                g1 = clampChannel((g2*ba1)/255);
                b1 = clampChannel((b2*ba1)/255);
                a2 = clampChannel((a2*ba1)/255);
                return ((a2 << 24) | (r1 << 16) | (g1 << 8) | b1);

            case ALPHA_CHANNEL:
                // Returns rgb2's colour with the product of the two alphas. For example, 128 and
                // 255 give 128.
                rgb1 = ((ba1*a2)/255 << 24) | (r2 << 16) | (g2 << 8) | b2;
                return rgb1;

            case INVERTED_ALPHA:
                // Returns a grey whose level is 255 minus rgb1's alpha, keeping that alpha. For
                // example, alpha 64 gives grey 191.
                int na1 = 255-ba1;
                rgb1 = (ba1 << 24) | (na1 << 16) | (na1 << 8) | na1;
                return rgb1;

            case HUE:
            case SATURATION:
            case VALUE:
            case HUE_SATURATION:
                // rgb2 supplies the base HSV, and the chosen components are copied from rgb1. Only
                // the colour bits of the converted value are kept, so alpha still comes from the
                // mix below.
                Color.RGBToHSV(r1, g1, b1, hsv1);
                Color.RGBToHSV(r2, g2, b2, hsv2);
                switch( blendMode ) {
                    case HUE:
                        hsv2[0] = hsv1[0];
                        break;
                    case SATURATION:
                        hsv2[1] = hsv1[1];
                        break;
                    case VALUE:
                        hsv2[2] = hsv1[2];
                        break;
                    case HUE_SATURATION:
                        hsv2[0] = hsv1[0];
                        hsv2[1] = hsv1[1];
                        break;
                }
                rgb1 = Color.HSVToColor( hsv2 );
                r1 = (rgb1 >> 16) & 0xff;
                g1 = (rgb1 >> 8) & 0xff;
                b1 = rgb1 & 0xff;
                break;
        }

        // The mix is skipped only when both alphas are 255, and the result alpha is then 255. For
        // example, with ba1 255, blendAlpha 128, a2 255, r1 200 and r2 0: a1t = 128, a2f = 127,
        // red becomes 25600 / 255 = 100 and the result alpha is 255.
        if( blendAlpha != 255 || ba1 != 255) {
            int a1t = (ba1 * blendAlpha / 255);	// 0..255
            int a2t = (255-a1t);							// 255..0
            int a2f = a2t * a2 / 255;						// 255..0

            r1 = clampChannel((r1 * a1t + r2 * a2f) / 255);
            g1 = clampChannel((g1 * a1t + g2 * a2f) / 255);
            b1 = clampChannel((b1 * a1t + b2 * a2f) / 255);
            ba1 = clampChannel(a1t+a2f);
        }

        rgb1 = (ba1 << 24) | (r1 << 16) | (g1 << 8) | b1;

        return rgb1;
    }


    // Copies a rectangular region of src into dst
    public static void getRegion(int[] src, int srcX, int srcY, int regionWidth, int regionHeight, int srcRowWidth, int[] dst) {
        // dst receives the region row by row with a stride of regionWidth, so it needs regionWidth
        // × regionHeight entries. The region must lie inside src, whose rows are srcRowWidth long.
        int i = 0;
        for( int y = srcY; y < srcY+regionHeight; y++ )
            for( int x = srcX; x < srcX+regionWidth; x++, i++ ) {
                dst[i] = src[y*srcRowWidth+x];
            }
    }

    // Writes src into a rectangular region of dst
    public static void setRegion(int[] dst, int dstX, int dstY, int regionWidth, int regionHeight, int dstRowWidth, int[] src) {
        // This is the reverse of getRegion: src is read with a stride of regionWidth, and the
        // region must fit inside dst.
        int i = 0;
        for( int y = dstY; y < dstY+regionHeight; y++ )
            for( int x = dstX; x < dstX+regionWidth; x++, i++ ) {
                dst[y*dstRowWidth+x] = src[i];
            }
    }


    public static void setRow(int[] pixels, int y, int width, int[] rowPixels) {
        // Writes rowPixels into row y, and getRow is the reverse copy.
        int spos = y*width;
        // rowPixels needs at least width entries, and pixels needs at least (y + 1) × width
        // entries.
        for( int x = 0; x < width; x++ ) {
            pixels[spos+x] = rowPixels[x];
        }
    }

    public static void getRow(int[] pixels, int y, int width, int[] rowPixels) {
        // Copies row y out of pixels into rowPixels, so rowPixels needs at least width entries.
        int spos = y*width;
        for( int x = 0; x < width; x++ ) {
            rowPixels[x] = pixels[spos+x];
        }
    }
}
