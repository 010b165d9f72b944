/*
 * Supplies Retrofit to Dagger from four inputs: a Context, an OkHttpClient, a GsonConverterFactory
 * and SharedPreferences. Each comes from its own Provider and is passed in that order to
 * NetworkModule.provideRetrofit. Callers that already hold the objects can use the static
 * provideRetrofit to make the same module call. Both paths end in one null check, so a module that
 * returns null fails with a NullPointerException instead of passing null on.
 */
package ge.myvideo.hlsstremreader.api.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  /**
   * Supplies the preferences that are passed to the module together with the network objects.
   */
  private final Provider<SharedPreferences> prefsProvider;

  public NetworkModule_ProvideRetrofitFactory(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Retrofit get() {
    // All four providers are asked on every call, from left to right. This factory keeps no built
    // Retrofit.
    return provideRetrofit(
        module,
        contextProvider.get(),
        okHttpClientProvider.get(),
        gsonConverterFactoryProvider.get(),
        prefsProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new NetworkModule_ProvideRetrofitFactory(
        module, contextProvider, okHttpClientProvider, gsonConverterFactoryProvider, prefsProvider);
  }

  /**
   * Arguments are passed to the module by position, so this parameter order must match the module
   * method's parameters.
   */
  public static Retrofit provideRetrofit(
      NetworkModule instance,
      Context context,
      OkHttpClient okHttpClient,
      GsonConverterFactory gsonConverterFactory,
      SharedPreferences prefs) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(context, okHttpClient, gsonConverterFactory, prefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
