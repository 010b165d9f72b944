/*
 * Fills BigPlayerFragment's injected fields for Dagger from four providers. injectMembers fetches
 * one value from each and hands them out in a fixed order. The android injector goes through
 * DaggerFragment_MembersInjector and the ApiHelperV2 through
 * InterstitialEnabledFragment_MembersInjector. Then the SimpleCache and SafeVault are set by this
 * class's static setters. Those setters assign fields on the instance and can also be called on
 * their own.
 */
package ge.myvideo.hlsstremreader.feature.video.ui.fragments;

import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import ge.myvideo.hlsstremreader.api.SafeVault;
import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;
import ge.myvideo.hlsstremreader.feature.main.fragments.base.InterstitialEnabledFragment_MembersInjector;

import javax.inject.Provider;

public final class BigPlayerFragment_MembersInjector implements MembersInjector<BigPlayerFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ApiHelperV2> apiHelperV2Provider;

  private final Provider<SimpleCache> simpleCacheProvider;

  private final Provider<SafeVault> safeVaultProvider;

  public BigPlayerFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider, Provider<SimpleCache> simpleCacheProvider,
      Provider<SafeVault> safeVaultProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.apiHelperV2Provider = apiHelperV2Provider;
    this.simpleCacheProvider = simpleCacheProvider;
    this.safeVaultProvider = safeVaultProvider;
  }

  public static MembersInjector<BigPlayerFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider, Provider<SimpleCache> simpleCacheProvider,
      Provider<SafeVault> safeVaultProvider) {
    return new BigPlayerFragment_MembersInjector(androidInjectorProvider, apiHelperV2Provider, simpleCacheProvider, safeVaultProvider);
  }

  @Override
  public void injectMembers(BigPlayerFragment instance) {
    // Superclass members are set first, then the fragment's own fields. Each get call returns a
    // fresh or shared object depending on the provider's binding.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, apiHelperV2Provider.get());
    injectSimpleCache(instance, simpleCacheProvider.get());
    injectSafeVault(instance, safeVaultProvider.get());
  }

  /**
   * Assigns the field directly, which works only because the field is not private and the class
   * shares its package.
   */
  public static void injectSimpleCache(BigPlayerFragment instance, SimpleCache simpleCache) {
    instance.simpleCache = simpleCache;
  }

  public static void injectSafeVault(BigPlayerFragment instance, SafeVault safeVault) {
    instance.safeVault = safeVault;
  }
}
