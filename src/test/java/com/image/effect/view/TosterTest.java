/*
 * Checks the single-step bitmap operations of Toster against hand-worked pixel values on a one-row
 * bitmap. It then checks that every ArrayFiltering entry rendered by Brighten keeps the size and
 * changes the pixels, except the four plain filters, which return the source itself. Further tests
 * cover two Original effect chains, a straight Bezier lookup table, stream decoding with
 * downsizing, and ClassClick5 running with external storage removed and no cache dir.
 */
package com.image.effect.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Environment;

import com.selvovia.video.maker.republicday.independenceday.indian.video.maker.VideoMakerApp.ArrayFiltering;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.EnumSet;

@RunWith(RobolectricTestRunner.class)
public class TosterTest {

	/**
	 * Opaque test colours; the expected values below are worked from them.
	 */
	private static final int DARK = Color.rgb(40, 90, 20), LIGHT = Color.rgb(200, 170, 230), MID = Color.rgb(128, 128, 128);

	/** A 3 x 1 bitmap of the given pixels. */
	private static Bitmap row(int... pixels) {
		return Sepia2.pixelsToBitmap(pixels, pixels.length, 1);
	}

	private static int[] pixels(Bitmap bitmap) {
		assertEquals(1, bitmap.getHeight());
		return Sepia2.bitmapToPixels(bitmap);
	}

	/** Each channel within 1 of the expected one (steps that round halves). */
	private static void assertClose(int[] expected, int[] actual) {
		// All four bytes of each pixel, alpha included, are compared with a tolerance of 1.
		for (int i = 0; i < expected.length; i++)
			for (int shift = 0; shift < 32; shift += 8)
				assertEquals(expected[i] >> shift & 0xff, actual[i] >> shift & 0xff, 1);
	}

	@Test
	public void stepsGiveANewBitmapOfTheInputsSizeWithTheirChangeApplied() {
		Bitmap input = row(DARK, LIGHT, MID);
		// Invert takes each channel to 255 minus itself, so DARK (40, 90, 20) becomes (215, 165,
		// 235).
		assertArrayEquals(new int[] { Color.rgb(215, 165, 235), Color.rgb(55, 85, 25), Color.rgb(127, 127, 127) },
				pixels(Toster.invert(input)));
		// A step of 10 adds 26 to each channel, about 10 % of 255. DARK becomes (66, 116, 46), MID
		// 128 becomes 154, and LIGHT's blue 230 clamps at 255.
		assertArrayEquals(new int[] { Color.rgb(66, 116, 46), Color.rgb(226, 196, 255), Color.rgb(154, 154, 154) },
				pixels(Toster.brightness(input, 10)));
		// Each channel gets its own offset, so DARK becomes 40 + 10, 90 - 10 and 20 + 5.
		assertArrayEquals(new int[] { Color.rgb(50, 80, 25), Color.rgb(210, 160, 235), Color.rgb(138, 118, 133) },
				pixels(Toster.addRgb(input, 10, -10, 5)));
		// Exposure 100 doubles each channel, so DARK (40, 90, 20) becomes (80, 180, 40). LIGHT and
		// MID exceed 255 and clamp to white.
		assertArrayEquals(new int[] { Color.rgb(80, 180, 40), Color.rgb(255, 255, 255), Color.rgb(255, 255, 255) },
				pixels(Toster.exposure(input, 100)));
		// contrast 100 doubles the distance from mid gray; -100 leaves all at mid gray
		assertClose(new int[] { Color.rgb(0, 53, 0), Color.rgb(255, 213, 255), Color.rgb(129, 129, 129) },
				pixels(Toster.contrast(input, 100)));
		assertClose(new int[] { MID, MID, MID }, pixels(Toster.contrast(input, -100)));
		// saturation -100 leaves each pixel's luminance as gray
		int dark = Sepia2.luminance(40, 90, 20);
		// The grey level is taken from Sepia2.luminance, so the test agrees with whatever weights
		// that method uses.
		assertEquals(Color.rgb(dark, dark, dark), pixels(Toster.saturation(input, -100))[0]);
		for (int pixel : pixels(Toster.grayscale(input)))
			assertTrue(Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel));
		for (int pixel : pixels(Toster.sepia(input)))
			assertTrue(Color.red(pixel) >= Color.green(pixel) && Color.green(pixel) >= Color.blue(pixel));
		// gradient map: black takes the first colour, white the last
		assertArrayEquals(new int[] { 0xff000066, 0xffffffff }, pixels(Toster.gradientMap(row(Color.BLACK, Color.WHITE),
				0x000066, 0x3a6a82, 0xffffff)));
		// shadows lift dark tones, highlights lift light ones, black and white stay
		assertTrue(Color.green(pixels(Toster.shadows(input, 50))[0]) > 90);
		assertTrue(Color.red(pixels(Toster.highlights(input, 50))[1]) > 200);
		assertArrayEquals(new int[] { Color.BLACK, Color.WHITE },
				pixels(Toster.shadows(Toster.highlights(row(Color.BLACK, Color.WHITE), 50), 50)));
		// a blur spreads a bright pixel over its neighbours
		Bitmap dot = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
		dot.eraseColor(Color.BLACK);
		dot.setPixel(1, 1, Color.WHITE);
		Bitmap blurred = Toster.boxBlur(dot, 1);
		assertTrue(Color.red(blurred.getPixel(1, 1)) < 100 && Color.red(blurred.getPixel(0, 0)) > 0);
		// The source must be untouched after all the steps, so each step writes to a new bitmap.
		assertArrayEquals(new int[] { DARK, LIGHT, MID }, pixels(input));
	}

	@Test
	public void everyFilterOfTheStripKeepsTheSizeAndAllButTheFourPlainOnesChangeThePixels() {
		Bitmap photo = Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 24; x++)
			for (int y = 0; y < 16; y++)
				photo.setPixel(x, y, Color.rgb(x * 10, y * 15, 255 - x * 10));
		int[] before = Sepia2.bitmapToPixels(photo);
		// Only the source bitmap set on the next line is used by renderFilter here.
		Brighten brighten = new Brighten(RuntimeEnvironment.getApplication(), 0, 100, 100);
		brighten.setSourceBitmap(photo);
		EnumSet<ArrayFiltering> plain = EnumSet.of(ArrayFiltering.Original, ArrayFiltering.EarlyBird, ArrayFiltering.Lomo,
				ArrayFiltering.Toster);
		for (ArrayFiltering filter : ArrayFiltering.values()) {
			Bitmap out = brighten.renderFilter(filter, "0");
			assertEquals(filter.name(), 24, out.getWidth());
			assertEquals(filter.name(), 16, out.getHeight());
			// assertSame checks that the plain filters hand back the source object, not a copy.
			if (plain.contains(filter))
				assertSame(photo, out);
			else
				assertTrue(filter.name(), !Arrays.equals(before, Sepia2.bitmapToPixels(out)));
		}
		// No filter may write into the source, or the plain ones would return changed pixels.
		assertArrayEquals(before, Sepia2.bitmapToPixels(photo));
		// the strip's Gama is a 15 % brightness step
		Bitmap gama = brighten.renderFilter(ArrayFiltering.Gama, "0");
		assertNotSame(photo, gama);
		// Pixel (0, 0) is (0, 0, 255). A 15 % step adds 38, from 0.15 * 255 = 38.25, to red and
		// green, and blue stays clamped at 255.
		assertEquals(Color.rgb(38, 38, 255), gama.getPixel(0, 0));
	}

	@Test
	public void chainStepsAndTheCurveTableReachTheirResult() {
		Bitmap gray = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
		gray.eraseColor(MID);
		// dxEffect29 starts with a purple overlay, which takes green down; dxEffect33 with a blue boost
		int purple = Original.dxEffect29(gray).getPixel(1, 1), blue = Original.dxEffect33(gray).getPixel(1, 1);
		assertTrue(Integer.toHexString(purple), Color.green(purple) < Color.red(purple));
		assertTrue(Integer.toHexString(blue), Color.blue(blue) > Color.green(blue));
		// a straight curve from (0, 0) to (1023, 1023) fills the table with itself
		int[] lut = Sepia2.bezierTable(new PointF(1023, 1023), new PointF(682, 682), new PointF(341, 341), new PointF(0, 0));
		// The loop checks entries 0 to 1022 only.
		for (int i = 0; i < 1023; i++)
			assertEquals(i, lut[i]);
	}

	@Test
	public void plainFileStreamDecodesAndCleanUpSurvivesAMissingCacheDir() throws Exception {
		File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
		FileOutputStream out = new FileOutputStream(png);
		Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		FileInputStream in = new FileInputStream(png);
		// A 40 x 20 image asked for at 10 x 10 comes back as 20 x 10, halved on both sides with
		// its aspect kept.
		Bitmap decoded = Brighten.decodeStream(in, 10, 10);
		in.close();
		assertEquals(20, decoded.getWidth());
		assertEquals(10, decoded.getHeight());

		// With external storage reported as removed and the cache dir deleted, ClassClick5 has
		// neither folder to clean.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Brighten brighten = new Brighten(RuntimeEnvironment.getApplication(), 0, 100, 100);
		assertTrue(RuntimeEnvironment.getApplication().getCacheDir().delete());
		// get() rethrows anything thrown in the background, so the test passes only if the
		// clean-up completes without an exception.
		brighten.new ClassClick5().execute().get();
	}
}
