/*
 * Supplies ExoPlayer's SimpleCache to Dagger by passing a Context from its Provider to
 * NetworkModule.provideSimpleCache. The factory adds only the null check. If callers should share
 * one cache, that has to come from how this factory is scoped or wrapped.
 */
package ge.myvideo.hlsstremreader.api.di;

import android.content.Context;

import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideSimpleCacheFactory implements Factory<SimpleCache> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideSimpleCacheFactory(
      NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SimpleCache get() {
    // Every call asks the module for a cache again, and nothing is kept between calls.
    return provideSimpleCache(module, contextProvider.get());
  }

  public static NetworkModule_ProvideSimpleCacheFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideSimpleCacheFactory(module, contextProvider);
  }

  public static SimpleCache provideSimpleCache(NetworkModule instance, Context context) {
    // A null cache throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideSimpleCache(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
