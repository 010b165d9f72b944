/*
 * Injects TvControlsFragment's three members in base-to-subclass order. The dispatching Android
 * injector goes to the DaggerFragment base, the API helper to the InterstitialEnabledFragment
 * base, and last the fragment's own view model factory. Each injectMembers call resolves all three
 * providers afresh. The static injectViewModelFactory sets only that last field and needs no
 * injector instance.
 */
package ge.myvideo.hlsstremreader.feature.tv.ui.fragments;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;
import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory;
import ge.myvideo.hlsstremreader.feature.main.fragments.base.InterstitialEnabledFragment_MembersInjector;

import javax.inject.Provider;

public final class TvControlsFragment_MembersInjector implements MembersInjector<TvControlsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ApiHelperV2> apiHelperV2Provider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public TvControlsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.apiHelperV2Provider = apiHelperV2Provider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TvControlsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new TvControlsFragment_MembersInjector(androidInjectorProvider, apiHelperV2Provider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TvControlsFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The API helper belongs to the InterstitialEnabledFragment base, so that base's member
    // injector sets it rather than this class.
    InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, apiHelperV2Provider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(TvControlsFragment instance,
      ViewModelFactory viewModelFactory) {
    // The field is assigned directly, so viewModelFactory in TvControlsFragment cannot be made
    // private without breaking this line.
    instance.viewModelFactory = viewModelFactory;
  }
}
