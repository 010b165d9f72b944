/*
 * create wraps an API helper provider and a vault provider. get asks each for a value in that
 * order and hands both to newInstance, the one place here that runs the constructor.
 */
package ge.myvideo.hlsstremreader.feature.main.viewmodels;

import dagger.internal.Factory;

import ge.myvideo.hlsstremreader.api.SafeVault;
import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;

import javax.inject.Provider;

/**
 * Builds a new DashboardRadioListingViewmodel on each get(), reading both providers at that moment.
 */
public final class DashboardRadioListingViewmodel_Factory implements Factory<DashboardRadioListingViewmodel> {
  private final Provider<ApiHelperV2> apiHelperV2Provider;

  private final Provider<SafeVault> safeVaultProvider;

  public DashboardRadioListingViewmodel_Factory(Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<SafeVault> safeVaultProvider) {
    this.apiHelperV2Provider = apiHelperV2Provider;
    this.safeVaultProvider = safeVaultProvider;
  }

  @Override
  public DashboardRadioListingViewmodel get() {
    // Nothing is cached, so whether repeated calls share an ApiHelperV2 or SafeVault depends on
    // the providers passed in.
    return newInstance(apiHelperV2Provider.get(), safeVaultProvider.get());
  }

  public static DashboardRadioListingViewmodel_Factory create(Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<SafeVault> safeVaultProvider) {
    return new DashboardRadioListingViewmodel_Factory(apiHelperV2Provider, safeVaultProvider);
  }

  /**
   * Takes plain values, for a caller that has them without providers.
   */
  public static DashboardRadioListingViewmodel newInstance(ApiHelperV2 apiHelperV2, SafeVault safeVault) {
    return new DashboardRadioListingViewmodel(apiHelperV2, safeVault);
  }
}
