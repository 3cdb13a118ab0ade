/*
 * Runs Saturate as an activity would and checks what reaches MainInterface1.onEffectApplied. run()
 * resets the result, starts the task, waits for it, then drains the main looper. The loader dialog
 * must be showing while the task runs and gone afterwards. Effect codes 201 to 207, except the
 * no-effect one, must return a visibly changed bitmap of the same size. The last test calls the
 * curve and scale filters directly on int pixel arrays.
 */
package com.image.effect.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SaturateTest {

	/** The caller: no app activity implements MainInterface1, so this one takes the result. */
	public static class EffectActivity extends Activity implements Saturate.MainInterface1 {
		/**
		 * Set only by onEffectApplied; it stays null if the task never calls back.
		 */
		Bitmap result;

		@Override
		public void onEffectApplied(Bitmap bitmap) {
			result = bitmap;
		}
	}

	private final EffectActivity activity = Robolectric.setupActivity(EffectActivity.class);

	/** Runs the task as a caller would and returns what reached the activity. */
	private Bitmap run(int code, Bitmap input) throws Exception {
		// Cleared so a result left over from an earlier run cannot make this run pass.
		activity.result = null;
		Saturate task = new Saturate(activity, code, input);
		task.execute();
		Dialog loader = ShadowDialog.getLatestDialog();
		assertTrue(loader.isShowing());
		// get() blocks until the background work ends; the completion step is posted to the main
		// looper, so the idle below runs it before the loader and result are checked.
		task.get();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(loader.isShowing());
		return activity.result;
	}

	@Test
	public void eachEffectCodeHandsBackAFilteredBitmapOfTheSameSize() throws Exception {
		Bitmap photo = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 48; x++)
			for (int y = 0; y < 32; y++)
				photo.setPixel(x, y, Color.rgb(x * 5, y * 8, 255 - x * 5));
		for (int code : new int[] { 201, 202, 203, 205, 206, 207 }) {
			Bitmap out = run(code, photo);
			assertEquals(48, out.getWidth());
			assertEquals(32, out.getHeight());
			long diff = 0;
			for (int x = 0; x < 48; x++)
				for (int y = 0; y < 32; y++) {
					int a = photo.getPixel(x, y), b = out.getPixel(x, y);
					diff += Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
							+ Math.abs(Color.blue(a) - Color.blue(b));
				}
			// The mean change per channel uses integer division over 48 * 32 pixels times 3
			// channels, so each code must shift an average channel by at least 10 levels.
			assertTrue("code " + code, diff / (48 * 32 * 3) >= 10);
		}
	}

	@Test
	public void code204AndUnknownCodesHandBackTheInput() throws Exception {
		Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// The same object must come back, not an equal copy, for both the NONE code and the
		// unmapped code 999.
		assertSame(photo, run(Saturate.EffectType.NONE, photo));
		assertSame(photo, run(999, photo));
	}

	@Test
	public void curveAndScaleTablesMapEachChannelAndKeepAlpha() {
		Pop2 up = new Pop2();
		up.yValues = new float[] { 0.5f, 1f };
		EarlyBird2 curves = new EarlyBird2();
		curves.setCurves(new Pop2[] { up, new Pop2(), new Pop2() });
		// Only the red curve is set, to 0.5 and 1. Red 0 becomes 0x80 in both pixels. Alpha 0x80
		// and 0xff pass through, and green and blue pass through under the default curves.
		assertArrayEquals(new int[] { 0x80800000, 0xff80ff40 }, curves.filterPixels(new int[] { 0x80000000, 0xff00ff40 }, 2, 1));

		RedScale scale = new RedScale();
		scale.setMultiplier(2f);
		// Each colour channel is doubled and capped: 0x40 becomes 0x80, 0xc0 becomes 0x180 and is
		// clamped to 0xff, and 0x20 becomes 0x40. Alpha stays 0xff.
		assertArrayEquals(new int[] { 0xff80ff40 }, scale.filterPixels(new int[] { 0xff40c020 }, 1, 1));
	}
}
