package com.image.effect.view;

public class EarlyBird2 extends Lomo {

	private Pop2[] curves = new Pop2[1];

	/**
	 * Replaces the one-element default, so a new instance gives each channel its own curve.
	 */
	public EarlyBird2() {
		curves = new Pop2[3];
		curves[0] = new Pop2();
		curves[1] = new Pop2();
		curves[2] = new Pop2();
	}

	@Override
	protected void lomoMethod3() {
		// Configures parent class to apply three curves
		lomo3 = true;
		if (curves.length == 1) {
			int[] metrix = curves[0].filterViewsMethod4();
			lomo1 = metrix;
			lomo2 = metrix;
			lomo4 = metrix;
		} else {
			// Element 0 feeds lomo4 and element 2 feeds lomo1, so reordering the array swaps which
			// tables get which curve.
			lomo4 = curves[0].filterViewsMethod4();
			lomo2 = curves[1].filterViewsMethod4();
			lomo1 = curves[2].filterViewsMethod4();
		}
	}

	/**
	 * Set the curve used for all three channels.
	 * 
	 * @param curve
	 *            The curve to use
	 */
	public void curves2(Pop2 curve) {
		this.curves = new Pop2[] { curve };
		// Clears the flag that lomoMethod3 sets when it builds the tables.
		lomo3 = false;
	}

	/**
	 * Set the curves for the three channels
	 * 
	 * @param curves
	 *            Array of 3 curves or 1 curve (used for all three
	 *            channels)
	 */
	public void curves3(Pop2[] curves) {
		if (curves == null || (curves.length != 1 && curves.length != 3))
			throw new IllegalArgumentException(
					"Curves must be length 1 or 3");

		this.curves = curves;
		lomo3 = false;
	}

	/**
	 * Returns the stored array itself, so edits to it change what lomoMethod3 reads next.
	 */
	public Pop2[] curves4() {
		return curves;
	}

	@Override
	public String toString() {
		return "Colors/Curves...";
	}
}
