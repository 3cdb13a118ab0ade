package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for C001125 with one injected field, ffmpeg.
 */
public final class C001125$$InjectAdapter extends Binding<C001125> implements Provider<C001125>, MembersInjector<C001125> {
  private Binding<FFmpeg> ffmpeg;

  public C001125$$InjectAdapter() {
    super("com.selvovia.video.maker.republicday.independenceday.indian.video.maker.C001125", "members/com.selvovia.video.maker.republicday.independenceday.indian.video.maker.C001125", false, C001125.class);
  }

  @Override
  public void attach(Linker linker) {
    // Resolved by key here, so attach must run before injectMembers or get.
    ffmpeg = (Binding<FFmpeg>) linker.requestBinding("com.github.hiteshsondhi88.libffmpeg.FFmpeg", C001125.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(ffmpeg);
  }

  @Override
  public C001125 get() {
    // Built with the no-argument constructor, then ffmpeg is filled in.
    C001125 result = new C001125();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(C001125 object) {
    object.ffmpeg = ffmpeg.get();
  }

}
