/*
 * create and the constructor only store the two providers. get takes one value from each, API
 * helper first and then the vault, and hands them to newInstance, the one place here that runs the
 * view model's constructor.
 */
package ge.myvideo.hlsstremreader.feature.main.viewmodels;

import dagger.internal.Factory;

import ge.myvideo.hlsstremreader.api.SafeVault;
import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;

import javax.inject.Provider;

/**
 * Builds a new DashboardHomeViewmodel on each get(), reading both providers at that moment.
 */
public final class DashboardHomeViewmodel_Factory implements Factory<DashboardHomeViewmodel> {
  private final Provider<ApiHelperV2> apiHelperV2Provider;

  private final Provider<SafeVault> safeVaultProvider;

  public DashboardHomeViewmodel_Factory(Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<SafeVault> safeVaultProvider) {
    this.apiHelperV2Provider = apiHelperV2Provider;
    this.safeVaultProvider = safeVaultProvider;
  }

  @Override
  public DashboardHomeViewmodel get() {
    // Nothing is cached here, so the providers' own scoping decides whether view models share an
    // ApiHelperV2 or SafeVault.
    return newInstance(apiHelperV2Provider.get(), safeVaultProvider.get());
  }

  public static DashboardHomeViewmodel_Factory create(Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<SafeVault> safeVaultProvider) {
    return new DashboardHomeViewmodel_Factory(apiHelperV2Provider, safeVaultProvider);
  }

  /**
   * Lets a caller that already holds both values build the view model without providers.
   */
  public static DashboardHomeViewmodel newInstance(ApiHelperV2 apiHelperV2, SafeVault safeVault) {
    return new DashboardHomeViewmodel(apiHelperV2, safeVault);
  }
}
