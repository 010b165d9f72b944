/*
 * Sets the injected fields of a PlayListsFragment through Dagger's MembersInjector. The two
 * providers are stored once and read once apiece per injectMembers call. Both values land in
 * fields declared by base classes, because this fragment adds none of its own.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments.userChannelFragments;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;
import ge.myvideo.hlsstremreader.feature.main.fragments.base.InterstitialEnabledFragment_MembersInjector;

import javax.inject.Provider;

public final class PlayListsFragment_MembersInjector implements MembersInjector<PlayListsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ApiHelperV2> apiHelperV2Provider;

  public PlayListsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.apiHelperV2Provider = apiHelperV2Provider;
  }

  public static MembersInjector<PlayListsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider) {
    return new PlayListsFragment_MembersInjector(androidInjectorProvider, apiHelperV2Provider);
  }

  @Override
  public void injectMembers(PlayListsFragment instance) {
    // The Android injector is assigned before the API helper. A fragment injected twice gets a
    // fresh get() from each provider on the second pass.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, apiHelperV2Provider.get());
  }
}
