/*
 * Supplies a CombinedSearchFragment's dependencies. It keeps two providers, and on injectMembers
 * it sets the Android injector and then the API helper. It has no setter of its own: the API
 * helper goes in through InterstitialEnabledFragment's static setter, which accepts this fragment
 * because it is a subtype of that class.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;
import ge.myvideo.hlsstremreader.feature.main.fragments.base.InterstitialEnabledFragment_MembersInjector;

import javax.inject.Provider;

public final class CombinedSearchFragment_MembersInjector implements MembersInjector<CombinedSearchFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ApiHelperV2> apiHelperV2Provider;

  public CombinedSearchFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.apiHelperV2Provider = apiHelperV2Provider;
  }

  public static MembersInjector<CombinedSearchFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider) {
    return new CombinedSearchFragment_MembersInjector(
        androidInjectorProvider, apiHelperV2Provider);
  }

  @Override
  public void injectMembers(CombinedSearchFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The field written here is the one InterstitialEnabledFragment's setter assigns, so a change
    // to that field's name or type affects this injector too.
    InterstitialEnabledFragment_MembersInjector.injectApiHelperV2(instance, apiHelperV2Provider.get());
  }
}
