package com.image.effect.view;

/**
 * Math for the pixel filters: clamping, positive modulo, bilinear ARGB interpolation and a
 * Catmull-Rom spline through evenly spaced knots.
 */
public class Invert {

	/** Clamps x into a..b. */
	public static int clamp(int x, int a, int b) {
		return x < a ? a : x > b ? b : x;
	}

	/** a modulo b, always in 0..b-1, so -1 mod 10 gives 9. */
	public static int mod(int a, int b) {
		int m = a % b;
		return m < 0 ? m + b : m;
	}

	/**
	 * Mixes four ARGB pixels channel by channel: nw and ne are the upper pair, sw and se the lower
	 * one; x (0..1) weighs toward the east pixels and y (0..1) toward the south ones.
	 */
	public static int bilinearInterpolate(float x, float y, int nw, int ne, int sw, int se) {
		int result = 0;
		for (int shift = 0; shift < 32; shift += 8) {
			float top = ((nw >> shift) & 0xff) * (1 - x) + ((ne >> shift) & 0xff) * x;
			float bottom = ((sw >> shift) & 0xff) * (1 - x) + ((se >> shift) & 0xff) * x;
			result |= (int) (top * (1 - y) + bottom * y) << shift;
		}
		return result;
	}

	/**
	 * Catmull-Rom spline at x (0..1) through numKnots knots; the first and last knots only steer
	 * the ends, so x = 0 gives knots[1] and x = 1 gives knots[numKnots - 2].
	 */
	public static float spline(float x, int numKnots, float[] knots) {
		int numSpans = numKnots - 3;
		x *= numSpans;
		int span = Math.min((int) x, numSpans - 1);
		x -= span;
		float k0 = knots[span], k1 = knots[span + 1], k2 = knots[span + 2], k3 = knots[span + 3];
		float c3 = -0.5f * k0 + 1.5f * k1 - 1.5f * k2 + 0.5f * k3;
		float c2 = k0 - 2.5f * k1 + 2f * k2 - 0.5f * k3;
		float c1 = 0.5f * (k2 - k0);
		return ((c3 * x + c2) * x + c1) * x + k1;
	}
}
