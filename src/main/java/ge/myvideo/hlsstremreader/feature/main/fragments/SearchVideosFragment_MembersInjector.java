/*
 * Populates a SearchVideosFragment. It holds two providers, and injectMembers sets the Android
 * injector through DaggerFragment's shared setter and the API helper through this class's own
 * static setter. Unlike the combined-search and dashboard injectors, it writes apiHelperV2 through
 * a SearchVideosFragment reference.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;

import javax.inject.Provider;

public final class SearchVideosFragment_MembersInjector implements MembersInjector<SearchVideosFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ApiHelperV2> apiHelperV2Provider;

  public SearchVideosFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.apiHelperV2Provider = apiHelperV2Provider;
  }

  public static MembersInjector<SearchVideosFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiHelperV2> apiHelperV2Provider) {
    return new SearchVideosFragment_MembersInjector(
        androidInjectorProvider, apiHelperV2Provider);
  }

  @Override
  public void injectMembers(SearchVideosFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectApiHelperV2(instance, apiHelperV2Provider.get());
  }

  /**
   * The direct assignment requires apiHelperV2 to be reachable from this package; the public
   * static form allows setting it without an injector instance.
   */
  public static void injectApiHelperV2(SearchVideosFragment instance, ApiHelperV2 apiHelperV2) {
    instance.apiHelperV2 = apiHelperV2;
  }
}
