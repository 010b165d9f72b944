/*
 * Supplies a UserFragment's injected fields through Dagger's MembersInjector. The three providers
 * are kept when the injector is made. Every injectMembers call asks each provider once, sets the
 * two fields owned by the base classes through their injectors, and then sets the fragment's own
 * view-model factory.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;
import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory;
import ge.myvideo.hlsstremreader.feature.main.fragments.base.InterstitialEnabledFragment_MembersInjector;

import javax.inject.Provider;

public final class UserFragment_MembersInjector implements MembersInjector<UserFragment> {
  /**
   * Held without being read; a provider is only asked for a value inside injectMembers, once per
   * fragment injected.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ApiHelperV2> apiHelperV2Provider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public UserFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.apiHelperV2Provider = apiHelperV2Provider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UserFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new UserFragment_MembersInjector(androidInjectorProvider, apiHelperV2Provider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UserFragment instance) {
    // The base-class injectors run before the subclass field is set. If a get() throws partway
    // through, the fields assigned so far are kept.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, apiHelperV2Provider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(UserFragment instance,
      ViewModelFactory viewModelFactory) {
    // This writes straight into the field, so UserFragment.viewModelFactory must not become
    // private or move out of this package. A null value is stored without a check.
    instance.viewModelFactory = viewModelFactory;
  }
}
