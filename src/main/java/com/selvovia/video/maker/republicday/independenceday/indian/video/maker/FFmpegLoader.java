package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.content.Context;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

/**
 * Lazily created holder for the shared FFmpeg instance.
 */
public class FFmpegLoader {

	private static FFmpegLoader instance;
	
	public static FFmpeg ffmpeg;

	public static FFmpegLoader getInstance(Context context) throws FFmpegNotSupportedException {
		
		// The instance is assigned only after loading, so a load that throws is tried again on
		// the next call. Once set, later calls ignore their context.
		if (instance == null) {
			initializeFFmpeg(context);
			instance = new FFmpegLoader();
		}
		return instance;
	}

	public static void initializeFFmpeg(Context context) throws FFmpegNotSupportedException {
		
		ffmpeg = FFmpeg.getInstance(context);
		// Every callback is empty, so the outcome of loading the binary is never reported.
		ffmpeg.loadBinary(new LoadBinaryResponseHandler() {

			@Override
			public void onStart() {
			}

			@Override
			public void onFailure() {
			}

			@Override
			public void onSuccess() {
			}

			@Override
			public void onFinish() {
			}
		});
	}

}
