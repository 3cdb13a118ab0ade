package com.image.effect.view;

import android.graphics.Color;

public class Posterize extends Expose
{
	/**
	 * Hue shift.
	 */
	private float	metal2;
	/**
	 * Saturation shift.
	 */
	private float	metal4;
	/**
	 * Brightness shift.
	 */
	private float	metal1;

	/**
	 * Temporary data:
	 */
	private float[]	metal3	= new float[3];

	/**
	 * Constructor
	 */
	public Posterize()
	{
		this(0.0f, 0.0f, 0.0f);
	}

	/**
	 * Constructor
	 * 
	 * @param hue
	 *            settings for hue
	 * @param saturation
	 *            settings for saturation
	 * @param value
	 *            settings for value
	 */
	public Posterize(float hue, float saturation, float value)
	{
		metal2 = hue;
		metal4 = saturation;
		metal1 = value;
		expose1 = true;
	}

	/**
	 * Sets the hue shift.
	 */
	public void perfictionMethod1(float hue)
	{
		metal2 = hue;
	}

	/**
	 * Returns the hue shift.
	 */
	public float perfictionMethod2()
	{
		return metal2;
	}

	/**
	 * Sets the saturation shift.
	 */
	public void perfictionMethod3(float saturation)
	{
		metal4 = saturation;
	}

	/**
	 * Returns the saturation shift.
	 */
	public float perfictionMethod4()
	{
		return metal4;
	}

	/**
	 * Sets the brightness shift.
	 */
	public void perfictionMethod5(float brightness)
	{
		metal1 = brightness;
	}

	/**
	 * Returns the brightness shift.
	 */
	public float perfictionMethod6()
	{
		return metal1;
	}

	/**
	 * Modify color in HSV model `Colors->Adjust HSB...'
	 */
	@Override
	public int perfictionMethod7(int x, int y, int rgb)
	{
		// Alpha is kept from the input and restored at the end, since HSVToColor returns a fully
		// opaque colour.
		int a = rgb & 0xff000000;
		int r = (rgb >> 16) & 0xff;
		int g = (rgb >> 8) & 0xff;
		int b = rgb & 0xff;
		// metal3 is scratch space reused by every call, so one instance must not run this from two
		// threads at once.
		Color.RGBToHSV(r, g, b, metal3);
		metal3[0] = (metal3[0] + metal2) % 360;
		while (metal3[0] < 0.0f)
		{
			metal3[0] += 360;
		}
		// Saturation and value are clamped to 0..1, the range HSVToColor expects; for example,
		// value 0.9 with a shift of 0.2 becomes 1.0.
		metal3[1] += metal4; // 0..1
		if (metal3[1] < 0.0f)
		{
			metal3[1] = 0.0f;
		}
		else if (metal3[1] > 1.0)
		{
			metal3[1] = 1.0f;
		}
		metal3[2] += metal1; // 0..1
		if (metal3[2] < 0.0f)
		{
			metal3[2] = 0.0f;
		}
		else if (metal3[2] > 1.0)
		{
			metal3[2] = 1.0f;
		}
		rgb = a | (Color.HSVToColor(metal3) & 0x00ffffff);
		return rgb;
	}

	/**
	 * Returns the display name of this filter.
	 */
	@Override
	public String toString()
	{
		return "Colors/Adjust HSB...";
	}
}
