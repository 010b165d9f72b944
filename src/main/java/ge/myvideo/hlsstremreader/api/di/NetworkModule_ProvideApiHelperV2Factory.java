/*
 * Supplies ApiHelperV2 to Dagger. It takes three dependencies from their Providers and passes them
 * to NetworkModule.provideApiHelperV2. The instance get() path and the static provideApiHelperV2
 * path end in the same module call, so both routes run the same checks. create() only gives the
 * constructor a name.
 */
package ge.myvideo.hlsstremreader.api.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;
import ge.myvideo.hlsstremreader.api.v2.AuthManager;
import ge.myvideo.hlsstremreader.api.v2.MyVideoV2;
import ge.myvideo.hlsstremreader.api.v2.OpenxApi;

import javax.inject.Provider;

public final class NetworkModule_ProvideApiHelperV2Factory implements Factory<ApiHelperV2> {
  private final NetworkModule module;

  private final Provider<MyVideoV2> myVideoV2Provider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<OpenxApi> openxApiProvider;

  public NetworkModule_ProvideApiHelperV2Factory(
      NetworkModule module,
      Provider<MyVideoV2> myVideoV2Provider,
      Provider<AuthManager> authManagerProvider,
      Provider<OpenxApi> openxApiProvider) {
    this.module = module;
    this.myVideoV2Provider = myVideoV2Provider;
    this.authManagerProvider = authManagerProvider;
    this.openxApiProvider = openxApiProvider;
  }

  @Override
  public ApiHelperV2 get() {
    // Java evaluates these arguments left to right, so MyVideoV2 is read first, then AuthManager,
    // then OpenxApi. Nothing is cached here, so each get() asks all three providers again and
    // calls the module again.
    return provideApiHelperV2(
        module, myVideoV2Provider.get(), authManagerProvider.get(), openxApiProvider.get());
  }

  public static NetworkModule_ProvideApiHelperV2Factory create(
      NetworkModule module,
      Provider<MyVideoV2> myVideoV2Provider,
      Provider<AuthManager> authManagerProvider,
      Provider<OpenxApi> openxApiProvider) {
    return new NetworkModule_ProvideApiHelperV2Factory(
        module, myVideoV2Provider, authManagerProvider, openxApiProvider);
  }

  public static ApiHelperV2 provideApiHelperV2(
      NetworkModule instance,
      MyVideoV2 myVideoV2,
      AuthManager authManager,
      OpenxApi openxApi) {
    // If the module returns null, this throws a NullPointerException with the message below
    // instead of passing null to the caller.
    return Preconditions.checkNotNull(
        instance.provideApiHelperV2(myVideoV2, authManager, openxApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
