package com.image.effect.view;

public class RedScale extends Lomo
{
	private float multiplier        = 1.0f;
	private float contrast     = 1.0f; // contrast extent

	

	@Override
	protected float transferFunction(float c)
	{
		// Scales the channel value, then stretches it around 0.5 by contrast. For example, c=0.8,
		// multiplier 1 and contrast 2 give 1.1, and nothing here clamps the result.
		return (multiplier*c - 0.5f)*contrast + 0.5f;
	}

	/** Multiplier setter, default is 1.0.
	 * @param value multiplier
	 * */
	public void setMultiplier(float value)
	{
		multiplier = value;
		tablesBuilt = false;
	}
	/** Return multiplier.
	 * @return Multiplier
	 * */
	public float getMultiplier()
	{
		return multiplier;
	}

	/** Contrast setter, default is 1.0 (no change).   
	 */
	public void setContrast(float value)
	{
		contrast = value;
		tablesBuilt = false;
	}
	/** Return contrast.
	 * @return  Contrast
	 * */
	public float getContrast()
	{
		return contrast;
	}

	@Override
	public String toString()
    {
    	return "Colors/Contrast...";
    }
}
