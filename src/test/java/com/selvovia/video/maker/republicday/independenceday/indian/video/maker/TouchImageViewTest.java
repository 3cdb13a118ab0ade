package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouchImageViewTest {

	private static long time;

	/** Sends one event to the view with a pointer at each (x, y) pair; PhotoSorterView2Test uses it too. */
	public static void touch(View view, int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		time += 20;
		view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private static Bitmap drawn(View view) {
		Bitmap square = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(square));
		return square;
	}

	@Test
	public void thePhotoStartsFittedInTheSquare_PinchZoomsItToFill_AndAPanStopsAtItsEdge() {
		// 400 x 300: the left half red, the right half blue
		Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		for (int x = 0; x < 200; x++)
			for (int y = 0; y < 300; y++)
				photo.setPixel(x, y, Color.RED);
		TouchImageView view = new TouchImageView(RuntimeEnvironment.getApplication());
		view.layout(0, 0, 320, 320);
		view.setImageBitmap(photo);

		// fitted: 320 x 240, centred, with empty bands above and below
		Bitmap square = drawn(view);
		assertEquals(0, square.getPixel(160, 20));
		assertEquals(Color.RED, square.getPixel(100, 160));
		assertEquals(Color.BLUE, square.getPixel(220, 160));

		// two fingers spreading from 260 to 520 px apart double it about their middle
		touch(view, MotionEvent.ACTION_DOWN, 60, 160);
		touch(view, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 60, 160, 260, 160);
		touch(view, MotionEvent.ACTION_MOVE, 30, 160, 290, 160);
		touch(view, MotionEvent.ACTION_MOVE, -100, 160, 420, 160);
		touch(view, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, -100, 160, 420, 160);
		touch(view, MotionEvent.ACTION_UP, -100, 160);
		square = drawn(view);
		assertEquals(Color.RED, square.getPixel(10, 5));
		assertEquals(Color.BLUE, square.getPixel(310, 315));

		// a long drag to the right shows the photo's left edge at the square's, no further
		touch(view, MotionEvent.ACTION_DOWN, 20, 160);
		touch(view, MotionEvent.ACTION_MOVE, 300, 160);
		touch(view, MotionEvent.ACTION_MOVE, 600, 160);
		touch(view, MotionEvent.ACTION_UP, 600, 160);
		square = drawn(view);
		assertEquals(Color.RED, square.getPixel(0, 160));
		assertEquals(Color.RED, square.getPixel(300, 160));
	}
}
