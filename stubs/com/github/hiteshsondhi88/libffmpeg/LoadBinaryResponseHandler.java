package com.github.hiteshsondhi88.libffmpeg;

/**
 * Replacement for the libffmpeg load callbacks, written for this project: FFmpeg.loadBinary calls
 * onStart, then onSuccess or onFailure, then onFinish, on the main thread.
 */
public class LoadBinaryResponseHandler {

	public void onStart() {
	}

	public void onSuccess() {
	}

	public void onFailure() {
	}

	public void onFinish() {
	}
}
