/*
 * Fills the injectable fields of an AccountFragment for Dagger. It holds three providers, and
 * injectMembers takes one value from each and assigns it. The Android injector goes in through
 * DaggerFragment's shared setter, and the auth manager and API helper go in through this class's
 * own static setters.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;
import ge.myvideo.hlsstremreader.api.v2.AuthManager;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<ApiHelperV2> apiHelperV2Provider;

  /**
   * Only stores the providers, so no dependency is resolved until injectMembers runs.
   */
  public AccountFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AuthManager> authManagerProvider, Provider<ApiHelperV2> apiHelperV2Provider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.authManagerProvider = authManagerProvider;
    this.apiHelperV2Provider = apiHelperV2Provider;
  }

  public static MembersInjector<AccountFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AuthManager> authManagerProvider, Provider<ApiHelperV2> apiHelperV2Provider) {
    return new AccountFragment_MembersInjector(
        androidInjectorProvider, authManagerProvider, apiHelperV2Provider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    // Each injectMembers call asks every provider again; whether that returns the same object each
    // time depends on how the binding is scoped.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectApiHelperV2(instance, apiHelperV2Provider.get());
  }

  /**
   * The direct write means authManager must be visible from this package; being public and static,
   * it can be called without building an injector.
   */
  public static void injectAuthManager(AccountFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectApiHelperV2(AccountFragment instance, ApiHelperV2 apiHelperV2) {
    instance.apiHelperV2 = apiHelperV2;
  }
}
