package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.content.Context;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module for VideoMakerActivity: provides the FFmpeg instance that VideoMakerActivity$$InjectAdapter injects
 * into ffmpeg.
 */
@Module(injects = VideoMakerActivity.class)
public class InjectModule {

	private final Context context;

	public InjectModule(Context context) {
		this.context = context;
	}

	@Provides
	FFmpeg provideFFmpeg() {
		return FFmpeg.getInstance(context);
	}
}
