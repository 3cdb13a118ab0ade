/*
 * Grayscale filter: keeps each pixel's alpha and sets red, green and blue to one weighted luma.
 */
package com.image.effect.view;

public class Sharpen extends Expose
{

	
	/** Construct a grayscale filter.   */
	public Sharpen()
	{
		expose1=true;
	}
	
	
	
	@Override
	public int filterPixel(int x, int y, int color)
	{
		int a = color & 0xff000000;
		int r = (color >> 16)&0xff;
		int g = (color >> 8)&0xff;
		int b = (color) & 0xff;
		// The weights 77+151+28 sum to 256, so >>8 maps white back to 255.
		int m = (r*77 + g*151 + b*28) >> 8;
		return a | (m << 16) | (m << 8) | m;
	}
	
	
	
	
	
	@Override
	public String toString()
    {
    	return "Colors/Grayscale";
    }
}
