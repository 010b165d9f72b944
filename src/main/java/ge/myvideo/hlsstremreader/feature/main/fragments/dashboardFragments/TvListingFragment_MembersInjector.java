/*
 * Injects the dependencies of a TvListingFragment for Dagger from four providers. The constructor
 * or create keeps them, and each injectMembers call pulls one value from every provider. The
 * values are written in a fixed order: the Android injector and the API helper that the base
 * classes own, then this fragment's view-model factory, then its SafeVault.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import ge.myvideo.hlsstremreader.api.SafeVault;
import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;
import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory;
import ge.myvideo.hlsstremreader.feature.main.fragments.base.InterstitialEnabledFragment_MembersInjector;

import javax.inject.Provider;

public final class TvListingFragment_MembersInjector implements MembersInjector<TvListingFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ApiHelperV2> apiHelperV2Provider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * The fourth provider, which the list fragments in this package without a vault do not have;
   * removing it means changing the constructor, create and injectMembers together.
   */
  private final Provider<SafeVault> safeVaultProvider;

  public TvListingFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<SafeVault> safeVaultProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.apiHelperV2Provider = apiHelperV2Provider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.safeVaultProvider = safeVaultProvider;
  }

  public static MembersInjector<TvListingFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<SafeVault> safeVaultProvider) {
    return new TvListingFragment_MembersInjector(androidInjectorProvider, apiHelperV2Provider, viewModelFactoryProvider, safeVaultProvider);
  }

  @Override
  public void injectMembers(TvListingFragment instance) {
    // Inherited fields go first. A provider whose get() throws ends the pass, so later fields such
    // as safeVault stay unset.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, apiHelperV2Provider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The vault is written last, after the view-model factory; nothing here ties the two together,
    // so the order only matters if a provider fails.
    injectSafeVault(instance, safeVaultProvider.get());
  }

  public static void injectViewModelFactory(TvListingFragment instance,
      ViewModelFactory viewModelFactory) {
    // Direct assignment, which requires TvListingFragment.viewModelFactory to stay non-private and
    // reachable from this package.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSafeVault(TvListingFragment instance, SafeVault safeVault) {
    // Same rule for safeVault: the field must be visible in this package. Because the method is
    // static, a caller can set the vault alone.
    instance.safeVault = safeVault;
  }
}
