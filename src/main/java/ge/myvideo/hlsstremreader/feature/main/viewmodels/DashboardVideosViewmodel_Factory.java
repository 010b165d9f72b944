/*
 * Holds one provider for the API helper and one for the vault. get takes a value from each and
 * passes both to newInstance, which runs the DashboardVideosViewmodel constructor.
 */
package ge.myvideo.hlsstremreader.feature.main.viewmodels;

import dagger.internal.Factory;

import ge.myvideo.hlsstremreader.api.SafeVault;
import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;

import javax.inject.Provider;

/**
 * Builds a new DashboardVideosViewmodel on each get(), reading both providers at that moment.
 */
public final class DashboardVideosViewmodel_Factory implements Factory<DashboardVideosViewmodel> {
  private final Provider<ApiHelperV2> apiHelperV2Provider;

  private final Provider<SafeVault> safeVaultProvider;

  public DashboardVideosViewmodel_Factory(Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<SafeVault> safeVaultProvider) {
    this.apiHelperV2Provider = apiHelperV2Provider;
    this.safeVaultProvider = safeVaultProvider;
  }

  @Override
  public DashboardVideosViewmodel get() {
    // Providers are read on every call and nothing is kept, so helper or vault may differ between
    // view models if their providers are unscoped.
    return newInstance(apiHelperV2Provider.get(), safeVaultProvider.get());
  }

  public static DashboardVideosViewmodel_Factory create(Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<SafeVault> safeVaultProvider) {
    return new DashboardVideosViewmodel_Factory(apiHelperV2Provider, safeVaultProvider);
  }

  /**
   * Builds from ready values, without providers.
   */
  public static DashboardVideosViewmodel newInstance(ApiHelperV2 apiHelperV2, SafeVault safeVault) {
    return new DashboardVideosViewmodel(apiHelperV2, safeVault);
  }
}
