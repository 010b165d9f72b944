/*
 * Injects TvPlayerFragment's four members. The dispatching Android injector and the API helper go
 * into its DaggerFragment and InterstitialEnabledFragment bases through their member injectors.
 * SafeVault and the view model factory are then written into the fragment's own fields.
 * injectMembers pulls every value from its provider at call time. The two static inject methods
 * each set a single field and can be used without an injector instance.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.fragments;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import ge.myvideo.hlsstremreader.api.SafeVault;
import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;
import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory;
import ge.myvideo.hlsstremreader.feature.main.fragments.base.InterstitialEnabledFragment_MembersInjector;

import javax.inject.Provider;

public final class TvPlayerFragment_MembersInjector implements MembersInjector<TvPlayerFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ApiHelperV2> apiHelperV2Provider;

  private final Provider<SafeVault> safeVaultProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public TvPlayerFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider, Provider<SafeVault> safeVaultProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.apiHelperV2Provider = apiHelperV2Provider;
    this.safeVaultProvider = safeVaultProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TvPlayerFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider, Provider<SafeVault> safeVaultProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new TvPlayerFragment_MembersInjector(androidInjectorProvider, apiHelperV2Provider, safeVaultProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TvPlayerFragment instance) {
    // A provider that throws here leaves all four members unset, since the later steps never run.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, apiHelperV2Provider.get());
    // SafeVault is set before the view model factory; both are direct field writes, so neither
    // field in TvPlayerFragment may be private.
    injectSafeVault(instance, safeVaultProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectSafeVault(TvPlayerFragment instance, SafeVault safeVault) {
    instance.safeVault = safeVault;
  }

  public static void injectViewModelFactory(TvPlayerFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
