/*
 * Injects a BaseDashboardFragment by taking one value from each of its two providers per call. The
 * Android injector goes in through DaggerFragment's setter, and the API helper through
 * InterstitialEnabledFragment's setter. With no setter of its own, it puts the API helper into the
 * field that setter writes.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.base;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;

import javax.inject.Provider;

public final class BaseDashboardFragment_MembersInjector implements MembersInjector<BaseDashboardFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ApiHelperV2> apiHelperV2Provider;

  public BaseDashboardFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.apiHelperV2Provider = apiHelperV2Provider;
  }

  public static MembersInjector<BaseDashboardFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider) {
    return new BaseDashboardFragment_MembersInjector(
        androidInjectorProvider, apiHelperV2Provider);
  }

  @Override
  public void injectMembers(BaseDashboardFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Accepted by the InterstitialEnabledFragment setter because BaseDashboardFragment is a
    // subtype of it.
    InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, apiHelperV2Provider.get());
  }
}
