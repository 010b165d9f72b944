/*
 * Fills FeedVideosFragment's injected fields for Dagger from five providers. injectMembers takes
 * one value from each. The android injector and ApiHelperV2 go through the superclass injectors,
 * DaggerFragment_MembersInjector and InterstitialEnabledFragment_MembersInjector. SafeVault,
 * SimpleCache and ViewModelFactory are written straight into the fragment's fields by the static
 * setters below. Superclass members are set first, then the fragment's own; each setter can also
 * be called alone to set a single field.
 */
package ge.myvideo.hlsstremreader.feature.video.ui.fragments;

import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import ge.myvideo.hlsstremreader.api.SafeVault;
import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;
import ge.myvideo.hlsstremreader.di.internals.ViewModelFactory;
import ge.myvideo.hlsstremreader.feature.main.fragments.base.InterstitialEnabledFragment_MembersInjector;

import javax.inject.Provider;

public final class FeedVideosFragment_MembersInjector implements MembersInjector<FeedVideosFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ApiHelperV2> apiHelperV2Provider;

  private final Provider<SafeVault> safeVaultProvider;

  private final Provider<SimpleCache> simpleCacheProvider;

  /**
   * Supplies the ViewModelFactory, a dependency the other injectors in this package do not take.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public FeedVideosFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider, Provider<SafeVault> safeVaultProvider,
      Provider<SimpleCache> simpleCacheProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.apiHelperV2Provider = apiHelperV2Provider;
    this.safeVaultProvider = safeVaultProvider;
    this.simpleCacheProvider = simpleCacheProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FeedVideosFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider, Provider<SafeVault> safeVaultProvider,
      Provider<SimpleCache> simpleCacheProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new FeedVideosFragment_MembersInjector(androidInjectorProvider, apiHelperV2Provider, safeVaultProvider, simpleCacheProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FeedVideosFragment instance) {
    // Each provider is asked exactly once per injectMembers call, so injecting the same fragment
    // twice fetches every value again and overwrites the earlier ones.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, apiHelperV2Provider.get());
    injectSafeVault(instance, safeVaultProvider.get());
    injectSimpleCache(instance, simpleCacheProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null argument leaves the field null.
   */
  public static void injectSafeVault(FeedVideosFragment instance, SafeVault safeVault) {
    instance.safeVault = safeVault;
  }

  public static void injectSimpleCache(FeedVideosFragment instance, SimpleCache simpleCache) {
    instance.simpleCache = simpleCache;
  }

  public static void injectViewModelFactory(FeedVideosFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
