package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.content.Context;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module for C001125: provides the FFmpeg instance that C001125$$InjectAdapter injects
 * into ffmpeg.
 */
@Module(injects = C001125.class)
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
