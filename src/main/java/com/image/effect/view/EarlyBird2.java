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
	protected void buildTables() {
		// Configures parent class to apply three curves
		tablesBuilt = true;
		if (curves.length == 1) {
			int[] table = curves[0].createLookupTable();
			blueTable = table;
			greenTable = table;
			redTable = table;
		} else {
			// Element 0 feeds redTable and element 2 feeds blueTable, so reordering the array swaps
			// which tables get which curve.
			redTable = curves[0].createLookupTable();
			greenTable = curves[1].createLookupTable();
			blueTable = curves[2].createLookupTable();
		}
	}

	/**
	 * Set the curve used for all three channels.
	 * 
	 * @param curve
	 *            The curve to use
	 */
	public void setCurve(Pop2 curve) {
		this.curves = new Pop2[] { curve };
		// Clears the flag that buildTables sets when it builds the tables.
		tablesBuilt = false;
	}

	/**
	 * Set the curves for the three channels
	 * 
	 * @param curves
	 *            Array of 3 curves or 1 curve (used for all three
	 *            channels)
	 */
	public void setCurves(Pop2[] curves) {
		if (curves == null || (curves.length != 1 && curves.length != 3))
			throw new IllegalArgumentException(
					"Curves must be length 1 or 3");

		this.curves = curves;
		tablesBuilt = false;
	}

	/**
	 * Returns the stored array itself, so edits to it change what buildTables reads next.
	 */
	public Pop2[] getCurves() {
		return curves;
	}

	@Override
	public String toString() {
		return "Colors/Curves...";
	}
}
