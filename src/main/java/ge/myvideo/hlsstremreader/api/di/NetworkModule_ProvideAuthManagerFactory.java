/*
 * Supplies AuthManager to Dagger. get() draws a SafeVault, a MyVideoV2 client and an error-body
 * converter from their Providers and passes them to NetworkModule.provideAuthManager. Callers that
 * already hold those three objects can use the static provideAuthManager to run the same module
 * call and null check without a factory.
 */
package ge.myvideo.hlsstremreader.api.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.myvideo.hlsstremreader.api.SafeVault;
import ge.myvideo.hlsstremreader.api.v2.AuthManager;
import ge.myvideo.hlsstremreader.api.v2.MyVideoV2;
import ge.myvideo.hlsstremreader.api.v2.models.APIError;

import javax.inject.Provider;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class NetworkModule_ProvideAuthManagerFactory implements Factory<AuthManager> {
  private final NetworkModule module;

  private final Provider<SafeVault> safeVaultProvider;

  private final Provider<MyVideoV2> myVideoV2Provider;

  /**
   * This converter turns an OkHttp ResponseBody into an APIError and is passed to the module
   * unchanged.
   */
  private final Provider<Converter<ResponseBody, APIError>> errorConverterProvider;

  public NetworkModule_ProvideAuthManagerFactory(
      NetworkModule module,
      Provider<SafeVault> safeVaultProvider,
      Provider<MyVideoV2> myVideoV2Provider,
      Provider<Converter<ResponseBody, APIError>> errorConverterProvider) {
    this.module = module;
    this.safeVaultProvider = safeVaultProvider;
    this.myVideoV2Provider = myVideoV2Provider;
    this.errorConverterProvider = errorConverterProvider;
  }

  @Override
  public AuthManager get() {
    // Each call reads all three providers in argument order and builds a new result. This class
    // keeps no instance between calls.
    return provideAuthManager(
        module, safeVaultProvider.get(), myVideoV2Provider.get(), errorConverterProvider.get());
  }

  public static NetworkModule_ProvideAuthManagerFactory create(
      NetworkModule module,
      Provider<SafeVault> safeVaultProvider,
      Provider<MyVideoV2> myVideoV2Provider,
      Provider<Converter<ResponseBody, APIError>> errorConverterProvider) {
    return new NetworkModule_ProvideAuthManagerFactory(
        module, safeVaultProvider, myVideoV2Provider, errorConverterProvider);
  }

  public static AuthManager provideAuthManager(
      NetworkModule instance,
      SafeVault safeVault,
      MyVideoV2 myVideoV2,
      Converter<ResponseBody, APIError> errorConverter) {
    // A null result is rejected with a NullPointerException and the message below.
    return Preconditions.checkNotNull(
        instance.provideAuthManager(safeVault, myVideoV2, errorConverter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
