package touch.photo.sorter.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The sticker and text layer over the photo. Each added image can be dragged with one finger and
 * scaled and turned with two; the images are drawn in the order they were added, the last on top,
 * so drawing this view (or its parent) into a bitmap includes them.
 */
public class PhotoSorterView2 extends View {

	private final ArrayList<Image> images = new ArrayList<Image>();
	/** The image last touched, or the one last added; removeImage removes it. */
	private Image selected;
	private int lastCount;
	private float lastX, lastY, lastDistance, lastAngle;

	public PhotoSorterView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Adds drawable on top, fitted into the default box of PhotoSorterView7, and selects it.
	 * context is not used.
	 */
	public void addImage(Context context, Drawable drawable) {
		selected = new Image(drawable);
		images.add(selected);
		invalidate();
	}

	/**
	 * Removes the selected image; with none selected (the last touch missed every image) nothing
	 * is removed.
	 */
	public void removeImage() {
		images.remove(selected);
		selected = null;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Image image : images) {
			image.draw(canvas);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// the topmost image under the finger is the one moved
				selected = null;
				for (int i = images.size() - 1; i >= 0 && selected == null; i--) {
					if (images.get(i).contains(event.getX(), event.getY())) {
						selected = images.get(i);
					}
				}
				lastCount = 1;
				lastX = event.getX();
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_POINTER_UP:
				lastCount = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				if (selected != null) {
					move(event);
				}
				break;
		}
		return true;
	}

	/**
	 * One finger drags the selected image; two move it with their midpoint, scale it by the change
	 * of their distance and turn it with the line between them. After a second finger goes down or
	 * up the first move only takes the new reference.
	 */
	private void move(MotionEvent event) {
		int count = Math.min(event.getPointerCount(), 2);
		float x = event.getX(0), y = event.getY(0), distance = 0, angle = 0;
		if (count == 2) {
			float dx = event.getX(1) - x, dy = event.getY(1) - y;
			x += dx / 2;
			y += dy / 2;
			distance = (float) Math.hypot(dx, dy);
			angle = (float) Math.toDegrees(Math.atan2(dy, dx));
		}
		if (count == lastCount) {
			selected.centerX += x - lastX;
			selected.centerY += y - lastY;
			if (count == 2 && lastDistance > 0) {
				selected.scale *= distance / lastDistance;
				// screen angles grow clockwise, the image's angle counter-clockwise
				selected.angle -= angle - lastAngle;
			}
			invalidate();
		}
		lastCount = count;
		lastX = x;
		lastY = y;
		lastDistance = distance;
		lastAngle = angle;
	}

	/**
	 * An added image: its centre, scale and angle. angle is the direction its top faces, in
	 * degrees counter-clockwise from the x axis, so PhotoSorterView7.angle (90) is upright.
	 */
	private static class Image {
		final Drawable drawable;
		float centerX, centerY, scale, angle;

		Image(Drawable drawable) {
			this.drawable = drawable;
			int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
			drawable.setBounds(-w / 2, -h / 2, w - w / 2, h - h / 2);
			scale = Math.min((float) PhotoSorterView7.width / w, (float) PhotoSorterView7.height / h);
			centerX = PhotoSorterView7.x + PhotoSorterView7.width / 2f;
			centerY = PhotoSorterView7.y + PhotoSorterView7.height / 2f;
			angle = PhotoSorterView7.angle;
		}

		/** Maps the drawable, which is centred on the origin, onto the view. */
		Matrix matrix() {
			Matrix matrix = new Matrix();
			matrix.setScale(scale, scale);
			matrix.postRotate(PhotoSorterView7.angle - angle);
			matrix.postTranslate(centerX, centerY);
			return matrix;
		}

		void draw(Canvas canvas) {
			canvas.save();
			canvas.concat(matrix());
			drawable.draw(canvas);
			canvas.restore();
		}

		boolean contains(float x, float y) {
			Matrix inverse = new Matrix();
			matrix().invert(inverse);
			float[] point = {x, y};
			inverse.mapPoints(point);
			return drawable.getBounds().contains((int) point[0], (int) point[1]);
		}
	}
}
