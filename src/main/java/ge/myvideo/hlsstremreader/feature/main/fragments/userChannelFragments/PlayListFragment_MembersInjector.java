/*
 * Injects a PlayListFragment from two providers that are kept when the injector is made. Every
 * injectMembers call reads each provider once. It hands the values to the base classes' injectors,
 * so only the inherited Android injector and API helper fields are filled.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;
import ge.myvideo.hlsstremreader.feature.main.fragments.base.InterstitialEnabledFragment_MembersInjector;

import javax.inject.Provider;

public final class PlayListFragment_MembersInjector implements MembersInjector<PlayListFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ApiHelperV2> apiHelperV2Provider;

  public PlayListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.apiHelperV2Provider = apiHelperV2Provider;
  }

  public static MembersInjector<PlayListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider) {
    return new PlayListFragment_MembersInjector(androidInjectorProvider, apiHelperV2Provider);
  }

  @Override
  public void injectMembers(PlayListFragment instance) {
    // Same fixed order as the other fragments: the inherited Android injector first, then the API
    // helper. An exception from get() leaves the later field unset.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, apiHelperV2Provider.get());
  }
}
