/*
 * Injects a VideosFragment following Dagger's MembersInjector contract, using three stored
 * providers. On each injectMembers call every provider is read once. The Android injector and the
 * API helper go into fields declared by the base classes, through those classes' own injectors,
 * and the view-model factory goes into the field that VideosFragment declares.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.dashboardFragments;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;
import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory;
import ge.myvideo.hlsstremreader.feature.main.fragments.base.InterstitialEnabledFragment_MembersInjector;

import javax.inject.Provider;

public final class VideosFragment_MembersInjector implements MembersInjector<VideosFragment> {
  /**
   * Only stored at construction; an unusable provider shows up when injectMembers calls get(), not
   * when the injector is built.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ApiHelperV2> apiHelperV2Provider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public VideosFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.apiHelperV2Provider = apiHelperV2Provider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VideosFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new VideosFragment_MembersInjector(androidInjectorProvider, apiHelperV2Provider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VideosFragment instance) {
    // Base classes first, the subclass last. A throwing provider leaves the fields set so far in
    // place and skips the rest.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, apiHelperV2Provider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(VideosFragment instance,
      ViewModelFactory viewModelFactory) {
    // Field access from a static method: VideosFragment.viewModelFactory must stay
    // package-visible, and callers can set it without building an injector.
    instance.viewModelFactory = viewModelFactory;
  }
}
