/*
 * Supplies a Retrofit Converter from ResponseBody to APIError. It takes a Retrofit instance from
 * its Provider and passes it to NetworkModule.provideErrorConverter. The static method makes the
 * same call on a Retrofit the caller supplies, and both paths refuse a null converter.
 */
package ge.myvideo.hlsstremreader.api.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.myvideo.hlsstremreader.api.v2.models.APIError;

import javax.inject.Provider;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NetworkModule_ProvideErrorConverterFactory implements Factory<Converter<ResponseBody, APIError>> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideErrorConverterFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Converter<ResponseBody, APIError> get() {
    // The Retrofit is fetched on every get(). Whether it is shared between calls depends on how
    // retrofitProvider is bound.
    return provideErrorConverter(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideErrorConverterFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideErrorConverterFactory(module, retrofitProvider);
  }

  public static Converter<ResponseBody, APIError> provideErrorConverter(
      NetworkModule instance, Retrofit retrofit) {
    // A null converter throws a NullPointerException here instead of being returned.
    return Preconditions.checkNotNull(
        instance.provideErrorConverter(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
