package com.image.effect.view;

public abstract class Expose {
	private int width;
	private int height;
	protected boolean expose1 = false;

	// Returns the new value of the pixel at (x, y)
	public abstract int filterPixel(int x, int y, int pixel);

	/**
	 * Works one row at a time through a buffer that is one row long and writes a new array, so
	 * originalPixels is left untouched. It needs at least width × height entries.
	 */
	public int[] filterPixels(int[] originalPixels, int width, int height) {
		final int[] inPixels = originalPixels;
		this.width = width;
		this.height = height;
		// Runs before any pixel, so an override sees the new size before filterPixel is
		// called.
		setDimensions(this.width, this.height);
		final int[] rowPixels = new int[this.width];
		final int[] outPixels = new int[this.width * this.height];
		int index = 0;
		for (int y = 0; y < this.height; y++) {
			int ioffset = y * this.width;
			int ooffset = y * this.width;
			index = 0;
			for (int i = ioffset; i < this.width * y + this.width; i++) {
				rowPixels[index] = inPixels[i];
				index++;
			}

			for (int x = 0; x < this.width; x++) {
				rowPixels[x] = filterPixel(x, y, rowPixels[x]);
			}

			index = 0;
			for (int i = ooffset; i < this.width * y + this.width; i++) {
				outPixels[i] = rowPixels[index];
				index++;
			}
		}
		return outPixels;
	}

	public void setDimensions(int w, int h) {
		this.width = w;
		this.height = h;
	}
}
