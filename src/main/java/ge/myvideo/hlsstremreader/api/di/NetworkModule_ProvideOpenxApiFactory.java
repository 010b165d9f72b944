/*
 * Supplies OpenxApi to Dagger. get() draws a Context, an OkHttpClient and a GsonConverterFactory
 * from their Providers and passes them to NetworkModule.provideOpenxApi. Callers that already hold
 * those objects can use the static provideOpenxApi to run the same call. Both routes reject a null
 * result, and create() is only a named constructor.
 */
package ge.myvideo.hlsstremreader.api.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.myvideo.hlsstremreader.api.v2.OpenxApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideOpenxApiFactory implements Factory<OpenxApi> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Supplies the JSON converter factory, which is passed to the module together with the client.
   */
  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public NetworkModule_ProvideOpenxApiFactory(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public OpenxApi get() {
    // The providers are queried in argument order on each call. If a provider builds new objects,
    // each call gets a new client and converter factory.
    return provideOpenxApi(
        module, contextProvider.get(), okHttpClientProvider.get(), gsonConverterFactoryProvider.get());
  }

  public static NetworkModule_ProvideOpenxApiFactory create(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new NetworkModule_ProvideOpenxApiFactory(
        module, contextProvider, okHttpClientProvider, gsonConverterFactoryProvider);
  }

  public static OpenxApi provideOpenxApi(
      NetworkModule instance,
      Context context,
      OkHttpClient okHttpClient,
      GsonConverterFactory gsonConverterFactory) {
    // A null OpenxApi is stopped here with a NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideOpenxApi(context, okHttpClient, gsonConverterFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
