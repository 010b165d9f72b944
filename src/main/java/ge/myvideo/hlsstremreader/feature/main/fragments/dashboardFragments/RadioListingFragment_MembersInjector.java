/*
 * Sets the fields of a RadioListingFragment that need dependencies, following Dagger's
 * MembersInjector contract. create and the constructor only keep the three providers. Each
 * injectMembers call then reads every provider once and assigns the results in a fixed order:
 * first the Android injector and the API helper that belong to the base classes, then the
 * fragment's own view-model factory.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;
import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory;
import ge.myvideo.hlsstremreader.feature.main.fragments.base.InterstitialEnabledFragment_MembersInjector;

import javax.inject.Provider;

public final class RadioListingFragment_MembersInjector implements MembersInjector<RadioListingFragment> {
  /**
   * Stored only; nothing is resolved until injectMembers, so one injector can fill many fragments,
   * and each pass takes its own get() from every provider.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ApiHelperV2> apiHelperV2Provider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public RadioListingFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.apiHelperV2Provider = apiHelperV2Provider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RadioListingFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new RadioListingFragment_MembersInjector(androidInjectorProvider, apiHelperV2Provider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RadioListingFragment instance) {
    // The order is base class first. An exception from a provider stops the pass and leaves the
    // earlier fields assigned and the later ones unset.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, apiHelperV2Provider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(RadioListingFragment instance,
      ViewModelFactory viewModelFactory) {
    // This is a plain field store, so RadioListingFragment.viewModelFactory has to stay visible
    // within this package. A null argument is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
