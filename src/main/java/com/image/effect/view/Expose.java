package com.image.effect.view;

public abstract class Expose {
	private int width;
	private int height;
	protected boolean expose1 = false;

	// Returns the new value of the pixel at (x, y)
	public abstract int perfictionMethod7(int x, int y, int pixel);

	/**
	 * Works one row at a time through a buffer that is one row long and writes a new array, so
	 * originalPixels is left untouched. It needs at least width2 × height2 entries.
	 */
	public int[] lomoMethod2(int[] originalPixels, int width2, int height2) {
		final int[] inPixels = originalPixels;
		this.width = width2;
		this.height = height2;
		// Runs before any pixel, so an override sees the new size before perfictionMethod7 is
		// called.
		exposeMethod3(this.width, this.height);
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
				rowPixels[x] = perfictionMethod7(x, y, rowPixels[x]);
			}

			index = 0;
			for (int i = ooffset; i < this.width * y + this.width; i++) {
				outPixels[i] = rowPixels[index];
				index++;
			}
		}
		return outPixels;
	}

	public void exposeMethod3(int w, int h) {
		this.width = w;
		this.height = h;
	}
}
