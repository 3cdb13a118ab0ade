package com.image.effect.view;

import android.graphics.Color;

public class Posterize extends Expose
{
	/**
	 * Hue shift.
	 */
	private float	hueShift;
	/**
	 * Saturation shift.
	 */
	private float	saturationShift;
	/**
	 * Brightness shift.
	 */
	private float	brightnessShift;

	/**
	 * Temporary data:
	 */
	private float[]	hsv	= new float[3];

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
		hueShift = hue;
		saturationShift = saturation;
		brightnessShift = value;
		expose1 = true;
	}

	/**
	 * Sets the hue shift.
	 */
	public void setHueShift(float hue)
	{
		hueShift = hue;
	}

	/**
	 * Returns the hue shift.
	 */
	public float getHueShift()
	{
		return hueShift;
	}

	/**
	 * Sets the saturation shift.
	 */
	public void setSaturationShift(float saturation)
	{
		saturationShift = saturation;
	}

	/**
	 * Returns the saturation shift.
	 */
	public float getSaturationShift()
	{
		return saturationShift;
	}

	/**
	 * Sets the brightness shift.
	 */
	public void setBrightnessShift(float brightness)
	{
		brightnessShift = brightness;
	}

	/**
	 * Returns the brightness shift.
	 */
	public float getBrightnessShift()
	{
		return brightnessShift;
	}

	/**
	 * Modify color in HSV model `Colors->Adjust HSB...'
	 */
	@Override
	public int filterPixel(int x, int y, int rgb)
	{
		// Alpha is kept from the input and restored at the end, since HSVToColor returns a fully
		// opaque colour.
		int a = rgb & 0xff000000;
		int r = (rgb >> 16) & 0xff;
		int g = (rgb >> 8) & 0xff;
		int b = rgb & 0xff;
		// hsv is scratch space reused by every call, so one instance must not run this from two
		// threads at once.
		Color.RGBToHSV(r, g, b, hsv);
		hsv[0] = (hsv[0] + hueShift) % 360;
		while (hsv[0] < 0.0f)
		{
			hsv[0] += 360;
		}
		// Saturation and value are clamped to 0..1, the range HSVToColor expects; for example,
		// value 0.9 with a shift of 0.2 becomes 1.0.
		hsv[1] += saturationShift; // 0..1
		if (hsv[1] < 0.0f)
		{
			hsv[1] = 0.0f;
		}
		else if (hsv[1] > 1.0)
		{
			hsv[1] = 1.0f;
		}
		hsv[2] += brightnessShift; // 0..1
		if (hsv[2] < 0.0f)
		{
			hsv[2] = 0.0f;
		}
		else if (hsv[2] > 1.0)
		{
			hsv[2] = 1.0f;
		}
		rgb = a | (Color.HSVToColor(hsv) & 0x00ffffff);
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
