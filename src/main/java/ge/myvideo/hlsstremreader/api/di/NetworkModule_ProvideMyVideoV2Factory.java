/*
 * Supplies the MyVideoV2 API client to Dagger by passing a Retrofit from its Provider to
 * NetworkModule.provideMyVideoV2. The instance path and the static path apply the same null check.
 */
package ge.myvideo.hlsstremreader.api.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.myvideo.hlsstremreader.api.v2.MyVideoV2;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideMyVideoV2Factory implements Factory<MyVideoV2> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideMyVideoV2Factory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MyVideoV2 get() {
    // Retrofit is requested from the provider on each call, and the factory keeps no result.
    return provideMyVideoV2(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideMyVideoV2Factory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideMyVideoV2Factory(module, retrofitProvider);
  }

  public static MyVideoV2 provideMyVideoV2(NetworkModule instance, Retrofit retrofit) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideMyVideoV2(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
