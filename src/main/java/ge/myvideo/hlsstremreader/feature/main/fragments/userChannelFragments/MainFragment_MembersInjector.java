/*
 * Fills a MainFragment from two stored providers, following Dagger's MembersInjector contract. The
 * fragment declares no injected field of its own. Each injectMembers call therefore only sets the
 * Android injector and the API helper that belong to its base classes, reading each provider once.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;
import ge.myvideo.hlsstremreader.feature.main.fragments.base.InterstitialEnabledFragment_MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ApiHelperV2> apiHelperV2Provider;

  public MainFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.apiHelperV2Provider = apiHelperV2Provider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider) {
    return new MainFragment_MembersInjector(androidInjectorProvider, apiHelperV2Provider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // The Android injector is set before the API helper. If a get() throws, the pass stops and any
    // field not yet reached stays unset.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, apiHelperV2Provider.get());
  }
}
