/*
 * Static filter recipes that take an Android Bitmap and return a Bitmap, almost all built by
 * passing the bitmap through calls on Toster, plus one kernel handed to Sepia2.convolveBitmap in
 * sharpen. The dxEffect, anna, sepia2 and earlyBird2 methods chain several such calls. bluegreen,
 * pop1, pop2 and redScale each make a single gradientMap call with three parsed colours. Most
 * remaining methods forward their arguments to one Toster method, sometimes with a constant fixed
 * in. The class keeps no fields, so calls can come in any order and each depends only on its
 * arguments and the steps it calls.
 */
package com.image.effect.view;

import android.graphics.Bitmap;

/**
 * Each filter is a fixed sequence of steps in which every step gets the previous step's result, so
 * reordering steps or changing one argument changes that filter's output. Several filters call
 * other filters in this class, so editing a helper such as sharpen, contrast or
 * boostBlue also changes every chain that uses it.
 */
public class Original
{

	/**
	 * Builds a 3x3 kernel with 5 at the centre, -1 at the four edge neighbours and 0 in the
	 * corners, and returns whatever Sepia2.convolveBitmap gives for it. The weights sum to 5 - 4 =
	 * 1.
	 */
	public static Bitmap sharpen(Bitmap bitmap)
	{
		final float[][] matrix = { { 0.000000f, -1.000000f, 0.000000f },
				{ -1.000000f, 5.000000f, -1.000000f },
				{ 0.000000f, -1.000000f, 0.000000f } };
		return Sepia2.convolveBitmap(bitmap, matrix);
	}

	public static Bitmap dxEffect1(Bitmap bitmap)
	{
		// The same step with the same argument appears in several filters, such as contrast
		// with 40 in dxEffect1, dxEffect2 and dxEffect11. These are separate literals, so editing
		// one leaves the others unchanged.
		Bitmap newResultBmp = bitmap;
		// contrast runs first, so saturation -70 and the radius-2 blur both work on contrast's
		// output. Moving boxBlur ahead of contrast would feed contrast a blurred image instead.
		newResultBmp = Toster.contrast(newResultBmp, 40);
		newResultBmp = Toster.saturation(newResultBmp, -70);
		newResultBmp = Toster.boxBlur(newResultBmp, 2);
		return newResultBmp;
	}

	public static Bitmap dxEffect2(Bitmap bitmap)
	{
		// dxEffect2 uses boxBlur(2) and contrast(40) like dxEffect1, but in a
		// different order and after sepia; the order is part of the result.
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.sepia(newResultBmp);
		newResultBmp = Toster.boxBlur(newResultBmp, 2);
		newResultBmp = Toster.contrast(newResultBmp, 40);
		return newResultBmp;
	}

	public static Bitmap dxEffect3(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.exposure(newResultBmp, 40);
		newResultBmp = Toster.saturation(newResultBmp, -40);
		return newResultBmp;
	}

	public static Bitmap dxEffect4(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		// All three addRgb offsets are negative here, with blue lowered most at -80. The chain
		// ends with a vignette of 125, a value no other chain in this class passes.
		newResultBmp = Toster.addRgb(newResultBmp, -50, -50, -80);
		newResultBmp = Toster.contrast(newResultBmp, 10);
		newResultBmp = Toster.exposure(newResultBmp, -30);
		newResultBmp = Toster.vignette(newResultBmp, 125);
		return newResultBmp;
	}

	public static Bitmap dxEffect5(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.shadows(newResultBmp, 20);
		newResultBmp = Toster.contrast(newResultBmp, 50);
		newResultBmp = Toster.addRgb(newResultBmp, -100, -40, 0);
		// The first colour argument is 0 and the second is 0xff7800ff, with 76 as the last
		// argument; dxEffect6 uses the same last argument.
		newResultBmp = Toster.darkenWithGradient(newResultBmp, 0, 0xff7800ff, 76);
		return newResultBmp;
	}

	public static Bitmap dxEffect6(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.addRgb(newResultBmp, -50, -50, 30);
		// The two blue additions of 30 on either side of this gradient step cannot be folded into
		// one addRgb call without moving them past darkenWithGradient, which changes what that
		// step receives.
		newResultBmp = Toster.darkenWithGradient(newResultBmp, 0, 0xff000000, 76);
		newResultBmp = Toster.addRgb(newResultBmp, 0, 0, 30);
		newResultBmp = Toster.contrast(newResultBmp, 30);
		return newResultBmp;
	}

	public static Bitmap dxEffect7(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.exposure(newResultBmp, 2);
		newResultBmp = Toster.addRgb(newResultBmp, -20, -20, 5);
		// sharpen runs here in the middle of the chain, so edits to its kernel change this
		// filter too.
		newResultBmp = sharpen(newResultBmp);
		// boxBlur radius 1 follows sharpen directly, so it softens the sharpened pixels; swapping
		// the two lines can give a different image.
		newResultBmp = Toster.boxBlur(newResultBmp, 1);
		newResultBmp = Toster.vignette(newResultBmp, 191);
		return newResultBmp;

	}

	public static Bitmap dxEffect8(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.adjustHsv(newResultBmp, 30, 0.016667f,
				0);
		newResultBmp = Toster.addRgb(newResultBmp, 15, -11, -10);
		newResultBmp = Toster.vignette(newResultBmp, 191);
		return newResultBmp;
	}

	public static Bitmap dxEffect9(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.addRgb(newResultBmp, 20, 17, -15);
		newResultBmp = Toster.vignette(newResultBmp, 191);
		return newResultBmp;
	}

	public static Bitmap dxEffect10(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		// The colours are placed the other way round from dxEffect5, with 0xffff76c0 first and 0
		// second.
		newResultBmp = Toster.darkenWithGradient(newResultBmp, 0xffff76c0, 0, 26);
		newResultBmp = Toster.addRgb(newResultBmp, -9, -11, 15);
		newResultBmp = Toster.contrast(newResultBmp, 75);
		newResultBmp = Toster.brightness(newResultBmp, 10);
		newResultBmp = Toster.sepia(newResultBmp);
		newResultBmp = Toster.vignette(newResultBmp, 191);
		return newResultBmp;
	}

	public static Bitmap dxEffect11(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.contrast(newResultBmp, 40);
		// A negative first adjustHsv argument occurs only here (-29) and in dxEffect28 (-10);
		// every other adjustHsv call passes a non-negative value.
		newResultBmp = Toster.adjustHsv(newResultBmp, -29f, 0f, 0f);
		newResultBmp = Toster.brightness(newResultBmp, 5);
		return newResultBmp;
	}

	public static Bitmap dxEffect12(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.grayscale(newResultBmp);
		newResultBmp = Toster.addRgb(newResultBmp, -6, 15, 21);
		newResultBmp = Toster.contrast(newResultBmp, 50);
		newResultBmp = Toster.adjustHsv(newResultBmp, 25f, 0f, 0f);
		newResultBmp = Toster.brightness(newResultBmp, 6);
		return newResultBmp;
	}

	public static Bitmap dxEffect13(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.exposure(newResultBmp, 7);
		newResultBmp = Toster.brightness(newResultBmp, 2);
		newResultBmp = Toster.addRgb(newResultBmp, -4, 30, 10);
		newResultBmp = Toster.contrast(newResultBmp, 10);
		newResultBmp = Toster.boxBlur(newResultBmp, 1);
		newResultBmp = Toster.vignette(newResultBmp, 191);
		return newResultBmp;
	}

	public static Bitmap grayscale(Bitmap bitmap)
	{
		// Returns Toster.grayscale's result with no further step; dxEffect12 and dxEffect15 begin with the
		// same call.
		return Toster.grayscale(bitmap);
	}

	public static Bitmap dxEffect14(Bitmap bitmap)
	{
		// Both branches start from the same input bitmap: lowerLayer gets contrast then
		// saturation, and newResultBmp gets only exposure. Neither branch sees the
		// other's steps before they are combined.
		Bitmap newResultBmp = bitmap;

		Bitmap lowerLayer = Toster.contrast(newResultBmp, 60);
		lowerLayer = Toster.saturation(lowerLayer, -20);

		newResultBmp = Toster.exposure(newResultBmp, -50);

		// lowerLayer is the first argument and the other branch the second; dxEffect22
		// passes its two layers to multiplyLayers the other way round.
		Bitmap blendedBmp = Toster.overlay(lowerLayer, newResultBmp);

		return blendedBmp;
	}

	public static Bitmap dxEffect15(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.grayscale(newResultBmp);
		newResultBmp = Toster.contrast(newResultBmp, 13);
		newResultBmp = Toster.addRgb(newResultBmp, 4, -21, 8);
		newResultBmp = Toster.shadows(newResultBmp, 10);

		// contrast runs three times in this chain (13, 8, 26) and addRgb twice with different
		// offsets. Other steps sit between each pair, so none of them can be merged into a single
		// call without reordering the chain.
		newResultBmp = Toster.contrast(newResultBmp, 8);
		newResultBmp = Toster.addRgb(newResultBmp, -4, -21, -30);

		newResultBmp = Toster.adjustHsv(newResultBmp, 44f, 0.056111f, 0);
		newResultBmp = Toster.contrast(newResultBmp, 26);

		newResultBmp = Toster.vignette(newResultBmp, 191);
		return newResultBmp;
	}

	public static Bitmap dxEffect16(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.addRgb(newResultBmp, 0, 0, -52);
		newResultBmp = Toster.vignette(newResultBmp, 191);
		return newResultBmp;
	}

	public static Bitmap dxEffect17(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		// dxEffect17, 18, 20 and 21 each call adjustHsv with a second argument between 0.011 and
		// 0.024 and a third argument of 0. In this method and in 18 and 21 it is the first step;
		// in dxEffect20 it comes after addRgb.
		newResultBmp = Toster.adjustHsv(newResultBmp, 8, 0.023f, 0);
		newResultBmp = Toster.addRgb(newResultBmp, 27, -26, 5);
		newResultBmp = Toster.vignette(newResultBmp, 191);
		return newResultBmp;
	}

	public static Bitmap dxEffect18(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.adjustHsv(newResultBmp, 9, 0.019f, 0);
		newResultBmp = Toster.shadows(newResultBmp, -8);
		newResultBmp = Toster.contrast(newResultBmp, 10);
		newResultBmp = Toster.vignette(newResultBmp, 191);
		return newResultBmp;
	}

	public static Bitmap dxEffect19(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		// Red is lowered by 68 before boostBlue and saturation -50, so the blue scaling acts on
		// already shifted colours.
		newResultBmp = Toster.addRgb(newResultBmp, -68, 25, -25);
		// Reuses boostBlue, so its fixed 7f / 10f factor applies inside this chain as well.
		newResultBmp = boostBlue(newResultBmp);
		newResultBmp = Toster.saturation(newResultBmp, -50);
		newResultBmp = Toster.vignette(newResultBmp, 191);
		return newResultBmp;
	}

	public static Bitmap dxEffect20(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.addRgb(newResultBmp, 56, 0, -27);
		newResultBmp = Toster.adjustHsv(newResultBmp, 7, 0.011f, 0);
		return newResultBmp;
	}

	public static Bitmap dxEffect21(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.adjustHsv(newResultBmp, 14, 0.024f, 0);
		newResultBmp = Toster.boxBlur(newResultBmp, 1);
		newResultBmp = Toster.vignette(newResultBmp, 191);
		return newResultBmp;
	}

	public static Bitmap dxEffect22(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		// Both layers start from the same input: one goes through boostBlue, the other
		// through exposure and saturation.
		Bitmap lowerLayer = bitmap;

		// newResultBmp and lowerLayer are the same Bitmap object at this point. The two branches
		// stay apart only so long as boostBlue, exposure and saturation return their result rather
		// than writing into the argument.
		newResultBmp = boostBlue(newResultBmp);

		lowerLayer = Toster.exposure(lowerLayer, -10);
		lowerLayer = Toster.saturation(lowerLayer, -30);

		// The boostBlue result is the first argument and the adjusted copy the second.
		newResultBmp = Toster.multiplyLayers(newResultBmp, lowerLayer);

		// This chain ends with 102, as dxEffect32 and dxEffect33 do; dxEffect35 to dxEffect39 use
		// 153 and most others 191.
		newResultBmp = Toster.vignette(newResultBmp, 102);

		return newResultBmp;
	}

	public static Bitmap dxEffect23(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		Toster.levels(newResultBmp, 92f, 1.13f);
		newResultBmp = Toster.addRgb(newResultBmp, -6, 14, 7);
		newResultBmp = Toster.adjustHsv(newResultBmp, 7, 0, 0);
		return newResultBmp;
	}

	public static Bitmap dxEffect24(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.darkenWithGradient(newResultBmp, 0xffffc290, 0, 25);
		// Every levels call in this class passes 92 as the first argument. Only the second
		// argument varies, from 0.0012 in dxEffect30 to 1.13 in dxEffect23, so that is the value
		// that sets each chain apart.
		newResultBmp = Toster.levels(newResultBmp, 92f, 0.09f);
		newResultBmp = Toster.addRgb(newResultBmp, 0, 15, 0);
		return newResultBmp;
	}

	public static Bitmap dxEffect25(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.shadows(newResultBmp, 15);
		newResultBmp = Toster.contrast(newResultBmp, 50);
		newResultBmp = Toster.levels(newResultBmp, 92f, 0.065f);
		newResultBmp = Toster.adjustHsv(newResultBmp, 30f, 0f, 0f);
		return newResultBmp;
	}

	public static Bitmap dxEffect26(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		// Uses the same levels arguments as dxEffect25 (92, 0.065), but here levels comes first
		// instead of after shadows and contrast.
		newResultBmp = Toster.levels(newResultBmp, 92f, 0.065f);
		newResultBmp = Toster.addRgb(newResultBmp, 0, 0, 14);
		newResultBmp = Toster.adjustHsv(newResultBmp, 8f, 0f, 0f);
		newResultBmp = Toster.contrast(newResultBmp, 11);
		newResultBmp = Toster.boxBlur(newResultBmp, 1);
		newResultBmp = Toster.brightness(newResultBmp, 2);
		return newResultBmp;
	}

	public static Bitmap dxEffect27(Bitmap bitmap)
	{
		// Starts with the contrast wrapper on the input, which is the same as
		// Toster.contrast(bitmap, 80).
		Bitmap newResultBmp = contrast(bitmap, 80);
		newResultBmp = Toster.levels(newResultBmp, 92f, 0.0045f);
		newResultBmp = Toster.addRgb(newResultBmp, -60, -32, 44);
		// A second levels call with a different second argument works on the colour-shifted
		// result. The two levels calls cannot be merged because addRgb sits between them.
		newResultBmp = Toster.levels(newResultBmp, 92f, 0.01124f);
		return newResultBmp;
	}

	public static Bitmap dxEffect28(Bitmap bitmap)
	{
		// The shadows, contrast and addRgb wrappers each forward to the Toster step of the same
		// name, so these steps equal those calls with 10, 12 and (0, 0, 30).
		Bitmap newResultBmp = shadows(bitmap, 10);
		newResultBmp = contrast(newResultBmp, 12);
		// The same colour is passed as both colour arguments. dxEffect29, 32, 35 and 39 do this in
		// every gradient call, and dxEffect34 and 38 in their first one; other calls pass two
		// different colours or 0.
		newResultBmp = Toster.darkenWithGradient(newResultBmp, 0xffe0cb67,
				0xffe0cb67, 30);
		newResultBmp = addRgb(newResultBmp, 0, 0, 30);
		newResultBmp = Toster.contrast(newResultBmp, -11);
		newResultBmp = Toster.addRgb(newResultBmp, 13, 18, -7);
		// 1f / 100f is a constant expression that evaluates to 0.01f, so it is the same as writing
		// 0.01f.
		newResultBmp = Toster.adjustHsv(newResultBmp, -10f, 1f / 100f, 0);
		newResultBmp = Toster.addRgb(newResultBmp, 0, 20, 0);
		newResultBmp = Toster.vignette(newResultBmp, 191);
		return newResultBmp;
	}

	public static Bitmap dxEffect29(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.darkenWithGradient(newResultBmp, 0xff8400ff,
				0xff8400ff, 51);
		newResultBmp = Toster.darkenWithGradient(newResultBmp, 0xfff6ddad,
				0xfff6ddad, 26);
		newResultBmp = shadows(newResultBmp, 10);
		newResultBmp = Toster.contrast(newResultBmp, -11);
		newResultBmp = Toster.addRgb(newResultBmp, -7, 9, 21);
		newResultBmp = Toster.adjustHsv(newResultBmp, 8, 0, 0);
		return newResultBmp;
	}

	public static Bitmap dxEffect30(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		// The exposure and contrast wrappers forward to Toster, so mixing them with direct Toster
		// calls gives the same result as Toster calls throughout.
		newResultBmp = exposure(newResultBmp, -30);
		newResultBmp = Toster.levels(newResultBmp, 92f, 0.0012f);
		newResultBmp = Toster.addRgb(newResultBmp, 30, 15, 21);
		newResultBmp = contrast(newResultBmp, 25);
		newResultBmp = Toster.addRgb(newResultBmp, 0, 0, 8);
		newResultBmp = Toster.vignette(newResultBmp, 191);
		return newResultBmp;
	}

	public static Bitmap dxEffect31(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.addRgb(newResultBmp, 20, 5, 8);
		newResultBmp = Toster.levels(newResultBmp, 92f, 0.0016f);
		newResultBmp = shadows(newResultBmp, 5);
		newResultBmp = contrast(newResultBmp, 10);
		newResultBmp = Toster.adjustHsv(newResultBmp, 2, 0.09f, 0);
		return newResultBmp;
	}

	public static Bitmap dxEffect32(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = shadows(newResultBmp, 10);
		newResultBmp = contrast(newResultBmp, 10);
		newResultBmp = Toster.levels(newResultBmp, 92f, 0.0084f);
		newResultBmp = Toster.darkenWithGradient(newResultBmp, 0xffeddd9e,
				0xffeddd9e, 26);
		newResultBmp = exposure(newResultBmp, -26);
		newResultBmp = Toster.addRgb(newResultBmp, 0, -22, 0);
		newResultBmp = Toster.vignette(newResultBmp, 102);
		return newResultBmp;
	}

	public static Bitmap dxEffect33(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.addRgb(newResultBmp, 0, 0, 25);
		newResultBmp = shadows(newResultBmp, 11);
		newResultBmp = contrast(newResultBmp, 10);
		newResultBmp = Toster.addRgb(newResultBmp, 0, 15, 6);
		newResultBmp = Toster.vignette(newResultBmp, 102);
		return newResultBmp;
	}

	public static Bitmap dxEffect34(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = exposure(newResultBmp, -50);
		newResultBmp = Toster.levels(newResultBmp, 92f, 0.006f);
		newResultBmp = Toster.addRgb(newResultBmp, 20, 20, 30);

		newResultBmp = Toster.darkenWithGradient(newResultBmp, 0xff152b5d,
				0xff152b5d, 26);
		// Unlike the call just above, this gradient step takes two different colours; both calls
		// use 26 as the last argument.
		newResultBmp = Toster.darkenWithGradient(newResultBmp, 0xff290a59, 0xffff7c00, 26);

		newResultBmp = shadows(newResultBmp, 24);

		newResultBmp = contrast(newResultBmp, 36);

		// Unlike the other chains, this one ends with vignette at 0 rather than 191, 153 or
		// 102.
		newResultBmp = Toster.vignette(newResultBmp, 0);

		return newResultBmp;
	}

	public static Bitmap dxEffect35(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.darkenWithGradient(newResultBmp, 0xFFFF7200,
				0xFFFF7200, 77);
		newResultBmp = contrast(newResultBmp, 30);
		newResultBmp = Toster.vignette(newResultBmp, 153);
		return newResultBmp;
	}

	public static Bitmap dxEffect36(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.darkenWithGradient(newResultBmp, 0xFF0A00B2,
				0xFFFF0000, 77);
		newResultBmp = contrast(newResultBmp, 25);
		newResultBmp = Toster.vignette(newResultBmp, 153);
		return newResultBmp;
	}

	public static Bitmap dxEffect37(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.darkenWithGradient(newResultBmp, 0xFFE10019,
				0xFF00601B, 77);
		newResultBmp = shadows(newResultBmp, 10);
		newResultBmp = contrast(newResultBmp, 10);
		newResultBmp = Toster.vignette(newResultBmp, 153);
		return newResultBmp;
	}

	public static Bitmap dxEffect38(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.darkenWithGradient(newResultBmp, 0xFF57ADA2,
				0xFF57ADA2, 38);
		// This chain has only two gradient steps and a vignette, with no contrast, shadows or
		// addRgb step. The gradient colours alone therefore set its tint.
		newResultBmp = Toster.darkenWithGradient(newResultBmp, 0xFF001D2F,
				0xFF57B581, 26);
		newResultBmp = Toster.vignette(newResultBmp, 153);
		return newResultBmp;
	}

	public static Bitmap dxEffect39(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.darkenWithGradient(newResultBmp, 0xFF940C06,
				0xFF940C06, 63);
		newResultBmp = shadows(newResultBmp, 21);
		// Here vignette runs before the final contrast step instead of last, as in
		// the other chains.
		newResultBmp = Toster.vignette(newResultBmp, 153);
		newResultBmp = contrast(newResultBmp, 29);
		return newResultBmp;
	}

	public static Bitmap anna1(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		// The negative level is passed through unchanged; contrast does no range check.
		newResultBmp = contrast(newResultBmp, -10);
		// anna1 and anna2 both end with boostRgb(0, 0.5, 0), which sets only the green factor.
		// They differ only in their first step: contrast -10 here, exposure -10 in anna2.
		newResultBmp = Toster.boostRgb(newResultBmp, 0, 1f / 2f, 0);
		return newResultBmp;
	}

	public static Bitmap anna2(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = exposure(newResultBmp, -10);
		newResultBmp = Toster.boostRgb(newResultBmp, 0, 1f / 2f, 0);
		return newResultBmp;
	}

	public static Bitmap sepia2(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = contrast(newResultBmp, 40);
		newResultBmp = saturation(newResultBmp, -40);
		newResultBmp = sepia(newResultBmp);
		// 2f / 5f is 0.4f, set only in the red position. boostBlue uses the same boostRgb method
		// with 7f / 10f in the blue position only.
		newResultBmp = Toster.boostRgb(newResultBmp, 2f / 5f, 0, 0);
		return newResultBmp;
	}

	public static Bitmap bluegreen(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		// Integer.parseInt with radix 16 turns each six-digit hex string into an int; for example
		// "FFFFFF" gives 16777215. The three values go to gradientMap in the order given, so
		// swapping them changes the mapping.
		final int color1 = Integer.parseInt("002066", 16);
		final int color2 = Integer.parseInt("3A6A82", 16);
		final int color3 = Integer.parseInt("FFFFFF", 16);

		newResultBmp = Toster.gradientMap(newResultBmp, color1, color2,
				color3);

		return newResultBmp;
	}

	public static Bitmap pop1(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		// Has the same shape as bluegreen with different strings. The strings are parsed on every
		// call, and a string that is not valid hex would throw NumberFormatException here.
		final int color1 = Integer.parseInt("ff00cc", 16);
		final int color2 = Integer.parseInt("ffff33", 16);
		final int color3 = Integer.parseInt("ffff00", 16);

		newResultBmp = Toster.gradientMap(newResultBmp, color1, color2,
				color3);

		return newResultBmp;
	}

	public static Bitmap pop2(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		final int color1 = Integer.parseInt("0000ff", 16);
		final int color2 = Integer.parseInt("ff0033", 16);
		final int color3 = Integer.parseInt("ff6600", 16);

		newResultBmp = Toster.gradientMap(newResultBmp, color1, color2,
				color3);

		return newResultBmp;
	}

	public static Bitmap redScale(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		final int color1 = Integer.parseInt("000000", 16);
		final int color2 = Integer.parseInt("ea190a", 16);
		final int color3 = Integer.parseInt("ffff00", 16);

		newResultBmp = Toster.gradientMap(newResultBmp, color1, color2,
				color3);

		return newResultBmp;
	}

	public static Bitmap blur(Bitmap bitmap, int radius)
	{
		Bitmap newResultBmp = bitmap;
		// radius is forwarded unchanged with no range check. The dxEffect chains pass only 1 or 2
		// to boxBlur.
		newResultBmp = Toster.boxBlur(newResultBmp, radius);
		return newResultBmp;
	}

	public static Bitmap earlyBird2(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;

		// creamBackground gets the input's width and height, and its result goes to
		// multiplyBackground together with the same bitmap. Both use the dimensions before any step
		// has run.
		newResultBmp = Toster.multiplyBackground(newResultBmp,
				Toster.creamBackground(newResultBmp.getWidth(), newResultBmp.getHeight()));

		newResultBmp = Toster.fadeSaturation(newResultBmp);

		// fadeSaturation and scaleAndContrast take only the bitmap, so this class cannot vary
		// their strength.
		newResultBmp = Toster.scaleAndContrast(newResultBmp);

		newResultBmp = Toster.levels(newResultBmp, 92, 0.086f);

		newResultBmp = Toster.sepia(newResultBmp);

		// 100 is the largest last argument given to darkenWithGradient in this class; the other
		// calls use values from 25 to 77.
		newResultBmp = Toster.darkenWithGradient(newResultBmp, 0xFF888888, 0xff000000, 100);

		return newResultBmp;
	}

	public static Bitmap sepia(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.sepia(newResultBmp);

		return newResultBmp;
	}

	/**
	 * Like the other one-call wrappers below, this passes the bitmap and level to the Toster
	 * method of the same name and returns its result. The chains above call these wrappers and
	 * Toster directly interchangeably.
	 */
	public static Bitmap saturation(Bitmap bitmap, int level)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.saturation(newResultBmp, level);
		return newResultBmp;
	}

	public static Bitmap contrast(Bitmap bitmap, int contrastLevel)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.contrast(newResultBmp, contrastLevel);
		return newResultBmp;
	}

	public static Bitmap brightness(Bitmap bitmap, int brightnessLevel)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.brightness(newResultBmp, brightnessLevel);
		return newResultBmp;
	}

	public static Bitmap shiftSaturation(Bitmap bitmap, int saturationLevel)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.shiftSaturation(newResultBmp, saturationLevel);
		return newResultBmp;
	}

	public static Bitmap invert(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.invert(newResultBmp);
		return newResultBmp;
	}

	public static Bitmap highlights(Bitmap bitmap, int highLightsLevel)
	{
		Bitmap newResultBmp = bitmap;
		// highLightsLevel is forwarded with no range check, so the accepted bounds are whatever
		// Toster.highlights allows.
		newResultBmp = Toster.highlights(newResultBmp, highLightsLevel);
		return newResultBmp;
	}

	public static Bitmap shadows(Bitmap bitmap, int shadowsLevel)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.shadows(newResultBmp, shadowsLevel);
		return newResultBmp;
	}

	public static Bitmap boostRed(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		// Calls Toster.boostRed with a fixed 50, whereas boostBlue goes through boostRgb with a
		// fractional factor.
		newResultBmp = Toster.boostRed(newResultBmp, 50);
		return newResultBmp;
	}

	public static Bitmap boostBlue(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		// Only the blue factor is set, to 7f / 10f = 0.7f; red and green get 0.
		newResultBmp = Toster.boostRgb(newResultBmp, 0, 0, 7f / 10f);
		return newResultBmp;
	}
	public static Bitmap addRgb(Bitmap bitmap, int red, int green, int blue)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.addRgb(newResultBmp, red, green, blue);
		return newResultBmp;
	}

	public static Bitmap exposure(Bitmap bitmap, int value)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.exposure(newResultBmp, value);
		return newResultBmp;
	}

	/**
	 * This method, toster and lomo return the very Bitmap they were given,
	 * so callers cannot count on a separate instance to modify or recycle.
	 */
	public static Bitmap earlyBird(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		return newResultBmp;
	}
	public static Bitmap toster(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		return newResultBmp;
	}
	public static Bitmap lomo(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		return newResultBmp;
	}

}
