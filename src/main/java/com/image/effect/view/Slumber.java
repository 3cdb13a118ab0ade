package com.image.effect.view;

import android.graphics.Rect;

/**
 * Base for coordinate transforms: mapToSource maps each destination pixel back to a source
 * position, which is then sampled.
 */
public abstract class Slumber {
	public static final int EDGE_CLAMP = 1;
	public static final int EDGE_WRAP = 2;
	/** Pixels outside the image are treated as zero. */
	public static final int EDGE_ZERO = 0;
	public static final int EDGE_TRANSPARENT = 3;

	public static final int NEAREST_NEIGHBOUR = 0;
	public static final int BILINEAR = 1;

	protected Rect srcRect, dstRect;

	protected int edgeMode = EDGE_TRANSPARENT;
	protected int filterMode = BILINEAR;
	
	public void setEdgeMode(int mode) {
		edgeMode = mode;
	}

	public int getEdgeMode() {
		return edgeMode;
	}

	public void setFilterMode(int mode) {
		filterMode = mode;
	}

	public int getFilterMode() {
		return filterMode;
	}

	/**
	 * Hook for subclasses; by default the destination keeps the source size.
	 */
	protected void adjustDestination(Rect dstRect) {
	}

	/**
	 * Transform an image. The <code>src</code> image contains a
	 * <code>srcWidth</code> x <code>srcHeight</code> image stored into a vector, by
	 * rows (i.e. element x,y is in <code>src[ y*srcWidth+x ]</code>).
	 */
	public int[] filterPixels(int[] src, int srcWidth, int srcHeight) {
		srcRect = new Rect(0, 0, srcWidth, srcHeight);
		dstRect = new Rect(0, 0, srcWidth, srcHeight);
		// make any necessary adjustments to destination rectangle
		adjustDestination(dstRect);
		// create destination array
		int[] dst = new int[srcWidth * srcHeight];

		// NEAREST_NEIGHBOUR takes the single pixel at the truncated position; any other value
		// mixes four neighbours.
		if (filterMode == NEAREST_NEIGHBOUR) {
			dst = filterNearest(dst, srcWidth, srcHeight, src, dstRect);
		} else {
			int sw = srcWidth;
			int sh = srcHeight;
			int swm = srcWidth - 1;
			int shm = srcHeight - 1;
			int outWidth = dstRect.right;
			int outHeight = dstRect.bottom;

			// Map the destination pixel through the inverse transformation
			float[] out = new float[2];
			int[] samples = new int[4];
			int[] outRow = new int[outWidth];
			int dx = dstRect.left;
			int dy = dstRect.top;

			for (int y = 0; y < outHeight; y++) {
				for (int x = 0; x < outWidth; x++) {
					// indices are ordered   2 3
					//                       0 1
					mapToSource(dx + x, dy + y, out);
					int originX = (int) Math.floor(out[0]);
					int originY = (int) Math.floor(out[1]);
					float xWeight = out[0] - originX;
					float yWeight = out[1] - originY;
	
					// originX < swm and originY < shm keep base+1 and base+sw+1 inside the array.
					if (originX >= 0 && originX < swm && originY >= 0 && originY < shm) {
						// Within all four bounds
						int base = originY * sw + originX;
						samples[0] = src[base];
						samples[1] = src[base + 1];
						samples[2] = src[base + sw];
						samples[3] = src[base + sw + 1];
					} else {
						// Any of the four points may lie off the image, so each is sampled through
						// edgeMode.
						samples[0] = sampleEdge(src, originX, originY, sw, sh);
						samples[1] = sampleEdge(src, originX + 1, originY, sw, sh);
						samples[2] = sampleEdge(src, originX, originY + 1, sw, sh);
						samples[3] = sampleEdge(src, originX + 1, originY + 1, sw, sh);
					}
					outRow[x] = Invert.bilinearInterpolate(xWeight, yWeight, samples[0], samples[1], samples[2], samples[3]);
				}
				// dst has the source size, so rows past srcHeight are dropped. outRow is read for
				// srcWidth entries, so dstRect.right must be at least srcWidth.
				if (y < srcHeight) {	// set pixels if within source bounds
					Sepia2.setRow(dst, y, srcWidth, outRow);
				}
			}
		}
		return dst;
	}

	/** Get a sample from a potentially off-image location. */
	private final int sampleEdge(int[] pix, int x, int y, int w, int h) {
		if (x >= 0 && x < w && y >= 0 && y < h) {
			return pix[y * w + x];
		} else {
			switch (edgeMode) {
			case EDGE_CLAMP:
				x = Invert.clamp(x, 0, w - 1);
				y = Invert.clamp(y, 0, h - 1);
				return pix[y * w + x];

			case EDGE_WRAP:
				x = Invert.mod(x, w);
				y = Invert.mod(y, h);
				return pix[y * w + x];

			case EDGE_TRANSPARENT:
				x = Invert.clamp(x, 0, w - 1);
				y = Invert.clamp(y, 0, h - 1);
				return pix[y * w + x] & 0xffffff; // zero the alpha channel
			}
		}
		return 0;
	}

	/** Filter a region of an image. */
	protected int[] filterNearest(int[] dst, int width, int height, int[] src, Rect dstRect) {
		int x, y, index;
		float[] out = new float[2];
		int sw = width;
		int sh = height;
		int swm = width - 1;
		int shm = height - 1;
		int outWidth = dstRect.right;
		int outHeight = dstRect.bottom;

		int[] outRow = new int[outWidth];
		int dx = dstRect.left;
		int dy = dstRect.top;
		int[] rgb = new int[4];

		// for each row
		for (y = 0; y < outHeight; y++) {
			// Inverse map pixels to source pixel coordinates
			for (x = 0; x < outWidth; x++) {
				mapToSource(dx + x, dy + y, out);
				int sx = (int) out[0];
				int sy = (int) out[1];
				// The int cast truncates toward zero, so -0.5 gives 0. That is why the test uses
				// out[0] and out[1] rather than sx and sy.
				if (out[0] < 0 || sx >= sw || out[1] < 0 || sy >= sh) {
					switch (edgeMode) {
					default:
						outRow[x] = 0;
						break;

					case EDGE_CLAMP:
						sx = Invert.clamp(sx, 0, sw - 1);
						sy = Invert.clamp(sy, 0, sh - 1);
						outRow[x] = src[sy * sw + sx];
						break;

					case EDGE_WRAP:
						sx = Invert.mod(sx, sw);
						sy = Invert.mod(sy, sh);
						outRow[x] = src[sy * sw + sx];
						break;

					case EDGE_TRANSPARENT:
						sx = Invert.clamp(sx, 0, sw - 1);
						sy = Invert.clamp(sy, 0, sh - 1);
						outRow[x] = src[sy * sw + sx] & 0xffffff;
						break;
					}
				} else {
					index = sy * sw + sx;
					rgb[0] = src[index];
					outRow[x] = src[index];
				}
			}
			if (y < height) { // set pixels if within source bounds
				Sepia2.setRow(dst, y, width, outRow);
			}
		}
		return dst;
	}

	/** Map a pixel in the destination image to the corresponding pixel in the source image.
	 * @param x 	x position in the destination image
	 * @param y		y position in the destination image
	 * @param out array to hold the result <b>(x, y)</b>, where x and y are floats.
	 */
	protected abstract void mapToSource(int x, int y, float[] out);
}
