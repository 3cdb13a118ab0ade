package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener, written for this project: no ad ever loads, so
 * onAdClosed is never called.
 */
public abstract class AdListener {

	public void onAdClosed() {
	}
}
