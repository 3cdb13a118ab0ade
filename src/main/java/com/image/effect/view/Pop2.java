package com.image.effect.view;

/**
 * The x and y arrays are parallel and must always have the same length. The default curve is the
 * identity from (0,0) to (1,1).
 */
public class Pop2
{

	/** The array of all x values on the curve. */
	public float				xValues[];

	/** The array of all y values on the curve. */
	public float				yValues[];

	// constructor
	public Pop2()
	{
		this.xValues = new float[2];
		this.yValues = new float[2];
		xValues[0] = 0.0f;
		yValues[0] = 0.0f;
		xValues[1] = 1.0f;
		yValues[1] = 1.0f;
	}

	/**
	 * Creates a copy of the given curve.
	 */
	public Pop2(Pop2 source)
	{
		/* Create new arrays and copy values */
		xValues = source.xValues.clone();
		// Both arrays are cloned, so later edits to this curve leave source unchanged.
		yValues = source.yValues.clone();
	}

	/**
	 * Inserts a point into the curve.
	 * 
	 * @param x
	 *            x value of the new point
	 * @param y
	 *            y value of the new point
	 * @return The index in the array where the point was added.
	 */
	public int addPoint(float x, float y)
	{
		float tempX[];
		float tempY[];
		int oldLength = this.xValues.length;
		int newIndex = -1;
		int i;
		int j;

		tempX = new float[oldLength + 1];
		tempY = new float[oldLength + 1];

		j = 0;

		for (i = 0; i < oldLength; i++)
		{
			// The strict > puts a new point after existing points with the same x, and if no x is
			// greater the point is appended. Example: {0, 1} plus 0.5 returns 1 and gives {0, 0.5,
			// 1}. The order holds only if the arrays were sorted.
			if ((newIndex == -1) && (this.xValues[i] > x))
			{
				newIndex = j;

				tempX[j] = x;
				tempY[j] = y;

				j++;
			}

			tempX[j] = this.xValues[i];
			tempY[j] = this.yValues[i];

			j++;
		}

		if (newIndex == -1)
		{
			newIndex = j;
			tempX[j] = x;
			tempY[j] = y;
		}

		this.xValues = tempX;
		this.yValues = tempY;

		return newIndex;
	}

	/**
	 * Deletes a point from the curve.
	 * 
	 * @param index
	 *            index of the point to remove
	 */
	public void removePoint(int index)
	{
		float[] xx = null;
		float[] yy = null;
		int oldLength = this.xValues.length;
		int i = 0;
		int j = 0;

		if (oldLength <= 2)
		{
			return; // we need at least 2 points on the curve always
		}

		xx = new float[oldLength - 1];
		yy = new float[oldLength - 1];

		// An index outside 0..length-2 never matches, so the last point is dropped instead.
		for (i = 0; i < oldLength - 1; i++)
		{
			if (i == index)
			{
				j++;
			}

			xx[i] = this.xValues[j];
			yy[i] = this.yValues[j];
			j++;
		}

		this.xValues = xx;
		this.yValues = yy;
	}

	/**
	 * Sorts the inner points of the curve by their x value.
	 */
	private void sortPoints()
	{
		int n = this.xValues.length;

		/* The first and the last point are fixed. */
		for (int i = 1; i < n - 1; i++)
		{
			for (int j = 1; j < i; j++)
			{
				if (this.xValues[i] < this.xValues[j])
				{
					/* Swap them: */
					float h = this.xValues[i];
					this.xValues[i] = this.xValues[j];
					this.xValues[j] = h;
					h = this.yValues[i];
					this.yValues[i] = this.yValues[j];
					this.yValues[j] = h;
				}
			}
		}
	}

	/**
	 * Returns a 256-entry lookup table that maps x values to y values on the
	 * curve.
	 */
	protected int[] createLookupTable()
	{
		int n = xValues.length;
		float[] xx = new float[n + 2];
		float[] yy = new float[n + 2];
		System.arraycopy(xValues, 0, xx, 1, n);
		System.arraycopy(yValues, 0, yy, 1, n);

		/* duplicate the first and the last point */
		xx[0] = xx[1];
		yy[0] = yy[1];
		xx[n + 1] = xx[n];
		yy[n + 1] = yy[n];

		int[] valArray = new int[256];

		// sample the spline and store each y value at its x position
		for (int i = 0; i < SAMPLE_COUNT; i++)
		{
			// 1024 samples for 256 slots, so neighbouring samples cover most slots. A slot no
			// sample lands on stays 0, and a later sample overwrites an earlier one in the same
			// slot. t stops at 1023/1024 and never reaches 1.
			float t = i / (float) SAMPLE_COUNT;
			// Adding 0.5f before the int cast rounds to nearest; for example, 0.5 * 255 = 127.5
			// becomes 128.
			int xs = Invert.clamp((int) (Invert.spline(t,
					xx.length, xx) * 255f + 0.5f), 0, 255);
			valArray[xs] = Invert.clamp((int) (Invert.spline(
					t, xx.length, yy) * 255f + 0.5f), 0, 255);
		}
		return valArray;
	}

	/**
	 * Number of samples taken along the spline.
	 */
	private static final int	SAMPLE_COUNT	= 1024;
}
