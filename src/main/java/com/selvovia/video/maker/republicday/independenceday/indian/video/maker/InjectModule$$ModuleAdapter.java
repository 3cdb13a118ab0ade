/*
 * Gives Dagger the FFmpeg binding for VideoMakerActivity injection: getBindings registers one
 * FFmpeg provider that forwards to the module, and the injects list names the activity's members.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Dagger module adapter for InjectModule, which Dagger 1 loads by name: VideoMakerActivity may be injected,
 * and FFmpeg comes from provideFFmpeg.
 */
public final class InjectModule$$ModuleAdapter extends ModuleAdapter<InjectModule> {
  /**
   * The members/ key matches the one VideoMakerActivity$$InjectAdapter passes to its constructor,
   * which lets the activity take injection.
   */
  private static final String[] INJECTS = { "members/com.selvovia.video.maker.republicday.independenceday.indian.video.maker.VideoMakerActivity" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public InjectModule$$ModuleAdapter() {
    super(InjectModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public void getBindings(BindingsGroup bindings, InjectModule module) {
    // This key must equal the one VideoMakerActivity$$InjectAdapter.attach requests, or the ffmpeg
    // field cannot be resolved.
    bindings.contributeProvidesBinding("com.github.hiteshsondhi88.libffmpeg.FFmpeg", new ProvideFFmpegProvidesAdapter(module));
  }

  public static final class ProvideFFmpegProvidesAdapter extends ProvidesBinding<FFmpeg> implements Provider<FFmpeg> {
    private final InjectModule module;

    public ProvideFFmpegProvidesAdapter(InjectModule module) {
      // NOT_SINGLETON means Dagger keeps no copy, so each get calls provideFFmpeg again.
      super("com.github.hiteshsondhi88.libffmpeg.FFmpeg", NOT_SINGLETON, "com.selvovia.video.maker.republicday.independenceday.indian.video.maker.InjectModule", "provideFFmpeg");
      this.module = module;
    }

    @Override
    public FFmpeg get() {
      return module.provideFFmpeg();
    }
  }
}
