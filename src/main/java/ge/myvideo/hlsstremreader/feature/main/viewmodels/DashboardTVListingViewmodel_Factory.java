/*
 * The constructor only stores the two providers. Each get reads them, API helper first and then
 * the vault, and builds through newInstance, so a separate view model comes back on every call.
 */
package ge.myvideo.hlsstremreader.feature.main.viewmodels;

import dagger.internal.Factory;

import ge.myvideo.hlsstremreader.api.SafeVault;
import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;

import javax.inject.Provider;

/**
 * Builds a new DashboardTVListingViewmodel on each get(), reading both providers at that moment.
 */
public final class DashboardTVListingViewmodel_Factory implements Factory<DashboardTVListingViewmodel> {
  private final Provider<ApiHelperV2> apiHelperV2Provider;

  private final Provider<SafeVault> safeVaultProvider;

  public DashboardTVListingViewmodel_Factory(Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<SafeVault> safeVaultProvider) {
    this.apiHelperV2Provider = apiHelperV2Provider;
    this.safeVaultProvider = safeVaultProvider;
  }

  @Override
  public DashboardTVListingViewmodel get() {
    // The view model never sees the providers, only the values they gave for this call.
    return newInstance(apiHelperV2Provider.get(), safeVaultProvider.get());
  }

  public static DashboardTVListingViewmodel_Factory create(Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<SafeVault> safeVaultProvider) {
    return new DashboardTVListingViewmodel_Factory(apiHelperV2Provider, safeVaultProvider);
  }

  /**
   * It is static and needs no providers, so it can build the view model from values already in
   * hand.
   */
  public static DashboardTVListingViewmodel newInstance(ApiHelperV2 apiHelperV2, SafeVault safeVault) {
    return new DashboardTVListingViewmodel(apiHelperV2, safeVault);
  }
}
