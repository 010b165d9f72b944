/*
 * Fills the dependency fields of a HomeFragment through Dagger's MembersInjector contract. The
 * three providers given to the constructor or to create are kept, and each injectMembers call asks
 * every provider once for a value and writes it into the fragment. Fields declared by the base
 * classes are set first through their own injectors, and the view-model factory that HomeFragment
 * declares is set last.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;
import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory;
import ge.myvideo.hlsstremreader.feature.main.fragments.base.InterstitialEnabledFragment_MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  /**
   * Each provider is only stored here and is not read until injectMembers runs, so a null provider
   * passed in fails there rather than at construction.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ApiHelperV2> apiHelperV2Provider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public HomeFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.apiHelperV2Provider = apiHelperV2Provider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new HomeFragment_MembersInjector(androidInjectorProvider, apiHelperV2Provider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Base-class fields go first; if any get() throws, the fields written before it stay set and
    // the later ones are left untouched.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, apiHelperV2Provider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(HomeFragment instance,
      ViewModelFactory viewModelFactory) {
    // This writes the field directly, so HomeFragment.viewModelFactory must stay non-private and
    // in this package. Being static, the method lets other code set the field without an injector
    // instance.
    instance.viewModelFactory = viewModelFactory;
  }
}
