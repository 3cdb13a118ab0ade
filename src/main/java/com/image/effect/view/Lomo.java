package com.image.effect.view;

/**
 * Per-channel table filter: each colour channel is looked up in its own 256-entry table, which
 * lomoMethod3 builds from the transfer function redScaleFuntion1 before the first pixel. Setters
 * in subclasses clear lomo3 so the tables are built again on the next run.
 */
public class Lomo extends Expose {
	/** Tables for blue, green and red. */
	protected int[] lomo1, lomo2, lomo4;
	/** Whether the tables are built. */
	protected boolean lomo3 = false;

	@Override
	public void exposeMethod3(int w, int h) {
		super.exposeMethod3(w, h);
		if (!lomo3)
			lomoMethod3();
	}

	/** Builds one table from redScaleFuntion1 and uses it for all three channels. */
	protected void lomoMethod3() {
		lomo3 = true;
		int[] table = new int[256];
		for (int i = 0; i < 256; i++)
			table[i] = Sepia2.clampChannel(Math.round(255 * redScaleFuntion1(i / 255f)));
		lomo1 = lomo2 = lomo4 = table;
	}

	/** Maps a channel value in 0..1 to its new value; the identity here. */
	protected float redScaleFuntion1(float c) {
		return c;
	}

	@Override
	public int perfictionMethod7(int x, int y, int rgb) {
		// Alpha is kept.
		return (rgb & 0xff000000) | (lomo4[(rgb >> 16) & 0xff] << 16) | (lomo2[(rgb >> 8) & 0xff] << 8)
				| lomo1[rgb & 0xff];
	}
}
