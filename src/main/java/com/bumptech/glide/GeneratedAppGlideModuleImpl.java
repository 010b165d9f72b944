/*
 * Adapts a single MyAppGlideModule, built in the constructor, to Glide's GeneratedAppGlideModule
 * contract. The options, component registration and manifest-parsing flag all come from that one
 * instance. The excluded-module set and the request manager factory are fixed here.
 */
package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import ge.myvideo.hlsstremreader.feature.base.misc.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The app module glue Glide looks up by name when it starts. It passes Glide's calls on to
 * MyAppGlideModule and installs GeneratedRequestManagerFactory, so that every RequestManager is a
 * GlideRequests.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final MyAppGlideModule appGlideModule;

  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new MyAppGlideModule();
    // The constructor's Context is not used. The debug line is written only when the "Glide" tag
    // is loggable at DEBUG.
    if (Log.isLoggable("Glide", Log.DEBUG)) {
      Log.d("Glide", "Discovered AppGlideModule from annotation: ge.myvideo.hlsstremreader.feature.base.misc.MyAppGlideModule");
    }
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    // Nothing is excluded, and an empty set is returned on every call.
    return Collections.emptySet();
  }

  @Override
  @NonNull
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    // A new factory is made on each call; it holds no state, so any two instances act alike.
    return new GeneratedRequestManagerFactory();
  }
}
