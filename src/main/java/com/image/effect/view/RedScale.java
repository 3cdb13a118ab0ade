package com.image.effect.view;

public class RedScale extends Lomo
{
	private float multiplier        = 1.0f;
	private float contrast     = 1.0f; // contrast extent

	

	@Override
	protected float redScaleFuntion1(float c)
	{
		// Scales the channel value, then stretches it around 0.5 by contrast. For example, c=0.8,
		// multiplier 1 and contrast 2 give 1.1, and nothing here clamps the result.
		return (multiplier*c - 0.5f)*contrast + 0.5f;
	}

	/** Multiplier setter, default is 1.0.
	 * @param value multiplier
	 * */
	public void redScaleFuntion2(float value)
	{
		multiplier = value;
		lomo3 = false;
	}
	/** Return multiplier.
	 * @return Multiplier
	 * */
	public float redScaleFuntion3()
	{
		return multiplier;
	}

	/** Contrast setter, default is 1.0 (no change).   
	 */
	public void redScaleFuntion4(float value)
	{
		contrast = value;
		lomo3 = false;
	}
	/** Return contrast.
	 * @return  Contrast
	 * */
	public float redScaleFuntion5()
	{
		return contrast;
	}

	@Override
	public String toString()
    {
    	return "Colors/Contrast...";
    }
}
