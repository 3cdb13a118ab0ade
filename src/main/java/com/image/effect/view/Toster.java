package com.image.effect.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import java.util.Arrays;

/**
 * The pixel steps that Original chains into filters. Every step leaves its input untouched and
 * returns a new bitmap of the same size. Levels given as int are percents unless noted.
 */
public class Toster {

	/** Runs a per-pixel filter over the whole bitmap. */
	private static Bitmap apply(Bitmap bitmap, Expose filter) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		return Sepia2.pixelsToBitmap(filter.filterPixels(Sepia2.bitmapToPixels(bitmap), w, h), w, h);
	}

	/** Scales the colour channels of one pixel, clamped to 0..255; alpha is kept. */
	private static int scale(int pixel, float red, float green, float blue) {
		return Color.argb(Color.alpha(pixel), Sepia2.clampChannel((int) (Color.red(pixel) * red)),
				Sepia2.clampChannel((int) (Color.green(pixel) * green)),
				Sepia2.clampChannel((int) (Color.blue(pixel) * blue)));
	}

	/** Blends upper over lower pixel by pixel with a Greenish blend mode. */
	private static Bitmap blend(Bitmap lower, Bitmap upper, int mode) {
		int[] pixels = Sepia2.bitmapToPixels(lower), upperPixels = Sepia2.bitmapToPixels(upper);
		for (int i = 0; i < pixels.length; i++)
			pixels[i] = Greenish.blend(upperPixels[i], pixels[i], mode);
		return Sepia2.pixelsToBitmap(pixels, lower.getWidth(), lower.getHeight());
	}

	/** Grayscale. */
	public static Bitmap grayscale(Bitmap bitmap) {
		return Perpeta.grayscale(bitmap);
	}

	/** Contrast around mid gray: 40 stretches by 1.4, -50 flattens by half. */
	public static Bitmap contrast(Bitmap bitmap, int contrastLevel) {
		RedScale contrast = new RedScale();
		contrast.setContrast(1 + contrastLevel / 100f);
		return apply(bitmap, contrast);
	}

	/** Adds the given amounts (-255..255) to red, green and blue. */
	public static Bitmap addRgb(Bitmap bitmap, final int red, final int green, final int blue) {
		return apply(bitmap, new Expose() {
			@Override
			public int filterPixel(int x, int y, int pixel) {
				return Color.argb(Color.alpha(pixel), Sepia2.clampChannel(Color.red(pixel) + red),
						Sepia2.clampChannel(Color.green(pixel) + green),
						Sepia2.clampChannel(Color.blue(pixel) + blue));
			}
		});
	}

	/** Boosts red by the given percent. */
	public static Bitmap boostRed(Bitmap bitmap, int level) {
		return boostRgb(bitmap, level / 100f, 0, 0);
	}

	/** Boosts each channel by a fraction: 0.5 makes it 1.5 times as strong. */
	public static Bitmap boostRgb(Bitmap bitmap, final float red, final float green, final float blue) {
		return apply(bitmap, new Expose() {
			@Override
			public int filterPixel(int x, int y, int pixel) {
				return scale(pixel, 1 + red, 1 + green, 1 + blue);
			}
		});
	}

	/** Lifts (or, when negative, deepens) the dark tones; black and white stay. */
	public static Bitmap shadows(Bitmap bitmap, int shadowsLevel) {
		final float amount = shadowsLevel / 100f;
		return apply(bitmap, new Lomo() {
			@Override
			protected float transferFunction(float c) {
				return c + amount * 4 * c * (1 - c) * (1 - c);
			}
		});
	}

	/** Brightens (or, when negative, darkens) the light tones; black and white stay. */
	public static Bitmap highlights(Bitmap bitmap, int highLightsLevel) {
		final float amount = highLightsLevel / 100f;
		return apply(bitmap, new Lomo() {
			@Override
			protected float transferFunction(float c) {
				return c + amount * 4 * c * c * (1 - c);
			}
		});
	}

	/** Negative of the colours; alpha is kept. */
	public static Bitmap invert(Bitmap bitmap) {
		return apply(bitmap, new Expose() {
			@Override
			public int filterPixel(int x, int y, int pixel) {
				return pixel ^ 0x00ffffff;
			}
		});
	}

	/** Shifts the HSV saturation by the given percent. */
	public static Bitmap shiftSaturation(Bitmap bitmap, int saturationLevel) {
		return adjustHsv(bitmap, 0, saturationLevel / 100f, 0);
	}

	/** Adds the given percent of full scale to every channel. */
	public static Bitmap brightness(Bitmap bitmap, int brightnessLevel) {
		int amount = Math.round(brightnessLevel * 2.55f);
		return addRgb(bitmap, amount, amount, amount);
	}

	/** Saturation: scales each colour's distance from its luminance, so -70 keeps 30% of it. */
	public static Bitmap saturation(Bitmap bitmap, int level) {
		final float factor = 1 + level / 100f;
		return apply(bitmap, new Expose() {
			@Override
			public int filterPixel(int x, int y, int pixel) {
				int r = Color.red(pixel), g = Color.green(pixel), b = Color.blue(pixel);
				int l = Sepia2.luminance(r, g, b);
				return Color.argb(Color.alpha(pixel), Sepia2.clampChannel(Math.round(l + (r - l) * factor)),
						Sepia2.clampChannel(Math.round(l + (g - l) * factor)),
						Sepia2.clampChannel(Math.round(l + (b - l) * factor)));
			}
		});
	}

	/** Sepia tone. */
	public static Bitmap sepia(Bitmap bitmap) {
		return Perpeta.sepia(bitmap);
	}

	/**
	 * Box blur over (2 * radius + 1) pixels each way, as a row pass and a column pass. Pixels
	 * outside the image count as black, so the edges darken a little; the result is opaque.
	 */
	public static Bitmap boxBlur(Bitmap bitmap, int radius) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		float[] row = new float[2 * radius + 1];
		Arrays.fill(row, 1f / row.length);
		float[][] column = new float[row.length][];
		Arrays.fill(column, new float[] { row[0] });
		int[] pixels = Sepia2.convolve(Sepia2.bitmapToPixels(bitmap), h, w, new float[][] { row });
		return Sepia2.pixelsToBitmap(Sepia2.convolve(pixels, h, w, column), w, h);
	}

	/** Shifts hue (degrees), saturation and value (fractions) in HSV. */
	public static Bitmap adjustHsv(Bitmap bitmap, float hue, float saturation, float value) {
		return apply(bitmap, new Posterize(hue, saturation, value));
	}

	/** Overlay of upper on lowerLayer. */
	public static Bitmap overlay(Bitmap lowerLayer, Bitmap upper) {
		return blend(lowerLayer, upper, Greenish.OVERLAY);
	}

	/** Multiply of the two layers. */
	public static Bitmap multiplyLayers(Bitmap first, Bitmap second) {
		return blend(first, second, Greenish.MULTIPLY);
	}

	/**
	 * Darkens with a radial gradient from centerColor in the middle to edgeColor at half the
	 * width from it, drawn at the given alpha (0..255).
	 */
	public static Bitmap darkenWithGradient(Bitmap bitmap, int centerColor, int edgeColor, int alpha) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		Paint paint = new Paint();
		paint.setDither(true);
		paint.setShader(new RadialGradient(w / 2f, h / 2f, w / 2f, centerColor, edgeColor, Shader.TileMode.CLAMP));
		paint.setAlpha(alpha);
		Bitmap overlay = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		new Canvas(overlay).drawPaint(paint);
		return new Contrast().blend(overlay, bitmap, PorterDuff.Mode.DARKEN);
	}

	/** Vignette: darkens toward the corners, where level (0..255) of the light is taken away. */
	public static Bitmap vignette(Bitmap bitmap, final int level) {
		final float cx = bitmap.getWidth() / 2f, cy = bitmap.getHeight() / 2f;
		return apply(bitmap, new Expose() {
			@Override
			public int filterPixel(int x, int y, int pixel) {
				float dx = (x - cx) / cx, dy = (y - cy) / cy, d = (dx * dx + dy * dy) / 2;
				float f = 1 - level / 255f * d * d;
				return scale(pixel, f, f, f);
			}
		});
	}

	/** Exposure: multiplies every channel by 2 to the power of value / 100. */
	public static Bitmap exposure(Bitmap bitmap, int value) {
		final float factor = (float) Math.pow(2, value / 100f);
		return apply(bitmap, new Lomo() {
			@Override
			protected float transferFunction(float c) {
				return c * factor;
			}
		});
	}

	/** Cream background of the given size, for multiplyBackground. */
	public static Bitmap creamBackground(int width, int height) {
		Bitmap background = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		background.eraseColor(0xFFFCF3D6);
		return background;
	}

	/** Multiplies bitmap by background. */
	public static Bitmap multiplyBackground(Bitmap bitmap, Bitmap background) {
		return new Contrast().blend(background, bitmap, PorterDuff.Mode.MULTIPLY);
	}

	/** Slightly less saturation and a little more value. */
	public static Bitmap fadeSaturation(Bitmap bitmap) {
		return adjustHsv(bitmap, 0, -0.03f, 0.01f);
	}

	/** Channels times 1.2, then contrast 1.1. */
	public static Bitmap scaleAndContrast(Bitmap bitmap) {
		RedScale scale = new RedScale();
		scale.setMultiplier(1.2f);
		scale.setContrast(1.1f);
		return apply(bitmap, scale);
	}

	/** Levels: input white point in percent, input black point as a fraction (0..1). */
	public static Bitmap levels(Bitmap bitmap, float white, float black) {
		Alpha levels = new Alpha();
		levels.setInputWhite(white / 100);
		levels.setInputBlack(black);
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		return Sepia2.pixelsToBitmap(levels.filterPixels(Sepia2.bitmapToPixels(bitmap), w, h), w, h);
	}

	/**
	 * Gradient map: each pixel's luminance picks its colour from the gradient color1, color2,
	 * color3. Only the colours' RGB is used; the pixel keeps its own alpha.
	 */
	public static Bitmap gradientMap(Bitmap bitmap, int color1, int color2, int color3) {
		final int[] lut = Sepia2.gradientTable(color1, color2, color3);
		return apply(bitmap, new Expose() {
			@Override
			public int filterPixel(int x, int y, int pixel) {
				int l = Sepia2.luminance(Color.red(pixel), Color.green(pixel), Color.blue(pixel));
				return (pixel & 0xff000000) | (lut[l] & 0x00ffffff);
			}
		});
	}
}
