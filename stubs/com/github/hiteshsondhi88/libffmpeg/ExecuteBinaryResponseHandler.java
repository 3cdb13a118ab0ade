package com.github.hiteshsondhi88.libffmpeg;

/**
 * Replacement for the libffmpeg command callbacks, written for this project: FFmpeg.execute calls
 * onStart, onProgress for each output line, onSuccess or onFailure with the whole output, then
 * onFinish, on the main thread.
 */
public class ExecuteBinaryResponseHandler {

	public void onStart() {
	}

	public void onProgress(String message) {
	}

	public void onSuccess(String message) {
	}

	public void onFailure(String message) {
	}

	public void onFinish() {
	}
}
