package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads request, written for this project: it carries nothing, as
 * no ad is ever loaded.
 */
public class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public Builder tagForChildDirectedTreatment(boolean childDirected) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
