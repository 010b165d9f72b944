/*
 * It works like the two-dependency factories but takes an AuthManager provider as the third
 * argument. create and the constructor only store the providers; get reads one value from each,
 * and newInstance passes them on to the constructor.
 */
package ge.myvideo.hlsstremreader.feature.main.viewmodels;

import dagger.internal.Factory;

import ge.myvideo.hlsstremreader.api.SafeVault;
import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;
import ge.myvideo.hlsstremreader.api.v2.AuthManager;

import javax.inject.Provider;

/**
 * Builds a new DashboardUserViewmodel on each get(); the providers are called in constructor
 * order: API helper, vault, auth manager.
 */
public final class DashboardUserViewmodel_Factory implements Factory<DashboardUserViewmodel> {
  private final Provider<ApiHelperV2> apiHelperV2Provider;

  private final Provider<SafeVault> safeVaultProvider;

  private final Provider<AuthManager> authManagerProvider;

  public DashboardUserViewmodel_Factory(Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<SafeVault> safeVaultProvider, Provider<AuthManager> authManagerProvider) {
    this.apiHelperV2Provider = apiHelperV2Provider;
    this.safeVaultProvider = safeVaultProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public DashboardUserViewmodel get() {
    // No value is kept here: each call asks all three providers again, so their own scoping
    // decides whether instances repeat.
    return newInstance(apiHelperV2Provider.get(), safeVaultProvider.get(), authManagerProvider.get());
  }

  public static DashboardUserViewmodel_Factory create(Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<SafeVault> safeVaultProvider, Provider<AuthManager> authManagerProvider) {
    return new DashboardUserViewmodel_Factory(apiHelperV2Provider, safeVaultProvider, authManagerProvider);
  }

  /**
   * Lets a caller that already holds all three values build the view model without providers.
   */
  public static DashboardUserViewmodel newInstance(ApiHelperV2 apiHelperV2, SafeVault safeVault,
      AuthManager authManager) {
    return new DashboardUserViewmodel(apiHelperV2, safeVault, authManager);
  }
}
