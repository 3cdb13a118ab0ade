package com.image.effect.view;

/**
 * Per-channel table filter: each colour channel is looked up in its own 256-entry table, which
 * buildTables builds from transferFunction before the first pixel. Setters
 * in subclasses clear tablesBuilt so the tables are built again on the next run.
 */
public class Lomo extends Expose {
	/** Tables for blue, green and red. */
	protected int[] blueTable, greenTable, redTable;
	/** Whether the tables are built. */
	protected boolean tablesBuilt = false;

	@Override
	public void setDimensions(int w, int h) {
		super.setDimensions(w, h);
		if (!tablesBuilt)
			buildTables();
	}

	/** Builds one table from transferFunction and uses it for all three channels. */
	protected void buildTables() {
		tablesBuilt = true;
		int[] table = new int[256];
		for (int i = 0; i < 256; i++)
			table[i] = Sepia2.clampChannel(Math.round(255 * transferFunction(i / 255f)));
		blueTable = greenTable = redTable = table;
	}

	/** Maps a channel value in 0..1 to its new value; the identity here. */
	protected float transferFunction(float c) {
		return c;
	}

	@Override
	public int filterPixel(int x, int y, int rgb) {
		// Alpha is kept.
		return (rgb & 0xff000000) | (redTable[(rgb >> 16) & 0xff] << 16) | (greenTable[(rgb >> 8) & 0xff] << 8)
				| blueTable[rgb & 0xff];
	}
}
