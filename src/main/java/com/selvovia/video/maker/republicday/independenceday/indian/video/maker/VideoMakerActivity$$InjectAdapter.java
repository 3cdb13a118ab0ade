/*
 * Lets Dagger create and fill VideoMakerActivity: attach looks up the FFmpeg binding,
 * getDependencies reports it, and get builds the activity and passes it to injectMembers, which
 * sets ffmpeg. attach has to run before get or injectMembers, because ffmpeg is null until then.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for VideoMakerActivity with one injected field, ffmpeg.
 */
public final class VideoMakerActivity$$InjectAdapter extends Binding<VideoMakerActivity> implements Provider<VideoMakerActivity>, MembersInjector<VideoMakerActivity> {
  private Binding<FFmpeg> ffmpeg;

  public VideoMakerActivity$$InjectAdapter() {
    // The two keys name the provided type and its members; false marks it as not a singleton, so
    // each get builds a new activity.
    super("com.selvovia.video.maker.republicday.independenceday.indian.video.maker.VideoMakerActivity", "members/com.selvovia.video.maker.republicday.independenceday.indian.video.maker.VideoMakerActivity", false, VideoMakerActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key is the plain FFmpeg class name, which InjectModule's provideFFmpeg supplies.
    ffmpeg = (Binding<FFmpeg>) linker.requestBinding("com.github.hiteshsondhi88.libffmpeg.FFmpeg", VideoMakerActivity.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // ffmpeg goes in the members set because it is set on a field, not passed to the constructor.
    injectMembersBindings.add(ffmpeg);
  }

  @Override
  public VideoMakerActivity get() {
    // Built with the no-argument constructor, then ffmpeg is filled in.
    VideoMakerActivity result = new VideoMakerActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(VideoMakerActivity object) {
    object.ffmpeg = ffmpeg.get();
  }

}
