package com.image.effect.view;

/**
 * The x and y arrays are parallel and must always have the same length. The default curve is the
 * identity from (0,0) to (1,1).
 */
public class Pop2
{

	/** The array of all x values on the curve. */
	public float				filterViews1[];

	/** The array of all y values on the curve. */
	public float				filterViews2[];

	// constructor
	public Pop2()
	{
		this.filterViews1 = new float[2];
		this.filterViews2 = new float[2];
		filterViews1[0] = 0.0f;
		filterViews2[0] = 0.0f;
		filterViews1[1] = 1.0f;
		filterViews2[1] = 1.0f;
	}

	/**
	 * Creates a copy of the given curve.
	 */
	public Pop2(Pop2 cObj)
	{
		/* Create new arrays and copy values */
		filterViews1 = (float[]) cObj.filterViews1.clone();
		// Both arrays are cloned, so later edits to this curve leave cObj unchanged.
		filterViews2 = (float[]) cObj.filterViews2.clone();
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
	public int filterViewsMethod1(float x, float y)
	{
		float tempX[];
		float tempY[];
		int oldLength = this.filterViews1.length;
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
			if ((newIndex == -1) && (this.filterViews1[i] > x))
			{
				newIndex = j;

				tempX[j] = x;
				tempY[j] = y;

				j++;
			}

			tempX[j] = this.filterViews1[i];
			tempY[j] = this.filterViews2[i];

			j++;
		}

		if (newIndex == -1)
		{
			newIndex = j;
			tempX[j] = x;
			tempY[j] = y;
		}

		this.filterViews1 = tempX;
		this.filterViews2 = tempY;

		return newIndex;
	}

	/**
	 * Deletes a point from the curve.
	 * 
	 * @param index
	 *            index of the point to remove
	 */
	public void filterViewsMethod2(int index)
	{
		float[] xx = null;
		float[] yy = null;
		int oldLength = this.filterViews1.length;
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

			xx[i] = this.filterViews1[j];
			yy[i] = this.filterViews2[j];
			j++;
		}

		this.filterViews1 = xx;
		this.filterViews2 = yy;
	}

	/**
	 * Sorts the inner points of the curve by their x value.
	 */
	private void filterViewsMethod3()
	{
		int n = this.filterViews1.length;

		/* The first and the last point are fixed. */
		for (int i = 1; i < n - 1; i++)
		{
			for (int j = 1; j < i; j++)
			{
				if (this.filterViews1[i] < this.filterViews1[j])
				{
					/* Swap them: */
					float h = this.filterViews1[i];
					this.filterViews1[i] = this.filterViews1[j];
					this.filterViews1[j] = h;
					h = this.filterViews2[i];
					this.filterViews2[i] = this.filterViews2[j];
					this.filterViews2[j] = h;
				}
			}
		}
	}

	/**
	 * Returns a 256-entry lookup table that maps x values to y values on the
	 * curve.
	 */
	protected int[] filterViewsMethod4()
	{
		int n = filterViews1.length;
		float[] xx = new float[n + 2];
		float[] yy = new float[n + 2];
		System.arraycopy(filterViews1, 0, xx, 1, n);
		System.arraycopy(filterViews2, 0, yy, 1, n);

		/* duplicate the first and the last point */
		xx[0] = xx[1];
		yy[0] = yy[1];
		xx[n + 1] = xx[n];
		yy[n + 1] = yy[n];

		int[] valArray = new int[256];

		// sample the spline and store each y value at its x position
		for (int i = 0; i < Operation1024Normalize; i++)
		{
			// 1024 samples for 256 slots, so neighbouring samples cover most slots. A slot no
			// sample lands on stays 0, and a later sample overwrites an earlier one in the same
			// slot. t stops at 1023/1024 and never reaches 1.
			float t = i / (float) Operation1024Normalize;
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
	private static final int	Operation1024Normalize	= 1024;
}
