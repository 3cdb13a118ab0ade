package com.image.effect.view;

import android.graphics.Bitmap;

/**
 * Each filter is a fixed sequence of steps in which every step gets the previous step's result, so
 * reordering steps or changing one argument changes that filter's output. Several filters call
 * other filters in this class, so editing a helper such as orijanalFilter1, orijanalFilter53 or
 * orijanalFilter60 also changes every chain that uses it.
 */
public class Original
{

	public static Bitmap orijanalFilter1(Bitmap bitmap)
	{
		// The weights sum to 1 (5 - 1 - 1 - 1 - 1), so an even area of 100s gives 5*100 - 4*100 =
		// 100; keep that sum when editing the weights.
		final float[][] matrix = { { 0.000000f, -1.000000f, 0.000000f },
				{ -1.000000f, 5.000000f, -1.000000f },
				{ 0.000000f, -1.000000f, 0.000000f } };
		// The matrix is a local built on every call, so nothing is shared between calls.
		return Sepia2.convolveBitmap(bitmap, matrix);
	}

	public static Bitmap orijanalFilter2(Bitmap bitmap)
	{
		// The same step with the same argument appears in several filters, such as toastFunction2
		// with 40 in filters 2, 3 and 12. These are separate literals, so editing one leaves the
		// others unchanged.
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction2(newResultBmp, 40);
		newResultBmp = Toster.toastFunction11(newResultBmp, -70);
		newResultBmp = Toster.toastFunction13(newResultBmp, 2);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter3(Bitmap bitmap)
	{
		// Filter 3 uses toastFunction13(2) and toastFunction2(40) like filter 2, but in a
		// different order and after toastFunction12; the order is part of the result.
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction12(newResultBmp);
		newResultBmp = Toster.toastFunction13(newResultBmp, 2);
		newResultBmp = Toster.toastFunction2(newResultBmp, 40);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter4(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction20(newResultBmp, 40);
		newResultBmp = Toster.toastFunction11(newResultBmp, -40);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter5(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction3(newResultBmp, -50, -50, -80);
		newResultBmp = Toster.toastFunction2(newResultBmp, 10);
		newResultBmp = Toster.toastFunction20(newResultBmp, -30);
		newResultBmp = Toster.toastFunction19(newResultBmp, 125);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter6(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction6(newResultBmp, 20);
		newResultBmp = Toster.toastFunction2(newResultBmp, 50);
		newResultBmp = Toster.toastFunction3(newResultBmp, -100, -40, 0);
		newResultBmp = Toster.toastFunction18(newResultBmp, 0, 0xff7800ff, 76);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter7(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction3(newResultBmp, -50, -50, 30);
		newResultBmp = Toster.toastFunction18(newResultBmp, 0, 0xff000000, 76);
		newResultBmp = Toster.toastFunction3(newResultBmp, 0, 0, 30);
		newResultBmp = Toster.toastFunction2(newResultBmp, 30);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter8(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction20(newResultBmp, 2);
		newResultBmp = Toster.toastFunction3(newResultBmp, -20, -20, 5);
		// orijanalFilter1 runs here in the middle of the chain, so edits to its kernel change this
		// filter too.
		newResultBmp = orijanalFilter1(newResultBmp);
		newResultBmp = Toster.toastFunction13(newResultBmp, 1);
		newResultBmp = Toster.toastFunction19(newResultBmp, 191);
		return newResultBmp;

	}

	public static Bitmap orijanalFilter9(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction14(newResultBmp, 30, 0.016667f,
				0);
		newResultBmp = Toster.toastFunction3(newResultBmp, 15, -11, -10);
		newResultBmp = Toster.toastFunction19(newResultBmp, 191);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter10(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction3(newResultBmp, 20, 17, -15);
		newResultBmp = Toster.toastFunction19(newResultBmp, 191);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter11(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction18(newResultBmp, 0xffff76c0, 0, 26);
		newResultBmp = Toster.toastFunction3(newResultBmp, -9, -11, 15);
		newResultBmp = Toster.toastFunction2(newResultBmp, 75);
		newResultBmp = Toster.toastFunction10(newResultBmp, 10);
		newResultBmp = Toster.toastFunction12(newResultBmp);
		newResultBmp = Toster.toastFunction19(newResultBmp, 191);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter12(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction2(newResultBmp, 40);
		newResultBmp = Toster.toastFunction14(newResultBmp, -29f, 0f, 0f);
		newResultBmp = Toster.toastFunction10(newResultBmp, 5);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter13(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction1(newResultBmp);
		newResultBmp = Toster.toastFunction3(newResultBmp, -6, 15, 21);
		newResultBmp = Toster.toastFunction2(newResultBmp, 50);
		newResultBmp = Toster.toastFunction14(newResultBmp, 25f, 0f, 0f);
		newResultBmp = Toster.toastFunction10(newResultBmp, 6);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter14(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction20(newResultBmp, 7);
		newResultBmp = Toster.toastFunction10(newResultBmp, 2);
		newResultBmp = Toster.toastFunction3(newResultBmp, -4, 30, 10);
		newResultBmp = Toster.toastFunction2(newResultBmp, 10);
		newResultBmp = Toster.toastFunction13(newResultBmp, 1);
		newResultBmp = Toster.toastFunction19(newResultBmp, 191);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter15(Bitmap bitmap)
	{
		// Returns toastFunction1's result with no further step; filters 13 and 17 begin with the
		// same call.
		return Toster.toastFunction1(bitmap);
	}

	public static Bitmap orijanalFilter16(Bitmap bitmap)
	{
		// Both branches start from the same input bitmap: lowerrLyor gets toastFunction2 then
		// toastFunction11, and newResultBmp gets only toastFunction20. Neither branch sees the
		// other's steps before they are combined.
		Bitmap newResultBmp = bitmap;

		Bitmap lowerrLyor = Toster.toastFunction2(newResultBmp, 60);
		lowerrLyor = Toster.toastFunction11(lowerrLyor, -20);

		newResultBmp = Toster.toastFunction20(newResultBmp, -50);

		// lowerrLyor is the first argument and the other branch the second; orijanalFilter24
		// passes its two layers to toastFunction16 the other way round.
		Bitmap blendedBmp = Toster.toastFunction15(lowerrLyor, newResultBmp);

		return blendedBmp;
	}

	public static Bitmap orijanalFilter17(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction1(newResultBmp);
		newResultBmp = Toster.toastFunction2(newResultBmp, 13);
		newResultBmp = Toster.toastFunction3(newResultBmp, 4, -21, 8);
		newResultBmp = Toster.toastFunction6(newResultBmp, 10);

		newResultBmp = Toster.toastFunction2(newResultBmp, 8);
		newResultBmp = Toster.toastFunction3(newResultBmp, -4, -21, -30);

		newResultBmp = Toster.toastFunction14(newResultBmp, 44f, 0.056111f, 0);
		newResultBmp = Toster.toastFunction2(newResultBmp, 26);

		newResultBmp = Toster.toastFunction19(newResultBmp, 191);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter18(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction3(newResultBmp, 0, 0, -52);
		newResultBmp = Toster.toastFunction19(newResultBmp, 191);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter19(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction14(newResultBmp, 8, 0.023f, 0);
		newResultBmp = Toster.toastFunction3(newResultBmp, 27, -26, 5);
		newResultBmp = Toster.toastFunction19(newResultBmp, 191);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter20(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction14(newResultBmp, 9, 0.019f, 0);
		newResultBmp = Toster.toastFunction6(newResultBmp, -8);
		newResultBmp = Toster.toastFunction2(newResultBmp, 10);
		newResultBmp = Toster.toastFunction19(newResultBmp, 191);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter21(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction3(newResultBmp, -68, 25, -25);
		// Reuses orijanalFilter60, so its fixed 7f / 10f factor applies inside this chain as well.
		newResultBmp = orijanalFilter60(newResultBmp);
		newResultBmp = Toster.toastFunction11(newResultBmp, -50);
		newResultBmp = Toster.toastFunction19(newResultBmp, 191);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter22(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction3(newResultBmp, 56, 0, -27);
		newResultBmp = Toster.toastFunction14(newResultBmp, 7, 0.011f, 0);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter23(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction14(newResultBmp, 14, 0.024f, 0);
		newResultBmp = Toster.toastFunction13(newResultBmp, 1);
		newResultBmp = Toster.toastFunction19(newResultBmp, 191);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter24(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		// Both layers start from the same input: one goes through orijanalFilter60, the other
		// through toastFunction20 and toastFunction11.
		Bitmap lowerrLyor = bitmap;

		newResultBmp = orijanalFilter60(newResultBmp);

		lowerrLyor = Toster.toastFunction20(lowerrLyor, -10);
		lowerrLyor = Toster.toastFunction11(lowerrLyor, -30);

		// The orijanalFilter60 result is the first argument and the adjusted copy the second.
		newResultBmp = Toster.toastFunction16(newResultBmp, lowerrLyor);

		// This chain ends with 102, as filters 34 and 35 do; filters 37 to 41 use 153 and most
		// others 191.
		newResultBmp = Toster.toastFunction19(newResultBmp, 102);

		return newResultBmp;
	}

	public static Bitmap orijanalFilter25(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		Toster.toastFunction26(newResultBmp, 92f, 1.13f);
		newResultBmp = Toster.toastFunction3(newResultBmp, -6, 14, 7);
		newResultBmp = Toster.toastFunction14(newResultBmp, 7, 0, 0);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter26(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction18(newResultBmp, 0xffffc290, 0, 25);
		newResultBmp = Toster.toastFunction26(newResultBmp, 92f, 0.09f);
		newResultBmp = Toster.toastFunction3(newResultBmp, 0, 15, 0);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter27(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction6(newResultBmp, 15);
		newResultBmp = Toster.toastFunction2(newResultBmp, 50);
		newResultBmp = Toster.toastFunction26(newResultBmp, 92f, 0.065f);
		newResultBmp = Toster.toastFunction14(newResultBmp, 30f, 0f, 0f);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter28(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction26(newResultBmp, 92f, 0.065f);
		newResultBmp = Toster.toastFunction3(newResultBmp, 0, 0, 14);
		newResultBmp = Toster.toastFunction14(newResultBmp, 8f, 0f, 0f);
		newResultBmp = Toster.toastFunction2(newResultBmp, 11);
		newResultBmp = Toster.toastFunction13(newResultBmp, 1);
		newResultBmp = Toster.toastFunction10(newResultBmp, 2);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter29(Bitmap bitmap)
	{
		// Starts with orijanalFilter53 on the input, which is the same as toastFunction2(bitmap,
		// 80).
		Bitmap newResultBmp = orijanalFilter53(bitmap, 80);
		newResultBmp = Toster.toastFunction26(newResultBmp, 92f, 0.0045f);
		newResultBmp = Toster.toastFunction3(newResultBmp, -60, -32, 44);
		newResultBmp = Toster.toastFunction26(newResultBmp, 92f, 0.01124f);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter30(Bitmap bitmap)
	{
		// orijanalFilter58, 53 and 62 each forward to a single Toster call (toastFunction6, 2 and
		// 3), so these steps equal those calls with 10, 12 and (0, 0, 30).
		Bitmap newResultBmp = orijanalFilter58(bitmap, 10);
		newResultBmp = orijanalFilter53(newResultBmp, 12);
		newResultBmp = Toster.toastFunction18(newResultBmp, 0xffe0cb67,
				0xffe0cb67, 30);
		newResultBmp = orijanalFilter62(newResultBmp, 0, 0, 30);
		newResultBmp = Toster.toastFunction2(newResultBmp, -11);
		newResultBmp = Toster.toastFunction3(newResultBmp, 13, 18, -7);
		// 1f / 100f is a constant expression, so it is folded to 0.01f at compile time.
		newResultBmp = Toster.toastFunction14(newResultBmp, -10f, 1f / 100f, 0);
		newResultBmp = Toster.toastFunction3(newResultBmp, 0, 20, 0);
		newResultBmp = Toster.toastFunction19(newResultBmp, 191);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter31(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction18(newResultBmp, 0xff8400ff,
				0xff8400ff, 51);
		newResultBmp = Toster.toastFunction18(newResultBmp, 0xfff6ddad,
				0xfff6ddad, 26);
		newResultBmp = orijanalFilter58(newResultBmp, 10);
		newResultBmp = Toster.toastFunction2(newResultBmp, -11);
		newResultBmp = Toster.toastFunction3(newResultBmp, -7, 9, 21);
		newResultBmp = Toster.toastFunction14(newResultBmp, 8, 0, 0);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter32(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = orijanalFilter63(newResultBmp, -30);
		newResultBmp = Toster.toastFunction26(newResultBmp, 92f, 0.0012f);
		newResultBmp = Toster.toastFunction3(newResultBmp, 30, 15, 21);
		newResultBmp = orijanalFilter53(newResultBmp, 25);
		newResultBmp = Toster.toastFunction3(newResultBmp, 0, 0, 8);
		newResultBmp = Toster.toastFunction19(newResultBmp, 191);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter33(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction3(newResultBmp, 20, 5, 8);
		newResultBmp = Toster.toastFunction26(newResultBmp, 92f, 0.0016f);
		newResultBmp = orijanalFilter58(newResultBmp, 5);
		newResultBmp = orijanalFilter53(newResultBmp, 10);
		newResultBmp = Toster.toastFunction14(newResultBmp, 2, 0.09f, 0);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter34(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = orijanalFilter58(newResultBmp, 10);
		newResultBmp = orijanalFilter53(newResultBmp, 10);
		newResultBmp = Toster.toastFunction26(newResultBmp, 92f, 0.0084f);
		newResultBmp = Toster.toastFunction18(newResultBmp, 0xffeddd9e,
				0xffeddd9e, 26);
		newResultBmp = orijanalFilter63(newResultBmp, -26);
		newResultBmp = Toster.toastFunction3(newResultBmp, 0, -22, 0);
		newResultBmp = Toster.toastFunction19(newResultBmp, 102);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter35(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction3(newResultBmp, 0, 0, 25);
		newResultBmp = orijanalFilter58(newResultBmp, 11);
		newResultBmp = orijanalFilter53(newResultBmp, 10);
		newResultBmp = Toster.toastFunction3(newResultBmp, 0, 15, 6);
		newResultBmp = Toster.toastFunction19(newResultBmp, 102);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter36(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = orijanalFilter63(newResultBmp, -50);
		newResultBmp = Toster.toastFunction26(newResultBmp, 92f, 0.006f);
		newResultBmp = Toster.toastFunction3(newResultBmp, 20, 20, 30);

		newResultBmp = Toster.toastFunction18(newResultBmp, 0xff152b5d,
				0xff152b5d, 26);
		newResultBmp = Toster.toastFunction18(newResultBmp, 0xff290a59, 0xffff7c00, 26);

		newResultBmp = orijanalFilter58(newResultBmp, 24);

		newResultBmp = orijanalFilter53(newResultBmp, 36);

		// Unlike the other chains, this one ends with toastFunction19 at 0 rather than 191, 153 or
		// 102.
		newResultBmp = Toster.toastFunction19(newResultBmp, 0);

		return newResultBmp;
	}

	public static Bitmap orijanalFilter37(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction18(newResultBmp, 0xFFFF7200,
				0xFFFF7200, 77);
		newResultBmp = orijanalFilter53(newResultBmp, 30);
		newResultBmp = Toster.toastFunction19(newResultBmp, 153);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter38(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction18(newResultBmp, 0xFF0A00B2,
				0xFFFF0000, 77);
		newResultBmp = orijanalFilter53(newResultBmp, 25);
		newResultBmp = Toster.toastFunction19(newResultBmp, 153);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter39(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction18(newResultBmp, 0xFFE10019,
				0xFF00601B, 77);
		newResultBmp = orijanalFilter58(newResultBmp, 10);
		newResultBmp = orijanalFilter53(newResultBmp, 10);
		newResultBmp = Toster.toastFunction19(newResultBmp, 153);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter40(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction18(newResultBmp, 0xFF57ADA2,
				0xFF57ADA2, 38);
		newResultBmp = Toster.toastFunction18(newResultBmp, 0xFF001D2F,
				0xFF57B581, 26);
		newResultBmp = Toster.toastFunction19(newResultBmp, 153);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter41(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction18(newResultBmp, 0xFF940C06,
				0xFF940C06, 63);
		newResultBmp = orijanalFilter58(newResultBmp, 21);
		// Here toastFunction19 runs before the final orijanalFilter53 step instead of last, as in
		// the other chains.
		newResultBmp = Toster.toastFunction19(newResultBmp, 153);
		newResultBmp = orijanalFilter53(newResultBmp, 29);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter42(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		// The negative level is passed through unchanged; orijanalFilter53 does no range check.
		newResultBmp = orijanalFilter53(newResultBmp, -10);
		newResultBmp = Toster.toastFunction5(newResultBmp, 0, 1f / 2f, 0);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter43(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = orijanalFilter63(newResultBmp, -10);
		newResultBmp = Toster.toastFunction5(newResultBmp, 0, 1f / 2f, 0);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter44(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = orijanalFilter53(newResultBmp, 40);
		newResultBmp = orijanalFilter52(newResultBmp, -40);
		newResultBmp = orijanalFilter51(newResultBmp);
		newResultBmp = Toster.toastFunction5(newResultBmp, 2f / 5f, 0, 0);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter45(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		// The parsed values carry no alpha bits: "FFFFFF" parses to 0x00FFFFFF, which is 16777215,
		// whereas the hex literals elsewhere in this class start with 0xff. The strings are
		// constant valid hex, so parseInt cannot throw here.
		final int color1 = Integer.parseInt("002066", 16);
		final int color2 = Integer.parseInt("3A6A82", 16);
		final int color3 = Integer.parseInt("FFFFFF", 16);

		newResultBmp = Toster.toastFunction27(newResultBmp, color1, color2,
				color3);

		return newResultBmp;
	}

	public static Bitmap orijanalFilter46(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		final int color1 = Integer.parseInt("ff00cc", 16);
		final int color2 = Integer.parseInt("ffff33", 16);
		final int color3 = Integer.parseInt("ffff00", 16);

		newResultBmp = Toster.toastFunction27(newResultBmp, color1, color2,
				color3);

		return newResultBmp;
	}

	public static Bitmap orijanalFilter47(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		final int color1 = Integer.parseInt("0000ff", 16);
		final int color2 = Integer.parseInt("ff0033", 16);
		final int color3 = Integer.parseInt("ff6600", 16);

		newResultBmp = Toster.toastFunction27(newResultBmp, color1, color2,
				color3);

		return newResultBmp;
	}

	public static Bitmap orijanalFilter48(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		// "000000" parses to 0.
		final int color1 = Integer.parseInt("000000", 16);
		final int color2 = Integer.parseInt("ea190a", 16);
		final int color3 = Integer.parseInt("ffff00", 16);

		newResultBmp = Toster.toastFunction27(newResultBmp, color1, color2,
				color3);

		return newResultBmp;
	}

	public static Bitmap orijanalFilter49(Bitmap bitmap, int borderWidth)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction13(newResultBmp, borderWidth);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter50(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;

		// toastFunction22 gets the input's width and height, and its result goes to
		// toastFunction23 together with the same bitmap. Both use the dimensions before any step
		// has run.
		newResultBmp = Toster.toastFunction23(newResultBmp,
				Toster.toastFunction22(newResultBmp.getWidth(), newResultBmp.getHeight()));

		newResultBmp = Toster.toastFunction24(newResultBmp);

		newResultBmp = Toster.toastFunction25(newResultBmp);

		newResultBmp = Toster.toastFunction26(newResultBmp, 92, 0.086f);

		newResultBmp = Toster.toastFunction12(newResultBmp);

		newResultBmp = Toster.toastFunction18(newResultBmp, 0xFF888888, 0xff000000, 100);

		return newResultBmp;
	}

	public static Bitmap orijanalFilter51(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction12(newResultBmp);

		return newResultBmp;
	}

	public static Bitmap orijanalFilter52(Bitmap bitmap, int thresholdLevel)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction11(newResultBmp, thresholdLevel);
		return newResultBmp;
	}

	/**
	 * Like the other one-step wrappers in this class, this forwards its level unchanged with no
	 * range check. Chains above call these wrappers instead of Toster directly, so changing a
	 * wrapper changes them too.
	 */
	public static Bitmap orijanalFilter53(Bitmap bitmap, int contrastLevel)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction2(newResultBmp, contrastLevel);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter54(Bitmap bitmap, int brightnessLevel)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction10(newResultBmp, brightnessLevel);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter55(Bitmap bitmap, int saturationLevel)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction9(newResultBmp, saturationLevel);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter56(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction8(newResultBmp);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter57(Bitmap bitmap, int highLightsLevel)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction7(newResultBmp, highLightsLevel);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter58(Bitmap bitmap, int shadowsLevel)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction6(newResultBmp, shadowsLevel);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter59(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction4(newResultBmp, 50);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter60(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		// 7f / 10f is 0.7f, and the first two arguments are 0.
		newResultBmp = Toster.toastFunction5(newResultBmp, 0, 0, 7f / 10f);
		return newResultBmp;
	}
	/**
	 * The three levels are forwarded in the same red, green, blue order.
	 */
	public static Bitmap orijanalFilter62(Bitmap bitmap, int red, int green, int blue)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction3(newResultBmp, red, green, blue);
		return newResultBmp;
	}

	public static Bitmap orijanalFilter63(Bitmap bitmap, int value)
	{
		Bitmap newResultBmp = bitmap;
		newResultBmp = Toster.toastFunction20(newResultBmp, value);
		return newResultBmp;
	}

	/**
	 * This method, orijanalFilter65 and orijanalFilter66 return the very Bitmap they were given,
	 * so callers cannot count on a separate instance to modify or recycle.
	 */
	public static Bitmap orijanalFilter64(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		return newResultBmp;
	}
	public static Bitmap orijanalFilter65(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		return newResultBmp;
	}
	public static Bitmap orijanalFilter66(Bitmap bitmap)
	{
		Bitmap newResultBmp = bitmap;
		return newResultBmp;
	}

}
