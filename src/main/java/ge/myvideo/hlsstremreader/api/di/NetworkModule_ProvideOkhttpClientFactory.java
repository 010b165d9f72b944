/*
 * Supplies an OkHttpClient to Dagger. It passes a Context and a SafeVault, both taken from
 * Providers, to NetworkModule.provideOkhttpClient. The same module call and null check run whether
 * Dagger uses get() or code calls the static provideOkhttpClient with ready objects. create() only
 * wraps the constructor.
 */
package ge.myvideo.hlsstremreader.api.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.myvideo.hlsstremreader.api.SafeVault;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkhttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SafeVault> safeVaultProvider;

  public NetworkModule_ProvideOkhttpClientFactory(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<SafeVault> safeVaultProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.safeVaultProvider = safeVaultProvider;
  }

  @Override
  public OkHttpClient get() {
    // Because Java evaluates arguments left to right, Context is taken before SafeVault. Both are
    // requested again on every call.
    return provideOkhttpClient(module, contextProvider.get(), safeVaultProvider.get());
  }

  public static NetworkModule_ProvideOkhttpClientFactory create(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<SafeVault> safeVaultProvider) {
    return new NetworkModule_ProvideOkhttpClientFactory(module, contextProvider, safeVaultProvider);
  }

  public static OkHttpClient provideOkhttpClient(
      NetworkModule instance, Context context, SafeVault safeVault) {
    // If the module returns no client, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideOkhttpClient(context, safeVault),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
