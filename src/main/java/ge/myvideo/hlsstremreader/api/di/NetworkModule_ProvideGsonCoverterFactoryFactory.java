/*
 * Supplies the Gson converter factory from NetworkModule to Dagger. It needs no other dependency,
 * so get() forwards to the module through the static method. That method throws a
 * NullPointerException if the module returns null.
 */
package ge.myvideo.hlsstremreader.api.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideGsonCoverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final NetworkModule module;

  public NetworkModule_ProvideGsonCoverterFactoryFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public GsonConverterFactory get() {
    // There is no caching, so each call asks the module again.
    return provideGsonCoverterFactory(module);
  }

  public static NetworkModule_ProvideGsonCoverterFactoryFactory create(NetworkModule module) {
    return new NetworkModule_ProvideGsonCoverterFactoryFactory(module);
  }

  public static GsonConverterFactory provideGsonCoverterFactory(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGsonCoverterFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
