/*
 * Checks the sticker layer's touch handling by drawing it into a 320 by 320 bitmap and testing red
 * pixels. The bitmap shows where a 100 by 50 red sticker lies after it is added, dragged,
 * pinch-turned and removed.
 */
package touch.photo.sorter.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import com.selvovia.video.maker.republicday.independenceday.indian.video.maker.TouchImageViewTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoSorterView2Test {

	private final Context context = RuntimeEnvironment.getApplication();
	private final PhotoSorterView2 layer = new PhotoSorterView2(context, null);

	private void touch(int action, float... xy) {
		TouchImageViewTest.touch(layer, action, xy);
	}

	/** Whether the layer, drawn, covers the point. */
	private boolean shows(int x, int y) {
		// The layer is drawn afresh for each probe, so every check sees the state after the latest
		// touch.
		Bitmap drawn = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
		layer.draw(new Canvas(drawn));
		return drawn.getPixel(x, y) == Color.RED;
	}

	private void add() {
		Bitmap sticker = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
		sticker.eraseColor(Color.RED);
		layer.addImage(context, new BitmapDrawable(context.getResources(), sticker));
	}

	@Test
	public void anAddedImageIsDragged_ScaledAndTurnedByTwoFingers_AndRemovedOnceTouched() {
		layer.layout(0, 0, 320, 320);
		add();
		// fitted into the default box: 250 x 125 around (175, 175)
		assertTrue(shows(60, 175));
		assertFalse(shows(175, 100));

		touch(MotionEvent.ACTION_DOWN, 175, 175);
		// A one-finger drag of 100 to the left moves the box from 50..300 across to -50..200.
		touch(MotionEvent.ACTION_MOVE, 75, 175);
		assertTrue(shows(10, 175));
		assertFalse(shows(250, 175));

		// the second finger goes down, then both turn a quarter and spread to twice the distance
		touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 75, 175, 175, 175);
		touch(MotionEvent.ACTION_MOVE, 75, 175, 175, 175);
		// The fingers go from 100 apart horizontally to 200 apart vertically, with their midpoint
		// fixed at (125, 175). The asserts below fit a 250 by 500 image still centred at (75,
		// 175).
		touch(MotionEvent.ACTION_MOVE, 125, 75, 125, 275);
		touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 125, 75, 125, 275);
		touch(MotionEvent.ACTION_UP, 125, 75);
		assertTrue(shows(75, 20));
		assertTrue(shows(75, 300));
		assertFalse(shows(210, 175));

		// removeImage takes the touched image; after a touch beside every image, none
		add();
		// This point lies in both stickers, and removeImage takes the new one, so (290, 175) goes
		// blank while the turned one stays.
		touch(MotionEvent.ACTION_DOWN, 175, 175);
		layer.removeImage();
		assertTrue(shows(75, 20));
		assertFalse(shows(290, 175));
		// (300, 10) lies outside the remaining image, so this removeImage leaves it in place.
		touch(MotionEvent.ACTION_DOWN, 300, 10);
		layer.removeImage();
		assertTrue(shows(75, 20));
		touch(MotionEvent.ACTION_DOWN, 75, 20);
		layer.removeImage();
		assertFalse(shows(75, 20));
	}
}
