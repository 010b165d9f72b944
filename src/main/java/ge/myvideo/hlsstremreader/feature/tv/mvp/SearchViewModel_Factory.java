/*
 * Builds SearchViewModel instances: the factory keeps a provider for the API helper and asks it
 * for a value on every get call, while the static newInstance takes a helper the caller already
 * holds.
 */
package ge.myvideo.hlsstremreader.feature.tv.mvp;

import dagger.internal.Factory;

import ge.myvideo.hlsstremreader.api.v2.ApiHelperV2;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<ApiHelperV2> apiHelperV2Provider;

  public SearchViewModel_Factory(Provider<ApiHelperV2> apiHelperV2Provider) {
    this.apiHelperV2Provider = apiHelperV2Provider;
  }

  @Override
  public SearchViewModel get() {
    // Builds a new view model on each call.
    return new SearchViewModel(apiHelperV2Provider.get());
  }

  public static SearchViewModel_Factory create(Provider<ApiHelperV2> apiHelperV2Provider) {
    return new SearchViewModel_Factory(apiHelperV2Provider);
  }

  public static SearchViewModel newInstance(ApiHelperV2 apiHelperV2) {
    return new SearchViewModel(apiHelperV2);
  }
}
